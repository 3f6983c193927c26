// Stand-in for the image viewer library behind AbstractActivity.getImageWatcher() (the code never names its classes; not served by any registry): shows the tapped image full screen, a tap closes it.
package imagewatcher;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
import android.util.SparseArray;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class ImageWatcher {
    private final Activity activity;

    public ImageWatcher(Activity activity) {
        this.activity = activity;
    }

    /**
     * i is the tapped view; its key in imageGroupList is the index of its image in urlList.
     */
    public void show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        int index = imageGroupList.indexOfValue(i);
        int position = index < 0 ? 0 : imageGroupList.keyAt(index);
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dialog.dismiss());
        if (urlList != null && position < urlList.size()) {
            Glide.with(activity).load(urlList.get(position)).into(imageView);
        } else {
            imageView.setImageDrawable(i.getDrawable());
        }
        dialog.setContentView(imageView);
        dialog.show();
    }
}
