/*
 * Carries the outcome of one PB call: an int error code with its type label, body and header
 * bytes, a local message explaining the code, and a message sent by the server. Like the request,
 * it extends Wire's Message but attaches a BytesResponseAdatper whose encode writes nothing and
 * whose decode returns null, so the byte arrays hold the payload. All fields stay at Java defaults
 * (0 or null) until they are set.
 */
package com.tencent.qqlive.modules.vb.pb.export;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.Arrays;

import okio.ByteString;

/**
 * PB回包对象。
 */
public class VBPBBytesResponse extends Message {
    //错误码
    private int mErrorCode;
    //错误码类型
    private String mErrorCodeType;
    //包体
    private byte[] mBusiData;
    //包头
    private byte[] mHeadData;
    /** 本地的错误描述(用于解释mErrorCode) **/
    private String mLocalErrorMsg;
    /** 后台下发的错误描述 */
    private String mServerErrorMsg;

    public VBPBBytesResponse() {
        // Gives each response its own adapter with null encoding and type, which none of its
        // overrides read.
        super(new BytesResponseAdatper(null, null), ByteString.decodeBase64(""));
    }

    /**
     * Lets a caller supply its own adapter and unknown fields in place of the no-op adapter.
     */
    public VBPBBytesResponse(ProtoAdapter adapter, ByteString unknownFields) {
        super(adapter, unknownFields);
    }

    public byte[] getBusiData() {
        return mBusiData;
    }

    /**
     * 获取错误码
     *
     * @return 返回errorCode
     */
    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * 获取错误码类型
     *
     * @return 返回errorCodeType
     */
    public String getErrorCodeType() {
        return mErrorCodeType;
    }

    /**
     * 获取头部信息
     *
     * @return headData
     */
    public byte[] getHeadData() {
        return mHeadData;
    }

    public String getLocalErrorMsg() {
        return mLocalErrorMsg;
    }

    public String getServerErrorMsg() {
        return mServerErrorMsg;
    }

    /**
     * Keeps the caller's array reference, so the body is shared and not copied, and getBusiData
     * returns that same array.
     */
    public void setBusiData(byte[] busiData) {
        this.mBusiData = busiData;
    }

    /**
     * 设置错误码
     */
    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    /**
     * 设置错误码类型
     */
    public void setErrorCodeType(String errorCodeType) {
        this.mErrorCodeType = errorCodeType;
    }

    /**
     * 设置头部信息
     */
    public void setHeadData(byte[] headData) {
        // Like setBusiData, this keeps the reference, so changes to the caller's header array are
        // visible through getHeadData.
        this.mHeadData = headData;
    }

    public void setLocalErrorMsg(String localErrorMsg) {
        this.mLocalErrorMsg = localErrorMsg;
    }

    public void setServerErrorMsg(String serverErrorMsg) {
        this.mServerErrorMsg = serverErrorMsg;
    }

    @Override
    public Builder newBuilder() {
        // Returns no builder (null), so responses are filled only through the setters.
        return null;
    }

    /**
     * 空实现的Adapter，不做编解码。
     */
    public static class BytesResponseAdatper extends ProtoAdapter {
        public BytesResponseAdatper(FieldEncoding fieldEncoding, Class type) {
            super(fieldEncoding, type);
        }

        @Override
        public Object decode(ProtoReader reader) throws IOException {
            return null;
        }

        @Override
        public void encode(ProtoWriter writer, Object value) throws IOException {

        }

        @Override
        public int encodedSize(Object value) {
            return 0;
        }
    }

    @Override
    public String toString() {
        // Labels the body and header as mResponseBusiData and mResponseHeadData rather than by
        // their field names. Arrays print element by element, and a null array prints as "null".
        return "VBPBBytesResponse{" +
                "mErrorCode=" + mErrorCode +
                ", mErrorCodeType='" + mErrorCodeType + '\'' +
                ", mResponseBusiData=" + Arrays.toString(mBusiData) +
                ", mResponseHeadData=" + Arrays.toString(mHeadData) +
                ", mLocalErrorMsg='" + mLocalErrorMsg + '\'' +
                ", mServerErrorMsg='" + mServerErrorMsg + '\'' +
                '}';
    }
}
