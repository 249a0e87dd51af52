/*
 * Holds the allowed values of each field in a 3.0 air conditioner key. Sleep has only "p0", and
 * the mode, power and temperature lists are the same as in the 1.0 table.
 */
package com.calvirio.sdk.model;

/**
 * 空调3.0按键值，按键格式为 模式_风量_温度_上下扫风_左右扫风_睡眠，如 r_s1_26_u0_l0_p0
 */
public class AirV3Constants {

    public static final String[] POWER = {"off", "on"};

    public static final String[] MODE = {"r", "h", "a", "w", "d"};

    public static final String[] SPEED = {"s0", "s1", "s2", "s3"};

    public static final String[] TEMP = {"16", "17", "18", "19", "20", "21", "22", "23", "24",
            "25", "26", "27", "28", "29", "30"};

    public static final String[] WINDU = {"u0", "u1"};

    public static final String[] WINDL = {"l0", "l1"};

    public static final String[] SLEEP = {"p0"};

    /**
     * 模式在 MODE 中的位置，未知模式为 -1
     */
    public static int getModeIndex(String mode) {
        // A linear scan with MODE[i].equals, so getModeIndex("a") returns 2, and null or "x"
        // returns -1.
        for (int i = 0; i < MODE.length; i++) {
            if (MODE[i].equals(mode)) {
                return i;
            }
        }
        return -1;
    }
}
