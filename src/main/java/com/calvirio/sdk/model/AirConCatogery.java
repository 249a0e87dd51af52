/*
 * Names the seven air conditioner key groups, from power to sleep.
 */
package com.calvirio.sdk.model;

/**
 * 空调按键分类
 */
public enum AirConCatogery {
    Power, Mode, Speed, Temp, WindUp, WindLeft, Sleep
}
