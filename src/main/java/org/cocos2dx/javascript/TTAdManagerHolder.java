/*
 * Starts the Pangle SDK and hands out its ad manager. init copies the app ID, name and debug flag
 * into a config and passes it with the callback to TTAdSdk.init, and get then returns TTAdSdk's
 * manager.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the Pangle SDK with the app's IDs and hands out its TTAdManager.
 */
public class TTAdManagerHolder {

    public static void init(Context context, String appId, String appName, boolean isDebug, TTAdSdk.InitCallback callback)
    {
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appId)
                .appName(appName)
                .debug(isDebug)
                .build();
        // Success or failure reaches the caller only through the callback's success or fail, since
        // this method returns nothing.
        TTAdSdk.init(context, config, callback);
    }

    public static TTAdManager get()
    {
        return TTAdSdk.getAdManager();
    }
}
