/*
 * Shows a bottom sheet for a collected post that offers removal from the collection, a complaint,
 * or cancel. show inflates the layout, wires all three rows to this listener, sets the post title
 * and anchors the window at the bottom of the given view. onClick closes the window first and then
 * acts. Removal sends a delete request keyed by the post id and, on success, broadcasts the post
 * on RxBus so other screens can react.
 */
package com.synenex.youyu.ui.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.Post;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.model.richeditor.utils.popup.CommonPopupWindow;
import com.synenex.youyu.ui.page.ComplaintActivity;
import com.synenex.youyu.ui.view.ToastView;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.RxBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏
 */
public class MyCollectPop implements View.OnClickListener {
    private Context context;
    /**
     * Created anew on each show and dereferenced in onClick, so show must run before any click can
     * arrive.
     */
    private CommonPopupWindow commonPopupWindow;
    private Post post;

    public MyCollectPop(Context context, Post post) {
        this.context = context;
        this.post = post;
    }

    public void show(View view, float alpha) {
        View layout = LayoutInflater.from(context).inflate(R.layout.pop_my_collect, null);
        layout.findViewById(R.id.cancelTv).setOnClickListener(this);
        layout.findViewById(R.id.removeCollectLLayout).setOnClickListener(this);
        layout.findViewById(R.id.complaintLLayout).setOnClickListener(this);
        TextView titleTv = layout.findViewById(R.id.titleTv);
        titleTv.setText(post.getPosts_title());
        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setView(layout)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .create();
        commonPopupWindow.showBottom(view, alpha);
    }

    @Override
    public void onClick(View v) {
        commonPopupWindow.dismiss();
        if (v.getId() == R.id.removeCollectLLayout) {
            removeCollectPost();
        } else if (v.getId() == R.id.complaintLLayout) {
            // A complaint needs a logged-in user; when the check fails the popup is already closed
            // and nothing else happens.
            if (!UserDetailHelper.isLogin(context)) {
                return;
            }
            // Subject type 2 is the same code PublishContentMorePop uses for posts.
            ComplaintActivity.intentTo(context, 2, post);
        }
    }

    /**
     * Public, so it can run without the popup being shown; it depends only on the post given to
     * the constructor.
     */
    public void removeCollectPost() {
        ResultCallback<Void, ResultEntity<Void>> callback = new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void data) {
                // Success sends the post object itself, not its id, under event code 16; failure
                // only shows the server message in a toast.
                RxBus.get().send(16, post);
            }

            @Override
            public void backFailure(ResultCallback<Void, ResultEntity<Void>>.BackError e) {
                ToastView.show(context, e.getMessage());
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("posts_id", post.getPosts_id());
        RequestHelper.exeDeleteJson("https://api.app.example/api/posts/collect-delete", map, callback);
    }
}
