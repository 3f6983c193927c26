package com.synenex.youyu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import com.synenex.youyu.backend.StandInServer;
import com.synenex.youyu.database.UserInfoHelper;
import com.synenex.youyu.entity.LoginResult;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.SendCodeResult;
import com.synenex.youyu.entity.UserDetail;
import com.synenex.youyu.entity.UserInfo;
import com.synenex.youyu.util.alioss.OSSWrapper;
import com.synenex.youyu.util.okhttp.RequestHelper;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import gorden.rxbus2.RxBus;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Tests that run the app against the stand-in backend, started in-process for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestCase {
    protected StandInServer server;

    @Before
    public void startBackend() throws Exception {
        server = StandInServer.start();
        System.setProperty("youyu.api.base", server.baseUrl());
        // built once per run, while each test has its own backend and data directory: OSSWrapper's
        // client (on the host of that moment) and FileProvider's roots are built again
        Field client = OSSWrapper.class.getDeclaredField("mClient");
        client.setAccessible(true);
        Constructor<OSSWrapper> wrapper = OSSWrapper.class.getDeclaredConstructor();
        wrapper.setAccessible(true);
        // The shared wrapper keeps its instance but takes the client of a new one, built now
        // against this test's backend URL.
        client.set(OSSWrapper.sharedWrapper(), client.get(wrapper.newInstance()));
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Cleared before each test as well as after, so nothing subscribed earlier in the run gets
        // this test's events.
        clearEventBus();
    }

    @After
    public void stopBackend() throws Exception {
        // an answer still on its way would come to the next test; ButterKnife's click debounce is
        // re-enabled by a main-looper post, which would be lost
        settle();
        System.clearProperty("youyu.api.base");
        server.close();
        clearEventBus();
    }

    /** The screens of a test are never destroyed: they leave the bus, which outlives the test. */
    private static void clearEventBus() throws Exception {
        Field subscribers = RxBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((List<?>) subscribers.get(RxBus.get())).clear();
    }

    /**
     * Runs the main looper until the condition holds (network answers arrive on it) and no call of
     * RequestHelper's client is on its way: a check is not met by what a page showed before its answer.
     */
    protected static void await(BooleanSupplier condition) {
        // Gives up after 10 s of wall time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // an answer is posted to the main looper before its call counts as finished
            boolean quiet = calls() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            // The condition counts only when no call was running both before and after this pass
            // of the looper. Otherwise a screen's old state could satisfy it.
            if (quiet && calls() == 0 && condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no call is on its way and its answer has been handled, e.g. a page's opening load. */
    protected static void settle() {
        await(() -> true);
    }

    /** The calls of RequestHelper's client queued or running. */
    private static int calls() {
        try {
            Field client = RequestHelper.class.getDeclaredField("client");
            client.setAccessible(true);
            Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
            return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** One call to the backend as the signed-in user, waited for: {data, null} on success, {null, message} on a failure. */
    protected static Object[] request(String method, String path, Map<String, Object> params) {
        // Slot 0 holds the data, slot 1 the message, slot 2 the done flag. The flag is needed
        // because success data can be null.
        Object[] result = new Object[3];
        ResultCallback<Object, ResultEntity<Object>> callback = new ResultCallback<Object, ResultEntity<Object>>() {
            @Override
            public void reqBackSuccess(Object data) {
                result[0] = data;
                result[2] = true;
            }

            @Override
            public void backFailure(BackError error) {
                result[1] = error.getMessage();
                result[2] = true;
            }
        };
        // The host part is a placeholder; the backend is reached through the youyu.api.base
        // property set in startBackend.
        String url = "https://api.example/api/" + path;
        if (method.equals("GET")) RequestHelper.exeHttpGetParams(url, params, callback);
        else if (method.equals("POST")) RequestHelper.exePostJson(url, params, callback);
        else if (method.equals("PUT")) RequestHelper.exePutJson(url, params, callback);
        else RequestHelper.exeDeleteJson(url, params, callback);
        await(() -> result[2] != null);
        return result;
    }

    /** Calls the backend as the signed-in user (for setup and to look at what it holds); returns the data ("" for none) or fails. */
    @SuppressWarnings("unchecked")
    protected static <T> T api(String method, String path, Map<String, Object> params) {
        Object[] result = request(method, path, params);
        if (result[1] != null) throw new AssertionError(result[1]);
        // Success without data comes back as "" rather than null, so a failure is always told
        // apart from an empty answer.
        return (T) (result[0] == null ? "" : result[0]);
    }

    protected static Map<String, Object> params(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        // Keys at even positions, values at odd ones. An odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** The text of the newest toast, once the main looper has run. */
    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Signs in with a phone number and the code the server printed, leaving what LoginActivity
     * leaves: the tokens in USER_INFO and the user's detail in USER_DETAIL.
     */
    protected UserDetail signIn(String phone) {
        Object[] result = new Object[1];
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        RequestHelper.exeHttpGetParams("https://api.example/api/user/login-or-reg/send-code", params,
                new ResultCallback<SendCodeResult, ResultEntity<SendCodeResult>>() {
                    @Override
                    public void reqBackSuccess(SendCodeResult data) {
                        result[0] = data;
                    }

                    @Override
                    public void backFailure(BackError error) {
                        result[0] = error.getMessage();
                    }
                });
        await(() -> result[0] != null);
        // The code is the one the server recorded for this phone, so the send-code answer must
        // have arrived first.
        params.put("verify", server.smsCode(phone));
        // If send-code failed, result[0] holds its message and this cast throws
        // ClassCastException.
        params.put("sessionId", ((SendCodeResult) result[0]).getSessionId());
        // Cleared so the next await waits for the new answer, not the previous one.
        result[0] = null;
        RequestHelper.exePostJson("https://api.example/api/user/login-or-reg/execute", params,
                new ResultCallback<LoginResult, ResultEntity<LoginResult>>() {
                    @Override
                    public void reqBackSuccess(LoginResult data) {
                        result[0] = data;
                    }

                    @Override
                    public void backFailure(BackError error) {
                        result[0] = error.getMessage();
                    }
                });
        await(() -> result[0] != null);
        LoginResult login = (LoginResult) result[0];
        UserInfo info = MyApplication.getInstance().getUserInfo();
        info.setToken(login.getToken());
        info.setRongyunToken(login.getRongyunToken());
        // The tokens are saved before detail-info, which is called as this user.
        UserInfoHelper.updateUserInfo(info);
        result[0] = null;
        RequestHelper.exeHttpGetParams("https://api.example/api/user/detail-info", null,
                new ResultCallback<UserDetail, ResultEntity<UserDetail>>() {
                    @Override
                    public void reqBackSuccess(UserDetail data) {
                        result[0] = data;
                    }

                    @Override
                    public void backFailure(BackError error) {
                        result[0] = error.getMessage();
                    }
                });
        await(() -> result[0] != null);
        UserDetail detail = (UserDetail) result[0];
        // The access token is stored with the detail, as it is after a real login.
        detail.setAccess_token(login.getToken());
        // Replaces any earlier row for this user, so signing in again in a test is allowed.
        MyApplication.getDaoInstant().getUserDetailDao().insertOrReplace(detail);
        return detail;
    }
}
