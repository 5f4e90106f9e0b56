/*
 * Checks three parts of the ad cookie layer. QADCoreCookie must turn response header text into
 * stored cookies. QADCorePersistentCookieStore must keep a deletion when a new store loads from
 * persistence. The store's host matching is checked when a java.net.CookieManager drives it. setUp
 * saves the JVM-wide default CookieHandler and gives AdCoreUtils the application context, and
 * tearDown clears the login cookie and restores the handler, because both are global. The pairs
 * helper turns cookie lists into sorted name=value text, so store order does not affect the
 * assertions.
 */
package com.tencent.qqlive.qadcore.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.qqlive.qadcore.service.AdCoreStore;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class QADCoreCookieTest {

    /**
     * Holds the JVM-wide handler found before each test, so tearDown can put it back.
     */
    private CookieHandler mDefaultHandler;

    @Before
    public void setUp() {
        mDefaultHandler = CookieHandler.getDefault();
        AdCoreUtils.CONTEXT = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AdCoreStore.getInstance().setLoginCookie(null);
        CookieHandler.setDefault(mDefaultHandler);
    }

    /**
     * Only the Set-Cookie lines of a response's header text are stored; a bare header value is
     * stored as it is.
     */
    @Test
    public void savesTheSetCookieLinesOfAResponse() throws InterruptedException {
        QADCoreCookie adCookie = QADCoreCookie.getInstance();
        // The latch waits for two listener callbacks, matching the two saves below.
        CountDownLatch saved = new CountDownLatch(2);
        OnAdCookieListener listener = saved::countDown;
        adCookie.registerOnAdCookieListener(listener);

        adCookie.saveCookiePersistent("Set-Cookie: adid=42; Domain=.l.qq.com\r\n"
                + "Content-Type: text/xml\r\n");
        adCookie.saveCookiePersistent("c2s=7; Domain=.l.qq.com");
        assertTrue(saved.await(10, TimeUnit.SECONDS));

        // Both cookies match v.l.qq.com through their .l.qq.com domain.
        assertEquals("[adid=42, c2s=7]", pairs(adCookie.getCookieListByUri(URI.create("https://v.l.qq.com/"))));
    }

    /** A cookie the server deletes is not loaded back when the app starts again. */
    @Test
    public void deletedCookieStaysDeletedAfterRestart() {
        URI uri = URI.create("https://v.l.qq.com/page");
        QADCorePersistentCookieStore store = new QADCorePersistentCookieStore();
        // Max-Age=3600 keeps the first cookie alive.
        store.addCookie(HttpCookie.parse("Set-Cookie: ad=1; Domain=.l.qq.com; Max-Age=3600").get(0));
        // persistentCookies writes the store out, and a new store instance loads what was written,
        // as after a restart.
        store.persistentCookies();
        assertEquals("[ad=1]", pairs(new QADCorePersistentCookieStore().get(uri)));

        // The same name and domain with Max-Age=0 is the server's delete.
        store.addCookie(HttpCookie.parse("Set-Cookie: ad=; Domain=.l.qq.com; Max-Age=0").get(0));
        store.persistentCookies();
        assertEquals("[]", pairs(new QADCorePersistentCookieStore().get(uri)));
    }

    /**
     * The login cookie goes only to hosts under .l.qq.com, and a cookie of a domain only to that
     * domain and its subdomains.
     */
    @Test
    public void cookiesGoOnlyToTheirOwnHosts() throws IOException {
        // The login cookie is set globally on AdCoreStore; tearDown clears it again.
        AdCoreStore.getInstance().setLoginCookie("vuserid=5");
        CookieManager manager = new CookieManager(new QADCorePersistentCookieStore(), CookiePolicy.ACCEPT_ALL);
        // sid comes from qq.com with no Domain attribute.
        manager.put(URI.create("https://qq.com/"), Collections.singletonMap("Set-Cookie",
                Collections.singletonList("sid=3; Max-Age=3600")));
        CookieStore store = manager.getCookieStore();

        // v.l.qq.com is under both qq.com and .l.qq.com, so it gets both cookies.
        assertEquals("[sid=3, vuserid=5]", pairs(store.get(URI.create("https://v.l.qq.com/x"))));
        // A URL inside the query string does not count; only the host example.com is matched.
        assertEquals("[]", pairs(store.get(URI.create("https://example.com/go?to=https://v.l.qq.com/x"))));
        // v.qq.com is under qq.com but not under .l.qq.com, so it gets sid only.
        assertEquals("[sid=3]", pairs(store.get(URI.create("https://v.qq.com/"))));
        // myqq.com only ends with the same letters and is not a subdomain, so it gets nothing.
        assertEquals("[]", pairs(store.get(URI.create("https://myqq.com/"))));
    }

    private static String pairs(List<HttpCookie> cookies) {
        List<String> pairs = new ArrayList<>();
        for (HttpCookie cookie : cookies) {
            pairs.add(cookie.getName() + "=" + cookie.getValue());
        }
        // Sorting makes the text independent of the order the store returns.
        Collections.sort(pairs);
        return pairs.toString();
    }
}
