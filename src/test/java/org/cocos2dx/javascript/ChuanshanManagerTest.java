/*
 * Each test builds a new AppActivity, drives ChuanshanManager through its static calls, and checks
 * what ends up in the activity's root view, the latest dialog or the started intent. The statics
 * are cleared first because the manager keeps its instance and its ad state in static fields,
 * which would otherwise carry over from one test to the next. Root child 0 is read as the banner
 * container and child 1 as the splash container, in the order the manager's init adds them. The
 * stub SDK answers on the calling thread, so each result can be checked right after its call.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelvalio.instantroyalechina.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChuanshanManagerTest {
    /**
     * The activity is kept for its files directory and for the intents it starts.
     */
    private AppActivity activity;
    private FrameLayout root;

    /** Robolectric keeps static state between tests: put the named statics back to null or false. */
    static void resetStatics(Class<?> type, String... names) throws Exception {
        for (String name : names) {
            // getDeclaredField also finds private fields, but only fields declared on the type
            // itself, and a misspelled name throws and fails setUp.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // Only boolean fields get false and all others get null, so only boolean and reference
            // fields may be named.
            field.set(null, field.getType() == boolean.class ? false : null);
        }
    }

    @Before
    public void setUp() throws Exception {
        // The reset must come before the activity is built, because onCreate hands the activity to
        // getInstance(), and only the fresh instance may receive it.
        resetStatics(ChuanshanManager.class, "mInstace", "mTTAdNative", "mTTAd", "mTTAdBanner",
                "bannerADRendered", "isBannerShowing", "s_bannerADID");
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        root = activity.findViewById(R.id.root_view);
    }

    /**
     * This only works after staticInit has added the containers; before that, getChildAt gives
     * null.
     */
    private FrameLayout bannerContainer() {
        return (FrameLayout) root.getChildAt(0);
    }

    private FrameLayout splashContainer() {
        return (FrameLayout) root.getChildAt(1);
    }

    @Test
    public void initAddsHiddenContainersAndEnablesAds() {
        ChuanshanManager.staticInit("5001121", "game", false);

        // Exactly two children means the layout's root view starts empty and init adds just the
        // two containers.
        assertEquals(2, root.getChildCount());
        assertEquals(View.GONE, bannerContainer().getVisibility());
        assertEquals(View.GONE, splashContainer().getVisibility());
        assertTrue(ChuanshanManager.getInstance().isInited);
    }

    @Test
    public void failedInitLeavesGuardedCallsDoingNothing() {
        // With an empty app ID the stub init reports fail, so isInited stays false and every later
        // call here is skipped.
        ChuanshanManager.staticInit("", "game", false);
        ChuanshanManager.showKaiping("splash");
        ChuanshanManager.showChaping("chaping");
        ChuanshanManager.cacheBanner("banner");
        ChuanshanManager.showBanner();

        assertFalse(ChuanshanManager.getInstance().isInited);
        // No dialog at all shows that showChaping never reached the SDK.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, bannerContainer().getChildCount());
        assertEquals(View.GONE, bannerContainer().getVisibility());
        assertEquals(View.GONE, splashContainer().getVisibility());
    }

    @Test
    public void splashFillsItsContainerUntilTheCountdownEndsOrAClick() {
        ChuanshanManager.staticInit("5001121", "game", false);
        ChuanshanManager.showKaiping("splash");
        assertEquals("splash", ChuanshanManager.s_kaipingADID);
        assertEquals(View.VISIBLE, splashContainer().getVisibility());
        assertEquals(1, splashContainer().getChildCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Idling past the countdown runs onAdTimeOver, which hides the container.
        assertEquals(View.GONE, splashContainer().getVisibility());

        ChuanshanManager.showKaiping("splash");
        assertEquals(View.VISIBLE, splashContainer().getVisibility());
        // A click on the ad view also hides the container, without waiting for the countdown.
        splashContainer().getChildAt(0).performClick();
        assertEquals(View.GONE, splashContainer().getVisibility());
    }

    @Test
    public void interstitialIsShownOverTheActivity() {
        ChuanshanManager.staticInit("5001121", "game", false);
        ChuanshanManager.showChaping("chaping");

        assertEquals("chaping", ChuanshanManager.s_chapingADID);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bannerShowsAtTheBottomAndHideKeepsIt() {
        ChuanshanManager.staticInit("5001121", "game", false);
        ChuanshanManager.cacheBanner("banner");
        ChuanshanManager.showBanner();
        assertEquals(View.VISIBLE, bannerContainer().getVisibility());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) bannerContainer().getLayoutParams()).gravity);
        View ad = bannerContainer().getChildAt(0);

        // Hiding only sets the container to GONE and keeps its child.
        ChuanshanManager.hideBanner();
        assertEquals(View.GONE, bannerContainer().getVisibility());

        ChuanshanManager.showBanner();
        assertEquals(View.VISIBLE, bannerContainer().getVisibility());
        // The same view comes back on the second show, so showBanner needs no new load.
        assertSame(ad, bannerContainer().getChildAt(0));
    }

    @Test
    public void bannerLoadErrorCancelsThePendingShow() {
        ChuanshanManager.staticInit("5001121", "game", false);
        // The empty code ID makes the stub report onError, and showBanner then comes after that
        // failed load.
        ChuanshanManager.cacheBanner("");
        ChuanshanManager.showBanner();
        ChuanshanManager.cacheBanner("banner");

        // The later load succeeds, yet the banner stays hidden, so the failed load must have
        // dropped the earlier show request.
        assertEquals(View.GONE, bannerContainer().getVisibility());
    }

    @Test
    public void installApkUsesTheFileProviderOnlyWhenChecked() {
        String path = new File(activity.getFilesDir(), "update.apk").getPath();

        ChuanshanManager.staticInstallApk(path, true);
        Intent checked = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, checked.getAction());
        assertEquals("application/vnd.android.package-archive", checked.getType());
        // With the flag true, the file is passed as a content URI with read permission granted to
        // the receiving app.
        assertEquals("content", checked.getData().getScheme());
        assertEquals("sven.com.filedownapplication.fileprovider", checked.getData().getAuthority());
        assertTrue((checked.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        ChuanshanManager.staticInstallApk(path, false);
        Intent unchecked = shadowOf(activity).getNextStartedActivity();
        assertEquals("file://" + path, unchecked.getData().toString());
    }

    @Test
    public void versionIsTwo() {
        assertEquals(2, ChuanshanManager.getChuanshanVersion());
    }
}
