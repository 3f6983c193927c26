/*
 * Shows complaint types as text cells in a grid. Each cell's text colour marks whether its
 * ComplaintType is checked. No listener is attached in this adapter, so any click handling is left
 * to the base class.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.ComplaintType;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 投诉类型列表适配器
 */
public class ComplaintTypeGridAdapter extends BaseRecyclerViewAdapter<ComplaintTypeGridAdapter.ViewHolder, ComplaintType> {

    public ComplaintTypeGridAdapter(Context context, List<ComplaintType> list, IReloadCallListener reloadCallListener, ItemClickListener<ComplaintType> itemClick) {
        super(context, list, reloadCallListener, itemClick);
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, as RecyclerView adds the cell itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_complaint_type_grid, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder h, ComplaintType itemData, int position, ClickListener clickListener) {
        // The colour is chosen from isChecked() on each bind. After toggling an item, the cell
        // must be rebound, for example through a notify call, to show the new colour.
        h.typeNameTv.setText(itemData.getName());
        h.typeNameTv.setTextColor(ContextCompat.getColor(context, itemData.isChecked() ? R.color.label_4CA0F8_color : R.color.first_level_colorF2F2F2));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.typeNameTv)
        TextView typeNameTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
