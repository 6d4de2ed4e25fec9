/*
 * Drives the ad managers through their static entry points, one call at a time, and prints a
 * marker before each call so that the log lines under it can be matched to that call. It asserts
 * nothing, so the printed output is the whole result. The Pangle calls come first, after their
 * staticInit, because the guarded calls do nothing until init succeeds. The Unity calls then
 * follow their own staticInit.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;

/**
 * The README's start: launches AppActivity, then makes the game script layer's calls in a game's
 * order, with Android's log on standard output. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {
    private static void step(String call) {
        System.out.println("== " + call);
    }

    @Test
    public void run() {
        // This is set before the activity is built, so log lines written during onCreate are
        // printed too.
        ShadowLog.stream = System.out;
        // setup() runs the activity through create, start and resume, so onCreate has handed it to
        // both managers before any static call below.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        step("ChuanshanManager.staticInit");
        ChuanshanManager.staticInit("5001121", "game", false);
        step("ChuanshanManager.showKaiping, then the countdown");
        ChuanshanManager.showKaiping("887382976");
        // This moves the main looper's clock forward three seconds, the stub splash countdown, so
        // the posted timeout runs and the splash closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        step("ChuanshanManager.cacheBanner");
        ChuanshanManager.cacheBanner("945413865");
        step("ChuanshanManager.showBanner");
        ChuanshanManager.showBanner();
        step("ChuanshanManager.hideBanner");
        ChuanshanManager.hideBanner();
        step("ChuanshanManager.showChaping");
        ChuanshanManager.showChaping("945413866");
        step("ChuanshanManager.staticInstallApk");
        // Robolectric records the install intent instead of launching it, and the next line prints
        // it as a URI. The file does not need to exist.
        ChuanshanManager.staticInstallApk(new File(activity.getFilesDir(), "update.apk").getPath(), true);
        System.out.println("started: " + shadowOf(activity).getNextStartedActivity().toUri(0));
        step("ChuanshanManager.getChuanshanVersion: " + ChuanshanManager.getChuanshanVersion());

        step("UnityManager.staticInit");
        UnityManager.staticInit("1234567");
        step("UnityManager.staticShowBanner");
        UnityManager.staticShowBanner();
        step("UnityManager.staticHideBanner");
        UnityManager.staticHideBanner();
        step("UnityManager.staticShowReward");
        UnityManager.staticShowReward();
    }
}
