/*
 * Holds video playback settings as an immutable protocol-buffer message, with a mutable Builder to
 * assemble it and a ProtoAdapter that sizes, writes, reads and redacts it on the wire. Every field
 * is nullable, and null means absent: encoding and toString skip it and hashCode counts it as 0.
 * Decoding feeds each tag into a Builder and then calls build. Unknown tags and unrecognised
 * play_end_type numbers are kept as unknown fields, and encode writes them back after the known
 * ones.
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

public final class VideoPlayConfig extends Message<VideoPlayConfig, VideoPlayConfig.Builder> {
    /**
     * The single adapter for this message; the constructor hands it to the superclass, so every
     * instance encodes through it.
     */
    public static final ProtoAdapter<VideoPlayConfig> ADAPTER = new ProtoAdapter_VideoPlayConfig();

    /**
     * None of these defaults is substituted by the constructor, the Builder or decode: a field
     * that was never set stays null rather than taking its default.
     */
    public static final Integer DEFAULT_IS_AUTO_PLAY = 0;

    public static final Boolean DEFAULT_IS_AUTO_PLAY_NEXT = Boolean.FALSE;

    public static final Boolean DEFAULT_IS_LOOP_PLAY = Boolean.FALSE;

    public static final PlayEndType DEFAULT_PLAY_END_TYPE = PlayEndType.PLAY_END_TYPE_UNSPECIFIED;

    public static final Boolean DEFAULT_IS_AUTO_MUTE = Boolean.FALSE;

    public static final Integer DEFAULT_PLAY_DELAY = 0;

    public static final Boolean DEFAULT_IS_SHOW_MUTE_BTN = Boolean.FALSE;

    public static final Integer DEFAULT_PART_START_TIME = 0;

    public static final Boolean DEFAULT_IS_ADD_SKIP_TIME = Boolean.FALSE;

    public static final String DEFAULT_MINI_DEFINITION = "";

    private static final long serialVersionUID = 0L;

    /**
     * Each tag number here must match the tag used for the same field in encodedSize, encode and
     * decode, because it is the field's identity in encoded bytes.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer is_auto_play;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_auto_play_next;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_loop_play;

    /**
     * The adapter is named with the nested enum's binary class name ($ separator) followed by its
     * static ADAPTER field.
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.VideoPlayConfig$PlayEndType#ADAPTER"
    )
    public final PlayEndType play_end_type;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_auto_mute;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer play_delay;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_show_mute_btn;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer part_start_time;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_add_skip_time;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String mini_definition;

    public VideoPlayConfig(Integer is_auto_play, Boolean is_auto_play_next, Boolean is_loop_play, PlayEndType play_end_type, Boolean is_auto_mute, Integer play_delay, Boolean is_show_mute_btn, Integer part_start_time, Boolean is_add_skip_time, String mini_definition) {
        // Starts with no unknown fields by passing ByteString.EMPTY.
        this(is_auto_play, is_auto_play_next, is_loop_play, play_end_type, is_auto_mute, play_delay, is_show_mute_btn, part_start_time, is_add_skip_time, mini_definition, ByteString.EMPTY);
    }

    public VideoPlayConfig(Integer is_auto_play, Boolean is_auto_play_next, Boolean is_loop_play, PlayEndType play_end_type, Boolean is_auto_mute, Integer play_delay, Boolean is_show_mute_btn, Integer part_start_time, Boolean is_add_skip_time, String mini_definition, ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown bytes; unknownFields() later returns
        // those bytes to equals, hashCode and encode.
        super(ADAPTER, unknownFields);
        this.is_auto_play = is_auto_play;
        this.is_auto_play_next = is_auto_play_next;
        this.is_loop_play = is_loop_play;
        this.play_end_type = play_end_type;
        this.is_auto_mute = is_auto_mute;
        this.play_delay = play_delay;
        this.is_show_mute_btn = is_show_mute_btn;
        this.part_start_time = part_start_time;
        this.is_add_skip_time = is_add_skip_time;
        this.mini_definition = mini_definition;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes, so building an unmodified copy gives a message
        // equal to this one.
        Builder builder = new Builder();
        builder.is_auto_play = is_auto_play;
        builder.is_auto_play_next = is_auto_play_next;
        builder.is_loop_play = is_loop_play;
        builder.play_end_type = play_end_type;
        builder.is_auto_mute = is_auto_mute;
        builder.play_delay = play_delay;
        builder.is_show_mute_btn = is_show_mute_btn;
        builder.part_start_time = part_start_time;
        builder.is_add_skip_time = is_add_skip_time;
        builder.mini_definition = mini_definition;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VideoPlayConfig)) return false;
        VideoPlayConfig o = (VideoPlayConfig) other;
        // Unknown bytes are compared too, so two messages with identical known fields but
        // different unknown fields are not equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(is_auto_play, o.is_auto_play)
                && Internal.equals(is_auto_play_next, o.is_auto_play_next)
                && Internal.equals(is_loop_play, o.is_loop_play)
                && Internal.equals(play_end_type, o.play_end_type)
                && Internal.equals(is_auto_mute, o.is_auto_mute)
                && Internal.equals(play_delay, o.play_delay)
                && Internal.equals(is_show_mute_btn, o.is_show_mute_btn)
                && Internal.equals(part_start_time, o.part_start_time)
                && Internal.equals(is_add_skip_time, o.is_add_skip_time)
                && Internal.equals(mini_definition, o.mini_definition);
    }

    @Override
    public int hashCode() {
        // The hash is cached in an inherited field, which is valid because all fields are final. A
        // value of 0 means not yet computed, so a message whose hash really works out to 0 is
        // recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step is result = result * 37 + fieldHash, with null fields adding 0; for
            // example a running value of 2 followed by play_delay 5 gives 2 * 37 + 5 = 79.
            result = result * 37 + (is_auto_play != null ? is_auto_play.hashCode() : 0);
            result = result * 37 + (is_auto_play_next != null ? is_auto_play_next.hashCode() : 0);
            result = result * 37 + (is_loop_play != null ? is_loop_play.hashCode() : 0);
            result = result * 37 + (play_end_type != null ? play_end_type.hashCode() : 0);
            result = result * 37 + (is_auto_mute != null ? is_auto_mute.hashCode() : 0);
            result = result * 37 + (play_delay != null ? play_delay.hashCode() : 0);
            result = result * 37 + (is_show_mute_btn != null ? is_show_mute_btn.hashCode() : 0);
            result = result * 37 + (part_start_time != null ? part_start_time.hashCode() : 0);
            result = result * 37 + (is_add_skip_time != null ? is_add_skip_time.hashCode() : 0);
            result = result * 37 + (mini_definition != null ? mini_definition.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (is_auto_play != null) builder.append(", is_auto_play=").append(is_auto_play);
        if (is_auto_play_next != null) builder.append(", is_auto_play_next=").append(is_auto_play_next);
        if (is_loop_play != null) builder.append(", is_loop_play=").append(is_loop_play);
        if (play_end_type != null) builder.append(", play_end_type=").append(play_end_type);
        if (is_auto_mute != null) builder.append(", is_auto_mute=").append(is_auto_mute);
        if (play_delay != null) builder.append(", play_delay=").append(play_delay);
        if (is_show_mute_btn != null) builder.append(", is_show_mute_btn=").append(is_show_mute_btn);
        if (part_start_time != null) builder.append(", part_start_time=").append(part_start_time);
        if (is_add_skip_time != null) builder.append(", is_add_skip_time=").append(is_add_skip_time);
        if (mini_definition != null) builder.append(", mini_definition=").append(mini_definition);
        // Every appended part starts with ", ", and the first two characters are replaced by the
        // class prefix. With only play_delay = 5 set, this gives "VideoPlayConfig{play_delay=5}".
        // With no fields set, the empty buffer becomes "VideoPlayConfig{}", because
        // StringBuilder.replace clamps the end index to the length.
        return builder.replace(0, 2, "VideoPlayConfig{").append('}').toString();
    }

    /**
     * Maps its constants to the wire integers 0 to 2; getValue gives the number written and
     * fromValue turns a number back into a constant.
     */
    public enum AutoPlayType implements WireEnum {
        AUTO_PLAY_TYPE_NONE(0),

        AUTO_PLAY_TYPE_WIFI(1),

        AUTO_PLAY_TYPE_4G(2);

        /**
         * The adapter writes getValue() as a varint. On decode, a number with no constant makes it
         * throw EnumConstantNotFoundException.
         */
        public static final ProtoAdapter<AutoPlayType> ADAPTER = ProtoAdapter.newEnumAdapter(AutoPlayType.class);

        private final int value;

        AutoPlayType(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static AutoPlayType fromValue(int value) {
            // Any number other than 0, 1 or 2, such as 3 or -1, gives null rather than an
            // exception.
            switch (value) {
                case 0:
                    return AUTO_PLAY_TYPE_NONE;
                case 1:
                    return AUTO_PLAY_TYPE_WIFI;
                case 2:
                    return AUTO_PLAY_TYPE_4G;
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * The wire type of field 4; its numbers 0 to 2 must stay fixed for existing encoded data to
     * decode to the same constants.
     */
    public enum PlayEndType implements WireEnum {
        PLAY_END_TYPE_UNSPECIFIED(0),

        PLAY_END_TYPE_MASK(1),

        PLAY_END_TYPE_NOT_PLAY(2);

        public static final ProtoAdapter<PlayEndType> ADAPTER = ProtoAdapter.newEnumAdapter(PlayEndType.class);

        private final int value;

        PlayEndType(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static PlayEndType fromValue(int value) {
            // Numbers other than 0, 1 and 2 give null. In decode, the adapter's exception for such
            // a number is caught and the number is kept as an unknown field.
            switch (value) {
                case 0:
                    return PLAY_END_TYPE_UNSPECIFIED;
                case 1:
                    return PLAY_END_TYPE_MASK;
                case 2:
                    return PLAY_END_TYPE_NOT_PLAY;
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * Mutable counterpart of the message: fields are public, each setter returns this for
     * chaining, and nothing is validated, so any field may be left null.
     */
    public static final class Builder extends Message.Builder<VideoPlayConfig, Builder> {
        public Integer is_auto_play;

        public Boolean is_auto_play_next;

        public Boolean is_loop_play;

        public PlayEndType play_end_type;

        public Boolean is_auto_mute;

        public Integer play_delay;

        public Boolean is_show_mute_btn;

        public Integer part_start_time;

        public Boolean is_add_skip_time;

        public String mini_definition;

        public Builder() {
        }

        public Builder is_auto_play(Integer is_auto_play) {
            this.is_auto_play = is_auto_play;
            return this;
        }

        public Builder is_auto_play_next(Boolean is_auto_play_next) {
            this.is_auto_play_next = is_auto_play_next;
            return this;
        }

        public Builder is_loop_play(Boolean is_loop_play) {
            this.is_loop_play = is_loop_play;
            return this;
        }

        public Builder play_end_type(PlayEndType play_end_type) {
            this.play_end_type = play_end_type;
            return this;
        }

        public Builder is_auto_mute(Boolean is_auto_mute) {
            this.is_auto_mute = is_auto_mute;
            return this;
        }

        public Builder play_delay(Integer play_delay) {
            this.play_delay = play_delay;
            return this;
        }

        public Builder is_show_mute_btn(Boolean is_show_mute_btn) {
            this.is_show_mute_btn = is_show_mute_btn;
            return this;
        }

        public Builder part_start_time(Integer part_start_time) {
            this.part_start_time = part_start_time;
            return this;
        }

        public Builder is_add_skip_time(Boolean is_add_skip_time) {
            this.is_add_skip_time = is_add_skip_time;
            return this;
        }

        public Builder mini_definition(String mini_definition) {
            this.mini_definition = mini_definition;
            return this;
        }

        @Override
        public VideoPlayConfig build() {
            // buildUnknownFields gathers whatever was added through addUnknownField or
            // addUnknownFields, including raw numbers for unmatched enum values.
            return new VideoPlayConfig(is_auto_play, is_auto_play_next, is_loop_play, play_end_type, is_auto_mute, play_delay, is_show_mute_btn, part_start_time, is_add_skip_time, mini_definition, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_VideoPlayConfig extends ProtoAdapter<VideoPlayConfig> {
        public ProtoAdapter_VideoPlayConfig() {
            // LENGTH_DELIMITED because this message is carried as a length-prefixed byte block
            // when it is nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, VideoPlayConfig.class);
        }

        @Override
        public int encodedSize(VideoPlayConfig value) {
            // Must use the same null checks and tags as encode, or the length prefix written for a
            // nested message will not match its body. For example, with only is_auto_play = 1 set,
            // this is 1 tag byte plus 1 varint byte, giving 2.
            return (value.is_auto_play != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.is_auto_play) : 0)
                    + (value.is_auto_play_next != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_auto_play_next) : 0)
                    + (value.is_loop_play != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_loop_play) : 0)
                    + (value.play_end_type != null ? PlayEndType.ADAPTER.encodedSizeWithTag(4, value.play_end_type) : 0)
                    + (value.is_auto_mute != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_auto_mute) : 0)
                    + (value.play_delay != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.play_delay) : 0)
                    + (value.is_show_mute_btn != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_show_mute_btn) : 0)
                    + (value.part_start_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.part_start_time) : 0)
                    + (value.is_add_skip_time != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.is_add_skip_time) : 0)
                    + (value.mini_definition != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.mini_definition) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoPlayConfig value) throws IOException {
            if (value.is_auto_play != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.is_auto_play);
            if (value.is_auto_play_next != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_auto_play_next);
            if (value.is_loop_play != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_loop_play);
            if (value.play_end_type != null) PlayEndType.ADAPTER.encodeWithTag(writer, 4, value.play_end_type);
            if (value.is_auto_mute != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_auto_mute);
            if (value.play_delay != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.play_delay);
            if (value.is_show_mute_btn != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_show_mute_btn);
            if (value.part_start_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.part_start_time);
            if (value.is_add_skip_time != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_add_skip_time);
            if (value.mini_definition != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.mini_definition);
            // Unknown fields are written last, verbatim, so unrecognised data read earlier
            // survives a decode and encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VideoPlayConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage, which ends reading at this
            // message's boundary.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. A tag that appears more than once
            // overwrites the earlier value through its setter, so the last one wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.is_auto_play(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.is_auto_play_next(ProtoAdapter.BOOL.decode(reader)); break;
                    case 3: builder.is_loop_play(ProtoAdapter.BOOL.decode(reader)); break;
                    case 4: {
                        try {
                            builder.play_end_type(PlayEndType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An unrecognised number, for example 7, leaves play_end_type null but
                            // is stored as a varint unknown field under tag 4. Encode then writes
                            // it back unchanged.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 5: builder.is_auto_mute(ProtoAdapter.BOOL.decode(reader)); break;
                    case 6: builder.play_delay(ProtoAdapter.INT32.decode(reader)); break;
                    case 7: builder.is_show_mute_btn(ProtoAdapter.BOOL.decode(reader)); break;
                    case 8: builder.part_start_time(ProtoAdapter.INT32.decode(reader)); break;
                    case 9: builder.is_add_skip_time(ProtoAdapter.BOOL.decode(reader)); break;
                    case 10: builder.mini_definition(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // For an unmatched tag, the wire type is peeked first so the matching raw
                        // adapter can consume exactly that field's bytes and keep them as an
                        // unknown field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must come before build, so that the reader's position is past this message even when
            // tags were skipped.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VideoPlayConfig redact(VideoPlayConfig value) {
            // Every known field is kept and only the unknown bytes are dropped, because none of
            // the fields is marked for redaction.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
