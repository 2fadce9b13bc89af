// Stand-in for Umeng share's com.umeng.socialize.ShareAction (SDK not served by any registry
// reached here). open() shows a plain share board listing the display list and hands the chosen
// platform to the board listener. share() opens no platform app: like the SDK on a device without
// that app, it reports an error for the platform to the share listener.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA[] mDisplayList;
    private ShareBoardlistener mBoardListener;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    /**
     * The platforms the share board offers, in this order.
     */
    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    /**
     * Nothing is sent anywhere, so the media and text are not kept.
     */
    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Shows the share board; a tapped platform goes to the board listener.
     */
    public void open() {
        String[] names = new String[mDisplayList.length];
        for (int i = 0; i < mDisplayList.length; i++) {
            names[i] = getPlatformName(mDisplayList[i]);
        }
        new AlertDialog.Builder(mActivity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mBoardListener.onclick(new SnsPlatform(), mDisplayList[which]);
                    }
                })
                .show();
    }

    /**
     * No platform app is reachable from this stand-in, so the share listener gets the error a
     * device without the platform's app gets.
     */
    public void share() {
        mListener.onError(mPlatform, new Throwable(mPlatform + ": app not installed"));
    }

    private static String getPlatformName(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "朋友圈";
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            case SINA:
                return "微博";
            default:
                return platform.name();
        }
    }
}
