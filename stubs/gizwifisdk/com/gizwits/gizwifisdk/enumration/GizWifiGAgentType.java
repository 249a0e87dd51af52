// Part of a plain stand-in for the com.gizwits Wi-Fi device SDK, which can't be had here.
package com.gizwits.gizwifisdk.enumration;

/**
 * Wi-Fi module type used for onboarding.
 */
public enum GizWifiGAgentType {
    GizGAgentESP
}
