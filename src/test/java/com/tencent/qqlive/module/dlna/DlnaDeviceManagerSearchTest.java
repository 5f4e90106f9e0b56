/*
 * Runs a DLNA search end to end on loopback. An HTTP server on a free port serves a media
 * renderer's description XML. A UDP responder thread answers every search datagram with a 200 OK
 * whose LOCATION points at that server. The control point's search target is redirected to the
 * responder, and a connected Wi-Fi network is faked. The test then polls the manager until the
 * renderer is listed and checks its name and UDN, and it closes both servers whatever the outcome.
 */
package com.tencent.qqlive.module.dlna;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.cybergarage.upnp.ControlPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

/** A renderer on this machine answers the search; the manager lists it. */
@RunWith(RobolectricTestRunner.class)
public class DlnaDeviceManagerSearchTest {
    /**
     * A root device of type MediaRenderer with friendly name, UDN and a single AVTransport
     * service; the test expects the name and UDN back from the manager.
     */
    private static final String DESC = "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
            + "<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType><friendlyName>Living Room TV</friendlyName>"
            + "<manufacturer>Acme</manufacturer><modelName>TV1</modelName><UDN>uuid:tv-1</UDN><serviceList><service>"
            + "<serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType><controlURL>/ctl</controlURL>"
            + "<SCPDURL>/scpd.xml</SCPDURL></service></serviceList></device></root>";

    @Test
    public void startFindsRendererAnsweringSearch() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the location URL.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/desc.xml", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                byte[] body = DESC.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        http.start();
        final String location = "http://127.0.0.1:" + http.getAddress().getPort() + "/desc.xml";
        final DatagramSocket responder = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        Thread answer = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        DatagramPacket search = new DatagramPacket(new byte[2048], 2048);
                        responder.receive(search);
                        // The reply carries only the status line, ST and LOCATION headers, ended
                        // by a blank line; it goes back to whatever address sent the search.
                        byte[] reply = ("HTTP/1.1 200 OK\r\nST: upnp:rootdevice\r\nLOCATION: " + location + "\r\n\r\n").getBytes("UTF-8");
                        responder.send(new DatagramPacket(reply, reply.length, search.getSocketAddress()));
                    }
                } catch (Exception closed) {
                    // socket closed at the end of the test
                }
            }
        });
        answer.start();
        // These two statics point the control point's searches at the local responder.
        ControlPoint.searchAddress = "127.0.0.1";
        ControlPoint.searchPort = responder.getLocalPort();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's connectivity shadow reports a connected Wi-Fi network for the manager to
        // see.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        try {
            DlnaDeviceManager.getInstance().start(app);
            List<DlnaDevice> devices = DlnaDeviceManager.getInstance().getOnlineDevices();
            // Polls up to 80 times. Each round runs 200 ms of main-looper time and sleeps 100 ms
            // of real time for the network threads, so the wait is about 8 seconds at most and
            // stops early once a device shows up.
            for (int i = 0; i < 80 && devices.isEmpty(); i++) {
                ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(100);
                devices = DlnaDeviceManager.getInstance().getOnlineDevices();
            }
            assertEquals(1, devices.size());
            assertEquals("Living Room TV", devices.get(0).getFriendlyName());
            assertEquals("uuid:tv-1", devices.get(0).getUdn());
        } finally {
            // Closing the socket makes the blocked receive throw, which ends the responder
            // thread's loop.
            responder.close();
            http.stop(0);
        }
    }
}
