/*
 * Maps power on and off to the key strings "on" and "off".
 */
package com.calvirio.sdk.model.kyenum;

/**
 * 空调电源
 */
public enum Power {
    ON("on"),
    OFF("off");

    private String key;

    private Power(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
