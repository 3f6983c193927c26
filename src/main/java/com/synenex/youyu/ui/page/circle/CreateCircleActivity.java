/*
 * Builds the create/edit screen for a circle: a null "circle" extra means creating a new one,
 * otherwise its fields prefill the form. The form collects an avatar, a cover, a name, a
 * description, open and test switches, linked communities and tags. On submit, createCircle
 * validates the input and posts it only when both image paths are remote ("http") URLs. Otherwise
 * it resets a counter and uploads the local images through OssService. The onUploadFinish and
 * addCounts methods then store each returned key and call createCircle again once both images are
 * accounted for. The tag list merges fetched or existing tags with the tags of the linked
 * communities, and keeps the user's choices among the default tags across rebuilds.
 */
package com.synenex.youyu.ui.page.circle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.MyApplication;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.entity.Community;
import com.synenex.youyu.entity.Question;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.Tag;
import com.synenex.youyu.ui.base.ImageUtilActivity;
import com.synenex.youyu.ui.dialog.ExitCreateDialog;
import com.synenex.youyu.ui.listener.TextChangeListener;
import com.synenex.youyu.ui.page.publish.CommunityListActivity;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.Util;
import com.synenex.youyu.util.alioss.OSSWrapper;
import com.synenex.youyu.util.alioss.OssCallBack;
import com.synenex.youyu.util.alioss.OssService;
import com.synenex.youyu.util.okhttp.AppLog;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;
import com.synenex.youyu.util.utilcode.CustomInputFilter;

import gorden.rxbus2.RxBus;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CreateCircleActivity extends ImageUtilActivity implements OssCallBack{

    private static final int SELECT_CIRCLE_AVATAR = 1;
    private static final int SELECT_CIRCLE_BG = 2;
    private static final int RC_SETTING_TEST = 1;

    @BindView(R.id.avatarIv)
    ImageView avatarIv;
    @BindView(R.id.avatarTipsTv)
    TextView avatarTipsTv;
    @BindView(R.id.bgIv)
    ImageView bgIv;
    @BindView(R.id.bgImgTipsTv)
    TextView bgImgTipsTv;
    @BindView(R.id.titleEText)
    EditText titleEText;
    @BindView(R.id.titleWordLengthTv)
    TextView titleWordLengthTv;
    @BindView(R.id.introductionEText)
    EditText introductionEText;
    @BindView(R.id.introductionWordLengthTv)
    TextView introductionWordLengthTv;
    @BindView(R.id.tipsTv)
    TextView nameTipsTv;
    @BindView(R.id.typeRGroup)
    RadioGroup typeRGroup;
    @BindView(R.id.publicCircleRBtn)
    RadioButton publicCircleRBtn;
    @BindView(R.id.privateRBtn)
    RadioButton privateRBtn;
    @BindView(R.id.testRGroup)
    RadioGroup testRGroup;
    @BindView(R.id.haveTestRBtn)
    RadioButton haveTestRBtn;
    @BindView(R.id.noTestRBtn)
    RadioButton noTestRBtn;
    @BindView(R.id.createBtn)
    TextView createBtn;
    @BindView(R.id.testDescLLayout)
    LinearLayout testDescLLayout;
    @BindView(R.id.questionCountTv)
    TextView questionCountTv;
    @BindView(R.id.trueAnswerCountTv)
    TextView trueAnswerCountTv;
    @BindView(R.id.communityAvatarLayout)
    LinearLayout communityAvatarLayout;
    @BindView(R.id.communityNameTv)
    TextView communityNameTv;
    @BindView(R.id.labelsView)
    LabelsView labelsView;

    private Circle circle;
    private String avatarPath;
    private String coverPath;
    private ArrayList<Question> questions;
    private int less;
    private ArrayList<Community> checkedCommunities;
    private Set<String> defaultTags = new LinkedHashSet<>();
    private Set<String> selectedDefaultTags = new LinkedHashSet<>();


    /**
     * Puts the circle under the "circle" key that initView reads back; passing null opens the
     * screen in create mode.
     */
    public static void intentTo(Context context, Circle circle) {
        Intent intent = new Intent(context, CreateCircleActivity.class);
        intent.putExtra("circle", circle);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_create_circle;
    }

    private OssService ossService;
    private static final int needUploadFileCount = 2;
    private int alreadyUploadFileCount = 0;
    private int circleNameLength = 8;

    @Override
    public void initView() {
        // Stays null when creating; many branches below use circle == null to pick create or edit
        // wording, URLs and success handling.
        circle = getIntent().getParcelableExtra("circle");
        // Passing this as the callback routes every upload result to onUploadFinish, where the
        // request id tells the avatar apart from the cover.
        ossService = new OssService(OSSWrapper.sharedWrapper().getClient(), "youyu-resources", this, null);

        // The name limit counts the same units as the counter below: 8 for circleNameLength.
        CustomInputFilter.set2ByteInputFilter(titleEText, circleNameLength);
        titleEText.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setCreateBtnEnable();
                // In GB2312 a CJK character takes two bytes and an ASCII character takes one. The
                // integer division therefore shows "3/8" for three CJK characters (6 bytes), and
                // "1/8" for three ASCII letters (3 bytes).
                byte[] bytes = s.toString().getBytes(Charset.forName("GB2312"));
                titleWordLengthTv.setText(bytes.length / 2 + "/" + circleNameLength);
            }
        });

        introductionEText.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                introductionWordLengthTv.setText(s.length() + "/250");
            }
        });

        // Only toggles of default tags are remembered. Community tags are not tracked here, so
        // setCommunityAvatars selects all of them again whenever it rebuilds the labels.
        labelsView.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
            String tag = (String) data;
            if (defaultTags.contains(tag)) {
                if (isSelect) {
                    selectedDefaultTags.add(tag);
                } else {
                    selectedDefaultTags.remove(tag);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // The paths are assigned before titleEText.setText, so the text listener's
        // setCreateBtnEnable call already sees both images and enables the button.
        if (circle != null) {//编辑才有
            createBtn.setText(getString(R.string.save));
            avatarPath = circle.getCircle_head_img();
            coverPath = circle.getCircle_cover_img();
            GlideUtil.loadImage(this, avatarPath, avatarIv);
            GlideUtil.loadImage(this, coverPath, bgIv);
            titleEText.setText(circle.getCircle_name());
            introductionEText.setText(circle.getCircle_description());
            less = circle.getJoin_least_number();
            if (circle.isIs_join_test()) {
                haveTestRBtn.setChecked(true);
            } else {
                noTestRBtn.setChecked(true);
            }
            if (circle.isIs_open()) {
                publicCircleRBtn.setChecked(true);
            } else {
                privateRBtn.setChecked(true);
            }

            // In edit mode every existing tag of the circle is treated as a default tag and starts
            // out selected. Positions 0..n-1 match the label order just set.
            List<String> tags = circle.getTagList();
            defaultTags.addAll(tags);
            selectedDefaultTags.addAll(tags);
            labelsView.setLabels(tags);
            int[] selectLabels= new int[tags.size()];
            for (int i=0;i<tags.size();i++){
                selectLabels[i]=i;
            }
            labelsView.setSelects(selectLabels);

            Map<String, Object> params = new HashMap<>();
            params.put("circle_id", circle.getCircle_id());
            // Loads the communities already linked to the circle. An empty result leaves
            // checkedCommunities null and the avatar row untouched, and failures are ignored.
            RequestHelper.exeHttpGetParams("https://api.circles.example/api/circle/community", params, new ResultCallback<List<Community>, ResultEntity<List<Community>>>() {

                @Override
                public void reqBackSuccess(List<Community> communities) {
                    if(!Util.listIsEmpty(communities)){
                        checkedCommunities = new ArrayList<>();
                        checkedCommunities.addAll(communities);
                        setCommunityAvatars(checkedCommunities);
                    }
                }

                @Override
                public void backFailure(BackError e) {

                }
            });
            // The question list is needed so the test settings screen and the submit step have the
            // current questions to work from.
            if (circle.isIs_join_test()) {
                getTest();
            }
        }else{
            // In create mode the default tags come from the server. The LinkedHashSet drops
            // duplicates and keeps server order, and nothing is preselected.
            RequestHelper.exeHttpGetParams("https://api.circles.example/api/circle/create/tag-get", null, new ResultCallback<List<Tag>, ResultEntity<List<Tag>>>() {
                @Override
                public void reqBackSuccess(List<Tag> tags) {
                    if(Util.listIsEmpty(tags)){
                        return;
                    }
                    for (Tag tag:tags) {
                        defaultTags.add(tag.getTag());
                    }
                    List<String>labels=new ArrayList<>();
                    labels.addAll(defaultTags);
                    labelsView.setLabels(labels);
                }

                @Override
                public void backFailure(BackError e) {

                }
            });
        }
    }

    /**
     * Fetches the circle's join-test questions. On a non-empty result it stores them in questions
     * and shows the question count next to the circle's join_least_number.
     */
    private void getTest() {
        Map<String,Object>params=new HashMap<>();
        params.put("circle_id",circle.getCircle_id());
        RequestHelper.exeHttpGetParams("https://api.circles.example/api/circle/test/join-test-subject", params, new ResultCallback<List<Question>, ResultEntity<List<Question>>>() {

            @Override
            public void reqBackSuccess(List<Question> questionList) {
                if(Util.listIsEmpty(questionList)){
                    return;
                }
                questions = new ArrayList<>();
                questions.addAll(questionList);
                testDescLLayout.setVisibility(View.VISIBLE);
                questionCountTv.setText(String.valueOf(questionList.size()));
                trueAnswerCountTv.setText(String.valueOf(circle.getJoin_least_number()));
            }

            @Override
            public void backFailure(BackError e) {
                showMsg(e.getMessage());
            }
        });
    }

    @Override
    public String getPageName() {
        return MyApplication.getStrings(circle == null ? R.string.create_circle : R.string.edit_circle);
    }

    @Override
    protected void onBackBtnClicked() {
        // Both the toolbar back button and the hardware back key (see onKeyDown) show the exit
        // dialog instead of closing at once.
        new ExitCreateDialog(this).show();
    }

    @OnClick({R.id.avatarIv, R.id.bgIv, R.id.selectCommunityLLayout,
            R.id.createBtn, R.id.editTestTv, R.id.haveTestRBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatarIv:
                selectSingleImage(SELECT_CIRCLE_AVATAR, 1);
                break;
            case R.id.bgIv:
                selectSingleImage(SELECT_CIRCLE_BG, 1.78f);
                break;
            case R.id.selectCommunityLLayout:
                // The request code 3 passed here is the one onActivityResult checks for the
                // returned community selection.
                CommunityListActivity.intentTo(this, 3, checkedCommunities);
                break;
            case R.id.createBtn:
                createCircle();
                break;
            case R.id.haveTestRBtn:
            // Selecting "have test" opens the question editor straight away, just as the edit link
            // does, passing the current questions so they can be changed.
            case R.id.editTestTv:
                TestQuestionSettingActivity.intentTo(this, RC_SETTING_TEST, circle, questions);
                break;
        }
    }

    /**
     * Runs twice when uploads are needed. The first call starts uploading the local images.
     * addCounts calls it again after both are done, and the checks are repeated on the now-remote
     * paths before posting.
     */
    private void createCircle() {
        // Joins the selected labels with "|": ["a","b","c"] becomes "a|b|c", and no selection
        // gives an empty string.
        List<String>selectedTags=labelsView.getSelectLabelDatas();
        StringBuilder selectTagBuilder=new StringBuilder();
        for (int i=0;i<selectedTags.size();i++){
            selectTagBuilder.append(selectedTags.get(i));
            if(i!=selectedTags.size()-1){
                selectTagBuilder.append("|");
            }
        }
        List<Long> community_ids = new ArrayList<>();
        if(!Util.listIsEmpty(checkedCommunities)){
            for (int i = 0; i < checkedCommunities.size(); i++) {
                community_ids.add(checkedCommunities.get(i).getCommunity_id());
            }
        }
        final String circleName = titleEText.getText().toString().trim();
        // The blank-name check shows its hint and stops before the image checks, so only one
        // problem is shown per tap.
        if (TextUtils.isEmpty(circleName)) {
            nameTipsTv.setVisibility(View.VISIBLE);
            return;
        } else {
            nameTipsTv.setVisibility(View.GONE);
        }
        final String introduction = introductionEText.getText().toString().trim();
        final int isPublic = typeRGroup.getCheckedRadioButtonId() == R.id.publicCircleRBtn ? 1 : 0;
        final int isJoinTest = testRGroup.getCheckedRadioButtonId() == R.id.haveTestRBtn ? 1 : 0;
        avatarTipsTv.setVisibility(avatarPath == null ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(avatarPath)) {
            return;
        }
        bgImgTipsTv.setVisibility(coverPath == null ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(coverPath)) {
            return;
        }
        // With the test switch on, at least one question is required. The test fields are sent
        // only in that case.
        if (isJoinTest == 1 && Util.listIsEmpty(questions)) {
            showMsg(getString(R.string.please_add_test));
            return;
        }
        AppLog.e("----", "avatarPath:" + avatarPath + "\n"
                + "coverPath:" + coverPath);
        // Both images must already be remote URLs before the form is posted. Otherwise the else
        // branch uploads them first.
        if (avatarPath.startsWith("http") && coverPath.startsWith("http")) {
            showCommitDialog(getString(R.string.circle_info_submit_ing));
            Map<String, Object> params = new HashMap<>();
            // circle_id is sent only when editing; its absence together with the create URL makes
            // the server create a new circle.
            if(circle!=null){
                params.put("circle_id", circle.getCircle_id());
            }
            params.put("circle_head_img", avatarPath);
            params.put("circle_cover_img", coverPath);
            params.put("circle_name", circleName);
            params.put("circle_description", introduction);
            params.put("is_join_test", isJoinTest);
            if (isJoinTest == 1) {
                params.put("subject_list", questions);
                params.put("join_least_number", less);
            }
            params.put("is_open", isPublic);
            params.put("community_ids", community_ids);
            params.put("circle_tags",selectTagBuilder.toString());
            final int finalIsJoinTest = isJoinTest;
            final int finalIsOpen = isPublic;

            String url=circle==null?"https://api.circles.example/api/circle/create/info":"https://api.circles.example/api/circle/create/edit";
            RequestHelper.exePostJson(url, params, new ResultCallback<Circle, ResultEntity<Circle>>() {
                // The callback parameter shadows the field, so the field is reached through
                // CreateCircleActivity.this.circle. In create mode the returned circle opens the
                // chat room.
                @Override
                public void reqBackSuccess(Circle circle) {
                    dismissCommitDialog();
                    showMsg(getString(CreateCircleActivity.this.circle==null?R.string.create_circle_success:R.string.fix_circle_success));
                    if(CreateCircleActivity.this.circle==null){
                        RxBus.get().send(1);
                        CircleChatRoomActivity.intentTo(CreateCircleActivity.this, circle, -1, 0);
                    }else{
                        // After an edit, the local Circle is updated from the submitted values and
                        // posted on RxBus under code 22, so other screens can refresh without
                        // reloading. With the test off, both test counts are reset to 0.
                        CreateCircleActivity.this.circle.setCircle_head_img(avatarPath);
                        CreateCircleActivity.this.circle.setCircle_cover_img(coverPath);
                        CreateCircleActivity.this.circle.setCircle_name(circleName);
                        CreateCircleActivity.this.circle.setCircle_description(introduction);
                        CreateCircleActivity.this.circle.setIs_join_test(finalIsJoinTest==1);
                        CreateCircleActivity.this.circle.setIs_open(finalIsOpen==1);
                        CreateCircleActivity.this.circle.setCircle_tags(selectTagBuilder.toString());
                        if(CreateCircleActivity.this.circle.isIs_join_test()){
                            CreateCircleActivity.this.circle.setJoin_test_number(questions.size());
                            CreateCircleActivity.this.circle.setJoin_least_number(less);
                        }else{
                            CreateCircleActivity.this.circle.setJoin_test_number(0);
                            CreateCircleActivity.this.circle.setJoin_least_number(0);
                        }
                        RxBus.get().send(22, CreateCircleActivity.this.circle);
                    }
                    finish();
                }

                @Override
                public void backFailure(BackError e) {
                    dismissCommitDialog();
                    showMsg(e.getMessage());
                }
            });
        } else {
            showCommitDialog(getString(R.string.create_circle_ing));
            // The counter is reset before each upload round. Each of the two upload calls adds to
            // it at once for an already remote path, or through addCounts after a successful
            // upload.
            alreadyUploadFileCount = 0;
            uploadAvatar();
            uploadCover();
        }


    }

    /**
     * Opens the picker grid in single-select mode with the camera enabled, passing any preselected
     * images under "IMAGES", and returns the result under requestCode.
     */
    public void selectImage(int requestCode, ArrayList<ImageItem> selectImages) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(false);//不进行裁剪
        imagePicker.setMultiMode(false);//单选
        imagePicker.setShowCamera(true);
        Intent intent = new Intent(CreateCircleActivity.this, ImageGridActivity.class);
        intent.putExtra("IMAGES", selectImages);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Rebuilds the avatar row and the tag list from the given communities. Avatars are 32dp, and
     * every one after the first has a -9dp left margin so they overlap.
     */
    private void setCommunityAvatars(ArrayList<Community> checkedCommunities) {
        int size = NiceUtil.dp2px(this, 32);
        int outerMargin=NiceUtil.dp2px(this, -9);
        communityAvatarLayout.removeAllViews();
        communityAvatarLayout.setVisibility(View.VISIBLE);

        Set<String> communityTags=new LinkedHashSet<>();
        for (int i=0;i<checkedCommunities.size();i++){
            Community community=checkedCommunities.get(i);
            ImageView img=new ImageView(this);
            img.setTag(community);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(size,size);
            params.leftMargin=i==0?0:outerMargin;
            GlideUtil.loadCircleImage(this,community.getCommunity_head_img(),img);
            communityAvatarLayout.addView(img,params);
            communityTags.addAll(community.getTagList());
        }

        // With no communities the avatar row is hidden and the name text is shown in its place.
        if(communityAvatarLayout.getChildCount()>0){
            communityNameTv.setVisibility(View.GONE);
            communityNameTv.setVisibility(View.GONE);
        }else{
            communityAvatarLayout.setVisibility(View.GONE);
            communityNameTv.setVisibility(View.VISIBLE);
            communityNameTv.setVisibility(View.VISIBLE);
        }

        // Labels are the default tags followed by new community tags, with no duplicates. Defaults
        // [a,b,c] with selection [a] and community tags [d] give labels a,b,c,d with positions 0
        // and 3 selected.
        labelsView.removeAllViews();
        Set<String> allTags=new LinkedHashSet<>();
        allTags.addAll(defaultTags);
        allTags.addAll(communityTags);
        List<String>labels=new ArrayList<>();
        labels.addAll(allTags);
        labelsView.setLabels(labels);


        Set<String> allSelectTags=new LinkedHashSet<>();
        allSelectTags.addAll(selectedDefaultTags);
        allSelectTags.addAll(communityTags);
        List<String>selectedLabels=new ArrayList<>();
        selectedLabels.addAll(allSelectTags);
        List<Integer>selectPositions=new ArrayList<>();
        for (int i=0;i<labels.size();i++){
            if (selectedLabels.contains(labels.get(i))){
                selectPositions.add(i);
            }
        }
        labelsView.setSelects(selectPositions);

    }

    @Override
    protected void onSelectImageCallback(int requestCode, List<String>paths) {
        if (requestCode == SELECT_CIRCLE_AVATAR) {
            avatarTipsTv.setVisibility(View.GONE);
            avatarPath = paths.get(0);
            setCreateBtnEnable();
            GlideUtil.loadImage(this, avatarPath, avatarIv);
        } else if (requestCode == SELECT_CIRCLE_BG) {
            bgImgTipsTv.setVisibility(View.GONE);
            coverPath = paths.get(0);
            setCreateBtnEnable();
            GlideUtil.loadImage(this, coverPath, bgIv);
        }
    }

    private void uploadAvatar() {
        // An image kept from editing is already remote, so it counts as done without being
        // uploaded again.
        if (avatarPath.startsWith("http")) {
            alreadyUploadFileCount++;
            return;
        }
        // A random UUID gives each upload a fresh object key under runtime/circle/. The request id
        // marks which image the result belongs to.
        String filename = "runtime/circle/" + UUID.randomUUID() + ".jpg";
        ossService.asyncPutImage(filename, avatarPath, SELECT_CIRCLE_AVATAR);
    }

    private void uploadCover() {
        if (coverPath.startsWith("http")) {
            alreadyUploadFileCount++;
            return;
        }
        String filename = "runtime/circle/" + UUID.randomUUID() + ".jpg";
        ossService.asyncPutImage(filename, coverPath, SELECT_CIRCLE_BG);
    }

    /**
     * The button is enabled only when the avatar, the cover and a non-blank name are all present.
     * The description, test and tags do not affect it.
     */
    private void setCreateBtnEnable() {
        String circleName = titleEText.getText().toString().trim();
        boolean incomplete = TextUtils.isEmpty(avatarPath) || TextUtils.isEmpty(coverPath) || TextUtils.isEmpty(circleName);
        createBtn.setEnabled(!incomplete);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies the result of the test editor. less falls back to 1 when the extra is missing,
        // and the summary row becomes visible.
        if (resultCode == RESULT_OK && requestCode == RC_SETTING_TEST) {
            questions = data.getParcelableArrayListExtra("questions");
            less = data.getIntExtra("less", 1);
            testDescLLayout.setVisibility(View.VISIBLE);
            questionCountTv.setText(String.valueOf(questions.size()));
            trueAnswerCountTv.setText(String.valueOf(less));

        } else if (requestCode == 3) {
            if (data != null) {
                checkedCommunities = data.getParcelableArrayListExtra("checkedCommunities");
                setCommunityAvatars(checkedCommunities);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the activity open, so leaving happens only through the exit
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackBtnClicked();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onUploadFinish(boolean isSuccess, String objectKey, int reqId, String pathToBeSet) {
        if (!isSuccess) {
            dismissCommitDialog();
            if (reqId == SELECT_CIRCLE_AVATAR) {
                showMsg(getString(R.string.circle_avatar_error));
            } else if (reqId == SELECT_CIRCLE_BG) {
                showMsg(getString(R.string.circle_bg_error));
            } else {
                showMsg(getString(R.string.upload_error));
            }
        } else {
            if (reqId == SELECT_CIRCLE_AVATAR) {
                avatarPath = objectKey;
                addCounts();
            } else if (reqId == SELECT_CIRCLE_BG) {
                coverPath = objectKey;
                addCounts();
            }
        }
    }

    /**
     * Each finished image adds one to the counter. For example, an avatar already remote counts 1,
     * and the cover's successful upload brings it to 2, which equals needUploadFileCount and
     * starts the submit.
     */
    private void addCounts() {
        alreadyUploadFileCount++;
        if (alreadyUploadFileCount == needUploadFileCount) {
            AppLog.e("----", "所有文件上传完成");
            createCircle();
        }
    }

}
