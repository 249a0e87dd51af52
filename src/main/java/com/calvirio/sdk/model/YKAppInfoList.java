/*
 * The Gson target for the app info JSON; appInfo stays null when that key is absent.
 */
package com.calvirio.sdk.model;

import java.util.List;

/**
 * 云端返回的应用信息列表 {'appInfo':[...]}
 */
public class YKAppInfoList {

    private List<YKAppInfo> appInfo;

    public List<YKAppInfo> getAppInfo() {
        return appInfo;
    }
}
