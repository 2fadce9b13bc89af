// Stand-in for the Tencent X5 com.tencent.smtt.export.external.interfaces.WebResourceRequest
// (SDK not served by any registry reached here). The app only passes it on, so it has no members.
package com.tencent.smtt.export.external.interfaces;

/**
 * The request whose load failed, as WebViewClient.onReceivedError receives it.
 */
public interface WebResourceRequest {
}
