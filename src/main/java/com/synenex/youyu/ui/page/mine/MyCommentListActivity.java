/*
 * Hosts a comment list for a user: it reads userID from the launching intent and places a
 * MyCommentListFragment in R.id.fragmentLayout. The page title depends on whether that id is
 * positive.
 */
package com.synenex.youyu.ui.page.mine;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity;

// 我的评论
public class MyCommentListActivity extends AbstractActivity {

    /**
     * Holds -1 when the intent carries no "userID" extra.
     */
    private long userID;

    /**
     * The extra key "userID" must match the key initView reads.
     */
    public static void intentTo(Context context,long userID){
        Intent intent = new Intent(context, MyCommentListActivity.class);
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
        // The fragment always gets FLAG_DISCUSS_OTHER_PEOPLE. With userID 0 or -1, its
        // requestListDatas falls back to the current user's own comment list, and only a positive
        // id loads another user's comments. loadData relies on initView having already read
        // userID.
        ft.replace(R.id.fragmentLayout, MyCommentListFragment.getInstance(MyCommentListFragment.FLAG_DISCUSS_OTHER_PEOPLE, userID));
        ft.commit();
    }

    @Override
    public String getPageName() {

        // A positive id means another user's comments, so the title uses user_discuss; otherwise
        // it uses my_discuss.
        if (userID > 0) {
            return getString(R.string.user_discuss);
        }

        return getString(R.string.my_discuss);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_common_fragment;
    }

}
