/*
 * Callback that receives one flag telling whether the network is available.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

interface NetworkStateListener {
    void onStateChanged(boolean isAvailable);
}
