/*
 * Runs a circle's entry quiz in stages: loadData fetches the questions for the circle passed in
 * the intent, reset draws the question at position and swaps in an option fragment for it, and
 * onClick steps back and forth until the last question, where it calls submit. submit scores each
 * question by rereading the check flags on the same Question objects the option fragment was
 * given. The join request goes out only when enough answers are right, and its success posts event
 * 3 on RxBus and closes the page.
 */
package com.synenex.youyu.ui.page.circle;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.entity.Question;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.util.Util;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.RxBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 入圈测试：逐题作答（选项在 TextTestOptionFragment 里勾选，勾选状态记在题目的选项上），
 * 交卷时答对题数达到圈子的 join_least_number 才加入圈子
 */
public class TestActivity extends AbstractActivity {

    @BindView(R.id.subjectTitleLLayout)
    LinearLayout subjectTitleLLayout;
    @BindView(R.id.subjectTitleTv)
    TextView subjectTitleTv;
    @BindView(R.id.questionOptionTypeTv)
    TextView questionOptionTypeTv;
    @BindView(R.id.totalTv)
    TextView totalTv;
    @BindView(R.id.currentTv)
    TextView currentTv;
    @BindView(R.id.beforeQuestionTv)
    TextView beforeQuestionTv;
    @BindView(R.id.nextQuestionTv)
    TextView nextQuestionTv;

    /**
     * Read from the intent in initView; loadData and submit dereference it, so it must be set
     * before either runs.
     */
    private Circle circle;
    /**
     * Stays null until a non-empty question list arrives, and onClick ignores taps while it is
     * null.
     */
    private List<Question> questions;
    /**
     * Zero-based index of the shown question; the counter displays position + 1.
     */
    private int position = 0;

    /**
     * initView reads the extra back with getParcelableExtra under the same "circle" key.
     */
    public static void intentTo(Context context, Circle circle) {
        Intent intent = new Intent(context, TestActivity.class);
        intent.putExtra("circle", circle);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_join_circle_answer;
    }

    @Override
    public String getPageName() {
        return getString(R.string.circle_test_title);
    }

    @Override
    public void initView() {
        circle = getIntent().getParcelableExtra("circle");
    }

    @Override
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("circle_id", circle.getCircle_id());
        // An empty or missing list only shows a message and leaves questions null, so both buttons
        // stay inert.
        RequestHelper.exeHttpGetParams("https://api.circles.example/api/circle/test/join-test-subject", params, new ResultCallback<List<Question>, ResultEntity<List<Question>>>() {
            @Override
            public void reqBackSuccess(List<Question> result) {
                if (Util.listIsEmpty(result)) {
                    showMsg(getString(R.string.circle_test_empty));
                    return;
                }
                questions = result;
                reset();
            }

            @Override
            public void backFailure(BackError backError) {
                showMsg(backError.getMessage());
            }
        });
    }

    /**
     * 显示第 position 题
     */
    private void reset() {
        // Needs 0 <= position < questions.size(); onClick keeps that range by hiding the back
        // button on the first question and submitting instead of advancing on the last.
        Question question = questions.get(position);
        questionOptionTypeTv.setText(question.isMultipleSelection() ? R.string.multiple_choice : R.string.single_choice);
        subjectTitleTv.setText(question.getSubject());
        totalTv.setText(String.valueOf(questions.size()));
        currentTv.setText(String.valueOf(position + 1));
        // commitAllowingStateLoss lets this run from the network callback even after the
        // activity's state has been saved, where commit would throw.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentLayout, TextTestOptionFragment.getInstance(question)).commitAllowingStateLoss();
        beforeQuestionTv.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // With 5 questions, position 4 labels the button submit and every earlier position labels
        // it next.
        nextQuestionTv.setText(position == questions.size() - 1 ? R.string.submit : R.string.next_question);
    }

    @OnClick({R.id.beforeQuestionTv, R.id.nextQuestionTv})
    public void onClick(View view) {
        if (questions == null) return;
        if (view.getId() == R.id.beforeQuestionTv) {
            position--;
            reset();
        } else if (view.getId() == R.id.nextQuestionTv) {
            // The answered check comes first, so the last question also needs a choice before
            // submit runs.
            if (!isAnswered(questions.get(position))) {
                showMsg(getString(R.string.choose_option));
            } else if (position == questions.size() - 1) {
                submit();
            } else {
                position++;
                reset();
            }
        }
    }

    /**
     * True once any option is checked; a question with no options can never pass this check.
     */
    private static boolean isAnswered(Question question) {
        for (Question.AnswerOption option : question.getOption()) {
            if (option.isChecked()) return true;
        }
        return false;
    }

    /**
     * 一题算答对：勾选的正好是全部正确答案
     */
    private static boolean isRight(Question question) {
        // Every option's checked state must equal its answer flag: with correct answers A and C,
        // checking only A fails on C, and checking A, B and C fails on B.
        for (Question.AnswerOption option : question.getOption()) {
            if (option.isChecked() != option.isIs_answer()) return false;
        }
        return true;
    }

    private void submit() {
        int rightCount = 0;
        for (Question question : questions) {
            if (isRight(question)) rightCount++;
        }
        // E.g. 3 right with join_least_number 4 shows both numbers and closes the page without a
        // request, discarding the answers.
        if (rightCount < circle.getJoin_least_number()) {
            showMsg(getString(R.string.circle_test_not_pass, rightCount, circle.getJoin_least_number()));
            finish();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("circle_id", circle.getCircle_id());
        showCommitDialog();
        RequestHelper.exePutJson("https://api.circles.example/api/circle/join", params, new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void data) {
                dismissCommitDialog();
                showMsg(getString(R.string.join_success));
                // Sends code 3 with the circle id, so RxBus subscribers to that code learn which
                // circle was joined.
                RxBus.get().send(3, circle.getCircle_id());
                finish();
            }

            @Override
            public void backFailure(BackError backError) {
                dismissCommitDialog();
                showMsg(backError.getMessage());
            }
        });
    }
}
