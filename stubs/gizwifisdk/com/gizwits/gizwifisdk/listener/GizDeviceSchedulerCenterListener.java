// Part of a plain stand-in for the com.gizwits Wi-Fi device SDK, which can't be had here.
package com.gizwits.gizwifisdk.listener;

import com.gizwits.gizwifisdk.api.GizDeviceScheduler;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

import java.util.List;

/**
 * Receives the answers of GizDeviceSchedulerCenter. The method does nothing unless overridden.
 */
public abstract class GizDeviceSchedulerCenterListener {

    public void didUpdateSchedulers(GizWifiErrorCode result, GizWifiDevice schedulerOwner,
                                    List<GizDeviceScheduler> schedulerList) {
    }
}
