/*
 * Shows one forum post: its HTML body in a WebView, header stats from a detail request, up to ten
 * related communities and circles in horizontal rows, and a paged comment list with
 * pull-to-refresh and load-more. initView reads the Post from the launching intent and wires the
 * views. loadData then starts four requests: detail, community, circle and first comment page. The
 * detail callback replaces the shared post field, which every action handler reads. Follow, star
 * and collect toggles send PUT or DELETE according to the current flag and flip it only on
 * success. New comments and replies are built locally and prepended, and RxBus events 12 and 24
 * handle comment deletion and share reporting.
 */
package com.synenex.youyu.ui.page.post;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.entity.Comment;
import com.synenex.youyu.entity.Community;
import com.synenex.youyu.entity.HorizontalListItem;
import com.synenex.youyu.entity.PageListEntity;
import com.synenex.youyu.entity.Post;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.UserDetail;
import com.synenex.youyu.impi.UMShareImplListener;
import com.synenex.youyu.ui.adapter.CommentListAdapter;
import com.synenex.youyu.ui.adapter.HorizontalItemListAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.dialog.InputTextMsgDialog;
import com.synenex.youyu.ui.dialog.ReplyCommentDialog;
import com.synenex.youyu.ui.listener.EnterListener;
import com.synenex.youyu.ui.listener.ReplyEnterListener;
import com.synenex.youyu.ui.page.circle.CircleChatRoomActivity;
import com.synenex.youyu.ui.page.community.CommunityDetailActivity;
import com.synenex.youyu.ui.page.mine.MineActivity;
import com.synenex.youyu.ui.page.mine.UserHomeActivity;
import com.synenex.youyu.ui.pop.PublishContentMorePop;
import com.synenex.youyu.ui.pop.SharePop;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.Util;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;
import com.synenex.youyu.util.utilcode.util.KeyboardUtils;
import com.synenex.youyu.util.utilcode.util.TimeUtils;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帖子详情
 */
public class PostDetailsActivity extends AbstractActivity implements BaseRecyclerViewAdapter.ItemClickListener<Comment>,
        View.OnClickListener, EnterListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Built only in showInputComment and set back to null by dismissInputDialog, so each reply
     * opens a new dialog bound to the comment that was tapped.
     */
    private ReplyCommentDialog replyCommentDialog;

    @BindView(R.id.contentWebView)
    WebView webview;

    @BindView(R.id.bottomSLayout)
    ShadowLayout bottomSLayout;

    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.scrollerLayout)
    ConsecutiveScrollerLayout scrollerLayout;

    @BindView(R.id.rootLLayout)
    View rootLLayout;

    @BindView(R.id.commentRecyclerView)
    RecyclerView commentRecyclerView;

    /**
     * Shared with the adapter for the horizontal rows only by name; the comment list adapter is
     * created in initView over the comments list.
     */
    private CommentListAdapter adapter;
    /**
     * Starts as the Parcelable from the intent and is replaced by the server's copy when the
     * detail request succeeds; every toggle reads and mutates this object.
     */
    private Post post;
    /**
     * Holds the HTML that was rendered, so the WebView is loaded from the intent copy or from the
     * detail response, but the detail response only loads it when the intent copy was empty.
     */
    private String postContent;

    @BindView(R.id.postTitleTv)
    TextView postTitleTv;
    @BindView(R.id.posterAvatarIv)
    ImageView posterAvatarIv;
    @BindView(R.id.posterNameTv)
    TextView posterNameTv;
    @BindView(R.id.timeAndIPAddressTv)
    TextView timeAndIPAddressTv;
    @BindView(R.id.personalProfileTv)
    TextView personalProfileTv;
    @BindView(R.id.discussTotalTv)
    TextView discussTotalTv;
    @BindView(R.id.collectTotalTv)
    TextView collectTotalTv;
    @BindView(R.id.praiseTotalTv)
    TextView praiseTotalTv;
    @BindView(R.id.shareTotalTv)
    TextView shareTotalTv;
    @BindView(R.id.publishShortTimeTv)
    TextView publishShortTimeTv;
    @BindView(R.id.attentionIv)
    ImageView attentionIv;
    @BindView(R.id.attentionedIv)
    ImageView attentionedIv;
    @BindView(R.id.attentionLLayout)
    ViewGroup attentionLLayout;
    @BindView(R.id.communityRView)
    RecyclerView communityRView;
    @BindView(R.id.circleRView)
    RecyclerView circleRView;
    @BindView(R.id.commentDividerHeadIv)
    ImageView commentDividerHeadIv;
    @BindView(R.id.communityLineIv)
    ImageView communityLineIv;
    @BindView(R.id.circleLineIv)
    ImageView circleLineIv;
    @BindView(R.id.publishCommunityLLayout)
    LinearLayout publishCommunityLLayout;
    @BindView(R.id.publishCircleLLayout)
    LinearLayout publishCircleLLayout;

    /**
     * Page number of the last comment request; load-more raises it first, and an empty or failed
     * later page lowers it again so the next attempt asks for the same page.
     */
    private int pageIndex = 1; //页码默认从1开始
    /**
     * Top offset of the view last scrolled to when the comment input opened.
     */
    private int offsetY;
    /**
     * Scroll distance computed in showInputComment so the tapped comment sits just above the reply
     * dialog.
     */
    private int offset;
    private InputTextMsgDialog inputTextMsgDialog;

    //帖子评论
    private List<Comment> comments = new ArrayList<>();
    /**
     * Comment that the open reply dialog answers; replyComment() adds the new reply to this
     * object's reply list.
     */
    private Comment replyComment;

    //帖子社群
    private List<HorizontalListItem> communityList = new ArrayList<>();

    //帖子圈子
    private List<HorizontalListItem> circleList = new ArrayList<>();

    /**
     * Passes the post under the "post" extra, the same key initView reads back; Post must
     * therefore be Parcelable.
     */
    public static void intentTo(Context context, Post post) {
        Intent intent = new Intent(context, PostDetailsActivity.class);
        intent.putExtra("post", post);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setRightBtn();
        // Requires the intent to carry the post; without it post is null and the next line throws.
        post = getIntent().getParcelableExtra("post");
        postContent = post.getPosts_content();
        // When the list payload already has the body it is rendered at once; otherwise the detail
        // response renders it later.
        if (!TextUtils.isEmpty(postContent)) {
            load(postContent);
            setAttention();
        }
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps a reference to comments, so every change to that list in this class is
        // followed by a notify call.
        adapter = new CommentListAdapter(this, comments, null, this);
        commentRecyclerView.setAdapter(adapter);

        // Height above zero means the keyboard opened; only the closing case is handled here.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height > 0) {
                    return;
                }
                //键盘收起时关闭输入框并移除底部占位项
                dismissInputDialog();
                if (comments.size() == 0) {
                    return;
                }
                // The spacer is only ever appended at the end of the list, so checking the last
                // entry is enough to find it.
                Comment comment = comments.get(comments.size() - 1);
                if (comment == null) {
                    return;
                }
                if (comment.isBottom()) {
                    comments.remove(comment);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setRightBtn() {
        ImageView ivRight = new ImageView(this);
        ivRight.setId(R.id.rightMoreIv);
        ivRight.setImageResource(R.mipmap.ic_more);
        int p = NiceUtil.dp2px(this, 16);
        int p2 = NiceUtil.dp2px(this, 22);
        ivRight.setPadding(p, p2, p, p2);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(NiceUtil.dp2px(this, 51), NiceUtil.dp2px(this, 50));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleLayout.addView(ivRight, layoutParams);
        ivRight.setOnClickListener(this);
    }

    /**
     * Configures the WebView once and renders the post HTML from memory, then hooks page-finish
     * and progress callbacks.
     */
    private void load(String postContent) {
        //网页设置
        WebSettings webSettings = webview.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(false);
        // These named interfaces are removed before JavaScript is turned on below.
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
        webview.removeJavascriptInterface("accessibility");
        webview.removeJavascriptInterface("accessibilityTraversal");
        webSettings.setJavaScriptEnabled(true);
        // Initial 25% scale together with overview mode and wide viewport fits the page width to
        // the screen.
        webview.setInitialScale(25);// 初始缩放25%
        webview.getSettings().setSupportZoom(false); // 不支持缩放
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webview.getSettings().setLoadWithOverviewMode(true); //设置加载进来的页面自适应手机屏幕
        webview.getSettings().setUseWideViewPort(true); //让页面正常缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setTextZoom(100); //文字不随系统缩放
        //注入JS对象
        webview.addJavascriptInterface(new JsObject(), "jsobj");
        // 不显示webview缩放按钮
        webview.getSettings().setDisplayZoomControls(false);
        webview.setBackgroundColor(ContextCompat.getColor(this, R.color.global_deep_bg_color33314E));
        //调用loadDataWithBaseURL方法载入HTML代码，其中属性“text/html”表明HTML文档，“UTF-8”表明HTML文档编码方式
        //替换webview中标签<img>的长宽
        String css = "<script type='text/javascript'> \n" +
                "window.onload = function()\n" +
                "{var $img = document.getElementsByTagName('img');" +
                "for(var p in  $img){" +
                "$img[p].style.width = '100%'; " +
                "$img[p].style.height ='auto'" +
                "}}</script><style>* {font-size:38px;line-height:50px;color:#6B7A9F;}p {color:#6B7A9F;}</style>";
        // A null base URL and null history URL mean the content has no page address of its own.
        webview.loadDataWithBaseURL(null, css + postContent, "text/html", "UTF-8", null);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                // After the page finishes, every img element gets an onclick that passes its src
                // to jsobj.startPhotoActivity, opening the image viewer.
                webview.loadUrl("javascript:(" + "function()\n" +
                        " { var imgs = document.getElementsByTagName(\"img\");" +
                        "for(var i = 0; i < imgs.length; i++){ " +
                        " imgs[i].onclick = function()\n" +
                        "{jsobj.startPhotoActivity(this.src);}}}" + ")()");

            }
        }
        );
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The WebView height grows as content loads, so the consecutive scroller
                // re-measures its children on every progress step.
                scrollerLayout.checkLayoutChange();
            }
        });
    }


    @Override
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        // This one params map with the post id is reused by the detail, community and circle
        // requests.
        params.put("posts_id", post.getPosts_id());
        //帖子详情
        RequestHelper.exeHttpGetParams("https://api.forum.example/api/posts/detail-info", params, new ResultCallback<Post, ResultEntity<Post>>() {
            @Override
            public void reqBackSuccess(Post resEntity) {
                // From here on the server's flags and counts drive the follow, star and collect
                // controls.
                post = resEntity;
                personalProfileTv.setText(resEntity.getSignature());
                // The creation time is reparsed and reformatted without seconds before being
                // placed into the time-and-IP string.
                timeAndIPAddressTv.setText(getString(R.string.publish_time_and_iplocation, Util.formatDate(resEntity.getCreate_time(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"), resEntity.getIplocation()));
                discussTotalTv.setText(String.valueOf(resEntity.getComment_number()));
                // Seeds the counter that comment insertion and the deletion event later adjust.
                commentCount = resEntity.getComment_number();
                postTitleTv.setText(resEntity.getPosts_title());
                publishShortTimeTv.setText(TimeUtils.getFriendlyTimeSpanByNow(post.getCreate_time()));
                GlideUtil.loadCircleImage(PostDetailsActivity.this, resEntity.getUser_head_img(), posterAvatarIv);
                posterNameTv.setText(resEntity.getNick_name());
                // Fallback for a post opened without its body: the HTML from the detail response
                // is rendered now.
                if (TextUtils.isEmpty(postContent)) {
                    postContent = resEntity.getPosts_content();
                    load(postContent);
                }
                // The follow control is hidden when the poster's id, as a Long, equals the
                // logged-in user's id.
                attentionLLayout.setVisibility(Long.valueOf(resEntity.getUser_id()).equals(UserDetailHelper.getUserId()) ? View.GONE : View.VISIBLE);
                setPostPraise();
                setPostCollect();
                setAttention();
                shareTotalTv.setText(Util.formatNumber(resEntity.getShare_number()));
            }

            @Override
            public void backFailure(BackError error) {
            }
        });

        //帖子社群
        RequestHelper.exeHttpGetParams("https://api.forum.example/api/posts/community", params, new ResultCallback<List<Community>, ResultEntity<List<Community>>>() {
            @Override
            public void reqBackSuccess(List<Community> resEntity) {
                // Null or empty result hides the community section and its divider.
                if (Util.listIsEmpty(resEntity)) {
                    hideAboutLayout(1);
                    return;
                }
                // At most ten items are shown; subList is a view onto the response list.
                if (resEntity.size() > 10) {
                    resEntity = resEntity.subList(0, 10);
                }
                for (Community community : resEntity) {
                    // Type 1 marks a community item; itemClickListener uses it to open the
                    // community page by id.
                    HorizontalListItem horizontalListItem = new HorizontalListItem(community.getCommunity_id(), community.getCommunity_head_img(), community.getCommunity_name(), 1);
                    horizontalListItem.setEntity(community);
                    communityList.add(horizontalListItem);
                }
                LinearLayoutManager horizontalLayoutManager
                        = new LinearLayoutManager(PostDetailsActivity.this);
                horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                communityRView.setLayoutManager(horizontalLayoutManager);
                // Left padding that centres a short row: (screen width − n×52 dp − 2×16 dp) / 2.
                // With a 1080 px screen and 3 px per dp, three items give (1080 − 468 − 96) / 2 =
                // 258 px; ten items go negative and no padding is set.
                int dp = (NiceUtil.getScreenWidth(PostDetailsActivity.this) - communityList.size() * NiceUtil.dp2px(PostDetailsActivity.this, 52) - NiceUtil.dp2px(PostDetailsActivity.this, 16) * 2) / 2;
                if (dp > 0) {
                    communityRView.setPadding(dp, 0, 0, 0);
                }
                HorizontalItemListAdapter adapter = new HorizontalItemListAdapter(PostDetailsActivity.this, communityList, null, itemClickListener);
                communityRView.setAdapter(adapter);
                // The row's height changed, so the scroller re-measures.
                scrollerLayout.checkLayoutChange();
            }

            @Override
            public void backFailure(BackError error) {
                // A failed request hides the section the same way an empty one does.
                hideAboutLayout(1);
            }
        });

        //帖子圈子
        RequestHelper.exeHttpGetParams("https://api.forum.example/api/posts/circle", params, new ResultCallback<List<Circle>, ResultEntity<List<Circle>>>() {
            @Override
            public void reqBackSuccess(List<Circle> resEntity) {
                // Same steps as the community row, for circles: empty or failed results hide
                // section 2.
                if (Util.listIsEmpty(resEntity)) {
                    hideAboutLayout(2);
                    return;
                }
                if (resEntity.size() > 10) {
                    resEntity = resEntity.subList(0, 10);
                }
                for (Circle circle : resEntity) {
                    // Type 2 marks a circle item; the click handler opens a chat room with the
                    // stored entity.
                    HorizontalListItem horizontalListItem = new HorizontalListItem(circle.getCircle_id(), circle.getCircle_head_img(), circle.getCircle_name(), 2);
                    horizontalListItem.setEntity(circle);
                    circleList.add(horizontalListItem);
                }
                LinearLayoutManager horizontalLayoutManager
                        = new LinearLayoutManager(PostDetailsActivity.this);
                horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                circleRView.setLayoutManager(horizontalLayoutManager);
                int dp = (NiceUtil.getScreenWidth(PostDetailsActivity.this) - circleList.size() * NiceUtil.dp2px(PostDetailsActivity.this, 52) - NiceUtil.dp2px(PostDetailsActivity.this, 16) * 2) / 2;
                if (dp > 0) {
                    circleRView.setPadding(dp, 0, 0, 0);
                }
                HorizontalItemListAdapter adapter = new HorizontalItemListAdapter(PostDetailsActivity.this, circleList, null, itemClickListener);
                circleRView.setAdapter(adapter);
                scrollerLayout.checkLayoutChange();
            }

            @Override
            public void backFailure(BackError error) {
                hideAboutLayout(2);
            }
        });

        // The first comment page is requested at the same time as the other three, not after them.
        getPostComment();
    }

    //获取评论列表
    private void getPostComment() {
        Map<String, Object> params = new HashMap<>();
        params.put("posts_id", post.getPosts_id());
        params.put("page", pageIndex);
        params.put("size", 20);
        RequestHelper.exeHttpGetParams("https://api.forum.example/api/posts/comment", params, new ResultCallback<PageListEntity<Comment>, ResultEntity<PageListEntity<Comment>>>() {
            @Override
            public void reqBackSuccess(PageListEntity<Comment> resEntity) {
                // Page 1 comes from initial load or pull-to-refresh, so refresh is finished and
                // old comments cleared; other pages finish the load-more animation.
                if (pageIndex == 1) {
                    smartRefreshLayout.finishRefresh();
                    comments.clear();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                List<Comment> moreList = resEntity.getList();
                // A missing list is treated as an empty page.
                if (moreList == null) {
                    moreList = new ArrayList<>();
                }
                comments.addAll(moreList);
                //加载更多返回空页时回退页码
                if (pageIndex >= 2 && moreList.isEmpty()) {
                    pageIndex -= 1;
                }
                adapter.notifyDataSetChanged();
                // Load-more stays on only after a full page: 20 results enable it, 7 disable it.
                smartRefreshLayout.setEnableLoadMore(moreList.size() == 20);
            }

            @Override
            public void backFailure(BackError error) {
                // The index is rolled back on failure for later pages; both finish calls are made
                // because either a refresh or a load-more may be running.
                if (pageIndex >= 2) {
                    pageIndex -= 1;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    //关注或者取关
    private void attentionUser() {
        // Without a login the method returns before any request is sent.
        if (!UserDetailHelper.isLogin(this)) {
            return;
        }

        ResultCallback<Void, ResultEntity<Void>> attentionCallback = new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void resEntity) {
                // The follow flag flips only after the server accepts the change, then the icons
                // are redrawn.
                post.setIs_follow(post.getIs_follow() == 0 ? 1 : 0);
                setAttention();
            }

            @Override
            public void backFailure(BackError error) {
                showMsg(error.getMessage());
            }
        };

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", post.getUser_id());
        // Flag 0 means not followed, so it sends a PUT to follow; any other value sends a DELETE
        // to unfollow.
        if (post.getIs_follow() == 0) {
            RequestHelper.exePutJson("https://api.forum.example/api/user/join", params, attentionCallback);
        } else {
            RequestHelper.exeDeleteJson("https://api.forum.example/api/user/quit", params, attentionCallback);
        }

    }

    //发表帖子评论
    private void postCommentInsert(final String content, int isForward) {
        Map<String, Object> params = new HashMap<>();
        params.put("posts_id", post.getPosts_id());
        params.put("content", content);
        params.put("is_forward", isForward);

        showCommitDialog(getString(R.string.comment_ing));
        RequestHelper.exePostJson("https://api.forum.example/api/posts/comment-insert", params, new ResultCallback<Comment, ResultEntity<Comment>>() {
            @Override
            public void reqBackSuccess(Comment resEntity) {
                dismissCommitDialog();
                showMsg(getString(R.string.comment_success));
                // The new comment is built locally from the returned id, the current time and the
                // user's own profile, then placed at the top so it shows without reloading the
                // list.
                Comment comment = new Comment();
                comment.setCreate_time(Util.timeMillisToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                comment.setPosts_comment_id(resEntity.getComment_id());
                comment.setContent(content);
                UserDetail mineInfo = UserDetailHelper.getMineInfo();
                // Without a stored profile the comment carries only id, time and text.
                if (mineInfo != null) {
                    comment.setUser_head_img(mineInfo.getUser_head_img());
                    comment.setUser_id(mineInfo.getUser_id());
                    comment.setNick_name(mineInfo.getNick_name());
                    comment.setIplocation(mineInfo.getIplocation());
                }
                comments.add(0, comment);
                adapter.notifyDataSetChanged();
                // The counter rises by one and is shown through the number formatter.
                commentCount++;
                discussTotalTv.setText(Util.formatNumber(commentCount));
            }

            @Override
            public void backFailure(BackError error) {
                dismissCommitDialog();
                showMsg(error.getMessage());
            }
        });
    }

    //是否关注发帖人
    private void setAttention() {
        // Exactly one of the two icons is visible: flag 0 shows the follow icon, anything else the
        // followed icon.
        attentionIv.setVisibility(post.getIs_follow() == 0 ? View.VISIBLE : View.GONE);
        attentionedIv.setVisibility(post.getIs_follow() == 0 ? View.GONE : View.VISIBLE);
    }

    //帖子是否点赞
    private void setPostPraise() {
        praiseTotalTv.setText(Util.formatNumber(post.getStar_number()));
        // The top drawable shows the starred or unstarred icon next to the formatted count.
        praiseTotalTv.setCompoundDrawablesWithIntrinsicBounds(0, post.getIs_star() == 0 ? R.mipmap.ic_post_praise : R.mipmap.ic_post_praised, 0, 0);
    }

    //帖子是否收藏
    private void setPostCollect() {
        collectTotalTv.setText(Util.formatNumber(post.getCollect_number()));
        // Same pattern for collection: flag 0 uses the plain icon, any other value the filled one.
        collectTotalTv.setCompoundDrawablesWithIntrinsicBounds(0, post.getIs_collect() == 0 ? R.mipmap.ic_post_collect : R.mipmap.ic_post_collected, 0, 0);
    }

    //隐藏相关社群(1)或圈子(2)
    private void hideAboutLayout(int type) {
        if (type == 1) {
            publishCommunityLLayout.setVisibility(View.GONE);
            communityLineIv.setVisibility(View.GONE);
        } else if (type == 2) {
            publishCircleLLayout.setVisibility(View.GONE);
            circleLineIv.setVisibility(View.GONE);
        }
        scrollerLayout.checkLayoutChange();
    }

    @Override
    public String getPageName() {
        return getString(R.string.post_details);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_post_details;
    }

    @Override
    public void dismiss() {

    }

    /**
     * All taps are ignored until a post is present.
     */
    @OnClick({R.id.toCommentTv, R.id.collectTotalTv, R.id.praiseTotalTv, R.id.attentionLLayout, R.id.shareTotalTv, R.id.posterAvatarIv})
    @Override
    public void onClick(View v) {
        if (post == null) {
            return;
        }
        if (v.getId() == R.id.toCommentTv) {
            // Writing a comment first passes the real-name check; on failure nothing opens.
            if (!UserDetailHelper.isShiMingAuth(this)) {
                return;
            }
            // Passes the comment header divider so the page scrolls to the comments before the
            // input appears.
            initInputTextMsgDialog(commentDividerHeadIv);
        } else if (v.getId() == R.id.collectTotalTv) {
            collectPost();
        } else if (v.getId() == R.id.praiseTotalTv) {
            doPraiseForPost();
        } else if (v.getId() == R.id.attentionLLayout) {
            attentionUser();
        } else if (v.getId() == R.id.shareTotalTv) {
            SharePop sharePop = new SharePop(this, 3, SharePop.getSharePost(post), new UMShareImplListener());
            sharePop.show(rootLLayout, 0.5f);
        } else if (v.getId() == R.id.rightMoreIv) {
            PublishContentMorePop publishContentMorePop = new PublishContentMorePop(this, 2, post);
            publishContentMorePop.show(rootLLayout, 0.5f);
        } else if (v.getId() == R.id.posterAvatarIv) {
            // Tapping your own avatar opens your own page; anyone else's opens their home page by
            // nickname and id.
            if (Long.valueOf(post.getUser_id()).equals(UserDetailHelper.getUserId())) {
                MineActivity.intentTo(this);
            } else {
                UserHomeActivity.intentTo(this, post.getNick_name(), post.getUser_id());
            }
        }
    }

    @Override
    public void onEnterFinish(String content, boolean isForward) {
        // The dialog's boolean is sent as 1 for true and 2 for false.
        postCommentInsert(content, isForward ? 1 : 2);
    }

    @Override
    public void onItemClicked(View view, Comment t, int index) {
        if (view.getId() == R.id.itemView) {
            CommentDetailsActivity.intentTo(this, Comment.FLAG_POST, t);
        } else if (view.getId() == R.id.moreIv) {
            PublishContentMorePop publishContentMorePop = new PublishContentMorePop(this, 4, t);
            publishContentMorePop.show(rootLLayout, 0.5f);
        } else if (view.getId() == R.id.praiseLLayout) {
            doPraiseForComment(index);
        } else if (view.getId() == R.id.commentContentTv) {
            if (!UserDetailHelper.isShiMingAuth(this)) {
                return;
            }
            // The row view used for positioning is taken from the tapped view's tag.
            showInputComment((View) view.getTag(), t, index);
        } else if (view.getId() == R.id.avatarIv) {
            UserHomeActivity.intentTo(this, t.getNick_name(), t.getUser_id());
        }
    }

    /**
     * Opens the reply dialog and scrolls so the tapped comment sits just above it. Load-more is
     * switched off first, and only a later successful page request turns it back on. The first 300
     * ms delay comes before measuring and showing. The second waits until the dialog is laid out
     * so its input area can be measured.
     */
    private void showInputComment(View commentView, Comment comment, int index) {
        smartRefreshLayout.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int itemY = getY(commentView);
                int height = commentView.getHeight();
                replyComment = comment;
                // Closing dialogs nulls replyCommentDialog, so the null check below always builds
                // a new dialog for this comment.
                dismissInputDialog();
                if (replyCommentDialog == null) {
                    replyCommentDialog = new ReplyCommentDialog(PostDetailsActivity.this, android.R.style.Theme_Translucent_NoTitleBar, replyComment, new ReplyEnterListener() {
                        @Override
                        public void onEnterFinish(Comment data, String content) {
                            replyComment(data, content);
                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                }
                replyCommentDialog.show();

                //等弹窗显示后计算需要滚动的距离，列表不足时在底部补占位项
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int dialogY = getY(replyCommentDialog.getCommentLLayout());

                        // Distance to scroll so the row's bottom meets the dialog's top: with row
                        // Y 1200, row height 150 and dialog Y 1000, offset = 1200 − (1000 − 150) =
                        // 350.
                        offset = itemY - (dialogY - height);
                        int total = 0;
                        // Sums the heights of rows below the tapped one that are laid out,
                        // stopping at the first row without a view.
                        for (int i = index + 1; i < comments.size(); i++) {
                            View viewByPosition = commentRecyclerView.getLayoutManager().findViewByPosition(i);
                            if (viewByPosition == null) {
                                break;
                            }
                            total += viewByPosition.getHeight();
                        }
                        // If the rows below cannot supply enough scroll room, a spacer reply is
                        // appended whose height the adapter takes from −surplus. The keyboard-hide
                        // listener later removes it.
                        int surplus = total - (dialogY - height);
                        if (offset > surplus) {
                            Comment.Reply reply = new Comment.Reply();
                            reply.setBottom(true);
                            comments.add(reply);
                            adapter.height = -surplus;
                            adapter.notifyDataSetChanged();
                        }
                        // Scrolls the consecutive layout by the computed offset.
                        scrollLocation(offset);
                    }
                }, 300);
            }
        }, 300);
    }

    /**
     * Returns the view's top edge in screen coordinates, the same frame the dialog position uses.
     */
    private int getY(View view) {
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        return locations[1];
    }

    /**
     * Sends the reply against the tapped comment's id. On success it sends RxBus code 23 and
     * builds the reply locally from the returned id, the current time and the user's profile.
     */
    private void replyComment(Comment t, String content) {
        showCommitDialog(getString(R.string.reply_ing));
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("cover_comment_id", t.getPosts_comment_id());
        RequestHelper.exePostJson("https://api.forum.example/api/posts/comment-comment-insert", params, new ResultCallback<Comment.Reply, ResultEntity<Comment.Reply>>() {
            @Override
            public void reqBackSuccess(Comment.Reply resEntity) {
                dismissCommitDialog();
                RxBus.get().send(23);
                showMsg(getString(R.string.reply_success));
                Comment.Reply reply = new Comment.Reply();
                reply.setCreate_time(Util.timeMillisToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                reply.setPosts_comment_id(resEntity.getComment_id());
                reply.setContent(content);
                UserDetail mineInfo = UserDetailHelper.getMineInfo();
                if (mineInfo != null) {
                    reply.setUser_head_img(mineInfo.getUser_head_img());
                    reply.setUser_id(mineInfo.getUser_id());
                    reply.setNick_name(mineInfo.getNick_name());
                    reply.setIplocation(mineInfo.getIplocation());
                }

                // The reply is added to the comment held in replyComment, not to t; an empty list
                // is replaced by a new one, which setComment stores back.
                List<Comment.Reply> reply_list = replyComment.getComment();
                if (Util.listIsEmpty(reply_list)) {
                    reply_list = new ArrayList<>();
                }
                reply_list.add(0, reply);
                replyComment.setComment(reply_list);
                // The reply counter rises by one alongside the new list entry.
                replyComment.setReply_number(replyComment.getReply_number() + 1);

                adapter.notifyDataSetChanged();
            }

            @Override
            public void backFailure(BackError error) {
                dismissCommitDialog();
                showMsg(error.getMessage());
            }
        });
    }

    //评论点赞
    public void doPraiseForComment(final int index) {
        if (!UserDetailHelper.isLogin(this)) {
            return;
        }
        final Comment comment = comments.get(index);
        Map<String, Object> params = new HashMap<>();
        params.put("posts_comment_id", comment.getPosts_comment_id());
        ResultCallback<Void, ResultEntity<Void>> praiseCallback = new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void resEntity) {
                // The count moves with the flag: starring adds one, unstarring removes one.
                if (comment.getIs_star() == 0) {
                    comment.setIs_star(1);
                    comment.setStar_number(comment.getStar_number() + 1);
                } else {
                    comment.setIs_star(0);
                    comment.setStar_number(comment.getStar_number() - 1);
                }
                adapter.notifyItemChanged(index);
            }

            @Override
            public void backFailure(BackError error) {
                showMsg(error.getMessage());
            }
        };

        // Current flag 0 sends a PUT to star, otherwise a DELETE to remove the star.
        if (comment.getIs_star() == 0) {
            RequestHelper.exePutJson("https://api.forum.example/api/posts/comment-star", params, praiseCallback);
        } else {
            RequestHelper.exeDeleteJson("https://api.forum.example/api/posts/comment-star-delete", params, praiseCallback);
        }
    }

    //帖子点赞
    public void doPraiseForPost() {
        if (!UserDetailHelper.isLogin(this)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("posts_id", post.getPosts_id());
        ResultCallback<Void, ResultEntity<Void>> praiseCallback = new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void resEntity) {
                if (post.getIs_star() == 0) {
                    post.setIs_star(1);
                    post.setStar_number(post.getStar_number() + 1);
                } else {
                    post.setIs_star(0);
                    post.setStar_number(post.getStar_number() - 1);
                }
                setPostPraise();
            }

            @Override
            public void backFailure(BackError error) {
                showMsg(error.getMessage());
            }
        };

        if (post.getIs_star() == 0) {
            RequestHelper.exePutJson("https://api.forum.example/api/posts/star", params, praiseCallback);
        } else {
            RequestHelper.exeDeleteJson("https://api.forum.example/api/posts/star-delete", params, praiseCallback);
        }
    }

    //帖子收藏
    public void collectPost() {
        if (!UserDetailHelper.isLogin(this)) {
            return;
        }
        ResultCallback<Void, ResultEntity<Void>> collectCallback = new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void resEntity) {
                if (post.getIs_collect() == 0) {
                    post.setIs_collect(1);
                    post.setCollect_number(post.getCollect_number() + 1);
                } else {
                    post.setIs_collect(0);
                    post.setCollect_number(post.getCollect_number() - 1);
                }
                setPostCollect();
            }

            @Override
            public void backFailure(BackError error) {
                showMsg(error.getMessage());
            }
        };

        Map<String, Object> params = new HashMap<>();
        params.put("posts_id", post.getPosts_id());
        if (post.getIs_collect() == 0) {
            RequestHelper.exePutJson("https://api.forum.example/api/posts/collect", params, collectCallback);
        } else {
            RequestHelper.exeDeleteJson("https://api.forum.example/api/posts/collect-delete", params, collectCallback);
        }
    }

    /**
     * Any exception from scrolling is printed and the scroll is skipped.
     */
    public void scrollLocation(int y) {
        try {
            scrollerLayout.scrollBy(0, y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击评论弹出输入
    private void initInputTextMsgDialog(View view) {
        dismissInputDialog();
        if (view != null) {
            offsetY = view.getTop();
            scrollLocation(offsetY);
        }

        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(this, R.style.dialog, this, true);
        }
        inputTextMsgDialog.show();
    }

    /**
     * Both dialogs are dismissed, cancelled and nulled, so the next request always builds a new
     * one.
     */
    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }

        if (replyCommentDialog != null) {
            if (replyCommentDialog.isShowing()) {
                replyCommentDialog.dismiss();
            }
            replyCommentDialog.cancel();
            replyCommentDialog = null;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh starts again from page 1, which clears the list when it arrives.
        pageIndex = 1;
        getPostComment();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The index is raised before the request; getPostComment lowers it again on an empty page
        // or failure.
        pageIndex += 1;
        getPostComment();
    }

    //删除评论成功
    @Subscribe(code = 12, threadMode = ThreadMode.MAIN)
    public void onCommentDelSuccess(Long comment_id) {
        for (Comment commentBean : comments) {
            if (Long.valueOf(commentBean.getPosts_comment_id()).equals(comment_id)) {
                comments.remove(commentBean);
                break;
            }
        }
        adapter.notifyDataSetChanged();
        commentCount--;
        discussTotalTv.setText(Util.formatNumber(commentCount));
    }

    /**
     * Shown comment count, seeded from the detail response and changed by local insertions and
     * deletions.
     */
    int commentCount = 0;

    /**
     * Bridge object the page reaches as "jsobj" through the script injected in onPageFinished.
     */
    public class JsObject {

        // 页面在自己的线程里调用，回到主线程全屏显示点中的图片
        @JavascriptInterface
        public void startPhotoActivity(String bigSrc) {
            runOnUiThread(() -> {
                // A throwaway ImageView serves as the origin view for the image watcher, with a
                // single URI parsed from the tapped image's src.
                ImageView imageView = new ImageView(PostDetailsActivity.this);
                SparseArray<ImageView> imageViews = new SparseArray<>();
                imageViews.put(0, imageView);
                getImageWatcher().show(imageView, imageViews, Collections.singletonList(Uri.parse(bigSrc)));
            });
        }
    }

    /**
     * Handles taps in both horizontal rows by the item type set when the rows were built: 2 opens
     * a circle chat room with the entity and its index, 1 opens the community page by id.
     */
    private final BaseRecyclerViewAdapter.ItemClickListener<HorizontalListItem> itemClickListener = new BaseRecyclerViewAdapter.ItemClickListener<HorizontalListItem>() {
        @Override
        public void onItemClicked(View itemView, HorizontalListItem t, int index) {
            if (2 == t.getType()) {
                CircleChatRoomActivity.intentTo(PostDetailsActivity.this, t.getEntity(), index, 0);
            } else if (1 == t.getType()) {
                CommunityDetailActivity.intentTo(PostDetailsActivity.this, t.getId());
            }
        }
    };

    @Subscribe(code = 24, threadMode = ThreadMode.MAIN)
    public void onShareSuccess(String source) {
        Map<String, Object> params = new HashMap<>();
        params.put("share_position", source);
        params.put("posts_id", post.getPosts_id());
        RequestHelper.exePostJson("https://api.forum.example/api/posts/share", params, new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void resEntity) {
                // On success the label shows the stored share count plus one; the stored count
                // itself stays the same.
                shareTotalTv.setText(Util.formatNumber(post.getShare_number() + 1));
            }

            @Override
            public void backFailure(BackError error) {
            }
        });
    }

}
