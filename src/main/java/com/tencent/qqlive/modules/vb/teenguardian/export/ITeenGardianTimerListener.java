/*
 * Callback that receives a current time; the service builds its timer around one.
 */
package com.tencent.qqlive.modules.vb.teenguardian.export;

public interface ITeenGardianTimerListener {
    void onTime(long currentTime);
}
