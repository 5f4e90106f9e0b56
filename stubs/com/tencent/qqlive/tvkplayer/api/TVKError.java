// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api;

public class TVKError {
    private final int errorModule = 0;
    private final int mainErrorCode;
    private final String fullErrorCode;

    public TVKError(int mainErrorCode, String fullErrorCode) {
        this.mainErrorCode = mainErrorCode;
        this.fullErrorCode = fullErrorCode;
    }

    public int getErrorModule() {
        return errorModule;
    }

    public int getMainErrorCode() {
        return mainErrorCode;
    }

    public String getFullErrorCode() {
        return fullErrorCode;
    }
}
