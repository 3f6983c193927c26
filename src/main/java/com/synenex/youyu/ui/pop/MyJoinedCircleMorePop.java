/*
 * Shows a bottom sheet for a circle the user has joined, with its avatar, name and description
 * plus exit and cancel actions. Unlike the other popups, onClick does not close the window up
 * front. Cancel closes it at once, while exit sends a quit request and closes the window only when
 * the server confirms. A confirmed exit also toasts a success message and broadcasts the circle id
 * on RxBus.
 */
package com.synenex.youyu.ui.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.model.richeditor.utils.popup.CommonPopupWindow;
import com.synenex.youyu.ui.view.ToastView;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.RxBus;

import java.util.HashMap;
import java.util.Map;

public class MyJoinedCircleMorePop implements View.OnClickListener {
    private Context context;
    private CommonPopupWindow commonPopupWindow;
    private View view;
    private Circle circle;
    private int position;

    public MyJoinedCircleMorePop(Context context, Circle circle, int position) {
        this.context = context;
        this.circle = circle;
        this.position = position;
    }

    public void show(View anchor, float alpha) {
        view = anchor;
        View layout = LayoutInflater.from(context).inflate(R.layout.pop_my_joined_circle_more, null);
        ImageView circleAvatarIv = layout.findViewById(R.id.circleAvatarIv);
        TextView circleNameTv = layout.findViewById(R.id.circleNameTv);
        TextView circleDescTv = layout.findViewById(R.id.circleDescTv);
        layout.findViewById(R.id.exitCircleLLayout).setOnClickListener(this);
        layout.findViewById(R.id.cancelTv).setOnClickListener(this);
        // The avatar is drawn with a corner radius of 10 dp converted to pixels for this screen,
        // with a default image as placeholder.
        GlideUtil.loadRoundCornerImage(context, circle.getCircle_head_img(), NiceUtil.dp2px(context, 10), circleAvatarIv, R.drawable.default_img_r10);
        circleNameTv.setText(circle.getCircle_name());
        circleDescTv.setText(circle.getCircle_description());
        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setView(layout)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .create();
        commonPopupWindow.showBottom(anchor, alpha);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancelTv) {
            commonPopupWindow.dismiss();
        } else if (v.getId() == R.id.exitCircleLLayout) {
            // The window stays open while the request runs; on failure it stays open with the
            // error toasted, so the user can retry or cancel.
            exitCircle();
        }
    }

    private void exitCircle() {
        Map<String,Object> map = new HashMap<>();
        map.put("circle_id", circle.getCircle_id());
        RequestHelper.exeDeleteJson("https://api.app.example/api/circle/quit", map, new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void data) {
                ToastView.show(context, context.getString(R.string.exit_circle_success));
                commonPopupWindow.dismiss();
                // The id is boxed as a Long before being sent under event code 4, so subscribers
                // receive a Long value.
                RxBus.get().send(4, Long.valueOf(circle.getCircle_id()));
            }

            @Override
            public void backFailure(ResultCallback<Void, ResultEntity<Void>>.BackError e) {
                ToastView.show(context, e.getMessage());
            }
        });
    }
}
