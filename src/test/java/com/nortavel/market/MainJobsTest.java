/*
 * Checks SplashActivity's storage-permission refusal and MainActivity's bottom bar, event-driven
 * tab switches and back handling under Robolectric. The splash test runs once for each of the
 * dialog's two buttons: it plays the permission library's BridgeActivity and denies both storage
 * permissions so that the splash shows its dialog. The main-screen test clicks the bar and posts
 * events on the default EventBus, and after each step assertTabShown checks that the pager's item
 * and the single selected bar child agree.
 */
package com.nortavel.market;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortavel.market.events.ExchangeEvent;
import com.nortavel.market.events.HomeEvent;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    @BeforeClass
    public static void server() {
        StubBackend.start();
    }

    @Test
    public void splashIgnoresBackAndClosesWhenStorageIsDenied() {
        Application app = RuntimeEnvironment.getApplication();
        // Each pass uses a fresh splash; both buttons must finish it, and only btn_right is also
        // checked for the system settings intent.
        for (int button : new int[]{R.id.btn_right, R.id.btn_left}) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Back is pressed while the permission request is still open, and the splash must
            // ignore it.
            pressBack(splash);
            assertFalse(splash.isFinishing());

            // The permission library asks through its own screen, where the user denies.
            Intent[] ask = new Intent[1];
            // The request arrives as a started activity, whose intent is then used to build
            // BridgeActivity.
            StubBackend.await(() -> (ask[0] = shadowOf(app).getNextStartedActivity()) != null);
            BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, ask[0]).setup().get();
            String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Request code 2 and two denials are passed straight to the bridge's result handler,
            // as the system delivers them when the user refuses.
            bridge.onRequestPermissionsResult(2, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            // The dialog appears only after looper work, so the wait continues until the latest
            // dialog is actually showing.
            StubBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the start of the message is compared, so the rest of the text may change.
            assertTrue(((TextView) dialog.findViewById(R.id.tv_custom_dialog_message)).getText().toString().startsWith("权限不足"));
            dialog.findViewById(button).performClick();
            assertTrue(splash.isFinishing());
            if (button == R.id.btn_right) {
                Intent settings = shadowOf(app).getNextStartedActivity();
                // The settings page opened is this app's details page, addressed by a package:
                // URI.
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
                assertEquals("package:com.nortavel.market", settings.getDataString());
            }
        }
    }

    @Test
    public void bottomBarAndEventsSwitchTabsAndBackTwiceCloses() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        ViewGroup bar = main.findViewById(R.id.bottom_nav_bar);
        int[] labels = {R.string.tab_home, R.string.tab_classify, R.string.tab_gift, R.string.tab_mine};
        // The bar has exactly one child per label, and the labels follow the order of the labels
        // array.
        assertEquals(labels.length, bar.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(main.getString(labels[i]), ((TextView) bar.getChildAt(i).findViewById(R.id.tv_bottom_nav_title)).getText().toString());
        }
        assertTabShown(pager, bar, 0);
        // Swiping is off.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0)));

        // Child 3 is the last tab; ExchangeEvent then selects tab 2 and HomeEvent tab 0, the same
        // state a click would leave.
        bar.getChildAt(3).performClick();
        assertTabShown(pager, bar, 3);
        EventBus.getDefault().post(new ExchangeEvent());
        assertTabShown(pager, bar, 2);
        EventBus.getDefault().post(new HomeEvent());
        assertTabShown(pager, bar, 0);

        // The first back press only shows the twice_back_tip toast, and the second, straight after
        // it, finishes the screen.
        pressBack(main);
        assertEquals(main.getString(R.string.twice_back_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
        // Runs the rest of the lifecycle so the activity ends destroyed.
        controller.pause().stop().destroy();
    }

    /**
     * Sends a down event and then an up event for back, the pair a real key press delivers.
     */
    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Checks that the pager is on tab and that the bar child at tab is selected while every other
     * child is not.
     */
    private static void assertTabShown(ViewPager pager, ViewGroup bar, int tab) {
        assertEquals(tab, pager.getCurrentItem());
        for (int i = 0; i < bar.getChildCount(); i++) {
            assertEquals(i == tab, bar.getChildAt(i).isSelected());
        }
    }
}
