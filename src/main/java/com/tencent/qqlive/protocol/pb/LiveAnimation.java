/*
 * Defines an immutable Wire protobuf message carrying an animation URL, two integer location
 * ratios, a height, an aspect ratio and a nested GiftInfo, each optional and possibly null.
 * Instances come from the constructors or the Builder, and newBuilder copies a message back into a
 * Builder for editing. The nested ProtoAdapter_LiveAnimation, exposed as ADAPTER, sizes, writes
 * and reads the binary form field by field. It keeps any tag it does not recognise as
 * unknown-field bytes, so those bytes survive a decode and re-encode. equals and hashCode cover
 * those bytes as well as every field.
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

public final class LiveAnimation extends Message<LiveAnimation, LiveAnimation.Builder> {
    public static final ProtoAdapter<LiveAnimation> ADAPTER = new ProtoAdapter_LiveAnimation();

    public static final Integer DEFAULT_X_LOCATION_RATIO = 0;

    /**
     * Shares the boxed zero of DEFAULT_X_LOCATION_RATIO. Neither default is filled in
     * automatically, so an absent field decodes as null rather than 0.
     */
    public static final Integer DEFAULT_Y_LOCATION_RATIO = DEFAULT_X_LOCATION_RATIO;

    public static final Double DEFAULT_HEIGHT = 0.0d;

    /**
     * Reuses the 0.0 of DEFAULT_HEIGHT; decode and build leave a missing aspect_ratio null.
     */
    public static final Double DEFAULT_ASPECT_RATIO = DEFAULT_HEIGHT;

    public static final String DEFAULT_ANIMATION_URL = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String animation_url;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer x_location_ratio;

    /**
     * Declared between the two location ratios but carries tag 6. The wire layout follows tag
     * numbers, not declaration order, so encode writes this field last.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.GiftInfo#ADAPTER",
            tag = 6
    )
    public final GiftInfo gift_info;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 3
    )
    public final Integer y_location_ratio;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
            tag = 4
    )
    public final Double height;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
            tag = 5
    )
    public final Double aspect_ratio;

    public LiveAnimation(String animation_url, Integer x_location_ratio, Integer y_location_ratio, Double height, Double aspect_ratio, GiftInfo gift_info) {
        this(animation_url, x_location_ratio, y_location_ratio, height, aspect_ratio, gift_info, ByteString.EMPTY);
    }

    /**
     * Used by build(). The super call ties the message to ADAPTER and keeps the raw unknown-field
     * bytes that encode later writes back; field values are stored as given, with no null or range
     * checks.
     */
    public LiveAnimation(String animation_url, Integer x_location_ratio, Integer y_location_ratio, Double height, Double aspect_ratio, GiftInfo gift_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.animation_url = animation_url;
        this.x_location_ratio = x_location_ratio;
        this.y_location_ratio = y_location_ratio;
        this.height = height;
        this.aspect_ratio = aspect_ratio;
        this.gift_info = gift_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.animation_url = animation_url;
        builder.x_location_ratio = x_location_ratio;
        builder.y_location_ratio = y_location_ratio;
        builder.height = height;
        builder.aspect_ratio = aspect_ratio;
        builder.gift_info = gift_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveAnimation)) return false;
        LiveAnimation o = (LiveAnimation) other;
        // Compares unknown bytes first, then each field with the null-safe Internal.equals. Two
        // messages with the same known fields but different unrecognised tags are therefore not
        // equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(animation_url, o.animation_url)
                && Internal.equals(x_location_ratio, o.x_location_ratio)
                && Internal.equals(y_location_ratio, o.y_location_ratio)
                && Internal.equals(height, o.height)
                && Internal.equals(aspect_ratio, o.aspect_ratio)
                && Internal.equals(gift_info, o.gift_info);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed.
        // Each step multiplies by 37 and adds the next field's hash, or 0 for null; a message
        // whose hash truly comes out as 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (animation_url != null ? animation_url.hashCode() : 0);
            result = result * 37 + (x_location_ratio != null ? x_location_ratio.hashCode() : 0);
            result = result * 37 + (y_location_ratio != null ? y_location_ratio.hashCode() : 0);
            result = result * 37 + (height != null ? height.hashCode() : 0);
            result = result * 37 + (aspect_ratio != null ? aspect_ratio.hashCode() : 0);
            result = result * 37 + (gift_info != null ? gift_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (animation_url != null) builder.append(", animation_url=").append(animation_url);
        if (x_location_ratio != null) builder.append(", x_location_ratio=").append(x_location_ratio);
        if (y_location_ratio != null) builder.append(", y_location_ratio=").append(y_location_ratio);
        if (height != null) builder.append(", height=").append(height);
        if (aspect_ratio != null) builder.append(", aspect_ratio=").append(aspect_ratio);
        if (gift_info != null) builder.append(", gift_info=").append(gift_info);
        // Each present field was appended with a leading ", ", and replacing the first two
        // characters swaps that separator for the class prefix. With only height set to 1.5 this
        // gives "LiveAnimation{height=1.5}". With no fields the builder is empty, replace clamps
        // its end to the length, and the result is "LiveAnimation{}".
        return builder.replace(0, 2, "LiveAnimation{").append('}').toString();
    }

    /**
     * Mutable holder whose setters return this for chaining and accept null, which build passes
     * through as an absent field.
     */
    public static final class Builder extends Message.Builder<LiveAnimation, Builder> {
        public String animation_url;

        public Integer x_location_ratio;

        public Integer y_location_ratio;

        public Double height;

        public Double aspect_ratio;

        public GiftInfo gift_info;

        public Builder animation_url(String animation_url) {
            this.animation_url = animation_url;
            return this;
        }

        public Builder x_location_ratio(Integer x_location_ratio) {
            this.x_location_ratio = x_location_ratio;
            return this;
        }

        public Builder y_location_ratio(Integer y_location_ratio) {
            this.y_location_ratio = y_location_ratio;
            return this;
        }

        public Builder height(Double height) {
            this.height = height;
            return this;
        }

        public Builder aspect_ratio(Double aspect_ratio) {
            this.aspect_ratio = aspect_ratio;
            return this;
        }

        public Builder gift_info(GiftInfo gift_info) {
            this.gift_info = gift_info;
            return this;
        }

        @Override
        public LiveAnimation build() {
            return new LiveAnimation(animation_url, x_location_ratio, y_location_ratio, height, aspect_ratio, gift_info, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_LiveAnimation extends ProtoAdapter<LiveAnimation> {
        public ProtoAdapter_LiveAnimation() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveAnimation.class);
        }

        @Override
        public int encodedSize(LiveAnimation value) {
            // Must agree byte for byte with encode. x_location_ratio = 5 costs 1 key byte plus 1
            // varint byte, 2 bytes in all, while height costs 1 key byte plus 8 fixed bytes, 9 in
            // all. A negative INT32 takes a 10-byte varint, null fields cost nothing, and unknown
            // bytes count at their raw size.
            return (value.animation_url != null ? STRING.encodedSizeWithTag(1, value.animation_url) : 0)
                    + (value.x_location_ratio != null ? INT32.encodedSizeWithTag(2, value.x_location_ratio) : 0)
                    + (value.y_location_ratio != null ? INT32.encodedSizeWithTag(3, value.y_location_ratio) : 0)
                    + (value.height != null ? DOUBLE.encodedSizeWithTag(4, value.height) : 0)
                    + (value.aspect_ratio != null ? DOUBLE.encodedSizeWithTag(5, value.aspect_ratio) : 0)
                    + (value.gift_info != null ? GiftInfo.ADAPTER.encodedSizeWithTag(6, value.gift_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveAnimation value) throws IOException {
            // Fields go out in tag order 1 to 6 and nulls are skipped, followed by the stored
            // unknown bytes written verbatim.
            if (value.animation_url != null) STRING.encodeWithTag(writer, 1, value.animation_url);
            if (value.x_location_ratio != null) INT32.encodeWithTag(writer, 2, value.x_location_ratio);
            if (value.y_location_ratio != null) INT32.encodeWithTag(writer, 3, value.y_location_ratio);
            if (value.height != null) DOUBLE.encodeWithTag(writer, 4, value.height);
            if (value.aspect_ratio != null) DOUBLE.encodeWithTag(writer, 5, value.aspect_ratio);
            if (value.gift_info != null) GiftInfo.ADAPTER.encodeWithTag(writer, 6, value.gift_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveAnimation decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage after the loop, which
            // closes this message's length-delimited scope.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                // When a tag occurs more than once, each setter call overwrites the previous
                // value, so the last occurrence wins. A repeated gift_info is replaced, not
                // merged.
                switch (tag) {
                    case 1:
                        builder.animation_url(STRING.decode(reader));
                        break;
                    case 2:
                        builder.x_location_ratio(INT32.decode(reader));
                        break;
                    case 3:
                        builder.y_location_ratio(INT32.decode(reader));
                        break;
                    case 4:
                        builder.height(DOUBLE.decode(reader));
                        break;
                    case 5:
                        builder.aspect_ratio(DOUBLE.decode(reader));
                        break;
                    case 6:
                        builder.gift_info(GiftInfo.ADAPTER.decode(reader));
                        break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and stored
                        // in the builder's unknown fields, so it is kept rather than dropped or
                        // rejected.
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
        public LiveAnimation redact(LiveAnimation value) {
            Builder builder = value.newBuilder();
            // Only the nested GiftInfo is redacted, through its own adapter. This class's own
            // fields are copied unchanged, and the unknown fields are then discarded.
            if (builder.gift_info != null)
                builder.gift_info = GiftInfo.ADAPTER.redact(builder.gift_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
