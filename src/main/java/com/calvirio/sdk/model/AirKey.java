package com.calvirio.sdk.model;

/**
 * Pairs an index with a short key name and converts the name to a Chinese label in getChName. The
 * mode letters a, h, r, d and w become 自动, 制热, 制冷, 抽湿 and 送风. u0 and u1, and l0 and l1, become the
 * vertical and horizontal swing off and on labels, and s0 to s3 become 自动 and gears 1 to 3, so
 * both "a" and "s0" read 自动. Any other name is returned unchanged, and a null name throws
 * NullPointerException because a switch on a String calls hashCode.
 */
public class AirKey {
    private int index;
    private String name;

    public AirKey(int index, String name) {
        super();
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {

        return name;
    }

    public String getChName() {
        String s = getName();
        switch (s) {
            case "a": {
                s = "自动";
                break;
            }
            case "h": {
                s = "制热";
                break;
            }
            case "r": {
                s = "制冷";
                break;
            }
            case "d": {
                s = "抽湿";
                break;
            }
            case "w": {
                s = "送风";
                break;
            }
            case "u0": {
                s = "上下扫风关";
                break;
            }
            case "u1": {
                s = "上下扫风开";
                break;
            }
            case "l0": {
                s = "左右扫风关";
                break;
            }
            case "l1": {
                s = "左右扫风开";
                break;
            }
            case "s0": {
                s = "自动";
                break;
            }
            case "s1": {
                s = "1档";
                break;
            }
            case "s2": {
                s = "2档";
                break;
            }
            case "s3": {
                s = "3档";
                break;
            }
            default:
                break;
        }
        return s;
    }

    public void setName(String name) {
        this.name = name;
    }

}
