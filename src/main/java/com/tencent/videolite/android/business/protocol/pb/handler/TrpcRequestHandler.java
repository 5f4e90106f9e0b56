/*
 * tRPC framing for the PB path. packRequest nests the already encoded request head inside a
 * RequestProtocol as the "qqlive_head" trans-info entry, marks it as a unary v1 call carrying the
 * request id, and appends the body. encodeHead then frames that with the shared ProtocolHeader. On
 * responses, decodeFrame unwraps the frame and is handed the header. fillHeader does nothing,
 * leaving the header as decodeFrame left it.
 */
package com.tencent.videolite.android.business.protocol.pb.handler;

import com.tencent.trpc.proto.standard.common.RequestProtocol;
import com.tencent.trpc.proto.standard.common.TrpcCallType;
import com.tencent.trpc.proto.standard.common.TrpcProtoVersion;
import com.tencent.videolite.android.business.protocol.pb.codec.TrpcFrameCodec;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.datamodel.ResponseHead;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import okio.ByteString;

public class TrpcRequestHandler extends BasePbRequestProcessor {

    public TrpcRequestHandler(Request request) {
        super(request);
    }

    @Override
    protected byte[] encodeHead(byte[] headBytes) {
        return TrpcFrameCodec.encodeFrame(header, headBytes);
    }

    @Override
    protected byte[] decodeBody(byte[] bodyBytes) {
        return TrpcFrameCodec.decodeFrame(bodyBytes, header);
    }

    @Override
    protected byte[] packRequest(byte[] headBytes, byte[] bodyBytes) {
        // Both encoded lengths are stored on the shared header, which is passed to
        // TrpcFrameCodec.encodeFrame afterwards.
        header.encodedBodyLength = bodyBytes.length;

        Map<String, ByteString> transInfo = new HashMap<>();
        transInfo.put("qqlive_head", ByteString.of(headBytes));

        byte[] requestProtocolBytes = new RequestProtocol.RequestProtocolBuilder()
            .setRequestId(Integer.valueOf(header.getRequestId()))
            .setCallType(Integer.valueOf(TrpcCallType.TRPC_UNARY_CALL.getValue()))
            .setTransInfo(transInfo)
            .setVersion(Integer.valueOf(TrpcProtoVersion.TRPC_PROTO_V1.getValue()))
            .build()
            .encode();
        header.encodedHeadLength = requestProtocolBytes != null ? requestProtocolBytes.length : 0;


        // With a 30-byte protocol head and a 200-byte body the buffer is 230 bytes, with the body
        // placed right after the head.
        ByteBuffer buffer = ByteBuffer.allocate(header.encodedHeadLength + header.encodedBodyLength);
        buffer.put(requestProtocolBytes);
        buffer.put(bodyBytes);
        return buffer.array();
    }

    /**
     * Reads nothing; the base class then slices with whatever lengths the header already holds.
     */
    @Override
    protected void fillHeader(ByteBuffer packageData) {
    }

    @Override
    protected ResponseHead parseHead(byte[] headBytes) {
        return TrpcFrameCodec.decodeResponseHead(headBytes);
    }
}
