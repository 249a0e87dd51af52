package com.calvirio.sdk.wifi.listener;

import com.calvirio.sdk.model.DeviceDataStatus;

/**
 * 学习、存码结果回调
 */
public interface LearnCodeListener {
    /**
     * @param status 学习结果
     * @param data 学习成功时为码值
     */
    public void didReceiveData(DeviceDataStatus status, String data);
}
