/*
 * Adds the rc_command map, test key codes by key name, to the base fields of a remote. Gson fills
 * it from the rc_command JSON key.
 */
package com.calvirio.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * 匹配用的遥控器，带有测试按键
 */
public class MatchRemoteControl extends RcDevice {

    @Expose
    @SerializedName("rc_command")
    private HashMap<String, KeyCode> rcCommand;

    public HashMap<String, KeyCode> getRcCommand() {
        return rcCommand;
    }
}
