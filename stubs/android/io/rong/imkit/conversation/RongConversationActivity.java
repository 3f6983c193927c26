// Stand-in for RongCloud IMKit (io.rong.imkit), not served by any registry: the conversation screen RouteUtils opens, a title (the cached name, else the target id) over a ConversationFragment.
package io.rong.imkit.conversation;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongConversationActivity extends FragmentActivity {
    // 固定的 id，重建后碎片还能找回容器
    private static final int CONTAINER_ID = android.R.id.widget_frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String targetId = getIntent().getStringExtra("targetId");
        String name = null;
        if (Conversation.ConversationType.GROUP.getName().equals(getIntent().getStringExtra("ConversationType"))) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(targetId);
            if (group != null) name = group.getName();
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(targetId);
            if (user != null) name = user.getName();
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(name != null ? name : targetId);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, new ConversationFragment()).commit();
        }
    }
}
