/*
 * Tests the domain-to-IP exchanger. The first test runs a loopback HTTP server that plays the
 * HttpDNS service. It starts RAFT and the KV store, then initializes the exchanger with the app's
 * own domain config but the test's HttpDNS credentials. It polls exchange until HttpDNS addresses
 * arrive. The second test feeds an IPAddressListManager directly and checks that a failed NAC
 * update leaves the HttpDNS entries in place.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.AddressInfo;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.HttpDnsConfig;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IPAddressInfo;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IPAddressList;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.service.IVBDomainNameIPExchanger;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.service.VBDomainNameIPExchangerServiceInitTask;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceInitTask;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.config.DomainNameIPExchangerInitConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VBDomainNameIPExchangerTest {

    /**
     * Shared by the fake server and the HttpDnsConfig, so both sides encrypt and decrypt with the
     * same key.
     */
    private static final String KEY = "k8Des!ab";
    private static final String DOMAIN = "acc.service.example";

    @Test
    public void domainIsExchangedForTheHttpDnsServersAddresses() throws Exception {
        // plays the HttpDNS server: DES-encrypted "dn" in, DES-encrypted "host.:v4;v4-v6" records out
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/d", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            // Cuts the raw dn parameter out of the query with a regex and URL-decodes it before
            // decryption.
            String dn = URLDecoder.decode(query.replaceAll(".*\\bdn=([^&]*).*", "$1"), "UTF-8");
            // The answer is 200 only when the decrypted request names DOMAIN, otherwise 400; the
            // encrypted body is the same either way.
            boolean asked = String.valueOf(DesCipherUtils.decrypt(dn, KEY)).contains(DOMAIN);
            byte[] body = DesCipherUtils.encrypt(DOMAIN + ".:10.1.2.3;10.1.2.4-0", KEY).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(asked ? 200 : 400, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Publishes the server's host:port before the exchanger is initialized; the finally block
        // clears it and stops the server so nothing leaks into later tests.
        System.setProperty("vb.httpdns.server", "127.0.0.1:" + server.getAddress().getPort());
        try {
            Application app = (Application) RuntimeEnvironment.getApplication();
            if (!RAApplicationContext.getInstance().isStarted()) {
                RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
            }
            // The exchanger is initialized after the KV service, which is rooted in a kv directory
            // under the app's files dir.
            VBKVServiceInitTask.init(app.getFilesDir().getAbsolutePath() + "/kv", null);
            // the app's domains, report and tab config; the HttpDNS credentials are the test's own
            VBDomainNameIPExchangerInitConfig appConfig = new DomainNameIPExchangerInitConfig().getVBDomainNameIPExchangerInitConfig();
            VBDomainNameIPExchangerServiceInitTask.init(new VBDomainNameIPExchangerInitConfig.Builder()
                    .domainNames(appConfig.getDomain())
                    .report(appConfig.getReport())
                    .setTabConfig(appConfig.getTabConfig())
                    .httpDnsConfig(new HttpDnsConfig(0, "test-id", KEY))
                    .build());

            IVBDomainNameIPExchanger exchanger = RAFT.get(IVBDomainNameIPExchanger.class);
            IPAddressInfo info = exchanger.exchange(DOMAIN);
            // exchange returns at once and may not carry HttpDNS addresses yet, so it is asked
            // again up to 100 times at 100 ms, about 10 s.
            for (int i = 0; i < 100 && info.getHttpDnsIPv4Count() == 0; i++) {
                Thread.sleep(100);
                info = exchanger.exchange(DOMAIN);
            }
            assertEquals("10.1.2.3", info.getIPv4OrDomainInfo().getAddress());
            assertEquals(2, info.getHttpDnsIPv4Count());
            // no IPv6 from the server: the domain itself stands for it
            assertEquals(DOMAIN, info.getIPv6OrDomainInfo().getAddress());
        } finally {
            System.clearProperty("vb.httpdns.server");
            server.stop(0);
        }
    }

    @Test
    public void httpDnsAddressesStayListedWhenTheNacUpdateFails() {
        // These BGP lists are static and shared, so they are emptied first; the manager then holds
        // only what this test gives it.
        VBDomainNameIPExchangerInnerInitTask.sBgpIPv4 = new ArrayList<>();
        VBDomainNameIPExchangerInnerInitTask.sBgpIPv6 = new ArrayList<>();
        VBDomainNameIPExchangerInnerInitTask.sBgpIPv4AddressInfo = new ArrayList<>();
        VBDomainNameIPExchangerInnerInitTask.sBgpIPv6AddressInfo = new ArrayList<>();
        IPAddressListManager manager = new IPAddressListManager(DOMAIN);
        manager.updateHttpDnsIPList(new IPAddressList(Collections.singletonList(new AddressInfo("10.1.2.3", 0)),
                Collections.singletonList(new AddressInfo("fd00::3", 0)), 0, DOMAIN));
        // A null NAC list stands for a failed NAC update.
        manager.updateNacIPList(null);

        assertEquals(Collections.singletonList("10.1.2.3"), manager.getIPAddressList().getIPv4List());
        assertEquals(Collections.singletonList("fd00::3"), manager.getIPAddressList().getIPv6List());
    }
}
