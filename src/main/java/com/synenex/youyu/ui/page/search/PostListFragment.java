/*
 * Loads pages of posts into a recycler list for several screens: circle, community, search,
 * collection and home community. The list kind comes from the type argument. getInstance packs the
 * arguments into a Bundle. initMustParam unpacks them and builds the adapter, and requestListDatas
 * picks an endpoint and query from type, id, category and keyword for each page. Responses reach
 * the base class through onLoadSuccess or onLoadFail. Item taps open details, toggle following or
 * show a menu, and RxBus events remove posts or reload the list.
 */
package com.synenex.youyu.ui.page.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.entity.PageListEntity;
import com.synenex.youyu.entity.Post;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.ui.adapter.PostListAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;
import com.synenex.youyu.ui.page.mine.MineActivity;
import com.synenex.youyu.ui.page.mine.UserHomeActivity;
import com.synenex.youyu.ui.page.post.PostDetailsActivity;
import com.synenex.youyu.ui.pop.MyCollectPop;
import com.synenex.youyu.ui.pop.PublishContentMorePop;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc : 帖子列表
 */
public class PostListFragment extends BaseRecyclerViewFragment<Post> {

  /**
   * Chooses both the endpoint and the response shape. The community and circle lists return a bare
   * list, while the collection and search lists return a paged wrapper.
   */
  public static final int TYPE_CIRCLE_POST = 1;//圈子帖子列表
  public static final int TYPE_COMMUNITY_POST = 2;//社区帖子列表
  public static final int TYPE_SEARCH_POST = 3;//搜索帖子结果
  public static final int TYPE_COLLECT_POST = 4;//收藏帖子列表
  public static final int TYPE_HOME_COMMUNITY_POST = 5;//主页社区帖子列表

  public static final int CATEGORY_HOT = 1;
  public static final int CATEGORY_NEWEST = 2;


  /**
   * Circle or community id. It is sent only when greater than 0 and only for the community and
   * circle types.
   */
  private long id;
  private int type;
  private int category;
  /**
   * 搜索关键字
   */
  String keyword;
  private PostListAdapter adapter;
  /**
   * Owner of the collection being viewed. A value of 0 or less means the current user's own
   * collection, which also decides which more-menu the item shows.
   */
  private long userID;
  private Circle circle;


  /**
   * Everything travels through the fragment arguments, so the values survive the fragment being
   * recreated. userID is stored here but read only when a request is made.
   */
  public static PostListFragment getInstance(long id, int type, int category, String keyword, long userID, Circle circle) {
    PostListFragment listFragment = new PostListFragment();

    Bundle bundle = new Bundle();
    bundle.putLong("id", id);
    bundle.putInt("type", type);
    bundle.putInt("category", category);
    bundle.putString("keyword", keyword);
    bundle.putLong("userID", userID);
    bundle.putParcelable("circle", circle);

    listFragment.setArguments(bundle);

    return listFragment;

  }

  /**
   * Replaces the keyword that initMustParam read from the arguments. It applies from the next
   * request on.
   */
  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  @Override
  protected void initMustParam() {
    // Missing arguments become id 0, type -1 and category -1. A type of -1 matches no branch in
    // requestListDatas, so no request is sent.
    id = getArguments().getLong("id", 0);
    type = getArguments().getInt("type", -1);
    keyword = getArguments().getString("keyword");
    category = getArguments().getInt("category", -1);
    circle = getArguments().getParcelable("circle");

    adapter = new PostListAdapter(getActivity(), dataSource, this, this);
    adapter.setType(type);
    adapter.setCategory(category);

    // For community lists, pull-to-refresh is turned off and overscroll is suppressed.
    if (type == TYPE_COMMUNITY_POST) {//社区
      getSmartRefreshLayout().setEnableRefresh(false);
      getRecyleview().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

  }


  @Override
  protected void requestListDatas() {
    userID = getArguments().getLong("userID", -1);

    Map<String, Object> params = new HashMap<>();
    params.put("page", pageIndex);
    params.put("size", pageSize);

    // A category of -1 is left out of the query, so the server receives no search_type at all.
    if (category != -1) {
      params.put("search_type", category);
    }
    if (!TextUtils.isEmpty(keyword)) {
      params.put("search_data", keyword);
    }

    // For example, type 1 with id 42 adds circle_id=42. Type 2 with id 42 adds community_id=42.
    // Other types ignore id.
    if (id > 0) {//圈子ID和社区ID
      if (type == TYPE_COMMUNITY_POST) {
        params.put("community_id", id);
      } else if (type == TYPE_CIRCLE_POST) {
        params.put("circle_id", id);
      }
    }

    // The home community type shares the community endpoint but never sends community_id, because
    // that key is added only for type 2.
    if (type == TYPE_COMMUNITY_POST || type == TYPE_HOME_COMMUNITY_POST) {
      getCommunityPostList(params);
    } else if (type == TYPE_CIRCLE_POST) {
      getCirclePostList(params);
    } else if (type == TYPE_COLLECT_POST) {

      // A userID of 7 adds others_user_id=7 and queries the other-user endpoint. A value of 0 or
      // less queries the current user's collection with no user key.
      if (userID > 0) {
        params.put("others_user_id", userID);
        getOtherCollectPostList(params);
      } else {
        getCollectPostList(params);
      }

    } else if (type == TYPE_SEARCH_POST) {
      searchPost(params);
    }
  }

  private void getCommunityPostList(Map<String, Object> params) {
    RequestHelper.exeHttpGetParams("https://app-backend.example/api/community/posts-list",
            params, resultCallback);
  }

  private void getCirclePostList(Map<String, Object> params) {
    RequestHelper.exeHttpGetParams("https://app-backend.example/api/circle/posts-list",
            params, resultCallback);
  }

  /**
   * 获取我的收藏
   */
  private void getCollectPostList(Map<String, Object> params) {
    RequestHelper.exeHttpGetParams("https://app-backend.example/api/user/collect",
            params, callback);
  }

  /**
   * 获取其它用户的收藏
   */
  private void getOtherCollectPostList(Map<String, Object> params) {
    RequestHelper.exeHttpGetParams("https://app-backend.example/api/user/collect-otheruser",
            params, callback);
  }

  /**
   * 搜索帖子
   */
  private void searchPost(Map<String, Object> params) {
    RequestHelper.exeHttpGetParams("https://app-backend.example/api/posts/list",
            params, callback);
  }

  /**
   * Used for the circle and community endpoints, whose result is a plain List of posts.
   */
  ResultCallback<List<Post>, ResultEntity<List<Post>>> resultCallback = new ResultCallback<List<Post>, ResultEntity<List<Post>>>() {
    @Override
    public void reqBackSuccess(List<Post> posts) {
      onLoadSuccess(posts);
    }

    @Override
    public void backFailure(ResultCallback<List<Post>, ResultEntity<List<Post>>>.BackError e) {
      onLoadFail(e);
    }
  };

  /**
   * Used for the collection and search endpoints. It unwraps the page entity with getList before
   * handing the posts on.
   */
  ResultCallback<PageListEntity<Post>, ResultEntity<PageListEntity<Post>>> callback = new ResultCallback<PageListEntity<Post>, ResultEntity<PageListEntity<Post>>>() {
    @Override
    public void reqBackSuccess(PageListEntity<Post> postPageListEntity) {
      onLoadSuccess(postPageListEntity.getList());
    }

    @Override
    public void backFailure(ResultCallback<PageListEntity<Post>, ResultEntity<PageListEntity<Post>>>.BackError e) {
      onLoadFail(e);
    }
  };


  @Override
  protected BaseRecyclerViewAdapter getListAdapter() {
    return adapter;
  }


  @Override
  public void onItemClicked(View v, Post item, int position) {

    if (v.getId() == R.id.itemView) {
      PostDetailsActivity.intentTo(getActivity(), item);
    } else if (v.getId() == R.id.attentionLLayout) {
      attentionUser(position);
    } else if (v.getId() == R.id.avatarIv) {

      // Tapping your own avatar opens the mine page. Tapping anyone else's avatar opens that
      // user's home page.
      if (Long.valueOf(item.getUser_id()).equals(UserDetailHelper.getUserId()))
        MineActivity.intentTo(context);
      else
        UserHomeActivity.intentTo(getActivity(), item.getNick_name(), item.getUser_id());

    } else if (v.getId() == R.id.moreIv) {
      // Only your own collection gets the collect menu. Every other case gets the general
      // more-menu, given the circle passed in the arguments.
      if (type == TYPE_COLLECT_POST && userID <= 0) {
        MyCollectPop pop = new MyCollectPop(getActivity(), item);
        pop.show(fragmentView, 0.5f);
      } else {
        PublishContentMorePop morePop = new PublishContentMorePop(getActivity(), 2, item);
        morePop.setCircle(circle);
        morePop.show(rootLLayout, 0.5f);
      }
    }

  }


  /**
   * 关注帖子作者/取消关注
   */
  private void attentionUser(final int position) {
    // When not logged in, the method returns and nothing is sent.
    if (!UserDetailHelper.isLogin(getActivity()))
      return;


    // The post is captured now, so the callback flips the same object even if the list changes
    // before the response arrives.
    final Post post = dataSource.get(position);

    ResultCallback<Void, ResultEntity<Void>> callback = new ResultCallback<Void, ResultEntity<Void>>() {
      @Override
      public void reqBackSuccess(Void aVoid) {
        // is_follow 0 becomes 1, and any other value becomes 0. The local state changes only after
        // the server succeeds, and only that row is redrawn.
        post.setIs_follow(post.getIs_follow() == 0 ? 1 : 0);
        adapter.notifyItemChanged(position);
      }

      @Override
      public void backFailure(BackError e) {
        showMsg(e.getMessage());
      }
    };

    Map<String, Object> params = new HashMap<>();
    params.put("user_id", post.getUser_id());

    // A 0 means not following yet, so a PUT to join is sent. Any other value sends a DELETE to
    // quit.
    if (post.getIs_follow() == 0) {
      RequestHelper.exePutJson("https://app-backend.example/api/user/join",
              params, callback);
    } else {
      RequestHelper.exeDeleteJson("https://app-backend.example/api/user/quit",
              params, callback);
    }

  }


  /**
   * Bus code 16. The post is removed from the list using equals on the instance the event carries.
   */
  @Subscribe(code = 16, threadMode = ThreadMode.MAIN)
  public void onRemoveCollectSuccess(Post post) {
    dataSource.remove(post);
    adapter.notifyDataSetChanged();
  }


  /**
   * Bus code 25 removes a post in the same way. The whole adapter is refreshed, not a single row.
   */
  @Subscribe(code = 25, threadMode = ThreadMode.MAIN)
  public void onRemovePostFromCircleSuccess(Post post) {
    dataSource.remove(post);
    adapter.notifyDataSetChanged();
  }

  /**
   * 发布成功
   */
  @Subscribe(code = 6, threadMode = ThreadMode.MAIN)
  public void onPublishSuccess() {
    // A publish event, bus code 6, reloads only circle lists. All other list types ignore it.
    if (type == TYPE_CIRCLE_POST) {
      onReloadCalled(true);
    }
  }

}
