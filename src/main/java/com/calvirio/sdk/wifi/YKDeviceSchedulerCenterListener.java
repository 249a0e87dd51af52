package com.calvirio.sdk.wifi;

import com.gizwits.gizwifisdk.listener.GizDeviceSchedulerCenterListener;

/**
 * 定时任务列表变化的回调，通过 {@link YKSchedulerCenter#setListener} 设置
 */
public class YKDeviceSchedulerCenterListener extends GizDeviceSchedulerCenterListener {
}
