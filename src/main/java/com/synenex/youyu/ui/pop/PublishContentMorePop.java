/*
 * Shows a bottom sheet of actions for one item: a dynamic, a post, a forwarded post or a comment,
 * passed as a Parcelable together with a numeric subject type. show finds the concrete type with
 * instanceof and fills in the title. It then sets which rows are visible from ownership, the host
 * activity and an optional circle. onClick routes each row to delete, re-edit, complaint, share or
 * removal from a circle. Deletes go to a different endpoint per type but share one callback, which
 * toasts and broadcasts the deleted id on RxBus under a code chosen by the same type checks.
 */
package com.synenex.youyu.ui.pop;

import android.app.Activity;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.entity.Comment;
import com.synenex.youyu.entity.Dynamic;
import com.synenex.youyu.entity.Post;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.UserDynamic;
import com.synenex.youyu.impi.UMShareImplListener;
import com.synenex.youyu.model.richeditor.utils.popup.CommonPopupWindow;
import com.synenex.youyu.ui.page.ComplaintActivity;
import com.synenex.youyu.ui.page.post.PostDetailsActivity;
import com.synenex.youyu.ui.page.publish.PostActivity;
import com.synenex.youyu.ui.page.publish.dynamic.PublishDynamicActivity;
import com.synenex.youyu.ui.view.ToastView;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.RxBus;

import java.util.HashMap;
import java.util.Map;

public class PublishContentMorePop implements View.OnClickListener {
    private Activity context;
    private CommonPopupWindow commonPopupWindow;
    private Dynamic dynamic;
    private Post post;
    private UserDynamic.PostForward postForward;
    private Comment comment;
    /**
     * Selects the branch in onClick and in the callback: 1 forward, 2 post, 3 dynamic, 4 comment.
     * Those branches read the matching typed field directly, so this value must agree with the
     * runtime type of object.
     */
    private int subjectType;
    private Parcelable object;
    private Circle circle;
    private View anchor;

    public PublishContentMorePop(Activity context, int subjectType, Parcelable object) {
        this.context = context;
        this.subjectType = subjectType;
        this.object = object;
    }

    /**
     * Must be called before show, since show reads the circle to decide whether the circle-manager
     * rows appear.
     */
    public void setCircle(Circle circle) {
        this.circle = circle;
    }

    public void show(View anchor, float alpha) {
        this.anchor = anchor;
        View layout = LayoutInflater.from(context)
                .inflate(R.layout.pop_publish_content_more, null);
        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setView(layout)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .create();
        commonPopupWindow.showBottom(anchor, alpha);
        TextView titleTv = layout.findViewById(R.id.titleTv);
        ViewGroup myPublishLLayout = layout.findViewById(R.id.myPublishLLayout);
        ViewGroup complaintLLayout = layout.findViewById(R.id.complaintLLayout);
        ViewGroup reEditLLayout = layout.findViewById(R.id.reEditLLayout);
        ViewGroup shareLLayout = layout.findViewById(R.id.shareLLayout);
        ViewGroup delLLayout = layout.findViewById(R.id.delLLayout);
        ViewGroup removeLLayout = layout.findViewById(R.id.removeLLayout);
        // Stays false when object is none of the four types, which then hides the own-content rows
        // and keeps the complaint row.
        boolean isMine = false;
        if (object instanceof Dynamic) {
            dynamic = (Dynamic) object;
            titleTv.setText(dynamic.getDynamic_content());
            // Ownership compares the author id, boxed as Long, with the signed-in user's id
            // through equals.
            isMine = Long.valueOf(dynamic.getUser_id()).equals(UserDetailHelper.getUserId());
        } else if (object instanceof Post) {
            post = (Post) object;
            titleTv.setText(post.getPosts_title());
            isMine = Long.valueOf(post.getUser_id()).equals(UserDetailHelper.getUserId());
        } else if (object instanceof UserDynamic.PostForward) {
            postForward = (UserDynamic.PostForward) object;
            titleTv.setText(postForward.getContent());
            // Forwards and comments get no re-edit row, and onClick has no re-edit branch for
            // their subject types either.
            reEditLLayout.setVisibility(View.GONE);
            isMine = Long.valueOf(postForward.getForward_user_id()).equals(UserDetailHelper.getUserId());
        } else if (object instanceof Comment) {
            comment = (Comment) object;
            titleTv.setText(comment.getContent());
            reEditLLayout.setVisibility(View.GONE);
            isMine = Long.valueOf(comment.getUser_id()).equals(UserDetailHelper.getUserId());
        }
        // Share appears only for posts, and then only on the post detail screen or for the user's
        // own post. For example, someone else's post opened from a list gets no share row, while
        // the same post on the detail screen does.
        shareLLayout.setVisibility(object instanceof Post && (context instanceof PostDetailsActivity  || isMine) ? View.VISIBLE : View.GONE);
        shareLLayout.setOnClickListener(this);
        // Owners see their own-content rows instead of complaint; everyone else sees complaint
        // instead of those rows.
        if (isMine) {
            complaintLLayout.setVisibility(View.GONE);
        } else {
            myPublishLLayout.setVisibility(View.GONE);
        }
        layout.findViewById(R.id.cancelTv).setOnClickListener(this);
        delLLayout.setOnClickListener(this);
        reEditLLayout.setOnClickListener(this);
        removeLLayout.setOnClickListener(this);
        layout.findViewById(R.id.complaintLLayout).setOnClickListener(this);
        // A circle whose action is the manager action overrides the earlier choices: removal from
        // the circle appears, and the share and own-content rows are hidden even for the author.
        if (circle != null && Circle.ACTION_CIRCLE_MANAGER.equals(circle.getAction())) {
            removeLLayout.setVisibility(View.VISIBLE);
            shareLLayout.setVisibility(View.GONE);
            myPublishLLayout.setVisibility(View.GONE);
        } else {
            removeLLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click closes the window first, so each branch below only has to start its action.
        commonPopupWindow.dismiss();
        if (v.getId() == R.id.cancelTv) {
            // only dismiss
        } else if (v.getId() == R.id.delLLayout) {
            if (subjectType == 3) {
                delDynamic();
            } else if (subjectType == 2) {
                delPost();
            } else if (subjectType == 1) {
                delPostForward();
            } else if (subjectType == 4) {
                // A comment carries several parent ids, and the first non-zero one in this order
                // picks the endpoint; if all four are zero, nothing is sent.
                if (comment.getPosts_comment_id() != 0) {
                    delPostComment();
                } else if (comment.getDynamic_comment_id() != 0) {
                    delDynamicComment();
                } else if (comment.getGame_comment_id() != 0) {
                    delGameComment();
                } else if (comment.getPosts_forward_comment_id() != 0) {
                    delPostForwardComment();
                }
            } else {
                ToastView.show(context, context.getString(R.string.unknown_type));
            }
        } else if (v.getId() == R.id.reEditLLayout) {
            if (subjectType == 3) {
                // Statuses 2 and 3 block editing with a toast; any other status, including null,
                // opens the editor.
                if ("2".equals(dynamic.getStatus()) || "3".equals(dynamic.getStatus())) {
                    ToastView.show(context, context.getString(R.string.cant_edit));
                    return;
                }
                PublishDynamicActivity.intentTo(context, dynamic);
            } else if (subjectType == 2) {
                if ("2".equals(post.getStatus()) || "3".equals(post.getStatus())) {
                    ToastView.show(context, context.getString(R.string.cant_edit));
                    return;
                }
                // Passing the post with a null circle and community is the edit entry; PublishPop
                // uses the same call with a null post to create one.
                PostActivity.intentTo(context, post, null, null);
            } else {
                ToastView.show(context, context.getString(R.string.unknown_type));
            }
        } else if (v.getId() == R.id.complaintLLayout) {
            // Complaints require login; the object is passed on as given, with subjectType telling
            // the complaint page its kind.
            if (!UserDetailHelper.isLogin(context)) {
                return;
            }
            ComplaintActivity.intentTo(context, subjectType, object);
        } else if (v.getId() == R.id.shareLLayout) {
            if (subjectType == 2) {
                // Statuses 6 and 7 refuse sharing; only subject type 2 reaches the share popup,
                // and other types do nothing here.
                if ("6".equals(post.getStatus()) || "7".equals(post.getStatus())) {
                    ToastView.show(context, context.getString(R.string.post_cant_share));
                    return;
                }
                SharePop sharePop = new SharePop(context, 3, SharePop.getSharePost(post), new UMShareImplListener());
                // The share popup reuses the anchor stored by show and is shown with alpha 0.5.
                sharePop.show(anchor, 0.5f);
            }
        } else if (v.getId() == R.id.removeLLayout) {
            removePostFromCircle();
        }
    }

    /**
     * Sends the post id and the circle id. On success it toasts and broadcasts the post object
     * under code 25; on failure it toasts the server message.
     */
    private void removePostFromCircle() {
        Map<String,Object> map = new HashMap<>();
        map.put("posts_id", post.getPosts_id());
        map.put("circle_id", circle.getCircle_id());
        RequestHelper.exeDeleteJson("https://api.app.example/api/circle/delete-posts", map, new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void data) {
                ToastView.show(context, context.getString(R.string.remove_success));
                RxBus.get().send(25, post);
            }

            @Override
            public void backFailure(ResultCallback<Void, ResultEntity<Void>>.BackError e) {
                ToastView.show(context, e.getMessage());
            }
        });
    }

    /**
     * One callback serves every delete, so it reads subjectType and the typed fields when the
     * response arrives instead of capturing them per request. The comment branch repeats the
     * precedence used in onClick, so the event code matches the endpoint that was called. For
     * example, a comment with a non-zero post comment id went to the post comment endpoint and is
     * announced under code 12 with its comment id.
     */
    ResultCallback callback = new ResultCallback<Void, ResultEntity<Void>>() {
        @Override
        public void reqBackSuccess(Void data) {
            ToastView.show(context, context.getString(R.string.del_success));
            if (subjectType == 3) {
                // Each branch boxes the deleted id as a Long, so subscribers for codes 9 to 15
                // receive Long values.
                RxBus.get().send(10, Long.valueOf(dynamic.getDynamic_id()));
            } else if (subjectType == 2) {
                RxBus.get().send(9, Long.valueOf(post.getPosts_id()));
            } else if (subjectType == 1) {
                RxBus.get().send(15, Long.valueOf(postForward.getPosts_forward_id()));
            } else if (subjectType == 4) {
                if (comment.getPosts_comment_id() != 0) {
                    RxBus.get().send(12, Long.valueOf(comment.getComment_id()));
                } else if (comment.getDynamic_comment_id() != 0) {
                    RxBus.get().send(11, Long.valueOf(comment.getComment_id()));
                } else if (comment.getGame_comment_id() != 0) {
                    RxBus.get().send(13, Long.valueOf(comment.getComment_id()));
                } else if (comment.getPosts_forward_comment_id() != 0) {
                    RxBus.get().send(14, Long.valueOf(comment.getComment_id()));
                }
            }
        }
        @Override
        public void backFailure(ResultCallback<Void, ResultEntity<Void>>.BackError e) {
            ToastView.show(context, e.getMessage());
        }
    };

    /**
     * Each delete method builds a one-entry map keyed by the id field its endpoint expects and
     * hands it to the shared callback.
     */
    private void delPost() {
        Map<String,Object> map = new HashMap<>();
        map.put("posts_id", post.getPosts_id());
        RequestHelper.exeDeleteJson("https://api.app.example/api/posts/create/delete", map, callback);
    }

    /**
     * Comment deletes send the comment's own id, not the parent id that selected this method.
     */
    private void delPostComment() {
        Map<String,Object> map = new HashMap<>();
        map.put("comment_id", comment.getComment_id());
        RequestHelper.exeDeleteJson("https://api.app.example/api/posts/comment-delete", map, callback);
    }

    private void delDynamic() {
        Map<String,Object> map = new HashMap<>();
        map.put("dynamic_id", dynamic.getDynamic_id());
        RequestHelper.exeDeleteJson("https://api.app.example/api/user/dynamic/info-delete", map, callback);
    }

    private void delDynamicComment() {
        Map<String,Object> map = new HashMap<>();
        map.put("comment_id", comment.getComment_id());
        RequestHelper.exeDeleteJson("https://api.app.example/api/user/dynamic/comment-delete", map, callback);
    }

    private void delPostForward() {
        Map<String,Object> map = new HashMap<>();
        map.put("posts_forward_id", postForward.getPosts_forward_id());
        RequestHelper.exeDeleteJson("https://api.app.example/api/posts/forward-delete", map, callback);
    }

    private void delPostForwardComment() {
        Map<String,Object> map = new HashMap<>();
        map.put("comment_id", comment.getComment_id());
        RequestHelper.exeDeleteJson("https://api.app.example/api/posts/forward/comment-delete", map, callback);
    }

    private void delGameComment() {
        Map<String,Object> map = new HashMap<>();
        map.put("comment_id", comment.getComment_id());
        RequestHelper.exeDeleteJson("https://api.app.example/api/game/comment-delete", map, callback);
    }
}
