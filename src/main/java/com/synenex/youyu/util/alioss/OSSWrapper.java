/*
 * Creates a single OSS client when the class is first loaded, with short-lived credentials taken
 * from an STS token URL and fixed network limits. Every caller gets that same client through
 * sharedWrapper().getClient(), so they all share its limits and credentials.
 */
package com.synenex.youyu.util.alioss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.synenex.youyu.MyApplication;
import com.synenex.youyu.util.okhttp.RequestHelper;

/**
 * 阿里云OSS 对象存储工具类
 */
public class OSSWrapper {

    /**
     * OSS 服务地址
     */
    public static final String OSS_ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";

    /**
     * CDN 加速域名
     */
    public static final String OSS_CDN = "https://static.app-host.example/";

    /**
     * OSS 空间名
     */
    public static final String BUCKET_NAME = "youyu-resources";

    /**
     * The client is created eagerly during class initialisation, so MyApplication.getInstance()
     * must already return a usable context the first time this class is used.
     */
    private final static OSSWrapper WRAPPER = new OSSWrapper();
    private OSSClient mClient = null;

    private OSSWrapper() {
       /* 访问凭证由应用服务器的 STS token 接口颁发 */
        String stsServer = RequestHelper.resolveUrl("https://game.app-host.example/ali-oss/token");
        // The provider fetches temporary credentials from the resolved STS URL, so no long-term
        // keys are built into the client.
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(stsServer);
       /*配置网络参数*/
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000); //连接超时时间，15秒
        conf.setSocketTimeout(15000); //Socket超时时间，15秒
        // This cap covers every upload made through the shared client, not each caller separately.
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后重试次数，2次
        mClient = new OSSClient(MyApplication.getInstance(), RequestHelper.resolveUrl(OSS_ENDPOINT), credentialProvider, conf);
        /*开启 OSS SDK 日志*/
        OSSLog.enableLog();
    }

    public static OSSWrapper sharedWrapper() {
        return WRAPPER;
    }

    public OSSClient getClient() {
        return mClient;
    }
}
