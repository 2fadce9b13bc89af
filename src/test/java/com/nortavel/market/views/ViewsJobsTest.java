/*
 * Drives the shared view screens under Robolectric: MyWebActivity, the dialog it shows for URLs it
 * refuses, TextInputActivity and DatePickerDialog. MyWebActivity is opened through its own start
 * method from a throwaway AppCompatActivity, so the extras come from that method. No web engine
 * runs here, so the web test plays its part. It calls the chrome client and view client the
 * activity registered on its WebView, using the page fetched from StubBackend. The refusal dialog
 * and the date picker are both found under the tag tag_x_dialog.
 */
package com.nortavel.market.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.StubBackend;
import com.nortavel.market.views.dialog.DatePickerDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.GregorianCalendar;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewsJobsTest {

    @BeforeClass
    public static void server() {
        // The web test fetches its page from this backend.
        StubBackend.start();
    }

    /**
     * Builds MyWebActivity from the intent that start recorded on the caller.
     */
    private static MyWebActivity openWeb(String url, String title) {
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyWebActivity.start(caller, url, title);
        return Robolectric.buildActivity(MyWebActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void webScreenShowsThePageKeepsOtherSchemesOutAndShares() throws Exception {
        // Removing index.php/ from the base URL gives the root that the page paths are joined to.
        String root = StubBackend.baseUrl().replace("index.php/", "");
        String url = root + "page/guide";
        MyWebActivity web = openWeb(url, "");
        // The WebView is the first child of webview_base. It stays hidden until the page finishes
        // loading.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.webview_base)).getChildAt(0);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertFalse(page.isShown());

        // The engine's part: the served page's title arrives, then the page finishes.
        String html;
        // Fetching the served page means the title passed to onReceivedTitle is the real one.
        try (InputStream in = new URL(url).openStream()) {
            html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        // The regex keeps only the text between the title tags; (?s) lets . match across line
        // breaks.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, html.replaceAll("(?s).*<title>(.*)</title>.*", "$1"));
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertEquals("使用说明", text(web, R.id.tv_title));
        assertTrue(page.isShown());

        // A non-http scheme is consumed (true) and not loaded, so the last loaded URL is still the
        // guide page. An http link is loaded into the same WebView.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://dl/chat"));
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        String next = root + "page/app";
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, next);
        assertEquals(next, shadowOf(page).getLastLoadedUrl());

        // A given title wins; the share button opens the board, and a phone without the app says so.
        web = openWeb(url, "说明");
        // A non-empty title passed to start shows at once.
        assertEquals("说明", text(web, R.id.tv_title));
        // fl_title_menu_1 opens the share board. Item 0 needs an app that isn't installed under
        // Robolectric, so the screen shows a toast instead.
        web.findViewById(R.id.fl_title_menu_1).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webScreenRefusesEmptyAndNonHttpUrls() {
        for (String bad : new String[]{"", "ftp://example.com/file"}) {
            MyWebActivity web = openWeb(bad, "标题");
            DialogFragment dialog = (DialogFragment) web.getSupportFragmentManager().findFragmentByTag("tag_x_dialog");
            assertEquals("不支持打开该网页", text(dialog.getView().findViewById(R.id.tv_custom_dialog_message)));
            assertFalse(dialog.isCancelable());
            TextView exit = dialog.getView().findViewById(R.id.btn_right);
            assertEquals("退出", exit.getText().toString());
            exit.performClick();
            assertTrue(web.isFinishing());
        }
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void textInputReturnsTrimmedTextAndRefusesEmpty() {
        // The title, text and hint extras fill the screen. Confirming trims the input: "  小红 "
        // comes back as "小红" under the result extra, with RESULT_OK.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextInputActivity.class)
                .putExtra("title", "昵称").putExtra("text", "小明").putExtra("hint", "请输入昵称");
        TextInputActivity input = Robolectric.buildActivity(TextInputActivity.class, intent).setup().get();
        EditText edit = input.findViewById(R.id.et_text_input);
        assertEquals("昵称", text(input, R.id.tv_title));
        assertEquals("小明", edit.getText().toString());
        // 2 is the length of the preset text, so the cursor sits at its end.
        assertEquals(2, edit.getSelectionStart());

        // Input made only of spaces is refused; the hint extra is shown as the toast and the
        // screen stays open.
        edit.setText("   ");
        input.findViewById(R.id.fl_title_menu_1).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());

        edit.setText("  小红 ");
        input.findViewById(R.id.fl_title_menu_1).performClick();
        assertTrue(input.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        assertEquals("小红", shadowOf(input).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void datePickerShowsTheTimeAndHandsBackTheChosenDay() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-element array lets the lambda store the result.
        long[] chosen = new long[1];
        DatePickerDialog picker = DatePickerDialog.with(host).setTime(new GregorianCalendar(2020, GregorianCalendar.MAY, 17).getTimeInMillis())
                .setMinYear(2000).setTitle("选择日期").build().setOnResultListener(time -> chosen[0] = time).show(host);
        // Running the pending fragment transaction ensures getView is not null.
        shadowOf(Looper.getMainLooper()).idle();
        View view = picker.getView();
        assertEquals("选择日期", text(view.findViewById(R.id.tv_picker_title)));
        NumberPicker day = view.findViewById(R.id.np_picker_day);
        assertEquals(2020, ((NumberPicker) view.findViewById(R.id.np_picker_year)).getValue());
        assertEquals(5, ((NumberPicker) view.findViewById(R.id.np_picker_month)).getValue());
        assertEquals(17, day.getValue());

        day.setValue(20);
        view.findViewById(R.id.tv_picker_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new GregorianCalendar(2020, GregorianCalendar.MAY, 20).getTimeInMillis(), chosen[0]);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("tag_x_dialog"));

        // Resetting to 0 makes any call from the cancel path visible. This second picker is given
        // no time.
        chosen[0] = 0;
        picker = DatePickerDialog.with(host).setTitle("选择日期").build().setOnResultListener(time -> chosen[0] = time).show(host);
        shadowOf(Looper.getMainLooper()).idle();
        picker.getView().findViewById(R.id.tv_picker_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, chosen[0]);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("tag_x_dialog"));
    }
}
