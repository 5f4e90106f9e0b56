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
 * All three fields are plain strings that nothing here parses or checks. Null and "" differ: null
 * is left out of the encoding, while an empty string is still written as a field.
 */
public final class AdDeviceStatus extends Message<AdDeviceStatus, AdDeviceStatus.Builder> {
    public static final ProtoAdapter<AdDeviceStatus> ADAPTER = new ProtoAdapter_AdDeviceStatus();

    private static final long serialVersionUID = 0L;

    /**
     * No DEFAULT_ constant is applied by the constructor or by decode, so an absent field stays
     * null.
     */
    public static final String DEFAULT_VOLUME = "";

    public static final String DEFAULT_MUTED = "";

    public static final String DEFAULT_AUTO_PLAY = "";

    // 当前音量
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String volume;

    // 是否静音
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String muted;

    // 视频是否可以自动播放
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String auto_play;

    public AdDeviceStatus(String volume, String muted, String auto_play) {
        this(volume, muted, auto_play, ByteString.EMPTY);
    }

    public AdDeviceStatus(String volume, String muted, String auto_play, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.volume = volume;
        this.muted = muted;
        this.auto_play = auto_play;
    }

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
        // Unknown fields take part in equality, so equal strings alone do not make two statuses
        // equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(volume, o.volume)
                && Internal.equals(muted, o.muted)
                && Internal.equals(auto_play, o.auto_play);
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed, so a hash that really is 0 is recomputed on each call.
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

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (volume != null) builder.append(", volume=").append(volume);
        if (muted != null) builder.append(", muted=").append(muted);
        if (auto_play != null) builder.append(", auto_play=").append(auto_play);
        // With no field set, replace(0, 2, ...) inserts the prefix alone, giving
        // "AdDeviceStatus{}"; otherwise it overwrites the leading ", ".
        return builder.replace(0, 2, "AdDeviceStatus{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdDeviceStatus, Builder> {
        public String volume;

        public String muted;

        public String auto_play;

        public Builder() {
        }

        // 当前音量
        public Builder volume(String volume) {
            this.volume = volume;
            return this;
        }

        // 是否静音
        public Builder muted(String muted) {
            this.muted = muted;
            return this;
        }

        // 视频是否可以自动播放
        public Builder auto_play(String auto_play) {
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

        @Override
        public int encodedSize(AdDeviceStatus value) {
            // Must agree with encode. Each set field costs one key byte, a length varint and its
            // UTF-8 bytes, so volume = "50" adds 1 + 1 + 2 = 4 bytes.
            return (value.volume != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.volume) : 0)
                    + (value.muted != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.muted) : 0)
                    + (value.auto_play != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.auto_play) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdDeviceStatus value) throws IOException {
            if (value.volume != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.volume);
            if (value.muted != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.muted);
            if (value.auto_play != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.auto_play);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdDeviceStatus decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.volume(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.muted(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.auto_play(ProtoAdapter.STRING.decode(reader)); break;
                    // Unknown tags are kept raw, and encode writes them back after the known
                    // fields.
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
            // No field is marked for redaction, so redaction only drops the unknown fields and the
            // three strings pass through.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
