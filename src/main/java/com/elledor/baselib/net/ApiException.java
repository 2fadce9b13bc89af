package com.elledor.baselib.net;

/**
 * A call the server answered with a failure code. The message is the server's own text, which the
 * screens show or compare.
 */
public class ApiException extends RuntimeException {

    public ApiException(int code, String message) {
        // Callers compare and toast the message, so it is never null.
        super(message != null ? message : "请求失败(" + code + ")");
    }
}
