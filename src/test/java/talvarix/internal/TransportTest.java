/*
 * Each test builds one SharkManager through ServiceBuilder on a CustomSharkOutlet whose
 * ServiceConfig address lists the test fills. It then drives one transport piece against a
 * loopback ServerSocket that serveOnce answers on a daemon thread. The pieces are TcpConnection's
 * framed exchange and its close on an oversized frame, TcpParallelConnector skipping refused
 * addresses along with ErrorMapper's codes, HttpNetworkManager's POST, DnsResponseListener's IP
 * cache, and HeartbeatTimer's keep-alive. Tests add addresses before any connect, and the network
 * context and resolver from the manager's dispatcher are passed to each transport.
 */
package talvarix.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The carrier SDK's transport against a local server (127.0.0.1, port 0), at the addresses the
 * instance's key lists give.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class TransportTest {
    private Application app;
    private ServerSocket server;
    /**
     * The store is built on this same object, so addresses a test adds after setUp reach the
     * transports.
     */
    private final ServiceConfig addresses = new ServiceConfig();
    private IpCacheStore store;
    private SharkManager manager;
    private NetworkContext network;
    private DnsResolver resolver;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SdkEnv.init(app, true);
        AppHolder.init(app);
        // The preferences ask the IPC client whether to go through the service process, as the
        // SDK's service start registers it.
        ServiceLocator.register(IpcClient2.class, new LazyValue<IpcClient2>() {
            @Override
            public IpcClient2 create() {
                return new IpcClient();
            }
        });
        // Port 0 lets the system choose a free port, which each test puts into the address lists.
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        // One shark instance as ServiceHolder builds it, on address lists naming the local server.
        store = new CustomSharkOutlet("transport_test", addresses);
        ServiceBuilder.ServiceOptions options = ServiceBuilder.newOptions(app);
        options.serviceName = "transport_test";
        options.instanceName = "Test";
        options.environment = store;
        options.socketConfig = new ModuleFactory();
        // Only the manager is kept; its dispatcher supplies the network context and resolver that
        // the tests hand to transports they build themselves.
        manager = options.build().sharkManager;
        network = manager.requestDispatcher.network;
        resolver = manager.requestDispatcher.resolver;
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void tcpFrameReachesTheServerAndItsAnswerComesBack() throws Exception {
        addresses.tcpV4.add("127.0.0.1:" + server.getLocalPort());
        final BlockingQueue<byte[]> received = new ArrayBlockingQueue<>(4);
        serveOnce(new Handler() {
            @Override
            public void handle(Socket socket) throws Exception {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                // Reads one length-prefixed frame, the same framing the client's send uses.
                byte[] frame = new byte[in.readInt()];
                in.readFully(frame);
                received.add(frame);
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                // Answers with a 4-byte length of 4 followed by "pong".
                out.writeInt(4);
                out.write("pong".getBytes("UTF-8"));
                out.flush();
                // Blocks until the client closes, so the server side stays open while the answer
                // is read.
                in.read();
            }
        });
        final BlockingQueue<byte[]> answers = new ArrayBlockingQueue<>(4);
        TcpConnection connection = new TcpConnection(new TcpConnection.ConnectionListener() {
            @Override
            public void onData(byte[] frame) {
                answers.add(frame);
            }

            @Override
            public void onError(int code) {
            }

            @Override
            public void onClosed(int code) {
            }
        }, resolver, network);

        // connect(false) and send both return 0 on success.
        assertEquals(0, connection.connect(false));
        assertEquals(0, connection.send(new NetworkContext.RequestTag(0), "ping".getBytes("UTF-8")));
        assertArrayEquals("ping".getBytes("UTF-8"), received.poll(10, TimeUnit.SECONDS));
        assertArrayEquals("pong".getBytes("UTF-8"), answers.poll(10, TimeUnit.SECONDS));
        // After close, isConnected reports false.
        connection.close(false);
        assertFalse(connection.isConnected());
    }

    @Test
    public void aFrameOverTheSizeLimitIsReportedAndClosesTheConnection() throws Exception {
        addresses.tcpV4.add("127.0.0.1:" + server.getLocalPort());
        serveOnce(new Handler() {
            @Override
            public void handle(Socket socket) throws Exception {
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                // Announces a 1048576-byte frame and sends no body; the client closes with code 12
                // without waiting for any body.
                out.writeInt(1024 * 1024);
                out.flush();
                // Keeps the socket open so the close comes from the client.
                socket.getInputStream().read();
            }
        });
        final BlockingQueue<Integer> closed = new ArrayBlockingQueue<>(4);
        TcpConnection connection = new TcpConnection(new TcpConnection.ConnectionListener() {
            @Override
            public void onData(byte[] frame) {
            }

            @Override
            public void onError(int code) {
            }

            @Override
            public void onClosed(int code) {
                closed.add(code);
            }
        }, resolver, network);

        assertEquals(0, connection.connect(false));
        assertEquals(Integer.valueOf(12), closed.poll(10, TimeUnit.SECONDS));
        assertFalse(connection.isConnected());
    }

    @Test
    public void aRefusedAddressIsSkippedAndOnlyRefusalsGiveTheConnectClass() throws Exception {
        // The port is taken and then released, so nothing listens on it and connecting there is
        // refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        String refused = "127.0.0.1:" + closed.getLocalPort();
        closed.close();
        serveOnce(new Handler() {
            @Override
            public void handle(Socket socket) throws Exception {
                socket.getInputStream().read();
            }
        });
        // The first address is refused and skipped, and the connect to the second address gives 0;
        // the test closes that socket itself.
        TcpParallelConnector connector = new TcpParallelConnector(network, resolver);
        assertEquals(0, connector.connect(Arrays.asList(refused, "127.0.0.1:" + server.getLocalPort()),
                new ArrayList<String>()));
        connector.socket.close();

        // With both addresses refused, the raw code maps to the connect error class -500000.
        int code = new TcpParallelConnector(network, resolver).connect(Arrays.asList(refused, refused),
                new ArrayList<String>());
        assertEquals(-500000, ErrorMapper.map(code));
        // On a device the exception text names the errno; a security failure is not retried.
        assertEquals(-500111, ErrorMapper.getErrorCode(
                "java.net.ConnectException: isConnected failed: ECONNREFUSED (Connection refused)", -500000));
        // -500111 may be retried; -440013 and -220000 may not.
        assertTrue(ErrorMapper.isRetryable(-500111));
        assertFalse(ErrorMapper.isRetryable(-440013));
        assertFalse(ErrorMapper.isRetryable(-220000));
    }

    @Test
    public void httpRequestIsPostedToTheServerAndItsBodyComesBack() throws Exception {
        addresses.httpV4.add("http://127.0.0.1:" + server.getLocalPort() + "/");
        final BlockingQueue<byte[]> posted = new ArrayBlockingQueue<>(4);
        serveOnce(new Handler() {
            @Override
            public void handle(Socket socket) throws Exception {
                InputStream in = socket.getInputStream();
                int length = 0;
                // Reads header lines up to the blank line; 15 is the length of "content-length:",
                // so the substring holds just the number.
                for (String line = readLine(in); line.length() > 0; line = readLine(in)) {
                    if (line.toLowerCase().startsWith("content-length:")) {
                        length = Integer.parseInt(line.substring(15).trim());
                    }
                }
                byte[] body = new byte[length];
                new DataInputStream(in).readFully(body);
                posted.add(body);
                OutputStream out = socket.getOutputStream();
                // Content-Length 4 and Connection: close frame the 4-byte body "pong".
                out.write(("HTTP/1.1 200 OK\r\nContent-Length: 4\r\nConnection: close\r\n\r\npong").getBytes("UTF-8"));
                out.flush();
            }
        });
        final BlockingQueue<Object[]> results = new ArrayBlockingQueue<>(4);
        // Posts "ping" to the httpV4 address; the callback gets a result code and the response
        // body.
        new HttpNetworkManager(app, store, resolver, network).sendData(new NetworkContext.RequestTag(0),
                "ping".getBytes("UTF-8"), new HttpRequestSender.ResponseCallback() {
                    @Override
                    public void onResult(int code, byte[] data) {
                        results.add(new Object[] {code, data});
                    }
                });

        Object[] result = results.poll(20, TimeUnit.SECONDS);
        assertEquals(0, result[0]);
        assertArrayEquals("pong".getBytes("UTF-8"), (byte[]) result[1]);
        // The server queued the posted body before it answered, so a short poll is enough.
        assertArrayEquals("ping".getBytes("UTF-8"), posted.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void pushedIpsAreCachedAheadOfTheKeyListsUntilTheyExpire() {
        addresses.tcpV4.add("127.0.0.1:1");
        DnsResponseListener push = new DnsResponseListener(resolver);
        IpResponse response = new IpResponse();
        // A ttl of 600 and the current network type give an entry that is valid for this network.
        response.ttl = 600;
        response.ipv4List = new ArrayList<>(Arrays.asList("192.0.2.1:80", "192.0.2.2:80"));
        response.ipStack = NetworkConfig.getNetworkType(app);
        // The acknowledgement carries back push id 7, paired with cmd 161 for the push cmd 10162.
        CodecResult<Long, Integer, JceStruct2> ack = push.transformStruct(7L, 10162, response);
        assertEquals(7L, (long) ack.first);
        assertEquals(161, (int) ack.second);

        // The cached list is used in place of the address lists.
        List<String> first = new ArrayList<>();
        assertTrue(resolver.fillHostLists(first, new ArrayList<String>()));
        assertEquals(Arrays.asList("192.0.2.1:80", "192.0.2.2:80"), first);

        // An expired entry is dropped, and the key lists are used.
        String key = resolver.buildDefaultKey();
        // Overwrites the entry with an expiry 1 ms in the past.
        store.putEntry(key, System.currentTimeMillis() - 1, Arrays.asList("192.0.2.1:80"));
        List<String> fallback = new ArrayList<>();
        // Returns false, fills the list from the key lists, and clears the expired entry's ips to
        // null.
        assertFalse(resolver.fillHostLists(fallback, new ArrayList<String>()));
        assertEquals(Arrays.asList("127.0.0.1:1"), fallback);
        assertNull(store.getEntry(key).ips);

        // An empty answer (code 0, ttl 0, no IPs) is acknowledged but caches nothing.
        assertEquals(161, (int) push.transformStruct(8L, 10162, new IpResponse()).second);
        // Still false, so the empty answer left nothing in the cache.
        assertFalse(resolver.fillHostLists(new ArrayList<String>(), new ArrayList<String>()));
    }

    @Test
    public void theKeepAliveAlarmSendsAFrameOnTheOpenConnection() throws Exception {
        addresses.tcpV4.add("127.0.0.1:" + server.getLocalPort());
        final BlockingQueue<Integer> frames = new ArrayBlockingQueue<>(8);
        serveOnce(new Handler() {
            @Override
            public void handle(Socket socket) throws Exception {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                // Reads frames until the socket fails or closes; serveOnce swallows the exception
                // that ends the loop.
                while (true) {
                    byte[] frame = new byte[in.readInt()];
                    in.readFully(frame);
                    frames.add(frame.length);
                }
            }
        });
        RequestDispatcher dispatcher = manager.requestDispatcher;
        // Starting the dispatcher connects; the loop then polls every 20 ms, for up to ten
        // seconds, until the alarm receiver is registered.
        dispatcher.start();
        // Connecting registers the alarm receiver and arms the alarm.
        HeartbeatTimer heartbeat = dispatcher.heartbeat;
        long deadline = System.currentTimeMillis() + 10000;
        while (!heartbeat.registered && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(heartbeat.registered);
        // Frames sent while connecting are dropped, so the next frame is the keep-alive.
        frames.clear();

        // The alarm fires: three seconds later the timer ticks and the keep-alive goes out.
        heartbeat.receiver.onReceive(app, new android.content.Intent(heartbeat.action).setPackage(app.getPackageName()));
        // Moves the Robolectric clock on by the three seconds before the timer ticks.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(3));
        assertNotNull(frames.poll(10, TimeUnit.SECONDS));
        dispatcher.close();
    }

    private interface Handler {
        void handle(Socket socket) throws Exception;
    }

    /**
     * Accepts one connection on a daemon thread, runs the handler, then closes the socket; any
     * exception is ignored, and the daemon flag keeps a blocked handler from holding the JVM open.
     */
    private void serveOnce(final Handler handler) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try (Socket socket = server.accept()) {
                    handler.handle(socket);
                } catch (Exception ignored) {
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Reads bytes up to '\n' or end of stream, dropping '\r', and decodes them as UTF-8; a blank
     * line and end of stream both give "", which ends the header loop.
     */
    private static String readLine(InputStream in) throws Exception {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("UTF-8");
    }
}
