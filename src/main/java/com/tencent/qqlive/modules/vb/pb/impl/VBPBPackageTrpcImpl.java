/*
 * Builds the tRPC request packet for one protobuf call and parses the matching response.
 * packageRequest records the request's id, callee, func, scene, message and a new UUID in fields,
 * then creates the header, message and frame helpers. It serializes and optionally gzips the body,
 * encodes a RequestProtocol head carrying the video head in trans_info, joins head and body,
 * frames them and may gzip the whole upload. The package interceptor can rewrite the data between
 * stages. unpackageResponse reverses these steps with the helpers and fields that packageRequest
 * set, so it must run after packageRequest on the same instance.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBPackageInterceptor;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBRequestInterceptor;
import com.tencent.qqlive.modules.vb.pb.export.VBPBBytesRequest;
import com.tencent.qqlive.modules.vb.pb.export.VBPBDataType;
import com.tencent.qqlive.modules.vb.pb.export.VBPBInterceptorInfo;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.impl.access.VBPBBaseReqInfo;
import com.tencent.qqlive.modules.vb.pb.impl.access.VBPBTransInfoMgr;
import com.tencent.qqlive.protocol.vb.pb.ResponseHead;
import com.tencent.qqlive.protocol.vb.pb.ServerReportInfo;
import com.tencent.trpc.proto.standard.common.vbpb.RequestProtocol;
import com.tencent.trpc.proto.standard.common.vbpb.ResponseProtocol;
import com.tencent.trpc.proto.standard.common.vbpb.TrpcCompressType;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import okio.ByteString;

/**
 * R is the request message type and T the response type. packageRequest overwrites every
 * per-request field, so the response path always reads the state of the most recently packaged
 * request.
 */
class VBPBPackageTrpcImpl<R extends Message, T extends Message>
    implements IVBPBPackage<R, T> {

    private static final String TAG = "NXNetwork_PB_PBPackageImpl";
    /**
     * trans_info key under which putVideoHead stores the request video head, gzipped or raw.
     */
    private static final String QQLIVE_HEAD_REQUEST = "qqlive_head";
    /**
     * trans_info key read from the response to decode the ResponseHead.
     */
    private static final String QQLIVE_HEAD_RESPONSE = "qqlive_rsp_head";
    private static final String QQLIVE_HEAD_COMPRESS_KEY = "qqlive_req_head_encoding"; // videoHead是否压缩的标志，不压缩时不添加该字段
    private static final String QQLIVE_HEAD_BLOCK_INTERVAL = "vb_block_interval"; // 限频的部分对应tag
    // 请求主体数据
    private R mRequestMessage;
    // 包头处理类
    private VBPBHeaderPackage<R> mVBPBHeaderPackage;
    // 消息主体处理类
    private VBPBMessagePackage<R, T> mVBPBMessagePackage;
    // PB协议帧处理类
    private VBPBFramePackage mVBPBFramePackage;

    /**
     * Length of the encoded RequestProtocol head, set in packageHeader and cast to short in
     * packagePBFrame, so packageHeader must run before framing.
     */
    private int trpcHeadLen;

    private int mRequestId; // 请求id
    private String mUUID; // 请求UUID
    private String mCallee;
    private String mFunc;
    private String mScene;

    private String mRequestTag; // 当前的请求tag
    private VBPBInterceptorInfo mInterceptorInfo; // 请求拦截信息

    /**
     * Result shared by both compression helpers: the bytes to send and whether they are the gzip
     * form.
     */
    public static class CompressRet {
        // 是否使用了gzip压缩
        public boolean useGzip;
        // 压缩后的数据，如果压缩失败或压缩无收益 则为原数据
        public byte[] retBytes;

        /**
         * Private, so only this class creates results.
         */
        private CompressRet() {}
    }

    /**
     * Only the tag is stored here; the helpers and request fields are created in packageRequest,
     * and the unpack methods dereference them.
     */
    public VBPBPackageTrpcImpl(String requestTag) {
        mRequestTag = requestTag;
    }

    /**
     * 对请求数据内容进行压缩，是否压缩取决于配置。
     * 1. 如果压缩结果反而变大，则不进行压缩
     *
     * @param data 请求bytes数据
     */
    private CompressRet compressReqBody(String callee, String func, byte[] data) {
        // Defaults to the original bytes, so every fallback path below needs only to clear
        // useGzip.
        final CompressRet compressRet = new CompressRet();
        compressRet.retBytes = data;
        final boolean isPackageDataEmpty = CompressUtil.isPackageDataEmpty(data);
        // Gzip is tried only when the body is not empty per CompressUtil and the tab config
        // selects gzip for the tRPC body.
        boolean isCompressed = (!isPackageDataEmpty && VBPBTabConfig.getTrpcBodyCompressType() == TrpcCompressType.TRPC_GZIP_COMPRESS);
        compressRet.useGzip = isCompressed;
        // 进行压缩动作
        final int originLen = (data == null ? 0 : data.length);
        // Stays 0 when compression is skipped; it is only used in the log line.
        int compressLen = 0;
        byte[] compressBytes;
        if (isCompressed) {
            // 开始压缩
            compressBytes = CompressUtil.compressGZIP(data);
            compressLen = compressBytes == null ? 0 : compressBytes.length;
            // An empty gzip result is treated as a failure, and the uncompressed body is sent.
            if (CompressUtil.isPackageDataEmpty(compressBytes)) {
                // 压缩解析失败，则不取用
                compressRet.useGzip = false;
                VBPBLog.e(TAG, createTag() + "compress err");
            } else {
                // Example: a 100-byte body that gzips to 120 bytes keeps the 100 original bytes,
                // and useGzip becomes false.
                if (compressBytes.length >= data.length) {
                    // 压缩无收益，则不取用
                    compressRet.useGzip = false;
                    VBPBLog.i(TAG, createTag() + "compress useless");
                } else {
                    compressRet.retBytes = compressBytes;
                }
            }
        }
        // 上报信息
        VBPBLog.i(TAG, createTag() + "packageRequest callee:" + callee + ",func" + func +
            ",useGzip:" + compressRet.useGzip + ",originLen:" + originLen +
            ",compressLen:" + compressLen);
        return compressRet;
    }

    /**
     * Log prefix, for example tag "req" and id 7 give "req-7 ". mRequestId is 0 until
     * packageRequest sets it.
     */
    private String createTag(){
        return mRequestTag + "-" + mRequestId + " ";
    }

    /**
     * Last step of unpackageResponse. Raw-bytes requests get the business bytes as response data
     * without parsing, and other requests are parsed into T. Success always sets code 0 and
     * reports 0 as the unpack error code.
     */
    private VBPBUnPackageMessageResult<T> getUnPackageMessageResult(long startTime, VBPBUnPackageMessageResult<T> messageResult, byte[] businessData) {
        VBPBUnPackageMessageResult<T> resultTemp;
        if (mRequestMessage instanceof VBPBBytesRequest) {
            // 如果请求主体为VBPBBytesRequest，直接返回原始响应数据
            resultTemp = new VBPBUnPackageMessageResult<>();
            messageResult.setResponseData(businessData);
        } else {
            resultTemp = unpackageMessage(businessData);
            int resultTempCode = resultTemp.getResultCode();
            // -1001 is exempt from the failure path: it falls through and is reported as success
            // with whatever response the parser returned. Any other nonzero code fails with type
            // "008".
            if (resultTempCode != -1001 && isResultCodeError(resultTempCode)) {
                VBPBLog.e(TAG, createTag() + "unpackage message fail");
                setUnpackageResult(messageResult, resultTempCode, resultTemp.getThrowable());
                setUnpackageTimeSpent(mRequestId, resultTempCode, startTime);
                messageResult.setErrorCodeType("008");
                return messageResult;
            }
        }
        VBPBLog.i(TAG, createTag() + "unpackage done");
        messageResult.setResultCode(0);
        messageResult.setResponse(resultTemp.getResponse());
        setUnpackageTimeSpent(mRequestId, 0, startTime);
        return messageResult;
    }

    /**
     * http请求上传数据压缩处理
     *
     * @param reqBodyBytes 请求bytes数据
     * @return 请求bytes数据
     */
    private CompressRet httpUpBodyCompress(byte[] reqBodyBytes) {
        // Compresses the whole framed packet for the HTTP upload under a separate config switch,
        // independent of the body compression in compressReqBody.
        boolean useGzip = VBPBTabConfig.getTrpcHttpUpBodyCompressType() == TrpcCompressType.TRPC_GZIP_COMPRESS;
        byte[] gzipBody = null;
        int originLen = reqBodyBytes == null ? 0 : reqBodyBytes.length;
        int compressLen = 0;
        if (useGzip) {
            // 进行压缩
            if (!CompressUtil.isPackageDataEmpty(reqBodyBytes)) {
                gzipBody = CompressUtil.compressGZIP(reqBodyBytes);
                // Here a null gzip result counts as failure, unlike compressReqBody, which tests
                // emptiness.
                if (gzipBody != null) {
                    // 压缩成功
                    compressLen = gzipBody.length;
                    // Example: a 50-byte frame that gzips to 60 bytes is sent as the 50 raw bytes
                    // with useGzip false.
                    if (compressLen >= originLen) {
                        // 对数据无收益，则不使用
                        useGzip = false;
                        gzipBody = null;
                        VBPBLog.i(TAG, createTag() + "http up compress useless");
                    }
                } else {
                    // 压缩失败
                    useGzip = false;
                    VBPBLog.i(TAG, createTag() + "http up compress err");
                }
            } else {
                useGzip = false;
            }
        }
        VBPBLog.i(TAG, createTag() + "http up originLen:" + originLen +
            ",useGzip:" + useGzip + ",compressLen:" + compressLen);
        CompressRet retValue = new CompressRet();
        retValue.useGzip = useGzip;
        // gzipBody is only non-null when compression succeeded and shrank the data.
        retValue.retBytes = gzipBody == null ? reqBodyBytes : gzipBody;
        return retValue;
    }

    private boolean isByteArrayEmpty(byte[] byteArray) {
        return byteArray == null || byteArray.length <= 0;
    }


    // 打包Header
    private byte[] packageHeader(String callee, String func, Map<String, String> userContext,
        byte[] body, IVBPBRequestInterceptor trpcRequestInterceptor,
        boolean useGzip) {
        // 时间戳
        long timeStamp = VBPBConfig.getTimeStamp();
        // The head must be encoded before the body is attached because its length is recorded
        // separately for the frame.
        byte[] head = packageTrpcHead(callee, func, userContext, trpcRequestInterceptor, useGzip);
        trpcHeadLen = head.length;
        // The header package joins head and body into the single payload that the frame wraps.
        byte[] data = VBPBHeaderPackage.packageHeaderAndBody(head, body);

        // The reported time covers head encoding and joining, not body serialization or
        // compression.
        long spentTime = VBPBConfig.getTimeStamp() - timeStamp;
        VBPBLog.i(TAG, createTag() + "package header:" + spentTime + "ms");
        // 包头包体耗时上报
        VBPBReportManager.getInstance().setPackageHeaderTimeSpent(mRequestId, spentTime);
        return data;
    }

    /**
     * Encodes the RequestProtocol head: ids, optional content_encoding, callee, func and
     * trans_info. It reads mCallee, mFunc and mScene, so packageRequest must assign them first.
     */
    private byte[] packageTrpcHead(String callee, String func, Map<String, String> userContext,
        IVBPBRequestInterceptor trpcRequestInterceptor, boolean useGzip) {
        // 上报callee、func信息
        VBPBReportManager.getInstance().setCallee(mRequestId, callee);
        VBPBReportManager.getInstance().setFunc(mRequestId, func);

        byte[] videoHeadBytes;
        // A request interceptor replaces the default video head completely; its bytes go into
        // trans_info the same way.
        if (trpcRequestInterceptor != null) {
            // 由拦截器构建VideoRequestHead
            videoHeadBytes = trpcRequestInterceptor.onTrpcBuildVideoHead(mInterceptorInfo);
        } else {
            // 组装VideoRequestHead
            videoHeadBytes = mVBPBHeaderPackage.packageHeaderDataTrpc(mRequestId, userContext);
        }
        VBPBLog.d(TAG, createTag() + "videoHeaderBytes use custom:" + (trpcRequestInterceptor != null) +
            ",len:" + (videoHeadBytes == null ? 0 : videoHeadBytes.length));
        ByteString calleeByteString = ByteString.encodeUtf8(callee);
        ByteString funcByteString = ByteString.encodeUtf8(func);
        // content_encoding is left null when the body is not gzipped, so the field is omitted from
        // the encoded head instead of sent as a value.
        RequestProtocol.Builder builder = new RequestProtocol.Builder()
            .request_id(mRequestId)
            .content_encoding(useGzip ? TrpcCompressType.TRPC_GZIP_COMPRESS.getValue() : null)
            .callee(calleeByteString)
            .func(funcByteString);
        // The video head entries are added to trans_info before the map is handed to
        // VBPBTransInfoMgr below.
        putVideoHead(builder, videoHeadBytes);
        // 设置请求trans_info，并上报trans_info
        VBPBBaseReqInfo baseReqInfo = new VBPBBaseReqInfo(mRequestId, mCallee, mFunc, mScene);
        // The builder's trans_info map itself is passed, so anything the manager puts into it is
        // encoded by build().encode().
        VBPBTransInfoMgr.onReqTransInfo(baseReqInfo, builder.trans_info);
        return builder.build().encode();
    }

    // 解析压缩标志
    private boolean parseUseGzip(ResponseProtocol rsp, VBPBUnPackageResult unPackageResult) {
        if(null == rsp.content_encoding){
            return false;
        }

        // 解析是否使用了压缩
        if (rsp.content_encoding > TrpcCompressType.TRPC_GZIP_COMPRESS.getValue()) {
            // 压缩类型非法
            unPackageResult.setResultCode(-1008);
            unPackageResult.setErrorCodeType("007");
            VBPBLog.e(TAG, createTag() + "err compress:" + rsp.content_encoding);
            return false;
        }
        // A known value below the gzip value, such as no compression, returns false.
        return (rsp.content_encoding == TrpcCompressType.TRPC_GZIP_COMPRESS.getValue());
    }

    /**
     * Stores the video head in the request trans_info. An empty head adds nothing. With gzip
     * configured, the compressed form is used only if it is smaller, together with the encoding
     * key whose value is the type number as a decimal string.
     */
    private void putVideoHead(RequestProtocol.Builder builder, byte[] videoHeadBytes){
        if(CompressUtil.isPackageDataEmpty(videoHeadBytes)){
            return;
        }
        TrpcCompressType compressType = VBPBTabConfig.getTrpcVideoHeadCompressType();
        if(compressType == TrpcCompressType.TRPC_GZIP_COMPRESS) {
            byte[] gzipData = CompressUtil.compressGZIP(videoHeadBytes);
            if (gzipData != null) {
                if(gzipData.length < videoHeadBytes.length) {
                    // 加入压缩标志、压缩后的数据
                    builder.trans_info.put(QQLIVE_HEAD_REQUEST, ByteString.of(gzipData));
                    builder.trans_info.put(QQLIVE_HEAD_COMPRESS_KEY, ByteString.encodeUtf8("" + compressType.getValue()));
                    VBPBLog.d(TAG, createTag() + "video head use gzip, originLen:" + videoHeadBytes.length
                        + ",compressLen:" + (gzipData.length));
                }else{
                    // 收益不大，不进行压缩
                    VBPBLog.d(TAG, createTag() + "video head gzip useless, originLen:" + videoHeadBytes.length
                        + ",compressLen:" + (gzipData.length));
                    // Clearing compressType sends the raw head through the branch below.
                    compressType = null;
                }
            } else {
                // 压缩失败，不进行压缩
                compressType = null;
                VBPBLog.e(TAG, createTag() + "compress err");
            }
        }
        // The raw head is added only when compressType is null, which covers a null config and the
        // two gzip fallbacks above.
        if(compressType == null){
            builder.trans_info.put(QQLIVE_HEAD_REQUEST, ByteString.of(videoHeadBytes));
        }
    }

    // 获取限频信息
    private void requestLimitTime(VBPBUnPackageResult unPackageResult, ResponseProtocol responseProtocol) {
        // 获取限频信息
        ByteString vbBlockIntervalByte = responseProtocol.trans_info.get(QQLIVE_HEAD_BLOCK_INTERVAL);
        if (vbBlockIntervalByte != null) {
            try {
                String vbBlockInterval = vbBlockIntervalByte.utf8();
                int tempTime = Integer.parseInt(vbBlockInterval);
                unPackageResult.setBlockIntervalTime(tempTime);
                VBPBReportManager.getInstance().setLimitTime(mRequestId, tempTime);
                VBPBLog.d(TAG, createTag() + "unpackageTrpcHeader blockIntervalTime: " + tempTime);
            } catch (NumberFormatException e) {
                VBPBLog.e(TAG, createTag() + "unpackageTrpcHeader err", e);
            }
        }
    }

    /**
     * Only positive intervals are copied, so 0 or a negative value leaves messageResult at its
     * default.
     */
    private void setBlockIntervalTime(VBPBUnPackageMessageResult<T> messageResult, int blockIntervalTime) {
        if (blockIntervalTime > 0) {
            messageResult.setBlockIntervalTime(blockIntervalTime);
        }
    }

    /**
     * Wraps the message in a RuntimeException so both overloads store a Throwable.
     */
    private void setUnpackageResult(VBPBUnPackageMessageResult<T> messageResult, int code, String errorInfo) {
        setUnpackageResult(messageResult, code, new RuntimeException(errorInfo));
    }

    private void setUnpackageResult(VBPBUnPackageMessageResult<T> messageResult, int code, Throwable errorInfo) {
        messageResult.setResultCode(code);
        messageResult.setThrowable(errorInfo);
    }

    /**
     * Every exit of the unpack path reports its code and the time elapsed since unpackageResponse
     * started, including 0 on success.
     */
    private void setUnpackageTimeSpent(int requestId, int code, long startTime) {
        // 设置解包错误码
        VBPBReportManager.getInstance().setUnpackageErrorCode(requestId, code);
        long spentTime = VBPBConfig.getTimeStamp() - startTime;
        VBPBReportManager.getInstance().setUnpackageTimeSpent(requestId, spentTime);
    }

    private void statPackageTimeSpent(long startTime) {
        VBPBLog.i(TAG, createTag() + "package done");
        long spentTime = VBPBConfig.getTimeStamp() - startTime;
        VBPBReportManager.getInstance().setPackageTimeSpent(mRequestId, spentTime);
    }

    /**
     * The length reported is that of the bytes actually sent, which may be the gzipped upload.
     */
    private void statRequestPackageLen(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        VBPBReportManager.getInstance().setRequestPackageLength(mRequestId, bytes.length);
    }

    private void statResponsePackageLen(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        VBPBReportManager.getInstance().setResponsePackageLength(mRequestId, bytes.length);
    }

    /**
     * 对收到的响应包头进行解包
     *
     * @param responsePackageBytes 响应包字节数据
     * @return 解析后的响应数据对象
     */
    private VBPBUnPackageResult unpackageHeader(byte[] responsePackageBytes) {
        VBPBLog.i(TAG, createTag() + "unpackage business data");
        int headerLen = mVBPBFramePackage.getResponseHeadLen();
        int bodyLen = mVBPBFramePackage.getResponseBodyLen();
        // 耗时--start
        long startTime = VBPBConfig.getTimeStamp();
        VBPBUnPackageResult unPackageResult = unpackageTrpcHeader(responsePackageBytes, headerLen, bodyLen);
        // 解析包头耗时上报
        long spentTime = VBPBConfig.getTimeStamp() - startTime;
        VBPBReportManager.getInstance().setUnpackageHeaderTimeSpent(mRequestId, spentTime);

        // 业务错误码上报
        int businessErrCode = unPackageResult.getBusinessCode();
        VBPBReportManager.getInstance().setBusinessErrCode(mRequestId, businessErrCode);
        // 设置是否需要重试
        boolean needRetryFlag = unPackageResult.getNeedRetryFlag();
        VBPBReportManager.getInstance().setNeedRetryFlag(mRequestId, needRetryFlag);
        // 设置服务上报信息
        ServerReportInfo serverReportInfo = unPackageResult.getServerReportInfo();
        VBPBReportManager.getInstance().setServerReportInfo(mRequestId, serverReportInfo);

        // 响应trans_info上报
        VBPBBaseReqInfo baseReqInfo = new VBPBBaseReqInfo(mRequestId, mCallee, mFunc, mScene);
        VBPBTransInfoMgr.onRspTransInfo(baseReqInfo, unPackageResult.getTransInfo());
        return unPackageResult;
    }

    // 解析PbBody，包体长度不大于0时返回null
    private VBPBUnPackageResult unpackagePbBussinessBody(byte[] trpcResponseBytes,
        int headerLen, int bodyLen, boolean useGzip) {
        if (bodyLen <= 0) {
            return null;
        }
        VBPBUnPackageResult retValue = new VBPBUnPackageResult();
        // Example: headerLen 20 and bodyLen 100 need 120 bytes, so a 110-byte buffer gives -862
        // with type "007".
        if (headerLen + bodyLen > trpcResponseBytes.length) {
            retValue.setResultCode(-862);
            retValue.setErrorCodeType("007");
            return retValue;
        }
        byte[] bodyData = new byte[bodyLen];
        System.arraycopy(trpcResponseBytes, headerLen, bodyData, 0, bodyLen);
        if (useGzip) {
            // The body is gunzipped only when the response's content_encoding said gzip; a null
            // result becomes -1009.
            bodyData = CompressUtil.decompressGZIP(bodyData);
            VBPBLog.i(TAG, createTag() + "unpackagePbBussinessBody originLen:" + bodyLen +
                ",decompressLen:" + (bodyData == null ? "null" : bodyData.length));
            if (bodyData == null) {
                retValue.setResultCode(-1009);
                retValue.setErrorCodeType("007");
                return retValue;
            } else {
                retValue.setResponseBytes(bodyData);
            }
        } else {
            retValue.setResponseBytes(bodyData);
        }
        return retValue;
    }

    // 获取RequestId
    private boolean unpackageTrpcHeader_checkRequestId(VBPBUnPackageResult unPackageResult, ResponseProtocol rsp) {
        // 获取requestId
        if (rsp.request_id == null) {
            // 请求不对应
            unPackageResult.setResultCode(-1006);
            unPackageResult.setErrorCodeType("007");
            VBPBLog.e(TAG, createTag() + "unpackageTrpcHeader request_id null");
            return false;
        }
        return true;
    }

    // 解析VideoHead
    private boolean unpackageTrpcHeader_parseVideoHead(VBPBUnPackageResult unPackageResult, ByteString videoHeadByteString) {
        if (videoHeadByteString != null && videoHeadByteString.size() > 0) {
            try {
                ResponseHead responseHead = ResponseHead.ADAPTER.decode(videoHeadByteString);
                unPackageResult.setResponseHead(responseHead);
                // 赋值是否需要重试的flag
                unPackageResult.setNeedRetryFlag(mVBPBHeaderPackage.isNeedRetryFlag(responseHead));
                return true;
            } catch (IOException e) {
                unPackageResult.setResultCode(-1003);
                unPackageResult.setErrorCodeType("007");
                VBPBLog.e(TAG, createTag() + "unpackageTrpcHeader err", e);
                return false;
            } catch (IllegalStateException ex) {
                unPackageResult.setResultCode(-1003);
                unPackageResult.setErrorCodeType("007");
                VBPBLog.e(TAG, createTag() + "unpackageTrpcHeader err", ex);
                return false;
            }
        }
        return true;
    }

    // 设置ResultCode
    private void unpackageTrpcHeader_setResultCode(VBPBUnPackageResult unPackageResult, ResponseProtocol rsp) {
        if (rsp.ret != null && rsp.ret != 0) {
            unPackageResult.setResultCode(rsp.ret);
            unPackageResult.setErrorCodeType("003");
        } else if (rsp.func_ret != null && rsp.func_ret != 0) {
            unPackageResult.setResultCode(rsp.func_ret);
            unPackageResult.setBusinessCode(rsp.func_ret);
            unPackageResult.setErrorCodeType("004");
        }
        // 解析错误信息
        if (rsp.error_msg != null) {
            try {
                // error_msg is kept as UTF-8 text whatever the result code is.
                String errMsg = new String(rsp.error_msg.toByteArray(), StandardCharsets.UTF_8);
                unPackageResult.setErrMsg(errMsg);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * pb包：请求体数据的pb打包
     *
     * @return 请求bytes数据
     */
    public byte[] packageMessageDataBytes(R requestMessage) {
        // Raw-bytes requests are sent as given and bypass protobuf serialization.
        if (requestMessage instanceof VBPBBytesRequest) {
            VBPBBytesRequest busiMessage = (VBPBBytesRequest) requestMessage;
            return busiMessage.getBusiData();
        } else {
            // 消息主体打包
            byte[] messageBytes = mVBPBMessagePackage.getMessageDateBytes(requestMessage);
            VBPBLog.i(TAG, createTag() + "pbmessage --> byte[]");
            return messageBytes;
        }
    }

    /**
     * pb包：请求包数据的pb协议帧对象打包
     *
     * @return 请求帧bytes数据
     */
    public byte[] packagePBFrame(byte[] headerBodyData) {
        // The head length comes from trpcHeadLen, not from the bytes passed in, so data rewritten
        // by onPackageBusiData is framed with the length of the head that packageHeader encoded.
        VBPBLog.i(TAG, createTag() + "package pb frame");
        // 耗时--start
        long startTime = VBPBConfig.getTimeStamp();
        // PB帧协议打包
        byte[] frameBytes = mVBPBFramePackage.packagePBRequest((short) trpcHeadLen, headerBodyData);
        // 打包PB协议帧耗时上报
        long spentTime = VBPBConfig.getTimeStamp() - startTime;
        VBPBReportManager.getInstance().setPackagePBFrameTimeSpent(mRequestId, spentTime);
        return frameBytes;
    }

    /**
     * pb包：打包请求体
     *
     * @param requestId          请求id
     * @param requestMessage     请求消息
     * @param callee             被调id
     * @param func               被调函数
     * @param scene              场景
     * @param userContext        信息
     * @param packageInterceptor 请求拦截
     */
    @Override
    public VBPBPackageMessageResult packageRequest(int requestId, R requestMessage,
        String callee, String func, String scene, Map<String, String> userContext,
        IVBPBPackageInterceptor packageInterceptor,
        IVBPBRequestInterceptor trpcRequestInterceptor) {
        // 耗时--start
        long startTime = VBPBConfig.getTimeStamp();
        // 初始化配置
        mCallee = callee;
        // These fields are assigned before anything logs or builds the head, because createTag,
        // packageTrpcHead and the interceptor info read them.
        mFunc = func;
        mScene = scene;
        mRequestId = requestId;
        mRequestMessage = requestMessage;
        // A new UUID is generated on each call and passed to the interceptors.
        mUUID = UUID.randomUUID().toString();
        // 请求信息，用于拦截环节使用
        Class<R> busiReqClass = (Class<R>) requestMessage.getClass();
        // The response class is looked up from the request class so interceptors know both types.
        Class<T> busiRspClass = (Class<T>) (VBPBParsers.getResponseClass(busiReqClass));
        mInterceptorInfo = new VBPBInterceptorInfo(mRequestId, mFunc, mUUID, busiReqClass, busiRspClass, userContext);
        // 上报数据类型
        VBPBReportManager.getInstance().setBusiDataType(mRequestId, VBPBDataType.TRPC.getType());

        // 初始化处理类
        mVBPBHeaderPackage = new VBPBHeaderPackage<>(requestId, mRequestTag);
        mVBPBMessagePackage = new VBPBMessagePackage<>();
        mVBPBFramePackage = new VBPBFramePackage();

        VBPBPackageMessageResult messageResult = new VBPBPackageMessageResult();
        // 获取消息主体bytes数据
        byte[] requestData = packageMessageDataBytes(requestMessage);
        // 压缩
        CompressRet compressRet = compressReqBody(callee, func, requestData);
        byte[] headData = packageHeader(callee, func, userContext, compressRet.retBytes,
            trpcRequestInterceptor, compressRet.useGzip);

        // Exposes the video head that the header helper built; when a request interceptor supplied
        // the head bytes, what this returns depends on that helper.
        messageResult.setRequestHead(mVBPBHeaderPackage.getRequestHead());

        // 发包的场景、接收mock包
        VBPBReportManager.getInstance().setScene(mRequestId, scene);
        // 请求拦截后，打包成PB协议数据帧，再经协议帧拦截
        byte[] frameBytes = packageInterceptor.onPackagePBFrameData(
            packagePBFrame(packageInterceptor.onPackageBusiData(headData, mRequestMessage, mInterceptorInfo)),
            mRequestMessage, mInterceptorInfo);
        // 是否有拦截mock数据
        byte[] mockBytes = packageInterceptor.onMockResponse(frameBytes, mRequestMessage, mInterceptorInfo);
        if (mockBytes != null) {
            messageResult.setMockResponse(mockBytes);
        }
        // 打包http请求数据(压缩)
        CompressRet httpUpRet = httpUpBodyCompress(frameBytes);
        byte[] httpUpRetBytes = httpUpRet.retBytes;
        // 上报打包耗时
        statPackageTimeSpent(startTime);
        // 上报上行包长度
        statRequestPackageLen(httpUpRetBytes);
        messageResult.setPackageByte(httpUpRetBytes);
        // The result carries the upload gzip flag, not the body flag.
        messageResult.useGzip = httpUpRet.useGzip;
        return messageResult;
    }

    // 解析响应数据
    public VBPBUnPackageMessageResult<T> unpackageMessage(byte[] businessResponseBytes) {
        VBPBLog.i(TAG, createTag() + "byte[] --> pbmessage");
        // Delegates to the message helper created by packageRequest.
        return mVBPBMessagePackage.parseResponseMessage(businessResponseBytes);
    }

    /**
     * 响应包：pb协议帧响应数据解包
     *
     * @param qmfData 响应包的协议帧数据
     */
    public VBPBUnPackageResult unpackagePBFrame(byte[] qmfData) {
        VBPBLog.i(TAG, createTag() + "unpackage pb frame");
        // 耗时--start
        long startTime = VBPBConfig.getTimeStamp();
        // 解析PB协议帧
        VBPBUnPackageResult unPackageResult = mVBPBFramePackage.unpackagePBResponse(qmfData);
        // 解析PB协议帧耗时上报
        long spentTime = VBPBConfig.getTimeStamp() - startTime;
        VBPBReportManager.getInstance().setUnpackagePBFrameTimeSpent(mRequestId, spentTime);
        return unPackageResult;
    }

    /**
     * pb包：解析响应体
     *
     * @param responsePackageBytes  响应字节数据
     * @param requestConfig         请求配置
     * @param packageInterceptor    响应拦截
     * @return 响应消息体数据的pb解析
     */
    @Override
    public VBPBUnPackageMessageResult<T> unpackageResponse(byte[] responsePackageBytes,
        VBPBRequestConfig requestConfig,
        IVBPBPackageInterceptor packageInterceptor) {
        // 耗时--start
        long startTime = VBPBConfig.getTimeStamp();
        // 上报下行包长度
        statResponsePackageLen(responsePackageBytes);

        VBPBUnPackageMessageResult<T> messageResult = new VBPBUnPackageMessageResult<>();
        // A null or zero-length response stops at once with -840 and type "003".
        if (isByteArrayEmpty(responsePackageBytes)) {
            // 响应协议帧数据为空，包体问题
            VBPBLog.e(TAG, createTag() + "unpackage data is empty");
            setUnpackageResult(messageResult, -840, "响应数据包为空");
            setUnpackageTimeSpent(mRequestId, -840, startTime);
            messageResult.setErrorCodeType("003");
            return messageResult;
        }
        //获取pb协议帧，主要解析pb头和分离pb体
        //解析协议帧
        byte[] headerBodyData = packageInterceptor.onUnpackageQmfFrameData(responsePackageBytes, mRequestMessage, mInterceptorInfo);
        VBPBUnPackageResult pbPackageResult = unpackagePBFrame(headerBodyData);

        int pbPackageResultCode = pbPackageResult.getResultCode();
        // A frame error returns its own code with type "006".
        if (isResultCodeError(pbPackageResultCode)) {
            // 协议帧解析失败
            VBPBLog.e(TAG, createTag() + "unpackage pb frame fail");
            setUnpackageResult(messageResult, pbPackageResultCode, "pb协议解析错误");
            setUnpackageTimeSpent(mRequestId, pbPackageResultCode, startTime);
            messageResult.setErrorCodeType("006");
            return messageResult;
        }
        //解析HeaderAndBody
        byte[] headerAndBodyData = pbPackageResult.getResponseBytes();
        // Both an empty frame payload and an interceptor that empties it give -862 with type
        // "006".
        if (headerAndBodyData != null && headerAndBodyData.length > 0) {
            headerAndBodyData = packageInterceptor.onUnpackagePBFrameData(headerAndBodyData, mRequestMessage, mInterceptorInfo);
            if (headerAndBodyData == null || headerAndBodyData.length <= 0) {
                //拦截后为空
                VBPBLog.e(TAG, createTag() + "pb frame data intercept return empty");
                setUnpackageResult(messageResult, -862, "pb frame拦截后无数据");
                setUnpackageTimeSpent(mRequestId, -862, startTime);
                messageResult.setErrorCodeType("006");
                return messageResult;
            }
        } else {
            //无数据
            VBPBLog.e(TAG, createTag() + "pb frame no data");
            setUnpackageResult(messageResult, -862, "pb frame无数据");
            setUnpackageTimeSpent(mRequestId, -862, startTime);
            messageResult.setErrorCodeType("006");
            return messageResult;
        }
        //解析包头信息，上报各环节耗时、限频时间，返回当前请求是否设置错误重试
        VBPBUnPackageResult headerResult = unpackageHeader(headerAndBodyData);

        // 上报限频信息
        setBlockIntervalTime(messageResult, headerResult.getBlockIntervalTime());
        int unpackageHeaderResultCode = headerResult.getResultCode();
        // 设置响应trans_info
        messageResult.setTransInfo(headerResult.getTransInfo());
        // 设置响应头
        messageResult.setResponseHead(headerResult.getResponseHead());
        // Any nonzero code counts as an error here, including server ret and func_ret values,
        // together with the header's message and error type.
        if (isResultCodeError(unpackageHeaderResultCode)) {
            VBPBLog.e(TAG, createTag() + "unpackage header result:" + unpackageHeaderResultCode);
            setUnpackageResult(messageResult, unpackageHeaderResultCode, "header解析错误");
            setUnpackageTimeSpent(mRequestId, unpackageHeaderResultCode, startTime);
            messageResult.setErrMsg(headerResult.getErrMsg());
            messageResult.setErrorCodeType(headerResult.getErrorCodeType());
            return messageResult;
        }

        //获取BusinessBody
        byte[] businessBytes = headerResult.getResponseBytes();
        businessBytes = packageInterceptor.onUnpackageBusiData(businessBytes, mRequestMessage, mInterceptorInfo);
        return getUnPackageMessageResult(startTime, messageResult, businessBytes);
    }

    /**
     * 响应包：trpc协议头及包体解包
     *
     * @param responsePackageBytes 响应包头与包体数据
     */
    public VBPBUnPackageResult unpackageTrpcHeader(byte[] responsePackageBytes,
        int headerLen, int bodyLen) {
        VBPBUnPackageResult unPackageResult = new VBPBUnPackageResult();
        ResponseProtocol rsp;
        try {
            // Only the first headerLen bytes are decoded, so a length larger than the array fails
            // inside ByteString.of.
            rsp = ResponseProtocol.ADAPTER.decode(
                ByteString.of(responsePackageBytes, 0, headerLen));
        } catch (IOException e) {
            // 解析pb协议帧头出错
            unPackageResult.setResultCode(-1003);
            unPackageResult.setErrorCodeType("007");
            VBPBLog.e(TAG, createTag() + "unpackageTrpcHeader err", e);
            return unPackageResult;
        } catch (IllegalStateException ex) {
            unPackageResult.setResultCode(-1003);
            unPackageResult.setErrorCodeType("007");
            VBPBLog.e(TAG, createTag() + "unpackageTrpcHeader err", ex);
            return unPackageResult;
        }

        // 获取限频
        requestLimitTime(unPackageResult, rsp);
        // 获取trans_info
        unPackageResult.setTransInfo(rsp.trans_info);

        // 获取videoHead
        if(!unpackageTrpcHeader_parseVideoHead(unPackageResult, rsp.trans_info.get(QQLIVE_HEAD_RESPONSE))){
            return unPackageResult;
        }

        // 获取requestId
        if(!unpackageTrpcHeader_checkRequestId(unPackageResult, rsp)){
            return unPackageResult;
        }

        // 是否使用gzip
        boolean useGzip = parseUseGzip(rsp, unPackageResult);
        if(unPackageResult.getResultCode() != 0){
            // 解析失败
            return unPackageResult;
        }

        VBPBLog.d(TAG, createTag() + "unpackageTrpcHeader ret:" + rsp.ret +
            ",func_ret:" + rsp.func_ret + ",useGzip:" + useGzip +
            ",headLen:" + headerLen + ",bodyLen:" + bodyLen);

        // 设置返回码
        unpackageTrpcHeader_setResultCode(unPackageResult, rsp);

        // 解析PB包体
        VBPBUnPackageResult bodyResult = unpackagePbBussinessBody(responsePackageBytes,
            headerLen, bodyLen, useGzip);
        // No body: the header result is returned with no response bytes.
        if(bodyResult == null){
            return unPackageResult;
        }
        // A body failure overwrites any ret or func_ret code already set.
        if(bodyResult.getResultCode() != 0){
            // 解析失败
            unPackageResult.setResultCode(bodyResult.getResultCode());
            unPackageResult.setErrorCodeType(bodyResult.getErrorCodeType());
        }

        // 设置响应
        unPackageResult.setResponseBytes(bodyResult.getResponseBytes());
        return unPackageResult;
    }

    /**
     * 判断解析结果是否错误，0为正常
     *
     * @param resultCode 错误码
     * @return 是否错误
     */
    private boolean isResultCodeError(int resultCode) {
        // 0 is the only success value; every other code, positive or negative, is an error.
        return resultCode != 0;
    }

    @Override
    public boolean isTRpc() {
        // Tells callers that this package uses the tRPC framing.
        return true;
    }
}
