/*
 * Shows one text question's options as a list and records which options are checked. getInstance
 * puts the question into the fragment arguments; initMustParam reads it back and builds the
 * adapter over the inherited dataSource. requestListDatas fetches the options and re-checks those
 * already stored on the question, so returning to a question restores earlier picks. Clicks toggle
 * options, with single-choice questions clearing the others. getCheckedOptionId reports the
 * current choice back to the activity.
 */
package com.synenex.youyu.ui.page.login;

import android.os.Bundle;
import android.view.View;

import com.synenex.youyu.entity.RegisterTest;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.ui.adapter.RegisterTextTestAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.util.Util;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 注册文字的测试题
 */
public class RegisterTextTestFragment extends TestFragment {


    private RegisterTest test;
    private RegisterTextTestAdapter adapter;

    public static RegisterTextTestFragment getInstance(RegisterTest test) {
        RegisterTextTestFragment fragment = new RegisterTextTestFragment();

        Bundle bundle = new Bundle();
        // Passed as arguments so that initMustParam can read the question back through
        // getArguments.
        bundle.putParcelable("test", test);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initMustParam() {
        test = getArguments().getParcelable("test");
        // The fragment is passed twice to the adapter; onItemClicked below receives its option
        // clicks.
        adapter = new RegisterTextTestAdapter(getActivity(), dataSource, this, this);
    }

    @Override
    protected void requestListDatas() {

        Map<String, Object> params = new HashMap<>();
        // The question's subject id and type select which options the server returns.
        params.put("register_test_id",test.getSubject_id());
        params.put("type", test.getType());

        RequestHelper.exeHttpGetParams("https://api.backend.example/api/user/register-test/test-option", params, new ResultCallback<List<RegisterTest.TestOption>,
                ResultEntity<List<RegisterTest.TestOption>>>() {
            @Override
            public void reqBackSuccess(List<RegisterTest.TestOption> back) {

                for (RegisterTest.TestOption option : back) {
                    // Options whose id is already in the question's stored answer start checked;
                    // with no stored answer, every option starts unchecked.
                    if(!Util.listIsEmpty(test.getCheckedOptionId()) && test.getCheckedOptionId().contains(option.getOption_id())){
                        option.setChecked(true);
                    }
                }

                onLoadSuccess(back, "未获取到对应题目选项");
            }

            @Override
            public void backFailure(ResultCallback<List<RegisterTest.TestOption>, ResultEntity<List<RegisterTest.TestOption>>>.BackError error) {
                onLoadFail(error);
            }
        });
    }

    @Override
    protected BaseRecyclerViewAdapter getListAdapter() {
        return adapter;
    }

    @Override
    public void onItemClicked(View view, RegisterTest.TestOption data, int position) {
        // Unchecking a single-choice option leaves none checked, which next then refuses as no
        // selection.
        data.setChecked(!data.isChecked());
        // For a must-select question, checking one option unchecks every other option in
        // dataSource (compared by equals), so at most one stays checked.
        if (test.isIs_must_select() && data.isChecked()) {
            for (RegisterTest.TestOption member : dataSource) {
                if(member.equals(data)){
                    continue;
                }
                member.setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public List<Long> getCheckedOptionId() {
        // The ids come out in list order; an empty list means no choice, which the activity
        // rejects.
        List<Long> optionIds = new ArrayList<>();
        for (RegisterTest.TestOption option : dataSource) {
            if (option.isChecked()) {
                optionIds.add(option.getOption_id());
            }
        }
        return optionIds;
    }
}
