package com.melrivel.netspeed.ad;

import java.util.Map;

/**
 * The config server's answer: code 200 with the config's values in data.
 */
public class ConfigResponse {

    private int code;
    private Map<String, String> data;

    public int getCode() {
        return code;
    }

    public Map<String, String> getData() {
        return data;
    }
}
