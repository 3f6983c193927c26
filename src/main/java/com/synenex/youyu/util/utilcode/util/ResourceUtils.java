/*
 * Reads an asset file whole into a String through the application's AssetManager.
 */
package com.synenex.youyu.util.utilcode.util;

import com.synenex.youyu.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 资源工具
 */
public final class ResourceUtils {

    /**
     * 读assets里的文件（UTF-8），读不到返回null
     */
    public static String readAssets2String(String assetsFilePath) {
        // MyApplication's instance must already exist. Try-with-resources closes the stream on
        // every path.
        try (InputStream in = MyApplication.getInstance().getAssets().open(assetsFilePath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The bytes are decoded only after the whole file is read, so a multi-byte character
            // split across two 8192-byte reads still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing file and a failed read both end up here.
            return null;
        }
    }
}
