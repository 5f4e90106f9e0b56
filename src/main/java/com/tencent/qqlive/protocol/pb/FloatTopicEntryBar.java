/*
 * Holds a protobuf message with no declared fields, so its whole state is the unknown-field bytes
 * inherited from Wire's Message. ADAPTER's decode files every tag it reads as an unknown field on
 * a Builder, and build() turns the bytes it has gathered into an instance. encode writes the same
 * bytes straight back out, so fields survive a decode and re-encode unchanged. Equality, hashing,
 * printing and redaction are all worked out from those bytes.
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

public final class FloatTopicEntryBar extends Message<FloatTopicEntryBar, FloatTopicEntryBar.Builder> {
    /**
     * One adapter shared by all instances and passed to the superclass by the constructors; every
     * read and write of this type goes through it.
     */
    public static final ProtoAdapter<FloatTopicEntryBar> ADAPTER = new ProtoAdapter_FloatTopicEntryBar();
    private static final long serialVersionUID = 0L;

    public FloatTopicEntryBar() {
        // Defaults to ByteString.EMPTY, giving a message that encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public FloatTopicEntryBar(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder starts with this message's unknown fields, so build() without changes gives
        // an equal copy.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FloatTopicEntryBar)) return false;
        FloatTopicEntryBar o = (FloatTopicEntryBar) other;
        // Only the unknown-field bytes are compared, since they are the only state the class has.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // A cached value of 0 is taken to mean "not yet computed"; if the byte string's hash
        // really is 0, it is recomputed on each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // On the empty builder, replace(0, 2, …) clamps its end to length 0 and just inserts the
        // prefix, so the result is always "FloatTopicEntryBar{}" and leaves out any unknown
        // fields.
        return builder.replace(0, 2, "FloatTopicEntryBar{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FloatTopicEntryBar, Builder> {

        public Builder() {
        }

        @Override
        public FloatTopicEntryBar build() {
            // The collected unknown-field bytes are the only input to the new instance.
            return new FloatTopicEntryBar(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FloatTopicEntryBar extends ProtoAdapter<FloatTopicEntryBar> {

        ProtoAdapter_FloatTopicEntryBar() {
            // Embedded messages go on the wire as a length prefix followed by their bytes, hence
            // LENGTH_DELIMITED.
            super(FieldEncoding.LENGTH_DELIMITED, FloatTopicEntryBar.class);
        }

        @Override
        public int encodedSize(FloatTopicEntryBar floatTopicEntryBar) {
            int size = 0;
            // The encoded size equals the unknown-field byte count, for example 0 for an empty
            // instance.
            return size + floatTopicEntryBar.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FloatTopicEntryBar floatTopicEntryBar) throws IOException {
            writer.writeBytes(floatTopicEntryBar.unknownFields());
        }

        @Override
        public FloatTopicEntryBar decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage must get back to close this message's
            // limits in the stream.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // No tag is declared, so each tag falls through to here; its value is decoded
                    // by wire type and kept as an unknown field, so it is written again on encode.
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
        public FloatTopicEntryBar redact(FloatTopicEntryBar value) {
            Builder builder = value.newBuilder();
            // With the unknown fields cleared nothing remains, so the result equals an empty
            // FloatTopicEntryBar.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
