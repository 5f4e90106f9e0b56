/*
 * Holds an immutable protobuf message with four optional strings, an optional commodity message,
 * two repeated card-entity lists and an optional style message, together with its Wire adapter and
 * builder. Decoding walks the tags into a Builder, whose create() calls the nine-argument
 * constructor. Encoding writes each present field in tag order, then the bytes of any fields that
 * were not recognized during decoding. The size computation and the writer must cover the same
 * fields under the same tags, because Wire uses the encoded size to length-prefix this message
 * when it is nested. Unknown fields take part in equals, hashCode and encoding, and only redaction
 * drops them.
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
import java.util.List;

import okio.ByteString;

/**
 * Immutable message with optional string, commodity, card entity and style fields. A null field means the field is absent on
 * the wire and is skipped when encoding.
 */
public final class AdFloatCardInfo extends Message<AdFloatCardInfo, AdFloatCardInfo.Builder> {
    /**
     * Single adapter instance, handed to every message through super(ADAPTER, ...); WireField
     * annotations name adapters in the form Class#ADAPTER, as the fields below do for their nested
     * types.
     */
    public static final ProtoAdapter<AdFloatCardInfo> ADAPTER = new AdFloatCardInfoAdapter();
    public static final String DEFAULT_CARD_IMAGE_URL = "";
    public static final String DEFAULT_CARD_SUBTITLE = "";
    public static final String DEFAULT_CARD_TITLE = "";
    private static final long serialVersionUID = 0;
    /**
     * Tags, not declaration order, fix the wire layout: card_title is tag 2 and card_subTitle is
     * tag 3 even though card_subTitle is declared first, and the encoder and decoder below go by
     * the tag numbers.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String card_image_url;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String card_subTitle;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String card_title;
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String card_poster_url;
    @WireField(tag = 5, adapter = "com.tencent.qqlive.protocol.pb.AdCommodity#ADAPTER")
    public final AdCommodity ad_commodity;
    /**
     * Repeated fields are never null after construction, because a null argument becomes an empty
     * list, so equals, hashCode and toString call methods on them without null checks.
     */
    @WireField(tag = 6, adapter = "com.tencent.qqlive.protocol.pb.AdFloatCardEntity#ADAPTER", label = WireField.Label.REPEATED)
    public final List<AdFloatCardEntity> card_entity;
    @WireField(tag = 7, adapter = "com.tencent.qqlive.protocol.pb.AdFloatCardEntity#ADAPTER", label = WireField.Label.REPEATED)
    public final List<AdFloatCardEntity> horizontal_card_entity;
    @WireField(tag = 8, adapter = "com.tencent.qqlive.protocol.pb.AdFloatCardStyle#ADAPTER")
    public final AdFloatCardStyle card_style;

    /**
     * Arguments are the image URL, title and subtitle, in that order; the remaining fields are
     * left absent and no unknown fields are kept.
     */
    public AdFloatCardInfo(String str, String str2, String str3) {
        this(str, str2, str3, ByteString.EMPTY);
    }

    /**
     * Poster URL, commodity and style stay null, and both lists become empty.
     */
    public AdFloatCardInfo(String card_image_url, String card_title, String card_subTitle, ByteString byteString) {
        this(card_image_url, card_title, card_subTitle, null, null, null, null, null, byteString);
    }

    public AdFloatCardInfo(String card_image_url, String card_title, String card_subTitle, String cardPosterUrl, AdCommodity adCommodity, List<AdFloatCardEntity> cardEntity, List<AdFloatCardEntity> horizontalCardEntity, AdFloatCardStyle cardStyle, ByteString byteString) {
        super(ADAPTER, byteString);
        this.card_image_url = card_image_url;
        this.card_title = card_title;
        this.card_subTitle = card_subTitle;
        this.card_poster_url = cardPosterUrl;
        this.ad_commodity = adCommodity;
        // A null list is replaced with an empty one before Internal.immutableCopyOf, so a caller
        // may pass null for either repeated field.
        this.card_entity = Internal.immutableCopyOf("card_entity", cardEntity == null ? java.util.Collections.<AdFloatCardEntity>emptyList() : cardEntity);
        this.horizontal_card_entity = Internal.immutableCopyOf("horizontal_card_entity", horizontalCardEntity == null ? java.util.Collections.<AdFloatCardEntity>emptyList() : horizontalCardEntity);
        this.card_style = cardStyle;
    }

    /**
     * Copies every field into a new builder, unknown fields included, so calling create() on an
     * untouched builder yields a message equal to this one.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.cardImageUrl = this.card_image_url;
        builder.cardTitle = this.card_title;
        builder.cardSubTitle = this.card_subTitle;
        builder.cardPosterUrl = this.card_poster_url;
        builder.adCommodity = this.ad_commodity;
        builder.cardEntity = Internal.copyOf("card_entity", this.card_entity);
        builder.horizontalCardEntity = Internal.copyOf("horizontal_card_entity", this.horizontal_card_entity);
        builder.cardStyle = this.card_style;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AdFloatCardInfo)) {
            return false;
        }
        AdFloatCardInfo adFloatCardInfo = (AdFloatCardInfo) obj;
        // Unknown fields are compared first, so two messages with identical known fields but
        // different unrecognized bytes are not equal; string and message fields go through
        // Internal.equals, which treats two nulls as equal.
        return unknownFields().equals(adFloatCardInfo.unknownFields()) && Internal.equals(this.card_image_url, adFloatCardInfo.card_image_url) && Internal.equals(this.card_title, adFloatCardInfo.card_title) && Internal.equals(this.card_subTitle, adFloatCardInfo.card_subTitle)
                && Internal.equals(this.card_poster_url, adFloatCardInfo.card_poster_url) && Internal.equals(this.ad_commodity, adFloatCardInfo.ad_commodity)
                && this.card_entity.equals(adFloatCardInfo.card_entity) && this.horizontal_card_entity.equals(adFloatCardInfo.horizontal_card_entity)
                && Internal.equals(this.card_style, adFloatCardInfo.card_style);
    }

    public int hashCode() {
        // The result is cached in Message.hashCode; 0 means not computed yet.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Each step adds one field's hash to the running value and multiplies by 37, and a null
        // field contributes 0; for example, a running value of 2 and a field hash of 5 give (2 +
        // 5) * 37 = 259.
        int hashCode = unknownFields().hashCode() * 37;
        String str = this.card_image_url;
        i = 0;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 37;
        str = this.card_title;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 37;
        str = this.card_subTitle;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 37;
        str = this.card_poster_url;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 37;
        hashCode = (hashCode + (this.ad_commodity != null ? this.ad_commodity.hashCode() : 0)) * 37;
        hashCode = (hashCode + this.card_entity.hashCode()) * 37;
        hashCode = (hashCode + this.horizontal_card_entity.hashCode()) * 37;
        // card_style is added last without a final multiply by 37; i was reset to 0 above, so a
        // null style contributes nothing.
        if (this.card_style != null) {
            i = this.card_style.hashCode();
        }
        i = hashCode + i;
        // Storing the result in the inherited field caches it, but a computed hash of exactly 0 is
        // recomputed on every call.
        this.hashCode = i;
        return i;
    }

    /**
     * Prints only present fields and non-empty lists, each prefixed with ", ".
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.card_image_url != null) {
            stringBuilder.append(", card_image_url=");
            stringBuilder.append(this.card_image_url);
        }
        if (this.card_title != null) {
            stringBuilder.append(", card_title=");
            stringBuilder.append(this.card_title);
        }
        if (this.card_subTitle != null) {
            stringBuilder.append(", card_subTitle=");
            stringBuilder.append(this.card_subTitle);
        }
        if (this.card_poster_url != null) {
            stringBuilder.append(", card_poster_url=").append(this.card_poster_url);
        }
        if (this.ad_commodity != null) {
            stringBuilder.append(", ad_commodity=").append(this.ad_commodity);
        }
        if (!this.card_entity.isEmpty()) {
            stringBuilder.append(", card_entity=").append(this.card_entity);
        }
        if (!this.horizontal_card_entity.isEmpty()) {
            stringBuilder.append(", horizontal_card_entity=").append(this.horizontal_card_entity);
        }
        if (this.card_style != null) {
            stringBuilder.append(", card_style=").append(this.card_style);
        }
        // Replacing the first two characters swaps the leading ", " for the class name, so with
        // only card_title "x" set, ", card_title=x" becomes "AdFloatCardInfo{card_title=x}". With
        // nothing set the buffer is empty, replace only inserts, and the result is
        // "AdFloatCardInfo{}".
        return stringBuilder.replace(0, 2, "AdFloatCardInfo{").append('}').toString();
    }

    /**
     * Extends the raw ProtoAdapter, so the overridden methods take and return Object and cast to
     * AdFloatCardInfo before delegating to the typed helpers below.
     */
    private static final class AdFloatCardInfoAdapter extends ProtoAdapter {
        @Override
        public Object decode(ProtoReader reader) throws IOException {
            return decodeMessage(reader);
        }

        @Override
        public void encode(ProtoWriter writer, Object obj) throws IOException {
            encodeMessage(writer, (AdFloatCardInfo) obj);
        }

        @Override
        public int encodedSize(Object obj) {
            return encodedSizeOf((AdFloatCardInfo) obj);
        }

        @Override
        public Object redact(Object obj) {
            return redactMessage((AdFloatCardInfo) obj);
        }

        AdFloatCardInfoAdapter() {
            // LENGTH_DELIMITED makes Wire write this message as a length-prefixed field when it is
            // nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, AdFloatCardInfo.class);
        }

        /**
         * Must account for exactly the fields encodeMessage writes. Each non-null scalar or nested
         * field adds its tagged size, each list adds the sum over its elements (nothing when
         * empty), and the retained unknown bytes are added as they are.
         */
        public int encodedSizeOf(AdFloatCardInfo info) {
            return (info.card_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, info.card_image_url) : 0)
                    + (info.card_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, info.card_title) : 0)
                    + (info.card_subTitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, info.card_subTitle) : 0)
                    + (info.card_poster_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, info.card_poster_url) : 0)
                    + (info.ad_commodity != null ? AdCommodity.ADAPTER.encodedSizeWithTag(5, info.ad_commodity) : 0)
                    + AdFloatCardEntity.ADAPTER.asRepeated().encodedSizeWithTag(6, info.card_entity)
                    + AdFloatCardEntity.ADAPTER.asRepeated().encodedSizeWithTag(7, info.horizontal_card_entity)
                    + (info.card_style != null ? AdFloatCardStyle.ADAPTER.encodedSizeWithTag(8, info.card_style) : 0)
                    + info.unknownFields().size();
        }

        /**
         * Writes fields in tag order 1 to 8 and skips nulls; the repeated adapters write one
         * tagged entry per list element, and unknown fields go last.
         */
        public void encodeMessage(ProtoWriter writer, AdFloatCardInfo info) throws IOException {
            if (info.card_image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, info.card_image_url);
            }
            if (info.card_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, info.card_title);
            }
            if (info.card_subTitle != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, info.card_subTitle);
            }
            if (info.card_poster_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, info.card_poster_url);
            }
            if (info.ad_commodity != null) {
                AdCommodity.ADAPTER.encodeWithTag(writer, 5, info.ad_commodity);
            }
            AdFloatCardEntity.ADAPTER.asRepeated().encodeWithTag(writer, 6, info.card_entity);
            AdFloatCardEntity.ADAPTER.asRepeated().encodeWithTag(writer, 7, info.horizontal_card_entity);
            if (info.card_style != null) {
                AdFloatCardStyle.ADAPTER.encodeWithTag(writer, 8, info.card_style);
            }
            // Re-emitting the bytes kept from decoding lets fields this code does not recognize
            // survive a decode and re-encode round trip.
            writer.writeBytes(info.unknownFields());
        }

        /**
         * Reads fields in any order until the end of the message. A scalar tag seen twice keeps
         * the last value, while each occurrence of tag 6 or 7 is appended to its list.
         */
        public AdFloatCardInfo decodeMessage(ProtoReader reader) throws IOException {
            AdFloatCardInfo.Builder builder = new AdFloatCardInfo.Builder();
            // The token from beginMessage is passed back to endMessage after the loop, which
            // closes this message's bounds in the reader.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up, which ends the loop.
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        builder.cardImageUrl(ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 2:
                        builder.cardTitle(ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 3:
                        builder.cardSubTitle(ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 4:
                        // The builder has no setters for tags 4 to 8, so these branches assign its
                        // public fields directly, with the same effect as the setters used for
                        // tags 1 to 3.
                        builder.cardPosterUrl = ProtoAdapter.STRING.decode(reader);
                        continue;
                    case 5:
                        builder.adCommodity = AdCommodity.ADAPTER.decode(reader);
                        continue;
                    case 6:
                        builder.cardEntity.add(AdFloatCardEntity.ADAPTER.decode(reader));
                        continue;
                    case 7:
                        builder.horizontalCardEntity.add(AdFloatCardEntity.ADAPTER.decode(reader));
                        continue;
                    case 8:
                        // If decoding the style throws EnumConstantNotFoundException, the value
                        // carried by the exception is stored as an unknown varint field under tag
                        // 8 instead of failing the whole message, and cardStyle keeps its previous
                        // value.
                        try {
                            builder.cardStyle = AdFloatCardStyle.ADAPTER.decode(reader);
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        continue;
                    default:
                        // Fields this version does not know are kept as unknown fields.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                        continue;
                }
            }
            reader.endMessage(token);
            return builder.create();
        }

        /**
         * Keeps every known field, since none is marked for redaction, and drops only the unknown
         * fields.
         */
        public AdFloatCardInfo redactMessage(AdFloatCardInfo info) {
            AdFloatCardInfo.Builder builder = info.newBuilder();
            builder.clearUnknownFields();
            return builder.create();
        }
    }

    /**
     * Mutable counterpart used by decodeMessage and newBuilder; its lists start empty, so decoding
     * can append to them without a null check.
     */
    public static final class Builder extends Message.Builder<AdFloatCardInfo, AdFloatCardInfo.Builder> {
        public String cardImageUrl;
        public String cardTitle;
        public String cardSubTitle;
        public String cardPosterUrl;
        public AdCommodity adCommodity;
        public List<AdFloatCardEntity> cardEntity = Internal.newMutableList();
        public List<AdFloatCardEntity> horizontalCardEntity = Internal.newMutableList();
        public AdFloatCardStyle cardStyle;

        /**
         * Same as create(): both pass the builder's current fields and its buffered unknown fields
         * to the full constructor.
         */
        @Override
        public AdFloatCardInfo build() {
            return create();
        }

        /**
         * Setters exist only for the three string fields; the other fields are public and are set
         * directly.
         */
        public Builder cardImageUrl(String cardImageUrl) {
            this.cardImageUrl = cardImageUrl;
            return this;
        }

        public Builder cardTitle(String cardTitle) {
            this.cardTitle = cardTitle;
            return this;
        }

        public Builder cardSubTitle(String cardSubTitle) {
            this.cardSubTitle = cardSubTitle;
            return this;
        }

        /**
         * buildUnknownFields collects whatever was added through addUnknownField, such as the
         * unrecognized tags and unmatched style values recorded by decodeMessage.
         */
        public AdFloatCardInfo create() {
            return new AdFloatCardInfo(cardImageUrl, cardTitle, cardSubTitle, cardPosterUrl, adCommodity, cardEntity, horizontalCardEntity, cardStyle, super.buildUnknownFields());
        }
    }
}
