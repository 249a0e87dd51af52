// Part of a plain stand-in for the com.gizwits Wi-Fi device SDK, which can't be had here.
package com.gizwits.gizwifisdk.api;

import com.gizwits.gizwifisdk.enumration.GizSchedulerType;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A scheduler with its attributes.
 */
public class GizDeviceScheduler extends GizDeviceSchedulerSuper {
    private ConcurrentHashMap<String, Object> attrs = new ConcurrentHashMap<>();

    public ConcurrentHashMap<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(ConcurrentHashMap<String, Object> attrs) {
        this.attrs = attrs;
    }

    /**
     * Stores this scheduler in its owner's list and answers the scheduler centre's listener. The
     * type is not kept.
     */
    public void editSchedulerInfo(String uid, String token, GizSchedulerType schedulerType) {
        GizDeviceSchedulerCenter.editScheduler(this);
    }
}
