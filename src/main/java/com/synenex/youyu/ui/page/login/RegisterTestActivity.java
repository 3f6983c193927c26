/*
 * Runs the sign-up questionnaire: loadData fetches the question list, and reset shows the question
 * at position, swapping in a text or an image-grid option fragment through replaceTestOption. The
 * before and next buttons move position, and next first copies the current fragment's checked
 * option ids onto that question. On the last question next sends every stored answer through
 * putTestAnswer and, once the server accepts, marks the saved user detail as tested and closes.
 * State shared by these steps: testList, position and the visible testFragment.
 */
package com.synenex.youyu.ui.page.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.RegisterTest;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.UserDetail;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.util.Util;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 注册测试 Activity
 */
public class RegisterTestActivity extends AbstractActivity {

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
     * Stays null until the first non-empty fetch; each entry keeps its own checked option ids, so
     * answers outlive the fragment that collected them.
     */
    private List<RegisterTest> testList;
    /**
     * Zero-based index of the shown question; reset only draws it while it is at most
     * testList.size() - 1.
     */
    private int position = 0;
    /**
     * Set only for type "1" or "2" questions; next reads the current answer from it and does
     * nothing while it is null.
     */
    private TestFragment testFragment;

    public static void intentTo(Context context) {
        context.startActivity(new Intent(context, RegisterTestActivity.class));
    }

    @Override
    public void initView() {
        // The submit button here ends the questionnaire, not the answer upload.
        setSubmitButton(getString(R.string.end_answer));
    }

    @Override
    public void loadData() {
        RequestHelper.exeHttpGetParams("https://api.backend.example/api/user/register-test/test-list",
                null, new ResultCallback<List<RegisterTest>,
                ResultEntity<List<RegisterTest>>>() {
                    @Override
                    public void reqBackSuccess(List<RegisterTest> back) {
                        // An empty list leaves testList null and draws nothing, so the page stays
                        // blank with only the message.
                        if (back.isEmpty()) {
                            showMsg("未获取到测试题");
                            return;
                        }

                        testList = back;
                        // Draws the question at the current position, which is 0 on the first
                        // load.
                        reset();
                    }

                    @Override
                    public void backFailure(ResultCallback<List<RegisterTest>, ResultEntity<List<RegisterTest>>>.BackError error) {
                        showMsg(error.getMessage());
                    }
                });
    }

    @Override
    protected void onSubmitBtnClicked() {
        super.onSubmitBtnClicked();
        // Closes without calling putTestAnswer, so no answers are sent and the user detail is not
        // marked.
        finish();
    }

    public void replaceTestOption(RegisterTest mRegisterTest) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        String type = mRegisterTest.getType();
        LinearLayout.LayoutParams paramTitleLLayout = (LinearLayout.LayoutParams) subjectTitleLLayout.getLayoutParams();
        // The default 30dp is set first so that a text question's 90dp does not carry over to
        // later image questions.
        paramTitleLLayout.bottomMargin = NiceUtil.dp2px(this, 30);
        if ("1".equals(type)) {
            paramTitleLLayout.bottomMargin = NiceUtil.dp2px(this, 90);
            testFragment = RegisterTextTestFragment.getInstance(mRegisterTest);
            transaction.replace(R.id.fragmentLayout, testFragment);
        } else if ("2".equals(type)) {
            testFragment = RegisterImageTestGridFragment.getInstance(mRegisterTest);
            transaction.replace(R.id.fragmentLayout, testFragment);
        }
        subjectTitleLLayout.setLayoutParams(paramTitleLLayout);

        // Commits even after the activity state is saved; such a change can be lost if the
        // activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public String getPageName() {
        return getString(R.string.register_test);
    }

    @OnClick({R.id.beforeQuestionTv, R.id.nextQuestionTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.beforeQuestionTv:
                // reset hides this button at position 0, so the decrement only runs from position
                // 1 upward.
                position--;
                reset();
                break;
            case R.id.nextQuestionTv:
                if (null != testFragment){
                    // An empty list means nothing is selected; the question is then neither saved
                    // nor left.
                    List<Long> optionIds = testFragment.getCheckedOptionId();
                    if (Util.listIsEmpty(optionIds)) {
                        showMsg(getString(R.string.choose_option));
                    } else {
                        // Storing the ids on the question lets the text fragment re-check them
                        // when the user comes back to it.
                        testList.get(position).setCheckedOptionId(optionIds);

                        // For 3 questions, position 2 is the last one, so the answers are sent
                        // instead of moving to a non-existent position 3.
                        if (position == testList.size() - 1) {
                            putTestAnswer();
                        } else {
                            position++;
                            reset();
                        }
                    }
                }
                break;
        }
    }

    private void putTestAnswer() {
        Map<String, Object> params = new HashMap<>();
        List<Long> optionIds = new ArrayList<>();
        // Flattens every question's choices in list order; for answers [3] and [5, 7] the body's
        // option_ids is [3, 5, 7].
        for (RegisterTest test : testList) {
            optionIds.addAll(test.getCheckedOptionId());
        }
        params.put("option_ids", optionIds);

        showCommitDialog(getString(R.string.submit_ing));
        RequestHelper.exePutJson("https://api.backend.example/api/user/register-test/put-date", params, new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void back) {
                dismissCommitDialog();
                showMsg(getString(R.string.submit_success));

                // Marking the local user detail lets other screens see that the test is done
                // without another request.
                UserDetail detail = UserDetailHelper.getMineInfo();
                detail.setIs_test(true);
                UserDetailHelper.insertOrUpdateMineInfo(detail);

                finish();
            }

            @Override
            public void backFailure(ResultCallback<Void, ResultEntity<Void>>.BackError error) {
                dismissCommitDialog();
                showMsg(error.getMessage());
            }
        });
    }

    public void reset() {

        // Guards against drawing before a successful load and against a position past the end.
        if (!Util.listIsEmpty(testList) && position <= testList.size() - 1) {
            RegisterTest test = testList.get(position);
            // A must-select question is labelled single choice; any other question allows several
            // options.
            if (test.isIs_must_select()) {
                questionOptionTypeTv.setText(getString(R.string.single_choice));
                questionOptionTypeTv.setBackgroundResource(R.drawable.shape_02d3ca_r3);
            } else {
                questionOptionTypeTv.setText(getString(R.string.multiple_choice));
                questionOptionTypeTv.setBackgroundResource(R.drawable.shape_e76c54_r3);
            }

            subjectTitleTv.setText(test.getSubject());
            totalTv.setText(String.valueOf(testList.size()));
            // Shown one-based, so position 0 reads as 1.
            currentTv.setText(position + 1 + "");
            replaceTestOption(test);
            // Reset to next first, so stepping back from the last question replaces the submit
            // label set below.
            nextQuestionTv.setText(R.string.next_question);

            // A single question is both first and last, so it gets no back button and the submit
            // label; the later branches cover first, last and middle positions.
            if (testList.size() == 1) {
                beforeQuestionTv.setVisibility(View.GONE);
                nextQuestionTv.setText(R.string.submit);
            } else if (position == 0) {
                beforeQuestionTv.setVisibility(View.GONE);
            } else if (position == testList.size() - 1) {
                beforeQuestionTv.setVisibility(View.VISIBLE);
                nextQuestionTv.setText(R.string.submit);
            } else {
                beforeQuestionTv.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_join_circle_answer;
    }
}
