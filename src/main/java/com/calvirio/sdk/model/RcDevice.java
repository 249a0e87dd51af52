/*
 * The base fields shared by the remote models, as Gson reads them from a cloud answer. It extends
 * BaseResult, so an error answer fills the same object's error fields. Most JSON keys match the
 * field names, while t_id, be_rmodel and order_no are mapped through @SerializedName, so renaming
 * those Java fields is safe but renaming the others changes the JSON keys they read. The fields
 * are protected so subclasses such as MatchRemoteControl share them, and there are only getters.
 */
package com.calvirio.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 遥控器基本信息
 */
public class RcDevice extends BaseResult {

    @Expose
    protected String rid;
    @Expose
    protected String name;
    @Expose
    @SerializedName("t_id")
    protected int tId;
    @Expose
    @SerializedName("be_rmodel")
    protected String beRmodel;
    @Expose
    protected String rmodel;
    @Expose
    protected String rdesc;
    @Expose
    @SerializedName("order_no")
    protected String orderNo;
    /**
     * 码组压缩方式，下发的按键码前加 "0" + zip
     */
    @Expose
    protected int zip;
    @Expose
    protected int version;
    @Expose
    protected int codeset;
    @Expose
    protected String one;
    @Expose
    protected String zero;

    public String getRid() {
        return rid;
    }

    public String getName() {
        return name;
    }

    public int gettId() {
        return tId;
    }

    public String getBeRmodel() {
        return beRmodel;
    }

    public String getRmodel() {
        return rmodel;
    }

    public String getRdesc() {
        return rdesc;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getZip() {
        return zip;
    }

    public int getVersion() {
        return version;
    }

    public int getCodeset() {
        return codeset;
    }

    public String getOne() {
        return one;
    }

    public String getZero() {
        return zero;
    }
}
