/*
 * Shows users as rows with a round avatar, nickname, signature text and a follow control, using
 * BaseRecyclerViewAdapter for placeholders and headers. The base class picks each view type and
 * builds the placeholder holders. This class only inflates item_user_list and fills one row for
 * one User. Taps on the row and taps on the follow area both go to the same ClickListener, which
 * hands the User and its position to the ItemClickListener given to the constructor.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.User;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.util.GlideUtil;

import java.util.List;

public class UserListAdapter extends BaseRecyclerViewAdapter<UserListAdapter.ViewHolder, User> {

    public UserListAdapter(Context context, List<User> list, IReloadCallListener reloadCallListener, ItemClickListener<User> itemClickListener) {
        super(context, list, reloadCallListener, itemClickListener);
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_list, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, User user, int position, ClickListener clickListener) {
        // Every view is set on each bind because RecyclerView recycles holders, so any value left
        // unset would still show the previous user's data.
        GlideUtil.loadCircleImage(context, user.getUser_head_img(), holder.avatarIv);
        holder.userNameTv.setText(user.getNick_name());
        holder.userDescTv.setText(user.getSignatureText(context));
        user.setAttentionPreview(holder.attentionIv, holder.attentionedIv, holder.eachAttentionedIv);
        // The follow area reuses the row's ClickListener, so the listener sees this layout as the
        // clicked view. The line below hides the area with INVISIBLE rather than GONE when the
        // row's id equals UserDetailHelper.getUserId(), which keeps its space in the row. It sets
        // visibility both ways because the holder may be recycled.
        holder.attentionLLayout.setOnClickListener(clickListener);
        //关注按钮
        holder.attentionLLayout.setVisibility(Long.valueOf(user.getUser_id()).equals(UserDetailHelper.getUserId())?View.INVISIBLE:View.VISIBLE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatarIv)
        ImageView avatarIv;
        @BindView(R.id.userNameTv)
        TextView userNameTv;
        @BindView(R.id.userDescTv)
        TextView userDescTv;
        @BindView(R.id.moreIv)
        ImageView moreIv;
        @BindView(R.id.attentionLLayout)
        LinearLayout attentionLLayout;
        @BindView(R.id.attentionIv)
        ImageView attentionIv;
        @BindView(R.id.attentionedIv)
        ImageView attentionedIv;
        @BindView(R.id.eachAttentionedIv)
        ImageView eachAttentionedIv;
        @BindView(R.id.dividingLineView)
        View dividingLineView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
