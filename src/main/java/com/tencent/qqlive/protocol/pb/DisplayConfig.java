/*
 * Defines an immutable protobuf message on the Wire runtime that carries twelve optional display
 * settings: numbers, flags and strings. Callers fill a Builder and call build(), which passes the
 * values to the full constructor in tag order 1 to 12, along with any unknown-field bytes the
 * builder holds. The shared ADAPTER goes the other way. It reads tags from a ProtoReader into a
 * fresh Builder, writes each non-null field to a ProtoWriter in tag order followed by the unknown
 * bytes, and sizes the same output. newBuilder copies an instance back into a Builder, and equals,
 * hashCode and toString each take the fields in the same tag order.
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
 * Each instance is immutable once built, since every field is final. The unknown-field bytes are
 * passed to the Message superclass, which also holds the cached hash used by hashCode.
 */
public final class DisplayConfig extends Message<DisplayConfig, DisplayConfig.Builder> {
    /**
     * This is the single adapter for this type, created in the static block. The constructor hands
     * it to the superclass, so it must be assigned before any instance is built.
     */
    public static final ProtoAdapter<DisplayConfig> ADAPTER;
    /**
     * These defaults are filled in by the static block: zero for the numbers and false for the
     * flags, while the string defaults are empty. Neither build() nor decode() applies them, so a
     * field missing from the input stays null rather than taking its default.
     */
    public static final Long DEFAULT_AUTO_FOLLOW_COUNTDOWN_TIME;
    public static final Long DEFAULT_DISPLAY_DURATION;
    public static final Long DEFAULT_DISPLAY_REMAINING_TIME;
    public static final Float DEFAULT_DISPLAY_TIME_PERCENT;
    public static final String DEFAULT_FOLLOWED_TITLE = "";
    public static final Long DEFAULT_HIGHEST_SHOW_TIME;
    public static final Boolean DEFAULT_IS_MEDIUM_VIDEO;
    public static final Long DEFAULT_LOWEST_SHOW_TIME;
    public static final Boolean DEFAULT_NEED_AUTO_FOLLOW;
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_VERTICAL_FOLLOWED_TITLE = "";
    public static final String DEFAULT_VERTICAL_TITLE = "";
    private static final long serialVersionUID = 0;
    /**
     * Every field is nullable, and null means not set. A null field is skipped when sizing,
     * encoding, hashing and printing. The tag in each annotation must match the tag the adapter
     * uses for that field, or the reflective and hand-written paths would disagree.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 6)
    public final Long auto_follow_countdown_time;
    /**
     * An INT64 value is written as a varint, so 0 to 127 take one byte after the tag, while any
     * negative value always takes ten bytes.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 3)
    public final Long display_duration;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 2)
    public final Long display_remaining_time;
    /**
     * A FLOAT is written as four fixed bytes after a one-byte tag, so this field adds 5 bytes
     * whenever it is set.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 1)
    public final Float display_time_percent;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String followed_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 12)
    public final Long highest_show_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 9)
    public final Boolean is_medium_video;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 11)
    public final Long lowest_show_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 7)
    public final Boolean need_auto_follow;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 10)
    public final String vertical_followed_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String vertical_title;

    /**
     * The builder's fields are public and mutable, and each may be left null. One builder can be
     * reused, because build() reads the fields without clearing them.
     */
    public static final class Builder extends Message.Builder<DisplayConfig, Builder> {
        public Long auto_follow_countdown_time;
        public Long display_duration;
        public Long display_remaining_time;
        public Float display_time_percent;
        public String followed_title;
        public Long highest_show_time;
        public Boolean is_medium_video;
        public Long lowest_show_time;
        public Boolean need_auto_follow;
        public String title;
        public String vertical_followed_title;
        public String vertical_title;

        /**
         * Each setter stores its argument, including null, and returns this so calls can be
         * chained. No setter checks ranges or validates its value.
         */
        public Builder auto_follow_countdown_time(Long auto_follow_countdown_time) {
            this.auto_follow_countdown_time = auto_follow_countdown_time;
            return this;
        }

        public Builder display_duration(Long display_duration) {
            this.display_duration = display_duration;
            return this;
        }

        public Builder display_remaining_time(Long display_remaining_time) {
            this.display_remaining_time = display_remaining_time;
            return this;
        }

        public Builder display_time_percent(Float display_time_percent) {
            this.display_time_percent = display_time_percent;
            return this;
        }

        public Builder followed_title(String followed_title) {
            this.followed_title = followed_title;
            return this;
        }

        public Builder highest_show_time(Long highest_show_time) {
            this.highest_show_time = highest_show_time;
            return this;
        }

        public Builder is_medium_video(Boolean is_medium_video) {
            this.is_medium_video = is_medium_video;
            return this;
        }

        public Builder lowest_show_time(Long lowest_show_time) {
            this.lowest_show_time = lowest_show_time;
            return this;
        }

        public Builder need_auto_follow(Boolean need_auto_follow) {
            this.need_auto_follow = need_auto_follow;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder vertical_followed_title(String vertical_followed_title) {
            this.vertical_followed_title = vertical_followed_title;
            return this;
        }

        public Builder vertical_title(String vertical_title) {
            this.vertical_title = vertical_title;
            return this;
        }

        /**
         * Passes the fields in constructor order, which is tag order, along with the unknown
         * fields the builder has gathered. When you add a field, keep the argument positions
         * matched to the constructor, because several neighbours share the types Long and String
         * and a swap would still compile.
         */
        @Override
        public DisplayConfig build() {
            return new DisplayConfig(this.display_time_percent, this.display_remaining_time, this.display_duration, this.title, this.followed_title, this.auto_follow_countdown_time, this.need_auto_follow, this.vertical_title, this.is_medium_video, this.vertical_followed_title, this.lowest_show_time, this.highest_show_time, super.buildUnknownFields());
        }
    }

    /**
     * Converts DisplayConfig to and from protobuf bytes. The encodedSize and encode methods must
     * agree exactly, because a writer embedding this message sizes it first and then writes it.
     */
    public static final class ProtoAdapter_DisplayConfig extends ProtoAdapter<DisplayConfig> {
        /**
         * LENGTH_DELIMITED means that when this message is nested inside another, it is written as
         * a length prefix followed by the body.
         */
        public ProtoAdapter_DisplayConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, DisplayConfig.class);
        }

        /**
         * Adds up the bytes that encode will write: for each non-null field, the tag plus the
         * value, then the raw unknown bytes. For example, a message with only title "ab" costs one
         * tag byte, one length byte and two data bytes, so 4 in total.
         */
        @Override
        public int encodedSize(DisplayConfig value) {
            int i = 0;
            // Each term is zero when its field is null. This matches encode, which writes nothing
            // for a null field.
            int encodedSizeWithTag = (value.display_time_percent != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.display_time_percent) : 0) + (value.display_remaining_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.display_remaining_time) : 0) + (value.display_duration != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.display_duration) : 0) + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.title) : 0) + (value.followed_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.followed_title) : 0) + (value.auto_follow_countdown_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.auto_follow_countdown_time) : 0) + (value.need_auto_follow != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.need_auto_follow) : 0) + (value.vertical_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.vertical_title) : 0) + (value.is_medium_video != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.is_medium_video) : 0) + (value.vertical_followed_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.vertical_followed_title) : 0) + (value.lowest_show_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(11, value.lowest_show_time) : 0);
            // The last field, tag 12, is added separately through i, which stays 0 when the field
            // is null.
            if (value.highest_show_time != null) {
                i = ProtoAdapter.INT64.encodedSizeWithTag(12, value.highest_show_time);
            }
            // The unknown-field bytes are counted as they are, since encode copies them out
            // unchanged.
            return encodedSizeWithTag + i + value.unknownFields().size();
        }

        /**
         * Writes the set fields in ascending tag order. The reader accepts any order, but keeping
         * this order makes the output stable for equal messages.
         */
        @Override
        public void encode(ProtoWriter writer, DisplayConfig value) throws IOException {
            if (value.display_time_percent != null) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.display_time_percent);
            }
            if (value.display_remaining_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.display_remaining_time);
            }
            if (value.display_duration != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 3, value.display_duration);
            }
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title);
            }
            if (value.followed_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.followed_title);
            }
            if (value.auto_follow_countdown_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 6, value.auto_follow_countdown_time);
            }
            if (value.need_auto_follow != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.need_auto_follow);
            }
            if (value.vertical_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.vertical_title);
            }
            if (value.is_medium_video != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_medium_video);
            }
            if (value.vertical_followed_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 10, value.vertical_followed_title);
            }
            if (value.lowest_show_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 11, value.lowest_show_time);
            }
            if (value.highest_show_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 12, value.highest_show_time);
            }
            // Writing the unknown bytes last preserves fields this class does not know about, so a
            // decode-then-encode round trip does not lose them.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tag and value pairs until the message ends, setting each known tag on a builder.
         * If a tag repeats, the later value replaces the earlier one, because each setter simply
         * overwrites.
         */
        @Override
        public DisplayConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage. That pairing lets the
            // reader confirm that a nested message used exactly its declared length.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // A tag of -1 signals the end of this message's bytes, so the builder is finished
                // with whatever fields appeared. With empty input, every field stays null.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        builder.display_time_percent(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 2:
                        builder.display_remaining_time(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        builder.display_duration(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 4:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.followed_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.auto_follow_countdown_time(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 7:
                        builder.need_auto_follow(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 8:
                        builder.vertical_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 9:
                        builder.is_medium_video(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 10:
                        builder.vertical_followed_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 11:
                        builder.lowest_show_time(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 12:
                        builder.highest_show_time(ProtoAdapter.INT64.decode(reader));
                        break;
                    // Tags outside 1 to 12 are kept rather than dropped. Their raw encoding is
                    // peeked first, so the matching raw adapter can consume exactly that value's
                    // bytes.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The stored unknown field is later exposed through unknownFields(). There
                        // it takes part in equals and hashCode, and it is written back out by
                        // encode.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * Returns a copy with the unknown fields removed. Since no field here is marked as
         * redacted, every known value, including the strings, is kept unchanged.
         */
        @Override
        public DisplayConfig redact(DisplayConfig value) {
            Builder builder = value.newBuilder();
            // Clearing the builder's unknown fields is the only change. Without it, the copy would
            // still carry the extra bytes taken over by newBuilder.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    static {
        // The adapter is assigned first, because the constructors pass ADAPTER to the superclass.
        ProtoAdapter<DisplayConfig> protoAdapter = new ProtoAdapter_DisplayConfig();
        ADAPTER = protoAdapter;
        Float zeroFloat = Float.valueOf(0.0f);
        DEFAULT_DISPLAY_TIME_PERCENT = zeroFloat;
        // A single boxed zero is shared by the three Long defaults that follow. Lines further down
        // then chain the remaining Long defaults to it, so all five Long defaults point at the
        // same zero value.
        Long zeroLong = Long.valueOf(0);
        DEFAULT_DISPLAY_REMAINING_TIME = zeroLong;
        DEFAULT_DISPLAY_DURATION = zeroLong;
        DEFAULT_AUTO_FOLLOW_COUNTDOWN_TIME = DEFAULT_DISPLAY_DURATION;
        // Both flag defaults share one boxed false.
        Boolean falseValue = Boolean.valueOf(false);
        DEFAULT_NEED_AUTO_FOLLOW = falseValue;
        DEFAULT_IS_MEDIUM_VIDEO = falseValue;
        DEFAULT_LOWEST_SHOW_TIME = DEFAULT_AUTO_FOLLOW_COUNTDOWN_TIME;
        DEFAULT_HIGHEST_SHOW_TIME = DEFAULT_LOWEST_SHOW_TIME;
    }

    /**
     * This convenience constructor is for callers that have no unknown fields. It delegates with
     * ByteString.EMPTY, so the message carries no extra bytes.
     */
    public DisplayConfig(Float display_time_percent, Long display_remaining_time, Long display_duration, String title, String followed_title, Long auto_follow_countdown_time, Boolean need_auto_follow, String vertical_title, Boolean is_medium_video, String vertical_followed_title, Long lowest_show_time, Long highest_show_time) {
        this(display_time_percent, display_remaining_time, display_duration, title, followed_title, auto_follow_countdown_time, need_auto_follow, vertical_title, is_medium_video, vertical_followed_title, lowest_show_time, highest_show_time, ByteString.EMPTY);
    }

    /**
     * Parameters follow tag order 1 to 12, with unknown fields last. The values are stored as
     * given, with no null checks and no substituted defaults.
     */
    public DisplayConfig(Float display_time_percent, Long display_remaining_time, Long display_duration, String title, String followed_title, Long auto_follow_countdown_time, Boolean need_auto_follow, String vertical_title, Boolean is_medium_video, String vertical_followed_title, Long lowest_show_time, Long highest_show_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.display_time_percent = display_time_percent;
        this.display_remaining_time = display_remaining_time;
        this.display_duration = display_duration;
        this.title = title;
        this.followed_title = followed_title;
        this.auto_follow_countdown_time = auto_follow_countdown_time;
        this.need_auto_follow = need_auto_follow;
        this.vertical_title = vertical_title;
        this.is_medium_video = is_medium_video;
        this.vertical_followed_title = vertical_followed_title;
        this.lowest_show_time = lowest_show_time;
        this.highest_show_time = highest_show_time;
    }

    /**
     * Returns a builder preloaded with this message's values, so callers can change a few fields
     * and build a new message. The builder shares the same references, which is harmless because
     * the field types are immutable.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.display_time_percent = this.display_time_percent;
        builder.display_remaining_time = this.display_remaining_time;
        builder.display_duration = this.display_duration;
        builder.title = this.title;
        builder.followed_title = this.followed_title;
        builder.auto_follow_countdown_time = this.auto_follow_countdown_time;
        builder.need_auto_follow = this.need_auto_follow;
        builder.vertical_title = this.vertical_title;
        builder.is_medium_video = this.is_medium_video;
        builder.vertical_followed_title = this.vertical_followed_title;
        builder.lowest_show_time = this.lowest_show_time;
        builder.highest_show_time = this.highest_show_time;
        // Carrying the unknown bytes over means a rebuilt message still encodes them, unless the
        // builder's unknown fields are cleared, as redact does.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only when their unknown bytes match and all twelve fields match. A
     * null field equals only another null field.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // The class is final, so this instanceof check rejects every other type, and no subclass
        // can break symmetry.
        if (!(other instanceof DisplayConfig)) {
            return false;
        }
        DisplayConfig o = (DisplayConfig) other;
        // Float fields compare with Float.equals, which compares bit patterns. That makes two NaN
        // values equal, while 0.0 and -0.0 are not equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.display_time_percent, o.display_time_percent) && Internal.equals(this.display_remaining_time, o.display_remaining_time) && Internal.equals(this.display_duration, o.display_duration) && Internal.equals(this.title, o.title) && Internal.equals(this.followed_title, o.followed_title) && Internal.equals(this.auto_follow_countdown_time, o.auto_follow_countdown_time) && Internal.equals(this.need_auto_follow, o.need_auto_follow) && Internal.equals(this.vertical_title, o.vertical_title) && Internal.equals(this.is_medium_video, o.is_medium_video) && Internal.equals(this.vertical_followed_title, o.vertical_followed_title) && Internal.equals(this.lowest_show_time, o.lowest_show_time) && Internal.equals(this.highest_show_time, o.highest_show_time)) {
            return true;
        }
        return false;
    }

    /**
     * Mixes the unknown-field hash and then each field in tag order. Each step multiplies the
     * running value by 37 and adds the field's hash, with 0 for a null field.
     */
    @Override
    public int hashCode() {
        // The value is cached in the superclass's hashCode field, where 0 means not yet computed.
        // An instance whose hash really works out to 0 is recomputed on every call, but it still
        // returns the same result.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int i2 = 0;
        // Partial sum covering the unknown fields and tags 1 to 6. The next lines continue the
        // same chain through tags 7 to 12.
        int result = (37 * ((37 * ((37 * ((37 * ((37 * ((unknownFields().hashCode() * 37) + (this.display_time_percent != null ? this.display_time_percent.hashCode() : 0))) + (this.display_remaining_time != null ? this.display_remaining_time.hashCode() : 0))) + (this.display_duration != null ? this.display_duration.hashCode() : 0))) + (this.title != null ? this.title.hashCode() : 0))) + (this.followed_title != null ? this.followed_title.hashCode() : 0))) + (this.auto_follow_countdown_time != null ? this.auto_follow_countdown_time.hashCode() : 0);
        Boolean bool = this.need_auto_follow;
        int middleHash = (37 * ((37 * ((result * 37) + (bool != null ? bool.hashCode() : 0))) + (this.vertical_title != null ? this.vertical_title.hashCode() : 0))) + (this.is_medium_video != null ? this.is_medium_video.hashCode() : 0);
        if (this.vertical_followed_title != null) {
            i2 = this.vertical_followed_title.hashCode();
        }
        int lateHash = (37 * ((37 * middleHash) + i2)) + (this.lowest_show_time != null ? this.lowest_show_time.hashCode() : 0);
        Long l = this.highest_show_time;
        // Integer overflow simply wraps, which is acceptable for a hash. For example, if lateHash
        // were 2 and highest_show_time were null, the result would be 74.
        int finalHash = (lateHash * 37) + (l != null ? l.hashCode() : 0);
        // Caching is safe because every input is final. A race between threads can only write the
        // same value twice.
        this.hashCode = finalHash;
        return finalHash;
    }

    /**
     * Prints only the fields that are set, in tag order. Each field is written as a ", name=value"
     * fragment.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.display_time_percent != null) {
            builder.append(", display_time_percent=");
            builder.append(this.display_time_percent);
        }
        if (this.display_remaining_time != null) {
            builder.append(", display_remaining_time=");
            builder.append(this.display_remaining_time);
        }
        if (this.display_duration != null) {
            builder.append(", display_duration=");
            builder.append(this.display_duration);
        }
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (this.followed_title != null) {
            builder.append(", followed_title=");
            builder.append(this.followed_title);
        }
        if (this.auto_follow_countdown_time != null) {
            builder.append(", auto_follow_countdown_time=");
            builder.append(this.auto_follow_countdown_time);
        }
        if (this.need_auto_follow != null) {
            builder.append(", need_auto_follow=");
            builder.append(this.need_auto_follow);
        }
        if (this.vertical_title != null) {
            builder.append(", vertical_title=");
            builder.append(this.vertical_title);
        }
        if (this.is_medium_video != null) {
            builder.append(", is_medium_video=");
            builder.append(this.is_medium_video);
        }
        if (this.vertical_followed_title != null) {
            builder.append(", vertical_followed_title=");
            builder.append(this.vertical_followed_title);
        }
        if (this.lowest_show_time != null) {
            builder.append(", lowest_show_time=");
            builder.append(this.lowest_show_time);
        }
        if (this.highest_show_time != null) {
            builder.append(", highest_show_time=");
            builder.append(this.highest_show_time);
        }
        // Swaps the leading ", " of the first fragment for the class name and brace. With no
        // fields set, the buffer is empty, and replace still inserts at 0, giving
        // "DisplayConfig{}".
        StringBuilder replace = builder.replace(0, 2, "DisplayConfig{");
        // Closes the brace, so a message with only title "x" prints as DisplayConfig{title=x}.
        replace.append('}');
        return replace.toString();
    }
}
