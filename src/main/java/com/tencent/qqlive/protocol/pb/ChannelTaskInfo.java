/*
 * Wire protobuf message whose content exists only as unknown fields, since no fields are declared.
 * The adapter collects each tag into the builder's unknown-field buffer while decoding, emits that
 * buffer unchanged when encoding, and reports its length as the encoded size. equals, hashCode and
 * toString depend only on those bytes. Redaction clears them entirely.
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

public final class ChannelTaskInfo extends Message<ChannelTaskInfo, ChannelTaskInfo.Builder> {
    /**
     * A single adapter shared by all instances, passed in through the constructor chain.
     */
    public static final ProtoAdapter<ChannelTaskInfo> ADAPTER = new ProtoAdapter_ChannelTaskInfo();
    private static final long serialVersionUID = 0L;

    public ChannelTaskInfo() {
        this(ByteString.EMPTY);
    }

    public ChannelTaskInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Carrying the unknown fields over keeps a rebuilt message equal to the one it came from.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChannelTaskInfo)) return false;
        ChannelTaskInfo o = (ChannelTaskInfo) other;
        // There are no declared fields to compare, so equality reduces to comparing the
        // unknown-field ByteStrings.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is computed lazily and cached in the base class. A real result of 0 looks
        // uncached, so in that case it is recomputed on every call.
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
        // With an empty builder, replacing positions 0 to 2 only inserts the name, so toString
        // always returns "ChannelTaskInfo{}".
        return builder.replace(0, 2, "ChannelTaskInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ChannelTaskInfo, Builder> {

        public Builder() {
        }

        @Override
        public ChannelTaskInfo build() {
            return new ChannelTaskInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ChannelTaskInfo extends ProtoAdapter<ChannelTaskInfo> {

        ProtoAdapter_ChannelTaskInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ChannelTaskInfo.class);
        }

        @Override
        public int encodedSize(ChannelTaskInfo channelTaskInfo) {
            int size = 0;
            // The encoded size is just the unknown-field length, for example 9 for 9 stored bytes.
            return size + channelTaskInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChannelTaskInfo channelTaskInfo) throws IOException {
            // The writer emits the unknown bytes unchanged, and encodedSize above counts exactly
            // these bytes.
            writer.writeBytes(channelTaskInfo.unknownFields());
        }

        @Override
        public ChannelTaskInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag yields -1 at the end of this message's bytes. Until then every tag goes to
            // default because no tag has its own case.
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
        public ChannelTaskInfo redact(ChannelTaskInfo value) {
            Builder builder = value.newBuilder();
            // Dropping the unknown fields removes everything, so the redacted result is an empty
            // ChannelTaskInfo.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
