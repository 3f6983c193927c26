/*
 * Screen for choosing circles to attach to a post: a searchable circle list sits in fragmentLayout
 * and a strip of the current picks sits in selectedCircleFLayout. The list fragment and this
 * activity hold the same checkedCircles list. Each tap in the list calls back into
 * setCheckedCircles, which updates the count text and pushes the list to the strip. Removals from
 * the strip go through delSelect back to the list. When the screen is opened for a result, the
 * confirm button hands the list back to the caller.
 */
package com.synenex.youyu.ui.page.publish;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.lihang.ShadowLayout;
import com.synenex.youyu.R;
import com.synenex.youyu.database.LimitNumberHelper;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.entity.LimitNumber;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.listener.SendKeyClickListener;
import com.synenex.youyu.ui.view.SearchBoxView;
import com.synenex.youyu.util.Util;

import java.util.ArrayList;

public class CircleListActivity extends AbstractActivity {

    @BindView(R.id.alreadySelectTv)
    TextView alreadySelectTv;
    @BindView(R.id.bottomLLayout)
    LinearLayout bottomLLayout;
    @BindView(R.id.fragmentLayout)
    FrameLayout fragmentLayout;
    @BindView(R.id.searchIconIv)
    ImageView searchIconIv;
    @BindView(R.id.searchContentEText)
    EditText searchContentEText;
    @BindView(R.id.selectMaxTv)
    TextView selectMaxTv;
    @BindView(R.id.selectedCircleFLayout)
    FrameLayout selectedCircleFLayout;
    @BindView(R.id.searchBoxView)
    SearchBoxView searchBoxView;
    private CircleListFragment listFragment;
    private ArrayList<Circle> checkedCircles;
    private CircleSelectFragment selectFragment;
    @BindView(R.id.sureSLayout)
    ShadowLayout sureSLayout;

    /**
     * 跳转至圈子列表页面
     */
    public static void intentTo(Activity activity, int flag, ArrayList<Circle> checkedCircles) {
        // Only flag 1 passes the preselected list and starts for a result, with 1 as the request
        // code. Any other flag opens the page without the list, so nothing comes back to the
        // caller.
        Intent intent = new Intent(activity, CircleListActivity.class);
        intent.putExtra("flag", flag);
        if (flag == 1) {
            intent.putExtra("checkedCircles", checkedCircles);
            activity.startActivityForResult(intent, flag);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void initView() {
        titleBarLLayout.setBackgroundResource(R.color.global_deep_bg_color33314E);
        // Null when the caller used a flag other than 1, so the count starts at 0.
        checkedCircles = getIntent().getParcelableArrayListExtra("checkedCircles");
        int countNum = checkedCircles == null ? 0 : checkedCircles.size();
        alreadySelectTv.setText(String.valueOf(countNum));
        // The maximum shown comes from the stored publish-circle limit. With no record, or with
        // is_limit false, the text without a number is used.
        LimitNumber limitNumberByType = LimitNumberHelper.getLimitNumberByType(LimitNumber.TYPE_PUBLISH_CIRCLE_COUNT);
        if (limitNumberByType != null) {
            if (limitNumberByType.getIs_limit()) {
                selectMaxTv.setText(getString(R.string.circle_size_tips, limitNumberByType.getFrequency()));
            } else {
                selectMaxTv.setText(getString(R.string.circle_size_tips_));
            }
        } else {
            selectMaxTv.setText(getString(R.string.circle_size_tips_));
        }
        // Search stores the keyword on the list fragment and reloads it. Cancel clears the box and
        // the keyword so the unfiltered list reloads. Both need listFragment, which loadData
        // creates.
        searchBoxView.setSendKeyClickListener(new SendKeyClickListener() {
            @Override
            public void onSendKeyClicked(String content) {
                listFragment.setKeyword(content);
                listFragment.onReloadCalled(true);
            }

            @Override
            public void onCancelClicked() {
                searchBoxView.cleanEditText();
                listFragment.setKeyword(null);
                listFragment.onReloadCalled(true);
            }
        });
    }

    @Override
    public void loadData() {
        // Select-page mode. The id and user id arguments are not read in this mode, and the
        // keyword is set later through setKeyword.
        listFragment = CircleListFragment.getInstance(Circle.SELECT_CIRCLE_PAGE, 0, null, -1);
        // The activity and the preselected list are handed over before the transaction commits, so
        // the first load can mark those circles as checked and report changes back here.
        listFragment.setActivity(this);
        listFragment.setCheckedCircles(checkedCircles);
        FragmentManager fm = getSupportFragmentManager();
                /*开启Fragment事务*/
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragmentLayout, listFragment);
        transaction.commit();

        // The strip fragment starts empty and is filled only through setCheckedCircles.
        selectFragment = CircleSelectFragment.getInstance();
        FragmentTransaction selectTransaction = fm.beginTransaction();
        selectTransaction.replace(R.id.selectedCircleFLayout, selectFragment);
        selectTransaction.commit();
    }

    @OnClick({R.id.sureSLayout})
    public void onClick(View view) {
        if (view.getId() == R.id.sureSLayout) {
            // Null only when no list came in and nothing has been tapped yet; the tap then does
            // nothing.
            if (checkedCircles != null) {
                setResult(RESULT_OK, new Intent().putExtra("checkedCircles", checkedCircles));
                finish();
            }
        }
    }

    /**
     * Called by the fragment after each change; expects a non-null list and that loadData has
     * already created selectFragment.
     */
    public void setCheckedCircles(ArrayList<Circle> checkedCircles) {
        // Keeps the fragment's list reference, so later edits in the fragment and the returned
        // result use the same object.
        this.checkedCircles = checkedCircles;
        alreadySelectTv.setText(String.valueOf(checkedCircles.size()));
        if (checkedCircles.size() == 0) {
            selectedCircleFLayout.setVisibility(View.GONE);
        } else {
            selectedCircleFLayout.setVisibility(View.VISIBLE);
        }
        selectFragment.setSelectDataList(checkedCircles);
    }

    /**
     * position indexes checkedCircles in the strip's order. The list fragment unchecks the
     * matching row and reports the new list back through setCheckedCircles.
     */
    public void delSelect(int position) {
        listFragment.delSelect(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the count and strip for a nonempty preselection. setSelectDataList ignores the
        // call while the strip fragment is not yet attached.
        if (!Util.listIsEmpty(checkedCircles)) {
            setCheckedCircles(checkedCircles);
        }

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_circle_list;
    }

    @Override
    public String getPageName() {
        return "关联圈子";
    }
}
