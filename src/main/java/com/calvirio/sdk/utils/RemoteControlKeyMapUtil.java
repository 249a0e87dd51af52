/*
 * Builds lookup tables that pair each button key string of a remote-control device type with the
 * key string of the same-named constant in a matching CH enum. It also builds a separate table of
 * drawable resource ids for the few buttons used in a code-matching test. Each instance is built
 * in one of two modes. The int constructor sends the device type through a switch that fills the
 * one String-to-String map for that type. The Context constructor fills only the match-test map.
 * Apart from the four public init methods, which a caller may also invoke directly, nothing else
 * assigns the fields, so any map not built stays null.
 */
package com.calvirio.sdk.utils;

import android.content.Context;

import com.calvirio.sdk.model.key.AirPurifierRemoteControlDataKey;
import com.calvirio.sdk.model.key.AirPurifierRemoteControlDataKeyCH;
import com.calvirio.sdk.model.key.BoxRemoteControlDataKey;
import com.calvirio.sdk.model.key.BoxRemoteControlDataKeyCH;
import com.calvirio.sdk.model.key.DVDRemoteControlDataKey;
import com.calvirio.sdk.model.key.DVDRemoteControlDataKeyCH;
import com.calvirio.sdk.model.key.FannerRemoteControlDataKey;
import com.calvirio.sdk.model.key.FannerRemoteControlDataKeyCH;
import com.calvirio.sdk.model.key.LightRemoteControlDataKey;
import com.calvirio.sdk.model.key.LightRemoteControlDataKeyCH;
import com.calvirio.sdk.model.key.ProjectorRemoteControlDataKey;
import com.calvirio.sdk.model.key.ProjectorRemoteControlDataKeyCH;
import com.calvirio.sdk.model.key.STBRemoteControlDataKey;
import com.calvirio.sdk.model.key.STBRemoteControlDataKeyCH;
import com.calvirio.sdk.model.key.SweeperRemoteControlDataKey;
import com.calvirio.sdk.model.key.SweeperRemoteControlDataKeyCH;
import com.calvirio.sdk.model.key.TVRemoteControlDataKey;
import com.calvirio.sdk.model.key.TVRemoteControlDataKeyCH;

import java.util.HashMap;

/**
 * Holds no static state: every map belongs to one instance, and each getter returns that
 * instance's live HashMap rather than a copy, so entries a caller adds or removes are seen by
 * later callers of the same object.
 */
public class RemoteControlKeyMapUtil {
    /**
     * Set-top-box table, built only for device types 1, 4 and 11; keys come from
     * STBRemoteControlDataKey and values from STBRemoteControlDataKeyCH, and it is exposed through
     * getRemoteControlDataKeyEnumsMap.
     */
    private HashMap<String, String> mSTBRemoteControlDataKeyMap;
    /**
     * TV table, built only for device type 2 and returned by getTVemoteControlDataKeyMap; null on
     * any instance created with another type or with a Context.
     */
    private HashMap<String, String> mTVemoteControlDataKeyMap;
    /**
     * DVD table, built for device types 3 and 13, which share the same entries.
     */
    private HashMap<String, String> mDVDRemoteControlDataKey;
    /**
     * Projector table, built only for device type 5.
     */
    private HashMap<String, String> mProjectorRemoteControlDataKey;
    /**
     * Fanner table, built only for device type 6; its keys come from FannerRemoteControlDataKey.
     */
    private HashMap<String, String> mFannerRemoteControlDataKey;
    /**
     * Box table, built for device type 10 or whenever a caller invokes the public
     * initBoxRemoteControlDataKeyMap.
     */
    private HashMap<String, String> mBoxRemoteControlDataKey;
    /**
     * Light table, built for device type 8 or by a direct call to initLightControlDataKeyMap.
     */
    private HashMap<String, String> mLightRemoteControlDataKey;
    /**
     * Sweeper table, built for device type 12 or by a direct call to initSweeperControlDataKeyMap.
     */
    private HashMap<String, String> mSweeperRemoteControlDataKey;
    /**
     * Air purifier table, built for device type 15 or by a direct call to
     * initAirPurifierRemoteControlDataKeyMap.
     */
    private HashMap<String, String> mAirPurifierRemoteControlDataKeyMap;
    /**
     * 配码测试功能
     * <p>
     * 缓存了指定类型下对应key的图标资源id
     * <p>
     * 格式：设备类型_key
     */
    private HashMap<String, Integer> mMatchTestKeyMap = new HashMap<String, Integer>();

    /**
     * Fills only the match-test map; none of the nine String maps is built, so every getter except
     * getmMatchTestKeyMap returns null on an instance made this way. The Context is used only to
     * look up drawable ids by name during construction and is not kept in a field.
     */
    public RemoteControlKeyMapUtil(Context ctx) {
        initMatchTestKeyMap(ctx);
    }

    /**
     * Builds only the table chosen by deviceType. The match-test map is still a non-null, empty
     * HashMap because its field initializer runs before this body. For example, new
     * RemoteControlKeyMapUtil(4) fills only the STB table, and getTVemoteControlDataKeyMap then
     * returns null. A type with no case, such as 7, builds nothing at all.
     */
    public RemoteControlKeyMapUtil(int deviceType) {
        initRemoteControlDataKeyEnumsMap(deviceType);
    }

    /**
     * Makes twelve puts, from FANSPEED through FANSPEED_SUB. Each put uses the getKey string of a
     * FannerRemoteControlDataKey constant as the key and the getKey string of the same-named
     * FannerRemoteControlDataKeyCH constant as the value. Assigning a new HashMap first means that
     * calling this again discards anything added to the previous map.
     */
    private void initFannerRemoteControlDataKey() {
        // A fresh map is created on every call instead of clearing the old one, so a caller still
        // holding the earlier reference keeps the old object unchanged.
        mFannerRemoteControlDataKey = new HashMap<String, String>();
        mFannerRemoteControlDataKey.put(FannerRemoteControlDataKey.FANSPEED.getKey(), FannerRemoteControlDataKeyCH.FANSPEED.getKey());
        mFannerRemoteControlDataKey.put(FannerRemoteControlDataKey.OSCILLATION.getKey(), FannerRemoteControlDataKeyCH.OSCILLATION.getKey());
        mFannerRemoteControlDataKey.put(FannerRemoteControlDataKey.MODE.getKey(), FannerRemoteControlDataKeyCH.MODE.getKey());
        mFannerRemoteControlDataKey.put(FannerRemoteControlDataKey.TIMER.getKey(), FannerRemoteControlDataKeyCH.TIMER.getKey());
        mFannerRemoteControlDataKey.put(FannerRemoteControlDataKey.LAMP.getKey(), FannerRemoteControlDataKeyCH.LAMP.getKey());
        mFannerRemoteControlDataKey.put(FannerRemoteControlDataKey.ANION.getKey(), FannerRemoteControlDataKeyCH.ANION.getKey());
        mFannerRemoteControlDataKey.put(FannerRemoteControlDataKey.MUTE.getKey(), FannerRemoteControlDataKeyCH.MUTE.getKey());
        mFannerRemoteControlDataKey.put(FannerRemoteControlDataKey.POWER.getKey(), FannerRemoteControlDataKeyCH.POWER.getKey());
        mFannerRemoteControlDataKey.put(FannerRemoteControlDataKey.COOL.getKey(), FannerRemoteControlDataKeyCH.COOL.getKey());
        mFannerRemoteControlDataKey.put(FannerRemoteControlDataKey.POWEROFF.getKey(), FannerRemoteControlDataKeyCH.POWEROFF.getKey());
        mFannerRemoteControlDataKey.put(FannerRemoteControlDataKey.FANSPEED_ADD.getKey(), FannerRemoteControlDataKeyCH.FANSPEED_ADD.getKey());
        mFannerRemoteControlDataKey.put(FannerRemoteControlDataKey.FANSPEED_SUB.getKey(), FannerRemoteControlDataKeyCH.FANSPEED_SUB.getKey());
    }

    /**
     * Makes twenty-two puts, covering navigation, focus, volume, power, signal, menu, playback,
     * brightness and keystone keys. Every key is a ProjectorRemoteControlDataKey string and every
     * value the same-named ProjectorRemoteControlDataKeyCH string.
     */
    private void initProjectorRemoteControlDataKey() {
        // Replaces any previous projector map, so repeated initialisation starts from an empty
        // table.
        mProjectorRemoteControlDataKey = new HashMap<String, String>();
        mProjectorRemoteControlDataKey.put(ProjectorRemoteControlDataKey.OK.getKey(), ProjectorRemoteControlDataKeyCH.OK.getKey());
        mProjectorRemoteControlDataKey.put(ProjectorRemoteControlDataKey.UP.getKey(), ProjectorRemoteControlDataKeyCH.UP.getKey());
        mProjectorRemoteControlDataKey.put(ProjectorRemoteControlDataKey.DOWN.getKey(), ProjectorRemoteControlDataKeyCH.DOWN.getKey());
        mProjectorRemoteControlDataKey.put(ProjectorRemoteControlDataKey.LEFT.getKey(), ProjectorRemoteControlDataKeyCH.LEFT.getKey());
        mProjectorRemoteControlDataKey.put(ProjectorRemoteControlDataKey.RIGHT.getKey(), ProjectorRemoteControlDataKeyCH.RIGHT.getKey());
        mProjectorRemoteControlDataKey.put(ProjectorRemoteControlDataKey.FOCUS_ADD.getKey(), ProjectorRemoteControlDataKeyCH.FOCUS_ADD.getKey());
        mProjectorRemoteControlDataKey.put(ProjectorRemoteControlDataKey.FOCUS_SUB.getKey(), ProjectorRemoteControlDataKeyCH.FOCUS_SUB.getKey());
        mProjectorRemoteControlDataKey.put(ProjectorRemoteControlDataKey.VOL_ADD.getKey(), ProjectorRemoteControlDataKeyCH.VOL_ADD.getKey());
        mProjectorRemoteControlDataKey.put(ProjectorRemoteControlDataKey.VOL_SUB.getKey(), ProjectorRemoteControlDataKeyCH.VOL_SUB.getKey());
        mProjectorRemoteControlDataKey.put(ProjectorRemoteControlDataKey.POWER.getKey(), ProjectorRemoteControlDataKeyCH.POWER.getKey());
        mProjectorRemoteControlDataKey.put(ProjectorRemoteControlDataKey.POWEROFF.getKey(), ProjectorRemoteControlDataKeyCH.POWEROFF.getKey());
        mProjectorRemoteControlDataKey.put(ProjectorRemoteControlDataKey.SIGNAL.getKey(), ProjectorRemoteControlDataKeyCH.SIGNAL.getKey());
        mProjectorRemoteControlDataKey.put(ProjectorRemoteControlDataKey.MENU.getKey(), ProjectorRemoteControlDataKeyCH.MENU.getKey());
        mProjectorRemoteControlDataKey.put(ProjectorRemoteControlDataKey.EXIT.getKey(), ProjectorRemoteControlDataKeyCH.EXIT.getKey());
        mProjectorRemoteControlDataKey.put(ProjectorRemoteControlDataKey.MUTE.getKey(), ProjectorRemoteControlDataKeyCH.MUTE.getKey());
        mProjectorRemoteControlDataKey.put(ProjectorRemoteControlDataKey.PAUSE.getKey(), ProjectorRemoteControlDataKeyCH.PAUSE.getKey());
        mProjectorRemoteControlDataKey.put(ProjectorRemoteControlDataKey.LIGHTNESS.getKey(), ProjectorRemoteControlDataKeyCH.LIGHTNESS.getKey());
        mProjectorRemoteControlDataKey.put(ProjectorRemoteControlDataKey.PRE.getKey(), ProjectorRemoteControlDataKeyCH.PRE.getKey());
        mProjectorRemoteControlDataKey.put(ProjectorRemoteControlDataKey.NEXT.getKey(), ProjectorRemoteControlDataKeyCH.NEXT.getKey());
        mProjectorRemoteControlDataKey.put(ProjectorRemoteControlDataKey.KEYSTONE_ADD.getKey(), ProjectorRemoteControlDataKeyCH.KEYSTONE_ADD.getKey());
        mProjectorRemoteControlDataKey.put(ProjectorRemoteControlDataKey.KEYSTONE_SUB.getKey(), ProjectorRemoteControlDataKeyCH.KEYSTONE_SUB.getKey());
        mProjectorRemoteControlDataKey.put(ProjectorRemoteControlDataKey.BOOT.getKey(), ProjectorRemoteControlDataKeyCH.BOOT.getKey());
    }

    /**
     * Builds the table shared by device types 3 and 13. The switch routes both types here, so
     * their lookups see identical entries. Besides playback and navigation it covers the digit
     * keys ZERO to NINE, SIGNAL and BOOT.
     */
    private void initDVDRemoteControlDataKeyMap() {
        // A new map is allocated on each call, dropping any entries that callers had put into the
        // previous one.
        mDVDRemoteControlDataKey = new HashMap<String, String>();
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.OK.getKey(), DVDRemoteControlDataKeyCH.OK.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.UP.getKey(), DVDRemoteControlDataKeyCH.UP.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.DOWN.getKey(), DVDRemoteControlDataKeyCH.DOWN.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.LEFT.getKey(), DVDRemoteControlDataKeyCH.LEFT.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.RIGHT.getKey(), DVDRemoteControlDataKeyCH.RIGHT.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.MENU.getKey(), DVDRemoteControlDataKeyCH.MENU.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.MUTE.getKey(), DVDRemoteControlDataKeyCH.MUTE.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.POWER.getKey(), DVDRemoteControlDataKeyCH.POWER.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.REW.getKey(), DVDRemoteControlDataKeyCH.REW.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.PLAY.getKey(), DVDRemoteControlDataKeyCH.PLAY.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.FF.getKey(), DVDRemoteControlDataKeyCH.FF.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.PRE.getKey(), DVDRemoteControlDataKeyCH.PRE.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.STOP.getKey(), DVDRemoteControlDataKeyCH.STOP.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.NEXT.getKey(), DVDRemoteControlDataKeyCH.NEXT.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.MODE.getKey(), DVDRemoteControlDataKeyCH.MODE.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.PAUSE.getKey(), DVDRemoteControlDataKeyCH.PAUSE.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.TITLE.getKey(), DVDRemoteControlDataKeyCH.TITLE.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.SWICTH.getKey(), DVDRemoteControlDataKeyCH.SWICTH.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.BACK.getKey(), DVDRemoteControlDataKeyCH.BACK.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.TVPOWER.getKey(), DVDRemoteControlDataKeyCH.TVPOWER.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.VOLUME_ADD.getKey(), DVDRemoteControlDataKey.VOLUME_ADD.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.VOLUME_SUB.getKey(), DVDRemoteControlDataKey.VOLUME_SUB.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.ZERO.getKey(), DVDRemoteControlDataKey.ZERO.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.ONE.getKey(), DVDRemoteControlDataKey.ONE.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.TWO.getKey(), DVDRemoteControlDataKey.TWO.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.THREE.getKey(), DVDRemoteControlDataKey.THREE.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.FOUR.getKey(), DVDRemoteControlDataKey.FOUR.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.FIVE.getKey(), DVDRemoteControlDataKey.FIVE.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.SIX.getKey(), DVDRemoteControlDataKey.SIX.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.SEVEN.getKey(), DVDRemoteControlDataKey.SEVEN.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.EIGHT.getKey(), DVDRemoteControlDataKey.EIGHT.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.NINE.getKey(), DVDRemoteControlDataKey.NINE.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.SIGNAL.getKey(), DVDRemoteControlDataKey.SIGNAL.getKey());
        mDVDRemoteControlDataKey.put(DVDRemoteControlDataKey.BOOT.getKey(), DVDRemoteControlDataKey.BOOT.getKey());
    }

    /**
     * Builds the TV table for device type 2, the largest set after the STB one. It includes the
     * digit keys ZERO to NINE, channel and volume steps, navigation, playback and picture or sound
     * settings. Each value is the string of the same-named TVRemoteControlDataKeyCH constant.
     */
    private void initTVRemoteControlDataKeyMap() {
        // Reassigning the field rather than clearing it leaves any earlier reference held by a
        // caller untouched.
        mTVemoteControlDataKeyMap = new HashMap<String, String>();
        // Digit keys are inserted first, in order from ZERO to NINE; HashMap keeps no insertion
        // order, so iteration over the result will not follow this sequence.
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.ZERO.getKey(), TVRemoteControlDataKeyCH.ZERO.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.ONE.getKey(), TVRemoteControlDataKeyCH.ONE.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.TWO.getKey(), TVRemoteControlDataKeyCH.TWO.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.THREE.getKey(), TVRemoteControlDataKeyCH.THREE.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.FOUR.getKey(), TVRemoteControlDataKeyCH.FOUR.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.FIVE.getKey(), TVRemoteControlDataKeyCH.FIVE.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.SIX.getKey(), TVRemoteControlDataKeyCH.SIX.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.SEVEN.getKey(), TVRemoteControlDataKeyCH.SEVEN.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.EIGHT.getKey(), TVRemoteControlDataKeyCH.EIGHT.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.NINE.getKey(), TVRemoteControlDataKeyCH.NINE.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.CHANNEL_ADD.getKey(), TVRemoteControlDataKeyCH.CHANNEL_ADD.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.CHANNEL_SUB.getKey(), TVRemoteControlDataKeyCH.CHANNEL_SUB.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.VOLUME_ADD.getKey(), TVRemoteControlDataKeyCH.VOLUME_ADD.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.VOLUME_SUB.getKey(), TVRemoteControlDataKeyCH.VOLUME_SUB.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.OK.getKey(), TVRemoteControlDataKeyCH.OK.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.UP.getKey(), TVRemoteControlDataKeyCH.UP.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.DOWN.getKey(), TVRemoteControlDataKeyCH.DOWN.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.LEFT.getKey(), TVRemoteControlDataKeyCH.LEFT.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.RIGHT.getKey(), TVRemoteControlDataKeyCH.RIGHT.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.MENU.getKey(), TVRemoteControlDataKeyCH.MENU.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.MUTE.getKey(), TVRemoteControlDataKeyCH.MUTE.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.POWER.getKey(), TVRemoteControlDataKeyCH.POWER.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.DIGIT.getKey(), TVRemoteControlDataKeyCH.DIGIT.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.SIGNAL.getKey(), TVRemoteControlDataKeyCH.SIGNAL.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.BACK.getKey(), TVRemoteControlDataKeyCH.BACK.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.EXIT.getKey(), TVRemoteControlDataKeyCH.EXIT.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.REW.getKey(), TVRemoteControlDataKeyCH.REW.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.PLAY.getKey(), TVRemoteControlDataKeyCH.PLAY.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.FF.getKey(), TVRemoteControlDataKeyCH.FF.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.PRE.getKey(), TVRemoteControlDataKeyCH.PRE.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.STOP.getKey(), TVRemoteControlDataKeyCH.STOP.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.NEXT.getKey(), TVRemoteControlDataKeyCH.NEXT.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.PAUSE.getKey(), TVRemoteControlDataKeyCH.PAUSE.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.CHILDLOCK.getKey(), TVRemoteControlDataKeyCH.CHILDLOCK.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.BROWSE.getKey(), TVRemoteControlDataKeyCH.BROWSE.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.TVSYS.getKey(), TVRemoteControlDataKeyCH.TVSYS.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.TVSWAP.getKey(), TVRemoteControlDataKeyCH.TVSWAP.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.TIMER.getKey(), TVRemoteControlDataKeyCH.TIMER.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.SOUND.getKey(), TVRemoteControlDataKeyCH.SOUND.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.NICAM.getKey(), TVRemoteControlDataKeyCH.NICAM.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.SPIN.getKey(), TVRemoteControlDataKeyCH.SPIN.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.AUDIOMODEL.getKey(), TVRemoteControlDataKeyCH.AUDIOMODEL.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.SLEEP.getKey(), TVRemoteControlDataKeyCH.SLEEP.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.NICAM.getKey(), TVRemoteControlDataKeyCH.NICAM.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.INFO.getKey(), TVRemoteControlDataKeyCH.INFO.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.ZOOM.getKey(), TVRemoteControlDataKeyCH.ZOOM.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.SLEEP.getKey(), TVRemoteControlDataKeyCH.SLEEP.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.NICAM.getKey(), TVRemoteControlDataKeyCH.NICAM.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.INFO.getKey(), TVRemoteControlDataKeyCH.INFO.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.IMAGEMODEL.getKey(), TVRemoteControlDataKeyCH.IMAGEMODEL.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.FAVOURITE.getKey(), TVRemoteControlDataKeyCH.FAVOURITE.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.SCREENSHOT.getKey(), TVRemoteControlDataKeyCH.SCREENSHOT.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.DEL.getKey(), TVRemoteControlDataKeyCH.DEL.getKey());
        mTVemoteControlDataKeyMap.put(TVRemoteControlDataKey.BOOT.getKey(), TVRemoteControlDataKeyCH.BOOT.getKey());
    }

    /**
     * Builds the set-top-box table used by device types 1, 4 and 11. It makes forty-seven puts,
     * including digits, navigation, power, channel and volume steps, guide and EPG keys, and the
     * four colour keys RED, GREEN, YELLOW and BLUE. Each value comes from the same-named
     * STBRemoteControlDataKeyCH constant.
     */
    private void initSTBRemoteControlDataKeyMap() {
        // Allocating here means the three device types that share this table still get a separate
        // map per instance.
        mSTBRemoteControlDataKeyMap = new HashMap<String, String>();
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.ZERO.getKey(), STBRemoteControlDataKeyCH.ZERO.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.ONE.getKey(), STBRemoteControlDataKeyCH.ONE.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.TWO.getKey(), STBRemoteControlDataKeyCH.TWO.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.THREE.getKey(), STBRemoteControlDataKeyCH.THREE.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.FOUR.getKey(), STBRemoteControlDataKeyCH.FOUR.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.FIVE.getKey(), STBRemoteControlDataKeyCH.FIVE.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.SIX.getKey(), STBRemoteControlDataKeyCH.SIX.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.SEVEN.getKey(), STBRemoteControlDataKeyCH.SEVEN.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.EIGHT.getKey(), STBRemoteControlDataKeyCH.EIGHT.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.NINE.getKey(), STBRemoteControlDataKeyCH.NINE.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.OK.getKey(), STBRemoteControlDataKeyCH.OK.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.UP.getKey(), STBRemoteControlDataKeyCH.UP.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.DOWN.getKey(), STBRemoteControlDataKeyCH.DOWN.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.LEFT.getKey(), STBRemoteControlDataKeyCH.LEFT.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.RIGHT.getKey(), STBRemoteControlDataKeyCH.RIGHT.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.MENU.getKey(), STBRemoteControlDataKeyCH.MENU.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.MUTE.getKey(), STBRemoteControlDataKeyCH.MUTE.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.TVPOWER.getKey(), STBRemoteControlDataKeyCH.TVPOWER.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.POWER.getKey(), STBRemoteControlDataKeyCH.POWER.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.CHANNEL_ADD.getKey(), STBRemoteControlDataKeyCH.CHANNEL_ADD.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.CHANNEL_SUB.getKey(), STBRemoteControlDataKeyCH.CHANNEL_SUB.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.VOLUME_ADD.getKey(), STBRemoteControlDataKeyCH.VOLUME_ADD.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.VOLUME_SUB.getKey(), STBRemoteControlDataKeyCH.VOLUME_SUB.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.BOOT.getKey(), STBRemoteControlDataKeyCH.BOOT.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.BACK.getKey(), STBRemoteControlDataKeyCH.BACK.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.SIGNAL.getKey(), STBRemoteControlDataKeyCH.SIGNAL.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.EXIT.getKey(), STBRemoteControlDataKeyCH.EXIT.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.GUIDE.getKey(), STBRemoteControlDataKeyCH.GUIDE.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.EPG.getKey(), STBRemoteControlDataKeyCH.EPG.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.SERVICE.getKey(), STBRemoteControlDataKeyCH.SERVICE.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.TRACK.getKey(), STBRemoteControlDataKeyCH.TRACK.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.INFO.getKey(), STBRemoteControlDataKeyCH.INFO.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.VOD.getKey(), STBRemoteControlDataKeyCH.VOD.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.PRE.getKey(), STBRemoteControlDataKeyCH.PRE.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.NEXT.getKey(), STBRemoteControlDataKeyCH.NEXT.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.FAVOURITE.getKey(), STBRemoteControlDataKeyCH.FAVOURITE.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.INTERACTIVE.getKey(), STBRemoteControlDataKeyCH.INTERACTIVE.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.RED.getKey(), STBRemoteControlDataKeyCH.RED.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.GREEN.getKey(), STBRemoteControlDataKeyCH.GREEN.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.YELLOW.getKey(), STBRemoteControlDataKeyCH.YELLOW.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.BLUE.getKey(), STBRemoteControlDataKeyCH.BLUE.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.INPUTMETHOD.getKey(), STBRemoteControlDataKeyCH.INPUTMETHOD.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.LOOPPLAY.getKey(), STBRemoteControlDataKeyCH.LOOPPLAY.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.RECALL.getKey(), STBRemoteControlDataKeyCH.RECALL.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.LIVE.getKey(), STBRemoteControlDataKeyCH.LIVE.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.SET.getKey(), STBRemoteControlDataKeyCH.SET.getKey());
        mSTBRemoteControlDataKeyMap.put(STBRemoteControlDataKey.LOCATION.getKey(), STBRemoteControlDataKeyCH.LOCATION.getKey());
    }

    /**
     * Public, so it can be called on any instance, including one built with a Context, to fill or
     * rebuild the box table. The switch also calls it for device type 10. It makes fifteen puts
     * pairing BoxRemoteControlDataKey strings with BoxRemoteControlDataKeyCH strings.
     */
    public void initBoxRemoteControlDataKeyMap() {
        mBoxRemoteControlDataKey = new HashMap<String, String>();
        mBoxRemoteControlDataKey.put(BoxRemoteControlDataKey.OK.getKey(), BoxRemoteControlDataKeyCH.OK.getKey());
        mBoxRemoteControlDataKey.put(BoxRemoteControlDataKey.UP.getKey(), BoxRemoteControlDataKeyCH.UP.getKey());
        mBoxRemoteControlDataKey.put(BoxRemoteControlDataKey.DOWN.getKey(), BoxRemoteControlDataKeyCH.DOWN.getKey());
        mBoxRemoteControlDataKey.put(BoxRemoteControlDataKey.LEFT.getKey(), BoxRemoteControlDataKeyCH.LEFT.getKey());
        mBoxRemoteControlDataKey.put(BoxRemoteControlDataKey.RIGHT.getKey(), BoxRemoteControlDataKeyCH.RIGHT.getKey());
        mBoxRemoteControlDataKey.put(BoxRemoteControlDataKey.MENU.getKey(), BoxRemoteControlDataKeyCH.MENU.getKey());
        mBoxRemoteControlDataKey.put(BoxRemoteControlDataKey.TVPOWER.getKey(), BoxRemoteControlDataKeyCH.TVPOWER.getKey());
        mBoxRemoteControlDataKey.put(BoxRemoteControlDataKey.POWER.getKey(), BoxRemoteControlDataKeyCH.POWER.getKey());
        mBoxRemoteControlDataKey.put(BoxRemoteControlDataKey.VOLUME_ADD.getKey(), BoxRemoteControlDataKeyCH.VOLUME_ADD.getKey());
        mBoxRemoteControlDataKey.put(BoxRemoteControlDataKey.VOLUME_SUB.getKey(), BoxRemoteControlDataKeyCH.VOLUME_SUB.getKey());
        mBoxRemoteControlDataKey.put(BoxRemoteControlDataKey.BOOT.getKey(), BoxRemoteControlDataKeyCH.BOOT.getKey());
        mBoxRemoteControlDataKey.put(BoxRemoteControlDataKey.BACK.getKey(), BoxRemoteControlDataKeyCH.BACK.getKey());
        mBoxRemoteControlDataKey.put(BoxRemoteControlDataKey.SIGNAL.getKey(), BoxRemoteControlDataKeyCH.SIGNAL.getKey());
        mBoxRemoteControlDataKey.put(BoxRemoteControlDataKey.EXIT.getKey(), BoxRemoteControlDataKeyCH.EXIT.getKey());
        mBoxRemoteControlDataKey.put(BoxRemoteControlDataKey.MUTE.getKey(), BoxRemoteControlDataKeyCH.MUTE.getKey());
    }

    /**
     * Public builder for the light table, also reached through device type 8. It holds just two
     * pairs, POWER and POWEROFF, each mapped to the same-named LightRemoteControlDataKeyCH string.
     */
    public void initLightControlDataKeyMap() {
        mLightRemoteControlDataKey = new HashMap<String, String>();
        mLightRemoteControlDataKey.put(LightRemoteControlDataKey.POWER.getKey(), LightRemoteControlDataKeyCH.POWER.getKey());
        mLightRemoteControlDataKey.put(LightRemoteControlDataKey.POWEROFF.getKey(), LightRemoteControlDataKeyCH.POWEROFF.getKey());
    }

    /**
     * Public builder for the sweeper table, also reached through device type 12. It makes seven
     * puts covering power, pause, the four directions and charge.
     */
    public void initSweeperControlDataKeyMap() {
        mSweeperRemoteControlDataKey = new HashMap<String, String>();
        mSweeperRemoteControlDataKey.put(SweeperRemoteControlDataKey.POWER.getKey(), SweeperRemoteControlDataKeyCH.POWER.getKey());
        mSweeperRemoteControlDataKey.put(SweeperRemoteControlDataKey.PAUSE.getKey(), SweeperRemoteControlDataKeyCH.PAUSE.getKey());
        mSweeperRemoteControlDataKey.put(SweeperRemoteControlDataKey.LEFT.getKey(), SweeperRemoteControlDataKeyCH.LEFT.getKey());
        mSweeperRemoteControlDataKey.put(SweeperRemoteControlDataKey.RIGHT.getKey(), SweeperRemoteControlDataKeyCH.RIGHT.getKey());
        mSweeperRemoteControlDataKey.put(SweeperRemoteControlDataKey.UP.getKey(), SweeperRemoteControlDataKeyCH.UP.getKey());
        mSweeperRemoteControlDataKey.put(SweeperRemoteControlDataKey.DOWN.getKey(), SweeperRemoteControlDataKeyCH.DOWN.getKey());
        mSweeperRemoteControlDataKey.put(SweeperRemoteControlDataKey.CHARGE.getKey(), SweeperRemoteControlDataKeyCH.CHARGE.getKey());
    }

    /**
     * Public builder for the air purifier table, also reached through device type 15. It makes
     * nine puts; the diamond operator takes its String-to-String type from the field declaration.
     */
    public void initAirPurifierRemoteControlDataKeyMap() {
        mAirPurifierRemoteControlDataKeyMap = new HashMap<>();
        mAirPurifierRemoteControlDataKeyMap.put(AirPurifierRemoteControlDataKey.POWER.getKey(), AirPurifierRemoteControlDataKeyCH.POWER.getKey());
        mAirPurifierRemoteControlDataKeyMap.put(AirPurifierRemoteControlDataKey.ANION.getKey(), AirPurifierRemoteControlDataKeyCH.ANION.getKey());
        mAirPurifierRemoteControlDataKeyMap.put(AirPurifierRemoteControlDataKey.ATOMIZE.getKey(), AirPurifierRemoteControlDataKeyCH.ATOMIZE.getKey());
        mAirPurifierRemoteControlDataKeyMap.put(AirPurifierRemoteControlDataKey.FANSPEED.getKey(), AirPurifierRemoteControlDataKeyCH.FANSPEED.getKey());
        mAirPurifierRemoteControlDataKeyMap.put(AirPurifierRemoteControlDataKey.HUMIDIFY.getKey(), AirPurifierRemoteControlDataKeyCH.HUMIDIFY.getKey());
        mAirPurifierRemoteControlDataKeyMap.put(AirPurifierRemoteControlDataKey.LOCK.getKey(), AirPurifierRemoteControlDataKeyCH.LOCK.getKey());
        mAirPurifierRemoteControlDataKeyMap.put(AirPurifierRemoteControlDataKey.SLEEP.getKey(), AirPurifierRemoteControlDataKeyCH.SLEEP.getKey());
        mAirPurifierRemoteControlDataKeyMap.put(AirPurifierRemoteControlDataKey.STERILIZE.getKey(), AirPurifierRemoteControlDataKeyCH.STERILIZE.getKey());
        mAirPurifierRemoteControlDataKeyMap.put(AirPurifierRemoteControlDataKey.TIMER.getKey(), AirPurifierRemoteControlDataKeyCH.TIMER.getKey());
    }

    /**
     * Selects which single table to build from the numeric device type. Grouped case labels fall
     * through to a shared builder. With no default branch, an unlisted value such as 0, 7, 9 or a
     * negative number leaves every table null without throwing.
     */
    private void initRemoteControlDataKeyEnumsMap(int deviceType) {
        switch (deviceType) {
            // Types 1, 4 and 11 fall through to the same STB builder, so all three get identical
            // key tables.
            case 1:
            case 4:
            case 11:
                initSTBRemoteControlDataKeyMap();
                break;
            case 2:
                initTVRemoteControlDataKeyMap();
                break;
            // Types 3 and 13 fall through together and share the DVD table.
            case 3:
            case 13:
                initDVDRemoteControlDataKeyMap();
                break;
            case 5:
                initProjectorRemoteControlDataKey();
                break;
            case 6:
                initFannerRemoteControlDataKey();
                break;
            case 8:
                initLightControlDataKeyMap();
                break;
            case 10:
                initBoxRemoteControlDataKeyMap();
                break;
            case 12:
                initSweeperControlDataKeyMap();
                break;
            case 15:
                initAirPurifierRemoteControlDataKeyMap();
                break;
        }
    }

    /**
     * Fills the match-test map with one drawable id per device type and button used in the
     * matching test. Each key is the device type number, an underscore, then the button's getKey
     * string. Most entries use the POWER key of the type's own enum. STB types instead use
     * VOLUME_ADD, and type 1 adds CHANNEL_ADD and OK. A lookup with any other combination gets
     * null from HashMap.get, so callers that unbox the result to int must check for null first.
     */
    private void initMatchTestKeyMap(Context ctx) {
        // Java converts the int to text before the concatenation, so type 1 with the VOLUME_ADD
        // key yields "1_" followed by that key string. A lookup must build the key exactly the
        // same way to hit this entry.
        mMatchTestKeyMap.put(1 + "_" + STBRemoteControlDataKey.VOLUME_ADD.getKey(), ResourceManager.getIdByName(ctx, ResourceManager.drawable, "yk_ctrl_match_vol_add"));
        mMatchTestKeyMap.put(1 + "_" + STBRemoteControlDataKey.CHANNEL_ADD.getKey(), ResourceManager.getIdByName(ctx, ResourceManager.drawable, "yk_ctrl_ship_type_up"));
        mMatchTestKeyMap.put(1 + "_" + STBRemoteControlDataKey.OK.getKey(), ResourceManager.getIdByName(ctx, ResourceManager.drawable, "yk_ctrl_okstyle"));

        // Types 4 and 11 reuse the STB VOLUME_ADD key and the same drawable as type 1. They get no
        // CHANNEL_ADD or OK entries, so only one test button resolves for them.
        mMatchTestKeyMap.put(4 + "_" + STBRemoteControlDataKey.VOLUME_ADD.getKey(), ResourceManager.getIdByName(ctx, ResourceManager.drawable, "yk_ctrl_match_vol_add"));
        mMatchTestKeyMap.put(11 + "_" + STBRemoteControlDataKey.VOLUME_ADD.getKey(), ResourceManager.getIdByName(ctx, ResourceManager.drawable, "yk_ctrl_match_vol_add"));

        // Types 3 and 13 both key on the DVD POWER string and share one drawable, matching the way
        // the switch groups them.
        mMatchTestKeyMap.put(3 + "_" + DVDRemoteControlDataKey.POWER.getKey(), ResourceManager.getIdByName(ctx, ResourceManager.drawable, "yk_ctrl_match_greenstyle"));
        mMatchTestKeyMap.put(13 + "_" + DVDRemoteControlDataKey.POWER.getKey(), ResourceManager.getIdByName(ctx, ResourceManager.drawable, "yk_ctrl_match_greenstyle"));

        mMatchTestKeyMap.put(10 + "_" + BoxRemoteControlDataKey.POWER.getKey(), ResourceManager.getIdByName(ctx, ResourceManager.drawable, "yk_ctrl_match_greenstyle"));

        // Type 6 is the only entry that points to the powerstyle drawable; every other POWER entry
        // uses greenstyle.
        mMatchTestKeyMap.put(6 + "_" + FannerRemoteControlDataKey.POWER.getKey(), ResourceManager.getIdByName(ctx, ResourceManager.drawable, "yk_ctrl_match_powerstyle"));

        mMatchTestKeyMap.put(2 + "_" + TVRemoteControlDataKey.POWER.getKey(), ResourceManager.getIdByName(ctx, ResourceManager.drawable, "yk_ctrl_match_greenstyle"));

        mMatchTestKeyMap.put(5 + "_" + ProjectorRemoteControlDataKey.POWER.getKey(), ResourceManager.getIdByName(ctx, ResourceManager.drawable, "yk_ctrl_match_greenstyle"));

        mMatchTestKeyMap.put(8 + "_" + LightRemoteControlDataKey.POWER.getKey(), ResourceManager.getIdByName(ctx, ResourceManager.drawable, "yk_ctrl_match_greenstyle"));

        // Type 12 gets two entries, POWER here and PAUSE below, both pointing to the same
        // drawable; the distinct key strings keep them as separate map entries.
        mMatchTestKeyMap.put(12 + "_" + SweeperRemoteControlDataKey.POWER.getKey(), ResourceManager.getIdByName(ctx, ResourceManager.drawable, "yk_ctrl_match_greenstyle"));

        mMatchTestKeyMap.put(12 + "_" + SweeperRemoteControlDataKey.PAUSE.getKey(), ResourceManager.getIdByName(ctx, ResourceManager.drawable, "yk_ctrl_match_greenstyle"));

        // Type 15 keys on the air purifier POWER string.
        mMatchTestKeyMap.put(15 + "_" + AirPurifierRemoteControlDataKey.POWER.getKey(), ResourceManager.getIdByName(ctx, ResourceManager.drawable, "yk_ctrl_match_greenstyle"));
        // This entry for type 14 builds its key from the DVD enum's POWER string.
        mMatchTestKeyMap.put(14 + "_" + DVDRemoteControlDataKey.POWER.getKey(), ResourceManager.getIdByName(ctx, ResourceManager.drawable, "yk_ctrl_match_greenstyle"));
    }

    /**
     * Returns the STB table; null unless this instance was created with device type 1, 4 or 11.
     * The live map is returned, so a caller that mutates it changes what later callers see.
     */
    public HashMap<String, String> getRemoteControlDataKeyEnumsMap() {
        return mSTBRemoteControlDataKeyMap;
    }

    /**
     * Returns the TV table, non-null only after construction with device type 2.
     */
    public HashMap<String, String> getTVemoteControlDataKeyMap() {
        return mTVemoteControlDataKeyMap;
    }

    /**
     * Returns the DVD table, non-null only after construction with device type 3 or 13.
     */
    public HashMap<String, String> getDVDRemoteControlDataKey() {
        return mDVDRemoteControlDataKey;
    }

    /**
     * Returns the projector table, non-null only after construction with device type 5.
     */
    public HashMap<String, String> getProjectorRemoteControlDataKey() {
        return mProjectorRemoteControlDataKey;
    }

    /**
     * Returns the fanner table, non-null only after construction with device type 6.
     */
    public HashMap<String, String> getFannerRemoteControlDataKey() {
        return mFannerRemoteControlDataKey;
    }

    /**
     * Returns the box table, non-null after construction with device type 10 or a direct call to
     * initBoxRemoteControlDataKeyMap.
     */
    public HashMap<String, String> getBoxRemoteControlDataKey() {
        return mBoxRemoteControlDataKey;
    }

    /**
     * Returns the light table, non-null after construction with device type 8 or a direct call to
     * initLightControlDataKeyMap.
     */
    public HashMap<String, String> getLightRemoteControlDataKey() {
        return mLightRemoteControlDataKey;
    }

    /**
     * Returns the sweeper table, non-null after construction with device type 12 or a direct call
     * to initSweeperControlDataKeyMap.
     */
    public HashMap<String, String> getmSweeperRemoteControlDataKey() {
        return mSweeperRemoteControlDataKey;
    }

    /**
     * Never returns null because the field is initialised at declaration. It is empty on an
     * instance built with a device type and filled only by the Context constructor.
     */
    public HashMap<String, Integer> getmMatchTestKeyMap() {
        return mMatchTestKeyMap;
    }

    /**
     * Returns the air purifier table, non-null after construction with device type 15 or a direct
     * call to initAirPurifierRemoteControlDataKeyMap.
     */
    public HashMap<String, String> getmAirPurifierRemoteControlDataKeyMap() {
        return mAirPurifierRemoteControlDataKeyMap;
    }
}
