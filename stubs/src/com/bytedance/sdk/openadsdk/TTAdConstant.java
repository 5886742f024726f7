package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt): an ad's interaction types.
 */
public interface TTAdConstant {

    int INTERACTION_TYPE_BROWSER = 2;
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
