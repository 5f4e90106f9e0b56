// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.tools.config;

public interface TVKConfigChangedListener {
    void onConfigChanged();
}
