/*
 * Receives the old and new state codes: 1 non-mobile, 2 mobile, 3 none.
 */
package com.tencent.odk.client.service.dispatch;

public interface NetworkStateListener {

    void onNetworkChanged(int oldState, int newState);

}
