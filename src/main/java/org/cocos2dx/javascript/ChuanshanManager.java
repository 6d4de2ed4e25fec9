/*
 * Drives the TTAdSdk ad library for the AppActivity: it sets up the SDK and loads and shows a
 * full-screen splash ad, an interstitial and a bottom banner, and can hand an APK file to the
 * system installer. Static entry points store the ad ID or flag they were given, then post the
 * real work to the UI thread of mainActive. staticInit builds the ad containers and starts SDK
 * setup; when that succeeds, MyInitCallBack calls init2, and until then every loader returns
 * without doing anything. Express ads are rendered after loading, and bindAdListener's render
 * callback either places the banner in its container or shows the interstitial, while banner
 * visibility follows isBannerShowing.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.MainThread;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.io.File;
import java.util.List;

import org.pelvalio.instantroyalechina.R;

/**
 * Most state is static and shared with the posted runnables and SDK callbacks; the instance holds
 * the containers, isInited, the banner request flag and the download message flag.
 */
public class ChuanshanManager {
    private static ChuanshanManager mInstace;
    private static final String TAG = "Chuanshan";
    public static AppActivity mainActive;
    static boolean s_isDebug;
    static String s_appID;
    static String s_appName;
    static String s_kaipingADID;
    static String s_chapingADID;
    /**
     * Created in init2 once the SDK reports success; it is null before that, which is why each
     * loader checks isInited first.
     */
    private static TTAdNative mTTAdNative;
    /**
     * Timeout in milliseconds, passed as the last argument of loadSplashAd, so a splash request
     * waits at most three seconds.
     */
    private static final int AD_TIME_OUT = 3000;
    private static boolean isShowing;
    private boolean videoCached = false;
    private boolean adLoaded = false;
    static REWARD_AD_STATE s_rewardADState = REWARD_AD_STATE.NOTLOAD;
    private long loadRewardADTime = 0L;
    boolean isInited = false;

    /**
     * Bottom-centred, wrap-content holder for the rendered banner, created hidden in initView and
     * shown or hidden by refreshBannerWindow.
     */
    private FrameLayout mExpressContainer;
    /**
     * Full-screen holder for the splash view; the splash listener hides it again on click, skip or
     * countdown end.
     */
    private FrameLayout mSplashContainer;
    private TTRewardVideoAd mttRewardVideoAd;
    private FrameLayout mRootView;
    private static TTNativeExpressAd mTTAd;

    private boolean mHasShowDownloadActive = false;
    public  static int showBannerCnt = 0;

    /**
     * Creates the single instance on first call, without locking; posted runnables and the init
     * callback all share it.
     */
    public static ChuanshanManager getInstance()
    {
        if (mInstace == null)
        {
            mInstace = new ChuanshanManager();
        }
        return mInstace;
    }
    /**
     * Must run before any static entry point that posts work, since they all call runOnUiThread on
     * the activity stored here and would throw NullPointerException otherwise.
     */
    void onCreate(AppActivity activity)
    {
        mainActive = activity;
    }

    public static void staticInit(String inappID, String appName, boolean isDebug)
    {
        s_appID = inappID;
        s_appName = appName;
        // debug mode is always on, whatever the caller passes
        s_isDebug = true;
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Containers are built before SDK setup starts, so they already exist when init2
                // enables the loaders.
                ChuanshanManager.getInstance().initView();
                Log.i(TAG, "appID:" + inappID + "appName" + appName);
                // The result arrives in MyInitCallBack: success calls init2, while failure only
                // logs and leaves every loader disabled.
                TTAdManagerHolder.init(mainActive, s_appID, s_appName, s_isDebug, new MyInitCallBack());
            }
        });
    }
    /**
     * Sets isInited and creates mTTAdNative. The splash, chaping, banner and cache loaders return
     * early until this has run.
     */
    public void init2() {
        isInited = true;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mainActive);
        TTAdManagerHolder.get().requestPermissionIfNecessary(mainActive);
    }


    /**
     * Posts to the UI thread because installApk starts an activity on mainActive.
     */
    public static void staticInstallApk(final String fileSavePath, final boolean shouldCheck)
    {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance().installApk(fileSavePath, shouldCheck);
            }
        });
    }

   /**
    * Hands the file to the system with an ACTION_VIEW intent so the package installer opens it.
    */
   private void installApk(String fileSavePath, boolean shouldCheck){
        File file = new File(fileSavePath);
       Log.i("LXH", "fileSavePath:" + fileSavePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The new-task flag starts the installer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // On API 24 and later with shouldCheck set, the file goes out as a content URI with a read
        // grant; otherwise a plain file URI is used. getUriForFile throws IllegalArgumentException
        // if the authority has no matching provider or the file lies outside its configured paths.
        if (shouldCheck && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //在fileprovider中的路径
            uri = FileProvider.getUriForFile(mainActive, "sven.com.filedownapplication.fileprovider", file);
            //给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // The APK MIME type is what routes the intent to the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mainActive.startActivity(intent);
    }

    /**
     * Both containers are added hidden to root_view; the splash container is added last, so as the
     * later FrameLayout child it draws over the banner.
     */
    private void initView() {
        mRootView = mainActive.findViewById(R.id.root_view);
        mExpressContainer = new FrameLayout(mainActive);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mExpressContainer.setLayoutParams(layoutParams);

        mSplashContainer = new FrameLayout(mainActive);
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mSplashContainer.setLayoutParams(layoutParams);

        mRootView.addView(mExpressContainer);
        mExpressContainer.setVisibility(View.GONE);
        mRootView.addView(mSplashContainer);
        mSplashContainer.setVisibility(View.GONE);
    }



    /**
     * Stores the splash ID before posting, so loadKaiPingAd reads it on the UI thread; the splash
     * is shown as soon as it arrives.
     */
    public static void showKaiping(String adID)
    {
        s_kaipingADID = adID;
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance().loadKaiPingAd();
            }
        });
    }

    /**
     * Stores the interstitial ID before posting; the loader reads it on the UI thread.
     */
    public static void showChaping(String adID) {
        s_chapingADID = adID;
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "chaping aushdiasud");
                getInstance().loadChaPingAd();
            }
        });
    }

    /**
     * With no init this silently does nothing. Only the first returned ad is used, and showing
     * happens in bindAdListener once rendering succeeds.
     */
    private void loadChaPingAd() {
        if (!isInited) {
            return;
        }
        Log.i(TAG,"show chaping ad!!!!!");
        // Asks for 3 ads at a 600 by 600 accepted size; any ads after the first are dropped.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(s_chapingADID)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize( 600, 600)
                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load only logs; nothing is shown and no retry happens.
                showToast("chaping load error : " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0){
                    return;
                }
                // A newer load destroys and replaces the previous interstitial.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                // The listener must be bound before render, or onRenderSuccess would never reach
                // the code that shows the ad.
                bindAdListener(mTTAd, false);

                mTTAd.render();
            }
        });
    }

    /**
     * Records the banner ID and preloads without showing; if showBanner has already set
     * isBannerShowing, the finished load shows it.
     */
    public static void cacheBanner(String adID) {
        s_bannerADID = adID;
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance().cacheBannerAd();
            }
        });
    }

    /**
     * The flag is set on the calling thread before posting, so a banner load that finishes later
     * sees it and shows itself.
     */
    public static void showBanner() {
        isBannerShowing = true;
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance().showBannerAD();
            }
        });
    }

    /**
     * Clears the flag, then hides the container; the loaded banner is kept, so a later showBanner
     * only has to make it visible again.
     */
    public static void hideBanner() {
        isBannerShowing = false;
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance().refreshBannerWindow();
            }
        });
    }

    static String s_bannerADID;
    private static boolean bannerADRendered = false;
    private static TTNativeExpressAd mTTAdBanner;
    private static boolean isBannerShowing = false;
    /**
     * True while a banner request is in flight; a second cacheBannerAd in that time returns at
     * once, and both load callbacks clear it.
     */
    boolean isCachingBannerAD;
    private void cacheBannerAd() {
        if (!isInited) {
            return;
        }
        if (isCachingBannerAD) {
            Log.i(TAG, "Banner is cacheing return");
            return;
        }
        isCachingBannerAD = true;
        Log.i(TAG,"cache banner ad");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(s_bannerADID)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(400, 90)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                showToast("bannerad load error : " + code + ", " + message);
                // Clearing isBannerShowing drops a pending show request, so showBanner must be
                // called again to try.
                isBannerShowing = false;
                isCachingBannerAD = false;
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Cleared before the empty check, so an empty result still allows a new request.
                isCachingBannerAD = false;
                Log.i(TAG, "loadBanner surress");
                if (ads == null || ads.size() == 0){
                    return;
                }
                // A new banner destroys and replaces the old one, and bannerADRendered is reset so
                // the next show binds a listener and renders it.
                if(mTTAdBanner != null)
                {
                    mTTAdBanner.destroy();
                }
                mTTAdBanner = ads.get(0);
                mTTAdBanner.setSlideIntervalTime(30 * 1000);//设置轮播间隔 ms,不调用则不进行轮播展示
                bannerADRendered = false;
                // Shows automatically only if showBanner was requested while this load was
                // pending.
                if (isBannerShowing)
                {
                    showBannerAD();
                }
            }
        });

    }

    /**
     * Three cases: with no banner it starts a load that shows itself when done; an unrendered
     * banner gets its listener and renders, and onRenderSuccess then places it; a rendered banner
     * only needs its container made visible.
     */
    private void showBannerAD() {
        if (!isInited) {
            return;
        }
        Log.i(TAG,"show banner ad");
        if(mTTAdBanner != null){
            if (!bannerADRendered)
            {
                bindAdListener(mTTAdBanner, true);
                mTTAdBanner.render();
                bannerADRendered = true;
                Log.i(TAG, "render BannerAD");
            }
            else
            {
                Log.i(TAG, "not need render BannerAD");
                refreshBannerWindow();
            }
        }else
        {
            cacheBannerAd();
        }
    }

    /**
     * Makes the banner container match isBannerShowing; called after a banner render succeeds, for
     * an already rendered banner, and from hideBanner.
     */
    private void refreshBannerWindow()
    {
        if(isBannerShowing)
        {
            Log.i(TAG,"enable bannerad");
            getInstance().mExpressContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            getInstance().mExpressContainer.setVisibility(View.GONE);
        }
    }

    /*******************************************开屏广告*******************************************************/
    private void loadKaiPingAd(){
        if (!isInited) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(s_kaipingADID) //广告位id
                .setExpressViewAcceptedSize(1920, 1080) //期望模板广告view的size,单位dp
                .build();

        // Errors and timeouts only log, so the splash container stays hidden.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, String.valueOf(message));
                showToast(message);
            }

            @MainThread
            @Override
            public void onTimeout() {
                showToast("开屏广告加载超时");
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // Attaching is skipped when the view is missing or the activity is finishing, but
                // the interaction listener below is still set; removeAllViews keeps a single
                // splash in the container.
                if (view != null && mSplashContainer != null && !mainActive.isFinishing()) {
                    mSplashContainer.setVisibility(View.VISIBLE);
                    //把SplashView 添加到ViewGroup中,注意开屏广告view：width >=70%屏幕宽；height >=50%屏幕高
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                        showToast("开屏广告点击");
                        mSplashContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                        showToast("开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        showToast("开屏广告跳过");
                        mSplashContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        showToast("开屏广告倒计时结束");
                        mSplashContainer.setVisibility(View.GONE);
                    }
                });
                // Only download-type splash ads get a download listener.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // A per-listener flag, so the downloading message is logged once for each
                        // splash ad.
                        boolean hasShow = false;
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                showToast("下载中...");
                                hasShow = true;
                            }

                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            showToast("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            showToast("安装完成...");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }



    /**
     * Only writes msg to the log under TAG; nothing appears on screen.
     */
    private void showToast(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * isBanner decides where a rendered view goes: into the bottom container, or shown as an
     * interstitial.
     */
    private void bindAdListener(TTNativeExpressAd ad, final boolean isBanner) {



        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                showToast( "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                showToast("广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                showToast(msg+" code:" + code);
            }

            // For a banner, removeAllViews keeps one view in the container, and
            // refreshBannerWindow keeps it hidden if hideBanner ran while rendering was pending.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                showToast("渲染成功");
                //返回view的宽高 单位 dp
                if (isBanner){
                    mExpressContainer.removeAllViews();
                    mExpressContainer.addView(view);
                    refreshBannerWindow();
                }else {
                    ad.showInteractionExpressAd(mainActive);
                }
            }
        });
        // Ads that are not download-type get no download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                showToast("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // mHasShowDownloadActive is an instance field that nothing resets, so this message
                // is logged at most once across all ads.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    showToast("下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                showToast("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                showToast("下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                showToast("点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                showToast("安装完成，点击图片打开");
            }
        });
    }

    /**
     * Labels reward-video kinds 0, 1 and 2; any other value, such as 5, gets the unknown label,
     * and the number is appended in every case.
     */
    private String getAdType(int type){
        switch (type){
            case 0:
                return "普通激励视频，type="+type;
            case 1:
                return "Playable激励视频，type="+type;
            case 2:
                return "纯Playable，type="+type;
            default:
                return "未知类型+type="+type;
        }
    }

    public static int getChuanshanVersion()
    {
        return 2;
    }

}
