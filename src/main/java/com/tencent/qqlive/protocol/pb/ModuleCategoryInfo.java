/*
 * Defines a protobuf message with no declared fields, so its only state is the unknown fields kept
 * from decoding. The adapter reads every tag raw into a Builder, and build() turns those bytes
 * into an instance. encodedSize() and encode() both depend on those bytes alone, which keeps them
 * in agreement. equals, hashCode and redact also work only from the unknown fields.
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

public final class ModuleCategoryInfo extends Message<ModuleCategoryInfo, ModuleCategoryInfo.Builder> {
    public static final ProtoAdapter<ModuleCategoryInfo> ADAPTER = new ProtoAdapter_ModuleCategoryInfo();
    private static final long serialVersionUID = 0L;

    public ModuleCategoryInfo() {
        this(ByteString.EMPTY);
    }

    public ModuleCategoryInfo(ByteString unknownFields) {
        // The base class keeps these bytes as the unknown fields, the only content an instance
        // has.
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder receives this message's unknown fields, so building it unchanged yields an
        // equal instance.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ModuleCategoryInfo)) return false;
        ModuleCategoryInfo o = (ModuleCategoryInfo) other;
        // Equality is decided by the unknown-field bytes alone, since the type declares no fields.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Reuses the hash cached in the base class; while that field is 0, the hash is computed
        // from the unknown fields and cached.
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
        // With no field parts appended, replace() only inserts the prefix into the empty builder,
        // so the text is "ModuleCategoryInfo{}" even when unknown fields exist.
        return builder.replace(0, 2, "ModuleCategoryInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ModuleCategoryInfo, Builder> {

        public Builder() {
        }

        @Override
        public ModuleCategoryInfo build() {
            return new ModuleCategoryInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ModuleCategoryInfo extends ProtoAdapter<ModuleCategoryInfo> {

        ProtoAdapter_ModuleCategoryInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ModuleCategoryInfo.class);
        }

        @Override
        public int encodedSize(ModuleCategoryInfo moduleCategoryInfo) {
            int size = 0;
            // The size counts only the unknown-field bytes, which is all that encode() writes.
            return size + moduleCategoryInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ModuleCategoryInfo moduleCategoryInfo) throws IOException {
            // Writes the stored fields back as they are; an instance with no unknown fields
            // produces no bytes.
            writer.writeBytes(moduleCategoryInfo.unknownFields());
        }

        @Override
        public ModuleCategoryInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop stops when nextTag() returns -1 at the message end; every tag before that
            // is handled by the default branch.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Peeking the wire type picks the raw adapter that reads exactly this
                        // field, and the value is then recorded on the builder under its tag.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must use the token from beginMessage() and run after the loop, leaving the reader
            // past this message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ModuleCategoryInfo redact(ModuleCategoryInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields removes everything this type can carry, so the redacted
            // instance is empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
