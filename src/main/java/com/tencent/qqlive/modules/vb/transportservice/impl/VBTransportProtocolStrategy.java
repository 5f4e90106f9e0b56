/*
 * Builds the protocol list for OkHttp: HTTP/1.1 always, with HTTP/2 added after it only when both
 * conditions in isHttp2Enable hold.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Protocol;

class VBTransportProtocolStrategy {

    private boolean isHttp2Enable(int androidApiLevel) {
        // Both must hold; e.g. API level 19 with the config switch on gives false, since LOLLIPOP
        // is 21.
        return androidApiLevel >= Build.VERSION_CODES.LOLLIPOP && VBTransportConfig.isHttp2Enable();
    }

    public List<Protocol> getSupportProtocolList(int androidApiLevel) {
        List<Protocol> supportedProtocols = new ArrayList<>();
        // 优先级，http1.1 > http2
        // http1.1
        supportedProtocols.add(Protocol.HTTP_1_1);
        // http2
        if (isHttp2Enable(androidApiLevel)) {
            supportedProtocols.add(Protocol.HTTP_2);
        }
        return supportedProtocols;
    }

}
