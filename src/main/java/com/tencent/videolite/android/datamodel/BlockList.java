/*
 * Defines a protobuf message holding two ordered lists of Block messages: blocks at tag 1 and
 * optional_blocks at tag 2. It comes with a Wire adapter and a builder. Each list element travels
 * as its own length-delimited record under its list's tag. Decoding therefore appends one Block
 * per record and keeps arrival order, even when records for the two tags interleave. Encoding
 * writes all of blocks, then all of optional_blocks, then the retained unknown fields. Neither
 * list is ever null, so an absent list is simply empty.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class BlockList extends Message<BlockList, BlockList.BlockListBuilder> {
  public static final ProtoAdapter<BlockList> ADAPTER = new BlockListAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * A repeated field: element order is kept, and an empty list writes nothing.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.videolite.android.datamodel.Block#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Block> blocks;

  @WireField(
      tag = 2,
      adapter = "com.tencent.videolite.android.datamodel.Block#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Block> optional_blocks;

  public BlockList(List<Block> blocks, List<Block> optional_blocks) {
    this(blocks, optional_blocks, ByteString.EMPTY);
  }

  /**
   * Both lists pass through Internal.immutableCopyOf. equals, hashCode and toString use them with
   * no null check, so callers must pass lists, empty if need be.
   */
  public BlockList(List<Block> blocks, List<Block> optional_blocks, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.blocks = com.squareup.wire.internal.Internal.immutableCopyOf("blocks", blocks);
    this.optional_blocks = com.squareup.wire.internal.Internal.immutableCopyOf("optional_blocks", optional_blocks);
  }

  public com.tencent.videolite.android.datamodel.BlockList.BlockListBuilder newBuilder() {
    com.tencent.videolite.android.datamodel.BlockList.BlockListBuilder builder = new com.tencent.videolite.android.datamodel.BlockList.BlockListBuilder();
    // Internal.copyOf gives the builder lists it can change without touching this message.
    builder.blocks = com.squareup.wire.internal.Internal.copyOf("blocks", this.blocks);
    builder.optional_blocks = com.squareup.wire.internal.Internal.copyOf("optional_blocks", this.optional_blocks);
    builder.addUnknownFields(this.unknownFields());
    return builder;
  }

  public boolean equals(Object other) {
    if(other == this) {
      return true;
    } else if(!(other instanceof com.tencent.videolite.android.datamodel.BlockList)) {
      return false;
    } else {
      com.tencent.videolite.android.datamodel.BlockList o = (com.tencent.videolite.android.datamodel.BlockList)other;
      // List equality goes element by element in order, so the same Blocks in a different order
      // make the messages unequal.
      return !this.unknownFields().equals(o.unknownFields())?false:(!this.blocks.equals(o.blocks)?false:this.optional_blocks.equals(o.optional_blocks));
    }
  }

  public int hashCode() {
    int result = this.hashCode;
    if(result == 0) {
      result = this.unknownFields().hashCode();
      // Starts from the unknown-field hash and folds in each list's hash times 37. The result is
      // cached in the superclass field, where 0 means not yet computed.
      result = result * 37 + this.blocks.hashCode();
      result = result * 37 + this.optional_blocks.hashCode();
      this.hashCode = result;
    }

    return result;
  }

  public String toString() {
    StringBuilder builder = new StringBuilder();
    if(!this.blocks.isEmpty()) {
      builder.append(", blocks=");
      builder.append(this.blocks);
    }

    if(!this.optional_blocks.isEmpty()) {
      builder.append(", optional_blocks=");
      builder.append(this.optional_blocks);
    }

    // With one block and no optional blocks the output is "BlockList{blocks=[...]}"; with both
    // lists empty it is "BlockList{}".
    return builder.replace(0, 2, "BlockList{").append('}').toString();
  }

  private static final class BlockListAdapter extends ProtoAdapter<BlockList> {
    BlockListAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, com.tencent.videolite.android.datamodel.BlockList.class);
    }

    @Override
    public com.tencent.videolite.android.datamodel.BlockList decode(ProtoReader reader) throws IOException {
      return readFrom(reader);
    }

    @Override
    public void encode(ProtoWriter writer, com.tencent.videolite.android.datamodel.BlockList value) throws IOException {
      writeTo(writer, value);
    }

    @Override
    public int encodedSize(com.tencent.videolite.android.datamodel.BlockList value) {
      return sizeOf(value);
    }

    @Override
    public com.tencent.videolite.android.datamodel.BlockList redact(com.tencent.videolite.android.datamodel.BlockList value) {
      return redactCopy(value);
    }

    public int sizeOf(com.tencent.videolite.android.datamodel.BlockList value) {
      // asRepeated sums each element's one-byte key, length prefix and Block size. An empty list
      // adds 0.
      return Block.ADAPTER.asRepeated().encodedSizeWithTag(1, value.blocks) + Block.ADAPTER.asRepeated().encodedSizeWithTag(2, value.optional_blocks) + value.unknownFields().size();
    }

    public void writeTo(ProtoWriter writer, com.tencent.videolite.android.datamodel.BlockList value) throws IOException {
      // Elements are written in list order, one record each.
      Block.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.blocks);
      Block.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.optional_blocks);
      writer.writeBytes(value.unknownFields());
    }

    public com.tencent.videolite.android.datamodel.BlockList readFrom(ProtoReader reader) throws IOException {
      com.tencent.videolite.android.datamodel.BlockList.BlockListBuilder builder = new com.tencent.videolite.android.datamodel.BlockList.BlockListBuilder();
      long token = reader.beginMessage();

      while(true) {
        while(true) {
          int tag = reader.nextTag();
          if(tag == -1) {
            reader.endMessage(token);
            return builder.buildBlockList();
          }

          switch(tag) {
          case 1:
            // Each tag-1 record is one Block appended at the end, so blocks is never replaced
            // during decoding.
            builder.blocks.add(Block.ADAPTER.decode(reader));
            break;
          case 2:
            // Same for tag 2, into optional_blocks.
            builder.optional_blocks.add(Block.ADAPTER.decode(reader));
            break;
          default:
            // fields this message does not know are kept as unknown fields
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
    }

    public com.tencent.videolite.android.datamodel.BlockList redactCopy(com.tencent.videolite.android.datamodel.BlockList value) {
      com.tencent.videolite.android.datamodel.BlockList.BlockListBuilder builder = value.newBuilder();
      // Redacts each Block in place, which in turn redacts its nested messages and drops their
      // unknown fields.
      com.squareup.wire.internal.Internal.redactElements(builder.blocks, Block.ADAPTER);
      com.squareup.wire.internal.Internal.redactElements(builder.optional_blocks, Block.ADAPTER);
      // Drops this message's own unknown fields before building.
      builder.clearUnknownFields();
      return builder.buildBlockList();
    }
  }

  public static final class BlockListBuilder extends Message.Builder<BlockList, BlockListBuilder> {
    public List<Block> blocks;
    public List<Block> optional_blocks;

    public BlockListBuilder() {
      // The lists start empty and mutable so readFrom can add to them.
      this.blocks = com.squareup.wire.internal.Internal.newMutableList();
      this.optional_blocks = com.squareup.wire.internal.Internal.newMutableList();
    }

    public com.tencent.videolite.android.datamodel.BlockList.BlockListBuilder setBlocks(List<Block> blocks) {
      // Rejects a list that holds null elements. The builder then keeps the caller's list object
      // itself rather than a copy.
      com.squareup.wire.internal.Internal.checkElementsNotNull(blocks);
      this.blocks = blocks;
      return this;
    }

    public com.tencent.videolite.android.datamodel.BlockList buildBlockList() {
      // Passes both lists to the constructor, along with the unknown fields collected during
      // decoding.
      return new com.tencent.videolite.android.datamodel.BlockList(this.blocks, this.optional_blocks, super.buildUnknownFields());
    }

    public BlockList build() {
      return this.buildBlockList();
    }
  }
}
