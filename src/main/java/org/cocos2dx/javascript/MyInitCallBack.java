/*
 * Receives the ad SDK's setup result: success enables the ChuanshanManager loaders through init2,
 * and failure only logs the code and message.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;

class MyInitCallBack implements TTAdSdk.InitCallback {
    @Override
    public void success() {
        Log.i("INIT", "chuanshan init success");
           ChuanshanManager.getInstance().init2();
    }

    @Override
    public void fail(int code, String msg) {
        Log.e("INIT", "chuanshan init failed " + code + msg);
    }
}
