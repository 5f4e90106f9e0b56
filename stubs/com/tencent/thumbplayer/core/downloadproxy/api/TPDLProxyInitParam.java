// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.core.downloadproxy.api;

public class TPDLProxyInitParam {
    public TPDLProxyInitParam(int platform, String appVersion, String guid, String cacheDir, String dataDir, String config) {
    }
}
