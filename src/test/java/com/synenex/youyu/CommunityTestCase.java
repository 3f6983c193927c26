package com.synenex.youyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.synenex.youyu.ui.page.MainActivity;
import com.synenex.youyu.ui.page.post.PostDetailsActivity;
import com.synenex.youyu.entity.UserDetail;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

/** Helpers of the community area's tests: direct API calls as the signed-in user, screens opened the way the app opens them. */
public abstract class CommunityTestCase extends BackendTestCase {

    /** Calls the stand-in backend as the current user; returns the envelope's data (Gson maps/lists), fails on an error. */
    protected Object api(String method, String path, Object... kv) {
        // Callers pass full "/api/..." paths. request() adds the prefix itself, so it is cut off
        // here.
        Object[] result = request(method, path.substring("/api/".length()), params(kv));
        if (result[1] != null) throw new AssertionError(result[1]);
        return result[0];
    }

    @SuppressWarnings("unchecked")
    protected Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    protected static long id(Object o, String key) {
        // Gson reads JSON numbers in plain maps as Double, so the value goes through Number.
        return ((Number) ((Map<?, ?>) o).get(key)).longValue();
    }

    /** Signs in and marks the local detail as verified (the auth gate reads only the local row). */
    protected UserDetail verifiedUser(String phone) {
        UserDetail detail = signIn(phone);
        // Only the local row gets the ID number. The backend's copy of the user is unchanged.
        detail.setIdnumber("110101199001011234");
        MyApplication.getDaoInstant().getUserDetailDao().insertOrReplace(detail);
        return detail;
    }

    /** A post of the current user in the given communities; returns its id. */
    protected long newPost(String title, long... communityIds) {
        StringBuilder ids = new StringBuilder();
        // Comma-joined ids; for example, communities 3 and 5 give "3,5".
        for (long c : communityIds) ids.append(ids.length() == 0 ? "" : ",").append(c);
        return id(api("POST", "/api/posts/create/info", "posts_title", title, "posts_content", "<p>" + title + " 正文</p>",
                "posts_cover_img", "http://127.0.0.1/cover.png", "circle_ids", "", "community_ids", ids.toString()), "posts_id");
    }

    /** The activity the given one started last, created and shown, with its opening load in. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        // settle() waits for the calls that setup() started, such as the screen's opening load.
        settle();
        return activity;
    }

    /** Runs what is due on the main looper, and what the screens post with a short delay. */
    protected static void idle() {
        // 700 ms covers the short delays the screens post with.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    protected static void click(View view) {
        // Settling first keeps a pending load from redrawing the view after the click.
        settle();
        view.performClick();
        idle();
    }

    /** The TextView under root that shows the text, or null. */
    protected static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** Clicks the nearest clickable view around the text, e.g. the list row that shows it. */
    protected static void clickRow(View root, String text) {
        View view = find(root, text);
        assertNotNull("not shown: " + text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        click(view);
    }

    /** A view in the popup window shown last. */
    protected static View popup(int id) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", pop);
        return pop.getContentView().findViewById(id);
    }

    protected long postId;
    protected long commentId;
    private String othersToken;

    /** Another user's post in community 3 with some comments; then the test user (verified) signs in. */
    protected void othersPost(int comments) {
        signIn("13900000001");
        othersToken = MyApplication.getInstance().getUserInfo().getToken();
        postId = newPost("他人的帖子", 3);
        for (int i = 0; i < comments; i++) {
            // commentId keeps the id of the last comment written.
            commentId = id(api("POST", "/api/posts/comment-insert", "posts_id", postId, "content", "评论" + i, "is_forward", 2), "comment_id");
        }
        // Signs in last, so the verified test user is the current one when this returns.
        verifiedUser("13800000003");
    }

    /** Runs API calls as the author of othersPost. */
    protected void asOther(Runnable calls) {
        String mine = MyApplication.getInstance().getUserInfo().getToken();
        // Only the in-memory token is swapped. The stored user info keeps the test user's token.
        MyApplication.getInstance().getUserInfo().setToken(othersToken);
        calls.run();
        MyApplication.getInstance().getUserInfo().setToken(mine);
    }

    /** Opens a post from the home tab's feed. */
    protected PostDetailsActivity openFromHome(String title) {
        // Built without an intent, as if opened from the launcher. The home tab's feed loads on
        // its own.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View feed = main.findViewById(R.id.postListFLayout);
        await(() -> shows(feed, title));
        clickRow(feed, title);
        PostDetailsActivity post = next(main, PostDetailsActivity.class);
        // Waits for the detail's own answer, since the title view is filled only when it arrives.
        await(() -> shows(post.findViewById(R.id.postTitleTv), title));
        return post;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected Map<String, Object> detail() {
        return map(api("GET", "/api/posts/detail-info", "posts_id", postId));
    }
}
