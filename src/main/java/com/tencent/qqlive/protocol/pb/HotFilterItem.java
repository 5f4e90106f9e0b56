/*
 * Holds one hot-filter entry, a type plus title, value and URL strings, as an immutable protobuf
 * message. ADAPTER decodes bytes into a Builder field by field and calls build(), while
 * encodedSize and encode walk tags 1 to 4 in order and then append any unrecognised bytes kept
 * from decoding. newBuilder copies an item back into a Builder, which redact reuses to drop those
 * unknown bytes.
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

public final class HotFilterItem extends Message<HotFilterItem, HotFilterItem.Builder> {
    public static final ProtoAdapter<HotFilterItem> ADAPTER = new ProtoAdapter_HotFilterItem();

    /**
     * Proto default for item_type; decode does not apply it, so a missing tag 1 leaves item_type
     * null.
     */
    public static final HotFilterItemType DEFAULT_ITEM_TYPE = HotFilterItemType.HOT_FILTER_ITEM_UNSPECIFIE;

    /**
     * Defaults for the three string fields; absent tags likewise decode to null, not to these
     * values.
     */
    public static final String DEFAULT_ITEM_TITLE = "";

    public static final String DEFAULT_ITEM_VALUE = "";

    public static final String DEFAULT_ITEM_URL = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.HotFilterItemType#ADAPTER"
    )
    public final HotFilterItemType item_type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String item_title;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String item_value;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String item_url;

    public HotFilterItem(HotFilterItemType item_type, String item_title, String item_value,
            String item_url) {
        this(item_type, item_title, item_value, item_url, ByteString.EMPTY);
    }

    public HotFilterItem(HotFilterItemType item_type, String item_title, String item_value,
            String item_url, ByteString unknownFields) {
        // unknownFields holds the raw bytes of tags other than 1 to 4, or of an item_type number
        // HotFilterItemType does not define, so encode can emit them again.
        super(ADAPTER, unknownFields);
        this.item_type = item_type;
        this.item_title = item_title;
        this.item_value = item_value;
        this.item_url = item_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.item_type = item_type;
        builder.item_title = item_title;
        builder.item_value = item_value;
        builder.item_url = item_url;
        // Keeping unrecognised bytes in the copy makes a rebuilt item encode the same as the
        // original.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HotFilterItem)) return false;
        HotFilterItem o = (HotFilterItem) other;
        // Unknown bytes take part in equality, so two items with the same four fields but
        // different unrecognised data are unequal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(item_type, o.item_type)
                && Internal.equals(item_title, o.item_title)
                && Internal.equals(item_value, o.item_value)
                && Internal.equals(item_url, o.item_url);
    }

    @Override
    public int hashCode() {
        // The result is cached in Message's hashCode field, where 0 means not computed yet; the
        // fields are final, so the cached value stays valid. For example, a running result of 3
        // and an item_title hash of 10 give 3 * 37 + 10 = 121.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (item_type != null ? item_type.hashCode() : 0);
            result = result * 37 + (item_title != null ? item_title.hashCode() : 0);
            result = result * 37 + (item_value != null ? item_value.hashCode() : 0);
            result = result * 37 + (item_url != null ? item_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (item_type != null) builder.append(", item_type=").append(item_type);
        if (item_title != null) builder.append(", item_title=").append(item_title);
        if (item_value != null) builder.append(", item_value=").append(item_value);
        if (item_url != null) builder.append(", item_url=").append(item_url);
        // Every present field starts with ", ", and replace(0, 2, ...) turns the first one into
        // "HotFilterItem{": an item_title of "Movies" alone yields
        // "HotFilterItem{item_title=Movies}", and no fields at all yield "HotFilterItem{}".
        return builder.replace(0, 2, "HotFilterItem{").append('}').toString();
    }

    /**
     * Mutable holder used by decode and newBuilder; it needs no constructor because no field is a
     * collection and every field may stay null.
     */
    public static final class Builder extends Message.Builder<HotFilterItem, Builder> {
        public HotFilterItemType item_type;

        public String item_title;

        public String item_value;

        public String item_url;

        public Builder item_type(HotFilterItemType item_type) {
            this.item_type = item_type;
            return this;
        }

        public Builder item_title(String item_title) {
            this.item_title = item_title;
            return this;
        }

        public Builder item_value(String item_value) {
            this.item_value = item_value;
            return this;
        }

        public Builder item_url(String item_url) {
            this.item_url = item_url;
            return this;
        }

        @Override
        public HotFilterItem build() {
            // Unknown bytes collected by addUnknownField are passed into the new item.
            return new HotFilterItem(item_type, item_title, item_value, item_url, super.buildUnknownFields());
        }
    }

    /**
     * A message nested in another is written as a length prefix from encodedSize followed by
     * encode's bytes, so the two methods must count the same fields.
     */
    public static final class ProtoAdapter_HotFilterItem extends ProtoAdapter<HotFilterItem> {
        public ProtoAdapter_HotFilterItem() {
            super(FieldEncoding.LENGTH_DELIMITED, HotFilterItem.class);
        }

        @Override
        public int encodedSize(HotFilterItem value) {
            // Each null field adds 0; unknown bytes already include their tags, so their raw size
            // is added as is.
            return (value.item_type != null ? HotFilterItemType.ADAPTER.encodedSizeWithTag(1, value.item_type) : 0)
                    + (value.item_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.item_title) : 0)
                    + (value.item_value != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.item_value) : 0)
                    + (value.item_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.item_url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HotFilterItem value) throws IOException {
            if (value.item_type != null) HotFilterItemType.ADAPTER.encodeWithTag(writer, 1, value.item_type);
            if (value.item_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.item_title);
            if (value.item_value != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.item_value);
            if (value.item_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.item_url);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HotFilterItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the bytes between beginMessage and endMessage are used up;
            // tags may arrive in any order, and a repeated tag overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        // An item_type number missing from HotFilterItemType throws
                        // EnumConstantNotFoundException; it is stored as a VARINT unknown field at
                        // tag 1 so it survives re-encoding, and item_type keeps any earlier value.
                        try {
                            builder.item_type(HotFilterItemType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.item_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.item_value(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.item_url(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Tags other than 1 to 4 are read with the wire type from their tag and
                        // kept raw.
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
        public HotFilterItem redact(HotFilterItem value) {
            // No field holds a nested message, so redaction only strips unknown bytes, and all
            // four fields are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
