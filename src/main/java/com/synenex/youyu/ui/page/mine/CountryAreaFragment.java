/*
 * Loads a country list or a province list from a JSON asset, shows it, and returns the chosen
 * entry as an "area" string in the host activity's result. Entries with the area code "+86" open a
 * second level with the CHINA flag. The tapped entry's Chinese name is kept in the static
 * selectedCountry, and the second level reads it to build a prefixed result. searchCountry filters
 * the list already loaded in countryAreaList, without reading the asset again.
 */
package com.synenex.youyu.ui.page.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.synenex.youyu.entity.CountryArea;
import com.synenex.youyu.ui.adapter.CountryAreaAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;
import com.synenex.youyu.util.utilcode.util.GsonUtils;
import com.synenex.youyu.util.utilcode.util.ObjectUtils;
import com.synenex.youyu.util.utilcode.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 国家地区列表页面
 */
public class CountryAreaFragment extends BaseRecyclerViewFragment<CountryArea> {

    /**
     * The host activity uses this key for its extra and this fragment uses it for its argument, so
     * the flag passes through under one name.
     */
    public static String EXTRA_ACTIVITY_FLAG = "activityFlag";
    public static int COUNTRY = 1;
    public static int CHINA = 2;
    private CountryAreaAdapter adapter;
    private int flag;
    private int requestCode;
    private List<CountryArea> countryAreaList;
    /**
     * Static so that the fragment in the nested activity can read the value set by the first-level
     * fragment; it is set when a "+86" entry is tapped and cleared in onDestroy.
     */
    public static String selectedCountry;

    public static CountryAreaFragment getInstance(int flag, int requestCode) {
        CountryAreaFragment fragment = new CountryAreaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_ACTIVITY_FLAG, flag);
        bundle.putInt("requestCode", requestCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isLoading() {
        // Returns the opposite of the base class's value.
        return !super.isLoading();
    }

    @Override
    public boolean isNoDataVisible() {
        // Returns the opposite of the base class's value.
        return !super.isNoDataVisible();
    }

    @Override
    protected void initMustParam() {
        flag = getArguments() != null ? getArguments().getInt(EXTRA_ACTIVITY_FLAG) : COUNTRY;
        requestCode = getArguments().getInt("requestCode");
        adapter = new CountryAreaAdapter(getActivity(), dataSource, this, this);
        // Paging and pull-to-refresh are off because the whole list comes from one asset file.
        getSmartRefreshLayout().setEnableLoadMore(false);
        getSmartRefreshLayout().setEnableRefresh(false);
    }

    @Override
    protected BaseRecyclerViewAdapter getListAdapter() {
        return adapter;
    }

    @Override
    protected void requestListDatas() {
        // CHINA reads the province asset; any other flag value reads the country asset.
        String json = flag == CHINA ? ResourceUtils.readAssets2String("china_province_city.json") : ResourceUtils.readAssets2String("countys_info.json");
        countryAreaList = GsonUtils.fromJson(json, new TypeToken<List<CountryArea>>() {
        }.getType());
        // onLoadSuccess is called only when parsing gives a non-empty list, so an empty or null
        // result never reaches the adapter.
        if (!ObjectUtils.isEmpty(countryAreaList)) {
            onLoadSuccess(countryAreaList);
        }
    }


    @Override
    public void onItemClicked(View view, CountryArea countryArea, int position) {
        // A "+86" entry does not finish the page; it opens the same activity with the CHINA flag
        // and the original request code, and that activity's result is handled by the host
        // activity's onActivityResult.
        if (TextUtils.equals(countryArea.getArea_code(), "+86")) {
            selectedCountry = countryArea.getCn_name();
            FragmentActivity activity = getActivity();
            if (activity != null) {
                CountryAreaActivity.startActivity(activity, CHINA, requestCode);
            }
        } else {
            String area = countryArea.getCn_name();
            // An entry with a non-empty name gets the stored selectedCountry as a prefix: with
            // selectedCountry "A" and name "B" the result is "A.B"; otherwise the result is just
            // the Chinese name.
            if (!TextUtils.isEmpty(countryArea.getName())) {
                area = selectedCountry + "." + countryArea.getName();
            }
            Intent intent = new Intent();
            intent.putExtra("area", area);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * 搜索区
     */
    public void searchCountry(String keyword) {
        // An empty keyword shows the full loaded list again.
        if (TextUtils.isEmpty(keyword)) {
            onLoadSuccess(countryAreaList);
        } else {
            List<CountryArea> searchList = new ArrayList<>();
            for (CountryArea area : countryAreaList) {
                // An entry matches when either its Chinese name or its name contains the keyword;
                // empty fields are skipped, and the match is case-sensitive.
                if (!TextUtils.isEmpty(area.getCn_name()) && area.getCn_name().contains(keyword)
                        || !TextUtils.isEmpty(area.getName()) && area.getName().contains(keyword)) {
                    searchList.add(area);
                }
            }
            onLoadSuccess(searchList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static value is cleared whenever any instance is destroyed, including the nested
        // second-level instance.
        selectedCountry = null;
    }
}
