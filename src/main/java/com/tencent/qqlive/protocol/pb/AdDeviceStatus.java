/*
 * Holds three optional 32-bit integers describing device playback settings and converts them to
 * and from protobuf bytes under tags 1 to 3. Null means a field is absent, and such a field is
 * skipped by size, encode, hashing and toString alike. The Builder collects values for build(),
 * and the adapter decodes into a Builder while keeping unrecognised tags as unknown fields that
 * are written back after the known ones.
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
 * The device's media state sent with an ad request: volume, mute and auto play.
 */
public final class AdDeviceStatus extends Message<AdDeviceStatus, AdDeviceStatus.Builder> {
    /**
     * The constructor hands this adapter to the base class, so all encoding of the message goes
     * through it.
     */
    public static final ProtoAdapter<AdDeviceStatus> ADAPTER = new ProtoAdapter_AdDeviceStatus();
    private static final long serialVersionUID = 0;
    /**
     * 媒体音量， 0-100的整数
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer volume;
    /**
     * 是否静音
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer muted;
    /**
     * 自动播放
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 3
    )
    public final Integer auto_play;

    /**
     * Delegates with an empty byte string for unknown fields.
     */
    public AdDeviceStatus(Integer volume, Integer muted, Integer auto_play) {
        this(volume, muted, auto_play, ByteString.EMPTY);
    }

    /**
     * Stores values as given with no range check, so a volume outside 0 to 100, or any integer for
     * muted and auto_play, passes through unchanged.
     */
    public AdDeviceStatus(Integer volume, Integer muted, Integer auto_play, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.volume = volume;
        this.muted = muted;
        this.auto_play = auto_play;
    }

    /**
     * Copies the three values and the unknown fields, so build() on the result reproduces an equal
     * message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.volume = volume;
        builder.muted = muted;
        builder.auto_play = auto_play;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdDeviceStatus)) return false;
        AdDeviceStatus o = (AdDeviceStatus) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(volume, o.volume)
                && Internal.equals(muted, o.muted)
                && Internal.equals(auto_play, o.auto_play);
    }

    /**
     * The hash is cached after the first call, with zero meaning not yet computed; null fields
     * contribute 0 to the result * 37 fold.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (volume != null ? volume.hashCode() : 0);
            result = result * 37 + (muted != null ? muted.hashCode() : 0);
            result = result * 37 + (auto_play != null ? auto_play.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * With only volume=50 set, the text is "AdDeviceStatus{volume=50}": the leading ", " is
     * replaced by the class name.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (volume != null) builder.append(", volume=").append(volume);
        if (muted != null) builder.append(", muted=").append(muted);
        if (auto_play != null) builder.append(", auto_play=").append(auto_play);
        return builder.replace(0, 2, "AdDeviceStatus{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdDeviceStatus, Builder> {
        public Integer volume;

        public Integer muted;

        public Integer auto_play;

        public Builder() {
        }

        /**
         * 媒体音量， 0-100的整数
         */
        public Builder volume(Integer volume) {
            this.volume = volume;
            return this;
        }

        /**
         * 是否静音
         */
        public Builder muted(Integer muted) {
            this.muted = muted;
            return this;
        }

        /**
         * 自动播放
         */
        public Builder auto_play(Integer auto_play) {
            this.auto_play = auto_play;
            return this;
        }

        @Override
        public AdDeviceStatus build() {
            return new AdDeviceStatus(volume, muted, auto_play, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AdDeviceStatus extends ProtoAdapter<AdDeviceStatus> {
        public ProtoAdapter_AdDeviceStatus() {
            super(FieldEncoding.LENGTH_DELIMITED, AdDeviceStatus.class);
        }

        /**
         * A present value costs one key byte plus its varint, so volume=50 and muted=0 give 2 + 2
         * = 4 bytes. A zero is still written because only null is skipped, and a negative int32
         * takes 10 bytes as a varint.
         */
        @Override
        public int encodedSize(AdDeviceStatus value) {
            int size = 0;
            if (value.volume != null) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.volume);
            if (value.muted != null) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.muted);
            if (value.auto_play != null) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.auto_play);
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdDeviceStatus value) throws IOException {
            // Writes in the same order and under the same conditions as encodedSize, so the two
            // agree; unknown fields go last.
            if (value.volume != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.volume);
            if (value.muted != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.muted);
            if (value.auto_play != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.auto_play);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdDeviceStatus decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Bracketing with beginMessage and endMessage limits nextTag to this message's bytes,
            // and it returns -1 at the end.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag repeats, the later value replaces the earlier one.
                    case 1: builder.volume(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.muted(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.auto_play(ProtoAdapter.INT32.decode(reader)); break;
                    // Unknown tags are decoded raw for their wire type and kept, so re-encoding
                    // writes them back.
                    default: {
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
        public AdDeviceStatus redact(AdDeviceStatus value) {
            // With no nested messages, redaction only drops unknown fields; the three integers are
            // kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
