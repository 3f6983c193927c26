/*
 * Lets the user search posts inside one circle or community. intentTo packs the target into the
 * intent; initView reads it back, sets the matching hint and places a PostListFragment for that id
 * and type. loadData then wires the keyboard search action to that fragment. A search sets the
 * keyword on the fragment and then asks the fragment to reload.
 */
package com.synenex.youyu.ui.page.community;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.entity.Community;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.page.search.PostListFragment;

public class SearchInCommunityOrCircleActivity extends AbstractActivity {

    private int type;//1是圈子，2是社区
    private Community community;
    private Circle circle;
    private long id;

    @BindView(R.id.searchContentEText)
    EditText searchContentEText;
    private PostListFragment fragment;

    /**
     * @param context
     * @param type           1是圈子，2是社区
     * @param id             社区id或圈子id
     * @param community      如果是社区搜索，要传社区实体类
     * @param circle         如果是圈子搜索，要传圈子实体类
     */
    public static void intentTo(Context context, int type, long id, Community community, Circle circle) {
        Intent intent = new Intent(context, SearchInCommunityOrCircleActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("community", community);
        intent.putExtra("circle", circle);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_search_in_community;
    }

    @Override
    public void initView() {
        community = getIntent().getParcelableExtra("community");
        circle = getIntent().getParcelableExtra("circle");
        // Missing extras default to -1. Any type other than 1, including that -1, gets the
        // community hint and the community page name.
        id = getIntent().getLongExtra("id", -1);
        type = getIntent().getIntExtra("type", -1);

        searchContentEText.setHint(getString(type == 1 ? R.string.search_in_circle : R.string.search_in_community));

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment is kept in a field because the search listener later updates this same
        // instance rather than replacing it.
        fragment = PostListFragment.getInstance(id, type, -1, null, -1,circle);
        fragmentTransaction.replace(R.id.fragmentLayout, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void loadData() {
        setShowTitle(true, false);
        searchContentEText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. A blank or all-space keyword is ignored, so
                // the previous results stay on screen.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = v.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) return false;
                    // The keyword must be set before onReloadCalled, or the reload would run with
                    // the old keyword.
                    fragment.setKeyword(keyword);
                    fragment.onReloadCalled(true);
                }
                // Returning false leaves the event unconsumed, so the editor's default action
                // handling still runs.
                return false;
            }
        });
    }

    @OnClick({R.id.backIv, R.id.cleanIv})
    public void onClick(View view) {
        if (view.getId() == R.id.backIv) {
            finish();
        } else if (view.getId() == R.id.cleanIv) {
            // Clearing the text does not reload the fragment, so the list keeps its last results
            // until the next search.
            searchContentEText.setText(null);
        }
    }

    @Override
    public String getPageName() {
        return getString(type == 1 ? R.string.search_in_circle : R.string.search_in_community);
    }


}
