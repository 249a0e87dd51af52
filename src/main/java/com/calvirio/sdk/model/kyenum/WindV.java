/*
 * Maps up-down swing off and on to "u0" and "u1".
 */
package com.calvirio.sdk.model.kyenum;

/**
 * 上下扫风
 */
public enum WindV {
    OFF("u0"),
    ON("u1");

    private String key;

    private WindV(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
