/*
 * Models a small protobuf message (a float rating and two strings) as an immutable Wire Message,
 * with a mutable Builder to construct it and a nested ProtoAdapter that measures, writes and reads
 * its bytes. The adapter's decode fills a Builder tag by tag and then calls build(). newBuilder
 * copies an instance back into a Builder, which is how redact derives its copy. Any field may be
 * null, and null fields are skipped when encoding and printing. Unrecognised tags are carried as
 * unknown-field bytes and written back after the known fields.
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
 * The tag numbers in the WireField annotations set the wire layout, not the order of declaration,
 * so rating (tag 1) is written before detail_info and label_info even though it is declared last.
 */
public final class DetailBriefIntroduction extends Message<DetailBriefIntroduction, DetailBriefIntroduction.Builder> {
    /**
     * A single shared adapter is passed to the superclass constructor, so every instance is
     * encoded through it.
     */
    public static final ProtoAdapter<DetailBriefIntroduction> ADAPTER = new ProtoAdapter_DetailBriefIntroduction();
    public static final String DEFAULT_DETAIL_INFO = "";
    public static final String DEFAULT_LABEL_INFO = "";
    public static final Float DEFAULT_RATING = Float.valueOf(0.0f);
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String detail_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String label_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 1)
    public final Float rating;

    /**
     * Use this for messages that carry no unrecognised tags; it delegates with an empty
     * ByteString.
     */
    public DetailBriefIntroduction(Float rating, String detail_info, String label_info) {
        this(rating, detail_info, label_info, ByteString.EMPTY);
    }

    /**
     * byteString holds the raw bytes of tags the adapter did not recognise, and it is kept so that
     * re-encoding does not lose them.
     */
    public DetailBriefIntroduction(Float rating, String detail_info, String label_info, ByteString byteString) {
        super(ADAPTER, byteString);
        this.rating = rating;
        this.detail_info = detail_info;
        this.label_info = label_info;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        // Copies every known field plus the unknown-field bytes, so building an unchanged copy
        // gives a message equal to this one.
        Builder builder = new Builder();
        builder.rating = this.rating;
        builder.detail_info = this.detail_info;
        builder.label_info = this.label_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailBriefIntroduction)) {
            return false;
        }
        DetailBriefIntroduction detailBriefIntroduction = (DetailBriefIntroduction) obj;
        // Unknown fields take part in equality, so two messages with the same known values but
        // different unrecognised tags are not equal.
        return unknownFields().equals(detailBriefIntroduction.unknownFields()) && Internal.equals(this.rating, detailBriefIntroduction.rating) && Internal.equals(this.detail_info, detailBriefIntroduction.detail_info) && Internal.equals(this.label_info, detailBriefIntroduction.label_info);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // The hash is cached in the inherited hashCode field; a computed hash that happens to be 0
        // looks uncached and is recomputed on every call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // Starts from the unknown-field hash, then for each field in tag order adds its hash (0
        // for null) and multiplies by 37, with no multiply after the last field.
        int hashCode = unknownFields().hashCode() * 37;
        Float rating = this.rating;
        int labelInfoHash = 0;
        int withRating = (hashCode + (rating != null ? rating.hashCode() : 0)) * 37;
        String detail_info = this.detail_info;
        int withDetailInfo = (withRating + (detail_info != null ? detail_info.hashCode() : 0)) * 37;
        String label_info = this.label_info;
        if (label_info != null) {
            labelInfoHash = label_info.hashCode();
        }
        int result = withDetailInfo + labelInfoHash;
        this.hashCode = result;
        return result;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        // Every present field is prefixed with ", " and the first two characters are then replaced
        // by the class name and brace; for example rating 4.5 alone gives
        // "DetailBriefIntroduction{rating=4.5}". With all fields null, replace clamps its end to
        // the empty length and the result is "DetailBriefIntroduction{}".
        StringBuilder sb = new StringBuilder();
        if (this.rating != null) {
            sb.append(", rating=");
            sb.append(this.rating);
        }
        if (this.detail_info != null) {
            sb.append(", detail_info=");
            sb.append(this.detail_info);
        }
        if (this.label_info != null) {
            sb.append(", label_info=");
            sb.append(this.label_info);
        }
        StringBuilder replace = sb.replace(0, 2, "DetailBriefIntroduction{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<DetailBriefIntroduction, Builder> {
        public String detail_info;
        public String label_info;
        public Float rating;

        public Builder rating(Float rating) {
            this.rating = rating;
            return this;
        }

        public Builder detail_info(String detail_info) {
            this.detail_info = detail_info;
            return this;
        }

        public Builder label_info(String label_info) {
            this.label_info = label_info;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public DetailBriefIntroduction build() {
            // buildUnknownFields turns the tags collected by addUnknownField, or copied in by
            // newBuilder, into the ByteString the message keeps.
            return new DetailBriefIntroduction(this.rating, this.detail_info, this.label_info, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DetailBriefIntroduction extends ProtoAdapter<DetailBriefIntroduction> {
        public ProtoAdapter_DetailBriefIntroduction() {
            // Declared length-delimited because an embedded message of this type is written as a
            // length-prefixed block of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, DetailBriefIntroduction.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(DetailBriefIntroduction detailBriefIntroduction) {
            // This must agree byte for byte with encode, because the size is used as the length
            // prefix when the message is nested. Example: rating 4.5 and detail_info "ab" give 5
            // bytes (one tag byte plus a four-byte float) plus 4 bytes (tag, length, two
            // characters), 9 in all.
            int ratingSize;
            int detailInfoSize;
            Float rating = detailBriefIntroduction.rating;
            int labelInfoSize = 0;
            if (rating != null) {
                ratingSize = ProtoAdapter.FLOAT.encodedSizeWithTag(1, rating);
            } else {
                ratingSize = 0;
            }
            String detail_info = detailBriefIntroduction.detail_info;
            if (detail_info != null) {
                detailInfoSize = ProtoAdapter.STRING.encodedSizeWithTag(2, detail_info);
            } else {
                detailInfoSize = 0;
            }
            int size = ratingSize + detailInfoSize;
            String label_info = detailBriefIntroduction.label_info;
            if (label_info != null) {
                labelInfoSize = ProtoAdapter.STRING.encodedSizeWithTag(3, label_info);
            }
            return size + labelInfoSize + detailBriefIntroduction.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, DetailBriefIntroduction detailBriefIntroduction) throws IOException {
            Float rating = detailBriefIntroduction.rating;
            if (rating != null) {
                ProtoAdapter.FLOAT.encodeWithTag(protoWriter, 1, rating);
            }
            String detail_info = detailBriefIntroduction.detail_info;
            if (detail_info != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, detail_info);
            }
            String label_info = detailBriefIntroduction.label_info;
            if (label_info != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, label_info);
            }
            // Unknown bytes always follow the known tags, so re-encoding can reorder tags relative
            // to the input that was decoded.
            protoWriter.writeBytes(detailBriefIntroduction.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public DetailBriefIntroduction decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read so that nextTag returns -1 at this
            // message's limit rather than at the end of the whole stream.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    // A tag that occurs twice overwrites the earlier value in the builder, so the
                    // last occurrence wins.
                    if (nextTag != 1) {
                        if (nextTag != 2) {
                            if (nextTag != 3) {
                                // Other tags are read with the raw adapter for their wire type and
                                // kept, so they survive a decode and encode round trip.
                                FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                                builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                            } else {
                                builder.label_info(ProtoAdapter.STRING.decode(protoReader));
                            }
                        } else {
                            builder.detail_info(ProtoAdapter.STRING.decode(protoReader));
                        }
                    } else {
                        builder.rating(ProtoAdapter.FLOAT.decode(protoReader));
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public DetailBriefIntroduction redact(DetailBriefIntroduction detailBriefIntroduction) {
            // Only the unknown fields are dropped. All three known fields are kept because none of
            // their annotations marks them as redacted.
            Builder newBuilder = detailBriefIntroduction.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
