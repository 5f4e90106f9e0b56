/*
 * Copies the small picture URL, big picture URL, text and click URL out of an
 * AdInsideReplaceOutsideInfo when constructed, and exposes them through getters. There are no
 * setters, so the values stay as they were at construction.
 */
package com.tencent.qqlive.qadcore.service;

import com.tencent.qqlive.ona.protocol.jce.AdInsideReplaceOutsideInfo;
import com.tencent.qqlive.qadutils.AdLog;

public class QAdPureAdInfo {

    private static final String TAG = "QAdPureAdInfo";

    private String mSmallPicUrl;
    private String mBigPicUrl;
    private String mText;
    private String mClickUrl;

    /**
     * A null info leaves all four fields null, so every getter then returns null; a warning is
     * logged instead of throwing.
     */
    public QAdPureAdInfo(AdInsideReplaceOutsideInfo replaceOutsideInfo) {
        if (replaceOutsideInfo != null) {
            mSmallPicUrl = replaceOutsideInfo.smallPicUrl;
            mBigPicUrl = replaceOutsideInfo.bigPicUrl;
            mText = replaceOutsideInfo.text;
            mClickUrl = replaceOutsideInfo.clickUrl;
        } else {
            AdLog.w(TAG, "replaceOutsideInfo is null!");
        }
    }

    public String getClickUrl() {
        return mClickUrl;
    }

    public String getText() {
        return mText;
    }

    public String getmBigPicUrl() {
        return mBigPicUrl;
    }

    public String getmSmallPicUrl() {
        return mSmallPicUrl;
    }

    /**
     * Null fields are printed as the text null, for example text:null, by StringBuilder.append.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("smallPicUrl:").append(mSmallPicUrl).append(", ");
        builder.append("bigPicUrl:").append(mBigPicUrl).append(", ");
        builder.append("text:").append(mText).append(", ");
        builder.append("clickUrl:").append(mClickUrl);
        return builder.toString();
    }
}
