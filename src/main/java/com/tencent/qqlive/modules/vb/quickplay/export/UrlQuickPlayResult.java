/*
 * Immutable pair of a QuickPlayResultCode and an optional QuickXmlAsset, built through the
 * constructor or either of factory.
 */
package com.tencent.qqlive.modules.vb.quickplay.export;

/**
 * Description: 起播业务结果
 */
public class UrlQuickPlayResult {

    /**
     * 结果码
     */
    public final QuickPlayResultCode mCode;
    /**
     * xml信息，如果有的话
     */
    public final QuickXmlAsset mXmlAsset;

    public UrlQuickPlayResult(QuickPlayResultCode code, QuickXmlAsset xmlAsset) {
        mCode = code;
        mXmlAsset = xmlAsset;
    }

    public static UrlQuickPlayResult of(QuickPlayResultCode code, QuickXmlAsset xmlAsset) {
        return new UrlQuickPlayResult(code, xmlAsset);
    }

    /**
     * Leaves mXmlAsset null, so readers of such a result must null-check it.
     */
    public static UrlQuickPlayResult of(QuickPlayResultCode code) {
        return of(code, null);
    }

}
