/*
 * Holds a map from six-slot key strings (mode, speed, temperature, WINDU, WINDL, sleep, joined by
 * "_") to key codes, and steps through each slot's values to pick the code for the current state.
 * On first use, initKeySet parses every map key once into per-slot value lists, per-mode value
 * sets and a list of slot-presence patterns. The per-slot indices then hold the current state.
 * Each step moves one index and rebuilds the key from all indices. It then tries an exact lookup,
 * a wildcard "*" lookup for wind steps, and finally each presence pattern in turn, telling the
 * listener which key matched.
 */
package com.calvirio.sdk.model;

import android.text.TextUtils;

import com.calvirio.sdk.ir.OnAirClickListener;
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
 * 保存CODE,以及提供查询
 */
public class AirV3Command implements AirEvent, Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * 电源power, 温度Temperature，MODE，SPEED，风向U，风向L，睡眠 sleep
	 */
	private HashMap <String, KeyCode> srcCode;
	/**
	 * 空调电源状态，仅仅有on,off 
	 */
	private List <String> keyPower = new ArrayList <String> ();
	
	/** 风速 */
	private List <String> keySpeed = new ArrayList <String> ();
	
	/** 温度 */
	private List <String> keyTemp = new ArrayList <String> ();
	
	/** 模式 */
	private List <String> keyMode = new ArrayList <String> ();
	
	/** 风向U */
	private List <String> keyWindUp = new ArrayList <String> ();
	
	/** 风向L */
	private List <String> keyWindLeft = new ArrayList <String> ();
	/**
	 * 睡眠模式
	 */
	private List <String> keySleep = new ArrayList <String> ();
	
	/**
	 * 基本模式,保存CODE的所有可用的状态,保存到set中，避免重复：keyPower, keyMode, keySpeed, keyTemp, keyWindUp, keyWindLeft;
	 */
	private Set <String> keyRealPower = new HashSet <String> ();
	/**
	 * Like keyRealPower, these hold only non-empty slot values, and only initKeySet fills them;
	 * initKeys copies each set into its key* list once.
	 */
	private Set <String> keyRealMode = new HashSet <String> ();
	private Set <String> keyRealSpeed = new HashSet <String> ();
	private Set <String> keyRealTemp = new HashSet <String> ();
	private Set <String> keyRealWindUp = new HashSet <String> ();
	private Set <String> keyRealWindLeft = new HashSet <String> ();
	private Set <String> keyRealSleep = new HashSet <String> ();
	
	// {SPEED, TEMP, U, L};
	// 制冷
	Set <String> rSpeedSet = new HashSet <String> ();
	/**
	 * Per-mode values of speed, temperature and the two wind slots, taken from keys whose first
	 * slot is that mode letter. Unlike the keyReal sets they may hold "", which resetList then
	 * offers as a step value; in specMode "" is removed from the U and L sets only.
	 */
	Set <String> rTempSet = new HashSet <String> ();
	Set <String> rUSet = new HashSet <String> ();
	Set <String> rLSet = new HashSet <String> ();
	
	// 制热
	Set <String> hSpeedSet = new HashSet <String> ();
	Set <String> hTempSet = new HashSet <String> ();
	Set <String> hUSet = new HashSet <String> ();
	Set <String> hLSet = new HashSet <String> ();
	
	// 自动
	Set <String> aSpeedSet = new HashSet <String> ();
	Set <String> aTempSet = new HashSet <String> ();
	Set <String> aUSet = new HashSet <String> ();
	Set <String> aLSet = new HashSet <String> ();
	
	// 除湿
	Set <String> wSpeedSet = new HashSet <String> ();
	Set <String> wTempSet = new HashSet <String> ();
	Set <String> wUSet = new HashSet <String> ();
	Set <String> wLSet = new HashSet <String> ();
	
	// 送风
	Set <String> dSpeedSet = new HashSet <String> ();
	Set <String> dTempSet = new HashSet <String> ();
	Set <String> dUSet = new HashSet <String> ();
	Set <String> dLSet = new HashSet <String> ();
	
	/**
	 * Non-empty speed values per mode letter, filled by initKeySet.
	 */
	private Set <String> aSpeed = new HashSet <String> ();
	private Set <String> hSpeed = new HashSet <String> ();
	private Set <String> rSpeed = new HashSet <String> ();
	private Set <String> wSpeed = new HashSet <String> ();
	private Set <String> dSpeed = new HashSet <String> ();
	
	/** power Index  从0开始*/
	private int indexPower = 0;
	
	/** speed Index 从0开始*/
	private int indexSpeed = 0;
	
	/** Temperature Index 从0开始*/
	private int indexTemp = 0;
	
	/** mode Index */
	private int indexMode = 0;
	
	/** windup Index */
	private int indexWindup = 0;
	
	/** windleft Index */
	private int indexWindLeft = 0;
	
	/** sleep Index */
	private int indexSleep = 0;
	
	
	/**
	 * 当前的模版。切换电源、温度、时，取当前状态组装，以加快查询速度
	 */
	private KeyCode template = null;
	
	/**
	 * 是否存在 *号 
	 */
	private boolean specMode = false;
	
	/**
	 * MODE R/H/A/W/D是否存在该模式
	 */
	AirV3KeyMode rMode; // 制冷
	/**
	 * Presence pattern of the first six-slot key met for each mode letter, in HashMap iteration
	 * order; stays null when the map has no key for that mode.
	 */
	AirV3KeyMode hMode; // 制热
	AirV3KeyMode aMode; // 自动
	AirV3KeyMode wMode; // 除湿
	AirV3KeyMode dMode; // 送风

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
	 * 所有模式的集合
	 */
	private ArrayList<AirV3KeyMode> v3KeyModes = new ArrayList<AirV3KeyMode>();
	
	/**
	 * Receives the split slots of each key that yielded a code in getTempTemplate, except the
	 * wildcard wind lookups.
	 */
	private OnAirClickListener onAirClickListener;
	
	/**
	 * The map is kept as given and parsed lazily on the first step, value query or getAirCode
	 * call.
	 */
	public AirV3Command(HashMap <String, KeyCode> srcCode) {
		this.srcCode = srcCode;
	}
	
	/**
	 * 初始化键值,最好是处理完状态后再调用，否则数据不准确
	 */
	private void initKeys() {
		// keyPower only becomes non-empty once initKeySet has run on a non-empty map, so this
		// guards the one-time parse; with an empty map the parse is retried on every call and
		// yields nothing.
		if (Utility.isEmpty(keyPower)) {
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
	
	/**
	 * Appends the set's values and orders them: POWER, SPEED and the wind slots by string order,
	 * MODE by AirV3Constants.getModeIndex, TEMP numerically, and SLEEP left in hash-set order. For
	 * keyPower this puts "off" at index 0 and "on" at index 1, since "off" sorts first.
	 */
	private void initKey(List <String> listKey, String sequenceValue, Set <String> set) {
		Iterator <String> iterator = set.iterator();
		while (iterator.hasNext()) {
			listKey.add(iterator.next());
		}
		if (listKey != null && listKey.size() > 0) {
			switch (sequenceValue) {
			case "POWER":
			case "SPEED":
			case "WINDU":
			case "WINDL":
				Collections.sort(listKey, new Comparator <String> () {
					@Override public int compare(String o1, String o2) {
						return o1.compareTo(o2);
					}
				});
				break;
			case "MODE":
				Collections.sort(listKey, new Comparator <String> () {
					@Override public int compare(String o1, String o2) {
						return AirV3Constants.getModeIndex(o1) - AirV3Constants.getModeIndex(o2);
					}
				});
				break;
			case "TEMP":
				Collections.sort(listKey, new Comparator <String> () {
					@Override public int compare(String o1, String o2) {
						try {
							// Numeric order puts "9" before "16", which string order would not; a
							// value that fails to parse compares equal to anything.
							return Integer.valueOf(o1) - Integer.valueOf(o2);
						} catch (Exception e) {
							
						}
						return 0;
					}
				});
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Steps one value forward (next) or back (forward) in the category and returns the code for
	 * the resulting state; see getKeyCode.
	 */
	@Override
	public KeyCode getNextValueByCatogery(AirConCatogery catogery) {
		return getKeyCode(catogery, true);
	}

	@Override
	public KeyCode getForwardValueByCatogery(AirConCatogery catogery) {
		return getKeyCode(catogery, false);
	}
	
	@Override
	public boolean modeHasTemp() {
		return true;
	}
	/**
	 * Moves the category's index via getNextIndex, which writes the index field itself, so its
	 * return value is not needed. It then composes the code from all current indices. A mode step
	 * swaps the speed, temperature and wind lists for that mode's own values and zeroes their
	 * indices.
	 */
	private KeyCode getKeyCode(AirConCatogery catogery, boolean isNext) {
		initKeys();

		switch (catogery) {
		case Power:
			getNextIndex(catogery, indexPower, keyPower, isNext);
			break;
		case Mode:
			getNextIndex(catogery, indexMode, keyMode, isNext);
			// With no modes, getNextIndex leaves indexMode unchanged and mode stays "".
			String mode = indexMode < keyMode.size() ? keyMode.get(indexMode) : "";
			// Only the five mode letters have per-mode sets; any other mode value leaves the lists
			// as they are.
			if (mode.equals("a")){
				resetList(aSpeedSet, keySpeed);
				resetList(aTempSet, keyTemp);
				resetList(aUSet, keyWindUp);
				resetList(aLSet, keyWindLeft);
			}else if (mode.equals("d")){
				resetList(dSpeedSet, keySpeed);
				resetList(dTempSet, keyTemp);
				resetList(dUSet, keyWindUp);
				resetList(dLSet, keyWindLeft);
			}else if (mode.equals("h")){
				resetList(hSpeedSet, keySpeed);
				resetList(hTempSet, keyTemp);
				resetList(hUSet, keyWindUp);
				resetList(hLSet, keyWindLeft);
			}else if (mode.equals("r")){
				resetList(rSpeedSet, keySpeed);
				resetList(rTempSet, keyTemp);
				resetList(rUSet, keyWindUp);
				resetList(rLSet, keyWindLeft);
			}else if (mode.equals("w")){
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
	 * An empty set keeps the current list. The four indices are zeroed on every call regardless,
	 * so after a mode change each of those slots starts at its list's first entry. A "" entry
	 * sorts first.
	 */
	private void resetList(Set <String> set, List <String> list) {
		if (set.size() > 0) {
			list.clear();
			Iterator <String> iterator = set.iterator();
			while (iterator.hasNext()) {
				list.add(iterator.next());
			}
			Collections.sort(list, new Comparator <String> () {
				@Override public int compare(String o1, String o2) {
					return o1.compareTo(o2);
				}
			});
		}
		indexSpeed = 0; // TODO 是否下标也要修改
		indexTemp = 0;
		indexWindup = 0;
		indexWindLeft = 0;
	}
	
	public void setOnAirClickListener(OnAirClickListener onAirClickListener) {
		this.onAirClickListener = onAirClickListener;
	}

	/**
	 * Compares the power value at indexPower with AirV3Constants.POWER[0]; with an empty power
	 * list the compared value is "无".
	 */
	@Override
	public boolean isOff() {
		if (AirV3Constants.POWER[0].equals(this.getCurrValue(AirConCatogery.Power))) {
			return true;
		}
		return false;
	}

	/**
	 * Last key composed or looked up by getTempTemplate; after a power-off step it is the power
	 * value itself. getCurrStatus reports it.
	 */
	private String keyValue = "";
	/**
	 * 获取索引对应的CODE
	 * @param catogery
	 * @return
	 */
	private KeyCode getTempTemplate(AirConCatogery catogery) {
		// Power at index 0 ("off", by initKey's sorting) returns the bare power code. Any other
		// power index falls through, so turning on sends the full state code built from the other
		// indices.
		switch (catogery) {
		case Power:
			keyValue = keyPower.get(indexPower);
			template = srcCode.get(keyPower.get(indexPower));
			if (indexPower == 0) {
				break;
			}
			//若power为on,则走下面的，检出下面这个方法做的工作
		case Mode:
		case Speed:
		case Temp:
		case WindUp:
		case WindLeft:
		case Sleep:
			// 初始化模式和查询
			String mode = "";
			String speed = "";
			String windLeft = "";
			String windUp = "";
			String sleep = "";
			String temp = "";
			// Empty lists or out-of-range indices give an empty slot, and a missing sleep value
			// becomes p0, so the key keeps six slots; e.g. mode "r", temp "26" and no speed list
			// give "r__26_u0_l0_p0".
			if(indexMode < keyMode.size()){
				mode = keyMode.get(indexMode);
			}
			if(indexSpeed < keySpeed.size()){
				speed = keySpeed.get(indexSpeed);
			}
			if(indexWindLeft < keyWindLeft.size()){
				windLeft = keyWindLeft.get(indexWindLeft);
			}
			if(indexWindup < keyWindUp.size()){
				windUp = keyWindUp.get(indexWindup);
			}
			if (indexSleep < keySleep.size()) {
				sleep = keySleep.get(indexSleep);
			} else {
				sleep = "p0";
			}
			
			if(indexTemp < keyTemp.size()){
				temp = keyTemp.get(indexTemp);
			}
			StringBuilder specTemplate = new StringBuilder();
			// A slot is blanked when the map has a wildcard key for that category's first constant
			// (see isSpecMode), so the exact lookup leaves that slot empty.
			if(isSpecMode(AirConCatogery.Mode)){
				specTemplate.append("")
				.append("_");
			}else{
				specTemplate.append(mode)
				.append("_");
			}
			
			if(isSpecMode(AirConCatogery.Speed)){
				specTemplate.append("")
				.append("_");
			}else{
				specTemplate.append(speed)
				.append("_");
			}
			
			if(isSpecMode(AirConCatogery.Temp)){
				specTemplate.append("")
				.append("_");
			}else{
				specTemplate.append(temp)
				.append("_");
			}
			
			if(isSpecMode(AirConCatogery.WindUp)){
				specTemplate.append("")
				.append("_");
			}else{
				specTemplate.append(windUp)
				.append("_");
			}
			
			if(isSpecMode(AirConCatogery.WindLeft)){
				specTemplate.append("")
				.append("_");
			}else{
				specTemplate.append(windLeft)
				.append("_");
			}
			
			if(isSpecMode(AirConCatogery.Sleep)){
				specTemplate.append("");
			}else{
				specTemplate.append(sleep);
			}
			
			String key = specTemplate.toString();
			// With wildcard keys present, wind steps look up only the wind value in its own slot
			// and return at once, without the pattern search or listener call. For WindLeft, a
			// missing "*_*_*_*_l0_*" entry retries with the value in the WINDU slot,
			// "*_*_*_l0_*_*".
			if(specMode && (catogery == AirConCatogery.WindUp || catogery == AirConCatogery.WindLeft)){
				keyValue = key;
				if(catogery == AirConCatogery.WindUp){
					key = "*_*_*_" + windUp + "_*_*";
					template = srcCode.get(key);
					keyValue = key;
				}else if(catogery == AirConCatogery.WindLeft){
					key = "*_*_*_*_" + windLeft + "_*";
					template = srcCode.get(key);
					keyValue = key;
					if(template == null){
						key = "*_*_*_" + windLeft + "_*_*";
						template = srcCode.get(key);
						keyValue = key;
					}
				}
				return template;
			}else{
				keyValue = key;
				template = srcCode.get(key);
			}
			
			// On a miss, each presence pattern rebuilds the key with only its slots filled, in
			// v3KeyModes order, and the first hit wins. The listener gets key.split("_"), and
			// Java's split drops trailing empty strings, so "r__26___" arrives as three parts, not
			// six.
			if(template == null){
				boolean isNeedStop = false;
				for (AirV3KeyMode airV3KeyMode : v3KeyModes) {
					key = new StringBuffer().append(airV3KeyMode.isMode()? mode:"").append("_")
					.append(airV3KeyMode.isSpeed()? speed:"").append("_")
					.append(airV3KeyMode.isTemp()? temp:"").append("_")
					.append(airV3KeyMode.isU()? windUp:"").append("_")
					.append(airV3KeyMode.isL()? windLeft:"").append("_")
					.append(airV3KeyMode.isSleep()? sleep:"").toString();
					
					template = srcCode.get(key);
					if(template != null){
						isNeedStop = true;
						if(onAirClickListener != null){
							// 回调修改
							onAirClickListener.onAirClick(key.split("_"));
						}
					}
					if(isNeedStop){
						break;
					}
				}
			}else{
				if(onAirClickListener != null){
					// 回调修改
					onAirClickListener.onAirClick(key.split("_"));
				}
			}
			// For a power-on step whose state lookup found nothing, the bare "on" code is used;
			// the Power case then falls through to break.
			if (Utility.isEmpty(template)) {
				switch (catogery) {
				case Power:
					template = srcCode.get(keyPower.get(indexPower));
				case Mode:
				case Speed:
				case Temp:
				case WindUp:
				case WindLeft:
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
	 * Builds a key directly from the enum keys, with sleep fixed at p0; it neither reads nor
	 * changes the stepping indices. A miss retries each presence pattern, still putting p0 in the
	 * sleep slot. initKeySet runs only if no patterns exist yet, and it does not build the key
	 * lists.
	 */
	@Override
	public KeyCode getAirCode(Mode mode, Speed speed, WindV windV, WindH windH, Temp temp) {
		if (v3KeyModes.size()==0) {
			initKeySet();
		}
		String key = mode.getKey() + "_" + speed.getKey() + "_" + temp.getKey() + "_" + windV.getKey() + "_" + windH.getKey() + "_p0";
		KeyCode code = srcCode.get(key);
		
		if(code == null){
			for (AirV3KeyMode airV3KeyMode : v3KeyModes) {
				key = new StringBuffer().append(airV3KeyMode.isMode()? mode.getKey():"").append("_")
						.append(airV3KeyMode.isSpeed()? speed.getKey():"").append("_")
						.append(airV3KeyMode.isTemp()? temp.getKey():"").append("_")
						.append(airV3KeyMode.isU()? windV.getKey():"").append("_")
						.append(airV3KeyMode.isL()? windH.getKey():"").append("_")
						.append("p0").toString();
				code = srcCode.get(key);
				if(code != null){
					break;
				}
			}
		}
		
		return code;
	}

	/**
	 * Null gives null; otherwise power.getKey() is looked up as a whole map key.
	 */
	@Override
	public KeyCode getAirPower(Power power) {
		if(power == null){
			return null;
		}
		return srcCode.get(power.getKey());
	}
	
	/**
	 * Works on a copy of the index and writes the result to the category's field; an empty list
	 * returns -1 and changes nothing. Other categories wrap: with 3 speeds, 2 plus one gives 0 and
	 * 0 minus one gives 2. Temperature clamps: with 15 values, 14 stays 14 going up and 0 stays 0
	 * going down.
	 */
	private int getNextIndex(AirConCatogery catogery, int indexType, List <String> keyValue, boolean next) {
		int currIndex = next ? ++indexType : --indexType;
		int max = keyValue.size();
		
		if (max == 0) {
			return -1;
		}
		
		//边界判断
		if (currIndex > max - 1) {
			if (AirConCatogery.Temp == catogery) {
				// 温度, 不能以0换，温度最大值与最小值向最小值、最大值不能切换
				currIndex = max - 1;
			} else {
				currIndex = 0;
			}
		}
		if (currIndex < 0) {
			if (AirConCatogery.Temp == catogery) {
				// 温度, 不能以0换，温度最大值与最小值向最小值、最大值不能切换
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

	/**
	 * Returns the value at the category's current index, or "无" when that list is empty; the index
	 * must lie within the list, and setCurrStatus does not check that.
	 */
	@Override
	public String getCurrValue(AirConCatogery catogery) {
		// 初始化键值,最好是处理完状态后再调用，否则数据不准确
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
	
	private String getCurrIndexKey(int indexType, List <String> keyValue) {
		if (Utility.isEmpty(keyValue)) {
			return "无";
		} 
		return keyValue.get(indexType);
	}
	
	/**
	 * Counts the AirV3Constants arrays, not the values this map offers; e.g. Temp returns
	 * TEMP.length whatever temperatures the codes cover.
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
	
	/**
	 * Snapshot of every index with its value, plus the last composed key; reading the values
	 * triggers the one-time parse.
	 */
	@Override
	public AirStatus getCurrStatus() {
		AirStatus airStatus = new AirStatus();
		// 首先规定空调状态索引从0(关机)/1(开机)开始
		airStatus.setPower(new AirKey(indexPower, getCurrValue(AirConCatogery.Power)));
		airStatus.setMode(new AirKey(indexMode, getCurrValue(AirConCatogery.Mode)));
		airStatus.setSpeed(new AirKey(indexSpeed, getCurrValue(AirConCatogery.Speed)));
		airStatus.setTemp(new AirKey(indexTemp, getCurrValue(AirConCatogery.Temp)));
		airStatus.setWindUp(new AirKey(indexWindup, getCurrValue(AirConCatogery.WindUp)));
		airStatus.setWindLeft(new AirKey(indexWindLeft, getCurrValue(AirConCatogery.WindLeft)));
		airStatus.setSleep(new AirKey(indexSleep, getCurrValue(AirConCatogery.Sleep)));
		
		airStatus.setKeyValue(keyValue);
		
		return airStatus;
	}
	
	/**
	 * Restores raw indices only. The key lists are not rebuilt, so per-mode lists loaded by an
	 * earlier mode step stay in place, and each index must fit its current list before
	 * getCurrValue reads it.
	 */
	@Override
	public void setCurrStatus(Air air) {
		this.indexPower = air.getAirSwitch();
		this.indexMode = air.getCurrMode();
		this.indexSpeed = air.getSpeed();
		this.indexWindLeft = air.getWindl();
		this.indexWindup = air.getWindu();
		this.indexTemp = air.getTemp();
		this.indexSleep = air.getSleep();
	}
	
	/**
	 * 初始化KeySet防止重复
	 */
	private void initKeySet() {
		// Parses each map key once, split on "_". Keys containing "*" contribute only u0/u1 and
		// l0/l1 wind values and switch on specMode. Other keys count only if they split into
		// exactly six parts. Since split drops trailing empty strings, a key with an empty sleep
		// slot such as "r__26_u0_l0_" gives five parts and is skipped.
		if (!Utility.isEmpty(srcCode)) {
			// Power is always off/on whatever the map holds; these entries make keyPower
			// non-empty, which ends initKeys' retries.
			keyRealPower.add("off");
			keyRealPower.add("on");
			// Cleared because both getAirCode and initKeys can run this; the sets need no
			// clearing, since re-adding a value changes nothing.
			v3KeyModes.clear();
			Iterator <String> keys = srcCode.keySet().iterator();
			while (keys.hasNext()) {
				String value = keys.next();
				String[] arr = value.split("_");
				
				if(value.contains("*")){
					if (!Utility.isEmpty(arr[3])) {
						if("u0".equals(arr[3]) || "u1".equals(arr[3])){
							keyRealWindUp.add(arr[3]);
							aUSet.add(arr[3]);
							dUSet.add(arr[3]);
							wUSet.add(arr[3]);
							hUSet.add(arr[3]);
							rUSet.add(arr[3]);
						}
					}
					
					if (!Utility.isEmpty(arr[4])) {
						if("l0".equals(arr[4]) || "l1".equals(arr[4])){
							keyRealWindLeft.add(arr[4]);
							aLSet.add(arr[4]);
							dLSet.add(arr[4]);
							wLSet.add(arr[4]);
							hLSet.add(arr[4]);
							rLSet.add(arr[4]);
						}
					}
					if(!specMode){
						specMode = true;
					}
					continue;
				}

				if(arr.length == 6){
					// One flag per slot, true where this key fills it; these patterns drive the
					// fallback lookups.
					AirV3KeyMode airV3KeyMode = new AirV3KeyMode(!TextUtils.isEmpty(arr[0]), !TextUtils.isEmpty(arr[1]), !TextUtils.isEmpty(arr[2]), !TextUtils.isEmpty(arr[3]), !TextUtils.isEmpty(arr[4]), !TextUtils.isEmpty(arr[5]));
					// The first key seen per mode letter, in HashMap order, fixes that mode's
					// pattern.
					if ((rMode == null || hMode == null || aMode == null || wMode == null || dMode == null)
							&& !TextUtils.isEmpty(arr[0])) {
						switch (arr[0]) {
						case "r":
							if(rMode == null){
								rMode = airV3KeyMode;
							}
							break;
						case "h":
							if(hMode == null){
								hMode = airV3KeyMode;
							}
							break;
						case "a":
							if(aMode == null){
								aMode = airV3KeyMode;
							}
							break;
						case "w":
							if(wMode == null){
								wMode = airV3KeyMode;
							}
							break;
						case "d":
							if(dMode == null){
								dMode = airV3KeyMode;
							}
							break;
						}
					}
					
					if(!v3KeyModes.contains(airV3KeyMode)){
						v3KeyModes.add(airV3KeyMode);
					}
					
					// Per-mode sets get the raw slots, empty strings included, while the keyReal
					// sets below get only non-empty ones.
					if (arr[0].equals("a")) {
						aSpeedSet.add(arr[1]);
						aTempSet.add(arr[2]);
						aUSet.add(arr[3]);
						aLSet.add(arr[4]);
						if (!TextUtils.isEmpty(arr[1])) {
							aSpeed.add(arr[1]);
						}

					} else if (arr[0].equals("d")) {
						dSpeedSet.add(arr[1]);
						dTempSet.add(arr[2]);
						dUSet.add(arr[3]);
						dLSet.add(arr[4]);
						if (!TextUtils.isEmpty(arr[1])) {
							dSpeed.add(arr[1]);
						}
					} else if (arr[0].equals("w")) {
						wSpeedSet.add(arr[1]);
						wTempSet.add(arr[2]);
						wUSet.add(arr[3]);
						wLSet.add(arr[4]);
						if (!TextUtils.isEmpty(arr[1])) {
							wSpeed.add(arr[1]);
						}

					} else if (arr[0].equals("r")) {
						rSpeedSet.add(arr[1]);
						rTempSet.add(arr[2]);
						rUSet.add(arr[3]);
						rLSet.add(arr[4]);
						if (!TextUtils.isEmpty(arr[1])) {
							rSpeed.add(arr[1]);
						}
					} else if (arr[0].equals("h")) {
						hSpeedSet.add(arr[1]);
						hTempSet.add(arr[2]);
						hUSet.add(arr[3]);
						hLSet.add(arr[4]);
						if (!TextUtils.isEmpty(arr[1])) {
							hSpeed.add(arr[1]);
						}
					}
					
					if (!Utility.isEmpty(arr[0])) {
						keyRealMode.add(arr[0]);
					}
					if (!Utility.isEmpty(arr[1])) {
						keyRealSpeed.add(arr[1]);
					}
					if (!Utility.isEmpty(arr[2])) {
						keyRealTemp.add(arr[2]);
					}
					if (!Utility.isEmpty(arr[3])) {
						keyRealWindUp.add(arr[3]);
					}
					if (!Utility.isEmpty(arr[4])) {
						keyRealWindLeft.add(arr[4]);
					}
					if (!Utility.isEmpty(arr[5])) {
						keyRealSleep.add(arr[5]);
					}
				}
			}
			
			// With wildcard wind keys, every mode's pattern is made to include both wind slots.
			// Empty wind values are dropped, so a mode step never offers an empty wind value.
			if(specMode){
				// 只设置存在的模式
				if (rMode != null) {
					rMode.setU(specMode);
					rMode.setL(specMode);
				}
				if (hMode != null) {
					hMode.setU(specMode);
					hMode.setL(specMode);
				}
				if (aMode != null) {
					aMode.setU(specMode);
					aMode.setL(specMode);
				}
				if (wMode != null) {
					wMode.setU(specMode);
					wMode.setL(specMode);
				}
				if (dMode != null) {
					dMode.setU(specMode);
					dMode.setL(specMode);
				}
				aUSet.remove("");
				dUSet.remove("");
				wUSet.remove("");
				hUSet.remove("");
				rUSet.remove("");
				aLSet.remove("");
				dLSet.remove("");
				wLSet.remove("");
				hLSet.remove("");
				rLSet.remove("");
				
			}
		}
	}
	
	/**
	 * 
	 * @param catogery
	 * @return  是否存在 * 号,true:存在,false:不存在
	 */
	private boolean isSpecMode(AirConCatogery catogery) {
		// Probes for a wildcard key holding the category's first constant in its own slot, e.g.
		// WindUp probes "*_*_*_" + WINDU[0] + "_*_*"; Power probes the all-wildcard key.
		String key = "*_*_*_*_*_*";
		switch (catogery) {
		case Power:
			break;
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

	/**
	 * Same key shape as isSpecMode, but the category's slot takes the value from params; Sleep
	 * needs six entries in params, and earlier slots need fewer.
	 */
	private String getSpecTemplate(AirConCatogery catogery, String[] params) {
		String key = "*_*_*_*_*_*";
		switch (catogery) {
		case Power:
			break;
		case Mode:
			key = params[0] + "_*_*_*_*_*";
			break;
		case Speed:
			key = "*_" + params[1] + "_*_*_*_*";
			break;
		case Temp:
			key = "*_*_" + params[2] + "_*_*_*";
			break;
		case WindUp:
			key = "*_*_*_" + params[3] + "_*_*";
			break;
		case WindLeft:
			key = "*_*_*_*_" + params[4] + "_*";
			break;
		case Sleep:
			key = "*_*_*_*_*_" + params[5];
			break;
		default:
			break;
		}
		
		return key;
	}
}
