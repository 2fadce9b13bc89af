/*
 * Drives MainActivity's mine tab and the screens it starts (settings, about, messages, coin
 * history and feedback) under Robolectric. StubBackend is started once, before any test in the
 * class runs. openMineTab stores the main activity in main and the tab fragment's root in mine, so
 * it must run before tap or text is used on mine. Replies arrive asynchronously, so tests wait on
 * a visible condition with StubBackend.await and then call settle before reading views. Login
 * state is set through StubBackend.login and MyApplication.mToken, and tests read it back from the
 * tab's views.
 */
package com.nortavel.market.mine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nortavel.market.MainActivity;
import com.nortavel.market.MyApplication;
import com.nortavel.market.R;
import com.nortavel.market.StubBackend;
import com.nortavel.market.db.User;
import com.nortavel.market.db.model.UserDbModel;
import com.nortavel.market.login.LoginActivity;
import com.nortavel.market.message.MessageActivity;
import com.nortavel.market.mine.account.MyAccountActivity;
import com.nortavel.market.mine.feedback.FeedbackActivity;
import com.nortavel.market.views.MyWebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab and the screens it opens, driven as a user would against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Intents that the tab starts with plain startActivity are read from this application's
     * shadow. Intents started for a result are read from the starting activity's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openMineTab; it stays null until that method has run.
     */
    private FragmentActivity main;
    /**
     * Root view of the MineTabFragment, found by its type after the tab is tapped.
     */
    private View mine;

    /**
     * All tests in the class share this one StubBackend.
     */
    @BeforeClass
    public static void server() {
        StubBackend.start();
    }

    /**
     * The test starts logged out: the tab shows the default name and hides the coin line. Only
     * after StubBackend.login creates the session and RESULT_OK reaches main does the tab show the
     * phone number and the score.
     */
    @Test
    public void loggedOutTabLogsInAndShowsTheUser() {
        openMineTab();
        assertEquals("欢迎来到雨燕", text(mine, R.id.tv_username));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_mine_creed_num).getVisibility());

        tap(mine, R.id.btn_login);
        // peek reads the intent for a result without removing it from the shadow's queue.
        Intent login = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // need_back is passed as true here; the default given to getBooleanExtra is false, so the
        // assert fails if the extra is missing.
        assertTrue(login.getBooleanExtra("need_back", false));
        User user = StubBackend.login("13800120001", "secret1");
        // The result is fed back to main after the backend login, so the refresh that follows
        // finds a logged-in user.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);

        assertEquals("13800120001", text(mine, R.id.tv_username));
        assertEquals(View.GONE, mine.findViewById(R.id.btn_login).getVisibility());
        // The coin line is the label followed directly by user.score. For example, a score of 10
        // gives the label followed by 10.
        assertEquals("当前雨燕币:" + user.score, text(mine, R.id.tv_mine_creed_num));
    }

    /**
     * While logged out, each guarded entry only shows a toast and starts nothing. Settings and
     * about open without a login.
     */
    @Test
    public void entriesNeedLoginButSettingsAndAboutOpen() {
        openMineTab();
        for (int id : new int[]{R.id.iv_message, R.id.setting_item_creed, R.id.setting_item_record, R.id.setting_item_feedback}) {
            tap(mine, id);
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity removes what it returns, so each null check sees only what
            // that one tap started.
            assertNull(shadowOf(app).getNextStartedActivity());
        }
        tap(mine, R.id.setting_item_setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        tap(mine, R.id.setting_item_about);
        Intent about = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // AboutActivity is built from the exact intent the tab started.
        Activity page = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.setting_item_version).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.setting_item_agreement).getVisibility());
    }

    /**
     * A restart is imitated by clearing MyApplication.mToken and running onCreate again on the
     * same application. The token must come back equal to the one StubBackend.login issued.
     */
    @Test
    public void loggedInUserStaysLoggedInAfterARestart() {
        User user = StubBackend.login("13800120002", "secret1");
        MyApplication.mToken = null;
        ((MyApplication) app).onCreate();
        assertEquals(user.token, MyApplication.mToken);

        openMineTab();
        assertEquals("13800120002", text(mine, R.id.tv_username));
        assertEquals("当前雨燕币:" + user.score, text(mine, R.id.tv_mine_creed_num));
        // With the restored token, the message icon opens MessageActivity instead of showing the
        // login toast.
        tap(mine, R.id.iv_message);
        assertEquals(MessageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * MessageActivity loads its list during setup. await polls until the adapter reports three
     * items, and settle then lays the rows out; findViewHolderForAdapterPosition returns null for
     * a row that is not laid out.
     */
    @Test
    public void messagesListRefreshAndOpenTheirLink() {
        Activity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        StubBackend.await(() -> list.getAdapter().getItemCount() == 3);
        settle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("欢迎使用", text(row, R.id.tv_message_item_title));
        assertEquals("答题赢雨燕币，雨燕币可在礼品页兑换好礼。", text(row, R.id.tv_message_item_content));
        assertEquals("2019-01-01", text(row, R.id.tv_message_item_time));
        // The empty view is hidden once the list has rows.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_empty).getVisibility());

        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        // A finger's pull ends in SwipeRefreshLayout's view-animation callback, which Robolectric
        // never delivers; autoRefresh reaches the same refresh listener.
        assertTrue(refresh.autoRefresh());
        // autoRefresh returns true when a refresh starts. The refresh has finished once
        // isRefreshing turns false.
        StubBackend.await(() -> !refresh.isRefreshing());

        // Tapping a row opens MyWebActivity with the message's page URL and title as extras.
        row.performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("extra_url").endsWith("page/message-1"));
        assertEquals("欢迎使用", web.getStringExtra("extra_title"));
    }

    /**
     * The test first writes 1024 * 1024 zero bytes into the cache directory, so the screen reports
     * exactly 1MB. Clearing must then report 0B and leave the directory with no files.
     */
    @Test
    public void settingsShowsAndClearsTheCache() throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "img.tmp"))) {
            out.write(new byte[1024 * 1024]);
        }
        Activity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("当前缓存(1MB)", text(screen.getWindow().getDecorView(), R.id.tv_setting_cache));
        // Nobody is logged in during this test, so the logout button stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_logout).getVisibility());

        screen.findViewById(R.id.tv_setting_clear_cache).performClick();
        assertEquals("当前缓存(0B)", text(screen.getWindow().getDecorView(), R.id.tv_setting_cache));
        assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app.getCacheDir().list().length);
    }

    /**
     * The test logs in, opens settings from the tab, then logs out. The settings screen finishes,
     * and both the token and the stored user become null. The tab that is still open returns to
     * its logged-out look without being reopened.
     */
    @Test
    public void logoutClearsTheUserAndTheTab() {
        StubBackend.login("13800120003", "secret1");
        openMineTab();
        tap(mine, R.id.setting_item_setting);
        // SettingActivity is built from the intent the tab started, while the user is logged in.
        Activity screen = Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        screen.findViewById(R.id.btn_logout).performClick();
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertNull(MyApplication.mToken);
        assertNull(UserDbModel.getUser());
        assertEquals("欢迎来到雨燕", text(mine, R.id.tv_username));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_mine_creed_num).getVisibility());
    }

    /**
     * StubBackend.earn and StubBackend.exchange give a new account its coin changes before the
     * screen opens. Row 0 is the exchange, shown as -30 in #45B973. Row 1 is a gain, shown with a
     * plus sign in #EF5148. The header shows the balance of 10.
     */
    @Test
    public void coinHistoryShowsScoreAndChanges() {
        StubBackend.earn("13800120004", "201", "105");
        StubBackend.exchange("1");

        Activity screen = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        StubBackend.await(() -> list.getAdapter().getItemCount() == 3);
        settle();
        assertEquals("10", text(screen.getWindow().getDecorView(), R.id.tv_account_jifen));
        View spent = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("兑换：咖啡兑换券", text(spent, R.id.tv_jifen_title));
        assertEquals("-30", text(spent, R.id.tv_jifen_info));
        assertEquals(Color.parseColor("#45B973"), ((TextView) spent.findViewById(R.id.tv_jifen_info)).getCurrentTextColor());
        View earned = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("+10", text(earned, R.id.tv_jifen_info));
        assertEquals(Color.parseColor("#EF5148"), ((TextView) earned.findViewById(R.id.tv_jifen_info)).getCurrentTextColor());
        assertFalse(text(earned, R.id.tv_jifen_time).isEmpty());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_jifen_empty).getVisibility());
    }

    /**
     * Setting MyApplication.mToken to "expired" makes the coin history request fail. The screen
     * then shows a toast and starts LoginActivity for a result.
     */
    @Test
    public void coinHistoryRetriesAndLogsInAgainWhenLoginExpired() {
        StubBackend.login("13800120005", "secret1");
        MyApplication.mToken = "expired";
        Activity screen = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // await polls with peek, and the assert below removes the intent with getNext. That way
        // the later await sees only the login request that follows the retry.
        StubBackend.await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        assertEquals("登录失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // The user leaves the login screen and taps the failed page to load again.
        screen.findViewById(R.id.error_retry_view).performClick();
        // The token is still the expired one, so the retry asks for a login again.
        StubBackend.await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent login = shadowOf(screen).getNextStartedActivityForResult().intent;
        StubBackend.login("13800120005", "secret1");
        // This time the backend login happens before RESULT_OK arrives. The page then loads an
        // account with no history: the empty view shows and the balance reads 0.
        shadowOf(screen).receiveResult(login, Activity.RESULT_OK, null);
        StubBackend.await(() -> screen.findViewById(R.id.ll_jifen_empty).getVisibility() == View.VISIBLE);
        assertEquals("0", text(screen.getWindow().getDecorView(), R.id.tv_account_jifen));
    }

    /**
     * The counter shows the typed length out of 150; five characters give 5/150. Text longer than
     * the limit is refused with a toast.
     */
    @Test
    public void feedbackCountsAndIsSent() {
        StubBackend.login("13800120006", "secret1");
        Activity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText input = screen.findViewById(R.id.et_feedback);
        View root = screen.getWindow().getDecorView();
        input.setText("答题很有趣");
        assertEquals("5/150", text(root, R.id.tv_feedback_count));
        // 151 characters is one past the limit, so this text is refused and the counter stays at
        // 5/150.
        char[] tooLong = new char[151];
        Arrays.fill(tooLong, '好');
        input.setText(new String(tooLong));
        assertEquals("最多支持输入150个字符", ShadowToast.getTextOfLatestToast());
        assertEquals("5/150", text(root, R.id.tv_feedback_count));

        input.setText("希望多些道场");
        screen.findViewById(R.id.btn_confirm).performClick();
        // Sending is asynchronous, so the test waits for the success toast before checking that
        // the field and counter were reset.
        StubBackend.await(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", input.getText().toString());
        assertEquals("0/150", text(root, R.id.tv_feedback_count));
    }

    @Test
    public void emptyFeedbackIsRefused() {
        Activity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_feedback)).setText("   ");
        screen.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入意见反馈内容", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the main screen and taps the mine tab in the bottom bar. */
    private void openMineTab() {
        // Child 3 of the bottom bar is the mine tab.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.view.ViewGroup) main.findViewById(R.id.bottom_nav_bar)).getChildAt(3).performClick();
        // settle lets the tab switch run, so the fragment is attached and has a view before the
        // search.
        settle();
        // The fragment is matched by its type. If several match, the last one wins; if none match,
        // mine keeps its old value.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineTabFragment) {
                mine = fragment.getView();
            }
        }
    }

    /**
     * Clicks the view, then drains the looper, so work posted by the click has run before the
     * caller asserts.
     */
    private static void tap(View parent, int id) {
        parent.findViewById(id).performClick();
        settle();
    }

    /** Lets posted work and pending bindings and layouts run. */
    private static void settle() {
        // idleFor moves the main looper's clock ahead by 100 ms and runs the tasks that fall due
        // in that time. Work posted further ahead stays pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Settles first, so a read made after an asynchronous update sees the new text. The view must
     * be a TextView, or the cast throws.
     */
    private static String text(View parent, int id) {
        settle();
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
