package com.tencent.qqlive.mediaad.controller.dlna;

/**
 * Exposure reporting of the ads of a cast (DLNA) session: the cast side hands in the session,
 * its start time, the cast state and the cast playback progress.
 */
public interface IQAdDlnaReportController {

    void release();

    void setDlnaReportListener(IQAdDlnaReportListener listener);

    void switchCastType(@DlnaAdDefine.QADCastType int type);

    void updateProgress(long curProgress);

    void updateSessionId(String sessionId);

    void updateStartTime(int startTime);
}
