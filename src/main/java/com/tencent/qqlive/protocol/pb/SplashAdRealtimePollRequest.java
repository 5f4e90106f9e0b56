/*
 * Wraps two nested messages, a request context at tag 1 and a poll parameter at tag 2, into one
 * protobuf request encoded with the Wire library. Both fields are optional and may be null. The
 * adapter hands their sizing, encoding, decoding and redaction to each nested type's ADAPTER and
 * adds any unknown fields after them. Requests are immutable and are made either through the
 * Builder or by newBuilder on an existing request, which carries over the same nested instances
 * and the unknown fields.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SplashAdRealtimePollRequest extends Message<SplashAdRealtimePollRequest, SplashAdRealtimePollRequest.Builder> {
    public static final ProtoAdapter<SplashAdRealtimePollRequest> ADAPTER = new ProtoAdapter_SplashAdRealtimePollRequest();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdRequestContextInfo#ADAPTER")
    public final AdRequestContextInfo request_context_info;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.SplashAdRealtimePollRequestParam#ADAPTER")
    public final SplashAdRealtimePollRequestParam request_param;

    /**
     * Shorter form with no unknown fields. The nested messages are stored by reference, not
     * copied.
     */
    public SplashAdRealtimePollRequest(AdRequestContextInfo request_context_info, SplashAdRealtimePollRequestParam request_param) {
        this(request_context_info, request_param, ByteString.EMPTY);
    }

    public SplashAdRealtimePollRequest(AdRequestContextInfo request_context_info, SplashAdRealtimePollRequestParam request_param, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.request_context_info = request_context_info;
        this.request_param = request_param;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.request_context_info = request_context_info;
        builder.request_param = request_param;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdRealtimePollRequest)) return false;
        SplashAdRealtimePollRequest o = (SplashAdRealtimePollRequest) other;
        // Nested messages are compared through null-safe Internal.equals using their own equals.
        // Two requests match only if both sub-messages and the unknown bytes are equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(request_context_info, o.request_context_info)
            && Internal.equals(request_param, o.request_param);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Starting from the unknown-field hash h, the final value is (h*37 + a)*37 + b, where
            // a and b are the nested hashes or 0 for null. The value is cached in the inherited
            // field unless it comes out as 0.
            result = result * 37 + (request_context_info != null ? request_context_info.hashCode() : 0);
            result = result * 37 + (request_param != null ? request_param.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are left out, and nested messages print through their own toString. The
        // replace on the first two characters removes the leading ", " of whichever field comes
        // first.
        if (request_context_info != null) builder.append(", request_context_info=").append(request_context_info);
        if (request_param != null) builder.append(", request_param=").append(request_param);
        return builder.replace(0, 2, "SplashAdRealtimePollRequest{").append('}').toString();
    }

    /**
     * Holds the two nested messages while a request is put together. The public fields and the
     * chained setters set the same state, so either can be used.
     */
    public static final class Builder extends Message.Builder<SplashAdRealtimePollRequest, Builder> {
        public AdRequestContextInfo request_context_info;
        public SplashAdRealtimePollRequestParam request_param;

        public Builder() {
        }

        public Builder request_context_info(AdRequestContextInfo request_context_info) {
            this.request_context_info = request_context_info;
            return this;
        }

        public Builder request_param(SplashAdRealtimePollRequestParam request_param) {
            this.request_param = request_param;
            return this;
        }

        @Override
        public SplashAdRealtimePollRequest build() {
            return new SplashAdRealtimePollRequest(request_context_info, request_param, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdRealtimePollRequest extends ProtoAdapter<SplashAdRealtimePollRequest> {

        ProtoAdapter_SplashAdRealtimePollRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdRealtimePollRequest.class);
        }

        @Override
        public int encodedSize(SplashAdRealtimePollRequest splashAdRealtimePollRequest) {
            int size = 0;
            // A nested field's size counts its tag key, its length prefix and the nested message's
            // own encoded size from its adapter. encode must write exactly this many bytes.
            if (splashAdRealtimePollRequest.request_context_info != null) size += AdRequestContextInfo.ADAPTER.encodedSizeWithTag(1, splashAdRealtimePollRequest.request_context_info);
            if (splashAdRealtimePollRequest.request_param != null) size += SplashAdRealtimePollRequestParam.ADAPTER.encodedSizeWithTag(2, splashAdRealtimePollRequest.request_param);
            return size + splashAdRealtimePollRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdRealtimePollRequest splashAdRealtimePollRequest) throws IOException {
            // request_context_info is written before request_param, and both before the unknown
            // fields. decode accepts the tags in any order.
            if (splashAdRealtimePollRequest.request_context_info != null) AdRequestContextInfo.ADAPTER.encodeWithTag(writer, 1, splashAdRealtimePollRequest.request_context_info);
            if (splashAdRealtimePollRequest.request_param != null) SplashAdRealtimePollRequestParam.ADAPTER.encodeWithTag(writer, 2, splashAdRealtimePollRequest.request_param);
            writer.writeBytes(splashAdRealtimePollRequest.unknownFields());
        }

        @Override
        public SplashAdRealtimePollRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // The nested adapter reads each nested message from its length-delimited span.
                    // If the same tag appears twice, the second message replaces the first rather
                    // than being merged with it.
                    case 1: builder.request_context_info(AdRequestContextInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.request_param(SplashAdRealtimePollRequestParam.ADAPTER.decode(reader)); break;
                    default: {
                        // peekFieldEncoding reads the wire type of an unknown tag before its value
                        // is consumed, so the matching raw adapter can read the value and keep it.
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
        public SplashAdRealtimePollRequest redact(SplashAdRealtimePollRequest value) {
            Builder builder = value.newBuilder();
            // Redaction is recursive: each present nested message is replaced by its own redacted
            // copy, then this level's unknown fields are cleared. Null fields stay null.
            if (builder.request_context_info != null) builder.request_context_info = AdRequestContextInfo.ADAPTER.redact(builder.request_context_info);
            if (builder.request_param != null) builder.request_param = SplashAdRealtimePollRequestParam.ADAPTER.redact(builder.request_param);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
