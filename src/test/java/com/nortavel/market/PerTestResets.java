package com.nortavel.market;

import com.nortavel.market.viewmodel.ViewModelFactory;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Robolectric's hook before each test (registered in META-INF/services): clears the static state
 * that a new process starts without and that Robolectric keeps from one test to the next.
 */
public class PerTestResets implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // The factory holds the Application of the test that first built it.
        ViewModelFactory.destroyInstance();
        // ButterKnife takes clicks again on the next frame, which a finished test never runs.
        set(DebouncingOnClickListener.class, "enabled", true);
        // Screens an earlier test left open would still receive events.
        set(EventBus.class, "defaultInstance", null);
        // A test may have put a test clock in place of RxJava's schedulers.
        RxJavaPlugins.reset();
    }

    private static void set(Class<?> owner, String field, Object value) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
