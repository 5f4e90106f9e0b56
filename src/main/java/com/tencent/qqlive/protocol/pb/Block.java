/*
 * Describes a block of content as a protobuf message read and written with the Wire library: a
 * block type, a style number, a CSSStruct, an Any payload, three maps (operations, mark label
 * lists and report strings), a block id and ExtraData, plus any unrecognised tags. The constructor
 * freezes the maps as immutable copies, newBuilder copies every field into a mutable Builder, and
 * build sends the builder's values back through the constructor. The adapter encodes each non-null
 * field under its tag, decodes into a Builder while keeping unknown enum numbers as unknown
 * fields, and redacts nested messages recursively.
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

public final class Block extends Message<Block, Block.Builder> {
    public static final ProtoAdapter<Block> ADAPTER = new ProtoAdapter_Block();
    private static final long serialVersionUID = 0L;
    /**
     * These defaults are never applied by the constructor or by decode; a field missing from the
     * wire stays null, and readers must substitute the default themselves.
     */
    public static final BlockType DEFAULT_BLOCK_TYPE = BlockType.BLOCK_TYPE_POSTER;
    public static final Integer DEFAULT_BLOCK_STYLE_TYPE = 0;
    public static final String DEFAULT_BLOCK_ID = "";

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.BlockType#ADAPTER")
    public final BlockType block_type;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer block_style_type;

    @WireField(tag = 3, adapter = "com.tencent.videolite.android.datamodel.CSSStruct#ADAPTER")
    public final com.tencent.videolite.android.datamodel.CSSStruct css_struct;

    @WireField(tag = 4, adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER")
    public final Any data;

    @WireField(tag = 5, keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER")
    public final Map<Integer, Operation> operation_map;

    @WireField(tag = 6, keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", adapter = "com.tencent.qqlive.protocol.pb.MarkLabelList#ADAPTER")
    public final Map<Integer, MarkLabelList> mark_label_list_map;

    @WireField(tag = 7, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> report_dict;

    /**
     * block_id uses tag 9 but is declared before extra_data at tag 8; encode follows declaration
     * order, so tag 9 is written before tag 8, which protobuf decoders accept.
     */
    @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String block_id;

    @WireField(tag = 8, adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER")
    public final ExtraData extra_data;

    /**
     * Convenience constructor for a block with no unknown fields.
     */
    public Block(BlockType block_type, Integer block_style_type, com.tencent.videolite.android.datamodel.CSSStruct css_struct, Any data, Map<Integer, Operation> operation_map, Map<Integer, MarkLabelList> mark_label_list_map, Map<String, String> report_dict, String block_id, ExtraData extra_data) {
        this(block_type, block_style_type, css_struct, data, operation_map, mark_label_list_map, report_dict, block_id, extra_data, ByteString.EMPTY);
    }

    public Block(BlockType block_type, Integer block_style_type, com.tencent.videolite.android.datamodel.CSSStruct css_struct, Any data, Map<Integer, Operation> operation_map, Map<Integer, MarkLabelList> mark_label_list_map, Map<String, String> report_dict, String block_id, ExtraData extra_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.block_type = block_type;
        this.block_style_type = block_style_type;
        this.css_struct = css_struct;
        this.data = data;
        // Each map is rejected if null and otherwise stored as an unmodifiable copy; the other
        // fields are stored as given and may be null.
        this.operation_map = Internal.immutableCopyOf("operation_map", operation_map);
        this.mark_label_list_map = Internal.immutableCopyOf("mark_label_list_map", mark_label_list_map);
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.block_id = block_id;
        this.extra_data = extra_data;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.block_type = block_type;
        builder.block_style_type = block_style_type;
        builder.css_struct = css_struct;
        builder.data = data;
        // Maps get mutable copies so the builder can change them without touching this message;
        // the other fields are immutable values or messages and are shared.
        builder.operation_map = Internal.copyOf("operation_map", operation_map);
        builder.mark_label_list_map = Internal.copyOf("mark_label_list_map", mark_label_list_map);
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.block_id = block_id;
        builder.extra_data = extra_data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Block)) return false;
        Block o = (Block) other;
        // Nullable fields go through Internal.equals, so two nulls count as equal, while the maps,
        // which are never null, use their own content equality.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(block_type, o.block_type)
            && Internal.equals(block_style_type, o.block_style_type)
            && Internal.equals(css_struct, o.css_struct)
            && Internal.equals(data, o.data)
            && operation_map.equals(o.operation_map)
            && mark_label_list_map.equals(o.mark_label_list_map)
            && report_dict.equals(o.report_dict)
            && Internal.equals(block_id, o.block_id)
            && Internal.equals(extra_data, o.extra_data);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each null field adds 0 and each other field adds its hash after the running total is
            // scaled by 37; the total is cached in super.hashCode, with 0 meaning not yet
            // computed.
            result = result * 37 + (block_type != null ? block_type.hashCode() : 0);
            result = result * 37 + (block_style_type != null ? block_style_type.hashCode() : 0);
            result = result * 37 + (css_struct != null ? css_struct.hashCode() : 0);
            result = result * 37 + (data != null ? data.hashCode() : 0);
            result = result * 37 + operation_map.hashCode();
            result = result * 37 + mark_label_list_map.hashCode();
            result = result * 37 + report_dict.hashCode();
            result = result * 37 + (block_id != null ? block_id.hashCode() : 0);
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields and empty maps are skipped; the leading ", " of the first entry is then
        // overwritten by "Block{".
        if (block_type != null) builder.append(", block_type=").append(block_type);
        if (block_style_type != null) builder.append(", block_style_type=").append(block_style_type);
        if (css_struct != null) builder.append(", css_struct=").append(css_struct);
        if (data != null) builder.append(", data=").append(data);
        if (!operation_map.isEmpty()) builder.append(", operation_map=").append(operation_map);
        if (!mark_label_list_map.isEmpty()) builder.append(", mark_label_list_map=").append(mark_label_list_map);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (block_id != null) builder.append(", block_id=").append(block_id);
        if (extra_data != null) builder.append(", extra_data=").append(extra_data);
        return builder.replace(0, 2, "Block{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Block, Builder> {
        public BlockType block_type;
        public Integer block_style_type;
        public com.tencent.videolite.android.datamodel.CSSStruct css_struct;
        public Any data;
        public Map<Integer, Operation> operation_map;
        public Map<Integer, MarkLabelList> mark_label_list_map;
        public Map<String, String> report_dict;
        public String block_id;
        public ExtraData extra_data;

        /**
         * The maps start as empty mutable maps so decode can merge entries into them directly;
         * every other field starts as null.
         */
        public Builder() {
            operation_map = Internal.newMutableMap();
            mark_label_list_map = Internal.newMutableMap();
            report_dict = Internal.newMutableMap();
        }

        public Builder block_type(BlockType block_type) {
            this.block_type = block_type;
            return this;
        }

        public Builder block_style_type(Integer block_style_type) {
            this.block_style_type = block_style_type;
            return this;
        }

        public Builder css_struct(com.tencent.videolite.android.datamodel.CSSStruct css_struct) {
            this.css_struct = css_struct;
            return this;
        }

        public Builder data(Any data) {
            this.data = data;
            return this;
        }

        public Builder operation_map(Map<Integer, Operation> operation_map) {
            // Rejects a null map or any null key or value; the map is then kept by reference until
            // build makes its immutable copy.
            Internal.checkElementsNotNull(operation_map);
            this.operation_map = operation_map;
            return this;
        }

        public Builder mark_label_list_map(Map<Integer, MarkLabelList> mark_label_list_map) {
            Internal.checkElementsNotNull(mark_label_list_map);
            this.mark_label_list_map = mark_label_list_map;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder block_id(String block_id) {
            this.block_id = block_id;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        @Override
        public Block build() {
            // The constructor copies the builder's maps, so reusing the builder after build does
            // not change the block it produced.
            return new Block(block_type, block_style_type, css_struct, data, operation_map, mark_label_list_map, report_dict, block_id, extra_data, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Block extends ProtoAdapter<Block> {
        /**
         * Each map adapter writes one record per entry under the field's tag, with an INT32 or
         * string key and the mapped value.
         */
        private final ProtoAdapter<Map<Integer, Operation>> operation_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Operation.ADAPTER);
        private final ProtoAdapter<Map<Integer, MarkLabelList>> mark_label_list_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, MarkLabelList.ADAPTER);
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_Block() {
            super(FieldEncoding.LENGTH_DELIMITED, Block.class);
        }

        @Override
        public int encodedSize(Block block) {
            int size = 0;
            // Only non-null fields count toward the size, the same condition encode uses, so the
            // computed size matches the bytes written.
            if (block.block_type != null) size += BlockType.ADAPTER.encodedSizeWithTag(1, block.block_type);
            if (block.block_style_type != null) size += ProtoAdapter.INT32.encodedSizeWithTag(2, block.block_style_type);
            if (block.css_struct != null) size += com.tencent.videolite.android.datamodel.CSSStruct.ADAPTER.encodedSizeWithTag(3, block.css_struct);
            if (block.data != null) size += Any.ADAPTER.encodedSizeWithTag(4, block.data);
            // Map adapters handle empty maps themselves, so the map fields need no null or empty
            // check here.
            size += operation_map.encodedSizeWithTag(5, block.operation_map);
            size += mark_label_list_map.encodedSizeWithTag(6, block.mark_label_list_map);
            size += report_dict.encodedSizeWithTag(7, block.report_dict);
            if (block.block_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(9, block.block_id);
            if (block.extra_data != null) size += ExtraData.ADAPTER.encodedSizeWithTag(8, block.extra_data);
            return size + block.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Block block) throws IOException {
            // A null field writes nothing, which is how absence is marked on the wire; the unknown
            // fields are written last.
            if (block.block_type != null) BlockType.ADAPTER.encodeWithTag(writer, 1, block.block_type);
            if (block.block_style_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, block.block_style_type);
            if (block.css_struct != null) com.tencent.videolite.android.datamodel.CSSStruct.ADAPTER.encodeWithTag(writer, 3, block.css_struct);
            if (block.data != null) Any.ADAPTER.encodeWithTag(writer, 4, block.data);
            operation_map.encodeWithTag(writer, 5, block.operation_map);
            mark_label_list_map.encodeWithTag(writer, 6, block.mark_label_list_map);
            report_dict.encodeWithTag(writer, 7, block.report_dict);
            if (block.block_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, block.block_id);
            if (block.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 8, block.extra_data);
            writer.writeBytes(block.unknownFields());
        }

        @Override
        public Block decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // The enum adapter throws for a number not listed in BlockType; for
                        // example, 99 leaves block_type null and is kept as an unknown varint
                        // under tag 1, so encode writes it back after the known fields.
                        try {
                            builder.block_type(BlockType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    // If a scalar or message tag appears more than once, each setter call
                    // overwrites, so the last value read wins.
                    case 2: builder.block_style_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.css_struct(com.tencent.videolite.android.datamodel.CSSStruct.ADAPTER.decode(reader)); break;
                    case 4: builder.data(Any.ADAPTER.decode(reader)); break;
                    // Each map entry arrives as its own record and is merged in, with a repeated
                    // key keeping the later value.
                    case 5: builder.operation_map.putAll(operation_map.decode(reader)); break;
                    case 6: builder.mark_label_list_map.putAll(mark_label_list_map.decode(reader)); break;
                    case 7: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    case 9: builder.block_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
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
        public Block redact(Block value) {
            Builder builder = value.newBuilder();
            // Nested messages are replaced by their own redacted forms; block_type,
            // block_style_type, block_id and the string-only report_dict are kept unchanged.
            if (builder.css_struct != null) builder.css_struct = com.tencent.videolite.android.datamodel.CSSStruct.ADAPTER.redact(builder.css_struct);
            if (builder.data != null) builder.data = Any.ADAPTER.redact(builder.data);
            // Values in both message maps are redacted in place in the builder's copy, while their
            // keys are kept.
            Internal.redactElements(builder.operation_map, Operation.ADAPTER);
            Internal.redactElements(builder.mark_label_list_map, MarkLabelList.ADAPTER);
            if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            // Unknown fields, including any unknown block type number saved during decode, are
            // removed from the redacted block.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
