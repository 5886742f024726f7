/*
 * Stand-in for the ad SDK (an ad service, not rebuilt): an ad's interaction types.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    int INTERACTION_TYPE_BROWSER = 2;
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
