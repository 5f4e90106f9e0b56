/*
 * Wraps a single optional text field, guide_toast, as an immutable protobuf message that also
 * keeps the bytes of any field numbers it does not recognise. The nested Builder, the adapter's
 * decode and newBuilder move values between the mutable and immutable forms. ADAPTER, set for each
 * instance through the constructor, writes tag 1 and then the unknown bytes, and reads tag 1 back
 * while storing all other tags as unknown fields.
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

public final class VCVipUserGuideResponse extends Message<VCVipUserGuideResponse, VCVipUserGuideResponse.Builder> {
    public static final ProtoAdapter<VCVipUserGuideResponse> ADAPTER = new ProtoAdapter_VCVipUserGuideResponse();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_GUIDE_TOAST = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String guide_toast;

    public VCVipUserGuideResponse(String guide_toast) {
        // Delegates with ByteString.EMPTY, so a response made this way has no unknown fields.
        this(guide_toast, ByteString.EMPTY);
    }

    public VCVipUserGuideResponse(String guide_toast, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.guide_toast = guide_toast;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.guide_toast = guide_toast;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VCVipUserGuideResponse)) return false;
        VCVipUserGuideResponse o = (VCVipUserGuideResponse) other;
        // Unknown fields count in equality, so responses with the same guide_toast but different
        // unrecognised bytes differ.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(guide_toast, o.guide_toast);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed. For
        // unknown-field hash u and toast hash t, the result is u*37+t; a null toast adds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (guide_toast != null ? guide_toast.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (guide_toast != null) builder.append(", guide_toast=").append(guide_toast);
        // When guide_toast is "Hi", ", guide_toast=Hi" becomes
        // "VCVipUserGuideResponse{guide_toast=Hi}". When it is null, the empty builder's end index
        // is clamped, giving "VCVipUserGuideResponse{}".
        return builder.replace(0, 2, "VCVipUserGuideResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VCVipUserGuideResponse, Builder> {
        public String guide_toast;

        public Builder() {
        }

        public Builder guide_toast(String guide_toast) {
            this.guide_toast = guide_toast;
            return this;
        }

        @Override
        public VCVipUserGuideResponse build() {
            return new VCVipUserGuideResponse(guide_toast, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_VCVipUserGuideResponse extends ProtoAdapter<VCVipUserGuideResponse> {
        public ProtoAdapter_VCVipUserGuideResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, VCVipUserGuideResponse.class);
        }

        @Override
        public int encodedSize(VCVipUserGuideResponse value) {
            // Must agree with encode: a null toast adds nothing, and the raw unknown bytes are
            // always counted.
            return (value.guide_toast != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.guide_toast) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VCVipUserGuideResponse value) throws IOException {
            if (value.guide_toast != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.guide_toast);
            // Unknown bytes are appended after tag 1 exactly as they were read, so an unmodified
            // decode-then-encode keeps them.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VCVipUserGuideResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag signals the end with -1. If tag 1 appears more than once, the
            // last value read is kept.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.guide_toast(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any tag other than 1 is read according to its wire encoding and kept,
                        // which also moves the reader past it.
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
        public VCVipUserGuideResponse redact(VCVipUserGuideResponse value) {
            // Redaction here clears only the unknown bytes; guide_toast is kept unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
