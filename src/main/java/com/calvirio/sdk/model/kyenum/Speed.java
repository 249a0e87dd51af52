/*
 * Maps fan speeds to the keys "s0" (auto) through "s3" (high).
 */
package com.calvirio.sdk.model.kyenum;

/**
 * 风量：自动、1档、2档、3档
 */
public enum Speed {
    AUTO("s0"),
    LOW("s1"),
    MIDDLE("s2"),
    HIGH("s3");

    private String key;

    private Speed(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
