/*
 * Tests the community list in two places. As the picker a post editor opens, up to three
 * communities can be chosen, removed from the selected strip and kept through a search before
 * being returned. As the communities tab of the global search, a community can be followed and
 * then opened. The picker is built from the intent the editor started for a result.
 */
package com.synenex.youyu.ui.page.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.Community;
import com.synenex.youyu.ui.page.circle.CircleTestCase;
import com.synenex.youyu.ui.page.community.CommunityDetailActivity;
import com.synenex.youyu.ui.page.search.SearchGlobalResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class CommunityListActivityTest extends CircleTestCase {

    /**
     * A row counts as checked when its flag image was created from the ic_checked resource.
     */
    private static boolean checked(RecyclerView list, int position) {
        return shadowOf(((android.widget.ImageView) row(list, position).findViewById(R.id.checkFlagIv)).getDrawable())
                .getCreatedFromResId() == R.mipmap.ic_checked;
    }

    @Test
    public void pickCommunitiesForAPost() {
        signIn("13800000001");
        PostActivity post = openPostEditor();
        click(post.findViewById(R.id.selectCommunityLLayout));
        CommunityListActivity picker = Robolectric.buildActivity(CommunityListActivity.class,
                shadowOf(post).peekNextStartedActivityForResult().intent).setup().get();
        assertEquals("最多可关联3个社区", ((TextView) picker.findViewById(R.id.selectMaxTv)).getText().toString());
        RecyclerView list = picker.findViewById(R.id.baseListRecyclerView);
        await(() -> list.getAdapter().getItemCount() == 4 && row(list, 0).findViewById(R.id.communityNameTv) != null);
        // The picker hides the follow button that the search tab shows.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.attentionLLayout).getVisibility());

        // Tapping all four rows checks three of them and refuses the fourth with a toast.
        for (int i = 0; i < 4; i++) click(row(list, i));
        assertEquals("已达到可选社区上限", toast());
        RecyclerView selected = picker.findViewById(R.id.selectedRView);
        assertEquals(3, selected.getAdapter().getItemCount());
        // Deleting the first entry of the selected strip unchecks row 0, leaves row 1 checked and
        // drops the count to 2.
        click(row(selected, 0).findViewById(R.id.delIv));
        assertEquals("2", ((TextView) picker.findViewById(R.id.alreadySelectTv)).getText().toString());
        assertTrue(!checked(list, 0) && checked(list, 1));

        // searching keeps the selection
        ((TextView) picker.findViewById(R.id.searchBoxEText)).setText("星海");
        ((TextView) picker.findViewById(R.id.searchBoxEText)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // Searching for 星海 narrows the list to one row, 星海远航, which was one of the two still
        // selected and so stays checked.
        await(() -> list.getAdapter().getItemCount() == 1 && texts(row(list, 0)).contains("星海远航"));
        assertTrue(checked(list, 0));

        click(picker.findViewById(R.id.sureSLayout));
        List<Community> result = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("checkedCommunities");
        // The result carries the two communities still selected.
        assertEquals(2, result.size());
    }

    @Test
    public void communitiesTabOfTheGlobalSearch() {
        signIn("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain host activity starts the search screen, so the started intent can be read from
        // it and built.
        SearchGlobalResultActivity.intentTo(host, "星海", 1, null);
        SearchGlobalResultActivity search = next(host, SearchGlobalResultActivity.class);
        CommunityListFragment fragment = null;
        // Keeps the last CommunityListFragment among the screen's fragments.
        for (androidx.fragment.app.Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityListFragment) fragment = (CommunityListFragment) f;
        }
        RecyclerView list = fragment.getRecyleview();
        await(() -> list.getAdapter().getItemCount() == 1 && row(list, 0).findViewById(R.id.communityNameTv) != null);
        assertTrue(texts(row(list, 0)).contains("星海远航"));

        click(row(list, 0).findViewById(R.id.attentionLLayout));
        // After the follow, the followed icon shows, and the user's followed communities on the
        // server include 星海远航.
        await(() -> row(list, 0).findViewById(R.id.attentionedIv).getVisibility() == View.VISIBLE);
        assertTrue(String.valueOf(call("GET", "community/list-user", "page", 1, "size", 20)).contains("星海远航"));

        click(row(list, 0));
        // Tapping the row must start CommunityDetailActivity, which next checks against the
        // started intent.
        next(search, CommunityDetailActivity.class);
    }
}
