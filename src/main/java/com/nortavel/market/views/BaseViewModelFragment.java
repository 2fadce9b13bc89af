/*
 * Gives fragments a helper that returns view models scoped to the fragment and built by the shared
 * ViewModelFactory.
 */
package com.nortavel.market.views;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

import com.nortavel.market.viewmodel.ViewModelFactory;
import com.elledor.baseui.fragments.BaseFragment;

public class BaseViewModelFragment extends BaseFragment {

    /**
     * 获取相应的ViewModel
     *
     * @param modelClass ViewModel的class文件
     * @param <T>        ViewModel的具体实现类
     * @return ViewModel的具体实现类
     */
    protected <T extends ViewModel> T obtainViewModel(Class<T> modelClass) {
        // getActivity() must be non-null, so call this only while attached. The scope is this
        // fragment, so models are not shared with the host activity.
        return ViewModelProviders.of(this, ViewModelFactory.getInstance(getActivity().getApplication())).get(modelClass);
    }
}
