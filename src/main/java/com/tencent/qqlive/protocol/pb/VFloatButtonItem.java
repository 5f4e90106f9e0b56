/*
 * Defines a protobuf message with no declared fields, so whatever arrives on the wire is held as
 * unknown-field bytes. The adapter's decode gathers those fields into a Builder; encode and
 * encodedSize then emit and measure exactly those bytes. Equality and hash depend only on the same
 * bytes.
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

public final class VFloatButtonItem extends Message<VFloatButtonItem, VFloatButtonItem.Builder> {
    /**
     * Created in the static initialiser so it is ready when the constructors pass it to Message.
     */
    public static final ProtoAdapter<VFloatButtonItem> ADAPTER = new ProtoAdapter_VFloatButtonItem();
    private static final long serialVersionUID = 0L;

    public VFloatButtonItem() {
        this(ByteString.EMPTY);
    }

    public VFloatButtonItem(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        // Later additions to the builder go after the copied bytes.
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VFloatButtonItem)) return false;
        VFloatButtonItem o = (VFloatButtonItem) other;
        // Byte order matters: identical fields listed in another order compare unequal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Stored so later calls return at once, unless the hash came out as 0.
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Inserting into an empty builder yields "VFloatButtonItem{}"; unknown fields are never
        // printed.
        return builder.replace(0, 2, "VFloatButtonItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VFloatButtonItem, Builder> {

        public Builder() {
        }

        @Override
        public VFloatButtonItem build() {
            return new VFloatButtonItem(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VFloatButtonItem extends ProtoAdapter<VFloatButtonItem> {

        ProtoAdapter_VFloatButtonItem() {
            super(FieldEncoding.LENGTH_DELIMITED, VFloatButtonItem.class);
        }

        @Override
        public int encodedSize(VFloatButtonItem vFloatButtonItem) {
            int size = 0;
            // With 12 unknown bytes this returns 0 + 12 = 12, the exact count encode writes.
            return size + vFloatButtonItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VFloatButtonItem vFloatButtonItem) throws IOException {
            // The bytes are already tag-encoded, so they are copied out unchanged.
            writer.writeBytes(vFloatButtonItem.unknownFields());
        }

        @Override
        public VFloatButtonItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Uses the raw adapter for the peeked wire type so exactly one value is
                        // consumed.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VFloatButtonItem redact(VFloatButtonItem value) {
            Builder builder = value.newBuilder();
            // Clearing the only content means the redacted copy is empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
