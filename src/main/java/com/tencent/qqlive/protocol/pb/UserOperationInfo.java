/*
 * Holds a protobuf message with no declared fields, so every field read from the wire is kept as
 * encoded unknown-field bytes. The nested adapter decodes each tag into the builder as an unknown
 * field, and it encodes by writing those bytes back out. Equality, hashing and newBuilder copying
 * all act on those bytes alone.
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

public final class UserOperationInfo extends Message<UserOperationInfo, UserOperationInfo.Builder> {
    /**
     * Built during class initialisation, before any constructor runs, so the constructors can hand
     * it to the superclass.
     */
    public static final ProtoAdapter<UserOperationInfo> ADAPTER = new ProtoAdapter_UserOperationInfo();
    private static final long serialVersionUID = 0L;

    public UserOperationInfo() {
        this(ByteString.EMPTY);
    }

    public UserOperationInfo(ByteString unknownFields) {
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
        if (!(other instanceof UserOperationInfo)) return false;
        UserOperationInfo o = (UserOperationInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Zero means "not yet computed"; a hash that really is 0 is therefore recomputed on each
        // call.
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
        // The builder is empty, so replace clamps its end from 2 to 0 and only inserts the name,
        // giving "UserOperationInfo{}"; unknown fields never show up.
        return builder.replace(0, 2, "UserOperationInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UserOperationInfo, Builder> {

        public Builder() {
        }

        @Override
        public UserOperationInfo build() {
            return new UserOperationInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserOperationInfo extends ProtoAdapter<UserOperationInfo> {

        ProtoAdapter_UserOperationInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, UserOperationInfo.class);
        }

        @Override
        public int encodedSize(UserOperationInfo userOperationInfo) {
            int size = 0;
            // Must match the byte count encode writes, since a parent message uses it as the
            // length prefix: 5 unknown bytes give 0 + 5 = 5.
            return size + userOperationInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserOperationInfo userOperationInfo) throws IOException {
            writer.writeBytes(userOperationInfo.unknownFields());
        }

        @Override
        public UserOperationInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message, so empty input yields a message equal
            // to new UserOperationInfo().
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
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
        public UserOperationInfo redact(UserOperationInfo value) {
            Builder builder = value.newBuilder();
            // With nothing but unknown fields, the redacted result is always the empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
