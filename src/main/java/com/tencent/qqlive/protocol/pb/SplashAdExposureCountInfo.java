/*
 * Holds two optional 32-bit counters as an immutable protobuf message and converts it to and from
 * bytes. Values go in through the nested Builder, whose build() hands them and any kept unknown
 * fields to the full constructor; newBuilder() goes the other way when a copy needs editing. The
 * private adapter does the byte work: encodedSize() must predict exactly what encode() writes,
 * decode() fills a Builder tag by tag, and redact() rebuilds a copy without unknown fields. A null
 * counter means the field is absent throughout the class.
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

public final class SplashAdExposureCountInfo extends Message<SplashAdExposureCountInfo, SplashAdExposureCountInfo.Builder> {
    /**
     * Shared, stateless codec instance that the base Message keeps for encoding this type.
     */
    public static final ProtoAdapter<SplashAdExposureCountInfo> ADAPTER = new ProtoAdapter_SplashAdExposureCountInfo();
    private static final long serialVersionUID = 0L;
    /**
     * Build and decode leave an absent field null and never put this zero in its place, so code
     * reading pv_limit_count must handle null.
     */
    public static final Integer DEFAULT_PV_LIMIT_COUNT = 0;
    public static final Integer DEFAULT_PV_SERVER_COUNT = 0;

    /**
     * Encoded as a protobuf int32 varint: small non-negative values take one byte, negative values
     * take ten.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer pv_limit_count;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer pv_server_count;

    public SplashAdExposureCountInfo(Integer pv_limit_count, Integer pv_server_count) {
        this(pv_limit_count, pv_server_count, ByteString.EMPTY);
    }

    public SplashAdExposureCountInfo(Integer pv_limit_count, Integer pv_server_count, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pv_limit_count = pv_limit_count;
        this.pv_server_count = pv_server_count;
    }

    /**
     * Copies the fields and the unknown-field bytes into a fresh Builder, so edits to the builder
     * never reach this message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pv_limit_count = pv_limit_count;
        builder.pv_server_count = pv_server_count;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields count toward equality, so two messages with the same counters but different
     * unrecognised extra bytes are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdExposureCountInfo)) return false;
        SplashAdExposureCountInfo o = (SplashAdExposureCountInfo) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(pv_limit_count, o.pv_limit_count)
            && Internal.equals(pv_server_count, o.pv_server_count);
    }

    @Override
    public int hashCode() {
        // The base class caches the hash in this field, and 0 means not yet computed; a hash that
        // really is 0 is recomputed on each call but still gives the same answer.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (pv_limit_count != null ? pv_limit_count.hashCode() : 0);
            result = result * 37 + (pv_server_count != null ? pv_server_count.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field adds a leading ", " that the replace below swaps for the class name.
        // For example, only pv_server_count=3 gives
        // "SplashAdExposureCountInfo{pv_server_count=3}", and with both fields null the empty
        // builder gives "SplashAdExposureCountInfo{}".
        if (pv_limit_count != null) builder.append(", pv_limit_count=").append(pv_limit_count);
        if (pv_server_count != null) builder.append(", pv_server_count=").append(pv_server_count);
        return builder.replace(0, 2, "SplashAdExposureCountInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdExposureCountInfo, Builder> {
        public Integer pv_limit_count;
        public Integer pv_server_count;

        public Builder() {
        }

        public Builder pv_limit_count(Integer pv_limit_count) {
            this.pv_limit_count = pv_limit_count;
            return this;
        }

        public Builder pv_server_count(Integer pv_server_count) {
            this.pv_server_count = pv_server_count;
            return this;
        }

        @Override
        public SplashAdExposureCountInfo build() {
            // buildUnknownFields() returns whatever addUnknownField gathered, which is how
            // decode() keeps unrecognised tags.
            return new SplashAdExposureCountInfo(pv_limit_count, pv_server_count, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdExposureCountInfo extends ProtoAdapter<SplashAdExposureCountInfo> {

        ProtoAdapter_SplashAdExposureCountInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdExposureCountInfo.class);
        }

        @Override
        public int encodedSize(SplashAdExposureCountInfo splashAdExposureCountInfo) {
            // Adds a key byte plus a varint for each present field, then the raw unknown bytes;
            // limit 5 and server 300 give (1+1) + (1+2) = 5 bytes. This must match encode(),
            // because it sets the length prefix when this message is nested.
            int size = 0;
            if (splashAdExposureCountInfo.pv_limit_count != null) size += ProtoAdapter.INT32.encodedSizeWithTag(1, splashAdExposureCountInfo.pv_limit_count);
            if (splashAdExposureCountInfo.pv_server_count != null) size += ProtoAdapter.INT32.encodedSizeWithTag(2, splashAdExposureCountInfo.pv_server_count);
            return size + splashAdExposureCountInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdExposureCountInfo splashAdExposureCountInfo) throws IOException {
            // Known fields go out in tag order and null ones are skipped entirely; the kept
            // unknown bytes are appended last, unchanged.
            if (splashAdExposureCountInfo.pv_limit_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, splashAdExposureCountInfo.pv_limit_count);
            if (splashAdExposureCountInfo.pv_server_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, splashAdExposureCountInfo.pv_server_count);
            writer.writeBytes(splashAdExposureCountInfo.unknownFields());
        }

        @Override
        public SplashAdExposureCountInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bound the read to this message's bytes, and nextTag()
            // returns -1 at that limit.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag appears again, its later value overwrites the earlier one, so the
                    // last occurrence wins.
                    case 1: builder.pv_limit_count(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.pv_server_count(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read raw by its wire type and stored, so
                        // re-encoding passes it through unchanged.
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
        public SplashAdExposureCountInfo redact(SplashAdExposureCountInfo value) {
            // Neither counter is marked for redaction, so only the unknown fields are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
