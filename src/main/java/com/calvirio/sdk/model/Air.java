/*
 * Holds an air conditioner's preset state: the power switch, a current mode index into an AirMode
 * array, and general speed, vertical and horizontal wind, temperature and sleep values. The Gson
 * annotations give the fields their JSON names, and the Context field carries no Expose
 * annotation. The constructor fills in defaults only for version 3 remotes.
 */
package com.calvirio.sdk.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * <b>空调3.0控制预设模式类</b> <br>
 * 
 */
public class Air {

    @Expose
    @SerializedName("airSwitch")
    private int airSwitch = 0;
    @Expose
    @SerializedName("currMode")
    private int currMode = 0;
    @Expose
    @SerializedName("airMode")
    private AirMode[] airMode;
    @Expose
    @SerializedName("isStandard")
    private boolean isStandard = false;
    
    /**
     * Used as the divisor in getCurrMode, so it bounds the mode index; the default of 5 allows
     * indices 0 to 4.
     */
    @Expose
    @SerializedName("airModeArryLength")
    private int airModeArryLength = 5;
    
    
    /**
     * Kept from the constructor but never read by the code here.
     */
    private Context ctx;
    //通用
    @Expose
    @SerializedName("version")
    private int version;
    @Expose
    @SerializedName("speed") 
    private int speed ;
    @Expose
    @SerializedName("windu") 
    private int windu;
    @Expose
    @SerializedName("windl")
    private int windl;
    @Expose
    @SerializedName("temp") 
    private int temp ;
    @Expose
    @SerializedName("sleep") 
    private int sleep;

    
    public int getAirModeArryLength() {
        return airModeArryLength;
    }

    public void setAirModeArryLength(int airModeArryLength) {
        this.airModeArryLength = airModeArryLength;
    }

    public int getAirSwitch() {
        return airSwitch;
    }

    public void setAirSwitch(int airSwitch) {
        this.airSwitch = airSwitch;
    }

    /**
     * 获得当前模式
     * @return
     */
    public int getCurrMode() {
        // The stored mode wraps around the length, so a stored 7 with the default length of 5
        // returns 2.
        return currMode%getAirModeArryLength();
    }
    
    /**
     * 设置当前模式
     * @param currMode
     */
    public void setCurrMode(int currMode) {
        this.currMode = currMode;
    }

    public AirMode[] getAirMode() {
        return airMode;
    }
    
    /**
     * 获取当前模式
     * @return
     */
    public AirMode getCurrAirMode(){
        // Requires airMode to be set and to hold more entries than the wrapped index; the
        // constructor never fills this array.
        return airMode[getCurrMode()];
    }

    public void setAirMode(AirMode[] airMode) {
        this.airMode = airMode;
    }   
 

    
    public Air(Context mContext, RemoteControl rc) {
		ctx = mContext;
		// Version 3 gets mode 0, speed 0, temp 10, windu and windl 1, and sleep 0, while the
		// switch keeps its 0. Other versions leave every field at its initializer or Java default,
		// and version is not copied from rc in either case.
		if(rc.getVersion()==3){
			setAirSwitch(airSwitch);
			setCurrMode(0);
			setSpeed(0);
			setTemp(10);
			setWindu(1);
			setWindl(1);
			setSleep(0);
			return;
		}
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getWindu() {
		return windu;
	}

	public void setWindu(int windu) {
		this.windu = windu;
	}

	public int getWindl() {
		return windl;
	}

	public void setWindl(int windl) {
		this.windl = windl;
	}

	public int getTemp() {
		return temp;
	}

	public void setTemp(int temp) {
		this.temp = temp;
	}

	public int getSleep() {
		return sleep;
	}

	public void setSleep(int sleep) {
		this.sleep = sleep;
	}

	@Override
    public String toString() {
        // Prints the raw stored currMode, not the wrapped value, and omits the general settings.
        return "Air [airSwitch=" + airSwitch + ", currMode=" + currMode
                + ", airMode=" + Arrays.toString(airMode)+ ", airModeArryLength=" + airModeArryLength +"]";
    }

}
