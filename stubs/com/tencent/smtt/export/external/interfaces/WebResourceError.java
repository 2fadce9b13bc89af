// Stand-in for the Tencent X5 com.tencent.smtt.export.external.interfaces.WebResourceError
// (SDK not served by any registry reached here). The app only passes it on, so it has no members.
package com.tencent.smtt.export.external.interfaces;

/**
 * The error of a failed load, as WebViewClient.onReceivedError receives it.
 */
public interface WebResourceError {
}
