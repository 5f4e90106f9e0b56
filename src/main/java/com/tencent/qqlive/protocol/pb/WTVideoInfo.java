/*
 * Holds one immutable video-info Protocol Buffers message with sixteen tagged fields, built
 * through the nested Builder and converted to and from the wire format by the nested
 * ProtoAdapter_WTVideoInfo on the Wire runtime. Data comes in either through
 * ProtoAdapter_WTVideoInfo.decode, which fills a Builder tag by tag and then calls build, or
 * through a caller filling a Builder directly; in both cases the message constructor fixes the
 * values. Going out, encodedSize and encode walk the same fields in tag order and append any
 * unknown fields kept from decoding. newBuilder copies a message back into a Builder, and redact
 * uses it to redact nested messages and drop unknown fields.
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
 * Every field is final and an absent field is null. Unrecognized wire fields travel with the
 * message through the Message base class, so they survive a decode followed by a re-encode.
 */
public final class WTVideoInfo extends Message<WTVideoInfo, WTVideoInfo.Builder> {
    /**
     * The shown code never writes these defaults into a message. A field missing from the input
     * stays null after decode, so callers that want a value must fall back to these constants
     * themselves.
     */
    public static final String DEFAULT_STR_BEGIN_TIME = "";

    public static final String DEFAULT_VIDEO_POSTER = "";

    public static final String DEFAULT_VIDEO_TITLE = "";
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<WTVideoInfo> ADAPTER = new ProtoAdapter_WTVideoInfo();

    public static final Integer DEFAULT_COUNT_TIME = 0;

    public static final Integer DEFAULT_VIDEO_STATUS = 0;

    public static final Integer DEFAULT_TIME_OFFSET = 0;

    public static final Integer DEFAULT_UINT_BEGIN_TIME = 0;

    public static final Integer DEFAULT_CUR_TIME = 0;

    public static final Float DEFAULT_SPEED_RATIO = 0.0F;

    public static final Boolean DEFAULT_SKIP_START_END = Boolean.FALSE;

    public static final Boolean DEFAULT_IS_CONTROLLING_PLAY = Boolean.FALSE;

    public static final WTRoomPlayType DEFAULT_PLAY_TYPE = WTRoomPlayType.WT_ROOM_PLAY_TYPE_NULL;

    public static final Integer DEFAULT_TYPE = 0;

    /**
     * A nested message at tag 1. It is encoded, sized and redacted through WTVideoId.ADAPTER.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.WTVideoId#ADAPTER", tag = 1)
    public final WTVideoId video_id;

    /**
     * A repeated field: each tag-2 record on the wire adds one element, so the list order is the
     * order of the records.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.WTVideoId#ADAPTER", label = WireField.Label.REPEATED, tag = 2)
    public final List<WTVideoId> video_id_info;

    /**
     * The wire value is unsigned, but Java's Integer is signed, so values above 2147483647 read
     * back negative; for example, 4294967295 arrives as -1. The same holds for tags 6, 8 and 10.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 3)
    public final Integer count_time;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String video_title;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String video_poster;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 6)
    public final Integer video_status;

    /**
     * Signed int32 without zig-zag encoding, so a negative value such as -1 takes a ten-byte
     * varint on the wire. Tag 16 is encoded the same way.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 7)
    public final Integer time_offset;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 8)
    public final Integer uint_begin_time;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String str_begin_time;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 10)
    public final Integer cur_time;

    /**
     * FLOAT is written as a fixed four-byte value, whatever the number.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 11)
    public final Float speed_ratio;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 12)
    public final Boolean skip_start_end;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 13)
    public final Boolean is_controlling_play;

    /**
     * A nested message at tag 14. Like video_id, it is passed to its own adapter's redact.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.WTLiveVideoInfo#ADAPTER", tag = 14)
    public final WTLiveVideoInfo live_info;

    /**
     * Enum numbers with no matching WTRoomPlayType constant never land here; decode keeps them as
     * unknown fields instead.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.WTRoomPlayType#ADAPTER", tag = 15)
    public final WTRoomPlayType play_type;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 16)
    public final Integer type;

    public WTVideoInfo(WTVideoId video_id, List<WTVideoId> video_id_info, Integer count_time, String video_title, String video_poster, Integer video_status, Integer time_offset, Integer uint_begin_time, String str_begin_time, Integer cur_time, Float speed_ratio, Boolean skip_start_end, Boolean is_controlling_play, WTLiveVideoInfo live_info, WTRoomPlayType play_type, Integer type) {
        // Supplies ByteString.EMPTY for the unknown fields. A message built this way equals a
        // decoded one only if the decoded one also carried no unrecognized tags.
        this(video_id, video_id_info, count_time, video_title, video_poster, video_status, time_offset, uint_begin_time, str_begin_time, cur_time, speed_ratio, skip_start_end, is_controlling_play, live_info, play_type, type, ByteString.EMPTY);
    }

    public WTVideoInfo(WTVideoId video_id, List<WTVideoId> video_id_info, Integer count_time, String video_title, String video_poster, Integer video_status, Integer time_offset, Integer uint_begin_time, String str_begin_time, Integer cur_time, Float speed_ratio, Boolean skip_start_end, Boolean is_controlling_play, WTLiveVideoInfo live_info, WTRoomPlayType play_type, Integer type, ByteString unknownFields) {
        // The base class receives the adapter and the unknown fields before any field is set;
        // unknownFields() reads them back later.
        super(ADAPTER, unknownFields);
        this.video_id = video_id;
        // The list goes through Internal.immutableCopyOf with its field name. equals, hashCode and
        // toString call methods on video_id_info with no null check, so they rely on this field
        // being non-null.
        this.video_id_info = Internal.immutableCopyOf("video_id_info", video_id_info);
        this.count_time = count_time;
        this.video_title = video_title;
        this.video_poster = video_poster;
        this.video_status = video_status;
        this.time_offset = time_offset;
        this.uint_begin_time = uint_begin_time;
        this.str_begin_time = str_begin_time;
        this.cur_time = cur_time;
        this.speed_ratio = speed_ratio;
        this.skip_start_end = skip_start_end;
        this.is_controlling_play = is_controlling_play;
        this.live_info = live_info;
        this.play_type = play_type;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        // Same reference: equal without comparing fields.
        if (other == this) {
            return true;
        }
        if (!(other instanceof WTVideoInfo)) {
            return false;
        }
        WTVideoInfo o = (WTVideoInfo)other;
        // Unknown fields are compared first, so two messages with identical known fields still
        // differ if one carries extra tags. Internal.equals accepts null on either side. The list
        // uses List.equals, which compares element by element and depends on order.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(video_id, o.video_id)
                && video_id_info.equals(o.video_id_info)
                && Internal.equals(count_time, o.count_time)
                && Internal.equals(video_title, o.video_title)
                && Internal.equals(video_poster, o.video_poster)
                && Internal.equals(video_status, o.video_status)
                && Internal.equals(time_offset, o.time_offset)
                && Internal.equals(uint_begin_time, o.uint_begin_time)
                && Internal.equals(str_begin_time, o.str_begin_time)
                && Internal.equals(cur_time, o.cur_time)
                && Internal.equals(speed_ratio, o.speed_ratio)
                && Internal.equals(skip_start_end, o.skip_start_end)
                && Internal.equals(is_controlling_play, o.is_controlling_play)
                && Internal.equals(live_info, o.live_info)
                && Internal.equals(play_type, o.play_type)
                && Internal.equals(type, o.type);
    }

    @Override
    public int hashCode() {
        // hashCode is the field inherited from Message and serves as a cache, with 0 meaning "not
        // computed yet". A message whose hash works out to exactly 0 is recomputed on every call.
        // The cache stays valid because every field is final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
            // For example, if the unknown-fields hash were 1 and video_id were null, the result
            // would be 1*37+0 = 37 here. Overflow simply wraps, and reordering these lines changes
            // every hash.
            result = result * 37 + (video_id != null ? video_id.hashCode() : 0);
            result = result * 37 + video_id_info.hashCode();
            result = result * 37 + (count_time != null ? count_time.hashCode() : 0);
            result = result * 37 + (video_title != null ? video_title.hashCode() : 0);
            result = result * 37 + (video_poster != null ? video_poster.hashCode() : 0);
            result = result * 37 + (video_status != null ? video_status.hashCode() : 0);
            result = result * 37 + (time_offset != null ? time_offset.hashCode() : 0);
            result = result * 37 + (uint_begin_time != null ? uint_begin_time.hashCode() : 0);
            result = result * 37 + (str_begin_time != null ? str_begin_time.hashCode() : 0);
            result = result * 37 + (cur_time != null ? cur_time.hashCode() : 0);
            result = result * 37 + (speed_ratio != null ? speed_ratio.hashCode() : 0);
            result = result * 37 + (skip_start_end != null ? skip_start_end.hashCode() : 0);
            result = result * 37 + (is_controlling_play != null ? is_controlling_play.hashCode() : 0);
            result = result * 37 + (live_info != null ? live_info.hashCode() : 0);
            result = result * 37 + (play_type != null ? play_type.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public WTVideoInfo.Builder newBuilder() {
        // Field references are carried over one by one. The Builder can then be edited and built
        // without touching this message.
        WTVideoInfo.Builder builder = new WTVideoInfo.Builder();
        builder.video_id = video_id;
        // The Builder needs a list it can change: redact rewrites builder.video_id_info in place.
        // So this uses Internal.copyOf rather than assigning the message's list.
        builder.video_id_info = Internal.copyOf("video_id_info", video_id_info);
        builder.count_time = count_time;
        builder.video_title = video_title;
        builder.video_poster = video_poster;
        builder.video_status = video_status;
        builder.time_offset = time_offset;
        builder.uint_begin_time = uint_begin_time;
        builder.str_begin_time = str_begin_time;
        builder.cur_time = cur_time;
        builder.speed_ratio = speed_ratio;
        builder.skip_start_end = skip_start_end;
        builder.is_controlling_play = is_controlling_play;
        builder.live_info = live_info;
        builder.play_type = play_type;
        builder.type = type;
        // Carries the unknown fields over, so building the returned Builder unchanged keeps them.
        // redact clears them afterwards.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ". Null fields, an empty list and
        // unknown fields are left out.
        StringBuilder builder = new StringBuilder();
        if (video_id != null) {
            builder.append(", video_id=").append(video_id);
        }
        if (!video_id_info.isEmpty()) {
            builder.append(", video_id_info=").append(video_id_info);
        }
        if (count_time != null) {
            builder.append(", count_time=").append(count_time);
        }
        if (video_title != null) {
            builder.append(", video_title=").append(video_title);
        }
        if (video_poster != null) {
            builder.append(", video_poster=").append(video_poster);
        }
        if (video_status != null) {
            builder.append(", video_status=").append(video_status);
        }
        if (time_offset != null) {
            builder.append(", time_offset=").append(time_offset);
        }
        if (uint_begin_time != null) {
            builder.append(", uint_begin_time=").append(uint_begin_time);
        }
        if (str_begin_time != null) {
            builder.append(", str_begin_time=").append(str_begin_time);
        }
        if (cur_time != null) {
            builder.append(", cur_time=").append(cur_time);
        }
        if (speed_ratio != null) {
            builder.append(", speed_ratio=").append(speed_ratio);
        }
        if (skip_start_end != null) {
            builder.append(", skip_start_end=").append(skip_start_end);
        }
        if (is_controlling_play != null) {
            builder.append(", is_controlling_play=").append(is_controlling_play);
        }
        if (live_info != null) {
            builder.append(", live_info=").append(live_info);
        }
        if (play_type != null) {
            builder.append(", play_type=").append(play_type);
        }
        if (type != null) {
            builder.append(", type=").append(type);
        }
        // Replaces the first ", " with the class name and brace. With only count_time=5 set, ",
        // count_time=5" becomes "WTVideoInfo{count_time=5}". With nothing set the buffer is empty,
        // StringBuilder.replace clamps the end to length 0, and the result is "WTVideoInfo{}".
        return builder.replace(0, 2, "WTVideoInfo{").append('}').toString();
    }

    /**
     * A mutable holder whose public fields can be set directly or through chained setters. No
     * field is required, so build succeeds even when every field is null.
     */
    public static final class Builder extends Message.Builder<WTVideoInfo, WTVideoInfo.Builder> {
        public Integer count_time;

        public Integer cur_time;

        public Boolean is_controlling_play;

        public WTLiveVideoInfo live_info;

        public WTRoomPlayType play_type;

        public Boolean skip_start_end;

        public Float speed_ratio;

        public String str_begin_time;

        public Integer time_offset;

        public Integer type;

        public Integer uint_begin_time;

        public WTVideoId video_id;

        public List<WTVideoId> video_id_info;

        public String video_poster;

        public Integer video_status;

        public String video_title;

        public Builder() {
            // Starts video_id_info as an empty mutable list, so decode can add to it directly at
            // tag 2 without calling a setter.
            this.video_id_info = Internal.newMutableList();
        }

        @Override
        public WTVideoInfo build() {
            // buildUnknownFields collects whatever was added through addUnknownField (decode's
            // unrecognized tags and enum numbers) or addUnknownFields (newBuilder).
            return new WTVideoInfo(video_id, video_id_info, count_time, video_title, video_poster, video_status, time_offset, uint_begin_time, str_begin_time, cur_time, speed_ratio, skip_start_end, is_controlling_play, live_info, play_type, type, super.buildUnknownFields());
        }

        /**
         * Each setter stores its argument as given, null included. Setting null removes the field
         * from encoding, toString and hashing.
         */
        public WTVideoInfo.Builder count_time(Integer count_time) {
            this.count_time = count_time;
            return this;
        }

        public WTVideoInfo.Builder cur_time(Integer cur_time) {
            this.cur_time = cur_time;
            return this;
        }

        public WTVideoInfo.Builder is_controlling_play(Boolean is_controlling_play) {
            this.is_controlling_play = is_controlling_play;
            return this;
        }

        public WTVideoInfo.Builder live_info(WTLiveVideoInfo live_info) {
            this.live_info = live_info;
            return this;
        }

        public WTVideoInfo.Builder play_type(WTRoomPlayType play_type) {
            this.play_type = play_type;
            return this;
        }

        public WTVideoInfo.Builder skip_start_end(Boolean skip_start_end) {
            this.skip_start_end = skip_start_end;
            return this;
        }

        public WTVideoInfo.Builder speed_ratio(Float speed_ratio) {
            this.speed_ratio = speed_ratio;
            return this;
        }

        public WTVideoInfo.Builder str_begin_time(String str_begin_time) {
            this.str_begin_time = str_begin_time;
            return this;
        }

        public WTVideoInfo.Builder time_offset(Integer time_offset) {
            this.time_offset = time_offset;
            return this;
        }

        public WTVideoInfo.Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public WTVideoInfo.Builder uint_begin_time(Integer uint_begin_time) {
            this.uint_begin_time = uint_begin_time;
            return this;
        }

        public WTVideoInfo.Builder video_id(WTVideoId video_id) {
            this.video_id = video_id;
            return this;
        }

        public WTVideoInfo.Builder video_id_info(List<WTVideoId> video_id_info) {
            // Checks the elements, then keeps the caller's list by reference, so later changes to
            // it show in this Builder. build passes it to the message constructor, which wraps it
            // through Internal.immutableCopyOf.
            Internal.checkElementsNotNull(video_id_info);
            this.video_id_info = video_id_info;
            return this;
        }

        public WTVideoInfo.Builder video_poster(String video_poster) {
            this.video_poster = video_poster;
            return this;
        }

        public WTVideoInfo.Builder video_status(Integer video_status) {
            this.video_status = video_status;
            return this;
        }

        public WTVideoInfo.Builder video_title(String video_title) {
            this.video_title = video_title;
            return this;
        }
    }

    public static final class ProtoAdapter_WTVideoInfo extends ProtoAdapter<WTVideoInfo> {
        public ProtoAdapter_WTVideoInfo() {
            // LENGTH_DELIMITED: when this message is nested inside another, it is written as a
            // byte-length prefix followed by its encoded fields.
            super(FieldEncoding.LENGTH_DELIMITED, WTVideoInfo.class);
        }

        @Override
        public int encodedSize(WTVideoInfo value) {
            // Must count exactly what encode writes: the same null checks, tags and adapters, plus
            // the raw size of the unknown fields. Changing one method without the other breaks the
            // length prefixes of any enclosing message. An empty video_id_info adds 0.
            return (value.video_id != null ? WTVideoId.ADAPTER.encodedSizeWithTag(1, value.video_id) : 0) + WTVideoId.ADAPTER.asRepeated().encodedSizeWithTag(2, value.video_id_info) + (value.count_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.count_time) : 0) + (value.video_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.video_title) : 0) + (value.video_poster != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.video_poster) : 0) + (value.video_status != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.video_status) : 0) + (value.time_offset != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.time_offset) : 0) + (value.uint_begin_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.uint_begin_time) : 0) + (value.str_begin_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.str_begin_time) : 0) + (value.cur_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(10, value.cur_time) : 0) + (value.speed_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(11, value.speed_ratio) : 0) + (value.skip_start_end != null ? ProtoAdapter.BOOL.encodedSizeWithTag(12, value.skip_start_end) : 0) + (value.is_controlling_play != null ? ProtoAdapter.BOOL.encodedSizeWithTag(13, value.is_controlling_play) : 0) + (value.live_info != null ? WTLiveVideoInfo.ADAPTER.encodedSizeWithTag(14, value.live_info) : 0) + (value.play_type != null ? WTRoomPlayType.ADAPTER.encodedSizeWithTag(15, value.play_type) : 0) + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(16, value.type) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WTVideoInfo value) throws IOException {
            // Fields are written in ascending tag order, and a null field writes nothing. A
            // non-null value equal to its default, such as count_time 0, is still written.
            if (value.video_id != null) {
                WTVideoId.ADAPTER.encodeWithTag(writer, 1, value.video_id);
            }
            // Writes one tag-2 record per element and nothing for an empty list, which matches how
            // decode appends one element per record.
            WTVideoId.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.video_id_info);
            if (value.count_time != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.count_time);
            }
            if (value.video_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.video_title);
            }
            if (value.video_poster != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.video_poster);
            }
            if (value.video_status != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.video_status);
            }
            if (value.time_offset != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.time_offset);
            }
            if (value.uint_begin_time != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.uint_begin_time);
            }
            if (value.str_begin_time != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.str_begin_time);
            }
            if (value.cur_time != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.cur_time);
            }
            if (value.speed_ratio != null) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 11, value.speed_ratio);
            }
            if (value.skip_start_end != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.skip_start_end);
            }
            if (value.is_controlling_play != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.is_controlling_play);
            }
            if (value.live_info != null) {
                WTLiveVideoInfo.ADAPTER.encodeWithTag(writer, 14, value.live_info);
            }
            if (value.play_type != null) {
                WTRoomPlayType.ADAPTER.encodeWithTag(writer, 15, value.play_type);
            }
            if (value.type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 16, value.type);
            }
            // Unknown fields are written last as the raw bytes kept from decoding. Re-encoding can
            // therefore move their tags after the known ones, even if they came first in the
            // input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WTVideoInfo decode(ProtoReader reader) throws IOException {
            // Fills a fresh Builder. beginMessage and endMessage bracket this message's bytes, and
            // the token from beginMessage must be handed back to endMessage.
            WTVideoInfo.Builder builder = new WTVideoInfo.Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up.
                if (tag == -1) {
                    break;
                }
                // If a singular field appears more than once, the last value wins, because each
                // case calls a setter that overwrites. Nested messages at tags 1 and 14 are
                // therefore replaced, not merged.
                switch (tag) {
                    case 1:
                        builder.video_id(WTVideoId.ADAPTER.decode(reader));
                        break;
                    case 2:
                        // Adds straight to the Builder's list, relying on the Builder constructor
                        // having created it.
                        builder.video_id_info.add(WTVideoId.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.count_time(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 4:
                        builder.video_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.video_poster(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.video_status(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 7:
                        builder.time_offset(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 8:
                        builder.uint_begin_time(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 9:
                        builder.str_begin_time(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 10:
                        builder.cur_time(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 11:
                        builder.speed_ratio(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 12:
                        builder.skip_start_end(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 13:
                        builder.is_controlling_play(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 14:
                        builder.live_info(WTLiveVideoInfo.ADAPTER.decode(reader));
                        break;
                    case 15:
                        // An enum number with no WTRoomPlayType constant raises
                        // EnumConstantNotFoundException. Instead of failing the whole message, the
                        // number is kept as an unknown VARINT field under tag 15, and play_type
                        // keeps its earlier value (null unless an earlier tag 15 set it). encode
                        // later writes the number back out, after the known fields.
                        try {
                            builder.play_type(WTRoomPlayType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 16:
                        builder.type(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // An unrecognized tag is read with the raw adapter for its wire encoding
                        // and saved as an unknown field, so encode writes it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public WTVideoInfo redact(WTVideoInfo value) {
            // Works on a Builder from newBuilder, so the input message is left unchanged.
            WTVideoInfo.Builder builder = value.newBuilder();
            // Only the nested message fields go through their adapters' redact. The scalar and
            // string fields carry no redaction marking in their annotations and pass through
            // unchanged.
            if (builder.video_id != null) {
                builder.video_id = WTVideoId.ADAPTER.redact(builder.video_id);
            }
            // Redacts each element of the Builder's own mutable list in place, which is why
            // newBuilder built that list with Internal.copyOf.
            Internal.redactElements(builder.video_id_info, WTVideoId.ADAPTER);
            if (builder.live_info != null) {
                builder.live_info = WTLiveVideoInfo.ADAPTER.redact(builder.live_info);
            }
            // Unknown fields are dropped, so a redacted message carries no unrecognized tags,
            // including play_type numbers kept from decode.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
