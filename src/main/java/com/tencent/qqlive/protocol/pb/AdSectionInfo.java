/*
 * Immutable protobuf message describing an ad section with three optional fields: two int32 values
 * (tags 1 and 2) and a layout enum (tag 3). Builder collects the values and build() makes the
 * instance. newBuilder() copies an instance back into a Builder. The private adapter encodes the
 * fields and decodes them through that same Builder. Decoding keeps unrecognised tags, and enum
 * numbers that AdSectionLayoutType does not define, as unknown fields, which encode writes back
 * after the known ones. Builder spells its fields in camelCase with set-prefixed setters, so
 * newBuilder and build translate between the two naming styles.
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

public final class AdSectionInfo extends Message<AdSectionInfo, AdSectionInfo.Builder> {
    public static final ProtoAdapter<AdSectionInfo> ADAPTER = new ProtoAdapter_AdSectionInfo();
    /**
     * build() does not substitute these defaults, so a field that is never set stays null in the
     * built message.
     */
    public static final AdSectionLayoutType DEFAULT_AD_SECTION_LAYOUT_TYPE = AdSectionLayoutType.AD_SECTION_LAYOUT_TYPE_VERTICAL;
    public static final Integer DEFAULT_CONTENT_COUNT = 0;
    public static final Integer DEFAULT_MAX_OUT_SIZE = 0;
    private static final long serialVersionUID = 0;
    /**
     * The fields are declared in a different order from their tags. Encoding follows tags 1, 2, 3
     * because encode is written in that order.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdSectionLayoutType#ADAPTER", tag = 3)
    public final AdSectionLayoutType ad_section_layout_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer content_count;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer max_out_size;

    /**
     * The parameters follow tag order, content_count then max_out_size then the layout, not the
     * order the fields are declared in.
     */
    public AdSectionInfo(Integer content_count2, Integer max_out_size2, AdSectionLayoutType ad_section_layout_type2) {
        this(content_count2, max_out_size2, ad_section_layout_type2, ByteString.EMPTY);
    }

    public AdSectionInfo(Integer content_count2, Integer max_out_size2, AdSectionLayoutType ad_section_layout_type2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.content_count = content_count2;
        this.max_out_size = max_out_size2;
        this.ad_section_layout_type = ad_section_layout_type2;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.contentCount = this.content_count;
        builder.maxOutSize = this.max_out_size;
        builder.adSectionLayoutType = this.ad_section_layout_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdSectionInfo)) {
            return false;
        }
        AdSectionInfo o = (AdSectionInfo) other;
        // Unknown bytes are compared too, so two sections that differ only in unrecognised tags
        // are not equal.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.content_count, o.content_count) || !Internal.equals(this.max_out_size, o.max_out_size) || !Internal.equals(this.ad_section_layout_type, o.ad_section_layout_type)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The cached value 0 stands for "not yet computed", so a hash that genuinely equals 0 is
        // recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2 = unknownFields().hashCode();
        int hashCode = (result2 * 37) + (this.content_count != null ? this.content_count.hashCode() : 0);
        int result3 = (hashCode * 37) + (this.max_out_size != null ? this.max_out_size.hashCode() : 0);
        int result4 = (result3 * 37) + (this.ad_section_layout_type != null ? this.ad_section_layout_type.hashCode() : 0);
        this.hashCode = result4;
        return result4;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.content_count != null) {
            builder.append(", content_count=");
            builder.append(this.content_count);
        }
        if (this.max_out_size != null) {
            builder.append(", max_out_size=");
            builder.append(this.max_out_size);
        }
        if (this.ad_section_layout_type != null) {
            builder.append(", ad_section_layout_type=");
            builder.append(this.ad_section_layout_type);
        }
        // This replaces the leading ", " of the first present field. With content_count = 5 alone
        // the text becomes "AdSectionInfo{content_count=5}". With no fields it becomes
        // "AdSectionInfo{}".
        StringBuilder replace = builder.replace(0, 2, "AdSectionInfo{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_AdSectionInfo extends ProtoAdapter<AdSectionInfo> {
        ProtoAdapter_AdSectionInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdSectionInfo.class);
        }

        /**
         * Each present int32 costs one key byte plus its varint. For example, content_count 5
         * takes 2 bytes and max_out_size 300 takes 3 bytes. A negative int32 takes 11 bytes,
         * because its varint is sign-extended to 10. LANDSCAPE takes 2, so those three fields
         * total 7 plus the unknown bytes.
         */
        public int encodedSize(AdSectionInfo value) {
            int i;
            int i2;
            int i3 = 0;
            if (value.content_count != null) {
                i = ProtoAdapter.INT32.encodedSizeWithTag(1, value.content_count);
            } else {
                i = 0;
            }
            if (value.max_out_size != null) {
                i2 = ProtoAdapter.INT32.encodedSizeWithTag(2, value.max_out_size);
            } else {
                i2 = 0;
            }
            if (value.ad_section_layout_type != null) {
                i3 = AdSectionLayoutType.ADAPTER.encodedSizeWithTag(3, value.ad_section_layout_type);
            }
            return i + i2 + i3 + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, AdSectionInfo value) throws IOException {
            // Only null is skipped, so a field holding zero or VERTICAL (0) is still written out
            // and costs 2 bytes.
            if (value.content_count != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.content_count);
            }
            if (value.max_out_size != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.max_out_size);
            }
            if (value.ad_section_layout_type != null) {
                AdSectionLayoutType.ADAPTER.encodeWithTag(writer, 3, value.ad_section_layout_type);
            }
            writer.writeBytes(value.unknownFields());
        }

        public AdSectionInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be passed back to endMessage once the last tag has been read.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // nextTag gives -1 at the end of this message. That branch is the only way out of
                // the loop.
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            builder.setContentCount(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            builder.setMaxOutSize(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 3:
                            try {
                                // The enum adapter throws for numbers that fromValue does not map,
                                // such as 2. The layout then stays null, and tag 3 with value 2 is
                                // kept so it can be encoded again unchanged.
                                builder.setAdSectionLayoutType(AdSectionLayoutType.ADAPTER.decode(reader));
                                break;
                            } catch (EnumConstantNotFoundException e) {
                                // Unknown enum values are kept as unknown varint fields
                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        default:
                            // The field's encoding is peeked before its raw value is read, so it
                            // can be stored and written back the same way.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * This message has no nested messages and nothing to mask. Redaction keeps all three known
         * fields and only drops the unrecognised tags.
         */
        public AdSectionInfo redact(AdSectionInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<AdSectionInfo, Builder> {
        /**
         * These are set by the decoder and by newBuilder. A field left null is absent in the built
         * message.
         */
        public AdSectionLayoutType adSectionLayoutType;
        public Integer contentCount;
        public Integer maxOutSize;

        public Builder setContentCount(Integer contentCount2) {
            this.contentCount = contentCount2;
            return this;
        }

        public Builder setMaxOutSize(Integer maxOutSize2) {
            this.maxOutSize = maxOutSize2;
            return this;
        }

        public Builder setAdSectionLayoutType(AdSectionLayoutType adSectionLayoutType2) {
            this.adSectionLayoutType = adSectionLayoutType2;
            return this;
        }

        /**
         * buildUnknownFields() adds the unknown tags gathered during decoding or copied in by
         * newBuilder.
         */
        public AdSectionInfo build() {
            return new AdSectionInfo(this.contentCount, this.maxOutSize, this.adSectionLayoutType, super.buildUnknownFields());
        }
    }
}
