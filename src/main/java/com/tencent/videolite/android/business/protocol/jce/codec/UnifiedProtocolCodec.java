/*
 * Builds and parses a binary frame around a serialized request. encode serializes the request and
 * wraps it in a small inner frame (wrapPacket). It gzips that frame and writes it after a fixed
 * 89-byte header of big-endian fields, then patches the total length in at offset 1. decode checks
 * a reply's header, skips to the body and passes it to unwrapPayload, which gunzips it when
 * flagged and strips the inner frame. Failures return null; several of them also write a code into
 * out[0].
 */
package com.tencent.videolite.android.business.protocol.jce.codec;

import com.tencent.qqlive.modules.vb.pb.impl.CompressUtil;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.network.NetworkConfig;
import com.tencent.videolite.android.datamodel.litejce.RequestCommand;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class UnifiedProtocolCodec {

    /**
     * Returns the whole frame, or null if serialization, compression or writing fails;
     * request.head supplies the command id and guid, and seq fills the 8-byte sequence field.
     */
    public static byte[] encode(RequestCommand request, long seq) {
        byte[] jce = JceDecoder.serialize(request);
        if (jce == null) {
            return null;
        }
        // The inner frame is 17 bytes longer than the serialized request, and it is this frame
        // that gets compressed below.
        byte[] data = wrapPacket(jce);
        ByteArrayOutputStream bops = new ByteArrayOutputStream(data.length + 50);
        DataOutputStream dos = new DataOutputStream(bops);
        try {
            dos.writeByte(0x13);  // 包头 占1字节
            dos.writeInt(0);      // 包长 占4字节 后面会计算替换
            dos.writeShort(1);  // version 占2字节
            int cmd = request.head.cmdId;
            dos.writeShort(0xFF01);  // subversion 占2 字节
            dos.writeShort(cmd);     // cmd  占2字节
            // In a reply, decode reads the short at this position as the server return code.
            dos.writeShort(0);       // SeqLen 占2字节
            dos.writeLong(seq);         // Seq    占8字节
            //  building  Information Area
            dos.writeInt(531);   // channelId 占4字节
            dos.writeInt(JceHttpPostTask.jceImpl.getAppId()); // appId 占四字节
            dos.writeLong(JceHttpPostTask.jceImpl.getUin());  // uin 占8字节
            // Zero-padded to exactly 32 bytes, or cut to 32 if the UTF-8 form is longer.
            writeFixedString(dos, request.head.guid, 0x20); // guid 占32字节
            dos.writeByte(JceHttpPostTask.jceImpl.getTerminalType()); // TerminalType 占1字节
            dos.writeInt(JceHttpPostTask.jceImpl.getClientVersion()); // clientVersion 4字节
            writeFixedString(dos, null, 6);   // 基站信息 6字节
            dos.writeByte(0);    // 信道编号 1字节
            dos.writeShort(0);     // 语言 2字节
            dos.writeShort(0);    // 地区 2字节   --信息区域结束

            // Size of the uncompressed inner frame, not of the gzip bytes that follow; decode
            // checks the decompressed reply against this same field.
            dos.writeInt(data.length); // bodylen
            byte[] body = CompressUtil.compressGZIP(data);
            if (body == null) {
                return null;
            }
            dos.write(body);

            //End byte
            dos.writeByte(0x03);
            dos.close();

            byte[] out = bops.toByteArray();
            ByteBuffer bb = ByteBuffer.wrap(out);
            // The total length, including the 0x03 end byte, is only known now, so it overwrites
            // the zero placeholder that follows the 0x13 head byte, in big-endian order.
            bb.putInt(1, out.length);

            return bb.array();

        } catch (IOException e) {
            NetworkConfig.getStatsReporter().debug("Net_UnifiedProtocol", "encode unified err", e);
        }

        return null;
    }

    /**
     * Writes exactly maxLen bytes: the UTF-8 bytes of value, cut at maxLen or followed by zeros.
     * For example, "abc" with maxLen 32 gives 3 bytes then 29 zeros, a null value gives maxLen
     * zeros, and a maxLen of 0 or less writes nothing.
     */
    private static void writeFixedString(OutputStream os, String value, int maxLen) throws IOException {
        if (maxLen <= 0) return;
        byte[] sb = null;
        int len = 0;
        if (value != null) {
            sb = value.getBytes("UTF-8");
            len = sb.length;
        }
        if (len >= maxLen) {
            os.write(sb, 0, maxLen);
        } else {
            if (len > 0) {
                os.write(sb, 0, len);
            }
            for (int i = len; i < maxLen; i++) {
                os.write(0);
            }
        }
    }

    /**
     * Inner frame layout is 0x26, a 4-byte total length, the byte 1, ten zero bytes, the body,
     * then 0x28, so a 5-byte body becomes 22 bytes; unwrapPayload relies on the body starting at
     * offset 16.
     */
    private static byte[] wrapPacket(byte[] body) {
        int length = 0x11 + body.length;
        ByteBuffer bf = ByteBuffer.allocate(length);
        bf.put((byte) 0x26);
        bf.putInt(length);
        bf.put((byte) 1);
        bf.position(bf.position() + 10);
        bf.put(body);
        bf.put((byte) 0x28);
        return bf.array();
    }

    /**
     * Returns the inner body or null; out needs at least one slot. It gets the nonzero header
     * return code, -867 for an unsupported flag, -869 for a wrong end byte or -868 for an empty
     * body; unwrapPayload adds more. A wrong head byte, length, subversion or app id returns null
     * and leaves out alone.
     */
    public static byte[] decode(byte[] data, int[] out) {

        if (data == null || data.length == 0) return null;
        ByteBuffer bb = ByteBuffer.wrap(data);

        //包头
        if (bb.get() != 0x13) return null;
        //包长
        if (bb.getInt() != data.length) return null;
        //Version
        bb.getShort();
        //Sub Version
        int subversion = bb.getShort() & 0xffff;
        if (subversion != 0xff01) return null;

        //命令字
        bb.getShort();
        //返回码
        int resCode = bb.getShort() & 0xffff;
        // Any nonzero server code ends parsing here and is handed back through out[0].
        if (resCode != 0) {
            out[0] = resCode;
            return null;
        }

        //seq
        bb.getLong();

        //解析属性
        boolean isCompressed = false;
        int prop = bb.getInt();
        // Bit 0x02 together with 0x10 marks a gzipped body, 0x02 without 0x10 is rejected, and
        // without 0x02 the body is read as uncompressed.
        if ((prop & 0x02) > 0) {
            if ((prop & 0x10) > 0) {
                isCompressed = true;
            } else {
                out[0] = -867;
                return null;
            }
        }

        //AppId
        int appid = bb.getInt();
        // A reply carrying another app id is dropped without an error code.
        if (appid != JceHttpPostTask.jceImpl.getAppId()) return null;
        // Fixed-width header fields are skipped, so after the byte below the position is 81, where
        // the packetId length starts.
        bb.getLong();
        bb.position(bb.position() + 32);    //skip guid
        bb.get();   //skip terminalType
        bb.position(bb.position() + 10);     // skip unuse
        bb.get();   // skip unuse

        // skip packetId
        int skip = bb.getShort() & 0xffff;
        // packetId and attach are each a 2-byte unsigned length followed by that many bytes, so
        // the body offset varies per reply.
        bb.position(bb.position() + skip);
        // skip attach
        skip = bb.getShort() & 0xffff;
        bb.position(bb.position() + skip);

        // Expected size after decompression; unwrapPayload checks it only when the body is
        // compressed.
        int bodyLen = bb.getInt();

        // The body starts right after the length field. With no packetId and an attach length of
        // 10, that is 83 + 2 + 10 + 4 = 99.
        int bodyOffset = bb.position();
        byte reserve = bb.get(data.length - 1);
        if (reserve != 0x03) {
            out[0] = -869;
            return null;
        }

        // The body is everything between the length field and the trailing 0x03; bodyLen does not
        // bound this slice.
        int dataLen = data.length - bodyOffset - 1;
        if (dataLen <= 0) {
            out[0] = -868;
            return null;
        }
        byte[] body = new byte[dataLen];
        System.arraycopy(data, bodyOffset, body, 0, dataLen);
        return unwrapPayload(body, isCompressed, bodyLen, out);
    }

    /**
     * Reverses wrapPacket: it gunzips when needed, requiring exactly dataLen bytes, checks the
     * 0x26 and 0x28 markers, and returns the bytes after offset 16 minus the last byte, so a
     * 22-byte payload yields 22 - 16 - 1 = 5. The inner length field is not read.
     */
    private static byte[] unwrapPayload(byte[] payload, boolean isCompressed, int dataLen, int[] out) {

        if (payload == null) {
            out[0] = -871;
            return null;
        }
        if (isCompressed) {
            payload = CompressUtil.decompressGZIP(payload);
            if (payload == null || payload.length != dataLen) {
                out[0] = -871;
                return null;
            }
        }

        ByteBuffer bb = ByteBuffer.wrap(payload);
        int bodyOffset = bb.position() + 16;

        if (bb.get() != 0x26) {
            out[0] = -869;
            return null;
        }
        if (bb.get(payload.length - 1) != 0x28) {
            out[0] = -869;
            return null;
        }

        int length = payload.length - bodyOffset - 1;
        if (length <= 0) {
            out[0] = -869;
            return null;
        }
        byte[] body = new byte[length];
        System.arraycopy(payload, bodyOffset, body, 0, length);
        return body;
    }
}
