/*
 * Base operator that owns the code-to-APN and WAP-to-NET tables that subclasses fill; its getAPN
 * returns an unknown APN, picking the WAP or non-WAP form by the flag.
 */
package com.tencent.submarine.basic.basicapi.net.operator;

import android.util.SparseArray;

import com.tencent.qqlive.utils.APN;

import java.util.HashMap;

public abstract class NetworkOperator {

    public SparseArray<APN> mAPNs;
    public HashMap<APN, APN> mWap2Net;

    public NetworkOperator() {
        mAPNs = new SparseArray<>();
        mWap2Net = new HashMap<>(4);
    }

    public APN getAPN(int netWorkType, boolean isWapPreferred) {
        return isWapPreferred ? APN.UNKNOW_WAP : APN.UNKNOWN;
    }
}
