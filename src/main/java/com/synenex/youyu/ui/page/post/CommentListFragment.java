/*
 * Shows the comment list for one dynamic, game, post or post forward, chosen by a flag and an
 * object id passed as fragment arguments, and lets the user like comments and reply to them.
 * requestListDatas picks the request from the flag. Game comments arrive as a plain list through
 * callback, the others as a page entity through pageCallback, and both pass results to the base
 * class's onLoadSuccess and update the host activity. Replying runs in order: tapping a comment's
 * text sets replyComment and opens ReplyCommentDialog, onEnterFinish stores content and posts the
 * reply, and replyCallback uses both fields to prepend a local reply. Deletions arrive as RxBus
 * events and remove the matching comment.
 */
package com.synenex.youyu.ui.page.post;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.Comment;
import com.synenex.youyu.entity.PageListEntity;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.UserDetail;
import com.synenex.youyu.ui.adapter.CommentListAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;
import com.synenex.youyu.ui.dialog.ReplyCommentDialog;
import com.synenex.youyu.ui.listener.ReplyEnterListener;
import com.synenex.youyu.ui.page.game.GameDetailActivity;
import com.synenex.youyu.ui.page.mine.DynamicDetailsActivity;
import com.synenex.youyu.ui.page.mine.PostForwardDetailsActivity;
import com.synenex.youyu.ui.page.mine.UserHomeActivity;
import com.synenex.youyu.ui.pop.PublishContentMorePop;
import com.synenex.youyu.util.Util;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;
import com.synenex.youyu.util.utilcode.util.KeyboardUtils;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentListFragment extends BaseRecyclerViewFragment<Comment> implements ReplyEnterListener {

    /**
     * A Comment.FLAG_* value read from the arguments; it selects the endpoints, the parameter
     * names and which id field of a comment is used everywhere below.
     */
    private int flag;
    private long objectId;
    private CommentListAdapter adapter;
    /**
     * Always rebuilt for each reply, because dismissInputDialog nulls it just before the null
     * check in showInputComment.
     */
    private ReplyCommentDialog inputTextMsgDialog;
    /**
     * The comment being replied to; it is set when the input dialog opens and is changed in place
     * by replyCallback on success.
     */
    private Comment replyComment;
    /**
     * Text of the last submitted reply, kept so replyCallback can show it in the local reply
     * entry.
     */
    private String content;

    /**
     * Handles the paged responses for dynamic, post and post forward comments.
     */
    ResultCallback<PageListEntity<Comment>, ResultEntity<PageListEntity<Comment>>> pageCallback = new ResultCallback<PageListEntity<Comment>, ResultEntity<PageListEntity<Comment>>>() {
        @Override
        public void reqBackSuccess(PageListEntity<Comment> dataList) {
            onLoadSuccess(dataList.getList());
            // The response can arrive after the host activity is gone, so the activity is touched
            // only while it is alive.
            if (getActivity() != null && !getActivity().isDestroyed()) {
                if (getActivity() instanceof DynamicDetailsActivity) {
                    DynamicDetailsActivity act = ((DynamicDetailsActivity) getActivity());
                    // Passes the server's total, not the size of the loaded page, to the dynamic
                    // detail screen.
                    act.setCommentCount(dataList.getTotal());
                } else if (getActivity() instanceof GameDetailActivity) {
                    ((GameDetailActivity) getActivity()).onRefreshFinish();
                }
            }
        }

        @Override
        public void backFailure(BackError error) {
            onLoadFail(error);
            if (getActivity() != null && !getActivity().isDestroyed()) {
                if (getActivity() instanceof GameDetailActivity) {
                    ((GameDetailActivity) getActivity()).onRefreshFinish();
                }
            }
        }

    };

    /**
     * Handles game comment responses, which are a plain list with no total; success and failure
     * both end the host's refresh.
     */
    ResultCallback<List<Comment>, ResultEntity<List<Comment>>> callback = new ResultCallback<List<Comment>, ResultEntity<List<Comment>>>() {
        @Override
        public void reqBackSuccess(List<Comment> dataList) {
            onLoadSuccess(dataList);
            commentListLoadFinish();
        }

        @Override
        public void backFailure(BackError error) {
            onLoadFail(error);
            commentListLoadFinish();
        }

    };

    /**
     * On success, builds the new reply locally from content and the current user's stored info
     * instead of reloading the list.
     */
    ResultCallback<Comment.Reply, ResultEntity<Comment.Reply>> replyCallback = new ResultCallback<Comment.Reply, ResultEntity<Comment.Reply>>() {
        @Override
        public void reqBackSuccess(Comment.Reply dataList) {
            dismissCommitDialog();
            // Sends code 23 on RxBus before the list is updated.
            RxBus.get().send(23);
            showMsg(context.getString(R.string.reply_success));
            Comment.Reply item = new Comment.Reply();
            String time = Util.timeMillisToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            item.setCreate_time(time);
            // The new reply's parent id goes into the id field that matches the flag; the game and
            // hot game flags share one field.
            if (flag == Comment.FLAG_DYNAMIC) {
                item.setDynamic_comment_id(dataList.getComment_id());
            } else if (flag == Comment.FLAG_GAME || flag == Comment.FLAG_GAME_HOT) {
                item.setGame_comment_id(dataList.getComment_id());
            } else if (flag == Comment.FLAG_POST) {
                item.setPosts_comment_id(dataList.getComment_id());
            } else if (flag == Comment.FLAG_POST_FORWARD) {
                item.setPosts_forward_comment_id(dataList.getComment_id());
            }
            item.setContent(content);
            UserDetail myInfo = UserDetailHelper.getMineInfo();
            if (myInfo != null) {
                item.setUser_head_img(myInfo.getUser_head_img());
                item.setUser_id(myInfo.getUser_id());
                item.setNick_name(myInfo.getNick_name());
                item.setIplocation(myInfo.getIplocation());
            }

            // The reply is prepended, so it shows first; a null or empty list is replaced by a new
            // one, which is why setComment is always called.
            List<Comment.Reply> List = replyComment.getComment();
            if (Util.listIsEmpty(List)) {
                List = new ArrayList<>();
            }
            List.add(0, item);
            replyComment.setComment(List);
            replyComment.setReply_number(replyComment.getReply_number() + 1);
            adapter.notifyDataSetChanged();

        }

        @Override
        public void backFailure(BackError error) {
            dismissCommitDialog();
            showMsg(error.getMessage());
        }

    };

    /**
     * The values stored here are read back in initMustParam, so the fragment must be created
     * through this method.
     */
    public static CommentListFragment getInstance(int flag, long objectId) {
        CommentListFragment ft = new CommentListFragment();
        Bundle args = new Bundle();
        args.putLong("objectId", objectId);
        args.putInt("flag", flag);
        ft.setArguments(args);
        return ft;
    }

    @Override
    protected void initMustParam() {
        getRecyleview().setOverScrollMode(View.OVER_SCROLL_NEVER);
        objectId = getArguments().getLong("objectId");
        flag = getArguments().getInt("flag");
        adapter = new CommentListAdapter(getActivity(), dataSource, this, this);
        // When the keyboard closes (height 0 or less), the reply dialog is dismissed and any
        // spacer row added by showInputComment is removed from the end of the list.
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
                Comment lastReply = dataSource.get(dataSource.size() - 1);
                if (lastReply == null) {
                    return;
                }
                // Only a row marked as bottom is removed, so a real last comment stays.
                if (lastReply.isBottom()) {
                    dataSource.remove(lastReply);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void requestListDatas() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        params.put("size", pageSize);
        if (flag == Comment.FLAG_DYNAMIC) {
            getDynamicComment(params);
        } else if (flag == Comment.FLAG_GAME) {
            params.put("type", 1);
            getGameComment(params);
        } else if (flag == Comment.FLAG_GAME_HOT) {
            params.put("type", 2);
            getGameComment(params);
        } else if (flag == Comment.FLAG_POST_FORWARD) {
            getPostForwardComment(params);
        } else if (flag == Comment.FLAG_POST) {
            getPostComment();
        }
    }

    private void commentListLoadFinish() {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            if (getActivity() instanceof GameDetailActivity) {
                ((GameDetailActivity) getActivity()).onRefreshFinish();
            }
        }
    }

    /**
     * Adds the object id as game_id to the caller's map; the response goes to callback.
     */
    public void getGameComment(Map<String, Object> params) {
        params.put("game_id", objectId);
        RequestHelper.exeHttpGetParams("https://api.app-server.example/api/game/comment", params, callback);
    }


    /**
     * Both this and getPostForwardComment add the object id under their own key and answer through
     * pageCallback.
     */
    public void getDynamicComment(Map<String, Object> params) {
        params.put("dynamic_id", objectId);
        RequestHelper.exeHttpGetParams("https://api.app-server.example/api/user/dynamic/comment", params, pageCallback);
    }


    public void getPostForwardComment(Map<String, Object> params) {
        params.put("posts_forward_id", objectId);
        RequestHelper.exeHttpGetParams("https://api.app-server.example/api/posts/forward/comment", params, pageCallback);
    }


    /**
     * The post comment request uses its own map and sends posts_id with the page and size.
     */
    private void getPostComment() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        params.put("size", pageSize);
        params.put("posts_id", objectId);
        RequestHelper.exeHttpGetParams("https://api.app-server.example/api/posts/comment", params, pageCallback);
    }

    @Override
    protected BaseRecyclerViewAdapter getListAdapter() {
        return adapter;
    }

    @Override
    public void onItemClicked(View view, Comment item, int position) {
        // Opening the details maps the flag to a detail flag, with hot game collapsing to game; a
        // flag matching none passes -1.
        if (view.getId() == R.id.allReplyTv || view.getId() == R.id.itemView) {
            int detailFlag = -1;
            if (flag == Comment.FLAG_DYNAMIC) {
                detailFlag = Comment.FLAG_DYNAMIC;
            } else if (flag == Comment.FLAG_GAME || flag == Comment.FLAG_GAME_HOT) {
                detailFlag = Comment.FLAG_GAME;
            } else if (flag == Comment.FLAG_POST_FORWARD) {
                detailFlag = Comment.FLAG_POST_FORWARD;
            } else if (flag == Comment.FLAG_POST) {
                detailFlag = Comment.FLAG_POST;
            }
            CommentDetailsActivity.intentTo(getActivity(), detailFlag, item);
        } else if (view.getId() == R.id.moreIv) {
            new PublishContentMorePop(getActivity(), 4, item).show(fragmentView, 0.5f);
        } else if (view.getId() == R.id.praiseLLayout) {
            doPraiseForComment(position);
        } else if (view.getId() == R.id.commentContentTv) {
            if (!UserDetailHelper.isShiMingAuth(context)) {
                return;
            }
            // The tapped text view carries its row view as its tag; that row is measured to place
            // the input box.
            View itemView = (View) view.getTag();
            showInputComment(itemView, item, position);
        } else if (view.getId() == R.id.avatarIv) {
            UserHomeActivity.intentTo(getActivity(), item.getNick_name(), item.getUser_id());
        }

    }

    /**
     * Turns off load more until dismiss() turns it back on, scrolls the host screen to the top,
     * then waits 300 ms for the layout to settle before measuring and opening the dialog.
     */
    private void showInputComment(View itemView, Comment item, int position) {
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
                // getY gives the top edge of the row on screen, even though the variable calls it
                // the bottom.
                int itemBottomY = getY(itemView);
                int floorHeight = itemView.getHeight();
                replyComment = item;
                dismissInputDialog();
                if (inputTextMsgDialog == null) {
                    inputTextMsgDialog = new ReplyCommentDialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar, replyComment, CommentListFragment.this);
                }
                inputTextMsgDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int inputY = getY(inputTextMsgDialog.getCommentLLayout());
                        // Distance to scroll so the row sits just above the input box; with the
                        // row at 1000, a row height of 100 and the input at 900, needMoveY is 1000
                        // - 800 = 200.
                        int needMoveY = itemBottomY - (inputY - floorHeight);

                        int itemAfterH = 0;
                        // Sums the heights of the rows below the tapped one that are laid out,
                        // stopping at the first row without a view.
                        for (int i = position + 1; i < dataSource.size(); i++) {
                            View view = getRecyleview().getLayoutManager().findViewByPosition(i);
                            if (view == null) {
                                break;
                            }
                            itemAfterH += view.getHeight();
                        }

                        int hasViewY = itemAfterH - (inputY - floorHeight);

                        // Not enough content below the item: append a spacer so the list can scroll far enough
                        if (needMoveY > hasViewY) {
                            Comment.Reply lastReply = new Comment.Reply();
                            lastReply.setBottom(true);
                            dataSource.add(lastReply);
                            // With 300 pixels of rows below and inputY - floorHeight at 800,
                            // hasViewY is -500, so the spacer gets height 500.
                            adapter.height = -hasViewY;
                            adapter.notifyDataSetChanged();
                        }
                        getRecyleview().smoothScrollBy(0, needMoveY);
                    }
                }, 300);
            }
        }, 300);


    }

    /**
     * Returns the y of the view's top-left corner on screen from getLocationOnScreen.
     */
    private int getY(View view) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }


    /**
     * Dismisses the dialog if showing, cancels it and drops the reference so the next reply
     * creates a new one.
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

    /**
     * Toggles the like on one comment; it does nothing when the user is not logged in.
     */
    public void doPraiseForComment(int position) {
        if (!UserDetailHelper.isLogin(getActivity())) {
            return;
        }
        Comment comment = dataSource.get(position);

        Map<String, Object> params = new HashMap<>();

        if (flag == Comment.FLAG_DYNAMIC) {
            params.put("dynamic_comment_id", comment.getDynamic_comment_id());
        } else if (flag == Comment.FLAG_GAME || flag == Comment.FLAG_GAME_HOT) {
            params.put("game_comment_id", comment.getGame_comment_id());
        } else if (flag == Comment.FLAG_POST) {
            params.put("posts_comment_id", comment.getPosts_comment_id());
        } else if (flag == Comment.FLAG_POST_FORWARD) {
            params.put("posts_forward_comment_id", comment.getPosts_forward_comment_id());
        }

        ResultCallback<Void, ResultEntity<Void>> callback = new ResultCallback<Void, ResultEntity<Void>>() {

            @Override
            public void reqBackSuccess(Void response) {
                // The local state flips only after the server confirms, and the count moves by one
                // in the same direction.
                if (comment.getIs_star() == 0) {
                    comment.setIs_star(1);
                    comment.setStar_number(comment.getStar_number() + 1);
                } else {
                    comment.setIs_star(0);
                    comment.setStar_number(comment.getStar_number() - 1);
                }
                adapter.notifyItemChanged(position);
            }

            @Override
            public void backFailure(BackError error) {
                showMsg(error.getMessage());
            }

        };

        // The request is chosen from the state before the tap: 0 sends a PUT to add the like, any
        // other value sends a DELETE to remove it.
        int is_star = comment.getIs_star();
        if (flag == Comment.FLAG_DYNAMIC) {
            if (is_star == 0) {
                RequestHelper.exePutJson("https://api.app-server.example/api/user/dynamic/comment-star", params, callback);
            } else {
                RequestHelper.exeDeleteJson("https://api.app-server.example/api/user/dynamic/comment-star-delete", params, callback);
            }
        } else if (flag == Comment.FLAG_GAME || flag == Comment.FLAG_GAME_HOT) {
            if (is_star == 0) {
                RequestHelper.exePutJson("https://api.app-server.example/api/game/comment-star", params, callback);
            } else {
                RequestHelper.exeDeleteJson("https://api.app-server.example/api/game/comment-star-delete", params, callback);
            }
        } else if (flag == Comment.FLAG_POST) {
            if (is_star == 0) {
                RequestHelper.exePutJson("https://api.app-server.example/api/posts/comment-star", params, callback);
            } else {
                RequestHelper.exeDeleteJson("https://api.app-server.example/api/posts/comment-star-delete", params, callback);
            }
        } else if (flag == Comment.FLAG_POST_FORWARD) {
            if (is_star == 0) {
                RequestHelper.exePutJson("https://api.app-server.example/api/posts/forward/comment-star", params, callback);
            } else {
                RequestHelper.exeDeleteJson("https://api.app-server.example/api/posts/forward/comment-star-delete", params, callback);
            }
        }
    }

    /**
     * Puts a newly posted comment at the top of the list.
     */
    public void insertNewComment(Comment item) {
        dataSource.add(0, item);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Each of the codes 13, 11 and 14 carries the id of a deleted comment and is delivered on the
     * main thread.
     */
    @Subscribe(code = 13, threadMode = ThreadMode.MAIN)
    public void onGameCommentDelSuccess(Long commentId) {
        removeItem(commentId);
    }

    @Subscribe(code = 11, threadMode = ThreadMode.MAIN)
    public void onDynamicCommentDelSuccess(Long commentId) {
        removeItem(commentId);
    }

    @Subscribe(code = 14, threadMode = ThreadMode.MAIN)
    public void onPostForwardCommentDelSuccess(Long commentId) {
        removeItem(commentId);
    }

    /**
     * Removes only the first comment whose id matches; the break ends the loop right after
     * removing, because going on iterating a list changed mid-loop would throw. The list is
     * refreshed even when nothing matched.
     */
    private void removeItem(Long commentId) {
        for (Comment item : dataSource) {
            if (Long.valueOf(item.getComment_id()).equals(commentId)) {
                dataSource.remove(item);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEnterFinish(Comment item, String s) {
        showCommitDialog(getString(R.string.reply_ing));
        content = s;
        Map<String, Object> params = new HashMap<>();
        params.put("content", s);
        if (flag == Comment.FLAG_POST) {
            params.put("cover_comment_id", item.getPosts_comment_id());
            RequestHelper.exePostJson("https://api.app-server.example/api/posts/comment-comment-insert", params, replyCallback);
        } else if (flag == Comment.FLAG_GAME || flag == Comment.FLAG_GAME_HOT) {
            params.put("cover_comment_id", item.getGame_comment_id());
            RequestHelper.exePostJson("https://api.app-server.example/api/game/comment-comment-insert", params, replyCallback);
        } else if (flag == Comment.FLAG_DYNAMIC) {
            params.put("cover_comment_id", item.getDynamic_comment_id());
            RequestHelper.exePostJson("https://api.app-server.example/api/user/dynamic/comment-comment-insert", params, replyCallback);
        } else if (flag == Comment.FLAG_POST_FORWARD) {
            params.put("cover_comment_id", item.getPosts_forward_comment_id());
            RequestHelper.exePostJson("https://api.app-server.example/api/posts/forward/comment-comment-insert", params, replyCallback);
        }
    }

    @Override
    public void dismiss() {
        getSmartRefreshLayout().setEnableLoadMore(true);
    }

}
