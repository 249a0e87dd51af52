package com.calvirio.sdk.ir;

/**
 * 遥看云SDK所有方法申明<br>
 * 调用这些方法均需实现<code>YKanHttpListener</code>接口
 * 
 */
public interface YkanIRInterface {

    /**
     * 获取初始化信息<br>
     * <br>
     * 此方法需要独立一个线程调用<br>
     * 
     * @return 服务器返回的初始化信息
     */
    public String init(); 	

    /**
     * 获取一共多少遥控器类型
     * 
     * @param mac
     * @param httpListener {@link YKanHttpListener},当接收接收完成或失败的结果时，会回调此接口方法<br>
     *            结果为{@link DeviceTypeResult}
     */
    public void getDeviceType(String mac,YKanHttpListener httpListener);

    /**
     * 根据遥控器类型,获取遥控器的品牌列表
     * 
     * @param mac
     * @param deviceType  遥控器类型
     * @param httpListener {@link YKanHttpListener},当接收接收完成或失败的结果时，会回调此接口方法<br>
     *            结果为{@link BrandResult}
     */
    public void getBrandsByType(String mac,int deviceType, YKanHttpListener httpListener);


    /**
     * 根据品牌、遥控器类型获取匹配的遥控器
     * 
     * @param mac
     * @param brandID 品牌ID
     * @param deviceType 遥控器类型
     * @param httpListener {@link YKanHttpListener},当接收接收完成或失败的结果时，会回调此接口方法<br>
     *            结果为{@link MatchRemoteControlResult}
     */
    public void getRemoteMatched(String mac,int brandID, int deviceType,YKanHttpListener httpListener);

    /**
     * 获取指定遥控器的码组
     * 
     * @param mac
     * @param remoteID 遥控器ID
     * @param httpListener {@link YKanHttpListener},当接收接收完成或失败的结果时，会回调此接口方法<br>
     *            结果为{@link RemoteControl}
     */
    public void getRemoteDetails(String mac,String remoteID,YKanHttpListener httpListener);

    /**
     * 品牌下寻找遥控器并一键匹配
     * 
     * @param mac
     * @param zip 加密的遥控器码，请求前解密
     * @param deviceType 遥控器类型
     * @param brandType 品牌ID
     * @param cmp_key 一键匹配顺序码
     * @param httpListener {@link YKanHttpListener},当接收接收完成或失败的结果时，会回调此接口方法<br>
     *            {@link OneKeyMatchKey}, {@link RemoteControl} or
     *            {@link MatchRemoteControlResult}
     */
    public void oneKeyMatched(String mac,String zip,String deviceType, String brandType,
                              String cmp_key, YKanHttpListener httpListener);

}
