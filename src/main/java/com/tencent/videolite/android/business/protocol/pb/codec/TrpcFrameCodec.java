/*
 * Wraps and unwraps the 16-byte fixed frame header placed around trpc packets, and pulls the
 * qqlive_head response head out of a decoded response protocol. encodeFrame puts a header built
 * from a ProtocolHeader's lengths in front of a body. decodeFrame reads that header back into a
 * ProtocolHeader and returns the frame-head plus body bytes that follow, which a caller can split
 * using the stored head length.
 */
package com.tencent.videolite.android.business.protocol.pb.codec;

import com.tencent.trpc.proto.standard.common.ResponseProtocol;
import com.tencent.trpc.proto.standard.common.TrpcDataFrameState;
import com.tencent.trpc.proto.standard.common.TrpcDataFrameType;
import com.tencent.trpc.proto.standard.common.TrpcMagic;
import com.tencent.videolite.android.business.protocol.pb.ProtocolHeader;
import com.tencent.videolite.android.datamodel.ResponseHead;

import java.io.IOException;
import java.nio.ByteBuffer;

public class TrpcFrameCodec {

    private static final String TAG = TrpcFrameCodec.class.getSimpleName() + "_debug";

    /**
     * trpc 协议封包
     */
    public static byte[] encodeFrame(ProtocolHeader header, byte[] body) {
        // Null or empty bodies come back unchanged with no header.
        if (body == null || body.length <= 0) {
            return body;
        }
        // The buffer size is 16 plus body.length; the lengths written into the header are taken
        // from header, not measured from body.
        ByteBuffer frame = ByteBuffer.allocate(16 + body.length);
        frame.put(buildHeader((short) header.encodedHeadLength, header.encodedBodyLength));
        frame.put(body);
        return frame.array();
    }

    /**
     * 构造一定长度的 trpc 请求头
     */
    private static byte[] buildHeader(short encodedHeadLength, int encodedBodyLength) {
        // Big-endian layout: magic 2, type 1, state 1, total length 4, head length 2, reserved 2,
        // call info 4, giving 16 bytes.
        ByteBuffer header = ByteBuffer.allocate(16);
        // 魔术字
        header.putShort((short) TrpcMagic.TRPC_MAGIC_VALUE.getValue());
        // 帧类型
        header.put((byte) TrpcDataFrameType.TRPC_UNARY_FRAME.getValue());
        // 帧状态
        header.put((byte) TrpcDataFrameState.TRPC_NO_STATE.getValue());
        //总包长 = 固定头长度 + 帧头长度 + 包体长度
        header.putInt(encodedHeadLength + 16 + encodedBodyLength);
        //帧头长度
        header.putShort(encodedHeadLength);
        // 预留字段
        header.putShort((short) 0);
        // 调用信息
        header.putInt(0);
        return header.array();
    }


    /**
     * trpc 协议解包
     */
    public static byte[] decodeFrame(byte[] data, ProtocolHeader header) {
        if (data == null || data.length < 16) {
            return null;
        }

        ByteBuffer frame = ByteBuffer.wrap(data);

        // 魔术字
        short magic = frame.getShort();
        // Mismatches only set a negative flag and decoding goes on; a later mismatch overwrites an
        // earlier one, so a wrong magic and a wrong type leave -2.
        if (TrpcMagic.TRPC_MAGIC_VALUE.getValue() != magic) {
            header.setFlags(-1);
        }
        // 帧类型
        int type = (int)frame.get();
        if (TrpcDataFrameType.TRPC_UNARY_FRAME.getValue() != type) {
            header.setFlags(-2);
        }
        // 帧状态
        int status = (int)frame.get();
        if (TrpcDataFrameState.TRPC_NO_STATE.getValue() != status) {
            header.setFlags(-3);
        }
        //总包长
        header.setMagic(frame.getInt());
        //帧头长度
        header.setHeadLength(frame.getShort());
        //包体长度 = 总长 - 16 - 帧头长度
        int bodyLength = header.getMagic() - 16 - header.getHeadLength();
        // The total length is kept through setMagic/getMagic; a total of 100 with head length 20
        // gives body length 64.
        header.setBodyLength(bodyLength);
        // 预留字段
        frame.getShort();
        // 调用信息
        frame.getInt();
        // Rejects negative lengths and lengths beyond the bytes left after the 16-byte header; the
        // long sum keeps the comparison from overflowing int. Trailing bytes past head plus body
        // are ignored.
        if (header.getHeadLength() < 0 || bodyLength < 0
                || (long) header.getHeadLength() + bodyLength > frame.remaining()) {
            return null;
        }
        // 帧头 + 包体
        byte[] dst = new byte[header.getHeadLength() + bodyLength];
        frame.get(dst, 0, dst.length);
        return dst;
    }


    /**
     * Decode response head
     *
     * @param headBytes Bytes stream.
     * @return Head.
     */
    @SuppressWarnings("WeakerAccess")
    public static ResponseHead decodeResponseHead(byte[] headBytes) {
        if (headBytes == null) {
            return null;
        }
        try {
            // Returns null unless trans_info has a qqlive_head entry, whose bytes are decoded as a
            // second message, ResponseHead; an IOException also ends in null.
            ResponseProtocol responseProtocol = ResponseProtocol.ADAPTER.decode(headBytes);
            if (responseProtocol == null || responseProtocol.trans_info == null || responseProtocol.trans_info
                    .isEmpty()) {
                return null;
            }

            if (!responseProtocol.trans_info.containsKey("qqlive_head")) {
                return null;
            }
            return ResponseHead.ADAPTER.decode(responseProtocol.trans_info.get("qqlive_head"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
