/*
 * Hosts ResetPasswordFragment through createFragment and sets the screen title text for the
 * password-reset flow.
 */
package com.nortavel.market.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nortavel.market.views.BaseViewModelActivity;

public class ResetPasswordActivity extends BaseViewModelActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(0);
        setTitleText("忘记密码");
    }

    @Override
    protected Fragment createFragment() {
        return ResetPasswordFragment.newInstance();
    }
}
