/*
 * Maps integer network-type codes to APN values, and turns the WAP variant into its NET
 * counterpart when WAP is not preferred. The constructor fills the two tables inherited from
 * NetworkOperator, and getAPN reads both tables.
 */
package com.tencent.submarine.basic.basicapi.net.operator;

import android.os.Build;

import com.tencent.qqlive.utils.APN;

public class AllNetworkOperator extends NetworkOperator {
    public AllNetworkOperator() {
        mAPNs.put(3, APN.WAP3G);
        mAPNs.put(8, APN.WAP3G);
        mAPNs.put(9, APN.WAP3G);
        mAPNs.put(10, APN.WAP3G);
        mAPNs.put(14, APN.WAP3G);
        mAPNs.put(15, APN.WAP3G);

        mAPNs.put(5, APN.CTWAP);
        mAPNs.put(6, APN.CTWAP);
        mAPNs.put(12, APN.CTWAP);

        mAPNs.put(1, APN.CMWAP);
        mAPNs.put(2, APN.CMWAP);

        mAPNs.put(4, APN.UNIWAP);
        mAPNs.put(7, APN.UNIWAP);
        mAPNs.put(11, APN.UNIWAP);

        mAPNs.put(13, APN.LTE);

        mAPNs.put(20, APN.NR);

        // These three codes are registered only on API level 25 or higher, so on older devices
        // they fall through to the base default.
        if (Build.VERSION.SDK_INT >= 25) {
            mAPNs.put(17, APN.WAP3G);
            mAPNs.put(16, APN.UNIWAP);
            mAPNs.put(18, APN.LTE);
        }

        mWap2Net.put(APN.WAP3G, APN.NET3G);
        mWap2Net.put(APN.CMWAP, APN.CMNET);
        mWap2Net.put(APN.CTWAP, APN.CTNET);
        mWap2Net.put(APN.UNIWAP, APN.UNINET);
    }

    @Override
    public APN getAPN(int netWorkType, boolean isWapPreferred) {
        APN apn = mAPNs.get(netWorkType);
        if (apn == null) {
            return super.getAPN(netWorkType, isWapPreferred);
        }
        // Example: code 1 maps to CMWAP, which becomes CMNET when WAP is not preferred, while LTE
        // has no mWap2Net entry and is returned unchanged.
        return isWapPreferred ? apn : (mWap2Net.get(apn) == null ? apn : mWap2Net.get(apn));
    }
}
