/*
 * Lets the user pick a game to comment on, with one tab per game type from the server. loadData
 * fetches the types and, for each, builds a radio button whose tag holds a GameGridFragment in
 * choose-game mode with commentGame set. Checking a button runs onCheckedChanged, which adds that
 * fragment into the container on first use and afterwards only hides and shows fragments, keeping
 * each grid's loaded list. The search entry opens the global search with the same commentGame
 * flag, and a bus event with code 6 closes the page.
 */
package com.synenex.youyu.ui.page.publish.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.GameType;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.page.search.SearchGlobalResultActivity;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import java.util.List;

/**
 * 所有游戏列表
 *
 */
public class GameListActivity extends AbstractActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.searchIconIv)
    ImageView searchIconIv;
    @BindView(R.id.gameTypeRGroup)
    RadioGroup gameTypeRGroup;
    /**
     * Fragment now visible in the container; null until the first tab is checked.
     */
    private Fragment currentFragment;

    public static void intentTo(Context context) {
        context.startActivity(new Intent(context, GameListActivity.class));
    }

    @Override
    public void initView() {
        // Must be registered before loadData adds buttons, because checking the first button is
        // what shows the first grid.
        gameTypeRGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void loadData() {
        // load the type list
        final int dp = NiceUtil.dp2px(GameListActivity.this, 45f);
        RequestHelper.exeHttpGetParams("https://api.backend.example/api/game/type", null, new ResultCallback<List<GameType>, ResultEntity<List<GameType>>>() {
            @Override
            public void reqBackSuccess(List<GameType> gameTypes) {
                // Fragments are created up front but not attached; each sits in its button's tag
                // until that tab is first checked.
                for (GameType type : gameTypes) {
                    Bundle bundle = new Bundle();
                    // 发表游戏讨论区
                    bundle.putBoolean("commentGame", true);
                    GameGridFragment gameGridFragment = GameGridFragment.getInstance(GameGridFragment.flag_choose_game, type, null, bundle);
                    RadioButton gameTypeRBtn = (RadioButton) getLayoutInflater().inflate(R.layout.item_game_type, null, false);
                    // Every button is inflated from the same layout, so each needs a fresh id;
                    // RadioGroup tracks the checked button by id and onCheckedChanged looks the
                    // button up by that id.
                    gameTypeRBtn.setId(View.generateViewId());
                    gameTypeRBtn.setText(type.getTag());
                    gameTypeRBtn.setTag(gameGridFragment);
                    // -1 is MATCH_PARENT, so each tab fills the group's width.
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(-1, dp);
                    gameTypeRGroup.addView(gameTypeRBtn, params);
                }

                // Checking the first tab fires onCheckedChanged and shows the first type's grid;
                // an empty type list leaves the container empty.
                if (gameTypeRGroup.getChildCount()>0) {
                    ((RadioButton) gameTypeRGroup.getChildAt(0)).setChecked(true);
                }
            }

            @Override
            public void backFailure(BackError error) {
                showMsg(error.getMessage());
            }
        });
    }

    @Override
    public String getPageName() {
        return getString(R.string.select_game);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_game_list;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // The checked button's tag carries the fragment created for it in loadData.
        RadioButton radioButton = radioGroup.findViewById(checkId);
        GameGridFragment fragment = (GameGridFragment) radioButton.getTag();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // An already added fragment is only shown again, so its grid is not reloaded.
        if (fragment.isAdded()) {
            fragmentTransaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
        } else {
            // On the very first selection there is nothing to hide, so the fragment is just added.
            if(null!=currentFragment) {
                fragmentTransaction.hide(currentFragment).add(R.id.fragmentLayout, fragment).commitAllowingStateLoss();
            }else {
                fragmentTransaction.add(R.id.fragmentLayout, fragment).commitAllowingStateLoss();
            }
        }
        currentFragment = fragment;
        // Runs the commit at once so isAdded is already true when the same tab is chosen again.
        supportFragmentManager.executePendingTransactions();
    }

    @OnClick(R.id.toSearchRLayout)
    public void onClick(View view) {
        //跳转到搜索页面
        Bundle bundle = new Bundle();
        // 发表游戏讨论区
        bundle.putBoolean("commentGame", true);
        // The bundle carries commentGame=true, matching the grid fragments on this page.
        SearchGlobalResultActivity.intentTo(GameListActivity.this, null, 2, bundle);
    }

    /**
     * Closes this picker when a bus event with code 6 arrives on the main thread.
     */
    @Subscribe(code = 6, threadMode = ThreadMode.MAIN)
    public void onPublishSuccess() {
         finish();
    }
}
