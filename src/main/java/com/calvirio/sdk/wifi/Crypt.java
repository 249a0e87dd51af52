/*
 * Defines a pluggable string encoder and decoder with initialisation and flag setting.
 */
package com.calvirio.sdk.wifi;

public interface Crypt {
    public void init(Object obj);

    public String encode(String encString);

    public void setFlag(String flag);

    public String decode(String encbuf);
}
