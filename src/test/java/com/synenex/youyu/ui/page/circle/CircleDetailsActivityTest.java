/*
 * Checks the circle details page as it is reached from the chat room. With the creator and two
 * joined accounts, the page shows three members, the circle's introduction and three avatars.
 * Tapping an avatar opens a popup about that user, and view all opens the member list.
 */
package com.synenex.youyu.ui.page.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synenex.youyu.R;

import org.junit.Test;

public class CircleDetailsActivityTest extends CircleTestCase {

    @Test
    public void detailsWithMemberPreview() {
        signIn("13800000001");
        long id = newCircle("开黑圈", true, 0);
        signIn("13800000003");
        call("PUT", "circle/join", "circle_id", id);
        signIn("13800000002");
        call("PUT", "circle/join", "circle_id", id);

        // Two more accounts joined through the backend, so with its creator the circle counts
        // three members.
        CircleChatRoomActivity room = openRoom(id, 0);
        click(room.findViewById(R.id.intentToDetailsLLayout));
        CircleDetailsActivity details = next(room, CircleDetailsActivity.class);
        TextView total = details.findViewById(R.id.totalMemberTv);
        // Member data loads asynchronously, and the total text being set marks the load as done.
        await(() -> total.length() > 0);
        assertEquals("3人", total.getText().toString());
        assertEquals("开黑圈的简介", ((TextView) details.findViewById(R.id.introductionTv)).getText().toString());
        assertEquals(3, ((LinearLayout) details.findViewById(R.id.memberAvatarsLLayout)).getChildCount());
        assertEquals(View.VISIBLE, details.findViewById(R.id.thirdMemberIv).getVisibility());

        click(details.findViewById(R.id.firstMemberIv));
        // The popup text names the user behind the first avatar.
        assertTrue(texts(popView()).startsWith("用户"));

        click(details.findViewById(R.id.viewAllTv));
        CircleMemberListActivity members = next(details, CircleMemberListActivity.class);
        assertEquals("圈子成员", members.titleTV.getText().toString());
    }
}
