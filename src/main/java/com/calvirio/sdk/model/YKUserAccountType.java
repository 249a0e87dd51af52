/*
 * Names three account kinds: normal, email and phone.
 */
package com.calvirio.sdk.model;

/**
 * 用户账号类型：普通、邮箱、手机
 */
public enum YKUserAccountType {
    YKUserNormal, YKUserEmail, YKUserPhone
}
