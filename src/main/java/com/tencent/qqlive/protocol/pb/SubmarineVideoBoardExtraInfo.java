/*
 * Holds two optional string fields as an immutable protobuf message: lid under tag 1 and
 * collection_id under tag 2. Values go in through the Builder or a constructor and come back out
 * through newBuilder. ProtoAdapter_SubmarineVideoBoardExtraInfo, exposed as ADAPTER, reads tags
 * into a Builder and writes the fields back in tag order, followed by any unknown fields carried
 * over from decoding. A null field means absent: it is skipped when sizing, encoding and printing,
 * and it is compared as null in equals, so null and an empty string are distinct values.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SubmarineVideoBoardExtraInfo extends Message<SubmarineVideoBoardExtraInfo, SubmarineVideoBoardExtraInfo.Builder> {
    public static final ProtoAdapter<SubmarineVideoBoardExtraInfo> ADAPTER = new ProtoAdapter_SubmarineVideoBoardExtraInfo();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_LID = "";
    public static final String DEFAULT_COLLECTION_ID = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String lid;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String collection_id;

    public SubmarineVideoBoardExtraInfo(String lid, String collection_id) {
        this(lid, collection_id, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags this class has no case for, kept so that a
     * re-encode writes them again; the two-argument constructor supplies ByteString.EMPTY.
     */
    public SubmarineVideoBoardExtraInfo(String lid, String collection_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.lid = lid;
        this.collection_id = collection_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.lid = lid;
        builder.collection_id = collection_id;
        // Copying the unknown fields means a message rebuilt from this builder still encodes the
        // tags this class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SubmarineVideoBoardExtraInfo)) return false;
        SubmarineVideoBoardExtraInfo o = (SubmarineVideoBoardExtraInfo) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(lid, o.lid)
            && Internal.equals(collection_id, o.collection_id);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field is folded into the unknown-field hash with multiplier 37, a null counting
            // as 0: with unknown hash u and field hashes a and b, the result is (u * 37 + a) * 37
            // + b, wrapping on int overflow.
            result = result * 37 + (lid != null ? lid.hashCode() : 0);
            result = result * 37 + (collection_id != null ? collection_id.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (lid != null) builder.append(", lid=").append(lid);
        if (collection_id != null) builder.append(", collection_id=").append(collection_id);
        // Each present field adds a leading comma-space, and replace(0, 2, ...) swaps the first
        // one for the type name, so lid "x" alone prints SubmarineVideoBoardExtraInfo{lid=x}.
        return builder.replace(0, 2, "SubmarineVideoBoardExtraInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SubmarineVideoBoardExtraInfo, Builder> {
        public String lid;
        public String collection_id;

        public Builder() {
        }

        public Builder lid(String lid) {
            this.lid = lid;
            return this;
        }

        public Builder collection_id(String collection_id) {
            this.collection_id = collection_id;
            return this;
        }

        @Override
        public SubmarineVideoBoardExtraInfo build() {
            return new SubmarineVideoBoardExtraInfo(lid, collection_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SubmarineVideoBoardExtraInfo extends ProtoAdapter<SubmarineVideoBoardExtraInfo> {

        ProtoAdapter_SubmarineVideoBoardExtraInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SubmarineVideoBoardExtraInfo.class);
        }

        @Override
        public int encodedSize(SubmarineVideoBoardExtraInfo submarineVideoBoardExtraInfo) {
            int size = 0;
            // Each string costs one key byte for these small tags, a varint length and its UTF-8
            // bytes, so lid "abc" adds 1 + 1 + 3 = 5. The total must match what encode writes.
            if (submarineVideoBoardExtraInfo.lid != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, submarineVideoBoardExtraInfo.lid);
            if (submarineVideoBoardExtraInfo.collection_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, submarineVideoBoardExtraInfo.collection_id);
            return size + submarineVideoBoardExtraInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SubmarineVideoBoardExtraInfo submarineVideoBoardExtraInfo) throws IOException {
            if (submarineVideoBoardExtraInfo.lid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, submarineVideoBoardExtraInfo.lid);
            if (submarineVideoBoardExtraInfo.collection_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, submarineVideoBoardExtraInfo.collection_id);
            // Unknown fields are written last, as the stored bytes, after the known tags.
            writer.writeBytes(submarineVideoBoardExtraInfo.unknownFields());
        }

        @Override
        public SubmarineVideoBoardExtraInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // When a tag repeats in the input, the later value overwrites the earlier one
                    // through the setter.
                    case 1: builder.lid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.collection_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // stored on the builder, so build carries it into unknownFields.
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
        public SubmarineVideoBoardExtraInfo redact(SubmarineVideoBoardExtraInfo value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are removed; lid and collection_id stay as they were.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
