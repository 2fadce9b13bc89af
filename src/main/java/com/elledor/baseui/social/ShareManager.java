/*
 * Builds a share-SDK ShareAction for a web link or for an image with text, limits it to the
 * NORMAL_LIST targets, and returns it without opening it. The share board callback of each action
 * sends the picked target to onShareItemClick. That method checks through AppUtils that the
 * matching client app is installed and only then sets the platform and shares. Otherwise it shows
 * a toast asking the user to install that app. The two link overloads differ only in whether the
 * thumbnail comes from a drawable resource or from an image URL.
 */
package com.elledor.baseui.social;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.miroto.xlog.XLog;
import com.elledor.baselib.utils.AppUtils;
import com.elledor.baselib.utils.ToastUtil;

import java.io.File;

/**
 * 分享帮助类
 */
public class ShareManager {

    /**
     * The display list of every action built here; each entry has a matching branch in
     * onShareItemClick and isInstall, so a target added without a branch does nothing when tapped.
     */
    public static final SHARE_MEDIA[] NORMAL_LIST = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
            SHARE_MEDIA.SINA
    };

    /**
     * 分享一个链接
     *
     * @param activity    上下文Activity
     * @param url         链接地址
     * @param imageResId  缩略图图标资源id
     * @param title       分享标题
     * @param description 描述
     */
    public static ShareAction openShare(final Activity activity, final String url, int imageResId, String title, String description) {
        XLog.d("shareUrl:%s", url);
        // The thumbnail is built from a drawable resource id; everything after this follows the
        // same path as the image URL overload.
        UMImage thumb = new UMImage(activity.getApplicationContext(), imageResId);
        return createShareAction(activity, thumb, url, title, description, NORMAL_LIST);
    }

    /**
     * 分享一个链接
     *
     * @param activity    上下文Activity
     * @param url         链接地址
     * @param imageUrl    缩略图URL
     * @param title       分享标题
     * @param description 描述
     */
    public static ShareAction openShare(final Activity activity, final String url, String imageUrl, String title, String description) {
        XLog.d("shareUrl:%s", url);
        UMImage thumb = new UMImage(activity.getApplicationContext(), imageUrl);
        return createShareAction(activity, thumb, url, title, description, NORMAL_LIST);
    }

    /**
     * 打开分享
     *
     * @param activity 上下文Activity
     * @param shareImg shareImg
     * @param content  content
     */
    public static ShareAction openShare(final Activity activity, File shareImg, String content) {
        // Here the image itself is the shared media and content is sent as text, instead of a web
        // media object.
        UMImage image = new UMImage(activity, shareImg);
        return createShareAction(activity, image, content, NORMAL_LIST);
    }

    /**
     * Packs url, title, description and thumbnail into one web media object, which is the only
     * media the returned action carries.
     */
    private static ShareAction createShareAction(final Activity activity,
                                                 UMImage thumb,
                                                 final String url,
                                                 String title,
                                                 String description,
                                                 SHARE_MEDIA[] displayLists) {

        final UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        umWeb.setThumb(thumb);
        umWeb.setDescription(description);

        final ShareAction shareAction = new ShareAction(activity);
        shareAction.setDisplayList(displayLists);
        shareAction.withMedia(umWeb);
        // The callback holds a final reference to the action it belongs to, so a tap can set that
        // action's platform and share it.
        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

                // The application context is used for the install check and the toast, not the
                // activity.
                onShareItemClick(activity.getApplicationContext(), shareAction, share_media);
            }
        });
        return shareAction;
    }

    /**
     * Text plus image media with no web link; the board callback is wired the same way as in the
     * link variant.
     */
    private static ShareAction createShareAction(final Activity activity,
                                                 UMImage thumb,
                                                 String shareContent,
                                                 SHARE_MEDIA[] displayLists) {
        final ShareAction shareAction = new ShareAction(activity);
        shareAction.setDisplayList(displayLists);
        shareAction.withText(shareContent);
        shareAction.withMedia(thumb);
        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                onShareItemClick(activity.getApplicationContext(), shareAction, share_media);
            }
        });
        return shareAction;
    }

    /**
     * Targets outside the three handled groups are ignored, with no share and no toast.
     */
    public static void onShareItemClick(Context context, ShareAction shareAction, SHARE_MEDIA shareMedia) {
        if (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            XLog.d("click weixin or circle share");
            // Sharing starts only if the client app is installed; otherwise the user gets a toast
            // and the action is left without a platform.
            if (isInstall(context,shareMedia)) {
                shareAction.setPlatform(shareMedia);
                shareAction.share();
            } else {
                ToastUtil.showToast(context, "请安装微信");
            }
        } else if (shareMedia == SHARE_MEDIA.QQ || shareMedia == SHARE_MEDIA.QZONE) {
            XLog.d("click qq or qzone share");
            if (isInstall(context,shareMedia)) {
                shareAction.setPlatform(shareMedia);
                shareAction.share();
            } else {
                ToastUtil.showToast(context, "请安装手机QQ");
            }
        } else if (shareMedia == SHARE_MEDIA.SINA) {
            XLog.d("click weibo share");
            if (isInstall(context,shareMedia)) {
                shareAction.setPlatform(shareMedia);
                shareAction.share();
            } else {
                ToastUtil.showToast(context, "请安装微博");
            }
        }
    }

    /**
     * Maps each target group to its install check; any other target reports false.
     */
    private static boolean isInstall(Context context, SHARE_MEDIA media){
        if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return AppUtils.isWeiXinInstalled(context);

        } else if (media == SHARE_MEDIA.QQ || media == SHARE_MEDIA.QZONE) {
          return AppUtils.isQQInstalled(context);
        } else if (media == SHARE_MEDIA.SINA) {
            return AppUtils.isWeiBoInstalled(context);
        }
        return false;
    }
}
