/*
 * Names the four ways a command can be sent to a device.
 */
package com.calvirio.sdk.model;

/**
 * 发送方式：红外、433/315射频、学习的射频码、透传
 */
public enum SendType {
    Infrared, RadioFrequency, RadioFrequencySP, Trunk
}
