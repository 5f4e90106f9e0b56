// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api.proxy;

import android.content.Context;

/** Without the native download core a preload is refused (id -1) and nothing is reported. */
public class TPP2PProxyFactory {
    public static ITPPreloadProxy createPreloadManager(Context context, int processId) {
        return new ITPPreloadProxy() {
            @Override
            public int startPreload(String fileId, TPDownloadParamData paramData) {
                return -1;
            }

            @Override
            public void stopPreload(int preloadId) {
            }

            @Override
            public void setPreloadListener(IPreloadListener listener) {
            }
        };
    }
}
