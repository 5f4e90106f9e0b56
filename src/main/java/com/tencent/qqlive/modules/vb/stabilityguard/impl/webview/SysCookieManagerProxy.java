/*
 * Wraps a real CookieManager and forwards nearly every call to it unchanged. flush is handed to
 * SGThreadPool and the caller blocks for at most timeout seconds; on timeout it returns early and
 * reports an event, while an execution failure or interrupt falls back to a direct flush.
 * setCookie first checks the wrapped manager's current cookies for the URL and skips the write
 * when the exact entry is already there. Instances are built by CookieManagerSyncAnrFix's hook,
 * which may later change timeout.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.webview;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGThreadPool;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardDataReporter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * CookieManager的代理类
 * <ul>
 * <li>flush 改为在线程池中异步执行，并带有超时，超时后上报</li>
 * <li>setCookie 时若已存在相同的 cookie 则跳过设置</li>
 * </ul>
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
class SysCookieManagerProxy extends CookieManager {

    private static final String TAG = "SysCookieManagerProxy";
    private static final String SEPARATOR = ";";
    /**
     * Seconds that flushAsync waits for the background flush.
     */
    private int timeout;

    /**
     * 实际操作的代理对象
     */
    private CookieManager cookieManager;

    /**
     * 采用装饰者模式，这里接受一个被代理的实际对象
     *
     * @param cookieManager cookieManager
     * @param timeout       异步操作的超时 单位为秒
     */
    public SysCookieManagerProxy(CookieManager cookieManager, int timeout) {
        this.cookieManager = cookieManager;
        this.timeout = timeout;
    }

    private boolean hasSameCookie(String url, String value) {
        // An empty url or value never counts as a duplicate, so the write goes through.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(value)) {
            return false;
        }
        String cookies = cookieManager.getCookie(url);
        if (TextUtils.isEmpty(cookies)) {
            return false;
        }
        // Matching is on the whole trimmed entry: if getCookie gives "a=1; b=2", value "b=2"
        // matches, but "b=2; Path=/" or "b=3" does not.
        String[] splitCookie = cookies.split(SEPARATOR);
        String[] parts = splitCookie;
        int count = splitCookie.length;
        for (int i = 0; i < count; ++i) {
            String cookie = parts[i];
            if (!TextUtils.isEmpty(cookie)) {
                if (TextUtils.equals(value, cookie.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void reportTimeout() {
        // 上报timeout次数及超时阈值
        Map<String, String> params = new HashMap<>();
        params.put("timeout", "1");
        // The limit reported is the global setting from CookieManagerSyncAnrFix, not this
        // instance's field.
        params.put("limit", String.valueOf(CookieManagerSyncAnrFix.getTimeout()));
        StabilityGuardDataReporter.reportEvent("event_cookie_anr", params);
    }

    @Override
    public boolean acceptCookie() {
        return cookieManager.acceptCookie();
    }

    @Override
    public boolean acceptThirdPartyCookies(WebView webView) {
        return cookieManager.acceptThirdPartyCookies(webView);
    }

    @Override
    public void flush() {
        flushAsync();
    }

    public void flushAsync() {
        // If submit gives no Future, nothing is flushed and the method returns at once.
        Future future = SGThreadPool.submit(() -> {
            cookieManager.flush();
            return null;
        });
        if (future == null) {
            return;
        }
        try {
            SGLogger.i(TAG, "flush cookie async");
            // Blocks the calling thread for up to timeout seconds, for example 2 s with the
            // default setting.
            future.get(timeout, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // The background attempt failed, so flush again directly on the calling thread, with
            // no timeout.
            cookieManager.flush();
            SGLogger.e(TAG, e);
        } catch (InterruptedException e) {
            // Interrupted while waiting; the background task is not cancelled, and a direct flush
            // is made as well.
            cookieManager.flush();
            SGLogger.e(TAG, e);
        } catch (TimeoutException e) {
            // On timeout the task keeps running in the pool, since the Future is not cancelled,
            // and the caller returns without waiting further.
            SGLogger.e(TAG, e);
            reportTimeout();
        }
    }

    @Override
    public String getCookie(String url) {
        return cookieManager.getCookie(url);
    }

    @Override
    public boolean hasCookies() {
        return cookieManager.hasCookies();
    }

    // The platform's hidden members are handed on to the wrapped manager as well.
    @Override
    public String getCookie(String url, boolean privateBrowsing) {
        return cookieManager.getCookie(url, privateBrowsing);
    }

    @Override
    public boolean hasCookies(boolean privateBrowsing) {
        return cookieManager.hasCookies(privateBrowsing);
    }

    @Override
    public void removeAllCookie() {
        cookieManager.removeAllCookie();
    }

    @Override
    public void removeAllCookies(@Nullable ValueCallback<Boolean> callback) {
        cookieManager.removeAllCookies(callback);
    }

    @Override
    public void removeExpiredCookie() {
        cookieManager.removeExpiredCookie();
    }

    @Override
    public void removeSessionCookie() {
        cookieManager.removeSessionCookie();
    }

    @Override
    public void removeSessionCookies(@Nullable ValueCallback<Boolean> callback) {
        cookieManager.removeSessionCookies(callback);
    }

    @Override
    public void setAcceptCookie(boolean accept) {
        cookieManager.setAcceptCookie(accept);
    }

    @Override
    public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
        cookieManager.setAcceptThirdPartyCookies(webView, accept);
    }

    @Override
    public void setCookie(String url, String value) {
        // Skipped when hasSameCookie finds the exact entry already stored for url.
        if (hasSameCookie(url, value)) {
            return;
        }
        cookieManager.setCookie(url, value);
    }

    @Override
    public void setCookie(String url, String value, @Nullable ValueCallback<Boolean> valueCallback) {
        if (hasSameCookie(url, value)) {
            // A skipped write still reports success to the callback, synchronously on the caller's
            // thread.
            if (valueCallback != null) {
                valueCallback.onReceiveValue(true);
            }
            return;
        }
        cookieManager.setCookie(url, value, valueCallback);
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Not forwarded to the wrapped manager: calling either of these throws AbstractMethodError.
     */
    protected boolean allowFileSchemeCookiesImpl() {
        throw new AbstractMethodError();
    }

    protected void setAcceptFileSchemeCookiesImpl(boolean accept) {
        throw new AbstractMethodError();
    }
}
