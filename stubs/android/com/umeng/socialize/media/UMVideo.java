// Stand-in for the Umeng share SDK (com.umeng.socialize), not served by any registry: a video (URL or file) to share.
package com.umeng.socialize.media;

import java.io.File;

/**
 * Both constructors drop their argument, unlike Umeng, which keeps the video for the share.
 */
public class UMVideo extends BaseMediaObject {
    public UMVideo(String url) {
    }

    public UMVideo(File file) {
    }
}
