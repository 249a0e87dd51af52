/*
 * Declares scheduled-task operations for a Wi-Fi device: listing tasks by offset and limit, and
 * creating, updating and deleting them, each call addressed by a GizWifiDevice and a device id
 * string.
 */
package com.calvirio.sdk.wifi;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.calvirio.sdk.model.SchedulerModel;

public interface SchedulerInterface {

    /**
     * 拉取所有定时列表
     */
    public void getSchedulerList(GizWifiDevice gizWifiDevice, String devId, int offset, int limit);

    /**
     * 创建计划任务
     */
    public void createScheduler(SchedulerModel schedulerModel, GizWifiDevice gizWifiDevice, String devId);

    /**
     * 更新计划任务
     */
    public void updateScheduler(SchedulerModel schedulerModel, GizWifiDevice gizWifiDevice, String devId);

    /**
     * 删除计划任务
     */
    public void deleteScheduler(String aid, GizWifiDevice gizWifiDevice, String devId);

}
