/*
 * Hosts the account screen in the fragment returned by createFragment. onCreate only adjusts
 * window fitting and calls setNoBack, and the fragment's own back view finishes the activity.
 */
package com.nortavel.market.mine.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nortavel.market.views.BaseViewModelActivity;

public class MyAccountActivity extends BaseViewModelActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(0);
        setFitSystemWindow(true);
        setNoBack();
    }

    @Override
    protected Fragment createFragment() {
        return MyAccountFragment.newInstance();
    }
}
