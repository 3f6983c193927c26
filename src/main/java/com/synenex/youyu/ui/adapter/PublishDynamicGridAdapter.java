/*
 * Shows a post's chosen image paths as a grid, where a null entry in the list stands for the add
 * button. getItemViewType maps null to the add layout and any other string to an image cell.
 * onCreateViewHolder inflates the matching layout. onBindViewHolder sizes each cell as an
 * imageWidth square and loads the image with 8 dp rounded corners. The constructor keeps the
 * caller's list reference, so the caller's edits show up once the adapter is notified. Each click
 * goes to the shared listener with the cell's string (null for the add cell) and its position.
 */
package com.synenex.youyu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.util.GlideUtil;

import java.util.List;

/**
 * 发布动态网格适配器
 */
public class PublishDynamicGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> imageItems;
    private BaseRecyclerViewAdapter.ItemClickListener itemClickListener;
    /**
     * Side length in pixels for every cell, both add and image cells, set once in the constructor.
     */
    private int imageWidth;

    private static final int item_add = 0; //添加按钮（空条目）
    private static final int item_img = 1; //图片

    public PublishDynamicGridAdapter(Context context, List<String> imageItems, BaseRecyclerViewAdapter.ItemClickListener itemClickListener, int imageWidth) {
        this.context = context;
        this.imageItems = imageItems;
        this.itemClickListener = itemClickListener;
        this.imageWidth = imageWidth;
    }

    @Override
    public int getItemViewType(int position) {
        // A list of [a, b, null] gives types 1, 1, 0, so the last cell becomes the add button.
        // Each null entry yields its own add cell.
        return imageItems.get(position) == null ? item_add : item_img;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == item_add ? new AddViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_dynamic_add, parent, false)) : new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_dynamic_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        String imageItem = imageItems.get(position);
        // A new listener is set on every bind, so the captured position and string match the row
        // now being shown.
        holder.itemView.setOnClickListener(new ClickListener(position, imageItem));

        if (holder instanceof AddViewHolder) { //添加按钮
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            ImageView addIv = addViewHolder.addIv;
            LinearLayout addLLayout = addViewHolder.addLLayout;

            // The add root's params are cast to RecyclerView.LayoutParams, and the cover's are
            // cast to LinearLayout.LayoutParams below. Each layout must keep that parent type or
            // the cast fails.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) addLLayout.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageWidth;
            addLLayout.setLayoutParams(layoutParams);
        } else if (holder instanceof ItemViewHolder) { //图片
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            ImageView coverIv = itemViewHolder.coverIv;

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) coverIv.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageWidth;
            coverIv.setLayoutParams(layoutParams);

            // The radius is 8 dp converted to pixels, for example 24 px at density 3. It is passed
            // along with a default drawable resource.
            GlideUtil.loadRoundCornerImage(context, imageItem, NiceUtil.dp2px(context, 8), coverIv, R.drawable.default_img_r8);
        }
    }

    @Override
    public int getItemCount() {
        return imageItems.size();
    }



    public static class AddViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.addLLayout)
        LinearLayout addLLayout;
        @BindView(R.id.addIv)
        ImageView addIv;

        public AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.coverIv)
        ImageView coverIv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Captures the position and string at bind time and forwards them, with the clicked view, to
     * the adapter's listener. onClick calls that listener directly, so it must be non-null.
     */
    public class ClickListener implements View.OnClickListener {
        private int position;
        private String imageItem;

        public ClickListener(int position, String imageItem) {
            this.position = position;
            this.imageItem = imageItem;
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onItemClicked(v, imageItem, position);
        }
    }
}
