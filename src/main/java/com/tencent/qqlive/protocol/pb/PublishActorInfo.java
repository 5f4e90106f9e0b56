/*
 * Represents a protobuf message that declares no fields of its own, so all of its content lives in
 * the unknown-field bytes held by the Wire Message base. The nested adapter reads every incoming
 * tag into those bytes, and encode writes them back unchanged. A decode followed by an encode
 * therefore returns the same bytes. The Builder carries those bytes into new instances, and
 * equals, hashCode and redact all work on them alone.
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

public final class PublishActorInfo extends Message<PublishActorInfo, PublishActorInfo.Builder> {
    /**
     * Shared, stateless codec for this type; the Message base is given it so its encode and size
     * calls route through the nested adapter.
     */
    public static final ProtoAdapter<PublishActorInfo> ADAPTER = new ProtoAdapter_PublishActorInfo();
    private static final long serialVersionUID = 0L;

    public PublishActorInfo() {
        this(ByteString.EMPTY);
    }

    public PublishActorInfo(ByteString unknownFields) {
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
        if (!(other instanceof PublishActorInfo)) return false;
        PublishActorInfo o = (PublishActorInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    /**
     * Caches the hash in the inherited field, with 0 meaning not yet computed; a message whose
     * bytes happen to hash to 0 is rehashed on every call.
     */
    @Override
    public int hashCode() {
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
        // The builder is still empty here, so replace clamps its end index to 0 and only inserts
        // the prefix, giving PublishActorInfo{}.
        return builder.replace(0, 2, "PublishActorInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PublishActorInfo, Builder> {

        public Builder() {
        }

        @Override
        public PublishActorInfo build() {
            return new PublishActorInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublishActorInfo extends ProtoAdapter<PublishActorInfo> {

        ProtoAdapter_PublishActorInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PublishActorInfo.class);
        }

        /**
         * This must match exactly what encode writes, since an enclosing writer uses it for the
         * length prefix; with no declared fields that is just the unknown-field byte count.
         */
        @Override
        public int encodedSize(PublishActorInfo publishActorInfo) {
            int size = 0;
            return size + publishActorInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublishActorInfo publishActorInfo) throws IOException {
            writer.writeBytes(publishActorInfo.unknownFields());
        }

        @Override
        public PublishActorInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up; with no known tags, every
            // field falls into the default branch.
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
        public PublishActorInfo redact(PublishActorInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
