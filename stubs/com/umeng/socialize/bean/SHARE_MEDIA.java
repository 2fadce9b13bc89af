// Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA (SDK not served by any registry
// reached here): the five platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
