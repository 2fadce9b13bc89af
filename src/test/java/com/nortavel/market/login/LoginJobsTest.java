/*
 * Drives LoginActivity, RegisterActivity and ResetPasswordActivity through Robolectric as a user
 * would, against the server StubBackend starts once for the class. Screens are built from the
 * intents that taps start, and answers go back through receiveResult, so login sees what register
 * and reset return. Most checks read the toast a tap produces through tap, which clears earlier
 * toasts first; dialogs are awaited through awaitDialog. An RxJava TestScheduler, installed as the
 * computation scheduler, drives the code button's countdown. The tests use distinct phone numbers,
 * so accounts on the shared server do not collide.
 */
package com.nortavel.market.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortavel.market.MyApplication;
import com.nortavel.market.R;
import com.nortavel.market.StubBackend;
import com.nortavel.market.db.model.UserDbModel;
import com.nortavel.market.events.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, register and reset password, driven as a user would against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Seven digits; each test appends four to make an 11-digit number, while "1234567" on its own
     * is rejected as badly formed.
     */
    private static final String PHONE = "1380011";

    /**
     * Counts the LoginEvent posts delivered while this test object is registered on the default
     * EventBus.
     */
    private int loginEvents;

    @BeforeClass
    public static void server() {
        StubBackend.start();
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        loginEvents++;
    }

    @Test
    public void loginStoresTheUserAndReturnsOk() {
        String phone = PHONE + "0001";
        // StubBackend.login sets up the account. The token and stored user are then cleared, so
        // the screen starts logged out.
        StubBackend.login(phone, "secret1");
        MyApplication.mToken = null;
        UserDbModel.clearUser();
        // Registering only after the screen opens means the count covers just the login this test
        // makes.
        LoginActivity login = open(new Intent().putExtra("launch", false).putExtra("need_back", true), LoginActivity.class);
        EventBus.getDefault().register(this);

        type(login, R.id.et_username, phone);
        // With only a username, the login button stays disabled, and tap asserts the button is
        // enabled before it clicks.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_password, "secret1");
        assertEquals("登录成功", tap(login, R.id.btn_login));
        EventBus.getDefault().unregister(this);

        // The login posts exactly one LoginEvent and finishes with RESULT_OK. The stored user has
        // the phone, and its token is the one in MyApplication.mToken.
        assertEquals(1, loginEvents);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(phone, UserDbModel.getUser().mobile);
        assertEquals(UserDbModel.getUser().token, MyApplication.mToken);
    }

    @Test
    public void loginChecksInputShowsAndClearsThePasswordAndGoesBack() {
        // The password is typed first so the blank username is the only check that fails; each
        // later check likewise has the other field filled.
        LoginActivity login = open(new Intent(), LoginActivity.class);
        EditText password = login.findViewById(R.id.et_password);
        type(login, R.id.et_password, "secret1");
        type(login, R.id.et_username, "  ");
        assertEquals("用户名不能为空", tap(login, R.id.btn_login));
        type(login, R.id.et_username, PHONE + "0009");
        type(login, R.id.et_password, "  ");
        assertEquals("密码不能为空", tap(login, R.id.btn_login));
        type(login, R.id.et_password, "secret1");
        // A well-formed but unregistered number gets the server's wrong-credentials toast.
        assertEquals("用户名或密码错误", tap(login, R.id.btn_login));

        ImageView eye = login.findViewById(R.id.iv_ce_show_pw);
        // The eye swaps the input type between visible and hidden password, and its icon with it;
        // the cursor is placed at 7, the end of "secret1".
        eye.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        assertEquals(R.drawable.ic_eye_open_normal, shadowOf(eye.getDrawable()).getCreatedFromResId());
        assertEquals(7, password.getSelectionStart());
        eye.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        assertEquals(R.drawable.ic_eye_close_normal, shadowOf(eye.getDrawable()).getCreatedFromResId());
        // Clearing empties the password, which disables the login button again.
        login.findViewById(R.id.iv_ce_clear).performClick();
        assertEquals("", password.getText().toString());
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());

        // Back finishes with RESULT_CANCELED, an activity's result when none is set.
        login.findViewById(R.id.iv_back).performClick();
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
    }

    @Test
    public void registerCountsDownThenReturnsThePhoneToLogin() {
        String phone = PHONE + "0002";
        LoginActivity login = open(new Intent(), LoginActivity.class);
        login.findViewById(R.id.tv_login_register).performClick();
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        RegisterActivity register = open(next.intent, RegisterActivity.class);
        TextView getCode = register.findViewById(R.id.tv_get_code);

        // With the TestScheduler in place of the computation scheduler, the countdown moves only
        // when the test triggers or advances it.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            type(register, R.id.et_phone, phone);
            String message = tap(register, R.id.tv_get_code);
            assertTrue(message, message.startsWith("验证码已发送"));
            // triggerActions runs the first tick at time zero: "60秒" shows with the button
            // disabled. Advancing 60 s ends the countdown and restores the button and its label.
            clock.triggerActions();
            StubBackend.await(() -> "60秒".contentEquals(getCode.getText()));
            assertFalse(getCode.isEnabled());
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            StubBackend.await(() -> getCode.isEnabled());
            assertEquals("发送验证码", getCode.getText().toString());

            // Only the toast's digits are typed, as the verification code.
            type(register, R.id.et_verify_code, message.replaceAll("\\D", ""));
            type(register, R.id.et_password, "secret2");
            register.findViewById(R.id.btn_confirm).performClick();
        } finally {
            // Resetting the handler in finally gives later code the default computation scheduler
            // even if a step throws.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
        // The success dialog's right button finishes the register screen; its result, fed back to
        // login, fills the username with the new phone.
        Dialog dialog = awaitDialog();
        assertEquals("注册成功", ((TextView) dialog.findViewById(R.id.tv_custom_dialog_title)).getText().toString());
        dialog.findViewById(R.id.btn_right).performClick();
        assertTrue(register.isFinishing());

        shadowOf(login).receiveResult(next.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals(phone, ((EditText) login.findViewById(R.id.et_username)).getText().toString());
    }

    @Test
    public void registerAndResetCheckTheirInput() {
        RegisterActivity register = open(new Intent(), RegisterActivity.class);
        // Checks come in this order: empty phone, bad format, empty code, empty password, then the
        // server's wrong-code answer for a number that never asked for one.
        assertEquals("手机号码不能为空", tap(register, R.id.tv_get_code));
        type(register, R.id.et_phone, "1234567");
        assertEquals("手机号码格式不正确", tap(register, R.id.tv_get_code));
        type(register, R.id.et_phone, PHONE + "0004");
        assertEquals("验证码不能为空", tap(register, R.id.btn_confirm));
        type(register, R.id.et_verify_code, "123456");
        assertEquals("密码不能为空", tap(register, R.id.btn_confirm));
        type(register, R.id.et_password, "secret4");
        assertEquals("验证码错误", tap(register, R.id.btn_confirm));
        // Once 0005 is registered, a code request for it is refused.
        StubBackend.login(PHONE + "0005", "secret5");
        type(register, R.id.et_phone, PHONE + "0005");
        assertEquals("该手机号已注册", tap(register, R.id.tv_get_code));

        ResetPasswordActivity reset = open(new Intent(), ResetPasswordActivity.class);
        type(reset, R.id.et_phone, PHONE + "0005");
        type(reset, R.id.et_verify_code, "123456");
        type(reset, R.id.et_password, "12345");
        // Five characters breaks the 6 to 12 length rule.
        assertEquals("请输入6-12位的密码", tap(reset, R.id.btn_confirm));
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() {
        String phone = PHONE + "0003";
        // The account starts with oldpass1; the login screen's forgot-password button starts reset
        // for a result.
        StubBackend.login(phone, "oldpass1");
        LoginActivity login = open(new Intent(), LoginActivity.class);
        login.findViewById(R.id.btn_find_pwd).performClick();
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        ResetPasswordActivity reset = open(next.intent, ResetPasswordActivity.class);

        type(reset, R.id.et_phone, phone);
        // The code button's countdown runs on a clock that stands still, so it outlives no test.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        // As in registration, the code is taken from the toast's digits.
        String message = tap(reset, R.id.tv_get_code);
        type(reset, R.id.et_verify_code, message.replaceAll("\\D", ""));
        type(reset, R.id.et_password, "newpass1");
        reset.findViewById(R.id.btn_confirm).performClick();
        // Running pending fragment transactions shows the progress dialog, so its text can be read
        // while the request is still out.
        reset.getSupportFragmentManager().executePendingTransactions();
        assertEquals("设定密码中...", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_pd_message)).getText().toString());
        Dialog dialog = awaitDialog();
        assertEquals("密码重置成功", ((TextView) dialog.findViewById(R.id.tv_custom_dialog_message)).getText().toString());
        // Confirming the success dialog finishes reset, and its result makes login toast that the
        // password was reset.
        dialog.findViewById(R.id.btn_right).performClick();
        assertTrue(reset.isFinishing());

        shadowOf(login).receiveResult(next.intent, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        assertEquals("密码已重置，请重新登录", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, "oldpass1");
        // Afterwards the old password is refused and only the new one logs in.
        assertEquals("用户名或密码错误", tap(login, R.id.btn_login));
        type(login, R.id.et_password, "newpass1");
        assertEquals("登录成功", tap(login, R.id.btn_login));
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // setup takes the screen through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps a view the user can tap and returns the toast that follows. */
    private static String tap(Activity screen, int id) {
        // performClick fires the listener even on a disabled view, so the assert keeps taps to
        // what a user could press. Resetting the toasts makes the wait below end only on a toast
        // from this tap.
        assertTrue(screen.findViewById(id).isEnabled());
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        StubBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static Dialog awaitDialog() {
        // Only a showing dialog that has btn_right ends the wait; a showing dialog without that
        // button does not.
        StubBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_right) != null);
        return ShadowDialog.getLatestDialog();
    }
}
