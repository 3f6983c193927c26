/*
 * Shows another user's profile page. A caller starts it through intentTo with a nickname and a
 * numeric user ID. initView puts the nickname in the title and fetches the user's detail record,
 * then fills the header views from it. Unless the account's status is -1, it also caches the
 * user's chat identity with the RongCloud user-info manager and loads the user's dynamic-list
 * fragment. The fetched record is kept in userDetail, which onClick and attentionUser share: a
 * click before the record arrives, or on a closed account, does nothing, and the follow toggle
 * changes the record's is_follow flag only after the server accepts it.
 */
package com.synenex.youyu.ui.page.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.UserDetail;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.view.MyLabelsView;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.Util;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class UserHomeActivity extends AbstractActivity {

    @BindView(R.id.avatarIv)
    ImageView avatarIv;
    @BindView(R.id.singleChartIv)
    ImageView singleChartIv;
    @BindView(R.id.attentionLLayout)
    ViewGroup attentionLLayout;
    @BindView(R.id.attentionIv)
    ImageView attentionIv;
    @BindView(R.id.attentionedIv)
    ImageView attentionedIv;
    @BindView(R.id.eachAttentionedIv)
    ImageView eachAttentionedIv;
    @BindView(R.id.nickNameTv)
    TextView nickNameTv;
    @BindView(R.id.labelsView)
    MyLabelsView labelsView;
    @BindView(R.id.idTv)
    TextView idTv;
    @BindView(R.id.fansNumberTv)
    TextView fansNumberTv;
    @BindView(R.id.joinCircleNumberTv)
    TextView joinCircleNumberTv;
    @BindView(R.id.attentionNumberTv)
    TextView attentionNumberTv;
    private long userID;
    private UserDetail userDetail;

    /**
     * The extra keys "nickName" and "userID" must match the keys initView reads back; nickName
     * only sets the title until the fetched record fills nickNameTv.
     */
    public static void intentTo(Context context, String nickName, long userID) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        intent.putExtra("nickName", nickName);
        intent.putExtra("userID", userID);
        context.startActivity(intent);
    }

    @Override
    public String getPageName() {
        return "他人主页";
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView() {
        setShowTitle(true, false);
        titleTV.setText(getIntent().getStringExtra("nickName"));
        // Falls back to -1 when the extra is absent, and that -1 is still sent as others_user_id
        // and later passed to the fragment and list screens.
        userID = getIntent().getLongExtra("userID", -1);

        // loadData is empty, so this request is the only load this page performs, and it runs each
        // time initView runs.
        Map<String, Object> params = new HashMap<>();
        params.put("others_user_id", userID);
        RequestHelper.exeHttpGetParams("https://api.app-server.example/api/user/others_detail-info", params, new ResultCallback<UserDetail, ResultEntity<UserDetail>>() {
            @Override
            public void reqBackSuccess(UserDetail entity) {
                // A null payload leaves userDetail null, which keeps every guarded click in
                // onClick and attentionUser inert.
                if (entity == null) {
                    return;
                }
                userDetail = entity;
                nickNameTv.setText(userDetail.getNick_name());
                userDetail.setAttentionPreview(attentionIv, attentionedIv, eachAttentionedIv);
                labelsView.setLabels(userDetail.getTagList());
                labelsView.setLabelBackgroundDrawable(UserDetail.getLabelDrawables(UserHomeActivity.this));

                GlideUtil.loadCircleImage(UserHomeActivity.this, userDetail.getUser_head_img(), avatarIv);
                idTv.setText(getString(R.string.ID_, userDetail.getUser_no()));
                fansNumberTv.setText(Util.formatNumber(userDetail.getFans_count()));
                attentionNumberTv.setText(Util.formatNumber(userDetail.getFollow_number()));
                joinCircleNumberTv.setText(Util.formatNumber(userDetail.getCircle_number()));

                // status -1: the account has been closed
                if (userDetail.getStatus() == -1) {
                    // Hiding the follow and chat entries removes the only ways to act on a closed
                    // account; the other tiles stay visible, but onClick ignores them because of
                    // the status check.
                    attentionLLayout.setVisibility(View.GONE);
                    singleChartIv.setVisibility(View.GONE);
                    showMsg(getString(R.string.user_closed));
                }else {
                    // The avatar URI stays null when there is no head image, rather than parsing
                    // an empty string into an empty Uri.
                    Uri uri = null;
                    if(!TextUtils.isEmpty(userDetail.getUser_head_img())) {
                        uri = Uri.parse(userDetail.getUser_head_img());
                    }
                    String nickName = userDetail.getNick_name();
                    // The chat display name falls back to user_no when nick_name is empty; user_no
                    // is also the chat user ID, while the numeric user_id is carried in the extra
                    // field.
                    if (TextUtils.isEmpty(nickName)) {
                        nickName = userDetail.getUser_no();
                    }
                    UserInfo userInfo = new UserInfo(userDetail.getUser_no(), nickName, uri);
                    userInfo.setExtra(String.valueOf(userDetail.getUser_id()));
                    // Refreshing this cache lets the private chat opened from singleChartIv show
                    // this name and avatar for the user_no it is keyed by.
                    RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);

                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    // The fragment gets userID from the intent, not userDetail.getUser_id().
                    transaction.replace(R.id.fragmentLayout, UserDynamicListFragment.getInstance(UserDynamicListFragment.CATEGORY_USER_DYNAMIC, userID));
                    // The response may arrive after the activity has saved its state, when a plain
                    // commit would throw IllegalStateException; this variant commits anyway and
                    // accepts that the change may be lost on restore.
                    transaction.commitAllowingStateLoss();
                }
            }

            @Override
            public void backFailure(BackError e) {
                showMsg(e.getMessage());
            }
        });
    }

    @OnClick({R.id.backIv, R.id.avatarIv, R.id.fansNumberLLayout, R.id.myAttentionLLayout, R.id.myCollectLLayout
            , R.id.myDiscussLLayout, R.id.myGoodLLayout, R.id.attentionLLayout, R.id.joinCircleLLayout
            , R.id.singleChartIv
    })
    public void onClick(View v) {
        // Every case except backIv first checks that userDetail is loaded and the status is not
        // -1; the list screens all receive the intent's userID.
        switch (v.getId()) {
            case R.id.fansNumberLLayout:
                if(userDetail == null || userDetail.getStatus() == -1) {
                    return;
                }
                FansListActivity.intentTo(this, this.userID);
                break;
            case R.id.myAttentionLLayout:
                if(userDetail == null || userDetail.getStatus() == -1) {
                    return;
                }
                AttentionListActivity.intentTo(this, this.userID);

                break;
            case R.id.myCollectLLayout:
                if(userDetail == null || userDetail.getStatus() == -1) {
                    return;
                }
                CollectListActivity.intentTo(this, this.userID);
                break;
            case R.id.myDiscussLLayout:
                if(userDetail == null || userDetail.getStatus() == -1) {
                    return;
                }
                MyCommentListActivity.intentTo(this, this.userID);
                break;
            case R.id.myGoodLLayout:
                if(userDetail == null || userDetail.getStatus() == -1) {
                    return;
                }
                MyPraiseListActivity.intentTo(this, this.userID);
                break;
            case R.id.joinCircleLLayout:
                if(userDetail == null || userDetail.getStatus() == -1) {
                    return;
                }
                JoinedCircleListActivity.intentTo(this, this.userID);
                break;
            case R.id.attentionLLayout:
                if(userDetail == null || userDetail.getStatus() == -1) {
                    return;
                }
                attentionUser();
                break;
            case R.id.backIv:
                finish();
                break;
            case R.id.singleChartIv:
                if(userDetail == null || userDetail.getStatus() == -1) {
                    return;
                }
                // Opening a chat also needs isShiMingAuth to pass; when it returns false this just
                // returns without opening anything.
                if(!UserDetailHelper.isShiMingAuth(this)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("nickName", userDetail.getDisplayName());
                // The conversation is keyed by user_no, the same ID used for the UserInfo cached
                // in initView, and getDisplayName travels in the bundle as nickName.
                RouteUtils.routeToConversationActivity(this, Conversation.ConversationType.PRIVATE, userDetail.getUser_no(), false, bundle);
                break;
        }
    }

    /**
     * Follows or unfollows depending on is_follow: 0 sends a PUT to join, and any other value
     * sends a DELETE to quit, both with user_id. Only on success is the flag flipped, with 0
     * becoming 1 and anything else becoming 0 (for example 2 becomes 0), and the three follow
     * icons redrawn. A failure only shows the message, leaving the flag and icons as they were.
     */
    private void attentionUser() {
        if(userDetail == null) {
            return;
        }
        // When isLogin returns false this just returns and sends no request.
        if(!UserDetailHelper.isLogin(this)) {
            return;
        }
        ResultCallback<Void, ResultEntity<Void>> resultCallback = new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void entity) {
                userDetail.setIs_follow(userDetail.getIs_follow() == 0 ? 1 : 0);
                userDetail.setAttentionPreview(attentionIv, attentionedIv, eachAttentionedIv);
            }

            @Override
            public void backFailure(BackError e) {
                showMsg(e.getMessage());
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userDetail.getUser_id());
        if(userDetail.getIs_follow() == 0) {
            RequestHelper.exePutJson("https://api.app-server.example/api/user/join", params, resultCallback);
        }else {
            RequestHelper.exeDeleteJson("https://api.app-server.example/api/user/quit", params, resultCallback);
        }
    }

    /**
     * The layout must contain every ID that UserHomeActivity_ViewBinding looks up, or binding
     * throws.
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_user_home;
    }
}
