package com.tencent.qqlive.qadcommon.interactive.toolbox;

import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;

/**
 * Takes over the landing page of an easter egg page as a half page.
 */
public interface IEasterEggHalfPageListener {
    void onJumpHalfPage(QADCoreActionInfo coreActionInfo, QAdReportBaseInfo baseInfo);
}
