package com.melrivel.netspeed.ad;

/**
 * Posted on EventBus when the ad dialog has ended.
 */
public class AdDialogCloseEvent {
}
