/*
 * Plain holder for a value shown to the user: a display name, a match key, the current index and
 * the total, plus an int type.
 */
package com.calvirio.sdk.model;

public class ShowMsg {

    /**
     * 显示值
     */
    private String name;
    private String matchKey;
    /**
     * 当前值
     */
    private String curIndex;
    /**
     * The current index and the total are kept as strings, so the caller has to parse them before
     * comparing or counting.
     */
    private String total;

    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMatchKey() {
        return matchKey;
    }

    public void setMatchKey(String matchKey) {
        this.matchKey = matchKey;
    }

    public String getCurIndex() {
        return curIndex;
    }

    public void setCurIndex(String curIndex) {
        this.curIndex = curIndex;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
