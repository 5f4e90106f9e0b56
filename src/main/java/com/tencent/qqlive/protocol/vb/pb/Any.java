/*
 * Defines an immutable protobuf message holding a type string (tag 1) and raw bytes (tag 2), built
 * on the Wire runtime. Instances come from the constructors, from Builder, or from ADAPTER.
 * ADAPTER's decode loop reads tags into a Builder and finishes with buildAny. Its encode and
 * encodedSize walk the same fields in the same order, so the computed size matches the bytes
 * written. Unrecognized tags met while decoding are kept as unknown fields, take part in equality
 * and hashing, and are written back after the known fields, so a decode-encode round trip does not
 * lose them.
 */
package com.tencent.qqlive.protocol.vb.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class Any extends Message<Any, Any.Builder> {
    public static final String DEFAULT_TYPE_URL = "";

    public static final ProtoAdapter<Any> ADAPTER = new ProtoAdapter_Any();

    public static final ByteString DEFAULT_VALUE = ByteString.EMPTY;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String type_url;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString value;

    /**
     * Convenience form with no unknown fields; null arguments are stored as they are, and a null
     * field is later left off the wire entirely.
     */
    public Any(String type_url, ByteString value) {
        this(type_url, value, ByteString.EMPTY);
    }

    public Any(String type_url, ByteString value, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type_url = type_url;
        this.value = value;
    }

    /**
     * Copies both fields and the unknown fields into a fresh builder, so edits to the builder
     * never affect this immutable instance.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.typeUrl = type_url;
        builder.value = value;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Any)) return false;
        Any o = (Any) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(type_url, o.type_url)
                && Internal.equals(value, o.value);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // hash that really comes out as 0 is just recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (type_url != null ? type_url.hashCode() : 0);
            result = result * 37 + (value != null ? value.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (type_url != null) builder.append(", type_url=").append(type_url);
        if (value != null) builder.append(", value=").append(value);
        // Each present field adds a ", name=" prefix, and replacing the first two characters turns
        // the leading separator into "Any{"; for example type_url "a" with a null value gives
        // "Any{type_url=a}", and with both null the empty builder becomes "Any{}".
        return builder.replace(0, 2, "Any{").append('}').toString();
    }

    private static final class ProtoAdapter_Any extends ProtoAdapter<Any> {
        ProtoAdapter_Any() {
            super(FieldEncoding.LENGTH_DELIMITED, Any.class);
        }

        @Override
        public int encodedSize(Any value) {
            // Must agree with encode: each non-null field counts its tag plus its length-prefixed
            // payload, and unknown fields count their stored raw bytes.
            return (value.type_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.type_url) : 0)
                    + (value.value != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.value) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Any value) throws IOException {
            if (value.type_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type_url);
            if (value.value != null) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.value);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Any decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; if a tag repeats, the later setter
            // call overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setTypeUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.setValue(ProtoAdapter.BYTES.decode(reader));
                        break;
                    default: {
                        // Any other tag is read raw according to its wire encoding and stored, so
                        // encode can write it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.buildAny();
        }

        @Override
        public Any redact(Any value) {
            // Only the unknown fields are dropped; type_url and value are copied unchanged into
            // the result.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildAny();
        }
    }

    public static final class Builder extends Message.Builder<Any, Builder> {
        public String typeUrl;

        public ByteString value;

        public Builder setTypeUrl(String typeUrl) {
            this.typeUrl = typeUrl;
            return this;
        }

        public Builder setValue(ByteString value) {
            this.value = value;
            return this;
        }

        public Any buildAny() {
            // buildUnknownFields yields whatever was collected through addUnknownField or
            // addUnknownFields, which is empty when nothing was added.
            return new Any(typeUrl,value,super.buildUnknownFields());
        }

        @Override
        public Any build() {
            return buildAny();
        }
    }
}
