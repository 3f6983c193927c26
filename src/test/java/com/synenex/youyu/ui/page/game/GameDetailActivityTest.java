/*
 * Opens GameDetailActivity two ways. One path goes from the followed-community row on MainActivity
 * through the community's game info; the other goes straight in through open with a gameID extra.
 * Data is seeded with api and params before any activity is built, and results are checked both in
 * the views and by reading the server back. CommentListFragment instances are taken from the
 * activity's fragment manager, with the popular one picked by its flag argument. Row counts are
 * awaited because comments load asynchronously.
 */
package com.synenex.youyu.ui.page.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.Comment;
import com.synenex.youyu.ui.page.MainActivity;
import com.synenex.youyu.ui.page.community.CommunityDetailActivity;
import com.synenex.youyu.ui.page.community.HorizontalItemListFragment;
import com.synenex.youyu.ui.page.post.CommentListFragment;
import com.synenex.youyu.ui.page.publish.PublishTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

public class GameDetailActivityTest extends PublishTestCase {

    /** A game's page from its community, with its album and reviews; recommend it and review it there. */
    @Test
    public void openGameFromItsCommunityRecommendAndReviewIt() {
        verifiedUser("13900000031");
        // Joining community 3 makes it the single row of the followed list, and the review of game
        // 1 written first gives the comment list a starting count of one.
        api("PUT", "community/join", params("community_id", 3));
        api("POST", "game/comment-insert", params("game_id", 1, "content", "星海很大"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The followed-communities list sits in the first tab's child fragment manager, under the
        // myCommunityFLayout container.
        HorizontalItemListFragment mine = (HorizontalItemListFragment) main.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentById(R.id.myCommunityFLayout);
        await(() -> rows(mine.getRecyleview()) == 1);
        click(row(mine.getRecyleview(), 0));
        CommunityDetailActivity community = next(main, CommunityDetailActivity.class);
        View gameInfo = community.findViewById(R.id.gameInfoFLayout);
        // gameInfoFLayout becomes visible only after the community detail has loaded, so it is
        // awaited before the click.
        await(() -> gameInfo.getVisibility() == View.VISIBLE);
        click(gameInfo);
        GameDetailActivity game = next(community, GameDetailActivity.class);

        // The name and the album come from separate loads, so both are awaited together before the
        // banner pager is checked.
        await(() -> "星海远航".equals(game.gameNameTv.getText().toString()) && game.albumRView.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, game.bannerPager.getVisibility());
        CommentListFragment newest = fragment(game.getSupportFragmentManager(), CommentListFragment.class);
        await(() -> rows(newest.getRecyleview()) == 1);
        // The header counts the one seeded review.
        assertEquals("游戏评论（1）", game.gameCommentCountTv.getText().toString());

        click(game.gameRecommendLLayout);
        // The count text updates in the view; detail-info read back from the server confirms the
        // flag, and comparing against 1.0 means the parsed map holds numbers as doubles.
        await(() -> "1人推荐".equals(game.recommendNumTv.getText().toString()));
        assertEquals(1.0, ((java.util.Map<?, ?>) api("GET", "game/detail-info", params("game_id", 1))).get("is_recommend"));

        click(game.findViewById(R.id.bottomSLayout));
        // Tapping bottomSLayout opens the review dialog, so the latest dialog is that one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.inputEText);
        input.setText("  ");
        // Whitespace-only text counts as empty: the toast appears and the dialog stays open.
        click(dialog.findViewById(R.id.submitBtn));
        assertEquals("内容不能为空", toast());
        assertTrue(dialog.isShowing());
        input.setText("舰船设计很用心");
        // Seven characters typed give seven of the 250 allowed, and each Chinese character counts
        // as one.
        assertEquals("7/250", ((TextView) dialog.findViewById(R.id.wordLengthTv)).getText().toString());
        click(dialog.findViewById(R.id.submitBtn));
        // A valid submit closes the dialog at once, while the new row arrives later and is awaited
        // separately.
        assertFalse(dialog.isShowing());
        await(() -> rows(newest.getRecyleview()) == 2);
        assertEquals("评论成功", toast());
        List<?> comments = api("GET", "game/comment", params("game_id", 1, "type", 1, "page", 1, "size", 10));
        // The review just written is expected as the first element of this listing.
        assertEquals("舰船设计很用心", ((java.util.Map<?, ?>) comments.get(0)).get("content"));
    }

    /**
     * Builds the activity straight from an intent whose gameID extra is a long, skipping the
     * community path, then settles so its opening loads finish.
     */
    private static GameDetailActivity open(long gameId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("gameID", gameId);
        GameDetailActivity game = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        settle();
        return game;
    }

    /** Tapping recommend on a game whose details failed to load does nothing. */
    @Test
    public void recommendWithoutDetails() {
        verifiedUser("13900000032");
        // 999 is an id the backend returns no game for, so recommendNumTv stays empty; it is still
        // empty after the tap, so the tap changed nothing.
        GameDetailActivity game = open(999);
        click(game.gameRecommendLLayout);
        assertEquals("", game.recommendNumTv.getText().toString());
    }

    /** A reply to a review from the popular tab reaches the server. */
    @Test
    public void replyFromPopularTab() {
        verifiedUser("13900000033");
        // The review id from the insert response is kept so that its replies can be read back
        // later.
        long review = ((Number) ((java.util.Map<?, ?>) api("POST", "game/comment-insert", params("game_id", 1, "content", "值得一玩"))).get("comment_id")).longValue();
        GameDetailActivity game = open(1);
        // The popular list is told apart from the newest one by its flag argument, which equals
        // FLAG_GAME_HOT.
        CommentListFragment list = (CommentListFragment) game.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommentListFragment && f.getArguments().getInt("flag") == Comment.FLAG_GAME_HOT).findFirst().get();
        // The popular list is on the second page, so switching to it lets that fragment's rows
        // show.
        game.viewPager.setCurrentItem(1);
        await(() -> rows(list.getRecyleview()) == 1);
        click(row(list.getRecyleview(), 0).findViewById(R.id.commentContentTv));
        // Idling the main looper for a second runs any delayed work, so the reply dialog is open
        // before it is fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.inputEText)).setText("同意");
        click(dialog.findViewById(R.id.sendTv));
        await(() -> "回复成功".equals(toast()));
        // Replies are read back by main_comment_id, and the response wraps them in its list field.
        List<?> replies = (List<?>) ((java.util.Map<?, ?>) api("GET", "game/comment-comment", params("main_comment_id", review, "page", 1, "size", 20))).get("list");
        assertEquals("同意", ((java.util.Map<?, ?>) replies.get(0)).get("content"));
    }
}
