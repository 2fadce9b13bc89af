/*
 * Drives the classify tab of MainActivity, CreedDetailActivity and its quiz button against
 * StubBackend's server, reading lists through their laid-out view holders. row polls through
 * StubBackend.await until a RecyclerView has bound a holder at a position. text reads a TextView
 * inside that row, or the row itself when id is 0. openDetail builds the detail screen and waits
 * until either its title is filled or a toast appears. Login-gated actions are first tried logged
 * out, where they must show the "请先登录" toast and start nothing, and then again after
 * StubBackend.login.
 */
package com.nortavel.market.classify;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elledor.baseui.widgets.MultiStatusView;
import com.nortavel.market.MainActivity;
import com.nortavel.market.R;
import com.nortavel.market.StubBackend;
import com.nortavel.market.dati.DaTiActivity;
import com.nortavel.market.home.SearchActivity;
import com.nortavel.market.message.MessageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassifyJobsTest {

    @BeforeClass
    public static void server() {
        StubBackend.start();
    }

    /** Row i of a list, laid out as on screen. */
    static View row(RecyclerView list, int i) {
        // The holder is null until the adapter has data and the row is laid out, so it is polled;
        // a row that never gets laid out ends in await's timeout.
        StubBackend.await(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(RecyclerView list, int i, int id) {
        View row = row(list, i);
        // With id 0 the row view is itself the TextView, as in the category list.
        return ((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString();
    }

    static CreedDetailActivity openDetail(String creedId) {
        Intent intent = new Intent().putExtra("creedId", creedId).putExtra("title", "道场");
        CreedDetailActivity detail = Robolectric.buildActivity(CreedDetailActivity.class, intent).setup().get();
        // Waits for either outcome, a toast when the load fails or the title when it succeeds, so
        // the failure test can use the same helper.
        StubBackend.await(() -> ShadowToast.getLatestToast() != null
                || ((TextView) detail.findViewById(R.id.tv_creed_detail_title)).length() > 0);
        return detail;
    }

    @Test
    public void classifyTabListsCategoriesAndOpensCreedsSearchAndMessages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottom_nav_bar)).getChildAt(1).performClick();
        // Bar child 1 opens the classify tab, and its creed list exists only once that tab's view
        // has been created.
        StubBackend.await(() -> main.findViewById(R.id.rv_classify_item) != null);
        RecyclerView categories = main.findViewById(R.id.rv_classify);
        // Both lists share this parent, and later views are looked up from it so they come from
        // the same tab.
        View tab = (View) categories.getParent();
        RecyclerView creeds = tab.findViewById(R.id.rv_classify_item);

        // Category 0 starts selected, and its creeds are the first ones listed.
        assertEquals("金融", text(categories, 0, 0));
        assertTrue(row(categories, 0).isSelected());
        assertEquals("湖滨理财小课堂", text(creeds, 0, R.id.tv_classify_item_text));
        assertEquals("滨江家庭记账课", text(creeds, 1, R.id.tv_classify_item_text));

        // The click on row 1 is followed by a wait because the rows rebind before the selection
        // moves.
        row(categories, 1).performClick();
        StubBackend.await(() -> row(categories, 1).isSelected() && !row(categories, 0).isSelected());
        assertEquals("空间", ((TextView) tab.findViewById(R.id.tv_classify_item_title)).getText().toString());
        // The creed list changes only when the second category's creeds arrive, so its first row
        // is awaited.
        StubBackend.await(() -> "城西创意空间".equals(text(creeds, 0, R.id.tv_classify_item_text)));
        assertEquals("秦淮设计工坊", text(creeds, 1, R.id.tv_classify_item_text));

        row(creeds, 0).performClick();
        // The started intent carries the clicked creed's id and name as creedId and title.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CreedDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("creedId"));
        assertEquals("城西创意空间", next.getStringExtra("title"));

        tab.findViewById(R.id.tv_classify_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The tab's click listeners take one tap per frame.
        shadowOf(Looper.getMainLooper()).idle();
        // The message icon is gated on login.
        tab.findViewById(R.id.iv_message).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        StubBackend.login("13800090001", "secret1");
        tab.findViewById(R.id.iv_message).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void creedDetailShowsTheCreedAndOpensTheQuizOnlyWhenLoggedIn() {
        CreedDetailActivity detail = openDetail("104");
        assertEquals("钱江骑行驿站", ((TextView) detail.findViewById(R.id.tv_creed_detail_title)).getText().toString());
        assertEquals("杭州市上城区之江路120号", ((TextView) detail.findViewById(R.id.tv_creed_detail_location)).getText().toString());
        assertEquals("答题成功将获得15雨燕币", ((TextView) detail.findViewById(R.id.tv_creed_detail_text1)).getText().toString());
        // The count is checked only for being all digits, not for a particular value.
        assertTrue(((TextView) detail.findViewById(R.id.tv_creed_detail_num)).getText().toString().matches("\\d+"));
        assertNotNull(((ImageView) detail.findViewById(R.id.iv_creed_detail_top)).getDrawable());

        Button start = detail.findViewById(R.id.btn_dati);
        // The button is enabled before login; the login check happens on click.
        assertTrue(start.isEnabled());
        start.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        StubBackend.login("13800090002", "secret1");
        start.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(DaTiActivity.class.getName(), next.getComponent().getClassName());
        // The quiz receives the same creedId as the detail screen.
        assertEquals("104", next.getStringExtra("creedId"));
    }

    @Test
    public void failedDetailShowsRetryAndRetryLoadsAgain() {
        // An id the server has no creed for makes the load fail, and the server's message is shown
        // as the toast.
        CreedDetailActivity detail = openDetail("999");
        assertEquals("道场不存在", ShadowToast.getTextOfLatestToast());
        MultiStatusView status = detail.findViewById(R.id.multistatusview);
        // A failed load shows STATUS_NO_NETWORK even though the server did answer.
        assertEquals(MultiStatusView.STATUS_NO_NETWORK, status.getViewStatus());

        // Retry switches to loading at once; the second failure then brings a second toast and the
        // no-network status back.
        status.findViewById(R.id.error_retry_view).performClick();
        assertEquals(MultiStatusView.STATUS_LOADING, status.getViewStatus());
        StubBackend.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(MultiStatusView.STATUS_NO_NETWORK, status.getViewStatus());
    }
}
