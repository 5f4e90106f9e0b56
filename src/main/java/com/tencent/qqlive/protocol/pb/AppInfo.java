/*
 * Represents a protobuf message with no declared fields, so all its content is unknown-field
 * bytes. Decoding puts every tag into the Builder, build() wraps those bytes in a new instance,
 * and encoding copies them back verbatim. equals and hashCode both depend on that byte string
 * alone.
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

public final class AppInfo extends Message<AppInfo, AppInfo.Builder> {
    public static final ProtoAdapter<AppInfo> ADAPTER = new ProtoAdapter_AppInfo();
    private static final long serialVersionUID = 0L;

    public AppInfo() {
        this(ByteString.EMPTY);
    }

    public AppInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the unknown bytes so that a rebuild without changes gives an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AppInfo)) return false;
        AppInfo o = (AppInfo) other;
        // Only the unknown-field bytes decide equality, because there are no other fields.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // 0 marks the cached hash as not computed, so a real hash of 0 is recomputed on each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With an empty builder, replace clamps its end index 2 to 0 and inserts the name. The
        // result is always "AppInfo{}".
        return builder.replace(0, 2, "AppInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AppInfo, Builder> {

        public Builder() {
        }

        @Override
        public AppInfo build() {
            return new AppInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AppInfo extends ProtoAdapter<AppInfo> {

        ProtoAdapter_AppInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AppInfo.class);
        }

        @Override
        public int encodedSize(AppInfo appInfo) {
            int size = 0;
            // For example, 6 kept bytes give a size of 6, exactly what encode writes.
            return size + appInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AppInfo appInfo) throws IOException {
            writer.writeBytes(appInfo.unknownFields());
        }

        @Override
        public AppInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag gives -1 once the bounds set by beginMessage are used up.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // There are no field cases, so every value is read raw by its wire type
                        // and kept with its tag.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Pairs with beginMessage through the token to close this message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AppInfo redact(AppInfo value) {
            Builder builder = value.newBuilder();
            // No data remains after the unknown fields are cleared, so the redacted copy equals
            // new AppInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
