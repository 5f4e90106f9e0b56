/*
 * An immutable Wire protobuf message with a single optional int64, dynamic_template_id at tag 1,
 * plus retained unknown wire fields. A Builder or the constructors create instances, and decode()
 * fills a Builder from a ProtoReader before calling build(). The private adapter computes the
 * size, writes the field and then the unknown bytes, reads tags until the message ends, and
 * redacts by dropping the unknown bytes. equals and hashCode include the unknown bytes, while
 * toString shows only the field.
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

public final class SplashAdDynamicInfo extends Message<SplashAdDynamicInfo, SplashAdDynamicInfo.Builder> {
    public static final ProtoAdapter<SplashAdDynamicInfo> ADAPTER = new ProtoAdapter_SplashAdDynamicInfo();
    private static final long serialVersionUID = 0L;
    /**
     * Default value for the field. It is not applied automatically, so an unset id stays null
     * rather than 0.
     */
    public static final Long DEFAULT_DYNAMIC_TEMPLATE_ID = 0L;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long dynamic_template_id;

    public SplashAdDynamicInfo(Long dynamic_template_id) {
        this(dynamic_template_id, ByteString.EMPTY);
    }

    /**
     * Stores the id as given; null means tag 1 is omitted when encoding.
     */
    public SplashAdDynamicInfo(Long dynamic_template_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.dynamic_template_id = dynamic_template_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.dynamic_template_id = dynamic_template_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdDynamicInfo)) return false;
        SplashAdDynamicInfo o = (SplashAdDynamicInfo) other;
        // Long values are compared with equals through Internal.equals, so null matches only null.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(dynamic_template_id, o.dynamic_template_id);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Computed once and cached in the superclass field unless the result is 0. Long.hashCode
        // folds the high and low 32 bits together, so for id 5 the field contributes 5 and the
        // result is u * 37 + 5.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (dynamic_template_id != null ? dynamic_template_id.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (dynamic_template_id != null) builder.append(", dynamic_template_id=").append(dynamic_template_id);
        // When the id is null the output is "SplashAdDynamicInfo{}"; otherwise it is
        // "SplashAdDynamicInfo{dynamic_template_id=N}".
        return builder.replace(0, 2, "SplashAdDynamicInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdDynamicInfo, Builder> {
        public Long dynamic_template_id;

        public Builder() {
        }

        public Builder dynamic_template_id(Long dynamic_template_id) {
            this.dynamic_template_id = dynamic_template_id;
            return this;
        }

        @Override
        public SplashAdDynamicInfo build() {
            // Combines the builder's id with unknown fields gathered during decoding or copied by
            // newBuilder().
            return new SplashAdDynamicInfo(dynamic_template_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdDynamicInfo extends ProtoAdapter<SplashAdDynamicInfo> {

        ProtoAdapter_SplashAdDynamicInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdDynamicInfo.class);
        }

        @Override
        public int encodedSize(SplashAdDynamicInfo splashAdDynamicInfo) {
            int size = 0;
            // INT64 is a plain varint: id 300 costs 1 key byte and 2 value bytes, 3 in total. Any
            // negative id takes 10 value bytes, 11 in total.
            if (splashAdDynamicInfo.dynamic_template_id != null) size += ProtoAdapter.INT64.encodedSizeWithTag(1, splashAdDynamicInfo.dynamic_template_id);
            return size + splashAdDynamicInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdDynamicInfo splashAdDynamicInfo) throws IOException {
            if (splashAdDynamicInfo.dynamic_template_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, splashAdDynamicInfo.dynamic_template_id);
            // Unknown bytes follow the id so that data this class does not model still
            // round-trips.
            writer.writeBytes(splashAdDynamicInfo.unknownFields());
        }

        @Override
        public SplashAdDynamicInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A second tag 1 overwrites the first, so the last id read is kept.
                    case 1: builder.dynamic_template_id(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        // Other tags are read as raw values of their peeked wire encoding and
                        // stored for re-emission.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Ends the length-delimited scope started by beginMessage().
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SplashAdDynamicInfo redact(SplashAdDynamicInfo value) {
            Builder builder = value.newBuilder();
            // The id is a scalar and is kept as is; only unknown fields are removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
