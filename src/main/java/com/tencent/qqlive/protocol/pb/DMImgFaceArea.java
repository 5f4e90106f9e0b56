/*
 * Describes a protobuf message that names no fields and simply preserves whatever fields arrive on
 * the wire as unknown-field bytes. Decoding fills a Builder through the nested adapter, build()
 * fixes the bytes into an immutable instance, and encoding writes them back unchanged, so the data
 * passes through uninterpreted.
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

public final class DMImgFaceArea extends Message<DMImgFaceArea, DMImgFaceArea.Builder> {
    /**
     * Every instance hands this one adapter to the superclass; it is how callers encode and decode
     * the message.
     */
    public static final ProtoAdapter<DMImgFaceArea> ADAPTER = new ProtoAdapter_DMImgFaceArea();
    private static final long serialVersionUID = 0L;

    public DMImgFaceArea() {
        this(ByteString.EMPTY);
    }

    public DMImgFaceArea(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown fields lets a rebuild keep the original payload instead of yielding
        // an empty message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DMImgFaceArea)) return false;
        DMImgFaceArea o = (DMImgFaceArea) other;
        // Only the preserved bytes take part in equality.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The hash is computed once and stored in the superclass; a zero result is
        // indistinguishable from unset and gets recomputed.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With an empty builder the replace end clamps to zero, so this returns DMImgFaceArea{}
        // for every instance.
        return builder.replace(0, 2, "DMImgFaceArea{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DMImgFaceArea, Builder> {

        public Builder() {
        }

        @Override
        public DMImgFaceArea build() {
            return new DMImgFaceArea(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DMImgFaceArea extends ProtoAdapter<DMImgFaceArea> {

        ProtoAdapter_DMImgFaceArea() {
            super(FieldEncoding.LENGTH_DELIMITED, DMImgFaceArea.class);
        }

        @Override
        public int encodedSize(DMImgFaceArea dMImgFaceArea) {
            int size = 0;
            return size + dMImgFaceArea.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DMImgFaceArea dMImgFaceArea) throws IOException {
            writer.writeBytes(dMImgFaceArea.unknownFields());
        }

        @Override
        public DMImgFaceArea decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage needs after the loop to restore the
            // reader's limit for the enclosing message.
            long token = reader.beginMessage();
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
        public DMImgFaceArea redact(DMImgFaceArea value) {
            Builder builder = value.newBuilder();
            // The unknown fields are all this message holds, so the redacted copy is empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
