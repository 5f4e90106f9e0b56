/*
 * Defines an immutable protobuf message, built with the Wire library, that holds two optional
 * string fields under tags 1 and 2 and keeps any unrecognized fields as raw bytes. The Builder
 * collects values, and build() creates the message; newBuilder() copies a message back into a
 * Builder. The nested adapter, shared through the static ADAPTER, writes each non-null field with
 * its tag and then the unknown bytes. When reading, it loops over tags, sends tags 1 and 2 to the
 * Builder, and keeps any other tag as an unknown field. equals and hashCode both cover the two
 * fields and the unknown bytes.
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

public final class DrumstickInteractionInfo extends Message<DrumstickInteractionInfo, DrumstickInteractionInfo.Builder> {
    /**
     * Every constructor passes this adapter to the Message superclass, so all encoding of an
     * instance goes through the nested adapter class.
     */
    public static final ProtoAdapter<DrumstickInteractionInfo> ADAPTER = new ProtoAdapter_DrumstickInteractionInfo();

    private static final long serialVersionUID = 0L;

    /**
     * The constructors do not apply these defaults, so an unset field stays null, and encoding
     * skips a null field entirely.
     */
    public static final String DEFAULT_REWARD_COMPLETE_URL = "";

    public static final String DEFAULT_REWARD_GUIDE_URL = "";

    /**
     * 领取引导界面URL
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String reward_guide_url;

    /**
     * 领取成功界面URL
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String reward_complete_url;

    public DrumstickInteractionInfo(String reward_guide_url, String reward_complete_url) {
        // ByteString.EMPTY means a message built this way carries no unknown fields.
        this(reward_guide_url, reward_complete_url, ByteString.EMPTY);
    }

    public DrumstickInteractionInfo(String reward_guide_url, String reward_complete_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.reward_guide_url = reward_guide_url;
        this.reward_complete_url = reward_complete_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.reward_guide_url = reward_guide_url;
        builder.reward_complete_url = reward_complete_url;
        // Unknown fields are copied into the Builder, so a message rebuilt from it re-encodes
        // those bytes unchanged.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DrumstickInteractionInfo)) return false;
        DrumstickInteractionInfo o = (DrumstickInteractionInfo) other;
        // Unknown fields count toward equality, so two messages with the same URLs but different
        // unrecognized bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(reward_guide_url, o.reward_guide_url)
                && Internal.equals(reward_complete_url, o.reward_complete_url);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed, so a hash
        // that really works out to 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (reward_guide_url != null ? reward_guide_url.hashCode() : 0);
            result = result * 37 + (reward_complete_url != null ? reward_complete_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (reward_guide_url != null) builder.append(", reward_guide_url=").append(reward_guide_url);
        if (reward_complete_url != null) builder.append(", reward_complete_url=").append(reward_complete_url);
        // Each present field is prefixed with ", ", and replace(0, 2, ...) swaps the first prefix
        // for the class name; with only reward_guide_url set to "a" the result is
        // DrumstickInteractionInfo{reward_guide_url=a}, and with both fields null it is
        // DrumstickInteractionInfo{}.
        return builder.replace(0, 2, "DrumstickInteractionInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DrumstickInteractionInfo, Builder> {
        public String reward_guide_url;

        public String reward_complete_url;

        public Builder() {
        }

        /**
         * 领取引导界面URL
         */
        public Builder reward_guide_url(String reward_guide_url) {
            this.reward_guide_url = reward_guide_url;
            return this;
        }

        /**
         * 领取成功界面URL
         */
        public Builder reward_complete_url(String reward_complete_url) {
            this.reward_complete_url = reward_complete_url;
            return this;
        }

        @Override
        public DrumstickInteractionInfo build() {
            // buildUnknownFields returns the fields added through addUnknownField during decode or
            // through addUnknownFields in newBuilder.
            return new DrumstickInteractionInfo(reward_guide_url, reward_complete_url, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DrumstickInteractionInfo extends ProtoAdapter<DrumstickInteractionInfo> {
        public ProtoAdapter_DrumstickInteractionInfo() {
            // LENGTH_DELIMITED means this message is nested inside another as a length-prefixed
            // field.
            super(FieldEncoding.LENGTH_DELIMITED, DrumstickInteractionInfo.class);
        }

        @Override
        public int encodedSize(DrumstickInteractionInfo value) {
            // This must match encode exactly, using the same null checks, the same tags and the
            // unknown byte count, because the size is used as the length prefix when the message
            // is embedded.
            return (value.reward_guide_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.reward_guide_url) : 0)
                    + (value.reward_complete_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reward_complete_url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DrumstickInteractionInfo value) throws IOException {
            if (value.reward_guide_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.reward_guide_url);
            if (value.reward_complete_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reward_complete_url);
            // Unknown bytes are always written after the known fields, so their original position
            // among the known fields is not kept.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DrumstickInteractionInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is passed to endMessage, which limits reading to this
            // message's bounds.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag repeats, each later value overwrites the earlier one, so the last
                    // value wins.
                    case 1: builder.reward_guide_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.reward_complete_url(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read with the raw adapter for its wire type and
                        // then kept, so re-encoding the message writes it back.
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
        public DrumstickInteractionInfo redact(DrumstickInteractionInfo value) {
            Builder builder = value.newBuilder();
            // Redaction only drops the unknown fields; neither URL field is marked as redacted, so
            // both are kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
