/*
 * Opens a screen that puts ManagerCircleListFragment into the shared fragment container layout,
 * with its title taken from the manager_my_circle string.
 */
package com.synenex.youyu.ui.page.mine;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity;

public class ManagerCircleListActivity extends AbstractActivity {

    public static void intentTo(Context context) {
        context.startActivity(new Intent(context, ManagerCircleListActivity.class));
    }

    @Override
    public void initView() {
    }

    @Override
    public void loadData() {
        // The fragment is attached in loadData, while initView does nothing. replace leaves only
        // this fragment in fragmentLayout.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentLayout, ManagerCircleListFragment.getInstance());
        transaction.commit();
    }

    @Override
    public String getPageName() {
        return getString(R.string.manager_my_circle);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_common_fragment;
    }
}
