/*
 * Mutable holder for an operator's mcc, mnc and name, whose copy constructor duplicates all three
 * fields.
 */
package com.evvavo.sdk.android.utils;

public class MobileNetworkOperatorParams {
    public int mcc;
    public int mnc;
    public String name;

    public MobileNetworkOperatorParams() {
    }

    public MobileNetworkOperatorParams(MobileNetworkOperatorParams other) {
        this.mcc = other.mcc;
        this.mnc = other.mnc;
        this.name = other.name;
    }
}
