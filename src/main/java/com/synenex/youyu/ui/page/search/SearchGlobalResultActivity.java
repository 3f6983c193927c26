/*
 * Shows global search results for one keyword across five tabbed lists: posts, communities, games,
 * circles and users. intentTo packs the keyword, the starting tab and an extra bundle into the
 * Intent. initView reads them back and wires the keyboard search action. loadData builds the five
 * fragments, attaches them to the ViewPager and selects the starting tab. A new search pushes the
 * keyword into every fragment but reloads only the visible one.
 */
package com.synenex.youyu.ui.page.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.ui.adapter.base.LazyFragmentPagerAdapter;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.page.publish.CircleListFragment;
import com.synenex.youyu.ui.page.publish.CommunityListFragment;
import com.synenex.youyu.ui.page.publish.game.GameGridFragment;

import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class SearchGlobalResultActivity extends AbstractActivity {
    @BindView(R.id.searchContentEText)
    EditText searchContentEText;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * These five fields are assigned in loadData and read by the editor-action listener, so a
     * search key press relies on loadData having run first.
     */
    private PostListFragment postListFragment;
    private CommunityListFragment communityListFragment;
    private GameGridFragment gameGridFragment;
    private CircleListFragment circleListFragment;
    private UserListFragment userListFragment;

    /**
     * position is the tab index to open, 0 to 4 in the order loadData adds fragments. bundle is
     * handed only to the game grid fragment.
     */
    public static void intentTo(Context context, String keyword, int position, Bundle bundle) {
        Intent intent = new Intent(context, SearchGlobalResultActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("position", position);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_search_global_result;
    }

    private Bundle bundle;
    private int position;

    public void initView() {
        setShowTitle(true, false);
        bundle = getIntent().getBundleExtra("bundle");
        String keyword = getIntent().getStringExtra("keyword");
        // A missing extra gives 0, which opens the posts tab.
        position = getIntent().getIntExtra("position", 0);
        searchContentEText.setText(keyword);
        searchContentEText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions fall through and change nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = v.getText().toString().trim();
                    postListFragment.setKeyword(keyword);
                    communityListFragment.setKeyword(keyword);
                    gameGridFragment.setKeyword(keyword);
                    circleListFragment.setKeyword(keyword);
                    userListFragment.setKeyword(keyword);

                    // Only the page on screen reloads. The other fragments just store the new
                    // keyword, so on tab 2, for example, only the game grid requests again.
                    switch (viewPager.getCurrentItem()) {
                        case 0:
                            postListFragment.onReloadCalled(true);
                            break;
                        case 1:
                            communityListFragment.onReloadCalled(true);
                            break;
                        case 2:
                            gameGridFragment.onReloadCalled(true);
                            break;
                        case 3:
                            circleListFragment.onReloadCalled(true);
                            break;
                        case 4:
                            userListFragment.onReloadCalled(true);
                            break;
                    }
                }
                // Returning false leaves the action unconsumed, so the default IME handling still
                // runs.
                return false;
            }
        });
    }

    public void loadData() {
        // The keyword comes from the text field, which initView has already filled from the
        // Intent, so initView must run before this.
        String keyword = searchContentEText.getText().toString().trim();
        List<Fragment> fragments = new ArrayList<>();
        // The add order fixes the tab indexes: 0 posts, 1 communities, 2 games, 3 circles, 4
        // users. The position extra and the switch in initView both depend on it.
        fragments.add(postListFragment = PostListFragment.getInstance(0, 3, -1, keyword, -1, null));
        fragments.add(communityListFragment = CommunityListFragment.getInstance(1, keyword));
        fragments.add(gameGridFragment = GameGridFragment.getInstance(1, null, keyword, bundle));
        fragments.add(circleListFragment = CircleListFragment.getInstance(Circle.SEARCH_CIRCLE_PAGE, 0, keyword, -1));
        fragments.add(userListFragment = UserListFragment.getInstance(0, keyword));

        // Titles must stay in the same order as the fragments list.
        String[] titles = new String[]{ getString(R.string.tab_post_list), getString(R.string.tab_commulity_list),
                getString(R.string.tab_game_list), getString(R.string.tab_circle_list),getString(R.string.tab_user_list) };
        LazyFragmentPagerAdapter adapter = new LazyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);

        // A limit equal to the page count keeps all five pages alive off screen, so none is
        // destroyed when the user swipes away.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter already set on the pager, so the
        // adapter must be set first.
        tabLayout.setupWithViewPager(viewPager);

        // The starting tab is selected last, once tabs and pager are linked, so the tab strip
        // follows the pager.
        viewPager.setCurrentItem(position);
    }

    @OnClick({ R.id.backIv, R.id.cleanIv })
    public void onClick(View view) {
        // Clearing the field does not rerun the search, so the current results stay until the next
        // search action.
        if (view.getId() == R.id.backIv) finish();
        else if (view.getId() == R.id.cleanIv) searchContentEText.setText(null);
    }

    public String getPageName() {
        return getString(R.string.global_searches_result);
    }

    /**
     * When an RxBus event with code 6 is delivered, on the main thread, the activity closes.
     */
    @Subscribe(code = 6, threadMode = ThreadMode.MAIN)
    public void onPublishSuccess() {
        finish();
    }
}
