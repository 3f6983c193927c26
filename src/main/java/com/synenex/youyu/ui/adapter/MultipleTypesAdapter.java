/*
 * Feeds a banner carousel with ads, showing each one either as an image or as a video player,
 * depending on whether its URL is a video file. getItemViewType gives 2 for video URLs and 1
 * otherwise, onCreateHolder builds the matching holder, and onBindView loads the image or sets up
 * the player. Each bound holder is recorded by position in a SparseArray that getVHMap exposes.
 * Tapping an image ad reports the click to a banner-click endpoint, then opens a community or game
 * detail page according to the ad's forward type.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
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
import com.synenex.youyu.entity.Ad;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.ui.page.community.CommunityDetailActivity;
import com.synenex.youyu.ui.page.game.GameDetailActivity;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.MediaFileUtil;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultipleTypesAdapter extends BannerAdapter<Ad, RecyclerView.ViewHolder> {
    private Context context;

    public MultipleTypesAdapter(Context context, List<Ad> datas) {
        super(datas);
        this.context = context;
        //在构造函数中添加数据
    }

    /**
     * Keyed by the position passed to onBindView; SparseArray.append with an existing key replaces
     * its entry, so binding a position again stores the newer holder.
     */
    private SparseArray<RecyclerView.ViewHolder> mVHMap = new SparseArray<>();

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
            case 2:
                return new VideoHolder(context, BannerUtils.getView(parent, R.layout.banner_video));
            // Unknown view types fall back to an image holder, matching the type 1 layout.
            default:
                return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
        }
    }

    /**
     * @param i 重写此方法，返回的type将作为viewType传入onCreateHolder方法的第二个参数。
     */
    @Override
    public int getItemViewType(int i) {
        // If MediaFileUtil classifies the ad's URL as a video file the type is 2, otherwise 1, for
        // example for an image URL.
        boolean isVideoFileType = MediaFileUtil.isVideoFileType(getRealData(i).getUrl());
        return isVideoFileType ? 2 : 1;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, Ad ad, int position, int size) {
        // The holder's view type is the one returned by getItemViewType when it was created, so
        // each cast below matches the class onCreateHolder built.
        switch (holder.getItemViewType()) {

            case 2:
                VideoHolder videoHolder = (VideoHolder) holder;
                mVHMap.append(position, videoHolder);
                // Video holders get no click listener, so tapping a video ad neither reports a
                // click nor navigates.
                videoHolder.player.setUp(ad.getUrl(), null);
                break;
            case 1:
                ImageHolder imageHolder = (ImageHolder) holder;
                mVHMap.append(position, imageHolder);
                GlideUtil.loadImageNoTransform(context, ad.getUrl(), imageHolder.imageView);
                // A fresh listener is set on every bind, so a recycled view always acts on the ad
                // it currently shows.
                holder.itemView.setOnClickListener(new MyOnclickListener(ad, position));
                break;
        }
    }

    /**
     * Posts a JSON body of the form {banner_id: id}; both callbacks are empty, so neither success
     * nor failure changes anything on screen.
     */
    private static void onAdClicked(long ad_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("banner_id", ad_id);
        RequestHelper.exePostJson("https://host.example/api/system/banner/click", map, new ResultCallback<Integer, ResultEntity<Integer>>() {
            @Override
            public void backFailure(BackError error) {

            }

            @Override
            public void reqBackSuccess(Integer result) {

            }
        });

    }

    private static class MyOnclickListener implements View.OnClickListener {

        private Ad ad;
        private int position;

        public MyOnclickListener(Ad ad, int position) {
            this.ad = ad;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The click is reported before any navigation. Forward type "1" opens community detail
            // with community_info_id, "2" opens game detail with game_info_id, and any other value
            // does nothing beyond the report.
            onAdClicked(ad.getAdId());
            if ("1".equals(ad.getForward_type())) {
                CommunityDetailActivity.intentTo(v.getContext(), ad.getCommunity_info_id());
            } else if ("2".equals(ad.getForward_type())) {
                GameDetailActivity.intentTo(v.getContext(), ad.getGame_info_id(), null);
            } else if ("3".equals(ad.getForward_type())) {
            }
        }
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(View view) {
            super(view);
            // The whole item view is cast, so the root of the banner_image layout has to be an
            // ImageView.
            this.imageView = (ImageView) view;
        }
    }


    public class VideoHolder extends RecyclerView.ViewHolder {
        public NiceVideoPlayer player;
        public NiceVideoPlayerController controller;

        public VideoHolder(Context context, View itemView) {
            super(itemView);
            player = itemView.findViewById(R.id.player);
            // Each video holder makes its own controller from the adapter's context and attaches
            // it to its player.
            controller = new NiceVideoPlayerController(context);
            player.setPlayerType(111); // IjkPlayer or MediaPlayer
            player.setController(controller);
        }
    }

    /**
     * Returns the adapter's own map, so callers see holders from later binds and can reach them by
     * position.
     */
    public SparseArray<RecyclerView.ViewHolder> getVHMap() {
        return mVHMap;
    }
}
