// Stand-in for RongCloud IMKit (io.rong.imkit), not served by any registry: a message as shown in a conversation.
package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

public class UiMessage {
    private final MessageContent content;

    public UiMessage(MessageContent content) {
        this.content = content;
    }

    public MessageContent getContent() {
        return content;
    }
}
