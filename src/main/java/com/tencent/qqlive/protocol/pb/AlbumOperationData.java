/*
 * Holds a protobuf message that declares no fields, so all the data it carries is unknown-field
 * bytes. Decoding reads each tag's raw value by wire type and adds it to the Builder, and build()
 * turns the buffer into a new instance. Encoding writes the same bytes straight out, so a decode
 * and re-encode keeps every field. Equality and the cached hash are both worked out from that byte
 * string alone.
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

public final class AlbumOperationData extends Message<AlbumOperationData, AlbumOperationData.Builder> {
    public static final ProtoAdapter<AlbumOperationData> ADAPTER = new ProtoAdapter_AlbumOperationData();
    private static final long serialVersionUID = 0L;

    public AlbumOperationData() {
        this(ByteString.EMPTY);
    }

    public AlbumOperationData(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Loading the current unknown bytes makes build() on an untouched builder give an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AlbumOperationData)) return false;
        AlbumOperationData o = (AlbumOperationData) other;
        // Equality depends only on the unknown-field bytes, since no other fields exist.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The hash is cached in the inherited field with 0 meaning "not computed". Bytes whose
        // hash is 0 are therefore hashed on every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // On the empty builder, replace clamps end index 2 to length 0 and inserts the name. The
        // result is always "AlbumOperationData{}" and never lists the unknown fields.
        return builder.replace(0, 2, "AlbumOperationData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AlbumOperationData, Builder> {

        public Builder() {
        }

        @Override
        public AlbumOperationData build() {
            return new AlbumOperationData(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AlbumOperationData extends ProtoAdapter<AlbumOperationData> {

        ProtoAdapter_AlbumOperationData() {
            super(FieldEncoding.LENGTH_DELIMITED, AlbumOperationData.class);
        }

        @Override
        public int encodedSize(AlbumOperationData albumOperationData) {
            int size = 0;
            // Returns the raw unknown byte count. For example, 4 kept bytes give 4, exactly the
            // bytes encode will write.
            return size + albumOperationData.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AlbumOperationData albumOperationData) throws IOException {
            writer.writeBytes(albumOperationData.unknownFields());
        }

        @Override
        public AlbumOperationData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag returns -1, which marks the end of the bounds from beginMessage.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Because no case is declared, each value is read by the raw adapter for
                        // its wire type and stored with its tag.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message that beginMessage opened. The token ties the two calls together.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AlbumOperationData redact(AlbumOperationData value) {
            Builder builder = value.newBuilder();
            // Once the unknown fields are cleared, no data remains and the redacted value equals
            // an empty instance.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
