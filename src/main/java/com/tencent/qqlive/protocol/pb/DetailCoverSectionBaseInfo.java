/*
 * Wire protobuf message without declared fields, whose content is only the unknown-field bytes it
 * was built with. ADAPTER turns each field found on the wire into an unknown field on a Builder.
 * build() wraps the collected bytes in an immutable instance, and encoding writes them back
 * unchanged. equals and hashCode compare and hash those bytes and nothing else.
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

public final class DetailCoverSectionBaseInfo extends Message<DetailCoverSectionBaseInfo, DetailCoverSectionBaseInfo.Builder> {
    public static final ProtoAdapter<DetailCoverSectionBaseInfo> ADAPTER = new ProtoAdapter_DetailCoverSectionBaseInfo();
    private static final long serialVersionUID = 0L;

    public DetailCoverSectionBaseInfo() {
        this(ByteString.EMPTY);
    }

    public DetailCoverSectionBaseInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Seeds the builder with this message's unknown fields, so build() reproduces an equal
        // instance unless more are added.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DetailCoverSectionBaseInfo)) return false;
        DetailCoverSectionBaseInfo o = (DetailCoverSectionBaseInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in the superclass field. Because 0 means "not computed", a true hash
        // of 0 is recalculated every time.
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
        // The empty buffer makes replace(0, 2, ...) an insert at position 0, so the result is
        // always DetailCoverSectionBaseInfo{}.
        return builder.replace(0, 2, "DetailCoverSectionBaseInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DetailCoverSectionBaseInfo, Builder> {

        public Builder() {
        }

        @Override
        public DetailCoverSectionBaseInfo build() {
            return new DetailCoverSectionBaseInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DetailCoverSectionBaseInfo extends ProtoAdapter<DetailCoverSectionBaseInfo> {

        ProtoAdapter_DetailCoverSectionBaseInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailCoverSectionBaseInfo.class);
        }

        @Override
        public int encodedSize(DetailCoverSectionBaseInfo detailCoverSectionBaseInfo) {
            int size = 0;
            return size + detailCoverSectionBaseInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DetailCoverSectionBaseInfo detailCoverSectionBaseInfo) throws IOException {
            // The unknown fields keep their own tags and encodings, so this single raw write is
            // the whole body.
            writer.writeBytes(detailCoverSectionBaseInfo.unknownFields());
        }

        @Override
        public DetailCoverSectionBaseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be handed to endMessage after the loop, so the reader
            // returns to the enclosing message's limit.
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
        public DetailCoverSectionBaseInfo redact(DetailCoverSectionBaseInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the only state leaves a message equal to new DetailCoverSectionBaseInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
