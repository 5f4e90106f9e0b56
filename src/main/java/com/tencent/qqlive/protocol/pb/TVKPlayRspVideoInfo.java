/*
 * Holds an immutable protobuf message with three optional fields, converted to and from bytes
 * through the Wire library: a string vid, a 64-bit effective_url_time and a string video_info. The
 * private adapter decodes by filling a fresh Builder tag by tag and then calling build. Callers
 * create instances directly or through Builder, and newBuilder copies an instance back into a
 * Builder so it can be changed. Any field may be null, meaning absent, and encoding, hashing and
 * toString all skip null fields. Tags the adapter does not know are kept as unknown-field bytes
 * and written back unchanged after the known fields.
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

public final class TVKPlayRspVideoInfo extends Message<TVKPlayRspVideoInfo, TVKPlayRspVideoInfo.Builder> {
    /**
     * One shared adapter, passed to the Message base by the constructor and used by callers to
     * encode or decode this type.
     */
    public static final ProtoAdapter<TVKPlayRspVideoInfo> ADAPTER = new ProtoAdapter_TVKPlayRspVideoInfo();
    private static final long serialVersionUID = 0L;
    /**
     * Defaults for the three fields. The adapter never substitutes them, so a field missing from
     * the input decodes as null, not as these values.
     */
    public static final String DEFAULT_VID = "";
    public static final Long DEFAULT_EFFECTIVE_URL_TIME = 0L;
    public static final String DEFAULT_VIDEO_INFO = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String vid;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long effective_url_time;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String video_info;

    public TVKPlayRspVideoInfo(String vid, Long effective_url_time, String video_info) {
        this(vid, effective_url_time, video_info, ByteString.EMPTY);
    }

    /**
     * Takes the bytes of unrecognised tags so that a decoded message re-encodes them. The
     * three-argument form passes an empty ByteString.
     */
    public TVKPlayRspVideoInfo(String vid, Long effective_url_time, String video_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vid = vid;
        this.effective_url_time = effective_url_time;
        this.video_info = video_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vid = vid;
        builder.effective_url_time = effective_url_time;
        builder.video_info = video_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TVKPlayRspVideoInfo)) return false;
        TVKPlayRspVideoInfo o = (TVKPlayRspVideoInfo) other;
        // Unknown-field bytes are compared first, so two messages with equal fields but different
        // unrecognised tags are not equal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(vid, o.vid)
            && Internal.equals(effective_url_time, o.effective_url_time)
            && Internal.equals(video_info, o.video_info);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base-class field, with 0 meaning not yet computed. A message
        // whose hash really works out to 0 is recomputed on every call, and it gets the same
        // result each time because the fields are final.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (effective_url_time != null ? effective_url_time.hashCode() : 0);
            result = result * 37 + (video_info != null ? video_info.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (vid != null) builder.append(", vid=").append(vid);
        if (effective_url_time != null) builder.append(", effective_url_time=").append(effective_url_time);
        if (video_info != null) builder.append(", video_info=").append(video_info);
        // Each present field was appended with a leading ", ", so replacing the first two
        // characters drops that separator and inserts the prefix. For example, vid "a" alone gives
        // ", vid=a", which becomes "TVKPlayRspVideoInfo{vid=a}". With no fields set, the empty
        // buffer becomes "TVKPlayRspVideoInfo{}".
        return builder.replace(0, 2, "TVKPlayRspVideoInfo{").append('}').toString();
    }

    /**
     * Mutable staging area for a message. The setters return the builder for chaining and do no
     * checks, so null is accepted and means the field is left out.
     */
    public static final class Builder extends Message.Builder<TVKPlayRspVideoInfo, Builder> {
        public String vid;
        public Long effective_url_time;
        public String video_info;

        public Builder() {
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder effective_url_time(Long effective_url_time) {
            this.effective_url_time = effective_url_time;
            return this;
        }

        public Builder video_info(String video_info) {
            this.video_info = video_info;
            return this;
        }

        @Override
        public TVKPlayRspVideoInfo build() {
            // Attaches the unknown fields gathered by addUnknownField during decode, or copied in
            // by newBuilder.
            return new TVKPlayRspVideoInfo(vid, effective_url_time, video_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TVKPlayRspVideoInfo extends ProtoAdapter<TVKPlayRspVideoInfo> {

        ProtoAdapter_TVKPlayRspVideoInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TVKPlayRspVideoInfo.class);
        }

        /**
         * Must match exactly what encode writes, because a nested message's length prefix is taken
         * from this size. For example, vid "abc" alone costs one key byte, one length byte and
         * three data bytes, 5 in all, plus the unknown-field byte count.
         */
        @Override
        public int encodedSize(TVKPlayRspVideoInfo tVKPlayRspVideoInfo) {
            int size = 0;
            if (tVKPlayRspVideoInfo.vid != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, tVKPlayRspVideoInfo.vid);
            // INT64 is a plain varint, so 0 takes one byte after the key while any negative value
            // takes ten.
            if (tVKPlayRspVideoInfo.effective_url_time != null) size += ProtoAdapter.INT64.encodedSizeWithTag(2, tVKPlayRspVideoInfo.effective_url_time);
            if (tVKPlayRspVideoInfo.video_info != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, tVKPlayRspVideoInfo.video_info);
            return size + tVKPlayRspVideoInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TVKPlayRspVideoInfo tVKPlayRspVideoInfo) throws IOException {
            if (tVKPlayRspVideoInfo.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, tVKPlayRspVideoInfo.vid);
            if (tVKPlayRspVideoInfo.effective_url_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, tVKPlayRspVideoInfo.effective_url_time);
            if (tVKPlayRspVideoInfo.video_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, tVKPlayRspVideoInfo.video_info);
            // Unknown fields go after the known ones, whatever their position in the original
            // input.
            writer.writeBytes(tVKPlayRspVideoInfo.unknownFields());
        }

        @Override
        public TVKPlayRspVideoInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. A tag seen twice overwrites
            // the earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.effective_url_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.video_info(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // kept, so its data survives a decode and re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage. The token pairs the two calls when messages
            // are nested.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public TVKPlayRspVideoInfo redact(TVKPlayRspVideoInfo value) {
            // No field is marked redacted, so only the unknown fields are dropped and the three
            // known values are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
