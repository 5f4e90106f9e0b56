/*
 * Defines an immutable protocol-buffer message with twelve nullable single fields and one repeated
 * field, along with a Builder that assembles it and a ProtoAdapter that converts it to and from
 * the wire format. Decoding reads tags into a fresh Builder and calls build(), which runs the full
 * constructor. newBuilder() goes the other way, copying a message's fields into a Builder so a
 * changed copy can be built. Encoding writes each non-null field in tag order, then any unknown
 * fields kept from decoding. Those unknown bytes also take part in equals and hashCode.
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
import java.util.List;

import okio.ByteString;

/**
 * Instances never change after construction. To change a value, call newBuilder(), set fields on
 * the Builder, then build().
 */
public final class BrokenWindowInfo extends Message<BrokenWindowInfo, BrokenWindowInfo.Builder> {
    /**
     * This single shared adapter is passed to the superclass in the constructor and is named in
     * other messages' WireField annotations, so it must stay a public static field called ADAPTER.
     */
    public static final ProtoAdapter<BrokenWindowInfo> ADAPTER = new ProtoAdapter_BrokenWindowInfo();

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants are not applied anywhere in this file: decode leaves an absent field
     * null rather than filling in these values, so readers must substitute them themselves.
     */
    public static final String DEFAULT_VIDEO_VID = "";

    public static final String DEFAULT_VIDEO_URL = "";

    public static final Long DEFAULT_START_TIME = 0L;

    public static final String DEFAULT_IMAGE_URL = "";

    public static final Float DEFAULT_START_BOTTOM_RATIO = 0.0f;

    public static final Float DEFAULT_STOP_BOTTOM_RATIO = 0.0f;

    public static final Long DEFAULT_BROKEN_ANIMATION_TIMES = 0L;

    public static final FeedAdBrokenAnimationDirection DEFAULT_BROKEN_ANIMATION_DIRECTION = FeedAdBrokenAnimationDirection.FEED_AD_BROKEN_ANIMATION_DIRECTION_UNKNOWN;

    public static final Float DEFAULT_IMAGE_WIDTH = 0.0f;

    public static final Float DEFAULT_IMAGE_HEIGHT = 0.0f;

    /**
     * This is declared ahead of tag 1, but only the tag number decides wire order, and encode and
     * decode handle it as the eleventh field.
     */
    @WireField(
            tag = 11,
            adapter = "com.tencent.qqlive.protocol.pb.BrokenWindowTime#ADAPTER"
    )
    public final BrokenWindowTime broken_window_time;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String video_vid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String video_url;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long start_time;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image_url;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float start_bottom_ratio;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float stop_bottom_ratio;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long broken_animation_times;

    @WireField(
            tag = 8,
            adapter = "com.tencent.qqlive.protocol.pb.FeedAdBrokenAnimationDirection#ADAPTER"
    )
    public final FeedAdBrokenAnimationDirection broken_animation_direction;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float image_width;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float image_height;

    /**
     * A repeated field: each occurrence of tag 12 on the wire becomes one element, in arrival
     * order. The list is never null once constructed, since equals, hashCode and toString call its
     * methods without a null check.
     */
    @WireField(
            tag = 12,
            adapter = "com.tencent.qqlive.protocol.pb.BrokenWindowTime#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<BrokenWindowTime> broken_window_times;

    @WireField(
            tag = 13,
            adapter = "com.tencent.qqlive.protocol.pb.FocusBrokenWindowPositionInfo#ADAPTER"
    )
    public final FocusBrokenWindowPositionInfo focus_broken_window_position_info;

    /**
     * Convenience form for code that has no unknown fields to carry, so it passes an empty
     * ByteString.
     */
    public BrokenWindowInfo(String video_vid, String video_url, Long start_time, String image_url, Float start_bottom_ratio, Float stop_bottom_ratio, Long broken_animation_times, FeedAdBrokenAnimationDirection broken_animation_direction, Float image_width, Float image_height, BrokenWindowTime broken_window_time, List<BrokenWindowTime> broken_window_times, FocusBrokenWindowPositionInfo focus_broken_window_position_info) {
        this(video_vid, video_url, start_time, image_url, start_bottom_ratio, stop_bottom_ratio, broken_animation_times, broken_animation_direction, image_width, image_height, broken_window_time, broken_window_times, focus_broken_window_position_info, ByteString.EMPTY);
    }

    /**
     * Every other path ends here: build() calls this with the unknown fields the Builder
     * collected, and decode reaches it through build().
     */
    public BrokenWindowInfo(String video_vid, String video_url, Long start_time, String image_url, Float start_bottom_ratio, Float stop_bottom_ratio, Long broken_animation_times, FeedAdBrokenAnimationDirection broken_animation_direction, Float image_width, Float image_height, BrokenWindowTime broken_window_time, List<BrokenWindowTime> broken_window_times, FocusBrokenWindowPositionInfo focus_broken_window_position_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.video_vid = video_vid;
        this.video_url = video_url;
        this.start_time = start_time;
        this.image_url = image_url;
        this.start_bottom_ratio = start_bottom_ratio;
        this.stop_bottom_ratio = stop_bottom_ratio;
        this.broken_animation_times = broken_animation_times;
        this.broken_animation_direction = broken_animation_direction;
        this.image_width = image_width;
        this.image_height = image_height;
        this.broken_window_time = broken_window_time;
        // The message keeps an immutable copy of the list, so later edits to the caller's or a
        // Builder's list cannot change this message.
        this.broken_window_times = Internal.immutableCopyOf("broken_window_times", broken_window_times);
        this.focus_broken_window_position_info = focus_broken_window_position_info;
    }

    /**
     * Copies every field into a new Builder, which gives the usual way to derive a modified
     * message without touching this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.video_vid = video_vid;
        builder.video_url = video_url;
        builder.start_time = start_time;
        builder.image_url = image_url;
        builder.start_bottom_ratio = start_bottom_ratio;
        builder.stop_bottom_ratio = stop_bottom_ratio;
        builder.broken_animation_times = broken_animation_times;
        builder.broken_animation_direction = broken_animation_direction;
        builder.image_width = image_width;
        builder.image_height = image_height;
        builder.broken_window_time = broken_window_time;
        // The Builder gets its own mutable copy, because the message's list is immutable and
        // Builder code or decode may add to it.
        builder.broken_window_times = Internal.copyOf("broken_window_times", broken_window_times);
        builder.focus_broken_window_position_info = focus_broken_window_position_info;
        // Carries over the preserved unknown fields so a rebuilt message still re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only if all thirteen fields and the raw unknown-field bytes match, so
     * a message holding extra unknown tags differs from one without them.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BrokenWindowInfo)) {
            return false;
        }
        BrokenWindowInfo o = (BrokenWindowInfo) other;
        // Unknown fields are compared first, and the scalar and nested fields use a null-safe
        // comparison so that two nulls count as equal. The list is compared directly because it
        // cannot be null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(video_vid, o.video_vid)
                && Internal.equals(video_url, o.video_url)
                && Internal.equals(start_time, o.start_time)
                && Internal.equals(image_url, o.image_url)
                && Internal.equals(start_bottom_ratio, o.start_bottom_ratio)
                && Internal.equals(stop_bottom_ratio, o.stop_bottom_ratio)
                && Internal.equals(broken_animation_times, o.broken_animation_times)
                && Internal.equals(broken_animation_direction, o.broken_animation_direction)
                && Internal.equals(image_width, o.image_width)
                && Internal.equals(image_height, o.image_height)
                && Internal.equals(broken_window_time, o.broken_window_time)
                && broken_window_times.equals(o.broken_window_times)
                && Internal.equals(focus_broken_window_position_info, o.focus_broken_window_position_info);
    }

    /**
     * The hash follows the same fields as equals, so equal messages hash alike.
     */
    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed. A message
        // whose real hash comes out as 0 is therefore recomputed on every call, which is harmless.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, or 0
            // for null. For example, a running value h becomes h*37+97 when video_vid is "a",
            // because "a".hashCode() is 97.
            result = result * 37 + (video_vid != null ? video_vid.hashCode() : 0);
            result = result * 37 + (video_url != null ? video_url.hashCode() : 0);
            result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (start_bottom_ratio != null ? start_bottom_ratio.hashCode() : 0);
            result = result * 37 + (stop_bottom_ratio != null ? stop_bottom_ratio.hashCode() : 0);
            result = result * 37 + (broken_animation_times != null ? broken_animation_times.hashCode() : 0);
            result = result * 37 + (broken_animation_direction != null ? broken_animation_direction.hashCode() : 0);
            result = result * 37 + (image_width != null ? image_width.hashCode() : 0);
            result = result * 37 + (image_height != null ? image_height.hashCode() : 0);
            result = result * 37 + (broken_window_time != null ? broken_window_time.hashCode() : 0);
            result = result * 37 + broken_window_times.hashCode();
            result = result * 37 + (focus_broken_window_position_info != null ? focus_broken_window_position_info.hashCode() : 0);
            // Storing the value is safe without locking, because any thread that races here
            // computes the same number from immutable fields.
            hashCode = result;
        }
        return result;
    }

    /**
     * Lists only the fields that are set. Null fields and an empty repeated list are left out
     * entirely, which keeps the output short.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part starts with ", " so the parts can be joined without tracking which one comes
        // first. The leading separator is removed at the end.
        if (video_vid != null) builder.append(", video_vid=").append(video_vid);
        if (video_url != null) builder.append(", video_url=").append(video_url);
        if (start_time != null) builder.append(", start_time=").append(start_time);
        if (image_url != null) builder.append(", image_url=").append(image_url);
        if (start_bottom_ratio != null) builder.append(", start_bottom_ratio=").append(start_bottom_ratio);
        if (stop_bottom_ratio != null) builder.append(", stop_bottom_ratio=").append(stop_bottom_ratio);
        if (broken_animation_times != null) builder.append(", broken_animation_times=").append(broken_animation_times);
        if (broken_animation_direction != null) builder.append(", broken_animation_direction=").append(broken_animation_direction);
        if (image_width != null) builder.append(", image_width=").append(image_width);
        if (image_height != null) builder.append(", image_height=").append(image_height);
        if (broken_window_time != null) builder.append(", broken_window_time=").append(broken_window_time);
        if (!broken_window_times.isEmpty()) builder.append(", broken_window_times=").append(broken_window_times);
        if (focus_broken_window_position_info != null) builder.append(", focus_broken_window_position_info=").append(focus_broken_window_position_info);
        // Swaps the first two characters, the leading ", ", for the class name and brace. With
        // only start_time=5 set, ", start_time=5" becomes "BrokenWindowInfo{start_time=5}". With
        // nothing set the builder is empty, replace clamps its end to the length, and the result
        // is "BrokenWindowInfo{}".
        return builder.replace(0, 2, "BrokenWindowInfo{").append('}').toString();
    }

    /**
     * A mutable holder with public fields and chained setters. It is not thread-safe and is meant
     * to be filled by one caller before a single build().
     */
    public static final class Builder extends Message.Builder<BrokenWindowInfo, Builder> {
        public BrokenWindowTime broken_window_time;

        public String video_vid;

        public String video_url;

        public Long start_time;

        public String image_url;

        public Float start_bottom_ratio;

        public Float stop_bottom_ratio;

        public Long broken_animation_times;

        public FeedAdBrokenAnimationDirection broken_animation_direction;

        public Float image_width;

        public Float image_height;

        public List<BrokenWindowTime> broken_window_times;

        public FocusBrokenWindowPositionInfo focus_broken_window_position_info;

        public Builder() {
            // The list starts empty rather than null so decode can append repeated elements
            // directly and build() always has a list to copy.
            broken_window_times = Internal.newMutableList();
        }

        public Builder broken_window_time(BrokenWindowTime broken_window_time) {
            this.broken_window_time = broken_window_time;
            return this;
        }

        public Builder video_vid(String video_vid) {
            this.video_vid = video_vid;
            return this;
        }

        public Builder video_url(String video_url) {
            this.video_url = video_url;
            return this;
        }

        public Builder start_time(Long start_time) {
            this.start_time = start_time;
            return this;
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder start_bottom_ratio(Float start_bottom_ratio) {
            this.start_bottom_ratio = start_bottom_ratio;
            return this;
        }

        public Builder stop_bottom_ratio(Float stop_bottom_ratio) {
            this.stop_bottom_ratio = stop_bottom_ratio;
            return this;
        }

        public Builder broken_animation_times(Long broken_animation_times) {
            this.broken_animation_times = broken_animation_times;
            return this;
        }

        public Builder broken_animation_direction(FeedAdBrokenAnimationDirection broken_animation_direction) {
            this.broken_animation_direction = broken_animation_direction;
            return this;
        }

        public Builder image_width(Float image_width) {
            this.image_width = image_width;
            return this;
        }

        public Builder image_height(Float image_height) {
            this.image_height = image_height;
            return this;
        }

        /**
         * Replaces the whole list. To append one element, add to the public field instead, as
         * decode does.
         */
        public Builder broken_window_times(List<BrokenWindowTime> broken_window_times) {
            // Rejects null elements here, at the call site, rather than leaving them to fail later
            // during build or encoding.
            Internal.checkElementsNotNull(broken_window_times);
            // Stores the caller's list as given. The copy is made only when build() constructs the
            // message, so changes to this list before build() still count.
            this.broken_window_times = broken_window_times;
            return this;
        }

        public Builder focus_broken_window_position_info(FocusBrokenWindowPositionInfo focus_broken_window_position_info) {
            this.focus_broken_window_position_info = focus_broken_window_position_info;
            return this;
        }

        @Override
        public BrokenWindowInfo build() {
            // Passes the unknown fields gathered by addUnknownField during decode, or copied in by
            // newBuilder, so they reach the new message.
            return new BrokenWindowInfo(video_vid, video_url, start_time, image_url, start_bottom_ratio, stop_bottom_ratio, broken_animation_times, broken_animation_direction, image_width, image_height, broken_window_time, broken_window_times, focus_broken_window_position_info, super.buildUnknownFields());
        }
    }

    /**
     * Does the byte-level work for the message. Its encodedSize and encode must agree exactly,
     * because the declared size is used as the length prefix when this message is nested in
     * another.
     */
    public static final class ProtoAdapter_BrokenWindowInfo extends ProtoAdapter<BrokenWindowInfo> {
        public ProtoAdapter_BrokenWindowInfo() {
            // LENGTH_DELIMITED is the wire type for an embedded message: its bytes are written
            // after a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, BrokenWindowInfo.class);
        }

        @Override
        public int encodedSize(BrokenWindowInfo value) {
            // Sums the tagged size of each non-null field, mirroring the null checks in encode,
            // then adds the raw unknown bytes. The repeated field adds the tagged size of each
            // element, which is zero for an empty list.
            return (value.video_vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.video_vid) : 0)
                    + (value.video_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.video_url) : 0)
                    + (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.start_time) : 0)
                    + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.image_url) : 0)
                    + (value.start_bottom_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(5, value.start_bottom_ratio) : 0)
                    + (value.stop_bottom_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(6, value.stop_bottom_ratio) : 0)
                    + (value.broken_animation_times != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.broken_animation_times) : 0)
                    + (value.broken_animation_direction != null ? FeedAdBrokenAnimationDirection.ADAPTER.encodedSizeWithTag(8, value.broken_animation_direction) : 0)
                    + (value.image_width != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(9, value.image_width) : 0)
                    + (value.image_height != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(10, value.image_height) : 0)
                    + (value.broken_window_time != null ? BrokenWindowTime.ADAPTER.encodedSizeWithTag(11, value.broken_window_time) : 0)
                    + BrokenWindowTime.ADAPTER.asRepeated().encodedSizeWithTag(12, value.broken_window_times)
                    + (value.focus_broken_window_position_info != null ? FocusBrokenWindowPositionInfo.ADAPTER.encodedSizeWithTag(13, value.focus_broken_window_position_info) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Fields are written in ascending tag order, and null fields are skipped so they read back
         * as null.
         */
        @Override
        public void encode(ProtoWriter writer, BrokenWindowInfo value) throws IOException {
            if (value.video_vid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.video_vid);
            }
            if (value.video_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.video_url);
            }
            if (value.start_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 3, value.start_time);
            }
            if (value.image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.image_url);
            }
            if (value.start_bottom_ratio != null) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 5, value.start_bottom_ratio);
            }
            if (value.stop_bottom_ratio != null) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 6, value.stop_bottom_ratio);
            }
            if (value.broken_animation_times != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 7, value.broken_animation_times);
            }
            if (value.broken_animation_direction != null) {
                FeedAdBrokenAnimationDirection.ADAPTER.encodeWithTag(writer, 8, value.broken_animation_direction);
            }
            if (value.image_width != null) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 9, value.image_width);
            }
            if (value.image_height != null) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 10, value.image_height);
            }
            if (value.broken_window_time != null) {
                BrokenWindowTime.ADAPTER.encodeWithTag(writer, 11, value.broken_window_time);
            }
            // Has no null check because the list is never null. Each element is written as its own
            // tag-12 entry, and an empty list writes nothing.
            BrokenWindowTime.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.broken_window_times);
            if (value.focus_broken_window_position_info != null) {
                FocusBrokenWindowPositionInfo.ADAPTER.encodeWithTag(writer, 13, value.focus_broken_window_position_info);
            }
            // Unknown fields go last, exactly as they were read, so data from tags this class does
            // not know passes through unchanged.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tag by tag into a Builder. A later occurrence of a single field overwrites an
         * earlier one, while tag 12 occurrences accumulate in the list.
         */
        @Override
        public BrokenWindowInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks this message's extent, so nextTag stops at the end of this message
            // rather than running into the enclosing one.
            long token = reader.beginMessage();
            // nextTag returns -1 when the message's bytes are used up, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.video_vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.video_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.start_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.start_bottom_ratio(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 6: builder.stop_bottom_ratio(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 7: builder.broken_animation_times(ProtoAdapter.INT64.decode(reader)); break;
                    case 8: {
                        try {
                            // An enum number that this version of FeedAdBrokenAnimationDirection
                            // does not define throws instead of returning a constant.
                            builder.broken_animation_direction(FeedAdBrokenAnimationDirection.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The unrecognised number is kept as a tag-8 varint unknown field, and
                            // the enum field stays as it was. Encoding then writes the number
                            // back, so it is not lost in a round trip.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 9: builder.image_width(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 10: builder.image_height(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 11: builder.broken_window_time(BrokenWindowTime.ADAPTER.decode(reader)); break;
                    case 12: builder.broken_window_times.add(BrokenWindowTime.ADAPTER.decode(reader)); break;
                    case 13: builder.focus_broken_window_position_info(FocusBrokenWindowPositionInfo.ADAPTER.decode(reader)); break;
                    // Any tag outside 1 to 13 is read using its own wire encoding and kept raw, so
                    // newer senders' extra fields survive re-encoding.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            // Must pair with beginMessage. It checks that the reader stopped exactly at the
            // message boundary before the builder is turned into a message.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Produces a copy for logging. Nested messages are redacted by their own adapters and
         * unknown fields are dropped, because their contents cannot be inspected. The scalar
         * fields here are copied unchanged.
         */
        @Override
        public BrokenWindowInfo redact(BrokenWindowInfo value) {
            Builder builder = value.newBuilder();
            if (builder.broken_window_time != null) builder.broken_window_time = BrokenWindowTime.ADAPTER.redact(builder.broken_window_time);
            // Redacts each element in place. This works because newBuilder gave the builder its
            // own mutable copy, so the original message's list is untouched.
            Internal.redactElements(builder.broken_window_times, BrokenWindowTime.ADAPTER);
            if (builder.focus_broken_window_position_info != null) builder.focus_broken_window_position_info = FocusBrokenWindowPositionInfo.ADAPTER.redact(builder.focus_broken_window_position_info);
            // Unknown fields are removed because their meaning is unknown here, so they cannot be
            // checked for sensitive values.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
