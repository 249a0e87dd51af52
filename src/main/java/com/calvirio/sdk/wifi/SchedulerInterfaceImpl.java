/*
 * Implements the scheduler interface around one OnSchedulerActionListener set through
 * setSchedulerLisener. Each list, create, update and delete call only checks whether that listener
 * is set and logs an error under TAG when it is null; none of them reads the device, token or
 * other arguments.
 */
package com.calvirio.sdk.wifi;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.calvirio.sdk.model.SchedulerModel;
import com.calvirio.sdk.utils.Logger;

public class SchedulerInterfaceImpl implements SchedulerInterface {

    public static final String TAG = SchedulerInterfaceImpl.class.getName();

    /**
     * Package-private and unsynchronized; it stays null until setSchedulerLisener runs, and each
     * later call replaces the previous listener.
     */
    OnSchedulerActionListener listener;

    public void setSchedulerLisener(OnSchedulerActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void getSchedulerList(GizWifiDevice device, String token, int limit, int skip) {
        // The check only logs, and the method then returns normally whether or not a listener is
        // set.
        if (listener == null) {
            Logger.e(TAG, "请设置 OnSchedulerActionListener");
        }
    }

    @Override
    public void createScheduler(SchedulerModel model, GizWifiDevice device, String token) {
        if (listener == null) {
            Logger.e(TAG, "请设置 OnSchedulerActionListener");
        }
    }

    @Override
    public void updateScheduler(SchedulerModel model, GizWifiDevice device, String token) {
        if (listener == null) {
            Logger.e(TAG, "请设置 OnSchedulerActionListener");
        }
    }

    @Override
    public void deleteScheduler(String schedulerId, GizWifiDevice device, String token) {
        if (listener == null) {
            Logger.e(TAG, "请设置 OnSchedulerActionListener");
        }
    }
}
