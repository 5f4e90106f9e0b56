/*
 * Immutable protobuf message pairing an ad source type with a position id string under tags 1 and
 * 2. It is built through the nested Builder and encoded or decoded by the nested adapter. Both
 * fields may be null, meaning absent, and every method checks for that. Decoding fills a Builder
 * per tag and then builds. Tags it does not recognise, and source numbers AdSourceType does not
 * define, are kept as unknown bytes so that re-encoding preserves them.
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

public final class AdSourceTypeInfo extends Message<AdSourceTypeInfo, AdSourceTypeInfo.Builder> {
    public static final ProtoAdapter<AdSourceTypeInfo> ADAPTER = new ProtoAdapter_AdSourceTypeInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied by the constructors or build(): an unset ad_source_type stays null, not
     * AD_SOURCE_TYPE_UNKNOWN.
     */
    public static final AdSourceType DEFAULT_AD_SOURCE_TYPE = AdSourceType.AD_SOURCE_TYPE_UNKNOWN;

    public static final String DEFAULT_POS_ID = "";

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.AdSourceType#ADAPTER"
    )
    public final AdSourceType ad_source_type;

    /**
     * 广告平台广告位ID
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String pos_id;

    public AdSourceTypeInfo(AdSourceType ad_source_type, String pos_id) {
        this(ad_source_type, pos_id, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of unrecognised tags and unrecognised enum numbers; encode
     * appends them after the known fields.
     */
    public AdSourceTypeInfo(AdSourceType ad_source_type, String pos_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ad_source_type = ad_source_type;
        this.pos_id = pos_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ad_source_type = ad_source_type;
        builder.pos_id = pos_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdSourceTypeInfo)) return false;
        AdSourceTypeInfo o = (AdSourceTypeInfo) other;
        // Unknown fields count toward equality, so an instance holding an unrecognised source
        // number differs from one without it, even when both have a null ad_source_type.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(ad_source_type, o.ad_source_type)
                && Internal.equals(pos_id, o.pos_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is cached in the base-class field, where 0 means not yet computed, so a real
        // hash of 0 is simply recomputed each time.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (ad_source_type != null ? ad_source_type.hashCode() : 0);
            result = result * 37 + (pos_id != null ? pos_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (ad_source_type != null) builder.append(", ad_source_type=").append(ad_source_type);
        if (pos_id != null) builder.append(", pos_id=").append(pos_id);
        // Drops the leading ", " of the first present field; with both fields null the result is
        // "AdSourceTypeInfo{}".
        return builder.replace(0, 2, "AdSourceTypeInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdSourceTypeInfo, Builder> {
        public AdSourceType ad_source_type;

        /**
         * 广告平台广告位ID
         */
        public String pos_id;

        public Builder() {
        }

        public Builder ad_source_type(AdSourceType ad_source_type) {
            this.ad_source_type = ad_source_type;
            return this;
        }

        /**
         * 广告平台广告位ID
         */
        public Builder pos_id(String pos_id) {
            this.pos_id = pos_id;
            return this;
        }

        @Override
        public AdSourceTypeInfo build() {
            return new AdSourceTypeInfo(ad_source_type, pos_id, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AdSourceTypeInfo extends ProtoAdapter<AdSourceTypeInfo> {
        public ProtoAdapter_AdSourceTypeInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdSourceTypeInfo.class);
        }

        @Override
        public int encodedSize(AdSourceTypeInfo value) {
            // Must equal the bytes encode produces, because an enclosing message uses it as the
            // length prefix; the enum is sized as the varint of its number.
            return (value.ad_source_type != null ? AdSourceType.ADAPTER.encodedSizeWithTag(1, value.ad_source_type) : 0)
                    + (value.pos_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.pos_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdSourceTypeInfo value) throws IOException {
            if (value.ad_source_type != null) AdSourceType.ADAPTER.encodeWithTag(writer, 1, value.ad_source_type);
            if (value.pos_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pos_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdSourceTypeInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        // If the wire holds a source number AdSourceType lacks, say 9, the adapter
                        // throws, ad_source_type stays unset, and 9 is stored as a tag-1 varint
                        // unknown field. Re-encoding then writes it after pos_id, so the number
                        // survives a pass through code that does not know it.
                        try {
                            builder.ad_source_type(AdSourceType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.pos_id(ProtoAdapter.STRING.decode(reader)); break;
                    // Any other tag is read with the raw adapter for its wire type and kept as an
                    // unknown field.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the length-delimited body opened by beginMessage once nextTag has returned
            // -1.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdSourceTypeInfo redact(AdSourceTypeInfo value) {
            Builder builder = value.newBuilder();
            // Neither field is marked redacted, so only unknown fields are removed, including any
            // preserved unrecognised source number.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
