/*
 * Carries a protobuf message that declares no fields, so all of its wire content is kept as
 * unknown-field bytes. The nested adapter's decode feeds each tag into a Builder, build wraps the
 * collected bytes in a new instance, and encode writes those bytes back out. equals, hashCode and
 * redact look at nothing else.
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

public final class GradeOptionInfo extends Message<GradeOptionInfo, GradeOptionInfo.Builder> {
    public static final ProtoAdapter<GradeOptionInfo> ADAPTER = new ProtoAdapter_GradeOptionInfo();
    private static final long serialVersionUID = 0L;

    public GradeOptionInfo() {
        this(ByteString.EMPTY);
    }

    public GradeOptionInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        // Copies this message's unknown bytes into the builder, so building it unchanged yields an
        // equal message.
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GradeOptionInfo)) return false;
        GradeOptionInfo o = (GradeOptionInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Zero means the hash is not cached yet, so a real hash of zero is just recomputed on each
        // call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder starts empty and replace clamps its end index to the length, so this only
        // inserts the name, giving "GradeOptionInfo{}".
        return builder.replace(0, 2, "GradeOptionInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GradeOptionInfo, Builder> {

        public Builder() {
        }

        @Override
        public GradeOptionInfo build() {
            return new GradeOptionInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GradeOptionInfo extends ProtoAdapter<GradeOptionInfo> {

        ProtoAdapter_GradeOptionInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, GradeOptionInfo.class);
        }

        @Override
        public int encodedSize(GradeOptionInfo gradeOptionInfo) {
            int size = 0;
            // This has to match what encode writes: for example, 7 unknown bytes give a size of 7.
            return size + gradeOptionInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GradeOptionInfo gradeOptionInfo) throws IOException {
            writer.writeBytes(gradeOptionInfo.unknownFields());
        }

        @Override
        public GradeOptionInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag gives -1 at the end of the message. The switch has only a default branch, so
            // every tag lands in the unknown fields.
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
        public GradeOptionInfo redact(GradeOptionInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown bytes leaves nothing, so the result equals new
            // GradeOptionInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
