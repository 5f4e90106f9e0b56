/*
 * Holds an immutable protobuf message of six optional string fields and one optional int32 field
 * (tags 1 to 7) and converts it to and from the wire format through the Wire library.
 * ProtoAdapter_CardColor decodes tags into a Builder, and the Builder's build() makes the final
 * message; newBuilder() goes the other way, copying an instance back into a mutable Builder.
 * Unknown tags met while decoding are kept as raw bytes, compared in equals, folded into hashCode
 * and written back out by encode. Any field may be null, which means it is absent on the wire.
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

public final class CardColor extends Message<CardColor, CardColor.Builder> {
    /**
     * One adapter shared by every instance and passed to the Message superclass, which uses it
     * when the message itself is encoded.
     */
    public static final ProtoAdapter<CardColor> ADAPTER = new ProtoAdapter_CardColor();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_C1 = "";

    public static final String DEFAULT_C2 = "";

    public static final String DEFAULT_C3 = "";

    public static final String DEFAULT_C4 = "";

    public static final String DEFAULT_C5 = "";

    public static final Integer DEFAULT_HUE = 0;

    public static final String DEFAULT_C6 = "";

    /**
     * Tag 1, a length-delimited string; c2 to c5 follow the same pattern with tags 2 to 5, and
     * each stays null when its tag was absent from the input.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String c1;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String c2;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String c3;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String c4;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String c5;

    /**
     * 色相
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer hue;

    /**
     * Tag 7 comes after the int32 hue at tag 6, so encode writes c6 after hue rather than after
     * c5.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String c6;

    /**
     * For messages with no unknown fields; it delegates with an empty ByteString.
     */
    public CardColor(String c1, String c2, String c3, String c4, String c5, Integer hue, String c6) {
        this(c1, c2, c3, c4, c5, hue, c6, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given and does not substitute the DEFAULT_ constants, so a null
     * argument stays null.
     */
    public CardColor(String c1, String c2, String c3, String c4, String c5, Integer hue, String c6, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.c1 = c1;
        this.c2 = c2;
        this.c3 = c3;
        this.c4 = c4;
        this.c5 = c5;
        this.hue = hue;
        this.c6 = c6;
    }

    /**
     * Copies every field plus the unknown-field bytes, so calling build() on the untouched result
     * yields a message equal to this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.c1 = c1;
        builder.c2 = c2;
        builder.c3 = c3;
        builder.c4 = c4;
        builder.c5 = c5;
        builder.hue = hue;
        builder.c6 = c6;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CardColor)) return false;
        CardColor o = (CardColor) other;
        // Unknown fields are compared first, so two messages with identical tags 1 to 7 but
        // different unrecognized bytes are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(c1, o.c1)
                && Internal.equals(c2, o.c2)
                && Internal.equals(c3, o.c3)
                && Internal.equals(c4, o.c4)
                && Internal.equals(c5, o.c5)
                && Internal.equals(hue, o.hue)
                && Internal.equals(c6, o.c6);
    }

    @Override
    public int hashCode() {
        // The hashCode field inherited from Message caches the result; 0 means not yet computed,
        // so a message whose hash really is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0,
            // in the same field order that equals uses; int overflow simply wraps. For example,
            // with unknown-field hash h and only c1 set to "a" (hash 97), the value here is
            // h*37+97, and each later null field multiplies it by 37 again.
            result = result * 37 + (c1 != null ? c1.hashCode() : 0);
            result = result * 37 + (c2 != null ? c2.hashCode() : 0);
            result = result * 37 + (c3 != null ? c3.hashCode() : 0);
            result = result * 37 + (c4 != null ? c4.hashCode() : 0);
            result = result * 37 + (c5 != null ? c5.hashCode() : 0);
            result = result * 37 + (hue != null ? hue.hashCode() : 0);
            result = result * 37 + (c6 != null ? c6.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", " separator; absent ones are skipped
        // entirely.
        StringBuilder builder = new StringBuilder();
        if (c1 != null) builder.append(", c1=").append(c1);
        if (c2 != null) builder.append(", c2=").append(c2);
        if (c3 != null) builder.append(", c3=").append(c3);
        if (c4 != null) builder.append(", c4=").append(c4);
        if (c5 != null) builder.append(", c5=").append(c5);
        if (hue != null) builder.append(", hue=").append(hue);
        if (c6 != null) builder.append(", c6=").append(c6);
        // Replacing the first two characters swaps the leading ", " for the class name, giving for
        // example CardColor{c1=x, hue=3}; if every field is null the builder is empty, replace
        // clamps its end to length 0, and the result is CardColor{}.
        return builder.replace(0, 2, "CardColor{").append('}').toString();
    }

    /**
     * Mutable counterpart, filled either by decode or by callers through the chaining setters; any
     * field may be left null.
     */
    public static final class Builder extends Message.Builder<CardColor, Builder> {
        public String c1;

        public String c2;

        public String c3;

        public String c4;

        public String c5;

        public Integer hue;

        public String c6;

        public Builder() {
        }

        /**
         * Each setter returns this so calls chain, as in new Builder().c1(a).hue(2).build().
         */
        public Builder c1(String c1) {
            this.c1 = c1;
            return this;
        }

        public Builder c2(String c2) {
            this.c2 = c2;
            return this;
        }

        public Builder c3(String c3) {
            this.c3 = c3;
            return this;
        }

        public Builder c4(String c4) {
            this.c4 = c4;
            return this;
        }

        public Builder c5(String c5) {
            this.c5 = c5;
            return this;
        }

        /**
         * 色相
         */
        public Builder hue(Integer hue) {
            this.hue = hue;
            return this;
        }

        public Builder c6(String c6) {
            this.c6 = c6;
            return this;
        }

        @Override
        public CardColor build() {
            // buildUnknownFields() gathers the raw fields added by decode or copied in by
            // newBuilder into one ByteString for the new message.
            return new CardColor(c1, c2, c3, c4, c5, hue, c6, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CardColor extends ProtoAdapter<CardColor> {
        public ProtoAdapter_CardColor() {
            // LENGTH_DELIMITED makes Wire write a nested CardColor as a byte-length prefix
            // followed by these bytes.
            super(FieldEncoding.LENGTH_DELIMITED, CardColor.class);
        }

        @Override
        public int encodedSize(CardColor value) {
            // Must equal the byte count that encode writes, because the length prefix is written
            // before the body. A null field adds 0 and unknown fields add their raw size; for
            // example, c1 = "ab" costs 1 tag byte + 1 length byte + 2 = 4.
            return (value.c1 != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.c1) : 0)
                    + (value.c2 != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.c2) : 0)
                    + (value.c3 != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.c3) : 0)
                    + (value.c4 != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.c4) : 0)
                    + (value.c5 != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.c5) : 0)
                    + (value.hue != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.hue) : 0)
                    + (value.c6 != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.c6) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CardColor value) throws IOException {
            // Fields go out in tag order with null ones omitted, and the unknown bytes are then
            // appended unchanged after the known tags.
            if (value.c1 != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.c1);
            if (value.c2 != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.c2);
            if (value.c3 != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.c3);
            if (value.c4 != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.c4);
            if (value.c5 != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.c5);
            if (value.hue != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.hue);
            if (value.c6 != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.c6);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CardColor decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token bounding this message's bytes; nextTag returns -1 at
            // that bound, and endMessage must get the same token to return to any enclosing
            // message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A tag seen twice overwrites the earlier value, so the last occurrence wins.
                    case 1: builder.c1(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.c2(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.c3(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.c4(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.c5(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.hue(ProtoAdapter.INT32.decode(reader)); break;
                    case 7: builder.c6(ProtoAdapter.STRING.decode(reader)); break;
                    // Any unlisted tag is read with the raw adapter for its wire encoding and
                    // kept, so it survives re-encoding.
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
        public CardColor redact(CardColor value) {
            // Drops only the unknown fields; no field here is marked as redacted, so all seven
            // known values are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
