/*
 * Wire protobuf message with no declared fields: all its data is the unknown-field bytes carried
 * through decoding, encoding, equality and hashing. ADAPTER decodes each tag into a Builder as an
 * unknown field. It writes the stored bytes back on encode, so unread fields round-trip intact.
 * Instances are immutable; newBuilder() copies the bytes into a Builder and build() wraps them
 * again. redact clears the bytes.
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

public final class UserAuthInfo extends Message<UserAuthInfo, UserAuthInfo.Builder> {
    public static final ProtoAdapter<UserAuthInfo> ADAPTER = new ProtoAdapter_UserAuthInfo();
    private static final long serialVersionUID = 0L;

    public UserAuthInfo() {
        this(ByteString.EMPTY);
    }

    public UserAuthInfo(ByteString unknownFields) {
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
        if (!(other instanceof UserAuthInfo)) return false;
        UserAuthInfo o = (UserAuthInfo) other;
        // Only unknown bytes are compared, so instances decoded from identical input are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The hash is stored after the first computation; a value of zero cannot be told apart
            // from "not computed", so it is redone each time.
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With nothing appended, replace(0, 2, ...) on the empty builder just inserts the prefix,
        // giving "UserAuthInfo{}".
        return builder.replace(0, 2, "UserAuthInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UserAuthInfo, Builder> {

        public Builder() {
        }

        @Override
        public UserAuthInfo build() {
            // Whatever unknown fields the builder collected become the message's bytes.
            return new UserAuthInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserAuthInfo extends ProtoAdapter<UserAuthInfo> {

        ProtoAdapter_UserAuthInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, UserAuthInfo.class);
        }

        @Override
        public int encodedSize(UserAuthInfo userAuthInfo) {
            int size = 0;
            return size + userAuthInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserAuthInfo userAuthInfo) throws IOException {
            writer.writeBytes(userAuthInfo.unknownFields());
        }

        @Override
        public UserAuthInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reading continues until nextTag returns -1; each tag goes to the default branch and
            // is kept as an unknown field.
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
        public UserAuthInfo redact(UserAuthInfo value) {
            Builder builder = value.newBuilder();
            // Only unknown fields exist, so the redacted copy holds no data.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
