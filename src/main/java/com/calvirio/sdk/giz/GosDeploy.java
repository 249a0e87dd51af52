/*
 * Keeps the cloud IoT settings as one JSON string in preferences under "giz", and holds them in
 * two parsed forms: a Giz object behind the getters, and the static infoMap of raw top-level
 * values. The constructor loads any saved JSON, setGiz saves and then parses, and readJSON does
 * the parsing. Every instance refills the same infoMap, so it holds whatever any instance read
 * last. The list getters return a new empty list in place of null, and getAppInfoList parses the
 * nested info string with Gson.
 */
package com.calvirio.sdk.giz;

import android.content.Context;

import com.google.gson.Gson;
import com.calvirio.sdk.api.JsonParser;
import com.calvirio.sdk.model.Giz;
import com.calvirio.sdk.model.YKAppInfoList;
import com.calvirio.sdk.utils.Logger;
import com.calvirio.sdk.utils.PreferenceUtils;
import com.calvirio.sdk.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机智云配置的存取，配置为 {@link Giz} 的 JSON
 */
public class GosDeploy {

    private static final String TAG = GosDeploy.class.getSimpleName();
    private static final String GIZ_KEY = "giz";

    /**
     * 最近读取的配置中的每一项
     */
    public static HashMap<String, Object> infoMap = new HashMap<String, Object>();

    private PreferenceUtils preferenceUtils;
    private Giz giz = new Giz();

    public GosDeploy(Context ctx) {
        preferenceUtils = new PreferenceUtils(ctx);
        String json = preferenceUtils.getString(GIZ_KEY);
        // With nothing saved, giz stays a fresh Giz, so the ID getters return null and the list
        // getters return empty lists.
        if (!Utility.isEmpty(json)) {
            readJSON(json);
        }
    }

    /**
     * 保存配置
     */
    public void setGiz(String json) {
        // The JSON is saved before it is parsed, so it is stored even when parsing it fails.
        preferenceUtils.setKeyValue(GIZ_KEY, json);
        readJSON(json);
    }

    /**
     * 解析配置
     */
    public void readJSON(String json) {
        giz = new JsonParser().parseObjecta(json, Giz.class);
        // The map is cleared first so keys from an earlier config don't linger. Only top-level
        // keys go in, and nested objects or arrays are stored as JSONObject or JSONArray values.
        // If the JSON is invalid, the map is left with only the keys read before the error.
        infoMap.clear();
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                infoMap.put(key, obj.get(key));
            }
        } catch (JSONException e) {
            Logger.e(TAG, "readJSON: " + e.getMessage());
        }
    }

    public String getGIZAppID() {
        return giz.getApp_id();
    }

    public String getGIZAppSecret() {
        return giz.getApp_secret();
    }

    public List<String> getProductKeyList() {
        return giz.getProduct_key() == null ? new ArrayList<String>() : giz.getProduct_key();
    }

    public List<String> getPrductSecret() {
        return giz.getProduct_secret() == null ? new ArrayList<String>() : giz.getProduct_secret();
    }

    /**
     * 云端返回的应用信息，未保存时为 null
     */
    public YKAppInfoList getAppInfoList() {
        // A null or empty info string gives null, with no Gson call.
        if (Utility.isEmpty(giz.getInfo())) {
            return null;
        }
        return new Gson().fromJson(giz.getInfo(), YKAppInfoList.class);
    }
}
