package com.melrivel.netspeed.entity;

/**
 * Progress shared by the download and sampling threads; speed is in bytes per second.
 */
public class Info {
    public int totalByte;
    public int hadfinishByte;
    public double speed;
}
