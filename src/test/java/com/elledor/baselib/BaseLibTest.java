/*
 * Checks library classes through their real code under Robolectric: ApiResponseFunc splitting a
 * success code from an error, MessageListAdapter counting and binding rows, DLMActivity's builder
 * carrying typed extras out and a result back, and CommonUtils' phone and password rules. Each
 * test builds its own activity or data, so the tests share no state and can run in any order.
 */
package com.elledor.baselib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elledor.baselib.net.ApiException;
import com.elledor.baselib.net.ApiResponseFunc;
import com.elledor.baselib.net.HttpResponse;
import com.elledor.baselib.utils.CommonUtils;
import com.elledor.baseui.BaseViewHolder;
import com.elledor.baseui.activity.DLMActivity;
import com.elledor.baseui.activity.result.ActivityResultInfo;
import com.elledor.baseui.activity.result.OnResultFilterFunc;
import com.nortavel.market.R;
import com.nortavel.market.http.response.MessageListResponse.MessagesBean;
import com.nortavel.market.login.LoginActivity;
import com.nortavel.market.message.MessageListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The maker's library classes the app's jobs rest on, through the real classes. */
@RunWith(RobolectricTestRunner.class)
public class BaseLibTest {

    @Test
    public void apiResponseFuncPassesSuccessAndThrowsTheServerMessageOtherwise() {
        // A response whose code is CODE_SUCCESS must pass through map unchanged, so its data is
        // what blockingFirst returns.
        HttpResponse<String> ok = new HttpResponse<>();
        ok.code = HttpResponse.CODE_SUCCESS;
        ok.data = "x";
        // Any other code, 400 here, must turn into an ApiException whose message is the server's
        // message text.
        HttpResponse<String> bad = new HttpResponse<>();
        bad.code = 400;
        bad.message = "手机号已注册";

        assertEquals("x", Observable.just(ok).map(new ApiResponseFunc<>()).blockingFirst().data);
        try {
            // blockingFirst rethrows the ApiException raised inside map, so the catch gets it as
            // is; reaching fail means the error response passed through.
            Observable.just(bad).map(new ApiResponseFunc<>()).blockingFirst();
            fail();
        } catch (ApiException e) {
            assertEquals("手机号已注册", e.getMessage());
        }
    }

    @Test
    public void listAdapterCountsRowsAndBindsTheItemAtEachPosition() {
        // setup drives the activity to the resumed, visible state, so the adapter gets a live
        // Context to inflate rows with.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageListAdapter adapter = new MessageListAdapter(activity);
        // A new adapter with no list set reports zero rows.
        assertEquals(0, adapter.getItemCount());

        List<MessagesBean> list = new ArrayList<>();
        for (String title : Arrays.asList("a", "b")) {
            MessagesBean bean = new MessagesBean();
            bean.title = title;
            list.add(bean);
        }
        adapter.setDataList(list);
        // createViewHolder and bindViewHolder are RecyclerView.Adapter's public entry points to
        // the create and bind steps, so a row is inflated and filled without any RecyclerView;
        // binding position 1 must show the second title, b.
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(holder, 1);

        assertEquals(2, adapter.getItemCount());
        assertEquals("b", adapter.getItem(1).title);
        assertEquals("b", ((TextView) holder.itemView.findViewById(R.id.tv_message_item_title)).getText().toString());
    }

    @Test
    public void dlmActivityStartsWithExtrasAndHandsTheResultToTheCaller() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Collects each ActivityResultInfo that reaches the subscriber after OnResultFilterFunc.
        List<ActivityResultInfo> results = new ArrayList<>();
        DLMActivity.with(caller).activity(LoginActivity.class)
                .withString("s", "v").withInt("i", 7).withBoolean("b", true).withSerializable("l", 9L)
                .startResult().filter(new OnResultFilterFunc()).subscribe(results::add);

        // Robolectric records the start instead of launching it, so the intent can be checked for
        // the target class and for each typed extra; the Long 9L sent through withSerializable
        // must come back equal.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("v", intent.getStringExtra("s"));
        assertEquals(7, intent.getIntExtra("i", 0));
        assertTrue(intent.getBooleanExtra("b", false));
        assertEquals(9L, intent.getSerializableExtra("l"));

        // receiveResult feeds a RESULT_OK reply to the caller as if the started screen had
        // returned; exactly one result carrying the reply's phone extra must reach the subscriber.
        shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("phone", "13800000000"));
        assertEquals(1, results.size());
        assertEquals("13800000000", results.get(0).getData().getStringExtra("phone"));
    }

    @Test
    public void phoneAndPasswordRules() {
        // An 11-digit number starting 13 passes; changing the second digit to 2, or dropping a
        // digit, fails.
        assertTrue(CommonUtils.isValidPhoneNumber("13812345678"));
        assertFalse(CommonUtils.isValidPhoneNumber("12812345678"));
        assertFalse(CommonUtils.isValidPhoneNumber("1381234567"));
        // Passwords are bounded at both ends: 5 characters fail, 6 and 12 pass, 13 fail, so these
        // cases place the accepted length at 6 to 12.
        assertFalse(CommonUtils.isValidPassword("12345"));
        assertTrue(CommonUtils.isValidPassword("123456"));
        assertTrue(CommonUtils.isValidPassword("123456789012"));
        assertFalse(CommonUtils.isValidPassword("1234567890123"));
    }
}
