// Stand-in for Umeng share's com.umeng.socialize.shareboard.SnsPlatform (SDK not served by any
// registry reached here). The app only receives it in ShareBoardlistener, so it has no members.
package com.umeng.socialize.shareboard;

/**
 * The share board entry that was tapped.
 */
public class SnsPlatform {
}
