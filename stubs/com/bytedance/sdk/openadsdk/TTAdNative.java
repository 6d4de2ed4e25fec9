/*
 * Stand-in for the Pangle ad SDK, which is an ad service and not served: only what the app calls.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads answer on the calling thread with plain placeholder ads: one colour for splash, one for
 * interstitial and one for banner.
 */
public class TTAdNative {
    static final int SPLASH_COLOR = Color.BLUE;
    static final int INTERSTITIAL_COLOR = Color.MAGENTA;
    static final int BANNER_COLOR = Color.GREEN;

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, INTERSTITIAL_COLOR, listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, BANNER_COLOR, listener);
    }

    /**
     * The timeout is ignored and onTimeout is never called here, whereas the real SDK calls
     * onTimeout when loading runs past it.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        if (TextUtils.isEmpty(slot.codeId)) {
            listener.onError(40004, "empty code id");
            return;
        }
        listener.onSplashAdLoad(new TTSplashAd(placeholder(slot, SPLASH_COLOR)));
    }

    private void loadExpressAds(AdSlot slot, int color, NativeExpressAdListener listener) {
        if (TextUtils.isEmpty(slot.codeId)) {
            listener.onError(40004, "empty code id");
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new TTNativeExpressAd(placeholder(slot, color), slot.width, slot.height));
        }
        listener.onNativeExpressAdLoad(ads);
    }

    /** A solid view of the slot's accepted size, given in dp. */
    private View placeholder(AdSlot slot, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        View view = new View(context);
        view.setBackgroundColor(color);
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (slot.width * density), (int) (slot.height * density)));
        return view;
    }
}
