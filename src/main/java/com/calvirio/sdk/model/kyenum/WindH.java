/*
 * Maps left-right swing off and on to "l0" and "l1".
 */
package com.calvirio.sdk.model.kyenum;

/**
 * 左右扫风
 */
public enum WindH {
    OFF("l0"),
    ON("l1");

    private String key;

    private WindH(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
