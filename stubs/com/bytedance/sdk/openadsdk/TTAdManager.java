/*
 * Stand-in for the Pangle ad SDK, which is an ad service and not served: only what the app calls.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The stand-in needs no runtime permission. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
