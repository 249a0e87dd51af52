package com.calvirio.sdk.model;

import com.calvirio.sdk.model.kyenum.Mode;
import com.calvirio.sdk.model.kyenum.Power;
import com.calvirio.sdk.model.kyenum.Speed;
import com.calvirio.sdk.model.kyenum.Temp;
import com.calvirio.sdk.model.kyenum.WindH;
import com.calvirio.sdk.model.kyenum.WindV;

/**
 * Air-conditioner key lookup: by category, by a full mode, speed, wind and temperature set, or by
 * power alone.
 */
public interface AirEvent {
    /**
     * 根据分类返回指定按键
     * @param catogoery
     * @return
     */
    public KeyCode getNextValueByCatogery(AirConCatogery catogoery);
    /**
     * 根据分类返回指定按键
     * @param catogoery
     * @return
     */
    public KeyCode getForwardValueByCatogery(AirConCatogery catogoery);

    /**
     * Paired with setCurrStatus, which takes an Air rather than an AirStatus.
     */
    public AirStatus getCurrStatus();
    /***
     * 查询红外结果后，设置当前状态
     * @param air 设置当前状态
     */
    public void setCurrStatus(Air air);
    /**
     * 将分类位指定值获取
     * @param catogoery
     * @return
     */
    public String getCurrValue(AirConCatogery catogoery);
    /**
     * 根据所选项，获取相应遥控器按键控制码,无匹配返回null
     * @param mode
     * @param speed
     * @param windv
     * @param windh
     * @param temp
     * @return
     */
    public  KeyCode getAirCode(Mode mode,Speed speed,WindV windv,WindH windh,Temp temp);
    
    public  KeyCode getAirPower(Power power);
    
    /**
     * 判断当前mode是否含有温度值
     * @return
     */
    public boolean modeHasTemp();
    /**
     * 判断当前按键张是否关机按键
     * @return
     */
    public boolean isOff();
}
