/*
 * Lets the user write or edit a post with a title, cover image, rich-text body and optional
 * community and circle targets, then publishes it. intentTo passes the post, circle and community
 * extras, initView reads them, and loadData fills the editor and avatar rows from them and from
 * the links the server already holds. Publishing takes two passes. onImageBtnClicked checks the
 * input and starts OSS uploads for each local image; onUploadFinish swaps each local path for its
 * cloud URL and, once uploadFinishCount reaches uploadTotalCount, calls onImageBtnClicked again,
 * which now finds only http URLs and posts the form. An RxBus event closes the page after a
 * successful publish.
 */
package com.synenex.youyu.ui.page.publish;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.xiao.nicevideoplayer.NiceUtil;
import com.yalantis.ucrop.UCropActivity;
import com.synenex.youyu.MyApplication;
import com.synenex.youyu.R;
import com.synenex.youyu.database.LimitNumberHelper;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.entity.Community;
import com.synenex.youyu.entity.LimitNumber;
import com.synenex.youyu.entity.Post;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.model.richeditor.utils.KeyBoardUtils;
import com.synenex.youyu.model.richeditor.utils.RichUtils;
import com.synenex.youyu.model.richeditor.utils.popup.CommonPopupWindow;
import com.synenex.youyu.model.richeditor.view.RichEditor;
import com.synenex.youyu.ui.base.ImageUtilActivity;
import com.synenex.youyu.ui.listener.TextChangeListener;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.Util;
import com.synenex.youyu.util.alioss.OSSWrapper;
import com.synenex.youyu.util.alioss.OssCallBack;
import com.synenex.youyu.util.alioss.OssService;
import com.synenex.youyu.util.okhttp.AppLog;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;
import com.synenex.youyu.util.utilcode.util.KeyboardUtils;

import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Description: 富文本编辑页面，用于编写动态
 */
public class PostActivity extends ImageUtilActivity implements OssCallBack {

    private static final String TAG = "PostActivity";
    /**
     * Used three ways: as the cover pick request code, as the OSS upload type for the cover, and
     * as the request code for the circle picker. Cover picks come back through
     * onSelectImageCallback, while onActivityResult reads this code as the circle picker's result.
     */
    private static final int SELECT_OR_UPLOAD_POST_COVER = 1;
    /**
     * Used three ways: as the body-image pick request code, as the OSS upload type for body
     * images, and as the request code for the community picker. The picker result is read in
     * onActivityResult under this code.
     */
    private static final int SELECT_OR_UPLOAD_IMAGES = 2;
    private static final int REQUEST_STORAGE = 3;
    @BindView(R.id.titleEText)
    EditText titleEText;
    @BindView(R.id.notNullTipTv)
    TextView notNullTipTv;
    @BindView(R.id.richEditor)
    RichEditor richEditor;
    @BindView(R.id.buttonBoldIv)
    ImageView buttonBoldIv;
    @BindView(R.id.buttonImageIv)
    ImageView buttonImageIv;
    @BindView(R.id.rootLLayout)
    View rootLLayout;
    @BindView(R.id.postContentLength)
    TextView postContentLength;
    @BindView(R.id.titleWordLengthTv)
    TextView titleWordLengthTv;
    @BindView(R.id.coverIv)
    ImageView coverIv;
    @BindView(R.id.selectCommunityLLayout)
    LinearLayout selectCommunityLLayout;
    @BindView(R.id.communityAvatarLayout)
    LinearLayout communityAvatarLayout;
    @BindView(R.id.communityNameTv)
    TextView communityNameTv;
    @BindView(R.id.selectCommunityTv)
    TextView selectCommunityTv;
    @BindView(R.id.selectCircleLLayout)
    LinearLayout selectCircleLLayout;
    @BindView(R.id.circleAvatarLayout)
    LinearLayout circleAvatarLayout;
    @BindView(R.id.groupNameTv)
    TextView groupNameTv;
    @BindView(R.id.selectCircleTv)
    TextView selectCircleTv;
    @BindView(R.id.naviLLayout)
    LinearLayout naviLLayout;
    /**
     * Null when creating a post. When set, it selects the edit endpoint, adds posts_id to the
     * request and loads the existing cover, title, body and links.
     */
    private Post post;
    private Circle circle;
    private Community community;
    /**
     * Src of the image last tapped in the editor. The popup's edit and delete actions and the crop
     * result act on it, then reset it to empty.
     */
    private String currentUrl = "";
    private CommonPopupWindow popupWindow;
    /**
     * Holds the local path of the chosen cover, or an http URL once uploaded or when editing. The
     * http prefix is what makes uploadPostCover skip the upload.
     */
    private String postCover;
    /**
     * The pickers replace these target lists wholesale, and submission joins their ids into
     * comma-separated strings.
     */
    private ArrayList<Community> checkedCommunities = new ArrayList<>();
    private ArrayList<Circle> checkedCircles = new ArrayList<>();
    /**
     * uploadTotalCount is the cover plus each distinct body image. uploadFinishCount counts images
     * that are already remote or have finished uploading, and the post is submitted only when the
     * two are equal.
     */
    private int uploadTotalCount = 0, uploadFinishCount = 0;
    private OssService ossService;

    /**
     * Any argument may be null: a null post means a new post, and a non-null circle or community
     * is preselected as a target. The extra keys must match those read in initView.
     */
    public static void intentTo(Context from, Post editPost, Circle circle, Community community) {
        Intent intent = new Intent(from, PostActivity.class);
        intent.putExtra("post", editPost);
        intent.putExtra("circle", circle);
        intent.putExtra("community", community);
        from.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_post;
    }

    @Override
    public void initView() {
        post = getIntent().getParcelableExtra("post");
        circle = getIntent().getParcelableExtra("circle");
        community = getIntent().getParcelableExtra("community");
        // 设置标题栏发布按钮样式
        setImageButton(R.drawable.selector_btn_publish, NiceUtil.dp2px(this, 51), NiceUtil.dp2px(this, 24), false);
        // 初始化 oss 服务
        ossService = new OssService(OSSWrapper.sharedWrapper().getClient(), "youyu-resources", this, null);
        // 标题栏内容长度监听
        titleEText.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many of the 30 characters remain; for example, a 12-character title
                // shows 18. The limit itself is enforced only at submission.
                titleWordLengthTv.setText(String.valueOf(30 - s.length()));
            }
        });
        initPop();
        initEditor();
        // 监听键盘弹起，调整富文本编辑器菜单位置
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // Pads the bottom toolbar by the keyboard height so the formatting buttons stay
                // above the keyboard. A height of 0 means the keyboard has closed, so the padding
                // is removed.
                if (height > 0) {
                    naviLLayout.setPadding(0, 0, 0, height);
                } else {
                    naviLLayout.setPadding(0, 0, 0, 0);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // The limits are fetched each time the page loads, in both create and edit mode.
        getLimitNumber();
        if (post != null) {
            getRelationObject(); // 加载已关联的发布对象
            // Assigning postCover here lets an edited post pass the cover check without a new
            // pick, and its http URL skips re-uploading.
            GlideUtil.loadImage(this, postCover = post.getPosts_cover_img(), coverIv);
            titleEText.setText(post.getPosts_title());
            richEditor.setHtml(post.getPosts_content());
        }
        // Preselected targets are appended to the lists. In edit mode, the fetched links are also
        // appended when their responses arrive.
        if (circle != null) {
            checkedCircles.add(circle);
            setCircleAvatars(checkedCircles);
        }
        if (community != null) {
            checkedCommunities.add(community);
            setCommunityAvatars(checkedCommunities);
        }
    }

    @Override
    public String getPageName() {
        return MyApplication.getStrings(R.string.post_page);
    }

    /**
     * 获取关联对象信息，返回结果会分别保存到 checkedCommunities、checkedCircles 中
     */
    private void getRelationObject() {
        // Both requests share this parameter map. Each success appends the results to its list and
        // redraws the avatar row, while empty results and failures leave the row unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("posts_id", post.getPosts_id());

        RequestHelper.exeHttpGetParams("https://api.forum-app.example/api/posts/community", params, new ResultCallback<List<Community>, ResultEntity<List<Community>>>() {
            @Override
            public void reqBackSuccess(List<Community> communityList) {
                if (Util.listIsEmpty(communityList)) return;
                // Keeps at most 10 entries; for example, a response with 14 communities keeps the
                // first 10. subList is a view over the response list.
                if (communityList.size() > 10) communityList = communityList.subList(0, 10);
                checkedCommunities.addAll(communityList);
                setCommunityAvatars(checkedCommunities);
            }

            @Override
            public void backFailure(BackError error) {

            }
        });

        RequestHelper.exeHttpGetParams("https://api.forum-app.example/api/posts/circle", params, new ResultCallback<List<Circle>, ResultEntity<List<Circle>>>() {
            @Override
            public void reqBackSuccess(List<Circle> circleList) {
                if (Util.listIsEmpty(circleList)) return;
                // Same 10-entry cap as for communities.
                if (circleList.size() > 10) circleList = circleList.subList(0, 10);
                checkedCircles.addAll(circleList);
                setCircleAvatars(checkedCircles);
            }

            @Override
            public void backFailure(BackError error) {

            }
        });
    }

    /**
     * 获取后台设定的限制次数
     */
    private void getLimitNumber() {
        RequestHelper.exeHttpGetParams("https://api.forum-app.example/api/common/limit-number", null, new ResultCallback<List<LimitNumber>, ResultEntity<List<LimitNumber>>>() {
            @Override
            public void reqBackSuccess(List<LimitNumber> limitNumbers) {
                // Deletes before inserting so the local table holds only the latest server set
                // instead of adding to earlier rows.
                LimitNumberHelper.deleteAll(); // 清空本地的限制次数
                LimitNumberHelper.insertList(limitNumbers); // 保存新的限制次数
            }

            @Override
            public void backFailure(BackError error) {
                AppLog.e("获取限制次数错误：" + error.getMessage());
            }
        });
    }

    /**
     * Sets the editor's font size, colors, padding and placeholder, then wires four listeners:
     * content length and publish-button state, title emptiness, bold-icon state at the caret, and
     * the image popup on image taps.
     */
    private void initEditor() {
        richEditor.stopNestedScroll();
        richEditor.setEditorFontSize(14);//编辑框内文字大小
        richEditor.setEditorFontColor(getResources().getColor(R.color.first_level_colorF2F2F2));//编辑框文字颜色
        richEditor.setEditorBackgroundColor(getResources().getColor(R.color.global_deep_bg_color33314E));//编辑框背景色
        richEditor.setPadding(16, 10, 16, 16);
        richEditor.setPlaceholder(MyApplication.getStrings(R.string.post_content_hint));
        //编辑框内容改变事件
        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String html) {
                // Only visible text is counted, with tags stripped, so images and markup do not
                // count toward the 3000 limit shown here and checked on submit.
                String content = RichUtils.returnOnlyText(html);
                postContentLength.setText(content.length() + "/3000");
                // The publish button needs a non-blank trimmed title and body html that renders to
                // non-empty text. Html that is non-empty but renders to nothing keeps the button
                // disabled.
                if (TextUtils.isEmpty(titleEText.getText().toString().trim())) {
                    imageBtn.setEnabled(false);
                    return;
                }
                if (TextUtils.isEmpty(html)) {
                    imageBtn.setEnabled(false);
                } else {
                    imageBtn.setEnabled(!TextUtils.isEmpty(Html.fromHtml(html)));
                }
            }
        });
        titleEText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                notNullTipTv.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies the same body rule as the editor listener, then requires a non-empty
                // title. This check uses the untrimmed title text.
                String html = richEditor.getHtml();
                if (TextUtils.isEmpty(html)) {
                    imageBtn.setEnabled(false);
                    return;
                }
                if (TextUtils.isEmpty(Html.fromHtml(html))) {
                    imageBtn.setEnabled(false);
                    return;
                }
                imageBtn.setEnabled(true);
                if (TextUtils.isEmpty(s.toString())) {
                    imageBtn.setEnabled(false);
                } else {
                    imageBtn.setEnabled(true);
                }
            }
        });
        richEditor.setOnDecorationChangeListener(new RichEditor.OnDecorationStateListener() {
            @Override
            public void onStateChangeListener(String text, List<RichEditor.Type> types) {
                // Converts the active formatting types to their names, so the highlighted bold
                // icon shows whenever BOLD is among them.
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 0; i < types.size(); i++) {
                    strings.add(types.get(i).name());
                }
                if (strings.contains("BOLD")) {
                    buttonBoldIv.setImageResource(R.mipmap.bold_);
                } else {
                    buttonBoldIv.setImageResource(R.mipmap.bold);
                }
            }
        });

        richEditor.setImageClickListener((new RichEditor.ImageClickListener() {
            @Override
            public void onImageClick(String url) {
                // Stores the tapped image's src so the popup actions know which image to edit or
                // delete.
                currentUrl = url;
                popupWindow.showBottom(rootLLayout, 0.5f);
            }
        }));
    }

    // 图片操作弹窗：编辑、删除、取消
    private void initPop() {
        // The popup is built once and reused for every image tap.
        View inflate = LayoutInflater.from(this).inflate(R.layout.newapp_pop_picture, null);
        inflate.findViewById(R.id.linear_cancle).setOnClickListener(v -> popupWindow.dismiss());
        inflate.findViewById(R.id.linear_editor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cropping starts only if both read and write storage are granted. Otherwise the
                // permission prompt is shown and the popup stays open.
                if (ActivityCompat.checkSelfPermission(PostActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(PostActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(PostActivity.this, UCropActivity.class);
                    intent.putExtra("filePath", currentUrl);
                    String str = getFilesDir().getAbsolutePath().toString();
                    // A timestamped file name gives each crop output a distinct name. Request code
                    // 11 is matched in onActivityResult.
                    String s = "SampleCropImage" + System.currentTimeMillis() + ".jpg";
                    intent.putExtra("outPath", str + s);
                    startActivityForResult(intent, 11);
                    popupWindow.dismiss();
                } else {
                    requestStoragePermissions();
                }
            }
        });
        inflate.findViewById(R.id.linear_delete_pic).setOnClickListener(v -> {
            // Removal matches this exact tag text, including the width attribute and trailing br.
            // An image whose markup differs from this text is left in place.
            String deleteFlag = "<img src=\"" + currentUrl + "\" width=\"100%\"><br>";
            String html = richEditor.getHtml();
            html = html.replace(deleteFlag, "");
            currentUrl = "";
            richEditor.setHtml(html);
            // If nothing meaningful remains after the removal, the html is cleared completely so
            // the editor shows as empty.
            if (RichUtils.isEmpty(richEditor.getHtml())) {
                richEditor.setHtml("");
            }
            popupWindow.dismiss();
        });

        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(inflate)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.pop_animation)
                .create();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Turns input back on however the popup was closed.
                richEditor.setInputEnabled(true);
            }
        });
    }

    @OnClick({R.id.coverIv, R.id.selectCommunityLLayout, R.id.selectCircleLLayout, R.id.buttonImageIv, R.id.buttonBoldIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.coverIv:
                selectSingleImage(SELECT_OR_UPLOAD_POST_COVER, 1.75f);
                break;
            case R.id.selectCommunityLLayout:
                // The current selections are handed to the picker. Its result returns in
                // onActivityResult under the same request code, and the two picker codes are
                // crossed with the image constants.
                CommunityListActivity.intentTo(this, SELECT_OR_UPLOAD_IMAGES, checkedCommunities);
                break;
            case R.id.selectCircleLLayout:
                CircleListActivity.intentTo(this, SELECT_OR_UPLOAD_POST_COVER, checkedCircles);
                break;
            case R.id.buttonImageIv:
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    selectMultiImage(SELECT_OR_UPLOAD_IMAGES, false);
                    // Closes the keyboard on the title field before the image picker appears.
                    KeyBoardUtils.closeKeybord(titleEText, this);
                } else {
                    requestStoragePermissions();
                }
                break;

            case R.id.buttonBoldIv:
                // Focuses the editor and opens the keyboard before setBold, so the bold toggle
                // applies at the editor's caret.
                againEdit();
                richEditor.setBold();
                break;
        }
    }

    // 没有存储权限时向用户申请，允许后再点一次即可
    private void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    private void againEdit() {
        richEditor.focusEditor();
        KeyBoardUtils.openKeybord(richEditor, this);
    }

    @Override
    protected void onSelectImageCallback(int requestCode, List<String> uriList) {
        if (requestCode == SELECT_OR_UPLOAD_POST_COVER) {
            // Only the first URI becomes the cover. It stays a local path until submission uploads
            // it.
            GlideUtil.loadImage(this, postCover = uriList.get(0), coverIv);
        } else if (requestCode == SELECT_OR_UPLOAD_IMAGES) {
            for (int i = 0; i < uriList.size(); i++) {
                String path = uriList.get(i);
                // Images are inserted with local paths. Submission later uploads each one and
                // rewrites its src to the cloud URL.
                richEditor.insertImage(path, "dachshund");
            }
            richEditor.scrollToBottom();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) {
                // 图片编辑成功返回, 获取到新图片的访问地址
                String outputPath = data.getStringExtra("com.yalantis.ucrop.OutputUri");
                if (!TextUtils.isEmpty(outputPath)) {
                    // Each occurrence of the tapped image's src is replaced with the cropped
                    // file's path. Submission then uploads that path like any other local image.
                    String replaceNew = richEditor.getHtml().replace(currentUrl, outputPath);
                    richEditor.setHtml(replaceNew);
                    currentUrl = "";
                }
            } else if (requestCode == SELECT_OR_UPLOAD_IMAGES && data != null) {
                // The picker's list replaces the whole selection, including targets preselected
                // from the intent or loaded from the server.
                checkedCommunities = data.getParcelableArrayListExtra("checkedCommunities");
                setCommunityAvatars(checkedCommunities);
            } else if (requestCode == SELECT_OR_UPLOAD_POST_COVER && data != null) {
                checkedCircles = data.getParcelableArrayListExtra("checkedCircles");
                setCircleAvatars(checkedCircles);
            }
        }
    }

    /**
     * 仅加载并显示社团头像显示
     *
     * @param communityList 社团数据
     */
    private void setCommunityAvatars(ArrayList<Community> communityList) {
        // Each avatar is 32dp, and each one after the first gets a -9dp left margin so they
        // overlap; for example, three avatars span 32+23+23 = 78dp. The row is rebuilt on every
        // call, and an empty list hides it and shows the name and select prompts.
        int communityAvatarSize = NiceUtil.dp2px(this, 32);
        int interval = NiceUtil.dp2px(this, -9); // 头像之间的重叠距离
        communityAvatarLayout.removeAllViews();
        communityAvatarLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < communityList.size(); i++) {
            Community community = communityList.get(i);
            ImageView communityAvatarIv = new ImageView(this);
            // Each avatar view is tagged with its community object.
            communityAvatarIv.setTag(community);
            LinearLayout.LayoutParams communityAvatarLayoutParams = new LinearLayout.LayoutParams(communityAvatarSize, communityAvatarSize);
            communityAvatarLayoutParams.leftMargin = i == 0 ? 0 : interval;
            GlideUtil.loadCircleImage(this, community.getCommunity_head_img(), communityAvatarIv);
            communityAvatarLayout.addView(communityAvatarIv, communityAvatarLayoutParams);
        }
        if (communityAvatarLayout.getChildCount() > 0) {
            communityNameTv.setVisibility(View.GONE);
            selectCommunityTv.setVisibility(View.GONE);
        } else {
            communityAvatarLayout.setVisibility(View.GONE);
            communityNameTv.setVisibility(View.VISIBLE);
            selectCommunityTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 仅加载并显示小组头像
     *
     * @param circleList 小组数据
     */
    private void setCircleAvatars(ArrayList<Circle> circleList) {
        // Works like setCommunityAvatars, but for circles: same 32dp size, -9dp overlap and
        // fallback to the prompts when the list is empty.
        int circleAvatarSize = NiceUtil.dp2px(this, 32);
        int interval = NiceUtil.dp2px(this, -9); // 头像之间的重叠距离
        circleAvatarLayout.removeAllViews();
        circleAvatarLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < circleList.size(); i++) {
            Circle circle = circleList.get(i);
            ImageView groupAvatarIv = new ImageView(this);
            groupAvatarIv.setTag(circle);
            LinearLayout.LayoutParams groupAvatarLayoutParams = new LinearLayout.LayoutParams(circleAvatarSize, circleAvatarSize);
            groupAvatarLayoutParams.leftMargin = i == 0 ? 0 : interval;
            GlideUtil.loadCircleImage(this, circle.getCircle_head_img(), groupAvatarIv);
            circleAvatarLayout.addView(groupAvatarIv, groupAvatarLayoutParams);
        }
        if (circleAvatarLayout.getChildCount() > 0) {
            groupNameTv.setVisibility(View.GONE);
            selectCircleTv.setVisibility(View.GONE);
        } else {
            circleAvatarLayout.setVisibility(View.GONE);
            groupNameTv.setVisibility(View.VISIBLE);
            selectCircleTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onImageBtnClicked() {
        // Reset so every pass recounts from zero, including the pass that onUploadFinish starts
        // again.
        uploadFinishCount = 0;
        // The checks run in order: cover, body, text length, then title. The first failure shows
        // its message and returns before any upload starts.
        if (TextUtils.isEmpty(postCover)) {
            showMsg(getString(R.string.must_post_cover));
            return;
        }

        String content = richEditor.getHtml();
        if (TextUtils.isEmpty(content)) {
            showMsg(getString(R.string.post_content_nonull));
            return;
        }

        if (RichUtils.returnOnlyText(content).length() > 3000) {
            showMsg(getString(R.string.words_too_more));
            return;
        }

        content = content.trim();
        String title = titleEText.getText().toString().trim();
        // The title is trimmed first, so for example " a " counts as length 1 and is rejected, as
        // is any title over 30 characters.
        if (title.length() < 2 || title.length() > 30) {
            showMsg(getString(R.string.title_non_compliant));
            return;
        }

        // Builds comma-separated ids; for example, circles 4 and 9 give "4,9". An empty selection
        // gives an empty builder.
        StringBuilder checkedCircleId = new StringBuilder();
        for (int i = 0; i < checkedCircles.size(); i++) {
            Circle circle = checkedCircles.get(i);
            checkedCircleId.append(circle.getCircle_id());
            if (i != checkedCircles.size() - 1) {
                checkedCircleId.append(",");
            }
        }

        StringBuilder checkedCommunityId = new StringBuilder();
        for (int i = 0; i < checkedCommunities.size(); i++) {
            Community community = checkedCommunities.get(i);
            checkedCommunityId.append(community.getCommunity_id());
            if (i != checkedCommunities.size() - 1) {
                checkedCommunityId.append(",");
            }
        }

        // The progress dialog appears on each pass. An upload failure, or the request's success or
        // failure, dismisses it.
        showCommitDialog(getString(R.string.posting));
        Map<String, Object> map = new HashMap<>();

        map.put("posts_cover_img", postCover);
        map.put("posts_title", title);
        map.put("posts_content", content);
        map.put("circle_ids", checkedCircleId);
        map.put("community_ids", checkedCommunityId);
        // posts_id is sent only when editing.
        if (post != null) map.put("posts_id", post.getPosts_id());

        // 将富文本中的图片资源也替换成阿里云图片资源
        Set<String> imgUrlByHtml = Util.getImgUrlByHtml(content);
        uploadTotalCount = imgUrlByHtml.size() + 1; // 需要加上当前动态封面图的一张
        // Images that are already remote increment uploadFinishCount right away, while local ones
        // only start async uploads, so the check below can pass on this first call.
        uploadPostCover();
        uploadImages(imgUrlByHtml);
        // Example: a local cover, one http body image and one local body image give a total of 3.
        // The first pass counts 1 and posts nothing; after both callbacks the count is 3, the
        // method runs again, counts 3 remote URLs and posts.
        if (uploadTotalCount == uploadFinishCount) { // 所有图片都已上传时，提交动态信息
            String url = post == null ? "https://api.forum-app.example/api/posts/create/info" : "https://api.forum-app.example/api/posts/create/edit";
            RequestHelper.exePostJson(url, map, new ResultCallback<Post, ResultEntity<Post>>() {
                @Override
                public void reqBackSuccess(Post post) {
                    dismissCommitDialog();
                    // In edit mode the id comes from the post being edited; when creating, it
                    // comes from the post the server returns.
                    Post resultPost = PostActivity.this.post != null ? PostActivity.this.post : post;
                    // This page closes later, when RxBus event code 6 arrives.
                    PublishSuccessActivity.intentTo(PostActivity.this, PublishSuccessActivity.publish_type_post, resultPost.getPosts_id(), 0L);
                }

                @Override
                public void backFailure(BackError error) {
                    dismissCommitDialog();
                    showMsg(error.getMessage());
                }
            });
        }
    }

    private void uploadPostCover() {
        // An http prefix marks the cover as already remote, for example when editing, so it only
        // counts as done and is not uploaded.
        if (postCover.startsWith("http")) { // 说明已经被上传了不用再上传
            uploadFinishCount++;
            return;
        }

        // Each upload gets a random UUID key under runtime/post/ so names do not collide. The
        // result arrives in onUploadFinish tagged with the cover type.
        String ossKey = "runtime/post/" + UUID.randomUUID() + ".jpg";
        ossService.asyncPutImage(ossKey, postCover, SELECT_OR_UPLOAD_POST_COVER);
    }

    private void uploadImages(Set<String> imgUrlByHtml) {
        // The set holds distinct src values, so an image used twice is uploaded once, and its one
        // replacement in onUploadFinish rewrites every occurrence.
        for (String s : imgUrlByHtml) {
            if (s.startsWith("http")) {// 说明已经被上传了不用再上传
                uploadFinishCount++;
                continue;
            }
            String ossKey = "runtime/post/" + UUID.randomUUID() + ".jpg";
            ossService.asyncPutImage(ossKey, s, SELECT_OR_UPLOAD_IMAGES);
        }
    }

    /**
     * @param success 是否上传成功
     * @param newUrl  上传成功后的图片云链接
     * @param type    上传类型：封面或正文图片
     * @param oldUrl  上传前的本地图片地址
     */
    @Override
    public void onUploadFinish(boolean success, String newUrl, int type, String oldUrl) {
        // A failed upload dismisses the dialog and returns without counting, so the totals never
        // match and nothing is posted. Tapping publish again restarts only the uploads still
        // pending, because finished ones are already swapped to http URLs.
        if (!success) {
            dismissCommitDialog();
            if (type == SELECT_OR_UPLOAD_POST_COVER) {
                showMsg(getString(R.string.post_cover_error));
            } else {
                showMsg(getString(R.string.upload_error));
            }
            return;
        }

        uploadFinishCount++;
        if (type == SELECT_OR_UPLOAD_POST_COVER) {
            // Storing the cloud URL makes the next pass treat the cover as remote.
            postCover = newUrl;
        } else if (type == SELECT_OR_UPLOAD_IMAGES) {
            // Every occurrence of the local path in the current html is replaced with the uploaded
            // URL.
            String content = richEditor.getHtml().trim();
            String replaceNew = content.replace(oldUrl, newUrl);
            // setHtml runs at once, as OssService calls back on the main thread, so the next
            // callback and the resubmission read the html with this replacement.
            richEditor.setHtml(replaceNew);
        }
        // When the last upload finishes, submission runs again from the start. This time every
        // image is remote, so the counts match and the post is sent.
        if (uploadTotalCount == uploadFinishCount) {
            Log.e("----", "上传完毕发起提交操作");
            onImageBtnClicked();
        }
    }

    /**
     * Closes the editor when RxBus delivers event code 6 on the main thread.
     */
    @Subscribe(code = 6, threadMode = ThreadMode.MAIN)
    public void onPublishSuccess() {
        finish();
    }
}
