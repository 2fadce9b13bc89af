/*
 * Holds string constants for social login, sharing and analytics keys, grouped by the QQ_, WX_,
 * WEIBO_ and UMENG_ prefixes.
 */
package com.nortavel.market.social;

public class SocialConstants {
    /**
     * Each group with a TEST pair has separate id and secret values; nothing in this class chooses
     * between them.
     */
    public static final String QQ_APP_ID="";
    public static final String QQ_APP_SECRET="";
    public static final String QQ_TEST_APP_ID="";
    public static final String QQ_TEST_APP_SECRET="";

    public static final String WX_APP_ID="";
    public static final String WX_APP_SECRET="";
    public static final String WX_TEST_APP_ID="";
    public static final String WX_TEST_APP_SECRET="";

    public static final String WEIBO_ID="";
    public static final String WEIBO_SECRET="";
    public static final String WEIBO_REDIRECT_URL="http://sns.whalecloud.com";
    public static final String DESCRIPTOR = "com.nortavel.market.share";

    public static final String UMENG_APP_KEY="YOUR_UMENG_APP_KEY";
}
