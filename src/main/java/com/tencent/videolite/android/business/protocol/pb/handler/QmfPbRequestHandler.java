/*
 * Qmf framing for the PB path. packRequest places a 16-byte header from WirePacketCodec, then the
 * head, then the body, in one buffer; encodeHead wraps that buffer with the request id. On
 * responses, decodeBody unwraps the packet, and fillHeader reads the frame header into the shared
 * ProtocolHeader before the base class slices head and body.
 */
package com.tencent.videolite.android.business.protocol.pb.handler;

import com.tencent.videolite.android.business.protocol.pb.codec.WirePacketCodec;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.exception.HttpParseResponseException;
import com.tencent.videolite.android.datamodel.ResponseHead;

import java.nio.ByteBuffer;

public class QmfPbRequestHandler extends BasePbRequestProcessor {

    public QmfPbRequestHandler(Request request) {
        super(request);
    }

    @Override
    protected byte[] encodeHead(byte[] headBytes) {
        return WirePacketCodec.encodePacket(header.getRequestId(), headBytes);
    }

    @Override
    protected byte[] decodeBody(byte[] bodyBytes) throws HttpParseResponseException {
        return WirePacketCodec.decodePacket(bodyBytes);
    }

    @Override
    protected byte[] packRequest(byte[] headBytes, byte[] bodyBytes) {
        // The buffer is sized for a 16-byte header: a 40-byte head and a 100-byte body give a
        // 156-byte buffer, in the order header, head, body.
        byte[] magicHead = WirePacketCodec.buildHeader((short) headBytes.length, bodyBytes.length).array();
        ByteBuffer buffer = ByteBuffer.allocate(headBytes.length + 16 + bodyBytes.length);
        buffer.put(magicHead);
        buffer.put(headBytes);
        buffer.put(bodyBytes);
        return buffer.array();
    }

    @Override
    protected void fillHeader(ByteBuffer buffer) throws HttpParseResponseException {
        WirePacketCodec.readFrameHeader(buffer, header);
    }

    @Override
    protected ResponseHead parseHead(byte[] headBytes) {
        return WirePacketCodec.decodeResponseHead(headBytes);
    }
}
