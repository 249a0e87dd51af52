/*
 * Maps each air conditioner mode to its key letter, e.g. COOL to "r", as in the key strings.
 */
package com.calvirio.sdk.model.kyenum;

/**
 * 空调模式
 */
public enum Mode {
    HOT("h"),
    COOL("r"),
    AUTO("a"),
    WIND("w"),
    DEHUMIDIFIER("d");

    private String key;

    private Mode(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
