package com.tencent.intervideo.nowproxy;

import android.os.Bundle;

/**
 * Plain stand-in for the outside live-room plug-in SDK: told when the login cookies are ready.
 */
public interface NowCookieEvent {
    void onCookieReady(Bundle bundle);
}
