// Part of the local server stand-in (see LocalServer): one trpc call as the PB transport frames it
// (VBPBFramePackage / PbPacketCodec): a 16-byte big-endian frame head (magic 0x930, two zero bytes,
// total length, protocol-head length, six zero bytes), the RequestProtocol head (call name, request
// id, body encoding) and the PB body. The answer is framed the same way around a ResponseProtocol.
package com.tencent.submarine.stubserver;

import com.squareup.wire.Message;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.trpc.proto.standard.common.TrpcRetCode;
import com.tencent.trpc.proto.standard.common.vbpb.RequestProtocol;
import com.tencent.trpc.proto.standard.common.vbpb.ResponseProtocol;
import com.tencent.trpc.proto.standard.common.vbpb.TrpcCompressType;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import okio.ByteString;

final class TrpcCall {

    private static final String TAG = "LocalServer";
    private static final short MAGIC = 0x930;
    private static final int FRAME_HEAD_LENGTH = 16;

    final RequestProtocol head;
    final byte[] body;

    static boolean isFrame(byte[] data) {
        return data.length >= FRAME_HEAD_LENGTH && ByteBuffer.wrap(data).getShort() == MAGIC;
    }

    TrpcCall(byte[] frame) throws IOException {
        ByteBuffer buffer = ByteBuffer.wrap(frame);
        buffer.position(4);
        int totalLength = buffer.getInt();
        int headLength = buffer.getShort() & 0xffff;
        head = RequestProtocol.ADAPTER.decode(ByteString.of(frame, FRAME_HEAD_LENGTH, headLength));
        byte[] data = Arrays.copyOfRange(frame, FRAME_HEAD_LENGTH + headLength, totalLength);
        boolean gzip = head.content_encoding != null
                && head.content_encoding == TrpcCompressType.TRPC_GZIP_COMPRESS.getValue();
        body = gzip ? LocalServer.gunzip(data) : data;
    }

    String callName() {
        return head.func != null ? head.func.utf8() : "";
    }

    /**
     * The data file's message, or ret TRPC_SERVER_NOFUNC_ERR when the folder has none for the call
     * and TRPC_SERVER_ENCODE_ERR when its file names no message.
     */
    byte[] answer(LocalServer server) throws IOException {
        String callName = callName();
        QQLiveLog.i(TAG, "trpc " + callName + ", request body " + body.length + " bytes");
        ResponseProtocol.Builder response = new ResponseProtocol.Builder().request_id(head.request_id);
        byte[] data = new byte[0];
        JSONObject json = server.readData(LocalServer.dataFileName(callName));
        Message message = json != null ? LocalServer.toMessage(json) : null;
        if (json == null) {
            response.ret(TrpcRetCode.TRPC_SERVER_NOFUNC_ERR.getValue())
                    .error_msg(ByteString.encodeUtf8("no data for " + callName));
        } else if (message == null) {
            response.ret(TrpcRetCode.TRPC_SERVER_ENCODE_ERR.getValue())
                    .error_msg(ByteString.encodeUtf8("data names no message: " + callName));
        } else {
            data = message.encode();
        }
        byte[] headBytes = response.build().encode();
        int totalLength = FRAME_HEAD_LENGTH + headBytes.length + data.length;
        return ByteBuffer.allocate(totalLength)
                .putShort(MAGIC).putShort((short) 0).putInt(totalLength)
                .putShort((short) headBytes.length).putShort((short) 0).putInt(0)
                .put(headBytes).put(data).array();
    }
}
