// Part of the plain stand-in for the QIMEI device-id SDK (see core/QimeiProvider): the handle of
// one app key. Setters return the handle, so calls chain.
package com.tencent.qimei.sdk;

import android.content.Context;

import com.tencent.qimei.log.IObservableLog;

public interface IQimeiSDK {
    IQimeiSDK setChannelID(String channelId);

    IQimeiSDK setAppVersion(String appVersion);

    IQimeiSDK setLogAble(boolean logAble);

    IQimeiSDK setLogObserver(IObservableLog observer);

    boolean init(Context context);

    /** The ids issued so far, or null. */
    Qimei getQimei();

    /** Hands the ids to the listener once they are issued. */
    void getQimei(IAsyncQimeiListener listener);

    String getToken();

    Strategy getStrategy();

    /** Which device identifiers the SDK may read. */
    interface Strategy {
        Strategy enableOAID(boolean enable);

        Strategy enableIMEI(boolean enable);

        Strategy enableIMSI(boolean enable);

        Strategy enableAndroidId(boolean enable);

        Strategy enableMAC(boolean enable);

        Strategy enableCid(boolean enable);

        Strategy enableAudit(boolean enable);
    }
}
