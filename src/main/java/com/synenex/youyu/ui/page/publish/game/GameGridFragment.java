/*
 * Shows one grid of games fetched from the game list endpoint, either filtered by a game type or
 * searched by keyword, and opens a page for the tapped game. The flag, type, keyword and optional
 * commentGame switch travel in the fragment arguments built by getInstance and are read back in
 * initMustParam before the list is requested. The flag sets the column count and spacing, and
 * commentGame decides whether a tap opens the comment-publishing page or the game detail page.
 */
package com.synenex.youyu.ui.page.publish.game;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.entity.Game;
import com.synenex.youyu.entity.GameType;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.ui.adapter.GameGridAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;
import com.synenex.youyu.ui.page.game.GameDetailActivity;
import com.synenex.youyu.ui.space.SpacesItemDecoration;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择游戏的grid单元
 */
public class GameGridFragment extends BaseRecyclerViewFragment<Game> {
    public static final int flag_search = 1;
    public static final int flag_choose_game = 2;
    int flag; //1为搜索页面
    private boolean commentGame;
    private GameType gameType;
    private String keyword;

    /**
     * Reuses a caller-supplied bundle so extra keys such as commentGame survive alongside flag,
     * gameType and keyword; a null bundle is replaced by an empty one.
     */
    public static GameGridFragment getInstance(int flag, GameType gameType, String keyword, Bundle bundle) {
        GameGridFragment fragment = new GameGridFragment();
        if (bundle == null)
            bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putParcelable("gameType", gameType);
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only changes the field; the new keyword takes effect on the next requestListDatas call.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Search mode (flag 1) uses 5 columns; any other flag, such as flag_choose_game, uses 3.
        int spanCount = 1 == flag ? 5 : 3;
        return new GridLayoutManager(getActivity(), spanCount);
    }

    @Override
    protected void initMustParam() {
        // Load-more is turned off, so each request fills the whole grid in one page.
        getSmartRefreshLayout().setEnableLoadMore(false);
        flag = getArguments().getInt("flag");
        // Missing commentGame reads as false, so such grids open the game detail page on tap.
        commentGame = getArguments().getBoolean("commentGame");
        // Search mode uses 16dp spacing plus a 7dp top padding; other modes use 20dp spacing and
        // no top padding. The same spacing value is reused as the left padding.
        float dp = 1 == flag ? 16f : 20f;
        int dp2px = NiceUtil.dp2px(getActivity(), dp);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(dp2px);
        getRecyleview().addItemDecoration(itemDecoration);
        getRecyleview().setPadding(dp2px, 1 == flag ? NiceUtil.dp2px(getActivity(), 7) : 0, 0, 0);
        gameType = getArguments().getParcelable("gameType");
        keyword = getArguments().getString("keyword");
    }

    @Override
    protected void requestListDatas() {
        // 游戏列表接口
        Map<String, Object> map = new HashMap<>();
        // Type filter is sent as the type's tag text, not an id.
        if (null != gameType) {
            map.put("type_name", gameType.getTag());
        }

        // A non-empty keyword overrides the type: for a type tagged "A" and keyword "b" the query
        // is only game_name=b, so search covers every type.
        if (!TextUtils.isEmpty(keyword)) {
            map.put("game_name", keyword);
            if (null != gameType) {
                map.remove("type_name");
            }
        }

        // Both outcomes are handed to the base fragment's onLoadSuccess or onLoadFail, which own
        // the list refresh.
        RequestHelper.exeHttpGetParams("https://api.backend.example/api/game/list", map, new ResultCallback<List<Game>, ResultEntity<List<Game>>>() {
            @Override
            public void reqBackSuccess(List<Game> result) {
                onLoadSuccess(result);
            }

            @Override
            public void backFailure(BackError error) {
                onLoadFail(error);
            }
        });
    }

    @Override
    protected BaseRecyclerViewAdapter getListAdapter() {
        return new GameGridAdapter(getActivity(), this.dataSource, this, this);
    }

    @Override
    public void onItemClicked(View view, Game game, int position) {
        // commentGame is set only by callers that pass it in the bundle; then the game goes
        // straight to the comment page instead of its detail page.
        if (commentGame) {
            PublishGameCommentActivity.intentTo(getActivity(),game);
        } else {
            GameDetailActivity.intentTo(getActivity(),game.getGame_id(),null);
        }
    }
}
