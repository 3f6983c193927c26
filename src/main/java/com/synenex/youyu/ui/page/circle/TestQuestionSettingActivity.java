/*
 * Lets a user build or edit a set of multiple-choice questions, each an inflated row inside
 * testParentLLayout, and returns the validated list to the caller. loadData seeds the rows in one
 * of three ways: from the questions extra, from a server fetch when the circle has a join test, or
 * with one blank question. Add and delete actions go through onClick, where each clicked view's
 * tag carries the container and row it acts on. The rows are the only store of edits: submitTest
 * reads every row back, rebuilds the questions field and opens a rule dialog whose onSettingFinish
 * callback returns that list as the result.
 */
package com.synenex.youyu.ui.page.circle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.MyApplication;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.entity.Question;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.dialog.ExitCreateDialog;
import com.synenex.youyu.ui.dialog.SettingJoinCircleRuleDialog;
import com.synenex.youyu.ui.listener.OnJoinCircleRuleSettingFinishListener;
import com.synenex.youyu.util.Util;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestQuestionSettingActivity extends AbstractActivity implements View.OnClickListener, OnJoinCircleRuleSettingFinishListener {

    /**
     * The extras keys "circle" and "questions" must match those read in initView. The result comes
     * back from onSettingFinish under "questions" and "less".
     */
    public static void intentTo(Activity activity, int requestCode, Circle circle, ArrayList<Question> questions) {
        Intent intent = new Intent(activity, TestQuestionSettingActivity.class);
        intent.putExtra("circle", circle);
        intent.putExtra("questions", questions);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Holds one item_join_circle_test row per question. Its child count is the question total
     * shown in totalTv, and onParentClick caps it at five.
     */
    @BindView(R.id.testParentLLayout)
    LinearLayout testParentLLayout;
    @BindView(R.id.totalTv)
    TextView totalTv;

    /**
     * Seeded from the intent and replaced in submitTest with the list read back from the rows.
     * onSettingFinish returns whatever it holds at that moment.
     */
    private ArrayList<Question> questions;
    private Circle circle;

    @Override
    public int bindLayout() {
        return R.layout.activity_test_question_setting;
    }

    @Override
    public void initView() {
        circle = getIntent().getParcelableExtra("circle");
        questions = getIntent().getParcelableArrayListExtra("questions");

        titleBarLLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.global_deep_bg_color33314E));
    }

    @Override
    public void loadData() {
        // A passed-in list is rebuilt as rows. Otherwise a non-null circle with a join test
        // fetches its questions, and any other case starts with one blank question.
        if (Util.listIsEmpty(questions)) {
            if (circle != null && circle.isIs_join_test())
                getTest();
            else
                addTest();
        } else showAllTest(questions);
    }

    /**
     * Only reached when circle is non-null. An empty server list falls back to one blank question.
     * On failure only the message is shown, so no question row is added.
     */
    private void getTest() {
        Map<String, Object> params = new HashMap<>();
        params.put("circle_id", circle.getCircle_id());
        RequestHelper.exeHttpGetParams("https://app-server.example/api/circle/test/join-test-subject", params, new ResultCallback<List<Question>, ResultEntity<List<Question>>>() {
            @Override
            public void reqBackSuccess(List<Question> result) {
                if (Util.listIsEmpty(result))
                    addTest();
                else
                    showAllTest(result);
            }

            @Override
            public void backFailure(BackError backError) {
                showMsg(backError.getMessage());
            }
        });
    }

    /**
     * Builds one row per question in list order, so the row at position i shows tests.get(i).
     */
    private void showAllTest(List<Question> tests) {
        for (int i = 0; i < tests.size(); i++) {
            addQuestion(tests.get(i));
        }
    }

    @Override
    public String getPageName() {
        return MyApplication.getStrings(R.string.setting_test_question);
    }

    @Override
    protected void onBackBtnClicked() {
        new ExitCreateDialog(this).show();
    }

    /**
     * Adds a blank question row with two empty options, the same two-option floor that onClick
     * enforces on deletion.
     */
    private void addTest() {
        // The row is inflated with a null root, so explicit MATCH_PARENT/WRAP_CONTENT params with
        // a 7dp top margin are passed to addView below.
        View testView = getLayoutInflater().inflate(R.layout.item_join_circle_test, null);
        LinearLayout option1LLayout = testView.findViewById(R.id.optionParentLLayout);
        LinearLayout addOptionLLayout = testView.findViewById(R.id.addOptionLLayout);
        ImageView delIv = testView.findViewById(R.id.delIv);
        // The delete icon's tag holds the question container and this row, so onClick can remove
        // the row directly. The add-option area's tag is this row's option container.
        delIv.setTag(new TestTag(testParentLLayout, testView));
        delIv.setOnClickListener(this);
        addOptionLLayout.setOnClickListener(this);
        addOptionLLayout.setTag(option1LLayout);

        for (int i = 0; i < 2; i++) {
            addOption(option1LLayout);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = NiceUtil.dp2px(this, 7);
        testParentLLayout.addView(testView, params);

        // The count is read after the add, so adding a third row shows 3.
        totalTv.setText(String.valueOf(testParentLLayout.getChildCount()));
    }

    /**
     * Same row setup as addTest, but it fills in the stored question text and adds one option row
     * per stored option instead of two blanks, keeping their stored order.
     */
    private void addQuestion(Question question) {
        View testView = getLayoutInflater().inflate(R.layout.item_join_circle_test, null);
        EditText questionContentEText = testView.findViewById(R.id.questionContentEText);
        questionContentEText.setText(question.getSubject());
        LinearLayout optionParentLLayout = testView.findViewById(R.id.optionParentLLayout);
        LinearLayout addOptionLLayout = testView.findViewById(R.id.addOptionLLayout);
        ImageView delIv = testView.findViewById(R.id.delIv);
        delIv.setTag(new TestTag(testParentLLayout, testView));
        delIv.setOnClickListener(this);
        addOptionLLayout.setOnClickListener(this);
        addOptionLLayout.setTag(optionParentLLayout);

        List<Question.AnswerOption> options = question.getOption();
        for (int i = 0; i < options.size(); i++) {
            addOption(options.get(i), optionParentLLayout);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = NiceUtil.dp2px(this, 7);
        testParentLLayout.addView(testView, params);

        totalTv.setText(String.valueOf(testParentLLayout.getChildCount()));
    }

    /**
     * Restores one option. Both the checked icon and the true-answer label follow is_answer, and
     * submitTest later reads only the label's visibility to decide which option is correct.
     */
    private void addOption(Question.AnswerOption answerOption, LinearLayout optionParentLLayout) {
        View optionView = getLayoutInflater().inflate(R.layout.item_join_circle_test_option, null);
        EditText optionEText = optionView.findViewById(R.id.option1EText);
        optionEText.setText(answerOption.getTest_option());
        ImageView delOptionIv = optionView.findViewById(R.id.delOption1Iv);
        TextView trueAnswerTv = optionView.findViewById(R.id.trueAnswerTv);
        trueAnswerTv.setVisibility(answerOption.isIs_answer() ? View.VISIBLE : View.INVISIBLE);
        ImageView selectFlagIv = optionView.findViewById(R.id.selectFlag1Iv);
        selectFlagIv.setImageResource(answerOption.isIs_answer() ? R.mipmap.ic_checked : R.mipmap.ic_uncheck);
        selectFlagIv.setOnClickListener(this);
        selectFlagIv.setTag(new SelectFlagTag(optionParentLLayout, trueAnswerTv));
        delOptionIv.setOnClickListener(this);
        delOptionIv.setTag(new OptionTag(optionParentLLayout, optionView));
        optionParentLLayout.addView(optionView);
    }

    /**
     * Recounts from the container after the removal, so deleting one of three rows shows 2.
     */
    private void delTest(LinearLayout parentLayout, View testView) {
        parentLayout.removeView(testView);
        totalTv.setText(String.valueOf(parentLayout.getChildCount()));
    }

    /**
     * A new option starts with its true-answer label hidden, so submitTest does not count it as
     * correct until its select flag is tapped.
     */
    private void addOption(LinearLayout parentLayout) {
        View optionView = getLayoutInflater().inflate(R.layout.item_join_circle_test_option, null);
        ImageView delOptionIv = optionView.findViewById(R.id.delOption1Iv);
        TextView trueAnswerTv = optionView.findViewById(R.id.trueAnswerTv);
        trueAnswerTv.setVisibility(View.INVISIBLE);
        ImageView selectFlagIv = optionView.findViewById(R.id.selectFlag1Iv);
        selectFlagIv.setOnClickListener(this);
        selectFlagIv.setTag(new SelectFlagTag(parentLayout, trueAnswerTv));
        delOptionIv.setOnClickListener(this);
        delOptionIv.setTag(new OptionTag(parentLayout, optionView));
        parentLayout.addView(optionView);
    }

    private void delOption(LinearLayout parentLayout, View optionView) {
        parentLayout.removeView(optionView);
    }

    /**
     * Dispatches on the clicked view's id. Each case casts the view's tag to the type that
     * addTest, addQuestion or addOption set for that id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addOptionLLayout:
                LinearLayout parentLayout = (LinearLayout) v.getTag();
                // Allows at most six options per question. With six already present, the tap only
                // shows a message.
                if (parentLayout.getChildCount() >= 6)
                    showMsg(getString(R.string.most_six_option));
                else addOption(parentLayout);
                break;
            case R.id.delIv:
                TestTag testTag = (TestTag) v.getTag();
                LinearLayout questionsLayout = testTag.getParentLayout();
                // At least one question must remain, so deleting the last row is refused.
                if (questionsLayout.getChildCount() <= 1) {
                    showMsg(getString(R.string.less_one_test));
                } else delTest(questionsLayout, testTag.getTestView());
                break;
            case R.id.delOption1Iv:
                OptionTag optionTag = (OptionTag) v.getTag();
                LinearLayout optionsLayout = optionTag.getParentLayout();
                // At least two options must remain per question. With exactly two, the delete only
                // shows a message; with three, it removes the tapped option.
                if (optionsLayout.getChildCount() <= 2) {
                    showMsg(getString(R.string.less_two_option));
                } else delOption(optionsLayout, optionTag.getOptionView());
                break;
            case R.id.selectFlag1Iv:
                SelectFlagTag tag = (SelectFlagTag) v.getTag();
                LinearLayout optionParentLLayout = tag.getParentLayout();
                // Single choice: every option in this question is first reset to unchecked with
                // its label hidden, then only the tapped one is marked. Afterwards exactly one
                // label in the question is visible.
                for (int i = 0; i < optionParentLLayout.getChildCount(); i++) {
                    View option = optionParentLLayout.getChildAt(i);
                    ImageView selectFlag1Iv = option.findViewById(R.id.selectFlag1Iv);
                    TextView trueAnswerTv = option.findViewById(R.id.trueAnswerTv);
                    selectFlag1Iv.setImageResource(R.mipmap.ic_uncheck);
                    trueAnswerTv.setVisibility(View.INVISIBLE);
                }
                ImageView ivSelect = (ImageView) v;
                ivSelect.setImageResource(R.mipmap.ic_checked);

                tag.getTrueAnswerTv().setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.oneMoreQuestionTv, R.id.submitTv})
    public void onParentClick(View view) {
        switch (view.getId()) {
            case R.id.oneMoreQuestionTv://再出一道
                // Caps the screen at five questions, counting any rows restored in loadData.
                if (testParentLLayout.getChildCount() >= 5)
                    showMsg(getString(R.string.most_five_question_));
                else addTest();
                break;
            case R.id.submitTv://提交
                submitTest();
                break;
        }
    }

    /**
     * Validates and collects the rows in order and stops at the first problem: empty question
     * text, an empty option, or a question with no option whose true-answer label is visible.
     * Messages use 1-based positions, so an empty second option in the third question passes 3 and
     * 2.
     */
    private void submitTest() {
        // Replaced before validation, so an early return leaves it holding only the questions read
        // so far. The dialog, and therefore onSettingFinish, is reached only when every row
        // passed.
        questions = new ArrayList<>();
        for (int i = 0; i < testParentLLayout.getChildCount(); i++) {
            View testView = testParentLLayout.getChildAt(i);
            EditText questionContentEText = testView.findViewById(R.id.questionContentEText);
            String questionContent = questionContentEText.getText().toString().trim();
            if (TextUtils.isEmpty(questionContent)) {
                showMsg(getString(R.string.question_content_is_empty, i + 1));
                return;
            }
            List<Question.AnswerOption> options = new ArrayList<>();
            int trueAnswerIndex = -1;
            LinearLayout optionParentLLayout = testView.findViewById(R.id.optionParentLLayout);
            for (int j = 0; j < optionParentLLayout.getChildCount(); j++) {
                View optionView = optionParentLLayout.getChildAt(j);
                ImageView selectFlag1Iv = optionView.findViewById(R.id.selectFlag1Iv);
                EditText option1EText = optionView.findViewById(R.id.option1EText);
                String optionContent = option1EText.getText().toString().trim();
                if (TextUtils.isEmpty(optionContent)) {
                    showMsg(getString(R.string.question_option_is_empty, i + 1, j + 1));
                    return;
                }
                boolean isTrue;
                SelectFlagTag tag = (SelectFlagTag) selectFlag1Iv.getTag();
                // The label's visibility is the only record of the correct answer. It is set by
                // addOption or by the selectFlag1Iv click.
                if (tag.getTrueAnswerTv().getVisibility() == View.VISIBLE) {
                    trueAnswerIndex = j;
                    isTrue = true;
                } else isTrue = false;
                options.add(new Question.AnswerOption(isTrue, optionContent));
            }
            // Stays -1 only when no option of this question is marked as the answer.
            if (trueAnswerIndex == -1) {
                showMsg(getString(R.string.question_no_true_answer, i + 1));
                return;
            }
            questions.add(new Question(questionContent, options));
        }
        // The dialog receives the question count and this activity as its finish listener.
        SettingJoinCircleRuleDialog settingJoinCircleRuleDialog = new SettingJoinCircleRuleDialog(this, questions.size(), this);
        settingJoinCircleRuleDialog.show();
    }

    @Override
    public void onSettingFinish(int lessCount) {
        Intent intent = new Intent();
        intent.putExtra("questions", questions);
        intent.putExtra("less", lessCount);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Tag for a question's delete icon: the container of all question rows and the row to remove.
     */
    private static class TestTag {
        private View testView;
        private LinearLayout parentLayout;

        public TestTag(LinearLayout parentLayout, View testView) {
            this.parentLayout = parentLayout;
            this.testView = testView;
        }

        public LinearLayout getParentLayout() {
            return parentLayout;
        }

        public View getTestView() {
            return testView;
        }
    }

    /**
     * Tag for an option's select icon: its question's option container, used to reset the sibling
     * options, and this option's true-answer label.
     */
    private static class SelectFlagTag {
        private LinearLayout parentLayout;
        private View trueAnswerTv;

        public SelectFlagTag(LinearLayout parentLayout, View trueAnswerTv) {
            this.parentLayout = parentLayout;
            this.trueAnswerTv = trueAnswerTv;
        }

        public LinearLayout getParentLayout() {
            return parentLayout;
        }

        public View getTrueAnswerTv() {
            return trueAnswerTv;
        }
    }

    /**
     * Tag for an option's delete icon: its question's option container and the option row to
     * remove.
     */
    private static class OptionTag {
        private View optionView;
        private LinearLayout parentLayout;

        public OptionTag(LinearLayout parentLayout, View optionView) {
            this.parentLayout = parentLayout;
            this.optionView = optionView;
        }

        public LinearLayout getParentLayout() {
            return parentLayout;
        }

        public View getOptionView() {
            return optionView;
        }
    }
}
