/*
 * Wraps a payload in a fixed-layout big-endian frame and parses a response frame of the same
 * shape. pack writes: start byte 19, a length placeholder, command 65281, a flag, userId, header
 * fields from RequestHeaderFactory, the uncompressed length, the gzip payload, and end byte 3. It
 * then patches the total length into bytes 1 to 4. unpack checks, in order, the start byte, total
 * length, command, server error, compress flags and appid. It then skips fixed and variable
 * fields, gunzips the body, and compares its size with the declared length. Each failure returns a
 * PbFrame with only its code set.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 协议层封包
 */
class QmfPackage {

    /**
     * Parsed once from a hex string at class load. It is written as the frame flag short and also
     * reported as the client-ip stat.
     */
    private static final short PROTOCOL_FLAG = (short) Integer.parseInt("626c", 16);
    private int userId;
    private String logTag;
    private RequestHeaderFactory qmfHeader;

    QmfPackage(int userId, String logTag) {
        this.userId = userId;
        this.logTag = logTag;
        this.qmfHeader = new RequestHeaderFactory();
    }

    /**
     * 封包
     */
    byte[] pack(byte[] data) {
        // Command and flag are recorded under the server-ip and client-ip stats for this id.
        PbStatManager.getInstance().setServerIp(userId, String.valueOf(65281));
        PbStatManager.getInstance().setClientIp(userId, String.valueOf(PROTOCOL_FLAG));

        ByteArrayOutputStream baos = new ByteArrayOutputStream(50 + data.length);
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeByte(19);
            // Zero placeholder. setLengthField overwrites it once the whole frame size is known.
            dos.writeInt(0);    // total len

            dos.writeShort(1);
            dos.writeShort(65281); // cmd
            dos.writeShort(PROTOCOL_FLAG);
            dos.writeShort(0);

            dos.writeLong(userId);

            // Low byte 0x13 carries both 0x02 and 0x10, so a response echoing these flags passes
            // isUnsupportedCompress.
            dos.writeInt(getProtocolVersion()); // compress flags
            dos.writeInt(qmfHeader.getPlatform()); // appid
            dos.writeLong(qmfHeader.getUin());
            // Exactly 32 bytes are written: a longer id is truncated, and a shorter or null id is
            // padded with zeros.
            writeString(dos, qmfHeader.getDeviceId(), 32);
            dos.writeByte(qmfHeader.getProtocolVersion());
            dos.writeInt(qmfHeader.getVersionCode());

            // A null string writes six zero bytes.
            writeString(dos, null, 6);

            dos.writeByte(0);

            // With zero header and tail lengths, the fixed part totals 89 bytes. That matches
            // unpack's headLen of 83 + 0 + (0 + 2) + 4.
            dos.writeShort(0); // body hdr len
            dos.writeShort(0); // body tail len
            // The uncompressed size goes before the gzip data, so unpack can check the gunzipped
            // length against it.
            dos.writeInt(data.length);
            // A zero-length payload makes gzipCompress return null, so pack returns null instead
            // of an empty frame.
            byte[] gipData = gzipCompress(data);
            if (gipData == null) {
                return null;
            }
            dos.write(gipData);

            // End marker. unpack requires the last byte to be 0x03.
            dos.writeByte(3);

            dos.close();

            // The total includes the start byte, the end byte and everything between.
            return setLengthField(baos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    private byte[] setLengthField(byte[] data) {
        if (isEmptyBytes(data)) {
            return null;
        }

        ByteBuffer buffer = ByteBuffer.wrap(data);
        // Absolute big-endian write at offset 1, right after the one-byte start marker. The buffer
        // wraps the array, so that array is patched and returned.
        buffer.putInt(1, data.length);
        return buffer.array();
    }

    private boolean isEmptyBytes(byte[] data) {
        return data == null || data.length <= 0;
    }

    private void writeString(OutputStream os, String s, int size) throws IOException {
        byte[] bytes = toUtf8(s);
        writePadded(os, bytes, lengthOf(bytes), size);
    }

    /**
     * Always writes exactly size bytes. For example, 5 bytes with size 32 gives 5 data bytes plus
     * 27 zeros, while 40 bytes with size 32 keeps only the first 32.
     */
    private void writePadded(OutputStream os, byte[] buffer, int bufferSize, int size) throws IOException {
        if (size <= 0) {
            return;
        }

        if (bufferSize >= size) {
            os.write(buffer, 0, size);
            return;
        } else if (bufferSize > 0) {
            os.write(buffer, 0, bufferSize);
        }

        for (int i = bufferSize; i < size; i++) {
            os.write(0);
        }
    }

    private int lengthOf(byte[] bytes) {
        return bytes != null ? bytes.length : 0;
    }

    /**
     * Null input yields null, which lengthOf treats as 0 so the field becomes all zeros.
     */
    private byte[] toUtf8(String s) {
        if (s != null) {
            try {
                return s.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 解包
     *
     * @param data 待解压缩包数据
     * @return PbFrame数据，标志解析错误的code，body为解析后数据
     */
    PbFrame unpack(byte[] data) {
        PbFrame frame = new PbFrame();

        // Reads are relative and big-endian. data must be non-null and at least as long as every
        // field read, otherwise ByteBuffer throws instead of returning a code.
        ByteBuffer b = ByteBuffer.wrap(data);

        byte magicNum = b.get();
        if (magicNum != 0x13) {
            PbLogHolder.logWarning("NXNetwork_PB_PBQmfPackage", logTag + "magic mismatch");
            frame.setCode(-1004);
            return frame;
        }

        int totalLen = b.getInt();
        // The length in the header must equal the array length exactly, with no trailing or
        // missing bytes allowed.
        if (totalLen != data.length) {
            PbLogHolder.logWarning("NXNetwork_PB_PBQmfPackage", logTag + "len mismatch");
            frame.setCode(toErrorCode(-850));
            return frame;
        }

        b.getShort();
        // getShort sign-extends, so the value is masked back to 16 unsigned bits before comparing
        // with 65281.
        int cmd = b.getShort();
        int cmdMark = cmd & 0xffff;
        if (cmdMark != (0xffff & 65281)) {
            PbLogHolder.logWarning("NXNetwork_PB_PBQmfPackage", logTag + "cmd mismatch");
            frame.setCode(toErrorCode(-851));
            return frame;
        }

        b.getShort();
        // Read as unsigned. Any nonzero value, for example 5, is returned as 1000005.
        int errorCode = b.getShort() & 0xffff;

        if (errorCode != 0) {
            PbLogHolder.logWarning("NXNetwork_PB_PBQmfPackage", logTag + "response err :" + errorCode);
            frame.setCode(toErrorCode(errorCode));
            return frame;
        }

        b.getLong(); // userId;
        // Only the low byte of the four-byte flags field is checked.
        int encryptVersion = b.getInt() & 0xff;
        if (isUnsupportedCompress(encryptVersion)) {
            PbLogHolder.logWarning("NXNetwork_PB_PBQmfPackage", logTag + "not support compress algorithm");
            frame.setCode(toErrorCode(-867));
            return frame;
        }

        // 解包返回值检查，appid是否匹配
        int servAppId = b.getInt();
        // The appid in the response must equal this client's platform value from
        // RequestHeaderFactory.
        if (servAppId != qmfHeader.getPlatform()) {
            PbLogHolder.logWarning("NXNetwork_PB_PBQmfPackage", logTag + "appid not match");
            frame.setCode(-1005);
            return frame;
        }

        b.getLong();

        ((Buffer) b).position(b.position() + 32);
        b.get();
        ((Buffer) b).position(b.position() + 10);
        b.get();
        // After the reserved byte at 80, this two-byte field ends at offset 83, the constant used
        // in headLen.
        int bodyHdrLen = b.getShort() & 0xffff;

        ((Buffer) b).position(b.position() + bodyHdrLen);
        int tailLen = b.getShort() & 0xffff;
        ((Buffer) b).position(b.position() + tailLen);

        // The payload starts at headLen: 83 fixed bytes, the header bytes, the 2-byte tail length,
        // the tail bytes, then these 4 bytes.
        int uncompressDataLen = b.getInt(); // uncompressSize
        // 压缩数据在包中的起始偏移
        int headLen = 83 + bodyHdrLen + (tailLen + 2) + 4;

        // Absolute read of the last byte; it does not move the buffer position.
        if (b.get(data.length - 1) != (byte) 0x03) {
            PbLogHolder.logWarning("NXNetwork_PB_PBQmfPackage", logTag + "etx not match");
            frame.setCode(toErrorCode(-869));
            return frame;
        }

        // Everything between the header and the end byte is gzip data. For example, a 120-byte
        // frame with an 89-byte header holds 120 - 89 - 1 = 30 compressed bytes.
        int compressDataLen = data.length - headLen - 1;
        if (compressDataLen <= 0) {
            PbLogHolder.logWarning("NXNetwork_PB_PBQmfPackage", logTag + "compress data empty");
            frame.setCode(toErrorCode(-868));
            return frame;
        }
        byte[] compressData = new byte[compressDataLen];
        System.arraycopy(data, headLen, compressData, 0, compressDataLen);

        byte[] decompressData = gzipDecompress(compressData);
        // A gzip failure and an empty output both end here with code -1000861.
        if (isEmptyPayload(decompressData)) {
            PbLogHolder.logWarning("NXNetwork_PB_PBQmfPackage", logTag + "unpackage qmf data is nul");
            frame.setCode(toErrorCode(-861));
            return frame;
        }

        // The gunzipped size must equal the uncompressed length declared in the frame.
        if (isLengthMismatch(decompressData, uncompressDataLen)) {
            PbLogHolder.logWarning("NXNetwork_PB_PBQmfPackage", logTag + "uncompress fail");
            frame.setCode(toErrorCode(-871));
            return frame;
        }

        frame.setCode(0);
        frame.setBody(decompressData);
        return frame;
    }

    private boolean isLengthMismatch(byte[] data, int len) {
        return data.length != len;
    }

    private boolean isEmptyPayload(byte[] data) {
        return data == null || data.length <= 0;
    }

    private byte[] gzipCompress(byte[] data) {
        if (isEmptyBytes(data)) {
            return null;
        }
        ByteArrayInputStream inbuf = new ByteArrayInputStream(data);
        ByteArrayOutputStream outbuf = new ByteArrayOutputStream();

        GZIPOutputStream gos;
        try {
            gos = new GZIPOutputStream(outbuf);

            int ch;
            byte buffer[] = new byte[4096];
            // read returns -1 at the end of the array, which ends the loop.
            while ((ch = inbuf.read(buffer)) > 0) {
                gos.write(buffer, 0, ch);
            }

            // finish writes the gzip trailer. Without it, outbuf would hold an incomplete stream.
            gos.finish();
            gos.close();
        } catch (IOException e) {
            PbLogHolder.logWarning("NXNetwork_PB_PBQmfPackage", logTag + "gzip compress fail");
            e.printStackTrace();
            return null;
        }
        return outbuf.toByteArray();
    }

    private byte[] gzipDecompress(byte[] data) {
        if (isEmptyBytes(data)) {
            return null;
        }
        ByteArrayInputStream inbuf = new ByteArrayInputStream(data);
        ByteArrayOutputStream outbuf = new ByteArrayOutputStream();

        // try-with-resources closes the stream on both success and failure. A corrupt or truncated
        // stream ends in the catch and returns null.
        try (GZIPInputStream gis = new GZIPInputStream(inbuf)) {
            int ch;
            byte buffer[] = new byte[4096];
            while ((ch = gis.read(buffer)) > 0) {
                outbuf.write(buffer, 0, ch);
            }
            outbuf.flush();
        } catch (IOException e) {
            PbLogHolder.logWarning("NXNetwork_PB_PBQmfPackage", logTag + "gzip decompress fail");
            e.printStackTrace();
            return null;
        }
        return outbuf.toByteArray();
    }

    private int getProtocolVersion() {
        return 0x213;
    }

    private int toErrorCode(int qmfError) {
        // Moves frame-level codes away from small values while keeping their sign. For example,
        // -850 becomes -1000850 and 5 becomes 1000005.
        return qmfError > 0 ? qmfError + 1000000 : qmfError - 1000000;
    }

    // 压缩标志含0x02且不含0x10时视为不支持的压缩算法
    private boolean isUnsupportedCompress(int encryptVersion) {
        // For example, flags 0x02 are rejected, while 0x12, 0x13 and 0x00 are accepted.
        return (encryptVersion & 0x02) > 0 && (encryptVersion & 0x10) <= 0;
    }

}
