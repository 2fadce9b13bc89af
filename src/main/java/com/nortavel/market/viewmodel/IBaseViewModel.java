/*
 * Lets a screen supply its view model and subscribe to its events.
 */
package com.nortavel.market.viewmodel;

public interface IBaseViewModel<VM> {


    /**
     * 获取ViewModel实例对象
     */
    VM obtainViewModel();

    /**
     * 订阅事件
     */
    void subscribeToNavigationChanges(VM viewModel);

}
