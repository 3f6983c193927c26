/*
 * Renders a post's cover, avatar, title, author, synopsis and share link into one layout. When the
 * submit button is pressed, it snapshots that layout to a PNG in the cache directory and opens the
 * share popup with the file. initView must run before onSubmitBtnClicked, because it reads the
 * post from the intent and finds the layout that is later drawn. The capture is taken from the
 * view as it is at the moment of the press, so it shows whatever images Glide has finished loading
 * by then.
 */
package com.synenex.youyu.ui.page.post;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.Post;
import com.synenex.youyu.entity.ShareEntity;
import com.synenex.youyu.impi.UMShareImplListener;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.pop.SharePop;
import com.synenex.youyu.util.GlideUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

/**
 * 帖子长图分享：封面、标题、作者、摘要和链接画成一张图，再选平台分享
 */
public class PostLongPictureShareActivity extends AbstractActivity {

    /**
     * Parcelable post passed by intentTo under the "post" extra; initView reads it without a null
     * check, so callers must pass one.
     */
    private Post post;
    private View longPictureLLayout;

    public static void intentTo(Activity context, Post post) {
        Intent intent = new Intent(context, PostLongPictureShareActivity.class);
        intent.putExtra("post", post);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_post_long_picture;
    }

    @Override
    public String getPageName() {
        return getString(R.string.long_picture_share);
    }

    @Override
    public void initView() {
        post = getIntent().getParcelableExtra("post");
        longPictureLLayout = findViewById(R.id.longPictureLLayout);
        GlideUtil.loadImage(this, post.getPosts_cover_img(), findViewById(R.id.coverIv));
        GlideUtil.loadCircleImage(this, post.getUser_head_img(), findViewById(R.id.avatarIv));
        ((TextView) findViewById(R.id.titleTv)).setText(post.getPosts_title());
        ((TextView) findViewById(R.id.nickNameTv)).setText(post.getNick_name());
        ((TextView) findViewById(R.id.synopsisTv)).setText(post.getSynopsis());
        ((TextView) findViewById(R.id.shareUrlTv)).setText(post.getShare_url());
        setSubmitButton(getString(R.string.long_picture_share_btn));
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onSubmitBtnClicked() {
        // The file name holds the post id, so sharing the same post again overwrites its earlier
        // image rather than adding a new file.
        File file = new File(getCacheDir(), "post_long_picture_" + post.getPosts_id() + ".png");
        // Size comes from the laid-out view; a zero width or height makes createBitmap throw, so
        // the layout must have been measured first.
        Bitmap bitmap = Bitmap.createBitmap(longPictureLLayout.getWidth(), longPictureLLayout.getHeight(), Bitmap.Config.ARGB_8888);
        longPictureLLayout.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // On a write failure the message is shown and the share popup is not opened.
            showMsg(e.getMessage());
            return;
        } finally {
            // The finally block runs after both the successful write and the early return, so the
            // bitmap is released either way; the PNG on disk is what gets shared.
            bitmap.recycle();
        }
        // 本地图片走多图分享（按文件分享）
        ShareEntity shareEntity = new ShareEntity(post.getPosts_title(), post.getSynopsis(), file.getPath(), post.getShare_url());
        // The single local file goes in the image list, so the popup shares by file rather than by
        // link.
        shareEntity.setImageList(Collections.singletonList(file.getPath()));
        new SharePop(this, 4, shareEntity, new UMShareImplListener()).show(rootView, 0.5f);
    }
}
