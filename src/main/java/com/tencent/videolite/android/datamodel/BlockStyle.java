/*
 * Defines an immutable protobuf message that holds a block's section type, section layout and
 * block style numbers, its block type, a CSS name and a map of named CommonStyleMap entries. The
 * nested StyleAdapter is the codec: encodedSize and encode write the non-null fields in tag order,
 * decode reads tags into a Builder and builds the message, and redact strips unknown fields. The
 * Builder is the only mutable form, and newBuilder copies a message back into one so that a
 * changed copy can be built. Tags that decode does not know, and enum numbers that have no
 * constant, are kept as unknown fields and written back on encode.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

@SuppressWarnings("unchecked")
public final class BlockStyle extends Message<BlockStyle, BlockStyle.Builder> {
    /**
     * Single shared codec for this message; the constructor passes it to the Message base, and
     * every encode, decode and redact goes through the StyleAdapter below.
     */
    public static final ProtoAdapter<BlockStyle> ADAPTER = new StyleAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are exposed as constants, but the Builder and decoder shown here do not fill
     * them in, so an absent field stays null rather than taking one of these values.
     */
    public static final SectionType DEFAULT_SECTION_TYPE = SectionType.SECTION_TYPE_SINGLE_BLOCK;

    public static final Integer DEFAULT_SECTION_LAYOUT_TYPE = 0;

    public static final BlockType DEFAULT_BLOCK_TYPE = BlockType.BLOCK_TYPE_POSTER;

    public static final Integer DEFAULT_BLOCK_STYLE_TYPE = 0;

    public static final String DEFAULT_CSS_NAME = "";

    /**
     * Each scalar field below is null when it was not set or was missing from the wire;
     * encodedSize, encode, hashCode and toString skip null fields, and equals treats two nulls as
     * equal.
     */
    @WireField(
        tag = 1,
        adapter = "com.tencent.videolite.android.datamodel.SectionType#ADAPTER"
    )
    public final SectionType section_type;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer section_layout_type;

    @WireField(
        tag = 3,
        adapter = "com.tencent.videolite.android.datamodel.BlockType#ADAPTER"
    )
    public final BlockType block_type;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer block_style_type;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String css_name;

    /**
     * Map from style name to CommonStyleMap on tag 6; on the wire each entry is its own tag-6
     * record holding a string key and a message value.
     */
    @WireField(
        tag = 6,
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        adapter = "com.tencent.videolite.android.datamodel.CommonStyleMap#ADAPTER"
    )
    public final Map<String, CommonStyleMap> style_sheet;

    /**
     * Convenience constructor for a message with no unknown fields; it passes ByteString.EMPTY.
     */
    public BlockStyle(SectionType section_type, Integer section_layout_type, BlockType block_type, Integer block_style_type, String css_name, Map<String, CommonStyleMap> style_sheet) {
        this(section_type, section_layout_type, block_type, block_style_type, css_name, style_sheet, ByteString.EMPTY);
    }

    public BlockStyle(SectionType section_type, Integer section_layout_type, BlockType block_type, Integer block_style_type, String css_name, Map<String, CommonStyleMap> style_sheet, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.section_type = section_type;
        this.section_layout_type = section_layout_type;
        this.block_type = block_type;
        this.block_style_type = block_style_type;
        this.css_name = css_name;
        // Stores an immutable copy, so later changes to the caller's or the Builder's map do not
        // alter this message.
        this.style_sheet = Internal.immutableCopyOf("style_sheet", style_sheet);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.section_type = section_type;
        builder.section_layout_type = section_layout_type;
        builder.block_type = block_type;
        builder.block_style_type = block_style_type;
        builder.css_name = css_name;
        // Gives the Builder its own mutable copy, because the message's map is immutable and
        // Builder code writes into style_sheet directly.
        builder.style_sheet = Internal.copyOf("style_sheet", style_sheet);
        // Carries the unknown fields over so that rebuilding from this Builder keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class StyleAdapter extends ProtoAdapter<BlockStyle> {
        private final ProtoAdapter<Map<String, CommonStyleMap>> styleSheetAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, CommonStyleMap.ADAPTER);

        StyleAdapter() {
            // Length-delimited, because a nested message of this type is written as a length
            // prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, BlockStyle.class);
        }

        @Override
        public int encodedSize(BlockStyle value) {
            // Sums the tagged size of each non-null field, the map and the raw unknown bytes. This
            // must agree byte for byte with encode, because the length prefix of a nested message
            // comes from this value. Example: with only block_style_type = 5, tag 4 costs one key
            // byte and the varint 5 costs one byte, giving 2.
            return (value.section_type != null ? SectionType.ADAPTER.encodedSizeWithTag(1, value.section_type) : 0)
                + (value.section_layout_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.section_layout_type) : 0)
                + (value.block_type != null ? BlockType.ADAPTER.encodedSizeWithTag(3, value.block_type) : 0)
                + (value.block_style_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.block_style_type) : 0)
                + (value.css_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.css_name) : 0)
                + styleSheetAdapter.encodedSizeWithTag(6, value.style_sheet)
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BlockStyle value) throws IOException {
            // Fields are written in ascending tag order and skipped when null; the unknown bytes
            // kept from decoding go last, unchanged.
            if (value.section_type != null) {
                SectionType.ADAPTER.encodeWithTag(writer, 1, value.section_type);
            }
            if (value.section_layout_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.section_layout_type);
            }
            if (value.block_type != null) {
                BlockType.ADAPTER.encodeWithTag(writer, 3, value.block_type);
            }
            if (value.block_style_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.block_style_type);
            }
            if (value.css_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.css_name);
            }
            styleSheetAdapter.encodeWithTag(writer, 6, value.style_sheet);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public BlockStyle decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop so the reader knows where this message
            // ends; nextTag returns -1 when it reaches that end.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: {
                        // An enum number with no constant makes the adapter throw. The raw number
                        // is then kept as an unknown varint on the same tag instead of failing the
                        // whole message, so re-encoding writes it back.
                        try {
                            builder.setSectionType(SectionType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        // If a scalar tag appears more than once, each setter call overwrites the
                        // earlier value, so the last one read wins.
                        builder.setSectionLayoutType(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 3: {
                        try {
                            builder.setBlockType(BlockType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 4: {
                        builder.setBlockStyleType(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 5: {
                        builder.setCssName(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 6: {
                        // Each map entry arrives as a separate tag-6 record, so entries are merged
                        // in with putAll; a key seen twice keeps the later value.
                        builder.style_sheet.putAll(styleSheetAdapter.decode(reader));
                        break;
                    }
                    default: {
                        // An unrecognized tag is read using its own wire encoding and stored as a
                        // raw unknown field, so its data survives a decode followed by an encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                    }
                }
            }
            reader.endMessage(token);
            return builder.buildBlockStyle();
        }

        @Override
        public BlockStyle redact(BlockStyle value) {
            // Starts from a Builder copy, redacts each CommonStyleMap value with that type's
            // adapter and drops the unknown fields; the scalar fields and the map keys are kept as
            // they are.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.style_sheet, CommonStyleMap.ADAPTER);
            builder.clearUnknownFields();
            return builder.buildBlockStyle();
        }
    }

    /**
     * Mutable staging area used by decode and by newBuilder. Its fields are public and may be
     * null, and the map has no setter, so entries are added to style_sheet directly.
     */
    public static final class Builder extends Message.Builder<BlockStyle, Builder> {
        public SectionType section_type;

        public Integer section_layout_type;

        public BlockType block_type;

        public Integer block_style_type;

        public String css_name;

        public Map<String, CommonStyleMap> style_sheet;

        public Builder() {
            // Starts with an empty mutable map so decode can putAll into it without a null check.
            style_sheet = Internal.newMutableMap();
        }

        public Builder setSectionType(SectionType section_type) {
            this.section_type = section_type;
            return this;
        }

        public Builder setSectionLayoutType(Integer section_layout_type) {
            this.section_layout_type = section_layout_type;
            return this;
        }

        public Builder setBlockType(BlockType block_type) {
            this.block_type = block_type;
            return this;
        }

        public Builder setBlockStyleType(Integer block_style_type) {
            this.block_style_type = block_style_type;
            return this;
        }

        public Builder setCssName(String css_name) {
            this.css_name = css_name;
            return this;
        }

        /**
         * Builds the message with the unknown fields collected so far; build() delegates here.
         */
        public BlockStyle buildBlockStyle() {
            return new BlockStyle(section_type, section_layout_type, block_type, block_style_type, css_name, style_sheet, super.buildUnknownFields());
        }

        @Override
        public BlockStyle build() {
            return buildBlockStyle();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BlockStyle)) {
            return false;
        }
        BlockStyle o = (BlockStyle) other;
        // Two messages are equal only when their unknown fields also match, so a decoded message
        // that carries an unrecognized tag differs from one built without it.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(section_type, o.section_type)
            && Internal.equals(section_layout_type, o.section_layout_type)
            && Internal.equals(block_type, o.block_type)
            && Internal.equals(block_style_type, o.block_style_type)
            && Internal.equals(css_name, o.css_name)
            && style_sheet.equals(o.style_sheet);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // message whose hash really works out to 0 is recomputed on each call, and it gives the
        // same result each time because the fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, counting null as 0, in
            // the same field order that equals uses.
            result = (result * 37) + (section_type != null ? section_type.hashCode() : 0);
            result = (result * 37) + (section_layout_type != null ? section_layout_type.hashCode() : 0);
            result = (result * 37) + (block_type != null ? block_type.hashCode() : 0);
            result = (result * 37) + (block_style_type != null ? block_style_type.hashCode() : 0);
            result = (result * 37) + (css_name != null ? css_name.hashCode() : 0);
            result = (result * 37) + style_sheet.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading comma and space, and the first two
        // characters are replaced afterwards by the class-name prefix.
        if (section_type != null) {
            builder.append(", section_type=").append(section_type);
        }
        if (section_layout_type != null) {
            builder.append(", section_layout_type=").append(section_layout_type);
        }
        if (block_type != null) {
            builder.append(", block_type=").append(block_type);
        }
        if (block_style_type != null) {
            builder.append(", block_style_type=").append(block_style_type);
        }
        if (css_name != null) {
            builder.append(", css_name=").append(css_name);
        }
        if (!style_sheet.isEmpty()) {
            builder.append(", style_sheet=").append(style_sheet);
        }
        // Example: with only css_name = "x", the buffer holds ", css_name=x" and becomes
        // BlockStyle{css_name=x}. With no fields set, the buffer is empty, replace clamps its end
        // to length 0, and the result is BlockStyle{}.
        return builder.replace(0, 2, "BlockStyle{").append('}').toString();
    }
}
