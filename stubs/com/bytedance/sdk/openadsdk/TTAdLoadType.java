/*
 * Stand-in for the Pangle ad SDK, which is an ad service and not served: only what the app calls.
 */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
