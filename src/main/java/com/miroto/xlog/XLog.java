package com.miroto.xlog;

import android.util.Log;

import com.miroto.xlog.util.ObjParser;

/**
 * Logcat logging tagged with the calling class and prefixed with the call site, so a line reads
 * like "[MainActivity.onCreate(MainActivity.java:42)] message".
 */
public final class XLog {

    private XLog() {
    }

    /**
     * Logs only the call site.
     */
    public static void d() {
        log(Log.DEBUG, "", null);
    }

    /**
     * With args the message is a String.format pattern ("phone:%s", phone); without, it is logged
     * as it is.
     */
    public static void d(String msg, Object... args) {
        log(Log.DEBUG, msg, args);
    }

    public static void e(String msg) {
        log(Log.ERROR, msg, null);
    }

    /**
     * Logs an object's contents as ObjParser prints them, arrays element by element.
     */
    public static void xobject(Object object) {
        log(Log.DEBUG, ObjParser.objectToString(object), null);
    }

    private static void log(int priority, String msg, Object[] args) {
        StackTraceElement caller = getCaller();
        String className = caller.getClassName();
        String tag = className.substring(className.lastIndexOf('.') + 1);
        int inner = tag.indexOf('$');
        if (inner > 0) {
            tag = tag.substring(0, inner);
        }
        String text = args == null || args.length == 0 ? msg : String.format(msg, args);
        Log.println(priority, tag, "[" + tag + "." + caller.getMethodName() + "(" + caller.getFileName()
                + ":" + caller.getLineNumber() + ")] " + text);
    }

    /**
     * The first stack frame outside this class is the caller.
     */
    private static StackTraceElement getCaller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (StackTraceElement element : trace) {
            if (!element.getClassName().equals(XLog.class.getName())) {
                return element;
            }
        }
        return trace[trace.length - 1];
    }
}
