/*
 * Defines an immutable protobuf message with two strings, an AdEggJumpType enum and a Float under
 * tags 1 to 4, where null means a field is absent. The private adapter behind ADAPTER writes only
 * the non-null fields in tag order and appends unknown bytes after them. decode fills a Builder
 * and calls build, and it keeps both unrecognized tags and enum numbers with no constant as
 * unknown fields. newBuilder copies every field and the unknown fields back into a Builder, so
 * changing and rebuilding a copy loses nothing that was decoded.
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

public final class AdEggLightInteractionItem extends Message<AdEggLightInteractionItem, AdEggLightInteractionItem.Builder> {
    public static final ProtoAdapter<AdEggLightInteractionItem> ADAPTER = new ProtoAdapter_AdEggLightInteractionItem();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_ICON_URL = "";
    public static final String DEFAULT_JUMP_TIPS = "";
    /**
     * This is not applied automatically; when tag 4 is missing, auto_jump_delay_time stays null
     * rather than 0.0f.
     */
    public static final Float DEFAULT_AUTO_JUMP_DELAY_TIME = 0.0f;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String icon_url;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String jump_tips;

    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.AdEggJumpType#ADAPTER")
    public final AdEggJumpType jump_type;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float auto_jump_delay_time;

    public AdEggLightInteractionItem(String icon_url, String jump_tips, AdEggJumpType jump_type, Float auto_jump_delay_time) {
        this(icon_url, jump_tips, jump_type, auto_jump_delay_time, ByteString.EMPTY);
    }

    /**
     * No field is checked or copied; all four are immutable or boxed values stored as given.
     */
    public AdEggLightInteractionItem(String icon_url, String jump_tips, AdEggJumpType jump_type, Float auto_jump_delay_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.icon_url = icon_url;
        this.jump_tips = jump_tips;
        this.jump_type = jump_type;
        this.auto_jump_delay_time = auto_jump_delay_time;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.icon_url = icon_url;
        builder.jump_tips = jump_tips;
        builder.jump_type = jump_type;
        builder.auto_jump_delay_time = auto_jump_delay_time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdEggLightInteractionItem)) return false;
        AdEggLightInteractionItem o = (AdEggLightInteractionItem) other;
        // The Float is compared with equals, so NaN matches NaN while 0.0f and -0.0f do not match,
        // even though they are equal numerically.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(icon_url, o.icon_url)
            && Internal.equals(jump_tips, o.jump_tips)
            && Internal.equals(jump_type, o.jump_type)
            && Internal.equals(auto_jump_delay_time, o.auto_jump_delay_time);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
            result = result * 37 + (jump_tips != null ? jump_tips.hashCode() : 0);
            result = result * 37 + (jump_type != null ? jump_type.hashCode() : 0);
            // This uses Float.hashCode, which is based on the bit pattern, in line with the equals
            // rule for 0.0f and -0.0f.
            result = result * 37 + (auto_jump_delay_time != null ? auto_jump_delay_time.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (icon_url != null) builder.append(", icon_url=").append(icon_url);
        if (jump_tips != null) builder.append(", jump_tips=").append(jump_tips);
        if (jump_type != null) builder.append(", jump_type=").append(jump_type);
        if (auto_jump_delay_time != null) builder.append(", auto_jump_delay_time=").append(auto_jump_delay_time);
        // Leaves out null fields and replaces the leading ", " with the type name; with nothing
        // set, it prints AdEggLightInteractionItem{}.
        return builder.replace(0, 2, "AdEggLightInteractionItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdEggLightInteractionItem, Builder> {
        public String icon_url;
        public String jump_tips;
        public AdEggJumpType jump_type;
        public Float auto_jump_delay_time;

        public Builder() {
        }

        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder jump_tips(String jump_tips) {
            this.jump_tips = jump_tips;
            return this;
        }

        public Builder jump_type(AdEggJumpType jump_type) {
            this.jump_type = jump_type;
            return this;
        }

        /**
         * A null delay means the field is absent when encoded, which is different from a delay of
         * zero.
         */
        public Builder auto_jump_delay_time(Float auto_jump_delay_time) {
            this.auto_jump_delay_time = auto_jump_delay_time;
            return this;
        }

        @Override
        public AdEggLightInteractionItem build() {
            return new AdEggLightInteractionItem(icon_url, jump_tips, jump_type, auto_jump_delay_time, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdEggLightInteractionItem extends ProtoAdapter<AdEggLightInteractionItem> {

        ProtoAdapter_AdEggLightInteractionItem() {
            super(FieldEncoding.LENGTH_DELIMITED, AdEggLightInteractionItem.class);
        }

        @Override
        public int encodedSize(AdEggLightInteractionItem adEggLightInteractionItem) {
            int size = 0;
            // Each term is counted only when its field is non-null, which matches the conditions
            // in encode below.
            if (adEggLightInteractionItem.icon_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, adEggLightInteractionItem.icon_url);
            if (adEggLightInteractionItem.jump_tips != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, adEggLightInteractionItem.jump_tips);
            if (adEggLightInteractionItem.jump_type != null) size += AdEggJumpType.ADAPTER.encodedSizeWithTag(3, adEggLightInteractionItem.jump_type);
            // FLOAT is written as fixed 32-bit, so tag 4 takes one key byte plus four value bytes,
            // 5 bytes for any value.
            if (adEggLightInteractionItem.auto_jump_delay_time != null) size += ProtoAdapter.FLOAT.encodedSizeWithTag(4, adEggLightInteractionItem.auto_jump_delay_time);
            return size + adEggLightInteractionItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdEggLightInteractionItem adEggLightInteractionItem) throws IOException {
            // Written in tag order 1 to 4 and followed by the unknown bytes; since the order
            // matches encodedSize, the computed size stays correct.
            if (adEggLightInteractionItem.icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, adEggLightInteractionItem.icon_url);
            if (adEggLightInteractionItem.jump_tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, adEggLightInteractionItem.jump_tips);
            if (adEggLightInteractionItem.jump_type != null) AdEggJumpType.ADAPTER.encodeWithTag(writer, 3, adEggLightInteractionItem.jump_type);
            if (adEggLightInteractionItem.auto_jump_delay_time != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 4, adEggLightInteractionItem.auto_jump_delay_time);
            writer.writeBytes(adEggLightInteractionItem.unknownFields());
        }

        @Override
        public AdEggLightInteractionItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.icon_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.jump_tips(ProtoAdapter.STRING.decode(reader)); break;
                    // When the jump type number has no constant, the adapter throws, and the raw
                    // number is saved as a varint under tag 3, so re-encoding keeps it.
                    case 3: {
                        try {
                            builder.jump_type(AdEggJumpType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // A repeated tag 4 overwrites the earlier value, leaving the last delay read.
                    case 4: builder.auto_jump_delay_time(ProtoAdapter.FLOAT.decode(reader)); break;
                    default: {
                        // Any other tag is read by the raw adapter for its wire type and added to
                        // the unknown fields, so it is not lost.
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
        public AdEggLightInteractionItem redact(AdEggLightInteractionItem value) {
            // Because no field is a nested message, redacting amounts to a copy with the unknown
            // fields cleared.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
