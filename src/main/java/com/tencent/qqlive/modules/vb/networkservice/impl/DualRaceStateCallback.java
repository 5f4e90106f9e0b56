package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * Told whether NAC addresses are now available after the NAC list changed.
 */
interface DualRaceStateCallback {
    void onStateChanged(boolean networkState);
}
