/*
 * Wire protobuf message that declares no fields of its own, so every tag read from the wire is
 * kept as an unknown field and written back unchanged. ADAPTER decodes bytes into a Builder, which
 * builds the immutable message, and newBuilder copies the stored bytes back into a fresh Builder.
 * encode and encodedSize both work from those same stored bytes, so decoding then encoding returns
 * the input bytes.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class DokiActorInfo extends Message<DokiActorInfo, DokiActorInfo.Builder> {
    public static final ProtoAdapter<DokiActorInfo> ADAPTER = new ProtoAdapter_DokiActorInfo();
    private static final long serialVersionUID = 0L;

    public DokiActorInfo() {
        // Empty unknown bytes, so this instance equals any other message built with nothing added.
        this(ByteString.EMPTY);
    }

    public DokiActorInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DokiActorInfo)) return false;
        DokiActorInfo o = (DokiActorInfo) other;
        // With no declared fields, equality rests only on the retained unknown bytes, so two empty
        // messages are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base field, and zero means not yet computed. A hash that
        // really is zero is therefore recomputed on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // On an empty builder, replace(0, 2, ...) clamps the end to length 0 and only inserts the
        // name, so the result is always "DokiActorInfo{}".
        return builder.replace(0, 2, "DokiActorInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DokiActorInfo, Builder> {

        public Builder() {
        }

        @Override
        public DokiActorInfo build() {
            return new DokiActorInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DokiActorInfo extends ProtoAdapter<DokiActorInfo> {

        ProtoAdapter_DokiActorInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DokiActorInfo.class);
        }

        @Override
        public int encodedSize(DokiActorInfo dokiActorInfo) {
            int size = 0;
            // The size is just the unknown bytes' length. For example, one varint field with tag 1
            // and value 5 is stored as two bytes and gives 2.
            return size + dokiActorInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DokiActorInfo dokiActorInfo) throws IOException {
            // The stored bytes are already tag-encoded and are written as is. When nested, the
            // length prefix comes from encodedSize, so the two methods must agree.
            writer.writeBytes(dokiActorInfo.unknownFields());
        }

        @Override
        public DokiActorInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Every tag reaches default. Its encoding is peeked so the raw adapter can
                        // read the value, which is then stored with its tag and encoding so it can
                        // be encoded again.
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
        public DokiActorInfo redact(DokiActorInfo value) {
            Builder builder = value.newBuilder();
            // Dropping the unknown fields leaves an empty message as the redacted form.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
