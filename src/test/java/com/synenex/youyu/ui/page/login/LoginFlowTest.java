/*
 * Covers phone sign-in on LoginActivity and the registration questionnaire in
 * RegisterTestActivity. It uses AccountTestCase helpers and the SMS code the backend recorded for
 * each phone. The first test runs from the personal center through the login tip dialog and
 * LoginActivity, then through the RegisterTestDialog shown over the main screen and a two-question
 * test, and ends with the stored user marked as tested. The other tests check phone and code
 * validation, check that a wrong code leaves the sign-in usable, and check that a multiple-choice
 * answer survives moving forward and back.
 */
package com.synenex.youyu.ui.page.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.EditText;

import com.synenex.youyu.R;
import com.synenex.youyu.database.UserDetailHelper;
import com.synenex.youyu.ui.dialog.RegisterTestDialog;
import com.synenex.youyu.ui.page.MainActivity;
import com.synenex.youyu.ui.page.mine.AccountTestCase;
import com.synenex.youyu.ui.page.mine.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class LoginFlowTest extends AccountTestCase {

    /** A new user signs in from the personal center and answers the questionnaire. */
    @Test
    public void newUserSignsInAndAnswersTheQuestionnaire() {
        MineFragment mine = openMine();
        // Signed out, tapping the avatar shows a dialog whose loginRegisterBtn starts
        // LoginActivity, which next builds from the started intent.
        click(view(mine, R.id.avatarIv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.loginRegisterBtn));
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phoneEText)).setText("13800000001");
        // sendCode returns once the countdown runs, so the backend has issued the code that
        // smsCode reads.
        sendCode(login);
        ((EditText) login.findViewById(R.id.verificationCodeEText)).setText(server.smsCode("13800000001"));
        // The protocol box must be ticked, otherwise the login button stays disabled.
        click(login.findViewById(R.id.userProtocolCBox));
        click(login.findViewById(R.id.loginBtn));
        // Success is signalled by the activity finishing; the stored user id and the refreshed
        // nickname are checked after that.
        await(login::isFinishing);
        assertTrue(UserDetailHelper.getUserId() != null);
        await(() -> text(mine.getView(), R.id.nickNameTv).equals("用户0001"));

        // the questionnaire is offered over the main screen
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RegisterTestDialog && dialog.isShowing());
        // The dialog's context wraps the personal center's activity, so the questionnaire shows
        // over the main screen and not over the finished login.
        assertEquals(mine.getActivity(), ((ContextWrapper) dialog.getContext()).getBaseContext());
        click(dialog.findViewById(R.id.toDoTv));
        RegisterTestActivity test = next(RegisterTestActivity.class);
        // list is fetched again for every question because each question has its own fragment; id
        // 0 clicks the whole row at position 1, and the next call clicks itemRootLayout inside row
        // 0.
        clickItem(list(test, 0), 1, 0);
        click(test.findViewById(R.id.nextQuestionTv));
        clickItem(list(test, 0), 0, R.id.itemRootLayout);
        click(test.findViewById(R.id.nextQuestionTv));
        await(test::isFinishing);
        assertTrue(UserDetailHelper.getMineInfo().getIs_test());
    }

    /** The phone format and the code are checked; a returning user gets no questionnaire. */
    @Test
    public void phoneAndCodeChecks() {
        signIn("13800000002");
        // Clearing the local user after a sign-in leaves the login screen signed out while the
        // backend already knows this phone, which makes this a returning user.
        UserDetailHelper.delAll();
        Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.phoneEText);
        EditText code = login.findViewById(R.id.verificationCodeEText);
        // Before the protocol box is ticked, the login button is disabled.
        assertFalse(login.findViewById(R.id.loginBtn).isEnabled());
        click(login.findViewById(R.id.userProtocolCBox));

        phone.setText("1380000000");
        // Ten digits fail the phone format check when the get-code entry is tapped.
        click(login.findViewById(R.id.getVerificationCodeTv));
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000002");
        click(login.findViewById(R.id.loginBtn));
        // A valid phone with no code requested is stopped by a prompt to request one.
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());

        sendCode(login);
        // Picks whichever of the two fixed codes differs from the issued one, so the code is wrong
        // whatever the backend sent.
        code.setText("000000".equals(server.smsCode("13800000002")) ? "111111" : "000000");
        click(login.findViewById(R.id.loginBtn));
        // A wrong code is reported inline in errorTipsTv and no user id is stored.
        await(() -> login.findViewById(R.id.errorTipsTv).getVisibility() == View.VISIBLE);
        assertEquals("*验证码错误", text(login.getWindow().getDecorView(), R.id.errorTipsTv));
        assertNull(UserDetailHelper.getUserId());

        // the session was not used up by the wrong code
        code.setText(server.smsCode("13800000002"));
        click(login.findViewById(R.id.loginBtn));
        await(login::isFinishing);
        assertTrue(UserDetailHelper.getUserId() != null);
        // This phone has signed in before, so the questionnaire dialog is not offered.
        assertFalse(ShadowDialog.getLatestDialog() instanceof RegisterTestDialog);
    }

    /** A multiple-choice question still shows both earlier choices checked when the user comes back to it. */
    @Test
    public void multipleChoiceQuestionKeepsItsChoicesOnReturn() {
        signIn("13800000003");
        RegisterTestActivity test = Robolectric.buildActivity(RegisterTestActivity.class).setup().get();
        // Options at positions 0 and 2 are ticked, so the ids 1 and 3 are expected back.
        clickItem(list(test, 0), 0, 0);
        clickItem(list(test, 0), 2, 0);
        click(test.findViewById(R.id.nextQuestionTv));
        click(test.findViewById(R.id.beforeQuestionTv));
        // After going back, the container must hold a RegisterTextTestFragment again; this is
        // awaited because the fragment swap is not immediate.
        await(() -> test.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout) instanceof RegisterTextTestFragment);
        TestFragment back = (TestFragment) test.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
        // The checked ids returned must be 1 and 3, matching the two ticks made before moving on.
        assertEquals(Arrays.asList(1L, 3L), back.getCheckedOptionId());
    }
}
