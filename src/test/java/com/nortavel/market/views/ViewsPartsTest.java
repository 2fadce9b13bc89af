/*
 * Checks RxCountDown.countdown against a TestScheduler installed as the computation scheduler, so
 * time moves only when the test advances it. The main looper is idled after each advance to
 * deliver values posted to it.
 */
package com.nortavel.market.views;

import android.os.Looper;

import com.nortavel.market.views.utils.RxCountDown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.robolectric.Shadows.shadowOf;

/**
 * The countdown the code buttons use. (The bottom bar with its pager is driven through MainActivity
 * in MainJobsTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class ViewsPartsTest {

    @Test
    public void countdownEmitsTheSecondsLeftOnceASecondThenCompletes() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        TestObserver<Integer> seconds = RxCountDown.countdown(3).test();

        // Advancing by zero runs the work that is due now, so the first value, 3, arrives at once.
        clock.advanceTimeBy(0, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        seconds.assertValues(3);
        // Two more seconds bring 2 and then 1, and the stream completes after 1. countdown(3)
        // therefore emits three values.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        seconds.assertValues(3, 2, 1).assertComplete();
    }
}
