/*
 * Shows a collection list by placing a PostListFragment inside the common fragment layout. The
 * userID extra is passed to that fragment and also chooses between the other-user and
 * own-collection titles.
 */
package com.synenex.youyu.ui.page.mine;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.page.search.PostListFragment;

/**
 * 收藏列表
 */
public class CollectListActivity extends AbstractActivity {

    private long userID;

    public static void intentTo(Context context, long userID) {
        Intent intent = new Intent(context, CollectListActivity.class);
        intent.putExtra("userID", userID);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // A missing extra reads as -1, which is not positive and so gets the own-collection title.
        userID = getIntent().getLongExtra("userID", -1L);
    }

    @Override
    public void loadData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is created with a new transaction each time loadData runs, and replace
        // swaps out any fragment already in the container.
        PostListFragment collectListFragment = PostListFragment.getInstance(0L, 4, -1, null, userID, null);
        transaction.replace(R.id.fragmentLayout, collectListFragment);
        transaction.commit();
    }

    @Override
    public String getPageName() {
        // Only a positive id gets the other-user title.
        return getString(userID > 0 ? R.string.user_collect : R.string.my_collect);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_common_fragment;
    }
}
