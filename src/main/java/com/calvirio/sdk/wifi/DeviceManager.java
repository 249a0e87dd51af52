/*
 * Wraps the Gizwits Wi-Fi SDK in one shared manager for account login, registration, device
 * binding, subscription and event forwarding. The uid, token and login time are stored in the
 * "set" SharedPreferences and mirrored in fields that guard most calls. Requests go to GizWifiSDK,
 * and their results come back through gizWifiSDKListener and gizWifiDeviceListener, which pass
 * them on to the GizWifiCallBack. setGizWifiCallBack is also what registers the SDK listener, so
 * it must be called before any SDK results reach this class. Product keys and secrets are paired
 * by index to find the secret used to bind or subscribe a device.
 */
package com.calvirio.sdk.wifi;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizEventType;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;
import com.calvirio.sdk.api.YkanSDKManager;
import com.calvirio.sdk.giz.GosDeploy;
import com.calvirio.sdk.model.YKUserAccountType;
import com.calvirio.sdk.utils.Logger;
import com.calvirio.sdk.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * wifi设备控制方法
 */
public class DeviceManager {
    //SharedPreferences
    private SharedPreferences spf;
    //Device Manager
    private static volatile DeviceManager deviceManager;
    //GizWifiDevice List
    private List<GizWifiDevice> listGizWifiDevice = new ArrayList<>();
    //Log Tag
    protected static final String TAG = DeviceManager.class.getSimpleName();
    //Product Key List
    private List<String> ProductKeyList;
    //Product Secret List
    private List<String> ProductSecretList;

    //账号token过期登陆时用到的两个参数
    private String loginName = "";
    /**
     * Held only in memory and never written to preferences, so after a new process both stay ""
     * until a login, register or resetPassword call sets them.
     */
    private String loginPWD = "";
    //uid
    private String uid;
    //token
    private String token;
    //context
    private Context ctx;

    /*********************************************/
    public static final int LoginAnonymous = 1; //匿名登录
    public static final int LoginNormal = 2; //普通登录
    /**
     * Chooses how userLogin() logs in again after a token failure: LoginNormal reuses the saved
     * name and password, and any other value uses an anonymous login.
     */
    private int LoginType = LoginNormal;
    public void setLoginType (int loginType) {
        LoginType = loginType;
    }
    /**
     * Read once in the constructor and put in front of user names for normal accounts in login,
     * register and transAnonymousUser.
     */
    private String appId ;
    /*********************************************/

    //Product Key List
    public void setProductKeyList(List<String> productKeyList, List<String> gizProductSecret) {
        // Replaces the lists read from GosDeploy; the two lists are matched by position, so the
        // secret for the key at index i must be at index i.
        ProductKeyList = productKeyList;
        ProductSecretList = gizProductSecret;
    }

    /**
     * 构造函数创建manager
     *
     * @param context
     * */
    private DeviceManager(Context context) {
        this.ctx = context;
        // Both string reads fall back to "", so the uid.isEmpty() and token.isEmpty() checks work
        // before the first login; intervalTime falls back to 0.
        spf = ctx.getSharedPreferences("set", Context.MODE_PRIVATE);
        appId = YkanSDKManager.getYKAppID(ctx);

        GosDeploy mGosDeploy = new GosDeploy(ctx);
        ProductKeyList = mGosDeploy.getProductKeyList();
        ProductSecretList = mGosDeploy.getPrductSecret();


        uid = spf.getString("Uid", "");
        token = spf.getString("Token", "");
        intervalTime = spf.getLong("intervalTime", 0);
    }


    /**
     * 获取设备管理对象
     *
     * @param ctx
     * @return DeviceManager
     */
    public static DeviceManager instanceDeviceManager(Context ctx) {
        // Single return deviceManager
        Logger.d(TAG, "instanceDeviceManager deviceManager " + deviceManager);
        // Double-checked locking on the volatile field creates only one instance. Only the context
        // from the first call is kept, and contexts passed later are ignored.
        if (deviceManager == null) {
            synchronized (DeviceManager.class) {
                if (deviceManager == null) {
                    deviceManager = new DeviceManager(ctx);
                }
            }
        }
        return deviceManager;
    }

    /**
     * 判断设备是否在线
     *
     * @param netStatus
     * @return
     */
    public boolean isOnline(GizWifiDeviceNetStatus netStatus) {
        // Both the plain online state and the controlled state count as online; every other status
        // returns false.
        if (GizWifiDeviceNetStatus.GizDeviceOnline == netStatus || GizWifiDeviceNetStatus.GizDeviceControlled == netStatus) {
            return true;
        }
        return false;
    }


    /**
     * 获取设备获取设备online状态
     *
     * @param gizWifiDevice 需要判断在线的设备
     * @return
     */
    public GizWifiDeviceNetStatus getGizWifiDevice(GizWifiDevice gizWifiDevice) {
        return gizWifiDevice.getNetStatus();
    }

    /**
     * 获取可用设备列表
     *
     * @return
     */

    public synchronized List<GizWifiDevice> getCanUseGizWifiDevice() {
        Logger.d(TAG, "getCanUseGizWifiDevice: uid:" + uid + "Key List:" + ProductKeyList);
        // With no saved credentials, only the SDK's current list is returned. With credentials, a
        // bound-device request is also sent, but the list is read straight away, so a refreshed
        // list is reported later through didDiscovered.
        if (uid.isEmpty() || token.isEmpty()) {
            listGizWifiDevice = GizWifiSDK.sharedInstance().getDeviceList();
        } else {
            GizWifiSDK.sharedInstance().getBoundDevices(uid, token);
            listGizWifiDevice = GizWifiSDK.sharedInstance().getDeviceList();
        }
        return listGizWifiDevice;
    }

    /**
     * 7 days in milliseconds: 7*24*60*60*1000 = 604,800,000, which is still within int range
     * before it is widened to long.
     */
    private static final long LOGIN_VALID_DURATION = 7 * 24 * 60 * 60 * 1000;

    public boolean isneedLogin() {
        // Login is needed when either credential is empty or the last saved login is 7 or more
        // days old. With intervalTime at its default of 0, the time difference is the whole epoch
        // time, so this is true.
        if (uid.isEmpty() || token.isEmpty() || System.currentTimeMillis() - intervalTime >= LOGIN_VALID_DURATION) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 匿名用户转实名用户
     * @param name
     * @param psw
     */
    public void transAnonymousUser(String name , String psw) {
        // Uses the current token and the same appId prefix as a normal login. The outcome arrives
        // in didTransAnonymousUser.
        GizWifiSDK.sharedInstance().transAnonymousUser(token , appId + name , psw , null , GizUserAccountType.GizUserNormal);
    }

    /**
     * 解除设备绑定
     *
     * @param did
     */
    public void unbindDevice(String did) {
        // Returns without calling the SDK when uid, token or did is empty. The outcome of a real
        // unbind arrives in didUnbindDevice.
        if (uid.isEmpty() | token.isEmpty() | did.isEmpty()) {
            Logger.d(TAG, "uid或token为空或,无法解除绑定");
            return;
        }
        if (!did.isEmpty()) {
            GizWifiSDK.sharedInstance().unbindDevice(uid, token, did);
        } else {
            Logger.d(TAG, "did不能为空");
        }
    }

    /**
     * 远程绑定设备
     *
     * @param gizWifiDevice
     */
    public void bindRemoteDevice(GizWifiDevice gizWifiDevice) {
        // Binding needs a logged-in user and non-empty key and secret lists, because the device's
        // secret is looked up from them.
        if (uid.isEmpty() || token.isEmpty() || ProductKeyList == null || ProductKeyList.isEmpty()
                || ProductSecretList == null || ProductSecretList.isEmpty()) {
            Logger.d(TAG, "uid或token为空或ProductKeyList为空或productSecret为空或mac为空,无法绑定");
            return;
        }

        String mac = gizWifiDevice.getMacAddress();
        String myPk = gizWifiDevice.getProductKey();
        int i = 0;
        // Linear search for the device's product key. For example, keys ["k1","k2"] and a device
        // key "k2" stop with i = 1. If there is no match, i ends equal to the list size.
        for (String key : ProductKeyList) {
            if (key.equals(myPk)) {
                break;
            }
            i++;
        }
        if (i == ProductKeyList.size()) {
            Logger.d(TAG, "ProductKeyList中没有该设备的productKey,无法绑定");
            return;
        }
        // Takes the secret at the same index as the matched key, so the secret list needs an entry
        // at that position or get throws.
        String myPs = ProductSecretList.get(i);
        if (!mac.isEmpty()) {
            GizWifiSDK.sharedInstance().bindRemoteDevice(uid, token, mac, myPk, myPs, false);
        } else {
            Logger.d(TAG, "mac不能为空");
        }
    }

    /**
     * Registered with the SDK only in setGizWifiCallBack. Each handler forwards its result to
     * callback when one is set and adds its own side effects, such as saving a token or logging in
     * again.
     */
    private GizWifiSDKListener gizWifiSDKListener = new GizWifiSDKListener() {
        @Override
        public void didUnbindDevice(GizWifiErrorCode result, String did) {
            if (callback != null) {
                callback.didUnbindDeviceCd(result, did);
            }
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                Logger.d(TAG, "解除绑定成功");
            } else {
                Logger.d(TAG, "解除绑定失败");
            }
        }

        public void didTransAnonymousUser(GizWifiErrorCode result) {
            super.didTransAnonymousUser(result);
            if (callback != null) {
                callback.didTransAnonymousUser(result);
            }
        }

        /**
         * 设置小循环配置回调
         * @param result
         * @param device
         */
        @Override
        public void didSetDeviceOnboarding(GizWifiErrorCode result, GizWifiDevice device) {
            super.didSetDeviceOnboarding(result, device);
            if (callback != null) {
                // Any null or empty device field is sent as "", so setDeviceOnboardingCb always
                // gets non-null strings. The raw device, which may be null, then goes to
                // setDeviceOnboardingCbX.
                String mac = "";
                String did = "";
                String productKey = "";
                if (device != null) {
                    if (!TextUtils.isEmpty(device.getMacAddress()))
                        mac = device.getMacAddress();
                    if (!TextUtils.isEmpty(device.getDid()))
                        did = device.getDid();
                    if (!TextUtils.isEmpty(device.getProductKey()))
                        productKey = device.getProductKey();
                }
                callback.setDeviceOnboardingCb(result, mac, did, productKey);
            }
            if (callback != null) {
                callback.setDeviceOnboardingCbX(result, device);
            }
        }

        @Override
        public void didDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
            Logger.d(TAG, "didDiscovered -> deviceList size:" + deviceList.size());
            switch (result) {
                // When the token has expired or is invalid, userLogin() is started again using the
                // current LoginType. The device list is still forwarded below either way.
                case GIZ_OPENAPI_TOKEN_EXPIRED://token无效
                case GIZ_OPENAPI_TOKEN_INVALID:
                    //重新登陆
                    userLogin();
                    break;
            }
            if (!Utility.isEmpty(callback)) {
                callback.discoveredrCb(result, deviceList);
            }
        }

        @Override
        public void didBindDevice(GizWifiErrorCode result, String did) {
            Logger.d(TAG, "didBindDevice result:" + result + " did:" + did);
            if (!Utility.isEmpty(callback)) {
                callback.didBindDeviceCd(result, did);
            }
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                Logger.d(TAG, "绑定成功");
            } else {
                Logger.d(TAG, "绑定失败");
            }
        }

        @Override
        public void didRegisterUser(GizWifiErrorCode result, String uid, String token) {
            Logger.d(TAG, "didRegisterUser result:" + result + " uid:" + uid);
            if (!Utility.isEmpty(callback)) {
                callback.registerUserCb(result, uid, token);
            }
        }

        @Override
        public void didUserLogin(GizWifiErrorCode result, String uid, String token) {
            Logger.d(TAG, "didUserLogin -> deviceList uid:" + uid);
            // Only a successful login saves the uid and token and restarts the 7-day window. The
            // callback is informed whatever the result.
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                saveUserToken(uid, token);
            }
            if (!Utility.isEmpty(callback)) {
                callback.userLoginCb(result, uid, token);
            }
        }

        @Override
        public void didRequestSendPhoneSMSCode(GizWifiErrorCode result, String token) {
            if (callback != null) {
                callback.didRequestSendPhoneSMSCodeCb(result);
            }
        }

        public void didChangeUserPassword(GizWifiErrorCode result) {
            if (callback != null) {
                callback.didChangeUserPasswordCd(result);
            }
        }

        @Override
        public void didNotifyEvent(GizEventType eventType, Object eventSource, GizWifiErrorCode eventID, String eventMessage) {
            super.didNotifyEvent(eventType, eventSource, eventID, eventMessage);
            if (callback != null) {
                callback.didNotifyEventCb(eventType, eventSource, eventID, eventMessage);
            }
            // An SDK event whose message is "GIZ_SDK_START_SUCCESS" tells YkanSDKManager that
            // initialisation is done, if an instance exists. Any token event is reported as
            // onTokenInvalid.
            if (eventType == GizEventType.GizEventSDK) {
                if ("GIZ_SDK_START_SUCCESS".equals(eventMessage) && YkanSDKManager.getInstance() != null) {
                    YkanSDKManager.getInstance().initFinished();
                }
                Log.e("GizWifiSDK123", "SDK event happened: " + eventID + ", " + eventMessage);
            } else if (eventType == GizEventType.GizEventToken) {
                if (callback != null) {
                    callback.onTokenInvalid();
                }
            }
        }

    };


    /**
     * 设置设备订阅
     *
     * @param mGizWifiDevice
     */
    public void setSubscribed(GizWifiDevice mGizWifiDevice) {
        // Returns early when Utility.isEmpty flags the device or it is already subscribed. The
        // listener is attached before subscribing, so didSetSubscribe reaches
        // gizWifiDeviceListener. Unlike setSubscribe, no product secret is passed.
        if (Utility.isEmpty(mGizWifiDevice) || mGizWifiDevice.isSubscribed()) return;
        mGizWifiDevice.setListener(gizWifiDeviceListener);
        mGizWifiDevice.setSubscribe(true);
    }

    /**
     * 设置设备订阅
     *
     * @param gizWifiDevice
     * @param subscribed
     */
    public void setSubscribe(GizWifiDevice gizWifiDevice, boolean subscribed) {
        // Same rules as bindRemoteDevice: a logged-in user and non-empty key and secret lists are
        // needed before the secret lookup below.
        if (uid.isEmpty() | token.isEmpty() | ProductKeyList == null || ProductKeyList.isEmpty()
                | ProductSecretList == null || ProductSecretList.isEmpty()) {
            Logger.d(TAG, "uid或token为空或ProductKeyList为空或productSecret为空或mac为空,无法绑定");
            return;
        }

        String mac = gizWifiDevice.getMacAddress();
        String myPk = gizWifiDevice.getProductKey();
        int i = 0;
        for (String key : ProductKeyList) {
            if (key.equals(myPk)) {
                break;
            }
            i++;
        }
        if (i == ProductKeyList.size()) {
            Logger.d(TAG, "ProductKeyList中没有该设备的productKey,无法订阅");
            return;
        }
        String myPs = ProductSecretList.get(i);
        if (!mac.isEmpty()) {
            // Subscribes or unsubscribes using the secret that is paired with the device's product
            // key, then sets this class's listener on the device.
            gizWifiDevice.setSubscribe(myPs, subscribed);
            gizWifiDevice.setListener(gizWifiDeviceListener);
        } else {
            Logger.d(TAG, "mac不能为空");
        }
    }

    /**
     * 设置设备订阅
     *
     * @param gizWifiDevice
     * @param subscribed
     */
    public void setTestSubscribe(GizWifiDevice gizWifiDevice, boolean subscribed) {
        // Works like setSubscribe but does not check uid or token, so a device can be subscribed
        // without a saved login.
        if (ProductKeyList == null || ProductKeyList.isEmpty()
                | ProductSecretList == null || ProductSecretList.isEmpty()) {
            Logger.d(TAG, "uid或token为空或ProductKeyList为空或productSecret为空或mac为空,无法绑定");
            return;
        }

        String mac = gizWifiDevice.getMacAddress();
        String myPk = gizWifiDevice.getProductKey();
        int i = 0;
        for (String key : ProductKeyList) {
            if (key.equals(myPk)) {
                break;
            }
            i++;
        }
        if (i == ProductKeyList.size()) {
            Logger.d(TAG, "ProductKeyList中没有该设备的productKey,无法订阅");
            return;
        }
        String myPs = ProductSecretList.get(i);
        if (!mac.isEmpty()) {
            gizWifiDevice.setSubscribe(myPs, subscribed);
            gizWifiDevice.setListener(gizWifiDeviceListener);
        } else {
            Logger.d(TAG, "mac不能为空");
        }
    }

    /**
     * Shared by every device subscribed through this class. It forwards subscribe results to
     * callback and logs whether they succeeded.
     */
    private GizWifiDeviceListener gizWifiDeviceListener = new GizWifiDeviceListener() {
        @Override
        public void didSetSubscribe(GizWifiErrorCode result, GizWifiDevice device, boolean isSubscribed) {
            Logger.d(TAG, "didSetSubscribe result:" + result.getResult());
            if (!Utility.isEmpty(callback)) {
                callback.didSetSubscribeCd(result, device, isSubscribed);
            }
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                Logger.d(TAG, "订阅成功");
            } else {
                Logger.d(TAG, "订阅失败");
            }
        }
    };

    /**
     * 用户登录
     */
    public void userLogin() {
        // In normal mode, nothing is sent unless both saved credentials are non-empty, for example
        // after a process restart. Anonymous mode always sends an anonymous login.
        if (LoginType == LoginNormal) {
            if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(loginPWD)) {
                GizWifiSDK.sharedInstance().userLogin(loginName, loginPWD);
            }
        } else {
            userLoginAnonymous();
        }
    }


    /**
     * 用户登录
     *
     * @param userName
     * @param password
     */
    public void userLogin(String userName, String password, YKUserAccountType type) {
        // Only normal accounts get the appId prefix. For example, appId "A1" and name "bob" give
        // "A1bob". Email and phone names are used as given.
        if (type == YKUserAccountType.YKUserNormal) {
            userName = appId + userName;
        }
        // The final name and the password are saved so that userLogin() can log in again after a
        // token failure without asking the user.
        loginName = userName;
        loginPWD = password;
        setLoginType(LoginNormal); //有用户登录
        GizWifiSDK.sharedInstance().userLogin(userName, password);
        Logger.d(TAG, "loginName: loginName:");
    }

    @Deprecated
    public void userLogin(String userName, String password) {
        // Always adds the appId prefix, which is the same as the YKUserNormal case of the
        // three-argument version.
        userName = appId + userName;
        loginName = userName;
        loginPWD = password;
        setLoginType(LoginNormal); //有用户登录
        GizWifiSDK.sharedInstance().userLogin(userName, password);
        Logger.d(TAG, "loginName: loginName:");
    }

    /**
     * 匿名登录
     */
    public void userLoginAnonymous() {
        // Switches later automatic logins to anonymous mode as well.
        setLoginType(LoginAnonymous);
        GizWifiSDK.sharedInstance().userLoginAnonymous();
    }

    /**
     * 注册用户
     *
     * @param userName
     * @param password
     * @param code
     * @param userType
     */
    @Deprecated
    public void registerUser(String userName, String password, String code, GizUserAccountType userType) {
        // Saves the prefixed name and the password so that userLogin() can log in with them later.
        userName = appId + userName;
        loginName = userName;
        loginPWD = password;
        GizWifiSDK.sharedInstance().registerUser(userName, password, code, userType);
    }


    public void sendPhoneSmsCode(Context context, String phone) {
        GosDeploy gosDeploy = new GosDeploy(context);
        // The app secret comes from GosDeploy for the given context. The result arrives in
        // didRequestSendPhoneSMSCode.
        GizWifiSDK.sharedInstance().requestSendPhoneSMSCode(gosDeploy.getGIZAppSecret(), phone);
    }

    public void register(String userName, String password, String code, YKUserAccountType type) {
        if (type == YKUserAccountType.YKUserNormal) {
            userName = appId + userName;
        }
        loginName = userName;
        loginPWD = password;
        // Maps YKUserNormal to GizUserNormal and YKUserEmail to GizUserEmail. Every other type,
        // phone included, becomes GizUserPhone.
        GizUserAccountType uType = type == YKUserAccountType.YKUserNormal ? GizUserAccountType.GizUserNormal : type== YKUserAccountType.YKUserEmail ? GizUserAccountType.GizUserEmail : GizUserAccountType.GizUserPhone;
        GizWifiSDK.sharedInstance().registerUser(userName, password, code, uType);
    }

    public void resetPassword(String userName, String password, String code, YKUserAccountType type) {
        // No appId prefix is added here. Any type other than YKUserEmail is reset as a phone
        // account.
        loginName = userName;
        loginPWD = password;
        GizUserAccountType uType = type == YKUserAccountType.YKUserEmail ? GizUserAccountType.GizUserEmail : GizUserAccountType.GizUserPhone;
        GizWifiSDK.sharedInstance().resetPassword(userName, code, password, uType);
    }

    /**
     * 登录成功后存储uid token
     *
     * @param userId
     * @param uToken
     */
    public void saveUserToken(String userId, String uToken) {
        // Each value is written with its own synchronous commit, and the fields are set
        // afterwards. The new timestamp restarts the 7-day window checked by isneedLogin.
        spf.edit().putString("Uid", userId).commit();
        spf.edit().putString("Token", uToken).commit();
        long intervalTime = System.currentTimeMillis();
        spf.edit().putLong("intervalTime", intervalTime).commit();

        this.uid = userId;
        this.token = uToken;
        this.intervalTime = intervalTime;
        Logger.d(TAG, "saveUserToken: uid:" + uid);
    }

    /**
     * 退出登录
     */
    public void exitLogin() {
        // The stored and in-memory uid and token are cleared, so isneedLogin returns true.
        spf.edit().putString("Uid", "").commit();
        spf.edit().putString("Token", "").commit();
        this.uid = "";
        this.token = "";
    }

    /**
     * 用来保存登陆时的时间
     */
    private long intervalTime;

    private GizWifiCallBack callback;

    /**
     * @param callback
     * @Title: setGizWifiCallBack
     */
    public void setGizWifiCallBack(GizWifiCallBack callback) {
        // Sets the callback and registers the SDK listener. Until this runs, SDK results,
        // including the login handler that saves tokens, do not reach this class.
        this.callback = callback;
        GizWifiSDK.sharedInstance().setListener(gizWifiSDKListener);
    }
}
