/*
 * Tests of the circle tab on the home screen. openCircleTab starts MainActivity, switches to the
 * circle tab, finds the HomeCircleFragment and waits until its grid holds the discover circles
 * plus a header row. The header row carries the signed-in user's circle list and the create
 * button. One test browses both lists and opens a circle and the create screen from them. The
 * other joins an open circle from discover and sees that a circle with an entry test asks for the
 * test first.
 */
package com.synenex.youyu.ui.page.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.dialog.JoinCircleAnswerDialog;
import com.synenex.youyu.ui.page.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HomeCircleFragmentTest extends CircleTestCase {

    /**
     * main is kept in a field so that the tests can read the activities it started.
     */
    private MainActivity main;

    /** Opens the app's second tab and waits for both lists. */
    private HomeCircleFragment openCircleTab(int discoverCount) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.circleRBtn).performClick();
        HomeCircleFragment fragment = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeCircleFragment) fragment = (HomeCircleFragment) f;
        }
        HomeCircleFragment home = fragment;
        // The grid has one more item than the discover count, because row 0 is the header that
        // holds the user's circles.
        await(() -> home.getRecyleview().getAdapter().getItemCount() == discoverCount + 1);
        return home;
    }

    @Test
    public void browseMyCirclesAndDiscover() {
        signIn("13800000001");
        long open = newCircle("开黑圈", true, 0);
        newCircle("攻略圈", false, 0);
        signIn("13800000002");
        call("PUT", "circle/join", "circle_id", open);

        HomeCircleFragment home = openCircleTab(2);
        RecyclerView grid = home.getRecyleview();
        // The circle created second is in row 1, ahead of the first circle.
        assertTrue(texts(row(grid, 1)).contains("攻略圈"));
        assertTrue(texts(row(grid, 2)).contains("开黑圈"));
        RecyclerView mine = grid.findViewById(R.id.myCircleRView);
        // User 2 joined only "开黑圈", so that is the one circle in the user's list.
        await(() -> mine.getAdapter().getItemCount() == 1 && texts(row(mine, 0)).contains("开黑圈"));

        row(mine, 0).performClick();
        CircleChatRoomActivity room = next(main, CircleChatRoomActivity.class);
        assertEquals(open, room.getIntent().<com.synenex.youyu.entity.Circle>getParcelableExtra("circle").getCircle_id());

        grid.findViewById(R.id.createCircleTv).performClick();
        CreateCircleActivity create = next(main, CreateCircleActivity.class);
        // Opening the create screen from the tab passes no circle, so it creates a new one rather
        // than editing.
        assertNull(create.getIntent().getParcelableExtra("circle"));
    }

    private static int joinIcon(RecyclerView grid, int position) {
        // getCreatedFromResId gives the resource the join icon was loaded from, so the test
        // compares resource ids rather than pixels.
        return shadowOf(((ImageView) row(grid, position).findViewById(R.id.joinIv)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void joinFromDiscover() {
        signIn("13800000001");
        long plain = newCircle("开黑圈", true, 0);
        // This circle's one question marks option index 0 ("2") as the answer and needs one
        // correct answer to join.
        newCircle("攻略圈", true, 1, new Object[]{"1+1=?", 0, "2", "3"});
        signIn("13800000002");

        HomeCircleFragment home = openCircleTab(2);
        RecyclerView grid = home.getRecyleview();
        RecyclerView mine = grid.findViewById(R.id.myCircleRView);
        // Row 2 holds "开黑圈", which user 2 has not joined yet.
        assertEquals(R.mipmap.ic_join, joinIcon(grid, 2));

        row(grid, 2).findViewById(R.id.joinIv).performClick();
        await(() -> mine.getAdapter().getItemCount() == 1 && texts(row(mine, 0)).contains("开黑圈"));
        assertTrue(isMember(plain));
        assertEquals("加入成功", toast());
        // After joining, the same row swaps to the already-joined icon.
        assertEquals(R.mipmap.ic_alreay_join, joinIcon(grid, 2));

        // a circle with an entry test asks for the test first
        row(grid, 1).findViewById(R.id.joinIv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof JoinCircleAnswerDialog && dialog.isShowing());
    }
}
