/*
 * Carries the reply to a splash-ad preload request: an int32 error code under tag 1 and a nested
 * SplashAdPreloadResponseInfo message under tag 2, both optional. Instances are immutable and are
 * assembled through the Builder. The private adapter behind ADAPTER encodes them and hands the
 * nested info to that type's own ADAPTER. On decode it keeps unrecognised tags as unknown fields,
 * so they are written back when the message is encoded again.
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

public final class SplashAdPreloadResponse extends Message<SplashAdPreloadResponse, SplashAdPreloadResponse.Builder> {
    public static final ProtoAdapter<SplashAdPreloadResponse> ADAPTER = new ProtoAdapter_SplashAdPreloadResponse();
    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_ERROR_CODE = 0;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer error_code;

    /**
     * Null when the response carried no tag 2. The nested message's own equals, hashCode and
     * toString feed into this message's versions.
     */
    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.SplashAdPreloadResponseInfo#ADAPTER")
    public final SplashAdPreloadResponseInfo info;

    public SplashAdPreloadResponse(Integer error_code, SplashAdPreloadResponseInfo info) {
        this(error_code, info, ByteString.EMPTY);
    }

    /**
     * Stores both values unchecked, and either may be null. unknownFields is appended verbatim
     * after the known fields when encoding.
     */
    public SplashAdPreloadResponse(Integer error_code, SplashAdPreloadResponseInfo info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.error_code = error_code;
        this.info = info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.error_code = error_code;
        builder.info = info;
        // Carrying the unknown bytes into the builder lets a rebuilt message re-encode without
        // losing them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdPreloadResponse)) return false;
        SplashAdPreloadResponse o = (SplashAdPreloadResponse) other;
        // Unknown bytes are compared first. Then the nested info is compared by its own equals, so
        // equal content counts even when the two are different objects.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(error_code, o.error_code)
            && Internal.equals(info, o.info);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field, with 0 meaning not yet computed. The nested info
        // contributes through its own hashCode, which caches separately.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (error_code != null ? error_code.hashCode() : 0);
            result = result * 37 + (info != null ? info.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (error_code != null) builder.append(", error_code=").append(error_code);
        if (info != null) builder.append(", info=").append(info);
        // Only non-null fields are printed. Error code 0 with no info gives ", error_code=0",
        // which becomes "SplashAdPreloadResponse{error_code=0}". Info is printed with its own
        // toString.
        return builder.replace(0, 2, "SplashAdPreloadResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdPreloadResponse, Builder> {
        public Integer error_code;
        public SplashAdPreloadResponseInfo info;

        public Builder() {
        }

        public Builder error_code(Integer error_code) {
            this.error_code = error_code;
            return this;
        }

        public Builder info(SplashAdPreloadResponseInfo info) {
            this.info = info;
            return this;
        }

        @Override
        public SplashAdPreloadResponse build() {
            // Unset fields stay null; the unknown bytes come from the builder's collected unknown
            // fields.
            return new SplashAdPreloadResponse(error_code, info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdPreloadResponse extends ProtoAdapter<SplashAdPreloadResponse> {

        ProtoAdapter_SplashAdPreloadResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdPreloadResponse.class);
        }

        @Override
        public int encodedSize(SplashAdPreloadResponse splashAdPreloadResponse) {
            int size = 0;
            // Presence is decided by null, not by value, so an error code of 0 is still written.
            // Code 0 costs 2 bytes: key plus one varint byte. Code -1 is sign-extended to a
            // 10-byte varint, so 11.
            if (splashAdPreloadResponse.error_code != null) size += ProtoAdapter.INT32.encodedSizeWithTag(1, splashAdPreloadResponse.error_code);
            // The nested size includes the key byte and the length prefix as well as the body,
            // matching what encodeWithTag writes.
            if (splashAdPreloadResponse.info != null) size += SplashAdPreloadResponseInfo.ADAPTER.encodedSizeWithTag(2, splashAdPreloadResponse.info);
            return size + splashAdPreloadResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdPreloadResponse splashAdPreloadResponse) throws IOException {
            if (splashAdPreloadResponse.error_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, splashAdPreloadResponse.error_code);
            if (splashAdPreloadResponse.info != null) SplashAdPreloadResponseInfo.ADAPTER.encodeWithTag(writer, 2, splashAdPreloadResponse.info);
            // Unknown bytes are written after both known fields.
            writer.writeBytes(splashAdPreloadResponse.unknownFields());
        }

        @Override
        public SplashAdPreloadResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag reports -1 at the end of this message.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.error_code(ProtoAdapter.INT32.decode(reader)); break;
                    // The nested adapter reads the info inside its own message scope. If tag 2
                    // appears twice, the later message replaces the earlier one in the builder.
                    case 2: builder.info(SplashAdPreloadResponseInfo.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must pair with the beginMessage call above.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SplashAdPreloadResponse redact(SplashAdPreloadResponse value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into info through its adapter, which may change fields inside it;
            // error_code is kept as it is.
            if (builder.info != null) builder.info = SplashAdPreloadResponseInfo.ADAPTER.redact(builder.info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
