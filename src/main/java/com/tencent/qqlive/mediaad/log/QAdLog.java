/*
 * Prefixes log tags with "[QAd]", e.g. "Player" becomes "[QAd]Player".
 */
package com.tencent.qqlive.mediaad.log;

public class QAdLog {

    public static String withQAdTag(String originTag) {
        return "[QAd]" + originTag;
    }

}
