/*
 * Tests the circle picker that a post editor opens. With four circles made by the signed-in user
 * and a limit of three, a fourth check is refused with a toast, unchecking frees a slot, and
 * confirming returns the chosen circles in the result intent.
 */
package com.synenex.youyu.ui.page.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.ui.page.circle.CircleTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class CircleListActivityTest extends CircleTestCase {

    /**
     * Tapping a row toggles its circle's check.
     */
    private static void check(RecyclerView list, int position) {
        click(row(list, position));
    }

    @Test
    public void circlePickerStopsAtTheLimit() {
        signIn("13800000001");
        for (String name : new String[]{"一圈", "二圈", "三圈", "四圈"}) newCircle(name, true, 0);

        PostActivity post = openPostEditor();
        click(post.findViewById(R.id.selectCircleLLayout));
        CircleListActivity picker = Robolectric.buildActivity(CircleListActivity.class,
                shadowOf(post).peekNextStartedActivityForResult().intent).setup().get();
        assertEquals("最多可关联3个圈子", ((TextView) picker.findViewById(R.id.selectMaxTv)).getText().toString());
        RecyclerView list = picker.findViewById(R.id.fragmentLayout).findViewById(R.id.baseListRecyclerView);
        await(() -> list.getAdapter().getItemCount() == 4 && row(list, 0).findViewById(R.id.circleNameTv) != null);

        for (int i = 0; i < 4; i++) check(list, i);
        assertEquals("已达到可选圈子上限", toast());
        TextView count = picker.findViewById(R.id.alreadySelectTv);
        assertEquals("3", count.getText().toString());
        check(list, 0);
        check(list, 3);
        // Unchecking row 0 frees the slot that row 3 then takes, so the count stays at 3.
        assertEquals("3", count.getText().toString());

        click(picker.findViewById(R.id.sureSLayout));
        List<Circle> checked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("checkedCircles");
        // Rows 1 to 3 are chosen; the expected names put 三圈 first and 一圈 last, so those rows run
        // from the newer circles down to the oldest.
        assertEquals("三圈", checked.get(0).getCircle_name());
        assertEquals("一圈", checked.get(2).getCircle_name());
    }
}
