package com.calvirio.sdk.ir;

import com.calvirio.sdk.model.YKError;

/**
 * 匹配结果返回接口，在SDK调用过程中，将匹配好的控制通过此接口返回。
 * 
 */
public interface AllKeyMatchListener {
    /**
     * 第一次发送匹配的红外命令或下一个红外命令时，回调下载操作；开始运行控制后会回调接口<br>
     * <br>
     * 
     * @param key 对应按键
     */
    public void onLoadData(int key);
    /**
     * 下载红外结果<br>
     * <br>
     * @param key 对应的按键
     * @param succ true:成功，false:失败
     * @param e
     */
    public void loadResult(int key, boolean succ, YKError e);
    /**
     * 接口返回，返回单个匹配结果。<br>
     * 
     * @param key 对应的按键机操作模式
     * @param msg {@link RemoteControl}
     */
    public void updateMsg(int key, Object msg);
}
