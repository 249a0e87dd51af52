/*
 * Wraps Wi-Fi device onboarding: it starts and stops AirLink or SoftAP configuration through the
 * shared GizWifiSDK instance and passes onboarding results on to an IDeviceConfigListener. The
 * constructor registers a callback with DeviceManager whose methods forward results to whichever
 * listener is held when they fire, so the listener can be replaced later. Saved Wi-Fi passwords
 * are kept in the private "set" preferences as one JSON object under "mypass", keyed by SSID.
 * setPwdSSID writes that object and getPwdBySSID reads it back.
 */
package com.calvirio.sdk.wifi;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiConfigureMode;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.enumration.GizWifiGAgentType;
import com.calvirio.sdk.wifi.listener.IDeviceConfigListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置设备
 */
public class DeviceConfig {
    private Context ctx;
    private IDeviceConfigListener configListener;
    /**
     * Holds only GizGAgentESP, and is passed as the agent-type list to both the AirLink and SoftAP
     * calls.
     */
    private List<GizWifiGAgentType> modeList;
    private SharedPreferences spf;

    private DeviceConfig(Context ctx) {
        this.ctx = ctx;
        spf = ctx.getSharedPreferences("set",
                Context.MODE_PRIVATE);
        modeList = new ArrayList<GizWifiGAgentType>();
        modeList.add(GizWifiGAgentType.GizGAgentESP);
        // The callbacks read configListener at the moment they fire, so a null listener drops the
        // result and a later setConfigListener redirects it.
        DeviceManager.instanceDeviceManager(ctx).setGizWifiCallBack(new GizWifiCallBack() {
            @Override
            public void setDeviceOnboardingCb(GizWifiErrorCode result, String mac, String did, String productKey) {
                if (configListener != null) {
                    configListener.didSetDeviceOnboarding(result, mac, did, productKey);
                }
            }

            @Override
            public void setDeviceOnboardingCbX(GizWifiErrorCode result, GizWifiDevice device) {
                // Calls the parent implementation before forwarding, which the plain onboarding
                // callback above does not do.
                super.setDeviceOnboardingCbX(result, device);
                if (configListener != null) {
                    configListener.didSetDeviceOnboardingX(result, device);
                }
            }
        });
    }

    /**
     * 使用设备配置监听器创建
     */
    public DeviceConfig(Context ctx, IDeviceConfigListener iConfig) {
        this(ctx);
        this.configListener = iConfig;
    }

    public IDeviceConfigListener getConfigListener() {
        return configListener;
    }

    public void setConfigListener(IDeviceConfigListener configListener) {
        this.configListener = configListener;
    }

    /**
     * 根据SSID获取密码
     */
    public String getPwdBySSID(String workSSID)
    {
        String pwd = "";
        // Returns "" when the SSID is empty, nothing is stored, the SSID is absent, or the stored
        // text is not valid JSON (the exception is only printed).
        String mypass = spf.getString("mypass", "");
        try {
            if (!TextUtils.isEmpty(workSSID) &&
                    !TextUtils.isEmpty(mypass)) {
                JSONObject obj = new JSONObject(mypass);
                if (obj.has(workSSID)) {
                    pwd = obj.getString(workSSID);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pwd;
    }
    /**
     * 设置配置设备的SSID和密码存储
     */
    public void setPwdSSID(String workSSID,String workSSIDPsw){
        try {
            String mypass =spf.getString("mypass", "");
            // An empty store starts a new object; otherwise the existing map is parsed and the
            // SSID entry is added or overwritten, e.g. {"home":"a"} plus ("office","b") becomes
            // {"home":"a","office":"b"}.
            if (!(mypass !=null && mypass.length()>0)) {
                JSONObject mUserAndPass = new JSONObject();
                mUserAndPass.put(workSSID, workSSIDPsw);
                spf.edit().putString("mypass", mUserAndPass.toString()).commit();
            }else{
                JSONObject obj =new JSONObject(mypass);
                obj.put(workSSID, workSSIDPsw);
                spf.edit().putString("mypass", obj.toString()).commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even if parsing failed, so the last-used SSID and password are still saved while
        // the map stays unchanged.
        spf.edit().putString("workSSID", workSSID).commit();
        spf.edit().putString("workSSIDPsw", workSSIDPsw).commit();
    }

    /**
     * 开启Airlink方式配置
     */
    public void startAirlink(String workSSID,String workSSIDPsw){

        GizWifiSDK.sharedInstance().setDeviceOnboardingDeploy(workSSID,
                workSSIDPsw,GizWifiConfigureMode.GizWifiAirLink,null, 60, modeList,false);

    }
    /**
     * 开启SoftAP方式配置
     */
    public void startSoftAP(String workSSID,String workSSIDPsw){
        GizWifiSDK.sharedInstance().setDeviceOnboarding(workSSID,
                workSSIDPsw,GizWifiConfigureMode.GizWifiSoftAP,null, 60, modeList);
    }
    /**
     * 关闭配置
     */
    public void stopDeviceOnboarding(){
        GizWifiSDK.sharedInstance().stopDeviceOnboarding();
    }

}
