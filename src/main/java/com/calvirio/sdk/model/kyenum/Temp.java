/*
 * Lists temperature values from 16 to 30, each constant paired with a string key equal to its
 * number. getData maps a key string back to its constant by linear search over values().
 */
package com.calvirio.sdk.model.kyenum;

public enum Temp {
    T16("16"),
    T17("17"),
    T18("18"),
    T19("19"),
    T20("20"),
    T21("21"),
    T22("22"),
    T23("23"),
    T24("24"),
    T25("25"),
    T26("26"),
    T27("27"),
    T28("28"),
    T29("29"),
    T30("30");


    private String key;

    private Temp(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * Enum constants are shared single instances, so this changes the key for every user, and
     * getData then matches only the new key.
     */
    public void setKey(String key) {
        this.key = key;
    }



    /**
     * Returns the constant whose key equals the given one, e.g. "22" gives T22. null, "15" or
     * "22.5" give null.
     */
    public static Temp getData(String key) {
        Temp temp = null;
        for (Temp k : Temp.values()) {
            // getKey is called on the constant, not on the argument, so a null key just fails to
            // match instead of throwing.
            if (k.getKey().equals(key)) {
                temp = k;
                break;
            }
        }
        return temp;
    }
}
