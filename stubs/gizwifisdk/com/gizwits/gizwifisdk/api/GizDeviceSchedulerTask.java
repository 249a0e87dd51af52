// Part of a plain stand-in for the com.gizwits Wi-Fi device SDK, which can't be had here.
package com.gizwits.gizwifisdk.api;

/**
 * A task of a scheduler. The stand-in keeps nothing in it.
 */
public class GizDeviceSchedulerTask {
}
