package com.tencent.qqlive.qadcore.webview;

import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.union.QADUnionPageListener;

/**
 * How an ad web view runs the union landing page: whether it is on, opened from the splash, with
 * the save-image bridge, its page listener, whether it reports, whether it has a screen of its own,
 * and what the page shares.
 */
public interface IQAdWebExtraConfig {
    boolean isUseUnionPage();

    boolean isFromSplash();

    boolean isNeedInjectSaveImg();

    QADUnionPageListener getQADUnionPageListener();

    boolean enableMTAAndVRReport();

    boolean isIndependentActivity();

    AdShareInfo getShareInfo();
}
