/*
 * An immutable protobuf message for one custom gesture: its start and end time, color, movement
 * distance, points, and icon image. It is built on the Wire runtime. A Builder gathers field
 * values and build() turns them into an instance. ADAPTER writes an instance to bytes and reads it
 * back, and decode fills a fresh Builder tag by tag. newBuilder copies an instance back into a
 * Builder so it can be changed. Each of the six fields may be null, which means absent; a null
 * field is skipped by encode, encodedSize and toString.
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
 * 
 * 自定义手势
 * 
 */
public final class AdGestureInfo extends Message<AdGestureInfo, AdGestureInfo.Builder> {
    /**
     * One shared adapter. The constructor passes it to Message, so every instance encodes and
     * decodes through it.
     */
    public static final ProtoAdapter<AdGestureInfo> ADAPTER = new ProtoAdapter_AdGestureInfo();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_STARTTIME = 0;

    public static final Integer DEFAULT_ENDTIME = 0;

    public static final String DEFAULT_COLOR = "";

    public static final Float DEFAULT_DISTANCE = 0F;

    public static final String DEFAULT_POINTS = "";

    public static final String DEFAULT_GESTUREIMAGE = "";

    /**
     * 手势开始出现时间
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer startTime;

    /**
     * 手势结束时间
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer endTime;

    /**
     * 手势颜色值
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String color;

    /**
     * 手势移动距离
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float distance;

    /**
     * 手势点位
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String points;

    /**
     * 手势icon图片地址
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String gestureImage;

    /**
     * Starts with no unknown fields, because a message made in code carries no extra tags from the
     * wire.
     */
    public AdGestureInfo(Integer startTime, Integer endTime, String color, Float distance, String points,
                         String gestureImage) {
        this(startTime, endTime, color, distance, points, gestureImage, ByteString.EMPTY);
    }

    public AdGestureInfo(Integer startTime, Integer endTime, String color, Float distance, String points,
                         String gestureImage, ByteString unknownFields) {
        // Message keeps the unknown-field bytes so that re-encoding a decoded message writes back
        // the tags this class does not model.
        super(ADAPTER, unknownFields);
        this.startTime = startTime;
        this.endTime = endTime;
        this.color = color;
        this.distance = distance;
        this.points = points;
        this.gestureImage = gestureImage;
    }

    /**
     * Copies the known fields and the unknown bytes, so calling build() on an unchanged builder
     * gives an equal message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.startTime = startTime;
        builder.endTime = endTime;
        builder.color = color;
        builder.distance = distance;
        builder.points = points;
        builder.gestureImage = gestureImage;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdGestureInfo)) {
            return false;
        }
        AdGestureInfo o = (AdGestureInfo) other;
        // Unknown fields take part in equality, so two messages with the same six fields but
        // different extra tags are not equal. Internal.equals counts two nulls as equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(startTime, o.startTime)
                && Internal.equals(endTime, o.endTime)
                && Internal.equals(color, o.color)
                && Internal.equals(distance, o.distance)
                && Internal.equals(points, o.points)
                && Internal.equals(gestureImage, o.gestureImage);
    }

    @Override
    public int hashCode() {
        // The result is cached in the hashCode field inherited from Message, and 0 means not yet
        // computed. Every field is final, so the cache never goes stale. A hash that really comes
        // out as 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (startTime != null ? startTime.hashCode() : 0);
            result = result * 37 + (endTime != null ? endTime.hashCode() : 0);
            result = result * 37 + (color != null ? color.hashCode() : 0);
            result = result * 37 + (distance != null ? distance.hashCode() : 0);
            result = result * 37 + (points != null ? points.hashCode() : 0);
            result = result * 37 + (gestureImage != null ? gestureImage.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field appends ", name=value", and null fields leave no trace.
        if (startTime != null) builder.append(", startTime=").append(startTime);
        if (endTime != null) builder.append(", endTime=").append(endTime);
        if (color != null) builder.append(", color=").append(color);
        if (distance != null) builder.append(", distance=").append(distance);
        if (points != null) builder.append(", points=").append(points);
        if (gestureImage != null) builder.append(", gestureImage=").append(gestureImage);
        // Swaps the leading ", " for the class prefix. With only startTime=3 set, ", startTime=3"
        // becomes "AdGestureInfo{startTime=3}". With nothing set, replace clamps its end to the
        // empty length and the result is "AdGestureInfo{}".
        return builder.replace(0, 2, "AdGestureInfo{").append('}').toString();
    }

    /**
     * A mutable builder whose public fields can be set directly or through the chainable setters,
     * which return this.
     */
    public static final class Builder extends Message.Builder<AdGestureInfo, Builder> {
        public Integer startTime;

        public Integer endTime;

        public String color;

        public Float distance;

        public String points;

        public String gestureImage;

        public Builder() {
        }

        /**
         * 手势开始出现时间
         */
        public Builder startTime(Integer startTime) {
            this.startTime = startTime;
            return this;
        }

        /**
         * 手势结束时间
         */
        public Builder endTime(Integer endTime) {
            this.endTime = endTime;
            return this;
        }

        /**
         * 手势颜色值
         */
        public Builder color(String color) {
            this.color = color;
            return this;
        }

        /**
         * 手势移动距离
         */
        public Builder distance(Float distance) {
            this.distance = distance;
            return this;
        }

        /**
         * 手势点位
         */
        public Builder points(String points) {
            this.points = points;
            return this;
        }

        /**
         * 手势icon图片地址
         */
        public Builder gestureImage(String gestureImage) {
            this.gestureImage = gestureImage;
            return this;
        }

        @Override
        public AdGestureInfo build() {
            // buildUnknownFields packs whatever decode or newBuilder added as unknown fields.
            return new AdGestureInfo(startTime, endTime, color, distance, points, gestureImage, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AdGestureInfo extends ProtoAdapter<AdGestureInfo> {
        public ProtoAdapter_AdGestureInfo() {
            // LENGTH_DELIMITED makes this message get a length prefix when it is nested inside
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, AdGestureInfo.class);
        }

        @Override
        public int encodedSize(AdGestureInfo value) {
            // This must match what encode writes byte for byte, because callers size buffers with
            // it. For example, startTime=5 costs 2 bytes (a 1-byte key and a 1-byte varint), and
            // distance costs 5 bytes (a 1-byte key and a fixed 4-byte float). Unknown fields add
            // their raw byte length.
            return (value.startTime != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.startTime) : 0)
                    + (value.endTime != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.endTime) : 0)
                    + (value.color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.color) : 0)
                    + (value.distance != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(4, value.distance) : 0)
                    + (value.points != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.points) : 0)
                    + (value.gestureImage != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.gestureImage) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdGestureInfo value) throws IOException {
            // Fields are written in tag order, and the preserved unknown bytes are written last.
            if (value.startTime != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.startTime);
            if (value.endTime != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.endTime);
            if (value.color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.color);
            if (value.distance != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.distance);
            if (value.points != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.points);
            if (value.gestureImage != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.gestureImage);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdGestureInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token records the enclosing read limit and must be handed back to endMessage.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up. If a tag occurs twice, its
            // setter runs twice and the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.startTime(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.endTime(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.color(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.distance(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 5: builder.points(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.gestureImage(ProtoAdapter.STRING.decode(reader)); break;
                    // For a tag not listed above, the wire type is peeked and the value is read
                    // raw, so it is kept for re-encoding instead of being lost.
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
        public AdGestureInfo redact(AdGestureInfo value) {
            // No field here is marked redacted, so redaction only drops the unknown fields and
            // keeps all six known values.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
