/*
 * Holds a protobuf message with no declared fields for Wire, passing all of its content through as
 * unknown fields. The adapter decodes each tag into Builder and encodes the kept bytes back out.
 * Equality, hashing and the encoded size are all derived from those bytes.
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

public final class VIPPlayerTopToast extends Message<VIPPlayerTopToast, VIPPlayerTopToast.Builder> {
    /**
     * The constructors give this shared adapter to Message; it is created during static
     * initialization, before any instance exists.
     */
    public static final ProtoAdapter<VIPPlayerTopToast> ADAPTER = new ProtoAdapter_VIPPlayerTopToast();
    private static final long serialVersionUID = 0L;

    public VIPPlayerTopToast() {
        this(ByteString.EMPTY);
    }

    public VIPPlayerTopToast(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Only the unknown fields carry over into the builder, because the message has no other
        // state.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VIPPlayerTopToast)) return false;
        VIPPlayerTopToast o = (VIPPlayerTopToast) other;
        // Two toasts are equal exactly when their unknown-field bytes are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The value is cached in super.hashCode, and 0 marks "not computed", so a hash that is
        // truly 0 is computed again on every call.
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
        // There is no ", " prefix to strip here, so replace only inserts the name, and the output
        // is "VIPPlayerTopToast{}".
        return builder.replace(0, 2, "VIPPlayerTopToast{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VIPPlayerTopToast, Builder> {

        public Builder() {
        }

        @Override
        public VIPPlayerTopToast build() {
            // The built toast carries only the unknown fields the builder has gathered.
            return new VIPPlayerTopToast(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VIPPlayerTopToast extends ProtoAdapter<VIPPlayerTopToast> {

        ProtoAdapter_VIPPlayerTopToast() {
            super(FieldEncoding.LENGTH_DELIMITED, VIPPlayerTopToast.class);
        }

        @Override
        public int encodedSize(VIPPlayerTopToast vIPPlayerTopToast) {
            int size = 0;
            // This must match what encode writes; with no fields, the size is just the length of
            // the unknown bytes.
            return size + vIPPlayerTopToast.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VIPPlayerTopToast vIPPlayerTopToast) throws IOException {
            writer.writeBytes(vIPPlayerTopToast.unknownFields());
        }

        @Override
        public VIPPlayerTopToast decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must reach endMessage after the loop, which stops when
            // nextTag gives -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Every tag lands in default, where it is read with the raw adapter for
                        // its wire encoding and preserved for re-encoding.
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
        public VIPPlayerTopToast redact(VIPPlayerTopToast value) {
            Builder builder = value.newBuilder();
            // Removing the unknown fields leaves an empty message equal to new
            // VIPPlayerTopToast().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
