/*
 * Wire protobuf message for a response with an optional int32 error code under tag 1 and an
 * optional string error message under tag 2. The adapter writes the fields that are set, followed
 * by any preserved unknown bytes. Decoding reads tags into a builder, and the builder's build()
 * produces the immutable instance. newBuilder() copies an instance back into a builder so it can
 * be edited. Unknown fields survive a decode-then-encode round trip, while redact drops them.
 */
package com.tencent.trpcprotocol.videoAppLive.liveCommodityComponPush.liveCommodityComponPush;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PushCouponRsp extends Message<PushCouponRsp, PushCouponRsp.PushCouponRspBuilder> {
    private static final long serialVersionUID = 0;
    
    public static final ProtoAdapter<PushCouponRsp> ADAPTER = new PushCouponRspAdapter();
    
    /**
     * The constructors and decoder leave absent fields null; the shown code never substitutes
     * these default constants.
     */
    public static final Integer DEFAULT_ERR_CODE = 0;
    
    public static final String DEFAULT_ERR_MSG = "";
    
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer err_code;
    
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String err_msg;
    
    public PushCouponRsp(Integer err_code, String err_msg) {
        this(err_code, err_msg, ByteString.EMPTY);
    }
    
    /**
     * unknownFields holds the encoded bytes of tags this class does not recognise, which the
     * Message base keeps so they can be written out again.
     */
    public PushCouponRsp(Integer err_code, String err_msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.err_code = err_code;
        this.err_msg = err_msg;
    }
    
    @Override
    public PushCouponRspBuilder newBuilder() {
        PushCouponRspBuilder builder = new PushCouponRspBuilder();
        builder.errCode = err_code;
        builder.errMsg = err_msg;
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PushCouponRsp)) return false;
        PushCouponRsp o = (PushCouponRsp) other;
        // Unknown fields take part in equality, so two messages with equal known fields but
        // different unknown bytes are unequal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(err_code, o.err_code)
                && Internal.equals(err_msg, o.err_msg);
    }
    
    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // hash that really computes to 0 is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (err_code != null) builder.append(", err_code=").append(err_code);
        if (err_msg != null) builder.append(", err_msg=").append(err_msg);
        // Each part starts with ", ", so replacing the first two characters turns the leading
        // separator into the prefix: err_code 5 alone gives ", err_code=5" then
        // "PushCouponRsp{err_code=5}". With both fields null, replace clamps to the empty buffer
        // and yields "PushCouponRsp{}".
        return builder.replace(0, 2, "PushCouponRsp{").append('}').toString();
    }
    
    public static final class PushCouponRspAdapter extends ProtoAdapter<PushCouponRsp> {
        public PushCouponRspAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, PushCouponRsp.class);
        }
        
        @Override
        public int encodedSize(PushCouponRsp value) {
            // The result must equal the byte count encode writes: tag plus value for each non-null
            // field, plus the raw unknown bytes.
            return (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.err_code) : 0)
                    + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0)
                    + value.unknownFields().size();
        }
        
        @Override
        public void encode(ProtoWriter writer, PushCouponRsp value) throws IOException {
            if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.err_code);
            if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
            // Unknown bytes are appended after the known fields, already in their encoded form.
            writer.writeBytes(value.unknownFields());
        }
        
        @Override
        public PushCouponRsp decode(ProtoReader reader) throws IOException {
            PushCouponRspBuilder builder = new PushCouponRspBuilder();
            // The token from beginMessage must be handed to endMessage so the reader can check
            // that it consumed exactly this message's bytes.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the message. If a tag repeats, the later value
            // overwrites the earlier one in the builder.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.setErrCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.setErrMsg(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read raw according to their wire type and kept, so
                        // re-encoding preserves them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
        
        @Override
        public PushCouponRsp redact(PushCouponRsp value) {
            PushCouponRspBuilder builder = value.newBuilder();
            // No field here is marked redacted, so redaction only strips the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
    
    public static final class PushCouponRspBuilder extends Message.Builder<PushCouponRsp, PushCouponRspBuilder> {
        public Integer errCode;
        
        public String errMsg;
        
        public PushCouponRspBuilder setErrCode(Integer errCode) {
            this.errCode = errCode;
            return this;
        }
        
        public PushCouponRspBuilder setErrMsg(String errMsg) {
            this.errMsg = errMsg;
            return this;
        }
        
        @Override
        public PushCouponRsp build() {
            // Neither field is required, so build() accepts nulls and never throws for missing
            // values.
            return new PushCouponRsp(errCode, errMsg, super.buildUnknownFields());
        }
    }
}
