/*
 * Shows a UserListFragment in a shared fragment container for the user ID passed in the intent,
 * and picks the page title by whether that ID is positive.
 */
package com.synenex.youyu.ui.page.mine;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.page.search.UserListFragment;

public class FansListActivity extends AbstractActivity {

    private long userID;


    public static void intentTo(Context context, long userID){
        Intent intent = new Intent(context, FansListActivity.class);
        intent.putExtra("userID", userID);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_common_fragment;
    }

    @Override
    public void initView() {

        // Defaults to 0 when no ID is passed; getPageName treats 0 like any value that is not
        // positive.
        userID = getIntent().getLongExtra("userID", 0l);
    }

    @Override
    public void loadData() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentLayout, UserListFragment.getInstance(userID, null));
        transaction.commit();
    }

    @Override
    public String getPageName() {
        // A positive ID selects user_fans_number; any other value selects fans_number.
        return userID > 0 ? getString(R.string.user_fans_number):getString(R.string.fans_number);
    }

}
