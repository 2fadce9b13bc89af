/*
 * Contract for switching a view between content, loading, failure and empty states, with a reload
 * hook.
 */
package com.elledor.baseui.widgets;

public interface IMultiStatus {

    void showContent();

    void showLoading();

    void dismissLoading();

    void showLoadFail();

    void showEmpty(String text);

    void showEmpty(int resId);

    void showEmpty();

    void onReload();
}
