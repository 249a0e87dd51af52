/*
 * Records which of seven command aspects a key mode contains, one boolean per aspect, with getters
 * and setters. equals and hashCode compare only the first six flags. Two instances that differ
 * only in isOff are therefore equal and share a hash code. Any change to the flags compared in one
 * of these methods must be made in the other as well.
 */
package com.calvirio.sdk.model.kyenum;

import java.util.Arrays;

/**
 * 六个是否包含的状态
 */
public class AirV3KeyMode {
    /**
     * 模式
     */
    private boolean isMode;
    /**
     * 风量
     */
    private boolean isSpeed;
    /**
     * 温度
     */
    private boolean isTemp;
    /**
     * 上
     */
    private boolean isU;
    /**
     * 下
     */
    private boolean isL;
    /**
     * 睡眠
     */
    private boolean isSleep;
    /**
     * 关
     */
    private boolean isOff;


    /**
     * The six-argument form leaves isOff at its default of false.
     */
    public AirV3KeyMode(boolean isMode, boolean isSpeed, boolean isTemp, boolean isU, boolean isL, boolean isSleep) {
        this.isMode = isMode;
        this.isSpeed = isSpeed;
        this.isTemp = isTemp;
        this.isU = isU;
        this.isL = isL;
        this.isSleep = isSleep;
    }

    public AirV3KeyMode(boolean isMode, boolean isSpeed, boolean isTemp, boolean isU, boolean isL, boolean isSleep, boolean isOff) {
        this.isMode = isMode;
        this.isSpeed = isSpeed;
        this.isTemp = isTemp;
        this.isU = isU;
        this.isL = isL;
        this.isSleep = isSleep;
        this.isOff = isOff;
    }

    public boolean isOff() {
        return isOff;
    }

    public void setOff(boolean off) {
        isOff = off;
    }

    /**
     * instanceof is false for null, so equals(null) returns false without a separate check.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AirV3KeyMode)) {
            return false;
        }
        AirV3KeyMode t = (AirV3KeyMode) obj;
        if (t.isMode == this.isMode &&
                t.isSpeed == this.isSpeed &&
                t.isTemp == this.isTemp &&
                t.isU == this.isU &&
                t.isL == this.isL &&
                t.isSleep == this.isSleep) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same six flags that equals compares, so equal objects get equal hashes, as
        // HashMap and HashSet require. If a setter changes a flag while the object is a key in
        // such a collection, that entry can no longer be found.
        return Arrays.hashCode(new boolean[]{isMode, isSpeed, isTemp, isU, isL, isSleep});
    }

    public boolean isMode() {
        return isMode;
    }

    public void setMode(boolean mode) {
        isMode = mode;
    }

    public boolean isSpeed() {
        return isSpeed;
    }

    public void setSpeed(boolean speed) {
        isSpeed = speed;
    }

    public boolean isTemp() {
        return isTemp;
    }

    public void setTemp(boolean temp) {
        isTemp = temp;
    }

    public boolean isU() {
        return isU;
    }

    public void setU(boolean u) {
        isU = u;
    }

    public boolean isL() {
        return isL;
    }

    public void setL(boolean l) {
        isL = l;
    }

    public boolean isSleep() {
        return isSleep;
    }

    public void setSleep(boolean sleep) {
        isSleep = sleep;
    }
}
