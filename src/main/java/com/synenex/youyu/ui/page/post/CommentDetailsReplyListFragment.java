/*
 * Shows one comment's detail view: a header built from the passed-in Comment sits above a paged
 * list of its replies. Everything is routed by a flag that picks which of four comment families
 * (post, game, dynamic, forwarded post) supplies the endpoints and id fields. Pages are fetched
 * through requestListDatas and handed to the base fragment by the shared callback. Tapping the
 * header or a reply opens a ReplyCommentDialog; its submit lands in onEnterFinish, which posts the
 * reply and appends a locally built copy on success. Like taps toggle on the server, then locally,
 * and bus events remove deleted replies.
 */
package com.synenex.youyu.ui.page.post;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.Comment;
import com.synenex.youyu.entity.PageListEntity;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.UserDetail;
import com.synenex.youyu.ui.adapter.PostCommentDetailsReplyListAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;
import com.synenex.youyu.ui.dialog.ReplyCommentDialog;
import com.synenex.youyu.ui.listener.ReplyEnterListener;
import com.synenex.youyu.ui.pop.PublishContentMorePop;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.Util;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import java.util.HashMap;
import java.util.Map;

public class CommentDetailsReplyListFragment extends BaseRecyclerViewFragment<Comment.Reply> implements View.OnClickListener, ReplyEnterListener
{
    /**
     * Passed to doPraiseForComment to choose the target: TYPE_COMMENT likes the header comment,
     * TYPE_REPLY likes the list item at the given position.
     */
    private static final int TYPE_COMMENT = 1;
    private static final int TYPE_REPLY = 2;

    private PostCommentDetailsReplyListAdapter adapter;
    private int offsetY;
    private Comment comment;
    /**
     * One of the Comment.FLAG_* values read from the arguments; every request method branches on
     * it to pick the endpoint and the id getter, and a value matching none of them sends nothing.
     */
    private int flag;
    /**
     * Kept as fields because the like callback refreshes the header's icon and count after the
     * request returns.
     */
    private ImageView praiseIv;
    private TextView praiseTv;

    /**
     * The open reply input, or null; dismissInputDialog is the only place that clears it.
     */
    private ReplyCommentDialog inputTextMsgDialog;

    /**
     * Stores flag and comment in the arguments bundle so initMustParam can read them back; the
     * fragment has to be built this way, since initMustParam reads getArguments() without a null
     * check.
     */
    public static CommentDetailsReplyListFragment getInstance(int flag, Comment comment)
    {
        CommentDetailsReplyListFragment fragment = new CommentDetailsReplyListFragment();
        Bundle args = new Bundle();
        args.putParcelable("comment", comment);
        args.putInt("flag", flag);
        fragment.setArguments(args);

        return fragment;
    }

    int previousKeyboardHeight = -1;

    /**
     * Disables pull-to-refresh, restores the arguments, and builds the adapter with this fragment
     * as both click and reply listener. It then fills the header from the comment and installs a
     * layout listener that watches for the keyboard closing.
     */
    @Override
    protected void initMustParam()
    {
        getSmartRefreshLayout().setEnableNestedScroll(false);
        getSmartRefreshLayout().setEnableRefresh(false);
        getRecyleview().setHasFixedSize(true);

        comment = getArguments().getParcelable("comment");
        flag = getArguments().getInt("flag");

        // The adapter shares dataSource with the base fragment, so items added or removed here
        // show up once a notify call follows.
        adapter = new PostCommentDetailsReplyListAdapter(getActivity(), dataSource, this, this);

        View headerView = getLayoutInflater().inflate(R.layout.layout_post_reply_list_header, null, false);
        ImageView avatarIv = headerView.findViewById(R.id.avatarIv);
        headerView.findViewById(R.id.moreIv).setOnClickListener(this);
        headerView.findViewById(R.id.praiseLLayout).setOnClickListener(this);
        headerView.findViewById(R.id.totalReplyLLayout).setOnClickListener(this);

        TextView nickNameTv = headerView.findViewById(R.id.nickNameTv);
        TextView commentContentTv = headerView.findViewById(R.id.commentContentTv);
        commentContentTv.setOnClickListener(this);
        TextView totalReplyTv = headerView.findViewById(R.id.totalReplyTv);
        praiseTv = headerView.findViewById(R.id.praiseTv);
        praiseIv = headerView.findViewById(R.id.praiseIv);

        GlideUtil.loadCircleImage(getActivity(), comment.getUser_head_img(), avatarIv);
        nickNameTv.setText(comment.getNick_name());
        commentContentTv.setText(comment.getContent());
        totalReplyTv.setText(Util.formatNumber(comment.getReply_number()));
        praiseTv.setText(Util.formatNumber(comment.getStar_number()));
        praiseIv.setImageResource(comment.getPraiseRes());

        adapter.addHeadView(headerView);

        // Runs on every layout pass of the whole window and is used to notice the soft keyboard
        // hiding, which has no direct callback here.
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // Once the fragment is detached, getActivity() is null, so the callback returns
                // early.
                if (getActivity() == null) return;
                //判断窗口可见区域大小
                Rect r = new Rect();
                //获取屏幕的可见区域
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = r.bottom - r.top;//窗口的高度
                int windowHeight = getActivity().getWindow().getDecorView().getHeight();//屏幕的高度
                //判断当前页面显示的区域高度是否小于屏幕高度
                if (previousKeyboardHeight != windowHeight - screenHeight)
                {
                    // A visible share above 80% counts as keyboard hidden: with a 2000 px decor
                    // view, a 1900 px visible frame gives 0.95 (hidden), while 1200 px gives 0.6
                    // (shown).
                    boolean hide = ((double) screenHeight / windowHeight) > 0.80;
                    if (hide)//隐藏键盘
                    {
                        // On hide, a trailing spacer item added by showInputComment is removed and
                        // the dialog is closed; the checks guard against an empty list and a null
                        // last entry.
                        if (dataSource.size() == 0) return;
                        Comment comment = dataSource.get(dataSource.size() - 1);
                        if (comment == null) return;
                        if (comment.isBottom())
                        {
                            dataSource.remove(comment);
                            adapter.notifyDataSetChanged();
                        }
                        dismissInputDialog();
                    }

                }
            }
        });
    }

    /**
     * Requests one page of replies using pageIndex and pageSize from the base fragment, plus the
     * main comment's id field that matches flag.
     */
    @Override
    protected void requestListDatas()
    {
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        params.put("size", pageSize);
        if (flag == Comment.FLAG_POST)
        {
            params.put("main_comment_id", comment.getPosts_comment_id());
            getPostCommentReply(params);
        } else if (flag == Comment.FLAG_GAME)
        {
            params.put("main_comment_id", comment.getGame_comment_id());
            getGameCommentReply(params);
        } else if (flag == Comment.FLAG_DYNAMIC)
        {
            params.put("main_comment_id", comment.getDynamic_comment_id());
            getDynamicCommentReply(params);
        } else if (flag == Comment.FLAG_POST_FORWARD)
        {
            params.put("main_comment_id", comment.getPosts_forward_comment_id());
            getPostForwardCommentReply(params);
        }
    }

    private void getPostCommentReply(Map<String, Object> params)
    {
        RequestHelper.exeHttpGetParams("https://service.example/api/posts/comment-comment", params, callback);
    }

    private void getGameCommentReply(Map<String, Object> params)
    {
        RequestHelper.exeHttpGetParams("https://service.example/api/game/comment-comment", params, callback);
    }

    private void getDynamicCommentReply(Map<String, Object> params)
    {
        RequestHelper.exeHttpGetParams("https://service.example/api/user/dynamic/comment-comment", params, callback);
    }

    private void getPostForwardCommentReply(Map<String, Object> params)
    {
        RequestHelper.exeHttpGetParams("https://service.example/api/posts/forward/comment-comment", params, callback);
    }

    /**
     * Shared by all four list requests: it passes the server's total reply count to a hosting
     * CommentDetailsActivity, the page items to onLoadSuccess, and failures to onLoadFail.
     */
    ResultCallback<PageListEntity<Comment.Reply>, ResultEntity<PageListEntity<Comment.Reply>>> callback = new ResultCallback<PageListEntity<Comment.Reply>, ResultEntity<PageListEntity<Comment.Reply>>>()
    {
        @Override
        public void reqBackSuccess(PageListEntity<Comment.Reply> pageListEntity)
        {
            if (getActivity() instanceof CommentDetailsActivity)
                ((CommentDetailsActivity) getActivity()).setReplyCount(pageListEntity.getTotal());
            onLoadSuccess(pageListEntity.getList());

        }

        @Override
        public void backFailure(BackError e)
        {
            onLoadFail(e);
        }
    };

    @Override
    protected BaseRecyclerViewAdapter getListAdapter()
    {
        return adapter;
    }

    /**
     * Routes adapter taps by view id: the like area toggles the reply's like, the row opens the
     * reply input under its divider line, and the more icon opens the options popup.
     */
    @Override
    public void onItemClicked(View view, Comment.Reply reply, int position)
    {
        if (view.getId() == R.id.replyPraiseCountLLayout)
        {
            //点赞回复
            doPraiseForComment(TYPE_REPLY, position);
        } else if (view.getId() == R.id.itemView)
        {
            // Replying needs UserDetailHelper.isShiMingAuth to pass, while liking only needs a
            // login, which doPraiseForComment checks.
            if (!UserDetailHelper.isShiMingAuth(context)) return;
            View layout = view.findViewById(R.id.dividerLineView);
            showInputComment(layout, reply, position);
        } else if (view.getId() == R.id.moreIv)
        {
            new PublishContentMorePop(getActivity(), 4, reply).show(rootLLayout, 0.5f);
        }
    }

    /**
     * Opens the reply input aimed at replyComment and, after 300 ms, scrolls the list so the
     * anchor view's bottom meets the top of the input bar. Load-more stays off until dismiss()
     * turns it back on.
     */
    private void showInputComment(View view, Comment replyComment, int position)
    {
        getSmartRefreshLayout().setEnableLoadMore(false);
        // The anchor's position is measured before the dialog appears, while the list is still in
        // place.
        int rvInputY = getY(view);
        int rvInputHeight = view.getHeight();


        this.replyComment = replyComment;
        // Because dismissInputDialog always leaves the field null, the check below always passes
        // and each call builds a fresh dialog bound to the current target.
        dismissInputDialog();
        if (null == inputTextMsgDialog)
        {
            inputTextMsgDialog = new ReplyCommentDialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar, this.replyComment, this);
        }
        inputTextMsgDialog.show();
        // The delay lets the dialog and keyboard settle, so the input bar's on-screen position is
        // final before it is measured.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (inputTextMsgDialog == null) return;
                int commentLLayoutY = getY(inputTextMsgDialog.getCommentLLayout());
                //判断是否需要添加一个空的Item
                if (position == dataSource.size() - 1)
                {
                    Comment.Reply reply = new Comment.Reply();
                    reply.setBottom(true);
                    dataSource.add(reply);
                    adapter.height = inputTextMsgDialog.getCommentLLayout().getHeight();
                    adapter.notifyDataSetChanged();
                }
                // Example: an anchor top at 1500 with height 2 and an input bar top at 1100 give
                // 1500 - (1100 - 2) = 402, which moves the anchor to 1098 so its bottom meets the
                // bar at 1100.
                int smoothValue = rvInputY - (commentLLayoutY - rvInputHeight);
                getRecyleview().smoothScrollBy(0, smoothValue);
            }
        }, 300);
    }


    /**
     * Returns the view's top edge in screen coordinates, the same frame for list rows and dialog
     * views, so their difference is meaningful.
     */
    private int getY(View v)
    {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Dismisses the dialog if it is showing, cancels it, and drops the reference so the next
     * showInputComment creates a new one.
     */
    private void dismissInputDialog()
    {
        if (inputTextMsgDialog != null)
        {
            if (inputTextMsgDialog.isShowing())
            {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    @Override
    public void onClick(View v)
    {
        // Header clicks: the more icon opens the options popup for the main comment, the like area
        // toggles its like, and the reply count or the text opens the input aimed at the main
        // comment with position -1.
        if (v.getId() == R.id.moreIv)//评论更多操作
        {
            new PublishContentMorePop(getActivity(), 4, comment).show(fragmentView, 0.5f);
        } else if (v.getId() == R.id.praiseLLayout)//点赞评论
        {
            doPraiseForComment(TYPE_COMMENT, -1);
        } else if (v.getId() == R.id.totalReplyLLayout || v.getId() == R.id.commentContentTv)
        {//回复评论
            if (!UserDetailHelper.isShiMingAuth(context)) return;
            showInputComment(v, comment, -1);
        }
    }

    /**
     * Sends a like or unlike for the header comment or the reply at position, then applies the
     * same toggle locally on success. The request kind comes from the like state read before
     * sending: is_star 0 sends a PUT to the star endpoint, and any other value sends a DELETE to
     * the star-delete endpoint.
     */
    public void doPraiseForComment(final int type, final int position)
    {
        if (!UserDetailHelper.isLogin(getActivity())) return;

        Map<String, Object> params = new HashMap<>();
        Comment comment;
        // For TYPE_COMMENT the position is -1 and unused; for TYPE_REPLY it indexes dataSource.
        if (type == TYPE_COMMENT)
            comment = this.comment;
        else
            comment = dataSource.get(position);
        if (flag == Comment.FLAG_POST)
            params.put("posts_comment_id", comment.getPosts_comment_id());
        else if (flag == Comment.FLAG_DYNAMIC)
            params.put("dynamic_comment_id", comment.getDynamic_comment_id());
        else if (flag == Comment.FLAG_GAME)
            params.put("game_comment_id", comment.getGame_comment_id());
        else if (flag == Comment.FLAG_POST_FORWARD)
            params.put("posts_forward_comment_id", comment.getPosts_forward_comment_id());

        ResultCallback callback = new ResultCallback<Void, ResultEntity<Void>>()
        {
            @Override
            public void reqBackSuccess(Void aVoid)
            {
                // Success flips is_star and moves star_number by one, so is_star 0 with 5 likes
                // becomes 1 with 6. A reply row is redrawn through notifyItemChanged, while the
                // header views are set directly because they sit outside the list data.
                if (type == TYPE_REPLY)
                {
                    Comment.Reply reply = dataSource.get(position);
                    if (reply.getIs_star() == 0)
                    {
                        reply.setIs_star(1);
                        reply.setStar_number(reply.getStar_number() + 1);
                    } else
                    {
                        reply.setIs_star(0);
                        reply.setStar_number(reply.getStar_number() - 1);
                    }
                    adapter.notifyItemChanged(position);
                } else
                {
                    Comment mainComment = CommentDetailsReplyListFragment.this.comment;
                    if (mainComment.getIs_star() == 0)
                    {
                        mainComment.setIs_star(1);
                        mainComment.setStar_number(mainComment.getStar_number() + 1);
                    } else
                    {
                        mainComment.setIs_star(0);
                        mainComment.setStar_number(mainComment.getStar_number() - 1);
                    }
                    praiseIv.setImageResource(mainComment.getPraiseRes());
                    praiseTv.setText(Util.formatNumber(mainComment.getStar_number()));
                }
            }

            @Override
            public void backFailure(BackError e)
            {
                showMsg(e.getMessage());
            }
        };
        int isStar = comment.getIs_star();

        if (flag == Comment.FLAG_POST)
        {
            if (isStar == 0)
                RequestHelper.exePutJson("https://service.example/api/posts/comment-star", params, callback);
            else
                RequestHelper.exeDeleteJson("https://service.example/api/posts/comment-star-delete", params, callback);
        } else if (flag == Comment.FLAG_DYNAMIC)
        {
            if (isStar == 0)
                RequestHelper.exePutJson("https://service.example/api/user/dynamic/comment-star", params, callback);
            else
                RequestHelper.exeDeleteJson("https://service.example/api/user/dynamic/comment-star-delete", params, callback);
        } else if (flag == Comment.FLAG_GAME)
        {
            if (isStar == 0)
                RequestHelper.exePutJson("https://service.example/api/game/comment-star", params, callback);
            else
                RequestHelper.exeDeleteJson("https://service.example/api/game/comment-star-delete", params, callback);
        } else if (flag == Comment.FLAG_POST_FORWARD)
        {
            if (isStar == 0)
                RequestHelper.exePutJson("https://service.example/api/posts/forward/comment-star", params, callback);
            else
                RequestHelper.exeDeleteJson("https://service.example/api/posts/forward/comment-star-delete", params, callback);
        }


    }


    /**
     * The target set by showInputComment; replyCallback reads its nick name and user id as the
     * cover fields of the new reply, so showInputComment has to run before a submit.
     */
    private Comment replyComment;
    /**
     * Text of the latest submit, kept so replyCallback can put it into the local copy, since the
     * server response is only used for its id.
     */
    private String content;

    /**
     * Called by the dialog with the target comment and the typed text; it posts the reply for the
     * current flag, with the target's id as cover_comment_id.
     */
    @Override
    public void onEnterFinish(Comment comment, String content)
    {
        this.content = content;
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        if (flag == Comment.FLAG_POST)
        {
            params.put("cover_comment_id", comment.getPosts_comment_id());
            RequestHelper.exePostJson("https://service.example/api/posts/comment-comment-insert", params, replyCallback);

        } else if (flag == Comment.FLAG_GAME)
        {
            params.put("cover_comment_id", comment.getGame_comment_id());
            RequestHelper.exePostJson("https://service.example/api/game/comment-comment-insert", params, replyCallback);

        } else if (flag == Comment.FLAG_DYNAMIC)
        {
            params.put("cover_comment_id", comment.getDynamic_comment_id());
            RequestHelper.exePostJson("https://service.example/api/user/dynamic/comment-comment-insert", params, replyCallback);
        } else if (flag == Comment.FLAG_POST_FORWARD)
        {
            params.put("cover_comment_id", comment.getPosts_forward_comment_id());
            RequestHelper.exePostJson("https://service.example/api/posts/forward/comment-comment-insert", params, replyCallback);
        }
    }

    /**
     * Builds the new reply locally instead of reloading. The id comes from the response and goes
     * into the id field that matches flag, and the time is the device clock formatted as
     * yyyy-MM-dd HH:mm:ss. Author fields come from the cached own profile when present, and the
     * item is appended at the end of the list.
     */
    ResultCallback<Comment.Reply, ResultEntity<Comment.Reply>> replyCallback = new ResultCallback<Comment.Reply, ResultEntity<Comment.Reply>>()
    {
        @Override
        public void reqBackSuccess(Comment.Reply reply)
        {
            showMsg(context.getString(R.string.reply_success));
            Comment.Reply finalReply = new Comment.Reply();
            finalReply.setCreate_time(Util.timeMillisToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            if (flag == Comment.FLAG_DYNAMIC)
                finalReply.setDynamic_comment_id(reply.getComment_id());
            else if (flag == Comment.FLAG_GAME)
                finalReply.setGame_comment_id(reply.getComment_id());
            else if (flag == Comment.FLAG_POST)
                finalReply.setPosts_comment_id(reply.getComment_id());
            else if (flag == Comment.FLAG_POST_FORWARD)
                finalReply.setPosts_forward_comment_id(reply.getComment_id());
            finalReply.setContent(content);
            UserDetail userDetail = UserDetailHelper.getMineInfo();
            if (userDetail != null)
            {
                finalReply.setUser_head_img(userDetail.getUser_head_img());
                finalReply.setUser_id(userDetail.getUser_id());
                finalReply.setNick_name(userDetail.getNick_name());
                finalReply.setIplocation(userDetail.getIplocation());
            }
            finalReply.setCover_nick_name(replyComment.getNick_name());
            finalReply.setCover_user_info_id(replyComment.getUser_id());
            dataSource.add(finalReply);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void backFailure(BackError e)
        {
            showMsg(e.getMessage());
        }
    };

    /**
     * Listener callback that re-enables load-more, which showInputComment turned off.
     */
    @Override
    public void dismiss()
    {
        getSmartRefreshLayout().setEnableLoadMore(true);
    }


    /**
     * Bus subscribers, one per comment family, are each delivered on the main thread with the
     * deleted comment's id and forwarded to removeItem.
     */
    @Subscribe(code = 12, threadMode = ThreadMode.MAIN)
    public void onPostCommentDelSuccess(Long commentId)
    {
        removeItem(commentId);
    }

    @Subscribe(code = 11, threadMode = ThreadMode.MAIN)
    public void onDynamicCommentDelSuccess(Long commentId)
    {
        removeItem(commentId);
    }

    @Subscribe(code = 13, threadMode = ThreadMode.MAIN)
    public void onGameCommentDelSuccess(Long commentId)
    {
        removeItem(commentId);
    }

    @Subscribe(code = 14, threadMode = ThreadMode.MAIN)
    public void onPostForwardCommentDelSuccess(Long commentId)
    {
        removeItem(commentId);
    }

    /**
     * Ignores the event when the id belongs to the header comment itself. Otherwise it removes the
     * first reply whose comment id matches, skipping null entries, then refreshes the list even
     * when nothing matched.
     */
    private void removeItem(Long commentId)
    {
        // Long.valueOf boxes the id so equals compares it with the event's Long by value.
        if (Long.valueOf(comment.getComment_id()).equals(commentId))
        {
            // 当前item被删除
            return;
        }

        for (Comment c : dataSource)
        {
            if (c == null) continue;
            if (Long.valueOf(c.getComment_id()).equals(commentId))
            {
                // 将当前item从集合移除
                dataSource.remove(c);
                // Stops after the first match, so the for-each iterator is not advanced after the
                // list has changed.
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
