/*
 * Runs the whole app once under Robolectric against an in-process backend and prints each screen's
 * visible text. It covers the splash, the first-run privacy dialog, the main screen with its
 * optional update prompt, and three tabs. The youyu.api.base system property points the app's
 * requests at the server, and the finally block clears it and closes the server even if a step
 * throws. waitFor follows every action because network answers arrive as main-looper posts that
 * must run before a screen is read.
 */
package com.synenex.youyu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synenex.youyu.backend.StandInServer;
import com.synenex.youyu.ui.page.MainActivity;
import com.synenex.youyu.ui.page.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's host: starts the stand-in backend, points the app at it and runs the app under
 * Robolectric from its launcher, printing what each screen shows.
 * Run it with {@code mvn -B test -Dtest=AppHost}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        // Set before any activity is built, so the very first requests already see it.
        System.setProperty("youyu.api.base", server.baseUrl());
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
            waitFor(1);
            show(splash);
            // 第一次使用：隐私政策弹框，同意
            Dialog dialog = ShadowDialog.getLatestDialog();
            show(dialog);
            dialog.findViewById(R.id.continueBrowsingTv).performClick();
            Intent next;
            // Each pass advances looper time by one second, so the splash's delayed navigation
            // becomes due. The splash is printed on each pass.
            while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
                waitFor(1000);
                show(splash);
            }
            // 系统的一份：打开启屏页要打开的主页
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            waitFor(1);
            show(main);
            // 有新版本：提示框，取消
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
                AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
                show(update);
                update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            }
            // The tab list ends with the home tab, so the main screen is left on its home page.
            for (int id : new int[]{R.id.circleRBtn, R.id.personalCenterRBtn, R.id.mainPageRBtn}) {
                TextView tab = main.findViewById(id);
                tab.performClick();
                waitFor(1);
                print("MainActivity · " + tab.getText(), main.getWindow().getDecorView());
            }
        } finally {
            System.clearProperty("youyu.api.base");
            server.close();
        }
    }

    /** Advances the main looper's clock, then runs it until no answer has come for half a second. */
    private static void waitFor(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // Background HTTP threads post their answers in real time, so this polls every 20 ms of
        // wall-clock time. The 500 ms quiet window restarts whenever it finds tasks to run.
        for (long quiet = System.currentTimeMillis(); System.currentTimeMillis() - quiet < 500; Thread.sleep(20)) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quiet = System.currentTimeMillis();
            }
        }
    }

    private static void show(Activity activity) {
        print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private static void show(Dialog dialog) {
        print(dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
    }

    private static void print(String name, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        // One line per screen, in the form "[Name] text1 | text2".
        System.out.println("[" + name + "] " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view, or one with no on-screen area, is skipped together with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
