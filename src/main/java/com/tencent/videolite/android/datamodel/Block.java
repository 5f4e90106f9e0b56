/*
 * Defines a protobuf message for a block. Its fields are an enum type (tag 1), an int style (2), a
 * nested CSSStruct (3), an Any payload (4), three maps (5, 6, 7) and a string id (9). BlockAdapter
 * encodes, sizes, decodes and redacts it through the Wire runtime, handing nested values to each
 * field type's ADAPTER and to three map adapters it builds once. Decoding fills a BlockBuilder
 * whose maps start empty, and buildBlock then makes the read-only Block. Scalar and message fields
 * may be null and are then skipped; the maps are never null and are skipped when empty.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.tencent.qqlive.protocol.pb.Any;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class Block extends Message<Block, Block.BlockBuilder> {
  /**
   * Static fields initialise in textual order, so ADAPTER exists before the static block near the
   * end of the class assigns DEFAULT_BLOCK_TYPE.
   */
  public static final ProtoAdapter<Block> ADAPTER = new BlockAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Assigned in the static initializer near the end of the class rather than inline.
   */
  public static final BlockType DEFAULT_BLOCK_TYPE;

  public static final Integer DEFAULT_BLOCK_STYLE_TYPE = Integer.valueOf(0);

  public static final String DEFAULT_BLOCK_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.videolite.android.datamodel.BlockType#ADAPTER"
  )
  public final BlockType block_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer block_style_type;

  @WireField(
      tag = 3,
      adapter = "com.tencent.videolite.android.datamodel.CSSStruct#ADAPTER"
  )
  public final CSSStruct css_struct;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
  )
  public final Any data;

  /**
   * Keys are int32. Each entry goes on the wire as its own tag-5 record holding a key and an
   * Operation.
   */
  @WireField(
      tag = 5,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.tencent.videolite.android.datamodel.Operation#ADAPTER"
  )
  public final Map<Integer, Operation> operation_map;

  @WireField(
      tag = 6,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.tencent.videolite.android.datamodel.MarkLabelList#ADAPTER"
  )
  public final Map<Integer, MarkLabelList> mark_label_list_map;

  /**
   * A string-to-string map. Unlike the two message-valued maps, redactCopy leaves its values
   * unchanged.
   */
  @WireField(
      tag = 7,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  /**
   * Tag 9. When decoding, any tag not listed in this class is kept among the unknown fields.
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String block_id;

  public Block(BlockType block_type, Integer block_style_type, CSSStruct css_struct, Any data, Map<Integer, Operation> operation_map, Map<Integer, MarkLabelList> mark_label_list_map, Map<String, String> report_dict, String block_id) {
    this(block_type, block_style_type, css_struct, data, operation_map, mark_label_list_map, report_dict, block_id, ByteString.EMPTY);
  }

  /**
   * Plain fields are stored as given, and each map goes through Internal.immutableCopyOf. equals,
   * hashCode and toString call methods on the maps with no null check, so callers must pass maps,
   * empty if need be.
   */
  public Block(BlockType block_type, Integer block_style_type, CSSStruct css_struct, Any data, Map<Integer, Operation> operation_map, Map<Integer, MarkLabelList> mark_label_list_map, Map<String, String> report_dict, String block_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.block_type = block_type;
    this.block_style_type = block_style_type;
    this.css_struct = css_struct;
    this.data = data;
    this.operation_map = com.squareup.wire.internal.Internal.immutableCopyOf("operation_map", operation_map);
    this.mark_label_list_map = com.squareup.wire.internal.Internal.immutableCopyOf("mark_label_list_map", mark_label_list_map);
    this.report_dict = com.squareup.wire.internal.Internal.immutableCopyOf("report_dict", report_dict);
    this.block_id = block_id;
  }

  public com.tencent.videolite.android.datamodel.Block.BlockBuilder newBuilder() {
    com.tencent.videolite.android.datamodel.Block.BlockBuilder builder = new com.tencent.videolite.android.datamodel.Block.BlockBuilder();
    builder.block_type = block_type;
    builder.block_style_type = block_style_type;
    builder.css_struct = css_struct;
    builder.data = data;
    // Internal.copyOf gives the builder maps it can change, so edits to the builder do not reach
    // this message's maps.
    builder.operation_map = com.squareup.wire.internal.Internal.copyOf("operation_map", operation_map);
    builder.mark_label_list_map = com.squareup.wire.internal.Internal.copyOf("mark_label_list_map", mark_label_list_map);
    builder.report_dict = com.squareup.wire.internal.Internal.copyOf("report_dict", report_dict);
    builder.block_id = block_id;
    builder.addUnknownFields(this.unknownFields());
    return builder;
  }

  public boolean equals(Object other) {
    if(other == this) {
      return true;
    } else if(!(other instanceof com.tencent.videolite.android.datamodel.Block)) {
      return false;
    } else {
      com.tencent.videolite.android.datamodel.Block o = (com.tencent.videolite.android.datamodel.Block)other;
      // Compares unknown fields and then each declared field in order, stopping at the first
      // difference. Maps compare by entries, and nullable fields go through Internal.equals, so
      // two nulls match.
      return !this.unknownFields().equals(o.unknownFields())?false:(!com.squareup.wire.internal.Internal.equals(this.block_type, o.block_type)?false:(!com.squareup.wire.internal.Internal.equals(this.block_style_type, o.block_style_type)?false:(!com.squareup.wire.internal.Internal.equals(this.css_struct, o.css_struct)?false:(!com.squareup.wire.internal.Internal.equals(this.data, o.data)?false:(!this.operation_map.equals(o.operation_map)?false:(!this.mark_label_list_map.equals(o.mark_label_list_map)?false:(!this.report_dict.equals(o.report_dict)?false:com.squareup.wire.internal.Internal.equals(this.block_id, o.block_id))))))));
    }
  }

  public int hashCode() {
    // The result is cached in the superclass field, and 0 means not computed yet. Each step
    // multiplies by 37 and adds the next field's hash, using 0 for a null field and the map's own
    // hash for each map.
    int result = this.hashCode;
    if(result == 0) {
      result = this.unknownFields().hashCode();
      result = result * 37 + (this.block_type != null?this.block_type.hashCode():0);
      result = result * 37 + (this.block_style_type != null?this.block_style_type.hashCode():0);
      result = result * 37 + (this.css_struct != null?this.css_struct.hashCode():0);
      result = result * 37 + (this.data != null?this.data.hashCode():0);
      result = result * 37 + this.operation_map.hashCode();
      result = result * 37 + this.mark_label_list_map.hashCode();
      result = result * 37 + this.report_dict.hashCode();
      result = result * 37 + (this.block_id != null?this.block_id.hashCode():0);
      this.hashCode = result;
    }

    return result;
  }

  public String toString() {
    StringBuilder builder = new StringBuilder();
    if(this.block_type != null) {
      builder.append(", block_type=");
      builder.append(this.block_type);
    }

    if(this.block_style_type != null) {
      builder.append(", block_style_type=");
      builder.append(this.block_style_type);
    }

    if(this.css_struct != null) {
      builder.append(", css_struct=");
      builder.append(this.css_struct);
    }

    if(this.data != null) {
      builder.append(", data=");
      builder.append(this.data);
    }

    if(!this.operation_map.isEmpty()) {
      builder.append(", operation_map=");
      builder.append(this.operation_map);
    }

    if(!this.mark_label_list_map.isEmpty()) {
      builder.append(", mark_label_list_map=");
      builder.append(this.mark_label_list_map);
    }

    if(!this.report_dict.isEmpty()) {
      builder.append(", report_dict=");
      builder.append(this.report_dict);
    }

    if(this.block_id != null) {
      builder.append(", block_id=");
      builder.append(this.block_id);
    }

    // Replaces the leading ", " of the first field written. A Block with only block_id "b1" gives
    // "Block{block_id=b1}". One with null fields and empty maps gives "Block{}".
    return builder.replace(0, 2, "Block{").append('}').toString();
  }

  static {
    // Runs after ADAPTER has been created, because static initializers run in textual order.
    DEFAULT_BLOCK_TYPE = BlockType.BLOCK_TYPE_POSTER;
  }

  private static final class BlockAdapter extends ProtoAdapter<Block> {
    /**
     * The map adapters are built once per adapter instance and reused by sizeOf, writeTo and
     * readFrom.
     */
    private final ProtoAdapter<Map<Integer, Operation>> operationMapAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Operation.ADAPTER);
    private final ProtoAdapter<Map<Integer, MarkLabelList>> markLabelListMapAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, MarkLabelList.ADAPTER);
    private final ProtoAdapter<Map<String, String>> reportDictAdapter;

    BlockAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Block.class);
      this.reportDictAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public Block decode(ProtoReader reader) throws IOException {
      return readFrom(reader);
    }

    @Override
    public void encode(ProtoWriter writer, Block value) throws IOException {
      writeTo(writer, value);
    }

    @Override
    public int encodedSize(Block value) {
      return sizeOf(value);
    }

    @Override
    public Block redact(Block value) {
      return redactCopy(value);
    }

    public int sizeOf(Block value) {
      // Sums the tagged size of each present field plus the raw unknown bytes. A map adapter adds
      // nothing for an empty map, so the maps need no check. With only block_style_type 3 and
      // block_id "ab" set, the size is (1+1) + (1+1+2) = 6 bytes.
      return (value.block_type != null? BlockType.ADAPTER.encodedSizeWithTag(1, value.block_type):0) + (value.block_style_type != null?ProtoAdapter.INT32.encodedSizeWithTag(2, value.block_style_type):0) + (value.css_struct != null?CSSStruct.ADAPTER.encodedSizeWithTag(3, value.css_struct):0) + (value.data != null? Any.ADAPTER.encodedSizeWithTag(4, value.data):0) + this.operationMapAdapter.encodedSizeWithTag(5, value.operation_map) + this.markLabelListMapAdapter.encodedSizeWithTag(6, value.mark_label_list_map) + this.reportDictAdapter.encodedSizeWithTag(7, value.report_dict) + (value.block_id != null?ProtoAdapter.STRING.encodedSizeWithTag(9, value.block_id):0) + value.unknownFields().size();
    }

    public void writeTo(ProtoWriter writer, Block value) throws IOException {
      // Fields are written in tag order. writeTo must stay in step with sizeOf, because a Block
      // nested in another message is prefixed with the length sizeOf reports.
      if(value.block_type != null) {
        BlockType.ADAPTER.encodeWithTag(writer, 1, value.block_type);
      }

      if(value.block_style_type != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.block_style_type);
      }

      if(value.css_struct != null) {
        CSSStruct.ADAPTER.encodeWithTag(writer, 3, value.css_struct);
      }

      if(value.data != null) {
        Any.ADAPTER.encodeWithTag(writer, 4, value.data);
      }

      // An empty map writes nothing; otherwise each entry becomes its own record under the map's
      // tag.
      this.operationMapAdapter.encodeWithTag(writer, 5, value.operation_map);
      this.markLabelListMapAdapter.encodeWithTag(writer, 6, value.mark_label_list_map);
      this.reportDictAdapter.encodeWithTag(writer, 7, value.report_dict);
      if(value.block_id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.block_id);
      }

      writer.writeBytes(value.unknownFields());
    }

    public Block readFrom(ProtoReader reader) throws IOException {
      com.tencent.videolite.android.datamodel.Block.BlockBuilder builder = new com.tencent.videolite.android.datamodel.Block.BlockBuilder();
      long token = reader.beginMessage();

      while(true) {
        while(true) {
          int tag = reader.nextTag();
          if(tag == -1) {
            reader.endMessage(token);
            return builder.buildBlock();
          }

          switch(tag) {
          case 1:
            try {
              // An enum number with no matching constant throws here instead of yielding null, and
              // the catch keeps that number so it is written back on re-encode.
              builder.setBlockType(BlockType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // an enum value this version does not know is kept as an unknown varint field
              builder.addUnknownField(tag, FieldEncoding.VARINT, Long.valueOf((long)e.value));
            }
            break;
          case 2:
            builder.setBlockStyleType(ProtoAdapter.INT32.decode(reader));
            break;
          case 3:
            builder.setCssStruct(CSSStruct.ADAPTER.decode(reader));
            break;
          case 4:
            builder.setData(Any.ADAPTER.decode(reader));
            break;
          case 5:
            // Each tag-5 record decodes to a one-entry map that putAll merges in, so entries build
            // up record by record and a repeated key keeps its last value.
            builder.operation_map.putAll(this.operationMapAdapter.decode(reader));
            break;
          case 6:
            // Same merging as operation_map, with MarkLabelList values.
            builder.mark_label_list_map.putAll(this.markLabelListMapAdapter.decode(reader));
            break;
          case 7:
            // Same merging with string values; a repeated key keeps its last value.
            builder.report_dict.putAll(this.reportDictAdapter.decode(reader));
            break;
          case 9:
            // A repeated tag 9 overwrites the earlier id.
            builder.setBlockId(ProtoAdapter.STRING.decode(reader));
            break;
          default:
            // Any other tag: the wire type is peeked so the raw value can be read and kept for
            // re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
    }

    public Block redactCopy(Block value) {
      com.tencent.videolite.android.datamodel.Block.BlockBuilder builder = value.newBuilder();
      // Nested messages are redacted through their own adapters, and null ones are skipped because
      // there is nothing to redact.
      if(builder.css_struct != null) {
        builder.css_struct = CSSStruct.ADAPTER.redact(builder.css_struct);
      }

      if(builder.data != null) {
        builder.data = Any.ADAPTER.redact(builder.data);
      }

      // Redacts each Operation value in place in the builder's mutable map; the keys stay.
      com.squareup.wire.internal.Internal.redactElements(builder.operation_map, Operation.ADAPTER);
      com.squareup.wire.internal.Internal.redactElements(builder.mark_label_list_map, MarkLabelList.ADAPTER);
      // Unknown fields are dropped, while block_type, block_style_type, report_dict and block_id
      // carry over unchanged.
      builder.clearUnknownFields();
      return builder.buildBlock();
    }
  }

  /**
   * The mutable counterpart of Block. Its fields are public because readFrom fills the maps
   * directly and the builder has no setters for them.
   */
  public static final class BlockBuilder extends Message.Builder<Block, BlockBuilder> {
    public BlockType block_type;
    public Integer block_style_type;
    public CSSStruct css_struct;
    public Any data;
    public Map<Integer, Operation> operation_map;
    public Map<Integer, MarkLabelList> mark_label_list_map;
    public Map<String, String> report_dict;
    public String block_id;

    public BlockBuilder() {
      // The maps start empty and non-null, so readFrom can putAll into them and buildBlock always
      // passes real maps to the constructor.
      this.operation_map = com.squareup.wire.internal.Internal.newMutableMap();
      this.mark_label_list_map = com.squareup.wire.internal.Internal.newMutableMap();
      this.report_dict = com.squareup.wire.internal.Internal.newMutableMap();
    }

    public com.tencent.videolite.android.datamodel.Block.BlockBuilder setBlockType(BlockType block_type) {
      this.block_type = block_type;
      return this;
    }

    public com.tencent.videolite.android.datamodel.Block.BlockBuilder setBlockStyleType(Integer block_style_type) {
      this.block_style_type = block_style_type;
      return this;
    }

    public com.tencent.videolite.android.datamodel.Block.BlockBuilder setCssStruct(CSSStruct css_struct) {
      this.css_struct = css_struct;
      return this;
    }

    public com.tencent.videolite.android.datamodel.Block.BlockBuilder setData(Any data) {
      this.data = data;
      return this;
    }

    public com.tencent.videolite.android.datamodel.Block.BlockBuilder setBlockId(String block_id) {
      this.block_id = block_id;
      return this;
    }

    public com.tencent.videolite.android.datamodel.Block buildBlock() {
      // Hands the builder's maps to the constructor, which runs them through
      // Internal.immutableCopyOf, and packs the collected unknown fields.
      return new com.tencent.videolite.android.datamodel.Block(this.block_type, this.block_style_type, this.css_struct, this.data, this.operation_map, this.mark_label_list_map, this.report_dict, this.block_id, super.buildUnknownFields());
    }

    public Block build() {
      return this.buildBlock();
    }
  }
}
