package com.melrivel.netspeed.ad;

/**
 * Posted on EventBus when an interstitial ad that a screen asked for has ended.
 */
public class AdCloseEvent {
}
