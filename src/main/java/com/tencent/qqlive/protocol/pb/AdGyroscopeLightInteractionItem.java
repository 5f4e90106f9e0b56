/*
 * Holds an immutable message that combines a common light-interaction item (tag 1), a gyroscope
 * direction enum (tag 2) and a float gyroscope_ratio (tag 3), and converts it to and from protobuf
 * wire format through Wire. The Builder collects the values and build() fixes them. The private
 * adapter decodes tag by tag into a Builder and encodes the non-null fields in tag order, while
 * encodedSize counts exactly those bytes. Unknown tags, and direction numbers outside
 * AdGyroscopeDirectionType, are kept as unknown-field bytes and written back on encode.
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

public final class AdGyroscopeLightInteractionItem extends Message<AdGyroscopeLightInteractionItem, AdGyroscopeLightInteractionItem.Builder> {
    public static final ProtoAdapter<AdGyroscopeLightInteractionItem> ADAPTER = new ProtoAdapter_AdGyroscopeLightInteractionItem();
    private static final long serialVersionUID = 0L;
    /**
     * This default is not applied by construction or decode. A missing tag 3 leaves
     * gyroscope_ratio null rather than 0.0f.
     */
    public static final Float DEFAULT_GYROSCOPE_RATIO = 0.0f;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdLightInteractionCommonItem#ADAPTER")
    public final AdLightInteractionCommonItem common_item;

    /**
     * Only the numbers 0 and 1 map to constants. decode sends any other number to the unknown
     * fields.
     */
    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.AdGyroscopeDirectionType#ADAPTER")
    public final AdGyroscopeDirectionType gyroscope_direction_type;

    /**
     * FLOAT is written as four fixed bytes, not a varint. A present ratio therefore always costs 5
     * bytes: key byte 29 (tag 3, wire type 5) plus the value.
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float gyroscope_ratio;

    public AdGyroscopeLightInteractionItem(AdLightInteractionCommonItem common_item, AdGyroscopeDirectionType gyroscope_direction_type, Float gyroscope_ratio) {
        this(common_item, gyroscope_direction_type, gyroscope_ratio, ByteString.EMPTY);
    }

    /**
     * Fields are stored as passed. Null means the tag is omitted on encode and treated as absent
     * by equals and hashCode.
     */
    public AdGyroscopeLightInteractionItem(AdLightInteractionCommonItem common_item, AdGyroscopeDirectionType gyroscope_direction_type, Float gyroscope_ratio, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.common_item = common_item;
        this.gyroscope_direction_type = gyroscope_direction_type;
        this.gyroscope_ratio = gyroscope_ratio;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.common_item = common_item;
        builder.gyroscope_direction_type = gyroscope_direction_type;
        builder.gyroscope_ratio = gyroscope_ratio;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdGyroscopeLightInteractionItem)) return false;
        AdGyroscopeLightInteractionItem o = (AdGyroscopeLightInteractionItem) other;
        // Internal.equals falls through to Float.equals for the ratio, so NaN equals NaN and 0.0f
        // differs from -0.0f.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(common_item, o.common_item)
            && Internal.equals(gyroscope_direction_type, o.gyroscope_direction_type)
            && Internal.equals(gyroscope_ratio, o.gyroscope_ratio);
    }

    @Override
    public int hashCode() {
        // The hash is cached in Message's hashCode field, with 0 meaning not yet computed. Fields
        // are folded in tag order with multiplier 37, and null counts as 0.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (common_item != null ? common_item.hashCode() : 0);
            result = result * 37 + (gyroscope_direction_type != null ? gyroscope_direction_type.hashCode() : 0);
            result = result * 37 + (gyroscope_ratio != null ? gyroscope_ratio.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (common_item != null) builder.append(", common_item=").append(common_item);
        if (gyroscope_direction_type != null) builder.append(", gyroscope_direction_type=").append(gyroscope_direction_type);
        if (gyroscope_ratio != null) builder.append(", gyroscope_ratio=").append(gyroscope_ratio);
        return builder.replace(0, 2, "AdGyroscopeLightInteractionItem{").append('}').toString();
    }

    /**
     * Setters overwrite the field and return the builder for chaining. No field is checked, so
     * build() accepts any combination.
     */
    public static final class Builder extends Message.Builder<AdGyroscopeLightInteractionItem, Builder> {
        public AdLightInteractionCommonItem common_item;
        public AdGyroscopeDirectionType gyroscope_direction_type;
        public Float gyroscope_ratio;

        public Builder() {
        }

        public Builder common_item(AdLightInteractionCommonItem common_item) {
            this.common_item = common_item;
            return this;
        }

        public Builder gyroscope_direction_type(AdGyroscopeDirectionType gyroscope_direction_type) {
            this.gyroscope_direction_type = gyroscope_direction_type;
            return this;
        }

        public Builder gyroscope_ratio(Float gyroscope_ratio) {
            this.gyroscope_ratio = gyroscope_ratio;
            return this;
        }

        @Override
        public AdGyroscopeLightInteractionItem build() {
            return new AdGyroscopeLightInteractionItem(common_item, gyroscope_direction_type, gyroscope_ratio, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdGyroscopeLightInteractionItem extends ProtoAdapter<AdGyroscopeLightInteractionItem> {

        ProtoAdapter_AdGyroscopeLightInteractionItem() {
            super(FieldEncoding.LENGTH_DELIMITED, AdGyroscopeLightInteractionItem.class);
        }

        @Override
        public int encodedSize(AdGyroscopeLightInteractionItem adGyroscopeLightInteractionItem) {
            int size = 0;
            if (adGyroscopeLightInteractionItem.common_item != null) size += AdLightInteractionCommonItem.ADAPTER.encodedSizeWithTag(1, adGyroscopeLightInteractionItem.common_item);
            // An enum costs its key byte plus the varint of its number, which is 2 bytes for
            // either constant here.
            if (adGyroscopeLightInteractionItem.gyroscope_direction_type != null) size += AdGyroscopeDirectionType.ADAPTER.encodedSizeWithTag(2, adGyroscopeLightInteractionItem.gyroscope_direction_type);
            if (adGyroscopeLightInteractionItem.gyroscope_ratio != null) size += ProtoAdapter.FLOAT.encodedSizeWithTag(3, adGyroscopeLightInteractionItem.gyroscope_ratio);
            return size + adGyroscopeLightInteractionItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdGyroscopeLightInteractionItem adGyroscopeLightInteractionItem) throws IOException {
            if (adGyroscopeLightInteractionItem.common_item != null) AdLightInteractionCommonItem.ADAPTER.encodeWithTag(writer, 1, adGyroscopeLightInteractionItem.common_item);
            if (adGyroscopeLightInteractionItem.gyroscope_direction_type != null) AdGyroscopeDirectionType.ADAPTER.encodeWithTag(writer, 2, adGyroscopeLightInteractionItem.gyroscope_direction_type);
            if (adGyroscopeLightInteractionItem.gyroscope_ratio != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, adGyroscopeLightInteractionItem.gyroscope_ratio);
            writer.writeBytes(adGyroscopeLightInteractionItem.unknownFields());
        }

        @Override
        public AdGyroscopeLightInteractionItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.common_item(AdLightInteractionCommonItem.ADAPTER.decode(reader)); break;
                    // A number with no constant makes the adapter throw
                    // EnumConstantNotFoundException. The catch stores it as a varint unknown field
                    // under tag 2, so a sent 5 leaves gyroscope_direction_type null but is written
                    // back as 5.
                    case 2: {
                        try {
                            builder.gyroscope_direction_type(AdGyroscopeDirectionType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // A repeated tag 3 overwrites the earlier value, so the last ratio read wins.
                    case 3: builder.gyroscope_ratio(ProtoAdapter.FLOAT.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage closes the nesting level opened by beginMessage and must get the same
            // token.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Only the nested common item goes through its adapter's redact. Direction and ratio are
         * copied unchanged, and unknown fields, including any preserved enum numbers, are dropped.
         */
        @Override
        public AdGyroscopeLightInteractionItem redact(AdGyroscopeLightInteractionItem value) {
            Builder builder = value.newBuilder();
            if (builder.common_item != null) builder.common_item = AdLightInteractionCommonItem.ADAPTER.redact(builder.common_item);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
