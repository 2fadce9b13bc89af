// Stand-in for the Tencent X5 com.tencent.smtt.sdk.WebViewClient (SDK not served by any registry
// reached here). com.tencent.smtt.sdk.WebView calls these from the platform WebView's callbacks.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

public class WebViewClient {

    /**
     * Return true to keep the WebView from loading the url itself.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    public void onPageFinished(WebView view, String url) {
    }
}
