// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.core.downloadproxy.api;

public interface TPDLProxyBindServiceCallback {
    void onBindSuccess();
}
