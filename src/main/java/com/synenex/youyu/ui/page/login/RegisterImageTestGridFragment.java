/*
 * Shows one registration test question's options in a two-column grid and lets the user select
 * them. The selected state lives on the option objects in the shared dataSource. initMustParam
 * reads the question from the arguments, adds spacing and builds the adapter; requestListDatas
 * then loads the options, re-marks saved ids and hands them to onLoadSuccess. A tap toggles an
 * option, and when the question's is_must_select flag is set, turning one on clears all the
 * others, which makes the question single choice. getCheckedOptionId reports the current
 * selection.
 */
package com.synenex.youyu.ui.page.login;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.RegisterTest;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.ui.adapter.RegisterImageTestGridAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.space.HaveHeadSpacesItemDecoration;
import com.synenex.youyu.util.Util;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterImageTestGridFragment extends TestFragment {

    /**
     * initMustParam reads the question back from the "test" argument, so the fragment has to be
     * created through this method.
     */
    public static RegisterImageTestGridFragment getInstance(RegisterTest test) {
        RegisterImageTestGridFragment fragment = new RegisterImageTestGridFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("test", test);
        fragment.setArguments(bundle);

        return fragment;
    }

    private RegisterTest test;

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    protected void initMustParam() {
        test = getArguments().getParcelable("test");

        // The decoration receives 73 dp converted to pixels for the device's density.
        int dp2px = NiceUtil.dp2px(getActivity(), 73f);
        HaveHeadSpacesItemDecoration itemDecoration = new HaveHeadSpacesItemDecoration(0, 0, dp2px);
        getRecyleview().addItemDecoration(itemDecoration);

        // The adapter draws from dataSource, so option states changed in onItemClicked appear
        // after notifyDataSetChanged.
        adapter = new RegisterImageTestGridAdapter(getActivity(), dataSource, this, this);
    }

    @Override
    protected void requestListDatas() {
        Map<String, Object> params = new HashMap<>();
        // The question's subject_id is sent as register_test_id, together with its type.
        params.put("register_test_id", test.getSubject_id());
        params.put("type", test.getType());

        RequestHelper.exeHttpGetParams("https://game.sample-site.example/api/user/register-test/test-option", params, new ResultCallback<List<RegisterTest.TestOption>, ResultEntity<List<RegisterTest.TestOption>>>() {
            @Override
            public void reqBackSuccess(List<RegisterTest.TestOption> entity) {
                // Restores earlier choices: every option whose id was saved is marked.
                for (RegisterTest.TestOption option : entity) {
                    if (!Util.listIsEmpty(test.getCheckedOptionId()) && test.getCheckedOptionId().contains(option.getOption_id())) {
                        option.setChecked(true);
                    }
                }

                onLoadSuccess(entity, "未获取到对应题目选项");
            }

            @Override
            public void backFailure(BackError e) {
                onLoadFail(e);
            }
        });
    }

    private RegisterImageTestGridAdapter adapter;

    @Override
    protected BaseRecyclerViewAdapter getListAdapter() {
        return adapter;
    }

    @Override
    public void onItemClicked(View v, RegisterTest.TestOption bean, int position) {
        if (v.getId() == R.id.itemRootLayout) {
            bean.setChecked(!bean.isChecked());
            // Example: with is_must_select set and A checked, tapping B checks B and clears A,
            // while tapping B again just unchecks it and leaves nothing selected. Without the
            // flag, any number of options can be checked.
            if (test.isIs_must_select() && bean.isChecked()) {
                for (RegisterTest.TestOption other : dataSource) {
                    if (other.equals(bean)) {
                        continue;
                    }
                    other.setChecked(false);
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public List<Long> getCheckedOptionId() {
        // Returns ids in dataSource order, or an empty list when nothing is checked.
        List<Long> optionIds = new ArrayList<>();
        for (RegisterTest.TestOption bean : dataSource) {
            if (bean.isChecked()) {
                optionIds.add(bean.getOption_id());
            }
        }
        return optionIds;
    }
}
