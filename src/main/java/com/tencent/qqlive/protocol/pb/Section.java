/*
 * Protobuf section message, handled with the Wire library. It groups a section type, a layout
 * number, a style struct, ids, a block list, extra data and three maps: string report entries, and
 * integer-keyed maps of BlockList and Operation values. Scalar and nested fields are null when
 * absent, while the maps are held as immutable copies and used without null checks. Builders
 * collect values, build makes the map copies, and ADAPTER sizes, writes and reads every field.
 * Unrecognized tags and enum numbers are kept as unknown fields, and redaction descends into
 * nested messages and map values.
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

public final class Section extends Message<Section, Section.Builder> {
    public static final ProtoAdapter<Section> ADAPTER = new ProtoAdapter_Section();
    private static final long serialVersionUID = 0L;
    public static final SectionType DEFAULT_SECTION_TYPE = SectionType.SECTION_TYPE_SINGLE_BLOCK;
    public static final Integer DEFAULT_SECTION_LAYOUT_TYPE = 0;
    public static final String DEFAULT_SECTION_ID = "";
    public static final String DEFAULT_MERGE_ID = "";

    /**
     * Tag numbers, not declaration order, identify fields on the wire. merge_id is tag 6 although
     * it is declared last.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.SectionType#ADAPTER")
    public final SectionType section_type;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer section_layout_type;

    @WireField(tag = 3, adapter = "com.tencent.videolite.android.datamodel.CSSStruct#ADAPTER")
    public final com.tencent.videolite.android.datamodel.CSSStruct css_struct;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String section_id;

    @WireField(tag = 5, adapter = "com.tencent.qqlive.protocol.pb.BlockList#ADAPTER")
    public final BlockList block_list;

    @WireField(tag = 7, adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER")
    public final ExtraData extra_any_data;

    @WireField(tag = 8, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> report_dict;

    @WireField(tag = 9, keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", adapter = "com.tencent.qqlive.protocol.pb.BlockList#ADAPTER")
    public final Map<Integer, BlockList> special_blocks;

    @WireField(tag = 10, keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER")
    public final Map<Integer, Operation> operation_map;

    /**
     * Declared, sized and encoded after the maps even though its tag is 6. The decoder matches it
     * by tag, so its place in the byte stream does not matter.
     */
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String merge_id;

    public Section(SectionType section_type, Integer section_layout_type, com.tencent.videolite.android.datamodel.CSSStruct css_struct, String section_id, BlockList block_list, ExtraData extra_any_data, Map<String, String> report_dict, Map<Integer, BlockList> special_blocks, Map<Integer, Operation> operation_map, String merge_id) {
        this(section_type, section_layout_type, css_struct, section_id, block_list, extra_any_data, report_dict, special_blocks, operation_map, merge_id, ByteString.EMPTY);
    }

    /**
     * The three maps are replaced by immutable copies, so a builder's maps can keep changing after
     * build without affecting this section.
     */
    public Section(SectionType section_type, Integer section_layout_type, com.tencent.videolite.android.datamodel.CSSStruct css_struct, String section_id, BlockList block_list, ExtraData extra_any_data, Map<String, String> report_dict, Map<Integer, BlockList> special_blocks, Map<Integer, Operation> operation_map, String merge_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.section_type = section_type;
        this.section_layout_type = section_layout_type;
        this.css_struct = css_struct;
        this.section_id = section_id;
        this.block_list = block_list;
        this.extra_any_data = extra_any_data;
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.special_blocks = Internal.immutableCopyOf("special_blocks", special_blocks);
        this.operation_map = Internal.immutableCopyOf("operation_map", operation_map);
        this.merge_id = merge_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.section_type = section_type;
        builder.section_layout_type = section_layout_type;
        builder.css_struct = css_struct;
        builder.section_id = section_id;
        builder.block_list = block_list;
        builder.extra_any_data = extra_any_data;
        // Maps get fresh mutable copies so that editing the builder leaves this instance
        // unchanged. Nested message fields are assigned by reference.
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.special_blocks = Internal.copyOf("special_blocks", special_blocks);
        builder.operation_map = Internal.copyOf("operation_map", operation_map);
        builder.merge_id = merge_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Section)) return false;
        Section o = (Section) other;
        // All ten fields plus the unknown bytes must match. Maps compare by their entries,
        // regardless of insertion order.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(section_type, o.section_type)
            && Internal.equals(section_layout_type, o.section_layout_type)
            && Internal.equals(css_struct, o.css_struct)
            && Internal.equals(section_id, o.section_id)
            && Internal.equals(block_list, o.block_list)
            && Internal.equals(extra_any_data, o.extra_any_data)
            && report_dict.equals(o.report_dict)
            && special_blocks.equals(o.special_blocks)
            && operation_map.equals(o.operation_map)
            && Internal.equals(merge_id, o.merge_id);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            // Combines the fields in declaration order with multiplier 37, where null adds 0 and
            // an empty map adds its hash of 0. With only section_id set to hash h, the result is
            // u*37^10 + h*37^6 in wrapping int arithmetic.
            result = unknownFields().hashCode();
            result = result * 37 + (section_type != null ? section_type.hashCode() : 0);
            result = result * 37 + (section_layout_type != null ? section_layout_type.hashCode() : 0);
            result = result * 37 + (css_struct != null ? css_struct.hashCode() : 0);
            result = result * 37 + (section_id != null ? section_id.hashCode() : 0);
            result = result * 37 + (block_list != null ? block_list.hashCode() : 0);
            result = result * 37 + (extra_any_data != null ? extra_any_data.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            result = result * 37 + special_blocks.hashCode();
            result = result * 37 + operation_map.hashCode();
            result = result * 37 + (merge_id != null ? merge_id.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (section_type != null) builder.append(", section_type=").append(section_type);
        if (section_layout_type != null) builder.append(", section_layout_type=").append(section_layout_type);
        if (css_struct != null) builder.append(", css_struct=").append(css_struct);
        if (section_id != null) builder.append(", section_id=").append(section_id);
        if (block_list != null) builder.append(", block_list=").append(block_list);
        if (extra_any_data != null) builder.append(", extra_any_data=").append(extra_any_data);
        // Maps are printed only when non-empty, whereas the other fields are printed only when
        // non-null.
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (!special_blocks.isEmpty()) builder.append(", special_blocks=").append(special_blocks);
        if (!operation_map.isEmpty()) builder.append(", operation_map=").append(operation_map);
        if (merge_id != null) builder.append(", merge_id=").append(merge_id);
        return builder.replace(0, 2, "Section{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Section, Builder> {
        public SectionType section_type;
        public Integer section_layout_type;
        public com.tencent.videolite.android.datamodel.CSSStruct css_struct;
        public String section_id;
        public BlockList block_list;
        public ExtraData extra_any_data;
        public Map<String, String> report_dict;
        public Map<Integer, BlockList> special_blocks;
        public Map<Integer, Operation> operation_map;
        public String merge_id;

        /**
         * Maps start empty and mutable so that the decoder can merge entries into them with
         * putAll.
         */
        public Builder() {
            report_dict = Internal.newMutableMap();
            special_blocks = Internal.newMutableMap();
            operation_map = Internal.newMutableMap();
        }

        public Builder section_type(SectionType section_type) {
            this.section_type = section_type;
            return this;
        }

        public Builder section_layout_type(Integer section_layout_type) {
            this.section_layout_type = section_layout_type;
            return this;
        }

        public Builder css_struct(com.tencent.videolite.android.datamodel.CSSStruct css_struct) {
            this.css_struct = css_struct;
            return this;
        }

        public Builder section_id(String section_id) {
            this.section_id = section_id;
            return this;
        }

        public Builder block_list(BlockList block_list) {
            this.block_list = block_list;
            return this;
        }

        public Builder extra_any_data(ExtraData extra_any_data) {
            this.extra_any_data = extra_any_data;
            return this;
        }

        /**
         * Rejects a map with null keys or values, then keeps the caller's map by reference until
         * build copies it.
         */
        public Builder report_dict(Map<String, String> report_dict) {
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder special_blocks(Map<Integer, BlockList> special_blocks) {
            Internal.checkElementsNotNull(special_blocks);
            this.special_blocks = special_blocks;
            return this;
        }

        public Builder operation_map(Map<Integer, Operation> operation_map) {
            Internal.checkElementsNotNull(operation_map);
            this.operation_map = operation_map;
            return this;
        }

        public Builder merge_id(String merge_id) {
            this.merge_id = merge_id;
            return this;
        }

        @Override
        public Section build() {
            // The builder's maps are copied by the constructor, so the same builder can be changed
            // and built again.
            return new Section(section_type, section_layout_type, css_struct, section_id, block_list, extra_any_data, report_dict, special_blocks, operation_map, merge_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Section extends ProtoAdapter<Section> {
        /**
         * The map adapters are created once per adapter instance. Each one encodes a map as
         * repeated entries under its field tag, one key/value pair per entry.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        private final ProtoAdapter<Map<Integer, BlockList>> special_blocks = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, BlockList.ADAPTER);
        private final ProtoAdapter<Map<Integer, Operation>> operation_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Operation.ADAPTER);

        ProtoAdapter_Section() {
            super(FieldEncoding.LENGTH_DELIMITED, Section.class);
        }

        @Override
        public int encodedSize(Section section) {
            int size = 0;
            // An optional field adds its tagged size only when non-null. Maps always go through
            // their adapters, which add 0 for an empty map.
            if (section.section_type != null) size += SectionType.ADAPTER.encodedSizeWithTag(1, section.section_type);
            if (section.section_layout_type != null) size += ProtoAdapter.INT32.encodedSizeWithTag(2, section.section_layout_type);
            if (section.css_struct != null) size += com.tencent.videolite.android.datamodel.CSSStruct.ADAPTER.encodedSizeWithTag(3, section.css_struct);
            if (section.section_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, section.section_id);
            if (section.block_list != null) size += BlockList.ADAPTER.encodedSizeWithTag(5, section.block_list);
            if (section.extra_any_data != null) size += ExtraData.ADAPTER.encodedSizeWithTag(7, section.extra_any_data);
            size += report_dict.encodedSizeWithTag(8, section.report_dict);
            size += special_blocks.encodedSizeWithTag(9, section.special_blocks);
            size += operation_map.encodedSizeWithTag(10, section.operation_map);
            // The terms here mirror encode, ending with merge_id and the unknown bytes, so the
            // total matches the bytes actually written.
            if (section.merge_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(6, section.merge_id);
            return size + section.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Section section) throws IOException {
            // Fields are written in the order 1, 2, 3, 4, 5, 7, 8, 9, 10, 6, then the unknown
            // bytes. decode accepts any order, so this sequence only fixes the byte layout.
            if (section.section_type != null) SectionType.ADAPTER.encodeWithTag(writer, 1, section.section_type);
            if (section.section_layout_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, section.section_layout_type);
            if (section.css_struct != null) com.tencent.videolite.android.datamodel.CSSStruct.ADAPTER.encodeWithTag(writer, 3, section.css_struct);
            if (section.section_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, section.section_id);
            if (section.block_list != null) BlockList.ADAPTER.encodeWithTag(writer, 5, section.block_list);
            if (section.extra_any_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 7, section.extra_any_data);
            report_dict.encodeWithTag(writer, 8, section.report_dict);
            special_blocks.encodeWithTag(writer, 9, section.special_blocks);
            operation_map.encodeWithTag(writer, 10, section.operation_map);
            if (section.merge_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, section.merge_id);
            writer.writeBytes(section.unknownFields());
        }

        @Override
        public Section decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        try {
                            // An unknown section type number is kept under tag 1 as an unknown
                            // varint instead of failing the whole decode.
                            builder.section_type(SectionType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    // Single-valued fields are overwritten on repeat, so the last occurrence wins.
                    case 2: builder.section_layout_type(ProtoAdapter.INT32.decode(reader)); break;
                    // css_struct is a nested message from another package decoded by its own
                    // adapter. A second occurrence replaces the first one rather than merging into
                    // it.
                    case 3: builder.css_struct(com.tencent.videolite.android.datamodel.CSSStruct.ADAPTER.decode(reader)); break;
                    case 4: builder.section_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.block_list(BlockList.ADAPTER.decode(reader)); break;
                    case 7: builder.extra_any_data(ExtraData.ADAPTER.decode(reader)); break;
                    // Each wire entry decodes to a one-entry map that is merged in. A key seen
                    // twice keeps its last value, so "k"->"a" followed by "k"->"b" leaves "b".
                    case 8: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    case 9: builder.special_blocks.putAll(special_blocks.decode(reader)); break;
                    case 10: builder.operation_map.putAll(operation_map.decode(reader)); break;
                    case 6: builder.merge_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognized tags are stored raw so that they re-encode unchanged.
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
        public Section redact(Section value) {
            Builder builder = value.newBuilder();
            // Nested messages are replaced by redacted copies made through their own adapters;
            // null ones are skipped.
            if (builder.css_struct != null) builder.css_struct = com.tencent.videolite.android.datamodel.CSSStruct.ADAPTER.redact(builder.css_struct);
            if (builder.block_list != null) builder.block_list = BlockList.ADAPTER.redact(builder.block_list);
            if (builder.extra_any_data != null) builder.extra_any_data = ExtraData.ADAPTER.redact(builder.extra_any_data);
            // Values in special_blocks and operation_map are redacted in the builder's copies.
            // report_dict and the scalar fields are kept as they are.
            Internal.redactElements(builder.special_blocks, BlockList.ADAPTER);
            Internal.redactElements(builder.operation_map, Operation.ADAPTER);
            // Unknown fields are dropped last, and then build makes immutable copies of the
            // redacted maps.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
