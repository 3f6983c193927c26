/*
 * Shows a list of answer options with one row per Question.AnswerOption, each row holding the
 * option text and a checked or unchecked look taken from the option's own flag. The base adapter
 * supplies the list, the context and the click handling, and this class only inflates rows and
 * fills them.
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
import com.synenex.youyu.entity.Question;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;

import java.util.List;

public class TextTestAdapter extends BaseRecyclerViewAdapter<TextTestAdapter.ViewHolder, Question.AnswerOption> {

    public TextTestAdapter(Context context,
                           List<Question.AnswerOption> list,
                           IReloadCallListener listener,
                           ItemClickListener<Question.AnswerOption> clickListener) {
        super(context, list, listener, clickListener);
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, but the parent is still
        // passed so the layout's params are resolved against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_answer_options, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, Question.AnswerOption item, int position, ClickListener listener) {
        holder.optionContentTv.setText(item.getTest_option());
        // The whole row reports taps to the listener handed in by the base adapter.
        holder.itemView.setOnClickListener(listener);

        // Both branches set the background and the icon because holders are reused: a row recycled
        // from a checked option would otherwise keep its checked look.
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
