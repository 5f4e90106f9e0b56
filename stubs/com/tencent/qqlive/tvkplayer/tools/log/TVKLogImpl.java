// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.tools.log;

import com.tencent.qqlive.tvkplayer.tools.utils.TVKLog;

/** Logs under its tag, prefixed with the context's flow id once a context is set. */
public class TVKLogImpl implements TVKLogger {
    private final String tag;
    private volatile TVKLogContext context;

    public TVKLogImpl(TVKLogContext context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    private String prefixed(String msg) {
        TVKLogContext current = context;
        return current == null || current.getFlowId() == null ? msg : "[" + current.getFlowId() + "] " + msg;
    }

    @Override
    public void debug(String msg) {
        android.util.Log.d(tag, prefixed(msg));
    }

    @Override
    public void info(String msg) {
        TVKLog.i(tag, prefixed(msg));
    }

    @Override
    public void warn(String msg) {
        TVKLog.w(tag, prefixed(msg));
    }

    @Override
    public void error(String msg) {
        TVKLog.e(tag, prefixed(msg));
    }

    @Override
    public void setContext(TVKLogContext context) {
        this.context = context;
    }
}
