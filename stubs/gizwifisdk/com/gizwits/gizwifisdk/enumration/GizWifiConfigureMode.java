// Part of a plain stand-in for the com.gizwits Wi-Fi device SDK, which can't be had here.
package com.gizwits.gizwifisdk.enumration;

/**
 * Way a device is put on the Wi-Fi network.
 */
public enum GizWifiConfigureMode {
    GizWifiSoftAP,
    GizWifiAirLink
}
