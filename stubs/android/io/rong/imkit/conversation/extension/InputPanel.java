// Stand-in for RongCloud IMKit (io.rong.imkit), not served by any registry: the input row of a conversation (a text box and a send button).
package io.rong.imkit.conversation.extension;

import android.view.View;

public class InputPanel {
    private final View rootView;

    public InputPanel(View rootView) {
        this.rootView = rootView;
    }

    public View getRootView() {
        return rootView;
    }
}
