/*
 * Lets a RecyclerView show data rows or one placeholder row, and leaves item rows to subclasses.
 * getItemViewType reads shared state in order: the loading flag, then whether list has entries,
 * then noDataReason to pick the error or empty placeholder. onCreateViewHolder inflates the
 * matching layout or defers to onCreateItemViewHolder. onBindViewHolder fills placeholders or
 * wires a ClickListener for data rows. None of the setters notify, so callers must refresh the
 * adapter themselves.
 */
package com.synenex.youyu.ui.adapter.base;

import android.content.Context;
import android.text.TextUtils;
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

import java.util.ArrayList;
import java.util.List;

/**
 * @Description RecyclerView基类
 */
@SuppressWarnings("unused")
public abstract class BaseRecyclerViewAdapter<T extends RecyclerView.ViewHolder, E> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 没有数据原因 */
    public static final String NO_DATA_REASON_EMPTY = "empty";
    /** 出问题没有数据 */
    public static final String NO_DATA_REASON_ERROR = "error";

    /**
     * Any view type other than the four placeholder types reaches onCreateItemViewHolder,
     * including VIEW_TYPE_ITEM (-1).
     */
    public static final int VIEW_TYPE_ITEM = -1;

    public static final int VIEW_TYPE_EMPTY = -2;

    public static final int VIEW_TYPE_ERROR = -3;

    public static final int VIEW_TYPE_LOADING = -4;

    public static final int VIEW_TYPE_HEADER = -5;

    /** 加载中 */
    protected boolean loading = false;
    /** 页眉 */
    public List<View> headerResList = new ArrayList<>();
    protected Context context;
    /**
     * Held by reference: addList clears and refills this same object, so the caller's list changes
     * with it.
     */
    protected List<E> list;
    protected IReloadCallListener reloadCallListener;
    /** 空白字符串*/
    protected String noDataText;
    /** 没有数据理由 */
    private String noDataReason = NO_DATA_REASON_EMPTY;
    /** 无文字可见吗 */
    protected boolean isDataTextVisible = true;
    private ItemClickListener<E> itemClickListener;

    public BaseRecyclerViewAdapter(Context context, List<E> list, IReloadCallListener reloadCallListener, ItemClickListener<E> itemClickListener) {
        this.context = context;
        this.list = list;
        this.reloadCallListener = reloadCallListener;
        this.itemClickListener = itemClickListener;
    }

    /**
     * 添加头部视图
     *
     * @param headView head视图
     */
    public void addHeadView(View headView) {
        // Header views are only stored here. They appear only when list holds null at index 0, and
        // nothing is notified.
        headerResList.add(headView);
    }

    /**
     * 得到没有数据原因
     *
     * @return {@link String}
     */
    public String getNoDataReason() {
        return noDataReason;
    }

    /**
     * 集没有数据原因
     *
     * @param reason 原因
     */
    public void setNoDataReason(String reason) {
        noDataReason = reason;
    }

    /**
     * 集没有数据文本
     *
     * @param text 文本
     */
    public void setNoDataText(String text) {
        noDataText = text;
    }

    /**
     * 套数据可见
     *
     * @param visible 可见
     */
    public void setNoDataVisible(boolean visible) {
        isDataTextVisible = visible;
    }

    /**
     * 套加载
     *
     * @param loading 加载
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY) {
            return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_empty, parent, false));
        } else if (viewType == VIEW_TYPE_ERROR) {
            return new ErrorViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_error, parent, false));
        } else if (viewType == VIEW_TYPE_LOADING) {
            return new LoadingViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_loading, parent, false));
        }else if(viewType==VIEW_TYPE_HEADER){
            return new HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_header_view, parent, false),headerResList);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            if (isDataTextVisible) {
                ((EmptyViewHolder) holder).emptyview.setVisibility(View.VISIBLE);
            } else {
                ((EmptyViewHolder) holder).emptyview.setVisibility(View.GONE);
            }

            // An empty or null noDataText leaves the text the row already shows.
            if (!TextUtils.isEmpty(noDataText)) {
                ((EmptyViewHolder) holder).emptyTextView.setText(noDataText);
            }
        } else if (holder instanceof ErrorViewHolder) {
            ((ErrorViewHolder) holder).reloadTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (reloadCallListener != null) {
                        // Setting loading and notifying before the callback turns the error row
                        // into a loading row at once. loading stays true until setLoading(false)
                        // is called. With a null reloadCallListener the tap does nothing.
                        loading = true;
                        notifyDataSetChanged();
                        reloadCallListener.onReloadCalled(true);
                    }
                }
            });
        } else if(holder instanceof BaseRecyclerViewAdapter.HeadViewHolder){

        } else if(holder instanceof LoadingViewHolder){

        } else {
            // Data rows index list directly by adapter position; a header null at index 0 is
            // handled above. Each bind makes a new ClickListener.
            ClickListener listener = new ClickListener(position, list.get(position));
            holder.itemView.setOnClickListener(listener);
            onBindItemViewHolder((T) holder, list.get(position), position, listener);
        }
    }

    @Override
    public final int getItemCount() {
        // An empty list still gives one row so a placeholder can show. With 3 entries the count is
        // 3, and a header counts as one of them.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {

        // While loading is true, every position is a loading row, even when list has entries.
        if (loading) {
            return VIEW_TYPE_LOADING;
        }
        if (list.size() != 0) {
            // A null first entry marks the header slot: the list [null, a, b] gives header, item,
            // item.
            if(position==0&&list.get(0)==null){
                return VIEW_TYPE_HEADER;
            }
            return VIEW_TYPE_ITEM;
        } else if (getNoDataReason().equals(NO_DATA_REASON_ERROR)) {
            return VIEW_TYPE_ERROR;
        } else {
            return VIEW_TYPE_EMPTY;
        }
    }

    protected abstract T onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(T holder, E entity, int position, ClickListener listener);

    public void addList(List<E> list) {
        // With a null list this does nothing; otherwise the new entries replace the old ones in
        // the same object, followed by a full refresh.
        if (this.list != null) {
            this.list.clear();
            this.list.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, not entities, so an entry's id changes when entries before it are
        // added or removed.
        return position;
    }

    public interface IReloadCallListener {
        void onReloadCalled(boolean netWorkError);
    }

    protected static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    protected static class ErrorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_error_img) ImageView errorImageView;
        @BindView(R.id.layout_errorsubtitle_tv) TextView errorSubTitleView;
        @BindView(R.id.re_get_data) TextView reloadTextView;

        public ErrorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    protected static class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.emptyview) public LinearLayout emptyview;
        @BindView(R.id.layout_empty_img) ImageView emptyImageView;
        @BindView(R.id.layout_empty_tv) TextView emptyTextView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    protected static class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.headerRootLayout) LinearLayout headerRootLayout;

        public HeadViewHolder(View itemView, List<View> headerRes) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Removes any children the layout was inflated with, then adds the headers in
            // headerRes order.
            headerRootLayout.removeAllViews();
            for (View view : headerRes) {
                headerRootLayout.addView(view);
            }
        }
    }

    public class ClickListener implements View.OnClickListener {

        int position;
        E entity;

        public ClickListener(int position, E entity) {
            // Position and entity are captured at bind time, so a click reports the values from
            // the row's latest bind.
            this.position = position;
            this.entity = entity;
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClicked(view, entity, position);
            }
        }
    }

    public interface ItemClickListener<E> {
        void onItemClicked(View view, E entity, int position);
    }
}
