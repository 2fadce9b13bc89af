/*
 * Drives the gift screens through Robolectric against the server StubBackend starts once for the
 * class: the gift tab inside MainActivity, GiftDetailActivity with its exchange confirmation
 * dialog, RecordDetailActivity for a new or stored exchange, and ExchangeRecordActivity's list.
 * Each test builds the next screen from the intent an earlier tap started, so a flow is followed
 * screen by screen. Where the app expects an answer, the test feeds it back with receiveResult.
 * Helpers find a tab's fragment view, tap a list row, confirm an exchange and read text. Account
 * state comes from StubBackend calls such as earn, login and exchange, and tests that need an
 * account use distinct phone numbers.
 */
package com.nortavel.market.gift;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elledor.baseui.BaseWebActivity;
import com.nortavel.market.MainActivity;
import com.nortavel.market.MyApplication;
import com.nortavel.market.R;
import com.nortavel.market.StubBackend;
import com.nortavel.market.http.bean.HttpRecordDetail;
import com.nortavel.market.mine.MineTabFragment;
import com.nortavel.market.views.MyWebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gift tab, a good's detail and exchange, and the exchange records, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GiftJobsTest {

    @BeforeClass
    public static void server() {
        // Runs once before any test of the class, so every test shares this one server and the
        // accounts created on it.
        StubBackend.start();
    }

    @Test
    public void giftTabShowsNoCoinsLoggedOutAndTheGoodsInTwoColumns() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The gift tab is the nav bar's third child; openTab returns the tab fragment's view once
        // it is attached.
        View tab = openTab(main, GiftTabFragment.class);
        RecyclerView goods = tab.findViewById(R.id.recyclerView);
        // Nobody is logged in here, so the coin count shows "0"; six goods fill the grid, laid out
        // two per row.
        StubBackend.await(() -> goods.getAdapter().getItemCount() == 6);
        assertEquals("0", text(tab, R.id.tv_gift_creed));
        assertEquals(2, ((GridLayoutManager) goods.getLayoutManager()).getSpanCount());

        // While logged out, the records button and the message icon only toast a login prompt.
        // Idling between the taps lets the first tap's queued work run. A count of 2 proves the
        // second tap toasted too, and no screen was started.
        tab.findViewById(R.id.tv_gift_exchange_record).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        tab.findViewById(R.id.iv_message).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Row 1 is the second good, whose goodsId extra is "2"; row 0 carries "1", the coffee
        // coupon used in the next tests.
        Intent detail = tap(main, goods, 1);
        assertEquals(GiftDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("goodsId"));
    }

    @Test
    public void exchangeTakesTheCoinsShowsTheResultAndContinueGoesBackToTheTab() {
        // earn leaves a logged-in account whose coin count, awaited below, is 30, exactly the
        // price of good 1, so one exchange spends all of it.
        StubBackend.earn("13800100001", "201");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View tab = openTab(main, GiftTabFragment.class);
        RecyclerView goods = tab.findViewById(R.id.recyclerView);
        StubBackend.await(() -> goods.getAdapter().getItemCount() > 0 && text(tab, R.id.tv_gift_creed).equals("30"));

        // Built from the intent the tapped row started, so the detail gets the goodsId the list
        // set.
        GiftDetailActivity detail = Robolectric.buildActivity(GiftDetailActivity.class, tap(main, goods, 0)).setup().get();
        StubBackend.await(() -> text(detail, R.id.tv_gift_detail_title).equals("咖啡兑换券"));
        assertEquals("30雨燕币", text(detail, R.id.tv_gift_detail_creed));
        assertEquals("任意中杯饮品一杯", text(detail, R.id.tv_gift_detail_summary));
        // The stock is read before exchanging so the reload afterwards can be checked against
        // stock - 1.
        int stock = Integer.parseInt(text(detail, R.id.tv_gift_detail_num));

        // confirmExchange also checks that the dialog's question quotes the 30-coin price.
        confirmExchange(detail, "确定使用30雨燕币兑换");
        // A successful exchange starts the result screen for a result; the helper keeps asking the
        // shadow until that start appears.
        ShadowActivity.IntentForResult started = await(() -> shadowOf(detail).getNextStartedActivityForResult());
        RecordDetailActivity record = Robolectric.buildActivity(RecordDetailActivity.class, started.intent).setup().get();
        assertEquals("兑换结果", text(record, R.id.tv_title));
        assertEquals("支付金额：30雨燕币", text(record, R.id.tv_record_detail_price));
        // The order number is exactly 18 digits and the redeem code exactly 10 word characters,
        // both generated by the server.
        assertTrue(text(record, R.id.tv_record_detail_order_no).matches("订单编号：\\d{18}"));
        assertTrue(text(record, R.id.tv_record_detail_order_code).matches("兑换码：\\w{10}"));
        assertEquals("商品详情：咖啡兑换券", text(record, R.id.tv_record_detail_detail));

        // Continue ends the result screen with a result code. Handing that code to the detail
        // screen with receiveResult makes the detail finish too, and the main screen switches its
        // pager to page 2, the gift tab.
        record.findViewById(R.id.btn_continue).performClick();
        shadowOf(detail).receiveResult(started.intent, shadowOf(record).getResultCode(), null);
        assertTrue(record.isFinishing() && detail.isFinishing());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        // The detail reloads the good after the result, so its stock falls by one; a tab refresh
        // then shows 30 - 30 = 0 coins.
        StubBackend.await(() -> text(detail, R.id.tv_gift_detail_num).equals(String.valueOf(stock - 1)));
        ((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoRefresh();
        StubBackend.await(() -> text(tab, R.id.tv_gift_creed).equals("0"));
    }

    @Test
    public void exchangeAsksForLoginThenTheServerRefusesTooFewCoins() {
        // Opened directly with goodsId "1" and nobody logged in, so the first confirmation only
        // asks for login.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftDetailActivity.class).putExtra("goodsId", "1");
        GiftDetailActivity detail = Robolectric.buildActivity(GiftDetailActivity.class, intent).setup().get();
        StubBackend.await(() -> !text(detail, R.id.tv_gift_detail_title).isEmpty());
        confirmExchange(detail, "确定使用30雨燕币兑换");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // A freshly logged-in account has earned nothing, so the second confirmation reaches the
        // server and is refused for too few coins; no result screen starts.
        StubBackend.login("13800100002", "secret");
        confirmExchange(detail, "确定使用30雨燕币兑换");
        StubBackend.await(() -> "雨燕币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void recordsListNewestFirstAndOpenTheirDetailAndLink() {
        // Four earns and two exchanges leave two records, with good 2's exchange made last.
        StubBackend.earn("13800100003", "201", "301", "101", "104");
        StubBackend.exchange("1");
        HttpRecordDetail latest = StubBackend.exchange("2");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Both the Mine tab's records item and the gift tab's records button open
        // ExchangeRecordActivity. The first start is taken off the queue here, so the screen built
        // below comes from the gift tab's start.
        openTab(main, MineTabFragment.class).findViewById(R.id.setting_item_record).performClick();
        assertEquals(ExchangeRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        openTab(main, GiftTabFragment.class).findViewById(R.id.tv_gift_exchange_record).performClick();

        ExchangeRecordActivity records = Robolectric.buildActivity(ExchangeRecordActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // Row 0 is the newest record, good 2. Opened from the list, its detail has a different
        // title from the one shown right after exchanging, and its continue button is hidden.
        StubBackend.await(() -> list.getAdapter().getItemCount() == 2);
        RecordDetailActivity record = Robolectric.buildActivity(RecordDetailActivity.class, tap(records, list, 0)).setup().get();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("地铁充值卡20元", text(row, R.id.tv_exchange_record_item_title));
        assertEquals("有效期至：" + latest.valid, text(row, R.id.tv_exchange_record_item_content));

        StubBackend.await(() -> text(record, R.id.tv_record_detail_top).equals("交易成功"));
        assertEquals("兑换详情", text(record, R.id.tv_title));
        assertEquals("有效期至：" + latest.valid, text(record, R.id.tv_record_detail_valid));
        assertEquals(View.GONE, record.findViewById(R.id.btn_continue).getVisibility());
        record.findViewById(R.id.btn_touse).performClick();
        Intent web = shadowOf(record).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), web.getComponent().getClassName());
        // The guide link is the server base URL with "index.php/" replaced by "page/guide": a base
        // ending in "/index.php/" gives a link ending in "/page/guide".
        assertEquals(StubBackend.baseUrl().replace("index.php/", "page/guide"), web.getStringExtra(BaseWebActivity.DLM_EXTRA_URL));
    }

    @Test
    public void noRecordsShowsTheEmptyView() {
        // A logged-in account with no exchanges gets the empty view in place of the list, and the
        // refresh layout is hidden.
        StubBackend.login("13800100004", "secret");
        ExchangeRecordActivity records = Robolectric.setupActivity(ExchangeRecordActivity.class);
        StubBackend.await(() -> records.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, records.findViewById(R.id.refreshLayout).getVisibility());
    }

    @Test
    public void recordDetailRetryLoadsTheRecordAgain() {
        StubBackend.earn("13800100005", "201");
        HttpRecordDetail mine = StubBackend.exchange("1");
        // The real token is kept so it can be put back; with "expired" the first load gets the
        // server's login-expired answer.
        String token = MyApplication.mToken;
        MyApplication.mToken = "expired";
        // recordId is sent as an int, parsed from the record's string id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class)
                .putExtra("recordId", Integer.parseInt(mine.recordId));
        RecordDetailActivity record = Robolectric.buildActivity(RecordDetailActivity.class, intent).setup().get();
        StubBackend.await(() -> "登录失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));

        // With the token restored, the retry view reloads the same record, and it shows the code
        // the exchange returned.
        MyApplication.mToken = token;
        record.findViewById(R.id.error_retry_view).performClick();
        StubBackend.await(() -> text(record, R.id.tv_record_detail_top).equals("交易成功"));
        assertEquals("兑换码：" + mine.code, text(record, R.id.tv_record_detail_order_code));
    }

    @Test
    public void goodThatFailsToLoadOffersARetry() throws IOException {
        // closedPort hands out a port, and the detail is built inside StubBackend.offline for that
        // port, so its first load ends in the network-error toast.
        int port = StubBackend.closedPort();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftDetailActivity.class).putExtra("goodsId", "1");
        GiftDetailActivity detail = StubBackend.offline(port, () -> Robolectric.buildActivity(GiftDetailActivity.class, intent).setup().get());
        StubBackend.await(() -> "网络连接异常，请检测网络".equals(ShadowToast.getTextOfLatestToast()));

        // The retry reaches a StubServer started on that same port; stopping it in finally
        // releases the port whatever the assertions do.
        StubServer back = StubServer.start(port);
        try {
            detail.findViewById(R.id.error_retry_view).performClick();
            StubBackend.await(() -> text(detail, R.id.tv_gift_detail_title).equals("咖啡兑换券"));
        } finally {
            back.stop();
        }
    }

    /**
     * Nav position 2 is used for GiftTabFragment and 3 for any other class, which here is
     * MineTabFragment. The 100 ms idle lets the click's fragment switch run before the manager's
     * fragments are searched for an instance of the class.
     */
    private static View openTab(MainActivity main, Class<? extends Fragment> tab) {
        int position = tab == GiftTabFragment.class ? 2 : 3;
        ((ViewGroup) main.findViewById(R.id.bottom_nav_bar)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(tab + " not shown");
    }

    /** Taps a row of a list the server has filled and returns the screen it starts. */
    private static Intent tap(Activity screen, RecyclerView list, int position) {
        // Idling first lets the list lay out its rows; with no bound row at that position,
        // findViewHolderForAdapterPosition returns null and the click throws.
        // getNextStartedActivity also removes the intent from the queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void confirmExchange(GiftDetailActivity detail, String question) {
        // The idle after the tap lets the dialog show; the one after the right button lets the
        // confirmed exchange's work start.
        detail.findViewById(R.id.btn_exchange).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, text(dialog.getWindow().getDecorView(), R.id.tv_custom_dialog_message));
        dialog.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A lambda can capture only effectively final locals, so each value the supplier produces is
     * written into this one-slot array. found keeps the value from the last check, and the
     * unchecked cast relies on the caller's T.
     */
    private static <T> T await(java.util.function.Supplier<T> next) {
        Object[] found = new Object[1];
        StubBackend.await(() -> (found[0] = next.get()) != null);
        return (T) found[0];
    }

    private static String text(Activity screen, int id) {
        // Reading through the window's decor view finds the id anywhere on the screen.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // Assumes the id names a TextView; another view type fails with ClassCastException, and an
        // id that is not found fails with NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
