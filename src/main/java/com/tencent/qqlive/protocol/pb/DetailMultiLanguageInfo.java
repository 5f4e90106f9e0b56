/*
 * Protobuf message on the Wire runtime that declares no fields, so every field it meets is kept as
 * raw unknown-field bytes. Decoding collects those bytes on a Builder. Encoding writes them back
 * verbatim, and encodedSize reports their length. Because they are the only state, equals,
 * hashCode and toString depend on them alone, and redact strips everything.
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

public final class DetailMultiLanguageInfo extends Message<DetailMultiLanguageInfo, DetailMultiLanguageInfo.Builder> {
    /**
     * One stateless codec for all instances, passed to the superclass by each constructor.
     */
    public static final ProtoAdapter<DetailMultiLanguageInfo> ADAPTER = new ProtoAdapter_DetailMultiLanguageInfo();
    private static final long serialVersionUID = 0L;

    public DetailMultiLanguageInfo() {
        this(ByteString.EMPTY);
    }

    public DetailMultiLanguageInfo(ByteString unknownFields) {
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
        if (!(other instanceof DetailMultiLanguageInfo)) return false;
        DetailMultiLanguageInfo o = (DetailMultiLanguageInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is memoised in the inherited field with 0 as "unset", so a message whose hash
        // is 0 pays for the computation on every call.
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
        // Nothing is appended first, so replace clamps to the empty buffer and inserts only the
        // name, giving DetailMultiLanguageInfo{}.
        return builder.replace(0, 2, "DetailMultiLanguageInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DetailMultiLanguageInfo, Builder> {

        public Builder() {
        }

        @Override
        public DetailMultiLanguageInfo build() {
            return new DetailMultiLanguageInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DetailMultiLanguageInfo extends ProtoAdapter<DetailMultiLanguageInfo> {

        ProtoAdapter_DetailMultiLanguageInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailMultiLanguageInfo.class);
        }

        @Override
        public int encodedSize(DetailMultiLanguageInfo detailMultiLanguageInfo) {
            int size = 0;
            // The byte count of the unknown fields, which is exactly what encode writes.
            return size + detailMultiLanguageInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DetailMultiLanguageInfo detailMultiLanguageInfo) throws IOException {
            writer.writeBytes(detailMultiLanguageInfo.unknownFields());
        }

        @Override
        public DetailMultiLanguageInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Peeks the wire type so the matching raw adapter consumes exactly one
                        // value, for example a varint or a length-delimited run, before it is
                        // stored.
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
        public DetailMultiLanguageInfo redact(DetailMultiLanguageInfo value) {
            Builder builder = value.newBuilder();
            // Without declared fields, the result is always equal to new
            // DetailMultiLanguageInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
