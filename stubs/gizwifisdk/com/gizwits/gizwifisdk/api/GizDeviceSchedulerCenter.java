// Part of a plain stand-in for the com.gizwits Wi-Fi device SDK, which can't be had here.
package com.gizwits.gizwifisdk.api;

import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceSchedulerCenterListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps the schedulers created for each device, by did. Each change answers didUpdateSchedulers
 * with the device's list, posted on the main looper to the listener set when it is delivered.
 */
public final class GizDeviceSchedulerCenter {
    private static final Map<String, List<GizDeviceScheduler>> SCHEDULERS = new HashMap<>();
    private static volatile GizDeviceSchedulerCenterListener listener;

    private GizDeviceSchedulerCenter() {
    }

    public static void setListener(GizDeviceSchedulerCenterListener listener) {
        GizDeviceSchedulerCenter.listener = listener;
    }

    /**
     * Returns a copy of the device's list, empty for a device without schedulers.
     */
    public static synchronized List<GizDeviceScheduler> getSchedulerListCloud(GizWifiDevice device) {
        List<GizDeviceScheduler> list = device == null ? null : SCHEDULERS.get(device.getDid());
        return list == null ? new ArrayList<GizDeviceScheduler>() : new ArrayList<>(list);
    }

    /**
     * Gives the scheduler a new id and the device as owner, and adds it to the device's list. The
     * tasks are not kept.
     */
    public static void createScheduler(String uid, String token, GizWifiDevice device,
                                       GizDeviceScheduler scheduler, List<GizDeviceSchedulerTask> tasks) {
        List<GizDeviceScheduler> snapshot;
        synchronized (GizDeviceSchedulerCenter.class) {
            scheduler.schedulerID = UUID.randomUUID().toString();
            scheduler.owner = device;
            List<GizDeviceScheduler> list = SCHEDULERS.get(device.getDid());
            if (list == null) {
                list = new ArrayList<>();
                SCHEDULERS.put(device.getDid(), list);
            }
            list.add(scheduler);
            snapshot = new ArrayList<>(list);
        }
        answer(GizWifiErrorCode.GIZ_SDK_SUCCESS, device, snapshot);
    }

    /**
     * Removes the scheduler with the same id from the device's list, or answers
     * GIZ_SDK_SCHEDULER_NOT_FOUND when it is not there.
     */
    public static void deleteScheduler(String uid, String token, GizWifiDevice device,
                                       GizDeviceSchedulerSuper scheduler) {
        GizWifiErrorCode result;
        List<GizDeviceScheduler> snapshot;
        synchronized (GizDeviceSchedulerCenter.class) {
            List<GizDeviceScheduler> list = SCHEDULERS.get(device.getDid());
            int index = indexOf(list, scheduler);
            if (index < 0) {
                result = GizWifiErrorCode.GIZ_SDK_SCHEDULER_NOT_FOUND;
            } else {
                list.remove(index);
                result = GizWifiErrorCode.GIZ_SDK_SUCCESS;
            }
            snapshot = list == null ? new ArrayList<GizDeviceScheduler>() : new ArrayList<>(list);
        }
        answer(result, device, snapshot);
    }

    /**
     * Puts the edited scheduler in place of the one with the same id in its owner's list. A
     * scheduler never created, or since deleted, answers GIZ_SDK_SCHEDULER_NOT_FOUND (with no owner
     * and an empty list when never created).
     */
    static void editScheduler(GizDeviceScheduler scheduler) {
        GizWifiDevice owner = scheduler.owner;
        GizWifiErrorCode result = GizWifiErrorCode.GIZ_SDK_SCHEDULER_NOT_FOUND;
        List<GizDeviceScheduler> snapshot = new ArrayList<>();
        if (owner != null) {
            synchronized (GizDeviceSchedulerCenter.class) {
                List<GizDeviceScheduler> list = SCHEDULERS.get(owner.getDid());
                int index = indexOf(list, scheduler);
                if (index >= 0) {
                    list.set(index, scheduler);
                    result = GizWifiErrorCode.GIZ_SDK_SUCCESS;
                }
                if (list != null) {
                    snapshot = new ArrayList<>(list);
                }
            }
        }
        answer(result, owner, snapshot);
    }

    private static int indexOf(List<GizDeviceScheduler> list, GizDeviceSchedulerSuper scheduler) {
        if (list == null || scheduler == null || scheduler.schedulerID == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (scheduler.schedulerID.equals(list.get(i).schedulerID)) {
                return i;
            }
        }
        return -1;
    }

    private static void answer(final GizWifiErrorCode result, final GizWifiDevice device,
                               final List<GizDeviceScheduler> schedulerList) {
        GizWifiSDK.post(new Runnable() {
            @Override
            public void run() {
                GizDeviceSchedulerCenterListener current = listener;
                if (current != null) {
                    current.didUpdateSchedulers(result, device, schedulerList);
                }
            }
        });
    }
}
