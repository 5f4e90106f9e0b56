/*
 * Packs one request and later unpacks its response through layered frames. encodeRequest creates
 * and stores the per-request codec objects, request id and message that decode relies on, so both
 * must run on the same instance in that order. Sending goes: message bytes, pb frame,
 * encryptRequest, command frame, the interceptor's encodeRequest, qmf frame, compressRequest.
 * Receiving goes: qmf unpack, decompressResponse, command unpack, decryptResponse, business
 * header, decodeResponse, message. Each stage's duration is stored in PbStatManager under the
 * request id. Decode stops at the first stage that returns a nonzero code and puts that code in
 * the result.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.interceptor.PbInterceptor;

import java.util.Map;

/**
 * Pb网络请求包解包,并处理不同协议业务方逻辑。
 * 如：统计，返回码处理等。
 */
class PbPackageImpl<R extends Message, T extends Message> implements PbCodec<R, T> {

    private String logTag;

    /**
     * Saved by encodeRequest so decode can use the same stat key and pass the same request to the
     * interceptor hooks.
     */
    private int requestId;
    private R request;

    /**
     * All four codecs stay null until encodeRequest runs. decode dereferences them, so calling
     * decode first throws a NullPointerException.
     */
    private QmfPackage qmfPackage;
    private PbPacketCodec2<R> pbFrameCodec;
    private PbPacketCodec cmdFrameCodec;

    private PbMessageConverter<R, T> messageCodec;

    PbPackageImpl(String logTag) {
        this.logTag = logTag;

    }

    @Override
    public byte[] encodeRequest(int requestId,
                                R message,
                                Map<String, String> cgiParam,
                                PbInterceptor codec) {
        // 标签日志
        final String TAG = logTag;
        //请求打包起始时间
        long totalStartMillis = System.currentTimeMillis();
        // 保存请求id
        this.requestId = requestId;
        // 保存请求消息体
        this.request = message;

        // pb协议层编译器
        pbFrameCodec = new PbPacketCodec2<>(TAG);
        // qmf协议层编译器
        qmfPackage = new QmfPackage(requestId, TAG);
        // pb变量转为二进制数据工具类
        messageCodec = new PbMessageConverter<>();

        // 对pb message编码
        byte[] bytesMessage = messageCodec.encodeRequest(message);
        // pb请求body数据流程结束
        PbLogHolder.logDebug("NXNetwork_PB_PBPackageImpl", TAG + "pbmessage --> byte[]");

        // 对prepare数据打包
        long packetStartMillis = System.currentTimeMillis();
        // cgiParam goes into this frame. The encoded length read at the next getEncodedLength call
        // depends on this call having run first.
        byte[] packedData = pbFrameCodec.encodeRequest(requestId, cgiParam, bytesMessage, message);
        long packetEndMillis = System.currentTimeMillis();
        // 本地打包时间
        PbStatManager.getInstance().setStartTime(requestId, packetEndMillis - packetStartMillis);

        // The interceptor's encrypt step applies to the pb frame, before the command frame wraps
        // it.
        byte[] encryptData = codec.encryptRequest(packedData, this.requestId, this.request);
        // pb请求封包完成
        PbLogHolder.logDebug("NXNetwork_PB_PBPackageImpl", TAG + "package pb frame");


        // pb协议封包
        cmdFrameCodec = new PbPacketCodec();
        // The pb frame's encoded length, as a short, is what pack receives as the frame type.
        short type = pbFrameCodec.getEncodedLength();
        long packetStartMillis2 = System.currentTimeMillis();
        byte[] pbPackageData = cmdFrameCodec.pack(type, encryptData);
        long packetEndMillis2 = System.currentTimeMillis();
        // The stat named connect time here holds only the command-frame packing duration.
        PbStatManager.getInstance().setConnectTime(requestId, packetEndMillis2 - packetStartMillis2);

        // The interceptor's encodeRequest hook applies to the whole command frame, before the qmf
        // wrap.
        byte[] qmfEncryptData = codec.encodeRequest(pbPackageData, this.requestId, this.request);
        PbLogHolder.logDebug("NXNetwork_PB_PBPackageImpl", TAG + "package qmf frame");

        // qmf协议封包
        long packetStartMillis3 = System.currentTimeMillis();
        // pack returns null for an empty payload or a failed gzip. The null still flows into
        // compressRequest.
        byte[] qmfPackageData = qmfPackage.pack(qmfEncryptData);
        long packetEndMillis3 = System.currentTimeMillis();
        PbStatManager.getInstance().setSendTime(requestId, packetEndMillis3 - packetStartMillis3);

        byte[] qmfCompressData = codec.compressRequest(qmfPackageData, this.requestId, this.request);
        PbLogHolder.logDebug("NXNetwork_PB_PBPackageImpl", TAG + "package done");

        long totalEndMillis = System.currentTimeMillis();
        // The recv-time stat receives the total duration of this encode.
        PbStatManager.getInstance().setRecvTime(this.requestId, totalEndMillis - totalStartMillis);
        // When the result is null, no request size is recorded and null is returned to the caller.
        if (qmfCompressData != null) {
            PbStatManager.getInstance().setRequestSize(this.requestId, qmfCompressData.length);
        }
        return qmfCompressData;
    }

    /**
     * 解包响应数据，依次解析 qmf 帧、pb 帧、业务头，最后转为 pb 消息。
     * {@link PbDecodeResult#getCode()} 为错误码，成功时为0。
     * {@link PbDecodeResult#getError()} 为错误原因。
     */
    @Override
    public PbDecodeResult<T> decode(byte[] data,
                                    PbInterceptor codec) {
        if (data != null) {
            // The size is recorded before the empty check, so a zero-length response still logs 0.
            // A null response records nothing.
            PbStatManager.getInstance().setResponseSize(this.requestId, data.length);
        }

        final String TAG = logTag;

        long startTime = System.currentTimeMillis();

        PbDecodeResult<T> pbDecodeResult = new PbDecodeResult<>();
        // Null and zero-length both count as empty and end decoding with -840.
        if (isEmpty(data)) {
            PbLogHolder.logWarning("NXNetwork_PB_PBPackageImpl", TAG + "unpackage data is empty");

            failWithMessage(pbDecodeResult, -840, "响应数据包为空");
            reportResult(requestId, -840, startTime);
            return pbDecodeResult;
        }

        // 对qmf frame数据解包
        PbLogHolder.logDebug("NXNetwork_PB_PBPackageImpl", TAG + "unpackage qmf frame");
        // qmf协议层包解包开始时间
        long unpackQmfStartTime = System.currentTimeMillis();
        // qmf协议层二进制数据分析
        PbFrame qmfFrame = qmfPackage.unpack(data);
        // qmf协议层包解包结束时间
        long unpackQmfEndTime = System.currentTimeMillis();
        // The total-cost stat holds only the qmf unpack duration.
        PbStatManager.getInstance().setTotalCost(this.requestId, unpackQmfEndTime - unpackQmfStartTime);
        // 错误的处理
        int qmfState = qmfFrame.getCode();
        // Codes here come from QmfPackage.unpack: its own negative codes, or server and parse
        // errors shifted by one million.
        if (isError(qmfState)) {
            PbLogHolder.logWarning("NXNetwork_PB_PBPackageImpl", TAG + "unpackage qmf fail");

            failWithMessage(pbDecodeResult, qmfState, "qmf协议解析错误");
            reportResult(requestId, qmfState, startTime);
            return pbDecodeResult;
        }
        // The decompress hook runs on the gunzipped qmf body, before the command frame is parsed.
        byte[] qmfDecryptData = codec.decompressResponse(qmfFrame.getBody(), requestId, this.request);
        PbLogHolder.logDebug("NXNetwork_PB_PBPackageImpl", TAG + "unpackage pb frame");

        // 对pb frame数据解包
        // pb协议解包开始时间
        long unpackTimeStart = System.currentTimeMillis();
        // pb协议层二进制数据分析
        PbFrame pbFrame = cmdFrameCodec.unpack(qmfDecryptData);
        // pb协议解包结束时间
        long unpackEndTime = System.currentTimeMillis();
        // The end-time stat holds the command-frame unpack duration.
        PbStatManager.getInstance().setEndTime(requestId, unpackEndTime - unpackTimeStart);
        // 错误的处理
        int cmdState = pbFrame.getCode();
        if (isError(cmdState)) {
            PbLogHolder.logWarning("NXNetwork_PB_PBPackageImpl", TAG + "unpackage pb fail");

            failWithMessage(pbDecodeResult, cmdState, "pb协议解析错误");
            reportResult(requestId, cmdState, startTime);
            return pbDecodeResult;
        }

        // The decrypt hook runs on the command frame's body, before the business header is parsed.
        byte[] pbBodyDecryptData = codec.decryptResponse(pbFrame.getBody(), requestId, this.request);
        // 对业务数据解包
        PbLogHolder.logDebug("NXNetwork_PB_PBPackageImpl", TAG + "unpackage business data");
        // 业务层二进制数据分析
        int extraLen = cmdFrameCodec.getExtraLength();
        // Both lengths come from the most recent cmdFrameCodec.unpack, so they must be read after
        // it.
        int bodyLength = cmdFrameCodec.getBodyLength();
        // prepare层业务数据解包开始时间
        long unpackTimeStart2 = System.currentTimeMillis();
        // The business header is decoded with the same pbFrameCodec instance that built the
        // request frame.
        PbFrame businessFrame = pbFrameCodec.decodeResponse(pbBodyDecryptData, extraLen, bodyLength);
        // prepare层业务数据解包结束时间
        long unpackEndTime2 = System.currentTimeMillis();
        // The first-byte-time stat holds the business-header decode duration.
        PbStatManager.getInstance().setFirstByteTime(requestId, unpackEndTime2 - unpackTimeStart2);
        // 错误的处理
        int businessState = businessFrame.getCode();
        if (isError(businessState)) {
            PbLogHolder.logWarning("NXNetwork_PB_PBPackageImpl", TAG + "unpackage pb fail");

            failWithMessage(pbDecodeResult, businessState, "header解析错误");
            reportResult(requestId, businessState, startTime);
            return pbDecodeResult;
        }

        // 对pb变量数据解码
        byte[] dest = codec.decodeResponse(businessFrame.getBody(), requestId, this.request);
        PbLogHolder.logDebug("NXNetwork_PB_PBPackageImpl", TAG + "byte[] --> pbmessage");
        // 二进制数据转为pb消息
        PbDecodeResult<T> response = messageCodec.decode(dest);
        // 错误的处理
        if (isError(response.getCode())) {
            PbLogHolder.logWarning("NXNetwork_PB_PBPackageImpl", "unpackage message fail");

            // Keeps the converter's own throwable rather than wrapping a new message, so the
            // original cause reaches the caller.
            failWithThrowable(pbDecodeResult, response.getCode(), response.getError());
            reportResult(requestId, response.getCode(), startTime);
            return pbDecodeResult;
        }

        PbLogHolder.logDebug("NXNetwork_PB_PBPackageImpl", TAG + "unpackage done");

        // 解析完成，构造返回值
        pbDecodeResult.setCode(0);
        // On success the code is 0, the message is set, and the error is left unset.
        pbDecodeResult.setMessage(response.getMessage());

        reportResult(requestId, 0, startTime);
        return pbDecodeResult;
    }


    /**
     * Called on every exit of decode, including success with 0. It stores the final code and the
     * elapsed time since decode began in the retry-time stat.
     */
    private void reportResult(int requestId, int ret, long startTime) {
        PbStatManager.getInstance().setErrorCode(requestId, ret);
        long stopTime = System.currentTimeMillis();
        PbStatManager.getInstance().setRetryTime(requestId, stopTime - startTime);
    }

    private void failWithMessage(PbDecodeResult<T> result, int code, String msg) {
        failWithThrowable(result, code, new RuntimeException(msg));
    }

    private void failWithThrowable(PbDecodeResult<T> result, int code, Throwable t) {
        result.setCode(code);
        result.setError(t);
    }

    private boolean isEmpty(byte[] data) {
        if (data == null) {
            return true;
        }
        // Zero length counts as empty, the same as null.
        return data.length > 0 ? false : true;
    }

    /**
     * Only 0 means success. Any positive or negative code is treated as an error.
     */
    private boolean isError(int code) {
        if (code == 0) {
            return false;
        }
        return true;
    }

}
