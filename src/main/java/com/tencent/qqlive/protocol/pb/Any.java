/*
 * Holds a protobuf Any message, a type URL paired with packed bytes, as an immutable Wire message,
 * plus a builder and a binary adapter. Decoding reads tags into an AnyBuilder until the reader
 * reports the end, then builds. Encoding writes only non-null fields, followed by any unknown
 * fields kept from decoding. Equality, hashing and redaction all consider the unknown fields
 * alongside the two named fields.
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

public final class Any extends Message<Any, Any.AnyBuilder> {
    public static final String DEFAULT_TYPE_URL = "";
    private static final long serialVersionUID = 0L;
    /**
     * Shared adapter that the constructor passes to the Message superclass, so every instance
     * encodes through AnyAdapter.
     */
    public static final ProtoAdapter<Any> ADAPTER = new AnyAdapter();
    public static final ByteString DEFAULT_VALUE = ByteString.EMPTY;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String type_url;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
    public final ByteString value;

    public Any(String type_url, ByteString byteString) {
        // Creates a message with no unknown fields.
        this(type_url, byteString, ByteString.EMPTY);
    }

    public Any(String type_url, ByteString byteString, ByteString byteString2) {
        super(ADAPTER, byteString2);
        this.type_url = type_url;
        this.value = byteString;
    }

    @Override
    public AnyBuilder newBuilder() {
        AnyBuilder anyBuilder = new AnyBuilder();
        anyBuilder.typeUrl = this.type_url;
        anyBuilder.value = this.value;
        // Copies unknown fields so that rebuilding from this builder reproduces an equal message.
        anyBuilder.addUnknownFields(unknownFields());
        return anyBuilder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Any)) {
            return false;
        }
        Any any = (Any) obj;
        // Two messages with the same type_url and value still differ if their retained unknown
        // fields differ.
        return unknownFields().equals(any.unknownFields()) && Internal.equals(this.type_url, any.type_url) && Internal.equals(this.value, any.value);
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        // Zero means the hash has not been computed yet, so a hash that really is zero is
        // recomputed on every call.
        if (i == 0) {
            int hashCode = (((unknownFields().hashCode() * 37) + (this.type_url != null ? this.type_url.hashCode() : 0)) * 37) + (this.value != null ? this.value.hashCode() : 0);
            this.hashCode = hashCode;
            return hashCode;
        }
        return i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.type_url != null) {
            sb.append(", type_url=");
            sb.append(this.type_url);
        }
        if (this.value != null) {
            sb.append(", value=");
            sb.append(this.value);
        }
        // Each field was added with a leading ", ", so this replaces the first separator with the
        // prefix. For example, type_url "t" alone gives ", type_url=t", which becomes
        // "Any{type_url=t}". With both fields null, the builder is empty and the result is
        // "Any{}".
        StringBuilder replace = sb.replace(0, 2, "Any{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends AnyBuilder {
    }

    public static class AnyBuilder extends Message.Builder<Any, AnyBuilder> {
        public String typeUrl;
        public ByteString value;

        public AnyBuilder setTypeUrl(String typeUrl) {
            this.typeUrl = typeUrl;
            return this;
        }

        public AnyBuilder setValue(ByteString byteString) {
            this.value = byteString;
            return this;
        }

        /**
         * Alias named after the proto field, and it sets the same state as setTypeUrl.
         */
        public AnyBuilder type_url(String str) {
            return setTypeUrl(str);
        }

        public AnyBuilder value(ByteString byteString) {
            return setValue(byteString);
        }

        @Override
        public Any build() {
            return buildAny();
        }

        public Any buildAny() {
            return new Any(this.typeUrl, this.value, super.buildUnknownFields());
        }
    }

    private static final class AnyAdapter extends ProtoAdapter<Any> {
        AnyAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, Any.class);
        }

        @Override
        public int encodedSize(Any any) {
            // Must match encode exactly, so null fields add zero here just as encode skips them.
            return (any.type_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, any.type_url) : 0) + (any.value != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, any.value) : 0) + any.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Any any) throws IOException {
            if (any.type_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, any.type_url);
            }
            if (any.value != null) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 2, any.value);
            }
            // Writes unknown fields after the known ones, so fields from unrecognised tags survive
            // a decode and re-encode round trip.
            writer.writeBytes(any.unknownFields());
        }

        @Override
        public Any decode(ProtoReader reader) throws IOException {
            AnyBuilder anyBuilder = new AnyBuilder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // The reader returns -1 at the end of this message, and endMessage must run before
                // building to close the length-delimited scope.
                if (tag == -1) {
                    reader.endMessage(token);
                    return anyBuilder.buildAny();
                }
                switch (tag) {
                    case 1:
                        anyBuilder.setTypeUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        anyBuilder.setValue(ProtoAdapter.BYTES.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are kept as unknown fields in their original encoding
                        // rather than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        anyBuilder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        @Override
        public Any redact(Any any) {
            // Redaction clears only the unknown fields, and type_url and value pass through
            // unchanged.
            AnyBuilder newBuilder = any.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.buildAny();
        }
    }
}
