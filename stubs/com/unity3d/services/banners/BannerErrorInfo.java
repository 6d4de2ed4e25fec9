/*
 * Stand-in for Unity Ads, which is an ad service and not served: only what the app calls.
 */
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final String errorMessage;

    BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
