package com.elledor.baselib.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for Observables, used as SchedulerUtil.INSTANCE.ioToMain().
 */
public final class SchedulerUtil {

    public static final SchedulerUtil INSTANCE = new SchedulerUtil();

    private SchedulerUtil() {
    }

    /**
     * Subscribes (does the work) on the io scheduler and delivers results on the main thread.
     */
    public <T> ObservableTransformer<T, T> ioToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
