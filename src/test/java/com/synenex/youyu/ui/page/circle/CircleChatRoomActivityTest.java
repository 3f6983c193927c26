/*
 * Tests the circle chat room as the creator, an outsider and a member see it. The CircleTestCase
 * helpers sign in as different test accounts, create circles and call the backend directly. A
 * closed circle's room stays locked, with no input row and no forum pages, until the viewer joins.
 * An entry test allows joining only when enough answers are right, and the more menu changes with
 * the viewer's role. The static helpers find the fragments and views the assertions read.
 */
package com.synenex.youyu.ui.page.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.dialog.JoinCircleAnswerDialog;

import gorden.rxbus2.RxBus;
import io.rong.imkit.conversation.ConversationFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CircleChatRoomActivityTest extends CircleTestCase {

    /**
     * Returns the first attached fragment of the given type, or null when the room has none.
     */
    private static <T extends Fragment> T fragment(CircleChatRoomActivity room, Class<T> type) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * The chat input row is the root view of the conversation fragment's input panel, and its
     * visibility shows whether the viewer may send.
     */
    private static View input(CircleChatRoomActivity room) {
        return fragment(room, ConversationFragment.class).getRongExtension().getInputPanel().getRootView();
    }

    private static String text(CircleChatRoomActivity room, int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    @Test
    public void enterClosedCircleAndJoin() {
        signIn("13800000001");
        // The creator makes a circle with no test questions, then the test switches to a second
        // account that is not a member.
        long id = newCircle("私密圈", false, 0);
        signIn("13800000002");

        CircleChatRoomActivity room = openRoom(id, 0);
        assertEquals("私密圈", text(room, R.id.nameTv));
        assertEquals("创建者：用户0001", text(room, R.id.creatorNameTv));
        assertTrue(texts(room.findViewById(R.id.labelsView)).contains("开黑|闲聊|"));
        assertEquals("未加入", text(room, R.id.joinStatusTv));
        assertEquals(View.VISIBLE, room.findViewById(R.id.isOpenTipsFLayout).getVisibility());
        assertEquals(View.GONE, input(room).getVisibility());
        CircleForumFragment forum = fragment(room, CircleForumFragment.class);
        ViewPager forumPager = forum.getView().findViewById(R.id.forumViewPager);
        // The forum pager has no adapter until the viewer joins, so its pages exist only for
        // members.
        assertNull(forumPager.getAdapter());

        // A circle with no questions joins on a single click, and the room updates once the
        // backend's reply arrives.
        room.findViewById(R.id.joinCircleFLayout).performClick();
        await(() -> text(room, R.id.joinStatusTv).equals("已加入"));
        assertTrue(isMember(id));
        assertEquals(View.GONE, room.findViewById(R.id.joinCircleFLayout).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.isOpenTipsFLayout).getVisibility());
        assertEquals(View.VISIBLE, input(room).getVisibility());
        // After joining, the forum pager gets its two pages.
        assertEquals(2, forumPager.getAdapter().getCount());
    }

    /** Joining another circle elsewhere leaves this closed circle's room locked. */
    @Test
    public void joiningAnotherCircleKeepsThisRoomLocked() {
        signIn("13800000001");
        long id = newCircle("私密圈", false, 0);
        long other = newCircle("开黑圈", true, 0);
        signIn("13800000002");
        CircleChatRoomActivity room = openRoom(id, 0);

        // Joins the other circle through the backend and sends event 3 with that circle's id. The
        // room must ignore an id that is not its own.
        call("PUT", "circle/join", "circle_id", other);
        RxBus.get().send(3, other);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未加入", text(room, R.id.joinStatusTv));
        assertEquals(View.GONE, input(room).getVisibility());
    }

    @Test
    public void chatInTheGroup() {
        signIn("13800000001");
        long id = newCircle("开黑圈", true, 0);
        signIn("13800000002");
        call("PUT", "circle/join", "circle_id", id);

        CircleChatRoomActivity room = openRoom(id, 0);
        // The input row's first child is the text box and its second child the send button.
        LinearLayout row = (LinearLayout) input(room);
        assertEquals(View.VISIBLE, row.getVisibility());
        ((EditText) row.getChildAt(0)).setText("今晚开黑");
        ((Button) row.getChildAt(1)).performClick();
        // The sent message appears in the conversation. After the first room is finished, a new
        // room for the same circle shows the message again.
        assertTrue(texts(fragment(room, ConversationFragment.class).getView()).contains("今晚开黑"));

        room.finish();
        CircleChatRoomActivity again = openRoom(id, 0);
        assertTrue(texts(fragment(again, ConversationFragment.class).getView()).contains("今晚开黑"));
    }

    /** Answers the test screen: the option picked for each question, then submits. */
    private TestActivity answer(CircleChatRoomActivity room, int... picks) {
        // Each pick is an option index for one question, in order. The dialog must state the
        // question count, and confirming it opens the test page.
        room.findViewById(R.id.joinCircleFLayout).performClick();
        JoinCircleAnswerDialog dialog = (JoinCircleAnswerDialog) ShadowDialog.getLatestDialog();
        assertEquals("加入该圈子需要回答2道题，答对2道即可加入", ((TextView) dialog.findViewById(R.id.msgTv)).getText().toString());
        dialog.findViewById(R.id.rightTv).performClick();
        TestActivity test = next(room, TestActivity.class);
        TextView subject = test.findViewById(R.id.subjectTitleTv);
        // Questions load asynchronously, so the first title must be set before any option is
        // clicked.
        await(() -> subject.length() > 0);
        for (int pick : picks) {
            RecyclerView options = test.findViewById(R.id.baseListRecyclerView);
            row(options, pick).performClick();
            click(test.findViewById(R.id.nextQuestionTv));
        }
        return test;
    }

    @Test
    public void joinWithEntryTest() {
        signIn("13800000001");
        // In each question array the number after the text is the index of the right option: 0 for
        // the first question and 1 for the second.
        long id = newCircle("攻略圈", true, 2, new Object[]{"1+1=?", 0, "2", "3"}, new Object[]{"2+2=?", 1, "3", "4", "5"});
        signIn("13800000002");
        CircleChatRoomActivity room = openRoom(id, 0);

        // one right answer of the two needed: refused
        TestActivity failed = answer(room, 0, 0);
        assertEquals("答对1道题，至少答对2道才能加入", toast());
        assertTrue(failed.isFinishing());
        assertFalse(isMember(id));

        // an answer must be chosen before moving on; both right: joined, and the room opens up
        room.findViewById(R.id.joinCircleFLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rightTv).performClick();
        TestActivity test = next(room, TestActivity.class);
        await(() -> ((TextView) test.findViewById(R.id.subjectTitleTv)).getText().toString().equals("1+1=?"));
        click(test.findViewById(R.id.nextQuestionTv));
        assertEquals("请选择答案", toast());
        row(test.findViewById(R.id.baseListRecyclerView), 0).performClick();
        click(test.findViewById(R.id.nextQuestionTv));
        assertEquals("2+2=?", ((TextView) test.findViewById(R.id.subjectTitleTv)).getText().toString());
        // On the last question the button reads submit, and choosing option 1 gives both right
        // answers.
        assertEquals("提交", ((TextView) test.findViewById(R.id.nextQuestionTv)).getText().toString());
        row(test.findViewById(R.id.baseListRecyclerView), 1).performClick();
        test.findViewById(R.id.nextQuestionTv).performClick();
        await(test::isFinishing);
        assertTrue(isMember(id));
        // Once the test page finishes, the room shows the joined status.
        assertEquals("已加入", text(room, R.id.joinStatusTv));
    }

    @Test
    public void leaveCircle() {
        signIn("13800000001");
        long id = newCircle("开黑圈", true, 0);
        signIn("13800000002");
        call("PUT", "circle/join", "circle_id", id);

        CircleChatRoomActivity room = openRoom(id, 0);
        // Exit in the more popup finishes the room, shows a toast and removes the membership.
        room.findViewById(R.id.moreIv).performClick();
        popView().findViewById(R.id.exitCircleLLayout).performClick();
        await(room::isFinishing);
        assertEquals("已退出圈子", toast());
        assertFalse(isMember(id));
    }

    @Test
    public void moreMenuFollowsTheRole() {
        signIn("13800000001");
        long id = newCircle("开黑圈", true, 0);
        CircleChatRoomActivity owner = openRoom(id, 0);
        owner.findViewById(R.id.moreIv).performClick();
        // The creator's popup includes the edit entry.
        assertNotNull(popView().findViewById(R.id.editCircleLLayout));

        signIn("13800000002");
        CircleChatRoomActivity stranger = openRoom(id, 0);
        // Remembers the latest popup before the outsider clicks more; the same popup afterwards
        // means no menu opened for a non-member.
        int pops = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().hashCode();
        stranger.findViewById(R.id.moreIv).performClick();
        assertEquals(pops, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().hashCode());

        call("PUT", "circle/join", "circle_id", id);
        // Once joined, a new room gives the member a menu that has exit but not edit.
        CircleChatRoomActivity member = openRoom(id, 0);
        member.findViewById(R.id.moreIv).performClick();
        assertNull(popView().findViewById(R.id.editCircleLLayout));
        assertNotNull(popView().findViewById(R.id.exitCircleLLayout));
    }
}
