/*
 * Shows a circle's introduction, member count and a row of member avatars, plus numbered badges
 * over up to nine ranked member images, and opens the full member list or a nickname popup on
 * click. initView takes the circle from the intent and shows its description. loadData requests
 * page 1 with size 20 of the circle's members, and on success stores the list in users, draws at
 * most six avatars and places the badges. dp20 is set by setMemberOrder and read by
 * setOrderNumberTvLayoutParams, so badges are positioned only through setMemberOrder. Clicks on
 * the nine ranked images look up users by index, so they depend on that list.
 */
package com.synenex.youyu.ui.page.circle;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.entity.PageListEntity;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.User;
import com.synenex.youyu.ui.base.AbstractActivity;
import com.synenex.youyu.ui.pop.InfoPop;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈子详情
 */
public class CircleDetailsActivity extends AbstractActivity implements View.OnClickListener {

    @BindView(R.id.introductionTv)
    TextView introductionTv;                            //介绍

    @BindView(R.id.totalMemberTv)
    TextView totalMemberTv;

    @BindView(R.id.memberFamilyRLayout)
    RelativeLayout memberFamilyRLayout;                 //成员排行顺序

    @BindView(R.id.firstMemberIv)
    ImageView firstMemberIv;

    @BindView(R.id.secondMemberIv)
    ImageView secondMemberIv;

    @BindView(R.id.thirdMemberIv)
    ImageView thirdMemberIv;

    @BindView(R.id.fourthMemberIv)
    ImageView fourthMemberIv;

    @BindView(R.id.fifthMemberIv)
    ImageView fifthMemberIv;

    @BindView(R.id.sixthMemberIv)
    ImageView sixthMemberIv;

    @BindView(R.id.seventhMemberIv)
    ImageView seventhMemberIv;

    @BindView(R.id.eighthMemberIv)
    ImageView eighthMemberIv;

    @BindView(R.id.ninthMemberIv)
    ImageView ninthMemberIv;

    @BindView(R.id.memberAvatarsLLayout)
    LinearLayout memberAvatarsLLayout;                  //圈子成员（头像列表）


    private Circle circle;
    /**
     * Members from the successful request, in server order; null until then. Ranked images one to
     * nine map to indexes 0 to 8.
     */
    private List<User> users;

    /**
     * Badge size in pixels, assigned in setMemberOrder before any badge is placed.
     */
    private int dp20;

    public static void intentTo(Context context, Circle circle) {
        Intent intent = new Intent(context, CircleDetailsActivity.class);
        intent.putExtra("circle", circle);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_circle_details;
    }

    @Override
    public void initView() {
        circle = getIntent().getParcelableExtra("circle");

        introductionTv.setText(circle.getCircle_description());
    }

    @Override
    public void loadData() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("circle_id", circle.getCircle_id());
        paramsMap.put("page", 1);
        paramsMap.put("size", 20);
        // Failure is ignored, leaving the count, avatars and badges empty and users null.
        RequestHelper.exeHttpGetParams("https://api.example/api/circle/user-list", paramsMap,
                new ResultCallback<PageListEntity<User>, ResultEntity<PageListEntity<User>>>() {

            @Override
            public void reqBackSuccess(PageListEntity<User> userPageListEntity) {
                users = userPageListEntity.getList();
                // The total comes from the page's own total field, so it can exceed the number of
                // users returned in this page.
                totalMemberTv.setText(getString(R.string.circle_member_count,
                        userPageListEntity.getTotal()));

                //头像
                if(users.size() > 6) {
                    //取前6个
                    setMemberAvatars(users.subList(0, 6));
                } else {
                    // Lists of six or fewer are drawn whole, while subList above shows the first
                    // six; with 20 users returned, six avatars are drawn but setMemberOrder still
                    // places nine badges.
                    setMemberAvatars(users);
                }
                //排行数字
                setMemberOrder(users);
            }

            @Override
            public void backFailure(BackError backError) { }
        });
    }

    private void setMemberOrder(List<User> users) {
        dp20 = NiceUtil.dp2px(this, 20);
        // orderNumber runs one ahead of i, so the first user gets badge 1, and reaching 10 breaks
        // before a view is created, capping badges at nine; 4 users give badges 1 to 4, 12 users
        // stop after 9.
        int orderNumber = 0;
        for(int i=0; i<users.size(); i++) {
            orderNumber++;
            if(orderNumber == 10) {
                break;
            }

            // Each badge is a fresh 20dp round TextView with its own LayoutParams, added to
            // memberFamilyRLayout.
            TextView textView =  new TextView(this);
            textView.setText(String.valueOf(orderNumber));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(CircleDetailsActivity.this,
                    R.color.first_level_colorF2F2F2));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setBackgroundResource(R.drawable.shape_circle_d3016f);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dp20, dp20);

            // Badge n is positioned over the n-th ranked image, and that image is made visible in
            // the same call.
            if(orderNumber == 1) {
                setOrderNumberTvLayoutParams(firstMemberIv, textView, params);
            } else if(orderNumber == 2) {
                setOrderNumberTvLayoutParams(secondMemberIv, textView, params);
            } else if(orderNumber == 3) {
                setOrderNumberTvLayoutParams(thirdMemberIv, textView, params);
            } else if(orderNumber == 4) {
                setOrderNumberTvLayoutParams(fourthMemberIv, textView, params);
            } else if(orderNumber == 5) {
                setOrderNumberTvLayoutParams(fifthMemberIv, textView, params);
            } else if(orderNumber == 6) {
                setOrderNumberTvLayoutParams(sixthMemberIv, textView, params);
            } else if(orderNumber == 7) {
                setOrderNumberTvLayoutParams(seventhMemberIv, textView, params);
            } else if(orderNumber == 8) {
                setOrderNumberTvLayoutParams(eighthMemberIv, textView, params);
            } else if(orderNumber == 9) {
                setOrderNumberTvLayoutParams(ninthMemberIv, textView, params);
            }

            memberFamilyRLayout.addView(textView);
        }
    }

    private void setOrderNumberTvLayoutParams(ImageView imageView, TextView textView,
            RelativeLayout.LayoutParams layoutParams) {
        imageView.setVisibility(View.VISIBLE);

        // getTop and getLeft give the image's pixel position within its parent at the moment of
        // the call.
        int top = imageView.getTop();
        int left = imageView.getLeft();

        //数字居中于头像上方
        left += (imageView.getWidth() / 2) - (dp20 / 2);
        // Example: with dp20 = 40px, an image at left 100, top 200 and width 60 gives leftMargin
        // 100 + 30 - 20 = 110 and topMargin 200 - 40 = 160, centring the badge over the image with
        // its bottom on the image's top edge.
        top = top - dp20;

        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;

        textView.setLayoutParams(layoutParams);
    }

    private void setMemberAvatars(List<User> users) {
        // Each avatar is a 34dp square; every one after the first gets a -7dp left margin, so
        // neighbours overlap by 7dp.
        int dp34 = NiceUtil.dp2px(this, 34);
        int dpMinus7 = NiceUtil.dp2px(this, -7);

        for(int i=0; i<users.size(); i++) {
            User user = users.get(i);

            ImageView imageView = new ImageView(CircleDetailsActivity.this);
            // The User tag and this activity as listener let the fallback branch of onClick
            // identify which avatar was tapped.
            imageView.setTag(user);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp34, dp34);
            layoutParams.leftMargin = i == 0? 0 : dpMinus7;
            imageView.setOnClickListener(CircleDetailsActivity.this);
            GlideUtil.loadCircleImage(CircleDetailsActivity.this,
                    user.getUser_head_img(),
                    imageView);

            memberAvatarsLLayout.addView(imageView, layoutParams);
        }
    }

    @Override
    public String getPageName() {
        return getString(R.string.circle_details);
    }

    @OnClick({
            R.id.viewAllTv,                                     //查看所有
            R.id.firstMemberIv, R.id.secondMemberIv,
            R.id.thirdMemberIv, R.id.fourthMemberIv,
            R.id.fifthMemberIv, R.id.sixthMemberIv,
            R.id.seventhMemberIv, R.id.eighthMemberIv,
            R.id.ninthMemberIv
    })
    @Override
    public void onClick(View v) {
        int resId = v.getId();

        // viewAllTv opens the full member list for the circle; each ranked image shows the
        // nickname of the user at the matching index, first at 0 through ninth at 8.
        if (v.getId() == R.id.viewAllTv) {
            //查看所有（成员）
            CircleMemberListActivity.intentTo(CircleDetailsActivity.this, circle);

        } else if (resId == R.id.firstMemberIv) {
            showInfoPop(v, users.get(0).getNick_name());
            
        } else if (resId == R.id.secondMemberIv) {
            showInfoPop(v, users.get(1).getNick_name());

        } else if (resId == R.id.thirdMemberIv) {
            showInfoPop(v, users.get(2).getNick_name());

        } else if (resId == R.id.fourthMemberIv) {
            showInfoPop(v, users.get(3).getNick_name());

        } else if (resId == R.id.fifthMemberIv) {
            showInfoPop(v, users.get(4).getNick_name());

        } else if (resId == R.id.sixthMemberIv) {
            showInfoPop(v, users.get(5).getNick_name());

        } else if (resId == R.id.seventhMemberIv) {
            showInfoPop(v, users.get(6).getNick_name());

        } else if (resId == R.id.eighthMemberIv) {
            showInfoPop(v, users.get(7).getNick_name());

        } else if (resId == R.id.ninthMemberIv) {
            showInfoPop(v, users.get(8).getNick_name());

        } else {
            //成员头像
            Object tag = v.getTag();
            // Created avatars have no id, so they fall through to this branch and are told apart
            // only by their User tag.
            if(tag instanceof User) {
                Log.e("---------", "userID:" + ((User) tag).getUser_id());
            }
        }
    }

    private void showInfoPop(View v, String nickName) {
        InfoPop infoPop = new InfoPop(CircleDetailsActivity.this);
        infoPop.show(v, nickName, 1f);
    }
}
