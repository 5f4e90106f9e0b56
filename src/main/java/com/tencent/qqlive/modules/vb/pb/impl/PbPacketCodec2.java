/*
 * Frames a request packet as an encoded RequestHead followed by the caller's body bytes, and
 * splits a response packet into a ResponseHead and a body using lengths the caller supplies.
 * encodeRequest stores the encoded head length in encodedLength, which the caller reads through
 * getEncodedLength after encoding. On the response side the head is read first and its error code
 * turned into a business code; the body is read next, and a body read failure replaces that code.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import android.text.TextUtils;
import android.util.Pair;

import com.squareup.wire.Message;
import com.tencent.qqlive.protocol.vb.pb.RequestHead;
import com.tencent.qqlive.protocol.vb.pb.ResponseHead;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

class PbPacketCodec2<R extends Message> {
    private String serviceName;
    /**
     * Length of the last encoded request head; overwritten by each encodeRequest, so read it
     * before encoding again on the same instance.
     */
    private short encodedLength;

    PbPacketCodec2(String serviceName) {
        this.serviceName = serviceName;
    }

    byte[] encodeRequest(int nxSdkCmdId, Map<String, String> extraHeaders, byte[] bodyBytes, R request) {
        // 组装请求头 byte[]
        byte[] headBuffer = buildRequestBytes(nxSdkCmdId, extraHeaders, request);
        // 组装请求包 byte[] = 头byte[] + 请求体 byte[]
        return concatBytes(headBuffer, bodyBytes);
    }

    private byte[] buildRequestBytes(int nxSdkCmdId, Map<String, String> extraHeaders, R request) {

        Pair<String, String> serviceInterface = PbServiceUtils.getServiceInterface(request);

        // Fall back to empty strings when the lookup returns null or empty parts, so the head and
        // the stats calls get no null names.
        String serviceNameTmp = "";
        String method = "";
        if(serviceInterface != null) {
            if(!TextUtils.isEmpty(serviceInterface.first)) {
                serviceNameTmp = serviceInterface.first;
            }

            if(!TextUtils.isEmpty(serviceInterface.second)) {
                method = serviceInterface.second;
            }
        }

        // Service and method names go to PbStatManager under this command id before the head is
        // built.
        PbStatManager.getInstance().setDomain(nxSdkCmdId, serviceNameTmp);
        PbStatManager.getInstance().setNetworkType(nxSdkCmdId, method);

        // 创建能用device_id和user_id的共同头字段 先包含 RequestHead 字段
        RequestHeaderFactory factory = new RequestHeaderFactory();
        RequestHead head = factory.createRequestHead(serviceName);

        // 补充各个私有字段, trace_id, service_name, method_name
        String traceId = factory.buildTraceId(nxSdkCmdId);
        // Starts from the common head and overrides the cmd id, the names and a trace id shaped
        // like deviceId@millis@cmdId.
        RequestHead.Builder headBuilder = head
                .newBuilder()
                .setCmdId(nxSdkCmdId)
                .setServiceName(serviceNameTmp)
                .setMethodName(method)
                .setTraceId(traceId);

        // 是否需要有额外头支持
        // 合并 RequestHeaderFactory中 里面 通用私有字段 以及 外部提供的本次请求特定私有字段
        Map<String, String> validExtraHead = copyNonNullEntries(extraHeaders);
        // Only entries with non-null keys and values count; when none remain, the head keeps the
        // common extras from createRequestHead unchanged.
        if (hasEntries(validExtraHead)) {
            Map<String, String> mergedExtraHeadByte = new HashMap<>();
            Map<String, String> baseHead = head.extra_request_head;

            // 先塞公用额外字段
            if (hasEntries(baseHead)) {
                mergedExtraHeadByte.putAll(baseHead);
            }

            // 在塞特供额外字段
            mergedExtraHeadByte.putAll(validExtraHead);

            // Common extras go in first and per-request ones second, so a key present in both
            // takes the per-request value; common {a:1,b:2} plus request {b:9} gives {a:1,b:9}.
            headBuilder.setExtraRequestHead(mergedExtraHeadByte);
        }

        RequestHead result = headBuilder.buildRequestHead();

        byte[] resultByte = result.encode();
        // The cast keeps only the low 16 bits, so a head longer than 32767 bytes wraps to a
        // negative value.
        encodedLength = (short)resultByte.length;

        return resultByte;
    }

    private byte[] concatBytes(byte[] headBuffer, byte[] bodyBytes) {
        // A null head or body gives null rather than a partial packet.
        if (headBuffer == null || bodyBytes == null) {
            return null;
        }

        ByteBuffer byteBuffer = ByteBuffer.allocate(headBuffer.length + bodyBytes.length);
        byteBuffer.put(headBuffer);
        byteBuffer.put(bodyBytes);

        return byteBuffer.array();
    }

    private boolean hasEntries(Map<String, String> map) {
        return map != null && map.size() > 0;
    }

    /**
     * Returns null for a null or empty map; otherwise returns a new map without the entries whose
     * key or value is null.
     */
    private Map<String, String> copyNonNullEntries(Map<String, String> extraHeaders) {
        if (!hasEntries(extraHeaders)) {
            return null;
        }

        Map<String, String> stringStringMap = new HashMap<>(extraHeaders.size());
        for (Map.Entry<String, String> stringEntry : extraHeaders.entrySet()) {
            if (stringEntry.getKey() == null || stringEntry.getValue() == null) {
                continue;
            }
            stringStringMap.put(stringEntry.getKey(), stringEntry.getValue());
        }
        return stringStringMap;
    }

    short getEncodedLength() {
        return encodedLength;
    }

    /**
     * The payload holds encodeHead head bytes followed by encodeBody body bytes, read in that
     * order from one buffer position.
     */
    PbFrame decodeResponse(byte[] payload, int encodeHead, int encodeBody) {
        ByteBuffer buffer = ByteBuffer.wrap(payload);

        int realErrorCode = readErrorCode(buffer, encodeHead);

        PbFrame resultFrame = new PbFrame();
        resultFrame.setCode(realErrorCode);

        PbFrame dataFrame = readBodyBytes(buffer, encodeBody);
        // With no positive body length, the result carries only the head's code and no body.
        if (dataFrame == null) {
            return resultFrame;
        }

        // A body read error replaces the head code; otherwise the head code stands.
        if (dataFrame.getCode() != 0) {
            resultFrame.setCode(dataFrame.getCode());
        }
        resultFrame.setBody(dataFrame.getBody());

        return resultFrame;
    }

    private PbFrame readBodyBytes(ByteBuffer packageBuffer, int bodyLength) {
        if (bodyLength <= 0) {
            return null;
        }

        PbFrame frame = new PbFrame();

        byte[] bodyBytes = null;
        // When fewer bytes remain than bodyLength, the frame gets code -862 and a null body
        // instead of reading past the end.
        if (bodyLength <= packageBuffer.remaining()) {
            // 内容长度
            bodyBytes = new byte[bodyLength];
            // 读取
            packageBuffer.get(bodyBytes, 0, bodyLength);
        } else {
            frame.setCode(-862);
        }

        frame.setBody(bodyBytes);
        return frame;
    }

    private int readErrorCode(ByteBuffer packageBuffer, int headLength) {

        // 解析头部
        ResponseHead head = decodeResponseHead(packageBuffer, headLength);

        // 检验头部合法性
        boolean headInvalid = isHeadInvalid(head);
        // A head that failed to decode, or one without err_code, is reported as 0.
        if (headInvalid) {
            return 0;
        }

        //处理错误码
        int businessCode = toBusinessCode(head.err_code);

        return businessCode;
    }

    private ResponseHead decodeResponseHead(ByteBuffer packageBuffer, int headLength) {
        byte[] headBytes = new byte[headLength];
        packageBuffer.get(headBytes, 0, headLength);

        ResponseHead head = null;
        try {
            head = ResponseHead.ADAPTER.decode(headBytes);
        } catch (Throwable e) {
            // Decode errors are logged and swallowed; the resulting null head is handled by
            // isHeadInvalid.
            PbLogHolder.logWarning("NXNetwork_PB_HeaderPackage", serviceName + "unpackage request header fail ");
            e.printStackTrace();
        }

        return head;
    }

    private boolean isHeadInvalid(ResponseHead head) {
        return head == null || head.err_code == null;
    }

    /**
     * Moves non-zero server codes 3000000 further from zero and keeps their sign: 5 becomes
     * 3000005, -5 becomes -3000005, and 0 stays 0.
     */
    private int toBusinessCode(int code) {
        if (code == 0) {
            return code;
        }

        if (code > 0) {
            return code + 3000000;
        } else {
            return code - 3000000;
        }
    }
}
