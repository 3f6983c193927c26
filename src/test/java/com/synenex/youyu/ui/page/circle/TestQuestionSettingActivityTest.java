/*
 * Tests of the entry-test editor. open starts TestQuestionSettingActivity for a result, from a
 * circle entity or from null, and builds it from the queued intent. fill types a subject and
 * options into one question view and optionally marks an answer; count reads the pass-mark
 * dialog's counter. One test edits a circle's stored questions and sets the pass mark, checking
 * the result intent. The other walks through the editor's limits, its validation messages in
 * order, and the confirmation shown on leaving without saving.
 */
package com.synenex.youyu.ui.page.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.Question;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class TestQuestionSettingActivityTest extends CircleTestCase {

    private TestQuestionSettingActivity open(com.synenex.youyu.entity.Circle circle) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TestQuestionSettingActivity.intentTo(host, 1, circle, null);
        // The activity is built from the intent that the host queued for a result, so
        // shadowOf(setting) can later report the result it set.
        return Robolectric.buildActivity(TestQuestionSettingActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
    }

    private static View question(TestQuestionSettingActivity setting, int i) {
        return ((LinearLayout) setting.findViewById(R.id.testParentLLayout)).getChildAt(i);
    }

    private static void fill(View question, String subject, int answer, String... options) {
        ((EditText) question.findViewById(R.id.questionContentEText)).setText(subject);
        LinearLayout list = question.findViewById(R.id.optionParentLLayout);
        for (int i = 0; i < options.length; i++) {
            ((EditText) list.getChildAt(i).findViewById(R.id.option1EText)).setText(options[i]);
        }
        // A negative answer index leaves every option unmarked.
        if (answer >= 0) click(list.getChildAt(answer).findViewById(R.id.selectFlag1Iv));
    }

    private static String count(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.countTv)).getText().toString();
    }

    @Test
    public void editQuestionsAndSetThePassMark() {
        signIn("13800000001");
        // The circle starts with two stored questions, so the editor is expected to load two
        // question views.
        long id = newCircle("攻略圈", true, 1, new Object[]{"1+1=?", 0, "2", "3"}, new Object[]{"2+2=?", 1, "3", "4"});
        TestQuestionSettingActivity setting = open(entity(id));
        await(() -> ((LinearLayout) setting.findViewById(R.id.testParentLLayout)).getChildCount() == 2);
        assertEquals("2", ((TextView) setting.findViewById(R.id.totalTv)).getText().toString());

        click(setting.findViewById(R.id.oneMoreQuestionTv));
        View third = question(setting, 2);
        // A new question starts with two options; adding one gives the three that fill types into.
        click(third.findViewById(R.id.addOptionLLayout));
        // Answer index 2 marks "6" as the right option.
        fill(third, "3+3=?", 2, "5", "7", "6");
        click(setting.findViewById(R.id.submitTv));

        Dialog rule = ShadowDialog.getLatestDialog();
        assertEquals("共3道题，至少答对几道才能加入？", ((TextView) rule.findViewById(R.id.msgTv)).getText().toString());
        // The counter starts at the question count, 3.
        assertEquals("3", count(rule));
        click(rule.findViewById(R.id.plusTv));
        // Plus is capped at the question count, so it stays at 3.
        assertEquals("3", count(rule));
        for (int i = 0; i < 3; i++) click(rule.findViewById(R.id.minusTv));
        // Three minus clicks from 3 go 2, 1, 1, so the pass mark never drops below 1.
        assertEquals("1", count(rule));
        click(rule.findViewById(R.id.plusTv));
        // From 1, one plus gives 2, which the result carries as the "less" extra.
        click(rule.findViewById(R.id.rightTv));

        assertTrue(setting.isFinishing());
        Intent result = shadowOf(setting).getResultIntent();
        assertEquals(2, result.getIntExtra("less", 0));
        List<Question> questions = result.getParcelableArrayListExtra("questions");
        assertEquals(3, questions.size());
        assertEquals("3+3=?", questions.get(2).getSubject());
        assertTrue(questions.get(2).getOption().get(2).isIs_answer());
        // Only the marked option is flagged as the answer.
        assertFalse(questions.get(2).getOption().get(0).isIs_answer());
    }

    @Test
    public void questionAndOptionChecks() {
        TestQuestionSettingActivity setting = open(null);
        View first = question(setting, 0);
        LinearLayout options = first.findViewById(R.id.optionParentLLayout);
        // A fresh question starts with two options.
        assertEquals(2, options.getChildCount());

        click(first.findViewById(R.id.delIv));
        // The last remaining question cannot be deleted.
        assertEquals("至少保留一道题", toast());
        click(options.getChildAt(0).findViewById(R.id.delOption1Iv));
        assertEquals("至少保留两个选项", toast());
        // From two options, four adds reach six and the fifth is refused with the toast.
        for (int i = 0; i < 5; i++) click(first.findViewById(R.id.addOptionLLayout));
        assertEquals("最多只能有六个选项", toast());
        assertEquals(6, options.getChildCount());
        click(options.getChildAt(5).findViewById(R.id.delOption1Iv));
        assertEquals(5, options.getChildCount());
        // From one question, four adds reach five and the fifth is refused.
        for (int i = 0; i < 5; i++) click(setting.findViewById(R.id.oneMoreQuestionTv));
        assertEquals("最多只能出五道题", toast());
        assertEquals("5", ((TextView) setting.findViewById(R.id.totalTv)).getText().toString());
        while (((LinearLayout) setting.findViewById(R.id.testParentLLayout)).getChildCount() > 1) {
            // Deleting the question at index 1 each time shrinks the list back to the first
            // question.
            click(question(setting, 1).findViewById(R.id.delIv));
        }

        click(setting.findViewById(R.id.submitTv));
        // Checks run in this order: empty subject, then empty option, then missing answer.
        assertEquals("第1题的题目不能为空", toast());
        fill(first, "1+1=?", -1, "2", "3");
        click(setting.findViewById(R.id.submitTv));
        // Five options exist but only two are filled, so the first empty one is option 3.
        assertEquals("第1题的第3个选项不能为空", toast());
        fill(first, "1+1=?", -1, "2", "3", "4", "5", "6");
        click(setting.findViewById(R.id.submitTv));
        assertEquals("第1题未设置正确答案", toast());
        click(options.getChildAt(1).findViewById(R.id.selectFlag1Iv));
        // Marking option 0 after option 1 clears option 1's mark, so a question keeps a single
        // answer.
        click(options.getChildAt(0).findViewById(R.id.selectFlag1Iv));
        assertEquals(View.INVISIBLE, options.getChildAt(1).findViewById(R.id.trueAnswerTv).getVisibility());
        click(setting.findViewById(R.id.submitTv));
        // The pass-mark dialog is confirmed and the activity sets its result.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rightTv));
        List<Question> questions = shadowOf(setting).getResultIntent().getParcelableArrayListExtra("questions");
        assertTrue(questions.get(0).getOption().get(0).isIs_answer());

        // leaving without saving asks first
        TestQuestionSettingActivity other = open(null);
        click(other.findViewById(R.id.baseBackIv));
        // On the leave dialog, the right button keeps the user on the screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rightTv));
        assertFalse(other.isFinishing());
        click(other.findViewById(R.id.baseBackIv));
        // The left button leaves without saving.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.leftTv));
        assertTrue(other.isFinishing());
    }
}
