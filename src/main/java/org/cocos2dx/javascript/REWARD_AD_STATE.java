package org.cocos2dx.javascript;

/**
 * Load state of the rewarded ad.
 */
public enum REWARD_AD_STATE {
    NOTLOAD
}
