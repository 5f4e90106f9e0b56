/*
 * Holds one optional nested AdExtraInfo under field tag 1 and converts it to and from protobuf
 * bytes through the Wire runtime. The private adapter reads fields into a Builder, whose build()
 * produces an immutable message. encode and encodedSize walk the same single field and then the
 * unknown bytes. Any tag other than 1 is kept as raw unknown-field bytes, so a decode and
 * re-encode does not drop data. newBuilder copies a message back into a Builder, and redact uses
 * that copy to return a version with the nested value redacted and unknown fields removed.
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

public final class PendantAdRequestContextInfo extends Message<PendantAdRequestContextInfo, PendantAdRequestContextInfo.Builder> {
    /**
     * One shared codec instance, handed to the Message superclass by every constructor, so
     * encoding any instance goes through the private adapter below.
     */
    public static final ProtoAdapter<PendantAdRequestContextInfo> ADAPTER = new ProtoAdapter_PendantAdRequestContextInfo();
    private static final long serialVersionUID = 0L;

    /**
     * Tag 1 is what decode matches and what encode writes. Null means the field was absent, and
     * then nothing is written for it.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdExtraInfo#ADAPTER")
    public final AdExtraInfo ad_extra_info;

    public PendantAdRequestContextInfo(AdExtraInfo ad_extra_info) {
        this(ad_extra_info, ByteString.EMPTY);
    }

    /**
     * Unknown fields are the bytes of tags this class does not model. They take part in equals,
     * hashCode and encoding but not in toString.
     */
    public PendantAdRequestContextInfo(AdExtraInfo ad_extra_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ad_extra_info = ad_extra_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ad_extra_info = ad_extra_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PendantAdRequestContextInfo)) return false;
        PendantAdRequestContextInfo o = (PendantAdRequestContextInfo) other;
        // Internal.equals tolerates null, so two messages with ad_extra_info both null and
        // identical unknown bytes compare equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(ad_extra_info, o.ad_extra_info);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the superclass field, and 0 means not yet computed. A message
        // whose computed hash is 0 recomputes it on each call, getting the same value because
        // every input is final.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (ad_extra_info != null ? ad_extra_info.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (ad_extra_info != null) builder.append(", ad_extra_info=").append(ad_extra_info);
        // The leading ", " of the first appended field is swapped for the class name and brace,
        // giving PendantAdRequestContextInfo{ad_extra_info=...}. With a null field the builder is
        // empty, replace clamps to length 0, and the result is PendantAdRequestContextInfo{}.
        return builder.replace(0, 2, "PendantAdRequestContextInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PendantAdRequestContextInfo, Builder> {
        public AdExtraInfo ad_extra_info;

        public Builder() {
        }

        public Builder ad_extra_info(AdExtraInfo ad_extra_info) {
            this.ad_extra_info = ad_extra_info;
            return this;
        }

        @Override
        public PendantAdRequestContextInfo build() {
            return new PendantAdRequestContextInfo(ad_extra_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PendantAdRequestContextInfo extends ProtoAdapter<PendantAdRequestContextInfo> {

        ProtoAdapter_PendantAdRequestContextInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PendantAdRequestContextInfo.class);
        }

        @Override
        public int encodedSize(PendantAdRequestContextInfo pendantAdRequestContextInfo) {
            int size = 0;
            // Must match what encode writes. For example, a nested message of 5 bytes costs 1 key
            // byte for tag 1, 1 length byte and 5 body bytes, 7 in all. With 3 unknown bytes the
            // total is 10.
            if (pendantAdRequestContextInfo.ad_extra_info != null) size += AdExtraInfo.ADAPTER.encodedSizeWithTag(1, pendantAdRequestContextInfo.ad_extra_info);
            return size + pendantAdRequestContextInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PendantAdRequestContextInfo pendantAdRequestContextInfo) throws IOException {
            if (pendantAdRequestContextInfo.ad_extra_info != null) AdExtraInfo.ADAPTER.encodeWithTag(writer, 1, pendantAdRequestContextInfo.ad_extra_info);
            // Unknown fields are appended after tag 1, so they come out last even if they preceded
            // it in the input.
            writer.writeBytes(pendantAdRequestContextInfo.unknownFields());
        }

        @Override
        public PendantAdRequestContextInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must go back to endMessage once nextTag returns -1; this
            // closes this message's bounds within the stream.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If tag 1 occurs more than once, each occurrence replaces the previous value,
                    // so the last one wins.
                    case 1: builder.ad_extra_info(AdExtraInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // A tag this class does not model is read with the raw adapter for its
                        // wire type and stored on the builder, so re-encoding writes it back.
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
        public PendantAdRequestContextInfo redact(PendantAdRequestContextInfo value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into the nested message first, then drops unknown fields because
            // their contents cannot be inspected here.
            if (builder.ad_extra_info != null) builder.ad_extra_info = AdExtraInfo.ADAPTER.redact(builder.ad_extra_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
