/*
 * Defines a Wire protobuf message with no declared fields, so every tag read from the wire is kept
 * as an unknown field and written back verbatim. The message therefore carries opaque bytes from
 * decode to encode. The Builder only gathers those unknown fields and newBuilder copies them back
 * into it. equals, hashCode, encode and redact all work on that one byte string.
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

public final class SolicitRuleInfo extends Message<SolicitRuleInfo, SolicitRuleInfo.Builder> {
    public static final ProtoAdapter<SolicitRuleInfo> ADAPTER = new ProtoAdapter_SolicitRuleInfo();
    private static final long serialVersionUID = 0L;

    public SolicitRuleInfo() {
        this(ByteString.EMPTY);
    }

    public SolicitRuleInfo(ByteString unknownFields) {
        // All content lives in unknownFields; passing ByteString.EMPTY yields an instance with
        // nothing in it.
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
        if (!(other instanceof SolicitRuleInfo)) return false;
        SolicitRuleInfo o = (SolicitRuleInfo) other;
        // With no declared fields, equality reduces to byte equality of the retained unknown
        // fields, including their wire order.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Cached in the inherited Message field, where 0 stands for not yet computed, so a
        // computed 0 is recalculated on each call.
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
        // Nothing is ever appended, so replace on the empty buffer just inserts the prefix and the
        // result is always SolicitRuleInfo{}, even when unknown fields are present.
        return builder.replace(0, 2, "SolicitRuleInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SolicitRuleInfo, Builder> {

        public Builder() {
        }

        @Override
        public SolicitRuleInfo build() {
            return new SolicitRuleInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SolicitRuleInfo extends ProtoAdapter<SolicitRuleInfo> {

        ProtoAdapter_SolicitRuleInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SolicitRuleInfo.class);
        }

        @Override
        public int encodedSize(SolicitRuleInfo solicitRuleInfo) {
            int size = 0;
            // The size is exactly the length of the retained unknown bytes, which is all that
            // encode writes.
            return size + solicitRuleInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SolicitRuleInfo solicitRuleInfo) throws IOException {
            writer.writeBytes(solicitRuleInfo.unknownFields());
        }

        @Override
        public SolicitRuleInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes, and every other tag falls
            // through to default.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Storing the tag with its wire encoding lets encode reproduce it byte for
                        // byte.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SolicitRuleInfo redact(SolicitRuleInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields removes all content, so the redacted result carries no
            // bytes at all.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
