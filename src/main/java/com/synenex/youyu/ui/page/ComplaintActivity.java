/*
 * Lets the user report a dynamic, a post, a forwarded post or a comment. initView reads the
 * reported object and a subject type from the Intent. loadData fills a three-column grid with
 * report reasons from the server. onItemClicked keeps the tapped reason's name and unchecks every
 * other reason, and it enables submit only while a reason is checked. onClick then picks one
 * report endpoint, either by subjectType or, for comments, by which comment-kind id is nonzero,
 * and sends the object's id with the reason name. A shared callback closes the progress dialog,
 * shows the result and finishes the activity on success.
 */
package com.synenex.youyu.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.MyApplication;
import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.Comment;
import com.synenex.youyu.entity.ComplaintType;
import com.synenex.youyu.entity.Dynamic;
import com.synenex.youyu.entity.Post;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.UserDynamic;
import com.synenex.youyu.ui.adapter.ComplaintTypeGridAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.space.SpacesItemDecoration;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplaintActivity extends AbstractActivity implements BaseRecyclerViewAdapter.ItemClickListener<ComplaintType> {

    public static final int OBJ_TYPE_DYNAMIC = 1;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.submitBtn)
    TextView submitBtn;
    ComplaintTypeGridAdapter adapter;
    /**
     * Holds the reported object as received; its runtime class decides which of dynamic, post,
     * postForward or comment initView fills.
     */
    private Parcelable object;
    private List<ComplaintType> complaintTypes;
    /**
     * Holds the name of the checked reason, or null when none is checked. It is sent as
     * report_reason and controls whether submit is enabled.
     */
    private String complaintTypeString;

    /**
     * After initView at most one of these four is non-null, matching the class of object; a report
     * method that reads a null one cannot build its request.
     */
    private Dynamic dynamic;
    private Post post;
    private UserDynamic.PostForward postForward;
    /**
     * Set to -1 when the extra is absent. onClick tests it before the object's class, so the class
     * only matters when subjectType is not 3, 2 or 1.
     */
    private int subjectType;
    private Comment comment;

    /**
     * Every report method shares this callback, so each submission ends the same way: the dialog
     * is dismissed and a message shown. Success also finishes the activity, while failure leaves
     * it open so the user can submit again.
     */
    ResultCallback callback = new ResultCallback<Void, ResultEntity<Void>>() {

        @Override
        public void reqBackSuccess(Void entity) {

            dismissCommitDialog();
            showMsg("投诉成功");
            ComplaintActivity.this.finish();
        }

        @Override
        public void backFailure(BackError backError) {
            dismissCommitDialog();
            showMsg(backError.getMessage());

        }
    };


    /**
     * subjectType becomes the extra that picks the report endpoint on submit; the Parcelable's
     * runtime class picks which field is filled.
     */
    public static void intentTo(Context context, int subjectType, Parcelable subject) {
        Intent intent = new Intent(context, ComplaintActivity.class);
        intent.putExtra("object", subject);
        intent.putExtra("subjectType", subjectType);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Reads the extras under the same keys that intentTo writes.
        object = getIntent().getParcelableExtra("object");
        subjectType = getIntent().getIntExtra("subjectType", -1);
        // instanceof is false for null, so a missing extra leaves nameTv unset and all four fields
        // null.
        if (object instanceof Dynamic) {
            dynamic = (Dynamic) object;
            nameTv.setText(getString(R.string.author, dynamic.getNick_name()));
        } else if (object instanceof Post) {
            post = (Post) object;
            nameTv.setText(getString(R.string.author, post.getNick_name()));
        } else if (object instanceof UserDynamic.PostForward) {
            postForward = (UserDynamic.PostForward) object;
            nameTv.setText(getString(R.string.author, postForward.getNick_name()));
        } else if (object instanceof Comment) {
            comment = (Comment) object;
            nameTv.setText(getString(R.string.author, comment.getNick_name()));
        }

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The same 15dp spacing, converted to pixels, feeds both the item decoration and the left
        // padding; at density 3.0 that is about 45 px for each.
        int spaceCount = NiceUtil.dp2px(this, 15f);
        recyclerView.addItemDecoration(new SpacesItemDecoration(spaceCount));
        recyclerView.setPadding(spaceCount, 0, 0, 0);
        // The adapter is handed this very list, so loadData and onItemClicked change it in place
        // and then notify the adapter instead of replacing it.
        complaintTypes = new ArrayList<>();
        adapter = new ComplaintTypeGridAdapter(this, complaintTypes, null, this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void loadData() {

        // Until this request succeeds the grid is empty, so no reason can be chosen.
        RequestHelper.exeHttpGetParams("https://backend.example/api/common/report-type", null, new ResultCallback<List<ComplaintType>, ResultEntity<List<ComplaintType>>>() {
            @Override
            public void reqBackSuccess(List<ComplaintType> entity) {
                // Clearing before addAll replaces the contents rather than appending if loadData
                // runs again.
                complaintTypes.clear();
                complaintTypes.addAll(entity);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void backFailure(BackError backError) {
                // A failure only shows the message and leaves the grid as it was.
                showMsg(backError.getMessage());
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_complaint;
    }

    @Override
    public String getPageName() {
        return MyApplication.getStrings(R.string.complaint);
    }

    @OnClick({R.id.submitBtn})
    public void onClick(View view) {
        if (view.getId() == R.id.submitBtn) {
            // When this check fails, nothing is sent and no progress dialog is opened.
            if (!UserDetailHelper.isShiMingAuth(this)) {
                return;
            }
            // The dialog opens before dispatch; the shared callback closes it when the request
            // returns, and the unknown-type branch closes it directly.
            showCommitDialog();
            // 3: dynamic, 2: post, 1: post forward
            if (subjectType == 3) {
                dynamicComplaint();
            } else if (subjectType == 2) {
                postComplaint();
            } else if (subjectType == 1) {
                postForwardComplaint();
            } else if (object instanceof Comment) {
                if (comment.getPosts_comment_id() != 0) {
                    postCommentComplaint();
                } else if (comment.getDynamic_comment_id() != 0) {
                    dynamicCommentComplaint();
                } else if (comment.getGame_comment_id() != 0) {
                    gameCommentComplaint();
                } else if (comment.getPosts_forward_comment_id() != 0) {
                    postForwardCommentComplaint();
                }
            } else {
                showMsg(getString(R.string.unknown_type));
                dismissCommitDialog();
            }

        }
    }

    /**
     * Needs dynamic to have been set by initView. It posts that object's id and the reason name as
     * JSON, and the result comes back through the shared callback.
     */
    public void dynamicComplaint() {
        //动态投诉
        Map<String, Object> param = new HashMap<>();
        param.put("dynamic_id", dynamic.getDynamic_id());
        param.put("report_reason", complaintTypeString);
        RequestHelper.exePostJson("https://backend.example/api/user/dynamic/report", param, callback);

    }

    /**
     * Like dynamicComplaint, but keyed by posts_id and it needs post to be set.
     */
    public void postComplaint() {
        //帖子投诉
        Map<String, Object> param = new HashMap<>();
        param.put("posts_id", post.getPosts_id());
        param.put("report_reason", complaintTypeString);
        RequestHelper.exePostJson("https://backend.example/api/posts/report", param, callback);

    }

    /**
     * Like dynamicComplaint, but keyed by posts_forward_id and it needs postForward to be set.
     */
    public void postForwardComplaint() {
        //转发帖子投诉
        Map<String, Object> param = new HashMap<>();
        param.put("posts_forward_id", postForward.getPosts_forward_id());
        param.put("report_reason", complaintTypeString);
        RequestHelper.exePostJson("https://backend.example/api/posts/forward/report", param, callback);

    }


    /**
     * The only report sent with PUT rather than POST. As in the other comment reports, the value
     * is the comment's own comment_id; the kind-specific id only chose the branch.
     */
    public void gameCommentComplaint() {
        //游戏评论投诉
        Map<String, Object> param = new HashMap<>();
        param.put("game_comment_id", comment.getComment_id());
        param.put("report_reason", complaintTypeString);
        RequestHelper.exePutJson("https://backend.example/api/game/report", param, callback);

    }

    /**
     * Sends the comment's comment_id under posts_comment_id, the key that matches the branch that
     * called it.
     */
    public void postCommentComplaint() {
        //post评论投诉
        Map<String, Object> param = new HashMap<>();
        param.put("posts_comment_id", comment.getComment_id());
        param.put("report_reason", complaintTypeString);
        RequestHelper.exePostJson("https://backend.example/api/posts/comment-report", param, callback);

    }

    /**
     * Sends the comment's comment_id under dynamic_comment_id.
     */
    public void dynamicCommentComplaint() {
        //动态评论投诉
        Map<String, Object> param = new HashMap<>();
        param.put("dynamic_comment_id", comment.getComment_id());
        param.put("report_reason", complaintTypeString);
        RequestHelper.exePostJson("https://backend.example/api/user/dynamic/comment-report", param, callback);

    }

    /**
     * Sends the comment's comment_id under posts_forward_comment_id.
     */
    public void postForwardCommentComplaint() {
        //转发帖子评论投诉
        Map<String, Object> param = new HashMap<>();
        param.put("posts_forward_comment_id", comment.getComment_id());
        param.put("report_reason", complaintTypeString);
        RequestHelper.exePostJson("https://backend.example/api/posts/forward/comment-report", param, callback);

    }

    /**
     * Tapping the checked reason clears it, which sets the string to null and disables submit.
     * Tapping another reason checks it and unchecks the rest by id. For example, with reason 2
     * checked, tapping reason 5 checks 5, unchecks 2 and stores 5's name.
     */
    @Override
    public void onItemClicked(View view, ComplaintType data, int position) {
        data.setChecked(!data.isChecked());
        complaintTypeString = data.isChecked() ? data.getName() : null;
        for (ComplaintType complaintType : complaintTypes) {
            if (complaintType.getId() == data.getId()) {
                continue;
            }
            complaintType.setChecked(false);
        }
        // Refreshes the whole list, because any row may have been unchecked.
        adapter.notifyDataSetChanged();
        // TextUtils.isEmpty treats null as empty, so submit is enabled only while a reason with a
        // non-empty name is checked.
        submitBtn.setEnabled(!TextUtils.isEmpty(complaintTypeString));
    }
}
