/*
 * Shows a web page inside the title-bar screen. The URL comes from the intent extra, or from
 * getUrl() if the extra is empty, and anything that is not http(s) shows a non-cancelable dialog
 * whose button backs out without building the page. Otherwise setContentView builds the web
 * layout, sets the title, configures and loads the WebView, and adds a share menu when canShare()
 * is true. The loading state set before the load is cleared by the client's onPageFinished or
 * onReceivedError. When no title was given, the page's own title fills the bar.
 */
package com.elledor.baseui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.elledor.baseui.dialog.DLMDialog;

public class BaseWebActivity extends BaseTitleActivity {

    public static final String DLM_EXTRA_TITLE = "extra_title";
    public static final String DLM_EXTRA_URL = "extra_url";
    protected static final String OBJECT_NAME = "WebViewJavascriptBridge";

    protected WebView mWebView;

    protected String mTitle;
    protected String mUrl;

    private FrameLayout mBottomLayoutView;

    public static void start(Context context, String url) {
        // An empty title lets onReceivedTitle fill the bar from the page later.
        start(context, url, "");
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.putExtra(DLM_EXTRA_URL, url);
        intent.putExtra(DLM_EXTRA_TITLE, title);
        // This always launches BaseWebActivity itself, not a subclass.
        intent.setClass(context, BaseWebActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            mUrl = intent.getStringExtra(DLM_EXTRA_URL);
            mTitle = intent.getStringExtra(DLM_EXTRA_TITLE);
        }
        // The extra takes priority. getUrl returns mUrl by default, so this fallback only matters
        // when a subclass overrides it.
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = getUrl();
        }
        boolean isHttpUrl = TextUtils.isEmpty(mUrl) ? false : (mUrl.startsWith("http://") || mUrl.startsWith("https://"));
        if (TextUtils.isEmpty(mUrl) || !isHttpUrl) {
            DLMDialog.with(this).setMessage("不支持打开该网页")
                    .setCancelable(false)
                    .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseWebActivity.this.onBackPressed();
                        }
                    }).build().show(this);
        } else {
            // The override below ignores this argument and always uses the web layout.
            setContentView(getContentResourceId());
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The base setContentView inflates the title layout and nests ui_activity_base_web in its
        // container, unless createFragment returns a fragment. Only after that do the title bar
        // and web views exist.
        super.setContentView(R.layout.ui_activity_base_web);

        setTitleText(mTitle);

        // This private initView is separate from the one in BaseTitleActivity, and it runs after
        // that one has bound the title bar.
        initView();

        if (canShare()) {
            setTitleBarRight(R.drawable.ic_action_share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareClick();
                }
            });
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        mWebView = findViewById(R.id.webview_base);
        mWebView.setWebViewClient(getWebViewClient());
        mWebView.setWebChromeClient(mWebChromeClient);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // This replaces the whole user-agent string with the literal "phone".
        webSettings.setUserAgentString("phone");
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        TextView pageHintError = findViewById(R.id.tv_page_not_found);
        mBottomLayoutView = findViewById(R.id.fl_web_base_bottom);

        // The loading state is cleared only by the web client's callbacks or by the empty-URL
        // branch below.
        showLoading();

        // getUrl() is read again here so an override takes effect, whereas onReload reloads mUrl.
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            dismissLoading();
            pageHintError.setVisibility(View.VISIBLE);
        } else {
            pageHintError.setVisibility(View.GONE);
            mWebView.loadUrl(url);
        }
        // Subclasses attach JavaScript interfaces here. It runs after loadUrl has been called.
        addJavaInterface();
    }

    protected void addJavaInterface() {

    }

    /**
     * The bottom area appears only once a view is added, and it needs setContentView to have run
     * first.
     */
    protected void addBottomView(View bottomView) {
        mBottomLayoutView.setVisibility(View.VISIBLE);
        mBottomLayoutView.addView(bottomView);
    }

    public void onShareClick() {
        String icon = getShareIcon();
        // A string icon wins, and a null one falls back to the resource id, which defaults to 0.
        if (icon == null) {
            int iconId = getShareIconResId();
            openShare(getShareUrl(), getShareTitle(), getShareContent(), iconId);
        } else {
            openShare(getShareUrl(), getShareTitle(), getShareContent(), icon);
        }
    }

    protected boolean canShare() {
        return false;
    }

    protected void setTextZoom(int zoom) {
        // mWebView is set only when the page layout was built, so it stays null when the URL was
        // rejected.
        if (mWebView != null) {
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setTextZoom(zoom);
        }
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // The page title is used only when none was supplied. Once set, mTitle is no longer
            // empty, so later titles are ignored.
            if (TextUtils.isEmpty(mTitle)) {
                mTitle = title;
                setTitleText(mTitle);
            }
        }
    };

    protected int getContentResourceId() {
        return 0;
    }


    protected void setTitle(String title) {
        // Storing the title in mTitle also stops onReceivedTitle from replacing it.
        mTitle = title;
        setTitleText(mTitle);
    }

    protected String getShareContent() {
        return "";
    }

    protected String getShareIcon() {
        return null;
    }

    protected int getShareIconResId() {
        return 0;
    }

    protected String getShareTitle() {
        return "";
    }

    protected String getUrl() {
        return mUrl;
    }

    protected WebViewClient getWebViewClient() {
        return new MyWebClient();
    }

    @Override
    public void onReload() {
        // The base class shows the content first, then the loading state is shown again before
        // mUrl reloads.
        super.onReload();
        showLoading();

        // 重新加载
        mWebView.loadUrl(mUrl);
    }

    protected void overrideUrl(String url) {

    }

    protected String getShareUrl() {
        return mUrl;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        // mWebView is null when the URL was rejected. Otherwise the page is stopped, JavaScript is
        // turned off and history cleared before destroy().
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    private class MyWebClient extends WebViewClient {

        private boolean hasError = false;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http(s) links load in this same WebView and are then reported to overrideUrl. Other
            // schemes are swallowed by returning true, and nothing loads for them.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                overrideUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // An error clears the loading state like a finished page does, so no retry view is
            // offered here.
            showContent();
            hasError = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            showContent();
        }
    }

}
