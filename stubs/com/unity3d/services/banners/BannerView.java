/*
 * Stand-in for Unity Ads, which is an ad service and not served: only what the app calls.
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.unity3d.ads.UnityAds;

/** On load, shows a plain solid placeholder of its size, once Unity Ads is initialized. */
public class BannerView extends RelativeLayout {
    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerClick(BannerView bannerAdView);

        void onBannerLeftApplication(BannerView bannerView);
    }

    private final UnityBannerSize size;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        // The placement ID is ignored here, whereas the real BannerView loads an ad for that
        // placement.
        super(activity);
        this.size = size;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (!UnityAds.isInitialized()) {
            listener.onBannerFailedToLoad(this, new BannerErrorInfo("not initialized"));
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        View placeholder = new View(getContext());
        placeholder.setBackgroundColor(Color.YELLOW);
        addView(placeholder, new LayoutParams((int) (size.width * density), (int) (size.height * density)));
        listener.onBannerLoaded(this);
    }

    /** Drops the placeholder; the stand-in holds nothing else. */
    public void destroy() {
        removeAllViews();
    }
}
