/*
 * Lets the user pick communities, up to a limit read from the local LimitNumber store. The picks
 * are kept in checkedCommunities and shown in a horizontal strip above a CommunityListFragment.
 * The fragment calls isChecked to mark the items it loads, and calls checkCommunity when an item
 * is tapped. delSelect removes a pick by its strip position and asks the fragment to clear its
 * mark. Picks are matched by community id, not by object, so the same community reloaded by a new
 * page or search still counts as picked. The search callbacks use listFragment, which is only set
 * in loadData.
 */
package com.synenex.youyu.ui.page.publish;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synenex.youyu.R;
import com.synenex.youyu.database.LimitNumberHelper;
import com.synenex.youyu.entity.Community;
import com.synenex.youyu.entity.LimitNumber;
import com.synenex.youyu.ui.adapter.CommunitySelectAdapter;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.listener.SendKeyClickListener;
import com.synenex.youyu.ui.view.SearchBoxView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择帖子（flag 2）或圈子（flag 3）关联的社区，上限取本地的 LimitNumber，结果以 checkedCommunities 返回；
 * flag 同时是 requestCode
 */
public class CommunityListActivity extends AbstractActivity {

    @BindView(R.id.searchBoxView)
    SearchBoxView searchBoxView;
    @BindView(R.id.selectedRView)
    RecyclerView selectedRView;
    @BindView(R.id.selectMaxTv)
    TextView selectMaxTv;
    @BindView(R.id.alreadySelectTv)
    TextView alreadySelectTv;

    /**
     * Mode and request code at once; defaults to FLAG_SELECT_COMMUNITY when the extra is missing.
     */
    private int flag;
    /**
     * The same list object is handed to selectAdapter, so any change here shows in the strip after
     * refreshSelected notifies it.
     */
    private ArrayList<Community> checkedCommunities;
    /**
     * Most picks allowed; Integer.MAX_VALUE stands for no limit.
     */
    private int canSelectCount;
    private CommunitySelectAdapter selectAdapter;
    private CommunityListFragment listFragment;

    public static void intentTo(Activity activity, int flag, List<Community> checkedCommunities) {
        Intent intent = new Intent(activity, CommunityListActivity.class);
        intent.putExtra("flag", flag);
        // Copies into an ArrayList so it can travel as a Parcelable list extra; null stays null
        // and initView turns it into an empty list.
        intent.putExtra("checkedCommunities", checkedCommunities == null ? null : new ArrayList<>(checkedCommunities));
        // Using flag as the request code lets the caller's onActivityResult tell a post selection
        // from a circle selection.
        activity.startActivityForResult(intent, flag);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_community_list;
    }

    @Override
    public String getPageName() {
        return getString(R.string.select_community);
    }

    @Override
    public void initView() {
        flag = getIntent().getIntExtra("flag", Community.FLAG_SELECT_COMMUNITY);
        checkedCommunities = getIntent().getParcelableArrayListExtra("checkedCommunities");
        if (checkedCommunities == null) {
            checkedCommunities = new ArrayList<>();
        }
        // Creating a circle uses the link-community limit; every other flag uses the publish
        // limit.
        LimitNumber limitNumber = LimitNumberHelper.getLimitNumberByType(flag == Community.FLAG_CREATE_CIRCLE_SELECT_COMMUNITY
                ? LimitNumber.TYPE_CREATE_LINK_COMMUNITY_COUNT : LimitNumber.TYPE_PUBLISH_COMMUNITY_COUNT);
        // The limit applies only when a record exists and is_limit is set; for example, frequency
        // 3 allows three picks and puts 3 in the tip text.
        if (limitNumber != null && limitNumber.getIs_limit()) {
            canSelectCount = limitNumber.getFrequency();
            selectMaxTv.setText(getString(R.string.community_size_tips, canSelectCount));
        } else {
            canSelectCount = Integer.MAX_VALUE;
            selectMaxTv.setText(R.string.community_size_tips_);
        }

        selectedRView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectAdapter = new CommunitySelectAdapter(this, checkedCommunities, null, null);
        selectAdapter.setNoDataVisible(false);
        selectedRView.setAdapter(selectAdapter);
        // Shows the count of the picks passed in and hides the strip if there are none.
        refreshSelected();

        searchBoxView.setSendKeyClickListener(new SendKeyClickListener() {
            @Override
            public void onSendKeyClicked(String content) {
                // Search replaces the fragment's keyword before reloading, so the list shows only
                // the new results.
                listFragment.setKeyword(content);
                listFragment.onReloadCalled(true);
            }

            @Override
            public void onCancelClicked() {
                // Cancel clears both the box and the fragment's keyword, so the reload returns the
                // unfiltered list.
                searchBoxView.cleanEditText();
                listFragment.setKeyword(null);
                listFragment.onReloadCalled(true);
            }
        });
    }

    @Override
    public void loadData() {
        // The fragment starts without a keyword; searches set one later through setKeyword.
        listFragment = CommunityListFragment.getInstance(flag, null);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentLayout, listFragment).commit();
    }

    public boolean isChecked(Community community) {
        return indexOf(community) >= 0;
    }

    /**
     * 勾选或取消一个社区；超过上限时不勾选
     */
    public void checkCommunity(Community community) {
        // Toggles the pick. An existing pick is removed; a new one is added only while the size is
        // below canSelectCount. For example, with a limit of 3 and 3 already picked, the message
        // is shown and nothing changes.
        int index = indexOf(community);
        if (index >= 0) {
            checkedCommunities.remove(index);
            // Clears the flag on the tapped object; the fragment then redraws that row.
            community.setChecked(false);
        } else if (checkedCommunities.size() >= canSelectCount) {
            showMsg(getString(R.string.select_community_more));
            return;
        } else {
            checkedCommunities.add(community);
            community.setChecked(true);
        }
        refreshSelected();
    }

    /**
     * 已选条里删除第 position 个
     */
    public void delSelect(int position) {
        // remove(int) returns the removed community, and its id is used to clear the mark on the
        // matching list rows.
        Community community = checkedCommunities.remove(position);
        listFragment.uncheck(community.getCommunity_id());
        refreshSelected();
    }

    /**
     * Linear search by community id; returns -1 when the community is not picked.
     */
    private int indexOf(Community community) {
        for (int i = 0; i < checkedCommunities.size(); i++) {
            if (checkedCommunities.get(i).getCommunity_id() == community.getCommunity_id()) return i;
        }
        return -1;
    }

    /**
     * Keeps the count text, the strip's visibility and the adapter in step with
     * checkedCommunities; every change above ends here.
     */
    private void refreshSelected() {
        alreadySelectTv.setText(String.valueOf(checkedCommunities.size()));
        selectedRView.setVisibility(checkedCommunities.isEmpty() ? View.GONE : View.VISIBLE);
        selectAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.sureSLayout)
    public void onClick(View view) {
        // Returns all current picks, including those passed in, under the same extra key that
        // intentTo uses.
        setResult(RESULT_OK, new Intent().putExtra("checkedCommunities", checkedCommunities));
        finish();
    }
}
