/*
 * Lets the user write and publish a comment on one game, showing that game's details and a
 * recommend toggle. The game arrives as a Parcelable extra; loadData replaces it with the server's
 * detail record by id and setGameInfo fills the header views from it. The title-bar button is
 * enabled only while the trimmed text is non-empty and posts the comment, opening the success page
 * with the new comment id. The recommend row calls PUT or DELETE depending on the current state,
 * and a shared callback flips the local state and count. Choosing another game reopens
 * GameListActivity, whose tap can return a new game through onNewIntent.
 */
package com.synenex.youyu.ui.page.publish.game;

import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Comment;
import com.synenex.youyu.entity.Game;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.listener.TextChangeListener;
import com.synenex.youyu.ui.page.publish.PublishSuccessActivity;
import com.synenex.youyu.ui.view.MyLabelsView;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.TextViewLinesUtil;
import com.synenex.youyu.util.Util;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;
import com.synenex.youyu.util.utilcode.util.KeyboardUtils;

import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏评论页面
 *
 */
public class PublishGameCommentActivity extends AbstractActivity {

    @BindView(R.id.parentLLayout)
    LinearLayout parentLLayout;
    @BindView(R.id.editCommentEText)
    EditText editCommentEText;
    @BindView(R.id.wordLengthTv)
    TextView wordLengthTv;
    @BindView(R.id.coverIv)
    ImageView coverIv;
    @BindView(R.id.gameNameTv)
    TextView gameNameTv;
    @BindView(R.id.totalDiscussTv)
    TextView totalDiscussTv;
    @BindView(R.id.labelsView)
    MyLabelsView labelsView;
    @BindView(R.id.recommendNumTv)
    TextView recommendNumTv;
    @BindView(R.id.recommendFlagIv)
    ImageView recommendFlagIv;
    @BindView(R.id.clientTv)
    TextView clientTv;
    @BindView(R.id.gameIntroductionTv)
    TextView gameIntroductionTv;
    @BindView(R.id.expandIv)
    ImageView expandIv;
    @BindView(R.id.selectedGameNameTv)
    TextView selectedGameNameTv;
    /**
     * Hold the complete and the three-line truncated introduction, swapped by the expand button.
     */
    private String fullIntroduction; //全文
    private String shortIntroduction; //精简
    /**
     * True while the full introduction is shown.
     */
    private boolean isExpand = false;
    private Game game;

    public static void intentTo(Context context, Game game) {
        Intent intent = new Intent(context, PublishGameCommentActivity.class);
        intent.putExtra("game", game);
        context.startActivity(intent);
    }

    /**
     * When this activity receives a new intent, the newly chosen game replaces the current one and
     * its details are fetched again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        game = intent.getParcelableExtra("game");
        loadData();
    }

    @Override
    public void initView() {
        game = getIntent().getParcelableExtra("game");
        // 标题栏中的发布按钮
        setImageButton(R.drawable.selector_btn_publish, NiceUtil.dp2px(this, 51), NiceUtil.dp2px(this, 24), false);

        editCommentEText.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the raw character count, including spaces, against 250; for example 12
                // characters reads "12/250".
                wordLengthTv.setText(s.length() + "/250");
                // Whitespace-only text keeps publishing disabled.
                imageBtn.setEnabled(s.toString().trim().length() > 0);
            }
        });

        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // Scrolls the form up by how far the keyboard height exceeds the counter's bottom
                // edge; a 800px keyboard with the counter ending at 600px scrolls by 200, while a
                // smaller difference resets the scroll to 0.
                int scorllHeight = height - wordLengthTv.getBottom();
                if (scorllHeight > 0) {
                    parentLLayout.scrollTo(0, scorllHeight);
                } else {
                    parentLLayout.scrollTo(0, 0);
                }
            }
        });
    }

    @Override
    protected void onImageBtnClicked() {
        // The untrimmed text is sent, so leading and trailing spaces are kept.
        String comment = editCommentEText.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("game_id", game.getGame_id());
        map.put("content", comment);
        // The progress dialog is dismissed in both the success and failure branches.
        showCommitDialog(getString(R.string.game_comment_publishing));
        RequestHelper.exePostJson("https://api.backend.example/api/game/comment-insert", map, new ResultCallback<Comment, ResultEntity<Comment>>() {
            @Override
            public void reqBackSuccess(Comment result) {
                dismissCommitDialog();
                // The success page receives both the game id and the id of the created comment.
                PublishSuccessActivity.intentTo(PublishGameCommentActivity.this,
                        PublishSuccessActivity.publish_type_game_comment,
                        game.getGame_id(), result.getComment_id());
            }

            @Override
            public void backFailure(BackError error) {
                dismissCommitDialog();
                showMsg(error.getMessage());
            }
        });
    }

    @Override
    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("game_id", game.getGame_id());
        RequestHelper.exeHttpGetParams("https://api.backend.example/api/game/detail-info", map, new ResultCallback<Game, ResultEntity<Game>>() {
            @Override
            public void reqBackSuccess(Game result) {
                // The returned record replaces the passed-in game, so later recommend toggles work
                // on server values.
                game = result;
                setGameInfo();
            }

            @Override
            public void backFailure(BackError error) {
                showMsg(error.getMessage());
            }
        });
    }

    private void setGameInfo() {
        GlideUtil.loadRoundCornerImage(this, game.getGame_head_img(), NiceUtil.dp2px(this, 3),
                coverIv, R.drawable.default_img_r3);
        gameNameTv.setText(game.getGame_name());
        totalDiscussTv.setText(getString(R.string.comment_count, Util.formatNumber(game.getComment_number())));
        labelsView.setLabels(game.getTagList());
        labelsView.setLabelBackgroundDrawable(Game.getLabelDrawables(this));
        recommendNumTv.setText(getString(R.string.recommend_count, Util.formatNumber(game.getRecommend_number())));
        recommendFlagIv.setImageResource(game.getIs_recommend() == 1 ? R.mipmap.ic_already_recommend : R.mipmap.ic_recommend);
        clientTv.setText(game.getClientName());
        fullIntroduction = game.getGame_description();
        gameIntroductionTv.setText(fullIntroduction);
        selectedGameNameTv.setText(game.getGame_name());
        // The introduction's available width is the screen width minus 16dp on each side; the
        // expand icon appears only when that width needs more than three lines.
        int contantWidth = NiceUtil.getScreenWidth(this) - NiceUtil.dp2px(this, 16) * 2;
        int lines = TextViewLinesUtil.getTextViewLines(gameIntroductionTv, contantWidth);
        expandIv.setVisibility(lines > 3 ? View.VISIBLE : View.GONE);

        // Posted so it runs after the view has laid out the full text and getLayout and
        // getLineCount reflect it.
        gameIntroductionTv.post(new Runnable() {
            @Override
            public void run() {
                //最多三行
                Layout layout = gameIntroductionTv.getLayout();
                String text = gameIntroductionTv.getText().toString();
                int lineCount = gameIntroductionTv.getLineCount();
                if(lineCount<=3){
                    //最多三行 不做设置
                    return;
                }
                int lastEndIndex = 0;
                StringBuilder lastLineStringBuilder = new StringBuilder();
                for (int i = 0; i < lineCount; i++) {
                    int lineEndIndex = layout.getLineEnd(i);
                    String lineStr = text.substring(lastEndIndex, lineEndIndex);
                    lastEndIndex = lineEndIndex;
                    lastLineStringBuilder.append(lineStr);
                    if (i == 2) {
                        // Two characters are removed to make room for the ellipsis: lines "abcd",
                        // "efgh", "ijkl" become "abcdefghij...".
                        lastLineStringBuilder.delete(lastLineStringBuilder.length() - 2, lastLineStringBuilder.length());
                        lastLineStringBuilder.append("...");
                        break;
                    }
                }

                shortIntroduction = lastLineStringBuilder.toString();
                gameIntroductionTv.setText(shortIntroduction);
            }
        });
    }

    @OnClick({R.id.expandIv, R.id.toSelectLLayout,R.id.gameRecommendLLayout})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.toSelectLLayout:
                GameListActivity.intentTo(PublishGameCommentActivity.this);
                break;

            case R.id.expandIv:
                // Swaps between the stored short and full texts; the icon shows the state after
                // the swap.
                if(isExpand){
                    gameIntroductionTv.setText(shortIntroduction);
                }else{
                    gameIntroductionTv.setText(fullIntroduction);
                }

                isExpand = !isExpand;
                expandIv.setImageResource(isExpand?R.mipmap.ic_expand_close:R.mipmap.ic_expand);
                break;

            case R.id.gameRecommendLLayout:
                recommendGame();
                break;
        }
    }

    @Override
    public String getPageName() {
        return getString(R.string.game_discuss);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_publish_game_discuss;
    }

    /**
     * Shared by both recommend requests; it reads the flag before flipping it, matching the choice
     * recommendGame made.
     */
    ResultCallback callback = new ResultCallback<Void, ResultEntity<Void>>() {
        @Override
        public void reqBackSuccess(Void result) {
            int recommendNumber;
            if (game.getIs_recommend() == 0) {
                game.setIs_recommend(1);
                // Recommending sets the flag to 1 and raises the count, for example from 9 to 10;
                // undoing sets 0 and lowers it by one.
                recommendNumber = game.getRecommend_number() + 1;
                showMsg(getString(R.string.recommend_success));
            } else {
                game.setIs_recommend(0);
                recommendNumber = game.getRecommend_number() - 1;
                showMsg(getString(R.string.del_recommend_success));
            }

            game.setRecommend_number(recommendNumber);
            recommendNumTv.setText(getString(R.string.recommend_count, Util.formatNumber(game.getRecommend_number())));
            recommendFlagIv.setImageResource(game.getIs_recommend() == 1 ? R.mipmap.ic_already_recommend : R.mipmap.ic_recommend);
        }

        @Override
        public void backFailure(BackError error) {
            showMsg(error.getMessage());
        }
    };

    public void recommendGame() {
        Map<String, Object> map = new HashMap<>();
        map.put("game_id", game.getGame_id());
        // A game not yet recommended gets a PUT to recommend; otherwise a DELETE removes the
        // recommendation.
        if (game.getIs_recommend() == 0) {
            RequestHelper.exePutJson("https://api.backend.example/api/game/recommend", map, callback);
        } else {
            RequestHelper.exeDeleteJson("https://api.backend.example/api/game/recommend-delete", map, callback);
        }
    }

    /**
     * A bus event with code 6 on the main thread closes this page.
     */
    @Subscribe(code = 6, threadMode = ThreadMode.MAIN)
    public void onPublishSuccess() {
         finish();
    }
}
