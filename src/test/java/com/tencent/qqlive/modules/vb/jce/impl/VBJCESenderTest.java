/*
 * Tests VBJCESender against FakeServerNetwork, which plays the server. It unwraps the bytes the
 * sender produced: an outer frame with an 89-byte head, a gzip body and one trailing byte. Inside
 * that is an inner frame with a 16-byte head, a RequestCommand and one trailing byte; the
 * command's body holds the SecureUrlListRequest. The fake records the decoded command and body,
 * then builds an answer in the same layers and reports it synchronously to the listener. init
 * wires a silent log, a KV that finds nothing, the fake network and an inline executor. Because of
 * that, send has finished before the assertions that follow it run.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.modules.vb.jce.export.IVBJCEListener;
import com.tencent.qqlive.modules.vb.jce.export.VBJCERequest;
import com.tencent.qqlive.ona.protocol.jce.RequestCommand;
import com.tencent.qqlive.ona.protocol.jce.ResponseCommand;
import com.tencent.qqlive.ona.protocol.jce.ResponseHead;
import com.tencent.qqlive.ona.protocol.jce.SecureUrlListRequest;
import com.tencent.qqlive.ona.protocol.jce.SecureUrlListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
public class VBJCESenderTest {
    /**
     * Length of the outer frame's head; the gzip body starts at this offset.
     */
    private static final int QMF_HEAD_LEN = 89;

    /** Plays the server: strips the QMF and JCE frames, answers inside the same frames. */
    private static class FakeServerNetwork implements IVBJCENetwork {
        /**
         * Hold what the fake server decoded so the test can check what was actually sent.
         */
        final AtomicReference<RequestCommand> command = new AtomicReference<>();
        final AtomicReference<SecureUrlListRequest> body = new AtomicReference<>();
        /**
         * Counter behind getAutoIncrementId; it is pre-incremented, so the first id handed out is
         * 1.
         */
        private int mId;
        /**
         * When set, the answer is replaced by four arbitrary bytes that cannot be unpacked.
         */
        boolean garbage;

        @Override
        public void sendRequest(VBJCENetworkRequest request, IVBJCENetworkListener listener, Map<String, String> headers) {
            try {
                byte[] qmf = request.getRequestBytes();
                // The first and last bytes of the outer frame must hold these fixed values.
                assertEquals(19, qmf[0]);
                assertEquals(3, qmf[qmf.length - 1]);
                // Skips the 89-byte head and the trailing byte: for a 300-byte frame it gunzips
                // bytes 89 to 298, 210 bytes.
                byte[] jceFrame = gunzip(qmf, QMF_HEAD_LEN, qmf.length - QMF_HEAD_LEN - 1);
                RequestCommand reqCommand = new RequestCommand();
                // Drops the inner frame's 16-byte head and 1 trailing byte, hence length minus 17.
                reqCommand.readFrom(utf8In(jceFrame, 16, jceFrame.length - 17));
                command.set(reqCommand);
                SecureUrlListRequest req = new SecureUrlListRequest();
                req.readFrom(utf8In(reqCommand.body, 0, reqCommand.body.length));
                body.set(req);

                ResponseCommand rspCommand = new ResponseCommand();
                rspCommand.head = new ResponseHead();
                // The answer echoes the request's id and command id in its head.
                rspCommand.head.requestId = reqCommand.head.requestId;
                rspCommand.head.cmdId = reqCommand.head.cmdId;
                // Answers "type-" plus the decoded request type, so a request of type 7 yields
                // ["type-7"] and proves the body was read.
                rspCommand.body = bytes(new SecureUrlListResponse(0,
                        new ArrayList<>(Collections.singletonList("type-" + req.requestType))));
                byte[] rspJce = bytes(rspCommand);
                // Room for the 16-byte head, the encoded command and one trailing byte: a 40-byte
                // command gives a 57-byte frame.
                ByteBuffer frame = ByteBuffer.allocate(rspJce.length + 17);
                // Writes a lead byte, the frame's total length in bytes 1 to 4 and a 1 at byte 5.
                // It then jumps to offset 16, so bytes 6 to 15 stay zero.
                frame.put((byte) 0x26).putInt(frame.capacity()).put((byte) 1).position(16);
                frame.put(rspJce).put((byte) 0x28);
                byte[] gz = gzip(frame.array());
                ByteBuffer out = ByteBuffer.allocate(QMF_HEAD_LEN + gz.length + 1);
                // Reuses the request's first 85 head bytes and puts the uncompressed inner-frame
                // length in the head's last 4 bytes. The gzip body and the trailing 3 follow.
                out.put(qmf, 0, QMF_HEAD_LEN - 4).putInt(frame.capacity()).put(gz).put((byte) 3);
                // Overwrites bytes 1 to 4 with the whole frame's length: a 120-byte gzip body
                // gives 89 + 120 + 1 = 210.
                out.putInt(1, out.capacity());
                VBJCENetworkResponse response = new VBJCENetworkResponse();
                response.setResponseBytes(garbage ? new byte[]{1, 2, 3, 4} : out.array());
                // Reports completion with error code 0, so in the garbage case any failure has to
                // come from decoding the answer.
                listener.onRequestFinish(new VBJCENetworkError(0, "", null), response);
            } catch (Exception e) {
                // Wraps only checked exceptions; AssertionError is an Error, so a failed frame
                // check propagates unchanged.
                throw new RuntimeException(e);
            }
        }

        /**
         * Copies the slice into its own array so the stream sees only that part. Strings are read
         * as UTF-8, the same encoding bytes() writes with.
         */
        private static JceInputStream utf8In(byte[] data, int off, int len) {
            byte[] part = new byte[len];
            System.arraycopy(data, off, part, 0, len);
            JceInputStream in = new JceInputStream(part);
            in.setServerEncoding("utf-8");
            return in;
        }

        private static byte[] bytes(JceStruct struct) {
            JceOutputStream out = new JceOutputStream();
            out.setServerEncoding("utf-8");
            struct.writeTo(out);
            return out.toByteArray();
        }

        private static byte[] gunzip(byte[] data, int off, int len) throws Exception {
            GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data, off, len));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // Reads until read reports the end of the stream (-1).
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        private static byte[] gzip(byte[] data) throws Exception {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gz = new GZIPOutputStream(out);
            gz.write(data);
            // Closing finishes the gzip stream and writes its trailer before the bytes are taken.
            gz.close();
            return out.toByteArray();
        }

        @Override public void cancel(int requestId) { }
        @Override public int getAutoIncrementId() { return ++mId; }
        @Override public String getClientV4Ip() { return ""; }
        @Override public void registerNetworkStateListener(IVBJCENetworkStateListener listener) { }
    }

    /**
     * Each test calls this with its own fake network. Because the executor runs commands inline,
     * callbacks happen before send returns.
     */
    private static void init(FakeServerNetwork network) {
        VBJCEInitTask.init(new VBJCEInitConfig.Builder()
                .setLogImpl(new IVBJCELog() {
                    @Override public void d(String tag, String msg) { }
                    @Override public void e(String tag, String msg) { }
                    @Override public void e(String tag, String msg, Throwable e) { }
                    @Override public void i(String tag, String msg) { }
                })
                .setKVImpl(new IVBJCEKV() {
                    @Override
                    public <T> T getObjSync(String key, Class<T> clazz) {
                        // Returns null for every key.
                        return null;
                    }
                })
                .setNetworkImpl(network)
                .setExecutosImpl(new IVBJCEExecutors() {
                    @Override
                    public void execute(Runnable command) {
                        command.run();
                    }
                })
                .build());
    }

    @Test
    public void requestIsPackedSentAndTheAnswerUnpacked() {
        FakeServerNetwork network = new FakeServerNetwork();
        init(network);

        VBJCERequest<SecureUrlListRequest> request = new VBJCERequest.Builder()
                .setCmdId(4242)
                .setRequest(new SecureUrlListRequest(7))
                .build();
        final AtomicReference<SecureUrlListResponse> answer = new AtomicReference<>();
        VBJCESender.getInstance().send(request, new IVBJCEListener<SecureUrlListRequest, SecureUrlListResponse>() {
            @Override
            public void onSuccess(int requestId, VBJCERequest<SecureUrlListRequest> req, SecureUrlListResponse rsp) {
                answer.set(rsp);
            }

            @Override
            public void onFailure(int errCode, int businessErrCode, VBJCERequest<SecureUrlListRequest> req, Throwable error) {
                // Any failure callback becomes a test failure carrying the error code and its
                // cause.
                throw new AssertionError("failed with " + errCode, error);
            }
        });

        // The command id 4242 and request type 7 set on the builder must show up in what the
        // server decoded.
        assertEquals(4242, network.command.get().head.cmdId);
        assertEquals(7, network.body.get().requestType);
        assertTrue(answer.get() != null);
        assertEquals(Collections.singletonList("type-7"), answer.get().urlList);
    }

    @Test
    public void aMalformedAnswerReachesOnFailureNotOnSuccess() {
        FakeServerNetwork network = new FakeServerNetwork();
        network.garbage = true;
        init(network);
        VBJCERequest<SecureUrlListRequest> request = new VBJCERequest.Builder()
                .setCmdId(4242)
                .setRequest(new SecureUrlListRequest(7))
                .build();
        final AtomicReference<Integer> code = new AtomicReference<>();
        VBJCESender.getInstance().send(request, new IVBJCEListener<SecureUrlListRequest, SecureUrlListResponse>() {
            @Override
            public void onSuccess(int requestId, VBJCERequest<SecureUrlListRequest> req, SecureUrlListResponse rsp) {
                throw new AssertionError("a malformed answer reached onSuccess");
            }

            @Override
            public void onFailure(int errCode, int businessErrCode, VBJCERequest<SecureUrlListRequest> req, Throwable error) {
                code.set(errCode);
            }
        });
        // onSuccess throws if reached, so this only passes when onFailure ran with a nonzero error
        // code.
        assertTrue(code.get() != null && code.get() != 0);
    }
}
