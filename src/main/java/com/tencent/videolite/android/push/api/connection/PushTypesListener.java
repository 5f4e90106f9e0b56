package com.tencent.videolite.android.push.api.connection;

import com.tencent.videolite.android.push.api.constants.PushConnectType;

import java.util.List;

public interface PushTypesListener {

    /**
     * Receives the list that SimplePushContext keeps for checking later register calls.
     */
    void onTypesLoaded(List<PushConnectType> types);

}
