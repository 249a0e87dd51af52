/*
 * Sends synchronous HTTPS POST requests to a fixed remote-control cloud endpoint and hands the
 * parsed replies to a YKanHttpListener. Each method appends its own fixed "c=" selector to the
 * shared URL prefix, adds its form parameters, and posts through HttpUtil with the device MAC.
 * Every call except init passes the reply text to setResult. setResult parses it with Gson into
 * the requested BaseResult subclass, prefixes every key's source code with "0" and the remote's
 * zip, and then calls onSuccess or onFail. Because postMethod returns the reply directly, the
 * listener runs on the calling thread.
 */
package com.calvirio.sdk.ir;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calvirio.sdk.model.BaseResult;
import com.calvirio.sdk.model.BrandResult;
import com.calvirio.sdk.model.DeviceTypeResult;
import com.calvirio.sdk.model.KeyCode;
import com.calvirio.sdk.model.MatchRemoteControl;
import com.calvirio.sdk.model.MatchRemoteControlResult;
import com.calvirio.sdk.model.OneKeyMatchKey;
import com.calvirio.sdk.model.RemoteControl;
import com.calvirio.sdk.model.RemoteControlList;
import com.calvirio.sdk.model.YKError;
import com.calvirio.sdk.utils.HttpUtil;
import com.calvirio.sdk.utils.Logger;
import com.calvirio.sdk.utils.Utility;
import com.calvirio.sdk.wifi.CryptUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 红外云接口实现类
 * 
 */

public class YkanIRInterfaceImpl implements YkanIRInterface {

    private Context ctx;

    private String domain = "api.remote-cloud.example";

    /**
     * Built once when the field is initialized, so assigning a different domain later would not
     * change the prefix.
     */
    private String url_prefix = "https://" + domain + "/yrc/m2.php?";

    private HttpUtil httpUtil;

    /**
     * Logged by setResult when it receives a null listener; in that case no callback is made at
     * all.
     */
    private static final String NOT_SET_LISTENER = "you have not set YKanHttpListener!";
    
    public YkanIRInterfaceImpl(Context ctx) {
        this.ctx = ctx;
        httpUtil = new HttpUtil(this.ctx);
    }

    /**
     * Plain concatenation, so getPostUrl("c=t") yields the prefix followed by "c=t".
     */
    private String getPostUrl(String url_sufx) {
        return url_prefix + url_sufx;
    }

    @Override
    public String init() {
        String func = "c=i";// 功能函数，固定

        String url = getPostUrl(func);

        List<String> params = new ArrayList<String>();

        params.add("v=2");

        // Passes null as the MAC and returns the raw reply text without parsing or callbacks,
        // unlike every other request here.
        return httpUtil.postMethod(url, params, null);
    }

    @Override
    public void getDeviceType(String mac, YKanHttpListener httpListener) {

        String func = "c=t";// 功能函数，固定

        String url = getPostUrl(func);

        // This request sends no form parameters, only the selector and the MAC.
        String result = httpUtil.postMethod(url, null, mac);

        setResult(httpListener, result, DeviceTypeResult.class);
    }

    @Override
    public void getBrandsByType(String mac, int deviceType, YKanHttpListener httpListener) {
        String func = "c=f";// 功能函数，固定

        String url = getPostUrl(func);

        List<String> params = new ArrayList<String>();

        params.add("t=" + deviceType);// 根据遥控器种类查找品牌，使用遥控器的ID

        String result = httpUtil.postMethod(url, params, mac);

        setResult(httpListener, result, BrandResult.class);

    }

    @Override
    public void getRemoteMatched(String mac, int brand_id, int deviceType, YKanHttpListener httpListener) {
        String func = "c=l";// 功能函数，固定

        String url = getPostUrl(func);

        List<String> params = new ArrayList<String>();

        params.add("bid=" + brand_id);
        params.add("t=" + deviceType);
        // Device type 7 sends a "vl=3,5" parameter, and every other type sends "v=4" instead.
        if (deviceType == 7) {
            params.add("vl=3,5");
        } else {
            params.add("v=4");
        }

        String result = httpUtil.postMethod(url, params, mac);

        setResult(httpListener, result, MatchRemoteControlResult.class);
    }

    @Override
    public void getRemoteDetails(String mac, String remote_id, YKanHttpListener httpListener) {
        String func = "c=d";// 功能函数，固定

        String url = getPostUrl(func);

        List<String> params = new ArrayList<String>();

        params.add("r=" + remote_id);

        String result = httpUtil.postMethod(url, params, mac);
        // 数组结果包装为 {"list":[...]}
        if (!TextUtils.isEmpty(result) && result.startsWith("[")) {
            StringBuffer buffer = new StringBuffer("{");
            buffer.append('"').append("list").append('"');
            buffer.append(":").append(result).append("}");
            result = buffer.toString();
        }
        setResult(httpListener, result, RemoteControlList.class);

    }

    @Override
    public void oneKeyMatched(String mac, String zip, String deviceType, String brandType, String cmp_key,
            YKanHttpListener httpListener) {
        String func = "c=o";// 功能函数，固定

        String url = getPostUrl(func);

        List<String> params = new ArrayList<String>();

        // The zip argument is reassigned to the output of CryptUtils.d, and that output is what is
        // sent as "r".
        params.add("r=" + (zip = CryptUtils.d(zip)));
        params.add("t=" + deviceType);
        params.add("bid=" + brandType);

        params.add("cmp_key=" + cmp_key);

        String result = httpUtil.postMethod(url, params, mac);
        // This uses the same array wrapping as getRemoteDetails; the wrapped "list" text is then
        // one of the markers checked below.
        if (!TextUtils.isEmpty(result) && result.startsWith("[")) {
            StringBuffer buffer = new StringBuffer("{");
            buffer.append('"').append("list").append('"');
            buffer.append(":").append(result).append("}");
            result = buffer.toString();
        }
        // The response type is chosen by substrings of the raw text. Text containing next_cmp_key,
        // or containing request, code and error together, is parsed as OneKeyMatchKey. Text
        // containing list and rc_command is parsed as RemoteControlList. Anything else is parsed
        // as MatchRemoteControlResult.
        if (result.contains("next_cmp_key") || (result.contains("request") && (result.contains("code") && result.contains("error")))) {
            setResult(httpListener, result, OneKeyMatchKey.class);
        } else {
            if (result.contains("list") && result.contains("rc_command"))
                setResult(httpListener, result, RemoteControlList.class);
            else {
                setResult(httpListener, result, MatchRemoteControlResult.class);
            }
        }

    }

    /**
     * Routes each reply to exactly one callback. Empty text gives onFail("Result is empty"). A
     * parsed result with no exception but a non-empty code gives onFail with its error, code and
     * request. A null parse, or one carrying an exception, is parsed again as YKError. Everything
     * else reaches onSuccess.
     */
    public static void setResult(YKanHttpListener listener, String result,
                                 Class<? extends BaseResult> clazz) {

        if (listener != null) {

            if (!TextUtils.isEmpty(result)) {
                BaseResult base = new Gson().fromJson(result, clazz);
                if (base != null && TextUtils.isEmpty(base.getException())) {
                    // Any non-empty code is treated as a server-side failure, even though the JSON
                    // parsed successfully.
                    if (!TextUtils.isEmpty(base.getCode())) {
                        listener.onFail(new YKError(base.getError(), base.getCode(), "", base.getRequest()));
                        return;
                    }
                    
                    //修改zip列表
                    if(base instanceof MatchRemoteControlResult){
                          MatchRemoteControlResult rc = (MatchRemoteControlResult)base;
                          List<MatchRemoteControl> listMRC = rc.getRs();
                          for(int i=0;i<listMRC.size();i++){
                              MatchRemoteControl m = listMRC.get(i);
                              HashMap<String, KeyCode> objs = m.getRcCommand();
                              Iterator<String> it = objs.keySet().iterator();
                              while (it.hasNext()) {
                                  String key = it.next();
                                  KeyCode cd = objs.get(key);
                                  cd.setSrcCode("0"+ m.getZip() +cd.getSrcCode());
                              }
                          }
                          
                          
                    }else if (base instanceof RemoteControlList) {
                        RemoteControlList rc = (RemoteControlList) base;
                        List<RemoteControl> listResult = rc.getList();
                        for(int i=0;i<listResult.size();i++){
                            RemoteControl m = listResult.get(i);
                            HashMap<String, KeyCode> objs = m.getRcCommand();
                            Iterator<String> it = objs.keySet().iterator();
                            while (it.hasNext()) {
                                String key = it.next();
                                KeyCode cd = objs.get(key);
                                cd.setSrcCode("0"+ m.getZip() +cd.getSrcCode());
                            }
                        }

                        // Only the first remote in the list is delivered; an empty list makes
                        // onSuccess receive null.
                        RemoteControl rct0 = null;
                        if (!Utility.isEmpty(listResult)) {
                            rct0 = listResult.get(0);
                        }
                        listener.onSuccess(rct0);
                        return;
                    } 
                    listener.onSuccess(base);
                } else {
                    // The whole text is parsed again as an error object; if Gson yields null, the
                    // raw text is wrapped into a new YKError.
                    YKError error = new Gson().fromJson(result, YKError.class);
                    if (error != null) {
                        listener.onFail(error);
                    } else {
                        listener.onFail(new YKError("Error empty", "", result));
                    }
                }
            } else {
                listener.onFail(new YKError("Result is empty", "", ""));
            }

        } else {
            Logger.e(YkanIRInterfaceImpl.class.getSimpleName(), NOT_SET_LISTENER);
        }

    }

}
