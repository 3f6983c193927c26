// Stand-in for the Umeng share SDK (com.umeng.socialize), not served by any registry: music to share.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
    /**
     * The URL is dropped, unlike Umeng, which keeps it as the music to share.
     */
    public UMusic(String url) {
    }
}
