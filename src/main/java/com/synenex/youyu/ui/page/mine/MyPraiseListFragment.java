/*
 * Shows a paged list of praise records for the personal center and routes item clicks to game,
 * post or user pages. getInstance packs a flag and user ID into the fragment arguments, and
 * initMustParam reads them back. When the flag is FLAG_PRAISED, initMustParam also sends a
 * message-look request whose result is ignored. requestListDatas uses the flag and user ID to pick
 * one of three server lists, and all three feed a single callback that hands pages to the base
 * fragment. The flag also goes to the adapter and decides which name is passed to a user's home
 * page.
 */
package com.synenex.youyu.ui.page.mine;

import android.os.Bundle;
import android.view.View;

import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.PageListEntity;
import com.synenex.youyu.entity.Post;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.UserPraise;
import com.synenex.youyu.ui.adapter.MyPraiseListAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;
import com.synenex.youyu.ui.page.game.GameDetailActivity;
import com.synenex.youyu.ui.page.post.PostDetailsActivity;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心的 用户点赞列表
 */
public class MyPraiseListFragment extends BaseRecyclerViewFragment<UserPraise> {

    public static final int FLAG_PRAISED = 0;//普通用户点赞列表
    public static final int FLAG_PRAISE_OTHER_PEOPLE = 1;//点赞给其它用户

    private int flag;
    private long userID;

    /**
     * Sets up the arguments that initMustParam needs; the "flag" and "userID" keys here must match
     * the keys read there, or both fields fall back to 0.
     */
    public static MyPraiseListFragment getInstance(int flag, long userID) {
        MyPraiseListFragment fragment = new MyPraiseListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putLong("userID", userID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initMustParam() {
        flag = getArguments().getInt("flag");
        userID = getArguments().getLong("userID");
        // Only the received-praise list sends the look request; both callbacks are empty, so
        // neither success nor failure changes the screen.
        if (flag == FLAG_PRAISED) messageLook();
    }

    private void messageLook() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        RequestHelper.exePostJson("https://app-server.example/api/user/message/look", map, new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void result) {
            }

            @Override
            public void backFailure(BackError error) {
            }
        });
    }

    @Override
    protected void requestListDatas() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("size", pageSize);

        // The list is chosen like this: FLAG_PRAISE_OTHER_PEOPLE with a positive userID loads that
        // user's list and adds others_user_id; FLAG_PRAISE_OTHER_PEOPLE with userID 0 or below
        // loads the viewer's own list; any other flag loads the received list. For example,
        // getInstance(1, 0) loads the viewer's own star list.
        if (flag == FLAG_PRAISE_OTHER_PEOPLE) {
            if (userID > 0) {
                map.put("others_user_id", userID);
                otherStarList(map);
            } else {
                myStarList(map);
            }

        } else {
            receivedStarList(map);
        }
    }

    /**
     * 我赞了的 列表
     */
    private void myStarList(Map<String, Object> map) {
        RequestHelper.exeHttpGetParams("https://app-server.example/api/user/star-list", map, callback);
    }

    /**
     * 某个用户赞了的 列表
     */
    private void otherStarList(Map<String, Object> map) {
        RequestHelper.exeHttpGetParams("https://app-server.example/api/user/star-list-otheruser", map, callback);
    }

    /**
     * 有多少人点赞了我
     */
    private void receivedStarList(Map<String, Object> map) {
        RequestHelper.exeHttpGetParams("https://app-server.example/api/user/interact/star-list", map, callback);
    }

    /**
     * Shared by all three list requests, so every page, whichever endpoint served it, goes through
     * the same base-class success and failure handling.
     */
    ResultCallback callback = new ResultCallback<PageListEntity<UserPraise>, ResultEntity<PageListEntity<UserPraise>>>() {
        @Override
        public void reqBackSuccess(PageListEntity<UserPraise> pageListEntity) {
            onLoadSuccess(pageListEntity.getList());
        }

        @Override
        public void backFailure(BackError error) {
            onLoadFail(error);
        }
    };

    @Override
    protected BaseRecyclerViewAdapter getListAdapter() {
        // The fragment is passed in two listener positions, which lets clicks on the adapter's
        // views reach onItemClicked below.
        return new MyPraiseListAdapter(getActivity(), dataSource, this, this, flag);
    }

    @Override
    public void onItemClicked(View view, UserPraise userPraise, int position) {
        UserPraise.Info info = userPraise.getInfo();
        if (view.getId() == R.id.infoRLayout) {
            // A null info, or a status of "1", "6" or "7", shows cant_preview and stops. The null
            // check has to come first because the type branches below read from info.
            if (info == null || "1".equals(info.getStatus()) || "6".equals(info.getStatus()) || "7".equals(info.getStatus())) {
                showMsg(getString(R.string.cant_preview));
                return;
            }
            // Only types 1, 2 and 3 open a page; any other type does nothing on an info click.
            if (userPraise.getType() == 3) {//游戏

                GameDetailActivity.intentTo(getActivity(), info.getGame_id(), null);

            } else if (userPraise.getType() == 2 || userPraise.getType() == 1) {//帖子或资讯

                // The Post carries nothing but posts_id.
                Post post = new Post();
                post.setPosts_id(info.getPosts_id());
                PostDetailsActivity.intentTo(getActivity(), post);
            }
        } else if (view.getId() == R.id.avatarIv) {
            // The viewer's own avatar opens MineActivity. Long.equals returns false for a null
            // argument, so when no user ID is stored every avatar opens UserHomeActivity.
            if (Long.valueOf(userPraise.getUser_id()).equals(UserDetailHelper.getUserId())) {
                MineActivity.intentTo(context);
            } else {
                // The boolean is true only in the received-praise list.
                UserHomeActivity.intentTo(getActivity(), userPraise.getObjectName(flag == FLAG_PRAISED), userPraise.getUser_id());
            }

        }
    }
}
