// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.core.downloadproxy.api;

public interface ITPDLProxyLogListener {
    int i(String filename, int line, String tag, String msg);

    int w(String filename, int line, String tag, String msg);

    int d(String filename, int line, String tag, String msg);

    int e(String filename, int line, String tag, String msg);
}
