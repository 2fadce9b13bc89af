// Stand-in for the Tencent X5 com.tencent.smtt.sdk.WebView (SDK not served by any registry reached
// here). Like the X5 view it is a FrameLayout; the page is loaded by the platform
// android.webkit.WebView it holds, and that WebView's callbacks are passed on to the X5-typed
// clients with this view as their WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

public class WebView extends FrameLayout {

    private final android.webkit.WebView mWebView;
    private final WebSettings mWebSettings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new android.webkit.WebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mWebSettings = new WebSettings(mWebView.getSettings());
    }

    public void setWebViewClient(final WebViewClient client) {
        mWebView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            // From API 23 on, this is the only error callback the platform calls once it is
            // overridden.
            @Override
            public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                        android.webkit.WebResourceError error) {
                client.onReceivedError(WebView.this, new WebResourceRequest() {
                }, new WebResourceError() {
                });
            }

            // Before API 23 only this form is called.
            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                client.onReceivedError(WebView.this, new WebResourceRequest() {
                }, new WebResourceError() {
                });
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        mWebView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(WebView.this, title);
            }
        });
    }

    public WebSettings getSettings() {
        return mWebSettings;
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void stopLoading() {
        mWebView.stopLoading();
    }

    public void clearHistory() {
        mWebView.clearHistory();
    }

    public void destroy() {
        mWebView.destroy();
    }
}
