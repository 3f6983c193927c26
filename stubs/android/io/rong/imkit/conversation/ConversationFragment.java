// Stand-in for RongCloud IMKit (io.rong.imkit), not served by any registry: the conversation named by the activity's extras "ConversationType" and "targetId"; sent text messages are kept in memory for the process (no server) and drawn by the registered providers.
package io.rong.imkit.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    /**
     * Messages exist only in this static map, whereas IMKit loads a conversation's history from
     * its local database and the server.
     */
    private static final Map<String, List<UiMessage>> STORE = new HashMap<>();

    private RongExtension rongExtension;
    private ScrollView scrollView;
    private LinearLayout messageList;
    private List<UiMessage> messages;

    /** 输入栏在附着时就建好，页面可以在视图建好前隐藏它 */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (rongExtension != null) return;
        LinearLayout row = new LinearLayout(context);
        EditText input = new EditText(context);
        input.setHint("输入消息");
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) return;
            input.setText("");
            // The message is only appended here, so nothing reaches the other side, whereas IMKit
            // sends it through its server.
            sendMessage(new UiMessage(TextMessage.obtain(text)));
        });
        row.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(send);
        rongExtension = new RongExtension(context, row);
    }

    public RongExtension getRongExtension() {
        return rongExtension;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intent intent = requireActivity().getIntent();
        String key = intent.getStringExtra("ConversationType") + ":" + intent.getStringExtra("targetId");
        messages = STORE.get(key);
        if (messages == null) STORE.put(key, messages = new ArrayList<>());

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        scrollView = new ScrollView(requireContext());
        messageList = new LinearLayout(requireContext());
        messageList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(messageList);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (rongExtension.getParent() != null) ((ViewGroup) rongExtension.getParent()).removeView(rongExtension);
        root.addView(rongExtension);
        for (int i = 0; i < messages.size(); i++) addMessageView(i);
        return root;
    }

    private void sendMessage(UiMessage message) {
        messages.add(message);
        if (messageList == null) return;
        addMessageView(messages.size() - 1);
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }

    private void addMessageView(int position) {
        UiMessage message = messages.get(position);
        for (BaseMessageItemProvider<?> provider : RongIM.getMessageTemplates()) {
            if (provider.isItemViewType(message)) {
                messageList.addView(provider.getItemView(messageList, message, position, messages));
                return;
            }
        }
        TextView text = new TextView(requireContext());
        text.setText(((TextMessage) message.getContent()).getContent());
        messageList.addView(text);
    }
}
