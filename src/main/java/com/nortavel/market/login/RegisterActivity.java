/*
 * Registration screen with no back control. Its content is the fragment returned by
 * createFragment, a new RegisterFragment instance that the base activity hosts.
 */
package com.nortavel.market.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nortavel.market.views.BaseViewModelActivity;

public class RegisterActivity extends BaseViewModelActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(0);

        setNoBack();
    }

    @Override
    protected Fragment createFragment() {
        return RegisterFragment.newInstance();
    }
}
