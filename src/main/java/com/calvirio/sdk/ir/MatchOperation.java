package com.calvirio.sdk.ir;

import com.calvirio.sdk.model.AirConCatogery;
import com.calvirio.sdk.model.kyenum.AirV3KeyMode;

/**
 * 通过不停调用此接口进行匹配操作<br>
 * 需在{@link AllKeyMatchListener}接口中获得中间结果<br>
 * 1.{@link #start()}或者{@link #reset(int)}开始发送第一个按键<br>
 * 2.不停的调用{@link #next()}发送下一个检测按键<br>
 * 3. 匹配成功可提前使用{@link #isOff()} 判断是否关机按键，直接结束调用{@link #reset()}清理缓存<br>
 * 或者调用{@link #next()}返回false判断匹配无满足条件，{@link #reset()}清理缓存<br>
 * 4.运行中间调用{@link #reset()}结束本次匹配操作并清除所有缓存<br>
 * <br>
 */
public interface MatchOperation {

    /**
     * Sends the first key. Intermediate results come back through AllKeyMatchListener.
     */
    public void start();

    public void test();

    public void test(String code);

    public void test(AirConCatogery cat, boolean isAdd);

    /**
     * Sends the next key to test. False means no candidate meets the condition, and reset() should
     * then clear the cache.
     */
    public boolean next();

    public boolean startAllKeyMatch();

    /**
     * 清空所有缓存，用于重新匹配或返回
     */
    public void reset();

    /**
     * 指定跳回模板号
     * 
     * @param currTemplate
     */
    public void reset(int currTemplate);

    /**
     * 是否为 普通 关闭按键
     * 
     * @return true 是否为 普通 关闭按键
     */
    public boolean isOff();

    /**
     * @return 空调制冷下运行模式
     */
    public AirV3KeyMode getrMode();

    /**
     * @return 空调制热下运行模式
     */
    public AirV3KeyMode gethMode();

    /**
     * @return 空调自动下运行模式
     */
    public AirV3KeyMode getaMode();

    /**
     * @return 空调送风下运行模式
     */
    public AirV3KeyMode getwMode();

    /**
     * @return 空调抽湿下运行模式
     */
    public AirV3KeyMode getdMode();

    /**
     * 根据地址下载电视控制等
     */
    public void downloadCtrl();

}
