/*
 * Wraps two optional nested messages for full-screen ad video as an immutable protobuf message
 * encoded by the Wire library: a float card info under tag 1 and an immersive animation info under
 * tag 2. The builder collects the two references, and buildInfo() assembles the message. ADAPTER
 * hands each nested field's sizing, writing, reading and redaction to that field type's own
 * ADAPTER. Absent fields stay null and are left out on the wire, while unrecognised tags are kept
 * in unknownFields across a decode and encode round trip.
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

public final class AdFeedVideoFullScreenInfo extends Message<AdFeedVideoFullScreenInfo, AdFeedVideoFullScreenInfo.AdFeedVideoFullScreenInfoBuilder> {
    public static final ProtoAdapter<AdFeedVideoFullScreenInfo> ADAPTER = new AdFeedVideoFullScreenInfoAdapter();
    private static final long serialVersionUID = 0;
    /**
     * The fields are declared out of tag order, but encode writes tag 1 before tag 2 and the
     * constructors take float_card_info first. When constructing, argument order matters, not
     * declaration order.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdImmersiveAnimationInfo#ADAPTER", tag = 2)
    public final AdImmersiveAnimationInfo animation_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdFloatCardInfo#ADAPTER", tag = 1)
    public final AdFloatCardInfo float_card_info;

    public static final class AdFeedVideoFullScreenInfoBuilder extends Message.Builder<AdFeedVideoFullScreenInfo, AdFeedVideoFullScreenInfoBuilder> {
        public AdImmersiveAnimationInfo animationInfo;
        public AdFloatCardInfo floatCardInfo;

        public AdFeedVideoFullScreenInfoBuilder setFloatCardInfo(AdFloatCardInfo float_card_info) {
            this.floatCardInfo = float_card_info;
            return this;
        }

        public AdFeedVideoFullScreenInfoBuilder setAnimationInfo(AdImmersiveAnimationInfo animation_info) {
            this.animationInfo = animation_info;
            return this;
        }

        /**
         * Either field may be null; buildUnknownFields packs the unknown tags collected during
         * decode.
         */
        public AdFeedVideoFullScreenInfo buildInfo() {
            return new AdFeedVideoFullScreenInfo(this.floatCardInfo, this.animationInfo, super.buildUnknownFields());
        }

        @Override
        public AdFeedVideoFullScreenInfo build() {
            return buildInfo();
        }
    }

    /**
     * Each nested field is delegated to its own type's ADAPTER, so changes inside those types need
     * no edits here.
     */
    private static final class AdFeedVideoFullScreenInfoAdapter extends ProtoAdapter<AdFeedVideoFullScreenInfo> {
        AdFeedVideoFullScreenInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedVideoFullScreenInfo.class);
        }

        @Override
        public int encodedSize(AdFeedVideoFullScreenInfo value) {
            int i = 0;
            // For a nested message, encodedSizeWithTag covers the tag, the length prefix and the
            // nested body. It must match what encode writes, because a parent uses the total as
            // this message's length prefix.
            int encodedSizeWithTag = value.float_card_info != null ? AdFloatCardInfo.ADAPTER.encodedSizeWithTag(1, value.float_card_info) : 0;
            if (value.animation_info != null) {
                i = AdImmersiveAnimationInfo.ADAPTER.encodedSizeWithTag(2, value.animation_info);
            }
            return (encodedSizeWithTag + i) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedVideoFullScreenInfo value) throws IOException {
            if (value.float_card_info != null) {
                AdFloatCardInfo.ADAPTER.encodeWithTag(writer, 1, value.float_card_info);
            }
            if (value.animation_info != null) {
                AdImmersiveAnimationInfo.ADAPTER.encodeWithTag(writer, 2, value.animation_info);
            }
            // Unknown bytes are written after the known fields, matching the size counted in
            // encodedSize.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdFeedVideoFullScreenInfo decode(ProtoReader reader) throws IOException {
            AdFeedVideoFullScreenInfoBuilder builder = new AdFeedVideoFullScreenInfoBuilder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 when the bytes bracketed by beginMessage run out; endMessage
                // then closes that span.
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // If tag 1 or 2 appears more than once, the setter replaces the earlier
                        // nested message instead of merging the two, so only the last occurrence
                        // survives.
                        builder.setFloatCardInfo(AdFloatCardInfo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.setAnimationInfo(AdImmersiveAnimationInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unknown tags are decoded with the raw adapter for their wire type and
                        // stored, so re-encoding keeps them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.buildInfo();
        }

        @Override
        public AdFeedVideoFullScreenInfo redact(AdFeedVideoFullScreenInfo value) {
            AdFeedVideoFullScreenInfoBuilder builder = value.newBuilder();
            // Redaction recurses: each present nested message is replaced by its own redacted form
            // before this level's unknown fields are cleared. Null fields stay null.
            if (builder.floatCardInfo != null) {
                builder.floatCardInfo = AdFloatCardInfo.ADAPTER.redact(builder.floatCardInfo);
            }
            if (builder.animationInfo != null) {
                builder.animationInfo = AdImmersiveAnimationInfo.ADAPTER.redact(builder.animationInfo);
            }
            builder.clearUnknownFields();
            return builder.buildInfo();
        }
    }

    public AdFeedVideoFullScreenInfo(AdFloatCardInfo float_card_info, AdImmersiveAnimationInfo animation_info) {
        this(float_card_info, animation_info, ByteString.EMPTY);
    }

    public AdFeedVideoFullScreenInfo(AdFloatCardInfo float_card_info, AdImmersiveAnimationInfo animation_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.float_card_info = float_card_info;
        this.animation_info = animation_info;
    }

    @Override
    public AdFeedVideoFullScreenInfoBuilder newBuilder() {
        AdFeedVideoFullScreenInfoBuilder builder = new AdFeedVideoFullScreenInfoBuilder();
        builder.floatCardInfo = this.float_card_info;
        builder.animationInfo = this.animation_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdFeedVideoFullScreenInfo)) {
            return false;
        }
        AdFeedVideoFullScreenInfo o = (AdFeedVideoFullScreenInfo) other;
        // Unknown fields are compared too, so two messages with equal known fields but different
        // retained tags are unequal. Internal.equals treats two nulls as equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.float_card_info, o.float_card_info) && Internal.equals(this.animation_info, o.animation_info)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Cached in the hashCode field inherited from Message. A result of 0 is recomputed on
        // every call because 0 also means "not computed".
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode = unknownFields().hashCode() * 37;
        // With unknown-field hash U, float hash F and animation hash A, the result is (U*37 +
        // F)*37 + A. Null counts as 0 and int overflow wraps; the nested hashes come from those
        // types' own hashCode.
        int hashCode2 = (hashCode + (this.float_card_info != null ? this.float_card_info.hashCode() : 0)) * 37;
        if (this.animation_info != null) {
            i = this.animation_info.hashCode();
        }
        hashCode = hashCode2 + i;
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.float_card_info != null) {
            builder.append(", float_card_info=").append(this.float_card_info);
        }
        if (this.animation_info != null) {
            builder.append(", animation_info=").append(this.animation_info);
        }
        // The leading ", " of the first present field is replaced by the class name. With both
        // fields null the buffer is empty and the output is "AdFeedVideoFullScreenInfo{}".
        return builder.replace(0, 2, "AdFeedVideoFullScreenInfo{").append('}').toString();
    }
}
