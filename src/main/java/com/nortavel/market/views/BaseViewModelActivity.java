/*
 * Gives title-bar activities a helper that returns view models scoped to the activity and built by
 * the shared ViewModelFactory.
 */
package com.nortavel.market.views;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

import com.nortavel.market.viewmodel.ViewModelFactory;
import com.elledor.baseui.BaseTitleActivity;

public class BaseViewModelActivity extends BaseTitleActivity {

    /**
     * 获取相应的ViewModel
     *
     * @param modelClass ViewModel的class文件
     * @param <T>        ViewModel的具体实现类
     * @return ViewModel的具体实现类
     */
    protected <T extends ViewModel> T obtainViewModel(Class<T> modelClass) {
        // ViewModelProviders keeps one instance per class for this activity, so repeated calls
        // return the same object.
        return ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication())).get(modelClass);
    }
}
