package com.nortavel.market.views.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class RxCountDown {

    /**
     * Emits the seconds left, once a second on the main thread, starting at once: 60, 59, ... 1
     * for 60. Completes after the last one.
     */
    public static Observable<Integer> countdown(final int seconds) {
        return Observable.intervalRange(0, seconds, 0, 1, TimeUnit.SECONDS)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long passed) {
                        return seconds - passed.intValue();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
