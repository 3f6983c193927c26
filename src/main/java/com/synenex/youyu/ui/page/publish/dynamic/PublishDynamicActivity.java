/*
 * Composes a new user dynamic or edits a passed-in one, made of text, up to nine images and a
 * visibility scope. In imageItems, a trailing null stands for the add-image cell of the
 * four-column grid. Local paths are uploaded to object storage and swapped for the returned
 * prefixes, then a JSON post goes to the insert or edit endpoint. onImageBtnClicked and
 * onUploadFinish share alreadyUploadCount and call each other until every entry counts as
 * uploaded.
 */
package com.synenex.youyu.ui.page.publish.dynamic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Dynamic;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.ui.adapter.PublishDynamicGridAdapter;
import com.synenex.youyu.ui.adapter.base.BaseRecyclerViewAdapter;
import com.synenex.youyu.ui.base.ImageUtilActivity;
import com.synenex.youyu.ui.listener.TextChangeListener;
import com.synenex.youyu.ui.page.publish.PublishSuccessActivity;
import com.synenex.youyu.ui.space.SpacesItemDecoration;
import com.synenex.youyu.util.alioss.OSSWrapper;
import com.synenex.youyu.util.alioss.OssCallBack;
import com.synenex.youyu.util.alioss.OssService;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * @description 发表动态
 *
 */
public class PublishDynamicActivity extends ImageUtilActivity implements BaseRecyclerViewAdapter.ItemClickListener<String>, OssCallBack {

    @BindView(R.id.editContentEText)
    EditText    editContentEText;
    @BindView(R.id.wordLengthTv)
    TextView    wordLengthTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.imageLengthTv)
    TextView    imageLengthTv;
    @BindView(R.id.allShowRBtn)
    RadioButton allShowRBtn;
    @BindView(R.id.fansShowRBtn)
    RadioButton fansShowRBtn;
    @BindView(R.id.showMyselfRBtn)
    RadioButton showMyselfRBtn;
    @BindView(R.id.purviewRGroup)
    RadioGroup  purviewRGroup;

    private List<String> imageItems = new ArrayList<>();

    private PublishDynamicGridAdapter adapter;
    private OssService                ossService;

    //已经上传的图片的个数
    private int alreadyUploadCount = 0;
    //动态对象
    private Dynamic dynamic;

    public static void intentTo(Context context, Dynamic dynamic) {
        Intent intent = new Intent(context, PublishDynamicActivity.class);
        intent.putExtra("dynamic", dynamic);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Null when creating a new dynamic; when non-null, loadData prefills the form and submit
        // uses the edit endpoint.
        dynamic = getIntent().getParcelableExtra("dynamic");
        setImageButton(R.drawable.selector_btn_publish, NiceUtil.dp2px(this,51),NiceUtil.dp2px(this,24), false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        int space = NiceUtil.dp2px(this,2);
        recyclerView.addItemDecoration(new SpacesItemDecoration(space));
        recyclerView.setPadding(space, 0, 0, 0);
        // Gives the cell width for four columns: screen width minus 16dp per side, 17dp and three
        // 2dp gaps, divided by 4. If these come to 48, 51 and 6 px on a 1080 px screen, the result
        // is (1080-96-51-18)/4 = 228.
        int viewWidth = (NiceUtil.getScreenWidth(this) - NiceUtil.dp2px(this,16)*2- NiceUtil.dp2px(this,17) - NiceUtil.dp2px(this,2) * 3) / 4;
        // Placeholder for the add-image cell; it must stay last, because later code inserts before
        // it and strips it as the final element.
        imageItems.add(null);
        adapter = new PublishDynamicGridAdapter(this, imageItems, this, viewWidth);
        recyclerView.setAdapter(adapter);

        ossService = new OssService(OSSWrapper.sharedWrapper().getClient(), "youyu-resources", this, null);
    }


    @Override
    public void loadData() {
        editContentEText.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordLengthTv.setText(s.length() + "/700");
                setSubmitImageBtnEnable();
            }
        });
        //编辑动态
        if(dynamic != null) {
            List<String> imagePrefixUrls = dynamic.getDynamicImgs();
            for (int i = 0; i < imagePrefixUrls.size(); i++) {
                String url = imagePrefixUrls.get(i);
                // Inserting at i keeps the loaded images in order ahead of the null placeholder.
                imageItems.add(i,url);
            }
            // Counted before the placeholder is removed, so minus one gives the real image count.
            // With nine images the size reaches ten and the placeholder is dropped, which hides
            // the add cell.
            imageLengthTv.setText((imageItems.size() - 1) + "/9");
            if (imageItems.size() > 9) {
                imageItems.remove(null);
            }

            //设置页面可见性
            String purview = dynamic.getLook_scope();
            // Any scope other than fans or myself selects the all-users button.
            switch (purview){
                case Dynamic.LOOK_SCOPE_FANS:
                    fansShowRBtn.setChecked(true);
                    break;
                case Dynamic.LOOK_SCOPE_MYSELF:
                    showMyselfRBtn.setChecked(true);
                    break;
                default:
                    allShowRBtn.setChecked(true);
                    break;
            }
            editContentEText.setText(dynamic.getDynamic_content());
        }
    }

    private void setSubmitImageBtnEnable(){
        // Enabled when the trimmed text is non-empty or at least one image exists; the check is
        // size above one because of the placeholder.
        imageBtn.setEnabled(editContentEText.getText().toString().trim().length() > 0 || imageItems.size() > 1);
    }

    @Override
    public String getPageName() {
        return getString(R.string.person_dynamic);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_publish_dynamic;
    }

    private String getCheckedFlag() {
        // When no button is checked the id is -1, and the all scope stays.
        String lookScope = Dynamic.LOOK_SCOPE_ALL;
        switch (purviewRGroup.getCheckedRadioButtonId()) {
            case R.id.showMyselfRBtn:
                lookScope = Dynamic.LOOK_SCOPE_MYSELF;
                break;
            case R.id.fansShowRBtn:
                lookScope = Dynamic.LOOK_SCOPE_FANS;
                break;
            case R.id.allShowRBtn:
                lookScope = Dynamic.LOOK_SCOPE_ALL;
                break;
        }
        return lookScope;
    }

    //------------------选择并上传图片的方法------------//

    @Override
    public void onItemClicked(View view, String item, int position) {
        // Only the placeholder cell opens the picker, with the free slots as the limit; three
        // images plus the placeholder give 9 - 3 = 6.
        if (item == null) {
            //选择图片
            selectMultiImage(1, 9 - (imageItems.size() - 1), false);
        }
    }

    @Override
    protected void onImageBtnClicked() {//提交信息
        // Reset on each pass because onUploadFinish re-enters this method, which recounts from
        // zero.
        alreadyUploadCount = 0;
        showCommitDialog();
        if (!imageItems.isEmpty()) {
            for (int i = 0; i < imageItems.size(); i++) {
                String item = imageItems.get(i);
                // The placeholder and entries containing http count as done; any other entry is a
                // local file, uploaded under a random name.
                if (item == null || item.contains("http")) {//没有，已经包含http的地址则不用上传
                    alreadyUploadCount++;
                    continue;
                }
                String imgName = "runtime/dynamic/" + UUID.randomUUID() + ".jpg";
                ossService.asyncPutImage(imgName, item, 1);
            }
        }
        // Posts only when every entry counts as uploaded; otherwise pending uploads finish in
        // onUploadFinish, which calls back here.
        if (alreadyUploadCount == imageItems.size()) {
            String content = editContentEText.getText().toString();
            Map<String, Object> params = new HashMap<>();
            params.put("look_scope", getCheckedFlag());
            params.put("content", content);
            //是否存在动态id，存在表示为编辑动态
            if (dynamic != null) {
                params.put("dynamic_id", dynamic.getDynamic_id());
            }
            //设置图片Url
            List<String> imageUrls = imageItems.contains(null) ? imageItems.subList(0, imageItems.size() - 1) : imageItems;
            StringBuilder builder = new StringBuilder();
            // Joins the entries with a pipe: a and b become a|b, and no images give an empty
            // string.
            for (int j = 0; j < imageUrls.size(); j++) {
                builder.append(imageUrls.get(j));
                if (j != imageUrls.size() - 1) {
                    builder.append("|");
                }
            }
            params.put("imgs", builder.toString());
            String url=dynamic==null?"https://app.example/api/user/dynamic/info-insert":"https://app.example/api/user/dynamic/info-edit";
            RequestHelper.exePostJson(url, params, new ResultCallback<Dynamic, ResultEntity<Dynamic>>() {
                @Override
                public void reqBackSuccess(Dynamic result) {
                    dismissCommitDialog();
                    //显示发表成功页面
                    Dynamic tempDynamic = dynamic==null?result:dynamic;
                    PublishSuccessActivity.intentTo(PublishDynamicActivity.this,PublishSuccessActivity.publish_type_dynamic,tempDynamic.getDynamic_id(),0);
                }

                @Override
                public void backFailure(BackError error) {
                    dismissCommitDialog();
                    showMsg(error.getMessage());
                }
            });
        }
    }

    @Override
    public void onUploadFinish(boolean success, String prefix, int uploadFlag, String localImagePath) {
        if (success) {
            alreadyUploadCount++;
             // The prefix is inserted at the local path's index and the path is removed, so order
             // and size stay unchanged.
             int index = imageItems.indexOf(localImagePath);
             imageItems.add(index,prefix);
             imageItems.remove(localImagePath);

            // Once the count matches the list size, the submit path runs again with the replaced
            // entries.
            if (alreadyUploadCount == imageItems.size()) {
                onImageBtnClicked();
            }
        } else {
            // The count is not cleared here; the next submit resets it.
            showMsg(getString(R.string.upload_error));
            dismissCommitDialog();
        }
    }


    //选择图片的结果
    @Override
    protected void onSelectImageCallback(int requestCode, List<String> list) {
        // New picks go just before the trailing placeholder.
        imageItems.addAll(imageItems.size() - 1, list);
        adapter.notifyDataSetChanged();
        imageLengthTv.setText((imageItems.size() - 1) + "/9");
        setSubmitImageBtnEnable();
    }

    /**
     * Receives code 6, sent by PublishSuccessActivity, on the main thread and closes this
     * composer.
     */
    @Subscribe(code = 6,threadMode = ThreadMode.MAIN)
    public void onPublishSuccess(){
        finish();
    }
}
