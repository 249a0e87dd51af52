/*
 * Maps air-conditioner state to key codes stored in the srcCode map under string keys. The step
 * methods move one of three indices (power, mode, temperature) forward or back over lists filled
 * lazily from the AirV1Constants arrays. They then build the lookup key from the current entries.
 * getAirCode and getAirPower look codes up directly from enum values and leave the indices alone.
 * The indices and the last built keyValue are shared state: setCurrStatus writes them, and
 * getCurrStatus, getCurrValue, isOff and modeHasTemp read them.
 */
package com.calvirio.sdk.model;

import com.calvirio.sdk.model.kyenum.Mode;
import com.calvirio.sdk.model.kyenum.Power;
import com.calvirio.sdk.model.kyenum.Speed;
import com.calvirio.sdk.model.kyenum.Temp;
import com.calvirio.sdk.model.kyenum.WindH;
import com.calvirio.sdk.model.kyenum.WindV;
import com.calvirio.sdk.utils.Logger;
import com.calvirio.sdk.utils.Utility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AirV1Command implements AirEvent, Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Code table supplied by the caller; each lookup in this class reads it by key and none writes
	 * to it.
	 */
	private HashMap<String, KeyCode> srcCode;

    /**
     * Filled once from the constant arrays by initKeys, in array order, so an index into these
     * lists is also an index into the constant arrays.
     */
    private List<String> keyPower = new ArrayList<String>();
    private List<String> keyTemp = new ArrayList<String>();
    private List<String> keyMode = new ArrayList<String>();
    private Set<String> keyRealPower = new HashSet<String>();
    private Set<String> keyRealMode = new HashSet<String>();
    private Set<String> keyRealTemp = new HashSet<String>();

    /**
     * Positions into keyPower, keyMode and keyTemp; every read uses List.get, so they must stay
     * within the list sizes.
     */
    private int indexPower = 0;
    private int indexTemp = 0;
    private int indexMode = 0;

    private KeyCode template = null;

    public AirV1Command(HashMap<String, KeyCode> srcCode) {
        this.srcCode = srcCode;
    }

    private void initKeys() {
        // keyPower being non-empty marks that setup has run, so repeated calls do not append the
        // constants again.
        if (Utility.isEmpty(keyPower)) {
            initKeySet();
            initKey(keyPower, AirV1Constants.POWER, getCatogerySize(AirConCatogery.Power));
            initKey(keyMode, AirV1Constants.MODE,
                    getCatogerySize(AirConCatogery.Mode));
            initKey(keyTemp, AirV1Constants.TEMP,
                    getCatogerySize(AirConCatogery.Temp));
        }
    }

    private void initKey(List<String> listKey, String[] sequenceValue, int len) {
        for (int i = 0; i < len; i++) {
            listKey.add(sequenceValue[i]);
        }
    }

    @Override
    public KeyCode getNextValueByCatogery(AirConCatogery catogery) {
        // The return value of getNextIndex is not used here; the result comes through the index
        // fields it updates.
        initKeys();
        switch (catogery) {
            case Power:
                getNextIndex(catogery, indexPower, keyPower, true);
                break;
            case Mode:
                getNextIndex(catogery, indexMode, keyMode, true);
                break;
            case Temp:
                getNextIndex(catogery, indexTemp, keyTemp, true);
                break;
        }

        return getTempTemplate(catogery);
    }

    /**
     * 当前的模式有没有 温度
     */
    @Override
    public boolean modeHasTemp() {
        if (AirV1Constants.MODE[1].equals(getCurrValue(AirConCatogery.Mode))
                || AirV1Constants.MODE[0].equals(getCurrValue(AirConCatogery.Mode)))//只有前两种模式有温度
        {
            return true;
        }
        return false;
    }

    @Override
    public KeyCode getForwardValueByCatogery(AirConCatogery catogery) {
        initKeys();
        switch (catogery) {
            case Power:
                getNextIndex(catogery, indexPower, keyPower, false);
                break;
            case Mode:
                getNextIndex(catogery, indexMode, keyMode, false);
                break;
            case Temp:
                getNextIndex(catogery, indexTemp, keyTemp, false);
                break;
        }
        return getTempTemplate(catogery);
    }

    /**
     * Last key built by getTempTemplate, reported by getCurrStatus; it stays empty until a step
     * method has run.
     */
    private String keyValue = "";

    /**
     * 动态拼装的模版
     */
    private KeyCode getTempTemplate(AirConCatogery catogery) {
        // When indexPower is 0, Power breaks with only the power code. Any other power index falls
        // through into the mode and temperature lookup, and returns to the power code only if that
        // lookup finds nothing.
        switch (catogery) {
            case Power:
                keyValue = keyPower.get(indexPower);
                Logger.d("keyValue:", "" + keyValue);
                template = srcCode.get(keyPower.get(indexPower));
                if (indexPower == 0)
                    break;
            case Mode:
            case Temp:
                String mode = keyMode.get(indexMode);
                String temp = "";
                String key = "";
                //第 2、3、4 种模式不带温度
                if (!AirV1Constants.MODE[2].equals(mode)
                        && !AirV1Constants.MODE[3].equals(mode)
                        && !AirV1Constants.MODE[4].equals(mode)
                        )
                    temp = keyTemp.get(indexTemp);
                // With mode entry X and temperature entry Y the key is "aXY"; for a mode that
                // takes no temperature it is just "aX".
                key = "a" + mode + temp;
                keyValue = key;
                Logger.d("keyValue:", "" + key);
                template = srcCode.get(key);
                if (Utility.isEmpty(template))
                    switch (catogery) {
                        case Power:
                            template = srcCode.get(keyPower.get(indexPower));
                            break;
                        case Mode:
                            break;
                        case Temp:
                            break;
                    }
                break;
        }
        return template;
    }

    /**
     * @param next      true 向下 false 向上
     */
    private int getNextIndex(AirConCatogery catogery, int indexType,
                             List<String> keyValue, boolean next) {
        // The parameter is a copy of the field, so the field only changes in the switch below. An
        // empty list returns -1 and leaves every index as it was.
        int currIndex = next ? ++indexType : --indexType;
        int max = keyValue.size();
        if (max == 0) {
            return -1;
        }
        // With three entries, stepping forward from index 2 wraps power and mode to 0, while
        // temperature stays at 2. Stepping back from 0 wraps power and mode to 2, while
        // temperature stays at 0.
        if (currIndex > max - 1) {
            // 如果是温度类型,值为最大,不然循环
            if (AirConCatogery.Temp == catogery) {
                currIndex = max - 1;
            } else {
                currIndex = 0;
            }
        }
        if (currIndex < 0) {
            // 如果是温度类型,值为最小,不然循环
            if (AirConCatogery.Temp == catogery) {
                currIndex = 0;
            } else {
                currIndex = max - 1;
            }
        }
        switch (catogery) {
            case Power:
                indexPower = currIndex;
                break;
            case Mode:
                indexMode = currIndex;
                // Changing the mode also resets the temperature index: to 6 for mode index 1, 10
                // for mode index 0, and 0 otherwise. keyTemp must therefore hold at least 11
                // entries for mode 0.
                if (indexMode == 1) {
                    indexTemp = 6;
                } else if (indexMode == 0) {
                    indexTemp = 10;
                } else {
                    indexTemp = 0;//默认从最小的开始
                }
                break;
            case Temp:
                indexTemp = currIndex;
                break;
        }
        return currIndex;
    }

    @Override
    public KeyCode getAirCode(Mode mode, Speed speed, WindV windV,
                              WindH windH, Temp temp) {
        // Null is returned when temp is null even for AUTO, WIND and DEHUMIDIFIER, whose keys
        // ignore it. Speed and the two wind arguments do not affect the key.
        if (mode == null || temp == null) {
            return null;
        }
        String key = "";
        String tem = temp.getKey();
        switch (mode) {
            case HOT:
                key = "ah" + tem;
                break;
            case COOL:
                key = "ar" + tem;
                break;
            case AUTO:
                key = "aa";
                break;
            case WIND:
                key = "aw";
                break;
            case DEHUMIDIFIER:
                key = "ad";
                break;
        }
        Logger.q("tempppp", key);
        return srcCode.get(key);
    }

    @Override
    public KeyCode getAirPower(Power power) {
        if (power == null) {
            return null;
        }
        // The enum's key is used as the map key unchanged, so it must match the power keys in
        // srcCode.
        return srcCode.get(power.getKey());
    }

    @Override
    public String getCurrValue(AirConCatogery catogery) {
        // Setup runs first, so reading the status before any step still sees filled lists.
        initKeys();
        String value = null;
        switch (catogery) {
            case Power:
                value = getCurrIndexKey(indexPower, keyPower);
                break;
            case Mode:
                value = getCurrIndexKey(indexMode, keyMode);
                break;
            case Temp:
                value = getCurrIndexKey(indexTemp, keyTemp);
                break;
        }
        return value;
    }

    /**
     * 获取当前索引的键
     */
    private String getCurrIndexKey(int indexType, List<String> keyValue) {
        // An empty list yields a fixed placeholder string instead of an index error.
        if (Utility.isEmpty(keyValue)) {
            return "无";
        }
        return keyValue.get(indexType);
    }

    /**
     * Sizes come from the constant arrays, not from srcCode, so every list has the same length
     * whatever codes the table holds.
     */
    public int getCatogerySize(AirConCatogery catogery) {
        int result = 0;
        switch (catogery) {
            case Power:
                result = getCatogerySize(AirV1Constants.POWER);
                break;
            case Mode:
                result = getCatogerySize(AirV1Constants.MODE);
                break;
            case Temp:
                result = getCatogerySize(AirV1Constants.TEMP);
                break;
        }
        return result;
    }

    private int getCatogerySize(String[] keys) {
        return keys.length;
    }

    @Override
    public AirStatus getCurrStatus() {
        AirStatus airStatus = new AirStatus();
        // Each AirKey pairs the raw index with the list entry it points to.
        airStatus.setPower(new AirKey(indexPower, getCurrValue(AirConCatogery.Power)));
        airStatus.setMode(new AirKey(indexMode, getCurrValue(AirConCatogery.Mode)));
        airStatus.setTemp(new AirKey(indexTemp, getCurrValue(AirConCatogery.Temp)));
        airStatus.setKeyValue(keyValue);
        return airStatus;
    }

    @Override
    public void setCurrStatus(Air air) {
        // Indices are copied with no range check; a value beyond a list's size makes the next
        // getCurrValue throw IndexOutOfBoundsException.
        indexPower = air.getAirSwitch();
        indexMode = air.getCurrMode();
        indexTemp = air.getTemp();
    }

    private void initKeySet() {
        if (Utility.isEmpty(srcCode)) {
            return;
        }
        // Power keys are fixed. Every other key is split into a mode character (the second) and a
        // temperature suffix (from the third character on), which assumes at least two characters
        // per key.
        keyRealPower.add("off");
        keyRealPower.add("on");
        Iterator<String> iterator = srcCode.keySet().iterator();
        while (iterator.hasNext()) {
            String value = iterator.next();
            if (value.equals("on") || value.equals("off")
                    || value.equals("on_r") || value.equals("off_r")) {
                continue;
            }
            if (!Utility.isEmpty(value))
                keyRealMode.add(value.substring(1, 2));
            if (!Utility.isEmpty(value))
                keyRealTemp.add(value.substring(2));
        }
    }

    @Override
    public boolean isOff() {
        // Off means the current power entry equals the first POWER constant, so power index 0
        // reads as off.
        if (AirV1Constants.POWER[0].equals(getCurrValue(AirConCatogery.Power))) {
            return true;
        }
        return false;
    }
}
