/*
 * Shows a paged list of UserComment items and lets the user reply to any of them through a bottom
 * input dialog. The flag and userID arguments choose which of three list endpoints
 * requestListDatas calls, and one shared callback feeds each page into the base class. Tapping
 * reply scrolls the list so the comment sits just above the input; a placeholder bottom row is
 * appended when the list is too short to scroll, and the row is removed when the keyboard hides.
 * Replies are posted to a type-specific endpoint, and RxBus deletion events remove matching rows.
 */
package com.synenex.youyu.ui.page.mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.Comment;
import com.synenex.youyu.entity.PageListEntity;
import com.synenex.youyu.entity.Post;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.UserComment;
import com.synenex.youyu.ui.adapter.MyCommentListAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;
import com.synenex.youyu.ui.dialog.ReplyUserCommentDialog;
import com.synenex.youyu.ui.listener.ReplyUserCommentListener;
import com.synenex.youyu.ui.page.game.GameDetailActivity;
import com.synenex.youyu.ui.page.post.PostDetailsActivity;
import com.synenex.youyu.ui.pop.PublishContentMorePop;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;
import com.synenex.youyu.util.utilcode.util.KeyboardUtils;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import java.util.HashMap;
import java.util.Map;

public class MyCommentListFragment  extends BaseRecyclerViewFragment<UserComment> implements ReplyUserCommentListener{

    /**
     * FLAG_DISCUSSED also triggers messageLook and picks the interact list.
     * FLAG_DISCUSS_OTHER_PEOPLE picks the own or other-user list, depending on userID.
     */
    public static final int FLAG_DISCUSSED = 0;
    public static final int FLAG_DISCUSS_OTHER_PEOPLE = 1;

    private int flag;
    private long userID;

    private MyCommentListAdapter adapter;

    /**
     * This is the only path that sets the arguments initMustParam reads, so the fragment must be
     * created here.
     */
    public static MyCommentListFragment getInstance(int flag, long userID) {
        MyCommentListFragment fragment = new MyCommentListFragment();
        Bundle args = new Bundle();
        args.putInt("flag",flag);//1 为别人的评论
        args.putLong("userID",userID);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initMustParam() {
        flag = getArguments().getInt("flag");
        userID = getArguments().getLong("userID");

        adapter = new MyCommentListAdapter(getActivity(), dataSource, this, this, flag);

        // The keyboard closing (height 0 or less) is treated as the end of a reply. The dialog is
        // closed, and a trailing placeholder row added by showInputComment is removed, so the list
        // returns to its real length. An empty list or a null last item stops the cleanup early.
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {

                if (height > 0) {
                    return;
                }

                dismissInputDialog();

                if (dataSource.size() == 0) {
                    return;
                }

                UserComment userComment = dataSource.get(dataSource.size() - 1);
                if (userComment == null) {
                    return;
                }
                if (userComment.isBottom()) {
                    dataSource.remove(userComment);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        if (flag == FLAG_DISCUSSED) {
            messageLook();
        }

    }

    /**
     * Posts type 1 to the message endpoint and ignores both success and failure. It runs only for
     * FLAG_DISCUSSED.
     */
    private void messageLook() {

        Map<String, Object> map = new HashMap<>();

        map.put("type", 1);

        RequestHelper.exePostJson("https://api.backend.example/api/user/message/look", map, new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void backFailure(BackError e) {

            }

            @Override
            public void reqBackSuccess(Void object) {

            }
        });
    }

    /**
     * For example, flag FLAG_DISCUSS_OTHER_PEOPLE with userID 42 adds others_user_id 42 and loads
     * that user's list. With userID -1 the same flag loads the current user's list, and
     * FLAG_DISCUSSED always loads the interact list.
     */
    @Override
    protected void requestListDatas() {

        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("size", pageSize);

        if (flag == FLAG_DISCUSS_OTHER_PEOPLE) {

            if (userID > 0) {
                map.put("others_user_id", userID);
                getOtherComment(map);
            } else {
                getMyComment(map);
            }

        } else {
            getCommentI(map);
        }
    }

    private void getMyComment(Map<String, Object> map) {

        String url = "https://api.backend.example/api/user/comment-list";

        RequestHelper.exeHttpGetParams(url, map, callback);

    }


    private void getOtherComment(Map<String, Object> map) {

        String url = "https://api.backend.example/api/user/comment-list-otheruser";

        RequestHelper.exeHttpGetParams(url, map, callback);

    }

    private void getCommentI(Map<String, Object> map) {

        String url = "https://api.backend.example/api/user/interact/comment-list";

        RequestHelper.exeHttpGetParams(url, map, callback);

    }


    /**
     * Shared by all three list requests. A successful page passes its list to onLoadSuccess, and
     * an error goes to onLoadFail.
     */
    ResultCallback callback = new ResultCallback<PageListEntity<UserComment>, ResultEntity<PageListEntity<UserComment>>>() {
        @Override
        public void reqBackSuccess(PageListEntity<UserComment> object) {
            onLoadSuccess(object.getList());
        }

        @Override
        public void backFailure(BackError e) {
            onLoadFail(e);
        }
    };


    @Override
    protected BaseRecyclerViewAdapter getListAdapter() {
        return adapter;
    }

    /**
     * Routes taps by the id of the tapped child view, so a tap on any other child does nothing.
     */
    @Override
    public void onItemClicked(View view, UserComment item, int position) {

        UserComment.Info info = item.getInfo();

        if (view.getId() == R.id.moreIv) {

            Comment comment = new Comment();

            if(null != info){
                comment.setContent(info.getContent());
            }

            // getObjectName receives true only for FLAG_DISCUSSED, the same choice made for the
            // avatar tap below.
            comment.setNick_name(item.getObjectName(flag == FLAG_DISCUSSED ? true : false));
            comment.setUser_id(item.getUser_id());

            // Types 1 to 4 map to game, post, dynamic and forwarded-post comment ids. Any other
            // type leaves all four ids unset.
            if(item.getType() == 1 ){
                comment.setGame_comment_id(item.getId());
            }else if(item.getType() == 2){
                comment.setPosts_comment_id(item.getId());
            }else if(item.getType() == 3){
                comment.setDynamic_comment_id(item.getId());
            }else if(item.getType() == 4){
                comment.setPosts_forward_comment_id(item.getId());
            }

            new PublishContentMorePop(getActivity(), 4,comment).show(fragmentView, 0.5f);

        }else if(view.getId() == R.id.infoRLayout){

            // A null info, or a status of "1", "6" or "7", blocks opening the target. Type 4 has
            // no destination in this branch.
            if (info == null || "1".equals(info.getStatus()) || "6".equals(info.getStatus())|| "7".equals(info.getStatus())) {
                showMsg(getString(R.string.cant_preview));
                return;
            }

            if (item.getType() == 1) {
                GameDetailActivity.intentTo(getActivity(), info.getGame_id(), null);
            } else if (item.getType() == 2) {
                Post post = new Post();
                post.setPosts_id(info.getPosts_id());
                PostDetailsActivity.intentTo(getActivity(), post);
            } else if (item.getType() == 3) {
                DynamicDetailsActivity.intentTo(getActivity(), info.getDynamic());
            }

        }else if(view.getId() == R.id.avatarIv){

            // Boxing both ids as Long compares their values, so tapping one's own avatar opens
            // MineActivity instead of a user home page.
            if (Long.valueOf(item.getUser_id()).equals(UserDetailHelper.getUserId())) {
                MineActivity.intentTo(context);
            } else {
                UserHomeActivity.intentTo(getActivity(), item.getObjectName(flag == FLAG_DISCUSSED ? true : false), item.getUser_id());
            }

        }else if(view.getId() == R.id.replayIv){

            // Replies need UserDetailHelper.isShiMingAuth to pass. The view's tag must hold the
            // View that is measured in showInputComment.
            if (!UserDetailHelper.isShiMingAuth(context)) {
                return;
            }

            showInputComment((View) view.getTag(), item, position);
        }
    }

    private ReplyUserCommentDialog inputTextMsgDialog;


    /**
     * Load-more is turned off until the dialog calls dismiss. The first 300 ms delay lets the host
     * activity's scrollToTop settle before the comment view is measured. The second delay lets the
     * dialog lay out before its input row is measured.
     */
    private void showInputComment(final View commentView, final UserComment comment, final int position) {

        getSmartRefreshLayout().setEnableLoadMore(false);

        if (getActivity() instanceof GameDetailActivity) {
            ((GameDetailActivity) getActivity()).scrollToTop();
        }

        if (getActivity() instanceof DynamicDetailsActivity) {
            ((DynamicDetailsActivity) getActivity()).scrollToTop();
        }

        if (getActivity() instanceof PostForwardDetailsActivity) {
            ((PostForwardDetailsActivity) getActivity()).scrollToTop();
        }


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                final int itemBottomY = getY(commentView);
                final int itemBottomLineHeight = commentView.getHeight();


                // Any old dialog is closed first, so the new dialog is always built around this
                // replyComment.
                replyComment = comment;

                dismissInputDialog();

                if (inputTextMsgDialog == null) {
                    inputTextMsgDialog =
                            new ReplyUserCommentDialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar, replyComment,MyCommentListFragment.this);
                }

                inputTextMsgDialog.show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        int inputToEditY = getY(inputTextMsgDialog.getCommentLLayout());

                        // moveY is the distance from the bottom of the tagged view to the top of
                        // the input row. For example, top 1500 and height 100 with the input at
                        // 1200 give 1500 - (1200 - 100) = 400.
                        int moveY = itemBottomY - (inputToEditY - itemBottomLineHeight);

                        int bottomHeight = 0;
                        // Adds up the heights of the laid-out rows below the tapped item. It stops
                        // at the first row that is not attached, so only on-screen rows count.
                        for (int i = position + 1; i < dataSource.size(); i++) {

                            View view = getRecyleview().getLayoutManager().findViewByPosition(i);

                            if (view != null) {
                                bottomHeight = bottomHeight + view.getHeight();
                            } else {
                                break;
                            }
                        }

                        int height = bottomHeight - (inputToEditY - itemBottomLineHeight);

                        // With bottomHeight 200 and the numbers above, height = 200 - 1100 = -900.
                        // Because 400 > -900, a placeholder row is appended and adapter.height
                        // becomes 900, which gives the list room to scroll by moveY.
                        if (moveY > height) {
                            UserComment userComment = new UserComment();
                            userComment.setBottom(true);
                            dataSource.add(userComment);

                            adapter.height = -height;

                            adapter.notifyDataSetChanged();

                        }

                        getRecyleview().smoothScrollBy(0, moveY);
                    }
                }, 300);
            }
        }, 300);

    }



    /**
     * Returns the view's top edge in screen coordinates, so the item and the dialog's input row
     * are measured in the same frame.
     */
    private int getY(View view) {

        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        return loc[1];

    }

    /**
     * cancel runs even when the dialog is not showing, and the field is then nulled, so the next
     * showInputComment builds a new dialog.
     */
    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    private UserComment replyComment;


    /**
     * Called by the reply dialog with the comment it was built around. The comment's type chooses
     * the endpoint: 2 is posts, 1 is game, 3 is dynamic and 4 is forwarded posts.
     */
    @Override
    public void onEnterFinish(UserComment comment, String content) {

        showCommitDialog(getString(R.string.reply_ing));

        this.content = content;

        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("cover_comment_id", comment.getId());

        if (comment.getType() == 2) {
            RequestHelper.exePostJson("https://api.backend.example/api/posts/comment-comment-insert", map, replyCallback);
        } else if (comment.getType() == 1) {
            RequestHelper.exePostJson("https://api.backend.example/api/game/comment-comment-insert", map, replyCallback);
        } else if (comment.getType() == 3) {
            RequestHelper.exePostJson("https://api.backend.example/api/user/dynamic/comment-comment-insert", map, replyCallback);
        } else if (comment.getType() == 4) {
            RequestHelper.exePostJson("https://api.backend.example/api/posts/forward/comment-comment-insert", map, replyCallback);
        }

    }

    private String content;


    /**
     * On success, closes the progress dialog and sends RxBus code 23 before showing the message.
     * On failure, closes the progress dialog and shows the error text.
     */
    ResultCallback replyCallback = new ResultCallback<Comment.Reply, ResultEntity<Comment.Reply>>() {
        @Override
        public void reqBackSuccess(Comment.Reply object) {
            dismissCommitDialog();
            RxBus.get().send(23);
            showMsg(context.getString(R.string.reply_success));
        }

        @Override
        public void backFailure(BackError e) {
            dismissCommitDialog();
            showMsg(e.getMessage());
        }
    };

    /**
     * Dialog callback that restores the load-more setting turned off in showInputComment.
     */
    @Override
    public void dismiss() {
        getSmartRefreshLayout().setEnableLoadMore(true);
    }

    /**
     * Handlers for codes 11 to 14 run on the main thread, because onCommentDel changes dataSource
     * and notifies the adapter.
     */
    @Subscribe(code = 12, threadMode = ThreadMode.MAIN)
    public void onPostCommentDelSuccess(Long commentID) {
        onCommentDel(commentID);
    }

    @Subscribe(code = 11, threadMode = ThreadMode.MAIN)
    public void onDynamicCommentDelSuccess(Long commentID) {
        onCommentDel(commentID);
    }

    @Subscribe(code = 13, threadMode = ThreadMode.MAIN)
    public void onGameCommentDelSuccess(Long commentID) {
        onCommentDel(commentID);
    }

    @Subscribe(code = 14, threadMode = ThreadMode.MAIN)
    public void onPostForwardCommentDelSuccess(Long commentID) {
        onCommentDel(commentID);
    }

    private void onCommentDel(Long commentID) {
        // Removes only the first row whose id matches. The break right after remove is required,
        // because continuing the for-each loop after removing from the list would throw
        // ConcurrentModificationException.
        for (UserComment userComment : dataSource) {
            if (Long.valueOf(userComment.getId()).equals(commentID)) {
                dataSource.remove(userComment);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
