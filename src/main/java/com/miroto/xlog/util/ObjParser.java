package com.miroto.xlog.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Turns an object into log text. Arrays go through ArrayParser, a class with its own toString()
 * uses it, and any other object lists its fields as "ClassName{field=value, ...}".
 */
public final class ObjParser {

    public static String objectToString(Object object) {
        if (object == null) {
            return "null";
        }
        Class<?> cls = object.getClass();
        if (cls.isArray()) {
            return ArrayParser.getArrayDimension(object) == 1
                    ? (String) ArrayParser.arrayToString(object).second
                    : ArrayParser.arrayToObject(object).second;
        }
        if (hasOwnToString(cls)) {
            return object.toString();
        }
        // Array fields are printed through ArrayParser; other field values with String.valueOf, so
        // an object that refers back to itself cannot recurse here.
        StringBuilder builder = new StringBuilder(cls.getSimpleName()).append("{");
        boolean first = true;
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(object);
                } catch (IllegalAccessException e) {
                    value = "?";
                }
                if (!first) {
                    builder.append(", ");
                }
                first = false;
                builder.append(field.getName()).append("=").append(value != null && value.getClass().isArray() ? objectToString(value) : String.valueOf(value));
            }
        }
        return builder.append("}").toString();
    }

    private static boolean hasOwnToString(Class<?> cls) {
        try {
            return cls.getMethod("toString").getDeclaringClass() != Object.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
