// Stand-in for the QQ open SDK (com.tencent.tauth), not served by any registry: the share calls reach no QQ app; each reports completion to its listener.
package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONObject;

public class Tencent {
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        // Called synchronously, before shareToQQ returns.
        listener.onComplete(new JSONObject());
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onComplete(new JSONObject());
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onComplete(new JSONObject());
    }
}
