/*
 * Turns a map of air-conditioner codes into a remote whose fields can be stepped one value at a
 * time. The map's keys are either the power words "off" and "on" or six underscore-separated
 * fields: mode, speed, temperature, up/down wind, left/right wind and sleep. On first use,
 * initKeySet splits every key to collect each field's values, both overall and per mode letter,
 * and initKeys turns those values into sorted lists. Each step moves one field's index, and a mode
 * change reloads the speed, temperature and wind lists from that mode's sets. The current indices
 * are then joined into a key and resolved through an exact lookup, wildcard keys, or the field
 * patterns found in the map. getAirCode and getAirPower resolve codes straight from enum values
 * without moving the indices.
 */
package com.calvirio.sdk.model;

import android.text.TextUtils;

import com.calvirio.sdk.model.kyenum.AirV3KeyMode;
import com.calvirio.sdk.model.kyenum.Mode;
import com.calvirio.sdk.model.kyenum.Power;
import com.calvirio.sdk.model.kyenum.Speed;
import com.calvirio.sdk.model.kyenum.Temp;
import com.calvirio.sdk.model.kyenum.WindH;
import com.calvirio.sdk.model.kyenum.WindV;
import com.calvirio.sdk.utils.Utility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 空调V6遥控类型 ,解析组合
 */
public class AirV6Command implements AirEvent, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Keys are either power words or six "_"-separated fields, and a field may hold "*" as a
     * wildcard; every lookup in this class reads this map.
     */
    private HashMap<String, KeyCode> srcCode;

    /**
     * Ordered value lists that the index fields point into. initKeys fills them once, and a mode
     * change replaces the speed, temperature and wind lists.
     */
    private List<String> keyPower = new ArrayList<>();

    private List<String> keySpeed = new ArrayList<>();
    private List<String> keyTemp = new ArrayList<>();
    private List<String> keyMode = new ArrayList<>();
    private List<String> keyWindUp = new ArrayList<>();
    private List<String> keyWindLeft = new ArrayList<>();
    private List<String> keySleep = new ArrayList<>();


    /**
     * Every non-blank value seen in any key, one set per field; initKey copies them into the lists
     * above.
     */
    private Set<String> keyRealPower = new HashSet<>();
    private Set<String> keyRealMode = new HashSet<>();
    private Set<String> keyRealSpeed = new HashSet<>();
    private Set<String> keyRealTemp = new HashSet<>();
    private Set<String> keyRealWindUp = new HashSet<>();
    private Set<String> keyRealWindLeft = new HashSet<>();
    private Set<String> keyRealSleep = new HashSet<>();

    /**
     * Values seen in keys whose mode is "r", blanks included; they replace the stepped lists when
     * "r" is selected.
     */
    Set<String> rSpeedSet = new HashSet<>();
    Set<String> rTempSet = new HashSet<>();
    Set<String> rUSet = new HashSet<>();
    Set<String> rLSet = new HashSet<>();

    /**
     * Same per-mode value sets for the "h", "a", "w" and "d" mode letters.
     */
    Set<String> hSpeedSet = new HashSet<>();
    Set<String> hTempSet = new HashSet<>();
    Set<String> hUSet = new HashSet<>();
    Set<String> hLSet = new HashSet<>();
    Set<String> aSpeedSet = new HashSet<>();
    Set<String> aTempSet = new HashSet<>();
    Set<String> aUSet = new HashSet<>();
    Set<String> aLSet = new HashSet<>();
    Set<String> wSpeedSet = new HashSet<>();
    Set<String> wTempSet = new HashSet<>();
    Set<String> wUSet = new HashSet<>();
    Set<String> wLSet = new HashSet<>();
    Set<String> dSpeedSet = new HashSet<>();
    Set<String> dTempSet = new HashSet<>();
    Set<String> dUSet = new HashSet<>();
    Set<String> dLSet = new HashSet<>();

    /**
     * Non-blank speeds per mode letter, filled by initKeySet.
     */
    private Set<String> aSpeed = new HashSet<>();
    private Set<String> hSpeed = new HashSet<>();
    private Set<String> rSpeed = new HashSet<>();
    private Set<String> wSpeed = new HashSet<>();
    private Set<String> dSpeed = new HashSet<>();

    /**
     * Current position in each list; together these indices form the remote's state.
     */
    private int indexPower = 0;
    private int indexSpeed = 0;
    private int indexTemp = 0;
    private int indexMode = 0;
    private int indexWindup = 0;
    private int indexWindLeft = 0;
    private int indexSleep = 0;
    /**
     * Last resolved code, returned unchanged for a category the lookup switch does not handle.
     */
    private KeyCode template = null;
    /**
     * Set once any key containing "*" is parsed; from then on wind steps resolve through wildcard
     * keys only.
     */
    private boolean specMode = false;

    /**
     * First field pattern met for each mode letter.
     */
    AirV3KeyMode rMode;
    AirV3KeyMode hMode;
    AirV3KeyMode aMode;
    AirV3KeyMode wMode;
    AirV3KeyMode dMode;

    public AirV6Command(HashMap<String, KeyCode> srcCode) {
        this.srcCode = srcCode;
    }

    public AirV3KeyMode getrMode() {
        return rMode;
    }

    public AirV3KeyMode gethMode() {
        return hMode;
    }

    public AirV3KeyMode getaMode() {
        return aMode;
    }

    public AirV3KeyMode getwMode() {
        return wMode;
    }

    public AirV3KeyMode getdMode() {
        return dMode;
    }

    /**
     * Distinct field patterns in the order first met in the map; both fallback lookups try them in
     * this order.
     */
    private ArrayList<AirV3KeyMode> v3KeyModes = new ArrayList<>();


    /**
     * Runs the parsing only while keyPower is empty, so normally just once. initKeySet must fill
     * the value sets before initKey copies them, and with an empty srcCode nothing is added and
     * the attempt repeats on every call.
     */
    private void initKeys() {

        if (Utility.isEmpty(this.keyPower)) {
            initKeySet();
            initKey(keyPower, "POWER", keyRealPower);
            initKey(keyMode, "MODE", keyRealMode);
            initKey(keySpeed, "SPEED", keyRealSpeed);
            initKey(keyTemp, "TEMP", keyRealTemp);
            initKey(keyWindUp, "WINDU", keyRealWindUp);
            initKey(keyWindLeft, "WINDL", keyRealWindLeft);
            initKey(keySleep, "SLEEP", keyRealSleep);
        }

    }

    private void initKey(List<String> listKey, String sequenceValue, Set<String> set) {
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            listKey.add(iterator.next());
        }
        if (listKey != null && listKey.size() > 0) {
            // Power, speed and both wind fields sort as plain strings, so "off" precedes "on" and
            // "u0" precedes "u1". Sleep reaches default and keeps the set's iteration order.
            switch (sequenceValue) {
                case "POWER":
                case "SPEED":
                case "WINDU":
                case "WINDL"://扇向
                    Collections.sort(listKey, new Comparator<String>() {
                        @Override
                        public int compare(String t1, String t2) {
                            return t1.compareTo(t2);
                        }
                    });
                    break;
                case "MODE":
                    // Modes follow the rank AirV3Constants.getModeIndex gives each letter, not
                    // alphabetical order.
                    Collections.sort(listKey, new Comparator<String>() {
                        @Override
                        public int compare(String t1, String t2) {
                            return AirV3Constants.getModeIndex(t1) - AirV3Constants.getModeIndex(t2);
                        }
                    });
                    break;
                case "TEMP":
                    // Temperatures compare as integers, giving "9","16","30" rather than the
                    // string order "16","30","9". A value that is not a number compares equal to
                    // every other value.
                    Collections.sort(listKey, new Comparator<String>() {
                        @Override
                        public int compare(String t1, String t2) {
                            try {
                                return Integer.valueOf(t1) - Integer.valueOf(t2);
                            } catch (Exception e) {
                                return 0;
                            }
                        }
                    });
                    break;
                default:
                    break;

            }
        }
        //End 排序，保证顺序一致
    }

    /**
     * Steps the field one value forward and returns the code for the new state;
     * getForwardValueByCatogery does the same one step back.
     */
    @Override
    public KeyCode getNextValueByCatogery(AirConCatogery catogery) {
        return getKeyCode(catogery, true);
    }

    @Override
    public KeyCode getForwardValueByCatogery(AirConCatogery catogery) {
        return getKeyCode(catogery, false);
    }

    private KeyCode getKeyCode(AirConCatogery catogery, boolean isNext) {
        initKeys();
        switch (catogery) {
            case Power:
                // getNextIndex writes the new position into the category's index field itself, so
                // its return value is not needed here.
                getNextIndex(catogery, indexPower, keyPower, isNext);
                break;
            case Mode:
                getNextIndex(catogery, indexMode, keyMode, isNext);
                // An empty mode list leaves indexMode where it was and the mode blank, so no
                // per-mode reload happens.
                String mode = indexMode < keyMode.size() ? keyMode.get(indexMode) : "";
                // Selecting a mode swaps in that mode's own speed, temperature and wind values,
                // and each resetList call also puts those four indices back to 0. The sleep list
                // and its index stay as they are.
                if (mode.equals("a")) {
                    resetList(aSpeedSet, keySpeed);
                    resetList(aTempSet, keyTemp);
                    resetList(aUSet, keyWindUp);
                    resetList(aLSet, keyWindLeft);
                } else if (mode.equals("d")) {
                    resetList(dSpeedSet, keySpeed);
                    resetList(dTempSet, keyTemp);
                    resetList(dUSet, keyWindUp);
                    resetList(dLSet, keyWindLeft);
                } else if (mode.equals("h")) {
                    resetList(hSpeedSet, keySpeed);
                    resetList(hTempSet, keyTemp);
                    resetList(hUSet, keyWindUp);
                    resetList(hLSet, keyWindLeft);
                } else if (mode.equals("r")) {
                    resetList(rSpeedSet, keySpeed);
                    resetList(rTempSet, keyTemp);
                    resetList(rUSet, keyWindUp);
                    resetList(rLSet, keyWindLeft);
                } else if (mode.equals("w")) {
                    resetList(wSpeedSet, keySpeed);
                    resetList(wTempSet, keyTemp);
                    resetList(wUSet, keyWindUp);
                    resetList(wLSet, keyWindLeft);
                }

                break;
            case Speed:
                getNextIndex(catogery, indexSpeed, keySpeed, isNext);
                break;
            case Temp:
                getNextIndex(catogery, indexTemp, keyTemp, isNext);
                break;
            case WindUp:
                getNextIndex(catogery, indexWindup, keyWindUp, isNext);
                break;
            case WindLeft:
                getNextIndex(catogery, indexWindLeft, keyWindLeft, isNext);
                break;
            case Sleep:
                getNextIndex(catogery, indexSleep, keySleep, isNext);
                break;
            default:
                break;
        }
        return getTempTemplate(catogery);
    }


    /**
     * A set with no entries leaves its list unchanged, but the indices are reset in every case.
     * Blank values from keys with empty fields sort first, so {"26","","18"} becomes
     * ["","18","26"] and index 0 selects the blank. Temperatures here sort as strings, not as
     * numbers.
     */
    private void resetList(Set<String> set, List<String> list) {
        if (set.size() > 0) {
            list.clear();
            Iterator<String> iterator = set.iterator();
            while (iterator.hasNext()) {
                list.add(iterator.next());
            }
            Collections.sort(list, new Comparator<String>() {
                @Override
                public int compare(String t1, String t2) {
                    return t1.compareTo(t2);
                }
            });
        }
        indexSpeed = 0;
        indexTemp = 0;
        indexWindup = 0;
        indexWindLeft = 0;
    }

    /**
     * Reports every mode as having a temperature, whatever the map holds.
     */
    @Override
    public boolean modeHasTemp() {
        return true;
    }

    @Override
    public boolean isOff() {
        // Off means the current power value equals the first entry of AirV3Constants.POWER.
        if (AirV3Constants.POWER[0].equals(getCurrValue(AirConCatogery.Power))) {
            return true;
        }
        return false;
    }

    /**
     * Key string of the last stepped lookup, reported by getCurrStatus.
     */
    private String keyValue = "";

    /**
     * 获取模板
     */
    private KeyCode getTempTemplate(AirConCatogery catogery) {
        // Resolves the code for the current indices. The category only decides whether power is
        // sent alone and whether a wind step uses wildcard keys.
        switch (catogery) {
            case Power:
                // With keyPower sorted as ["off","on"], index 0 sends the plain "off" code and
                // stops. Any other index falls through without a break, so switching on sends the
                // full current state.
                keyValue = keyPower.get(indexPower);
                template = srcCode.get(keyPower.get(indexPower));
                if (indexPower == 0) {
                    break;
                }
            case Mode:
            case Speed:
            case Temp:
            case WindUp:
            case WindLeft:
            case Sleep:
                // A field is blank when its index is past the end of its list, except sleep, which
                // falls back to "p0".
                String mode = "";
                if (indexMode < keyMode.size()) {
                    mode = keyMode.get(indexMode);
                }
                String speed = "";
                String windLeft = "";
                String windUp = "";
                if (indexSpeed < this.keySpeed.size())
                    speed = this.keySpeed.get(indexSpeed);
                if (indexWindLeft < this.keyWindLeft.size())
                    windLeft = this.keyWindLeft.get(indexWindLeft);
                if (indexWindup < this.keyWindUp.size())
                    windUp = this.keyWindUp.get(indexWindup);
                String sleep = "";
                if (indexSleep < this.keySleep.size())
                    sleep = this.keySleep.get(indexSleep);
                else {
                    sleep = "p0";
                }
                String temp = "";
                if (indexTemp < this.keyTemp.size())
                    temp = this.keyTemp.get(indexTemp);


                // A field whose category has a wildcard key (see isSpecMode) is left blank. For
                // example, mode "r", a blank speed, temperature "26", wind "u0" and "l0", and
                // sleep "p0" give "r__26_u0_l0_p0".
                String key = (isSpecMode(AirConCatogery.Mode) ? "" : mode)
                        + "_" + (isSpecMode(AirConCatogery.Speed) ? "" : speed)
                        + "_" + (isSpecMode(AirConCatogery.Temp) ? "" : temp)
                        + "_" + (isSpecMode(AirConCatogery.WindUp) ? "" : windUp)
                        + "_" + (isSpecMode(AirConCatogery.WindLeft) ? "" : windLeft)
                        + "_" + (isSpecMode(AirConCatogery.Sleep) ? "" : sleep);
                // Once any wildcard key exists, a wind step resolves only through wildcard keys
                // and returns at once, possibly null, skipping the exact and pattern lookups.
                if (specMode && (catogery == AirConCatogery.WindUp || catogery == AirConCatogery.WindLeft)) {
                    if (catogery == AirConCatogery.WindUp) {
                        key = "*_*_*_" + windUp + "_*_*";
                        keyValue = key;
                        template = srcCode.get(key);
                        return template;
                    } else if (catogery == AirConCatogery.WindLeft) {
                        key = "*_*_*_*_" + windLeft + "_*";
                        keyValue = key;
                        template = srcCode.get(key);
                        // On a miss in the fifth slot, the lookup retries with the left/right
                        // value placed in the fourth slot.
                        if (template == null) {
                            key = "*_*_*_" + windLeft + "_*_*";
                            keyValue = key;
                            template = srcCode.get(key);
                        }

                        return template;
                    }

                }

                template = srcCode.get(key);
                keyValue = key;
                // On a miss, the lookup tries each pattern in v3KeyModes, blanking the fields that
                // pattern leaves empty, and the first hit wins. keyValue keeps the exact key tried
                // above.
                if (template == null) {
                    for (AirV3KeyMode airV3KeyMode : v3KeyModes) {
                        key = (airV3KeyMode.isMode() ? mode : "")
                                + "_" + (airV3KeyMode.isSpeed() ? speed : "")
                                + "_" + (airV3KeyMode.isTemp() ? temp : "")
                                + "_" + (airV3KeyMode.isU() ? windUp : "")
                                + "_" + (airV3KeyMode.isL() ? windLeft : "")
                                + "_" + (airV3KeyMode.isSleep() ? sleep : "");
                        template = srcCode.get(key);

                        if (template != null) {
                            break;
                        }
                    }
                }
                // If the full state has no code, switching power on still sends the plain power
                // code; other categories return null.
                if (Utility.isEmpty(template)) {
                    switch (catogery) {
                        case Power:
                            template = srcCode.get(keyPower.get(indexPower));
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
        return template;
    }

    /**
     * 根据模式，风速，温度，风向 取组合指令
     *
     * @param mode   模式
     * @param speed  风速
     * @param windV  下上风向
     * @param windH  左右风向
     * @param temp   温度
     * @return KeyCode 指令
     */
    @Override
    public KeyCode getAirCode(Mode mode, Speed speed, WindV windV, WindH windH, Temp temp) {
        // Only the field patterns are needed here, so initKeySet runs on its own without building
        // the stepped lists.
        if (v3KeyModes.size() == 0) {
            initKeySet();
        }

        // Fields follow the map's order (mode, speed, temperature, up/down, left/right), with
        // sleep fixed at "p0". Temperature therefore sits third even though it is the last
        // parameter.
        String key = mode.getKey() + "_" + speed.getKey() + "_" + temp.getKey() + "_" + windV.getKey() + "_" + windH.getKey() + "_" + "p0";
        KeyCode keyCode = srcCode.get(key);
        // Uses the same pattern fallback as getTempTemplate, and neither the indices nor keyValue
        // change.
        if (keyCode == null) {
            for (AirV3KeyMode airV3KeyMode : v3KeyModes) {
                key = (airV3KeyMode.isMode() ? mode.getKey() : "")
                        + "_" + (airV3KeyMode.isSpeed() ? speed.getKey() : "")
                        + "_" + (airV3KeyMode.isTemp() ? temp.getKey() : "")
                        + "_" + (airV3KeyMode.isU() ? windV.getKey() : "")
                        + "_" + (airV3KeyMode.isL() ? windH.getKey() : "")
                        + "_" + "p0";
                keyCode = srcCode.get(key);
                if (keyCode != null)
                    break;
            }
        }
        return keyCode;
    }


    @Override
    public KeyCode getAirPower(Power power) {
        // A null power gives null rather than a lookup.
        if (power == null) {
            return null;
        }
        return srcCode.get(power.getKey());
    }


    /**
     * 获取当前index
     */
    private int getNextIndex(AirConCatogery catogery, int indexType, List<String> keyValue, boolean next) {
        // Moves one step forward or back. With three speeds at index 2, next gives 3, which wraps
        // to 0, and back from 0 wraps to 2. Temperature clamps instead, so stepping past either
        // end of its list stays at that end.
        int currIndex = next ? (indexType + 1) : (indexType - 1);

        int max = keyValue.size();

        // An empty list returns -1 and leaves the stored index untouched.
        if (max == 0) {
            return -1;
        }

        if (currIndex > max - 1) {
            if (AirConCatogery.Temp == catogery) {
                currIndex = max - 1;
            } else {
                currIndex = 0;
            }

        }


        if (currIndex < 0) {
            if (AirConCatogery.Temp == catogery) {
                currIndex = 0;
            } else {
                currIndex = max - 1;
            }

        }


        // indexType was passed by value, so the result is written back into the matching field
        // here.
        switch (catogery) {
            case Power:
                indexPower = currIndex;
                break;
            case Mode:
                indexMode = currIndex;
                break;
            case Speed:
                indexSpeed = currIndex;
                break;
            case Temp:
                indexTemp = currIndex;
                break;
            case WindUp:
                indexWindup = currIndex;
                break;
            case WindLeft:
                indexWindLeft = currIndex;
                break;
            case Sleep:
                indexSleep = currIndex;
                break;
            default:
                break;
        }
        return currIndex;
    }


    @Override
    public String getCurrValue(AirConCatogery catogery) {
        // Ensures the lists exist before reading from them.
        initKeys();
        String value = null;
        switch (catogery) {
            case Power:
                value = getCurrIndexKey(indexPower, keyPower);
                break;
            case Mode:
                value = getCurrIndexKey(indexMode, keyMode);
                break;
            case Speed:
                value = getCurrIndexKey(indexSpeed, keySpeed);
                break;
            case Temp:
                value = getCurrIndexKey(indexTemp, keyTemp);
                break;
            case WindUp:
                value = getCurrIndexKey(indexWindup, keyWindUp);
                break;
            case WindLeft:
                value = getCurrIndexKey(indexWindLeft, keyWindLeft);
                break;
            case Sleep:
                value = getCurrIndexKey(indexSleep, keySleep);
                break;
            default:
                break;
        }
        return value;
    }


    /**
     * Returns "无" for an empty list. Otherwise indexType must lie inside the list, since get
     * throws IndexOutOfBoundsException beyond its end.
     */
    private String getCurrIndexKey(int indexType, List<String> keyValue) {
        if (Utility.isEmpty(keyValue)) {
            return "无";
        } else {
            return keyValue.get(indexType);
        }
    }

    /**
     * Counts the fixed tables in AirV3Constants, not the values this map provides, so the result
     * can differ from the length of the list being stepped.
     */
    public int getCatogerySize(AirConCatogery catogery) {
        int result = 0;

        switch (catogery) {
            case Power:
                result = getCatogerySize(AirV3Constants.POWER);
                break;
            case Mode:
                result = getCatogerySize(AirV3Constants.MODE);
                break;
            case Speed:
                result = getCatogerySize(AirV3Constants.SPEED);
                break;
            case Temp:
                result = getCatogerySize(AirV3Constants.TEMP);
                break;
            case WindUp:
                result = getCatogerySize(AirV3Constants.WINDU);
                break;
            case WindLeft:
                result = getCatogerySize(AirV3Constants.WINDL);
                break;
            case Sleep:
                result = getCatogerySize(AirV3Constants.SLEEP);
                break;
            default:
                break;
        }
        return result;
    }


    private int getCatogerySize(String[] keys) {
        return keys.length;
    }


    @Override
    public AirStatus getCurrStatus() {
        // Each field pairs its index with its current value, and keyValue carries the key from the
        // last stepped lookup.
        AirStatus airStatus = new AirStatus();
        airStatus.setPower(new AirKey(indexPower, getCurrValue(AirConCatogery.Power)));
        airStatus.setMode(new AirKey(indexMode, getCurrValue(AirConCatogery.Mode)));
        airStatus.setSpeed(new AirKey(indexSpeed, getCurrValue(AirConCatogery.Speed)));
        airStatus.setTemp(new AirKey(indexTemp, getCurrValue(AirConCatogery.Temp)));
        airStatus.setWindUp(new AirKey(indexWindup, getCurrValue(AirConCatogery.WindUp)));
        airStatus.setWindLeft(new AirKey(indexWindLeft, getCurrValue(AirConCatogery.WindLeft)));
        airStatus.setSleep(new AirKey(indexSleep, this.getCurrValue(AirConCatogery.Sleep)));
        airStatus.setKeyValue(keyValue);
        return airStatus;
    }


    @Override
    public void setCurrStatus(Air air) {
        // Indices are stored as given, and the speed, temperature and wind lists are not reloaded
        // for the restored mode. The values must therefore fit the lists already loaded.
        indexPower = air.getAirSwitch();
        indexMode = air.getCurrMode();
        indexSpeed = air.getSpeed();
        indexWindLeft = air.getWindl();
        indexWindup = air.getWindu();
        indexTemp = air.getTemp();
        indexSleep = air.getSleep();
    }

    /**
     * 初始化所有键值
     */
    private void initKeySet() {

        // Power values are fixed as "off" and "on" rather than read from the map. The pattern list
        // is cleared so a repeat call rebuilds it, while the value sets only grow and gain no
        // duplicates.
        if (!Utility.isEmpty(srcCode)) {
            keyRealPower.add("off");
            keyRealPower.add("on");
            v3KeyModes.clear();
            Iterator<String> keys = srcCode.keySet().iterator();
            while (keys.hasNext()) {
                String value = keys.next();
                // String.split drops trailing empty fields, so "r__26_u0_l0_p0" gives six parts
                // while "r_____" and a power key such as "on" each give one part. Keys of that
                // second kind fail the length check below.
                String arr[] = value.split("_");
                // A key that contains "*" only adds its u0/u1 and l0/l1 values, from either wind
                // field, to every mode's wind sets and turns on wildcard lookups for wind keys in
                // getTempTemplate. It never becomes a template.
                if (value.contains("*")) {
                    for (int i = 3; i < 5 && i < arr.length; i++) {
                        if (arr[i].equals("u0") || arr[i].equals("u1")) {
                            keyRealWindUp.add(arr[i]);
                            rUSet.add(arr[i]);
                            hUSet.add(arr[i]);
                            aUSet.add(arr[i]);
                            wUSet.add(arr[i]);
                            dUSet.add(arr[i]);
                        } else if (arr[i].equals("l0") || arr[i].equals("l1")) {
                            keyRealWindLeft.add(arr[i]);
                            rLSet.add(arr[i]);
                            hLSet.add(arr[i]);
                            aLSet.add(arr[i]);
                            wLSet.add(arr[i]);
                            dLSet.add(arr[i]);
                        }
                    }
                    specMode = true;
                    continue;
                }
                // Six parts make a full key; only the first six are read, so a seventh is ignored.
                if (arr.length == 6 || arr.length == 7) {


                    // The pattern records which of the six fields the key fills; "r__26_u0_l0_p0"
                    // fills every field except speed.
                    AirV3KeyMode mode = new AirV3KeyMode(
                            !TextUtils.isEmpty(arr[0]),
                            !TextUtils.isEmpty(arr[1]),
                            !TextUtils.isEmpty(arr[2]),
                            !TextUtils.isEmpty(arr[3]),
                            !TextUtils.isEmpty(arr[4]),
                            !TextUtils.isEmpty(arr[5]));

                    // Keeps the first pattern met for each of the five mode letters, and which key
                    // comes first depends on the HashMap's iteration order.
                    if ((rMode == null || hMode == null || aMode == null || wMode == null || dMode == null) && !TextUtils.isEmpty(arr[0]))
                        switch (arr[0]) {
                            case "r":
                                if (rMode == null)
                                    rMode = mode;
                                break;
                            case "h":
                                if (hMode == null)
                                    hMode = mode;
                                break;
                            case "a":
                                if (aMode == null)
                                    aMode = mode;
                                break;
                            case "w":
                                if (wMode == null)
                                    wMode = mode;
                                break;
                            case "d":
                                if (dMode == null)
                                    dMode = mode;
                                break;

                        }

                    // contains relies on AirV3KeyMode.equals, and new patterns are appended in the
                    // order first met.
                    if (!v3KeyModes.contains(mode))
                        v3KeyModes.add(mode);


                    // Per-mode sets take blank values too, and these later become a selectable
                    // empty choice; the speed-only sets keep non-blank speeds.
                    if (arr[0].equals("a")) {
                        aSpeedSet.add(arr[1]);
                        aTempSet.add(arr[2]);
                        aUSet.add(arr[3]);
                        aLSet.add(arr[4]);
                        if (!TextUtils.isEmpty(arr[1]))
                            aSpeed.add(arr[1]);
                    } else if (arr[0].equals("d")) {
                        dSpeedSet.add(arr[1]);
                        dTempSet.add(arr[2]);
                        dUSet.add(arr[3]);
                        dLSet.add(arr[4]);
                        if (!TextUtils.isEmpty(arr[1]))
                            dSpeed.add(arr[1]);
                    } else if (arr[0].equals("w")) {
                        wSpeedSet.add(arr[1]);
                        wTempSet.add(arr[2]);
                        wUSet.add(arr[3]);
                        wLSet.add(arr[4]);
                        if (!TextUtils.isEmpty(arr[1]))
                            wSpeed.add(arr[1]);
                    } else if (arr[0].equals("r")) {
                        rSpeedSet.add(arr[1]);
                        rTempSet.add(arr[2]);
                        rUSet.add(arr[3]);
                        rLSet.add(arr[4]);
                        if (!TextUtils.isEmpty(arr[1]))
                            rSpeed.add(arr[1]);
                    } else if (arr[0].equals("h")) {
                        hSpeedSet.add(arr[1]);
                        hTempSet.add(arr[2]);
                        hUSet.add(arr[3]);
                        hLSet.add(arr[4]);
                        if (!TextUtils.isEmpty(arr[1]))
                            hSpeed.add(arr[1]);
                    }

                    // The overall sets take only non-blank values. A mode letter other than r, h,
                    // a, w or d still enters keyRealMode but gets no per-mode sets.
                    if (!Utility.isEmpty(arr[0]))
                        keyRealMode.add(arr[0]);
                    if (!Utility.isEmpty(arr[1]))
                        keyRealSpeed.add(arr[1]);
                    if (!Utility.isEmpty(arr[2]))
                        keyRealTemp.add(arr[2]);
                    if (!Utility.isEmpty(arr[3]))
                        keyRealWindUp.add(arr[3]);
                    if (!Utility.isEmpty(arr[4]))
                        keyRealWindLeft.add(arr[4]);
                    if (!Utility.isEmpty(arr[5]))
                        keyRealSleep.add(arr[5]);
                }

            }
            // Wildcard wind values apply to every mode, so no mode keeps a blank wind choice.
            if (specMode) {
                rUSet.remove("");
                hUSet.remove("");
                aUSet.remove("");
                wUSet.remove("");
                dUSet.remove("");
                rLSet.remove("");
                hLSet.remove("");
                aLSet.remove("");
                wLSet.remove("");
                dLSet.remove("");
            }
        }
    }

    /**
     * 是否特殊模式
     */
    private boolean isSpecMode(AirConCatogery catogery) {

        // Probes for a wildcard key that holds the category's first table value in its own slot
        // and "*" elsewhere; Power and unlisted categories probe the all-star key.
        String key = "*_*_*_*_*_*";
        switch (catogery) {
            case Mode:
                key = AirV3Constants.MODE[0] + "_*_*_*_*_*";
                break;
            case Speed:
                key = "*_" + AirV3Constants.SPEED[0] + "_*_*_*_*";
                break;
            case Temp:
                key = "*_*_" + AirV3Constants.TEMP[0] + "_*_*_*";
                break;
            case WindUp:
                key = "*_*_*_" + AirV3Constants.WINDU[0] + "_*_*";
                break;
            case WindLeft:
                key = "*_*_*_*_" + AirV3Constants.WINDL[0] + "_*";
                break;
            case Sleep:
                key = "*_*_*_*_*_" + AirV3Constants.SLEEP[0] + "";
                break;
            default:
                break;
        }

        return !Utility.isEmpty(srcCode.get(key));
    }

    private String getSpecTemplate(AirConCatogery catogery, String[] arr) {
        // Builds the same wildcard key shape from a split key's value for the category, without
        // looking it up. arr needs at least six entries when the category is Sleep.
        String key = "*_*_*_*_*_*";
        switch (catogery) {
            case Mode:
                key = arr[0] + "_*_*_*_*_*";
                break;
            case Speed:
                key = "*_" + arr[1] + "_*_*_*_*";
                break;
            case Temp:
                key = "*_*_" + arr[2] + "_*_*_*";
                break;
            case WindUp:
                key = "*_*_*_" + arr[3] + "_*_*";
                break;
            case WindLeft:
                key = "*_*_*_*_" + arr[4] + "_*";
                break;
            case Sleep:
                key = "*_*_*_*_*_" + arr[5];
                break;
            default:
                break;
        }

        return key;
    }
}
