package com.elledor.baseui.dialog;

/**
 * Define listener for Dialog fragment close to return the results of dialog
 *
 */

public interface DialogResultListener<T> {
    /**
     * Receives the result, e.g. the trimmed input from SimpleEditDialog.
     */
    void onResult(T result);
}
