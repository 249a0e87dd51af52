/*
 * Keeps one process-wide manager that reads the app key from manifest metadata and starts the
 * Gizwits cloud SDK. Each public init method builds that single instance under a class lock.
 * Gizwits credentials come from one of three places: the config GosDeploy has stored, the caller's
 * arguments, or a network call made on a worker thread. That worker hands its JSON to mHandler,
 * which stores the JSON, starts the SDK, and sets up MessageCenter and DeviceManager. No
 * constructor reports success; initFinished is the method that sets the finished flag and tells
 * the listener.
 */
package com.calvirio.sdk.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.calvirio.sdk.giz.GosDeploy;
import com.calvirio.sdk.giz.MessageCenter;
import com.calvirio.sdk.ir.InitYkanListener;
import com.calvirio.sdk.ir.YkanIRInterface;
import com.calvirio.sdk.ir.YkanIRInterfaceImpl;
import com.calvirio.sdk.model.Giz;
import com.calvirio.sdk.model.YKAppInfo;
import com.calvirio.sdk.model.YKAppInfoList;
import com.calvirio.sdk.utils.Logger;
import com.calvirio.sdk.utils.Utility;
import com.calvirio.sdk.wifi.DeviceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SDK管理类
 */

public class YkanSDKManager {
    private static String TAG = YkanSDKManager.class.getSimpleName();
    /**
     * The single shared instance. It is volatile so the double-checked locking in init and
     * custInit publishes a fully built object to other threads.
     */
    public static volatile YkanSDKManager yKanSDKManager;

    /**
     * Static, and always set from getApplicationContext, so an Activity passed to init is not kept
     * alive by this field.
     */
    private static Context ctx;
    /**
     * Every constructor overwrites this with the key read by getYKAppID.
     */
    private String appId = "YOUR_APP_ID";
    /**
     * Stays empty until setDeviceId is called.
     */
    private String deviceId = "";
    /**
     * Only initFinished sets this; no constructor does.
     */
    private boolean initFinished = false;
    private static final String APP_KEY = "yk_key";
    /**
     * Set only by the listener constructor, so it is null on the custInit and credential paths.
     * Every use of it here checks for null first.
     */
    private InitYkanListener initYkanListener;

    public InitYkanListener getInitYkanListener() {
        return initYkanListener;
    }

    /**
     * 初始化SDK并自动初始化giz
     *
     * @param context           上下文
     * @param initYkanListener 初始化回调函数
     */
    private YkanSDKManager(Context context, InitYkanListener initYkanListener) {
        this.ctx = context.getApplicationContext();
        this.initYkanListener = initYkanListener;
        appId = getYKAppID(ctx);
        // Whether GosDeploy already holds a Gizwits app ID decides the path: stored credentials
        // start the SDK at once, otherwise they are fetched.
        GosDeploy gosDeploy = new GosDeploy(ctx);
        // 通知开始初始化
        if (initYkanListener != null) {
            initYkanListener.onInitStart();
            Logger.e(TAG, "init-->start");
        }
        // With stored credentials the SDK starts synchronously. The listener has had onInitStart
        // but gets no onInitFinish from this branch.
        if (!Utility.isEmpty(gosDeploy.getGIZAppID())) {
            startGizSDK(ctx, gosDeploy);
            DeviceManager.instanceDeviceManager(ctx);
        } else {
            if (Utility.isNetworkAvailable(ctx)) {
                initGiz();
            } else {
                // Without a network the fetch cannot run, so the listener gets INIT_FAIL with
                // E_NOT_NETWORK immediately and nothing is started.
                if(initYkanListener!=null)
                    initYkanListener.onInitFinish(InitYkanListener.INIT_FAIL, InitYkanListener.E_NOT_NETWORK);
                Logger.e(TAG, "请打开网络，否则sdk无法初始化");
            }
        }

    }

    /**
     * 获取设备对应的产品版本，未找到时返回1
     *
     * @param context       上下文
     * @param gizWifiDevice giz设备
     * @return
     */
    public static int getLittleAppleVersion(Context context, GizWifiDevice gizWifiDevice) {
        // Stays 1 when the stored app info list, the device or its product key is missing, or when
        // no entry matches.
        int result = 1;
        GosDeploy gosDeploy = new GosDeploy(context);
        YKAppInfoList ykAppInfoList = gosDeploy
                .getAppInfoList();
        if (ykAppInfoList == null || ykAppInfoList.getAppInfo() == null
                || gizWifiDevice == null || TextUtils.isEmpty(gizWifiDevice.getProductKey())) {
            return result;
        }
        String gizProductKey = gizWifiDevice.getProductKey();
        // Only the first entry whose Gizwits product key equals the device's key is used. The loop
        // stops after it even if its type fails to parse.
        for (YKAppInfo appInfo : ykAppInfoList.getAppInfo()) {
            if (!gizProductKey.equals(appInfo.getGiz_product_key())) {
                continue;
            }
            try {
                // A null or non-numeric product type throws and is swallowed, leaving 1. For
                // example, type "3" gives 3 and "abc" gives 1.
                result = Integer.valueOf(appInfo.getGiz_product_type());
            } catch (Exception e) {
            }
            break;
        }
        return result;
    }

    /**
     * Defaults to true; only the custInit constructor changes it.
     */
    private boolean isInitGiz = true;
    /**
     * 初始化SDK，isInitGiz为false时需开发者自己初始化giz
     *
     * @param ctx       上下文
     * @param isInitGiz 是否自动初始化giz
     */
    public static YkanSDKManager custInit(Context ctx,boolean isInitGiz) {
        // Same double-checked creation as init. If an instance already exists, isInitGiz is
        // ignored and the existing manager is returned.
        if (yKanSDKManager == null) {
            synchronized (YkanSDKManager.class) {
                if (yKanSDKManager == null) {
                    yKanSDKManager = new YkanSDKManager(ctx, isInitGiz);
                }
            }
        }
        return yKanSDKManager;
    }
    /**
     * isInitGiz为false时需开发者自己初始化giz
     *
     * @param context           上下文
     * @param isInitGiz         是否自动初始化giz
     */
    private YkanSDKManager(Context context, boolean isInitGiz) {
        this.ctx = context.getApplicationContext();
        this.isInitGiz = isInitGiz;
        appId = getYKAppID(ctx);
        // With automatic start off, only the context and app key are set, and the caller must
        // start Gizwits itself.
        if(!this.isInitGiz){
            return;
        }
        GosDeploy gosDeploy = new GosDeploy(ctx);
        if (!Utility.isEmpty(gosDeploy.getGIZAppID())) {
            startGizSDK(ctx, gosDeploy);
            DeviceManager.instanceDeviceManager(ctx);
        } else {
            if (Utility.isNetworkAvailable(ctx)) {
                initGiz();
            } else {
                // Unlike the listener constructor, this path has no listener to report to, so a
                // missing network is only logged.
                Logger.d(TAG, "请打开网络，否则sdk无法初始化");
            }
        }
    }


    /**
     * Builds the three maps that startWithAppInfo takes: server domains, app ID and secret, and
     * one map per product.
     */
    public void startGizSDK(Context ctx, GosDeploy gosDeploy) {
        String openAPIInfo;
        // With no openAPIDomain in infoMap the public Gizwits domain is used. When it is present,
        // the address is read from the openAPI_URL entry; the site address follows the same
        // pattern with siteDomain and site_URL.
        if (TextUtils.isEmpty((CharSequence) GosDeploy.infoMap.get("openAPIDomain"))) {
            openAPIInfo = "api.gizwits.com";
        } else {
            openAPIInfo = (String) GosDeploy.infoMap.get("openAPI_URL");
        }
        String siteInfo;
        if (TextUtils.isEmpty((CharSequence) GosDeploy.infoMap.get("siteDomain"))) {
            siteInfo = "site.gizwits.com";
        } else {
            siteInfo = (String) GosDeploy.infoMap.get("site_URL");
        }

        ConcurrentHashMap<String, String> serverInfoMap = new ConcurrentHashMap<String, String>();
        serverInfoMap.put("openAPIInfo", openAPIInfo);
        serverInfoMap.put("siteInfo", siteInfo);

        Logger.e(TAG, "sdk初始化:" + System.currentTimeMillis());

        ConcurrentHashMap<String, String> appInfoMap = new ConcurrentHashMap<String, String>();

        appInfoMap.put("appId", gosDeploy.getGIZAppID());
        appInfoMap.put("appSecret", gosDeploy.getGIZAppSecret());

        List<ConcurrentHashMap<String, String>> productList = new ArrayList<ConcurrentHashMap<String, String>>();

        // Keys and secrets are paired by position. For keys [A, B] and secrets [sA, sB], the
        // result is {A, sA} and {B, sB}. A secret list shorter than the key list makes get(i)
        // throw.
        int i = 0;
        for (String pk : gosDeploy.getProductKeyList()) {
            ConcurrentHashMap<String, String> tmp = new ConcurrentHashMap<String, String>();
            tmp.put("productKey", pk);
            tmp.put("productSecret", gosDeploy.getPrductSecret().get(i));
            productList.add(tmp);
            i++;
        }

        GizWifiSDK.sharedInstance().startWithAppInfo(ctx, appInfoMap,
                productList, serverInfoMap, true);
        Logger.e(TAG, "sdk已启动:" + System.currentTimeMillis());
    }

    /**
     * Caller-supplied credentials are saved only when GosDeploy has no app ID yet, so an already
     * stored configuration wins over the arguments.
     */
    private YkanSDKManager(Context context, String gizAppId, String gizAppSecret, List<String> gizProductKey, List<String> gizProductSecret) {
        ctx = context.getApplicationContext();

        appId = getYKAppID(ctx);

        GosDeploy gosDeploy = new GosDeploy(ctx);
        if (Utility.isEmpty(gosDeploy.getGIZAppID())) {
            Logger.q(TAG, "gosDeploy:" + gosDeploy);
            Giz giz = new Giz();
            giz.setApp_id(gizAppId);
            giz.setApp_secret(gizAppSecret);
            giz.setProduct_key(gizProductKey);
            giz.setProduct_secret(gizProductSecret);
            JsonParser jsonParser = new JsonParser();
            // Serialized with the Expose-only parser, so only the annotated Giz fields reach the
            // stored JSON.
            String json = jsonParser.parseToObjecta(giz, Giz.class);
            gosDeploy.setGiz(json);
        }
        // This path does not start the SDK. It only sets up MessageCenter and gives DeviceManager
        // the product keys and secrets that GosDeploy now holds.
        MessageCenter.getInstance(ctx);
        DeviceManager.instanceDeviceManager(ctx).setProductKeyList(gosDeploy.getProductKeyList(), gosDeploy.getPrductSecret());
    }

    /**
     * 启动giz
     *
     * @param ctx
     * @param appID
     */
    public static void startGizSDK(Context ctx, String appID) {
        // Starts Gizwits with an app ID alone, passing no product list or server settings.
        GizWifiSDK.sharedInstance().startWithAppID(ctx, appID);
        Logger.e(TAG, "sdk已启动:" + System.currentTimeMillis());
    }

    /**
     * 获取apk的 key
     *
     * @param context
     * @return
     */
    public static String getYKAppID(Context context) {
        // Stays empty if the lookup throws. For example, when metaData is null the getString call
        // fails and the catch returns "".
        String appID = "";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // A key written as a plain number is stored as a number, not a string, so it is read
            // as an object and turned into text. A missing key gives "".
            String ykKey = applicationInfo.metaData.getString(APP_KEY);
            if (TextUtils.isEmpty(ykKey)) {
                Object numericKey = applicationInfo.metaData.get(APP_KEY);
                ykKey = numericKey == null ? "" : String.valueOf(numericKey);
            }
            // A key starting with "yk" loses those two characters, so "yk1234" becomes "1234".
            appID = ykKey.startsWith("yk") ? ykKey.substring(2) : ykKey;
            if (Utility.isEmpty(appID)) {
                Logger.e(TAG, "yk_key 没有在androidmanifest.xml 中配置");
            } else {
                Logger.q(TAG, "appID :" + appID);
            }
        } catch (Exception e) {
            Logger.e(TAG, "yk_key 没有在androidmanifest.xml 中配置");
        }
        return appID;
    }


    /**
     * Only the first call to init or custInit creates the manager. Any later call returns that
     * instance and ignores its arguments, including a new listener.
     */
    public static YkanSDKManager init(Context ctx, InitYkanListener initYkanListener) {
        if (yKanSDKManager == null) {
            synchronized (YkanSDKManager.class) {
                if (yKanSDKManager == null) {
                    yKanSDKManager = new YkanSDKManager(ctx, initYkanListener);
                }
            }
        }
        return yKanSDKManager;
    }

    /**
     * Same single-creation rule; this path takes Gizwits credentials directly instead of loading
     * or fetching them.
     */
    public static YkanSDKManager init(Context ctx, String gizAppId, String gizAppSecret, List<String> gizProductKey, List<String> gizProductSecret) {
        if (yKanSDKManager == null) {
            synchronized (YkanSDKManager.class) {
                if (yKanSDKManager == null) {
                    yKanSDKManager = new YkanSDKManager(ctx, gizAppId, gizAppSecret, gizProductKey, gizProductSecret);
                }
            }
        }
        return yKanSDKManager;
    }

    public void initGiz() {
        // The credential fetch runs on a new thread. Results go back through mHandler, so
        // GosDeploy and the SDK are updated on the handler's thread, while failures are reported
        // to the listener from this worker thread.
        new Thread() {
            @Override
            public void run() {
                YkanIRInterface ykanIRInterface = new YkanIRInterfaceImpl(ctx);
                String json = ykanIRInterface.init();
                // 返回内容含有密钥，只记录长度
                Logger.q(TAG, "init: json length:" + (json == null ? 0 : json.length()));
                try {
                    Giz giz = new Giz();
                    // The reply must parse as a JSON array. A null or malformed reply throws, and
                    // the catch sends INIT_FAIL with the exception message instead of posting to
                    // the handler.
                    JSONArray jsonArray = new JSONArray(json);
                    JSONObject jsonObject = null;
                    List<String> pkList = new ArrayList<>();
                    List<String> psList = new ArrayList<>();
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            // App ID and secret are overwritten for each element, so the last
                            // entry supplies them, while every entry adds one product key and
                            // secret in order. Two entries give two products, with credentials
                            // from the second.
                            giz.setApp_id(jsonObject.getString("giz_appid"));
                            Logger.q(TAG, "App_id" + jsonObject.getString("giz_appid"));
                            giz.setApp_secret(jsonObject.getString("giz_app_secret"));
                            pkList.add((String) jsonObject.get("giz_product_key"));
                            psList.add((String) jsonObject.get("giz_product_secret"));
                        }
                    }
                    // The raw array is kept as well, wrapped under appInfo in the info field.
                    giz.setInfo(String.format("{'appInfo':%s}", json));
                    giz.setProduct_key(pkList);
                    giz.setProduct_secret(psList);
                    JsonParser jsonParser = new JsonParser();
                    String str = jsonParser.parseToObjecta(giz, Giz.class);
                    // The message is only sent after every field is set, so any failure above
                    // means nothing is stored or started.
                    Message msg = mHandler.obtainMessage();
                    msg.obj = str;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    Logger.e(TAG, "error:" + e.getMessage());
                    if(initYkanListener!=null)
                        initYkanListener.onInitFinish(InitYkanListener.INIT_FAIL, InitYkanListener.E_OTHER_ERROR_MSG + e.getMessage());
                    Logger.d(TAG, "初始化失败");
                }
            }
        }.start();
    }

    /**
     * Created without a Looper argument, so it binds to the Looper of the thread constructing the
     * manager, which must have one; handleMessage runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String json = (String) msg.obj;
            // 配置内容含有密钥，只记录长度
            Logger.q(TAG, "handleMessage  json length:" + (json == null ? 0 : json.length()));
            GosDeploy gosDeploy = new GosDeploy(ctx);
            // The JSON is stored first, then passed to readJSON, before startGizSDK and
            // DeviceManager read the product keys and secrets from this same gosDeploy.
            gosDeploy.setGiz(json);
            gosDeploy.readJSON(json);
            startGizSDK(ctx, gosDeploy);
            MessageCenter.getInstance(ctx);
            DeviceManager.instanceDeviceManager(ctx).setProductKeyList(gosDeploy.getProductKeyList(), gosDeploy.getPrductSecret());
        }
    };

    /**
     * 获取YkanSDKManager
     *
     * @return
     */
    public static YkanSDKManager getInstance() {
        // Returns null, after logging, until an init method has run, so callers must check the
        // result.
        if (yKanSDKManager != null) {
            return yKanSDKManager;
        } else {
            Logger.e(TAG, "没有调用  YkanSDKManager.init(Context  ctx,String appID)方法，请先执行");
            return null;
        }
    }

    public String getAppId() {
        return appId;
    }

    /**
     *  获取当前sdk操作的deviceid
     *
     * @return
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 设置当前sdk需要操作的设备id
     *
     * @param deviceId
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * 判断初始化是否成功
     *
     * @return
     */
    public boolean isInitFinished() {
        return initFinished;
    }

    /**
     * giz启动成功，初始化完成
     */
    public void initFinished() {
        // The flag is set before the listener is called, so isInitFinished already returns true
        // inside onInitFinish.
        initFinished = true;
        if (initYkanListener != null) {
            initYkanListener.onInitFinish(InitYkanListener.INIT_SUCCESS, "");
        }
    }

    /**
     * 空实现，不做任何处理
     */
    public void setLogger(boolean isDebug) {
    }
}
