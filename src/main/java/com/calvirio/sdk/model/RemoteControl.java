/*
 * Extends RcDevice with a map of named KeyCode commands, serialized by Gson under rc_command. It
 * is Parcelable: writeToParcel writes four ints, then eight strings, then the command map, and the
 * private constructor reads them back in that same order. The strings include fields inherited
 * from RcDevice. CREATOR is typed for RcDevice but always builds a RemoteControl.
 */
package com.calvirio.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * 一个具体遥控
 */
public class RemoteControl extends RcDevice implements Parcelable {
	
	/**
	 * Each value is a KeyCode under a string key.
	 */
	@Expose
	@SerializedName("rc_command")
	private HashMap<String, KeyCode> rcCommand;

	public HashMap<String, KeyCode> getRcCommand() {
		return rcCommand;
	}

	public void setRcCommand(HashMap<String, KeyCode> rcCommand) {
		this.rcCommand = rcCommand;
	}

	@Override
	public String toString() {
		return "RemoteControl [rid=" + rid + ", name=" + name + ", tId=" + tId
				+ ", beRmodel=" + beRmodel + ", rmodel=" + rmodel + ", rdesc="
				+ rdesc + ", orderNo=" + orderNo + ", zip=" + zip
				+ ", version=" + version + ", codeset=" + codeset
				+ ", rcCommand=" + rcCommand + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must go in at the same position here and in the private constructor, or
        // every value after it is read into the wrong field.
        dest.writeInt(this.tId);
        dest.writeInt(this.zip);
        dest.writeInt(this.version);
        dest.writeInt(this.codeset);
        dest.writeString(this.rid);
        dest.writeString(this.name);
        dest.writeString(this.beRmodel);
        dest.writeString(this.rmodel);
        dest.writeString(this.rdesc);
        dest.writeString(this.orderNo);
        dest.writeString(this.one);
        dest.writeString(this.zero);
        // writeMap stores each KeyCode through writeValue, which records the class name and calls
        // KeyCode.writeToParcel.
        dest.writeMap(rcCommand);

    }

    public static final Parcelable.Creator<RcDevice> CREATOR=new Parcelable.Creator<RcDevice>(){
        @Override
        public RcDevice createFromParcel(Parcel source) {
            return  new RemoteControl(source);
        }

        @Override
        public RcDevice[] newArray(int size) {
            return new RemoteControl[size];
        }
    };

    @SuppressWarnings("unchecked")
    private RemoteControl(Parcel source){
        this.tId = source.readInt();
        this.zip = source.readInt();
        this.version = source.readInt();
        this.codeset = source.readInt();
        this.rid = source.readString();
        this.name = source.readString();
        this.beRmodel = source.readString();
        this.rmodel = source.readString();
        this.rdesc = source.readString();
        this.orderNo = source.readString();
        this.one = source.readString();
        this.zero = source.readString();
        // The KeyCode class loader lets the map's Parcelable values be found on reading;
        // readHashMap returns a raw HashMap, hence the unchecked suppression above.
        this.rcCommand = source.readHashMap(KeyCode.class.getClassLoader());
    }
}
