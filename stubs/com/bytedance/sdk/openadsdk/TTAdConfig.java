/*
 * Stand-in for the Pangle ad SDK, which is an ad service and not served: only what the app calls.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String appId;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        /** The stand-in shows no app name. */
        public Builder appName(String appName) {
            return this;
        }

        /** The stand-in has no debug output. */
        public Builder debug(boolean debug) {
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
