// Stand-in for RongCloud IMKit (io.rong.imkit), not served by any registry: the bar under a conversation that holds its input panel.
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RongExtension extends LinearLayout {
    private final InputPanel inputPanel;

    public RongExtension(Context context, View inputRoot) {
        super(context);
        inputPanel = new InputPanel(inputRoot);
        addView(inputRoot, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public InputPanel getInputPanel() {
        return inputPanel;
    }
}
