/*
 * Wraps Unity Ads for the same activity: it initializes the SDK, shows or removes a 320 by 50
 * bottom banner, and loads a rewarded ad and shows it as soon as it loads. Static entry points
 * post their work to the UI thread of mainActive, which onCreate must set first. staticInit must
 * also run before the banner calls, because init builds the container and the banner listener they
 * use. Initialization results are only logged, and neither the banner nor the reward calls check
 * whether setup has finished.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import org.pelvalio.instantroyalechina.R;

public class UnityManager implements IUnityAdsInitializationListener {

    private static final String TAG = "Unity";

    /**
     * Replaced by staticInit before init passes it to UnityAds.initialize.
     */
    static String unityGameID = "YOUR_UNITY_GAME_ID";
    /**
     * Passed as the test-mode argument of UnityAds.initialize.
     */
    static Boolean testMode = false;
    /**
     * Placement used for every BannerView built by staticShowBanner.
     */
    static String bottomAdUnitId = "Banner_Android";
    private static UnityManager mInstace = null;
    public static AppActivity mainActive = null;
    BannerView topBanner;
    BannerView bottomBanner;
    RelativeLayout bottomBannerView;
    RelativeLayout topBannerView;
    Button showTopBannerButton;
    Button showBottomBannerButton;
    Button hideTopBannerButton;
    Button hideBottomBannerButton;
    private FrameLayout mExpressContainer;
    private FrameLayout mRootView;

    public static UnityManager getInstance()
    {
        if (mInstace == null)
        {
            mInstace = new UnityManager();
        }
        return mInstace;
    }
    /**
     * Must run before any static entry point that posts work, since each calls runOnUiThread on
     * the activity stored here.
     */
    void onCreate(AppActivity activity)
    {
        mainActive = activity;
    }
    /**
     * Stores the game ID before posting, so init reads the new value on the UI thread.
     */
    public static void staticInit(String id)
    {
        unityGameID = id;
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance().init(mainActive);
            }
        });
    }

    /**
     * initView runs first so the banner container exists before any banner call; this object
     * receives the initialization callbacks.
     */
    void init(AppActivity activity) {
        Log.i(TAG, "unity init");
        initView();
        // Uses the application context; the result arrives in onInitializationComplete or
        // onInitializationFailed, and both only log.
        UnityAds.initialize(mainActive.getApplicationContext(), unityGameID, testMode, this);
        // Built here rather than at field initialization, so staticShowBanner must come after init
        // to attach a non-null listener.
        bannerListener = new BannerView.IListener() {
            public void onBannerLoaded(BannerView adUnit) {
                Log.i(TAG, "banner loaded");
            }
            public void onBannerFailedToLoad(BannerView adUnit, BannerErrorInfo err) {
                Log.e(TAG, "banner failed to load");
            }
            public void onBannerClick(BannerView adUnit) {
            }
            public void onBannerLeftApplication(BannerView adUnit) {
            }
        };
    }

    /**
     * Adds one hidden, bottom-centred, wrap-content container to root_view; each banner is placed
     * in it.
     */
    protected void initView()
    {
        mRootView = mainActive.findViewById(R.id.root_view);
        mExpressContainer = new FrameLayout(mainActive);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mExpressContainer.setLayoutParams(layoutParams);

        mRootView.addView(mExpressContainer);
        mExpressContainer.setVisibility(View.GONE);
    }

    public static void staticShowBanner()
    {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "show banner");
                UnityManager inst = UnityManager.getInstance();
                // Each call destroys and removes the previous BannerView, then builds a new one. The
                // container is made visible before the load finishes.
                if (inst.bottomBanner != null) {
                    inst.bottomBanner.destroy();
                }
                inst.mExpressContainer.removeAllViews();
                // load is asynchronous, and its outcome reaches only bannerListener, which logs
                // it.
                inst.bottomBanner = new BannerView(mainActive, bottomAdUnitId, new UnityBannerSize(320,50));
                inst.bottomBanner.setListener(inst.bannerListener);
                inst.bottomBanner.load();
                inst.mExpressContainer.setVisibility(View.VISIBLE);
                inst.mExpressContainer.addView(inst.bottomBanner);
            }
        });
    }

    /**
     * Destroying and nulling bottomBanner lets the next staticShowBanner skip its destroy step and
     * build a new banner.
     */
    public static void staticHideBanner()
    {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "hide banner");
                // Removes the views and destroys the banner; the next show builds a new one.
                if (UnityManager.getInstance().bottomBanner != null) {
                    UnityManager.getInstance().bottomBanner.destroy();
                    UnityManager.getInstance().bottomBanner = null;
                }
                UnityManager.getInstance().mExpressContainer.removeAllViews();
                UnityManager.getInstance().mExpressContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each successful load shows the rewarded placement at once, so every DisplayRewardedAd call
     * ends in a show. It reads rewardADID and showListener when the callback runs, not when it is
     * built, so their later declaration in the class does not matter.
     */
    private IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            UnityAds.show(mainActive, rewardADID, new UnityAdsShowOptions(), showListener);
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            // A load failure only logs; nothing is shown.
            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
        }
    };

    private BannerView.IListener bannerListener;

    @Override
    public void onInitializationComplete() {
        Log.i(TAG, "onInitializationComplete");
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        Log.i(TAG, "onInitializationFailed");
    }

    /**
     * Show callbacks only log; they report the placement ID given to UnityAds.show.
     */
    private IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);
            // Any state other than COMPLETED, such as a skip, takes the else branch.
            if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                // reward
            } else {
                // no reward
            }
        }
    };

    /**
     * Posts to the UI thread; each call starts a new load, and that load's callback shows the ad.
     */
    public static void staticShowReward()
    {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityManager.getInstance().DisplayRewardedAd();
            }
        });
    }
    /**
     * Placement ID used for both the load and the show.
     */
    private String rewardADID = "Rewarded_Android";
    public void DisplayRewardedAd() {
        Log.i(TAG, "showReward");
        UnityAds.load(rewardADID, loadListener);
    }




}
