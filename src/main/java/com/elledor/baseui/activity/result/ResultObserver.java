/*
 * Observer of activity results with empty subscribe, error and complete callbacks, so subclasses
 * need only implement onNext.
 */
package com.elledor.baseui.activity.result;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ResultObserver implements Observer<ActivityResultInfo> {
    @Override
    public void onSubscribe(Disposable d) {

    }


    @Override
    public void onError(Throwable e) {


    }

    @Override
    public void onComplete() {

    }
}
