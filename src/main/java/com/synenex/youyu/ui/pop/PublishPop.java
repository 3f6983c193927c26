/*
 * Shows the publish menu as a bottom sheet with rows for a post, a game discussion and a dynamic,
 * plus a cancel icon. The optional community, circle and game from the setters are read only when
 * a row is clicked, so they can be set any time before that. onClick closes the window, stops
 * unless the isShiMingAuth check passes, and then opens the matching editor.
 */
package com.synenex.youyu.ui.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.entity.Community;
import com.synenex.youyu.entity.Game;
import com.synenex.youyu.model.richeditor.utils.popup.CommonPopupWindow;
import com.synenex.youyu.ui.page.publish.PostActivity;
import com.synenex.youyu.ui.page.publish.dynamic.PublishDynamicActivity;
import com.synenex.youyu.ui.page.publish.game.GameListActivity;
import com.synenex.youyu.ui.page.publish.game.PublishGameCommentActivity;

public class PublishPop implements View.OnClickListener {
    private Context context;
    private CommonPopupWindow commonPopupWindow;
    private View view;
    private Community community;
    private Circle circle;
    private Game game;

    public PublishPop(Context context) {
        this.context = context;
    }

    public void setCommunity(Community community) {
        this.community = community;
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public void show(View anchor, float alpha) {
        view = anchor;
        View layout = LayoutInflater.from(context).inflate(R.layout.pop_publish, null);
        layout.findViewById(R.id.cancelIv).setOnClickListener(this);
        layout.findViewById(R.id.postRLayout).setOnClickListener(this);
        layout.findViewById(R.id.publishGameDiscussRLayout).setOnClickListener(this);
        layout.findViewById(R.id.publishDynamicRLayout).setOnClickListener(this);
        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setView(layout)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .create();
        commonPopupWindow.showBottom(anchor, alpha);
    }

    @Override
    public void onClick(View v) {
        commonPopupWindow.dismiss();
        // The check runs after dismissal, so a refused user loses the menu and no editor opens;
        // cancel also goes through this check before matching no branch.
        if (!UserDetailHelper.isShiMingAuth(context)) {
            return;
        }
        if (v.getId() == R.id.postRLayout) {
            // A null post starts a new post; circle and community are handed to the editor as they
            // are and may be null.
            PostActivity.intentTo(context, null, circle, community);
        } else if (v.getId() == R.id.publishGameDiscussRLayout) {
            // Without a game the user first picks one from the game list; with one, the comment
            // editor opens for it directly.
            if (game == null) {
                GameListActivity.intentTo(context);
            } else {
                PublishGameCommentActivity.intentTo(context, game);
            }
        } else if (v.getId() == R.id.publishDynamicRLayout) {
            // A null dynamic opens the dynamic editor for new content, unlike the re-edit path in
            // PublishContentMorePop, which passes one.
            PublishDynamicActivity.intentTo(context, null);
        }
    }
}
