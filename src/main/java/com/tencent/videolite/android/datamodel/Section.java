/*
 * Immutable protobuf message, built on the Wire runtime, that groups a section's type, layout
 * number, style struct, id, main block list, extra data and three keyed maps. Instances come from
 * SectionBuilder, either directly or through SectionAdapter.decode, which reads tagged fields into
 * a builder and then calls buildSection. SectionAdapter.encode writes each non-null scalar and
 * each map under its tag, then writes the unknown fields back out. encodedSize must count exactly
 * those same bytes. newBuilder copies a message back into a mutable builder, and redact uses that
 * copy to strip nested data and unknown fields.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class Section extends Message<Section, Section.SectionBuilder> {
  /**
   * Shared codec for the class; the constructor hands it to Message, so serializing any instance
   * goes through SectionAdapter.
   */
  public static final ProtoAdapter<Section> ADAPTER = new SectionAdapter();

  private static final long serialVersionUID = 0L;

  public static final SectionType DEFAULT_SECTION_TYPE = SectionType.SECTION_TYPE_SINGLE_BLOCK;

  public static final Integer DEFAULT_SECTION_LAYOUT_TYPE = 0;

  public static final String DEFAULT_SECTION_ID = "";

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
      adapter = "com.tencent.videolite.android.datamodel.CSSStruct#ADAPTER"
  )
  public final CSSStruct css_struct;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String section_id;

  @WireField(
      tag = 5,
      adapter = "com.tencent.videolite.android.datamodel.BlockList#ADAPTER"
  )
  public final BlockList block_list;

  /**
   * No field uses tag 6, so decode stores a tag 6 as an unknown field and encode writes it back
   * unchanged.
   */
  @WireField(
      tag = 7,
      adapter = "com.tencent.videolite.android.datamodel.ExtraData#ADAPTER"
  )
  public final ExtraData extra_any_data;

  @WireField(
      tag = 8,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  /**
   * Keys are raw int32 numbers rather than enum constants, so decode accepts any key number.
   */
  @WireField(
      tag = 9,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.tencent.videolite.android.datamodel.BlockList#ADAPTER"
  )
  public final Map<Integer, BlockList> special_blocks;

  @WireField(
      tag = 10,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.tencent.videolite.android.datamodel.Operation#ADAPTER"
  )
  public final Map<Integer, Operation> operation_map;

  public Section(SectionType section_type, Integer section_layout_type, CSSStruct css_struct, String section_id, BlockList block_list, ExtraData extra_any_data, Map<String, String> report_dict, Map<Integer, BlockList> special_blocks, Map<Integer, Operation> operation_map) {
    // Convenience form with no unknown fields, for messages built in code rather than decoded.
    this(section_type, section_layout_type, css_struct, section_id, block_list, extra_any_data, report_dict, special_blocks, operation_map, ByteString.EMPTY);
  }

  public Section(SectionType section_type, Integer section_layout_type, CSSStruct css_struct, String section_id, BlockList block_list, ExtraData extra_any_data, Map<String, String> report_dict, Map<Integer, BlockList> special_blocks, Map<Integer, Operation> operation_map, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.section_type = section_type;
    this.section_layout_type = section_layout_type;
    this.css_struct = css_struct;
    this.section_id = section_id;
    this.block_list = block_list;
    this.extra_any_data = extra_any_data;
    // Maps are stored as unmodifiable copies, so later edits to a builder's maps do not reach a
    // built message; equals, hashCode and toString use these three fields without a null check, so
    // they must not be null.
    this.report_dict = com.squareup.wire.internal.Internal.immutableCopyOf("report_dict", report_dict);
    this.special_blocks = com.squareup.wire.internal.Internal.immutableCopyOf("special_blocks", special_blocks);
    this.operation_map = com.squareup.wire.internal.Internal.immutableCopyOf("operation_map", operation_map);
  }

  @Override
  public SectionBuilder newBuilder() {
    SectionBuilder builder = new SectionBuilder();
    builder.sectionType = section_type;
    builder.sectionLayoutType = section_layout_type;
    builder.cssStruct = css_struct;
    builder.sectionId = section_id;
    builder.blockList = block_list;
    builder.extraAnyData = extra_any_data;
    // The builder gets mutable copies that it can edit without touching this message; decode and
    // redact both change these maps.
    builder.reportDict = com.squareup.wire.internal.Internal.copyOf("report_dict", report_dict);
    builder.specialBlocks = com.squareup.wire.internal.Internal.copyOf("special_blocks", special_blocks);
    builder.operationMap = com.squareup.wire.internal.Internal.copyOf("operation_map", operation_map);
    // Unknown fields are carried over so a rebuilt message still re-encodes tags this class does
    // not model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Section)) return false;
    Section o = (Section) other;
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(section_type, o.section_type)
        && com.squareup.wire.internal.Internal.equals(section_layout_type, o.section_layout_type)
        && com.squareup.wire.internal.Internal.equals(css_struct, o.css_struct)
        && com.squareup.wire.internal.Internal.equals(section_id, o.section_id)
        && com.squareup.wire.internal.Internal.equals(block_list, o.block_list)
        && com.squareup.wire.internal.Internal.equals(extra_any_data, o.extra_any_data)
        && report_dict.equals(o.report_dict)
        && special_blocks.equals(o.special_blocks)
        && operation_map.equals(o.operation_map);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache inherited from Message, and 0 means not yet computed; a message whose
    // real hash is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result * 37 + fieldHash, with null counting as 0. For example, if
      // unknownFields hashes to h and only section_layout_type 5 is set, the first two steps give
      // h*37 and then h*37*37 + 5.
      result = result * 37 + (section_type != null ? section_type.hashCode() : 0);
      result = result * 37 + (section_layout_type != null ? section_layout_type.hashCode() : 0);
      result = result * 37 + (css_struct != null ? css_struct.hashCode() : 0);
      result = result * 37 + (section_id != null ? section_id.hashCode() : 0);
      result = result * 37 + (block_list != null ? block_list.hashCode() : 0);
      result = result * 37 + (extra_any_data != null ? extra_any_data.hashCode() : 0);
      result = result * 37 + report_dict.hashCode();
      result = result * 37 + special_blocks.hashCode();
      result = result * 37 + operation_map.hashCode();
      hashCode = result;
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
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    if (!special_blocks.isEmpty()) builder.append(", special_blocks=").append(special_blocks);
    if (!operation_map.isEmpty()) builder.append(", operation_map=").append(operation_map);
    // Each present field was prefixed with ", ", so replacing the first two characters turns ",
    // section_id=a" into "Section{section_id=a}". With nothing set the builder is empty and the
    // result is "Section{}".
    return builder.replace(0, 2, "Section{").append('}').toString();
  }

  /**
   * Mutable staging area for a Section. Its fields are public so decode and redact can write them
   * directly, and buildSection passes them all to the Section constructor.
   */
  public static final class SectionBuilder extends Message.Builder<Section, SectionBuilder> {
    public SectionType sectionType;

    public Integer sectionLayoutType;

    public CSSStruct cssStruct;

    public String sectionId;

    public BlockList blockList;

    public ExtraData extraAnyData;

    public Map<String, String> reportDict;

    public Map<Integer, BlockList> specialBlocks;

    public Map<Integer, Operation> operationMap;

    /**
     * Maps start empty and non-null, so a builder that never receives map entries still gives the
     * message non-null map fields.
     */
    public SectionBuilder() {
      this.reportDict = com.squareup.wire.internal.Internal.newMutableMap();
      this.specialBlocks = com.squareup.wire.internal.Internal.newMutableMap();
      this.operationMap = com.squareup.wire.internal.Internal.newMutableMap();
    }

    public SectionBuilder setSectionType(SectionType sectionType) {
      this.sectionType = sectionType;
      return this;
    }

    public SectionBuilder setSectionLayoutType(Integer sectionLayoutType) {
      this.sectionLayoutType = sectionLayoutType;
      return this;
    }

    public SectionBuilder setCssStruct(CSSStruct cssStruct) {
      this.cssStruct = cssStruct;
      return this;
    }

    public SectionBuilder setSectionId(String sectionId) {
      this.sectionId = sectionId;
      return this;
    }

    public SectionBuilder setBlockList(BlockList blockList) {
      this.blockList = blockList;
      return this;
    }

    public SectionBuilder setExtraAnyData(ExtraData extraAnyData) {
      this.extraAnyData = extraAnyData;
      return this;
    }

    /**
     * Build the {@link Section}.
     */
    @Override
    public Section build() {
      return buildSection();
    }
    /**
     * Holds the real construction step, and build delegates here; unknown fields gathered through
     * addUnknownField go in via buildUnknownFields.
     */
    public Section buildSection() {
      return new Section(sectionType, sectionLayoutType, cssStruct, sectionId, blockList, extraAnyData, reportDict, specialBlocks, operationMap, super.buildUnknownFields());
    }
  }

  private static final class SectionAdapter extends ProtoAdapter<Section> {
    /**
     * One map adapter per map field, created once per adapter instance; each writes a map as
     * repeated entry messages under the field's tag.
     */
    private final ProtoAdapter<Map<String, String>> reportDictAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    private final ProtoAdapter<Map<Integer, BlockList>> specialBlocksAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, BlockList.ADAPTER);

    private final ProtoAdapter<Map<Integer, Operation>> operationMapAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Operation.ADAPTER);

    SectionAdapter() {
      // Section itself is written as a length-delimited value when it is nested in another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, Section.class);
    }

    @Override
    public int encodedSize(Section value) {
      // Must mirror encode exactly, with the same null checks, tags and adapters plus the raw
      // unknown-field bytes, because this size becomes the length prefix when the message is
      // nested.
      return (value.section_type != null ? SectionType.ADAPTER.encodedSizeWithTag(1, value.section_type) : 0)
          + (value.section_layout_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.section_layout_type) : 0)
          + (value.css_struct != null ? CSSStruct.ADAPTER.encodedSizeWithTag(3, value.css_struct) : 0)
          + (value.section_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.section_id) : 0)
          + (value.block_list != null ? BlockList.ADAPTER.encodedSizeWithTag(5, value.block_list) : 0)
          + (value.extra_any_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(7, value.extra_any_data) : 0)
          + reportDictAdapter.encodedSizeWithTag(8, value.report_dict)
          + specialBlocksAdapter.encodedSizeWithTag(9, value.special_blocks)
          + operationMapAdapter.encodedSizeWithTag(10, value.operation_map)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Section value) throws IOException {
      // Fields go out in ascending tag order and null scalars are skipped entirely, so decode sees
      // them as absent and leaves the builder value null.
      if (value.section_type != null) {
        SectionType.ADAPTER.encodeWithTag(writer, 1, value.section_type);
      }
      if (value.section_layout_type != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.section_layout_type);
      }
      if (value.css_struct != null) {
        CSSStruct.ADAPTER.encodeWithTag(writer, 3, value.css_struct);
      }
      if (value.section_id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.section_id);
      }
      if (value.block_list != null) {
        BlockList.ADAPTER.encodeWithTag(writer, 5, value.block_list);
      }
      if (value.extra_any_data != null) {
        ExtraData.ADAPTER.encodeWithTag(writer, 7, value.extra_any_data);
      }
      // Map adapters always take the whole map; an empty map produces no entries.
      reportDictAdapter.encodeWithTag(writer, 8, value.report_dict);
      specialBlocksAdapter.encodeWithTag(writer, 9, value.special_blocks);
      operationMapAdapter.encodeWithTag(writer, 10, value.operation_map);
      // Unknown fields are appended as raw bytes after the known ones, which preserves tags this
      // class does not model.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Section decode(ProtoReader reader) throws IOException {
      SectionBuilder builder = new SectionBuilder();
      // beginMessage and endMessage bracket the read so that nextTag returns -1 at the end of this
      // message rather than at the end of the whole stream.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            try {
              builder.setSectionType(SectionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // an unrecognised enum value is kept as an unknown field
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Scalar and message fields simply overwrite, so if a tag repeats, the last value read
          // wins.
          case 2: builder.setSectionLayoutType(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.setCssStruct(CSSStruct.ADAPTER.decode(reader)); break;
          case 4: builder.setSectionId(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.setBlockList(BlockList.ADAPTER.decode(reader)); break;
          case 7: builder.setExtraAnyData(ExtraData.ADAPTER.decode(reader)); break;
          // Each map entry arrives as its own tag 8 occurrence and decodes to a one-entry map, so
          // putAll accumulates them; a repeated key keeps the last value read.
          case 8: builder.reportDict.putAll(reportDictAdapter.decode(reader)); break;
          case 9: builder.specialBlocks.putAll(specialBlocksAdapter.decode(reader)); break;
          case 10: builder.operationMap.putAll(operationMapAdapter.decode(reader)); break;
          default: {
            // Any other tag, including 6, is read raw by its wire type and kept so it can be
            // re-encoded.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.buildSection();
    }

    @Override
    public Section redact(Section value) {
      // Works on a builder copy so the original message is left unchanged.
      SectionBuilder builder = value.newBuilder();
      if (builder.cssStruct != null) builder.cssStruct = CSSStruct.ADAPTER.redact(builder.cssStruct);
      if (builder.blockList != null) builder.blockList = BlockList.ADAPTER.redact(builder.blockList);
      if (builder.extraAnyData != null) builder.extraAnyData = ExtraData.ADAPTER.redact(builder.extraAnyData);
      // Redacts the map values in place in the builder's mutable copies; report_dict holds only
      // strings and is passed through as is.
      com.squareup.wire.internal.Internal.redactElements(builder.specialBlocks, BlockList.ADAPTER);
      com.squareup.wire.internal.Internal.redactElements(builder.operationMap, Operation.ADAPTER);
      // Unknown fields are dropped because this adapter cannot inspect their content.
      builder.clearUnknownFields();
      return builder.buildSection();
    }
  }
}
