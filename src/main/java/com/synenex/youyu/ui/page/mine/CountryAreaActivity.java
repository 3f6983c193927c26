/*
 * Hosts a CountryAreaFragment together with a search box that filters its list, and returns the
 * chosen area to the caller through the activity result. Choosing an entry with the area code
 * "+86" opens a second instance of this activity for the CHINA list. When that inner activity
 * finishes with RESULT_OK and the request code is 2, this activity passes its data back up and
 * closes as well.
 */
package com.synenex.youyu.ui.page.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.listener.SendKeyClickListener;
import com.synenex.youyu.ui.view.SearchBoxView;

/**
 * 国家地区列表
 */
public class CountryAreaActivity extends AbstractActivity implements SendKeyClickListener {

    @BindView(R.id.searchBoxView)
    SearchBoxView searchBoxView;

    private CountryAreaFragment fragment;

    /**
     * The request code is also put into the extras so the fragment can reuse it when it opens the
     * nested list.
     */
    public static void startActivity(Activity activity, int flag, int requestCode) {
        Intent intent = new Intent(activity, CountryAreaActivity.class);
        intent.putExtra(CountryAreaFragment.EXTRA_ACTIVITY_FLAG, flag);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void loadData() {

    }

    @Override
    public String getPageName() {
        return getString(R.string.country_area);
    }

    @Override
    public void initView() {
        // When the extras are missing, the flag falls back to COUNTRY and the request code to 0.
        fragment = CountryAreaFragment.getInstance(getIntent().getIntExtra(CountryAreaFragment.EXTRA_ACTIVITY_FLAG, CountryAreaFragment.COUNTRY), getIntent().getIntExtra("requestCode", 0));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.rootFLayout, fragment);
        transaction.commit();
        // The cancel text in the search box is hidden, and onCancelClicked does nothing.
        searchBoxView.setCancelTvVisible(View.GONE);
        searchBoxView.setSendKeyClickListener(this);
    }

    @Override
    public void onSendKeyClicked(String input) {
        // The send key passes its text to the fragment, and an empty input restores the full list.
        fragment.searchCountry(input);
    }

    @Override
    public void onCancelClicked() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, for example after the user backs out of the nested list,
        // are ignored and this activity stays open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only request code 2 is forwarded; the result Intent, which holds the "area" extra, is
        // passed unchanged to this activity's caller.
        if (requestCode == 2) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_country_area;
    }
}
