/*
 * Lets callers receive the split fields of an air conditioner key that was found.
 */
package com.calvirio.sdk.ir;

/**
 * 空调按键查询到码值时回调，参数为按键各字段：模式、风量、温度、上下扫风、左右扫风、睡眠
 */
public interface OnAirClickListener {

    public void onAirClick(String[] keys);
}
