/*
 * Represents a protobuf message that declares no fields, so everything it carries sits in
 * unknownFields. The constructors or Builder.build create it; ADAPTER.decode stores every tag it
 * reads as an unknown field, and encode writes those bytes back as they are. Equality and hashing
 * therefore depend only on those bytes.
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

public final class CountEntity extends Message<CountEntity, CountEntity.Builder> {
    public static final ProtoAdapter<CountEntity> ADAPTER = new ProtoAdapter_CountEntity();
    private static final long serialVersionUID = 0L;

    public CountEntity() {
        this(ByteString.EMPTY);
    }

    public CountEntity(ByteString unknownFields) {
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
        if (!(other instanceof CountEntity)) return false;
        CountEntity o = (CountEntity) other;
        // With no declared fields, two entities are equal exactly when their unknown-field bytes
        // are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Cached in the superclass field; a computed hash of 0 is indistinguishable from not yet
        // computed and is recomputed each call.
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
        // The buffer is empty, so replace(0, 2, ...) just inserts the header and the result is
        // always CountEntity{}, whatever unknown fields are held.
        return builder.replace(0, 2, "CountEntity{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CountEntity, Builder> {

        public Builder() {
        }

        @Override
        public CountEntity build() {
            return new CountEntity(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CountEntity extends ProtoAdapter<CountEntity> {

        ProtoAdapter_CountEntity() {
            super(FieldEncoding.LENGTH_DELIMITED, CountEntity.class);
        }

        @Override
        public int encodedSize(CountEntity countEntity) {
            int size = 0;
            // The encoded size is just the byte length of the stored unknown fields.
            return size + countEntity.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CountEntity countEntity) throws IOException {
            writer.writeBytes(countEntity.unknownFields());
        }

        @Override
        public CountEntity decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // With no known tags, every field read takes this branch and is preserved as
                    // an unknown field.
                    default: {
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
        public CountEntity redact(CountEntity value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
