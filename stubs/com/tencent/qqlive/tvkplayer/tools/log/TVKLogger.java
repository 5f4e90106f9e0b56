// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.tools.log;

public interface TVKLogger {
    void debug(String msg);

    void info(String msg);

    void warn(String msg);

    void error(String msg);

    void setContext(TVKLogContext context);
}
