/*
 * A Wire protobuf message type with no declared fields that still round-trips whatever it
 * receives. decode collects each tag as an unknown field, the Builder packs them into one byte
 * string, and encode writes that string back verbatim. The same bytes decide equality, the hash
 * and the encoded size, while redact throws them away. Within a parent message it is framed as a
 * length-delimited field.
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

public final class PublishVideoCategoryBaseInfo extends Message<PublishVideoCategoryBaseInfo, PublishVideoCategoryBaseInfo.Builder> {
    /**
     * Built once when the class loads and handed to the superclass by every constructor. This
     * adapter is how parents and callers encode and decode the type.
     */
    public static final ProtoAdapter<PublishVideoCategoryBaseInfo> ADAPTER = new ProtoAdapter_PublishVideoCategoryBaseInfo();
    private static final long serialVersionUID = 0L;

    public PublishVideoCategoryBaseInfo() {
        this(ByteString.EMPTY);
    }

    public PublishVideoCategoryBaseInfo(ByteString unknownFields) {
        // Every other creation path ends up here: the no-argument constructor, Builder.build and
        // decode through the builder. The given bytes become the message's entire content.
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Without this copy, newBuilder().build() would lose every field, since nothing else is
        // stored.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PublishVideoCategoryBaseInfo)) return false;
        PublishVideoCategoryBaseInfo o = (PublishVideoCategoryBaseInfo) other;
        // Only the stored bytes are compared, so two messages decoded from identical input are
        // equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is computed once and cached in super.hashCode. A real hash of 0 cannot be told
        // apart from "unset" and is recomputed each call, with the same result.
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
        // replace on an empty builder clamps end 2 to 0 and inserts the text, so the output is
        // always PublishVideoCategoryBaseInfo{} with no field details.
        return builder.replace(0, 2, "PublishVideoCategoryBaseInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PublishVideoCategoryBaseInfo, Builder> {

        public Builder() {
        }

        @Override
        public PublishVideoCategoryBaseInfo build() {
            // buildUnknownFields encodes whatever addUnknownField collected. If nothing was added,
            // the instance has no content.
            return new PublishVideoCategoryBaseInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublishVideoCategoryBaseInfo extends ProtoAdapter<PublishVideoCategoryBaseInfo> {

        ProtoAdapter_PublishVideoCategoryBaseInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PublishVideoCategoryBaseInfo.class);
        }

        @Override
        public int encodedSize(PublishVideoCategoryBaseInfo publishVideoCategoryBaseInfo) {
            int size = 0;
            // The size is just the stored byte count. For example, field 2 holding two bytes
            // encodes as 12 02 plus those two bytes, giving 4.
            return size + publishVideoCategoryBaseInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublishVideoCategoryBaseInfo publishVideoCategoryBaseInfo) throws IOException {
            // Emits the stored bytes without a tag or length. The parent writes the length prefix
            // using encodedSize.
            writer.writeBytes(publishVideoCategoryBaseInfo.unknownFields());
        }

        @Override
        public PublishVideoCategoryBaseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the limit set by beginMessage, so the loop reads only this
            // message's fields.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // With no case labels, every tag takes this path: its wire type is peeked,
                        // its raw value is read and stored, and nothing is skipped.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PublishVideoCategoryBaseInfo redact(PublishVideoCategoryBaseInfo value) {
            Builder builder = value.newBuilder();
            // Dropping the unknown fields leaves nothing, so every redacted value is an empty
            // message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
