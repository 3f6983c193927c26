// Stand-in for the XUpdate library (com.xuexiang.xupdate), not served by any registry: the entry point that builds an update manager.
package com.xuexiang.xupdate;

import android.content.Context;

public class XUpdate {
    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }
}
