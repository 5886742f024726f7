package com.melrivel.netspeed.entity;

/**
 * One row of a hardware info list: its name and its value.
 */
public class HardwareInfo {
    private final String name;
    private final String desc;

    public HardwareInfo(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
