/*
 * Bottom sheet that confirms dropping a follow on a user or a community, titled with that target's
 * name. The flag chosen at construction picks the request: FLAG_USER calls the user quit endpoint
 * and FLAG_COMMUNITY the community quit endpoint, each with objectID. A progress dialog covers the
 * request. On success an RxBus event carries the stored list position; on failure the server's
 * message is shown.
 */
package com.synenex.youyu.ui.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.model.richeditor.utils.popup.CommonPopupWindow;
import com.synenex.youyu.ui.dialog.CommitDialog;
import com.synenex.youyu.ui.view.ToastView;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.RxBus;

import java.util.HashMap;
import java.util.Map;

public class MyAttentionPop implements View.OnClickListener {
    private CommonPopupWindow commonPopupWindow;
    private Context context;
    private View view;
    /**
     * Only FLAG_USER and FLAG_COMMUNITY are acted on. With any other value, the unsubscribe tap
     * just closes the sheet.
     */
    private int flag;
    private long objectID;
    private String name;
    /**
     * The item's index in the caller's list, sent back unchanged in the success event.
     */
    private int position;
    public static final int FLAG_USER = 1;
    public static final int FLAG_COMMUNITY = 2;

    public MyAttentionPop(Context context, int flag, long objectID, String name, int position) {
        this.context = context;
        this.flag = flag;
        this.objectID = objectID;
        this.name = name;
        this.position = position;
    }

    public void show(View view, float alpha) {
        this.view = view;
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_my_attention, null);
        inflate.findViewById(R.id.cancelTv).setOnClickListener(this);
        inflate.findViewById(R.id.unsubscribeTv).setOnClickListener(this);
        TextView titleTv = inflate.findViewById(R.id.titleTv);
        titleTv.setText(name);
        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setView(inflate)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .create();
        commonPopupWindow.showBottom(view, alpha);
    }

    @Override
    public void onClick(View v) {
        // The sheet is dismissed before the request starts, so the progress dialog is the only
        // feedback while it runs.
        commonPopupWindow.dismiss();
        if (v.getId() == R.id.cancelTv) return;
        if (v.getId() == R.id.unsubscribeTv) {
            if (flag == FLAG_COMMUNITY) delAttentionCommunity();
            else if (flag == FLAG_USER) delAttentionUser();
        }
    }

    private void delAttentionUser() {
        // A new dialog is made per request and dismissed in both the success and the failure
        // branch.
        CommitDialog rootCommitDialog = new CommitDialog(context, context.getString(R.string.del_attention_ing));
        rootCommitDialog.show();
        ResultCallback callback = new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void data) {
                rootCommitDialog.dismiss();
                ToastView.show(context, context.getString(R.string.del_attention_success));
                // A user unfollow is sent with code 20, and the payload is the stored position.
                RxBus.get().send(20, position);
            }

            @Override
            public void backFailure(BackError err) {
                rootCommitDialog.dismiss();
                ToastView.show(context, err.getMessage());
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", objectID);
        // objectID goes out as user_id in the DELETE request.
        RequestHelper.exeDeleteJson("https://app-server.example/api/user/quit", params, callback);
    }

    private void delAttentionCommunity() {
        CommitDialog rootCommitDialog = new CommitDialog(context, context.getString(R.string.del_attention_ing));
        rootCommitDialog.show();
        ResultCallback callback = new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void data) {
                rootCommitDialog.dismiss();
                ToastView.show(context, context.getString(R.string.del_attention_success));
                // Community removals use code 5 rather than the user code 20, so subscribers can
                // tell the two cases apart.
                RxBus.get().send(5, position);
            }

            @Override
            public void backFailure(BackError err) {
                rootCommitDialog.dismiss();
                ToastView.show(context, err.getMessage());
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("community_id", objectID);
        // objectID goes out as community_id here.
        RequestHelper.exeDeleteJson("https://app-server.example/api/community/quit", params, callback);
    }

}
