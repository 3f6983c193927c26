package com.synenex.youyu.util.alioss;

/**
 * 上传回调类
 */
public interface OssCallBack {
    /**
     * 上传完成时回调
     *
     * @param success 是否成功
     * @param orderId 业务Id
     * @param index   指定图片index
     * @param url     图片URL
     */
    void onUploadFinish(boolean success, String url, int index, String orderId);

}
