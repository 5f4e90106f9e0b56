/*
 * Carries one optional field, a PlayerRightControlBarStyle enum at tag 1, and converts it to and
 * from protobuf bytes through Wire. Builder and newBuilder convert between the immutable message
 * and an editable form, and the nested adapter reads and writes the field as an enum varint.
 * Decode does not drop a number that the enum adapter cannot map: it keeps that number as an
 * unknown varint field under tag 1, which encode writes back, and leaves the style field null.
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

public final class VideoDetailPlayerControlBarConfig extends Message<VideoDetailPlayerControlBarConfig, VideoDetailPlayerControlBarConfig.Builder> {
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<VideoDetailPlayerControlBarConfig> ADAPTER = new ProtoAdapter_VideoDetailPlayerControlBarConfig();
    /**
     * Proto default for the style; the constructor leaves an absent field null instead of applying
     * it.
     */
    public static final PlayerRightControlBarStyle DEFAULT_RIGHTCONTROLBARSTYLE = PlayerRightControlBarStyle.PLAYER_RIGHT_CONTROL_BAR_UNSPECIFIED;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PlayerRightControlBarStyle#ADAPTER", tag = 1)
    public final PlayerRightControlBarStyle rightControlBarStyle;

    public VideoDetailPlayerControlBarConfig(PlayerRightControlBarStyle rightControlBarStyle) {
        this(rightControlBarStyle, ByteString.EMPTY);
    }

    /**
     * A null rightControlBarStyle means tag 1 was absent or held a number the enum could not map.
     */
    public VideoDetailPlayerControlBarConfig(PlayerRightControlBarStyle rightControlBarStyle, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.rightControlBarStyle = rightControlBarStyle;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.rightControlBarStyle = this.rightControlBarStyle;
        // Unknown fields are carried into the builder so that build() keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof VideoDetailPlayerControlBarConfig)) {
            return false;
        }
        VideoDetailPlayerControlBarConfig o = (VideoDetailPlayerControlBarConfig) other;
        // Unknown fields count toward equality; two null styles compare equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.rightControlBarStyle, o.rightControlBarStyle);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // The hash is the unknown-fields hash times 37 plus the style's hash, with 0 for null. A
        // result of 0 is stored but still reads as uncomputed, so it is recomputed on each call.
        if (result == 0) {
            int result2 = unknownFields().hashCode() * 37;
            PlayerRightControlBarStyle playerRightControlBarStyle = this.rightControlBarStyle;
            int result3 = result2 + (playerRightControlBarStyle != null ? playerRightControlBarStyle.hashCode() : 0);
            this.hashCode = result3;
            return result3;
        }
        return result;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.rightControlBarStyle != null) {
            builder.append(", rightControlBarStyle=");
            builder.append(this.rightControlBarStyle);
        }
        // Replaces the leading ", "; with no style set, the empty builder yields
        // VideoDetailPlayerControlBarConfig{}.
        StringBuilder replace = builder.replace(0, 2, "VideoDetailPlayerControlBarConfig{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<VideoDetailPlayerControlBarConfig, Builder> {
        public PlayerRightControlBarStyle rightControlBarStyle;

        public Builder rightControlBarStyle(PlayerRightControlBarStyle rightControlBarStyle) {
            this.rightControlBarStyle = rightControlBarStyle;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public VideoDetailPlayerControlBarConfig build() {
            // buildUnknownFields restores any tags kept during decode, including unmapped enum
            // numbers.
            return new VideoDetailPlayerControlBarConfig(this.rightControlBarStyle, buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_VideoDetailPlayerControlBarConfig extends ProtoAdapter<VideoDetailPlayerControlBarConfig> {
        public ProtoAdapter_VideoDetailPlayerControlBarConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoDetailPlayerControlBarConfig.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(VideoDetailPlayerControlBarConfig value) {
            // This must match encode byte for byte: the tagged enum when it is present, plus the
            // raw unknown fields.
            int size = 0;
            if (value.rightControlBarStyle != null) {
                size = 0 + PlayerRightControlBarStyle.ADAPTER.encodedSizeWithTag(1, value.rightControlBarStyle);
            }
            return size + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, VideoDetailPlayerControlBarConfig value) throws IOException {
            if (value.rightControlBarStyle != null) {
                PlayerRightControlBarStyle.ADAPTER.encodeWithTag(writer, 1, value.rightControlBarStyle);
            }
            // Re-emits the unrecognised tags and enum numbers that decode kept.
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public VideoDetailPlayerControlBarConfig redact(VideoDetailPlayerControlBarConfig value) {
            // Only unknown fields are dropped; the enum value has nothing to redact, so it is
            // kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public VideoDetailPlayerControlBarConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // -1 from nextTag marks the end of this message, after which endMessage takes the
                // token from beginMessage.
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            try {
                                // The enum adapter throws EnumConstantNotFoundException for a
                                // number with no constant; the catch saves that raw number as a
                                // VARINT unknown field under the same tag, so the style field
                                // stays null and the number is still written back by encode.
                                builder.rightControlBarStyle(PlayerRightControlBarStyle.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, Long.valueOf(e.value));
                                break;
                            }
                        default:
                            // Any other tag is read in its raw wire encoding and kept as an
                            // unknown field.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(nextTag, fieldEncoding, value);
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }
    }
}
