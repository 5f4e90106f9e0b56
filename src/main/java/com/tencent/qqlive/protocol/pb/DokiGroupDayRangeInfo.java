/*
 * Protobuf message, coded with Wire, that has no declared fields, so its whole content is the
 * unknown fields kept from decoding. Bytes flow from the adapter's decode into a Builder, then
 * build turns them into an immutable instance. encode and encodedSize read the same bytes back
 * out, and equals and hashCode depend on them too. newBuilder starts a Builder from those bytes so
 * a rebuilt copy keeps them.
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

public final class DokiGroupDayRangeInfo extends Message<DokiGroupDayRangeInfo, DokiGroupDayRangeInfo.Builder> {
    /**
     * Adapter shared by every instance; each constructor passes it to Message.
     */
    public static final ProtoAdapter<DokiGroupDayRangeInfo> ADAPTER = new ProtoAdapter_DokiGroupDayRangeInfo();
    private static final long serialVersionUID = 0L;

    public DokiGroupDayRangeInfo() {
        // Delegates with ByteString.EMPTY, producing a message with no content.
        this(ByteString.EMPTY);
    }

    public DokiGroupDayRangeInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Without this copy, build on the returned Builder would drop the retained fields.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DokiGroupDayRangeInfo)) return false;
        DokiGroupDayRangeInfo o = (DokiGroupDayRangeInfo) other;
        // Equality is decided only by the unknown bytes, since the type holds nothing else.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The first call computes and stores the hash in the base field. Because 0 means "unset",
        // a real hash of 0 is computed again on later calls.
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
        // The start of replace is 0 and the end is clamped to the empty length, so this returns
        // "DokiGroupDayRangeInfo{}" no matter what the message holds.
        return builder.replace(0, 2, "DokiGroupDayRangeInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DokiGroupDayRangeInfo, Builder> {

        public Builder() {
        }

        @Override
        public DokiGroupDayRangeInfo build() {
            return new DokiGroupDayRangeInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DokiGroupDayRangeInfo extends ProtoAdapter<DokiGroupDayRangeInfo> {

        ProtoAdapter_DokiGroupDayRangeInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DokiGroupDayRangeInfo.class);
        }

        @Override
        public int encodedSize(DokiGroupDayRangeInfo dokiGroupDayRangeInfo) {
            int size = 0;
            // With no declared fields, the encoded size is the unknown bytes' length; for
            // instance, four stored bytes give 4.
            return size + dokiGroupDayRangeInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DokiGroupDayRangeInfo dokiGroupDayRangeInfo) throws IOException {
            // Writes the retained bytes as is. A parent that nests this message adds the length
            // prefix, sized by encodedSize.
            writer.writeBytes(dokiGroupDayRangeInfo.unknownFields());
        }

        @Override
        public DokiGroupDayRangeInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // -1 from nextTag marks the end of this message, which stops the read.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Each field's encoding is peeked first so the matching raw adapter
                        // consumes exactly that value; the value is then stored with its tag.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Pairs with the token from beginMessage; skipping it would leave the reader's nesting
            // unbalanced.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DokiGroupDayRangeInfo redact(DokiGroupDayRangeInfo value) {
            Builder builder = value.newBuilder();
            // Strips every unknown field, so the redacted copy is empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
