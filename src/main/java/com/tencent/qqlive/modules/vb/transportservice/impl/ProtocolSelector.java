/*
 * Builds the protocol list offered by the HTTP client: HTTP/1.1 is always included, and HTTP/2 is
 * added only from Lollipop onward.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import com.tencent.qqlive.modules.vb.transportservice.api.TransportConfig;

import okhttp3.Protocol;

class ProtocolSelector {
    List<Protocol> selectProtocols(int sdkVersion, TransportConfig currentConfig) {
        List<Protocol> protocols = new ArrayList<>();
        protocols.add(Protocol.HTTP_1_1);
        if (isHttp2Allowed(sdkVersion, currentConfig)) {
            protocols.add(Protocol.HTTP_2);
        }
        return protocols;
    }

    private boolean isHttp2Allowed(int sdkVersion, TransportConfig currentConfig) {
        if (sdkVersion < Build.VERSION_CODES.LOLLIPOP /* Android 版本大于等于 5.0 才允许使用 HTTP2 */) {
            return false;
        }

        // With a config present, HTTP/2 follows its keep-alive flag; with no config, HTTP/2 is
        // allowed.
        if (currentConfig != null) {
            return currentConfig.isKeepAlive();
        }

        return true;
    }
}
