package com.elledor.baselib.net;

import io.reactivex.functions.Function;

/**
 * Passes a successful envelope on unchanged and turns any other into an {@link ApiException}
 * carrying the server's message. The bound is the raw type so that calls typed
 * Observable&lt;HttpResponse&gt; can use it as well as parameterised ones.
 */
public class ApiResponseFunc<T extends HttpResponse> implements Function<T, T> {

    @Override
    public T apply(T response) {
        if (response.code != HttpResponse.CODE_SUCCESS) {
            throw new ApiException(response.code, response.message);
        }
        return response;
    }
}
