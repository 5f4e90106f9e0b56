/*
 * Holds four optional playback settings for an ad feed image as an immutable protobuf message: two
 * autoplay flags, a countdown flag and a play duration. The Wire library converts it to and from
 * the wire format. Values are staged on the builder, which build() or buildImageProperty() turns
 * into the message. ADAPTER sizes, writes and reads the message, and decode goes through that same
 * builder. A field left null is left out on the wire, and tags the adapter does not know are kept
 * in unknownFields, so a decode-then-encode round trip keeps them.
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

public final class AdFeedImageProperty extends Message<AdFeedImageProperty, AdFeedImageProperty.AdFeedImagePropertyBuilder> {
    /**
     * Single shared codec that Message's constructor receives; every encode and decode of this
     * type goes through it.
     */
    public static final ProtoAdapter<AdFeedImageProperty> ADAPTER = new AdFeedImagePropertyAdapter();
    public static final Boolean DEFAULT_IS_AUTO_PLAY = false;
    public static final Boolean DEFAULT_IS_AUTO_PLAY_NEXT = false;
    public static final Boolean DEFAULT_IS_SHOW_COUNTDOWN = false;
    public static final Integer DEFAULT_PLAY_DURATION = 0;
    private static final long serialVersionUID = 0;
    /**
     * Tags 1 to 4 must match the switch in decode and the tags used in encode and encodedSize. A
     * null field means the value was not present on the wire.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 1)
    public final Boolean is_auto_play;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 2)
    public final Boolean is_auto_play_next;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 3)
    public final Boolean is_show_countdown;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Integer play_duration;

    /**
     * Mutable staging area whose setters return this for chaining. Unknown fields collected during
     * decode are held in the inherited Message.Builder state until build time.
     */
    public static final class AdFeedImagePropertyBuilder extends Message.Builder<AdFeedImageProperty, AdFeedImagePropertyBuilder> {
        public Boolean isAutoPlay;
        public Boolean isAutoPlayNext;
        public Boolean isShowCountdown;
        public Integer playDuration;

        public AdFeedImagePropertyBuilder setIsAutoPlay(Boolean is_auto_play) {
            this.isAutoPlay = is_auto_play;
            return this;
        }

        public AdFeedImagePropertyBuilder setIsAutoPlayNext(Boolean is_auto_play_next) {
            this.isAutoPlayNext = is_auto_play_next;
            return this;
        }

        public AdFeedImagePropertyBuilder setIsShowCountdown(Boolean is_show_countdown) {
            this.isShowCountdown = is_show_countdown;
            return this;
        }

        public AdFeedImagePropertyBuilder setPlayDuration(Integer play_duration) {
            this.playDuration = play_duration;
            return this;
        }

        /**
         * Passes the four fields through unchanged, so a setter that was never called gives a null
         * field. buildUnknownFields packs the retained unknown tags into one ByteString.
         */
        public AdFeedImageProperty buildImageProperty() {
            return new AdFeedImageProperty(this.isAutoPlay, this.isAutoPlayNext, this.isShowCountdown, this.playDuration, super.buildUnknownFields());
        }

        @Override
        public AdFeedImageProperty build() {
            return buildImageProperty();
        }
    }

    /**
     * LENGTH_DELIMITED because a nested message of this type is written as a length prefix
     * followed by its body bytes.
     */
    private static final class AdFeedImagePropertyAdapter extends ProtoAdapter<AdFeedImageProperty> {
        AdFeedImagePropertyAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedImageProperty.class);
        }

        /**
         * Must agree byte for byte with encode, because a parent writer uses this size as the
         * length prefix. Each present bool costs one tag byte plus one value byte. With all four
         * fields set and play_duration 15, the total is 2+2+2+2 = 8 plus the unknown bytes. A
         * negative play_duration is a ten-byte varint, which makes that field 11 bytes.
         */
        @Override
        public int encodedSize(AdFeedImageProperty value) {
            int i;
            int i2 = 0;
            if (value.is_auto_play != null) {
                i = ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_auto_play);
            } else {
                i = 0;
            }
            if (value.is_auto_play_next != null) {
                i2 = ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_auto_play_next);
            }
            int i3 = i2 + i;
            if (value.is_show_countdown != null) {
                i3 += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_show_countdown);
            }
            if (value.play_duration != null) {
                i3 += ProtoAdapter.INT32.encodedSizeWithTag(4, value.play_duration);
            }
            // Unknown fields are counted by their raw byte size because encode copies their stored
            // bytes unchanged.
            return i3 + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedImageProperty value) throws IOException {
            if (value.is_auto_play != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_auto_play);
            }
            if (value.is_auto_play_next != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_auto_play_next);
            }
            if (value.is_show_countdown != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_show_countdown);
            }
            if (value.play_duration != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.play_duration);
            }
            // Unknown fields go last as already-encoded bytes, so they keep their original tags
            // and wire types.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdFeedImageProperty decode(ProtoReader reader) throws IOException {
            AdFeedImagePropertyBuilder builder = new AdFeedImagePropertyBuilder();
            // beginMessage and the endMessage call below bracket this message's bytes; nextTag
            // returns -1 once those bytes are used up.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                // A repeated tag simply calls the setter again, so the last value read wins.
                switch (tag) {
                    case 1:
                        builder.setIsAutoPlay(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 2:
                        builder.setIsAutoPlayNext(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 3:
                        builder.setIsShowCountdown(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 4:
                        builder.setPlayDuration(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // kept rather than skipped, so re-encoding reproduces them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.buildImageProperty();
        }

        @Override
        public AdFeedImageProperty redact(AdFeedImageProperty value) {
            // No field here is marked redacted, so redaction only drops unknown fields and keeps
            // every known value.
            AdFeedImagePropertyBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildImageProperty();
        }
    }

    /**
     * Convenience form for callers that have no unknown fields to carry.
     */
    public AdFeedImageProperty(Boolean is_auto_play, Boolean is_auto_play_next, Boolean is_show_countdown, Integer play_duration) {
        this(is_auto_play, is_auto_play_next, is_show_countdown, play_duration, ByteString.EMPTY);
    }

    public AdFeedImageProperty(Boolean is_auto_play, Boolean is_auto_play_next, Boolean is_show_countdown, Integer play_duration, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.is_auto_play = is_auto_play;
        this.is_auto_play_next = is_auto_play_next;
        this.is_show_countdown = is_show_countdown;
        this.play_duration = play_duration;
    }

    @Override
    public AdFeedImagePropertyBuilder newBuilder() {
        AdFeedImagePropertyBuilder builder = new AdFeedImagePropertyBuilder();
        builder.isAutoPlay = this.is_auto_play;
        builder.isAutoPlayNext = this.is_auto_play_next;
        builder.isShowCountdown = this.is_show_countdown;
        builder.playDuration = this.play_duration;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdFeedImageProperty)) {
            return false;
        }
        AdFeedImageProperty o = (AdFeedImageProperty) other;
        // Internal.equals treats two nulls as equal, so an absent field matches only another
        // absent field, never false or 0.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.is_auto_play, o.is_auto_play) && Internal.equals(this.is_auto_play_next, o.is_auto_play_next) && Internal.equals(this.is_show_countdown, o.is_show_countdown) && Internal.equals(this.play_duration, o.play_duration)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hashCode field inherited from Message caches the result. A computed hash of 0 looks
        // the same as "not yet computed", so it is recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i;
        // A 37-multiplier chain in which null counts as 0 and int overflow wraps. For example,
        // with unknown-field hash U and only is_auto_play set to true (Boolean hash 1231), the
        // result is (U*37 + 1231) * 37 * 37 * 37.
        int hashCode = unknownFields().hashCode() * 37;
        if (this.is_auto_play != null) {
            i = this.is_auto_play.hashCode();
        } else {
            i = 0;
        }
        hashCode = (hashCode + i) * 37;
        if (this.is_auto_play_next != null) {
            i = this.is_auto_play_next.hashCode();
        } else {
            i = 0;
        }
        hashCode = (hashCode + i) * 37;
        if (this.is_show_countdown != null) {
            i = this.is_show_countdown.hashCode();
        } else {
            i = 0;
        }
        // The locals are reused from here on: i holds the running hash and hashCode holds the last
        // field's hash.
        i = (hashCode + i) * 37;
        if (this.play_duration != null) {
            hashCode = this.play_duration.hashCode();
        } else {
            hashCode = 0;
        }
        this.hashCode = i + hashCode;
        return this.hashCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.is_auto_play != null) {
            builder.append(", is_auto_play=").append(this.is_auto_play);
        }
        if (this.is_auto_play_next != null) {
            builder.append(", is_auto_play_next=").append(this.is_auto_play_next);
        }
        if (this.is_show_countdown != null) {
            builder.append(", is_show_countdown=").append(this.is_show_countdown);
        }
        if (this.play_duration != null) {
            builder.append(", play_duration=").append(this.play_duration);
        }
        // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps the
        // first separator for the class name. With all fields null the buffer is empty, replace
        // clamps its end to length 0, and the result is "AdFeedImageProperty{}".
        return builder.replace(0, 2, "AdFeedImageProperty{").append('}').toString();
    }
}
