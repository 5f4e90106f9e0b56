/*
 * Runs one shark instance end to end against a loopback ServerSocket that acts as the server.
 * setUp points the instance's IP cache at that socket. Each test's server thread reads
 * length-prefixed frames, decrypts them with CryptoAdapter, decodes them with StructCodec, and
 * checks what the client sent and what its callbacks receive. The tests cover a request and answer
 * round trip, a timeout counted on Robolectric's clock, a server push answered by a registered
 * codec, and the throttling and change checks in SettingsSync.
 */
package talvarix.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.qqlive.utils.ZipUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Own JVM: ServiceHolder and AppHolder keep the shark instances and the context process-wide.
 * A request goes through ServiceHolder's instance (SharkManager, RequestDispatcher, the TCP
 * transport) to a local socket that plays the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SharkEngineTest {
    /**
     * Bound to port 0 on loopback with a backlog of 5, so the system picks a free port; setUp
     * writes that port into the IP cache.
     */
    private ServerSocket server;
    private AppHolder shark;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Assigned directly rather than through SdkEnv.init, so no licence check runs before debug
        // mode and AppHolder.init.
        SdkEnv.appContext = app;
        // Debug mode keeps the SDK's preferences local (no IPC to the base process).
        SdkEnv.setDebugMode(true);
        AppHolder.init(app);
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        shark = (AppHolder) ServiceHolder.getOrCreateService(ProcessInfo.getInstance(), false);
        // The address the server would push into the instance's IP cache.
        RequestDispatcher dispatcher = shark.sharkManager.requestDispatcher;
        // The entry expires 600000 ms (ten minutes) from now, so the cached address stays valid
        // for the whole test; it is stored under the resolver's default key.
        dispatcher.store.putEntry(dispatcher.resolver.buildDefaultKey(), System.currentTimeMillis() + 600000L,
                Collections.singletonList("127.0.0.1:" + server.getLocalPort()));
    }

    @After
    public void tearDown() throws Exception {
        // The instance is closed before the server socket in every test.
        shark.close();
        server.close();
    }

    /**
     * A frame is a 4-byte big-endian length followed by that many bytes; readFully blocks until
     * all of them arrive and throws if the stream ends first.
     */
    private static RequestPacket readRequest(DataInputStream in) throws Exception {
        byte[] frame = new byte[in.readInt()];
        in.readFully(frame);
        return StructCodec.parseFrom(frame, new RequestPacket());
    }

    @Test
    public void requestReachesServerAndAnswerComesBack() throws Exception {
        // Holds the request body the server thread decoded, so the test thread can check it after
        // the latch opens.
        final AtomicReference<IntPair2> seen = new AtomicReference<>();
        Thread serverThread = new Thread(() -> {
            try (Socket s = server.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                RequestPacket request = readRequest(in);
                byte[] body = new CryptoAdapter().decrypt(request.body);
                // A clear low flag bit marks a body that was zipped before encryption, so it is
                // unzipped after decryption.
                if ((request.flags & 1) == 0) {
                    body = ZipUtils.unzip(body);
                }
                seen.set(StructCodec.parseFrom(body, new IntPair2()));
                IntPair2 answer = new IntPair2();
                // 41 from the request plus one gives 42; the test checks this and the fixed 7 in
                // the callback's response.
                answer.first = seen.get().first + 1;
                answer.second = 7;
                ResponsePacket response = new ResponsePacket();
                response.header = new ResponseHeader();
                // The answer echoes the request's seq and cmd; the callback later reports cmd
                // 3001.
                response.header.seq = request.seq;
                response.header.cmd = request.cmd;
                // Flag bit 1 set marks the answer body as not zipped, matching the rule the server
                // applies when reading.
                response.header.flags = 1;
                response.header.data = new CryptoAdapter().encrypt(StructCodec.serialize(answer));
                byte[] frame = StructCodec.serialize(response);
                DataOutputStream out = new DataOutputStream(s.getOutputStream());
                out.writeInt(frame.length);
                out.write(frame);
                out.flush();
                // Keeps the socket open after the write so the client can read the answer before
                // the connection closes.
                Thread.sleep(2000);
            } catch (Exception ignored) {
            }
        });
        serverThread.start();
        IntPair2 request = new IntPair2();
        request.first = 41;
        request.second = 2;
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicInteger cmd = new AtomicInteger();
        final AtomicInteger ret = new AtomicInteger(-1);
        final AtomicReference<JceStruct2> result = new AtomicReference<>();
        // The callback gets the command, a return code, a data code and the decoded response; it
        // releases the latch once.
        shark.sendRequest(3001, request, new IntPair2(), 0, (c, r, dataRet, response) -> {
            cmd.set(c);
            ret.set(r);
            result.set(response);
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(41, seen.get().first);
        assertEquals(3001, cmd.get());
        assertEquals(0, ret.get());
        assertNotNull(result.get());
        assertEquals(42, ((IntPair2) result.get()).first);
        assertEquals(7, ((IntPair2) result.get()).second);
    }

    @Test
    public void unansweredRequestFailsAtItsTimeout() throws Exception {
        // The server reads the request and never answers.
        Thread serverThread = new Thread(() -> {
            try (Socket s = server.accept()) {
                readRequest(new DataInputStream(s.getInputStream()));
                // Holds the connection open for 3000 ms without answering, which is longer than
                // the client's 500 ms timeout.
                Thread.sleep(3000);
            } catch (Exception ignored) {
            }
        });
        serverThread.start();
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicInteger ret = new AtomicInteger();
        shark.sendRequestWithTimeout(3002, new IntPair2(), new IntPair2(), 0, (c, r, dataRet, response) -> {
            ret.set(r);
            done.countDown();
        }, 500L);
        // Loopers here run on Robolectric's clock: nothing fails before the 500 ms pass on it.
        assertTrue(!done.await(300, TimeUnit.MILLISECONDS));
        // 600 ms on the Robolectric clock passes the 500 ms timeout given above.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(RequestDispatcher.ERR_TIMEOUT, ret.get());
    }

    @Test
    public void pushReachesItsHandlerAndTheHandlersAnswerGoesBack() throws Exception {
        final AtomicReference<RequestPacket> ack = new AtomicReference<>();
        final CountDownLatch acked = new CountDownLatch(1);
        Thread serverThread = new Thread(() -> {
            try (Socket s = server.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                // The first frame is the request that opened the connection; only the frame after
                // the push is kept as the acknowledgement.
                readRequest(in);
                ResponsePacket push = new ResponsePacket();
                push.header = new ResponseHeader();
                push.header.cmd = 10165;
                // Push id 99 has to come back in the acknowledgement's pushId; flag 1 marks the
                // one-byte body 5 as not zipped.
                push.header.id = 99L;
                push.header.flags = 1;
                push.header.data = new CryptoAdapter().encrypt(new byte[] {5});
                byte[] frame = StructCodec.serialize(push);
                DataOutputStream out = new DataOutputStream(s.getOutputStream());
                out.writeInt(frame.length);
                out.write(frame);
                out.flush();
                ack.set(readRequest(in));
                acked.countDown();
            } catch (Exception ignored) {
            }
        });
        serverThread.start();
        final AtomicReference<byte[]> pushed = new AtomicReference<>();
        // Registers the codec for cmd 10165; whatever it returns is encrypted and sent back as the
        // acknowledgement, here the byte 6 with the push's id and cmd.
        shark.sendCallbackRequest(10165, 0, new AbstractCodec() {
            @Override
            public CodecResult<Long, Integer, byte[]> transform(int cmd, long pushId, int flags, byte[] data) {
                pushed.set(data);
                return new CodecResult<>(pushId, cmd, new byte[] {6});
            }
        });
        // Any request opens the connection the server pushes on.
        shark.sendRequestWithTimeout(3003, new IntPair2(), new IntPair2(), 0, null, 60000L);
        assertTrue(acked.await(10, TimeUnit.SECONDS));
        assertEquals(5, pushed.get()[0]);
        // An acknowledgement carries seq 0 and is identified by cmd 10165 and pushId 99 instead.
        assertEquals(0, ack.get().seq);
        assertEquals(10165, ack.get().cmd);
        assertEquals(99L, ack.get().pushId);
        byte[] body = new CryptoAdapter().decrypt(ack.get().body);
        // The acknowledgement body is unzipped only when its low flag bit is clear, so the check
        // passes whether or not the client compressed it.
        assertEquals(6, ((ack.get().flags & 1) != 0 ? body : ZipUtils.unzip(body))[0]);
    }

    @Test
    public void settingsUploadIsThrottledAndOnlyLocalValuesCountAsChanges() {
        SettingsSync sync = shark.sharkManager.requestDispatcher.settings;
        // The first check, called with true, is allowed; the next check, called with false, comes
        // within the 60 minutes.
        assertTrue(sync.shouldFetch(true));
        // Within 60 minutes of the last check nothing is fetched.
        assertTrue(!sync.shouldFetch(false));
        ServiceInfo2 local = new ServiceInfo2();
        ServiceInfo2 cached = new ServiceInfo2();
        // settingsChanged compares local against cached: a field set only in cached (model "old",
        // local null) counts as no change.
        cached.model = "old";
        assertTrue(!SettingsSync.settingsChanged(local, cached));
        local.model = "new";
        assertTrue(SettingsSync.settingsChanged(local, cached));
        // With model equal again, sdkInt 35 set locally and unset in cached still counts as a
        // change.
        local.model = "old";
        local.sdkInt = 35;
        assertTrue(SettingsSync.settingsChanged(local, cached));
    }
}
