/*
 * Carries the next key to compare in one-key matching, read from next_cmp_key.
 */
package com.calvirio.sdk.model;

import com.google.gson.annotations.Expose;

/**
 * 一键匹配时，区分剩余遥控器的下一个按键
 */
public class OneKeyMatchKey extends BaseResult {

    @Expose
    private String next_cmp_key;

    public String getNext_cmp_key() {
        return next_cmp_key;
    }
}
