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

/**
 * Immutable message with four optional string fields. Each field is null when it was never set or
 * never appeared on the wire, which is distinct from an empty string.
 */
public final class AdChannelStatus extends Message<AdChannelStatus, AdChannelStatus.Builder> {
    public static final ProtoAdapter<AdChannelStatus> ADAPTER = new ProtoAdapter_AdChannelStatus();
    private static final long serialVersionUID = 0;
    /**
     * Nothing in this class applies these defaults. The constructor, builder and decoder leave
     * absent fields null, so a reader wanting a default must substitute it.
     */
    public static final String DEFAULT_AD_EXP_COUNT = "";
    public static final String DEFAULT_CONTENT_EXP_COUNT = "";
    public static final String DEFAULT_REFRESH_COUNT = "";
    public static final String DEFAULT_REFRESH_TYPE = "";
    /**
     * 刷新类型
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String refresh_type;
    /**
     * 刷新计数
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String refresh_count;
    /**
     * 广告曝光数
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String ad_exp_count;
    /**
     * 非广告曝光数
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String content_exp_count;

    public AdChannelStatus(String refresh_type, String refresh_count, String ad_exp_count, String content_exp_count) {
        // Shorthand for a message with no unknown fields.
        this(refresh_type, refresh_count, ad_exp_count, content_exp_count, ByteString.EMPTY);
    }

    public AdChannelStatus(String refresh_type, String refresh_count, String ad_exp_count, String content_exp_count, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.refresh_type = refresh_type;
        this.refresh_count = refresh_count;
        this.ad_exp_count = ad_exp_count;
        this.content_exp_count = content_exp_count;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.refresh_type = refresh_type;
        builder.refresh_count = refresh_count;
        builder.ad_exp_count = ad_exp_count;
        builder.content_exp_count = content_exp_count;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdChannelStatus)) return false;
        AdChannelStatus o = (AdChannelStatus) other;
        // Unknown fields are compared too, so two messages with equal known fields but different
        // unrecognised tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(refresh_type, o.refresh_type)
                && Internal.equals(refresh_count, o.refresh_count)
                && Internal.equals(ad_exp_count, o.ad_exp_count)
                && Internal.equals(content_exp_count, o.content_exp_count);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the inherited field, which is valid because every field is final.
        // Zero means not yet computed, so a hash that really is 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (refresh_type != null ? refresh_type.hashCode() : 0);
            result = result * 37 + (refresh_count != null ? refresh_count.hashCode() : 0);
            result = result * 37 + (ad_exp_count != null ? ad_exp_count.hashCode() : 0);
            result = result * 37 + (content_exp_count != null ? content_exp_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (refresh_type != null) builder.append(", refresh_type=").append(refresh_type);
        if (refresh_count != null) builder.append(", refresh_count=").append(refresh_count);
        if (ad_exp_count != null) builder.append(", ad_exp_count=").append(ad_exp_count);
        if (content_exp_count != null) builder.append(", content_exp_count=").append(content_exp_count);
        // Each present field adds a leading ", ", and the first two characters are replaced by the
        // prefix. Example: only refresh_type "a" gives "AdChannelStatus{refresh_type=a}"; with
        // every field null the result is "AdChannelStatus{}".
        return builder.replace(0, 2, "AdChannelStatus{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdChannelStatus, Builder> {
        public String refresh_type;

        public String refresh_count;

        public String ad_exp_count;

        public String content_exp_count;

        public Builder() {
        }

        /**
         * 刷新类型
         */
        public Builder refresh_type(String refresh_type) {
            this.refresh_type = refresh_type;
            return this;
        }

        /**
         * 刷新计数
         */
        public Builder refresh_count(String refresh_count) {
            this.refresh_count = refresh_count;
            return this;
        }

        /**
         * 广告曝光数
         */
        public Builder ad_exp_count(String ad_exp_count) {
            this.ad_exp_count = ad_exp_count;
            return this;
        }

        /**
         * 非广告曝光数
         */
        public Builder content_exp_count(String content_exp_count) {
            this.content_exp_count = content_exp_count;
            return this;
        }

        @Override
        public AdChannelStatus build() {
            // Unknown fields collected during decode or copied by newBuilder are carried into the
            // built message.
            return new AdChannelStatus(refresh_type, refresh_count, ad_exp_count, content_exp_count, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AdChannelStatus extends ProtoAdapter<AdChannelStatus> {
        public ProtoAdapter_AdChannelStatus() {
            super(FieldEncoding.LENGTH_DELIMITED, AdChannelStatus.class);
        }

        @Override
        public int encodedSize(AdChannelStatus value) {
            // This must count exactly what encode writes, with the same null checks. Example:
            // refresh_type "ab" costs 1 key byte, 1 length byte and 2 data bytes, 4 in all. An
            // empty string is still counted as 2 bytes.
            return (value.refresh_type != null ? STRING.encodedSizeWithTag(1, value.refresh_type) : 0)
                    + (value.refresh_count != null ? STRING.encodedSizeWithTag(2, value.refresh_count) : 0)
                    + (value.ad_exp_count != null ? STRING.encodedSizeWithTag(3, value.ad_exp_count) : 0)
                    + (value.content_exp_count != null ? STRING.encodedSizeWithTag(4, value.content_exp_count) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdChannelStatus value) throws IOException {
            if (value.refresh_type != null) STRING.encodeWithTag(writer, 1, value.refresh_type);
            if (value.refresh_count != null) STRING.encodeWithTag(writer, 2, value.refresh_count);
            if (value.ad_exp_count != null) STRING.encodeWithTag(writer, 3, value.ad_exp_count);
            if (value.content_exp_count != null) STRING.encodeWithTag(writer, 4, value.content_exp_count);
            // Unknown fields are written back unchanged after the known ones, so a decode and
            // re-encode keeps tags this class does not know.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdChannelStatus decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. If a tag repeats, the setter
            // overwrites the earlier value, so the last one wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.refresh_type(STRING.decode(reader)); break;
                    case 2: builder.refresh_count(STRING.decode(reader)); break;
                    case 3: builder.ad_exp_count(STRING.decode(reader)); break;
                    case 4: builder.content_exp_count(STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read by their wire encoding and kept rather than
                        // dropped.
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
        public AdChannelStatus redact(AdChannelStatus value) {
            // Only unknown fields are removed. No known field is treated as sensitive, so all four
            // values survive.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
