/*
 * Exercises publishing a game review: picking a game through the type tabs of the game list,
 * toggling its recommendation, writing the review, and following the success page to the game's
 * details. The first test enters from the home tab's publish popup. It then checks through the api
 * helper that game 2's recommendation and comment were stored. The second test opens the review
 * screen directly with a Game that carries only an id. It checks the length counter and when
 * submitting is enabled, toggles the recommendation on and off, and switches games by handing the
 * list's next intent back to the same activity controller.
 */
package com.synenex.youyu.ui.page.publish.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.Game;
import com.synenex.youyu.ui.page.MainActivity;
import com.synenex.youyu.ui.page.game.GameDetailActivity;
import com.synenex.youyu.ui.page.publish.PublishSuccessActivity;
import com.synenex.youyu.ui.page.publish.PublishTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

public class PublishGameCommentActivityTest extends PublishTestCase {

    /** Pick a game by its type from the publish menu, recommend it and review it. */
    @Test
    public void pickGameByTypeThenRecommendAndReviewIt() {
        verifiedUser("13900000021");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.publishTv));
        click(popupView(R.id.publishGameDiscussRLayout));
        GameListActivity games = next(main, GameListActivity.class);
        RadioGroup types = games.findViewById(R.id.gameTypeRGroup);
        // The type tabs load asynchronously, and three must exist before the second one, "休闲", is
        // used.
        await(() -> types.getChildCount() == 3);
        RadioButton leisure = (RadioButton) types.getChildAt(1);
        assertEquals("休闲", leisure.getText().toString());
        click(leisure);
        // Each type button carries its grid fragment as its tag, so the fragment listing that
        // type's games is read from the button.
        GameGridFragment grid = (GameGridFragment) leisure.getTag();
        await(() -> rows(grid.getRecyleview()) == 1);
        click(row(grid.getRecyleview(), 0));
        PublishGameCommentActivity review = next(games, PublishGameCommentActivity.class);
        await(() -> "萌宠小镇".equals(review.selectedGameNameTv.getText().toString()));

        click(review.findViewById(R.id.gameRecommendLLayout));
        // The recommend count rises to one after a single tap.
        await(() -> "1人推荐".equals(review.recommendNumTv.getText().toString()));
        review.editCommentEText.setText("小镇很治愈");
        assertEquals("5/250", review.wordLengthTv.getText().toString());
        click(review.imageBtn);
        await(() -> shadowOf(review).peekNextStartedActivity() != null);
        PublishSuccessActivity success = next(review, PublishSuccessActivity.class);
        // Both the review page and the game list finish, so leaving the success page does not land
        // back on either.
        assertTrue(review.isFinishing() && games.isFinishing());

        Map<String, Object> game = api("GET", "game/detail-info", params("game_id", 2));
        // assertEquals compares objects, so the stored flag must come back as the Double 1.0.
        assertEquals(1.0, game.get("is_recommend"));
        List<Map<String, Object>> comments = api("GET", "game/comment", params("game_id", 2, "type", 1, "page", 1, "size", 10));
        // The newest comment of type 1 on page 1 is this review.
        assertEquals("小镇很治愈", comments.get(0).get("content"));
        click(success.findViewById(R.id.sureBtn));
        Intent detail = shadowOf(success).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The success page's button opens game 2's details, passing the id as the long extra
        // gameID.
        assertEquals(2L, detail.getLongExtra("gameID", 0));
    }

    /** The review's length and the recommend toggle, and switching to another game. */
    @Test
    public void reviewLengthAndRecommendToggle() {
        verifiedUser("13900000022");
        // Only the id is set. The name "星海远航" shown below has to be loaded for game 1.
        Game game = new Game();
        game.setGame_id(1);
        ActivityController<PublishGameCommentActivity> controller = Robolectric.buildActivity(PublishGameCommentActivity.class,
                new Intent().putExtra("game", game)).setup();
        PublishGameCommentActivity review = controller.get();
        await(() -> "星海远航".equals(review.gameNameTv.getText().toString()));

        assertFalse(review.imageBtn.isEnabled());
        // Three spaces count toward the counter but leave submitting off, so blank text does not
        // count as a review.
        review.editCommentEText.setText("   ");
        assertEquals("3/250", review.wordLengthTv.getText().toString());
        assertFalse(review.imageBtn.isEnabled());
        StringBuilder text = new StringBuilder();
        // 300 characters are set. The counter stops at 250/250, and submitting is on.
        for (int i = 0; i < 300; i++) text.append('好');
        review.editCommentEText.setText(text);
        assertEquals("250/250", review.wordLengthTv.getText().toString());
        assertTrue(review.imageBtn.isEnabled());

        click(review.findViewById(R.id.gameRecommendLLayout));
        await(() -> "1人推荐".equals(review.recommendNumTv.getText().toString()));
        assertEquals("推荐成功", toast());
        // A second tap withdraws the recommendation, and the server's flag returns to 0.
        click(review.findViewById(R.id.gameRecommendLLayout));
        await(() -> "0人推荐".equals(review.recommendNumTv.getText().toString()));
        assertEquals("已取消推荐", toast());
        Map<String, Object> server = api("GET", "game/detail-info", params("game_id", 1));
        assertEquals(0.0, server.get("is_recommend"));

        // 换一个游戏：页面是 singleTask，回到同一页面按新游戏重新加载
        click(review.findViewById(R.id.toSelectLLayout));
        GameListActivity games = next(review, GameListActivity.class);
        RadioGroup types = games.findViewById(R.id.gameTypeRGroup);
        await(() -> types.getChildCount() == 3);
        // The third tab's grid is taken from the tag before the tab is clicked, and it must then
        // list one game.
        GameGridFragment grid = (GameGridFragment) types.getChildAt(2).getTag();
        click(types.getChildAt(2));
        await(() -> rows(grid.getRecyleview()) == 1);
        click(row(grid.getRecyleview(), 0));
        // Robolectric only records started intents, so the intent the list started is passed to
        // the existing review instance through newIntent, which runs its onNewIntent.
        controller.newIntent(shadowOf(games).getNextStartedActivity());
        // The review page now shows the game picked under the third type.
        await(() -> "剑与传说".equals(review.selectedGameNameTv.getText().toString()));
    }
}
