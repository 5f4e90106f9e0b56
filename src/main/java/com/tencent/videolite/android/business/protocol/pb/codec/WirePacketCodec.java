/*
 * Builds and parses a binary packet around zipped protobuf request and response bodies, and adds
 * helpers for a 16-byte frame header, reflective lookup of Wire ProtoAdapters and ResponseHead
 * decoding. encodePacket and decodePacket share one layout: a 13-byte header with magic 19 and
 * total length, a common head with request id, flags and the service id from
 * QmfPbRequestHandler.sPbApi, then a raw-length field, the body and a closing byte 3. Both read
 * QmfPbRequestHandler.sPbApi, so it must be set first.
 */
package com.tencent.videolite.android.business.protocol.pb.codec;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.utils.ZipUtils;
import com.tencent.videolite.android.business.protocol.pb.ProtocolHeader;
import com.tencent.videolite.android.business.protocol.pb.handler.QmfPbRequestHandler;
import com.tencent.videolite.android.component.network.NetworkConfig;
import com.tencent.videolite.android.component.network.exception.HttpParseResponseException;
import com.tencent.videolite.android.datamodel.ResponseHead;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class WirePacketCodec {

    private static final String TAG = WirePacketCodec.class.getSimpleName() + "_debug";

    public static byte[] encodePacket(int requestId, byte[] rawReqData) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(rawReqData.length + 50);
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            // 包头 13 字节
            dos.writeByte(19);
            // 包长占位，写完后回填
            dos.writeInt(0);
            // These shorts fill offsets 5 to 12: decodePacket skips the first and third, compares
            // the second with 65281 after masking, and treats the fourth as a return code, so 0
            // means no error.
            dos.writeShort(1);
            dos.writeShort(65281);
            dos.writeShort(25474);
            dos.writeShort((short) 0);

            // 公共头
            dos.writeLong(requestId);
            // 531 sits in the flags slot and has bits 0x2 and 0x10 set, which decodePacket reads
            // as a zipped body, matching ZipUtils.zip below.
            dos.writeInt(531);
            dos.writeInt(QmfPbRequestHandler.sPbApi.getServiceId());
            dos.writeLong(QmfPbRequestHandler.sPbApi.getUin());
            // The guid takes exactly 32 bytes, cut or zero-padded by writeFixedString.
            writeFixedString(dos, QmfPbRequestHandler.sPbApi.getGuid(), 32);
            dos.writeByte(QmfPbRequestHandler.sPbApi.getVersion());
            dos.writeInt(QmfPbRequestHandler.sPbApi.getEncryptType());
            // Six zero bytes, a zero byte and a zero short end the 83-byte fixed part with extra
            // length 0; the next short is a trans_info length of 0.
            writeFixedString(dos, null, 6);
            dos.writeByte(0);
            dos.writeShort((short) 0);
            dos.writeShort((short) 0);

            // 压缩包体
            dos.writeInt(rawReqData.length);
            // The unzipped length goes first so decodePacket can compare it with its unzip result;
            // a null zip result makes encodePacket return null.
            byte[] bodyData = ZipUtils.zip(rawReqData);
            if (bodyData == null) {
                return null;
            }
            dos.write(bodyData);
            dos.writeByte(3);

            dos.close();
            byte[] byteData = bos.toByteArray();

            ByteBuffer byteBuffer = ByteBuffer.wrap(byteData);
            // Backfills the total length at offset 1, after the magic byte; a 5-byte zipped body
            // gives 89 + 5 + 1 = 95.
            byteBuffer.putInt(1, byteData.length);
            return byteBuffer.array();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes exactly len bytes of UTF-8: longer strings are cut to len bytes, shorter or null ones
     * are zero-padded, and len <= 0 writes nothing; "ab" with len 4 writes a, b, 0, 0.
     */
    private static void writeFixedString(OutputStream out, String s, int len) throws IOException {
        if (len <= 0) {
            return;
        }
        int realLen;
        byte[] strBytes = null;
        if (s != null) {
            strBytes = s.getBytes("UTF-8");
            realLen = strBytes.length;
        } else {
            realLen = 0;
        }
        if (realLen >= len) {
            out.write(strBytes, 0, len);
        } else {
            if (realLen > 0) {
                out.write(strBytes, 0, realLen);
            }
            for (int index = realLen; index < len; index++) {
                out.write(0);
            }
        }
    }


    /**
     * Follows encodePacket's layout; each check fails with its own negative code, except a nonzero
     * return code, which is thrown as is.
     */
    public static byte[] decodePacket(byte[] rawRspData) throws HttpParseResponseException {
        ByteBuffer byteBuffer = ByteBuffer.wrap(rawRspData);

        // 检测 magic
        if (byteBuffer.get() != 19) {
            throw new HttpParseResponseException(-852, "magic number mismatch");
        }
        // 1. 检测包长
        if (byteBuffer.getInt() != rawRspData.length) {
            throw new HttpParseResponseException(-850, "rawRspData length is no sense");
        }
        byteBuffer.getShort();
        // 2. 检测命令字
        if ((0xFFFF & byteBuffer.getShort()) != 65281) {
            throw new HttpParseResponseException(-851, "cmd is no sense");
        }
        byteBuffer.getShort();
        // 3. 检测返回码
        int returnCode = (0xFFFF & byteBuffer.getShort());
        if (returnCode != 0) {
            throw new HttpParseResponseException(returnCode, "byte system package error");
        }
        byteBuffer.getLong();
        // 4.检测压缩
        int flags = byteBuffer.getInt();
        boolean zipFlag = false;
        // Bit 0x2 marks compression and bit 0x10 is the only accepted algorithm: 0x12 unzips, 0x02
        // throws -867, and 0x10 alone leaves the body as is.
        if ((flags & 0x2) > 0) {
            if ((flags & 0x10) > 0) {
                zipFlag = true;
            } else {
                throw new HttpParseResponseException(-867, "unsupport zip algorithm");
            }
        }
        // 5.验证appid
        if (byteBuffer.getInt() != QmfPbRequestHandler.sPbApi.getServiceId()) {
            throw new HttpParseResponseException(-852, "appid mismatch");
        }
        // Skips uin 8, guid 32, a byte, then 10 bytes of encrypt type and fixed string, and one
        // more byte, reaching offset 81.
        byteBuffer.getLong();
        ((Buffer) byteBuffer).position(byteBuffer.position() + 32);
        byteBuffer.get();
        ((Buffer) byteBuffer).position(byteBuffer.position() + 10);
        byteBuffer.get();
        // Extra and trans_info lengths are read as unsigned shorts and checked against the
        // remaining bytes before skipping, so a bad length throws -868.
        int extraLen = byteBuffer.getShort() & 0xffff;
        if (extraLen > byteBuffer.remaining()) {
            throw new HttpParseResponseException(-868, "out packet data is wrong");
        }
        ((Buffer) byteBuffer).position(byteBuffer.position() + extraLen);
        // 6. trans_info
        int transInfoLen = 0xffff & byteBuffer.getShort();
        if (transInfoLen > byteBuffer.remaining()) {
            throw new HttpParseResponseException(-868, "out packet data is wrong");
        }
        ((Buffer) byteBuffer).position(byteBuffer.position() + transInfoLen);
        // With extra 0 and trans_info 0 the body offset is 83 + 0 + 2 + 4 = 89.
        int rawLen = byteBuffer.getInt();
        // 包体起始位置（固定头 83 字节 + extra + trans_info + 原始长度字段）
        int offset = 83 + extraLen + (transInfoLen + 2) + 4;

        // 7. 验证结尾标识
        if (byteBuffer.get(rawRspData.length - 1) != 3) {
            throw new HttpParseResponseException(-869, "packet error because last byte is wrong");
        }
        // The body runs from offset to the byte before the trailing 3, so a 95-byte packet with
        // offset 89 gives 5 bytes; an empty body is rejected.
        int bodyLen = rawRspData.length - offset - 1;
        if (bodyLen <= 0) {
            throw new HttpParseResponseException(-868, "out packet data is wrong");
        }
        byte[] body = new byte[bodyLen];
        System.arraycopy(rawRspData, offset, body, 0, bodyLen);

        // 8. 解压
        if (zipFlag) {
            byte[] unzipRaw = ZipUtils.unzip(body);
            if (unzipRaw == null || unzipRaw.length != rawLen) {
                throw new HttpParseResponseException(-871, "unzip failed");
            }
            return unzipRaw;
        } else {
            return body;
        }
    }

    /**
     * Writes 0 for type and state; Integer.parseInt("930", 16) is 2352, the magic readFrameHeader
     * accepts. The returned buffer's position is at its end.
     */
    public static ByteBuffer buildHeader(short infoLength, int dataLength) {
        ByteBuffer header = ByteBuffer.allocate(16);
        header.putShort((short) Integer.parseInt("930", 16));
        header.put((byte) 0);
        header.put((byte) 0);
        //总包长 = 信息长度 + 头部长度 + 数据长度
        header.putInt(infoLength + 16 + dataLength);
        header.putShort(infoLength);
        // 预留字段
        header.putShort((short) 0);
        //  调用信息
        header.putInt(0);
        return header;
    }

    public static void readFrameHeader(ByteBuffer data, ProtocolHeader header) throws HttpParseResponseException {
        // Compares the signed short as decimal text, so only 2352 passes; type, state, reserved
        // and call info are consumed unchecked.
        String magic = Short.toString(data.getShort());
        if (!"2352".equals(magic)) {
            throw new HttpParseResponseException(-852, "frame magic number mismatch");
        }
        // 帧类型
        data.get();
        // 帧状态
        data.get();
        //总包长
        header.setMagic(data.getInt());
        //帧头长度
        header.setHeadLength(data.getShort());
        //计算数据长度
        header.setBodyLength(header.getMagic() - 16 - header.getHeadLength());
        // 预留字段
        data.getShort();
        // 调用信息
        data.getInt();
    }

    /**
     * Loads the named class, with the given loader when one is passed, and returns its static
     * ADAPTER field; a null name, unknown class, missing field or inaccessible field gives null.
     */
    public static ProtoAdapter getDataAdapter(String responseBodyDesc, ClassLoader classLoader) {

        if (responseBodyDesc == null) {
            return null;
        }

        try {
            Class<?> messageClass = null;
            if (classLoader == null) {
                messageClass = Class.forName(responseBodyDesc);
            } else {
                messageClass = Class.forName(responseBodyDesc, true, classLoader);
            }
            return (ProtoAdapter) messageClass.getField("ADAPTER").get(messageClass);
        } catch (ClassNotFoundException e) {
            NetworkConfig.getStatsReporter().debug(TAG, "getDataAdapter err", e);
        } catch (IllegalAccessException e) {
            NetworkConfig.getStatsReporter().debug(TAG, "getDataAdapter err", e);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * decode response head
     */
    public static ResponseHead decodeResponseHead(byte[] headBytes) {
        ResponseHead responseHead = null;
        try {
            responseHead = ResponseHead.ADAPTER.decode(headBytes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return responseHead;
    }

}
