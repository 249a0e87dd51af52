package com.calvirio.sdk.wifi;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizEventType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

import java.util.List;

/**
 * @Description: 用于向应用层透出需要的回调
 */

public class GizWifiCallBack {


    /**
     * 回调 didNotifyEvent
     * @param eventType
     * @param eventSource
     * @param eventID
     * @param eventMessage
     */
    public void didNotifyEventCb(final GizEventType eventType,final Object eventSource,final GizWifiErrorCode eventID,final String eventMessage){

    }


    /** 回调 UserLoginResult 
     * @param result 错误码
     * @param uid 登录用户 
     * @param token 用户token
     */
    public void userLoginCb(GizWifiErrorCode result, String uid, String token) {

    }

    /**
     * 回调 registerUserCb
     * @param result 错误码
     * @param uid 已注册用户的uid
     * @param token 用户token
     */
    public void registerUserCb(GizWifiErrorCode result, String uid, String token) {

    }

    /**
     * @Description: 回调didDiscovered，返回发现的设备
     * @param result 错误码
     * @param deviceList 返回的WiFi设备列表
     */
    public void discoveredrCb(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {

    }

    /**
     * @param result 错误码
     * @param mac 绑定的设备mac
     * @param did 绑定的设备did
     * @param productKey 绑定的设备productKey
     * @Title: setDeviceOnboardingCb
     */
    public void setDeviceOnboardingCb(GizWifiErrorCode result, String mac,
                                      String did, String productKey) {

    }

    /**
     * @param result  错误码
     * @param device  配置的设备.
     * @Title: setDeviceOnboardingCbX
     */
    public void setDeviceOnboardingCbX(GizWifiErrorCode result, GizWifiDevice device) {

    }

    /**
     * 回调WIFISDK的请求发送短信验证码，返回 didRequestSendPhoneSMSCodeCb的错误码
     * @param result 错误码
     */
    public void didRequestSendPhoneSMSCodeCb(GizWifiErrorCode result){

    }

    /**
     * 回调WIFISDK的修改密码的返回
     * @param result 错误码
     */
    public void didChangeUserPasswordCd(GizWifiErrorCode result) {

    }

    /**
     * 回调WIFISDK的 didBindDevice
     * @param result 错误码
     * @param did 需要绑定的设备的did
     */
    public void didBindDeviceCd(GizWifiErrorCode result, String did) {

    }

    /**
     * 回调 didUnbindDevice
     * @param result 错误码
     * @param did 需要解除绑定的设备的did
     */
    public void didUnbindDeviceCd(GizWifiErrorCode result, String did) {

    }

    /**
     * token 失效回调
     */
    public void onTokenInvalid() {

    }




    /**
     * 回调匿名用户转实名用户
     * @param result 错误码
     */

    public void didTransAnonymousUser(GizWifiErrorCode result) {

    }


    /**
     * @param result     错误码
     * @param device     订阅的设备
     * @param isSubscribed 是否订阅，true 订阅，false 取消订阅
     * @Description 回调设备订阅 didSetSubscribe.
     * @Title: didSetSubscribeCd
     */
    public void didSetSubscribeCd(GizWifiErrorCode result, GizWifiDevice device,
                                  boolean isSubscribed) {
    }

}
