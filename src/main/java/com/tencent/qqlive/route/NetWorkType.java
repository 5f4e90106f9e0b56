package com.tencent.qqlive.route;

/**
 * Network a route request asks for: NORMAL uses the current network, TRY_MOBILE tries the
 * cellular network while on Wi-Fi.
 */
public enum NetWorkType {
    NORMAL,
    TRY_MOBILE
}
