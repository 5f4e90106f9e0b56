package com.tencent.qqlive.qadreport.adwisdomreport;

import com.tencent.qqlive.qadreport.adx.SplashAdxWisdomReporter;

/**
 * The splash's ADX wisdom report; {@link SplashAdxWisdomReporter} builds and sends it.
 */
public class QAdSplashAdxWisdomReporter {

    public static void reportWisdom(String actid, String oid, String cid, String soid, String value) {
        SplashAdxWisdomReporter.reportSplashAdxWisdom(actid, oid, cid, soid, value);
    }
}
