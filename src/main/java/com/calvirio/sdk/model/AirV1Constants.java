/*
 * Lists the allowed key values for 1.0 air conditioners: two power states, five mode letters and
 * fifteen temperatures, 16 to 30.
 */
package com.calvirio.sdk.model;

/**
 * 空调1.0按键值：电源 off/on，模式 制冷r 制热h 自动a 送风w 抽湿d，温度 16-30
 */
public class AirV1Constants {

    public static final String[] POWER = {"off", "on"};

    public static final String[] MODE = {"r", "h", "a", "w", "d"};

    public static final String[] TEMP = {"16", "17", "18", "19", "20", "21", "22", "23", "24",
            "25", "26", "27", "28", "29", "30"};
}
