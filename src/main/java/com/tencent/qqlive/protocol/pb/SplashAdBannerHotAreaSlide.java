/*
 * Holds an immutable protobuf message that mixes four optional scalar settings (an int32 accuracy,
 * two booleans and a string) with two optional nested messages, a base item and a hot base item.
 * It converts this message to and from the wire format through the Wire runtime. Values enter
 * through the constructors or Builder, and newBuilder copies an existing message into a fresh
 * builder. ADAPTER sizes, writes and reads the six fields by tags 1 to 6, using Wire's built-in
 * scalar adapters and the nested types' own adapters. Fields missing from the input stay null
 * rather than taking the DEFAULT_ values. Unrecognized tags are carried through to re-encoding,
 * and redact touches only the nested messages and drops those unknown bytes.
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

public final class SplashAdBannerHotAreaSlide extends Message<SplashAdBannerHotAreaSlide, SplashAdBannerHotAreaSlide.Builder> {
    public static final ProtoAdapter<SplashAdBannerHotAreaSlide> ADAPTER = new ProtoAdapter_SplashAdBannerHotAreaSlide();
    private static final long serialVersionUID = 0L;
    /**
     * Default values for the scalar fields. Neither the constructors nor decode apply them, so an
     * absent field stays null.
     */
    public static final Integer DEFAULT_SLIDE_ACCURACY = 0;
    public static final Boolean DEFAULT_SHOW_SLIDE_PATH = false;
    public static final String DEFAULT_SLIDE_PATH_COLOR = "";
    public static final Boolean DEFAULT_ENABLE_SLIDE_SUCCESS_VIBRATE = false;

    /**
     * Only null is skipped when sizing and encoding. A field set to 0, false or an empty string is
     * still written, so such a value and null differ on the wire and in equals.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer slide_accuracy;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean show_slide_path;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String slide_path_color;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean enable_slide_success_vibrate;

    @WireField(tag = 5, adapter = "com.tencent.qqlive.protocol.pb.SplashAdBannerBaseItem#ADAPTER")
    public final SplashAdBannerBaseItem base_item;

    @WireField(tag = 6, adapter = "com.tencent.qqlive.protocol.pb.SplashAdBannerHotBaseItem#ADAPTER")
    public final SplashAdBannerHotBaseItem hot_base_item;

    public SplashAdBannerHotAreaSlide(Integer slide_accuracy, Boolean show_slide_path, String slide_path_color, Boolean enable_slide_success_vibrate, SplashAdBannerBaseItem base_item, SplashAdBannerHotBaseItem hot_base_item) {
        this(slide_accuracy, show_slide_path, slide_path_color, enable_slide_success_vibrate, base_item, hot_base_item, ByteString.EMPTY);
    }

    /**
     * Full constructor used by build and decode; the six-argument form passes ByteString.EMPTY as
     * the unknown bytes.
     */
    public SplashAdBannerHotAreaSlide(Integer slide_accuracy, Boolean show_slide_path, String slide_path_color, Boolean enable_slide_success_vibrate, SplashAdBannerBaseItem base_item, SplashAdBannerHotBaseItem hot_base_item, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.slide_accuracy = slide_accuracy;
        this.show_slide_path = show_slide_path;
        this.slide_path_color = slide_path_color;
        this.enable_slide_success_vibrate = enable_slide_success_vibrate;
        this.base_item = base_item;
        this.hot_base_item = hot_base_item;
    }

    @Override
    public Builder newBuilder() {
        // Copies all six fields and the unknown bytes, so build on the untouched builder gives a
        // message equal to this one.
        Builder builder = new Builder();
        builder.slide_accuracy = slide_accuracy;
        builder.show_slide_path = show_slide_path;
        builder.slide_path_color = slide_path_color;
        builder.enable_slide_success_vibrate = enable_slide_success_vibrate;
        builder.base_item = base_item;
        builder.hot_base_item = hot_base_item;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdBannerHotAreaSlide)) return false;
        SplashAdBannerHotAreaSlide o = (SplashAdBannerHotAreaSlide) other;
        // Equal only if the unknown bytes and all six fields match, with Internal.equals treating
        // two nulls as equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(slide_accuracy, o.slide_accuracy)
            && Internal.equals(show_slide_path, o.show_slide_path)
            && Internal.equals(slide_path_color, o.slide_path_color)
            && Internal.equals(enable_slide_success_vibrate, o.enable_slide_success_vibrate)
            && Internal.equals(base_item, o.base_item)
            && Internal.equals(hot_base_item, o.hot_base_item);
    }

    @Override
    public int hashCode() {
        // The result is cached in super.hashCode, with 0 meaning unset. Starting from the
        // unknown-bytes hash, each of the six fields in declaration order multiplies the running
        // value by 37 and adds its own hash, or 0 for null, wrapping on int overflow.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (slide_accuracy != null ? slide_accuracy.hashCode() : 0);
            result = result * 37 + (show_slide_path != null ? show_slide_path.hashCode() : 0);
            result = result * 37 + (slide_path_color != null ? slide_path_color.hashCode() : 0);
            result = result * 37 + (enable_slide_success_vibrate != null ? enable_slide_success_vibrate.hashCode() : 0);
            result = result * 37 + (base_item != null ? base_item.hashCode() : 0);
            result = result * 37 + (hot_base_item != null ? hot_base_item.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (slide_accuracy != null) builder.append(", slide_accuracy=").append(slide_accuracy);
        if (show_slide_path != null) builder.append(", show_slide_path=").append(show_slide_path);
        if (slide_path_color != null) builder.append(", slide_path_color=").append(slide_path_color);
        if (enable_slide_success_vibrate != null) builder.append(", enable_slide_success_vibrate=").append(enable_slide_success_vibrate);
        if (base_item != null) builder.append(", base_item=").append(base_item);
        if (hot_base_item != null) builder.append(", hot_base_item=").append(hot_base_item);
        // replace(0, 2, ...) overwrites the leading ", " of the first present field. With only
        // slide_accuracy 3 set the text is SplashAdBannerHotAreaSlide{slide_accuracy=3}, and with
        // nothing set it is SplashAdBannerHotAreaSlide{}.
        return builder.replace(0, 2, "SplashAdBannerHotAreaSlide{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdBannerHotAreaSlide, Builder> {
        public Integer slide_accuracy;
        public Boolean show_slide_path;
        public String slide_path_color;
        public Boolean enable_slide_success_vibrate;
        public SplashAdBannerBaseItem base_item;
        public SplashAdBannerHotBaseItem hot_base_item;

        public Builder() {
        }

        public Builder slide_accuracy(Integer slide_accuracy) {
            this.slide_accuracy = slide_accuracy;
            return this;
        }

        public Builder show_slide_path(Boolean show_slide_path) {
            this.show_slide_path = show_slide_path;
            return this;
        }

        public Builder slide_path_color(String slide_path_color) {
            this.slide_path_color = slide_path_color;
            return this;
        }

        public Builder enable_slide_success_vibrate(Boolean enable_slide_success_vibrate) {
            this.enable_slide_success_vibrate = enable_slide_success_vibrate;
            return this;
        }

        public Builder base_item(SplashAdBannerBaseItem base_item) {
            this.base_item = base_item;
            return this;
        }

        public Builder hot_base_item(SplashAdBannerHotBaseItem hot_base_item) {
            this.hot_base_item = hot_base_item;
            return this;
        }

        @Override
        public SplashAdBannerHotAreaSlide build() {
            return new SplashAdBannerHotAreaSlide(slide_accuracy, show_slide_path, slide_path_color, enable_slide_success_vibrate, base_item, hot_base_item, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdBannerHotAreaSlide extends ProtoAdapter<SplashAdBannerHotAreaSlide> {

        ProtoAdapter_SplashAdBannerHotAreaSlide() {
            // Length-delimited, so as a nested field the message is written as its byte length
            // followed by the body.
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdBannerHotAreaSlide.class);
        }

        @Override
        public int encodedSize(SplashAdBannerHotAreaSlide splashAdBannerHotAreaSlide) {
            int size = 0;
            if (splashAdBannerHotAreaSlide.slide_accuracy != null) size += ProtoAdapter.INT32.encodedSizeWithTag(1, splashAdBannerHotAreaSlide.slide_accuracy);
            if (splashAdBannerHotAreaSlide.show_slide_path != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, splashAdBannerHotAreaSlide.show_slide_path);
            if (splashAdBannerHotAreaSlide.slide_path_color != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, splashAdBannerHotAreaSlide.slide_path_color);
            if (splashAdBannerHotAreaSlide.enable_slide_success_vibrate != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, splashAdBannerHotAreaSlide.enable_slide_success_vibrate);
            if (splashAdBannerHotAreaSlide.base_item != null) size += SplashAdBannerBaseItem.ADAPTER.encodedSizeWithTag(5, splashAdBannerHotAreaSlide.base_item);
            if (splashAdBannerHotAreaSlide.hot_base_item != null) size += SplashAdBannerHotBaseItem.ADAPTER.encodedSizeWithTag(6, splashAdBannerHotAreaSlide.hot_base_item);
            return size + splashAdBannerHotAreaSlide.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdBannerHotAreaSlide splashAdBannerHotAreaSlide) throws IOException {
            if (splashAdBannerHotAreaSlide.slide_accuracy != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, splashAdBannerHotAreaSlide.slide_accuracy);
            if (splashAdBannerHotAreaSlide.show_slide_path != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, splashAdBannerHotAreaSlide.show_slide_path);
            if (splashAdBannerHotAreaSlide.slide_path_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, splashAdBannerHotAreaSlide.slide_path_color);
            if (splashAdBannerHotAreaSlide.enable_slide_success_vibrate != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, splashAdBannerHotAreaSlide.enable_slide_success_vibrate);
            if (splashAdBannerHotAreaSlide.base_item != null) SplashAdBannerBaseItem.ADAPTER.encodeWithTag(writer, 5, splashAdBannerHotAreaSlide.base_item);
            if (splashAdBannerHotAreaSlide.hot_base_item != null) SplashAdBannerHotBaseItem.ADAPTER.encodeWithTag(writer, 6, splashAdBannerHotAreaSlide.hot_base_item);
            writer.writeBytes(splashAdBannerHotAreaSlide.unknownFields());
        }

        @Override
        public SplashAdBannerHotAreaSlide decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag returns -1 at the end recorded by beginMessage; endMessage with
            // the same token returns the reader to the enclosing message.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag maps to one setter, and a tag met twice keeps the later value
                    // because the setter overwrites. Tags that never appear leave their field
                    // null.
                    case 1: builder.slide_accuracy(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.show_slide_path(ProtoAdapter.BOOL.decode(reader)); break;
                    case 3: builder.slide_path_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.enable_slide_success_vibrate(ProtoAdapter.BOOL.decode(reader)); break;
                    case 5: builder.base_item(SplashAdBannerBaseItem.ADAPTER.decode(reader)); break;
                    case 6: builder.hot_base_item(SplashAdBannerHotBaseItem.ADAPTER.decode(reader)); break;
                    default: {
                        // Tags other than 1 to 6 are read by wire type into a raw value and kept
                        // on the builder, so encode can write them back.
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
        public SplashAdBannerHotAreaSlide redact(SplashAdBannerHotAreaSlide value) {
            // Redaction runs on a builder copy, leaving the input unchanged. The four scalar
            // fields pass through as they are, the two nested messages go through their own
            // adapters' redact, and unknown bytes are cleared.
            Builder builder = value.newBuilder();
            if (builder.base_item != null) builder.base_item = SplashAdBannerBaseItem.ADAPTER.redact(builder.base_item);
            if (builder.hot_base_item != null) builder.hot_base_item = SplashAdBannerHotBaseItem.ADAPTER.redact(builder.hot_base_item);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
