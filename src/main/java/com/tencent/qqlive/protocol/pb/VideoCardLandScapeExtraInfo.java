/*
 * Holds one optional enum setting for a landscape video card as an immutable Wire protobuf
 * message. The nested adapter converts it to and from bytes: encode and encodedSize skip a null
 * land_scape_config and append retained unknown fields, and decode reads tags into a Builder
 * before calling build. Changing a value means copying it with newBuilder, setting the field and
 * building a new instance.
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

public final class VideoCardLandScapeExtraInfo extends Message<VideoCardLandScapeExtraInfo, VideoCardLandScapeExtraInfo.Builder> {

    public static final ProtoAdapter<VideoCardLandScapeExtraInfo> ADAPTER = new ProtoAdapter_VideoCardLandScapeExtraInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied by the constructor, Builder or adapter: a message decoded without tag 1 keeps
     * land_scape_config null rather than this value.
     */
    public static final VideoCardLandScapeConfig DEFAULT_LAND_SCAPE_CONFIG = VideoCardLandScapeConfig.VIDEO_CARD_LANDSCAPE_CONFIG_UNSPECIFIED;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.VideoCardLandScapeConfig#ADAPTER",
            tag = 1
    )
    public final VideoCardLandScapeConfig land_scape_config;

    public VideoCardLandScapeExtraInfo(VideoCardLandScapeConfig land_scape_config) {
        this(land_scape_config, ByteString.EMPTY);
    }

    public VideoCardLandScapeExtraInfo(VideoCardLandScapeConfig land_scape_config, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.land_scape_config = land_scape_config;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.land_scape_config = land_scape_config;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VideoCardLandScapeExtraInfo)) return false;
        VideoCardLandScapeExtraInfo o = (VideoCardLandScapeExtraInfo) other;
        // Unknown fields take part in equality, so two messages with the same land_scape_config
        // but different retained extra tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(land_scape_config, o.land_scape_config);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with zero meaning not yet computed; a hash that
        // really is zero is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (land_scape_config != null ? land_scape_config.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (land_scape_config != null) builder.append(", land_scape_config=").append(land_scape_config);
        // Each present field adds a leading comma and space, and replace(0, 2, ...) swaps the
        // first pair for the class name; with no field set, replace clamps its end to the empty
        // buffer and the result is the name plus braces.
        return builder.replace(0, 2, "VideoCardLandScapeExtraInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VideoCardLandScapeExtraInfo, Builder> {
        public VideoCardLandScapeConfig land_scape_config;

        public Builder() {
        }

        public Builder land_scape_config(VideoCardLandScapeConfig land_scape_config) {
            this.land_scape_config = land_scape_config;
            return this;
        }

        @Override
        public VideoCardLandScapeExtraInfo build() {
            return new VideoCardLandScapeExtraInfo(land_scape_config, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_VideoCardLandScapeExtraInfo extends ProtoAdapter<VideoCardLandScapeExtraInfo> {
        public ProtoAdapter_VideoCardLandScapeExtraInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoCardLandScapeExtraInfo.class);
        }

        @Override
        public int encodedSize(VideoCardLandScapeExtraInfo value) {
            // Must count exactly what encode writes, so a null field adds nothing. A set enum
            // whose number is below 128 adds 2 bytes, one key byte (1 << 3 | 0 = 8) and one varint
            // byte, plus the raw length of the unknown fields.
            return (value.land_scape_config != null ? VideoCardLandScapeConfig.ADAPTER.encodedSizeWithTag(1, value.land_scape_config) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoCardLandScapeExtraInfo value) throws IOException {
            if (value.land_scape_config != null) VideoCardLandScapeConfig.ADAPTER.encodeWithTag(writer, 1, value.land_scape_config);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VideoCardLandScapeExtraInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            // An enum number the adapter doesn't know raises
                            // EnumConstantNotFoundException; the number is kept as an unknown
                            // varint under tag 1 so it survives re-encoding, and land_scape_config
                            // keeps any earlier value or stays null.
                            builder.land_scape_config(VideoCardLandScapeConfig.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Tags this message doesn't define are read with the raw adapter for their
                        // wire type and stored rather than dropped.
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
        public VideoCardLandScapeExtraInfo redact(VideoCardLandScapeExtraInfo value) {
            // Redaction here only drops the unknown fields, since the one declared field is copied
            // unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
