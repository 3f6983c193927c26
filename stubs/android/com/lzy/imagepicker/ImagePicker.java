// Stand-in for the ImagePicker library (com.lzy.imagepicker), not served by any registry: the picker's settings; ImageGridActivity returns RESULT_OK with the chosen images as ArrayList<ImageItem> under EXTRA_RESULT_ITEMS.
package com.lzy.imagepicker;

public class ImagePicker {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /** 传入的已选图片 (ArrayList<ImageItem>) */
    public static final String EXTRA_SELECTED_IMAGES = "IMAGES";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private boolean multiMode = true;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    /** 不裁剪，要裁剪时调用方再打开 UCropActivity */
    public void setCrop(boolean crop) {
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    /** 没有相机入口，只从图片目录里选 */
    public void setShowCamera(boolean showCamera) {
    }

    public boolean isMultiMode() {
        return multiMode;
    }
}
