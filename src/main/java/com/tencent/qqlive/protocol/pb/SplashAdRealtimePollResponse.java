/*
 * Carries the result of a poll as a protobuf response, encoded through the Wire library. It has an
 * optional nested info message at tag 1 and an optional 32-bit error code at tag 2. Callers build
 * instances through the Builder or copy one with newBuilder. The adapter reads and writes the
 * fields in tag order, hands the nested info to its own ADAPTER, and keeps unrecognised tags as
 * unknown fields so they survive decoding and encoding again.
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

public final class SplashAdRealtimePollResponse extends Message<SplashAdRealtimePollResponse, SplashAdRealtimePollResponse.Builder> {
    public static final ProtoAdapter<SplashAdRealtimePollResponse> ADAPTER = new ProtoAdapter_SplashAdRealtimePollResponse();
    private static final long serialVersionUID = 0L;
    /**
     * A default of 0 for error_code. build and decode do not apply it, so a missing error_code
     * stays null.
     */
    public static final Integer DEFAULT_ERROR_CODE = 0;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.SplashAdRealtimePollResponseInfo#ADAPTER")
    public final SplashAdRealtimePollResponseInfo info;

    /**
     * Encoded as a varint. Codes from 0 to 127 take one byte after the key, while a negative code
     * takes ten value bytes because INT32 is sign-extended to 64 bits on the wire.
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer error_code;

    public SplashAdRealtimePollResponse(SplashAdRealtimePollResponseInfo info, Integer error_code) {
        this(info, error_code, ByteString.EMPTY);
    }

    /**
     * Stores both fields as given, without checks. Any mix of nulls is accepted, and build and
     * decode rely on this constructor.
     */
    public SplashAdRealtimePollResponse(SplashAdRealtimePollResponseInfo info, Integer error_code, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.info = info;
        this.error_code = error_code;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.info = info;
        builder.error_code = error_code;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdRealtimePollResponse)) return false;
        SplashAdRealtimePollResponse o = (SplashAdRealtimePollResponse) other;
        // Both fields and the unknown bytes must match. A null error_code is not equal to an
        // error_code of 0.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(info, o.info)
            && Internal.equals(error_code, o.error_code);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (info != null ? info.hashCode() : 0);
            // Computed as (h*37 + info hash)*37 + error_code hash, with 0 for each null field. An
            // Integer hashes to its own value, so error_code = 3 with null info and h = 0 gives 3.
            result = result * 37 + (error_code != null ? error_code.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (info != null) builder.append(", info=").append(info);
        // For example, null info and error_code = 3 give ", error_code=3", which becomes
        // "SplashAdRealtimePollResponse{error_code=3}" once the first two characters are replaced.
        if (error_code != null) builder.append(", error_code=").append(error_code);
        return builder.replace(0, 2, "SplashAdRealtimePollResponse{").append('}').toString();
    }

    /**
     * Public fields and chained setters can be mixed freely. build passes them to the full
     * constructor together with any unknown fields collected by addUnknownField during decode.
     */
    public static final class Builder extends Message.Builder<SplashAdRealtimePollResponse, Builder> {
        public SplashAdRealtimePollResponseInfo info;
        public Integer error_code;

        public Builder() {
        }

        public Builder info(SplashAdRealtimePollResponseInfo info) {
            this.info = info;
            return this;
        }

        public Builder error_code(Integer error_code) {
            this.error_code = error_code;
            return this;
        }

        @Override
        public SplashAdRealtimePollResponse build() {
            return new SplashAdRealtimePollResponse(info, error_code, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdRealtimePollResponse extends ProtoAdapter<SplashAdRealtimePollResponse> {

        ProtoAdapter_SplashAdRealtimePollResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdRealtimePollResponse.class);
        }

        @Override
        public int encodedSize(SplashAdRealtimePollResponse splashAdRealtimePollResponse) {
            int size = 0;
            if (splashAdRealtimePollResponse.info != null) size += SplashAdRealtimePollResponseInfo.ADAPTER.encodedSizeWithTag(1, splashAdRealtimePollResponse.info);
            // The size must agree with encode. For example, error_code = 5 alone, with no info and
            // no unknown fields, gives 1 key byte + 1 value byte = 2.
            if (splashAdRealtimePollResponse.error_code != null) size += ProtoAdapter.INT32.encodedSizeWithTag(2, splashAdRealtimePollResponse.error_code);
            return size + splashAdRealtimePollResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdRealtimePollResponse splashAdRealtimePollResponse) throws IOException {
            // info is written first, then error_code, then the unknown bytes, appended unchanged.
            if (splashAdRealtimePollResponse.info != null) SplashAdRealtimePollResponseInfo.ADAPTER.encodeWithTag(writer, 1, splashAdRealtimePollResponse.info);
            if (splashAdRealtimePollResponse.error_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, splashAdRealtimePollResponse.error_code);
            writer.writeBytes(splashAdRealtimePollResponse.unknownFields());
        }

        @Override
        public SplashAdRealtimePollResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A second occurrence of either tag overwrites the earlier value instead of
                    // being merged with it.
                    case 1: builder.info(SplashAdRealtimePollResponseInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.error_code(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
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
        public SplashAdRealtimePollResponse redact(SplashAdRealtimePollResponse value) {
            Builder builder = value.newBuilder();
            // Only the nested info is redacted in turn. error_code is kept as it is, and the
            // unknown fields are dropped.
            if (builder.info != null) builder.info = SplashAdRealtimePollResponseInfo.ADAPTER.redact(builder.info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
