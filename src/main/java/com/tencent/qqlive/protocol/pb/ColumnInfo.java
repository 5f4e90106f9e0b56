/*
 * Defines an immutable protobuf message with one optional string field (tag 1), built with the
 * Wire library. Construction goes through the constructors or the Builder, and the shared ADAPTER
 * converts between instances and the wire format. Fields with any other tag are kept as raw
 * unknown-field bytes, so decoding and re-encoding does not lose them.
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

public final class ColumnInfo extends Message<ColumnInfo, ColumnInfo.Builder> {
    /**
     * This single adapter instance is passed to the superclass constructor and handles all
     * encoding, decoding and size calculation.
     */
    public static final ProtoAdapter<ColumnInfo> ADAPTER = new ProtoAdapter_ColumnInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ICON_URL = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String icon_url;

    public ColumnInfo(String icon_url) {
        this(icon_url, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the encoded bytes of every field other than tag 1 that was seen during
     * decoding.
     */
    public ColumnInfo(String icon_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.icon_url = icon_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.icon_url = icon_url;
        // The unknown fields are copied so that calling build() on this builder recreates an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ColumnInfo)) return false;
        ColumnInfo o = (ColumnInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(icon_url, o.icon_url);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, where 0 means it has not been computed yet; a
        // hash that really is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (icon_url != null) builder.append(", icon_url=").append(icon_url);
        // This removes the leading ", ": for "a" the text ", icon_url=a" becomes
        // "ColumnInfo{icon_url=a}". With a null field the buffer is empty, the end index is
        // clamped, and the result is "ColumnInfo{}".
        return builder.replace(0, 2, "ColumnInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ColumnInfo, Builder> {
        public String icon_url;

        public Builder() {
        }

        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        @Override
        public ColumnInfo build() {
            return new ColumnInfo(icon_url, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_ColumnInfo extends ProtoAdapter<ColumnInfo> {
        public ProtoAdapter_ColumnInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ColumnInfo.class);
        }

        @Override
        public int encodedSize(ColumnInfo value) {
            // A null field adds 0 bytes; unknown fields are counted at their raw byte length.
            return (value.icon_url != null ? STRING.encodedSizeWithTag(1, value.icon_url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ColumnInfo value) throws IOException {
            if (value.icon_url != null) STRING.encodeWithTag(writer, 1, value.icon_url);
            // Unknown bytes are written unchanged after field 1.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ColumnInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the message. If tag 1 appears more than once, the
            // last value wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.icon_url(STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter for the field's wire encoding reads the value so it can
                        // be stored unchanged as an unknown field.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            // The token from beginMessage must be passed here to close this nested read.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ColumnInfo redact(ColumnInfo value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are dropped; icon_url is kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
