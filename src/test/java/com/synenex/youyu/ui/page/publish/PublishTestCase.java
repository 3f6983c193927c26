package com.synenex.youyu.ui.page.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synenex.youyu.BackendTestCase;
import com.synenex.youyu.MyApplication;
import com.synenex.youyu.entity.UserDetail;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

/** What the publish, game and search tests share: a verified user, clicks, started screens, picked images. */
public abstract class PublishTestCase extends BackendTestCase {

    /** Signs in and leaves the real-name verification the publish gate asks for. */
    protected UserDetail verifiedUser(String phone) {
        // The name and ID number are fixed test values; they are only there so the verification
        // fields are filled.
        UserDetail detail = signIn(phone);
        detail.setIdname("张三");
        detail.setIdnumber("110101199001011234");
        // insertOrReplace overwrites the stored row for this user, so later reads of the database
        // see the two fields set above.
        MyApplication.getDaoInstant().getUserDetailDao().insertOrReplace(detail);
        return detail;
    }

    /**
     * settle() lets earlier work finish before the click. Idling the main looper afterwards runs
     * whatever the click posted (started screens, popups, toasts) before the caller's next
     * assertion.
     */
    protected static void click(View view) {
        settle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first fragment of this class among the screen's fragments and theirs. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return (T) f;
            // Only added fragments are searched, because getChildFragmentManager throws on a
            // fragment that is not attached. The search is depth-first and gives null when nothing
            // matches.
            T child = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    protected static RecyclerView list(Fragment fragment) {
        return ((BaseRecyclerViewFragment<?>) fragment).getRecyleview();
    }

    /** How many rows of data (not loading, empty, error or header rows) the list shows. */
    protected static int rows(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        int rows = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // View types below VIEW_TYPE_ITEM are the loading, empty, error and header rows, so
            // they are not counted.
            if (adapter.getItemViewType(i) >= BaseRecyclerViewAdapter.VIEW_TYPE_ITEM) rows++;
        }
        return rows;
    }

    /** The view of a list row, after the list has laid out its rows. */
    protected static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does no real layout pass, so the list is measured and laid out by hand.
        // Without this, findViewHolderForAdapterPosition gives null. The 5000 px height lets every
        // row of a short page get a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected static View popupView(int id) {
        PopupWindow pop = shadowOf(MyApplication.getInstance()).getLatestPopupWindow();
        assertNotNull(pop);
        return pop.getContentView().findViewById(id);
    }

    /** Builds the activity the screen started last, checking its class, and waits for its opening load. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Answers the image picker the screen opened with these files. */
    protected static void pick(Activity activity, File... files) {
        // The picker is recorded twice, once as a result request and once as a started activity.
        // The second call drains it from the started list, so a later next() does not see the
        // picker.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        // The first file builds the ClipData and the rest are added as items. At least one file is
        // required, since files[0] is read.
        ClipData clip = ClipData.newRawUri(null, Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
    }

    protected static File image(String name) throws Exception {
        File file = new File(MyApplication.getInstance().getCacheDir(), name);
        // A small solid-red JPEG gives the upload a real, non-empty image file.
        Bitmap bitmap = Bitmap.createBitmap(35, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
