/*
 * Turns a Wire request message into bytes and decodes response bytes with the adapter registered
 * for that request's class. One instance serves one request: encodeRequest remembers the request
 * so that decodeResponse can find the matching response adapter.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.io.IOException;

class PbMessageConverter<R extends Message, T extends Message> {
    private R mRequest;

    /**
     * <h2>将请求参数的 PB Message 转成 byte[]</h2>
     *
     * @param message 请求参数的 PB Message
     * @return 请求参数的 byte[]
     */
    byte[] encodeRequest(R message) {
        // Kept so decodeResponse can look up the response adapter; decoding on an instance that
        // never encoded throws NullPointerException.
        mRequest = message;
        byte[] bytes = message.encode();
        return bytes;
    }

    /**
     * <h2>将回包的 byte[] 转成 返回参数的 PB Message</h2>
     *
     * @param payload 回包的 byte[]
     * @return 回包的解析结果
     */
    PbDecodeResult<T> decodeResponse(byte[] payload) {
        PbDecodeResult<T> frame = new PbDecodeResult<>();

        if (payload == null || payload.length == 0) {
            frame.setCode(-1001);
            frame.setError(new RuntimeException("byte[] 转 PB Message,Response byte[] 为空"));
            return frame;
        }

        // The registry maps a request class to its response adapter, as with DispatchRequest to
        // DispatchResponse.ADAPTER.
        ProtoAdapter adapter = ProtoAdapterRegistry.getAdapter(mRequest.getClass());
        if (adapter != null) {
            try {
                T message = (T) adapter.decode(payload);
                frame.setMessage(message);
            } catch (IOException e) {
                e.printStackTrace();
                frame.setCode(-1003);
                frame.setError(new RuntimeException("byte[] 转 PB Message,Response 解析错误"));
                return frame;
            }
        } else {

            frame.setCode(-1002);
            frame.setError(new RuntimeException("byte[] 转 PB Message,Response 解析器为空"));
            return frame;
        }
        // Result codes: 0 success, -1001 empty payload, -1002 no adapter, -1003 decode failure.
        frame.setCode(0);
        return frame;
    }

}
