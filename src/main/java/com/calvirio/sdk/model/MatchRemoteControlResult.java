/*
 * Wraps the list of matching remotes, each with its test keys, under the rs key.
 */
package com.calvirio.sdk.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 品牌、类型下可匹配的遥控器
 */
public class MatchRemoteControlResult extends BaseResult {

    @Expose
    private List<MatchRemoteControl> rs;

    public List<MatchRemoteControl> getRs() {
        return rs;
    }
}
