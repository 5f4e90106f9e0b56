/*
 * Installs TeenServer as the PB network so every PB request is answered in-process on the calling
 * thread. It then opens TeenGuardianPasswordActivity in its init status and types into its
 * password field. TeenServer unpacks each request frame, records SubmarineTeenConfigSwitch
 * requests and sets its on flag, and answers every other command with a
 * GetSubmarineTeenConfigResponse that reflects that flag. A first entry followed by a differing
 * confirmation sends nothing. A matching confirmation sends one SET operation carrying the MD5 of
 * the password, after which teen mode opens and the activity finishes.
 */
package com.tencent.submarine.teenguardian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceInitTask;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBKV;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBLog;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetwork;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkFrontBackgroundListener;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkListener;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkStateListener;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBInitConfig;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkError;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkNacListInfo;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkRequest;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkResponse;
import com.tencent.qqlive.modules.vb.pb.service.VBPBServiceInitTask;
import com.tencent.qqlive.modules.vb.teenguardian.service.IVBTeenGuardianService;
import com.tencent.qqlive.protocol.pb.submarine.GetSubmarineTeenConfigResponse;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenConfigOperation;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenConfigSwitchRequest;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenConfigSwitchResponse;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenStatus;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.basic.basicapi.utils.MD5Utils;
import com.tencent.submarine.teenguardian.R;
import com.tencent.submarine.teenguardian.TeenGuardianInitTaskTest;
import com.tencent.trpc.proto.standard.common.vbpb.RequestProtocol;
import com.tencent.trpc.proto.standard.common.vbpb.ResponseProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okio.ByteString;

/** Setting a teen-mode password: two entries that must match go to the server, whose answer turns teen mode on. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = TeenGuardianInitTaskTest.App.class, instrumentedPackages = "com.tencent.submarine.teenguardian.activity")
public class TeenGuardianPasswordActivityTest {

    /** Plays the teen server behind the network: keeps the mode, switches it on a SET request. */
    static class TeenServer implements IVBPBNetwork {
        /**
         * Each decoded switch request, in arrival order; the test reads the operation and password
         * from it.
         */
        final List<SubmarineTeenConfigSwitchRequest> switches = new ArrayList<>();
        /**
         * Set by the first switch request and never cleared; it decides the teen status of config
         * replies.
         */
        boolean on;
        /**
         * Incremented before each read by getAutoIncrementId, so the first id handed out is 1.
         */
        private int mId;

        /**
         * Answers synchronously: the listener is called before this method returns, so with the
         * inline executor the whole round trip runs on the test thread.
         */
        public void sendRequest(VBPBNetworkRequest request, IVBPBNetworkListener listener, Map<String, String> headers) {
            try {
                byte[] frame = request.getRequestBytes();
                // A request marked gzip in its Content-Encoding header is inflated first, so the
                // offsets below read plain bytes.
                if ("gzip".equals(headers.get("Content-Encoding"))) frame = okio.Okio.buffer(okio.Okio.source(new GZIPInputStream(new ByteArrayInputStream(frame)))).readByteArray();
                // The frame as read here: 4 skipped bytes, a 4-byte total length and a 2-byte head
                // length, with the head starting at byte 16 and the body running from there to
                // total. For example, total 120 and headLen 40 put the head at bytes 16 to 55 and
                // the 64-byte body at 56 to 119.
                ByteBuffer in = ByteBuffer.wrap(frame);
                in.getInt();
                int total = in.getInt();
                int headLen = in.getShort();
                // Only the head's request_id is used; it is copied into the response head below.
                RequestProtocol head = RequestProtocol.ADAPTER.decode(ByteString.of(frame, 16, headLen));
                byte[] body;
                // The command's suffix picks the reply: a switch request turns the mode on and is
                // answered with status ON.
                if (request.getCmd().endsWith("/SubmarineTeenConfigSwitch")) {
                    switches.add(SubmarineTeenConfigSwitchRequest.ADAPTER.decode(ByteString.of(frame, 16 + headLen, total - 16 - headLen)));
                    on = true;
                    body = new SubmarineTeenConfigSwitchResponse.Builder().teen_status(SubmarineTeenStatus.SUBMARINE_TEEN_STATUS_ON).build().encode();
                } else {
                    // Every other command gets the current mode, OFF until a switch has arrived.
                    body = new GetSubmarineTeenConfigResponse.Builder().teen_status(on ? SubmarineTeenStatus.SUBMARINE_TEEN_STATUS_ON
                            : SubmarineTeenStatus.SUBMARINE_TEEN_STATUS_OFF).build().encode();
                }
                byte[] rspHead = new ResponseProtocol.Builder().request_id(head.request_id).ret(0).func_ret(0).build().encode();
                // The response frame mirrors the request layout, with a 16-byte header followed by
                // the head and the body. For a 10-byte head and a 4-byte body, the capacity is 30
                // and the body starts at byte 26.
                ByteBuffer out = ByteBuffer.allocate(16 + rspHead.length + body.length);
                // The header writes 2+2+4+2+2+4 = 16 bytes, and the int written third is the whole
                // frame length.
                out.putShort((short) 0x930).putShort((short) 0).putInt(out.capacity()).putShort((short) rspHead.length).putShort((short) 0).putInt(0);
                out.put(rspHead).put(body);
                VBPBNetworkResponse response = new VBPBNetworkResponse();
                response.setResponseBytes(out.array());
                // The reply is delivered together with a newly built VBPBNetworkError object.
                listener.onRequestFinish(new VBPBNetworkError(), response);
            } catch (Exception e) {
                // Any decoding failure is rethrown unchecked, so it surfaces in the caller instead
                // of leaving the listener uncalled.
                throw new RuntimeException(e);
            }
        }

        public void cancel(int i) { }
        public int getAutoIncrementId() { return ++mId; }
        public String getClientV4Ip() { return ""; }
        public String getDomain() { return "pb.test.local"; }
        public List<String> getDomainList() { return Collections.singletonList("pb.test.local"); }
        public int getOperatorType() { return 0; }
        public void registerFrontBackgroundListener(IVBPBNetworkFrontBackgroundListener l) { }
        public void registerNetworkStateListener(IVBPBNetworkStateListener l) { }
        public void setNacList(Map<String, VBPBNetworkNacListInfo> map) { }
        public void startMonitor() { }
    }

    /**
     * Sets the whole entry at once, then advances the main looper 100 ms, twice the field's delay,
     * so its full-entry handling has run before the caller's checks.
     */
    private static void type(EditText field, String text) {
        field.setText(text);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the field reports a full entry 50 ms later
    }

    @Test
    public void twoMatchingEntriesSetThePasswordAndTurnTeenModeOn() {
        Application app = RuntimeEnvironment.getApplication();
        // RAFT is initialised once per JVM, with an inline executor and SLA reporting off.
        if (!RAApplicationContext.getInstance().isStarted()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        VBKVServiceInitTask.init(app.getFilesDir().getAbsolutePath() + "/kv", null);
        TeenServer server = new TeenServer();
        // PB work runs inline through Runnable::run. The KV implementation stores nothing and
        // returns defaults or null, and the log implementation drops every message.
        VBPBInitConfig config = VBPBInitConfig.Builder.newBuilder().setNetworkImpl(server).setExecutorsImpl(Runnable::run)
                .setKVImpl(new IVBPBKV() {
                    public <T> T getObjSync(String s, Class<T> c) { return null; }
                    public String getString(String s, String def) { return def; }
                    public void put(String s, String v) { }
                    public void put(String s, byte[] bytes, boolean b) { }
                    public void registerValueChangeListener(com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener l) { }
                })
                .setLogImpl(new IVBPBLog() {
                    public void d(String s, String s1) { }
                    public void e(String s, String s1) { }
                    public void e(String s, String s1, Throwable t) { }
                    public void i(String s, String s1) { }
                }).build();
        VBPBServiceInitTask.init(config);
        VBPBServiceInitTask.doInit(config); // an earlier test in the JVM may have started PB on another network
        IVBTeenGuardianService service = RAFT.get(IVBTeenGuardianService.class);
        // The refresh goes through TeenServer, which answers OFF because no switch has arrived
        // yet.
        service.refreshConfigData();
        ShadowLooper.idleMainLooper();
        assertFalse(service.isTeenModeOpen());

        // the router hands the url's params on as string extras
        Intent intent = new Intent(app, TeenGuardianPasswordActivity.class)
                .putExtra("teen_guardian_status", String.valueOf(TeenGuardianPasswordActivity.STATUS_INIT));
        TeenGuardianPasswordActivity activity = Robolectric.buildActivity(TeenGuardianPasswordActivity.class, intent).setup().get();
        EditText field = activity.findViewById(R.id.teen_guardian_password_view);

        type(field, "1234");
        // The field is emptied after the first full entry, ready for the confirmation.
        assertEquals("", field.getText().toString());
        // a confirmation that differs is refused: nothing goes to the server and teen mode stays off
        type(field, "5678");
        // The mismatched confirmation also empties the field.
        assertEquals("", field.getText().toString());
        assertTrue(server.switches.isEmpty());
        assertFalse(service.isTeenModeOpen());
        // the next confirmation is checked against the first entry again
        type(field, "1234");
        // The matching confirmation sends exactly one switch request, synchronously, during the
        // type call.
        assertEquals(1, server.switches.size());
        assertEquals(SubmarineTeenConfigOperation.SUBMARINE_TEEN_CONFIG_OPERATION_SET, server.switches.get(0).operation);
        // The server receives the MD5 string of the digits, not the digits themselves.
        assertEquals(MD5Utils.getMD5String("1234"), server.switches.get(0).password.password);
        // Runs the main-thread work that applies the ON reply before the mode is read.
        ShadowLooper.idleMainLooper();
        assertTrue(service.isTeenModeOpen());
        // A successful set finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
