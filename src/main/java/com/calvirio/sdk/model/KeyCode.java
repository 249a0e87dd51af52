/*
 * Holds one control command of a remote: a key name, a source code, a short code and an order,
 * mapped to JSON through Gson annotations. It can also be passed between Android components as a
 * Parcelable: writeToParcel and the private Parcel constructor move the same four fields in the
 * same order, and CREATOR links the two.
 */
package com.calvirio.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 控制指令
 */
public class KeyCode implements Parcelable {
    /**
     * Serialized under its own field name, while the next two use the JSON names src and short.
     */
    @Expose
    private String kn; //在app中用到的key
    @Expose
    @SerializedName("src")
    private String srcCode;
    @Expose
    @SerializedName("short")
    private String shortCode;
    @Expose
    private int order;
    private String learnCode;

    public KeyCode() {

    }

    public String getLearnCode() {
        return learnCode;
    }

    public void setLearnCode(String learnCode) {
        this.learnCode = learnCode;
    }

    public String getKn() {
        return kn;
    }

    public void setKn(String kn) {
        this.kn = kn;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public String toString() {
        return "KeyCode [kn=" + kn + ", srcCode=" + srcCode + ", shortCode=" + shortCode + ", order=" + order
                + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel keeps no field names, so the read order in the private constructor must match
        // this order exactly; swapping two writes would silently swap two values.
        dest.writeString(kn);
        dest.writeString(srcCode);
        dest.writeString(shortCode);
        dest.writeInt(order);

    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<KeyCode> CREATOR = new Parcelable.Creator<KeyCode>() {
        @Override
        public KeyCode createFromParcel(Parcel in) {
            return new KeyCode(in);
        }

        @Override
        public KeyCode[] newArray(int size) {
            return new KeyCode[size];
        }
    };

    private KeyCode(Parcel in) {
        kn = in.readString();
        srcCode = in.readString();
        shortCode = in.readString();
        order = in.readInt();
    }
}
