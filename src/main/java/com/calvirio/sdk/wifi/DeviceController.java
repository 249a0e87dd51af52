/*
 * Drives one Gizwits Wi-Fi device that sends infrared and radio codes. Public methods build byte
 * frames that start with 0x59, 0x4b and mostly end with 0x4E, then pass them through sendCMD and
 * sendJson to GizWifiDevice.write. Device replies come back through gizWifiDeviceListener to
 * WifiHandler.didReceiveData, which parses learned codes, trunk payloads and save acknowledgements
 * and reports them to the listeners. Learning runs as a 10 ms polling loop on WifiHandler that
 * ends on a reply or after ten seconds. Network status events update connStatus and are forwarded
 * to IDeviceControllerListener.
 */
package com.calvirio.sdk.wifi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;
import com.calvirio.sdk.ir.OnTrunkReceiveListener;
import com.calvirio.sdk.model.DeviceDataStatus;
import com.calvirio.sdk.model.SendType;
import com.calvirio.sdk.utils.Logger;
import com.calvirio.sdk.utils.Utility;
import com.calvirio.sdk.wifi.listener.IDeviceControllerListener;
import com.calvirio.sdk.wifi.listener.LearnCodeListener;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

public class DeviceController {
    
    private static String TAG = DeviceController.class.getSimpleName();

    /**
     * 1 means online and 0 means offline or unknown; written by setDevice, the net status callback
     * and the LISNTER_TIMER message.
     */
    public int connStatus = 0;

    /**
     * With no device bound this resets the stored status to 0, so a cleared controller always
     * reads as offline.
     */
    public int getConnStatus() {
        if (mDevice == null){
            connStatus = 0;
        }
        return connStatus;
    }

    private NativeCrypt crypt;
    private WifiHandler mHandler;
    /**
     * Set to true when a reply containing "YK" arrives; LISNTER_TIMER reports the device offline
     * only while it is false.
     */
    private boolean ASK_SUCCESSED = true;
    public IDeviceControllerListener getiDeviceControllerListener() {
        return iDeviceControllerListener;
    }

    public void setiDeviceControllerListener(IDeviceControllerListener iDeviceControllerListener) {
        this.iDeviceControllerListener = iDeviceControllerListener;
    }

    public GizWifiDevice getDevice() {
        return mDevice;
    }

    /**
     * A null device returns early and leaves connStatus as it was, though getConnStatus then
     * reports 0.
     */
    public void setDevice(GizWifiDevice device) {

        mDevice = device;
        if (mDevice == null) {
            return;
        }

        // The listener has to be attached before subscribing so that the subscription result and
        // data replies reach this controller.
        mDevice.setListener(gizWifiDeviceListener);
        if (!mDevice.isSubscribed()) {
            mDevice.setSubscribe(true);
        }

        if (mDevice != null) {
            GizWifiDeviceNetStatus currentStatus = mDevice.getNetStatus();

            // GizDeviceUnavailable and GizDeviceOffline map to 0, GizDeviceControlled and
            // GizDeviceOnline map to 1; any other status leaves connStatus unchanged.
            switch (currentStatus) {
                case GizDeviceUnavailable:
                case GizDeviceOffline:
                    setConnStatus(0);
                    break;
                case GizDeviceControlled:
                case GizDeviceOnline:
                    setConnStatus(1);
                    break;
            }
        }
    }

    private IDeviceControllerListener iDeviceControllerListener;
    private GizWifiDevice mDevice;
    private Context ctx;


    /**
     * setDevice runs before the listener is stored, which is harmless because setDevice itself
     * never calls the listener.
     */
    public DeviceController(Context ctx, GizWifiDevice device, IDeviceControllerListener iDeviceControllerListener) {
        this(ctx);
        this.setDevice(device);
        this.iDeviceControllerListener = iDeviceControllerListener;
    }

    public DeviceController(Context ctx) {
        this();
        this.ctx = ctx;
    }

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so a controller must
     * be built on a thread that has one, such as the main thread.
     */
    private DeviceController() {
        super();
        crypt = new NativeCrypt();
        mHandler = new WifiHandler();
    }

    /**
     * Sends the fixed four-byte frame straight to sendJson, skipping the bCanUse check and the
     * SEND_CMD log used by sendCMD(byte[]).
     */
    public void sendNightLight() {
        byte[] lightControl = new byte[]{0x59,0x4b,0x17,0x4e};
        try {
            sendJson(lightControl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Test path for string codes: the timing list is compressed, AES-encrypted and given the "02"
     * prefix, then handed to sendCMD(String), which turns it into frame bytes.
     */
    public void lightTest(){
        String light = "1,38000,340,170,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,400,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,400,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,400,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,21,400";
        OrdyCompressCrypt ordy = new OrdyCompressCrypt();
        String ordyString = ordy.encode(light);
        ordyString = "02" +crypt.aesEncrypt(ordyString);
        sendCMD(ordyString);
    }

    /**
     * Routes a stored code by its transport; Trunk sends the raw string bytes, and the other three
     * cases expect code strings in the formats their send methods parse.
     */
    public void sendCMD(String code, SendType sendType) {
        switch (sendType){
            case Infrared:
                sendCMD(code);
                break;
            case RadioFrequency:
                send433(code);
                break;
            case RadioFrequencySP:
                sendHW(code);
                break;
            case Trunk:
                // String.getBytes uses the platform default charset, so non-ASCII text becomes
                // several bytes per character.
                sendTrunk(code.getBytes());
                break;
        }
    }


    /**
     * Wraps an arbitrary payload in a five-byte header whose last two bytes hold the payload
     * length big-endian, with no trailing 0x4E; a 300-byte payload gives cmd[3] = 1 and cmd[4] =
     * 44.
     */
    public void sendTrunk(byte[] valuse){
        Logger.e(TAG,"透传长度为："+valuse.length);

        // Payloads over 6752 bytes are dropped with only a log entry.
        if (valuse.length > 6752){
            Logger.e(TAG,"数组长度不能大于844");
            return;
        }
        byte[] cmd = new byte[valuse.length + 5];

        System.arraycopy(valuse, 0, cmd, 5, valuse.length);

        cmd[0] = 0x59;
        cmd[1] = 0x4b;
        cmd[2] = 0x1f;
        cmd[3] = (byte) (valuse.length / 256);
        cmd[4] = (byte) (valuse.length % 256);
        sendCMD(cmd);

    }

    /**
     * Joins bytes as signed decimals separated by commas, so {89, 75, -1} becomes "89,75,-1" and
     * an empty array becomes "".
     */
    public static String byte2Str(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length; i++) {
            if (result.equals(""))
                result = bytes[i] + "";
            else
                result = result + "," + bytes[i];
        }
        return result;
    }

    /**
     * 数据交互函数
     *
     * @param aCMD
     * @return 总是返回true
     */
    private boolean sendCMD(byte[] aCMD) {
        // Every frame built in this class goes through here; the result is true whether or not the
        // write happened.
        Log.d("SEND_CMD", byte2Str(aCMD));
        // bCanUse currently always returns true, so the frame is always passed on; sendJson still
        // silently drops it when no device is bound.
        if (this.bCanUse()) {
            try {
                sendJson(aCMD);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    private LearnCodeListener learnCodeListener;
    private static byte initCode = 0x16;

    /**
     * The listener stored here gets learning results and save acknowledgements; startLearn and
     * startLearn433or315 refuse to run without it.
     */
    public void initLearn(LearnCodeListener learnCodeListener) {

        this.learnCodeListener = learnCodeListener;
    }

    /**
     * Sends the four-byte frame built by sendCode with the class constant initCode as its command
     * byte.
     */
    public void appleInit() {
        sendCode(initCode);
    }

    /**
     * Builds the generic four-byte frame 0x59, 0x4b, code, 0x4E and writes it directly through
     * sendJson.
     */
    public void sendCode(byte code) {
        byte[] lightControl = new byte[]{0x59,0x4b,code,0x4e};
        try {
            sendJson(lightControl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Infrared learning: sends the start frame, then starts the ten-second polling timeout in
     * WifiHandler.
     */
    public void startLearn() {
        if (learnCodeListener != null) {
            byte[] startLearning = new byte[]{89, 75, 16, 78};
            sendCMD(startLearning);

            // LEARN_START is ignored while a session is running, so calling this twice does not
            // restart the timeout.
            mHandler.sendEmptyMessage(Status.LEARN_START);
        } else {
            Logger.d(TAG, "LearnCodeListener is null1 ,请设置学习监听");
        }
    }
	
	/**
	 * Same flow as startLearn but with the radio start command; replies are parsed by the
	 * 0x18/0x19 branch of WifiHandler.didReceiveData.
	 */
	public void startLearn433or315() {
        if (learnCodeListener != null) {
            byte[] startLearning = new byte[]{89, 75, 26, 78};
            sendCMD(startLearning);

            mHandler.sendEmptyMessage(Status.LEARN_START);
        } else {
            Logger.d(TAG, "LearnCodeListener is null1 ,请设置学习监听");
        }
    }


    /**
     * Only sends the stop frame; the timeout loop keeps running until a reply or the ten-second
     * limit ends it.
     */
    public void learnStop() {
        byte[] startStop = new byte[]{89, 75, 19, 78};
        sendCMD(startStop);
    }

    public void learnStop433or315() {
        byte[] startStop = new byte[]{89, 75, 29, 78};
        sendCMD(startStop);
    }

    /**
     * Unlike send433, a code that cannot be parsed is logged and ignored instead of throwing.
     */
    public void sendHW(String code) {
        if(TextUtils.isEmpty(code)){
            return;
        }
        byte[] result = null;
        try {
            result = CryptUtils.string2Byte(code);
        }catch (Exception e){
            Logger.e(TAG, "sendHW: " + e);
            return;
        }
        // For a parsed length n the frame is n + 6 bytes: bytes 2 to n-1 of the parsed code go to
        // positions 7 to n+4, and position n+5 holds 0x4E.
        byte[] cmd = new byte[result.length + 6];
        System.arraycopy(result, 2, cmd, 7, result.length - 2);
        cmd[0] = 0x59;
        cmd[1] = 0x4B;
        // The string prefix "18" selects the 315 command byte; every other code gets the 433 byte.
        if (code.startsWith("18")) {//315
            cmd[2] = 0x34;
        } else {//433
            cmd[2] = 0x35;
        }
        cmd[3] = 0x08;
        cmd[4] = 0x00;
        cmd[5] = 0x26;
        cmd[6] = 0x02;
        cmd[cmd.length - 1] = 0x4E;
        sendCMD(cmd);
    }

    /**
     * 发送433或315码值
     *
     * @param code 码值
     */
    public void send433(String code) {
        // Empty codes and codes of eight characters or fewer are dropped before parsing.
        if (TextUtils.isEmpty(code)){
            Logger.e(TAG,"码值为空！");
            return;
        }
        if (code.length() <= 8) {
            return;
        }
        // Unlike sendHW, a parse exception here propagates to the caller.
        byte[] result = CryptUtils.string2Byte(code);
        byte[] cmd = new byte[result.length + 6];
        System.arraycopy(result, 2, cmd, 7, result.length - 2);
        cmd[0] = 0x59;
        cmd[1] = 0x4B;
        // The first parsed byte becomes the command byte, and cmd[3] and cmd[4] stay 0 while the
        // same n + 6 layout as sendHW is used.
        cmd[2] = result[0];
        cmd[5] = 0x26;
        cmd[6] = 0x02;
        cmd[cmd.length - 1] = 0x4E;
        sendCMD(cmd);
    }

    /**
     * Message codes for WifiHandler; LEARNNING is the self-rescheduling poll of the learning
     * timeout.
     */
    class Status {
        static final int LEARN_START = 1000;
        static final int LEARN_STOP = 1001;
        static final int LEARN_SUCCESS = 1002;
        static final int LEARN_FAIL = 1003;
        static final int LEARNNING = 1004;
        static final int LISNTER_TIMER = 1005;
    }


    /**
     * @param size
     * @param room
     * @param position
     * @param code
     */
    public void saveCodeInDevice(int size, int room, int position, String code) {
        // Codes starting "18", "19" or "22" get that value as format byte and are encrypted with
        // aesEncrypt2 under an "02" prefix; "01" and "02" codes are decrypted and re-encrypted
        // with aesEncrypt2, keeping their prefix; all others keep format 0x11 and are sent as they
        // are.
        byte codeFormat = 0x11;
        if (code.startsWith("18") || code.startsWith("19") || code.startsWith("22")) {
            if (code.startsWith("18")) {
                codeFormat = 0x18;
            } else if (code.startsWith("19")) {
                codeFormat = 0x19;
            }else if (code.startsWith("22")) {
                codeFormat = 0x22;
            }
            code = "02" + crypt.aesEncrypt2(code);
        } else if (code.startsWith("01") || code.startsWith("02")) {
            String prefix = code.startsWith("01") ? "01" : "02";
            // Everything after the two-character prefix is read as Base64, so a malformed string
            // makes Base64.decode throw.
            String origin = crypt.aesDecrypt(Base64.decode(code.substring(2), Base64.DEFAULT));
            code = prefix + crypt.aesEncrypt2(origin);
        }

        byte[] codeByte = code.getBytes();
        // Layout is eight header bytes, the code bytes from index 8, then 0x4E, hence 9 extra
        // bytes.
        byte[] cmd = new byte[9 + codeByte.length];
        cmd[0] = 0x59;
        cmd[1] = 0x4b;
        cmd[2] = 0x27;
        cmd[3] = getNum(size);
        cmd[4] = getNum(room);
        // This header byte is always 0 here.
        cmd[5] = getNum(0);
        cmd[6] = getNum(position);
        cmd[7] = codeFormat;
        System.arraycopy(codeByte, 0, cmd, 8, codeByte.length);
        cmd[cmd.length - 1] = 0x4E;

        sendCMD(cmd);


    }

    /**
     * @param scene scene
     */
    public void deleteScene(int scene) {
        // Five-byte frame whose fourth byte is the scene number from getNum, so scenes outside 0
        // to 10 are sent as 0.
        byte[] cmd = new byte[5];
        cmd[0] = 0x59;
        cmd[1] = 0x4b;
        cmd[2] = 0x28;
        cmd[3] = getNum(scene);
        cmd[4] = 0x4E;
        sendCMD(cmd);
    }

    /**
     * @param scene 场景
     */
    public void sendScene(int scene) {
        // Same frame as deleteScene with a different command byte.
        byte[] cmd = new byte[5];
        cmd[0] = 0x59;
        cmd[1] = 0x4b;
        cmd[2] = 0x29;
        cmd[3] = getNum(scene);
        cmd[4] = 0x4E;
        sendCMD(cmd);
    }

    /**
     * Returns 0 to 10 as the same byte value and any other number, such as 11 or -1, as 0.
     */
    public static byte getNum(int i) {
        switch (i) {
            case 0:
                return 0x00;
            case 1:
                return 0x01;
            case 2:
                return 0x02;
            case 3:
                return 0x03;
            case 4:
                return 0x04;
            case 5:
                return 0x05;
            case 6:
                return 0x06;
            case 7:
                return 0x07;
            case 8:
                return 0x08;
            case 9:
                return 0x09;
            case 10:
                return 0x0a;

            default:
                return 0x00;
        }
    }

    /**
     * Checked by sendCMD(byte[]); it has no conditions, so that path always writes when a device
     * is bound.
     */
    public boolean bCanUse() {
        return true;
    }

    public void setConnStatus(int connStatus) {
        this.connStatus = connStatus;
    }

    /**
     * Counters that keep a run of offline events from resetting connStatus more than once;
     * GizDeviceOnline and GizDeviceControlled events clear them.
     */
    private int toastOffline;
    private int toastOnline;

    /**
     * Runs on the Looper of the constructing thread; it owns the learning session state and also
     * parses every binary reply handed over by the device listener.
     */
    class WifiHandler extends Handler {
        private boolean isStarted = false;
        /**
         * Learning timeout in milliseconds, checked on each 10 ms poll.
         */
        private int learningTime = 10 * 1000;
        private long startLearningTime = 0;

        /**
         * Learning starts with LEARN_START, continues through LEARNNING messages posted every 10
         * ms, and ends on a parsed reply, a timeout or LEARN_STOP.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Status.LEARN_START: {
                    Logger.e(TAG, "正在发送设备的红外数据");
                    if (!isStarted) {
                        startLearningTime = System.currentTimeMillis();
                        isStarted = true;
                        this.sendEmptyMessageDelayed(Status.LEARNNING, 10);
                    }
                }
                break;
                // Removes pending polls so no timeout failure is reported later.
                case Status.LEARN_STOP: {
                    Logger.e(TAG, "停止学习");
                    this.removeMessages(Status.LEARNNING);
                }
                break;
                case Status.LEARNNING:
                    // With no device bound the poll is not rescheduled, so the loop ends without
                    // reporting failure.
                    if (!Utility.isEmpty(mDevice)) {
                        long endTime = System.currentTimeMillis();
                        // After ten seconds the listener gets DATA_LEARNING_FAILED with the fixed
                        // four-byte failure frame as its data.
                        if ((endTime - startLearningTime) > learningTime) {
                            isStarted = false;
                            if (learnCodeListener != null) {
                                byte[] learingFailed = new byte[]{89, 75, 20, 78};
                                learnCodeListener.didReceiveData(DeviceDataStatus.DATA_LEARNING_FAILED, new String(learingFailed));
                            } else {
                                Logger.d(TAG, "LearnCodeListener is null2 ,请设置设备监听");
                            }
                            this.removeMessages(Status.LEARNNING);
                        } else {
                            if (isStarted) {
                                // Rescheduling only while isStarted holds lets didReceiveData end
                                // the loop by clearing the flag.
                                this.sendEmptyMessageDelayed(Status.LEARNNING, 10);
                            }
                        }

                    }

                    break;
                // Reports the device offline only when no "YK" reply has set ASK_SUCCESSED; this
                // dereferences iDeviceControllerListener without a null check.
                case Status.LISNTER_TIMER:
                    if (!ASK_SUCCESSED) {
                        setConnStatus(0);
                        iDeviceControllerListener.didUpdateNetStatus(mDevice, GizWifiDeviceNetStatus.GizDeviceOffline);
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }

        /**
         * Reply frames are only classified while a learning session is active; trunk frames and
         * save acknowledgements are checked afterwards whether learning is active or not.
         */
        public void didReceiveData(byte[] dataMap) {
            String callDataStr = "";
            DeviceDataStatus status = DeviceDataStatus.DATA_SEND_OK;

            if (isStarted) {
                // Infrared result: for a 12-byte reply, callData has 8 bytes: 0x01, dataMap[3],
                // then the six bytes dataMap[5..10], dropping dataMap[4] and the last byte.
                if (dataMap.length > 10 && dataMap[0] == 0x59 && dataMap[1] == 0x4b && dataMap[2] == 0x14) {
                    byte[] callData = new byte[dataMap.length - 4];
                    System.arraycopy(dataMap, 5, callData, 2, dataMap.length - 6);
                    callData[0] = 0x01;
                    callData[1] = dataMap[3];
                    callDataStr = Utility.bytesToHexString(callData);
                    Logger.q(TAG, "origin: " + callDataStr);
                    // The learned code is hex-encoded and then AES-encrypted under the "02"
                    // prefix, the same form saveCodeInDevice and sendCMD(String) accept.
                    callDataStr = "02" + crypt.aesEncrypt(callDataStr);
                    Logger.q(TAG, "aes: " + callDataStr);
                    status = DeviceDataStatus.DATA_LEARNING_SUCCESS;
                    this.removeMessages(Status.LEARNNING);
                    isStarted = false;

                }else if(dataMap.length > 3 && dataMap[0] == 0x59 && dataMap[1] == 0x4b && (dataMap[2] == 0x18||dataMap[2] == 0x19)){
                    // Radio results need bytes 0x26, 0x02 at positions 3 and 4; the code keeps the
                    // command byte and 0x26 up front and is returned as plain hex, not encrypted.
                    if (dataMap.length > 10 && dataMap[3]==0x26&&dataMap[4]==0x02){
                        byte[] callData = new byte[dataMap.length - 4];
                        System.arraycopy(dataMap, 5, callData, 2, dataMap.length - 6);
                        callData[0] = dataMap[2];
                        callData[1] = 0x26;
                        if (dataMap[2]==0x18){
                            status = DeviceDataStatus.DATA_LEARNING_SUCCESS_315;
                        }else {
                            status = DeviceDataStatus.DATA_LEARNING_SUCCESS_433;
                        }
                        callDataStr =CryptUtils.bytesToHexString(callData);
                        Logger.d(TAG, "dataStr:" + callDataStr);
                        isStarted = false;
                        this.removeMessages(Status.LEARNNING);
                    }else {
                        status = DeviceDataStatus.DATA_LEARNING_FAILED;
                        this.removeMessages(Status.LEARNNING);
                        isStarted = false;
                    }


                }else if (dataMap.length > 3 && dataMap[0] == 0x59 && dataMap[1] == 0x4b && dataMap[2] == 0x15) {
                    status = DeviceDataStatus.DATA_SEND_OK;
                } else {
                    status = DeviceDataStatus.DATA_LEARNING_FAILED;
                    this.removeMessages(Status.LEARNNING);
                    isStarted = false;
                }
                // When no code was extracted, the raw reply bytes are passed on as a string.
                if (Utility.isEmpty(callDataStr)) {
                    callDataStr = new String(dataMap);
                }
                if (callDataStr != null && callDataStr.contains("YK")) {
                    ASK_SUCCESSED = true;
                }
                Logger.q(TAG, "didReceiveData callDataStr:" + callDataStr);
                if (learnCodeListener != null) {
                    learnCodeListener.didReceiveData(status, callDataStr);
                } else {
                    Logger.d(TAG, "LearnCodeListener is null3 ,请设置设备监听");
                }
            }

			Logger.q("DDDDDD", "origin: " + Utility.bytesToHexString(dataMap));
				
            // Trunk replies: everything after the first three bytes goes to the trunk listener.
            if(dataMap.length >= 3 && dataMap[0] == 0x59 && dataMap[1] == 0x4b && dataMap[2] == 0x1F){
                byte[] trunk = new byte[dataMap.length - 3];
                System.arraycopy(dataMap, 3, trunk, 0, dataMap.length - 3);

                if (onTrunkReceiveListener!=null){
                    onTrunkReceiveListener.onTrunkReceive(trunk);
                }
            }
			
            // A four-byte reply with command byte 0x27 is treated as the acknowledgement of
            // saveCodeInDevice.
            if (dataMap.length == 4 && dataMap[2] == 0x27 && learnCodeListener != null){
                learnCodeListener.didReceiveData(DeviceDataStatus.DATA_SAVE_SUCCESS,"");
            }

        }


    }

    private OnTrunkReceiveListener onTrunkReceiveListener;

    public void setOnTrunkReceiveListener(OnTrunkReceiveListener onTrunkReceiveListener) {
        this.onTrunkReceiveListener = onTrunkReceiveListener;
    }

    /**
     * Bridges Gizwits SDK callbacks into this controller: data replies go to WifiHandler, and
     * hardware info, custom info and net status are forwarded to IDeviceControllerListener.
     */
    private GizWifiDeviceListener gizWifiDeviceListener = new GizWifiDeviceListener() {

        public void didSetSubscribe(GizWifiErrorCode result, GizWifiDevice device,
                                    boolean isSubscribed) {
            Logger.d(TAG, "didSetSubscribe result:" + result.getResult());
            // A successful subscription replaces the bound device with the instance the SDK
            // returns.
            if (GizWifiErrorCode.GIZ_SDK_SUCCESS == result) {
                mDevice = device;
            }
        }

        // Failed results and empty maps are dropped; only the "binary" entry is used.
        public void didReceiveData(GizWifiErrorCode result, GizWifiDevice device,
                                   ConcurrentHashMap<String, Object> dataMap, int sn) {
        	Logger.d(TAG, "didReceiveData  didReceiveData " + mHandler.isStarted);
            if (result != GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                return;
            }
            if (dataMap.isEmpty()) {
                return;
            }
            /**
             设备回复的数据
             */
            if (dataMap.get("binary")!=null){
                Logger.i(TAG,"binary:" +dataMap.get("binary").toString());
                // The binary entry is cast straight to byte[], so a value of any other type throws
                // here.
                byte[] datas = (byte[]) dataMap.get("binary");
                if (mHandler!=null){
                    mHandler.didReceiveData(datas);
                }
            }
        }

        public void didGetHardwareInfo(GizWifiErrorCode result, GizWifiDevice device,
                                       ConcurrentHashMap<String, String> hardwareInfo) {
            Logger.d(TAG, "didGetHardwareInfo");
            if (iDeviceControllerListener != null) {
                iDeviceControllerListener.didGetHardwareInfo(result, device, hardwareInfo);
            } else {
                Logger.d(TAG, "iDeviceControllerListener is null ,请设置设备监听");
            }
        }

        public void didSetCustomInfo(GizWifiErrorCode result, GizWifiDevice device) {
            Logger.d(TAG, "didSetCustomInfo");
            if (iDeviceControllerListener != null) {
                iDeviceControllerListener.didSetCustomInfo(result, device);

            } else {
                Logger.d(TAG, "iDeviceControllerListener is null ,请设置设备监听");
            }
        }

        public void didUpdateNetStatus(GizWifiDevice device,
                                       GizWifiDeviceNetStatus netStatus) {
            Logger.d(TAG, "didUpdateNetStatus :" + device.getMacAddress() + " status:"
                    + netStatus);
            // Events for other devices, compared by MAC address, or after the device is cleared
            // are ignored.
            if (mDevice != null && device.getMacAddress().equals(mDevice.getMacAddress())) {
                GizWifiDeviceNetStatus currentStatus = device.getNetStatus();


                // The switch uses the device's current status, while the listener below receives
                // the netStatus argument.
                switch (currentStatus) {
                    case GizDeviceUnavailable:
                    case GizDeviceOffline:

                        // Offline is applied only once until an online or GizDeviceControlled
                        // event resets the counters.
                        if (toastOffline < 1) {
                            setConnStatus(0);
                            toastOffline++;
                        }

                        break;
                    // Controlled resets both counters without changing connStatus.
                    case GizDeviceControlled:
                        toastOffline = 0;
                        toastOnline = 0;
                        break;
                    // toastOnline is not incremented anywhere here, so every online event sets
                    // status 1.
                    case GizDeviceOnline:
                        toastOffline = 0;
                        if (toastOnline < 1) {
                            setConnStatus(1);
                        }

                        break;
                }

                if (iDeviceControllerListener != null) {
                    iDeviceControllerListener.didUpdateNetStatus(device, netStatus);
                }
            }
        }
    };


    /**
     * Each write wraps the frame in a fresh map under "cmd_key" and uses serial number 0; without
     * a bound device the frame is only logged.
     */
    private void sendJson(Object value) throws JSONException {

        if (mDevice == null) {
            Logger.e(TAG, "GizWifiDevice is null");
            return;
        }
        // Locking on the device object keeps the subscription check and write of concurrent
        // senders from interleaving.
        synchronized (mDevice) {
            ConcurrentHashMap<String, Object> hashMap = new ConcurrentHashMap<String, Object>();
            hashMap.put("cmd_key", value);

            // Subscribing again before each write keeps replies flowing if the subscription was
            // dropped.
            if (!mDevice.isSubscribed()) {
                mDevice.setSubscribe(true);
            }
            mDevice.write(hashMap, 0);
        }

    }

    /**
     * String codes are turned into frame bytes by NativeCrypt.getCmdBytes; send errors are only
     * logged and the result is always true.
     */
    public boolean sendCMD(String value) {
        Logger.q(TAG, " sendValue1" + value);
        byte[] sendValue = crypt.getCmdBytes(value);
        Logger.q(TAG, " sendValue2" + Utility.bytesToHexString(sendValue));
        Logger.q(TAG, " sendValue3" + new String(sendValue));

        try {
            sendJson(sendValue);
        } catch (JSONException e) {
            Logger.d(TAG,"error"+e.getMessage());
        }
        return true;

    }
}
