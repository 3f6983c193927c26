/*
 * Hosts a praise list for a user: it reads userID from the launching intent, places a
 * MyPraiseListFragment in R.id.fragmentLayout, and chooses the title by whether the id is
 * positive.
 */
package com.synenex.youyu.ui.page.mine;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity;

// 我的点赞
public class MyPraiseListActivity extends AbstractActivity {

    /**
     * Holds -1 when the intent carries no "userID" extra.
     */
    private long userID;

    /**
     * The extra key "userID" must match the key initView reads.
     */
    public static void intentTo(Context context,long userID){
        Intent intent = new Intent(context, MyPraiseListActivity.class);
        intent.putExtra("userID",userID);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        userID = getIntent().getLongExtra("userID",-1);
    }

    @Override
    public void loadData() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Always passes 1 as the first argument, along with the id read in initView, so that read
        // must happen before loadData.
        ft.replace(R.id.fragmentLayout, MyPraiseListFragment.getInstance(1, userID));
        ft.commit();
    }

    @Override
    public String getPageName() {

        // A positive id picks the user_good title; otherwise the title is my_good.
        if (userID > 0) {
            return getString(R.string.user_good);
        }

        return getString(R.string.my_good);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_common_fragment;
    }

}
