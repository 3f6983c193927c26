// Stand-in for RongCloud IMKit (io.rong.imkit), not served by any registry: draws one kind of message in a conversation; registered through RongIM.registerMessageTemplate.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public abstract class BaseMessageItemProvider<T extends MessageContent> {

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T t, UiMessage uiMessage,
                                                         int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected abstract boolean isMessageViewType(MessageContent messageContent);

    public abstract Spannable getSummarySpannable(Context context, T t);

    protected abstract boolean onItemClick(ViewHolder holder, T t, UiMessage uiMessage, int position, List<UiMessage> list,
                                           IViewProviderListener<UiMessage> listener);

    public boolean isItemViewType(UiMessage item) {
        return isMessageViewType(item.getContent());
    }

    /** 建好并填好一条消息的 View，点击交给 onItemClick */
    @SuppressWarnings("unchecked")
    public View getItemView(ViewGroup parent, UiMessage item, int position, List<UiMessage> list) {
        ViewHolder holder = onCreateMessageContentViewHolder(parent, 0);
        T content = (T) item.getContent();
        // The content holder is also passed as the parent holder and the listener is null, so no
        // portrait or bubble frame surrounds the content, whereas IMKit passes the full message
        // item holder.
        bindMessageContentViewHolder(holder, holder, content, item, position, list, null);
        holder.itemView.setOnClickListener(v -> onItemClick(holder, content, item, position, list, null));
        return holder.itemView;
    }
}
