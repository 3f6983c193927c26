/*
 * Shows a list of TextItem rows, each with a checked or unchecked icon, a name and a divider. It
 * builds on BaseRecyclerViewAdapter, which supplies the context, the list and the click listener
 * handed to each bind. Holders are created from item_choose_list and filled per position, and the
 * adapter declares no fields of its own.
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

import com.synenex.youyu.R;
import com.synenex.youyu.entity.TextItem;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 选择列表适配器
 *
 */

public class ChooseListAdapter extends BaseRecyclerViewAdapter<ChooseListAdapter.ViewHolder, TextItem> {


    public ChooseListAdapter(Context context, List<TextItem> list, IReloadCallListener iReloadCallListener, ItemClickListener<TextItem> itemClickListener) {
        super(context, list, iReloadCallListener, itemClickListener);
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself while the row
        // still gets the parent's layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_list, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder viewHolder, TextItem textItem, int position, ClickListener clickListener) {
        viewHolder.itemView.setOnClickListener(clickListener);
        viewHolder.checkFlagIv.setImageResource(textItem.isChecked() ? R.mipmap.ic_checked : R.mipmap.ic_uncheck);
        viewHolder.nameTv.setText(textItem.getName());
        // The last item has no divider: with three items, position 2 equals size minus one and
        // gets GONE, while positions 0 and 1 get VISIBLE.
        viewHolder.dividingLineView.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkFlagIv)
        ImageView checkFlagIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.dividingLineView)
        View dividingLineView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
