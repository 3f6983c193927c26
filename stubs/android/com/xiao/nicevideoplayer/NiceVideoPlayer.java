// Stand-in for the NiceVideoPlayer library (com.xiao.nicevideoplayer), not served by any registry: a FrameLayout holding its controller that keeps the player state (set up, playing, paused, released) without decoding video.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    public static final int TYPE_IJK = 111;

    private static final int STATE_IDLE = 0, STATE_PLAYING = 1, STATE_PAUSED = 2;

    private int playerType = TYPE_IJK;
    private NiceVideoPlayerController controller;
    private String url;
    private Map<String, String> headers;
    private int state = STATE_IDLE;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setController(NiceVideoPlayerController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    /**
     * Only marks the player as playing and registers it with the manager. No media is opened or
     * decoded, while the library prepares and plays the url.
     */
    public void start() {
        if (url == null || state != STATE_IDLE) return;
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        state = STATE_PLAYING;
    }

    public void restart() {
        if (state == STATE_PAUSED) state = STATE_PLAYING;
    }

    public void pause() {
        if (state == STATE_PLAYING) state = STATE_PAUSED;
    }

    public void release() {
        state = STATE_IDLE;
        NiceVideoPlayerManager.instance().clear(this);
    }
}
