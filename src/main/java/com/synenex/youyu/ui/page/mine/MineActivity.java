/*
 * Opens the personal-center screen, whose title comes from the mine_center string, and puts
 * MineFragment into the shared fragment container.
 */
package com.synenex.youyu.ui.page.mine;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity;

public class MineActivity extends AbstractActivity {

    public static void intentTo(Context context) {
        context.startActivity(new Intent(context, MineActivity.class));
    }

    @Override
    public void initView() {
        setShowTitle(true, false);

        // Unlike the circle manager screen, the fragment is attached during initView, right after
        // the title is set up, so loadData has nothing to do.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentLayout, MineFragment.getInstance());
        transaction.commit();
    }

    @Override
    public void loadData() {

    }

    @Override
    public String getPageName() {
        return getString(R.string.mine_center);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_common_fragment;
    }
}
