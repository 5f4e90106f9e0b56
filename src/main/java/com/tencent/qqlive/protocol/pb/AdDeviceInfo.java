/*
 * Carries an optional string under tag 1 and an optional 32-bit integer under tag 2 as a protobuf
 * message. Values are stored as given, with null meaning absent, and the adapter skips nulls when
 * it sizes and encodes the message. Decode fills a Builder field by field and keeps any other tag
 * as unknown bytes, which encode writes back at the end. newBuilder copies both fields and the
 * unknown bytes, so a rebuild gives an equal message.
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

public final class AdDeviceInfo extends Message<AdDeviceInfo, AdDeviceInfo.Builder> {
    public static final ProtoAdapter<AdDeviceInfo> ADAPTER = new ProtoAdapter_AdDeviceInfo();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String idValue;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer mergeIdType;

    public AdDeviceInfo(String idValue, Integer mergeIdType) {
        this(idValue, mergeIdType, ByteString.EMPTY);
    }

    /**
     * No checks are made, so either argument may be null.
     */
    public AdDeviceInfo(String idValue, Integer mergeIdType, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.idValue = idValue;
        this.mergeIdType = mergeIdType;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.idValue = idValue;
        builder.mergeIdType = mergeIdType;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdDeviceInfo)) return false;
        AdDeviceInfo o = (AdDeviceInfo) other;
        // The unknown bytes take part in equality, so two messages with the same fields but
        // different unknown fields are not equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(idValue, o.idValue)
            && Internal.equals(mergeIdType, o.mergeIdType);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // String hashes depend on content, so equal idValue strings hash alike; null adds 0.
            result = result * 37 + (idValue != null ? idValue.hashCode() : 0);
            result = result * 37 + (mergeIdType != null ? mergeIdType.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (idValue != null) builder.append(", idValue=").append(idValue);
        if (mergeIdType != null) builder.append(", mergeIdType=").append(mergeIdType);
        // With idValue "a" and mergeIdType 2 this gives "AdDeviceInfo{idValue=a, mergeIdType=2}".
        return builder.replace(0, 2, "AdDeviceInfo{").append('}').toString();
    }

    /**
     * The setters return the builder so that calls chain, for example new
     * Builder().idValue("a").mergeIdType(2).build().
     */
    public static final class Builder extends Message.Builder<AdDeviceInfo, Builder> {
        public String idValue;
        public Integer mergeIdType;

        public Builder() {
        }

        public Builder idValue(String idValue) {
            this.idValue = idValue;
            return this;
        }

        public Builder mergeIdType(Integer mergeIdType) {
            this.mergeIdType = mergeIdType;
            return this;
        }

        @Override
        public AdDeviceInfo build() {
            return new AdDeviceInfo(idValue, mergeIdType, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdDeviceInfo extends ProtoAdapter<AdDeviceInfo> {

        ProtoAdapter_AdDeviceInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdDeviceInfo.class);
        }

        @Override
        public int encodedSize(AdDeviceInfo value) {
            int size = 0;
            // A STRING field costs a tag byte, a varint length and the UTF-8 bytes, so "abc" costs
            // 1 + 1 + 3 = 5 bytes.
            if (value.idValue != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.idValue);
            if (value.mergeIdType != null) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.mergeIdType);
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdDeviceInfo value) throws IOException {
            // The order and null checks here match encodedSize field for field, so the size
            // reported earlier equals the bytes written.
            if (value.idValue != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.idValue);
            if (value.mergeIdType != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.mergeIdType);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdDeviceInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // A tag repeated in the input overwrites the earlier value, so the last occurrence
            // wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.idValue(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.mergeIdType(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Unknown tags are consumed with the raw adapter for their wire type and
                        // stored, which keeps the reader aligned on the next tag.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Pairs with beginMessage; the token marks where this message's bytes end.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdDeviceInfo redact(AdDeviceInfo value) {
            Builder builder = value.newBuilder();
            // Both declared fields stay; only the unknown fields are removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
