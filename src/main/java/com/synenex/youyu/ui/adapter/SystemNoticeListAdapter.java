/*
 * Binds system notices into list rows showing a circular avatar, title, content, send time, an
 * unread dot and a divider. Content longer than two lines gets an expand icon. The item's expand
 * flag then decides whether all lines or only two are shown. The icon shares the row's click
 * listener, so a tap on it reaches the same item callback as a tap on the row.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.SystemNotice;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.TextViewLinesUtil;

import java.util.List;

/**
 * 系统通知列表适配器
 */
public class SystemNoticeListAdapter extends BaseRecyclerViewAdapter<SystemNoticeListAdapter.ItemViewHolder, SystemNotice> {

    public SystemNoticeListAdapter(Context context, List<SystemNotice> list, IReloadCallListener iReloadCallListener, ItemClickListener<SystemNotice> itemClickListener) {
        super(context, list, iReloadCallListener, itemClickListener);
    }

    @Override
    protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_system_notice_list, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(final ItemViewHolder holder, final SystemNotice item, final int position, final BaseRecyclerViewAdapter<ItemViewHolder, SystemNotice>.ClickListener listener) {
        holder.itemView.setOnClickListener(listener);
        GlideUtil.loadCircleImage(context, item.getSystem_head_img(), holder.avatarIv);
        holder.titleTv.setText(item.getMessage_title());
        holder.contentTv.setText(item.getMessage_content());

        //按内容宽度计算行数，超过2行时显示展开按钮并隐藏分割线
        int contentTvWidth = NiceUtil.getScreenWidth(context) - NiceUtil.dp2px(context, 76);
        // setText runs before this call, which receives the TextView itself, so the count is taken
        // for this notice's content at that width.
        int lines = TextViewLinesUtil.getTextViewLines(holder.contentTv, contentTvWidth);
        holder.expandIv.setVisibility(lines > 2 ? View.VISIBLE : View.GONE);
        if (item.isExpand()) {
            holder.expandIv.setImageResource(R.mipmap.ic_expand_close);
            // Expanded rows show every counted line.
            holder.contentTv.setLines(lines);
        } else {
            holder.expandIv.setImageResource(R.mipmap.ic_expand);
            // Collapsed rows show at most two lines. A one-line notice keeps exactly one line
            // rather than being padded to two.
            holder.contentTv.setLines(Math.min(lines, 2));
        }
        holder.expandIv.setOnClickListener(listener);

        holder.timeTv.setText(item.getSend_time());
        // The dot is visible only while the notice's look flag is false.
        holder.noticePointIv.setVisibility(item.getIs_look() ? View.GONE : View.VISIBLE);
        // The last row hides its divider. The check below then hides it on any row with more than
        // two lines, whatever its position, so that check must come second.
        holder.dividerLineView.setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        if (lines > 2) {
            holder.dividerLineView.setVisibility(View.INVISIBLE);
        }
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatarIv)
        ImageView avatarIv;
        @BindView(R.id.noticePointIv)
        ImageView noticePointIv;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.expandIv)
        ImageView expandIv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.rootRLayout)
        RelativeLayout rootRLayout;
        @BindView(R.id.dividerLineView)
        View dividerLineView;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
