/*
 * Prompt shown before joining a circle that needs a quiz: the message fills in the circle's
 * question count and minimum correct answers, the left button only closes, and the right one
 * closes and then opens TestActivity for the same circle.
 */
package com.synenex.youyu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.ui.page.circle.TestActivity;

/**
 * 加入需要答题的圈子前的提示：题数和至少答对的题数，去答题打开 TestActivity
 */
public class JoinCircleAnswerDialog extends Dialog {

    public JoinCircleAnswerDialog(Context context, Circle circle) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_circle);
        ((TextView) findViewById(R.id.msgTv)).setText(context.getString(R.string.circle_join_test_tips,
                circle.getJoin_test_number(), circle.getJoin_least_number()));
        TextView laterTv = findViewById(R.id.leftTv);
        laterTv.setText(R.string.circle_join_test_later);
        laterTv.setOnClickListener(v -> dismiss());
        TextView toDoTv = findViewById(R.id.rightTv);
        toDoTv.setText(R.string.circle_join_test_go);
        toDoTv.setOnClickListener(v -> {
            // The dialog closes first so it is gone before the quiz screen starts.
            dismiss();
            TestActivity.intentTo(context, circle);
        });
    }
}
