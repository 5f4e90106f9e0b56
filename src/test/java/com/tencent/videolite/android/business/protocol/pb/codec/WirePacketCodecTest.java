/*
 * Exercises the packet encoder and decoder of the protocol layer against a protocol settings
 * object installed through BasePbRequestProcessor.setPbApi. Each test installs the settings before
 * encoding, and the decoder checks a frame against the service id installed when it runs. The
 * tests round-trip a body, show that a mismatched service id, a changed last byte or a changed
 * first byte are refused with the expected error codes, and show that bytes inserted as an extra
 * header are skipped on decode.
 */
package com.tencent.videolite.android.business.protocol.pb.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.squareup.wire.Message;
import com.tencent.videolite.android.business.protocol.pb.PbApi;
import com.tencent.videolite.android.business.protocol.pb.handler.BasePbRequestProcessor;
import com.tencent.videolite.android.component.network.exception.HttpParseResponseException;
import com.tencent.videolite.android.datamodel.RequestHead;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WirePacketCodecTest {

    /** The protocol settings a QMF frame carries (the app's PbProtocol in the running program). */
    private static PbApi protocol(final int appId) {
        // Only getServiceId varies between instances; the tests switch it to make a frame belong
        // to another app.
        return new PbApi() {
            public String getMessageName(Message dataTemplate) { return ""; }
            public String getMethodName(Object requestHolder) { return ""; }
            public RequestHead buildRequestHead(Integer requestId, Message dataTemplate) { return null; }
            public long getTimeout() { return 0; }
            public int getServiceId() { return appId; }
            public int getVersion() { return 1; }
            public byte getEncryptType() { return 3; }
            public String getDefaultUrl() { return ""; }
            public byte[] encodeBody(Object requestHolder) { return null; }
            public String getAppKey() { return ""; }
            public void setHeaders(Map<String, String> headers) { }
            public long getUin() { return 0; }
            public String getGuid() { return "0123456789abcdef0123456789abcdef-too-long"; }
        };
    }

    /**
     * Returns the error code of the HttpParseResponseException the decoder throws; fail throws an
     * AssertionError that is not caught here, so a packet that decodes fails the test.
     */
    private static int decodeError(byte[] packet) {
        try {
            WirePacketCodec.decodePacket(packet);
            fail("decoded a bad packet");
            // Never reached after fail, but Java still requires a value on this path.
            return 0;
        } catch (HttpParseResponseException e) {
            return e.getErrCode();
        }
    }

    /** A framed, zipped request body comes back intact through the decoder. */
    @Test
    public void framedBodyRoundTrips() throws Exception {
        // The service id 1200 is installed before encoding so the decoder below checks the frame
        // against the same id.
        BasePbRequestProcessor.setPbApi(protocol(1200));
        byte[] body = "feed request body, feed request body".getBytes(StandardCharsets.UTF_8);
        byte[] packet = WirePacketCodec.encodePacket(7, body);
        // ByteBuffer reads big-endian by default, so the four bytes from offset 1 hold the whole
        // packet length: for an encoded packet of L bytes they read L.
        assertEquals(packet.length, java.nio.ByteBuffer.wrap(packet).getInt(1));
        assertArrayEquals(body, WirePacketCodec.decodePacket(packet));
    }

    /** Frames of another app, with a broken tail or a bad magic are refused with their codes. */
    @Test
    public void refusesForeignOrBrokenFrames() {
        BasePbRequestProcessor.setPbApi(protocol(1200));
        byte[] packet = WirePacketCodec.encodePacket(7, "body".getBytes(StandardCharsets.UTF_8));

        // The frame was built under 1200; decoding with 99 installed yields -852.
        BasePbRequestProcessor.setPbApi(protocol(99));
        assertEquals(-852, decodeError(packet.clone()));
        // 1200 goes back so the next two cases fail only for the byte they change.
        BasePbRequestProcessor.setPbApi(protocol(1200));

        // Each case works on a clone, so the original packet stays intact for the later cases.
        byte[] tail = packet.clone();
        tail[tail.length - 1] = 0;
        // Zeroing the last byte yields -869.
        assertEquals(-869, decodeError(tail));

        byte[] magic = packet.clone();
        magic[0] = 0;
        // Zeroing the first byte yields -852, the same code as the foreign service id.
        assertEquals(-852, decodeError(magic));
    }

    /** A response whose extra header carries bytes still yields its body. */
    @Test
    public void bodyAfterExtraHeaderBytesIsFound() throws Exception {
        BasePbRequestProcessor.setPbApi(protocol(1200));
        byte[] body = "feed response body".getBytes(StandardCharsets.UTF_8);
        byte[] packet = WirePacketCodec.encodePacket(7, body);
        // For an encoded packet of L bytes the new buffer holds L + 4: the first 83 bytes, four
        // zero bytes, then the rest.
        java.nio.ByteBuffer withExtra = java.nio.ByteBuffer.allocate(packet.length + 4);
        withExtra.put(packet, 0, 83).put(new byte[4]).put(packet, 83, packet.length - 83);
        // Offset 1 is rewritten to L + 4 so the length check still matches, and the short at
        // offset 81 is set to 4, the count of inserted bytes, which the decoder must skip to reach
        // the body.
        withExtra.putInt(1, packet.length + 4).putShort(81, (short) 4);
        assertArrayEquals(body, WirePacketCodec.decodePacket(withExtra.array()));
    }
}
