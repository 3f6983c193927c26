/*
 * Tests of a circle's member list. openMembers starts CircleMemberListActivity for the circle's
 * entity and waits until three rows are bound: the owner plus two joiners. rowOf finds a member's
 * row by matching its joined text. The first test, run as the owner, removes one member and
 * follows another. The second test, run as a plain member, checks that no row offers removal.
 */
package com.synenex.youyu.ui.page.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.synenex.youyu.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CircleMemberListActivityTest extends CircleTestCase {

    private RecyclerView openMembers(long id) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // entity turns the API detail into the Circle object that the list screen expects.
        CircleMemberListActivity.intentTo(host, entity(id));
        CircleMemberListActivity activity = next(host, CircleMemberListActivity.class);
        RecyclerView list = activity.findViewById(R.id.baseListRecyclerView);
        // Every caller sets up exactly one owner and two members, so the wait is fixed at three
        // rows.
        await(() -> list.getAdapter().getItemCount() == 3 && row(list, 0).findViewById(R.id.userNameTv) != null);
        return list;
    }

    private static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The row is matched on the joined texts of all its TextViews, so any name shown in it
            // will match.
            if (texts(row(list, i)).contains(name)) return row(list, i);
        }
        // If no row shows the name, the test fails with that name as the message.
        throw new AssertionError(name);
    }

    @Test
    public void ownerRemovesAMember() {
        signIn("13800000002");
        signIn("13800000003");
        // User 1 is signed in last, so user 1 creates the circle and later views the list as its
        // owner.
        signIn("13800000001");
        long id = newCircle("开黑圈", true, 0);
        for (String phone : new String[]{"13800000002", "13800000003"}) {
            signIn(phone);
            call("PUT", "circle/join", "circle_id", id);
        }
        signIn("13800000001");

        RecyclerView list = openMembers(id);
        // The owner's own row never offers a remove button.
        assertEquals(View.GONE, rowOf(list, "用户0001").findViewById(R.id.removeTv).getVisibility());
        click(rowOf(list, "用户0003").findViewById(R.id.removeTv));
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("移除成功", toast());
        // The removal is checked on the server as well, not only in the adapter.
        assertFalse(String.valueOf(call("GET", "circle/user-list", "circle_id", id, "page", 1, "size", 20)).contains("用户0003"));

        // following a member from the list
        click(rowOf(list, "用户0002").findViewById(R.id.attentionLLayout));
        // Following works from a member row and shows the followed icon once the request returns.
        await(() -> rowOf(list, "用户0002").findViewById(R.id.attentionedIv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void onlyTheOwnerMayRemove() {
        signIn("13800000001");
        long id = newCircle("开黑圈", true, 0);
        // The loop ends with user 2 signed in, so the list is seen by a member who does not own
        // the circle.
        for (String phone : new String[]{"13800000003", "13800000002"}) {
            signIn(phone);
            call("PUT", "circle/join", "circle_id", id);
        }
        RecyclerView list = openMembers(id);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, row(list, i).findViewById(R.id.removeTv).getVisibility());
        }
    }
}
