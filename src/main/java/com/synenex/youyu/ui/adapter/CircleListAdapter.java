/*
 * Shows Circle entries as list rows whose look depends on pageExplanation, which is compared
 * against Circle's page constants. The select page shows a check icon. The related page shows a
 * larger avatar frame and a join icon, the joined page shows a more icon, and the search page
 * shows a join icon. setPageExplanation affects only rows bound after it is called. The base class
 * supplies the context, the list and the click listener, and the row, join icon and more icon all
 * forward taps to that listener.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.view.MyLabelsView;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.Util;

import java.util.List;

/**
 * 圈子列表适配器
 *
 */

public class CircleListAdapter extends BaseRecyclerViewAdapter<CircleListAdapter.ViewHolder, Circle> {

    /**
     * Holds 0 until it is set, and each bind compares it with Circle's SELECT, RELATED, JOINED and
     * SEARCH page constants.
     */
    private int pageExplanation;

    /**
     * Pixel values for 75dp and 90dp, converted once in the constructor from the context's
     * density.
     */
    private int dp75,dp90;

    public CircleListAdapter(Context context, List<Circle> list, IReloadCallListener iReloadCallListener, ItemClickListener<Circle> itemClickListener) {
        super(context, list, iReloadCallListener, itemClickListener);
        dp75 = NiceUtil.dp2px(context, 75);
        dp90 = NiceUtil.dp2px(context, 90);
    }

    /**
     * Rows already on screen keep their look until they are rebound, because nothing here triggers
     * a refresh.
     */
    public void setPageExplanation(int pageExplanation) {
        this.pageExplanation = pageExplanation;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_list, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder viewHolder, Circle circle, int position, ClickListener clickListener) {
        viewHolder.itemView.setOnClickListener(clickListener);

        GlideUtil.loadRoundCornerImage(context, circle.getCircle_head_img(), NiceUtil.dp2px(context, 10), viewHolder.circleIv, R.drawable.default_img_r10);
        viewHolder.circleNameTv.setText(circle.getCircle_name());
        viewHolder.circleDescTv.setText(circle.getCircle_description());

        viewHolder.labelsView.setLabels(circle.getTagList());
        viewHolder.labelsView.setLabelBackgroundDrawable(Circle.getLabelDrawables(context));
        viewHolder.circlePersonCountTv.setText(Util.formatNumber(circle.getFollow_number()));

        viewHolder.checkFlagIv.setVisibility(pageExplanation == Circle.SELECT_CIRCLE_PAGE ? View.VISIBLE : View.GONE);

        if (pageExplanation == Circle.RELATED_CIRCLE_PAGE){
            // The cast assumes the avatar frame's parent is a LinearLayout; the params object is
            // edited in place and set back so the 90dp square takes effect.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.avatarFLayout.getLayoutParams();
            layoutParams.width = dp90;
            layoutParams.height = dp90;
            viewHolder.avatarFLayout.setLayoutParams(layoutParams);
            viewHolder.dividingLineView.setVisibility(View.INVISIBLE);
        } else if (pageExplanation == Circle.JOINED_CIRCLE_PAGE){
            viewHolder.moreIv.setVisibility(View.VISIBLE);
        }

        // The join icon shows only on the related and search pages; every other page hides it with
        // GONE.
        viewHolder.joinIv.setVisibility(pageExplanation==Circle.RELATED_CIRCLE_PAGE
                ||pageExplanation==Circle.SEARCH_CIRCLE_PAGE ? View.VISIBLE : View.GONE);

        viewHolder.joinIv.setImageResource(circle.getJoinRes());
        viewHolder.joinIv.setOnClickListener(clickListener);
        viewHolder.checkFlagIv.setImageResource(circle.isChecked() ? R.mipmap.ic_checked : R.mipmap.ic_uncheck);
        // Runs after the page branch and decides the divider for every page: with 5 circles,
        // position 4 gets GONE and positions 0 to 3 get VISIBLE.
        viewHolder.dividingLineView.setVisibility(position== list.size()-1 ? View.GONE : View.VISIBLE);

        viewHolder.moreIv.setOnClickListener(clickListener);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkFlagIv)
        ImageView checkFlagIv;
        @BindView(R.id.circleIv)
        ImageView circleIv;
        @BindView(R.id.circlePersonCountTv)
        TextView circlePersonCountTv;
        @BindView(R.id.circleNameTv)
        TextView circleNameTv;
        @BindView(R.id.circleDescTv)
        TextView circleDescTv;
        @BindView(R.id.labelsView)
        MyLabelsView labelsView;
        @BindView(R.id.dividingLineView)
        View dividingLineView;
        @BindView(R.id.avatarFLayout)
        FrameLayout avatarFLayout;
        @BindView(R.id.moreIv)
        ImageView moreIv;
        @BindView(R.id.joinIv)
        ImageView joinIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
