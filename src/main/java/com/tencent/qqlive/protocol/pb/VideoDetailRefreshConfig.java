/*
 * Carries one optional RefreshDimension enum at tag 1 and converts it to and from protobuf bytes
 * through Wire. The nested enum maps the wire numbers 0, 1 and 2 to its three constants, and an
 * adapter made from it by newEnumAdapter reads and writes the field. Decode fills a Builder and
 * ends in build(). Enum numbers it cannot map, and unknown tags, are kept as unknown fields so
 * that encode writes them back unchanged.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class VideoDetailRefreshConfig extends Message<VideoDetailRefreshConfig, VideoDetailRefreshConfig.Builder> {
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<VideoDetailRefreshConfig> ADAPTER = new ProtoAdapter_VideoDetailRefreshConfig();
    /**
     * Proto default; the constructor leaves an absent field null rather than applying it.
     */
    public static final RefreshDimension DEFAULT_REFRESH_DIMENSION = RefreshDimension.REFRESH_DIMENSION_UNSPECIFIED;

    /**
     * The adapter reference uses the binary name with '$' because RefreshDimension is nested in
     * this class.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.VideoDetailRefreshConfig$RefreshDimension#ADAPTER", tag = 1)
    public final RefreshDimension refresh_dimension;

    public VideoDetailRefreshConfig(RefreshDimension refresh_dimension) {
        this(refresh_dimension, ByteString.EMPTY);
    }

    /**
     * A null refresh_dimension means tag 1 was absent or held an unmapped number.
     */
    public VideoDetailRefreshConfig(RefreshDimension refresh_dimension, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.refresh_dimension = refresh_dimension;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.refresh_dimension = this.refresh_dimension;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof VideoDetailRefreshConfig)) {
            return false;
        }
        VideoDetailRefreshConfig o = (VideoDetailRefreshConfig) other;
        // Unknown fields count toward equality, so a message that kept an unmapped enum number
        // differs from one that did not.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.refresh_dimension, o.refresh_dimension);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // The hash is the unknown-fields hash times 37 plus the enum's hash, with 0 for null; a
        // result of 0 stays uncached and is recomputed on each call.
        if (result == 0) {
            int result2 = unknownFields().hashCode() * 37;
            RefreshDimension refreshDimension = this.refresh_dimension;
            int result3 = result2 + (refreshDimension != null ? refreshDimension.hashCode() : 0);
            this.hashCode = result3;
            return result3;
        }
        return result;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.refresh_dimension != null) {
            builder.append(", refresh_dimension=");
            builder.append(this.refresh_dimension);
        }
        // Replaces the leading ", "; with nothing set the result is VideoDetailRefreshConfig{}.
        StringBuilder replace = builder.replace(0, 2, "VideoDetailRefreshConfig{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Each constant stores the number written on the wire: getValue supplies it for encoding, and
     * fromValue maps it back.
     */
    public enum RefreshDimension implements WireEnum {
        REFRESH_DIMENSION_UNSPECIFIED(0),
        REFRESH_DIMENSION_CID(1),
        REFRESH_DIMENSION_VID(2);
        
        /**
         * Built reflectively from the enum class; this is the adapter the message adapter uses for
         * tag 1.
         */
        public static final ProtoAdapter<RefreshDimension> ADAPTER = ProtoAdapter.newEnumAdapter(RefreshDimension.class);
        private final int value;

        RefreshDimension(int value) {
            this.value = value;
        }

        @Override // com.squareup.wire.WireEnum
        public int getValue() {
            return this.value;
        }

        /**
         * Maps 0, 1 and 2 to their constants and returns null for any other number, such as 3 or
         * -1; decode keeps such values through its EnumConstantNotFoundException handler instead
         * of storing null.
         */
        public static RefreshDimension fromValue(int value) {
            if (value == 0) {
                return REFRESH_DIMENSION_UNSPECIFIED;
            }
            if (value == 1) {
                return REFRESH_DIMENSION_CID;
            }
            if (value != 2) {
                return null;
            }
            return REFRESH_DIMENSION_VID;
        }
    }

    public static final class Builder extends Message.Builder<VideoDetailRefreshConfig, Builder> {
        public RefreshDimension refresh_dimension;

        public Builder refresh_dimension(RefreshDimension refresh_dimension) {
            this.refresh_dimension = refresh_dimension;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public VideoDetailRefreshConfig build() {
            // buildUnknownFields restores tags kept by decode or carried over by newBuilder.
            return new VideoDetailRefreshConfig(this.refresh_dimension, buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_VideoDetailRefreshConfig extends ProtoAdapter<VideoDetailRefreshConfig> {
        public ProtoAdapter_VideoDetailRefreshConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoDetailRefreshConfig.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(VideoDetailRefreshConfig value) {
            int size = 0;
            // This must match encode: the tagged enum varint when it is present, plus the
            // unknown-field bytes.
            if (value.refresh_dimension != null) {
                size = 0 + RefreshDimension.ADAPTER.encodedSizeWithTag(1, value.refresh_dimension);
            }
            return size + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, VideoDetailRefreshConfig value) throws IOException {
            if (value.refresh_dimension != null) {
                RefreshDimension.ADAPTER.encodeWithTag(writer, 1, value.refresh_dimension);
            }
            // Writes back any unmapped numbers and unknown tags that decode kept.
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public VideoDetailRefreshConfig redact(VideoDetailRefreshConfig value) {
            // Only unknown fields are dropped; the enum value is left as it is.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public VideoDetailRefreshConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // -1 ends the loop, and endMessage then receives the token from beginMessage.
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            try {
                                // An unmapped number, for example 3, raises
                                // EnumConstantNotFoundException; the catch stores its raw value as
                                // a VARINT unknown field under tag 1, and refresh_dimension stays
                                // null.
                                builder.refresh_dimension(RefreshDimension.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, Long.valueOf(e.value));
                                break;
                            }
                        default:
                            // Any other tag is read in its raw wire encoding and kept as an
                            // unknown field for re-encoding.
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
