/*
 * Plain bean of five string settings, all with a giz_ prefix: a product secret, an app id, an app
 * secret, a product key and a product type. It has getters and setters and no logic, and the
 * accessor names repeat the underscore field names unchanged.
 */
package com.calvirio.sdk.model;

public class YKAppInfo {

    /**
     * Each field starts null and no setter checks its argument, so callers must handle values that
     * are unset or empty.
     */
    private String giz_product_secret;

    private String giz_appid;

    private String giz_app_secret;

    private String giz_product_key;

    private String giz_product_type;

    public String getGiz_product_secret() {
        return giz_product_secret;
    }

    public void setGiz_product_secret(String giz_product_secret) {
        this.giz_product_secret = giz_product_secret;
    }

    public String getGiz_appid() {
        return giz_appid;
    }

    public void setGiz_appid(String giz_appid) {
        this.giz_appid = giz_appid;
    }

    public String getGiz_app_secret() {
        return giz_app_secret;
    }

    public void setGiz_app_secret(String giz_app_secret) {
        this.giz_app_secret = giz_app_secret;
    }

    public String getGiz_product_key() {
        return giz_product_key;
    }

    public void setGiz_product_key(String giz_product_key) {
        this.giz_product_key = giz_product_key;
    }

    public String getGiz_product_type() {
        return giz_product_type;
    }

    public void setGiz_product_type(String giz_product_type) {
        this.giz_product_type = giz_product_type;
    }
}
