/*
 * An immutable protobuf message pairing a video id item with an optional enum-valued exposure
 * type, serialized through the Wire library. The nested adapter writes tag 1 and then tag 2, each
 * only when non-null, and then appends any unknown fields kept from decoding, so fields this class
 * does not model survive a decode-encode round trip. Decoding fills a Builder field by field and
 * calls build() at the end of the message. newBuilder copies an instance back into a Builder for
 * edits.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SubmarineFavoriteVideoItem extends Message<SubmarineFavoriteVideoItem, SubmarineFavoriteVideoItem.Builder> {
    public static final ProtoAdapter<SubmarineFavoriteVideoItem> ADAPTER = new ProtoAdapter_SubmarineFavoriteVideoItem();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoIdItem#ADAPTER"
    )
    public final SubmarineVideoIdItem id_item;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteVideoExposureType#ADAPTER"
    )
    public final SubmarineFavoriteVideoExposureType exposure_type;

    public SubmarineFavoriteVideoItem(SubmarineVideoIdItem id_item) {
        // Uses empty unknown fields and leaves exposure_type null.
        this(id_item, ByteString.EMPTY);
    }

    public SubmarineFavoriteVideoItem(SubmarineVideoIdItem id_item, SubmarineFavoriteVideoExposureType exposure_type) {
        this(id_item, exposure_type, ByteString.EMPTY);
    }

    public SubmarineFavoriteVideoItem(SubmarineVideoIdItem id_item, ByteString unknownFields) {
        // Leaves exposure_type null while keeping the given unknown bytes.
        this(id_item, null, unknownFields);
    }

    public SubmarineFavoriteVideoItem(SubmarineVideoIdItem id_item, SubmarineFavoriteVideoExposureType exposure_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id_item = id_item;
        this.exposure_type = exposure_type;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id_item = this.id_item;
        builder.exposure_type = this.exposure_type;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SubmarineFavoriteVideoItem)) {
            return false;
        } else {
            SubmarineFavoriteVideoItem o = (SubmarineFavoriteVideoItem)other;
            // Unknown fields are compared first, so two items with equal id_item and exposure_type
            // but different unknown bytes are not equal.
            return !this.unknownFields().equals(o.unknownFields()) ? false : Internal.equals(this.id_item, o.id_item) && Internal.equals(this.exposure_type, o.exposure_type);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // Zero marks "not yet computed" in the inherited cache. A hash that really is 0 is just
        // recomputed on each call. Caching is sound because every field is final.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.id_item != null ? this.id_item.hashCode() : 0);
            result = result * 37 + (this.exposure_type != null ? this.exposure_type.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.id_item != null) {
            builder.append(", id_item=").append(this.id_item);
        }
        if (this.exposure_type != null) {
            builder.append(", exposure_type=").append(this.exposure_type);
        }

        // Each appended part starts with ", ", so replacing the first two characters turns that
        // separator into the prefix. With only exposure_type set this gives
        // "SubmarineFavoriteVideoItem{exposure_type=...}". With both fields null the builder is
        // empty, replace clamps its end to the length, and the result is
        // "SubmarineFavoriteVideoItem{}".
        return builder.replace(0, 2, "SubmarineFavoriteVideoItem{").append('}').toString();
    }

    public static final class ProtoAdapter_SubmarineFavoriteVideoItem extends ProtoAdapter<SubmarineFavoriteVideoItem> {
        public ProtoAdapter_SubmarineFavoriteVideoItem() {
            super(FieldEncoding.LENGTH_DELIMITED, SubmarineFavoriteVideoItem.class);
        }

        public int encodedSize(SubmarineFavoriteVideoItem value) {
            // Must agree with the bytes encode writes: the tagged size of each non-null field plus
            // the raw length of the unknown fields.
            return (value.id_item != null ? SubmarineVideoIdItem.ADAPTER.encodedSizeWithTag(1, value.id_item) : 0)
                    + (value.exposure_type != null ? SubmarineFavoriteVideoExposureType.ADAPTER.encodedSizeWithTag(2, value.exposure_type) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SubmarineFavoriteVideoItem value) throws IOException {
            if (value.id_item != null) {
                SubmarineVideoIdItem.ADAPTER.encodeWithTag(writer, 1, value.id_item);
            }
            if (value.exposure_type != null) {
                SubmarineFavoriteVideoExposureType.ADAPTER.encodeWithTag(writer, 2, value.exposure_type);
            }

            // Unknown fields are written last, as the raw bytes collected during decoding.
            writer.writeBytes(value.unknownFields());
        }

        public SubmarineFavoriteVideoItem decode(ProtoReader reader) throws IOException {
            SubmarineFavoriteVideoItem.Builder builder = new SubmarineFavoriteVideoItem.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // -1 signals the end of the region opened by beginMessage. endMessage must receive
                // that same token before the built message is returned.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.id_item(SubmarineVideoIdItem.ADAPTER.decode(reader));
                        break;
                    case 2:
                        try {
                            builder.exposure_type(SubmarineFavoriteVideoExposureType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An exposure number with no matching constant does not fail the
                            // decode. It is stored as an unknown varint under tag 2, so encode
                            // writes it out again, while exposure_type stays unset.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    default:
                        // Any other tag is read raw according to its wire encoding and kept as an
                        // unknown field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public SubmarineFavoriteVideoItem redact(SubmarineFavoriteVideoItem value) {
            SubmarineFavoriteVideoItem.Builder builder = value.newBuilder();
            // Only id_item is redacted, recursively through its own adapter. exposure_type is
            // copied through unchanged.
            if (builder.id_item != null) {
                builder.id_item = SubmarineVideoIdItem.ADAPTER.redact(builder.id_item);
            }

            // Unknown fields are dropped from the redacted copy.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SubmarineFavoriteVideoItem, Builder> {
        public SubmarineVideoIdItem id_item;
        public SubmarineFavoriteVideoExposureType exposure_type;

        public Builder() {
        }

        public Builder id_item(SubmarineVideoIdItem id_item) {
            this.id_item = id_item;
            return this;
        }

        public Builder exposure_type(SubmarineFavoriteVideoExposureType exposure_type) {
            this.exposure_type = exposure_type;
            return this;
        }

        public SubmarineFavoriteVideoItem build() {
            // No field is checked for presence, so either field may be null in the result. Unknown
            // fields added through addUnknownField, including unrecognised exposure numbers, are
            // attached here.
            return new SubmarineFavoriteVideoItem(this.id_item, this.exposure_type, super.buildUnknownFields());
        }
    }
}
