/*
 * Exercises the UI library's dialogs, widgets, image preview screen and XLog from the outside,
 * checking the text, visibility and callbacks a user would meet. Each test gets a fresh
 * AppCompatActivity host, while StubBackend is started once for the whole class before any test
 * and serves the images the preview test loads. The helpers idle the main looper so that posted
 * work such as fragment transactions has run before each check, and idleFor moves the clock
 * forward for countdowns, tap handling and animations. showing() finds every dialog through the
 * one fragment tag tag_x_dialog, so a dialog left open would make later checks in the same test
 * fail.
 */
package com.elledor.baseui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elledor.baselib.utils.FileUtils;
import com.elledor.baseui.dialog.ActionSheetDialog;
import com.elledor.baseui.dialog.ContextMenuDialog;
import com.elledor.baseui.dialog.DLMDialog;
import com.elledor.baseui.dialog.DLMProgressDialog;
import com.elledor.baseui.dialog.DialogParams;
import com.elledor.baseui.dialog.SimpleEditDialog;
import com.elledor.baseui.dialog.SimpleProgressDialog;
import com.elledor.baseui.widgets.CustomEditText;
import com.elledor.baseui.widgets.MultiStatusView;
import com.elledor.baseui.widgets.ProgressImageView;
import com.elledor.baseui.widgets.SettingItemView;
import com.elledor.ui.image.album.ImagePreviewActivity;
import com.elledor.ui.image.bean.ImageInfo;
import com.miroto.xlog.XLog;
import com.nortavel.market.R;
import com.nortavel.market.StubBackend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseUiJobsTest {

    /**
     * Rebuilt before each test, so a dialog left showing in one test cannot make showing() true in
     * another.
     */
    private AppCompatActivity host;

    @BeforeClass
    public static void server() {
        StubBackend.start();
    }

    @Before
    public void host() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static void idle() {
        // Runs every task already queued on the main looper without moving the clock;
        // DialogFragment shows and dismisses are committed asynchronously, so checks made before
        // this would see the old state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(View root, int listId, int position) {
        // findViewHolderForAdapterPosition gives null for a row not yet laid out, which is why
        // callers idle before using this.
        return ((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean showing() {
        // Idles first so a pending show or dismiss has landed before the fragment lookup.
        idle();
        return host.getSupportFragmentManager().findFragmentByTag("tag_x_dialog") != null;
    }

    @Test
    public void dialogsShowTheirPartsAndHandBackTheChoice() {
        // One-slot array so the lambdas can write the chosen index; -1 means nothing was chosen
        // yet.
        int[] which = {-1};
        DLMDialog alert = DLMDialog.with(host).setTitle("提示").setMessage("确定退出吗").setCancelable(false)
                .setPositiveButton("确定", (d, w) -> {
                    which[0] = w;
                    d.dismiss();
                }).setNeutralButton("稍后", null).setNegativeButton("取消", null).build();
        alert.show(host);
        idle();
        View root = alert.getView();
        assertEquals("提示", text(root, R.id.tv_custom_dialog_title));
        assertEquals("确定退出吗", text(root, R.id.tv_custom_dialog_message));
        // Buttons read negative, neutral, positive from left to right, so btn_right is the
        // positive button.
        assertEquals("取消稍后确定", text(root, R.id.btn_left) + text(root, R.id.btn_middle) + text(root, R.id.btn_right));
        // setCancelable(false) must keep the dialog up when back is pressed.
        alert.getDialog().onBackPressed();
        assertTrue(showing());
        root.findViewById(R.id.btn_right).performClick();
        // The positive listener receives DialogParams.BUTTON_POSITIVE as which and dismisses the
        // dialog itself.
        assertEquals(DialogParams.BUTTON_POSITIVE, which[0]);
        assertFalse(showing());
        // Built without setCancelable, this dialog closes on back, and its dismiss listener then
        // writes 9.
        DLMDialog.with(host).setMessage("可取消").setOnDismissListener(d -> which[0] = 9).build().show(host);
        idle();
        ((DLMDialog) host.getSupportFragmentManager().findFragmentByTag("tag_x_dialog")).getDialog().onBackPressed();
        assertFalse(showing());
        assertEquals(9, which[0]);

        ActionSheetDialog sheet = ActionSheetDialog.with(host)
                .setItems(new String[]{"拍照", "相册"}, (d, w) -> which[0] = w).build().show(host);
        idle();
        assertEquals("相册", text(row(sheet.getView(), R.id.rv_action_sheet, 1), R.id.list_dialog_item_title));
        assertEquals("取消", text(sheet.getView(), R.id.tv_item_cancel));
        row(sheet.getView(), R.id.rv_action_sheet, 1).performClick();
        // Tapping the second sheet row hands the listener BUTTON_POSITIVE rather than the row
        // index 1, and the sheet closes though the listener never dismisses it.
        assertEquals(DialogParams.BUTTON_POSITIVE, which[0]);
        assertFalse(showing());

        DLMDialog menu = ContextMenuDialog.with(host).setTitle("操作")
                .setItems(new String[]{"复制", "删除"}, (d, w) -> which[0] = w).build();
        menu.show(host);
        idle();
        row(menu.getView(), R.id.rv_menu_dialog, 0).performClick();
        // Unlike the action sheet, the context menu passes the row index, 0 here, and also closes
        // by itself.
        assertEquals(0, which[0]);
        assertFalse(showing());

        SimpleProgressDialog progress = SimpleProgressDialog.with(host).setMessage("加载中").build().show(host);
        idle();
        assertEquals("加载中", text(progress.getView(), R.id.tv_pd_message));
        // setMessage on a shown dialog updates its text view at once, with no idle in between.
        progress.setMessage("快好了");
        assertEquals("快好了", text(progress.getView(), R.id.tv_pd_message));
        progress.dismiss();
        assertFalse(showing());
    }

    @Test
    public void editDialogRefusesEmptyInputAndReturnsTrimmedText() {
        // Stays null unless the result listener runs.
        String[] result = {null};
        SimpleEditDialog edit = SimpleEditDialog.with(host).setTitle("数量").setHint("请输入数量").build();
        edit.setOnResultListener(text -> result[0] = text).show(host);
        idle();
        View root = edit.getView();
        EditText input = root.findViewById(R.id.et_dialog);
        assertEquals("请输入数量", input.getHint().toString());
        root.findViewById(R.id.btn_right).performClick();
        // Confirming empty input sets an error on the field whose text begins with the dialog's
        // title, and leaves the dialog open.
        assertEquals("数量不能为空", input.getError().toString());
        assertTrue(showing());
        // Surrounding spaces are trimmed: " 5 " comes back as 5 and the dialog closes.
        input.setText(" 5 ");
        root.findViewById(R.id.btn_right).performClick();
        assertEquals("5", result[0]);
        assertFalse(showing());
    }

    @Test
    public void uploadDialogShowsPercentAndSizeAndCancels() {
        DLMProgressDialog upload = (DLMProgressDialog) DLMProgressDialog.with(host).setMessage("上传中").build();
        upload.show(host);
        // Set before idling, while the dialog's view may not exist yet; the call must not fail,
        // and the later 42 is what shows.
        upload.setProgress(10);
        idle();
        View root = upload.getView();
        upload.setProgress(42);
        idle();
        // The label is the message, a space, the percent, a space and a percent sign.
        assertEquals("上传中 42 %", text(root, R.id.tv_uploading_progress));
        assertEquals(42, ((ProgressBar) root.findViewById(R.id.uploading_bar)).getProgress());
        // The two-argument form derives the percent from bytes, 512000 of 1024000 giving 50, and
        // shows both sizes formatted by FileUtils.getFormatSize and joined by a slash.
        upload.setProgress(512000, 1024000);
        idle();
        assertEquals("上传中 50 %", text(root, R.id.tv_uploading_progress));
        assertEquals(FileUtils.getFormatSize(512000) + "/" + FileUtils.getFormatSize(1024000), text(root, R.id.tv_uploading_bytes));
        // Not cancelable, so the left button is the way to close it.
        assertFalse(upload.isCancelable());
        root.findViewById(R.id.btn_left).performClick();
        assertFalse(showing());
    }

    /**
     * pairs alternates attribute id and string value, e.g. R.attr.ui_isPassword then "true", so it
     * must hold an even number of entries.
     */
    private static AttributeSet attrs(Object... pairs) {
        Robolectric.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < pairs.length; i += 2) {
            builder.addAttribute((Integer) pairs[i], (String) pairs[i + 1]);
        }
        return builder.build();
    }

    @Test
    public void widgetsWorkFromTheirXmlAttributes() {
        // ui_isPassword starts the field masked; the eye icon unmasks it and the caret stays at
        // the end of the six-character text.
        CustomEditText password = new CustomEditText(host, attrs(R.attr.ui_isPassword, "true"));
        EditText edit = password.findViewById(R.id.et_ce_edit);
        edit.setText("secret");
        assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
        password.findViewById(R.id.iv_ce_show_pw).performClick();
        assertFalse(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(6, edit.getSelectionStart());
        // The clear icon empties the text and then hides itself.
        password.findViewById(R.id.iv_ce_clear).performClick();
        assertEquals("", password.getText());
        assertEquals(View.GONE, password.findViewById(R.id.iv_ce_clear).getVisibility());
        // The limit applies to text set later: "longer" under a limit of 4 is kept as "long".
        password.setMaxLength(4);
        password.setText("longer");
        assertEquals("long", password.getText());

        CustomEditText code = new CustomEditText(host, attrs(R.attr.ui_isVerifyCode, "true"));
        TextView getCode = code.findViewById(R.id.tv_ce_verify_code);
        // The widget counts down only when its own click listener calls startTimer.
        code.setVerifyCodeOnClickListener(v -> code.startTimer());
        assertEquals("获取验证码", getCode.getText().toString());
        getCode.performClick();
        idle();
        // The first tick comes at once, so after one idle the label shows 60 seconds and the
        // button is disabled; 59 more seconds reach 1, and one more restores the label and
        // re-enables it.
        assertEquals("60秒", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("1秒", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // Title and summary come straight from the XML attributes, and the indicator arrow shows
        // by default.
        SettingItemView item = new SettingItemView(host, attrs(R.attr.ui_itemTitle, "关于", R.attr.ui_itemSummary, "v1.0"));
        assertEquals("关于", text(item, R.id.tv_setting_title));
        assertEquals("v1.0", text(item, R.id.tv_setting_summary));
        assertEquals(View.VISIBLE, item.findViewById(R.id.indicator).getVisibility());
        item.setHasNew(true);
        assertEquals(View.VISIBLE, item.findViewById(R.id.iv_icon_new).getVisibility());
        // ui_itemSwitch makes the row a switch whose taps alternate between open and close,
        // starting with open.
        SettingItemView toggle = new SettingItemView(host, attrs(R.attr.ui_itemSwitch, "true"));
        StringBuilder switched = new StringBuilder();
        toggle.setOnSwitchListener(new SettingItemView.OnSwitchListener() {
            @Override
            public void open() {
                switched.append("open ");
            }

            @Override
            public void close() {
                switched.append("close");
            }
        });
        toggle.findViewById(R.id.btn_switch).performClick();
        toggle.findViewById(R.id.btn_switch).performClick();
        assertEquals("open close", switched.toString());
        SettingItemView avatar = new SettingItemView(host, attrs(R.attr.ui_itemAvatar, "true"));
        assertEquals(View.VISIBLE, avatar.findViewById(R.id.iv_avatar).getVisibility());

        MultiStatusView status = new MultiStatusView(host);
        TextView content = new TextView(host);
        // The content child is added before the view joins the window; showLoading hides it and
        // dismissLoading shows it again.
        status.addView(content);
        host.setContentView(status);
        int[] retries = {0};
        status.setOnRetryClickListener(v -> retries[0]++);
        status.showLoading();
        assertEquals(View.GONE, content.getVisibility());
        status.dismissLoading();
        assertEquals(View.VISIBLE, content.getVisibility());
        status.showLoading();
        assertEquals(View.VISIBLE, status.findViewById(R.id.ui_loading_root).getVisibility());
        status.showEmpty();
        // The empty and error states each have their own retry view, and both reach the one
        // listener, so two taps count 2.
        status.findViewById(R.id.empty_retry_view).performClick();
        status.showError();
        status.findViewById(R.id.error_retry_view).performClick();
        assertEquals(2, retries[0]);
        status.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        // showContent hides the error state's retry view again.
        assertEquals(View.GONE, status.findViewById(R.id.error_retry_view).getVisibility());
        // Taking the view out of the window and putting it back must leave showLoading working.
        host.setContentView(new View(host));
        host.setContentView(status);
        status.showLoading();
        assertEquals(View.VISIBLE, status.findViewById(R.id.ui_loading_root).getVisibility());

        ProgressImageView spinner = new ProgressImageView(host);
        // start shows the view and runs its animated drawable; 100 ms of idling lets the animation
        // begin, and stop halts it and hides the view.
        spinner.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(((Animatable) spinner.getDrawable()).isRunning());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        spinner.stop();
        assertFalse(((Animatable) spinner.getDrawable()).isRunning());
        assertEquals(View.GONE, spinner.getVisibility());
    }

    private static View currentPage(ViewPager pager) {
        // The page on screen after a jump without smooth scrolling is the child whose left edge
        // equals the pager's scroll offset; throws when no child lines up.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page in view");
    }

    @Test
    public void imagePreviewPagesTogglesFullScreenAndReturnsDeletedIndices() {
        ArrayList<ImageInfo> images = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) {
            // Each image URL points at StubBackend, with the index.php/ part of its base URL
            // replaced by img/.
            images.add(new ImageInfo(StubBackend.baseUrl().replace("index.php/", "img/") + name + ".png"));
        }
        Intent intent = new Intent(host, ImagePreviewActivity.class)
                .putParcelableArrayListExtra(ImagePreviewActivity.EXTRA_IMAGE_LIST, images)
                .putExtra(ImagePreviewActivity.EXTRA_CURRENT_POSITION, 1)
                .putExtra(ImagePreviewActivity.EXTRA_PREVIEW_TYPE, ImagePreviewActivity.PREVIEW_TYPE_DELETE);
        // Opened at index 1 in delete mode, so the 1-based title reads 2/3.
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        ViewPager pager = preview.findViewById(R.id.preview_viewpager);
        assertEquals("2/3", text(preview.findViewById(android.R.id.content), R.id.tv_preview_title));
        pager.setCurrentItem(2, false);
        assertEquals("3/3", text(preview.findViewById(android.R.id.content), R.id.tv_preview_title));

        View photo = currentPage(pager).findViewById(R.id.preview_photoview);
        // Waits until the page's loading bar is gone, meaning the image has loaded, before tapping
        // the photo.
        StubBackend.await(() -> ((View) photo.getParent()).findViewById(R.id.loading_bar).getVisibility() == View.GONE);
        // Each single tap toggles the title bar, the first hiding it and the second showing it
        // again; one second of idling runs the tap's delayed handling before the check.
        for (int visibility : new int[]{View.GONE, View.VISIBLE}) {
            long now = SystemClock.uptimeMillis();
            float x = photo.getWidth() / 2f;
            float y = photo.getHeight() / 2f;
            photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(visibility, preview.findViewById(R.id.rl_preview_title).getVisibility());
        }

        // Starting at b (index 1) of a, b, c: the first delete removes b and shows c as 2/2, the
        // second removes c and leaves a as 1/1.
        pager.setCurrentItem(1, false);
        for (String expected : new String[]{"2/2", "1/1"}) {
            preview.findViewById(R.id.iv_preview_delete).performClick();
            idle();
            DLMDialog confirm = (DLMDialog) preview.getSupportFragmentManager().findFragmentByTag("tag_x_dialog");
            // Each delete first asks for confirmation in a DLMDialog under the shared tag, and its
            // right button confirms.
            assertEquals("将删除这张照片", text(confirm.getView(), R.id.tv_custom_dialog_message));
            confirm.getView().findViewById(R.id.btn_right).performClick();
            idle();
            assertEquals(expected, text(preview.findViewById(android.R.id.content), R.id.tv_preview_title));
        }
        // Back finishes with RESULT_OK and the original positions of the removed images, 1 for b
        // then 2 for c.
        preview.onBackPressed();
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertEquals(Arrays.asList(1, 2), shadowOf(preview).getResultIntent().getIntegerArrayListExtra(ImagePreviewActivity.EXTRA_DELETE_LIST));
    }

    /**
     * Holds a string and a ragged two-dimensional array, to check how XLog prints the fields of an
     * object.
     */
    static class Board {
        String name = "棋盘";
        int[][] cells = {{1, 2}, {3}};
    }

    @Test
    public void xlogDumpsNestedArraysReadably() {
        // Clearing keeps entries from earlier tests out of indexes 0 and 1.
        ShadowLog.clear();
        XLog.xobject(new int[][][]{{{1, 2}, {3}}, {{4}}});
        XLog.xobject(new Board());
        // Logs land under the calling class's simple name, and only the tail after the closing
        // bracket is compared: inner arrays are joined with a comma and a tab, and each element of
        // the outer array takes its own line, inside an object's field list too.
        assertTrue(ShadowLog.getLogsForTag("BaseUiJobsTest").get(0).msg.endsWith("] [[1,\t2],\t[3]]\n[[4]]\n"));
        assertTrue(ShadowLog.getLogsForTag("BaseUiJobsTest").get(1).msg.endsWith("] Board{name=棋盘, cells=[1,\t2]\n[3]\n}"));
    }
}
