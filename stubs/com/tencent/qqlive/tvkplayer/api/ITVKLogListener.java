// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api;

public interface ITVKLogListener {
    int v(String tag, String msg);

    int i(String tag, String msg);

    int w(String tag, String msg);

    int d(String tag, String msg);

    int e(String tag, String msg);
}
