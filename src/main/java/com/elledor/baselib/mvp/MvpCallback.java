package com.elledor.baselib.mvp;

/**
 * Outcome of a request: onSuccess with the data, onFailure with the server's message, or onError
 * when the request itself failed (network, parsing).
 */
public interface MvpCallback<T> {

    void onSuccess(T data);

    void onFailure(String message);

    void onError();

    void onComplete();
}
