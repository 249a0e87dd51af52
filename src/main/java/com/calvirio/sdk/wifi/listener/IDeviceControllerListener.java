package com.calvirio.sdk.wifi.listener;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Error-coded callbacks report request results; didUpdateNetStatus reports connection status
 * changes and carries no error code.
 */
public interface IDeviceControllerListener {
	/**
	 * 返回sdk的设备连接状态
	 * @param device 设备实例
	 * @param netStatus 设备连接状态
	 */
	void didUpdateNetStatus(GizWifiDevice device, GizWifiDeviceNetStatus netStatus);

	/**
	 * 获取硬件信息
	 * @param errorCode 错误码
	 * @param device 设备实例
	 * @param hardwareInfo 硬件信息列表
	 */
	void didGetHardwareInfo(GizWifiErrorCode errorCode, GizWifiDevice device,
							   ConcurrentHashMap<String, String> hardwareInfo);

	/**
	 * 设置设备自定义信息
	 * @param errorCode 错误码
	 * @param device 设备实例
	 */
	void didSetCustomInfo(GizWifiErrorCode errorCode, GizWifiDevice device);
}
