// Part of a plain stand-in for the com.gizwits Wi-Fi device SDK, which can't be had here.
package com.gizwits.gizwifisdk.api;

/**
 * Base of the schedulers. The scheduler centre sets the id and the owner when it creates one.
 */
public class GizDeviceSchedulerSuper {
    String schedulerID;
    GizWifiDevice owner;
}
