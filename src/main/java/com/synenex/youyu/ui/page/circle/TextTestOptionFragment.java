/*
 * Lists the answer options of one question passed in the fragment's arguments and toggles an
 * option's checked state on tap. For a single-choice question, a tap also unchecks every other
 * option; a multiple-choice question leaves the others as they are.
 */
package com.synenex.youyu.ui.page.circle;

import android.os.Bundle;
import android.view.View;

import com.synenex.youyu.entity.Question;
import com.synenex.youyu.ui.adapter.TextTestAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;

public class TextTestOptionFragment extends BaseRecyclerViewFragment<Question.AnswerOption> {

    /**
     * The question must be stored under "test", because initMustParam reads it back and uses it at
     * once.
     */
    public static TextTestOptionFragment getInstance(Question test) {
        TextTestOptionFragment textTestOptionFragment = new TextTestOptionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("test", test);
        textTestOptionFragment.setArguments(bundle);
        return textTestOptionFragment;
    }

    private Question test;
    private TextTestAdapter adapter;
    private boolean multipleSelection;

    @Override
    protected void initMustParam() {
        test = getArguments().getParcelable("test");
        multipleSelection = test.isMultipleSelection();
        adapter = new TextTestAdapter(getActivity(), dataSource, this, this);
    }

    @Override
    protected void requestListDatas() {
        // Takes the options straight from the question in the arguments instead of loading them.
        onLoadSuccess(test.getOption(), "未获取到对应题目选项");
    }

    @Override
    protected BaseRecyclerViewAdapter getListAdapter() {
        return adapter;
    }

    @Override
    public void onItemClicked(View view, final Question.AnswerOption entity, int pos) {
        // Toggles first, then clears the others. In single choice, tapping the checked option
        // leaves none checked: tapping pos 1 twice ends with every option unchecked.
        entity.setChecked(!entity.isChecked());
        if (!multipleSelection) {
            for (int i = 0; i < dataSource.size(); i++) {
                if (i != pos) {
                    dataSource.get(i).setChecked(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
