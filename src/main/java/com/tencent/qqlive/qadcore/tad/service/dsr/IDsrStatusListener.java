/*
 * The recording and volume callbacks share the parameter shapes of
 * AdAudioRecorder.RecordListener's methods; the rest report authorization and the recognition
 * outcome, either a list of DsrServerProxy.DsrResult or an error code with a message.
 */
package com.tencent.qqlive.qadcore.tad.service.dsr;

import com.tencent.qqlive.qadcore.tad.serverproxy.DsrServerProxy;
import com.tencent.qqlive.qadcore.utility.AdAudioRecorder;

import java.util.ArrayList;

/**
 * What DsrManager tells the view that drives speech recognition.
 */
public interface IDsrStatusListener {
    void onAuthorized(boolean isSuccess);

    void onRecordSuccess(AdAudioRecorder.RecordParam param, byte[] data);

    void onRecordFailed(String errorCode, String msg);

    void onRecordTimeOut();

    void onDsrFinished(ArrayList<DsrServerProxy.DsrResult> result);

    void onDsrFailed(String errCode, String msg);

    void onDsrVolumeUpdate(double volume);
}
