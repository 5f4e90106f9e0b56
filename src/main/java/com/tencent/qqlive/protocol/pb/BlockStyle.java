/*
 * Describes how a block is styled: section and block type enums, two integer layout and style
 * codes, a CSS name, and a string-keyed map of CommonStyleMap values, tagged 1 to 6. Builder
 * collects the values and build freezes them into the immutable message, while
 * ProtoAdapter_BlockStyle converts between the message and protobuf bytes. The scalar fields are
 * nullable and are skipped on encode when null. style_sheet on a built message is a map, empty
 * when unset, and encodes one record per entry. Enum codes that the local enums do not define are
 * kept as unknown varint fields instead of failing the decode.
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
import java.util.Map;

import okio.ByteString;

public final class BlockStyle extends Message<BlockStyle, BlockStyle.Builder> {
    public static final ProtoAdapter<BlockStyle> ADAPTER = new ProtoAdapter_BlockStyle();
    private static final long serialVersionUID = 0L;
    /**
     * These defaults are not applied by the constructors or by decode, so a field left unset stays
     * null and callers must fall back to these constants themselves.
     */
    public static final SectionType DEFAULT_SECTION_TYPE = SectionType.SECTION_TYPE_SINGLE_BLOCK;
    public static final Integer DEFAULT_SECTION_LAYOUT_TYPE = 0;
    public static final BlockType DEFAULT_BLOCK_TYPE = BlockType.BLOCK_TYPE_POSTER;
    public static final Integer DEFAULT_BLOCK_STYLE_TYPE = 0;
    public static final String DEFAULT_CSS_NAME = "";

    /**
     * This is null when the tag is absent, and also when the wire carried a code that SectionType
     * does not define; in that second case the raw number sits in unknownFields.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.SectionType#ADAPTER")
    public final SectionType section_type;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer section_layout_type;

    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.BlockType#ADAPTER")
    public final BlockType block_type;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer block_style_type;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String css_name;

    /**
     * Map field 6: each key/value pair travels as a separate tag-6 entry record.
     */
    @WireField(tag = 6, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.tencent.qqlive.protocol.pb.CommonStyleMap#ADAPTER")
    public final Map<String, CommonStyleMap> style_sheet;

    public BlockStyle(SectionType section_type, Integer section_layout_type, BlockType block_type, Integer block_style_type, String css_name, Map<String, CommonStyleMap> style_sheet) {
        this(section_type, section_layout_type, block_type, block_style_type, css_name, style_sheet, ByteString.EMPTY);
    }

    /**
     * Scalar fields are stored as given, null included; only style_sheet goes through
     * Internal.immutableCopyOf, which makes the map read-only for anyone reading the message.
     */
    public BlockStyle(SectionType section_type, Integer section_layout_type, BlockType block_type, Integer block_style_type, String css_name, Map<String, CommonStyleMap> style_sheet, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.section_type = section_type;
        this.section_layout_type = section_layout_type;
        this.block_type = block_type;
        this.block_style_type = block_style_type;
        this.css_name = css_name;
        this.style_sheet = Internal.immutableCopyOf("style_sheet", style_sheet);
    }

    @Override
    public Builder newBuilder() {
        // Scalar values are immutable and are shared directly, while the map is handed over
        // through Internal.copyOf so the Builder can change it and redact can rewrite its values.
        Builder builder = new Builder();
        builder.section_type = section_type;
        builder.section_layout_type = section_layout_type;
        builder.block_type = block_type;
        builder.block_style_type = block_style_type;
        builder.css_name = css_name;
        builder.style_sheet = Internal.copyOf("style_sheet", style_sheet);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BlockStyle)) return false;
        // Internal.equals lets two null fields compare equal; unknown fields also count, so two
        // messages that differ only in an unrecognised enum code are unequal.
        BlockStyle o = (BlockStyle) other;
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
        // The hash is cached lazily as in other messages, with 0 meaning not computed; each null
        // field contributes 0 after the multiply by 37, so null and absent look the same to the
        // hash.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (section_type != null ? section_type.hashCode() : 0);
            result = result * 37 + (section_layout_type != null ? section_layout_type.hashCode() : 0);
            result = result * 37 + (block_type != null ? block_type.hashCode() : 0);
            result = result * 37 + (block_style_type != null ? block_style_type.hashCode() : 0);
            result = result * 37 + (css_name != null ? css_name.hashCode() : 0);
            result = result * 37 + style_sheet.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Null scalars and an empty map are left out, and the leading ", " of the first entry is
        // replaced by "BlockStyle{"; with nothing set the result is "BlockStyle{}".
        StringBuilder builder = new StringBuilder();
        if (section_type != null) builder.append(", section_type=").append(section_type);
        if (section_layout_type != null) builder.append(", section_layout_type=").append(section_layout_type);
        if (block_type != null) builder.append(", block_type=").append(block_type);
        if (block_style_type != null) builder.append(", block_style_type=").append(block_style_type);
        if (css_name != null) builder.append(", css_name=").append(css_name);
        if (!style_sheet.isEmpty()) builder.append(", style_sheet=").append(style_sheet);
        return builder.replace(0, 2, "BlockStyle{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<BlockStyle, Builder> {
        public SectionType section_type;
        public Integer section_layout_type;
        public BlockType block_type;
        public Integer block_style_type;
        public String css_name;
        public Map<String, CommonStyleMap> style_sheet;

        public Builder() {
            // Only the map is preallocated, so decode can putAll into it; the scalar fields start
            // null, meaning absent.
            style_sheet = Internal.newMutableMap();
        }

        public Builder section_type(SectionType section_type) {
            this.section_type = section_type;
            return this;
        }

        public Builder section_layout_type(Integer section_layout_type) {
            this.section_layout_type = section_layout_type;
            return this;
        }

        public Builder block_type(BlockType block_type) {
            this.block_type = block_type;
            return this;
        }

        public Builder block_style_type(Integer block_style_type) {
            this.block_style_type = block_style_type;
            return this;
        }

        public Builder css_name(String css_name) {
            this.css_name = css_name;
            return this;
        }

        /**
         * Rejects null keys or values; the given map replaces the current one instead of merging
         * into it.
         */
        public Builder style_sheet(Map<String, CommonStyleMap> style_sheet) {
            Internal.checkElementsNotNull(style_sheet);
            this.style_sheet = style_sheet;
            return this;
        }

        @Override
        public BlockStyle build() {
            // No field is required, so any of the scalars may be null in the result.
            return new BlockStyle(section_type, section_layout_type, block_type, block_style_type, css_name, style_sheet, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_BlockStyle extends ProtoAdapter<BlockStyle> {
        /**
         * Created once per adapter instance and reused to size, encode and decode field 6, with
         * string keys and CommonStyleMap values.
         */
        private final ProtoAdapter<Map<String, CommonStyleMap>> style_sheet = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, CommonStyleMap.ADAPTER);

        ProtoAdapter_BlockStyle() {
            super(FieldEncoding.LENGTH_DELIMITED, BlockStyle.class);
        }

        @Override
        public int encodedSize(BlockStyle blockStyle) {
            // This must mirror encode's null checks exactly, or the length prefix that an
            // enclosing message writes will not match the bytes actually written.
            int size = 0;
            if (blockStyle.section_type != null) size += SectionType.ADAPTER.encodedSizeWithTag(1, blockStyle.section_type);
            if (blockStyle.section_layout_type != null) size += ProtoAdapter.INT32.encodedSizeWithTag(2, blockStyle.section_layout_type);
            if (blockStyle.block_type != null) size += BlockType.ADAPTER.encodedSizeWithTag(3, blockStyle.block_type);
            if (blockStyle.block_style_type != null) size += ProtoAdapter.INT32.encodedSizeWithTag(4, blockStyle.block_style_type);
            if (blockStyle.css_name != null) size += ProtoAdapter.STRING.encodedSizeWithTag(5, blockStyle.css_name);
            size += style_sheet.encodedSizeWithTag(6, blockStyle.style_sheet);
            return size + blockStyle.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BlockStyle blockStyle) throws IOException {
            if (blockStyle.section_type != null) SectionType.ADAPTER.encodeWithTag(writer, 1, blockStyle.section_type);
            if (blockStyle.section_layout_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, blockStyle.section_layout_type);
            if (blockStyle.block_type != null) BlockType.ADAPTER.encodeWithTag(writer, 3, blockStyle.block_type);
            if (blockStyle.block_style_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, blockStyle.block_style_type);
            if (blockStyle.css_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, blockStyle.css_name);
            // Called even for an empty map, in which case it writes nothing.
            style_sheet.encodeWithTag(writer, 6, blockStyle.style_sheet);
            // Unknown fields, including enum codes that decode could not map, are appended after
            // all known fields, so their original position among the known fields is not kept.
            writer.writeBytes(blockStyle.unknownFields());
        }

        @Override
        public BlockStyle decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // An enum number that SectionType does not define raises
                        // EnumConstantNotFoundException, and catching it keeps the number as an
                        // unknown varint on tag 1; for example, code 99 leaves section_type null,
                        // but re-encoding writes 99 back on tag 1.
                        try {
                            builder.section_type(SectionType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2: builder.section_layout_type(ProtoAdapter.INT32.decode(reader)); break;
                    // BlockType gets the same recovery; because BlockType defines no constant for
                    // 30 or 35, those codes also end up here as unknown fields.
                    case 3:
                        try {
                            builder.block_type(BlockType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 4: builder.block_style_type(ProtoAdapter.INT32.decode(reader)); break;
                    // When a scalar tag appears more than once, each occurrence overwrites the
                    // earlier value, so the last one wins.
                    case 5: builder.css_name(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-6 record decodes to a one-entry map that putAll merges in, so a key
                    // repeated on the wire keeps its last value.
                    case 6: builder.style_sheet.putAll(style_sheet.decode(reader)); break;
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
        public BlockStyle redact(BlockStyle value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.style_sheet, CommonStyleMap.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
