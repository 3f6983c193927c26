/*
 * Shows image answer options for a registration test in a grid. It builds on the base adapter,
 * which supplies the context, the list, the header list and the per-row click wrapper. Each cell
 * loads its option image and shows a checked or unchecked mark based on the option's checked flag.
 * When the adapter is attached under a GridLayoutManager, rows of view type -5 span the full line
 * and all other rows take one span.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.RegisterTest;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.util.GlideUtil;

import java.util.List;

/**
 * 注册图片答题网格适配器
 */
public class RegisterImageTestGridAdapter extends BaseRecyclerViewAdapter<RegisterImageTestGridAdapter.ViewHolder, RegisterTest.TestOption> {


    public RegisterImageTestGridAdapter(Context context, List<RegisterTest.TestOption> list, IReloadCallListener iReloadCallListener, ItemClickListener<RegisterTest.TestOption> itemClickListener) {
        super(context, list, iReloadCallListener, itemClickListener);
    }

    /**
     * Appends the view to the header list inherited from the base adapter.
     */
    public void addHeadView(View headerView) {
        headerResList.add(headerView);
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        //GridLayoutManager下，类型为-5的条目占满一行
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a grid manager is changed. The manager must already be set on the RecyclerView when
        // the adapter is attached, or getLayoutManager returns null and no lookup is installed.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With 3 spans, a -5 row gets 3 and fills the line, while every other row gets
                    // 1, so three options fit per line.
                    return getItemViewType(position) == -5 ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_register_image_test_grid, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(final ViewHolder holder, final RegisterTest.TestOption item, final int position, BaseRecyclerViewAdapter<ViewHolder, RegisterTest.TestOption>.ClickListener listener) {
        // The listener is the base adapter's wrapper for this row and is set on the whole cell.
        holder.itemView.setOnClickListener(listener);

        GlideUtil.loadImage(context, item.getImg_option(), holder.coverIv);

        // The mark is set in both branches, so a recycled cell never keeps the previous option's
        // icon.
        if (item.isChecked()) {
            holder.checkStatusIv.setImageResource(R.mipmap.ic_checked);
        } else {
            holder.checkStatusIv.setImageResource(R.mipmap.ic_uncheck);
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.coverIv)
        ImageView coverIv;
        @BindView(R.id.checkStatusIv)
        ImageView checkStatusIv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
