package com.tencent.qqlive.mediaad.preload;

import com.tencent.qqlive.mediaad.data.InsideAdPreLoadInfo;

/**
 * Inside-ad preload: sends one request before playback and hands its result to the listeners.
 */
public interface IQAdInsideAdPreload {
    void preLoad(InsideAdPreLoadInfo insideAdPreLoadInfo, IQAdPreloadReportListener iQAdPreloadReportListener);

    void registerLoadFinishListener(IPreLoadRequestListener iPreLoadRequestListener);

    void unRegisterLoadFinishListener(IPreLoadRequestListener iPreLoadRequestListener);

    boolean isPreloadRequestSend();

    String getRequestId();

    void reset();
}
