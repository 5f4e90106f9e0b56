/*
 * Models a protobuf message with no declared fields, so everything it decodes is stored as unknown
 * fields. ADAPTER's decode adds each tag's raw value to the Builder, build() turns the buffer into
 * a new instance, and encode writes the bytes back unchanged. Equality, the cached hash and
 * redaction all depend on that byte string.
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

public final class Attent extends Message<Attent, Attent.Builder> {
    public static final ProtoAdapter<Attent> ADAPTER = new ProtoAdapter_Attent();
    private static final long serialVersionUID = 0L;

    public Attent() {
        this(ByteString.EMPTY);
    }

    public Attent(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Loading the existing unknown bytes makes build() on an untouched builder give an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Attent)) return false;
        Attent o = (Attent) other;
        // Two instances are equal exactly when their unknown bytes match.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // A cached 0 means "not computed", so bytes whose hash is 0 are hashed on every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // replace on the empty builder clamps end index 2 to 0 and acts as an insert. The output
        // is always "Attent{}".
        return builder.replace(0, 2, "Attent{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Attent, Builder> {

        public Builder() {
        }

        @Override
        public Attent build() {
            return new Attent(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Attent extends ProtoAdapter<Attent> {

        ProtoAdapter_Attent() {
            super(FieldEncoding.LENGTH_DELIMITED, Attent.class);
        }

        @Override
        public int encodedSize(Attent attent) {
            int size = 0;
            // Counts only the kept bytes. For example, 3 unknown bytes give 3, the amount encode
            // writes.
            return size + attent.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Attent attent) throws IOException {
            writer.writeBytes(attent.unknownFields());
        }

        @Override
        public Attent decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Stops when nextTag returns -1 at the end of this message's bounds.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Every tag reaches default, so its value is decoded raw by wire type and
                        // stored with its tag.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the bounds opened by beginMessage, using that call's token.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Attent redact(Attent value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves no data, so the redacted value is an empty
            // message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
