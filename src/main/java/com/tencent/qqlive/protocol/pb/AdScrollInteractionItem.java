/*
 * Defines the wire message for a scroll interaction item, with seven optional fields, and its
 * binary codec. Instances are immutable, and Builder is the mutable staging form: newBuilder
 * copies a message into one, and build turns it back into a message. The nested adapter turns
 * messages into bytes and back. decode fills a Builder tag by tag, encode writes each non-null
 * field in tag order, and encodedSize must report exactly the byte count encode produces. Any tag
 * the adapter does not recognise is kept as an unknown field, so decoding and then encoding keeps
 * that data.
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

public final class AdScrollInteractionItem extends Message<AdScrollInteractionItem, AdScrollInteractionItem.Builder> {
    /**
     * Shared codec instance, passed to Message by every constructor and used by other messages to
     * embed this one.
     */
    public static final ProtoAdapter<AdScrollInteractionItem> ADAPTER = new ProtoAdapter_AdScrollInteractionItem();
    public static final String DEFAULT_BACKGROUND_HIGHLIGHT_COLOR = "";
    private static final long serialVersionUID = 0;
    public static final Integer DEFAULT_SCROLL_TOTAL_TIME_MS = 0;
    public static final String DEFAULT_ICON_URL = "";
    public static final AdInteractTypeMask DEFAULT_INTERACT_TYPE_MASK = AdInteractTypeMask.AD_INTERACT_TYPE_MASK_DISABLE;
    public static final Integer DEFAULT_SCROLL_SUCCESS_DEGREE = 0;
    public static final Integer DEFAULT_SCROLL_ROLLBACK_SUCCESS_DEGREE = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdLightInteractionCommonItem#ADAPTER", tag = 1)
    public final AdLightInteractionCommonItem common_item;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String background_highlight_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer scroll_total_time_ms;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String icon_url;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdInteractTypeMask#ADAPTER", tag = 5)
    public final AdInteractTypeMask interact_type_mask;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 6)
    public final Integer scroll_success_degree;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 7)
    public final Integer scroll_rollback_success_degree;

    public AdScrollInteractionItem(AdLightInteractionCommonItem common_item, String background_highlight_color, Integer scroll_total_time_ms, String icon_url, AdInteractTypeMask interact_type_mask, Integer scroll_success_degree, Integer scroll_rollback_success_degree) {
        this(common_item, background_highlight_color, scroll_total_time_ms, icon_url, interact_type_mask, scroll_success_degree, scroll_rollback_success_degree, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given, with no null check, so any field may be null and null means
     * the field is absent on the wire.
     */
    public AdScrollInteractionItem(AdLightInteractionCommonItem common_item, String background_highlight_color, Integer scroll_total_time_ms, String icon_url, AdInteractTypeMask interact_type_mask, Integer scroll_success_degree, Integer scroll_rollback_success_degree, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.common_item = common_item;
        this.background_highlight_color = background_highlight_color;
        this.scroll_total_time_ms = scroll_total_time_ms;
        this.icon_url = icon_url;
        this.interact_type_mask = interact_type_mask;
        this.scroll_success_degree = scroll_success_degree;
        this.scroll_rollback_success_degree = scroll_rollback_success_degree;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.common_item = this.common_item;
        builder.background_highlight_color = this.background_highlight_color;
        builder.scroll_total_time_ms = this.scroll_total_time_ms;
        builder.icon_url = this.icon_url;
        builder.interact_type_mask = this.interact_type_mask;
        builder.scroll_success_degree = this.scroll_success_degree;
        builder.scroll_rollback_success_degree = this.scroll_rollback_success_degree;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdScrollInteractionItem)) {
            return false;
        }
        AdScrollInteractionItem o = (AdScrollInteractionItem) other;
        // Unknown-field bytes take part in equality, so two messages that differ only in data they
        // did not recognise are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.common_item, o.common_item) && Internal.equals(this.background_highlight_color, o.background_highlight_color) && Internal.equals(this.scroll_total_time_ms, o.scroll_total_time_ms) && Internal.equals(this.icon_url, o.icon_url) && Internal.equals(this.interact_type_mask, o.interact_type_mask) && Internal.equals(this.scroll_success_degree, o.scroll_success_degree) && Internal.equals(this.scroll_rollback_success_degree, o.scroll_rollback_success_degree);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // this.hashCode is a cache held by Message, where 0 means not yet computed. A message
        // whose hash works out to 0 is recomputed on every call, which is harmless because the
        // fields never change.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Classic 37-multiplier fold in field order, with a null field counting as 0. With unknown
        // hash U and only icon_url set to hash I, the result is (((U*37*37*37 + I)*37)*37)*37*37.
        int hashCode = unknownFields().hashCode() * 37;
        AdLightInteractionCommonItem adLightInteractionCommonItem = this.common_item;
        int result2 = (hashCode + (adLightInteractionCommonItem != null ? adLightInteractionCommonItem.hashCode() : 0)) * 37;
        String backgroundHighlightColor = this.background_highlight_color;
        int result3 = (result2 + (backgroundHighlightColor != null ? backgroundHighlightColor.hashCode() : 0)) * 37;
        Integer scrollTotalTimeMs = this.scroll_total_time_ms;
        int result4 = (result3 + (scrollTotalTimeMs != null ? scrollTotalTimeMs.hashCode() : 0)) * 37;
        String iconUrl = this.icon_url;
        int result5 = (result4 + (iconUrl != null ? iconUrl.hashCode() : 0)) * 37;
        AdInteractTypeMask adInteractTypeMask = this.interact_type_mask;
        int result6 = (result5 + (adInteractTypeMask != null ? adInteractTypeMask.hashCode() : 0)) * 37;
        Integer scrollSuccessDegree = this.scroll_success_degree;
        int result7 = (result6 + (scrollSuccessDegree != null ? scrollSuccessDegree.hashCode() : 0)) * 37;
        Integer scrollRollbackSuccessDegree = this.scroll_rollback_success_degree;
        // The last field is added without a further *37, so it closes the fold.
        int result8 = result7 + (scrollRollbackSuccessDegree != null ? scrollRollbackSuccessDegree.hashCode() : 0);
        this.hashCode = result8;
        return result8;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        // Every present field is written with a leading ", ", and the replace at the end swaps the
        // first two characters for the class name.
        StringBuilder builder = new StringBuilder();
        if (this.common_item != null) {
            builder.append(", common_item=");
            builder.append(this.common_item);
        }
        if (this.background_highlight_color != null) {
            builder.append(", background_highlight_color=");
            builder.append(this.background_highlight_color);
        }
        if (this.scroll_total_time_ms != null) {
            builder.append(", scroll_total_time_ms=");
            builder.append(this.scroll_total_time_ms);
        }
        if (this.icon_url != null) {
            builder.append(", icon_url=");
            builder.append(this.icon_url);
        }
        if (this.interact_type_mask != null) {
            builder.append(", interact_type_mask=");
            builder.append(this.interact_type_mask);
        }
        if (this.scroll_success_degree != null) {
            builder.append(", scroll_success_degree=");
            builder.append(this.scroll_success_degree);
        }
        if (this.scroll_rollback_success_degree != null) {
            builder.append(", scroll_rollback_success_degree=");
            builder.append(this.scroll_rollback_success_degree);
        }
        // For example, with only icon_url="x" the buffer holds ", icon_url=x" and becomes
        // "AdScrollInteractionItem{icon_url=x}". If every field is null the buffer is empty, and
        // replace clamps its end index, giving "AdScrollInteractionItem{}".
        StringBuilder replace = builder.replace(0, 2, "AdScrollInteractionItem{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable staging object whose setters only assign and return this for chaining. Nothing is
     * validated, so unset fields reach the message as null.
     */
    public static final class Builder extends Message.Builder<AdScrollInteractionItem, Builder> {
        public String background_highlight_color;
        public AdLightInteractionCommonItem common_item;
        public String icon_url;
        public AdInteractTypeMask interact_type_mask;
        public Integer scroll_rollback_success_degree;
        public Integer scroll_success_degree;
        public Integer scroll_total_time_ms;

        public Builder common_item(AdLightInteractionCommonItem common_item) {
            this.common_item = common_item;
            return this;
        }

        public Builder background_highlight_color(String background_highlight_color) {
            this.background_highlight_color = background_highlight_color;
            return this;
        }

        public Builder scroll_total_time_ms(Integer scroll_total_time_ms) {
            this.scroll_total_time_ms = scroll_total_time_ms;
            return this;
        }

        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder interact_type_mask(AdInteractTypeMask interact_type_mask) {
            this.interact_type_mask = interact_type_mask;
            return this;
        }

        public Builder scroll_success_degree(Integer scroll_success_degree) {
            this.scroll_success_degree = scroll_success_degree;
            return this;
        }

        public Builder scroll_rollback_success_degree(Integer scroll_rollback_success_degree) {
            this.scroll_rollback_success_degree = scroll_rollback_success_degree;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public AdScrollInteractionItem build() {
            // Passes the unknown fields gathered through addUnknownField during decode, or copied
            // in by newBuilder, so they survive into the built message.
            return new AdScrollInteractionItem(this.common_item, this.background_highlight_color, this.scroll_total_time_ms, this.icon_url, this.interact_type_mask, this.scroll_success_degree, this.scroll_rollback_success_degree, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AdScrollInteractionItem extends ProtoAdapter<AdScrollInteractionItem> {
        public ProtoAdapter_AdScrollInteractionItem() {
            // LENGTH_DELIMITED marks this type as written with a length prefix when it is embedded
            // in another message.
            super(FieldEncoding.LENGTH_DELIMITED, AdScrollInteractionItem.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(AdScrollInteractionItem value) {
            // Sums the tagged size of each non-null field plus the raw unknown bytes. This has to
            // match exactly what encode writes, because a parent message uses it as the length
            // prefix.
            return (value.common_item != null ? AdLightInteractionCommonItem.ADAPTER.encodedSizeWithTag(1, value.common_item) : 0) + (value.background_highlight_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.background_highlight_color) : 0) + (value.scroll_total_time_ms != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.scroll_total_time_ms) : 0) + (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.icon_url) : 0) + (value.interact_type_mask != null ? AdInteractTypeMask.ADAPTER.encodedSizeWithTag(5, value.interact_type_mask) : 0) + (value.scroll_success_degree != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.scroll_success_degree) : 0) + (value.scroll_rollback_success_degree != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.scroll_rollback_success_degree) : 0) + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, AdScrollInteractionItem value) throws IOException {
            // Fields are written in ascending tag order, and null ones are skipped entirely.
            if (value.common_item != null) {
                AdLightInteractionCommonItem.ADAPTER.encodeWithTag(writer, 1, value.common_item);
            }
            if (value.background_highlight_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.background_highlight_color);
            }
            if (value.scroll_total_time_ms != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.scroll_total_time_ms);
            }
            if (value.icon_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon_url);
            }
            if (value.interact_type_mask != null) {
                AdInteractTypeMask.ADAPTER.encodeWithTag(writer, 5, value.interact_type_mask);
            }
            if (value.scroll_success_degree != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.scroll_success_degree);
            }
            if (value.scroll_rollback_success_degree != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.scroll_rollback_success_degree);
            }
            // Unknown-field bytes are appended after the known fields, already in wire form, so a
            // decode followed by an encode reproduces them.
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public AdScrollInteractionItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage, which checks that the
            // reader finished exactly at this message's boundary.
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once this message's bytes are used up. That ends the loop,
                // and the builder becomes the result.
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            // Each setter overwrites the earlier value, so if a tag appears more
                            // than once the last occurrence wins.
                            builder.common_item(AdLightInteractionCommonItem.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.background_highlight_color(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.scroll_total_time_ms(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 4:
                            builder.icon_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            // An enum number with no matching constant raises
                            // EnumConstantNotFoundException. Instead of failing, the number is
                            // stored as a VARINT unknown field under tag 5, so a value of 99 still
                            // comes out as tag 5 = 99 when re-encoded.
                            try {
                                builder.interact_type_mask(AdInteractTypeMask.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 6:
                            builder.scroll_success_degree(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 7:
                            builder.scroll_rollback_success_degree(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            // An unrecognised tag is read raw, using the encoding taken from its
                            // wire type, and kept as unknown so it is not lost.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public AdScrollInteractionItem redact(AdScrollInteractionItem value) {
            // Redaction only recurses into common_item and leaves the scalar and enum fields as
            // they are. Unknown fields are then dropped, because their contents cannot be
            // inspected.
            Builder builder = value.newBuilder();
            if (builder.common_item != null) {
                builder.common_item = AdLightInteractionCommonItem.ADAPTER.redact(builder.common_item);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
