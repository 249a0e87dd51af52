/*
 * A plain holder for an air conditioner's state: one AirKey for each key group (power, mode,
 * speed, temperature, both swing directions, sleep) plus the key string of the last lookup. Every
 * field starts as null and changes only through its setter. Nothing here ties keyValue to the
 * AirKey fields, so whoever sets them must keep them consistent.
 */
package com.calvirio.sdk.model;

/**
 * 空调当前状态，keyValue 为最后查询的按键
 */
public class AirStatus {

    private AirKey power;
    private AirKey mode;
    private AirKey speed;
    private AirKey temp;
    private AirKey windUp;
    private AirKey windLeft;
    private AirKey sleep;
    /**
     * A key string in the v3 form mode_speed_temp_up_left_sleep, e.g. "r_s1_26_u0_l0_p0", when set
     * from a lookup.
     */
    private String keyValue;

    public AirKey getPower() {
        return power;
    }

    public void setPower(AirKey power) {
        this.power = power;
    }

    public AirKey getMode() {
        return mode;
    }

    public void setMode(AirKey mode) {
        this.mode = mode;
    }

    public AirKey getSpeed() {
        return speed;
    }

    public void setSpeed(AirKey speed) {
        this.speed = speed;
    }

    public AirKey getTemp() {
        return temp;
    }

    public void setTemp(AirKey temp) {
        this.temp = temp;
    }

    public AirKey getWindUp() {
        return windUp;
    }

    public void setWindUp(AirKey windUp) {
        this.windUp = windUp;
    }

    public AirKey getWindLeft() {
        return windLeft;
    }

    public void setWindLeft(AirKey windLeft) {
        this.windLeft = windLeft;
    }

    public AirKey getSleep() {
        return sleep;
    }

    public void setSleep(AirKey sleep) {
        this.sleep = sleep;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }
}
