/*
 * Picks how many answers must be correct to join a circle, from 1 up to the question count, using
 * minus and plus buttons, and passes the chosen number to the listener on confirm. Every change
 * goes through setLessCount, so the value and its label stay in step.
 */
package com.synenex.youyu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.listener.OnJoinCircleRuleSettingFinishListener;

/**
 * 设置入圈规则：至少答对几道题（1 到题数），确定后交给 listener
 */
public class SettingJoinCircleRuleDialog extends Dialog {

    private final int questionCount;
    private int lessCount;
    private final TextView countTv;

    public SettingJoinCircleRuleDialog(Context context, int questionCount, OnJoinCircleRuleSettingFinishListener listener) {
        super(context, R.style.dialog);
        this.questionCount = questionCount;
        setContentView(R.layout.dialog_circle);
        ((TextView) findViewById(R.id.msgTv)).setText(context.getString(R.string.circle_rule_tips, questionCount));
        findViewById(R.id.countLLayout).setVisibility(View.VISIBLE);
        countTv = findViewById(R.id.countTv);
        setLessCount(questionCount);//默认全部答对
        findViewById(R.id.minusTv).setOnClickListener(v -> setLessCount(lessCount - 1));
        findViewById(R.id.plusTv).setOnClickListener(v -> setLessCount(lessCount + 1));
        TextView cancelTv = findViewById(R.id.leftTv);
        cancelTv.setText(R.string.base_cancel);
        cancelTv.setOnClickListener(v -> dismiss());
        TextView sureTv = findViewById(R.id.rightTv);
        sureTv.setText(R.string.circle_sure);
        // The dialog closes before the listener runs, and the value passed is the last clamped
        // one.
        sureTv.setOnClickListener(v -> {
            dismiss();
            listener.onSettingFinish(lessCount);
        });
    }

    private void setLessCount(int count) {
        // Clamps into 1..questionCount. With 5 questions, minus at 1 gives max(1, min(0, 5)) = 1,
        // and plus at 5 gives max(1, min(6, 5)) = 5.
        lessCount = Math.max(1, Math.min(count, questionCount));
        countTv.setText(String.valueOf(lessCount));
    }
}
