// Stand-in for Umeng share's com.umeng.socialize.media.UMWeb (SDK not served by any registry
// reached here): a link to share, with its card's title, thumbnail and description. Nothing is
// sent anywhere, so none of them is kept.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
