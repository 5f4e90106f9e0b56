/*
 * Carries one PB call's routing names (callee and func), body and header bytes, log tag, config
 * and id as a Wire Message, so it can pass through Message-typed APIs. The no-arg constructor
 * attaches a BytesRequestAdatper whose encode writes nothing and whose decode returns null, which
 * leaves the byte arrays as the real payload. The setters store plain references with no checks,
 * so any field may be null.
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
 * PB请求对象。
 */
public class VBPBBytesRequest extends Message {
    private String mCallee;
    private String mFunc;
    //业务数据
    private byte[] mBusiData;
    //头部数据
    private byte [] mHeaderData;
    //请求TAG，用于日志标识
    private String mLogTag;
    // 请求配置
    private VBPBRequestConfig mConfig;
    // 请求唯一id
    private int mRequestId;

    public VBPBBytesRequest() {
        // Each instance gets its own adapter, and the field encoding and type are both null
        // because none of the adapter's overrides read them.
        super(new BytesRequestAdatper(null, null), ByteString.decodeBase64(""));
    }

    /**
     * Lets a caller supply its own adapter and unknown fields in place of the no-op adapter.
     */
    public VBPBBytesRequest(ProtoAdapter adapter, ByteString unknownFields) {
        super(adapter, unknownFields);
    }

    /**
     * 获取业务数据
     *
     * @return 返回当前请求携带的业务数据
     */
    public byte[] getBusiData() {
        return mBusiData;
    }

    /**
     * 获取Callee（协议域）
     * @return 返回当前请求的mCallee
     */
    public String getCallee() {
        return mCallee;
    }

    /**
     * 获取VBPB的Request配置
     *
     * @return 返回请求配置
     */
    public VBPBRequestConfig getConfig() {
        return mConfig;
    }

    /**
     * 获取Func（功能号）
     * @return 返回当前请求的mFunc
     */
    public String getFunc() {
        return mFunc;
    }

    /**
     * 获取头部信息
     *
     * @return 返回头部数据
     */
    public byte[] getHeaderData() {
        return mHeaderData;
    }

    /**
     * 获取请求标识
     *
     * @return 获取请求的日志标识
     */
    public String getLogTag() {
        return mLogTag;
    }

    /**
     * 获取请求Id
     *
     * @return 返回请求id
     */
    public int getRquestId() {
        return mRequestId;
    }

    /**
     * 设置业务数据
     */
    public void setBusiData(byte[] busiData) {
        // Stores the array reference itself, so later writes to the caller's array show up in this
        // request, and getBusiData hands back that same array.
        this.mBusiData = busiData;
    }

    public void setCallee(String callee) {
        this.mCallee = callee;
    }

    public void setConfig(VBPBRequestConfig config) {
        this.mConfig = config;
    }

    public void setFunc(String func) {
        this.mFunc = func;
    }

    /**
     * 设置头部信息
     */
    public void setHeaderData(byte[] headerData) {
        this.mHeaderData = headerData;
    }

    /**
     * 设置请求标识
     */
    public void setLogTag(String logTag) {
        this.mLogTag = logTag;
    }

    /**
     * 设置请求Id
     */
    public void setRquestId(int requestId) {
        this.mRequestId = requestId;
    }

    @Override
    public Builder newBuilder() {
        // Returns no builder (null), so instances are set up only through the constructors and
        // setters.
        return null;
    }

    /**
     * 空实现的Adapter，不做编解码。
     */
    public static class BytesRequestAdatper extends ProtoAdapter {
        public BytesRequestAdatper(FieldEncoding fieldEncoding, Class type) {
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
        // Prints every field except mRequestId. Byte arrays are listed element by element through
        // Arrays.toString, and a null array prints as "null".
        return "VBPBBytesRequest{" +
                "mCallee='" + mCallee + '\'' +
                ", mFunc='" + mFunc + '\'' +
                ", mBusiData=" + Arrays.toString(mBusiData) +
                ", mHeaderData=" + Arrays.toString(mHeaderData) +
                ", mLogTag='" + mLogTag + '\'' +
                ", mConfig=" + mConfig +
                '}';
    }
}
