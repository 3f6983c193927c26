/*
 * Bottom action sheet offering share, complaint and cancel for one subject. The subject type and
 * object given at construction drive both actions. Sharing opens a SharePop for a post, and
 * complaining opens ComplaintActivity with the same type and object.
 */
package com.synenex.youyu.ui.pop;

import android.app.Activity;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.Post;
import com.synenex.youyu.impi.UMShareImplListener;
import com.synenex.youyu.model.richeditor.utils.popup.CommonPopupWindow;
import com.synenex.youyu.ui.page.ComplaintActivity;

public class MorePop implements View.OnClickListener {
    private CommonPopupWindow commonPopupWindow;
    private Activity activity;
    private View view;
    private int subjectType;
    private Parcelable object;

    public MorePop(Activity activity, int subjectType, Parcelable object) {
        this.activity = activity;
        this.subjectType = subjectType;
        this.object = object;
    }

    public void show(View view, float alpha) {
        this.view = view;
        View inflate = LayoutInflater.from(activity).inflate(R.layout.pop_more, null);
        commonPopupWindow = new CommonPopupWindow.Builder(activity)
                .setView(inflate)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .create();
        commonPopupWindow.showBottom(view, alpha);
        inflate.findViewById(R.id.cancelTv).setOnClickListener(this);
        inflate.findViewById(R.id.shareLLayout).setOnClickListener(this);
        inflate.findViewById(R.id.complaintLLayout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The sheet closes first on any click, cancel included.
        commonPopupWindow.dismiss();
        if (v.getId() == R.id.cancelTv) return;
        if (v.getId() == R.id.shareLLayout) {
            // only posts can be shared
            if (subjectType == 2) {
                // object must be a Post whenever subjectType is 2, or the cast throws. For other
                // types a share tap only closes the sheet.
                new SharePop(activity, 3, SharePop.getSharePost((Post) object), new UMShareImplListener()).show(view, 0.5f);
            }
        } else if (v.getId() == R.id.complaintLLayout) {
            // No type check happens here; the complaint page gets whatever type and object the
            // sheet was built with.
            ComplaintActivity.intentTo(activity, subjectType, object);
        }
    }
}
