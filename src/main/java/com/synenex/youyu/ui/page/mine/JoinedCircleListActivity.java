/*
 * Shows a CircleListFragment in a shared fragment container, listing joined circles for the user
 * ID passed in the intent or, when none is passed, for the current user.
 */
package com.synenex.youyu.ui.page.mine;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.page.publish.CircleListFragment;

public class JoinedCircleListActivity extends AbstractActivity {

    private long userID;


    public static void intentTo(Context context, long userID){
        Intent intent = new Intent(context, JoinedCircleListActivity.class);
        intent.putExtra("userID", userID);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_common_fragment;
    }

    @Override
    public void initView() {

        // Defaults to -1 when the extra is absent; the check in loadData treats that, like 0, as
        // no user.
        userID = getIntent().getLongExtra("userID", -1l);
    }

    @Override
    public void loadData() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Another user's circles when a user ID was passed, otherwise the current user's joined circles
        transaction.replace(R.id.fragmentLayout, CircleListFragment.getInstance(userID > 0 ? Circle.OTHER_JOINED_CIRCLE_PAGE : Circle.JOINED_CIRCLE_PAGE, 0L, null, userID));
        transaction.commit();
    }

    @Override
    public String getPageName() {
        // The same title is used whether or not a user ID was passed.
        return getString(R.string.joined_circle_);
    }

}
