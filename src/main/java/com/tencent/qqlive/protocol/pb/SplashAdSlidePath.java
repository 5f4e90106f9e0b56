/*
 * Holds an immutable protobuf message with three optional scalar fields (a flag, a string and an
 * int32) and converts it to and from the wire format through the Wire library. Values are set on
 * the nested Builder, frozen by build(), and copied back out by newBuilder(). The private adapter,
 * exposed as ADAPTER, sizes, encodes, decodes and redacts instances. A null field means the field
 * is absent: it is skipped on encode and stays null after decode. Tags the adapter does not
 * declare are kept as unknown fields, so a decode followed by an encode carries them through.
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

public final class SplashAdSlidePath extends Message<SplashAdSlidePath, SplashAdSlidePath.Builder> {
    /**
     * Single adapter shared by every SplashAdSlidePath; each constructor hands it to Message,
     * which routes the instance's own encoding through it.
     */
    public static final ProtoAdapter<SplashAdSlidePath> ADAPTER = new ProtoAdapter_SplashAdSlidePath();
    private static final long serialVersionUID = 0L;
    public static final Boolean DEFAULT_SHOW = false;
    public static final String DEFAULT_COLOR = "";
    public static final Integer DEFAULT_ACCURACY = 0;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean show;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String color;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer accuracy;

    public SplashAdSlidePath(Boolean show, String color, Integer accuracy) {
        this(show, color, accuracy, ByteString.EMPTY);
    }

    /**
     * Fields are stored as given, with no null checks and no DEFAULT_ values substituted;
     * unknownFields holds the raw bytes of tags this class does not declare.
     */
    public SplashAdSlidePath(Boolean show, String color, Integer accuracy, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.show = show;
        this.color = color;
        this.accuracy = accuracy;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.show = show;
        builder.color = color;
        builder.accuracy = accuracy;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdSlidePath)) return false;
        SplashAdSlidePath o = (SplashAdSlidePath) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(show, o.show)
            && Internal.equals(color, o.color)
            && Internal.equals(accuracy, o.accuracy);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // result that happens to be 0 is recomputed on each call. Fields are folded in tag order
        // with multiplier 37, and nulls count as 0. For example, show=true multiplies the
        // unknown-fields hash by 37 and adds Boolean's 1231.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (show != null ? show.hashCode() : 0);
            result = result * 37 + (color != null ? color.hashCode() : 0);
            result = result * 37 + (accuracy != null ? accuracy.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (show != null) builder.append(", show=").append(show);
        if (color != null) builder.append(", color=").append(color);
        if (accuracy != null) builder.append(", accuracy=").append(accuracy);
        // Each present field is appended with a leading ", ", so replacing the first two
        // characters swaps that separator for the class prefix. For example, color=red, accuracy=3
        // gives SplashAdSlidePath{color=red, accuracy=3}. With no fields the builder is empty,
        // replace clamps to length zero, and the result is SplashAdSlidePath{}.
        return builder.replace(0, 2, "SplashAdSlidePath{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdSlidePath, Builder> {
        public Boolean show;
        public String color;
        public Integer accuracy;

        public Builder() {
        }

        public Builder show(Boolean show) {
            this.show = show;
            return this;
        }

        public Builder color(String color) {
            this.color = color;
            return this;
        }

        public Builder accuracy(Integer accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        @Override
        public SplashAdSlidePath build() {
            return new SplashAdSlidePath(show, color, accuracy, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdSlidePath extends ProtoAdapter<SplashAdSlidePath> {

        ProtoAdapter_SplashAdSlidePath() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdSlidePath.class);
        }

        @Override
        public int encodedSize(SplashAdSlidePath splashAdSlidePath) {
            int size = 0;
            if (splashAdSlidePath.show != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, splashAdSlidePath.show);
            if (splashAdSlidePath.color != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, splashAdSlidePath.color);
            if (splashAdSlidePath.accuracy != null) size += ProtoAdapter.INT32.encodedSizeWithTag(3, splashAdSlidePath.accuracy);
            // Must agree byte for byte with encode: each present field costs its tag plus its
            // value. For example, show=true is 1 tag byte + 1 varint byte = 2, and unknown fields
            // add their raw length.
            return size + splashAdSlidePath.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdSlidePath splashAdSlidePath) throws IOException {
            if (splashAdSlidePath.show != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, splashAdSlidePath.show);
            if (splashAdSlidePath.color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, splashAdSlidePath.color);
            if (splashAdSlidePath.accuracy != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, splashAdSlidePath.accuracy);
            // Unknown fields are written last, after the known tags, as the raw bytes captured
            // during decode.
            writer.writeBytes(splashAdSlidePath.unknownFields());
        }

        @Override
        public SplashAdSlidePath decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage limits reading to this message's length; the token must be passed back
            // to endMessage so the reader returns to the enclosing message's bounds.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the message. A repeated tag overwrites the earlier
            // value through the builder setter, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.show(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.color(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.accuracy(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read with the generic adapter for their wire type
                        // and kept, so re-encoding preserves them.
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
        public SplashAdSlidePath redact(SplashAdSlidePath value) {
            // Only unknown fields are removed; show, color and accuracy are copied unchanged into
            // the result.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
