/*
 * Drives UnityManager's static calls against the Unity Ads stub and checks the one container in
 * the root view, together with the log lines written under the tags Unity and UnityAdsExample.
 * Only the manager instance is reset between tests. The stub's static initialized flag is set
 * again by every staticInit, and each test here calls staticInit first.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.services.banners.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelvalio.instantroyalechina.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UnityManagerTest {
    private FrameLayout root;

    @Before
    public void setUp() throws Exception {
        // The instance is reset before the activity is built, so onCreate gives the new activity
        // to a fresh instance.
        ChuanshanManagerTest.resetStatics(UnityManager.class, "mInstace");
        root = Robolectric.buildActivity(AppActivity.class).setup().get().findViewById(R.id.root_view);
    }

    private FrameLayout container() {
        return (FrameLayout) root.getChildAt(0);
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void initAddsHiddenContainerAndCompletes() {
        UnityManager.staticInit("1234567");

        assertEquals(1, root.getChildCount());
        assertEquals(View.GONE, container().getVisibility());
        assertTrue(logs("Unity").contains("onInitializationComplete"));
    }

    @Test
    public void bannerLoadsIntoTheContainerAndHideRemovesIt() {
        UnityManager.staticInit("1234567");
        UnityManager.staticShowBanner();
        assertEquals(View.VISIBLE, container().getVisibility());
        // The container's child is the BannerView, and the BannerView's own child is the
        // placeholder the stub adds on load.
        assertEquals(1, ((BannerView) container().getChildAt(0)).getChildCount());
        assertTrue(logs("Unity").contains("banner loaded"));

        UnityManager.staticHideBanner();
        assertEquals(View.GONE, container().getVisibility());
        // Unlike the Pangle hide, this one takes the BannerView out of the container altogether.
        assertEquals(0, container().getChildCount());
    }

    @Test
    public void rewardedAdLoadsThenShowsToCompletion() {
        UnityManager.staticInit("1234567");
        UnityManager.staticShowReward();

        // A successful load logs nothing under this tag, so only the start and the completion of
        // the show appear, in that order.
        assertEquals(List.of("onUnityAdsShowStart: Rewarded_Android", "onUnityAdsShowComplete: Rewarded_Android"),
                logs("UnityAdsExample"));
    }

    @Test
    public void emptyGameIdFailsInitAndNothingShows() {
        UnityManager.staticInit("");
        UnityManager.staticShowReward();
        UnityManager.staticShowBanner();

        assertTrue(logs("Unity").contains("onInitializationFailed"));
        assertTrue(logs("Unity").contains("banner failed to load"));
        // The BannerView is added even when its load fails, and it stays empty.
        assertEquals(0, ((BannerView) container().getChildAt(0)).getChildCount());
        List<String> adLogs = logs("UnityAdsExample");
        // There is only one log line because the failed load means no show runs, so no show
        // failure is logged.
        assertEquals(1, adLogs.size());
        assertTrue(adLogs.get(0).startsWith("Unity Ads failed to load ad for Rewarded_Android"));
    }
}
