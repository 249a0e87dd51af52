/*
 * Passes raw pass-through bytes reported by a device to the caller.
 */
package com.calvirio.sdk.ir;

/**
 * 设备上报的透传数据
 */
public interface OnTrunkReceiveListener {

    public void onTrunkReceive(byte[] data);
}
