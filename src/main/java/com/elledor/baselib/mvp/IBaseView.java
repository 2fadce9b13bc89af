package com.elledor.baselib.mvp;

/**
 * A screen that can report a failed request: showFailure with the server's message, showError for
 * any other error.
 */
public interface IBaseView {

    void showFailure(String msg);

    void showError(String msg);
}
