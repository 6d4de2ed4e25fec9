/*
 * Stand-in for the Pangle ad SDK, which is an ad service and not served: only what the app calls.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    /** Length of the stand-in's countdown, in milliseconds. */
    static final long COUNTDOWN_MS = 3000;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final View view;

    TTSplashAd(View view) {
        this.view = view;
    }

    public View getSplashView() {
        return view;
    }

    /** Clicks on the view are reported, and the countdown to onAdTimeOver starts on the main looper. */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        // This stub never calls onAdShow or onAdSkip, unlike the real SDK.
        view.setOnClickListener(v -> listener.onAdClicked(v, getInteractionType()));
        new Handler(Looper.getMainLooper()).postDelayed(listener::onAdTimeOver, COUNTDOWN_MS);
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /** The stand-in never downloads. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
