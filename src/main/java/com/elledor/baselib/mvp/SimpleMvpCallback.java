package com.elledor.baselib.mvp;

/**
 * Two-way outcome of a request: the data, or a message to show for any failure.
 */
public interface SimpleMvpCallback<T> {

    void onSuccess(T data);

    void onError(String message);
}
