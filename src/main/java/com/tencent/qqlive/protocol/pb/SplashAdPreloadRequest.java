/*
 * Wraps a request context and a preload parameter block into one immutable protobuf request
 * message. Both fields are messages of other types, so sizing, encoding, decoding and redaction
 * hand each present field to that type's own ADAPTER and add only the tag and length framing here.
 * A Builder collects the two fields plus any unknown ones, and newBuilder() copies them back out
 * for modification. Either field may be null, meaning absent, and a null field is skipped when
 * encoding, printing and hashing.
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

public final class SplashAdPreloadRequest extends Message<SplashAdPreloadRequest, SplashAdPreloadRequest.Builder> {
    public static final ProtoAdapter<SplashAdPreloadRequest> ADAPTER = new ProtoAdapter_SplashAdPreloadRequest();
    private static final long serialVersionUID = 0L;

    /**
     * What tag 1 contains is defined entirely by AdRequestContextInfo.ADAPTER.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdRequestContextInfo#ADAPTER")
    public final AdRequestContextInfo request_context_info;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.SplashAdPreloadRequestParam#ADAPTER")
    public final SplashAdPreloadRequestParam request_param;

    public SplashAdPreloadRequest(AdRequestContextInfo request_context_info, SplashAdPreloadRequestParam request_param) {
        this(request_context_info, request_param, ByteString.EMPTY);
    }

    /**
     * Both nested messages are stored by reference, not copied.
     */
    public SplashAdPreloadRequest(AdRequestContextInfo request_context_info, SplashAdPreloadRequestParam request_param, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.request_context_info = request_context_info;
        this.request_param = request_param;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder receives the same references; replacing a field on the builder does not
        // change this message.
        builder.request_context_info = request_context_info;
        builder.request_param = request_param;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdPreloadRequest)) return false;
        SplashAdPreloadRequest o = (SplashAdPreloadRequest) other;
        // Equality uses the nested messages' own equals, and the kept unknown bytes must match
        // too.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(request_context_info, o.request_context_info)
            && Internal.equals(request_param, o.request_param);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class, with 0 meaning not computed; each nested message
        // adds its own hash, and a null field adds 0.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (request_context_info != null ? request_context_info.hashCode() : 0);
            result = result * 37 + (request_param != null ? request_param.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nested messages print through their own toString; with both fields null the result is
        // "SplashAdPreloadRequest{}".
        if (request_context_info != null) builder.append(", request_context_info=").append(request_context_info);
        if (request_param != null) builder.append(", request_param=").append(request_param);
        return builder.replace(0, 2, "SplashAdPreloadRequest{").append('}').toString();
    }

    /**
     * Setters overwrite the field and return the builder for chaining; no field is required, so
     * build() succeeds with both null.
     */
    public static final class Builder extends Message.Builder<SplashAdPreloadRequest, Builder> {
        public AdRequestContextInfo request_context_info;
        public SplashAdPreloadRequestParam request_param;

        public Builder() {
        }

        public Builder request_context_info(AdRequestContextInfo request_context_info) {
            this.request_context_info = request_context_info;
            return this;
        }

        public Builder request_param(SplashAdPreloadRequestParam request_param) {
            this.request_param = request_param;
            return this;
        }

        @Override
        public SplashAdPreloadRequest build() {
            return new SplashAdPreloadRequest(request_context_info, request_param, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdPreloadRequest extends ProtoAdapter<SplashAdPreloadRequest> {

        ProtoAdapter_SplashAdPreloadRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdPreloadRequest.class);
        }

        @Override
        public int encodedSize(SplashAdPreloadRequest splashAdPreloadRequest) {
            int size = 0;
            // Each present field costs its key, a length varint and the nested size reported by
            // its own adapter; encode() must write exactly this many bytes.
            if (splashAdPreloadRequest.request_context_info != null) size += AdRequestContextInfo.ADAPTER.encodedSizeWithTag(1, splashAdPreloadRequest.request_context_info);
            if (splashAdPreloadRequest.request_param != null) size += SplashAdPreloadRequestParam.ADAPTER.encodedSizeWithTag(2, splashAdPreloadRequest.request_param);
            return size + splashAdPreloadRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdPreloadRequest splashAdPreloadRequest) throws IOException {
            // Fields are written in tag order, then the kept unknown bytes.
            if (splashAdPreloadRequest.request_context_info != null) AdRequestContextInfo.ADAPTER.encodeWithTag(writer, 1, splashAdPreloadRequest.request_context_info);
            if (splashAdPreloadRequest.request_param != null) SplashAdPreloadRequestParam.ADAPTER.encodeWithTag(writer, 2, splashAdPreloadRequest.request_param);
            writer.writeBytes(splashAdPreloadRequest.unknownFields());
        }

        @Override
        public SplashAdPreloadRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each nested value is read by its own adapter; if a tag appears twice, the
                    // last value is kept.
                    case 1: builder.request_context_info(AdRequestContextInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.request_param(SplashAdPreloadRequestParam.ADAPTER.decode(reader)); break;
                    default: {
                        // Unknown tags are kept raw so they survive decoding and re-encoding.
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
        public SplashAdPreloadRequest redact(SplashAdPreloadRequest value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into each present nested message, so whatever those adapters
            // strip is stripped here as well, and then the unknown fields are cleared.
            if (builder.request_context_info != null) builder.request_context_info = AdRequestContextInfo.ADAPTER.redact(builder.request_context_info);
            if (builder.request_param != null) builder.request_param = SplashAdPreloadRequestParam.ADAPTER.redact(builder.request_param);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
