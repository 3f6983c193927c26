/*
 * Binds each User into an item_user_list row inside the shared base adapter, showing a circular
 * avatar, the nickname and the signature text, and hiding the row's attention area in every row.
 * The avatar and the more button both receive the same per-row ClickListener from the base class,
 * so the item click listener has to tell them apart by the clicked view. The more button shows
 * only while userID is zero or negative, so setUserID should be called before rows are bound.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.User;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.util.GlideUtil;

import java.util.List;

/**
 * 关注的用户列表；自己的列表（userID不大于0）才有取消关注的更多按钮
 */
public class AttentionUserListAdapter extends BaseRecyclerViewAdapter<AttentionUserListAdapter.ViewHolder, User> {
    /**
     * Zero by default, so a new adapter shows the more button until a positive id is set.
     */
    private long userID;

    public AttentionUserListAdapter(Context context, List<User> list, IReloadCallListener reloadCallListener, ItemClickListener<User> itemClickListener) {
        super(context, list, reloadCallListener, itemClickListener);
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_list, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, User user, int position, ClickListener clickListener) {
        GlideUtil.loadCircleImage(context, user.getUser_head_img(), holder.avatarIv);
        holder.userNameTv.setText(user.getNick_name());
        holder.userDescTv.setText(user.getSignatureText(context));
        holder.avatarIv.setOnClickListener(clickListener);
        holder.moreIv.setOnClickListener(clickListener);
        // Read on every bind, so a later setUserID shows up only on rows bound after it, for
        // example after notifyDataSetChanged.
        holder.moreIv.setVisibility(userID > 0 ? View.GONE : View.VISIBLE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarIv;
        TextView userNameTv;
        TextView userDescTv;
        ImageView moreIv;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarIv = itemView.findViewById(R.id.avatarIv);
            userNameTv = itemView.findViewById(R.id.userNameTv);
            userDescTv = itemView.findViewById(R.id.userDescTv);
            moreIv = itemView.findViewById(R.id.moreIv);
            itemView.findViewById(R.id.attentionLLayout).setVisibility(View.GONE);
        }
    }
}
