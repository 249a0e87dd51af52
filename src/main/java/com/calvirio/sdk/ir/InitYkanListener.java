package com.calvirio.sdk.ir;

/**
 * 初始化时的回调
 * 
 */
public interface InitYkanListener {
    /**
     * Interface fields are implicitly public static final, so these values cannot be reassigned.
     */
    public static int INIT_SUCCESS = 1;
    public static int INIT_FAIL = 0;
    public static String E_NOT_NETWORK = "没有连接网络";
    public static String E_OTHER_ERROR_MSG = "其他错误信息：";

    /**
     * 初始化开始，请等待<br>
     * <br>
     */
    public void onInitStart();

    /**
     * 初始化结束<br>
     * <br>
     * 
     * @param code INIT_SUCCESS:初始化成功，INIT_FAIL:初始化失败
     * @param msg 成功时为from，失败则返回错误原因
     */
    public void onInitFinish(int code, String msg);
}
