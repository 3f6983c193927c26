// Stand-in for the MultiImageView library (com.yds.library), not served by any registry: loads one image of the grid into its ImageView.
package com.yds.library;

import android.content.Context;
import android.widget.ImageView;

public interface IMultiImageLoader {
    void load(Context context, Object obj, ImageView imageView);
}
