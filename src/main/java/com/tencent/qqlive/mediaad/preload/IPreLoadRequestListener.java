package com.tencent.qqlive.mediaad.preload;

import com.tencent.qqlive.mediaad.data.InsideAdPreLoadRespWrapper;

/**
 * Receives the result of an inside-ad preload request; null when no result is available.
 */
public interface IPreLoadRequestListener {
    void onRequestFinish(InsideAdPreLoadRespWrapper insideAdPreLoadRespWrapper);
}
