/*
 * Shows circle members with avatar, nickname, signature text and attention icons, and offers a
 * remove label when management is allowed. Each bind compares the user's id with
 * UserDetailHelper.getUserId(), and on the matching row the attention block and the remove label
 * are hidden. canManager, set through setCanManager, decides whether the remove label can show at
 * all. The avatar, the attention block and the remove label all forward taps to the click listener
 * from the base class.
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

/**
 * 圈子成员列表适配器
 *
 */

public class CircleMemberListAdapter extends BaseRecyclerViewAdapter<CircleMemberListAdapter.ViewHolder, User> {

    /**
     * False until setCanManager(true) is called, and it is read on every bind.
     */
    private boolean canManager;

    public CircleMemberListAdapter(Context context, List<User> list, IReloadCallListener iReloadCallListener, ItemClickListener<User> itemClickListener) {
        super(context, list, iReloadCallListener, itemClickListener);
    }

    public void setCanManager(boolean canManager) {
        this.canManager = canManager;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_member_list, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder viewHolder, User user, int position, ClickListener clickListener) {
        // INVISIBLE rather than GONE keeps the attention block's space in the layout on the
        // matching row.
        viewHolder.attentionLLayout.setVisibility(Long.valueOf(user.getUser_id()).equals(UserDetailHelper.getUserId()) ? View.INVISIBLE : View.VISIBLE);

        GlideUtil.loadCircleImage(context, user.getUser_head_img(), viewHolder.avatarIv);
        viewHolder.userNameTv.setText(user.getNick_name());
        viewHolder.userDescTv.setText(user.getSignatureText(context));

        user.setAttentionPreview(viewHolder.attentionIv, viewHolder.attentionedIv, viewHolder.eachAttentionedIv);

        // All three views share this row's listener, which is set again on every bind because
        // holders are recycled.
        viewHolder.attentionLLayout.setOnClickListener(clickListener);
        viewHolder.removeTv.setOnClickListener(clickListener);
        viewHolder.avatarIv.setOnClickListener(clickListener);

        // Remove shows only for managers and never on the matching row: canManager true with a
        // different id gives VISIBLE, while true with the matching id, or false, gives GONE.
        viewHolder.removeTv.setVisibility(!canManager ? View.GONE : View.VISIBLE);
        if (canManager){
            if (Long.valueOf(user.getUser_id()).equals(UserDetailHelper.getUserId())){
                viewHolder.removeTv.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Inner holder whose constructor calls ButterKnife.bind to fill the annotated fields from the
     * inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatarIv)
        ImageView avatarIv;
        @BindView(R.id.userNameTv)
        TextView userNameTv;
        @BindView(R.id.userDescTv)
        TextView userDescTv;
        @BindView(R.id.removeTv)
        TextView removeTv;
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
