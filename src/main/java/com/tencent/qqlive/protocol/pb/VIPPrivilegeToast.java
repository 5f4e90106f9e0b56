/*
 * Wraps a protobuf message that declares no fields, handled by Wire, so all decoded data survives
 * only as unknown fields. Bytes go from the adapter into Builder on decode and back out unchanged
 * on encode. equals, hashCode and encodedSize look only at those bytes.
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

public final class VIPPrivilegeToast extends Message<VIPPrivilegeToast, VIPPrivilegeToast.Builder> {
    /**
     * This adapter is shared by every instance through the constructors and does all reading,
     * writing and redacting.
     */
    public static final ProtoAdapter<VIPPrivilegeToast> ADAPTER = new ProtoAdapter_VIPPrivilegeToast();
    private static final long serialVersionUID = 0L;

    public VIPPrivilegeToast() {
        this(ByteString.EMPTY);
    }

    public VIPPrivilegeToast(ByteString unknownFields) {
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
        if (!(other instanceof VIPPrivilegeToast)) return false;
        VIPPrivilegeToast o = (VIPPrivilegeToast) other;
        // Equality compares only the unknown-field bytes, so two empty toasts are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // super.hashCode holds the cached value, with 0 meaning "not yet computed", so a hash of
        // exactly 0 is recomputed on each call.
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
        // The builder is empty when replace runs, so it just inserts the name, and the result is
        // "VIPPrivilegeToast{}".
        return builder.replace(0, 2, "VIPPrivilegeToast{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VIPPrivilegeToast, Builder> {

        public Builder() {
        }

        @Override
        public VIPPrivilegeToast build() {
            // Only the unknown fields the builder has collected end up in the built toast.
            return new VIPPrivilegeToast(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VIPPrivilegeToast extends ProtoAdapter<VIPPrivilegeToast> {

        ProtoAdapter_VIPPrivilegeToast() {
            super(FieldEncoding.LENGTH_DELIMITED, VIPPrivilegeToast.class);
        }

        @Override
        public int encodedSize(VIPPrivilegeToast vIPPrivilegeToast) {
            int size = 0;
            // This must equal the bytes encode produces; 4 stored unknown bytes give 4.
            return size + vIPPrivilegeToast.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VIPPrivilegeToast vIPPrivilegeToast) throws IOException {
            writer.writeBytes(vIPPrivilegeToast.unknownFields());
        }

        @Override
        public VIPPrivilegeToast decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's bytes, and the loop ends when
            // nextTag returns -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // With no declared fields, every tag is read with the raw adapter for its
                        // wire encoding and stored as an unknown field.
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
        public VIPPrivilegeToast redact(VIPPrivilegeToast value) {
            Builder builder = value.newBuilder();
            // Redaction clears all unknown fields, so every redacted toast is empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
