// Stand-in for the NiceVideoPlayer library (com.xiao.nicevideoplayer), not served by any registry: keeps the player last started so it can be released; there is no full screen, so back is never taken.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();
    private NiceVideoPlayer current;

    public static NiceVideoPlayerManager instance() {
        return INSTANCE;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (current != null && current != player) current.release();
        current = player;
    }

    void clear(NiceVideoPlayer player) {
        if (current == player) current = null;
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) current.release();
    }

    /**
     * Always false; the library takes back to leave full screen.
     */
    public boolean onBackPressd() {
        return false;
    }
}
