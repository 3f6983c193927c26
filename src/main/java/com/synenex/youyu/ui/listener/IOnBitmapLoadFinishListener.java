/*
 * Callback that receives the Bitmap once loading completes.
 */
package com.synenex.youyu.ui.listener;

import android.graphics.Bitmap;

public interface IOnBitmapLoadFinishListener {

    void onBitmapLoadFinish(Bitmap bitmap);
}
