/*
 * Draws RongCloud text messages in the conversation list using a custom item layout.
 * isMessageViewType claims every TextMessage. The holder inflates my_text_message_item, and
 * binding copies the message content into its rc_text view as plain text. The summary shown
 * elsewhere passes the same content through AndroidEmoji.ensure. Item clicks return false, so they
 * are reported as not consumed.
 */
package com.synenex.youyu.ui.page.rc;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synenex.youyu.R;

import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.List;

public class MyTextMessageProvider extends BaseMessageItemProvider<TextMessage> {

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_text_message_item, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder viewHolder1, TextMessage textMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Only the first holder argument is used. The text is set raw, without the emoji
        // processing that getSummarySpannable applies.
        TextView textView = viewHolder.getView(R.id.rc_text);
        textView.setText(textMessage.getContent());
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof TextMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, TextMessage data) {
        return new SpannableString(AndroidEmoji.ensure(data.getContent()));
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, TextMessage data, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }
}
