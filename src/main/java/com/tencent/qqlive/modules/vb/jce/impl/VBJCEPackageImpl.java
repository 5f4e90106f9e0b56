/*
 * Turns a typed JCE request into wire bytes and parses the reply back into a typed response by
 * chaining four layers: struct encoding, request header, JCE frame and QMF frame, with a
 * VBJCECapMockInterceptor between the header and the JCE frame. packageRequest must run first,
 * because it builds the layer objects and stores the request id, request and struct that
 * unpackageResponse reuses. Each packageRequest call overwrites these fields, so unpacking always
 * works against the latest request. Unpacking runs the layers in reverse and stops at the first
 * stage that fails. Each stage's time and the package lengths are reported to VBJCEReportManager
 * under the request id.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.modules.vb.jce.export.VBJCERequest;

class VBJCEPackageImpl<R extends JceStruct, T extends JceStruct> implements IVBJCEPackage<R, T> {
    /**
     * Created once in the constructor, unlike the layer objects below, and given the request id
     * and request on each onPackage and onUnpackage call.
     */
    private VBJCECapMockInterceptor mCapMockInterceptor;
    /**
     * The layer objects and request fields stay null until packageRequest assigns them, and the
     * unpackage methods dereference them, so those methods rely on that call having happened.
     */
    private VBJCEFramePackage mJceFramePackage;
    private String mLogTag;
    private VBJCEQmfPackage mQmfFramePackage;
    private VBJCEStructPackage<R, T> mStructPackage;
    private VBJCERequest<R> mRequest;
    private int mRequestId;
    private R mRequestStruct;
    private VBJCEHeaderPackage mHeaderPackage;

    public VBJCEPackageImpl() {
        this.mCapMockInterceptor = new VBJCECapMockInterceptor();
    }

    /**
     * True for both null and zero length, so either one takes the -840 path in unpackageResponse.
     */
    private boolean isByteArrayEmpty(byte[] data) {
        if (data == null) {
            return true;
        }
        if (data.length > 0) {
            return false;
        }
        return true;
    }

    /**
     * Prefixes every message with the per-request tag set in packageRequest; before that call,
     * string concatenation turns the null tag into "null".
     */
    private void loge(String msg) {
        VBJCELog.e("NXNetwork_JCE_PackageImpl", this.mLogTag + msg);
    }

    private void logi(String msg) {
        VBJCELog.i("NXNetwork_JCE_PackageImpl", this.mLogTag + msg);
    }

    /**
     * Measures from the timestamp the caller passes in, so it covers every stage between that
     * point and now, not a single layer.
     */
    private void statPackageTimeSpent(long startTs) {
        long packageTimeSpent = VBJCEConfig.getTimeStamp() - startTs;
        VBJCEReportManager.getInstance().setPackageTimeSpent(this.mRequestId, packageTimeSpent);
    }

    /**
     * A null package is not reported at all, rather than reported as length zero.
     */
    private void statRequestPackageLen(byte[] packageBytes) {
        if (packageBytes == null) {
            return;
        }
        VBJCEReportManager.getInstance().setRequestPackageLength(this.mRequestId, packageBytes.length);
    }

    private void statResponsePackageLen(byte[] responseBytes) {
        if (responseBytes == null) {
            return;
        }
        VBJCEReportManager.getInstance().setResponsePackageLength(this.mRequestId, responseBytes.length);
    }

    /**
     * Records the final unpack code (0 on success) together with the total unpack time since the
     * given start.
     */
    private void statUnpackageTimeSpent(int resultCode, long startTs) {
        VBJCEReportManager.getInstance().setUnpackageErrorCode(this.mRequestId, resultCode);
        VBJCEReportManager.getInstance().setUnpackageTimeSpent(this.mRequestId, VBJCEConfig.getTimeStamp() - startTs);
    }

    /**
     * Wraps the header-plus-struct bytes in the JCE frame and reports only this step's duration.
     */
    public byte[] packageJceFrame(byte[] structDataBytes) {
        long packageStartTs = VBJCEConfig.getTimeStamp();
        byte[] dataBytes = this.mJceFramePackage.packageJceFrame(structDataBytes);
        VBJCEReportManager.getInstance().setPackageJCEFrameTimeSpent(this.mRequestId, VBJCEConfig.getTimeStamp() - packageStartTs);
        return dataBytes;
    }

    /**
     * Only the command id comes from the request; the QMF layer already holds the request id from
     * its constructor.
     */
    public byte[] packageQmfFrame(VBJCERequest<R> request, byte[] jceFrameBytes) {
        long packageStartTs = VBJCEConfig.getTimeStamp();
        byte[] packageBytes = this.mQmfFramePackage.packageQmfFrame(request.getCmdId(), jceFrameBytes);
        VBJCEReportManager.getInstance().setPackageQmfFrameTimeSpent(this.mRequestId, VBJCEConfig.getTimeStamp() - packageStartTs);
        return packageBytes;
    }

    /**
     * Order matters: the struct bytes are needed to build the header, the interceptor sees and may
     * replace the header bytes before framing, and the JCE frame is then wrapped inside the QMF
     * frame. The result carries the final bytes and the RequestHead that the header layer kept.
     * The total time also includes creating the layer objects. If QMF packaging yields null, the
     * length stat is skipped and the result holds null bytes.
     */
    @Override // com.tencent.qqlive.modules.vb.jce.impl.IVBJCEPackage
    public VBJCEPackageStructResult packageRequest(int requestId, VBJCERequest<R> request) {
        long packageStartTs = VBJCEConfig.getTimeStamp();
        this.mLogTag = VBJCELog.getLogTag(requestId);
        this.mRequestStruct = request.getRequest();
        this.mStructPackage = new VBJCEStructPackage<>(this.mLogTag);
        this.mHeaderPackage = new VBJCEHeaderPackage(this.mLogTag);
        this.mJceFramePackage = new VBJCEFramePackage(this.mLogTag);
        this.mQmfFramePackage = new VBJCEQmfPackage(requestId, this.mLogTag);
        this.mRequestId = requestId;
        this.mRequest = request;
        byte[] structDataBytes = packageStructDataBytes();
        byte[] headerBytes = packagetHeader(requestId, request, structDataBytes);
        byte[] packageBytes = packageQmfFrame(request, packageJceFrame(this.mCapMockInterceptor.onPackage(this.mRequestId, headerBytes, request)));
        statPackageTimeSpent(packageStartTs);
        statRequestPackageLen(packageBytes);
        VBJCEPackageStructResult structResult = new VBJCEPackageStructResult();
        structResult.setRequestHead(this.mHeaderPackage.getRequestHead());
        structResult.setPackageByte(packageBytes);
        return structResult;
    }

    public byte[] packageStructDataBytes() {
        return this.mStructPackage.getStructDateBytes(this.mRequestStruct);
    }

    /**
     * Reports under the requestId argument rather than mRequestId; packageRequest passes the same
     * value.
     */
    public byte[] packagetHeader(int requestId, VBJCERequest<R> req, byte[] data) {
        long packageStartTs = VBJCEConfig.getTimeStamp();
        byte[] retByte = this.mHeaderPackage.packageRequestHead(requestId, data, req);
        long packageTimeSpent = VBJCEConfig.getTimeStamp() - packageStartTs;
        logi("package header:" + packageTimeSpent + "ms");
        VBJCEReportManager.getInstance().setPackageHeaderTimeSpent(requestId, packageTimeSpent);
        return retByte;
    }

    /**
     * Wraps the message in a RuntimeException, so every failure result built through this overload
     * carries a Throwable.
     */
    public void setUnpackageResult(VBJCEUnPackageStructResult<T> unPackageStructResult, int result, String msg) {
        setUnpackageResult(unPackageStructResult, result, new RuntimeException(msg));
    }

    public VBJCEUnPackageFrameResult unpackageHeader(VBJCEUnPackageFrameResult response) {
        long unpackageStartTs = VBJCEConfig.getTimeStamp();
        byte[] responseBytes = response.getResponseBytes();
        VBJCEUnPackageFrameResult result = this.mHeaderPackage.unpackageHeader(responseBytes);
        VBJCEReportManager.getInstance().setUnpackageHeaderTimeSpent(this.mRequestId, VBJCEConfig.getTimeStamp() - unpackageStartTs);
        return result;
    }

    public VBJCEUnPackageFrameResult unpackageJCEFrame(VBJCEUnPackageFrameResult response) {
        long unpackageStartTs = VBJCEConfig.getTimeStamp();
        byte[] responseBytes = response.getResponseBytes();
        VBJCEUnPackageFrameResult result = this.mJceFramePackage.unpackageJceFrame(responseBytes);
        VBJCEReportManager.getInstance().setUnpackageJCEFrameTimeSpent(this.mRequestId, VBJCEConfig.getTimeStamp() - unpackageStartTs);
        return result;
    }

    /**
     * Each unpackage stage method times only its own layer call and returns that layer's result
     * unchanged; unpackageResponse judges success from the result code and bytes.
     */
    public VBJCEUnPackageFrameResult unpackageQmfFrame(byte[] packageBytes) {
        long unpackageStartTs = VBJCEConfig.getTimeStamp();
        VBJCEUnPackageFrameResult qmfUnPackageResult = this.mQmfFramePackage.unpackageQmfResponse(packageBytes);
        VBJCEReportManager.getInstance().setUnpackageQmfFrameTimeSpent(this.mRequestId, VBJCEConfig.getTimeStamp() - unpackageStartTs);
        return qmfUnPackageResult;
    }

    /**
     * Reverses packageRequest in this order: QMF frame, JCE frame, interceptor, header, struct. A
     * stage fails when its code is nonzero or it yields no bytes (or no struct). On failure the
     * method returns a fresh result holding that code, a throwable and a stage-specific error type
     * string, and reports the code as the unpack error. Example: a reply with a wrong magic byte
     * gets -860 from the QMF layer and error type "005", and the later stages never run.
     */
    @Override // com.tencent.qqlive.modules.vb.jce.impl.IVBJCEPackage
    public VBJCEUnPackageStructResult<T> unpackageResponse(byte[] packageBytes) {
        long unpackageStartTs = VBJCEConfig.getTimeStamp();
        statResponsePackageLen(packageBytes);
        VBJCEUnPackageStructResult<T> unPackageStructResult = new VBJCEUnPackageStructResult<>();
        // Checked before any parsing, so null or zero-length input gets -840 without touching the
        // layers.
        if (isByteArrayEmpty(packageBytes)) {
            loge("unpackage data is empty");
            setUnpackageResult(unPackageStructResult, -840, "response bytes is empty");
            unPackageStructResult.setErrorCodeType("003");
            statUnpackageTimeSpent(-840, unpackageStartTs);
            return unPackageStructResult;
        }
        VBJCEUnPackageFrameResult response = unpackageQmfFrame(packageBytes);
        int qmfResultCode = response.getResultCode();
        // The QMF code can be positive when it is the server's own result field, so any nonzero
        // value counts as failure.
        if (isResultCodeError(qmfResultCode) || response.getResponseBytes() == null) {
            loge("unpackage qmf frame error");
            setUnpackageResult(unPackageStructResult, qmfResultCode, "unpackage qmf frame error");
            unPackageStructResult.setErrorCodeType("005");
            statUnpackageTimeSpent(qmfResultCode, unpackageStartTs);
            return unPackageStructResult;
        }
        VBJCEUnPackageFrameResult unPackageJceFrameResult = unpackageJCEFrame(response);
        int unPackageJceFrameResultCode = unPackageJceFrameResult.getResultCode();
        if (isResultCodeError(unPackageJceFrameResultCode) || unPackageJceFrameResult.getResponseBytes() == null) {
            loge("unpackage jce frame error");
            setUnpackageResult(unPackageStructResult, unPackageJceFrameResultCode, "unpackage jce frame error");
            unPackageStructResult.setErrorCodeType("006");
            statUnpackageTimeSpent(unPackageJceFrameResultCode, unpackageStartTs);
            return unPackageStructResult;
        }
        byte[] jceFrameResponseBytes = unPackageJceFrameResult.getResponseBytes();
        // The interceptor may swap the JCE-frame payload before the header is parsed; its output
        // replaces the bytes in the same frame result object.
        byte[] onUnpackageBytes = this.mCapMockInterceptor.onUnpackage(this.mRequestId, jceFrameResponseBytes, this.mRequest);
        unPackageJceFrameResult.setResponseBytes(onUnpackageBytes);
        VBJCEUnPackageFrameResult unPackageHeaderResult = unpackageHeader(unPackageJceFrameResult);
        int unpackageHeaderResultCode = unPackageHeaderResult.getResultCode();
        if (isResultCodeError(unpackageHeaderResultCode) || unPackageHeaderResult.getResponseBytes() == null) {
            loge("unpackage header fail");
            setUnpackageResult(unPackageStructResult, unpackageHeaderResultCode, "unpackage header fail");
            unPackageStructResult.setErrorCodeType("004");
            statUnpackageTimeSpent(unpackageHeaderResultCode, unpackageStartTs);
            return unPackageStructResult;
        }
        VBJCEUnPackageStructResult<T> structDataResult = unpackageStructDataBytes(unPackageHeaderResult);
        int structDataResultCode = structDataResult.getResultCode();
        // Here the struct layer's own throwable is passed on instead of a new message.
        if (isResultCodeError(structDataResultCode) || structDataResult.getResponse() == null) {
            loge("unpackage jce struct fail");
            setUnpackageResult(unPackageStructResult, structDataResultCode, structDataResult.getThrowable());
            unPackageStructResult.setErrorCodeType("008");
            statUnpackageTimeSpent(structDataResultCode, unpackageStartTs);
            return unPackageStructResult;
        }
        // On success the struct layer's result object itself is returned, with the response header
        // from the header stage attached, and unPackageStructResult is dropped.
        statUnpackageTimeSpent(0, unpackageStartTs);
        structDataResult.setResponseHeader(unPackageHeaderResult.getResponseHeader());
        return structDataResult;
    }

    public VBJCEUnPackageStructResult<T> unpackageStructDataBytes(VBJCEUnPackageFrameResult response) {
        byte[] responseBytes = response.getResponseBytes();
        return this.mStructPackage.unpackageDataBytes(this.mRequestStruct, responseBytes);
    }

    public void setUnpackageResult(VBJCEUnPackageStructResult<T> unPackageStructResult, int result, Throwable msg) {
        unPackageStructResult.setResultCode(result);
        unPackageStructResult.setThrowable(msg);
    }

    /**
     * Zero is the only success code; negative local codes and positive server codes are both
     * errors.
     */
    public boolean isResultCodeError(int resultCode) {
        if (resultCode != 0) {
            return true;
        }
        return false;
    }
}
