/*
 * Runs a step-by-step remote matching flow. start() fetches candidate remotes for the configured
 * brand and type. test and next walk through them one test key at a time. startAllKeyMatch narrows
 * the list and loads each survivor's full key table, and downloadCtrl fetches the chosen remote.
 * Each request runs on a new thread and passes its raw reply to YkanIRInterfaceImpl.setResult with
 * this helper as listener; onSuccess and onFail then branch on currentStep, which the request sets
 * beforehand. The fields rc, keyCode, key, index and tempRemoteControl are shared across all these
 * calls, so the builder setters belong before start().
 */
package com.calvirio.sdk.wifi;

import android.content.Context;
import android.text.TextUtils;

import com.calvirio.sdk.ir.AllKeyMatchListener;
import com.calvirio.sdk.ir.MatchOperation;
import com.calvirio.sdk.ir.YKanHttpListener;
import com.calvirio.sdk.ir.YkanIRInterfaceImpl;
import com.calvirio.sdk.model.AirConCatogery;
import com.calvirio.sdk.model.AirV3Command;
import com.calvirio.sdk.model.BaseResult;
import com.calvirio.sdk.model.KeyCode;
import com.calvirio.sdk.model.MatchModel;
import com.calvirio.sdk.model.MatchRemoteControl;
import com.calvirio.sdk.model.MatchRemoteControlResult;
import com.calvirio.sdk.model.RemoteControl;
import com.calvirio.sdk.model.RemoteControlList;
import com.calvirio.sdk.model.SendType;
import com.calvirio.sdk.model.ShowMsg;
import com.calvirio.sdk.model.YKError;
import com.calvirio.sdk.model.kyenum.AirV3KeyMode;
import com.calvirio.sdk.utils.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MatchHelper implements YKanHttpListener, MatchOperation {

    /**
     * Step codes sent to the listener and held in currentStep; onSuccess and onFail read
     * currentStep to decide how to interpret a reply, so each request must set it before the reply
     * arrives.
     */
    public static final int STEP_GET_ALL_CTRL = 1;
    public static final int STEP_TEST_CODE = 2;
    public static final int STEP_ALL_KEY_MATCH = 3;
    public static final int STEP_ALL_KEY_MATCH_AIR = 4;
    public static final int STEP_DOWNLOAD_CTRL = 5;

    private Context context;
    private HttpUtil httpUtil;

    private String host = "svc.irhub.example";
    /**
     * Each request appends a c= selector to this base: c=fk for the candidate list, c=d2 for one
     * remote's key list and c=d for a download.
     */
    private String requestUrl = "https://" + host + "/yrc/m2.php?";

    private DeviceController controller;
    private AllKeyMatchListener matchListener;
    /**
     * brandId and rcType are read when start() builds its request, and macAddress is sent with
     * every post.
     */
    private String rcType = "";
    private String brandId = "";
    private String macAddress = "";

    public MatchHelper(Context mContext) {
        this.context = mContext;
        httpUtil = new HttpUtil(context);
    }

    /**
     * Each builder setter stores one value and returns this so calls chain, e.g. new
     * MatchHelper(ctx).control(c).mac(m).bid(b).type(t).listener(l).start().
     */
    public MatchHelper control(DeviceController controller) {
        this.controller = controller;
        return this;
    }

    public MatchHelper mac(String mac) {
        this.macAddress = mac;
        return this;
    }

    public MatchHelper bid(String bid) {
        this.brandId = bid;
        return this;
    }

    public MatchHelper type(String rc_type) {
        this.rcType = rc_type;
        return this;
    }

    public MatchHelper listener(AllKeyMatchListener listener) {
        this.matchListener = listener;
        return this;
    }

    @Override
    public void start() {
        // Results arrive asynchronously; test() and next() stay no-ops while isCanNext is false,
        // which holds until setMsg runs on the loaded list.
        loadControlList();
    }

    @Override
    public void test() {
        // Sends keyCode, the test-key code that setMsg took from the head candidate.
        if (isCanNext && controller != null) {
            controller.sendCMD(keyCode.getSrcCode(), SendType.Infrared);
        }
    }

    @Override
    public void test(String key) {
        // Looks the key up in map, the table of the remote loaded during all-key matching; an
        // unknown key is reported as a STEP_TEST_CODE error instead of being sent.
        if (controller != null) {
            KeyCode keyCode = map.get(key);
            if (keyCode != null) {
                controller.sendCMD(keyCode.getSrcCode(), SendType.Infrared);
            } else {
                if (matchListener != null)
                    matchListener.updateMsg(STEP_TEST_CODE, new YKError("找不到该码：" + key));
            }
        }
    }

    @Override
    public void test(AirConCatogery catogery, boolean nextValue) {
        // Steps the air-conditioner state in airEvent forward or back for one category, sends the
        // resulting code, then reports airEvent's new status; airEvent is set only after a
        // category 7 key table loads in onSuccess.
        KeyCode keyCode;
        if (nextValue)
            keyCode = airEvent.getNextValueByCatogery(catogery);
        else
            keyCode = airEvent.getForwardValueByCatogery(catogery);
        if (keyCode != null) {
            controller.sendCMD(keyCode.getSrcCode(), SendType.Infrared);
            if (matchListener != null)
                matchListener.updateMsg(STEP_ALL_KEY_MATCH_AIR, airEvent.getCurrStatus());
        }
    }

    int currentStep = STEP_GET_ALL_CTRL;

    private void loadControlList() {
        currentStep = STEP_GET_ALL_CTRL;
        // postMethod returns the response directly, so the request runs on its own thread;
        // onLoadData is also called from that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = requestUrl + "c=fk";
                List<String> params = new ArrayList<>();
                params.add("bid=" + brandId);
                params.add("zip=1");
                params.add("rc_type=" + rcType);
                // Type 7 is the same category that getTestKey maps to "on" and onSuccess handles
                // as an air conditioner; it asks for a different vl list.
                if ("7".equals(rcType))
                    params.add("vl=3,5");
                else
                    params.add("vl=1");

                if (matchListener != null)
                    matchListener.onLoadData(STEP_GET_ALL_CTRL);
                String result = httpUtil.postMethod(url, params, macAddress);
                YkanIRInterfaceImpl.setResult(MatchHelper.this, result, MatchRemoteControlResult.class);
            }
        }).start();
    }

    //网络请求到的控制码列表
    private List<MatchRemoteControl> tempRemoteControl = new ArrayList<>();
    /**
     * Full candidate list kept from the first reply so reset(STEP_TEST_CODE) can refill
     * tempRemoteControl after filtering has removed entries.
     */
    MatchRemoteControlResult controlResult;
    /**
     * The candidate being shown: the head of tempRemoteControl while testing, or the index-th
     * entry during all-key matching.
     */
    MatchRemoteControl rc;
    /**
     * Code for the test key taken from rc by setMsg; null when rc lacks that key.
     */
    KeyCode keyCode;
    /**
     * Candidates stepped past; in the test step it only feeds the progress numbers, while in
     * all-key matching it is the position in tempRemoteControl.
     */
    int index = 0;
    /**
     * Name of the test key, written by getTestKey and used to look up each candidate's matching
     * code.
     */
    String key;

    @Override
    public boolean next() {
        // Returns isCanNext, which turns false once the candidates run out.
        if (isCanNext) {
            switch (currentStep) {
                case STEP_TEST_CODE:
                    index++;
                    if (tempRemoteControl.size() > 0) {
                        if (keyCode != null) {
                            // Rejecting the shown code drops every candidate whose code for the
                            // same key has the same short code, the shown remote included. E.g.
                            // from 10 candidates where 3 share that short code, 7 remain and
                            // setMsg shows item 2 of 8.
                            Iterator<MatchRemoteControl> iterator = tempRemoteControl.iterator();
                            while (iterator.hasNext()) {
                                MatchRemoteControl rc = iterator.next();
                                KeyCode code = rc.getRcCommand().get(key);
                                if (code != null && keyCode.getShortCode().equals(code.getShortCode()))
                                    iterator.remove();
                            }
                            if (tempRemoteControl.size() == 0) {
                                testKeyIsNull();
                            } else {
                                setMsg();
                            }
                        } else {
                            if (matchListener != null)
                                matchListener.updateMsg(STEP_TEST_CODE, new YKError("STEP_TEST_CODE:keyCode is null"));
                            // The current remote lacks the test key, so it is passed over.
                            tempRemoteControl.remove(rc);
                            setMsg();
                        }
                    } else {
                        testKeyIsNull();
                    }
                    break;
                case STEP_ALL_KEY_MATCH:
                    index++;
                    // Here next() moves to the following survivor and fetches its full key table;
                    // past the end, allMatchIsNull ends matching.
                    if (tempRemoteControl.size() > index) {
                        rc = tempRemoteControl.get(index);
                        if (rc != null) {
                            currentStep = STEP_ALL_KEY_MATCH;
                            loadKeyList();
                        }
                    } else {
                        allMatchIsNull();
                    }
                    break;
            }
        }
        return isCanNext;
    }

    @Override
    public boolean startAllKeyMatch() {
        // Used once the shown test code worked. It keeps candidates whose code for the same key
        // shares keyCode's short code, plus those lacking that key, since a null code is not
        // removed. It then restarts at index 0 and loads the first survivor's table.
        if (isCanNext && keyCode != null) {
            Iterator<MatchRemoteControl> iterator = tempRemoteControl.iterator();
            while (iterator.hasNext()) {
                MatchRemoteControl rc = iterator.next();
                KeyCode code = rc.getRcCommand().get(key);
                if (code != null && !keyCode.getShortCode().equals(code.getShortCode())) {
                    iterator.remove();
                }
            }
            index = 0;
            if (tempRemoteControl.size() > 0) {
                rc = tempRemoteControl.get(index);
                if (rc != null) {
                    currentStep = STEP_ALL_KEY_MATCH;
                    loadKeyList();
                }
            }
        }
        return isCanNext;
    }

    void loadKeyList() {
        // Fetches rc's full key table; rc must be set first, as startAllKeyMatch and next do.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = requestUrl + "c=d2";
                List<String> params = new ArrayList<>();
                params.add("r=" + rc.getRid());
                params.add("rc_command_type=1");
                if (matchListener != null)
                    matchListener.onLoadData(STEP_ALL_KEY_MATCH);
                String result = httpUtil.postMethod(url, params, macAddress);
                // A bare JSON array is wrapped as an object with a list field so it parses as
                // RemoteControlList, e.g. [{...}] becomes {"list":[{...}]}.
                if (!TextUtils.isEmpty(result) && result.startsWith("[")) {
                    StringBuffer buffer = new StringBuffer().append("{").append('"').append("list").append('"').append(":").append(result).append("}");
                    result = buffer.toString();
                }

                YkanIRInterfaceImpl.setResult(MatchHelper.this, result, RemoteControlList.class);
            }
        }).start();
    }

    /**
     * Gate for test(), next() and startAllKeyMatch(); setMsg, setMatchMsg and reset set it, and
     * testKeyIsNull and allMatchIsNull clear it when candidates are exhausted.
     */
    boolean isCanNext = false;

    /**
     * 测试码已经匹配完毕
     */
    private void testKeyIsNull() {
        // Blocks further steps and reports completion to the listener with a null message.
        isCanNext = false;
        if (matchListener != null) {
            matchListener.updateMsg(STEP_TEST_CODE, null);
        }
    }

    private void allMatchIsNull() {
        // Same as testKeyIsNull but for the all-key step: clears the gate and sends a null
        // STEP_ALL_KEY_MATCH message.
        isCanNext = false;
        if (matchListener != null) {
            matchListener.updateMsg(STEP_ALL_KEY_MATCH, null);
        }
    }

    @Override
    public void reset() {
        // Restarts whichever step is current.
        reset(currentStep);
    }

    @Override
    public void reset(int step) {
        currentStep = step;
        // map is cleared for every step so test(String) no longer finds keys of the previous
        // remote.
        if (map != null) map.clear();
        switch (step) {
            case STEP_TEST_CODE:
                isCanNext = true;
                index = 0;
                tempRemoteControl.clear();
                // Refills candidates from controlResult, so the candidate list must have loaded
                // first; the listener also gets an emptied models list to clear any key list it
                // shows.
                tempRemoteControl.addAll(controlResult.getRs());
                if (matchListener != null) {
                    models.clear();
                    matchListener.updateMsg(STEP_ALL_KEY_MATCH, models);
                }
                setMsg();
                break;
            case STEP_ALL_KEY_MATCH:
                isCanNext = true;
                index = 0;
                // Both all-key cases rerun the filter through startAllKeyMatch, which reuses the
                // last keyCode and key.
                startAllKeyMatch();
                break;
            case STEP_ALL_KEY_MATCH_AIR:
                isCanNext = true;
                index = 0;
                startAllKeyMatch();
                break;
        }
    }

    /**
     * Reports position in the filtered list: curIndex is index + 1 and total the list size, e.g.
     * index 2 of 5 survivors shows 3 of 5; an empty list sends null.
     */
    private void setMatchMsg() {
        if (tempRemoteControl.size() > 0) {
            isCanNext = true;
            ShowMsg showMsg = new ShowMsg();
            showMsg.setName(rc.getName() + " " + rc.getRmodel());
            showMsg.setTotal(tempRemoteControl.size() + "");
            showMsg.setCurIndex(index + 1 + "");
            if (matchListener != null) {
                matchListener.updateMsg(STEP_ALL_KEY_MATCH, showMsg);
            }
        } else {
            if (matchListener != null) {
                matchListener.updateMsg(STEP_ALL_KEY_MATCH, null);
            }
        }
    }

    /**
     * Always shows the head because rejected candidates are removed, not skipped; its getTestKey
     * call also updates key for next() and startAllKeyMatch.
     */
    private void setMsg() {
        if (tempRemoteControl.size() > 0) {
            isCanNext = true;
            rc = tempRemoteControl.get(0);
            HashMap<String, KeyCode> rcCommand = rc.getRcCommand();
            keyCode = rcCommand.get(getTestKey(rc.gettId()));
            if (keyCode != null) {
                ShowMsg showMsg = new ShowMsg();
                showMsg.setName(rc.getName() + " " + rc.getRmodel());
                showMsg.setMatchKey(keyCode.getKn());
                // Total adds back the index candidates already passed, so it shrinks only as
                // matching short codes are filtered out; e.g. 6 left after 2 steps shows 3 of 8.
                showMsg.setTotal(tempRemoteControl.size() + index + "");
                showMsg.setCurIndex(index + 1 + "");
                if (matchListener != null) {
                    matchListener.updateMsg(STEP_TEST_CODE, showMsg);
                }
            } else {
                // A candidate whose category has no test key, or which lacks that key, is reported
                // as a failed STEP_TEST_CODE load.
                if (matchListener != null) {
                    matchListener.loadResult(STEP_TEST_CODE, false, new YKError("keyCode is null"));
                }
            }
        } else {
            testKeyIsNull();
        }
    }

    /**
     * Key names and display names of the loaded remote, sent to the listener as the keys to try.
     */
    List<MatchModel> models = new ArrayList<>();

    /**
     * Key table of the remote loaded during all-key matching, read by test(String).
     */
    HashMap<String, KeyCode> map;
    /**
     * Air-conditioner state built from that table when its tId is 7; the air getters below read
     * it.
     */
    AirV3Command airEvent;

    @Override
    public void onSuccess(BaseResult baseResult) {
        switch (currentStep) {
            case STEP_GET_ALL_CTRL: //拉取控制码
                controlResult = (MatchRemoteControlResult) baseResult;
                if (controlResult != null) {
                    currentStep = STEP_TEST_CODE;
                    // The candidates are appended and the first one shown through setMsg before
                    // the success report, so the listener sees the first candidate first.
                    tempRemoteControl.addAll(controlResult.getRs());
                    index = 0;
                    setMsg();
                } else {
                    if (matchListener != null) {
                        matchListener.loadResult(STEP_GET_ALL_CTRL, false, new YKError("ctrl is null"));
                    }
                    return;
                }
                if (matchListener != null)
                    matchListener.loadResult(STEP_GET_ALL_CTRL, true, null);
                break;
            case STEP_ALL_KEY_MATCH: //开始对所有代码
                if (baseResult instanceof RemoteControl) {
                    RemoteControl remoteControl = (RemoteControl) baseResult;
                    if (remoteControl != null && remoteControl.getRcCommand() instanceof HashMap) {
                        map = remoteControl.getRcCommand();
                        if (map != null && map.size() > 0) {
                            // Category 7 takes the air-conditioner path, where keys are stepped
                            // through AirV3Command; other categories become MatchModel entries of
                            // key and name.
                            if (remoteControl.gettId() != 7) {
                                Set<Map.Entry<String, KeyCode>> set = map.entrySet();
                                Iterator<Map.Entry<String, KeyCode>> iterator = set.iterator();
                                models.clear();
                                while (iterator.hasNext()) {
                                    Map.Entry<String, KeyCode> entry = iterator.next();
                                    MatchModel model = new MatchModel();
                                    model.setKey(entry.getKey());
                                    model.setName(entry.getValue().getKn());
                                    models.add(model);
                                }
                                if (matchListener != null) {
                                    matchListener.loadResult(STEP_ALL_KEY_MATCH, true, null);
                                    matchListener.updateMsg(STEP_ALL_KEY_MATCH, models);
                                    setMatchMsg();
                                }
                            } else {
                                airEvent = new AirV3Command(map);
                                if (matchListener != null) {
                                    matchListener.loadResult(STEP_ALL_KEY_MATCH_AIR, true, null);
                                    setMatchMsg();
                                }
                            }
                        } else {
                            if (matchListener != null)
                                matchListener.updateMsg(STEP_ALL_KEY_MATCH, new YKError("STEP_ALL_KEY_MATCH:map is null"));
                        }
                    }
                } else {
                    if (matchListener != null)
                        matchListener.loadResult(STEP_ALL_KEY_MATCH, false, null);
                }
                break;
            case STEP_DOWNLOAD_CTRL:
                // Download replies report success first, then pass the result itself when it is a
                // RemoteControl.
                if (matchListener != null) {
                    matchListener.loadResult(STEP_DOWNLOAD_CTRL, true, null);
                    if (baseResult instanceof RemoteControl) {
                        matchListener.updateMsg(STEP_DOWNLOAD_CTRL, baseResult);
                    }
                }
                break;
        }
    }

    /**
     * 根据分类返回key
     */
    private String getTestKey(int category) {
        // Also stores the result in key; e.g. category 1 gives "vol+", 7 gives "on", and an
        // unlisted id such as 4 gives null.
        String k = null;
        switch (category) {
            case 1:
                k = "vol+";
                break;
            case 2:
            case 3:
            case 5:
            case 6:
            case 8:
            case 10:
            case 12:
            case 13:
            case 15:
                k = "power";
                break;
            case 7:
                k = "on";
                break;
            default:
                break;
        }
        key = k;
        return k;
    }

    /**
     * 空调的开关
     */
    @Override
    public boolean isOff() {
        // The air getters all delegate to airEvent, so an air-conditioner table must have loaded;
        // before that airEvent is null and they throw NullPointerException.
        return airEvent.isOff();
    }

    /**
     * 遥控器模式
     */
    @Override
    public AirV3KeyMode getrMode() {
        return airEvent.getrMode();
    }

    /**
     * 遥控器摇头
     */
    @Override
    public AirV3KeyMode gethMode() {
        return airEvent.gethMode();
    }

    /**
     * 遥控器风量
     */
    @Override
    public AirV3KeyMode getaMode() {
        return airEvent.getaMode();
    }

    /**
     * 遥控器风向
     */
    @Override
    public AirV3KeyMode getwMode() {
        return airEvent.getwMode();
    }

    /**
     * 遥控器温度
     */
    @Override
    public AirV3KeyMode getdMode() {
        return airEvent.getdMode();
    }

    @Override
    public void onFail(YKError ykError) {
        switch (currentStep) {
            case STEP_ALL_KEY_MATCH:
            case STEP_ALL_KEY_MATCH_AIR:
                // A failed key-table load steps index back, so the next next() call, which
                // increments first, requests the same candidate again, e.g. 3 goes to 2 and back
                // to 3.
                index--;
                break;
        }
        // Failures are reported under whichever step was in progress.
        if (matchListener != null)
            matchListener.loadResult(currentStep, false, ykError);
    }

    @Override
    public void downloadCtrl() {
        // Downloads the full code of rc, the candidate currently shown.
        requestRemoteControl();
    }

    void requestRemoteControl() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = requestUrl + "c=d";
                List<String> params = new ArrayList<>();
                params.add("r=" + rc.getRid());
                // currentStep is switched before the post so onSuccess reads the reply as a
                // download, not as data of the previous step.
                currentStep = STEP_DOWNLOAD_CTRL;
                if (matchListener != null)
                    matchListener.onLoadData(STEP_DOWNLOAD_CTRL);
                String result = httpUtil.postMethod(url, params, macAddress);
                // Same list wrapping as in loadKeyList.
                if (!TextUtils.isEmpty(result) && result.startsWith("[")) {
                    StringBuffer buffer = new StringBuffer().append("{").append('"').append("list").append('"').append(":").append(result).append("}");
                    result = buffer.toString();
                }
                YkanIRInterfaceImpl.setResult(MatchHelper.this, result, RemoteControlList.class);
            }
        }).start();
    }
}
