/*
 * Picks the protocol list for the OkHttp builder: HTTP/1.1 always, plus HTTP/2 from Android 5.0
 * (API 21) on. For example, SDK 19 gives [HTTP_1_1] and SDK 28 gives [HTTP_1_1, HTTP_2].
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Protocol;

public class VBProtocolStrategy {

    /**
     * 获取支持的协议列表
     */
    public List<Protocol> getSupportProtocolList(int androidVersion) {
        List<Protocol> protocols = new ArrayList<>();
        protocols.add(Protocol.HTTP_1_1);
        if (isHttp2Enable(androidVersion)) {
            protocols.add(Protocol.HTTP_2);
        }
        return protocols;
    }

    /**
     * 是否http2可用
     */
    private boolean isHttp2Enable(int androidVersion) {
        if (androidVersion >= Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        else {
            return false;
        }
    }
}
