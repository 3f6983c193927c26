/*
 * Shows a bottom sheet for a circle the user created, titled with the circle name and offering
 * edit or cancel. show builds and anchors the window. onClick closes it on any registered click,
 * and only the edit row opens the circle editor with this circle.
 */
package com.synenex.youyu.ui.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.model.richeditor.utils.popup.CommonPopupWindow;
import com.synenex.youyu.ui.page.circle.CreateCircleActivity;

public class MyCreatedCircleMorePop implements View.OnClickListener {
    private Context context;
    private CommonPopupWindow commonPopupWindow;
    private View view;
    private Circle circle;

    public MyCreatedCircleMorePop(Context context, Circle circle) {
        this.context = context;
        this.circle = circle;
    }

    public void show(View anchor, float alpha) {
        view = anchor;
        View layout = LayoutInflater.from(context).inflate(R.layout.pop_my_created_circle_more, null);
        TextView titleTv = layout.findViewById(R.id.titleTv);
        layout.findViewById(R.id.editCircleLLayout).setOnClickListener(this);
        layout.findViewById(R.id.cancelTv).setOnClickListener(this);
        titleTv.setText(circle.getCircle_name());
        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setView(layout)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .create();
        commonPopupWindow.showBottom(anchor, alpha);
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the id check, so the cancel row needs no branch of its own.
        commonPopupWindow.dismiss();
        if (v.getId() == R.id.editCircleLLayout) {
            // The same Circle object is passed on, so the editor starts from the values this popup
            // was given.
            CreateCircleActivity.intentTo(context, circle);
        }
    }
}
