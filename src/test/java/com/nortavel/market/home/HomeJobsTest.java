/*
 * Drives MainActivity's home tab, the city picker, search and the category list through
 * Robolectric against the server StubBackend starts once for the class. Every screen is opened
 * through open, which keeps its ActivityController in screens so close can pause, stop and destroy
 * each one after the test. Waiting goes through waitFor, which advances the main looper's clock
 * 100 ms before each check, so frames, the banner's timer and server answers make progress.
 * Started screens are checked by assertOpened against the application's record of started intents.
 * Two tests open a screen while a port is unreachable, then start a StubServer there to test the
 * retry.
 */
package com.nortavel.market.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elledor.baseui.widgets.MultiStatusView;
import com.nortavel.market.MainActivity;
import com.nortavel.market.R;
import com.nortavel.market.StubBackend;
import com.nortavel.market.classify.CreedDetailActivity;
import com.nortavel.market.message.MessageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Both the network-error toast and the home tab's empty view show this text.
     */
    private static final String OFFLINE = "网络连接异常，请检测网络";

    /**
     * Holds every controller open builds, in order, so close can end each one.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void server() {
        StubBackend.start();
    }

    /** Runs what the last taps left queued, then closes the screens, so none stays registered for events. */
    @After
    public void close() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> screen : screens) {
            // pause, stop, destroy takes each screen back through the lifecycle in the reverse
            // order of setup.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void homeShowsTheCityAndOpensWhatIsTapped() {
        MainActivity main = open(MainActivity.class, null);
        View home = homeTab(main);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Banner, category grid, then the six creeds of the default city 杭州 ("1").
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8);
        assertEquals("杭州", ((TextView) home.findViewById(R.id.tv_city_home)).getText().toString());
        // Row 1 holds the category grid, itself a RecyclerView: five categories, with the hot
        // marker visible on the first and hidden on the second.
        ViewGroup grid = row(list, 1).findViewById(R.id.recyclerView);
        assertEquals(5, grid.getChildCount());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.iv_home_classify_hot).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.iv_home_classify_hot).getVisibility());

        // Row 2 is the first creed after the two header rows, creed 101.
        row(list, 2).performClick();
        assertOpened(CreedDetailActivity.class, "creedId", "101", "title", "湖滨理财小课堂");
        // The banner moves on by itself every 4 s; the page in view opens its creed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        // The banner's scrolling RecyclerView is the first child of rv_banner_home. After 5 s of
        // clock, the first completely visible page is the one clicked, and it opens creed 201.
        RecyclerView banner = (RecyclerView) ((ViewGroup) row(list, 0).findViewById(R.id.rv_banner_home)).getChildAt(0);
        row(banner, ((LinearLayoutManager) banner.getLayoutManager()).findFirstCompletelyVisibleItemPosition()).performClick();
        assertOpened(CreedDetailActivity.class, "creedId", "201", "title", "陆家嘴财商沙龙");
        // The second category passes its id, its name and the current city "1".
        grid.getChildAt(1).performClick();
        assertOpened(HomeClassifyListActivity.class, "cateId", "2", "cateName", "空间", "cityId", "1");

        // The message icon needs a login: first it only toasts, and after StubBackend.login it
        // opens the message screen.
        home.findViewById(R.id.iv_message).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        StubBackend.login("13800080001", "secret81");
        home.findViewById(R.id.iv_message).performClick();
        assertOpened(MessageActivity.class);
    }

    @Test
    public void cityPickerReturnsAnOpenCityAndTheHomeReloadsForIt() {
        MainActivity main = open(MainActivity.class, null);
        View home = homeTab(main);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8);
        home.findViewById(R.id.tv_city_home).performClick();
        // The city picker is started for a result, read as IntentForResult so it can be answered
        // later.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CityActivity.class.getName(), pick.intent.getComponent().getClassName());

        CityActivity city = open(CityActivity.class, pick.intent);
        RecyclerView openCities = city.findViewById(R.id.recyclerViewOpen);
        RecyclerView upcoming = city.findViewById(R.id.recyclerViewFeture);
        // Three open and three upcoming cities. Tapping an upcoming one only toasts and keeps the
        // picker open; tapping the second open city finishes it with cityId "2".
        waitFor(() -> openCities.getChildCount() == 3 && upcoming.getChildCount() == 3);
        upcoming.getChildAt(0).performClick();
        assertEquals("还没开放呦，敬请期待", ShadowToast.getTextOfLatestToast());
        assertFalse(city.isFinishing());
        openCities.getChildAt(1).performClick();
        assertTrue(city.isFinishing());
        Intent chosen = shadowOf(city).getResultIntent();
        assertEquals("2", chosen.getStringExtra("cityId"));

        // receiveResult delivers the picker's answer to the main screen as RESULT_OK, and the home
        // reloads for the chosen city: 2 header rows + 3 creeds = 5.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, chosen);
        // 上海 has three creeds.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("上海", ((TextView) home.findViewById(R.id.tv_city_home)).getText().toString());
    }

    @Test
    public void searchListsMatchesAndShowsTheEmptyView() {
        MainActivity main = open(MainActivity.class, null);
        homeTab(main).findViewById(R.id.iv_search).performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        SearchActivity search = open(SearchActivity.class, start);
        EditText query = search.findViewById(R.id.et_search);
        RecyclerView list = search.findViewById(R.id.recyclerView);

        // A query of only spaces counts as empty, so it gets a toast and no search.
        query.setText("  ");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        query.setText("杭州");
        search.findViewById(R.id.tv_search).performClick();
        // Searching the city name 杭州 matches its six creeds, and the first one opens creed 101.
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(6, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        assertOpened(CreedDetailActivity.class, "creedId", "101");

        // A query with no matches empties the list and shows the empty view.
        query.setText("火星基地");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> search.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void categoryListRetriesAfterAFailedLoad() throws IOException {
        // The screen is opened inside StubBackend.offline for the port closedPort gave, so its
        // first load fails.
        int port = StubBackend.closedPort();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomeClassifyListActivity.class)
                .putExtra("cateId", "1").putExtra("cateName", "金融").putExtra("cityId", "1");
        HomeClassifyListActivity screen = StubBackend.offline(port, () -> open(HomeClassifyListActivity.class, start));
        // The title is the cateName extra with "分类" appended, set before any load finishes.
        assertEquals("金融分类", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        MultiStatusView status = screen.findViewById(R.id.base_status_view);
        // After the failed load, the status view switches to its no-network state and the offline
        // toast shows.
        waitFor(() -> status.getViewStatus() == MultiStatusView.STATUS_NO_NETWORK);
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());

        // The network is back: a server answers on that port, and retry loads the list.
        StubServer back = StubServer.start(port);
        try {
            // The status view's retry view reloads: two creeds arrive, the status returns to
            // content, and the first row opens creed 101.
            screen.findViewById(R.id.error_retry_view).performClick();
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            waitFor(() -> list.getAdapter().getItemCount() == 2);
            assertEquals(MultiStatusView.STATUS_CONTENT, status.getViewStatus());
            list.getChildAt(0).performClick();
            assertOpened(CreedDetailActivity.class, "creedId", "101");
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            back.stop();
        }
    }

    @Test
    public void failedHomeLoadShowsTheMessageUntilARefreshLoads() throws IOException {
        int port = StubBackend.closedPort();
        // Opened while nothing answers on that port, so the home load fails and shows OFFLINE in
        // its empty view as well as in a toast.
        MainActivity main = StubBackend.offline(port, () -> open(MainActivity.class, null));
        View home = homeTab(main);
        TextView empty = home.findViewById(R.id.empty_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(OFFLINE, empty.getText().toString());
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());

        StubServer back = StubServer.start(port);
        try {
            // A pull ends in the layout's refresh once the spinner's animation has been drawn,
            // which Robolectric does not draw; the layout's own refresh call does the same.
            ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoRefresh();
            RecyclerView list = home.findViewById(R.id.recyclerView);
            waitFor(() -> list.getAdapter().getItemCount() == 8);
            // The successful reload fills all eight rows and hides the empty view again.
            assertEquals(View.GONE, empty.getVisibility());
        } finally {
            back.stop();
        }
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start and resume, as if it were shown; the
        // controller is kept for close.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /**
     * The home tab is the one shown when MainActivity opens, so it is looked up among the attached
     * fragments without tapping the nav bar; if none is found, the test fails.
     */
    private static View homeTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeTabFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    private static View row(RecyclerView list, int position) {
        // This gives a view only if the list has bound that position; otherwise
        // findViewHolderForAdapterPosition returns null and the call throws, which is why callers
        // first wait for the item count.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets frames, animations and server answers run until done. */
    private static void waitFor(BooleanSupplier done) {
        // Each evaluation of the check first advances the paused main looper by 100 ms, so a
        // condition that needs the banner's 4 s timer takes about 40 evaluations.
        StubBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    private static void assertOpened(Class<? extends Activity> screen, String... extras) {
        Application app = RuntimeEnvironment.getApplication();
        // Reads the next started intent recorded for the application and checks its class. The
        // extras come as key, value pairs: ("creedId", "101") asserts that
        // getStringExtra("creedId") is "101". An odd count fails with an index out of bounds.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], intent.getStringExtra(extras[i]));
        }
    }
}
