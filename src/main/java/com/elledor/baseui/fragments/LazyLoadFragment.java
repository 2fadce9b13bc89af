/*
 * Holds back a subclass's first data load until its view exists and the fragment is visible to the
 * user. Visibility arrives through setUserVisibleHint and view readiness through
 * attempLazyLoad(true); either path calls lazyLoad once canLazyLoad agrees, and the subclass
 * reports the result with initLoadDataOver.
 */
package com.elledor.baseui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 描述:需要懒加载的一个Fragment的基类 <br>
 *      主要是在viewPager中需要懒加载的场景<br>
 */

public abstract class LazyLoadFragment extends BaseFragment {
    private String mTag;
    protected boolean mIsVisible = false;
    protected boolean mHasInitLoadDataSuccess = false;
    private boolean mIsViewCreated = false;
    protected boolean mIsLoading = false;

    public LazyLoadFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void setFragmentTag(String tag) {
        mTag = tag;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        mIsVisible = true;
        attempLazyLoad();
    }

    protected void onInvisible() {
        mIsVisible = false;
    }

    protected abstract void lazyLoad();

    protected void attempLazyLoad() {
        if (canLazyLoad()) {
            lazyLoad();
        }
    }

    protected void attempLazyLoad(boolean isViewCreated) {
        mIsViewCreated = isViewCreated;
        if (canLazyLoad()) {
            lazyLoad();
        }
    }

    protected boolean canLazyLoad() {
        // All four conditions must hold; after a successful initial load, no lazy load runs again
        // until resetInitLoadState clears the flag.
        return mIsViewCreated && mIsVisible && !mIsLoading && !mHasInitLoadDataSuccess;
    }

    protected void initLoadDataOver(boolean isSuccess) {
        // Once a success is recorded, later reports are ignored, so a failed reload cannot clear
        // it.
        if (mHasInitLoadDataSuccess) {
            return;
        }

        mIsLoading = false;
        mHasInitLoadDataSuccess = isSuccess;
    }

    /**
     * 重置 当前Fragment 是否初始化加载成功
     */
    public void resetInitLoadState() {
        mHasInitLoadDataSuccess = false;
    }

}
