/*
 * A plain key and display name pair for all-key matching, with no @Expose annotations, unlike the
 * cloud answer models.
 */
package com.calvirio.sdk.model;

/**
 * 全键匹配时的一个按键
 */
public class MatchModel {

    private String key;
    private String name;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
