/*
 * Defines an immutable protocol-buffer message with five optional fields: a title, two INT32
 * counts, an area enum and a nested light-interaction item. Callers build it through its Builder,
 * and the nested adapter held in ADAPTER turns it into wire bytes and back. Decoding reads tags
 * into a fresh Builder and calls build(). newBuilder() copies a message back into a Builder so it
 * can be changed and rebuilt. A null field means absent, and size counting, encoding, equality,
 * hashing and text output all handle nulls the same way. Tags the adapter does not recognize are
 * kept as raw unknown-field bytes and written back out unchanged.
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

public final class AdFeedLightInteractionItem extends Message<AdFeedLightInteractionItem, AdFeedLightInteractionItem.Builder> {
    /**
     * Shared codec instance passed to each message's base constructor, through which every
     * instance is encoded and decoded.
     */
    public static final ProtoAdapter<AdFeedLightInteractionItem> ADAPTER = new ProtoAdapter_AdFeedLightInteractionItem();

    private static final long serialVersionUID = 0L;

    /**
     * Default values per field; the constructor, Builder and decode leave an absent field null
     * rather than filling these in.
     */
    public static final String DEFAULT_TITLE = "";

    public static final Integer DEFAULT_SHRINK_TIME = 0;

    public static final AdFeedLightInteractionAreaType DEFAULT_INTERACTION_AREA = AdFeedLightInteractionAreaType.AD_FEED_LIGHT_INTERACTION_AREA_TYPE_WHOLE_CARD;

    public static final Integer DEFAULT_SHRINK_REPEAT_TIMES = 0;


    /**
     * The tag numbers 1 to 5 in these annotations must match the tags used in encodedSize, encode
     * and decode below, or bytes already written would be read into the wrong fields.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String title;


    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer shrink_time;


    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFeedLightInteractionAreaType#ADAPTER",
            tag = 3
    )
    public final AdFeedLightInteractionAreaType interaction_area;


    /**
     * Nested message; it is the only field that redact() descends into.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdLightInteractionItem#ADAPTER",
            tag = 4
    )
    public final AdLightInteractionItem light_interaction_item;


    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 5
    )
    public final Integer shrink_repeat_times;

    public AdFeedLightInteractionItem(String title, Integer shrink_time, AdFeedLightInteractionAreaType interaction_area, AdLightInteractionItem light_interaction_item, Integer shrink_repeat_times) {
        this(title, shrink_time, interaction_area, light_interaction_item, shrink_repeat_times, ByteString.EMPTY);
    }

    public AdFeedLightInteractionItem(String title, Integer shrink_time, AdFeedLightInteractionAreaType interaction_area, AdLightInteractionItem light_interaction_item, Integer shrink_repeat_times, ByteString unknownFields) {
        // The base class keeps the adapter and unknown bytes, which back unknownFields() and the
        // cached hashCode field.
        super(ADAPTER, unknownFields);
        this.title = title;
        this.shrink_time = shrink_time;
        this.interaction_area = interaction_area;
        this.light_interaction_item = light_interaction_item;
        this.shrink_repeat_times = shrink_repeat_times;
    }

    @Override
    public Builder newBuilder() {
        // Copies field references, so the nested item is shared rather than cloned, plus unknown
        // fields, so build() on an unchanged Builder yields an equal message.
        Builder builder = new Builder();
        builder.title = title;
        builder.shrink_time = shrink_time;
        builder.interaction_area = interaction_area;
        builder.light_interaction_item = light_interaction_item;
        builder.shrink_repeat_times = shrink_repeat_times;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFeedLightInteractionItem)) return false;
        AdFeedLightInteractionItem o = (AdFeedLightInteractionItem) other;
        // Unknown-field bytes count toward equality, so two messages with identical fields but
        // different unrecognized data are unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && Internal.equals(shrink_time, o.shrink_time)
                && Internal.equals(interaction_area, o.interaction_area)
                && Internal.equals(light_interaction_item, o.light_interaction_item)
                && Internal.equals(shrink_repeat_times, o.shrink_repeat_times);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // message whose hash really is 0 is recomputed on each call, giving the same answer since
        // fields are final. Each step multiplies by 37 and adds the next field's hash, with null
        // counting as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (shrink_time != null ? shrink_time.hashCode() : 0);
            result = result * 37 + (interaction_area != null ? interaction_area.hashCode() : 0);
            result = result * 37 + (light_interaction_item != null ? light_interaction_item.hashCode() : 0);
            result = result * 37 + (shrink_repeat_times != null ? shrink_repeat_times.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", " and replace(0, 2, ...) then swaps the
        // first separator for the class name. With only shrink_time=3 set, ", shrink_time=3"
        // becomes "AdFeedLightInteractionItem{shrink_time=3}". With no fields set, replace on the
        // empty buffer just inserts the prefix, giving "AdFeedLightInteractionItem{}".
        StringBuilder builder = new StringBuilder();
        if (title != null) builder.append(", title=").append(title);
        if (shrink_time != null) builder.append(", shrink_time=").append(shrink_time);
        if (interaction_area != null) builder.append(", interaction_area=").append(interaction_area);
        if (light_interaction_item != null) builder.append(", light_interaction_item=").append(light_interaction_item);
        if (shrink_repeat_times != null) builder.append(", shrink_repeat_times=").append(shrink_repeat_times);
        return builder.replace(0, 2, "AdFeedLightInteractionItem{").append('}').toString();
    }

    /**
     * Mutable staging area with public fields; setters return this for chaining, and build()
     * snapshots the current values into a new immutable message.
     */
    public static final class Builder extends Message.Builder<AdFeedLightInteractionItem, Builder> {
        public String title;

        public Integer shrink_time;

        public AdFeedLightInteractionAreaType interaction_area;

        public AdLightInteractionItem light_interaction_item;

        public Integer shrink_repeat_times;

        public Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder shrink_time(Integer shrink_time) {
            this.shrink_time = shrink_time;
            return this;
        }

        public Builder interaction_area(AdFeedLightInteractionAreaType interaction_area) {
            this.interaction_area = interaction_area;
            return this;
        }

        public Builder light_interaction_item(AdLightInteractionItem light_interaction_item) {
            this.light_interaction_item = light_interaction_item;
            return this;
        }

        public Builder shrink_repeat_times(Integer shrink_repeat_times) {
            this.shrink_repeat_times = shrink_repeat_times;
            return this;
        }

        @Override
        public AdFeedLightInteractionItem build() {
            // buildUnknownFields() collects the bytes added by decode or by newBuilder().
            return new AdFeedLightInteractionItem(title, shrink_time, interaction_area, light_interaction_item, shrink_repeat_times, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AdFeedLightInteractionItem extends ProtoAdapter<AdFeedLightInteractionItem> {
        public ProtoAdapter_AdFeedLightInteractionItem() {
            // LENGTH_DELIMITED because, when nested in another message, this one is written as a
            // length-prefixed byte block.
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedLightInteractionItem.class);
        }

        @Override
        public int encodedSize(AdFeedLightInteractionItem value) {
            // Must count exactly the bytes encode() writes, because an enclosing message uses this
            // size as the length prefix. Null fields add nothing, and unknown fields add their raw
            // length.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + (value.shrink_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.shrink_time) : 0)
                    + (value.interaction_area != null ? AdFeedLightInteractionAreaType.ADAPTER.encodedSizeWithTag(3, value.interaction_area) : 0)
                    + (value.light_interaction_item != null ? AdLightInteractionItem.ADAPTER.encodedSizeWithTag(4, value.light_interaction_item) : 0)
                    + (value.shrink_repeat_times != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.shrink_repeat_times) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedLightInteractionItem value) throws IOException {
            // Fields are written in tag order and only when non-null. The saved unknown bytes are
            // then appended verbatim, so data from unrecognized tags survives a decode and
            // re-encode.
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            if (value.shrink_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.shrink_time);
            if (value.interaction_area != null) AdFeedLightInteractionAreaType.ADAPTER.encodeWithTag(writer, 3, value.interaction_area);
            if (value.light_interaction_item != null) AdLightInteractionItem.ADAPTER.encodeWithTag(writer, 4, value.light_interaction_item);
            if (value.shrink_repeat_times != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.shrink_repeat_times);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdFeedLightInteractionItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bound the read to this message's length, and nextTag()
            // returns -1 at that limit. A tag seen twice overwrites the earlier value, including
            // the nested item, which is replaced rather than merged.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.shrink_time(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: {
                        try {
                            builder.interaction_area(AdFeedLightInteractionAreaType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 4: builder.light_interaction_item(AdLightInteractionItem.ADAPTER.decode(reader)); break;
                    case 5: builder.shrink_repeat_times(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read with the raw adapter for their wire type and
                        // stored with their tag and encoding, so encode() can write them back.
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
        public AdFeedLightInteractionItem redact(AdFeedLightInteractionItem value) {
            // Starts from a copy, redacts only the nested item and drops all unknown fields; the
            // other fields pass through unchanged.
            Builder builder = value.newBuilder();
            if (builder.light_interaction_item != null) builder.light_interaction_item = AdLightInteractionItem.ADAPTER.redact(builder.light_interaction_item);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
