/*
 * Runs the casting page against a TV played on the loopback address: an HTTP server serves a
 * device description, and a UDP socket answers each search datagram with a reply whose LOCATION
 * points at that description. The ControlPoint search address and port are pointed at that socket,
 * and a connected Wi-Fi network is reported, all before the activity is built. The test then pumps
 * the main looper until the device list has a row, checks the row and the hidden empty state, taps
 * the row, and reads the picked device back from ServiceRegistry.
 */
package com.tencent.videolite.android.dlna.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.service.DlnaController;
import com.tencent.videolite.android.business.service.ServiceRegistry;

import org.cybergarage.upnp.ControlPoint;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * A TV on this machine answers the casting page's search: the page lists it in a row that shows,
 * and tapping the row picks it as the casting device and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class ProjectTvPickTest {
    /**
     * A MediaRenderer description with one AVTransport service; its friendlyName "Living Room TV"
     * is the text later expected in the row and in the picked device.
     */
    private static final String DESC = "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
            + "<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType><friendlyName>Living Room TV</friendlyName>"
            + "<UDN>uuid:tv-1</UDN><serviceList><service><serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType>"
            + "<controlURL>/ctl</controlURL><SCPDURL>/scpd.xml</SCPDURL></service></serviceList></device></root>";

    /** The program swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void foundTvIsListedAndTappingItPicksIt() throws Exception {
        // Port 0 lets the system choose a free port, and backlog 0 takes the default; the real
        // port is read back when the location url is built.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/desc.xml", exchange -> {
            byte[] body = DESC.getBytes(StandardCharsets.UTF_8);
            // The declared length equals the body's byte count, so the client reads exactly this
            // description and the exchange then closes.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        String location = "http://127.0.0.1:" + http.getAddress().getPort() + "/desc.xml";
        // Bound to loopback on a free port. The thread below receives each search and replies to
        // the sender's own address; closing the socket in the finally block makes receive throw,
        // which ends the loop.
        DatagramSocket tv = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try {
                while (true) {
                    DatagramPacket search = new DatagramPacket(new byte[2048], 2048);
                    tv.receive(search);
                    // A minimal search response: status line, ST and LOCATION headers, then the
                    // blank line that ends the headers.
                    byte[] reply = ("HTTP/1.1 200 OK\r\nST: upnp:rootdevice\r\nLOCATION: " + location + "\r\n\r\n")
                            .getBytes(StandardCharsets.UTF_8);
                    tv.send(new DatagramPacket(reply, reply.length, search.getSocketAddress()));
                }
            } catch (Exception closed) {
                // closed at the end of the test
            }
        }).start();
        // These fields are set through the class, so they apply to every ControlPoint in this JVM;
        // they must be in place before setup, when the page starts its search.
        ControlPoint.searchAddress = "127.0.0.1";
        ControlPoint.searchPort = tv.getLocalPort();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connectivity shadow reports a connected Wi-Fi network as the active network for the
        // page to find.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        try {
            ActivityController<ProjectTvActivity> controller = Robolectric.buildActivity(ProjectTvActivity.class).setup();
            ProjectTvActivity activity = controller.get();
            RecyclerView list = activity.findViewById(R.id.f6);
            // At most 100 rounds. Each round advances the main looper by 200 ms and then sleeps 50
            // ms of real time, so discovery threads can run. The loop stops as soon as the list
            // has a child. If no row ever comes, getChildAt(0) returns null and the next line
            // fails.
            for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            View row = list.getChildAt(0);
            assertEquals("Living Room TV", ((TextView) row.findViewById(R.id.mn)).getText().toString());
            // The kh view, which the page shows when no TV is found, is gone once a device is
            // listed.
            assertEquals(View.GONE, activity.findViewById(R.id.kh).getVisibility());
            // A positive height shows that the row was laid out, not only attached.
            assertTrue(row.getHeight() > 0);

            row.findViewById(R.id.kd).performClick();
            assertTrue(activity.isFinishing());
            // The page is taken through to destroy before the registry is read, so the pick is
            // checked after the page is gone.
            controller.pause().stop().destroy();
            assertEquals("Living Room TV", ServiceRegistry.get(DlnaController.class).getDevice().getDeviceName());
        } finally {
            // Runs even when an assertion fails, so the reply thread ends and the port is freed.
            tv.close();
            http.stop(0);
        }
    }
}
