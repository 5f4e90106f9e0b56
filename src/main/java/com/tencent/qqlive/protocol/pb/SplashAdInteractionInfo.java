/*
 * Holds one splash ad interaction record: an interaction type plus an optional banner item and an
 * optional light interaction item, any of which may be null. Callers or the decoder fill the
 * nested Builder, and build() freezes its values into the immutable message.
 * ProtoAdapter_SplashAdInteractionInfo writes the fields in tag order 1, 2, 3, then any retained
 * unknown bytes, and reads them back through the same Builder. Fields the decoder doesn't
 * recognise are kept, so a decode then encode round trip preserves them, and they count in equals
 * and hashCode.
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

public final class SplashAdInteractionInfo extends Message<SplashAdInteractionInfo, SplashAdInteractionInfo.Builder> {
    public static final ProtoAdapter<SplashAdInteractionInfo> ADAPTER = new ProtoAdapter_SplashAdInteractionInfo();

    /**
     * Neither the constructors nor decode substitute this constant; they leave interaction_type
     * null when no type is supplied.
     */
    public static final SplashAdInteractionType DEFAULT_INTERACTION_TYPE = SplashAdInteractionType.SPLASH_AD_INTERACTION_TYPE_INVALID;
    private static final long serialVersionUID = 0L;
    /**
     * Tag numbers here must match those used in encodedSize, encode and decode below, or sizes and
     * parsed fields will disagree.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.SplashAdActionBannerItem#ADAPTER",
            tag = 2)
    public final SplashAdActionBannerItem action_banner_item;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdLightInteractionItem#ADAPTER",
            tag = 3)
    public final AdLightInteractionItem light_interaction_item;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.SplashAdInteractionType#ADAPTER",
            tag = 1)
    public final SplashAdInteractionType interaction_type;

    public SplashAdInteractionInfo(SplashAdInteractionType interaction_type, SplashAdActionBannerItem action_banner_item, AdLightInteractionItem light_interaction_item) {
        this(interaction_type, action_banner_item, light_interaction_item, ByteString.EMPTY);
    }

    /**
     * Stores the references as given; a null field means absent and is skipped when encoding.
     */
    public SplashAdInteractionInfo(SplashAdInteractionType interaction_type, SplashAdActionBannerItem action_banner_item, AdLightInteractionItem light_interaction_item, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.interaction_type = interaction_type;
        this.action_banner_item = action_banner_item;
        this.light_interaction_item = light_interaction_item;
    }

    /**
     * Copies every field and the unknown bytes into a fresh Builder, so editing the builder never
     * changes this instance.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.interaction_type = interaction_type;
        builder.action_banner_item = action_banner_item;
        builder.light_interaction_item = light_interaction_item;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdInteractionInfo)) return false;
        SplashAdInteractionInfo o = (SplashAdInteractionInfo) other;
        // Unknown bytes take part, so two messages with the same known fields but different
        // retained unknown data are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(interaction_type, o.interaction_type)
                && Internal.equals(action_banner_item, o.action_banner_item)
                && Internal.equals(light_interaction_item, o.light_interaction_item);
    }

    public int hashCode() {
        // The result is cached in the inherited hashCode field, and 0 means not yet computed, so a
        // message whose hash really is 0 recomputes it on each call. With unknown-field hash u,
        // type hash t and both items null, the result is ((u*37+t)*37)*37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (interaction_type != null ? interaction_type.hashCode() : 0);
            result = result * 37 + (action_banner_item != null ? action_banner_item.hashCode() : 0);
            result = result * 37 + (light_interaction_item != null ? light_interaction_item.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        // Each present field is appended with a leading comma and space, and replace swaps those
        // first two characters for the prefix; only a banner type set gives
        // SplashAdInteractionInfo{interaction_type=SPLASH_AD_INTERACTION_TYPE_BANNER}, and with
        // every field null the empty builder becomes SplashAdInteractionInfo{}.
        StringBuilder builder = new StringBuilder();
        if (interaction_type != null) builder.append(", interaction_type=").append(interaction_type);
        if (action_banner_item != null) builder.append(", action_banner_item=").append(action_banner_item);
        if (light_interaction_item != null)
            builder.append(", light_interaction_item=").append(light_interaction_item);
        return builder.replace(0, 2, "SplashAdInteractionInfo{").append('}').toString();
    }

    /**
     * Mutable collector used by callers and by decode; fields can be set directly or through the
     * chaining setters, and it has no synchronisation.
     */
    public static final class Builder extends Message.Builder<SplashAdInteractionInfo, Builder> {
        public SplashAdActionBannerItem action_banner_item;
        public AdLightInteractionItem light_interaction_item;
        public SplashAdInteractionType interaction_type;

        public Builder() {
        }

        public Builder interaction_type(SplashAdInteractionType interaction_type) {
            this.interaction_type = interaction_type;
            return this;
        }

        public Builder action_banner_item(SplashAdActionBannerItem action_banner_item) {
            this.action_banner_item = action_banner_item;
            return this;
        }

        public Builder light_interaction_item(AdLightInteractionItem light_interaction_item) {
            this.light_interaction_item = light_interaction_item;
            return this;
        }

        public SplashAdInteractionInfo build() {
            // Unknown fields gathered by addUnknownField during decode, or copied in by
            // newBuilder, are fixed into the message here.
            return new SplashAdInteractionInfo(interaction_type, action_banner_item, light_interaction_item, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_SplashAdInteractionInfo extends ProtoAdapter<SplashAdInteractionInfo> {
        public ProtoAdapter_SplashAdInteractionInfo() {
            // LENGTH_DELIMITED because an embedded message is written as a length prefix followed
            // by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdInteractionInfo.class);
        }

        public int encodedSize(SplashAdInteractionInfo value) {
            // Must equal exactly what encode writes: each non-null field's tagged size plus the
            // raw unknown bytes, so a change to one method needs the same change in the other.
            return (value.interaction_type != null ? SplashAdInteractionType.ADAPTER.encodedSizeWithTag(1, value.interaction_type) : 0)
                    + (value.action_banner_item != null ? SplashAdActionBannerItem.ADAPTER.encodedSizeWithTag(2, value.action_banner_item) : 0)
                    + (value.light_interaction_item != null ? AdLightInteractionItem.ADAPTER.encodedSizeWithTag(3, value.light_interaction_item) : 0)
                    + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SplashAdInteractionInfo value) throws IOException {
            if (value.interaction_type != null)
                SplashAdInteractionType.ADAPTER.encodeWithTag(writer, 1, value.interaction_type);
            if (value.action_banner_item != null)
                SplashAdActionBannerItem.ADAPTER.encodeWithTag(writer, 2, value.action_banner_item);
            if (value.light_interaction_item != null)
                AdLightInteractionItem.ADAPTER.encodeWithTag(writer, 3, value.light_interaction_item);
            writer.writeBytes(value.unknownFields());
        }

        public SplashAdInteractionInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // endMessage must receive the token from beginMessage once nextTag reports -1 at the
            // end of this message; a tag seen twice simply overwrites the earlier value.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        try {
                            builder.interaction_type(SplashAdInteractionType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // A type number with no matching constant is kept as a varint unknown
                            // field, so it survives re-encoding while interaction_type stays null.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        builder.action_banner_item(SplashAdActionBannerItem.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.light_interaction_item(AdLightInteractionItem.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read in their raw wire encoding and kept, which
                        // also moves the reader past them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Builds a copy with each nested item passed through its own adapter's redact, the enum
         * kept as is, and every unknown field dropped.
         */
        public SplashAdInteractionInfo redact(SplashAdInteractionInfo value) {
            Builder builder = value.newBuilder();
            if (builder.action_banner_item != null)
                builder.action_banner_item = SplashAdActionBannerItem.ADAPTER.redact(builder.action_banner_item);
            if (builder.light_interaction_item != null)
                builder.light_interaction_item = AdLightInteractionItem.ADAPTER.redact(builder.light_interaction_item);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
