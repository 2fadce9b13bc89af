// Stand-in for Umeng share's com.umeng.socialize.utils.ShareBoardlistener (SDK not served by any
// registry reached here).
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * Receives the platform chosen on the share board opened by ShareAction.open().
 */
public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media);
}
