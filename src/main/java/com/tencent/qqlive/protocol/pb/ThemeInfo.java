/*
 * Holds one theme record as an immutable protobuf message with twelve optional string fields and
 * four optional int32 fields, each bound to a fixed tag from 1 to 16. A Builder collects field
 * values and build() freezes them into a ThemeInfo, while newBuilder() copies a message back into
 * a fresh Builder for editing. ProtoAdapter_ThemeInfo turns a message into wire bytes and back:
 * decode reads tags into a Builder, and encode and encodedSize walk the same fields in tag order.
 * Tags this class does not know survive a decode and re-encode as unknown fields.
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

public final class ThemeInfo extends Message<ThemeInfo, ThemeInfo.Builder> {
    /**
     * Single shared adapter that each instance hands to the Message superclass, so every message
     * of this type encodes, decodes and redacts through the same ProtoAdapter_ThemeInfo.
     */
    public static final ProtoAdapter<ThemeInfo> ADAPTER = new ProtoAdapter_ThemeInfo();

    /**
     * None of the shown code substitutes these defaults: decode leaves a field that is absent from
     * the wire as null rather than filling in this value.
     */
    public static final String DEFAULT_ACTIVITYID = "";

    public static final String DEFAULT_BACKGROUNDCOLOR = "";

    public static final String DEFAULT_DETAILPAGEURL = "";

    public static final String DEFAULT_HEADFRAME = "";

    public static final String DEFAULT_NAME = "";

    public static final String DEFAULT_PICTURES = "";

    public static final String DEFAULT_PRODUCER = "";

    public static final String DEFAULT_RECMDWORDS = "";

    public static final String DEFAULT_RELATEDCID = "";

    public static final String DEFAULT_SINA = "";

    public static final String DEFAULT_STARID = "";

    public static final String DEFAULT_THEMEID = "";

    /**
     * The int32 defaults are 0, the value protobuf gives an unset int32 field; as with the
     * strings, nothing here applies them automatically.
     */
    public static final Integer DEFAULT_THEMETYPE = 0;

    public static final Integer DEFAULT_ISNEW = 0;

    public static final Integer DEFAULT_LABEL = 0;
    /**
     * Fixed version for the Serializable contract that Message carries, so serialized forms stay
     * compatible while it is unchanged.
     */
    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_VIPLEVEL = 0;

    /**
     * The tag and adapter in each WireField must match the numbers used in encodedSize, encode and
     * the decode switch; a mismatch makes encoded bytes fail to round-trip into the same field.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String themeID;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String recmdWords;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String starID;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String relatedCid;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String pictures;

    /**
     * INT32 fields use varint encoding, so a small non-negative value such as 1 with tag 7 takes 2
     * bytes (one tag byte, one value byte), while any negative value takes 10 value bytes.
     */
    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer themeType;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String backgroundColor;

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String detailPageURL;

    @WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String producer;

    @WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer isNew;

    @WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sina;

    @WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String headFrame;

    @WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer label;

    @WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer vipLevel;

    @WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String activityID;

    /**
     * Convenience form for building a message by hand, with ByteString.EMPTY standing for no
     * unknown fields.
     */
    public ThemeInfo(String themeID, String name, String recmdWords, String starID, String relatedCid, String pictures, Integer themeType, String backgroundColor, String detailPageURL, String producer, Integer isNew, String sina, String headFrame, Integer label, Integer vipLevel, String activityID) {
        this(themeID, name, recmdWords, starID, relatedCid, pictures, themeType, backgroundColor, detailPageURL, producer, isNew, sina, headFrame, label, vipLevel, activityID, ByteString.EMPTY);
    }

    /**
     * Performs no validation, so null is accepted for every field and means the field is absent
     * when encoding.
     */
    public ThemeInfo(String themeID, String name, String recmdWords, String starID, String relatedCid, String pictures, Integer themeType, String backgroundColor, String detailPageURL, String producer, Integer isNew, String sina, String headFrame, Integer label, Integer vipLevel, String activityID, ByteString unknownFields) {
        // Passing ADAPTER up lets the inherited serialization path find this type's adapter, and
        // unknownFields keeps bytes from unrecognized tags.
        super(ADAPTER, unknownFields);
        this.themeID = themeID;
        this.name = name;
        this.recmdWords = recmdWords;
        this.starID = starID;
        this.relatedCid = relatedCid;
        this.pictures = pictures;
        this.themeType = themeType;
        this.backgroundColor = backgroundColor;
        this.detailPageURL = detailPageURL;
        this.producer = producer;
        this.isNew = isNew;
        this.sina = sina;
        this.headFrame = headFrame;
        this.label = label;
        this.vipLevel = vipLevel;
        this.activityID = activityID;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.themeID = themeID;
        builder.name = name;
        builder.recmdWords = recmdWords;
        builder.starID = starID;
        builder.relatedCid = relatedCid;
        builder.pictures = pictures;
        builder.themeType = themeType;
        builder.backgroundColor = backgroundColor;
        builder.detailPageURL = detailPageURL;
        builder.producer = producer;
        builder.isNew = isNew;
        builder.sina = sina;
        builder.headFrame = headFrame;
        builder.label = label;
        builder.vipLevel = vipLevel;
        builder.activityID = activityID;
        // Without this step, editing a decoded message through a Builder would drop tags this
        // class does not know, and re-encoding would lose them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut, which also avoids comparing sixteen fields against itself.
        if (other == this) return true;
        if (!(other instanceof ThemeInfo)) return false;
        ThemeInfo o = (ThemeInfo) other;
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different unrecognized bytes are not equal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(themeID, o.themeID)
                && Internal.equals(name, o.name)
                && Internal.equals(recmdWords, o.recmdWords)
                && Internal.equals(starID, o.starID)
                && Internal.equals(relatedCid, o.relatedCid)
                && Internal.equals(pictures, o.pictures)
                && Internal.equals(themeType, o.themeType)
                && Internal.equals(backgroundColor, o.backgroundColor)
                && Internal.equals(detailPageURL, o.detailPageURL)
                && Internal.equals(producer, o.producer)
                && Internal.equals(isNew, o.isNew)
                && Internal.equals(sina, o.sina)
                && Internal.equals(headFrame, o.headFrame)
                && Internal.equals(label, o.label)
                && Internal.equals(vipLevel, o.vipLevel)
                && Internal.equals(activityID, o.activityID);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // message whose computed hash happens to be 0 is therefore recomputed on each call, which
        // gives the same result every time.
        int result = hashCode;
        if (result == 0) {
            // The hash starts from the unknown fields and then folds in each field as result * 37
            // + fieldHash, with a null field contributing 0. For example, a running value r
            // followed by themeID "a" (String hash 97) becomes r * 37 + 97 before name is mixed
            // in.
            result = unknownFields().hashCode();
            result = result * 37 + (themeID != null ? themeID.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (recmdWords != null ? recmdWords.hashCode() : 0);
            result = result * 37 + (starID != null ? starID.hashCode() : 0);
            result = result * 37 + (relatedCid != null ? relatedCid.hashCode() : 0);
            result = result * 37 + (pictures != null ? pictures.hashCode() : 0);
            result = result * 37 + (themeType != null ? themeType.hashCode() : 0);
            result = result * 37 + (backgroundColor != null ? backgroundColor.hashCode() : 0);
            result = result * 37 + (detailPageURL != null ? detailPageURL.hashCode() : 0);
            result = result * 37 + (producer != null ? producer.hashCode() : 0);
            result = result * 37 + (isNew != null ? isNew.hashCode() : 0);
            result = result * 37 + (sina != null ? sina.hashCode() : 0);
            result = result * 37 + (headFrame != null ? headFrame.hashCode() : 0);
            result = result * 37 + (label != null ? label.hashCode() : 0);
            result = result * 37 + (vipLevel != null ? vipLevel.hashCode() : 0);
            result = result * 37 + (activityID != null ? activityID.hashCode() : 0);
            // The fields are final and never change, so threads that race here compute and store
            // the same value.
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each non-null field appends ", key=value", and absent fields are left out entirely. The
        // final replace swaps the leading ", " for "ThemeInfo{". For example, with only name "x"
        // set, ", name=x" becomes "ThemeInfo{name=x}".
        StringBuilder builder = new StringBuilder();
        if (themeID != null) builder.append(", themeID=").append(themeID);
        if (name != null) builder.append(", name=").append(name);
        if (recmdWords != null) builder.append(", recmdWords=").append(recmdWords);
        if (starID != null) builder.append(", starID=").append(starID);
        if (relatedCid != null) builder.append(", relatedCid=").append(relatedCid);
        if (pictures != null) builder.append(", pictures=").append(pictures);
        if (themeType != null) builder.append(", themeType=").append(themeType);
        if (backgroundColor != null) builder.append(", backgroundColor=").append(backgroundColor);
        if (detailPageURL != null) builder.append(", detailPageURL=").append(detailPageURL);
        if (producer != null) builder.append(", producer=").append(producer);
        if (isNew != null) builder.append(", isNew=").append(isNew);
        if (sina != null) builder.append(", sina=").append(sina);
        if (headFrame != null) builder.append(", headFrame=").append(headFrame);
        if (label != null) builder.append(", label=").append(label);
        if (vipLevel != null) builder.append(", vipLevel=").append(vipLevel);
        if (activityID != null) builder.append(", activityID=").append(activityID);
        // If every field is null the builder is empty, and StringBuilder.replace clamps the end
        // index to the length, so the result is "ThemeInfo{}".
        return builder.replace(0, 2, "ThemeInfo{").append('}').toString();
    }

    /**
     * Mutable counterpart of ThemeInfo. Its fields are public and start as null, each setter
     * returns this for chaining, and build() produces an immutable message from whatever was set.
     */
    public static final class Builder extends Message.Builder<ThemeInfo, Builder> {
        public String themeID;

        public String name;

        public String recmdWords;

        public String starID;

        public String relatedCid;

        public String pictures;

        public Integer themeType;

        public String backgroundColor;

        public String detailPageURL;

        public String producer;

        public Integer isNew;

        public String sina;

        public String headFrame;

        public Integer label;

        public Integer vipLevel;

        public String activityID;

        /**
         * A new Builder has every field null and no unknown fields, so building it at once gives a
         * message that encodes to zero bytes.
         */
        public Builder() {
        }

        /**
         * Passing null clears a field that was set earlier, so it is left out of the encoded
         * output.
         */
        public Builder themeID(String themeID) {
            this.themeID = themeID;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder recmdWords(String recmdWords) {
            this.recmdWords = recmdWords;
            return this;
        }

        public Builder starID(String starID) {
            this.starID = starID;
            return this;
        }

        public Builder relatedCid(String relatedCid) {
            this.relatedCid = relatedCid;
            return this;
        }

        public Builder pictures(String pictures) {
            this.pictures = pictures;
            return this;
        }

        public Builder themeType(Integer themeType) {
            this.themeType = themeType;
            return this;
        }

        public Builder backgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder detailPageURL(String detailPageURL) {
            this.detailPageURL = detailPageURL;
            return this;
        }

        public Builder producer(String producer) {
            this.producer = producer;
            return this;
        }

        public Builder isNew(Integer isNew) {
            this.isNew = isNew;
            return this;
        }

        public Builder sina(String sina) {
            this.sina = sina;
            return this;
        }

        public Builder headFrame(String headFrame) {
            this.headFrame = headFrame;
            return this;
        }

        public Builder label(Integer label) {
            this.label = label;
            return this;
        }

        public Builder vipLevel(Integer vipLevel) {
            this.vipLevel = vipLevel;
            return this;
        }

        public Builder activityID(String activityID) {
            this.activityID = activityID;
            return this;
        }

        @Override
        public ThemeInfo build() {
            // There is no required-field check, so any mix of set and null fields builds.
            // buildUnknownFields gathers whatever addUnknownField or addUnknownFields collected.
            return new ThemeInfo(themeID, name, recmdWords, starID, relatedCid, pictures, themeType, backgroundColor, detailPageURL, producer, isNew, sina, headFrame, label, vipLevel, activityID, super.buildUnknownFields());
        }
    }

    /**
     * Serializer for ThemeInfo. encodedSize and encode must agree byte for byte, because Wire uses
     * the size to write the length prefix when a ThemeInfo is nested inside another message.
     */
    public static final class ProtoAdapter_ThemeInfo extends ProtoAdapter<ThemeInfo> {
        public ProtoAdapter_ThemeInfo() {
            // LENGTH_DELIMITED is the wire type used for any message, since it is embedded as a
            // length-prefixed byte block.
            super(FieldEncoding.LENGTH_DELIMITED, ThemeInfo.class);
        }

        @Override
        public int encodedSize(ThemeInfo value) {
            // Sums the tagged size of each non-null field. For example, themeID "abc" adds 1 tag
            // byte + 1 length byte + 3 UTF-8 bytes = 5, and an empty string still adds 2 because
            // only null is skipped.
            int size = 0;
            size += value.themeID != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.themeID) : 0;
            size += value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0;
            size += value.recmdWords != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.recmdWords) : 0;
            size += value.starID != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.starID) : 0;
            size += value.relatedCid != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.relatedCid) : 0;
            size += value.pictures != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.pictures) : 0;
            size += value.themeType != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.themeType) : 0;
            size += value.backgroundColor != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.backgroundColor) : 0;
            size += value.detailPageURL != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.detailPageURL) : 0;
            size += value.producer != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.producer) : 0;
            size += value.isNew != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.isNew) : 0;
            size += value.sina != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.sina) : 0;
            size += value.headFrame != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.headFrame) : 0;
            size += value.label != null ? ProtoAdapter.INT32.encodedSizeWithTag(14, value.label) : 0;
            size += value.vipLevel != null ? ProtoAdapter.INT32.encodedSizeWithTag(15, value.vipLevel) : 0;
            size += value.activityID != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.activityID) : 0;
            // Unknown fields are kept as already-encoded bytes, so their raw length is added as
            // is.
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, ThemeInfo value) throws IOException {
            // Fields are written in ascending tag order and null ones are skipped. An empty string
            // or a 0 int is non-null, so it is written explicitly rather than treated as absent.
            if (value.themeID != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.themeID);
            if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
            if (value.recmdWords != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.recmdWords);
            if (value.starID != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.starID);
            if (value.relatedCid != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.relatedCid);
            if (value.pictures != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.pictures);
            if (value.themeType != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.themeType);
            if (value.backgroundColor != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.backgroundColor);
            if (value.detailPageURL != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.detailPageURL);
            if (value.producer != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.producer);
            if (value.isNew != null) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.isNew);
            if (value.sina != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.sina);
            if (value.headFrame != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.headFrame);
            if (value.label != null) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.label);
            if (value.vipLevel != null) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.vipLevel);
            if (value.activityID != null) ProtoAdapter.STRING.encodeWithTag(writer, 16, value.activityID);
            // Unknown bytes are written after all known fields, matching the size counted last in
            // encodedSize.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ThemeInfo decode(ProtoReader reader) throws IOException {
            // Decoding collects values in a fresh Builder, so a field missing from the input stays
            // null in the result.
            Builder builder = new Builder();
            // The token returned here must be passed to endMessage below, which lets the reader
            // check and close the bounds of this nested message.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes, which ends the loop. If a tag
            // appears more than once, the later value overwrites the earlier one through the
            // setter.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.themeID(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.recmdWords(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.starID(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.relatedCid(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.pictures(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.themeType(ProtoAdapter.INT32.decode(reader)); break;
                    case 8: builder.backgroundColor(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.detailPageURL(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.producer(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.isNew(ProtoAdapter.INT32.decode(reader)); break;
                    case 12: builder.sina(ProtoAdapter.STRING.decode(reader)); break;
                    case 13: builder.headFrame(ProtoAdapter.STRING.decode(reader)); break;
                    case 14: builder.label(ProtoAdapter.INT32.decode(reader)); break;
                    case 15: builder.vipLevel(ProtoAdapter.INT32.decode(reader)); break;
                    case 16: builder.activityID(ProtoAdapter.STRING.decode(reader)); break;
                    // For a tag with no case here, the field is read with the raw adapter for its
                    // wire encoding and stored as an unknown field, so re-encoding writes it back
                    // unchanged.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must follow the loop; skipping it would leave the reader positioned inside this
            // message's bounds.
            reader.endMessage(token);
            // Built through the Builder so that unknown fields collected during the loop end up in
            // the message.
            return builder.build();
        }

        @Override
        public ThemeInfo redact(ThemeInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
