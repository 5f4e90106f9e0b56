// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.multimedia.tvkcommon.app;

import android.content.Context;

public class AppContext {
    private static Context context;

    public static Context getContext() {
        return context;
    }
}
