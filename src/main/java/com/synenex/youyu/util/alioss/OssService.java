/*
 * Uploads a local file to an OSS bucket under a key through the SDK's async put, then posts the
 * outcome to the main thread through OssCallBack. The callback gets the request code and local
 * path back so the caller can match results to uploads. On success it also gets the object's
 * public URL; on failure the URL is null.
 */
package com.synenex.youyu.util.alioss;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.synenex.youyu.util.okhttp.AppLog;

/**
 * 图片上传到 OSS，结果在主线程回调 OssCallBack：
 * onUploadFinish(是否成功, 图片访问地址, 请求码, 上传前的本地路径)
 */
public class OssService {
    private final OSSClient client;
    private final String bucketName;
    private final OssCallBack callBack;
    /**
     * The SDK reports on its own threads; this main-looper handler moves the callback to the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public OssService(OSSClient client, String bucketName, OssCallBack callBack, Object unused) {
        this.client = client;
        this.bucketName = bucketName;
        this.callBack = callBack;
    }

    /**
     * requestCode is not read here, only echoed back to the callback.
     */
    public void asyncPutImage(String objectKey, String localPath, int requestCode) {
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, localPath);
        client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Builds the object's public URL from the bucket and key without a signature.
                String url = client.presignPublicObjectURL(bucketName, objectKey);
                handler.post(() -> callBack.onUploadFinish(true, url, requestCode, localPath));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Logs the client-side message when there is one, otherwise the service's raw
                // message.
                AppLog.e("上传失败：" + (clientException != null ? clientException.getMessage() : serviceException.getRawMessage()));
                handler.post(() -> callBack.onUploadFinish(false, null, requestCode, localPath));
            }
        });
    }
}
