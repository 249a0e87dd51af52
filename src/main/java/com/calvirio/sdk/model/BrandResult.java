/*
 * Models a brand list answer. rs holds each brand's numeric id (bid) and name, and getRs returns
 * null when the answer has no rs.
 */
package com.calvirio.sdk.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 某一遥控器类型下的品牌列表
 */
public class BrandResult extends BaseResult {

    @Expose
    private List<Brand> rs;

    public List<Brand> getRs() {
        return rs;
    }

    public static class Brand {
        @Expose
        private int bid;
        @Expose
        private String name;

        public int getBid() {
            return bid;
        }

        public String getName() {
            return name;
        }
    }
}
