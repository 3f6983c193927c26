// Stand-in for the NiceVideoPlayer library (com.xiao.nicevideoplayer), not served by any registry: the controller layer over a player, an empty FrameLayout here.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public class NiceVideoPlayerController extends FrameLayout {
    public NiceVideoPlayerController(Context context) {
        super(context);
    }
}
