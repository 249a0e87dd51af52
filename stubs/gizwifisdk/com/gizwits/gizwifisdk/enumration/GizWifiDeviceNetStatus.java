// Part of a plain stand-in for the com.gizwits Wi-Fi device SDK, which can't be had here.
package com.gizwits.gizwifisdk.enumration;

/**
 * Connection state of a device.
 */
public enum GizWifiDeviceNetStatus {
    GizDeviceOffline,
    GizDeviceOnline,
    GizDeviceControlled,
    GizDeviceUnavailable
}
