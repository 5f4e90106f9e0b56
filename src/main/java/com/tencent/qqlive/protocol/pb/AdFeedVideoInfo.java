/*
 * Holds one immutable protobuf message of six optional fields (two 64-bit integers, three strings
 * and one boolean) and converts it to and from the wire format through the nested adapter held in
 * ADAPTER. Decoding reads tags into a Builder, and build() turns that builder into the immutable
 * message; newBuilder() goes the other way so a copy can be changed. A null field means the field
 * is absent, and encodedSize, encode, equals, hashCode and toString all skip it. Tags the adapter
 * does not know are kept as unknown bytes and written back after the known fields on encode.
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

/**
 * Message holds the unknown bytes and the cached hash that the methods below read through
 * unknownFields() and super.hashCode.
 */
public final class AdFeedVideoInfo extends Message<AdFeedVideoInfo, AdFeedVideoInfo.Builder> {
    /**
     * Shared adapter that each constructor passes to the base class; sizing, encoding, decoding
     * and redaction of this type all run through it.
     */
    public static final ProtoAdapter<AdFeedVideoInfo> ADAPTER = new ProtoAdapter_AdFeedVideoInfo();
    private static final long serialVersionUID = 0L;
    public static final Long DEFAULT_FILE_SIZE = 0L;
    public static final String DEFAULT_VID = "";
    public static final String DEFAULT_SDTFROM = "";
    public static final Long DEFAULT_PLAY_DURATION = 0L;
    public static final String DEFAULT_VIDEO_URL = "";
    public static final Boolean DEFAULT_IS_VERTICAL_STREAM = false;

    /**
     * Tag numbers fix each field's identity on the wire and must stay unchanged for
     * already-encoded data to decode the same way; the adapter string names the codec, here a
     * signed 64-bit varint.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long file_size;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String vid;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String sdtfrom;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long play_duration;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String video_url;

    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean is_vertical_stream;

    /**
     * Convenience form for a message with no unknown fields; it passes the empty ByteString so
     * unknownFields() is empty rather than absent.
     */
    public AdFeedVideoInfo(Long file_size, String vid, String sdtfrom, Long play_duration, String video_url, Boolean is_vertical_stream) {
        this(file_size, vid, sdtfrom, play_duration, video_url, is_vertical_stream, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given, with no checks and no copies; null stands for an absent
     * field, and the unknown bytes are kept so encode can write them back unchanged.
     */
    public AdFeedVideoInfo(Long file_size, String vid, String sdtfrom, Long play_duration, String video_url, Boolean is_vertical_stream, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.file_size = file_size;
        this.vid = vid;
        this.sdtfrom = sdtfrom;
        this.play_duration = play_duration;
        this.video_url = video_url;
        this.is_vertical_stream = is_vertical_stream;
    }

    @Override
    public Builder newBuilder() {
        // The builder receives the same field values and the unknown bytes, so calling build() on
        // an untouched builder yields a message equal to this one.
        Builder builder = new Builder();
        builder.file_size = file_size;
        builder.vid = vid;
        builder.sdtfrom = sdtfrom;
        builder.play_duration = play_duration;
        builder.video_url = video_url;
        builder.is_vertical_stream = is_vertical_stream;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFeedVideoInfo)) return false;
        AdFeedVideoInfo o = (AdFeedVideoInfo) other;
        // Unknown bytes take part in equality, so two messages with the same six known values but
        // different unrecognized tags are unequal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(file_size, o.file_size)
            && Internal.equals(vid, o.vid)
            && Internal.equals(sdtfrom, o.sdtfrom)
            && Internal.equals(play_duration, o.play_duration)
            && Internal.equals(video_url, o.video_url)
            && Internal.equals(is_vertical_stream, o.is_vertical_stream);
    }

    @Override
    public int hashCode() {
        // The base-class field caches the hash, and 0 means it has not been computed yet, so a
        // message whose hash really is 0 is recomputed on every call. The fields are final, so a
        // cached value never goes stale.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counting as 0. For example, with running value h and file_size 5L this gives
            // h*37 + 5, because Long.hashCode of a small non-negative value is the value itself.
            result = result * 37 + (file_size != null ? file_size.hashCode() : 0);
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (sdtfrom != null ? sdtfrom.hashCode() : 0);
            result = result * 37 + (play_duration != null ? play_duration.hashCode() : 0);
            result = result * 37 + (video_url != null ? video_url.hashCode() : 0);
            result = result * 37 + (is_vertical_stream != null ? is_vertical_stream.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (file_size != null) builder.append(", file_size=").append(file_size);
        if (vid != null) builder.append(", vid=").append(vid);
        if (sdtfrom != null) builder.append(", sdtfrom=").append(sdtfrom);
        if (play_duration != null) builder.append(", play_duration=").append(play_duration);
        if (video_url != null) builder.append(", video_url=").append(video_url);
        if (is_vertical_stream != null) builder.append(", is_vertical_stream=").append(is_vertical_stream);
        // Each present field is prefixed with ", ", and replace(0, 2, ...) swaps the first
        // separator for the class name. So file_size 5 and vid "a" give
        // "AdFeedVideoInfo{file_size=5, vid=a}". With no field set the buffer is empty, replace
        // clamps its end to length 0, and the result is "AdFeedVideoInfo{}".
        return builder.replace(0, 2, "AdFeedVideoInfo{").append('}').toString();
    }

    /**
     * Mutable counterpart filled by decode and by callers; its fields are public and can be set
     * directly or through the chaining setters, and no setter rejects null.
     */
    public static final class Builder extends Message.Builder<AdFeedVideoInfo, Builder> {
        public Long file_size;
        public String vid;
        public String sdtfrom;
        public Long play_duration;
        public String video_url;
        public Boolean is_vertical_stream;

        public Builder() {
        }

        public Builder file_size(Long file_size) {
            this.file_size = file_size;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder sdtfrom(String sdtfrom) {
            this.sdtfrom = sdtfrom;
            return this;
        }

        public Builder play_duration(Long play_duration) {
            this.play_duration = play_duration;
            return this;
        }

        public Builder video_url(String video_url) {
            this.video_url = video_url;
            return this;
        }

        public Builder is_vertical_stream(Boolean is_vertical_stream) {
            this.is_vertical_stream = is_vertical_stream;
            return this;
        }

        @Override
        public AdFeedVideoInfo build() {
            // buildUnknownFields() gathers the bytes added through addUnknownField or
            // addUnknownFields, so tags that decode did not recognize reach the new message.
            return new AdFeedVideoInfo(file_size, vid, sdtfrom, play_duration, video_url, is_vertical_stream, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedVideoInfo extends ProtoAdapter<AdFeedVideoInfo> {

        ProtoAdapter_AdFeedVideoInfo() {
            // LENGTH_DELIMITED is how a whole message of this type is framed when it is embedded
            // as a field of another message.
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedVideoInfo.class);
        }

        @Override
        public int encodedSize(AdFeedVideoInfo adFeedVideoInfo) {
            // The result must equal exactly the bytes encode writes, because a parent writes it as
            // the length prefix. For example, vid "abc" on tag 2 costs 1 tag byte, 1 length byte
            // and 3 data bytes, 5 in all; file_size 300 costs 1 tag byte plus a 2-byte varint; a
            // negative INT64 takes a full 10-byte varint.
            int size = 0;
            if (adFeedVideoInfo.file_size != null) size += ProtoAdapter.INT64.encodedSizeWithTag(1, adFeedVideoInfo.file_size);
            if (adFeedVideoInfo.vid != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, adFeedVideoInfo.vid);
            if (adFeedVideoInfo.sdtfrom != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, adFeedVideoInfo.sdtfrom);
            if (adFeedVideoInfo.play_duration != null) size += ProtoAdapter.INT64.encodedSizeWithTag(4, adFeedVideoInfo.play_duration);
            if (adFeedVideoInfo.video_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(5, adFeedVideoInfo.video_url);
            if (adFeedVideoInfo.is_vertical_stream != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, adFeedVideoInfo.is_vertical_stream);
            return size + adFeedVideoInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedVideoInfo adFeedVideoInfo) throws IOException {
            // Writes fields in tag order 1 to 6, skipping nulls, and appends the unknown bytes
            // last; a decoded message that had unknown tags between known ones therefore
            // re-encodes with those tags moved to the end.
            if (adFeedVideoInfo.file_size != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, adFeedVideoInfo.file_size);
            if (adFeedVideoInfo.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, adFeedVideoInfo.vid);
            if (adFeedVideoInfo.sdtfrom != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, adFeedVideoInfo.sdtfrom);
            if (adFeedVideoInfo.play_duration != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, adFeedVideoInfo.play_duration);
            if (adFeedVideoInfo.video_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, adFeedVideoInfo.video_url);
            if (adFeedVideoInfo.is_vertical_stream != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, adFeedVideoInfo.is_vertical_stream);
            writer.writeBytes(adFeedVideoInfo.unknownFields());
        }

        @Override
        public AdFeedVideoInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the fields of this one message, and nextTag
            // returns -1 at its end. A tag seen twice keeps the later value, because the setter
            // simply overwrites.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.file_size(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.sdtfrom(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.play_duration(ProtoAdapter.INT64.decode(reader)); break;
                    case 5: builder.video_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.is_vertical_stream(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read by its wire type into a raw value and stored
                        // so encode can emit it again; without this read the reader would be left
                        // inside the field's bytes.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the nested read using the token from beginMessage; it runs only after nextTag
            // has returned -1.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdFeedVideoInfo redact(AdFeedVideoInfo value) {
            // Keeps all six fields and drops only the unknown bytes, because none of the fields is
            // marked redacted and none is a nested message.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
