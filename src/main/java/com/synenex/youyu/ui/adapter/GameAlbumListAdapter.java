/*
 * Shows a horizontal-style strip of album tiles. Each tile is an image or a placeholder marked
 * with a video badge, and selected tiles get an inner padding frame. Pixel sizes are converted
 * once in the constructor and reused on every bind. Whole-row taps go to the base class's click
 * listener.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.GameAlbum;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.util.GlideUtil;

import java.util.List;

/**
 * 玩家相册列表适配器
 *
 */
public class GameAlbumListAdapter extends BaseRecyclerViewAdapter<GameAlbumListAdapter.ViewHolder, GameAlbum> {

    /**
     * The padding sizes in pixels, fixed for the adapter's lifetime.
     */
    private int dp1_5, dp4;

    public GameAlbumListAdapter(Context context, List<GameAlbum> list, IReloadCallListener reloadCallListener, ItemClickListener<GameAlbum> itemClick) {
        super(context, list, reloadCallListener, itemClick);

        // These are converted from dp once, using the context's display density.
        dp1_5 = NiceUtil.dp2px(context, 1.5f);
        dp4 = NiceUtil.dp2px(context, 4);
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game_album_list, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder h, GameAlbum itemData, int position, ClickListener clickListener) {
        h.itemView.setOnClickListener(clickListener);

        // The 1.5dp padding on checkedLLayout lets its background show around the tile as a
        // selection frame. Unchecked tiles get zero padding, which also resets a recycled view.
        if (itemData.isChecked()) {
            h.checkedLLayout.setPadding(dp1_5, dp1_5, dp1_5, dp1_5);
        } else {
            h.checkedLLayout.setPadding(0, 0, 0, 0);
        }

        // Every tile gets left, top and bottom padding. Only the last one also gets right padding,
        // so gaps are not doubled between tiles. With 3 items, position 2 gets 4dp on all sides,
        // and positions 0 and 1 get no right padding.
        if (position == list.size() - 1) {
            h.albumFLayout.setPadding(dp4, dp4, dp4, dp4);
        } else {
            h.albumFLayout.setPadding(dp4, dp4, 0, dp4);
        }

        // A file type equal to the literal "视频" (video) counts as video. Any other value,
        // including null, is treated as an image and loaded from getUrl().
        if ("视频".equals(itemData.getFile_type())) {
            // Video items load a fixed drawable instead of their URL, and the badge marks them.
            GlideUtil.loadImage(context, R.drawable.ic_default_image, h.albumIv);
            h.videoFlagIv.setVisibility(View.VISIBLE);
        } else {
            GlideUtil.loadImage(context, itemData.getUrl(), h.albumIv);
            h.videoFlagIv.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.albumIv)
        ImageView albumIv;
        @BindView(R.id.videoFlagIv)
        ImageView videoFlagIv;
        @BindView(R.id.albumFLayout)
        FrameLayout albumFLayout;
        @BindView(R.id.checkedLLayout)
        LinearLayout checkedLLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
