/*
 * Defines an immutable protobuf message with eleven optional fields on tags 1 to 11, and a Wire
 * adapter that converts it to and from bytes. Decoding reads tags from the stream into a Builder,
 * and build() then produces the message. Encoding writes each non-null field in tag order,
 * followed by any retained unknown-field bytes. A null field means the field is absent on the
 * wire. Tags the decoder does not recognize are kept in unknownFields, so they survive a
 * decode/encode round trip and also take part in equals and hashCode.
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

public final class DMCircleMsgImageUrl extends Message<DMCircleMsgImageUrl, DMCircleMsgImageUrl.Builder> {
    /**
     * The constructor passes this single adapter instance to the base Message, and every WireField
     * annotation points to an adapter by its name string, so adding a field means touching the
     * annotation, the adapter methods and the Builder together.
     */
    public static final ProtoAdapter<DMCircleMsgImageUrl> ADAPTER = new ProtoAdapter_DMCircleMsgImageUrl();

    /**
     * The constructor, the Builder and the adapter here never substitute these defaults, so an
     * absent field stays null, and a caller that wants the protobuf default must fall back to
     * these constants itself.
     */
    public static final String DEFAULT_URL = "";
    public static final String DEFAULT_THUMB_URL = "";
    public static final Long DEFAULT_TIME = 0L;
    public static final Integer DEFAULT_IMG_TYPE = 0;
    public static final Integer DEFAULT_MASK_TYPE = 0;
    public static final Float DEFAULT_ASPECT_RATIO = 0f;
    public static final Integer DEFAULT_BUSINESS_TYPE = 0;
    public static final String DEFAULT_DATA_KEY = "";
    public static final String DEFAULT_REPORT_DATA = "";
    public static final String DEFAULT_IMAGE_ID = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String url;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String thumb_url;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long time;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer img_type;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer mask_type;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float aspect_ratio;

    /**
     * This field holds a nested message, encoded length-delimited under tag 7, and it is the only
     * field that redact() descends into.
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.DMImgFaceArea#ADAPTER"
    )
    public final DMImgFaceArea face_area;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer business_type;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String data_key;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String report_data;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image_id;

    /**
     * The unknown fields start as ByteString.EMPTY, so an instance built this way is not equal to
     * a decoded one that carried unrecognized tags, even when all eleven fields match.
     */
    public DMCircleMsgImageUrl(String url, String thumb_url, Long time, Integer img_type, Integer mask_type, Float aspect_ratio, DMImgFaceArea face_area, Integer business_type, String data_key, String report_data, String image_id) {
        this(url, thumb_url, time, img_type, mask_type, aspect_ratio, face_area, business_type, data_key, report_data, image_id, ByteString.EMPTY);
    }

    public DMCircleMsgImageUrl(String url, String thumb_url, Long time, Integer img_type, Integer mask_type, Float aspect_ratio, DMImgFaceArea face_area, Integer business_type, String data_key, String report_data, String image_id, ByteString unknownFields) {
        // The base class stores unknownFields, and this class reads them back in equals, hashCode,
        // encodedSize, encode and newBuilder.
        super(ADAPTER, unknownFields);
        this.url = url;
        this.thumb_url = thumb_url;
        this.time = time;
        this.img_type = img_type;
        this.mask_type = mask_type;
        this.aspect_ratio = aspect_ratio;
        this.face_area = face_area;
        this.business_type = business_type;
        this.data_key = data_key;
        this.report_data = report_data;
        this.image_id = image_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.url = url;
        builder.thumb_url = thumb_url;
        builder.time = time;
        builder.img_type = img_type;
        builder.mask_type = mask_type;
        builder.aspect_ratio = aspect_ratio;
        builder.face_area = face_area;
        builder.business_type = business_type;
        builder.data_key = data_key;
        builder.report_data = report_data;
        builder.image_id = image_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // The unknown fields are compared first, so two messages whose eleven fields match are
        // still unequal if one of them kept unrecognized tags. Internal.equals treats two nulls as
        // equal.
        if (other == this) return true;
        if (!(other instanceof DMCircleMsgImageUrl)) return false;
        DMCircleMsgImageUrl o = (DMCircleMsgImageUrl) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(url, o.url)
                && Internal.equals(thumb_url, o.thumb_url)
                && Internal.equals(time, o.time)
                && Internal.equals(img_type, o.img_type)
                && Internal.equals(mask_type, o.mask_type)
                && Internal.equals(aspect_ratio, o.aspect_ratio)
                && Internal.equals(face_area, o.face_area)
                && Internal.equals(business_type, o.business_type)
                && Internal.equals(data_key, o.data_key)
                && Internal.equals(report_data, o.report_data)
                && Internal.equals(image_id, o.image_id);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means it has not been computed
        // yet, so a message whose real hash is 0 recomputes it on every call. The fold multiplies
        // by 37 before adding each field, and a null field adds 0. If only url is set and the
        // unknown-fields hash is h, the result is h·37^11 + url.hashCode()·37^10, with int
        // overflow wrapping.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (url != null ? url.hashCode() : 0);
            result = result * 37 + (thumb_url != null ? thumb_url.hashCode() : 0);
            result = result * 37 + (time != null ? time.hashCode() : 0);
            result = result * 37 + (img_type != null ? img_type.hashCode() : 0);
            result = result * 37 + (mask_type != null ? mask_type.hashCode() : 0);
            result = result * 37 + (aspect_ratio != null ? aspect_ratio.hashCode() : 0);
            result = result * 37 + (face_area != null ? face_area.hashCode() : 0);
            result = result * 37 + (business_type != null ? business_type.hashCode() : 0);
            result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
            result = result * 37 + (report_data != null ? report_data.hashCode() : 0);
            result = result * 37 + (image_id != null ? image_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is prefixed with ", ", and replace(0, 2, ...) then swaps the first
        // separator for the class name. When every field is null the buffer is empty, and replace
        // inserts the name at position 0 to give "DMCircleMsgImageUrl{}".
        StringBuilder builder = new StringBuilder();
        if (url != null) builder.append(", url=").append(url);
        if (thumb_url != null) builder.append(", thumb_url=").append(thumb_url);
        if (time != null) builder.append(", time=").append(time);
        if (img_type != null) builder.append(", img_type=").append(img_type);
        if (mask_type != null) builder.append(", mask_type=").append(mask_type);
        if (aspect_ratio != null) builder.append(", aspect_ratio=").append(aspect_ratio);
        if (face_area != null) builder.append(", face_area=").append(face_area);
        if (business_type != null) builder.append(", business_type=").append(business_type);
        if (data_key != null) builder.append(", data_key=").append(data_key);
        if (report_data != null) builder.append(", report_data=").append(report_data);
        if (image_id != null) builder.append(", image_id=").append(image_id);
        return builder.replace(0, 2, "DMCircleMsgImageUrl{").append('}').toString();
    }

    /**
     * A mutable staging object with public fields, filled either by callers or by decode(). The
     * setters return this so calls can be chained, and nothing here guards against concurrent use.
     */
    public static final class Builder extends Message.Builder<DMCircleMsgImageUrl, Builder> {
        public String url;

        public String thumb_url;

        public Long time;

        public Integer img_type;

        public Integer mask_type;

        public Float aspect_ratio;

        public DMImgFaceArea face_area;

        public Integer business_type;

        public String data_key;

        public String report_data;

        public String image_id;

        public Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder thumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
            return this;
        }

        public Builder time(Long time) {
            this.time = time;
            return this;
        }

        public Builder img_type(Integer img_type) {
            this.img_type = img_type;
            return this;
        }

        public Builder mask_type(Integer mask_type) {
            this.mask_type = mask_type;
            return this;
        }

        public Builder aspect_ratio(Float aspect_ratio) {
            this.aspect_ratio = aspect_ratio;
            return this;
        }

        public Builder face_area(DMImgFaceArea face_area) {
            this.face_area = face_area;
            return this;
        }

        public Builder business_type(Integer business_type) {
            this.business_type = business_type;
            return this;
        }

        public Builder data_key(String data_key) {
            this.data_key = data_key;
            return this;
        }

        public Builder report_data(String report_data) {
            this.report_data = report_data;
            return this;
        }

        public Builder image_id(String image_id) {
            this.image_id = image_id;
            return this;
        }

        @Override
        public DMCircleMsgImageUrl build() {
            // No field is required, so build() succeeds even when every field is null.
            // buildUnknownFields() gathers whatever addUnknownField() or addUnknownFields()
            // collected.
            return new DMCircleMsgImageUrl(url, thumb_url, time, img_type, mask_type, aspect_ratio, face_area, business_type, data_key, report_data, image_id, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DMCircleMsgImageUrl extends ProtoAdapter<DMCircleMsgImageUrl> {
        public ProtoAdapter_DMCircleMsgImageUrl() {
            // LENGTH_DELIMITED is the wire type this message takes when another message embeds it
            // as a field.
            super(FieldEncoding.LENGTH_DELIMITED, DMCircleMsgImageUrl.class);
        }

        @Override
        public int encodedSize(DMCircleMsgImageUrl value) {
            // This must match encode() byte for byte, because the writer relies on it for the
            // length prefix when this message is nested. A null field adds 0, and the unknown
            // fields count at their raw byte size.
            return (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0)
                    + (value.thumb_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.thumb_url) : 0)
                    + (value.time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.time) : 0)
                    + (value.img_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.img_type) : 0)
                    + (value.mask_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.mask_type) : 0)
                    + (value.aspect_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(6, value.aspect_ratio) : 0)
                    + (value.face_area != null ? DMImgFaceArea.ADAPTER.encodedSizeWithTag(7, value.face_area) : 0)
                    + (value.business_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.business_type) : 0)
                    + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.data_key) : 0)
                    + (value.report_data != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.report_data) : 0)
                    + (value.image_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.image_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DMCircleMsgImageUrl value) throws IOException {
            // Known fields go out in ascending tag order and the unknown bytes are appended last,
            // so after a round trip any unrecognized fields end up after the known ones.
            if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
            if (value.thumb_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.thumb_url);
            if (value.time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.time);
            if (value.img_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.img_type);
            if (value.mask_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.mask_type);
            if (value.aspect_ratio != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 6, value.aspect_ratio);
            if (value.face_area != null) DMImgFaceArea.ADAPTER.encodeWithTag(writer, 7, value.face_area);
            if (value.business_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.business_type);
            if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.data_key);
            if (value.report_data != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.report_data);
            if (value.image_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.image_id);
            // The retained bytes already include their own tags and wire types, so they are
            // written verbatim.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DMCircleMsgImageUrl decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this message's bytes end. nextTag() returns -1 at that
            // boundary, and endMessage() must receive the same token to close the nesting level.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each setter overwrites the previous value, so when a tag appears more than
                    // once, the last occurrence wins, and that includes face_area.
                    case 1: builder.url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.thumb_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.time(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.img_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.mask_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.aspect_ratio(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 7: builder.face_area(DMImgFaceArea.ADAPTER.decode(reader)); break;
                    case 8: builder.business_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 9: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.report_data(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.image_id(ProtoAdapter.STRING.decode(reader)); break;
                    // Unrecognized tags are read with the raw adapter for their wire type and
                    // kept, which lets encode() write them back out.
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
        public DMCircleMsgImageUrl redact(DMCircleMsgImageUrl value) {
            // Works on a copy, so the original message is unchanged. Only face_area is redacted
            // and the unknown fields are dropped, while the other ten fields pass through as they
            // are.
            Builder builder = value.newBuilder();
            if (builder.face_area != null) builder.face_area = DMImgFaceArea.ADAPTER.redact(builder.face_area);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
