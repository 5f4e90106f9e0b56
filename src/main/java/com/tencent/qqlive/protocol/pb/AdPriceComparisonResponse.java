/*
 * Wraps a single optional ad source enum as a protobuf message and serialises it with the nested
 * adapter. Decoding fills a Builder and then builds the message. An enum number with no matching
 * constant is not dropped; it is kept as an unknown varint field under the same tag, so
 * re-encoding writes it back. Equality and hashing cover both the enum and the unknown bytes.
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

public final class AdPriceComparisonResponse extends Message<AdPriceComparisonResponse, AdPriceComparisonResponse.Builder> {
    public static final ProtoAdapter<AdPriceComparisonResponse> ADAPTER = new ProtoAdapter_AdPriceComparisonResponse();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.AdSourceType#ADAPTER"
    )
    public final AdSourceType ad_source_type;

    public AdPriceComparisonResponse(AdSourceType ad_source_type) {
        this(ad_source_type, ByteString.EMPTY);
    }

    public AdPriceComparisonResponse(AdSourceType ad_source_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Null means the field was absent on the wire or never set; no default is applied.
        this.ad_source_type = ad_source_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ad_source_type = ad_source_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdPriceComparisonResponse)) return false;
        AdPriceComparisonResponse o = (AdPriceComparisonResponse) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(ad_source_type, o.ad_source_type);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field, where zero means not computed yet, so a true hash of zero
        // is recomputed on each call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (ad_source_type != null ? ad_source_type.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (ad_source_type != null) builder.append(", ad_source_type=").append(ad_source_type);
        // When the field is null the buffer stays empty, and replace clamps its end to the length,
        // yielding "AdPriceComparisonResponse{}".
        return builder.replace(0, 2, "AdPriceComparisonResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdPriceComparisonResponse, Builder> {
        public AdSourceType ad_source_type;

        public Builder() {
        }

        public Builder ad_source_type(AdSourceType ad_source_type) {
            this.ad_source_type = ad_source_type;
            return this;
        }

        @Override
        public AdPriceComparisonResponse build() {
            return new AdPriceComparisonResponse(ad_source_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdPriceComparisonResponse extends ProtoAdapter<AdPriceComparisonResponse> {
        ProtoAdapter_AdPriceComparisonResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, AdPriceComparisonResponse.class);
        }

        @Override
        public int encodedSize(AdPriceComparisonResponse value) {
            // Must match encode exactly: a null enum contributes no bytes, which is the same
            // condition encode uses to skip the field.
            return (value.ad_source_type != null ? AdSourceType.ADAPTER.encodedSizeWithTag(1, value.ad_source_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdPriceComparisonResponse value) throws IOException {
            if (value.ad_source_type != null) AdSourceType.ADAPTER.encodeWithTag(writer, 1, value.ad_source_type);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdPriceComparisonResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        // For example, an unrecognised number 7 on tag 1 does not change
                        // ad_source_type; instead it records 7 as an unknown varint, which encode
                        // later appends after the known field.
                        try {
                            builder.ad_source_type(AdSourceType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Other tags are decoded by their wire type alone and kept verbatim as
                        // unknown fields.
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
        public AdPriceComparisonResponse redact(AdPriceComparisonResponse value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are removed; the enum value survives redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
