/*
 * Lists text answer options for a registration test, each row showing the option text and a
 * selection mark. The base adapter supplies the list, the context and the per-row click wrapper.
 * This class only inflates the row layout and binds its two views. The row's look depends only on
 * the option's checked flag.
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
import com.synenex.youyu.entity.RegisterTest;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 文字答题适配器
 */
public class RegisterTextTestAdapter extends BaseRecyclerViewAdapter<RegisterTextTestAdapter.ViewHolder, RegisterTest.TestOption> {

    public RegisterTextTestAdapter(Context context, List<RegisterTest.TestOption> list, IReloadCallListener iReloadCallListener, ItemClickListener<RegisterTest.TestOption> itemClickListener) {
        super(context, list, iReloadCallListener, itemClickListener);
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_answer_options, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(final ViewHolder holder, final RegisterTest.TestOption item, final int position, BaseRecyclerViewAdapter<ViewHolder, RegisterTest.TestOption>.ClickListener listener) {
        // The text is set on every bind, so recycled rows always show their current option.
        holder.optionContentTv.setText(item.getText_option());
        holder.itemView.setOnClickListener(listener);

        // Background and icon are both set in each branch, so a recycled row never carries over
        // another option's state. A checked option gets the full background, and an unchecked one
        // gets the disabled background.
        if (item.isChecked()) {
            holder.optionContentTv.setBackgroundResource(R.mipmap.bg_full_btn);
            holder.selectFlagIv.setImageResource(R.mipmap.ic_checked);
        } else {
            holder.optionContentTv.setBackgroundResource(R.mipmap.bg_full_btn_disable);
            holder.selectFlagIv.setImageResource(R.mipmap.ic_uncheck);
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.selectFlagIv)
        ImageView selectFlagIv;
        @BindView(R.id.optionContentTv)
        TextView optionContentTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
