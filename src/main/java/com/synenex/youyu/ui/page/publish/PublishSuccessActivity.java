/*
 * Shows a publish-confirmation screen with a countdown, then opens the detail page of what was
 * published. intentTo packs the publish type and object id into the intent, and initView reads
 * them and sends RxBus code 6 so publish pages can close. loadData starts a one-second countdown
 * on a main-looper handler. Either the countdown reaching zero or the confirm button calls
 * intentToDetail, which picks the page by type and finishes this screen.
 */
package com.synenex.youyu.ui.page.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.Dynamic;
import com.synenex.youyu.entity.Post;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.page.game.GameDetailActivity;
import com.synenex.youyu.ui.page.mine.DynamicDetailsActivity;
import com.synenex.youyu.ui.page.post.PostDetailsActivity;

import gorden.rxbus2.RxBus;

public class PublishSuccessActivity extends AbstractActivity {
    @BindView(R.id.successTipsTv)
    TextView successTipsTv;
    @BindView(R.id.sureBtn)
    TextView sureBtn;

    //发布内容Id(或者是帖子，也可以是动态)
    private long objectID;
    //发布类型
    public static final int publish_type_post = 1;
    public static final int publish_type_dynamic = 2;
    public static final int publish_type_game_comment = 3;

    /**
     * One of the publish_type constants, or -1 when the extra is missing; in that case
     * intentToDetail opens nothing and only finishes.
     */
    private int publishType;

    /**
     * Each message with what 1 carries the seconds left as obj. The handler shows that number,
     * then navigates at zero or resends it one lower after a second. Starting from 3, the tip
     * reads 3, 2, 1, 0, and navigation happens about four seconds after loadData.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Integer number = (Integer) msg.obj;
            successTipsTv.setText(getString(R.string.publish_success_tips, number));
            if (number == 0) {
                intentToDetail();
            } else {
                number--;
                Message m = handler.obtainMessage(1, number);
                handler.sendMessageDelayed(m, 1000);
            }
        }
    };

    public static void intentTo(Context context, int publishType, long objectID, long commentId) {
        Intent intent = new Intent(context, PublishSuccessActivity.class);
        intent.putExtra("publishType", publishType);
        intent.putExtra("objectID", objectID);
        intent.putExtra("commentID", commentId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setShowTitle(false);
        //发布成功，通知发布页面关闭
        RxBus.get().send(6);

        publishType = getIntent().getIntExtra("publishType", -1);
        objectID = getIntent().getLongExtra("objectID", -1);
        // Shows 3 at once, before the first handler message arrives a second later.
        successTipsTv.setText(getString(R.string.publish_success_tips, 3));
    }

    @Override
    public void loadData() {
        Message message = handler.obtainMessage(1, 3);
        handler.sendMessageDelayed(message, 1000);
    }

    @Override
    public String getPageName() {
        return getString(R.string.publish_success);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_publish_success;
    }

    @OnClick(R.id.sureBtn)
    public void onClick() {
        // Cancels the pending countdown message first, so the handler does not call intentToDetail
        // a second time.
        handler.removeMessages(1);
        intentToDetail();
    }

    private void intentToDetail() {
        if (PublishSuccessActivity.publish_type_post == publishType) {
            Post post = new Post();
            post.setPosts_id(objectID);
            PostDetailsActivity.intentTo(this, post);
        } else if (PublishSuccessActivity.publish_type_dynamic == publishType) {
            Dynamic dynamic = new Dynamic();
            dynamic.setDynamic_id(objectID);
            DynamicDetailsActivity.intentTo(this, dynamic);
        } else if (PublishSuccessActivity.publish_type_game_comment == publishType) {
            //发表游戏评论之后强制跳转到该游戏的详情页面
            GameDetailActivity.intentTo(this, objectID,null);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued countdown message so the handler does not update views or navigate
        // after destruction.
        handler.removeMessages(1);
    }
}
