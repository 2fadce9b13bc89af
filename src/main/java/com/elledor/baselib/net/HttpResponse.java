package com.elledor.baselib.net;

/**
 * The server's reply envelope: a status code, a message and the payload. {@link #CODE_SUCCESS} in
 * code marks a successful call; the payload may then still be null (envelope-only calls).
 */
public class HttpResponse<T> {

    public static final int CODE_SUCCESS = 200;

    public int code;

    public String message;

    public T data;
}
