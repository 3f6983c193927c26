/*
 * Shows HorizontalListItem entries as a horizontal row of rounded images with names, and adds
 * empty, error and loading placeholder rows. onCreateViewHolder builds placeholder holders for the
 * base's VIEW_TYPE_EMPTY, VIEW_TYPE_ERROR and VIEW_TYPE_LOADING types and hands every other type
 * to the base, which calls onCreateItemViewHolder. onBindViewHolder dispatches on the holder's
 * class in the same way. Empty rows show noDataText when it is set, error rows wire the reload
 * button, loading rows bind nothing, and data rows go to the base, which calls
 * onBindItemViewHolder. Which view type a position gets is decided by the base class.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.synenex.youyu.entity.HorizontalListItem;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.util.GlideUtil;

import java.util.List;

/**
 * 描述：水平列表
 */

public class HorizontalItemListAdapter2 extends BaseRecyclerViewAdapter<HorizontalItemListAdapter2.ViewHolder, HorizontalListItem> {

    public HorizontalItemListAdapter2(Context context, List<HorizontalListItem> list, IReloadCallListener reloadCallListener, ItemClickListener<HorizontalListItem> itemClickListener) {
        super(context, list, reloadCallListener, itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Only the three placeholder types are intercepted here; the default branch covers normal
        // data rows.
        switch (viewType) {
            case VIEW_TYPE_EMPTY://empty
                View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_horizontal_list_empty, parent, false);
                holder = new EmptyHolder(emptyView);
                break;
            case VIEW_TYPE_ERROR://error
                View errorView = LayoutInflater.from(context).inflate(R.layout.layout_horizontal_list_error, parent, false);
                holder = new ErrorHolder(errorView);
                break;
            case VIEW_TYPE_LOADING://loading
                View loadingView = LayoutInflater.from(context).inflate(R.layout.layout_horizontal_list_loading, parent, false);
                holder = new LoadingHolder(loadingView);
                break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);//list正常数据
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The dispatch checks the holder's class rather than the view type, so it must stay in
        // step with the holders that onCreateViewHolder builds.
        if (holder instanceof EmptyHolder) {
            // The layout's own text is kept when noDataText is null or empty. A recycled
            // EmptyHolder also keeps whatever text it was last given.
            if (!TextUtils.isEmpty(noDataText)) {
                ((EmptyHolder) holder).emptyTextView.setText(noDataText);
            }
        } else if (holder instanceof ErrorHolder) {
            ((ErrorHolder) holder).reloadTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (reloadCallListener != null) {
                        // Order matters here: loading is set to true and the list is refreshed
                        // before onReloadCalled(true) runs, so the rows are rebuilt under the
                        // loading state first. With no reloadCallListener, the tap does nothing.
                        loading = true;
                        notifyDataSetChanged();
                        reloadCallListener.onReloadCalled(true);
                    }
                }
            });
        } else if (holder instanceof LoadingHolder) {
            // loading view has nothing to bind
        } else {
            // Data rows fall through to the base, which calls onBindItemViewHolder.
            super.onBindViewHolder(holder, i);
        }
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_horizontal_list2, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, HorizontalListItem object, int i, ClickListener clickListener) {
        holder.communityNameTv.setText(object.getName());
        // Rounded with a 10dp radius converted on every bind, with default_img_r10 as the drawable
        // argument.
        GlideUtil.loadRoundCornerImage(context, object.getImagePath(), NiceUtil.dp2px(context, 10), holder.communityIv, R.drawable.default_img_r10);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.communityIv)
        ImageView communityIv;
        @BindView(R.id.communityNameTv)
        TextView communityNameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class EmptyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_empty_img)
        ImageView emptyImageView;
        @BindView(R.id.layout_empty_tv)
        TextView emptyTextView;

        public EmptyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class LoadingHolder extends RecyclerView.ViewHolder {

        public LoadingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only reloadTextView is used by this adapter; errorSubTitleView is bound but never set here.
     */
    public static class ErrorHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.re_get_data)
        TextView reloadTextView;
        @BindView(R.id.layout_errorsubtitle_tv)
        TextView errorSubTitleView;

        public ErrorHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
