/*
 * Shows a bottom share sheet for a ShareEntity and sends the chosen target through the UMeng share
 * SDK, copies a post link, or opens a long-picture screen. The platform buttons go through
 * sharePlatform, whose switch on shareType picks text, web, image, multi-image or video content. A
 * second path goes straight to the WeChat, QQ and Weibo SDKs. For WeChat and Weibo it first loads
 * the cover bitmap with Glide while a loading dialog shows, then posts the result to a main-thread
 * Handler keyed by a message code. That Handler dismisses the dialog and builds the platform
 * request. Post-specific branches cast the shared object to Post only when shareType equals
 * SHARE_POST.
 */
package com.synenex.youyu.ui.pop;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MultiImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoSourceObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Post;
import com.synenex.youyu.entity.ShareEntity;
import com.synenex.youyu.model.richeditor.utils.popup.CommonPopupWindow;
import com.synenex.youyu.ui.dialog.CommitDialog;
import com.synenex.youyu.ui.page.post.PostLongPictureShareActivity;
import com.synenex.youyu.ui.view.ToastView;
import com.synenex.youyu.util.Util;
import com.synenex.youyu.util.utilcode.util.ObjectUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SharePop implements View.OnClickListener {
    /**
     * Value 1, the same number as case 1 in sharePlatform and share_weibo_text.
     */
    public static final int SHARE_POST = 1;
    private Activity context;
    private CommonPopupWindow commonPopupWindow;
    /**
     * Edge length in pixels of the square WeChat thumbnail made in shareWebPageToWChat.
     */
    private static final int THUMB_SIZE = 150;
    private IWXAPI api;
    /**
     * These five values also serve as the shareType cases in sharePlatform: 1 text, 2 image, 3
     * webpage, 4 multi-image, 5 video.
     */
    public static final int share_weibo_text = 1;
    public static final int share_weibo_image = 2;
    public static final int share_weibo_webpage = 3;
    public static final int share_weibo_MultiImage = 4;
    public static final int share_weibo_video = 5; //分享视屏 5
    private IWBAPI mWBAPI;
    private Tencent mTencent;
    /**
     * Holds the same ShareEntity as shareEntity; the post paths cast it to Post, so they rely on
     * its share object type matching SHARE_POST.
     */
    private Object shareObject;
    private int shareType;
    private com.synenex.youyu.entity.ShareEntity shareEntity;
    private UMShareListener shareListener;

    /**
     * Result callback for the direct QQ and Qzone requests; it reports success and error text as
     * toasts and ignores cancel.
     */
    IUiListener qqShareListener = new DefaultUiListener() {
        @Override
        public void onCancel() {
        }
        @Override
        public void onComplete(Object response) {
            ToastView.show(context,response.toString());
        }

        @Override
        public void onError(UiError e) {
            ToastView.show(context,e.errorMessage);
        }

        @Override
        public void onWarning(int code) {
            // Only warning code -19 produces a toast, which asks the user to let mobile QQ read
            // the shared file.
            if (code ==-19){
                ToastView.show(context,"请授权手Q访问分享的文件的读取权限!");
            }
        }
    };


    /**
     * Builds a ShareEntity from a post's title, synopsis, cover image and share URL, and keeps the
     * Post as its share object so copy-link and long-image can recognise it.
     */
    public static ShareEntity getSharePost(Post post) {
        ShareEntity shareEntity = new ShareEntity(post.getPosts_title(), post.getSynopsis(), post.getPosts_cover_img(), post.getShare_url());
        shareEntity.setShareObj(post);
        List<String> strings = new ArrayList<>();
        // The cover URL is added twice, so the image list always has two entries, both the same
        // URL.
        strings.add(post.getPosts_cover_img());
        strings.add(post.getPosts_cover_img());
        shareEntity.setImageList(strings);
        return shareEntity;
    }

    public SharePop(Activity context, int shareType, ShareEntity shareEntity, UMShareListener shareListener
    ) {
        this.shareEntity = shareEntity;
        this.context = context;
        this.shareType = shareType;
        // Both fields reference the one entity; shareEntity feeds the UMeng path and the click
        // handlers, shareObject the direct SDK paths.
        shareObject = shareEntity;
        this.shareListener = shareListener;
    }

    /**
     * Inflates the share layout, shows it at the bottom of the given view with the given offset,
     * and routes every button to onClick.
     */
    public void show(View view, float off) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_share, null);
        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setView(inflate)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .create();
        commonPopupWindow.showBottom(view, off);
        inflate.findViewById(R.id.weChartLLayout).setOnClickListener(this);
        inflate.findViewById(R.id.friendCircleLLayout).setOnClickListener(this);
        inflate.findViewById(R.id.sinaLLayout).setOnClickListener(this);
        inflate.findViewById(R.id.longImageLLayout).setOnClickListener(this);
        inflate.findViewById(R.id.QQLLayout).setOnClickListener(this);
        inflate.findViewById(R.id.QQZoneLLayout).setOnClickListener(this);
        inflate.findViewById(R.id.copyLinkLLayout).setOnClickListener(this);
        inflate.findViewById(R.id.cancelTv).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The popup is dismissed before dispatch, so every button closes it; cancelTv has no
        // branch of its own and does nothing else.
        commonPopupWindow.dismiss();
        if (v.getId() == R.id.weChartLLayout) {
            shareWeXin();
        } else if (v.getId() == R.id.friendCircleLLayout) {
            shareWeXinCircle();
        } else if (v.getId() == R.id.QQLLayout) {
            shareQQ();
        } else if (v.getId() == R.id.QQZoneLLayout) {
            shareQQZone();
        } else if (v.getId() == R.id.sinaLLayout) {
            shareWeiBo();
        }
        else if (v.getId() == R.id.copyLinkLLayout) {
            // Copying happens only when the share object is a Post; any other object makes this
            // button only close the popup.
            Object shareObj = shareEntity.getShareObj();
            if (shareObj instanceof Post) {
                Post post = (Post) shareObj;
                ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, post.getShare_url());
                manager.setPrimaryClip(clipData);
                ToastView.show(context, context.getString(R.string.copy_success));
            }
        } else if (v.getId() == R.id.longImageLLayout) {
            // Opens the long-picture screen for a Post; non-Post share objects are ignored.
            Object shareObj = shareEntity.getShareObj();
            if (shareObj instanceof Post) {
                Post post = (Post) shareObj;
                PostLongPictureShareActivity.intentTo(context, post);
            }
        }
    }

    /**
     * Produces a unique-per-millisecond transaction id, e.g. type "webpage" at 12345 ms gives
     * "webpage12345"; a null type yields the bare timestamp.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Message codes for the Handler, telling it which target the loaded bitmap is for; Weibo uses
     * 0x3 below.
     */
    private static final int whatShareToWx = 0x01;
    private static final int whatShareToWxTimeLine = 0x02;

    private void shareToWChat( int whatShare) {
        // An argument of 1 selects the timeline code (0x02) and anything else the chat-session
        // code (0x01); e.g. 1 leads to a WXSceneTimeline request once the cover loads.
        int what = whatShare == 1 ? whatShareToWxTimeLine : whatShareToWx;
        if (shareType == SHARE_POST) {
            Post post = (Post) shareObject;
            getBitmap(what, post.getPosts_cover_img());
        }
    }


    /**
     * Sends a webpage card to WeChat in the given scene; the thumbnail is optional and skipped
     * when thumb is null.
     */
    private void shareWebPageToWChat(int scene, String url, String title, String description, Bitmap thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            // The source bitmap is scaled to 150x150 and then recycled, so the caller's bitmap
            // can't be used after this call.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
            thumb.recycle();
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * Sends the post to QQ with an empty target URL, using req_type 1 and the cover URL as the
     * image.
     */
    private void shareToQQ() {
        int req_type = 1;
        if (shareType == SHARE_POST) {
            Post post = (Post) shareObject;
            shareWebPageToQQ(req_type, "", post.getPosts_title(), post.getSynopsis(), post.getPosts_cover_img());
        }
    }

    private void shareWebPageToQQ(int req_type, String url, String title, String summary, String image_url) {
        Bundle bundle = new Bundle();
        // Any req_type other than 5 sends target URL, summary and image URL; 5 sends the image as
        // a local path instead, with title, app name and type added in both cases.
        if (req_type != 5) {
            bundle.putString("targetUrl", url);
            bundle.putString("summary", summary);
            bundle.putString("imageUrl", image_url);
        } else {
            bundle.putString("imageLocalUrl", image_url);
        }
        bundle.putString("title", title);
        bundle.putString("appName", "鱿鱼社");
        bundle.putInt("req_type", req_type);
        mTencent.shareToQQ(context, bundle, qqShareListener);
    }

    /**
     * Wraps the single cover URL in a list and shares it to Qzone with req_type 1 and an empty
     * target URL.
     */
    private void shareToQQZone() {
        int req_type = 1;
        if (shareType == SHARE_POST) {
            Post post = (Post) shareObject;
            ArrayList<String> list = new ArrayList<>();
            list.add(post.getPosts_cover_img());
            shareToQQZone(req_type, "", post.getPosts_title(), post.getSynopsis(), list);
        }
    }

    private void shareToQQZone(int req_type, String url, String title, String summary, ArrayList<String> imgUrl) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", req_type);
        bundle.putString("title", title);
        bundle.putString("summary", summary);
        bundle.putString("targetUrl", url);
        // The image list key is set only when the list has entries, so an empty list sends no
        // images.
        if (!Util.listIsEmpty(imgUrl)) {
            bundle.putStringArrayList("imageUrl", imgUrl);
        }
        // req_type 1 goes through shareToQzone; every other value is published through
        // publishToQzone.
        if (req_type == 1) {
            mTencent.shareToQzone(context, bundle, qqShareListener);
        } else {
            mTencent.publishToQzone(context, bundle, qqShareListener);
        }

    }

    /**
     * 微博类型
     */
    private void doWeiboShare() {
        // Only starts the cover load; the Weibo request is built later in the Handler under code
        // 0x3.
        if (shareType == SHARE_POST) {
            Post post = (Post) shareObject;
            getBitmap(whatShareToWeibo, post.getPosts_cover_img());
        }
    }

    private static final int whatShareToWeibo = 0x3;

    /**
     * Builds a Weibo message holding one kind of content chosen by share_type; values outside 1–5
     * send an empty message.
     */
    private void doWeiboShare(int share_type, String url, String title, String synopsis, Bitmap bmp, List<String> paths) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (share_type == share_weibo_text) {
            TextObject textObject = new TextObject();
            textObject.text = title;
            weiboMessage.textObject = textObject;
        }
        if (share_type == share_weibo_image) {
            ImageObject imageObject = new ImageObject();
            imageObject.setImageData(bmp);
            weiboMessage.imageObject = imageObject;
        }
        if (share_type == share_weibo_webpage) {
            WebpageObject mediaObject = new WebpageObject();
            mediaObject.identify = UUID.randomUUID().toString();
            mediaObject.title = title;
            mediaObject.description = synopsis;
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                // Encodes the thumbnail as JPEG at quality 85; an exception leaves thumbData unset
                // but the share still goes ahead.
                bmp.compress(Bitmap.CompressFormat.JPEG, 85, baos);
                byte[] bytes = baos.toByteArray();
                mediaObject.thumbData = bytes;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (baos != null) {
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mediaObject.actionUrl = url;
            mediaObject.defaultText = "分享帖子";
            weiboMessage.mediaObject = mediaObject;
        }
        if (share_type == share_weibo_MultiImage) {
            MultiImageObject multiImageObject = new MultiImageObject();
            ArrayList<Uri> arr = new ArrayList<>();
            // Content URIs use the FileProvider authority formed from the package name plus
            // ".fileprovider", which has to match the provider declared for the app.
            String packageName = context.getPackageName() + ".fileprovider";

            for (String tmp : paths) {
                Uri fileUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = FileProvider.getUriForFile(context, packageName, new File(tmp));
                } else {
                    fileUri = Uri.fromFile(new File(tmp));
                }
                arr.add(fileUri);
            }
            multiImageObject.imageList = arr;
            weiboMessage.multiImageObject = multiImageObject;
        }
        if (share_type == share_weibo_video) {
            VideoSourceObject videoObject = new VideoSourceObject();
            // Only the first path is used, so paths must hold at least one entry for video.
            String path = paths.get(0);
            Uri fileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File file = new File(path);
                // The parent directory is created if missing before the URI is built; the file
                // itself is not created.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdir();
                }
                fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } else {
                fileUri = Uri.fromFile(new File(path));
            }
            videoObject.videoPath = fileUri;
            weiboMessage.videoSourceObject = videoObject;
        }
        // The message goes to Weibo with the final flag set to true.
        mWBAPI.shareMessage(context, weiboMessage, true);
    }

    CommitDialog rootCommitDialog;

    /**
     * Shows a loading dialog, skipping creation while one is already showing so repeated loads
     * don't stack dialogs.
     */
    protected void showCommitDialog() {
        if (rootCommitDialog != null) {
            if (rootCommitDialog.isShowing()) {
                return;
            }
        }
        rootCommitDialog = new CommitDialog(context, context.getString(R.string.loading));
        rootCommitDialog.show();
    }

    /**
     * Safe to call with no dialog or a hidden one; it only dismisses a showing dialog.
     */
    protected void dismissCommitDialog() {
        if (rootCommitDialog != null) {
            if (rootCommitDialog.isShowing()) {
                rootCommitDialog.dismiss();
            }
        }
    }

    /**
     * Bound to the main looper, so Glide results are handled on the UI thread whichever thread
     * delivered them.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The loading dialog is closed first, so it ends on both a loaded bitmap and a failed
            // load.
            dismissCommitDialog();
            Bitmap bmp = (Bitmap) msg.obj;
            // A failed load arrives as a null bitmap; it shows a no-image toast and nothing is
            // shared.
            if (bmp == null) {
                ToastView.show(context, context.getString(R.string.no_img_no_share));
                return;
            }
            if (shareType == SHARE_POST) {
                Post post = (Post) shareObject;
                // The path list is only read by the Weibo call, and webpage shares there don't use
                // it.
                List<String> paths = new ArrayList<>();
                paths.add(post.getPosts_cover_img());
                if (msg.what == whatShareToWeibo) {
                    doWeiboShare(SharePop.share_weibo_webpage, post.getShare_url(), post.getPosts_title()
                            , post.getSynopsis(), bmp, paths
                    );
                } else if (msg.what == whatShareToWx) {
                    shareWebPageToWChat(SendMessageToWX.Req.WXSceneSession, post.getShare_url(), post.getPosts_title()
                            , post.getSynopsis(), bmp);
                } else if (msg.what == whatShareToWxTimeLine) {
                    shareWebPageToWChat(SendMessageToWX.Req.WXSceneTimeline, post.getShare_url(), post.getPosts_title()
                            , post.getSynopsis(), bmp);
                }
            }
        }
    };

    /**
     * Shows the loading dialog and loads the URL as a bitmap, forwarding the result or null under
     * the given code to the Handler.
     */
    private void getBitmap(int what, String url) {
        showCommitDialog();
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The loaded bitmap travels as the message object, with the code in what
                        // telling the Handler which platform to build for.
                        handler.obtainMessage(what, resource)
                                .sendToTarget();
                    }
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // Failure sends a null object, which the Handler turns into the no-image
                        // toast.
                        handler.obtainMessage(what, null)
                                .sendToTarget();
                    }
                });
    }


    /**
     * These five entry points differ only in platform and all use the entity and listener given to
     * the constructor.
     */
    public void shareQQ() {
        sharePlatform(SHARE_MEDIA.QQ, shareEntity, shareListener);
    }

    public void shareQQZone() {
        sharePlatform(SHARE_MEDIA.QZONE, shareEntity, shareListener);
    }

    public void shareWeXin() {
        sharePlatform(SHARE_MEDIA.WEIXIN, shareEntity, shareListener);
    }

    public void shareWeXinCircle() {
        sharePlatform(SHARE_MEDIA.WEIXIN_CIRCLE, shareEntity, shareListener);
    }

    public void shareWeiBo() {
        sharePlatform(SHARE_MEDIA.SINA, shareEntity, shareListener);
    }


    /**
     * The content kind comes from shareType, not from the entity; e.g. shareType 3 shares a web
     * card with title, URL, description and thumb. Unknown types do nothing.
     */
    public void sharePlatform(SHARE_MEDIA platform, ShareEntity shareEntity, UMShareListener shareListener) {
        switch (shareType) {
            // Case 1 shares only the description text.
            case 1:
                shareText(platform, shareEntity.getDescribe(), shareListener);
                break;
            case 3:
                shareWeb(platform, shareEntity.getTitle(), shareEntity.getWebUrl(),
                        shareEntity.getDescribe(), shareEntity.getThumb(), shareListener);
                break;
            case 2:
                // Only the first image is shared; an empty or missing list does nothing.
                if (ObjectUtils.isNotEmpty(shareEntity.getImageList())) {
                    shareImage(platform, shareEntity.getImageList().get(0), shareEntity.getDescribe(), shareListener);
                }
                break;
            case 4:
                List<String> imageList = shareEntity.getImageList();
                if (ObjectUtils.isNotEmpty(imageList)) {
                    // The first entry alone decides: if it starts with "http", every entry is kept
                    // as a URL string, otherwise every entry is wrapped in a File.
                    if (imageList.get(0).startsWith("http")) {
                        List arr = new ArrayList(imageList);
                        shareImageMulti(platform, arr, shareEntity.getDescribe(), shareListener);
                    } else {
                        List paths = new ArrayList();
                        for (String string : imageList) {
                            paths.add(new File(string));
                        }
                        shareImageMulti(platform, paths, shareEntity.getDescribe(), shareListener);
                    }
                }
                break;
            case 5:
                // Shares video only when a video path is present; the title and description go
                // with it.
                if (ObjectUtils.isNotEmpty(shareEntity.getVideoPath())) {
                    shareVideo(platform, shareEntity.getTitle(), shareEntity.getVideoPath(), shareEntity.getDescribe(), shareListener);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Common start of every UMeng share: it binds activity, platform and callback, and each caller
     * adds media and calls share.
     */
    public static ShareAction getShareAction(Activity context, SHARE_MEDIA platform,
                                             UMShareListener shareListener) {
        return new ShareAction(context)
                .setPlatform(platform)
                .setCallback(shareListener);
    }

    /**
     * 分享文字
     */
    public void shareText(SHARE_MEDIA platform, String text, UMShareListener shareListener) {
        getShareAction(context, platform, shareListener)
                .withText(text)
                .share();
    }

    /**
     * 分享web
     */
    public void shareWeb(SHARE_MEDIA platform, String title, String webUrl,
                         String des, Object thumb, UMShareListener shareListener) {
        UMWeb umWeb = new UMWeb(webUrl);
        umWeb.setTitle(title);
        // The thumb is optional; getUMImage turns a Bitmap, resource id, URL string or File into
        // an image.
        if (thumb != null) {
            umWeb.setThumb(getUMImage(thumb));
        }
        umWeb.setDescription(des);
        getShareAction(context, platform, shareListener)
                .withMedia(umWeb)
                .share();
    }

    public void shareVideo(SHARE_MEDIA platform, String title, Object videoPath, String des,
                           UMShareListener shareListener) {
        UMVideo umVideo;
        // A File path uses the file constructor and anything else is cast to String, so any other
        // type throws ClassCastException.
        if (videoPath instanceof File) {
            umVideo = new UMVideo((File) videoPath);
        } else {
            umVideo = new UMVideo((String) videoPath);
        }
        umVideo.setTitle(title);
        // Video and music shares always use the same bundled image as thumbnail.
        umVideo.setThumb(new UMImage(context, BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_jingtanhao_youyu)));
        umVideo.setDescription(des);
        getShareAction(context, platform, shareListener)
                .withMedia(umVideo)
                .share();
    }

    public void shareMusic(SHARE_MEDIA platform, String title, String musicUrl, String des,
                           UMShareListener shareListener) {
        UMusic uMusic = new UMusic(musicUrl);
        uMusic.setTitle(title);
        uMusic.setThumb(new UMImage(context, BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_jingtanhao_youyu)));
        uMusic.setDescription(des);

        getShareAction(context, platform, shareListener)
                .withMedia(uMusic)
                .share();
    }

    public void shareImage(SHARE_MEDIA platform, Object imageUrl, String des, UMShareListener shareListener) {
        ShareAction shareAction = getShareAction(context, platform, shareListener);
        // Text is attached only when the description is non-empty.
        if (!TextUtils.isEmpty(des)) {
            shareAction.withText(des);
        }
        shareAction.withMedia(getUMImage(imageUrl));
        shareAction.share();
    }

    public void shareImageMulti(SHARE_MEDIA platform, List<Object> imageUrlArr, String des,
                                UMShareListener shareListener) {
        // The array matches the input size; an entry of an unsupported type becomes null in it.
        UMImage[] arr = new UMImage[imageUrlArr.size()];
        for (int i = 0; i < imageUrlArr.size(); i++) {
            UMImage umImage = getUMImage(imageUrlArr.get(i));
            arr[i] = umImage;
        }
        ShareAction shareAction = getShareAction(context, platform, shareListener);
        if (!TextUtils.isEmpty(des)) {
            // the description is not attached to multi-image shares
        }
        shareAction.withMedias(arr);
        shareAction.share();
    }


    /**
     * Maps a Bitmap, Integer resource id, String URL or File to a UMImage; any other type, null
     * included, gives null.
     */
    private UMImage getUMImage(Object imgUrl) {
        UMImage umImage = null;
        if (imgUrl instanceof Bitmap) {
            umImage = new UMImage(context, (Bitmap) imgUrl);
        } else if (imgUrl instanceof Integer) {
            umImage = new UMImage(context, (Integer) imgUrl);
        } else if (imgUrl instanceof String) {
            umImage = new UMImage(context, (String) imgUrl);
        } else if (imgUrl instanceof File) {
            umImage = new UMImage(context, (File) imgUrl);
        }
        return umImage;
    }


}
