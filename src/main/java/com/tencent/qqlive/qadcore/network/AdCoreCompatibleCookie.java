/*
 * Pairs an HttpCookie with an absolute expiry Date. Both are set once in the constructor and are
 * only read back after that.
 */
package com.tencent.qqlive.qadcore.network;

import java.net.HttpCookie;
import java.util.Date;

/**
 * 一条 cookie 及其绝对过期时间（HttpCookie 只记相对的 max-age）。
 */
public class AdCoreCompatibleCookie {
    private final HttpCookie cookie;
    /**
     * The absolute expiry is kept beside the cookie. This class never computes or checks it.
     */
    private final Date expiredTime;

    public AdCoreCompatibleCookie(HttpCookie cookie, Date expiredTime) {
        this.cookie = cookie;
        this.expiredTime = expiredTime;
    }

    public HttpCookie getCookie() {
        return cookie;
    }

    public Date getExpiredTime() {
        return expiredTime;
    }
}
