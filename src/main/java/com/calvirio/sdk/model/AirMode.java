package com.calvirio.sdk.model;

/**
 * 空调预设模式中的一种模式
 */
public class AirMode {
}
