/*
 * Lists countries or areas by name, one text row per CountryArea. The Chinese name is preferred
 * whenever it is present. Click handling is not set up in this adapter.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.CountryArea;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 国区区域列表适配器
 */
public class CountryAreaAdapter extends BaseRecyclerViewAdapter<CountryAreaAdapter.ViewHolder, CountryArea> {

    public CountryAreaAdapter(Context context, List<CountryArea> list, IReloadCallListener reloadCallListener, ItemClickListener<CountryArea> itemClick) {
        super(context, list, reloadCallListener, itemClick);
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated against the parent without attaching, as RecyclerView
        // requires.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_country_area, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder h, CountryArea itemData, int position, ClickListener clickListener) {
        // TextUtils.isEmpty is true for both null and "". An item with cn_name null or "" and name
        // "Japan" shows "Japan", while one with a non-empty cn_name shows that instead. If both
        // are empty, the row is blank.
        if (!TextUtils.isEmpty(itemData.getCn_name())) {
            h.nameTv.setText(itemData.getCn_name());
        } else {
            h.nameTv.setText(itemData.getName());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nameTv)
        TextView nameTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
