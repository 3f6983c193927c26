/*
 * Shows Game entries in a grid, each as a rounded cover image above its name. The list, context,
 * click and reload plumbing come from BaseRecyclerViewAdapter. This class only inflates
 * item_game_grid and fills the cover and name.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Game;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.util.GlideUtil;

import java.util.List;

/**
 * 描述：游戏宫格
 */

public class GameGridAdapter extends BaseRecyclerViewAdapter<GameGridAdapter.ViewHolder, Game> {
    /**
     * Corner radius in pixels, converted from 3dp once in the constructor rather than on every
     * bind.
     */
    private int dp3;

    public GameGridAdapter(Context context, List<Game> list, IReloadCallListener reloadCallListener, ItemClickListener<Game> itemClickListener) {
        super(context, list, reloadCallListener, itemClickListener);
        dp3 = NiceUtil.dp2px(context, 3);
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game_grid, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, Game object, int i, ClickListener clickListener) {
        GlideUtil.loadRoundCornerImage(context, object.getGame_head_img(), dp3, holder.coverIv, R.drawable.default_img_r3);
        holder.nameTv.setText(object.getGame_name());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coverIv)
        ImageView coverIv;
        @BindView(R.id.nameTv)
        TextView nameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields through
            // GameGridAdapter$ViewHolder_ViewBinding, which throws if either id is missing from
            // the layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
