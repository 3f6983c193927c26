/*
 * Feeds a banner carousel with GameAlbum entries and shows each one either as a video player or as
 * an image with a blurred copy behind it. getItemViewType returns 2 when MediaFileUtil judges the
 * album URL to be a video and 1 otherwise. onCreateHolder turns that type into a VideoHolder or an
 * ImageHolder, and onBindView fills the holder. Every bound holder is recorded by position in a
 * SparseArray that getVHMap exposes to callers. Only image items get a click listener: a per-item
 * ClickListener that forwards to the itemClickListener passed to the constructor.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.GameAlbum;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.listener.IOnBitmapLoadFinishListener;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.MediaFileUtil;

import java.util.List;

/**
 * 描述：游戏海报
 */

public class GameBannerAdapter extends BannerAdapter<GameAlbum, RecyclerView.ViewHolder> implements View.OnClickListener{
    /**
     * Holders keyed by the position given to onBindView. SparseArray.append replaces any existing
     * entry at that key, so a later bind for the same position overwrites it. Entries are never
     * removed here.
     */
    private SparseArray<RecyclerView.ViewHolder> mVHMap = new SparseArray<>();
    private Context context;

    /**
     * May be null; ClickListener checks for that before forwarding a tap.
     */
    private BaseRecyclerViewAdapter.ItemClickListener<GameAlbum> itemClickListener;

    public GameBannerAdapter(Context context, List<GameAlbum> list,
                             BaseRecyclerViewAdapter.ItemClickListener<GameAlbum> itemClickListener) {
        super(list);
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType comes from getItemViewType (2 for video, 1 for image); any other value falls
        // back to the image layout.
        switch (viewType) {
            case 2://视频
                holder = new VideoHolder(context, BannerUtils.getView(parent, R.layout.game_banner_video));
                break;
            case 1://图片
                holder = new ImageHolder(BannerUtils.getView(parent, R.layout.game_banner_image));
                break;
            default:
                holder = new ImageHolder(BannerUtils.getView(parent, R.layout.game_banner_image));
                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        GameAlbum album = getRealData(position);
        // The type depends only on the URL. A URL that MediaFileUtil recognises as a video yields
        // 2, and anything else, including an image URL, yields 1.
        if (MediaFileUtil.isVideoFileType(album.getUrl())) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, final GameAlbum data, final int position, int size) {
        // No default branch, so a holder whose type is neither 1 nor 2 is left unbound;
        // onCreateHolder only produces those two types.
        switch (holder.getItemViewType()) {
            case 2://视频
                VideoHolder videoHolder = (VideoHolder) holder;
                mVHMap.append(position, videoHolder);
                String videoUrl = data.getUrl();
                // The player receives the URL with null as the second argument; this adapter makes
                // no call that starts playback.
                videoHolder.player.setUp(videoUrl, null);
                break;
            case 1://图片
                final ImageHolder imageHolder = (ImageHolder) holder;
                mVHMap.append(position, imageHolder);

                // Converts the dp_211 dimension to pixels, truncated to an int, and passes it as
                // the target width for the fit-height load.
                int imgWidth = (int) (context.getResources().getDimension(R.dimen.dp_211));

                // The blur runs inside the load callback on the bitmap that was just loaded, with
                // 25 as the blur argument, so blurIv is filled only after imageView's load reports
                // a bitmap.
                GlideUtil.loadIntoUseFitHeight(context, imgWidth,
                        data.getUrl(), R.drawable.default_img_src, imageHolder.imageView, new IOnBitmapLoadFinishListener() {
                            @Override
                            public void onBitmapLoadFinish(Bitmap bitmap) {
                                GlideUtil.loadImageBlur(context, bitmap, imageHolder.blurIv, 25);
                            }
                        });

                // A new ClickListener is made on each bind so that it captures this bind's
                // position and data; the adapter's own onClick is not used for this.
                imageHolder.imageView.setOnClickListener(new ClickListener(position, data));
                break;
        }
    }

    /**
     * Returns the live map rather than a copy, so callers see holders from later binds too.
     */
    public SparseArray<RecyclerView.ViewHolder> getVHMap() {
        return mVHMap;
    }

    /**
     * Empty: image clicks are handled by ClickListener instead.
     */
    @Override
    public void onClick(View v) {}

    /**
     * Holds the position and entity from bind time and passes them unchanged to itemClickListener
     * when tapped.
     */
    public class ClickListener implements View.OnClickListener{
        int position;
        GameAlbum entity;

        public ClickListener(int position, GameAlbum entity) {
            this.position = position;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            if(itemClickListener != null){
                itemClickListener.onItemClicked(v, entity, position);
            }
        }
    }

    /**
     * 视频
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        public NiceVideoPlayerController controller;
        public NiceVideoPlayer player;

        public VideoHolder(Context context, View itemView) {
            super(itemView);
            // Every VideoHolder gets its own controller, built from the adapter's context. The
            // player type is set to IJK before the controller is attached.
            player = itemView.findViewById(R.id.player);

            controller = new NiceVideoPlayerController(context);
            player.setPlayerType(NiceVideoPlayer.TYPE_IJK); // IjkPlayer or MediaPlayer
            player.setController(controller);
        }
    }

    /**
     * 图片
     */
    public static class ImageHolder extends RecyclerView.ViewHolder {
        /**
         * imageView shows the loaded image; blurIv receives the blurred copy of the same bitmap.
         */
        public ImageView imageView, blurIv;

        public ImageHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            blurIv = view.findViewById(R.id.blurIv);
        }
    }
}
