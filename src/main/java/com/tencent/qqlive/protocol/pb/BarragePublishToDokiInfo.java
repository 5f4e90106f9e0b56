/*
 * Carries a protobuf message, handled through the Wire library, with no declared fields, keeping
 * all received tags as opaque unknown fields. Decode drives the reader through every tag and
 * stores each in the Builder, build wraps the gathered bytes, and encode emits those bytes
 * unchanged, so a message passed through this type loses no data. Equality, the cached hash and
 * newBuilder are all based on that single byte string.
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

public final class BarragePublishToDokiInfo extends Message<BarragePublishToDokiInfo, BarragePublishToDokiInfo.Builder> {
    public static final ProtoAdapter<BarragePublishToDokiInfo> ADAPTER = new ProtoAdapter_BarragePublishToDokiInfo();
    private static final long serialVersionUID = 0L;

    public BarragePublishToDokiInfo() {
        this(ByteString.EMPTY);
    }

    /**
     * The supplied byte string becomes the whole content of the message.
     */
    public BarragePublishToDokiInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The new builder starts with this message's bytes, so extra unknown fields added later
        // are appended to them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BarragePublishToDokiInfo)) return false;
        BarragePublishToDokiInfo o = (BarragePublishToDokiInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The cache in super.hashCode uses 0 as "unset"; the first call fills it from the unknown
        // fields.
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
        // Since no field is ever appended, the string is always "BarragePublishToDokiInfo{}" and
        // hides the stored bytes.
        return builder.replace(0, 2, "BarragePublishToDokiInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<BarragePublishToDokiInfo, Builder> {

        public Builder() {
        }

        @Override
        public BarragePublishToDokiInfo build() {
            return new BarragePublishToDokiInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_BarragePublishToDokiInfo extends ProtoAdapter<BarragePublishToDokiInfo> {

        ProtoAdapter_BarragePublishToDokiInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, BarragePublishToDokiInfo.class);
        }

        @Override
        public int encodedSize(BarragePublishToDokiInfo barragePublishToDokiInfo) {
            // The encoded size is just the length of the unknown-field bytes, matching what encode
            // writes.
            int size = 0;
            return size + barragePublishToDokiInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BarragePublishToDokiInfo barragePublishToDokiInfo) throws IOException {
            // Writing the stored bytes verbatim reproduces every tag that decode kept.
            writer.writeBytes(barragePublishToDokiInfo.unknownFields());
        }

        @Override
        public BarragePublishToDokiInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until nextTag returns -1 at the end of this message; each one goes to the
            // default branch.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter chosen from the peeked encoding reads exactly one value,
                        // so the next tag starts at the right byte.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Ends the nested read with the beginMessage token, restoring the limit of any
            // enclosing message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public BarragePublishToDokiInfo redact(BarragePublishToDokiInfo value) {
            Builder builder = value.newBuilder();
            // After clearing the unknown fields the result holds nothing, so it equals a freshly
            // built instance.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
