/*
 * Adds single- and multi-image picking to AbstractActivity. select() stores the caller's request
 * code, the limit and the crop ratio, then starts a system chooser for image content, optionally
 * with a camera capture written to a cache file shared through FileProvider. onActivityResult
 * gathers the returned URIs and copies at most maxCount of them into the cache directory through
 * saveImage. It then hands the local paths to the subclass together with the stored request code.
 * Only one selection can be pending, because a new select overwrites the stored fields.
 */
package com.synenex.youyu.ui.base;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图或拍照，图片复制到缓存目录后把本地路径交给onSelectImageCallback(requestCode, paths)；单张图按比例居中裁剪
 */
public abstract class ImageUtilActivity extends AbstractActivity {

    /**
     * Used for every selection; the caller's own requestCode is stored separately and given back
     * in onSelectImageCallback.
     */
    private static final int RC_SELECT_IMAGE = 0x7E01;

    private int requestCode;
    private int maxCount;
    private float cropRatio;
    private File cameraFile;

    /**
     * @param cropRatio 宽高比，0为不裁剪
     */
    public void selectSingleImage(int requestCode, float cropRatio) {
        // The camera is always offered, and the result is limited to one image.
        select(requestCode, 1, cropRatio, true);
    }

    public void selectMultiImage(int requestCode, boolean showCamera) {
        selectMultiImage(requestCode, 9, showCamera);
    }

    public void selectMultiImage(int requestCode, int maxCount, boolean showCamera) {
        select(requestCode, maxCount, 0, showCamera);
    }

    protected abstract void onSelectImageCallback(int requestCode, List<String> paths);

    private void select(int requestCode, int maxCount, float cropRatio, boolean showCamera) {
        this.requestCode = requestCode;
        this.maxCount = maxCount;
        this.cropRatio = cropRatio;
        // EXTRA_ALLOW_MULTIPLE only asks the picker for multiple selection; maxCount is enforced
        // again when results are copied.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        Intent chooser = Intent.createChooser(pick, null);
        // Reset so that a camera file from an earlier selection is never reported for this one.
        cameraFile = null;
        if (showCamera) {
            cameraFile = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            // The authority is the package name plus .fileprovider, and FileProvider resolves it
            // against the provider declared for the app.
            Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        }
        startActivityForResult(chooser, RC_SELECT_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_SELECT_IMAGE || resultCode != RESULT_OK) return;
        List<Uri> uris = new ArrayList<>();
        // Checked in order: a multi-select clip first, then a single data URI, then the camera
        // file, which counts only if the capture wrote bytes into it.
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (cameraFile != null && cameraFile.length() > 0) {
            uris.add(Uri.fromFile(cameraFile));
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            // Counts only successful copies, so with maxCount 9 and 12 URIs where one fails, nine
            // paths still come back.
            if (paths.size() >= maxCount) break;
            String path = saveImage(uri);
            if (path != null) paths.add(path);
        }
        // A selection that yields no readable image produces no callback.
        if (!paths.isEmpty()) {
            onSelectImageCallback(this.requestCode, paths);
        }
    }

    /**
     * 存到缓存目录，返回路径；读不了返回null
     */
    private String saveImage(Uri uri) {
        // nanoTime gives each copy its own name, so several images saved from one result do not
        // overwrite each other.
        File file = new File(getCacheDir(), "image_" + System.nanoTime() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            // Cropping keeps the largest centered region with the width/height ratio cropRatio.
            // For a 1000x800 image with ratio 1, the height would be 1000, which exceeds 800, so
            // the crop becomes 800x800 starting at x 100, y 0.
            if (cropRatio > 0) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                int width = bitmap.getWidth(), height = bitmap.getHeight();
                int cropWidth = width, cropHeight = Math.round(width / cropRatio);
                if (cropHeight > height) {
                    cropHeight = height;
                    cropWidth = Math.round(height * cropRatio);
                }
                // Cropped images are re-encoded as JPEG at quality 90, while uncropped ones are
                // copied byte for byte.
                Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight)
                        .compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any failure, including an unreadable URI or an image that cannot be decoded, returns
            // null, and onActivityResult then skips that image.
            return null;
        }
    }
}
