/*
 * Frames PB bodies with a 16-byte big-endian header and strips that header again. pack writes a
 * header whose length field counts the header plus the body. unpack checks the leading short and
 * records length fields from the header in instance state, which the getters then read.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import java.nio.ByteBuffer;

class PbPacketCodec {

    private int bodyLength;
    private int extraLength;

    byte[] pack(short serviceCmd, byte[] bodyBytes) {
        int packetLen = withHeaderLength(bodyBytes.length);
        byte[] header = buildHeader(serviceCmd, packetLen);
        return concat(header, bodyBytes, packetLen);
    }

    private byte[] concat(byte[] header, byte[] content, int packetLength) {
        ByteBuffer buffer = ByteBuffer.allocate(packetLength);
        buffer.put(header);
        buffer.put(content);
        return buffer.array();
    }

    private byte[] buildHeader(short cmd, int totalLen) {
        // Layout: short marker, two zero bytes, int total length, short cmd, short 0, int 0, for
        // 16 bytes in all. The marker is the value unpack compares against.
        ByteBuffer headerBuffer = ByteBuffer.allocate(16);
        headerBuffer.putShort((short) Integer.parseInt("930", 16));
        headerBuffer.put((byte) 0);
        headerBuffer.put((byte) 0);
        headerBuffer.putInt(totalLen);
        headerBuffer.putShort(cmd);
        headerBuffer.putShort((short) 0);
        headerBuffer.putInt(0);
        return headerBuffer.array();
    }

    PbFrame unpack(byte[] responseData) {
        PbFrame frame = new PbFrame();
        ByteBuffer buffer = ByteBuffer.wrap(responseData);
        short flag = buffer.getShort();
        String magicNumber = Short.toString(flag);
        // 0x930 written as decimal
        if (!"2352".equals(magicNumber)) {
            frame.setCode(-852);
            return frame;
        }
        buffer.get();
        buffer.get();
        int totalLen = buffer.getInt();
        extraLength = buffer.getShort();
        // Example: totalLen 116 with extraLength 4 gives bodyLength 96. Both values persist until
        // the next unpack.
        bodyLength = totalLen - 16 - extraLength;
        buffer.getShort();
        buffer.getInt();

        // The copied body is everything after the header, whatever totalLen says. Input shorter
        // than 16 bytes throws BufferUnderflowException.
        byte[] commonBody = new byte[buffer.array().length - 16];
        buffer.get(commonBody, 0, buffer.remaining());
        frame.setCode(0);
        frame.setBody(commonBody);
        return frame;
    }

    int getBodyLength() {
        return bodyLength;
    }

    int getExtraLength() {
        return extraLength;
    }

    private int withHeaderLength(int bodyLength) {
        return bodyLength + 16;
    }
}
