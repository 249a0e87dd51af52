/*
 * The Gson model of the settings JSON that GosDeploy stores. The field names match the JSON keys
 * exactly (app_id, app_secret, product_key, product_secret, info), so renaming a field breaks
 * reading settings already saved. Both lists stay null when their keys are absent, which is why
 * GosDeploy returns empty lists in that case.
 */
package com.calvirio.sdk.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 机智云配置：应用ID、密钥、产品key与产品密钥，info 为云端返回的全部应用信息
 */
public class Giz {

    @Expose
    private String app_id;
    @Expose
    private String app_secret;
    @Expose
    private List<String> product_key;
    @Expose
    private List<String> product_secret;
    /**
     * Itself a JSON string, parsed a second time into YKAppInfoList by GosDeploy.getAppInfoList.
     */
    @Expose
    private String info;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_secret() {
        return app_secret;
    }

    public void setApp_secret(String app_secret) {
        this.app_secret = app_secret;
    }

    public List<String> getProduct_key() {
        return product_key;
    }

    public void setProduct_key(List<String> product_key) {
        this.product_key = product_key;
    }

    public List<String> getProduct_secret() {
        return product_secret;
    }

    public void setProduct_secret(List<String> product_secret) {
        this.product_secret = product_secret;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
