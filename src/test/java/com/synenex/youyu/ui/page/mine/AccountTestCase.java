package com.synenex.youyu.ui.page.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.synenex.youyu.BackendTestCase;
import com.synenex.youyu.MyApplication;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.UserDetail;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;
import com.synenex.youyu.ui.page.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Helpers of the account area's tests: the personal center tab, clicks, the next screen. */
public abstract class AccountTestCase extends BackendTestCase {

    /** Starts the app's main screen and switches to its third tab, the personal center. */
    protected MineFragment openMine() {
        // Returns the first MineFragment found, and fails the test if there is none.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.personalCenterRBtn));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        throw new AssertionError("no MineFragment");
    }

    protected static void click(View view) {
        // Settling first lets pending loads finish before the click. Idling after runs what the
        // click posted to the main looper.
        settle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View view(MineFragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Builds the activity the last click started, checking its class, and waits for its opening load. */
    protected static <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The class is checked before the activity is built, so a wrong screen fails here.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** The list of the index-th list fragment the activity holds (in the order they were added). */
    protected static RecyclerView list(FragmentActivity activity, int index) {
        // An array holds the result because the lambda can only capture an effectively final
        // variable.
        RecyclerView[] found = new RecyclerView[1];
        await(() -> {
            int i = 0;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // The counter only moves for list fragments, so the index counts list fragments
                // alone.
                if (f instanceof BaseRecyclerViewFragment && i++ == index) {
                    found[0] = ((BaseRecyclerViewFragment<?>) f).getRecyleview();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Clicks the screen's "get code" and waits until the app has the answer (its countdown runs). */
    protected static void sendCode(Activity activity) {
        click(activity.findViewById(R.id.getVerificationCodeTv));
        // The countdown text contains "秒" only once the code request has been answered.
        await(() -> text(activity.getWindow().getDecorView(), R.id.getVerificationCodeTv).contains("秒"));
    }

    /** Waits until the list shows a row at the position, then clicks that row's view with the id (0: the row). */
    protected static void clickItem(RecyclerView list, int position, int id) {
        await(() -> {
            RecyclerView.Adapter<?> adapter = list.getAdapter();
            // View types below -1 mark a placeholder row, which is not a data row.
            return adapter.getItemCount() > position && adapter.getItemViewType(position) >= -1;
        });
        // Robolectric lays nothing out by itself. Without a 1080x4000 measure and layout, the
        // row's view holder would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        click(id == 0 ? row : row.findViewById(id));
    }

    /** The number of data rows the list shows (0 while it shows a placeholder). */
    protected static int rows(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // Only row 0 is checked: a placeholder there means the list has no data rows.
        return adapter.getItemViewType(0) >= -1 ? adapter.getItemCount() : 0;
    }

    /** Signs in and has the real name verified at the server and in USER_DETAIL. */
    protected UserDetail verifiedUser(String phone) {
        UserDetail detail = signIn(phone);
        // Verified at the server, and the same values are written to the local detail so the app
        // sees them without a reload.
        api("POST", "user/shiming-auth", params("idname", "张三", "idnumber", "11010519491231002X"));
        detail.setIdname("张三");
        detail.setIdnumber("11010519491231002X");
        MyApplication.getDaoInstant().getUserDetailDao().insertOrReplace(detail);
        return detail;
    }

    /** A post of the signed-in user in the first community; returns its id. */
    protected static long post(String title) {
        Map<String, Object> post = api("POST", "posts/create/info", params("posts_title", title, "posts_content", "<p>正文</p>",
                "posts_cover_img", "http://x/c.jpg", "community_ids", "1"));
        return ((Number) post.get("posts_id")).longValue();
    }
}
