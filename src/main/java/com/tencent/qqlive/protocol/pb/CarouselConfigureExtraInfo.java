/*
 * Protobuf message for Wire that carries carousel settings: three nested messages (tags 1–3), an
 * anchor enum (tag 4), an int32 duration (tag 5) and a nested style enum (tag 6). Instances are
 * immutable and are made through Builder, which newBuilder refills from an existing message. The
 * adapter writes only non-null fields in tag order and then appends the retained unknown bytes.
 * Decoding fills a Builder tag by tag, and unknown tags and unrecognized enum numbers are kept as
 * unknown fields so they survive re-encoding. equals and hashCode include those bytes.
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

public final class CarouselConfigureExtraInfo extends Message<CarouselConfigureExtraInfo, CarouselConfigureExtraInfo.Builder> {
    /**
     * Passed to the Message superclass in the constructor, so serialization of every instance goes
     * through this one adapter.
     */
    public static final ProtoAdapter<CarouselConfigureExtraInfo> ADAPTER = new ProtoAdapter_CarouselConfigureExtraInfo();
    /**
     * None of the three DEFAULT_ constants is applied by the constructor, Builder or decoder in
     * this class; a field missing from the input stays null.
     */
    public static final CarouselAnchorType DEFAULT_ANCHOR_TYPE = CarouselAnchorType.CAROUSEL_ANCHOR_TYPE_UNSPECIFIED;
    public static final Integer DEFAULT_PLAY_DURATION = 0;
    public static final StyleVersion DEFAULT_STYLE_VERSION = StyleVersion.STYLE_VERSION_DEFAULT;
    private static final long serialVersionUID = 0;
    /**
     * The order of field declarations differs from tag order; only the tag numbers fix the wire
     * layout, and encode writes tags 1 to 6 in ascending order.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.BackgroundInfo#ADAPTER", tag = 1)
    public final BackgroundInfo background_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.CarouselAnchorType#ADAPTER", tag = 4)
    public final CarouselAnchorType anchor_type;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ForegroundInfo#ADAPTER", tag = 2)
    public final ForegroundInfo foreground_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 5)
    public final Integer play_duration;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.CarouselConfigureExtraInfo$StyleVersion#ADAPTER", tag = 6)
    public final StyleVersion style_version;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.TextInfo#ADAPTER", tag = 3)
    public final TextInfo text_info;

    public enum StyleVersion implements WireEnum {
        STYLE_VERSION_DEFAULT(0),
        STYLE_VERSION_UI_9_0(1);
        
        public static final ProtoAdapter<StyleVersion> ADAPTER = ProtoAdapter.newEnumAdapter(StyleVersion.class);
        private final int value;

        private StyleVersion(int value) {
            this.value = value;
        }

        /**
         * Maps a wire number to its constant and returns null for any other number, e.g. 2 gives
         * null. Wire's enum adapter looks this method up when decoding and treats null as an
         * unrecognized constant.
         */
        public static StyleVersion fromValue(int value) {
            if (value == 0) {
                return STYLE_VERSION_DEFAULT;
            }
            if (value != 1) {
                return null;
            }
            return STYLE_VERSION_UI_9_0;
        }

        @Override // com.squareup.wire.WireEnum
        public int getValue() {
            return this.value;
        }
    }

    /**
     * Convenience form for building in code: the message carries no unknown fields.
     */
    public CarouselConfigureExtraInfo(BackgroundInfo background_info2, ForegroundInfo foreground_info2, TextInfo text_info2, CarouselAnchorType anchor_type2, Integer play_duration2, StyleVersion style_version2) {
        this(background_info2, foreground_info2, text_info2, anchor_type2, play_duration2, style_version2, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given, and null means the field is absent; unknownFields keeps bytes
     * from unrecognized tags so they are written back out.
     */
    public CarouselConfigureExtraInfo(BackgroundInfo background_info2, ForegroundInfo foreground_info2, TextInfo text_info2, CarouselAnchorType anchor_type2, Integer play_duration2, StyleVersion style_version2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.background_info = background_info2;
        this.foreground_info = foreground_info2;
        this.text_info = text_info2;
        this.anchor_type = anchor_type2;
        this.play_duration = play_duration2;
        this.style_version = style_version2;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.background_info = this.background_info;
        builder.foreground_info = this.foreground_info;
        builder.text_info = this.text_info;
        builder.anchor_type = this.anchor_type;
        builder.play_duration = this.play_duration;
        builder.style_version = this.style_version;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * The fields are public and can be set directly or through the chaining setters. build does no
     * validation, so any combination, including all null, is accepted.
     */
    public static final class Builder extends Message.Builder<CarouselConfigureExtraInfo, Builder> {
        public CarouselAnchorType anchor_type;
        public BackgroundInfo background_info;
        public ForegroundInfo foreground_info;
        public Integer play_duration;
        public StyleVersion style_version;
        public TextInfo text_info;

        public Builder background_info(BackgroundInfo background_info2) {
            this.background_info = background_info2;
            return this;
        }

        public Builder foreground_info(ForegroundInfo foreground_info2) {
            this.foreground_info = foreground_info2;
            return this;
        }

        public Builder text_info(TextInfo text_info2) {
            this.text_info = text_info2;
            return this;
        }

        public Builder anchor_type(CarouselAnchorType anchor_type2) {
            this.anchor_type = anchor_type2;
            return this;
        }

        public Builder play_duration(Integer play_duration2) {
            this.play_duration = play_duration2;
            return this;
        }

        public Builder style_version(StyleVersion style_version2) {
            this.style_version = style_version2;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public CarouselConfigureExtraInfo build() {
            // buildUnknownFields hands over whatever addUnknownField collected during decode or
            // newBuilder.
            return new CarouselConfigureExtraInfo(this.background_info, this.foreground_info, this.text_info, this.anchor_type, this.play_duration, this.style_version, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CarouselConfigureExtraInfo extends ProtoAdapter<CarouselConfigureExtraInfo> {
        public ProtoAdapter_CarouselConfigureExtraInfo() {
            // LENGTH_DELIMITED because a nested message is written into its parent as a
            // length-prefixed byte run.
            super(FieldEncoding.LENGTH_DELIMITED, CarouselConfigureExtraInfo.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(CarouselConfigureExtraInfo value) {
            int i;
            int i2;
            int i3 = 0;
            int i4 = 0;
            if (value.background_info != null) {
                i = BackgroundInfo.ADAPTER.encodedSizeWithTag(1, value.background_info);
            } else {
                i = 0;
            }
            if (value.foreground_info != null) {
                i2 = ForegroundInfo.ADAPTER.encodedSizeWithTag(2, value.foreground_info);
            } else {
                i2 = 0;
            }
            int encodedSizeWithTag = i + i2;
            if (value.text_info != null) {
                i3 = TextInfo.ADAPTER.encodedSizeWithTag(3, value.text_info);
            }
            int encodedSizeWithTag2 = encodedSizeWithTag + i3;
            if (value.anchor_type != null) {
                i4 = CarouselAnchorType.ADAPTER.encodedSizeWithTag(4, value.anchor_type);
            }
            int i5 = encodedSizeWithTag2 + i4;
            int encodedSizeWithTag3 = 0;
            if (value.play_duration != null) {
                encodedSizeWithTag3 = ProtoAdapter.INT32.encodedSizeWithTag(5, value.play_duration);
            }
            int i6 = 0;
            if (value.style_version != null) {
                i6 = StyleVersion.ADAPTER.encodedSizeWithTag(6, value.style_version);
            }
            // Unknown fields are counted at their raw size because encode copies them verbatim.
            return i5 + encodedSizeWithTag3 + i6 + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, CarouselConfigureExtraInfo value) throws IOException {
            if (value.background_info != null) {
                BackgroundInfo.ADAPTER.encodeWithTag(writer, 1, value.background_info);
            }
            if (value.foreground_info != null) {
                ForegroundInfo.ADAPTER.encodeWithTag(writer, 2, value.foreground_info);
            }
            if (value.text_info != null) {
                TextInfo.ADAPTER.encodeWithTag(writer, 3, value.text_info);
            }
            if (value.anchor_type != null) {
                CarouselAnchorType.ADAPTER.encodeWithTag(writer, 4, value.anchor_type);
            }
            if (value.play_duration != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.play_duration);
            }
            if (value.style_version != null) {
                StyleVersion.ADAPTER.encodeWithTag(writer, 6, value.style_version);
            }
            // Unknown bytes always follow the known fields, so re-encoding a decoded message moves
            // unrecognized tags to the end.
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public CarouselConfigureExtraInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 means this message's bytes are exhausted, and endMessage must be called
                // before building.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            switch (tag) {
                                case 4:
                                    // An enum number this code does not know, e.g. 7 under tag 4,
                                    // throws. It is stored as a VARINT unknown field instead,
                                    // which leaves anchor_type null but keeps the value for
                                    // re-encoding.
                                    try {
                                        builder.anchor_type(CarouselAnchorType.ADAPTER.decode(reader));
                                        break;
                                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                        break;
                                    }
                                case 5:
                                    // A repeated tag 5 replaces the earlier value, because the
                                    // setter overwrites it.
                                    builder.play_duration(ProtoAdapter.INT32.decode(reader));
                                    break;
                                case 6:
                                    try {
                                        builder.style_version(StyleVersion.ADAPTER.decode(reader));
                                        break;
                                    } catch (ProtoAdapter.EnumConstantNotFoundException e2) {
                                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e2.value);
                                        break;
                                    }
                                default:
                                    // The field is read with the raw adapter for its own wire
                                    // encoding so its bytes are kept unchanged in unknown fields.
                                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                                    break;
                            }
                        } else {
                            builder.text_info(TextInfo.ADAPTER.decode(reader));
                        }
                    } else {
                        builder.foreground_info(ForegroundInfo.ADAPTER.decode(reader));
                    }
                } else {
                    // Each nested field is decoded fully on the spot; if a tag appears twice, the
                    // later message replaces the earlier one instead of merging with it.
                    builder.background_info(BackgroundInfo.ADAPTER.decode(reader));
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public CarouselConfigureExtraInfo redact(CarouselConfigureExtraInfo value) {
            Builder builder = value.newBuilder();
            if (builder.background_info != null) {
                builder.background_info = BackgroundInfo.ADAPTER.redact(builder.background_info);
            }
            if (builder.foreground_info != null) {
                builder.foreground_info = ForegroundInfo.ADAPTER.redact(builder.foreground_info);
            }
            if (builder.text_info != null) {
                builder.text_info = TextInfo.ADAPTER.redact(builder.text_info);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CarouselConfigureExtraInfo)) {
            return false;
        }
        CarouselConfigureExtraInfo o = (CarouselConfigureExtraInfo) other;
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.background_info, o.background_info) || !Internal.equals(this.foreground_info, o.foreground_info) || !Internal.equals(this.text_info, o.text_info) || !Internal.equals(this.anchor_type, o.anchor_type) || !Internal.equals(this.play_duration, o.play_duration) || !Internal.equals(this.style_version, o.style_version)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The inherited hashCode cache uses 0 to mean not computed yet, so a hash that really is 0
        // is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i = 0;
        // Starts from the unknown fields and folds in each field in turn with multiplier 37,
        // counting a null field as 0.
        int result2 = ((((((((((unknownFields().hashCode() * 37) + (this.background_info != null ? this.background_info.hashCode() : 0)) * 37) + (this.foreground_info != null ? this.foreground_info.hashCode() : 0)) * 37) + (this.text_info != null ? this.text_info.hashCode() : 0)) * 37) + (this.anchor_type != null ? this.anchor_type.hashCode() : 0)) * 37) + (this.play_duration != null ? this.play_duration.hashCode() : 0)) * 37;
        if (this.style_version != null) {
            i = this.style_version.hashCode();
        }
        int result3 = result2 + i;
        this.hashCode = result3;
        return result3;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.background_info != null) {
            builder.append(", background_info=");
            builder.append(this.background_info);
        }
        if (this.foreground_info != null) {
            builder.append(", foreground_info=");
            builder.append(this.foreground_info);
        }
        if (this.text_info != null) {
            builder.append(", text_info=");
            builder.append(this.text_info);
        }
        if (this.anchor_type != null) {
            builder.append(", anchor_type=");
            builder.append(this.anchor_type);
        }
        if (this.play_duration != null) {
            builder.append(", play_duration=");
            builder.append(this.play_duration);
        }
        if (this.style_version != null) {
            builder.append(", style_version=");
            builder.append(this.style_version);
        }
        StringBuilder replace = builder.replace(0, 2, "CarouselConfigureExtraInfo{");
        replace.append('}');
        return replace.toString();
    }
}
