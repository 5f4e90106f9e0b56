/*
 * Defines an immutable protobuf message with four optional fields (a video id type, a video id
 * string, a 64-bit show time and a free-form extra string), built with the Wire library. Instances
 * are made directly or through the nested Builder. The nested adapter decodes wire bytes into a
 * Builder, then builds the message. Encoding writes each non-null field under its tag. Tags this
 * class does not know are kept as unknown fields, so a decode followed by an encode keeps them.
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

public final class PageDetailLocation extends Message<PageDetailLocation, PageDetailLocation.Builder> {
    /**
     * Shared codec used by the base Message for serialization; the constructor hands it to the
     * superclass.
     */
    public static final ProtoAdapter<PageDetailLocation> ADAPTER = new ProtoAdapter_PageDetailLocation();

    private static final long serialVersionUID = 0L;

    public static final VideoIdType DEFAULT_VIDEOIDTYPE = VideoIdType.VIDEO_ID_TYPE_UNKNOWN;

    public static final String DEFAULT_VIDEOID = "";

    public static final Long DEFAULT_SHOWTIME = 0L;

    public static final String DEFAULT_EXTRACONTENT = "";

    /**
     * A null field means the field was absent on the wire; encode skips it and toString omits it.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.VideoIdType#ADAPTER"
    )
    public final VideoIdType videoIdType;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String videoID;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long showTime;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String extraContent;

    public PageDetailLocation(VideoIdType videoIdType, String videoID, Long showTime, String extraContent) {
        // Convenience form for new messages: no unknown fields are carried.
        this(videoIdType, videoID, showTime, extraContent, ByteString.EMPTY);
    }

    public PageDetailLocation(VideoIdType videoIdType, String videoID, Long showTime, String extraContent, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.videoIdType = videoIdType;
        this.videoID = videoID;
        this.showTime = showTime;
        this.extraContent = extraContent;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.videoIdType = videoIdType;
        builder.videoID = videoID;
        builder.showTime = showTime;
        builder.extraContent = extraContent;
        // Copying the unknown fields lets a message rebuilt from this builder keep tags it could
        // not interpret.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PageDetailLocation)) return false;
        PageDetailLocation o = (PageDetailLocation) other;
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different preserved unknown bytes are not equal; Internal.equals treats two nulls as
        // equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(videoIdType, o.videoIdType)
                && Internal.equals(videoID, o.videoID)
                && Internal.equals(showTime, o.showTime)
                && Internal.equals(extraContent, o.extraContent);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // result that is truly 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each null field contributes 0, so with all fields null the result is
            // unknownFields().hashCode() multiplied by 37 four times.
            result = result * 37 + (videoIdType != null ? videoIdType.hashCode() : 0);
            result = result * 37 + (videoID != null ? videoID.hashCode() : 0);
            result = result * 37 + (showTime != null ? showTime.hashCode() : 0);
            result = result * 37 + (extraContent != null ? extraContent.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (videoIdType != null) builder.append(", videoIdType=").append(videoIdType);
        if (videoID != null) builder.append(", videoID=").append(videoID);
        if (showTime != null) builder.append(", showTime=").append(showTime);
        if (extraContent != null) builder.append(", extraContent=").append(extraContent);
        // Every append begins with ", ", and the first two characters are swapped for the class
        // prefix; with all fields null the builder is empty, replace clamps its end to length 0,
        // and the output is "PageDetailLocation{}".
        return builder.replace(0, 2, "PageDetailLocation{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PageDetailLocation, Builder> {
        public VideoIdType videoIdType;

        public String videoID;

        public Long showTime;

        public String extraContent;

        public Builder() {
        }

        public Builder videoIdType(VideoIdType videoIdType) {
            this.videoIdType = videoIdType;
            return this;
        }

        public Builder videoID(String videoID) {
            this.videoID = videoID;
            return this;
        }

        public Builder showTime(Long showTime) {
            this.showTime = showTime;
            return this;
        }

        public Builder extraContent(String extraContent) {
            this.extraContent = extraContent;
            return this;
        }

        @Override
        public PageDetailLocation build() {
            // buildUnknownFields gathers the unknown fields added during decoding or copied by
            // newBuilder.
            return new PageDetailLocation(videoIdType, videoID, showTime, extraContent, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PageDetailLocation extends ProtoAdapter<PageDetailLocation> {
        public ProtoAdapter_PageDetailLocation() {
            // LENGTH_DELIMITED is the wire form for an embedded message: a byte length followed by
            // the fields.
            super(FieldEncoding.LENGTH_DELIMITED, PageDetailLocation.class);
        }

        @Override
        public PageDetailLocation decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks this message's bounds; nextTag returns -1 at the end of those
            // bounds, and endMessage must receive the same token.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.videoIdType(VideoIdType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            // An enum number this build does not recognize is kept as a raw varint
                            // unknown field under tag 1, so re-encoding writes it back unchanged.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        builder.videoID(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.showTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.extraContent(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    default: {
                        // Unrecognized tags are read with the raw adapter for their wire encoding
                        // and kept as they are, rather than dropped.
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
        public void encode(ProtoWriter writer, PageDetailLocation value) throws IOException {
            // Known fields are written in tag order and the preserved unknown bytes follow them,
            // so a decoded message re-encodes with its unknown data intact.
            if (value.videoIdType != null) VideoIdType.ADAPTER.encodeWithTag(writer, 1, value.videoIdType);
            if (value.videoID != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.videoID);
            if (value.showTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.showTime);
            if (value.extraContent != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.extraContent);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(PageDetailLocation value) {
            // This must apply the same null checks as encode, because the result is used as the
            // length prefix when this message is embedded in another.
            return (value.videoIdType != null ? VideoIdType.ADAPTER.encodedSizeWithTag(1, value.videoIdType) : 0)
                    + (value.videoID != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.videoID) : 0)
                    + (value.showTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.showTime) : 0)
                    + (value.extraContent != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.extraContent) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public PageDetailLocation redact(PageDetailLocation value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are removed; the four declared fields are copied unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
