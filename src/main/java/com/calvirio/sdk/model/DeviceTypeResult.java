/*
 * Models a device type list answer. rs holds each type's numeric id (tid) and name, and getRs
 * returns null when the answer has no rs.
 */
package com.calvirio.sdk.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 遥控器类型列表
 */
public class DeviceTypeResult extends BaseResult {

    @Expose
    private List<DeviceType> rs;

    public List<DeviceType> getRs() {
        return rs;
    }

    public static class DeviceType {
        @Expose
        private int tid;
        @Expose
        private String name;

        public int getTid() {
            return tid;
        }

        public String getName() {
            return name;
        }
    }
}
