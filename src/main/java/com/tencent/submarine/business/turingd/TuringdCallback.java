/*
 * Receives the ITuringDID after a fetch with error code 0.
 */
package com.tencent.submarine.business.turingd;

import com.tencent.turingfd.sdk.base.ITuringDID;

public interface TuringdCallback {
    void onTuringdTaked(ITuringDID turingDID);
}
