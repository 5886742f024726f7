/*
 * Download progress shared across threads; volatile makes each write visible to readers.
 */
package com.melrivel.netspeed.entity;

public class Info {
    public volatile int totalByte;
    public volatile int hadfinishByte;
    public volatile double speed;
}
