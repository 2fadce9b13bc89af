// Stand-in for the Tencent X5 com.tencent.smtt.sdk.WebChromeClient (SDK not served by any registry
// reached here). com.tencent.smtt.sdk.WebView calls it from the platform WebChromeClient.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onReceivedTitle(WebView view, String title) {
    }
}
