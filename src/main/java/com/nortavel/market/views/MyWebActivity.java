package com.nortavel.market.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.elledor.baseui.BaseWebActivity;

/**
 * The app's web screen: BaseWebActivity with the title bar's share button on or off.
 */
public class MyWebActivity extends BaseWebActivity {

    private static final String EXTRA_CAN_SHARE = "extra_can_share";

    private boolean mCanShare;

    /**
     * Opens the page with sharing on.
     */
    public static void start(Context context, String url, String title) {
        start(context, url, title, true);
    }

    public static void start(Context context, String url, String title, boolean canShare) {
        Intent intent = new Intent(context, MyWebActivity.class);
        intent.putExtra(DLM_EXTRA_URL, url);
        intent.putExtra(DLM_EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CAN_SHARE, canShare);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, which builds the title bar and asks canShare.
        mCanShare = getIntent().getBooleanExtra(EXTRA_CAN_SHARE, true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean canShare() {
        return mCanShare;
    }

    @Override
    protected String getShareTitle() {
        return mTitle;
    }
}
