/*
 * Collects a feedback text and posts it as JSON under "report_reason", closing the page on
 * success. Empty or whitespace-only text is rejected before any request is made. A commit dialog
 * covers the request until either callback closes it.
 */
package com.synenex.youyu.ui.page.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends AbstractActivity {

    @BindView(R.id.contentEText)
    EditText contentEText;


    public static void intentTo(Context context){
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }


    @Override
    public String getPageName(){
        return getString(R.string.feedback);
    }


    @OnClick(R.id.submitBtn)
    public void onClick() {

        // The text is trimmed, so text made only of spaces counts as empty.
        String content = contentEText.getText().toString().trim();

        if(TextUtils.isEmpty(content)){
            showMsg(getString(R.string.not_null));
            return;
        }

        showCommitDialog(getString(R.string.suggest_commit_ing));

        Map<String, Object> map = new HashMap<>();

        map.put("report_reason", content);

        // On failure the page stays open with the text kept, so the user can submit again.
        RequestHelper.exePostJson("https://api.service.example/api/user/report", map, new ResultCallback<Void, ResultEntity<Void>>() {

            @Override
            public void reqBackSuccess(Void nullObj) {
                dismissCommitDialog();
                showMsg(getString(R.string.suggest_commit_success));
                finish();
            }

            @Override
            public void backFailure(ResultCallback<Void, ResultEntity<Void>>.BackError error) {

                dismissCommitDialog();
                // The error's message is shown as it is.
                showMsg(error.getMessage());
            }
        });
    }
}
