/*
 * Holds an immutable grade-info response message and converts it to and from the protobuf wire
 * format through the Wire runtime. The nested adapter drives encoding and decoding: decode fills a
 * mutable Builder tag by tag, and build() hands its values to the constructor, which freezes the
 * list and map. newBuilder() goes the other way, so a caller can copy a message, change fields and
 * build a new one. Tags the adapter does not know, and enum numbers it cannot map, are kept as
 * unknown fields and written back after the known fields on encode.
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
import java.util.Map;

import okio.ByteString;

/**
 * Instances are immutable once built; any field except the list and map may be null, meaning it
 * was never set or was absent on the wire.
 */
public final class GetGradeInfoResponse extends Message<GetGradeInfoResponse, GetGradeInfoResponse.Builder> {
    /**
     * Single shared adapter; the base Message takes it in the constructor, and the WireField
     * annotations on other messages point to it by name.
     */
    public static final ProtoAdapter<GetGradeInfoResponse> ADAPTER = new ProtoAdapter_GetGradeInfoResponse();

    /**
     * The decoder never substitutes these defaults: a field missing on the wire stays null in the
     * built message, so a null check and an equality check against the default are not
     * interchangeable.
     */
    public static final String DEFAULT_VERIFY_MSG = "";

    public static final Long DEFAULT_TOTAL_PLAY_DURATION = 0L;

    public static final Long DEFAULT_REQUIRE_WATCH_DURATION = 0L;

    public static final Float DEFAULT_PERCENT = 0.0f;

    public static final String DEFAULT_RECOMMEND_TITLE = "";

    public static final String DEFAULT_COMMENT_TITLE = "";

    public static final String DEFAULT_PUBLISH_DATA_KEY = "";

    /**
     * Default for tag 10; decode leaves ip_type null when the tag is missing or its number has no
     * enum constant.
     */
    public static final VideoIPType DEFAULT_IP_TYPE = VideoIPType.VIDEO_IP_TYPE_UNSPECIFIED;

    private static final long serialVersionUID = 0L;

    /**
     * 评分项
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.GradeItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<GradeItem> grade_item_list;

    /**
     * 校验消息
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String verify_msg;

    /**
     * Each map entry travels as its own tag-3 record with an int32 key and an Operation value.
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Map<Integer, Operation> operation_map;

    /**
     * 已播放总时长
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long total_play_duration;

    /**
     * 要求的播放时长
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long require_watch_duration;

    /**
     * Encoded as a fixed 4-byte float, so with its one-byte key it always costs 5 bytes when
     * present.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float percent;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String recommend_title;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String comment_title;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String publish_data_key;

    @WireField(
            tag = 10,
            adapter = "com.tencent.qqlive.protocol.pb.VideoIPType#ADAPTER"
    )
    public final VideoIPType ip_type;

    /**
     * Convenience form for callers with no unknown fields; it passes ByteString.EMPTY, so encoding
     * such a message adds nothing past the known fields.
     */
    public GetGradeInfoResponse(List<GradeItem> grade_item_list, String verify_msg,
          Map<Integer, Operation> operation_map, Long total_play_duration,
         Long require_watch_duration, Float percent, String recommend_title,
         String comment_title, String publish_data_key, VideoIPType ip_type) {
        this(grade_item_list, verify_msg, operation_map, total_play_duration, require_watch_duration, percent, recommend_title, comment_title, publish_data_key, ip_type, ByteString.EMPTY);
    }

    public GetGradeInfoResponse(List<GradeItem> grade_item_list, String verify_msg,
         Map<Integer, Operation> operation_map, Long total_play_duration,
          Long require_watch_duration, Float percent, String recommend_title,
          String comment_title, String publish_data_key, VideoIPType ip_type,
          ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // equals, hashCode and toString call methods on the list and map without null checks, so
        // they rely on these assignments yielding non-null values.
        this.grade_item_list = Internal.immutableCopyOf("grade_item_list", grade_item_list);
        this.verify_msg = verify_msg;
        this.operation_map = Internal.immutableCopyOf("operation_map", operation_map);
        this.total_play_duration = total_play_duration;
        this.require_watch_duration = require_watch_duration;
        this.percent = percent;
        this.recommend_title = recommend_title;
        this.comment_title = comment_title;
        this.publish_data_key = publish_data_key;
        this.ip_type = ip_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.grade_item_list = Internal.copyOf("grade_item_list", grade_item_list);
        builder.verify_msg = verify_msg;
        builder.operation_map = Internal.copyOf("operation_map", operation_map);
        builder.total_play_duration = total_play_duration;
        builder.require_watch_duration = require_watch_duration;
        builder.percent = percent;
        builder.recommend_title = recommend_title;
        builder.comment_title = comment_title;
        builder.publish_data_key = publish_data_key;
        builder.ip_type = ip_type;
        // Carries the unknown fields over, so building from this builder without changes
        // re-encodes the same unrecognised tags.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetGradeInfoResponse)) return false;
        GetGradeInfoResponse o = (GetGradeInfoResponse) other;
        // Unknown bytes take part in equality, so two messages with the same known fields but
        // different unrecognised tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && grade_item_list.equals(o.grade_item_list)
                && Internal.equals(verify_msg, o.verify_msg)
                && operation_map.equals(o.operation_map)
                && Internal.equals(total_play_duration, o.total_play_duration)
                && Internal.equals(require_watch_duration, o.require_watch_duration)
                && Internal.equals(percent, o.percent)
                && Internal.equals(recommend_title, o.recommend_title)
                && Internal.equals(comment_title, o.comment_title)
                && Internal.equals(publish_data_key, o.publish_data_key)
                && Internal.equals(ip_type, o.ip_type);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache held by the Message base; zero means not yet computed, so a
        // message whose hash really comes out as zero recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field is folded in with the multiplier 37, with null optional fields counting
            // as 0, so field order matters to the result.
            result = result * 37 + grade_item_list.hashCode();
            result = result * 37 + (verify_msg != null ? verify_msg.hashCode() : 0);
            result = result * 37 + operation_map.hashCode();
            result = result * 37 + (total_play_duration != null ? total_play_duration.hashCode() : 0);
            result = result * 37 + (require_watch_duration != null ? require_watch_duration.hashCode() : 0);
            result = result * 37 + (percent != null ? percent.hashCode() : 0);
            result = result * 37 + (recommend_title != null ? recommend_title.hashCode() : 0);
            result = result * 37 + (comment_title != null ? comment_title.hashCode() : 0);
            result = result * 37 + (publish_data_key != null ? publish_data_key.hashCode() : 0);
            result = result * 37 + (ip_type != null ? ip_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty collections and null fields are skipped, and every part starts with ", " so the
        // first separator can be cut off below.
        if (!grade_item_list.isEmpty()) builder.append(", grade_item_list=").append(grade_item_list);
        if (verify_msg != null) builder.append(", verify_msg=").append(verify_msg);
        if (!operation_map.isEmpty()) builder.append(", operation_map=").append(operation_map);
        if (total_play_duration != null) builder.append(", total_play_duration=").append(total_play_duration);
        if (require_watch_duration != null) builder.append(", require_watch_duration=").append(require_watch_duration);
        if (percent != null) builder.append(", percent=").append(percent);
        if (recommend_title != null) builder.append(", recommend_title=").append(recommend_title);
        if (comment_title != null) builder.append(", comment_title=").append(comment_title);
        if (publish_data_key != null) builder.append(", publish_data_key=").append(publish_data_key);
        if (ip_type != null) builder.append(", ip_type=").append(ip_type);
        // Overwrites the leading ", " with the class name; for example, with only verify_msg "ok"
        // set the text ", verify_msg=ok" becomes "GetGradeInfoResponse{verify_msg=ok}", and with
        // nothing set the empty builder becomes "GetGradeInfoResponse{}".
        return builder.replace(0, 2, "GetGradeInfoResponse{").append('}').toString();
    }

    /**
     * Every method reads and writes the fields in tag order 1 to 10, and encodedSize must sum
     * exactly what encode writes, so a new field has to be added to all of them together.
     */
    public static final class ProtoAdapter_GetGradeInfoResponse extends ProtoAdapter<GetGradeInfoResponse> {
        /**
         * One map adapter is built per adapter instance and reused by encodedSize, encode and
         * decode, so all three agree on the int32-key, Operation-value entry layout.
         */
        private final ProtoAdapter<Map<Integer, Operation>> operation_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Operation.ADAPTER);

        public ProtoAdapter_GetGradeInfoResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetGradeInfoResponse.class);
        }

        @Override
        public int encodedSize(GetGradeInfoResponse value) {
            // Null optional fields add 0; for example verify_msg "ok" adds 1 key byte, 1 length
            // byte and 2 data bytes, 4 in total, and total_play_duration 300 adds 1 key byte plus
            // a 2-byte varint, 3 in total.
            return GradeItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.grade_item_list)
                    + (value.verify_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.verify_msg) : 0)
                    + operation_map.encodedSizeWithTag(3, value.operation_map)
                    + (value.total_play_duration != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.total_play_duration) : 0)
                    + (value.require_watch_duration != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.require_watch_duration) : 0)
                    + (value.percent != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(6, value.percent) : 0)
                    + (value.recommend_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.recommend_title) : 0)
                    + (value.comment_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.comment_title) : 0)
                    + (value.publish_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.publish_data_key) : 0)
                    + (value.ip_type != null ? VideoIPType.ADAPTER.encodedSizeWithTag(10, value.ip_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetGradeInfoResponse value) throws IOException {
            // The list and map are written without a null check, as they are never null in a built
            // message; an empty list or map writes no bytes.
            GradeItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.grade_item_list);
            if (value.verify_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.verify_msg);
            operation_map.encodeWithTag(writer, 3, value.operation_map);
            if (value.total_play_duration != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.total_play_duration);
            if (value.require_watch_duration != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.require_watch_duration);
            if (value.percent != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 6, value.percent);
            if (value.recommend_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.recommend_title);
            if (value.comment_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.comment_title);
            if (value.publish_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.publish_data_key);
            if (value.ip_type != null) VideoIPType.ADAPTER.encodeWithTag(writer, 10, value.ip_type);
            // Unknown fields go after all known ones, so after a round trip the tag order on the
            // wire can differ from the bytes that were read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetGradeInfoResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage after the loop;
            // nextTag returns -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each tag-1 record appends one item, so this relies on the builder's list
                    // being mutable, as the Builder constructor sets it up.
                    case 1: builder.grade_item_list.add(GradeItem.ADAPTER.decode(reader)); break;
                    case 2: builder.verify_msg(ProtoAdapter.STRING.decode(reader)); break;
                    // Each record decodes a one-entry map that is merged in; a key seen twice
                    // keeps the value read last.
                    case 3: builder.operation_map.putAll(operation_map.decode(reader)); break;
                    // UINT64 maps the unsigned 64 bits onto a signed Long, so a value above
                    // Long.MAX_VALUE shows up negative here.
                    case 4: builder.total_play_duration(ProtoAdapter.UINT64.decode(reader)); break;
                    case 5: builder.require_watch_duration(ProtoAdapter.UINT64.decode(reader)); break;
                    // Later occurrences of any single-valued tag overwrite earlier ones, as each
                    // setter simply replaces the stored value.
                    case 6: builder.percent(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 7: builder.recommend_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.comment_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.publish_data_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: {
                        try {
                            builder.ip_type(VideoIPType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number with no constant is kept as a varint unknown field
                            // under tag 10, so encode writes it back instead of dropping it, while
                            // ip_type itself stays unset.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire encoding
                        // and stored with that encoding, which lets encode reproduce them.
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
        public GetGradeInfoResponse redact(GetGradeInfoResponse value) {
            // Redaction works on a builder copy, so the original message is left as it is.
            Builder builder = value.newBuilder();
            // Only the nested messages in the list and the map values are redacted element by
            // element; the scalar and string fields pass through unchanged.
            Internal.redactElements(builder.grade_item_list, GradeItem.ADAPTER);
            Internal.redactElements(builder.operation_map, Operation.ADAPTER);
            // Unknown fields are dropped as well, since their content cannot be checked for
            // redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * A mutable, non-thread-safe holder whose public fields may be set directly or through the
     * chaining setters; nothing is checked until build().
     */
    public static final class Builder extends Message.Builder<GetGradeInfoResponse, Builder> {
        public List<GradeItem> grade_item_list;

        public String verify_msg;

        public Map<Integer, Operation> operation_map;

        public Long total_play_duration;

        public Long require_watch_duration;

        public Float percent;

        public String recommend_title;

        public String comment_title;

        public String publish_data_key;

        public VideoIPType ip_type;

        /**
         * Starts with an empty mutable list and map, which decode adds to directly instead of
         * going through the setters.
         */
        public Builder() {
            grade_item_list = Internal.newMutableList();
            operation_map = Internal.newMutableMap();
        }

        /**
         * 评分项
         */
        public Builder grade_item_list(List<GradeItem> grade_item_list) {
            // Null elements are rejected before the caller's list replaces the current one; the
            // builder stores the list the caller passed.
            Internal.checkElementsNotNull(grade_item_list);
            this.grade_item_list = grade_item_list;
            return this;
        }

        /**
         * 校验消息
         */
        public Builder verify_msg(String verify_msg) {
            this.verify_msg = verify_msg;
            return this;
        }

        public Builder operation_map(Map<Integer, Operation> operation_map) {
            // Checks the map's entries for null before it replaces the current map, mirroring the
            // list setter.
            Internal.checkElementsNotNull(operation_map);
            this.operation_map = operation_map;
            return this;
        }

        /**
         * 已播放总时长
         */
        public Builder total_play_duration(Long total_play_duration) {
            this.total_play_duration = total_play_duration;
            return this;
        }

        /**
         * 要求的播放时长
         */
        public Builder require_watch_duration(Long require_watch_duration) {
            this.require_watch_duration = require_watch_duration;
            return this;
        }

        public Builder percent(Float percent) {
            this.percent = percent;
            return this;
        }

        public Builder recommend_title(String recommend_title) {
            this.recommend_title = recommend_title;
            return this;
        }

        public Builder comment_title(String comment_title) {
            this.comment_title = comment_title;
            return this;
        }

        public Builder publish_data_key(String publish_data_key) {
            this.publish_data_key = publish_data_key;
            return this;
        }

        public Builder ip_type(VideoIPType ip_type) {
            this.ip_type = ip_type;
            return this;
        }

        @Override
        public GetGradeInfoResponse build() {
            // Unknown fields collected through addUnknownField, including unmapped enum numbers
            // from decode, are attached to the built message here.
            return new GetGradeInfoResponse(grade_item_list, verify_msg, operation_map, total_play_duration, require_watch_duration, percent, recommend_title, comment_title, publish_data_key, ip_type, super.buildUnknownFields());
        }
    }
}
