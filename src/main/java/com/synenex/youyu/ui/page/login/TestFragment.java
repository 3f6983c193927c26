/*
 * Base for the question fragments in RegisterTestActivity, which reads the chosen option ids
 * through getCheckedOptionId.
 */
package com.synenex.youyu.ui.page.login;

import com.synenex.youyu.entity.RegisterTest;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;

import java.util.List;

public abstract class TestFragment extends BaseRecyclerViewFragment<RegisterTest.TestOption> {
    public abstract List<Long> getCheckedOptionId();
}
