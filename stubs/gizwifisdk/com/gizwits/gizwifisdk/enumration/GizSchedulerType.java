// Part of a plain stand-in for the com.gizwits Wi-Fi device SDK, which can't be had here.
package com.gizwits.gizwifisdk.enumration;

/**
 * How a scheduler repeats.
 */
public enum GizSchedulerType {
    GizSchedulerDayRepeat
}
