/*
 * Tests that drive the create-circle screen end to end, plus the same screen in edit mode.
 * pickImage fakes a gallery pick by answering the screen's pending request with a real PNG file.
 * forResult starts a child screen from the pending intent without taking that intent off the
 * queue. returnResult later takes the intent off the queue and hands the finished child's result
 * back to the parent. The create test picks a label, images, a community and a one-question entry
 * test, then checks the chat room that opens and the stored circle. The edit test reaches the
 * screen from a room's more menu and saves a rename and the private flag.
 */
package com.synenex.youyu.ui.page.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;
import com.synenex.youyu.R;
import com.synenex.youyu.ui.page.publish.CommunityListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

public class CreateCircleActivityTest extends CircleTestCase {

    /** Picks an image in the chooser the screen opened. */
    private static void pickImage(Activity activity) throws Exception {
        // nanoTime keeps the avatar and the background picks from writing to the same file.
        File file = new File(activity.getCacheDir(), "picked" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real, decodable PNG is written so that the screen can load and upload the picked
            // image.
            Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf(activity);
        // getNextStartedActivityForResult takes the chooser intent off the queue, so every pick
        // must follow its own click.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Starts the screen the activity started for a result, and hands its result back when it finishes. */
    private static <T extends Activity> T forResult(Activity from, Class<T> type) {
        // The intent is only peeked so that it stays queued for returnResult to consume.
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void returnResult(Activity from, Activity to) {
        // The child must have finished before its result is delivered.
        assertTrue(from.isFinishing());
        ShadowActivity shadow = shadowOf(to);
        // The parent receives exactly the code and data that the child set.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void createCircleWithImagesTagsCommunitiesAndTest() throws Exception {
        signIn("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CreateCircleActivity.intentTo(host, null);
        CreateCircleActivity create = next(host, CreateCircleActivity.class);
        LabelsView labels = create.findViewById(R.id.labelsView);
        // The screen loads five labels before any of them can be picked.
        await(() -> labels.getChildCount() == 5);
        click(labels.getChildAt(0));

        ((EditText) create.findViewById(R.id.titleEText)).setText("星海开黑");
        ((EditText) create.findViewById(R.id.introductionEText)).setText("一起玩");
        click(create.findViewById(R.id.avatarIv));
        pickImage(create);
        click(create.findViewById(R.id.bgIv));
        pickImage(create);
        // With a title, an introduction and both images set, the create button is enabled.
        assertTrue(create.findViewById(R.id.createBtn).isEnabled());

        // communities
        click(create.findViewById(R.id.selectCommunityLLayout));
        CommunityListActivity communities = forResult(create, CommunityListActivity.class);
        RecyclerView list = communities.findViewById(R.id.baseListRecyclerView);
        await(() -> row(list, 0) != null && row(list, 0).findViewById(R.id.communityNameTv) != null);
        String community = ((TextView) row(list, 0).findViewById(R.id.communityNameTv)).getText().toString();
        // Clicking the first row selects that community, and the sure button then closes the list
        // with the choice.
        click(row(list, 0));
        click(communities.findViewById(R.id.sureSLayout));
        returnResult(communities, create);
        // One community chosen shows one avatar in the create screen.
        assertEquals(1, ((LinearLayout) create.findViewById(R.id.communityAvatarLayout)).getChildCount());

        // entry test: one question, pass mark 1
        click(create.findViewById(R.id.haveTestRBtn));
        TestQuestionSettingActivity setting = forResult(create, TestQuestionSettingActivity.class);
        LinearLayout options = setting.findViewById(R.id.optionParentLLayout);
        ((EditText) setting.findViewById(R.id.questionContentEText)).setText("星海的主角是谁？");
        ((EditText) options.getChildAt(0).findViewById(R.id.option1EText)).setText("舰长");
        ((EditText) options.getChildAt(1).findViewById(R.id.option1EText)).setText("路人");
        // Marking the first option makes "舰长" the right answer.
        click(options.getChildAt(0).findViewById(R.id.selectFlag1Iv));
        click(setting.findViewById(R.id.submitTv));
        // Submitting opens the pass-mark dialog; with one question its counter can only be 1,
        // which the stored join_least_number later shows.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rightTv));
        returnResult(setting, create);
        assertEquals(View.VISIBLE, create.findViewById(R.id.testDescLLayout).getVisibility());

        click(create.findViewById(R.id.createBtn));
        // The screen finishes after creating, and only then has it started the chat room that
        // nextRoom opens.
        await(create::isFinishing);
        CircleChatRoomActivity room = nextRoom(create);
        assertEquals("星海开黑", ((TextView) room.findViewById(R.id.nameTv)).getText().toString());

        // The new circle's id is read from the Circle parcelable that the room was started with.
        long id = room.getIntent().<com.synenex.youyu.entity.Circle>getParcelableExtra("circle").getCircle_id();
        Map<?, ?> circle = circle(id);
        // The uploaded head image is stored as a URL on the backend's own base URL.
        assertTrue(String.valueOf(circle.get("circle_head_img")).startsWith(server.baseUrl()));
        // The stored tags come back as one string joined with "|".
        assertEquals("开黑|闲聊|综合", circle.get("circle_tags"));
        // The response map holds numbers as doubles, so a pass mark of 1 reads back as 1.0.
        assertEquals(1.0, circle.get("join_least_number"));
        assertTrue(String.valueOf(call("GET", "circle/community", "circle_id", id)).contains(community));
        List<?> questions = (List<?>) call("GET", "circle/test/join-test-subject", "circle_id", id);
        // The entry-test question is read back from the backend and carries the option that was
        // typed.
        assertTrue(String.valueOf(questions.get(0)).contains("舰长"));
    }

    @Test
    public void editMyCircle() {
        signIn("13800000001");
        long id = newCircle("开黑圈", true, 0);
        CircleChatRoomActivity room = openRoom(id, 0);
        click(room.findViewById(R.id.moreIv));
        click(popView().findViewById(R.id.editCircleLLayout));
        CreateCircleActivity edit = next(room, CreateCircleActivity.class);
        // In edit mode the create button reads "保存" instead of a create label.
        assertEquals("保存", ((TextView) edit.findViewById(R.id.createBtn)).getText().toString());
        // newCircle links community 1, and the edit screen loads that link asynchronously.
        await(() -> ((LinearLayout) edit.findViewById(R.id.communityAvatarLayout)).getChildCount() == 1);

        ((EditText) edit.findViewById(R.id.titleEText)).setText("星海开黑");
        edit.findViewById(R.id.privateRBtn).performClick();
        click(edit.findViewById(R.id.createBtn));
        await(edit::isFinishing);
        // The room's header shows the new name without being reopened.
        assertEquals("星海开黑", ((TextView) room.findViewById(R.id.nameTv)).getText().toString());
        Map<?, ?> circle = circle(id);
        assertEquals("星海开黑", circle.get("circle_name"));
        // Picking the private button stores is_open as false.
        assertEquals(false, circle.get("is_open"));
    }
}
