/*
 * Checks the personal center's header and tabs and the profile editors against a test server, with
 * each test signing in its own phone number and moving through screens with next. Results are
 * checked in three places: the views, the locally stored user read through UserDetailHelper, and
 * the server's user/detail-info response. Robolectric does not hand activity results between
 * activities by itself, so the tests pass them in by hand through activity shadows. Edits are
 * followed through to the saved values, including an uploaded avatar that is then fetched back by
 * URL.
 */
package com.synenex.youyu.ui.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.synenex.youyu.MyApplication;
import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.ui.base.BaseRecyclerViewFragment;
import com.synenex.youyu.ui.dialog.ChooseItemDialog;
import com.synenex.youyu.ui.dialog.ShiMingAuthDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

/** The personal center's header and lists, and the profile: edit, real name, phone number. */
public class ProfileTest extends AccountTestCase {

    /** Header, counts and the two lists of the personal center. */
    @Test
    public void personalCenterShowsMyHeaderCountsAndLists() {
        long me = signIn("13800000021").getUser_id();
        signIn("13800000022");
        // As in the fans test, user 0022 joining 0021 gives 0021 exactly one fan.
        api("PUT", "user/join", params("user_id", me));
        signIn("13800000021");
        api("POST", "user/dynamic/info-insert", params("content", "第一条动态", "look_scope", 3));
        // Opening a post's details through the API is what puts it into the browsing history tab.
        api("GET", "posts/detail-info", params("posts_id", post("看过的帖子")));

        MineFragment mine = openMine();
        // The header counts fill in after loading, so the fans count is awaited before the other
        // header fields are read.
        await(() -> text(mine.getView(), R.id.fansNumberTv).equals("1"));
        assertEquals("用户0021", text(mine.getView(), R.id.nickNameTv));
        assertEquals(mine.getString(R.string.ID_, UserDetailHelper.getMineInfo().getUser_no()), text(mine.getView(), R.id.idTv));
        TabLayout tabs = (TabLayout) view(mine, R.id.tabLayout);
        assertEquals("动态", tabs.getTabAt(0).getText());
        assertEquals("浏览历史", tabs.getTabAt(1).getText());
        // Child fragments are taken by index: 0 is the dynamics list, expected to reach 2 rows,
        // and 1 is the history list.
        BaseRecyclerViewFragment<?> dynamics = (BaseRecyclerViewFragment<?>) mine.getChildFragmentManager().getFragments().get(0);
        await(() -> rows(dynamics.getRecyleview()) == 2);
        ((ViewPager) view(mine, R.id.viewPager)).setCurrentItem(1);
        BaseRecyclerViewFragment<?> history = (BaseRecyclerViewFragment<?>) mine.getChildFragmentManager().getFragments().get(1);
        await(() -> rows(history.getRecyleview()) == 1);
    }

    /** Nickname, gender, birthday, area and a new avatar uploaded to the object store. */
    @Test
    public void editProfile() throws Exception {
        signIn("13800000023");
        MineFragment mine = openMine();
        click(view(mine, R.id.editProfileTv));
        EditProfileActivity edit = next(EditProfileActivity.class);
        ((EditText) edit.findViewById(R.id.nickNameTv)).setText("小鱼");
        // 还没有头像也能保存
        click(edit.findViewById(R.id.saveBtn));
        // The success toast and then the server's nick_name together confirm the first save.
        await(() -> MyApplication.getStrings(R.string.profile_fix_success).equals(toast()));
        assertEquals("小鱼", ((Map<?, ?>) api("GET", "user/detail-info", null)).get("nick_name"));
        // Clears recorded toasts, so the later toast() wait matches the second save's toast rather
        // than this one.
        ShadowToast.reset();

        click(edit.findViewById(R.id.sexValTv));
        // The gender picker is a dialog fragment found by its tag, and its first child fragment
        // holds the option list. Row 1 is 女, which the server stores as gender 2.0 because the
        // parsed number is a Double.
        ChooseItemDialog gender = (ChooseItemDialog) edit.getSupportFragmentManager().findFragmentByTag("ChooseItemDialog");
        clickItem(((BaseRecyclerViewFragment<?>) gender.getChildFragmentManager().getFragments().get(0)).getRecyleview(), 1, 0);
        click(gender.getView().findViewById(R.id.sureTv));
        assertEquals("女", text(edit.getWindow().getDecorView(), R.id.sexValTv));

        click(edit.findViewById(R.id.birthdayValTv));
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datePicker)).updateDate(1995, 4, 20);
        // DatePicker months are zero-based, so updateDate(1995, 4, 20) means 20 May and shows as
        // 1995-05-20.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sureTv));
        assertEquals("1995-05-20", text(edit.getWindow().getDecorView(), R.id.birthdayValTv));

        click(edit.findViewById(R.id.countryTv));
        CountryAreaActivity country = next(CountryAreaActivity.class);
        clickItem(list(country, 0), 0, 0);
        CountryAreaActivity province = next(CountryAreaActivity.class);
        clickItem(list(province, 0), 0, 0);
        // The province's result goes back to the country screen, and the country screen's result
        // goes back to the editor. Row 0 at each level gives 中国.北京.
        shadowOf(country).receiveResult(province.getIntent(), Activity.RESULT_OK, shadowOf(province).getResultIntent());
        shadowOf(edit).receiveResult(country.getIntent(), Activity.RESULT_OK, shadowOf(country).getResultIntent());
        assertEquals("中国.北京", text(edit.getWindow().getDecorView(), R.id.countryTv));

        click(edit.findViewById(R.id.fixAvatarTv));
        // Writes a 30 by 20 PNG into the cache. It is returned as the ClipData of the picked
        // result to whatever activity fixAvatarTv started for a result.
        File image = new File(edit.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri(null, Uri.fromFile(image)));
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);

        click(edit.findViewById(R.id.saveBtn));
        await(() -> MyApplication.getStrings(R.string.profile_fix_success).equals(toast()));
        Map<String, Object> saved = api("GET", "user/detail-info", null);
        assertEquals("小鱼", saved.get("nick_name"));
        assertEquals(2.0, saved.get("gender"));
        // The birthday comes back with a midnight time appended.
        assertEquals("1995-05-20 00:00:00", saved.get("birthday"));
        assertEquals("中国.北京", saved.get("area"));
        String head = (String) saved.get("user_head_img");
        // The avatar URL must lie under the user runtime path. Reading one byte from it shows that
        // the uploaded file is reachable.
        assertTrue(head, head.contains("/youyu-resources/runtime/user/"));
        try (InputStream in = new URL(head).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }

    /** The real name is checked, sent and kept; after that the profile no longer offers it. */
    @Test
    public void verifyTheRealName() {
        signIn("13800000024");
        MineFragment mine = openMine();
        click(view(mine, R.id.editProfileTv));
        EditProfileActivity edit = next(EditProfileActivity.class);
        click(edit.findViewById(R.id.shimingAuthRLayout));
        ShiMingAuthDialog dialog = (ShiMingAuthDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.idNameEText)).setText("张三");
        ((EditText) dialog.findViewById(R.id.idNumberEText)).setText("110105194912310021");
        // The first number is rejected with the format toast, and the dialog stays open for
        // another try.
        click(dialog.findViewById(R.id.sureTv));
        assertEquals("身份证号格式不正确", toast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.idNumberEText)).setText("11010519491231002x");
        // The same number ending in a lowercase x is accepted, and it is stored with the X in
        // upper case.
        click(dialog.findViewById(R.id.sureTv));
        await(() -> !dialog.isShowing());
        // Both values are masked on screen. 张三 keeps only its first character. The 18-character
        // number keeps its first four and last four, with ten stars between.
        assertEquals("张*", text(edit.getWindow().getDecorView(), R.id.realNameTv));
        assertEquals("1101**********002X", text(edit.getWindow().getDecorView(), R.id.idCardNoTv));
        assertEquals("11010519491231002X", UserDetailHelper.getMineInfo().getIdnumber());
        assertEquals("张三", ((Map<?, ?>) api("GET", "user/detail-info", null)).get("idname"));
        click(edit.findViewById(R.id.shimingAuthRLayout));
        // Once verified, tapping the row again must not show a second dialog, so only the one
        // shown earlier is counted.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ShiMingAuthDialog).count());
    }

    /** The old number is confirmed by its code, then the new one is bound. */
    @Test
    public void changeThePhoneNumber() {
        signIn("13800000025");
        MineFragment mine = openMine();
        click(view(mine, R.id.editProfileTv));
        EditProfileActivity edit = next(EditProfileActivity.class);
        click(edit.findViewById(R.id.changePhoneLLayout));
        PhoneNumberChangeActivity change = next(PhoneNumberChangeActivity.class);
        EditText phone = change.findViewById(R.id.phoneEText);
        EditText code = change.findViewById(R.id.validateCodeEText);
        // The phone field opens filled with the current number.
        assertEquals("13800000025", phone.getText().toString());
        sendCode(change);
        // server.smsCode supplies the code the server issued for that number, so no real message
        // is needed.
        code.setText(server.smsCode("13800000025"));
        assertTrue(change.findViewById(R.id.commitTv).isEnabled());
        click(change.findViewById(R.id.commitTv));
        // Committing the old number's code unlocks the phone field for entering the new number.
        await(phone::isEnabled);

        phone.setText("13900000025");
        sendCode(change);
        code.setText(server.smsCode("13900000025"));
        click(change.findViewById(R.id.commitTv));
        // Binding the new number closes the screen. The new number then appears in the stored
        // user, on the editor masked to its first three and last four digits, and on the server.
        await(change::isFinishing);
        assertEquals("13900000025", UserDetailHelper.getMineInfo().getUser_phone());
        assertEquals("139****0025", text(edit.getWindow().getDecorView(), R.id.telPhoneTv));
        assertEquals("13900000025", ((Map<?, ?>) api("GET", "user/detail-info", null)).get("user_phone"));
    }
}
