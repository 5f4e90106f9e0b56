/*
 * Defines an immutable protobuf message with six optional strings and an optional nested
 * TopicUiInfo, plus unknown fields kept from the wire. Values enter through the constructors,
 * Builder.build or ADAPTER.decode, and newBuilder turns an instance back into an editable Builder.
 * ADAPTER.encodedSize and ADAPTER.encode visit the seven fields in tag order 1 to 7 with identical
 * null checks, so the size reported for a nested copy matches the bytes written. A null field
 * means absent: it is not encoded, not printed, and adds 0 to the hash.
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

public final class DokiTripInfo extends Message<DokiTripInfo, DokiTripInfo.Builder> {
    /**
     * The single adapter instance, which the full constructor passes to Message. It handles all
     * encoding, decoding and redaction of this type.
     */
    public static final ProtoAdapter<DokiTripInfo> ADAPTER = new ProtoAdapter_DokiTripInfo();

    public static final String DEFAULT_ADDRESS = "";

    public static final String DEFAULT_CARD_THEME_COLOR = "";

    public static final String DEFAULT_INTRODUCTION = "";

    public static final String DEFAULT_TIME = "";

    public static final String DEFAULT_TRIP_TYPE = "";

    public static final String DEFAULT_TRIP_TYPE_ICON = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String address;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String card_theme_color;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final String introduction;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String time;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.TopicUiInfo#ADAPTER",
            tag = 3
    )
    public final TopicUiInfo topicUiInfo;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String trip_type;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String trip_type_icon;

    /**
     * For callers building messages directly. It supplies ByteString.EMPTY, so no unknown fields
     * are attached.
     */
    public DokiTripInfo(String tripType, String tripTypeIcon, TopicUiInfo topicUiInfo, String cardThemeColor, String time, String address, String introduction) {
        this(tripType, tripTypeIcon, topicUiInfo, cardThemeColor, time, address, introduction, ByteString.EMPTY);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DokiTripInfo)) {
            return false;
        }
        DokiTripInfo dokiTripInfo = (DokiTripInfo) obj;
        // Equality requires identical unknown-field bytes and all seven fields equal pairwise.
        // Internal.equals counts two nulls as a match, so a field absent on both sides compares
        // equal.
        return unknownFields().equals(dokiTripInfo.unknownFields()) && Internal.equals(this.trip_type, dokiTripInfo.trip_type) && Internal.equals(this.trip_type_icon, dokiTripInfo.trip_type_icon) && Internal.equals(this.topicUiInfo, dokiTripInfo.topicUiInfo) && Internal.equals(this.card_theme_color, dokiTripInfo.card_theme_color) && Internal.equals(this.time, dokiTripInfo.time) && Internal.equals(this.address, dokiTripInfo.address) && Internal.equals(this.introduction, dokiTripInfo.introduction);
    }

    /**
     * Computed lazily and stored in the hashCode field inherited from Message. All fields are
     * final, so the stored value never goes stale.
     */
    public int hashCode() {
        int result = this.hashCode;
        // A stored 0 is read as "not yet computed", so a hash that works out to 0 is recomputed on
        // each call.
        if (result == 0) {
            int withUnknown = unknownFields().hashCode() * 37;
            String tripType = this.trip_type;
            int introductionHash = 0;
            // Running total: add the field's hash (0 if null), then multiply by 37, field by field
            // in the equals order. With unknown hash u and only trip_type set to h, the total
            // after this line is (u*37 + h)*37, and int overflow just wraps.
            int withTripType = (withUnknown + (tripType != null ? tripType.hashCode() : 0)) * 37;
            String tripTypeIcon = this.trip_type_icon;
            int withTripTypeIcon = (withTripType + (tripTypeIcon != null ? tripTypeIcon.hashCode() : 0)) * 37;
            TopicUiInfo topicUiInfo = this.topicUiInfo;
            int withTopicUiInfo = (withTripTypeIcon + (topicUiInfo != null ? topicUiInfo.hashCode() : 0)) * 37;
            String cardThemeColor = this.card_theme_color;
            int withCardThemeColor = (withTopicUiInfo + (cardThemeColor != null ? cardThemeColor.hashCode() : 0)) * 37;
            String time = this.time;
            int withTime = (withCardThemeColor + (time != null ? time.hashCode() : 0)) * 37;
            String address = this.address;
            int withAddress = (withTime + (address != null ? address.hashCode() : 0)) * 37;
            String introduction = this.introduction;
            if (introduction != null) {
                introductionHash = introduction.hashCode();
            }
            // introduction, the last field, is added without a final multiply by 37.
            result = withAddress + introductionHash;
            this.hashCode = result;
        }
        return result;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.trip_type = this.trip_type;
        builder.trip_type_icon = this.trip_type_icon;
        builder.topicUiInfo = this.topicUiInfo;
        builder.card_theme_color = this.card_theme_color;
        builder.time = this.time;
        builder.address = this.address;
        builder.introduction = this.introduction;
        // Carrying the unknown fields over lets an edit-and-reencode cycle keep tags this class
        // does not model.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Builds ", name=value" pieces for the present fields only, in tag order.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.trip_type != null) {
            sb.append(", trip_type=");
            sb.append(this.trip_type);
        }
        if (this.trip_type_icon != null) {
            sb.append(", trip_type_icon=");
            sb.append(this.trip_type_icon);
        }
        if (this.topicUiInfo != null) {
            sb.append(", topicUiInfo=");
            sb.append(this.topicUiInfo);
        }
        if (this.card_theme_color != null) {
            sb.append(", card_theme_color=");
            sb.append(this.card_theme_color);
        }
        if (this.time != null) {
            sb.append(", time=");
            sb.append(this.time);
        }
        if (this.address != null) {
            sb.append(", address=");
            sb.append(this.address);
        }
        if (this.introduction != null) {
            sb.append(", introduction=");
            sb.append(this.introduction);
        }
        // The leading ", " of the first piece becomes "DokiTripInfo{", so with only time set to 9,
        // ", time=9" becomes "DokiTripInfo{time=9}". With nothing set, the empty buffer yields
        // "DokiTripInfo{}" because StringBuilder.replace clamps the end to the length.
        StringBuilder result = sb.replace(0, 2, "DokiTripInfo{");
        result.append('}');
        return result.toString();
    }

    /**
     * Full constructor, used by Builder.build and decode. Fields get exactly the values passed,
     * nulls included, and the DEFAULT_ constants are not substituted.
     */
    public DokiTripInfo(String tripType, String tripTypeIcon, TopicUiInfo topicUiInfo, String cardThemeColor, String time, String address, String introduction, ByteString byteString) {
        super(ADAPTER, byteString);
        this.trip_type = tripType;
        this.trip_type_icon = tripTypeIcon;
        this.topicUiInfo = topicUiInfo;
        this.card_theme_color = cardThemeColor;
        this.time = time;
        this.address = address;
        this.introduction = introduction;
    }

    public static final class ProtoAdapter_DokiTripInfo extends ProtoAdapter<DokiTripInfo> {
        public ProtoAdapter_DokiTripInfo() {
            // LENGTH_DELIMITED means that as a nested field this message is written after a length
            // prefix, which is why encodedSize must be exact.
            super(FieldEncoding.LENGTH_DELIMITED, DokiTripInfo.class);
        }

        /**
         * Sums the tagged size of each present field. A string costs one key byte for tags 1 to 7,
         * a varint length and its UTF-8 bytes, so a trip_type of "ab" adds 1 + 1 + 2 = 4.
         */
        public int encodedSize(DokiTripInfo dokiTripInfo) {
            int introductionSize = 0;
            int size = dokiTripInfo.trip_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, dokiTripInfo.trip_type) : 0;
            if (dokiTripInfo.trip_type_icon != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, dokiTripInfo.trip_type_icon);
            }
            if (dokiTripInfo.topicUiInfo != null) {
                // For a nested message, encodedSizeWithTag counts the key byte, the length prefix
                // and the TopicUiInfo body.
                size += TopicUiInfo.ADAPTER.encodedSizeWithTag(3, dokiTripInfo.topicUiInfo);
            }
            if (dokiTripInfo.card_theme_color != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, dokiTripInfo.card_theme_color);
            }
            if (dokiTripInfo.time != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, dokiTripInfo.time);
            }
            if (dokiTripInfo.address != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(6, dokiTripInfo.address);
            }
            if (dokiTripInfo.introduction != null) {
                // introduction is kept in its own variable rather than added to size, but the
                // total is the same because the return line adds it in.
                introductionSize = ProtoAdapter.STRING.encodedSizeWithTag(7, dokiTripInfo.introduction);
            }
            // Unknown fields count at their raw length because encode copies them out byte for
            // byte.
            return size + introductionSize + dokiTripInfo.unknownFields().size();
        }

        /**
         * Emits the fields in ascending tag order, skipping nulls, then the saved unknown bytes
         * last. Any change here needs the same change in encodedSize.
         */
        public void encode(ProtoWriter protoWriter, DokiTripInfo dokiTripInfo) throws IOException {
            if (dokiTripInfo.trip_type != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, dokiTripInfo.trip_type);
            }
            if (dokiTripInfo.trip_type_icon != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, dokiTripInfo.trip_type_icon);
            }
            if (dokiTripInfo.topicUiInfo != null) {
                TopicUiInfo.ADAPTER.encodeWithTag(protoWriter, 3, dokiTripInfo.topicUiInfo);
            }
            if (dokiTripInfo.card_theme_color != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, dokiTripInfo.card_theme_color);
            }
            if (dokiTripInfo.time != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, dokiTripInfo.time);
            }
            if (dokiTripInfo.address != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 6, dokiTripInfo.address);
            }
            if (dokiTripInfo.introduction != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 7, dokiTripInfo.introduction);
            }
            protoWriter.writeBytes(dokiTripInfo.unknownFields());
        }

        public DokiTripInfo decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is handed back to endMessage when nextTag returns -1,
            // closing this message's bounds before build.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // End of this message: fields never read stay null in the built result.
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.trip_type(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 2) {
                    builder.trip_type_icon(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 3) {
                    // A repeated tag 3 replaces the earlier TopicUiInfo rather than merging into
                    // it, as with every setter here.
                    builder.topicUiInfo(TopicUiInfo.ADAPTER.decode(protoReader));
                } else if (nextTag == 4) {
                    builder.card_theme_color(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 5) {
                    builder.time(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 6) {
                    builder.address(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag != 7) {
                    FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // Only tag 7 reaches this branch, since tags 1 to 6 and every other value were
                    // handled above.
                    builder.introduction(ProtoAdapter.STRING.decode(protoReader));
                }
            }
        }

        /**
         * Returns a copy in which only the nested topicUiInfo goes through its adapter's redact
         * and the unknown fields are discarded. The six strings pass through unchanged.
         */
        public DokiTripInfo redact(DokiTripInfo dokiTripInfo) {
            Builder builder = dokiTripInfo.newBuilder();
            if (builder.topicUiInfo != null) {
                builder.topicUiInfo = TopicUiInfo.ADAPTER.redact(builder.topicUiInfo);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable builder whose public fields may be assigned directly, as newBuilder and redact do,
     * or through the setters, each of which returns this for chaining.
     */
    public static final class Builder extends Message.Builder<DokiTripInfo, Builder> {
        public String address;

        public String card_theme_color;

        public String introduction;

        public String time;

        public TopicUiInfo topicUiInfo;

        public String trip_type;

        public String trip_type_icon;

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public Builder card_theme_color(String cardThemeColor) {
            this.card_theme_color = cardThemeColor;
            return this;
        }

        public Builder introduction(String introduction) {
            this.introduction = introduction;
            return this;
        }

        public Builder time(String time) {
            this.time = time;
            return this;
        }

        public Builder topicUiInfo(TopicUiInfo topicUiInfo) {
            this.topicUiInfo = topicUiInfo;
            return this;
        }

        public Builder trip_type(String tripType) {
            this.trip_type = tripType;
            return this;
        }

        public Builder trip_type_icon(String tripTypeIcon) {
            this.trip_type_icon = tripTypeIcon;
            return this;
        }

        public DokiTripInfo build() {
            // Copies the current values and the gathered unknown fields into a new immutable
            // DokiTripInfo. Nothing is validated, so any field may be null.
            return new DokiTripInfo(this.trip_type, this.trip_type_icon, this.topicUiInfo, this.card_theme_color, this.time, this.address, this.introduction, super.buildUnknownFields());
        }
    }
}
