/*
 * Holds a list of remote code sets; getList is null unless the JSON carries a list key.
 */
package com.calvirio.sdk.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 遥控器码组列表，服务器返回的数组包装为 {"list":[...]}
 */
public class RemoteControlList extends BaseResult {

    @Expose
    private List<RemoteControl> list;

    public List<RemoteControl> getList() {
        return list;
    }
}
