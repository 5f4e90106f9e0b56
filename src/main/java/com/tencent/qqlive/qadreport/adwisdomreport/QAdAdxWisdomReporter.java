package com.tencent.qqlive.qadreport.adwisdomreport;

import com.tencent.qqlive.qadreport.adx.AdxWisdomReporter;

import java.util.Map;

/**
 * The ad SDK's name for the ADX wisdom (smart evaluation) report; {@link AdxWisdomReporter} builds
 * and sends it.
 */
public class QAdAdxWisdomReporter {

    public static void reportWisdom(String actid, String oid, String value) {
        AdxWisdomReporter.reportAdxWisdom(actid, oid, value);
    }

    public static void reportWisdom(String actid, String oid, String value, Map<String, String> params) {
        AdxWisdomReporter.reportAdxWisdom(actid, oid, value, params);
    }
}
