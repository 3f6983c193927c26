/*
 * Shows the user's profile from a UserDetail passed in the starting intent. It lets the user
 * change the avatar, nickname, gender, birthday, area and signature, then posts the changes as
 * JSON. Edits only update the views and the gender and userHeadImg fields; nothing is sent until
 * save() runs. A local avatar path is first uploaded through OssService, and the onUploadFinish
 * callback swaps in the returned URL and calls save() again. Gender comes back through
 * onItemChooseFinish, the birthday through onDateSelected and the area through onActivityResult.
 * An event-bus message with code 18 reloads the whole form from UserDetailHelper.
 */
package com.synenex.youyu.ui.page.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.xiao.nicevideoplayer.NiceUtil;
import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.TextItem;
import com.synenex.youyu.entity.UserDetail;
import com.synenex.youyu.ui.base.ImageUtilActivity;
import com.synenex.youyu.ui.dialog.ChooseItemDialog;
import com.synenex.youyu.ui.dialog.DatePickerDialog;
import com.synenex.youyu.ui.dialog.ShiMingAuthDialog;
import com.synenex.youyu.ui.listener.ChooseItemListener;
import com.synenex.youyu.util.GlideUtil;
import com.synenex.youyu.util.Util;
import com.synenex.youyu.util.alioss.OSSWrapper;
import com.synenex.youyu.util.alioss.OssCallBack;
import com.synenex.youyu.util.alioss.OssService;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;
import com.synenex.youyu.util.utilcode.CustomInputFilter;

import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import java.nio.charset.Charset;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class EditProfileActivity extends ImageUtilActivity implements DatePickerDialog.DatePickerListener, ChooseItemListener, OssCallBack {

    /**
     * These request codes tag each picker so the callbacks can tell results apart: requestBirthday
     * for the date picker, requestArea for the area activity, and FIX_AVATAR for both the image
     * picker and the avatar upload.
     */
    private static final int requestBirthday = 1;
    public static final int requestArea = 2;
    private final static int FIX_AVATAR = 0x1;

    @BindView(R.id.avatarIv)
    ImageView avatarIv;
    @BindView(R.id.idTv)
    TextView idTv;
    @BindView(R.id.nickNameTv)
    EditText nickNameTv;
    @BindView(R.id.sexValTv)
    TextView sexValTv;
    @BindView(R.id.birthdayValTv)
    TextView birthdayValTv;
    @BindView(R.id.regIpAddressTv)
    TextView regIpAddressTv;
    @BindView(R.id.telPhoneTv)
    TextView telPhoneTv;
    @BindView(R.id.introduceYourselfEText)
    EditText introduceYourselfEText;
    @BindView(R.id.realNameTv)
    TextView realNameTv;
    @BindView(R.id.idCardNoTv)
    TextView idCardNoTv;
    @BindView(R.id.shiMingRightIv)
    ImageView shiMingRightIv;
    @BindView(R.id.changePhoneLLayout)
    LinearLayout changePhoneLLayout;
    @BindView(R.id.countryTv)
    TextView countryTv;

    private OssService ossService;

    /**
     * Holds either the server URL of the current avatar or, after a new image is picked, a local
     * path; save() tells the two apart by the "http" prefix.
     */
    private String userHeadImg;
    private UserDetail userDetail;
    /**
     * This is the gender flag sent with the save request; it starts from userDetail and is
     * replaced by the chosen item's int flag.
     */
    private int gender;

    /**
     * Stores the profile under "mineInfo", the key initView reads back, passing UserDetail as a
     * Parcelable.
     */
    public static void intentTo(Context context, UserDetail userDetail){

        Intent intent = new Intent(context, EditProfileActivity.class);
        intent.putExtra("mineInfo", userDetail);

        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_profile;
    }

    @Override
    public void initView() {
        // This must be set before loadData runs, because initUserDetail reads every field from it.
        userDetail = getIntent().getParcelableExtra("mineInfo");
        // Passing this activity as the OssCallBack routes each upload result to onUploadFinish.
        ossService = new OssService(OSSWrapper.sharedWrapper().getClient(), "youyu-resources", this, null);
        CustomInputFilter.set2ByteInputFilter(nickNameTv,6);
        CustomInputFilter.setEditTextInhibitInputSpaChat(nickNameTv);
    }

    @Override
    public void loadData() {
        initUserDetail();
    }

    @Override
    public String getPageName() {
        return getString(R.string.personal_information);
    }

    /**
     * Fills every view from userDetail. It also runs after the bus event, so it overwrites unsaved
     * edits in the form with the stored profile.
     */
    private void initUserDetail() {
        idTv.setText(getString(R.string.id_card, userDetail.getUser_no()));
        regIpAddressTv.setText(getString(R.string.reg_ip_address, userDetail.getIplocation()));
        telPhoneTv.setText(Util.formatPhone(userDetail.getUser_phone()));
        introduceYourselfEText.setText(userDetail.getSignature());
        nickNameTv.setText(userDetail.getNick_name());
        countryTv.setText(userDetail.getArea());

        realNameTv.setText(Util.maskName(userDetail.getIdname()));
        idCardNoTv.setText(Util.maskIdNumber(userDetail.getIdnumber()));
        // Once an ID number is on file, the arrow beside the real-name row is hidden; INVISIBLE
        // keeps the space it took.
        if (!TextUtils.isEmpty(userDetail.getIdnumber())) {
            shiMingRightIv.setVisibility(View.INVISIBLE);
        }
        // The server birthday is "yyyy-MM-dd HH:mm:ss" and only the date is shown, e.g.
        // "1990-05-01 00:00:00" becomes "1990-05-01"; that shown text is what save() sends.
        birthdayValTv.setText(Util.formatDate(userDetail.getBirthday(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        gender = userDetail.getGender();
        sexValTv.setText(userDetail.getGenderText(this));

        // This also resets userHeadImg to the stored avatar URL, so a local image picked before a
        // reload is dropped.
        GlideUtil.loadRoundCornerImage(this, userHeadImg = userDetail.getUser_head_img(), NiceUtil.dp2px(this, 5), avatarIv, R.drawable.default_img_r5);
    }

    /**
     * avatarIv is bound to this handler but has no case in the switch, so tapping the avatar
     * itself does nothing; only fixAvatarTv opens the picker.
     */
    @OnClick({R.id.avatarIv, R.id.fixAvatarTv, R.id.shimingAuthRLayout, R.id.sexValTv, R.id.birthdayValTv, R.id.changePhoneLLayout, R.id.countryTv, R.id.saveBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fixAvatarTv:
                selectSingleImage(FIX_AVATAR, 1.0f);
                break;
            case R.id.sexValTv:
                // The choice arrives in onItemChooseFinish, which acts only on request code 1.
                ChooseItemDialog dialog = ChooseItemDialog.getInstance(1, true);
                dialog.setChooseItemListener(this);
                dialog.show(getSupportFragmentManager(), "ChooseItemDialog");
                break;
            case R.id.birthdayValTv:
                // The requestBirthday code comes back in onDateSelected, which ignores any other
                // code.
                new DatePickerDialog(this, false, requestBirthday, this).show();
                break;
            case R.id.changePhoneLLayout:
                PhoneNumberChangeActivity.intentTo(this, userDetail.getUser_phone());
                break;
            case R.id.countryTv:
                // The chosen area returns through onActivityResult under requestArea.
                CountryAreaActivity.startActivity(this, CountryAreaFragment.COUNTRY, requestArea);
                break;
            case R.id.shimingAuthRLayout:
                // Verification is offered only while no real name is stored; after setShimingInfo
                // fills the name, taps here do nothing.
                if (!TextUtils.isEmpty(userDetail.getIdname())) {
                    return;
                }
                new ShiMingAuthDialog(this).show();
                break;
            case R.id.saveBtn:
                save();
                break;
        }
    }

    @Override
    protected void onSelectImageCallback(int requestCode, List<String> imageList) {
        if (FIX_AVATAR == requestCode) {
            // Only the first picked path is used. It is a local path, so the next save() uploads
            // it before posting.
            GlideUtil.loadRoundCornerImage(this, userHeadImg = imageList.get(0), NiceUtil.dp2px(this, 5), avatarIv, R.drawable.default_img_r5);
        }
    }

    @Override
    public void onDateSelected(int requestCode, Date date) {
        if (requestCode == requestBirthday) {
            // The label text, not a Date, is what save() later sends as the birthday.
            birthdayValTv.setText(Util.formatDate(date, "yyyy-MM-dd"));
        }
    }

    private void uploadUserHead(){

        showCommitDialog(getString(R.string.save_user_detail_ing));
        // The object key is "runtime/user/" plus a random UUID and ".jpg". The commit dialog stays
        // up until onUploadFinish or the post callback dismisses it.
        ossService.asyncPutImage("runtime/user/" + UUID.randomUUID() + ".jpg", userHeadImg, FIX_AVATAR);
    }

    private void save(){

        // A local image path is uploaded first; save() runs again once the upload returns its URL
        if(null != userHeadImg && !userHeadImg.startsWith("http")){

            uploadUserHead();

        }else{

            String nickName = nickNameTv.getText().toString().trim();

            // Length is measured in GB2312 bytes, where a Chinese character takes 2 bytes and an
            // ASCII one 1. Seven Chinese characters (14 bytes) pass, while eight (16) or 15 Latin
            // letters are rejected.
            if(nickName.getBytes(Charset.forName("GB2312")).length > 14){
                showMsg(getString(R.string.nick_name_so_long));
                return;
            }

            String signature = introduceYourselfEText.getText().toString().trim();
            String area = countryTv.getText().toString().trim();

            Map<String, Object> map = new HashMap<>();

            // The birthday key is left out when the label is empty; every other key is always
            // sent, even as an empty string.
            if(!TextUtils.isEmpty(birthdayValTv.getText())) map.put("birthday", birthdayValTv.getText());
            map.put("area", area);
            // Line breaks are stripped from the signature before sending.
            map.put("signature", signature.replaceAll("\n", ""));
            map.put("gender", gender);
            map.put("nick_name", nickName);
            // By this point userHeadImg is either null or an http URL, never a local path.
            map.put("userHeadUrl", userHeadImg);

            showCommitDialog(getString(R.string.save_user_detail_ing));
            // Both callbacks close the commit dialog; on success the page stays open.
            RequestHelper.exePostJson("https://api.service.example/api/user/info-edit", map, new ResultCallback<Void, ResultEntity<Void>>() {

                @Override
                public void reqBackSuccess(Void nullObj) {

                    dismissCommitDialog();
                    showMsg(getString(R.string.profile_fix_success));
                }

                @Override
                public void backFailure(ResultCallback<Void, ResultEntity<Void>>.BackError error) {

                    dismissCommitDialog();
                    showMsg(error.getMessage());
                }
            });
        }
    }

    @Override
    public void onItemChooseFinish(List<TextItem> data, int requestCode) {
        // Code 1 is the gender dialog opened from sexValTv; the item's int flag becomes the gender
        // that save() sends.
        if (requestCode == 1) {
            TextItem item = data.get(0);
            gender = item.getIntFlag();
            sexValTv.setText(item.getName());
        }
    }

    /**
     * Stores the verified name and ID number in userDetail and shows them masked. Unlike
     * initUserDetail, it leaves the arrow beside the row as it was.
     */
    public void setShimingInfo(String idName, String idNumber) {
        userDetail.setIdname(idName);
        userDetail.setIdnumber(idNumber);

        realNameTv.setText(Util.maskName(userDetail.getIdname()));
        idCardNoTv.setText(Util.maskIdNumber(userDetail.getIdnumber()));
    }

    /**
     * Runs on the main thread for bus event code 18 and replaces the form with the profile from
     * UserDetailHelper, discarding unsaved edits.
     */
    @Subscribe(code = 18, threadMode = ThreadMode.MAIN)
    public void onUserProfileUpdated(){

        userDetail = UserDetailHelper.getMineInfo();
        initUserDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not OK are ignored, so the area label keeps its text.
        if(resultCode != Activity.RESULT_OK) return;

        if(requestCode == requestArea){

            // The area activity returns its value under the "area" extra.
            String area = data.getStringExtra("area");
            countryTv.setText(area);
        }
    }

    @Override
    public void onUploadFinish(boolean success, String url, int requestCode, String errorMsg) {

        if (success) {

            userHeadImg = url;
            save();

        } else {

            // The dialog is closed here because save() is not reached on this path.
            showMsg(getString(R.string.head_upload_error));
            dismissCommitDialog();
        }
    }
}
