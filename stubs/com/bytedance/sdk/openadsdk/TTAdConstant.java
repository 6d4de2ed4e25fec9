/*
 * Stand-in for the Pangle ad SDK, which is an ad service and not served: only what the app calls.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_BROWSER = 2;
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
