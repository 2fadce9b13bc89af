/*
 * Wraps every subclass screen in one base layout that holds a title bar, a status view and a
 * fragment container, and sets up the status bar for the running API level. Both setContentView
 * overloads inflate that base layout first. They then put the caller's content into
 * fragmentContainer as a view, a fragment from createFragment or an inflated layout, and then call
 * initView to bind the title-bar and status views. The title, menu and status methods therefore
 * work only after setContentView. The share methods store a listener in mShareListener, which
 * onResume, onActivityResult and onDestroy later check and use.
 */
package com.elledor.baseui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elledor.baselib.utils.DensityUtil;
import com.elledor.baseui.social.ShareManager;
import com.elledor.baseui.social.ShareSimpleListener;
import com.elledor.baseui.widgets.IMultiStatus;
import com.elledor.baseui.widgets.MultiStatusView;

import java.io.File;

/**
 * 带Title的基类
 */
public class BaseTitleActivity extends BaseActivity implements IMultiStatus {

    /**
     * Each of these views is null until initView runs from setContentView, so any title-bar call
     * made before that throws a NullPointerException.
     */
    private View mTitleBarView;
    private ImageView mBackView;
    private TextView mTitleView;
    private View mRightMenuView;
    private View mRightMenuView2;
    private ImageView mRightImageMenuView;
    private TextView mRightTextMenuView;

    private MultiStatusView mStatusView;
    /**
     * Only the share methods set this, so a non-null value means a share was started. That gates
     * dismissing the dialog on resume, forwarding activity results, and releasing the listener on
     * destroy.
     */
    private ShareSimpleListener mShareListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This stays null on screens that never share, so nothing happens here for them.
        if (mShareListener != null) {
            mShareListener.dismissDialog();
        }
    }

    /**
     * 设置主题是否应用全屏模式
     *
     * @param fullscreen 是否全屏
     */
    protected void setFitSystemWindow(boolean fullscreen) {
        // Below Lollipop the method returns without changing the window or the content padding.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        // On Marshmallow and later, fullscreen makes the status bar translucent with dark icons
        // and removes the top padding, so content draws under the bar. Otherwise the bar turns
        // white with dark icons and the content is pushed down by the bar's height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (fullscreen) {
                setStatusBarTranslucent();
                StatusBarCompat.setLightStatusBar(getWindow(), true);
                ViewGroup baseContentView = getWindow().findViewById(android.R.id.content);
                baseContentView.setPadding(0, 0, 0, 0);
            } else {
                StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);

                int paddingTop = DensityUtil.getStatusBarHeight(getResources());
                ViewGroup baseContentView = getWindow().findViewById(android.R.id.content);
                baseContentView.setPadding(0, paddingTop, 0, 0);
            }
            return;
        }

        // From Lollipop up to Marshmallow only the padding changes. For example, if
        // getStatusBarHeight returns 72 pixels and fullscreen is false, the content starts 72
        // pixels down, and it starts at 0 when fullscreen is true.
        int paddingTop = fullscreen ? 0 : DensityUtil.getStatusBarHeight(getResources());

        ViewGroup baseContentView = getWindow().findViewById(android.R.id.content);
        baseContentView.setPadding(0, paddingTop, 0, 0);
    }

    @Override
    public void setContentView(View view) {
        // The base layout becomes the window content, and the caller's view is nested inside
        // fragmentContainer. A null view leaves the container empty.
        super.setContentView(getLayoutInflater().inflate(R.layout.ui_activity_base, null));
        if (view != null) {
            ViewGroup baseContentView = findViewById(R.id.fragmentContainer);
            baseContentView.addView(view);
        }

        // 设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {// 5.0 - 6.0 ，设置透明状态栏，通过内容顶部留白避开状态栏
            // The translucent flag lets content draw under the status bar. The padding below
            // cancels that unless transparent() returns true, in which case content starts at the
            // very top of the window.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (!transparent()) {
                int paddingTop = DensityUtil.getStatusBarHeight(getResources());
                ViewGroup baseContentView = getWindow().findViewById(android.R.id.content);
                baseContentView.setPadding(0, paddingTop, 0, 0);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0 以上，白色状态栏，深色图标
            StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        }

        // This must run after the base layout is inflated because it looks up views inside it. It
        // also resets the screen so the back button shows and the title bar is hidden.
        initView();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The layoutResID argument is used only when getFragment returns null.
        super.setContentView(R.layout.ui_activity_base);

        // A fragment takes precedence over the layout. If there is no fragment and layoutResID is
        // 0, the container stays empty.
        Fragment fragment = getFragment();
        if (fragment != null) {
            // commit() only schedules the transaction, so the fragment's views are not attached
            // yet when this method returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, fragment)
                    .commit();
        } else if (layoutResID != 0) {
            ViewGroup baseContentView = findViewById(R.id.fragmentContainer);
            getLayoutInflater().inflate(layoutResID, baseContentView);
        }

        // 设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {// 5.0 - 6.0 ，设置透明状态栏，通过内容顶部留白避开状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (!transparent()) {
                int paddingTop = DensityUtil.getStatusBarHeight(getResources());
                ViewGroup baseContentView = getWindow().findViewById(android.R.id.content);
                baseContentView.setPadding(0, paddingTop, 0, 0);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0 以上，白色状态栏，深色图标
            StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        }

        initView();
    }

    /**
     * Both right-hand menus start hidden, and the status view's retry click goes to onReload.
     * Because setNoTitle runs last, a screen that wants a title must call setTitleText or
     * showTitle after setContentView.
     */
    private void initView() {
        mTitleBarView = findViewById(R.id.group_titlebar);
        mBackView = findViewById(R.id.iv_title_back);
        mTitleView = findViewById(R.id.tv_title);

        mRightMenuView = findViewById(R.id.fl_title_menu_1);
        mRightTextMenuView = findViewById(R.id.tv_title_menu1);
        mRightImageMenuView = findViewById(R.id.iv_title_menu1);
        mRightMenuView.setVisibility(View.GONE);

        mRightMenuView2 = findViewById(R.id.fl_title_menu_2);
        mRightMenuView2.setVisibility(View.GONE);

        mStatusView = findViewById(R.id.base_status_view);

        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReload();
            }
        });

        setBack(true);
        setNoTitle();
    }

    /**
     * A fragment already in the container, such as one the FragmentManager restored after the
     * activity was recreated, is reused before createFragment is asked for a new one.
     */
    private Fragment getFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragmentContainer);
        if (fragment == null) {
            fragment = createFragment();
        }
        return fragment;
    }

    /**
     * Subclasses return a non-null fragment here to host it in place of a layout.
     */
    protected Fragment createFragment() {
        return null;
    }

    protected void getData() {
    }

    /**
     * 进行Fragment的切换
     *
     * @param fragment Fragment
     */
    protected void replaceFragment(Fragment fragment) {
        // replace removes whatever fragment the container holds, and since nothing is added to the
        // back stack, pressing back does not return to the previous fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commit();
    }

    /************************************************************************************
     * 设置头部标题
     *************************************************************************************/

    public void setTitleText(String title) {
        // Setting the text also shows the bar, which undoes the setNoTitle call made in initView.
        mTitleBarView.setVisibility(View.VISIBLE);
        mTitleView.setText(title);
    }

    public void setTitleText(@StringRes int title) {
        setTitleText(getString(title));
    }

    /************************************************************************************
     * 设置左边按钮图片
     *************************************************************************************/


    /**
     * 更换标题栏左侧按钮的图片，listener 为空时点击关闭页面
     */
    protected void setTitleBarLeft(@DrawableRes int icon, View.OnClickListener listener) {
        mBackView.setImageResource(icon);
        // With a null listener the button closes the activity, which is the default that setBack
        // and setBackRes install.
        if (listener == null) {
            mBackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            mBackView.setOnClickListener(listener);
        }
    }

    protected void setTitleBarBackground(int res) {
        mTitleBarView.setBackgroundResource(res);
    }

    /**
     * 设置后退
     *
     * @param hasBack true(显示后退按钮) ｜ false(不显示)
     */
    protected void setBack(boolean hasBack) {
        // true shows the button with the default selector and a finish-on-click handler, while
        // false hides it and clears its image.
        if (hasBack) {
            mBackView.setVisibility(View.VISIBLE);
            setTitleBarLeft(R.drawable.ic_back_light_selector, null);
        } else {
            setNoBack();
        }
    }

    /**
     * @param icon 返回按钮图片
     */
    protected void setBackRes(@DrawableRes int icon) {
        // Only the image and the click handler change here and visibility is left alone, so after
        // setNoBack the button stays hidden.
        setTitleBarLeft(icon, null);
    }

    /************************************************************************************
     * TitleBar 右边菜单
     *************************************************************************************/

    /**
     * TitleBar 右边菜单（文本）
     *
     * @param text     文本
     * @param listener 点击事件
     */
    protected void setTitleBarRight(String text, View.OnClickListener listener) {
        // The image view's visibility is left as it was, so calling both overloads shows text and
        // icon together. The listener goes on the container, not on the text view.
        mRightMenuView.setVisibility(View.VISIBLE);

        mRightTextMenuView.setText(text);
        mRightTextMenuView.setVisibility(View.VISIBLE);

        mRightMenuView.setOnClickListener(listener);
    }

    protected void setTitleBarRight(@DrawableRes int icon, View.OnClickListener listener) {
        mRightMenuView.setVisibility(View.VISIBLE);
        mRightImageMenuView.setImageResource(icon);
        mRightImageMenuView.setVisibility(View.VISIBLE);

        mRightMenuView.setOnClickListener(listener);
    }

    protected void setTitleBarRight2(String text, View.OnClickListener listener) {
        mRightMenuView2.setVisibility(View.VISIBLE);

        // The second menu's inner views are looked up on each call rather than kept in fields.
        TextView textView = findViewById(R.id.tv_title_menu2);
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);

        mRightMenuView2.setOnClickListener(listener);
    }

    protected void setTitleBarRight2(@DrawableRes int icon, View.OnClickListener listener) {
        mRightMenuView2.setVisibility(View.VISIBLE);
        ImageView imageView = findViewById(R.id.iv_title_menu2);
        imageView.setImageResource(icon);
        imageView.setVisibility(View.VISIBLE);

        mRightMenuView2.setOnClickListener(listener);
    }

    /**
     * 不显示标题
     */
    protected void setNoTitle() {
        mTitleBarView.setVisibility(View.GONE);
    }

    protected void showTitle() {
        mTitleBarView.setVisibility(View.VISIBLE);
    }

    protected void setNoBack() {
        mBackView.setVisibility(View.GONE);
        // Resource id 0 clears the image.
        mBackView.setImageResource(0);
    }

    protected void setMenuEnable(boolean isEnable) {
        // This enables or disables the container that holds the click listener, and a disabled
        // view does not deliver clicks.
        mRightMenuView.setEnabled(isEnable);
    }

    protected void setMenu2Enable(boolean isEnable) {
        mRightMenuView2.setEnabled(isEnable);
    }

    protected void setMenuText(String text) {
        // This changes only the text and does not make the menu visible.
        mRightTextMenuView.setText(text);
    }

    /************************************************************************************
     * UI 状态
     *************************************************************************************/

    @Override
    public void showEmpty() {
        // Each status method delegates to the MultiStatusView bound in initView.
        mStatusView.showEmpty();
    }

    @Override
    public void showEmpty(String desc) {
        mStatusView.showEmpty(desc);
    }

    @Override
    public void showEmpty(int strId) {
        mStatusView.showEmpty(strId);
    }

    @Override
    public void showContent() {
        mStatusView.showContent();
    }

    @Override
    public void showLoadFail() {
        // A load failure is shown through showNoNetwork using the error layout.
        mStatusView.showNoNetwork(R.layout.ui_status_error_view);
    }

    @Override
    public void showLoading() {
        mStatusView.showLoading();
    }

    @Override
    public void dismissLoading() {
        mStatusView.dismissLoading();
    }

    /**
     * 点击重新加载
     */
    @Override
    public void onReload() {
        // The default retry just shows the content, and subclasses override it to load again, as
        // BaseWebActivity does.
        showContent();
    }

    /************************************************************************************
     * 分享设置
     *************************************************************************************/
    protected ShareSimpleListener getShareListener() {
        return null;
    }

    /**
     * @param filePath 分享文件
     * @param title    标题
     */
    protected void openShare(File filePath, String title) {
        // A subclass can supply its own listener through getShareListener, and otherwise a default
        // one tied to this activity is used. Each share call replaces the stored listener.
        mShareListener = getShareListener();
        if (mShareListener == null) {
            mShareListener = new ShareSimpleListener(this);
        }
        ShareManager
                .openShare(this, filePath, title)
                .setCallback(mShareListener)
                .open();
    }

    /**
     * @param webUrl      分享地址
     * @param title       标题
     * @param description 描述
     * @param icon        图标
     */
    protected void openShare(String webUrl, String title, String description, int icon) {
        mShareListener = getShareListener();
        if (mShareListener == null) {
            mShareListener = new ShareSimpleListener(this);
        }
        ShareManager
                .openShare(this, webUrl, icon, title, description)
                .setCallback(mShareListener)
                .open();
    }

    /**
     * @param webUrl      分享地址
     * @param title       标题
     * @param description 描述
     * @param icon        图标
     */
    protected void openShare(String webUrl, String title, String description, String icon) {
        mShareListener = getShareListener();
        if (mShareListener == null) {
            mShareListener = new ShareSimpleListener(this);
        }
        ShareManager
                .openShare(this, webUrl, icon, title, description)
                .setCallback(mShareListener)
                .open();
    }

    /**
     * @param webUrl      分享地址
     * @param title       标题
     * @param description 描述
     * @param icon        图标
     */
    protected void startShare(String webUrl, String title, String description, int icon, SHARE_MEDIA platform) {
        mShareListener = getShareListener();
        if (mShareListener == null) {
            mShareListener = new ShareSimpleListener(this);
        }
        // Unlike openShare, this sets the target platform and ends with share() instead of open().
        ShareManager
                .openShare(this, webUrl, icon, title, description)
                .setPlatform(platform)
                .setCallback(mShareListener)
                .share();
    }

    /**
     * @param webUrl      分享地址
     * @param title       标题
     * @param description 描述
     * @param icon        图标
     */
    protected void startShare(String webUrl, String title, String description, String icon, SHARE_MEDIA platform) {
        mShareListener = getShareListener();
        if (mShareListener == null) {
            mShareListener = new ShareSimpleListener(this);
        }
        ShareManager
                .openShare(this, webUrl, icon, title, description)
                .setPlatform(platform)
                .setCallback(mShareListener)
                .share();
    }

    /**
     * No listener is created here, so the callback is whatever mShareListener holds, which is null
     * if no share method has run yet.
     */
    protected ShareAction getShareAction(String webUrl, String title, String description, String icon) {
        return ShareManager.openShare(this, webUrl, icon, title, description).setCallback(mShareListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach UMShareAPI only after a share has been started in this activity.
        if (mShareListener != null) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is released and cleared, while UMShareAPI is released whether or not a
        // share happened.
        if (mShareListener != null) {
            mShareListener.release();
            mShareListener = null;
        }
        UMShareAPI.get(this).release();
    }

    /**
     * This is read only from Lollipop up to Marshmallow in setContentView, where true skips the
     * top padding.
     */
    protected boolean transparent() {
        return false;
    }
}
