package com.synenex.youyu.ui.page.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.synenex.youyu.BackendTestCase;
import com.synenex.youyu.R;
import com.synenex.youyu.database.LimitNumberHelper;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.ui.page.publish.PostActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Circle-area test support: API calls as the signed-in user, circles with tests, views of lists and pops. */
public abstract class CircleTestCase extends BackendTestCase {

    /** Calls the API as the signed-in user; returns the data, or "!" + message on failure. */
    protected Object call(String method, String path, Object... kv) {
        // request gives the data at index 0 and an error message at index 1.
        Object[] result = request(method, path, params(kv));
        // A failure becomes "!" + message, so callers can tell it by text; null data becomes ""
        // rather than turning into "null" in String.valueOf.
        return result[1] != null ? "!" + result[1] : result[0] == null ? "" : result[0];
    }

    /** A circle of the signed-in user; with questions ("subject", answer index, options...) it has an entry test. */
    protected long newCircle(String name, boolean open, int least, Object[]... questions) {
        List<Map<String, Object>> subjects = new ArrayList<>();
        for (Object[] q : questions) {
            List<Map<String, Object>> options = new ArrayList<>();
            // Options start at index 2; q[1] is the zero-based index of the right one among them.
            // With {"1+1=?", 0, "2", "3"} the answer is "2".
            for (int i = 2; i < q.length; i++) {
                Map<String, Object> option = new HashMap<>();
                option.put("test_option", q[i]);
                // q[1] must be an Integer, or this cast throws.
                option.put("is_answer", (Integer) q[1] == i - 2);
                options.add(option);
            }
            Map<String, Object> subject = new HashMap<>();
            subject.put("subject", q[0]);
            subject.put("optionList", options);
            subjects.add(subject);
        }
        // is_join_test is 1 only when questions are given.
        Object c = call("POST", "circle/create/info", "circle_name", name, "circle_description", name + "的简介",
                "circle_head_img", "http://img.example/h.jpg", "circle_cover_img", "http://img.example/c.jpg",
                "is_open", open ? 1 : 0, "is_join_test", questions.length > 0 ? 1 : 0, "subject_list", subjects,
                "join_least_number", least, "circle_tags", "开黑|闲聊", "community_ids", Arrays.asList(1));
        // Read as Number because numbers parsed from the JSON reply may be Doubles, as
        // join_least_number comes back as 1.0.
        return ((Number) ((Map<?, ?>) c).get("circle_id")).longValue();
    }

    /** The circle as the signed-in user sees it. */
    protected Map<?, ?> circle(long id) {
        return (Map<?, ?>) call("GET", "circle/detail-info", "circle_id", id);
    }

    protected boolean isMember(long circleId) {
        return ((Number) circle(circleId).get("is_join")).intValue() == 1;
    }

    /** The circle as the app's entity, as a list would hand it to the chat room. */
    protected Circle entity(long id) {
        Gson gson = new Gson();
        // The JSON round trip turns the map into a Circle, so the server's field names must match
        // the entity's.
        return gson.fromJson(gson.toJson(circle(id)), Circle.class);
    }

    /** Opens a circle's chat room the way the lists do, and waits for its header. */
    protected CircleChatRoomActivity openRoom(long id, int tabIndex) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CircleChatRoomActivity.intentTo(host, entity(id), -1, tabIndex);
        return nextRoom(host);
    }

    /** Starts the chat room the given activity started last, and waits for its header. */
    protected CircleChatRoomActivity nextRoom(Activity from) {
        // The room builds its pager when the circle's details arrive, which on a device comes after
        // the first layout; the backend serves requests under its lock, so it answers after set-up.
        CircleChatRoomActivity room;
        // The lock is held only while the activity is set up and released before waiting; holding
        // it through await would keep the room's requests from being served.
        synchronized (server) {
            room = next(from, CircleChatRoomActivity.class);
        }
        // A non-empty name shows that the circle's details have arrived.
        await(() -> ((TextView) room.findViewById(R.id.nameTv)).length() > 0);
        return room;
    }

    /** The post editor, with the publish limits loaded. */
    protected PostActivity openPostEditor() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PostActivity.intentTo(host, null, null, null);
        PostActivity post = next(host, PostActivity.class);
        // Waits on the named limit; the key must match the one the loader stores.
        await(() -> LimitNumberHelper.getLimitNumberByType("可以发布到圈子的数量") != null);
        return post;
    }

    /** Starts the activity of the intent the given one started last. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each started activity can be
        // taken once; with none started the intent is null and this throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The item view at a position of a list, laid out. */
    protected static View row(RecyclerView list, int position) {
        // Measures and lays out a 1080 by 5000 pixel area on every call, so rows far down are
        // bound too; findViewByPosition still returns null for a row outside it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Clicks once no call is on its way and lets the main looper run (ButterKnife's click listeners take one click per loop). */
    protected static void click(View view) {
        settle();
        // performClick returns false when the view has no click listener, which this assert turns
        // into a failure.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Texts of all TextViews under a view, joined. */
    protected static String texts(View view) {
        // The "|" after each text keeps contains() from matching across two neighbouring views.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder s = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }

    protected static View popView() {
        // The latest popup of the application; if none has been shown, pop is null and the next
        // line throws.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop.getContentView();
    }
}
