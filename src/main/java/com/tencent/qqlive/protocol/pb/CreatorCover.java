/*
 * Holds one immutable Wire protobuf message for a creator cover: base info, operations keyed by
 * int, shelf and verify status enums, a list of operation texts and a share item. A Builder
 * collects the fields and build() freezes the two collections into immutable copies. The nested
 * adapter decodes tags 1 to 6 into a Builder and keeps any other tag, and any enum number it can't
 * map, as unknown fields so they survive a re-encode. encode and encodedSize walk the same fields
 * in tag order and must stay in step. redact strips nested data and unknown fields.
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
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class CreatorCover
  extends Message<CreatorCover, CreatorCover.Builder>
{
  /**
   * Every instance passes this adapter to Message, so serialization of any CreatorCover goes
   * through ProtoAdapter_CreatorCover.
   */
  public static final ProtoAdapter<CreatorCover> ADAPTER = new ProtoAdapter_CreatorCover();
  /**
   * Both defaults are the UNSPECIFIED constants; the constructor doesn't apply them, so an unset
   * status stays null.
   */
  public static final CreatorCoverShelfStatus DEFAULT_SHELF_STATUS;
  public static final CreatorCoverVerifyStatus DEFAULT_VERIFY_STATUS;
  private static final long serialVersionUID = 0L;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.CreatorCoverBaseInfo#ADAPTER", tag=1)
  public final CreatorCoverBaseInfo base_info;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.Operation#ADAPTER", keyAdapter="com.squareup.wire.ProtoAdapter#INT32", tag=2)
  public final Map<Integer, Operation> operation_map;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.OperationText#ADAPTER", label=WireField.Label.REPEATED, tag=5)
  public final List<OperationText> operation_text_list;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.CreatorCoverShelfStatus#ADAPTER", tag=3)
  public final CreatorCoverShelfStatus shelf_status;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.ShareItem#ADAPTER", tag=6)
  public final ShareItem share_item;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.CreatorCoverVerifyStatus#ADAPTER", tag=4)
  public final CreatorCoverVerifyStatus verify_status;
  
  static
  {
    DEFAULT_SHELF_STATUS = CreatorCoverShelfStatus.CREATOR_COVER_SHELF_STATUS_UNSPECIFIED;
    DEFAULT_VERIFY_STATUS = CreatorCoverVerifyStatus.CREATOR_COVER_VERIFY_STATUS_UNSPECIFIED;
  }
  
  public CreatorCover(CreatorCoverBaseInfo baseInfo, Map<Integer, Operation> operationMap, CreatorCoverShelfStatus shelfStatus, CreatorCoverVerifyStatus verifyStatus, List<OperationText> operationTextList, ShareItem shareItem)
  {
    // Starts with no unknown fields; only decoding or a Builder carrying them fills that part.
    this(baseInfo, operationMap, shelfStatus, verifyStatus, operationTextList, shareItem, ByteString.EMPTY);
  }
  
  public CreatorCover(CreatorCoverBaseInfo baseInfo, Map<Integer, Operation> operationMap, CreatorCoverShelfStatus shelfStatus, CreatorCoverVerifyStatus verifyStatus, List<OperationText> operationTextList, ShareItem shareItem, ByteString unknownFields)
  {
    super(ADAPTER, unknownFields);
    this.base_info = baseInfo;
    // Copies into an immutable collection, so a null map or list is rejected here, and later edits
    // to the caller's collection don't reach the message.
    this.operation_map = Internal.immutableCopyOf("operation_map", operationMap);
    this.shelf_status = shelfStatus;
    this.verify_status = verifyStatus;
    this.operation_text_list = Internal.immutableCopyOf("operation_text_list", operationTextList);
    this.share_item = shareItem;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof CreatorCover)) {
      return false;
    }
    CreatorCover cover = (CreatorCover)other;
    // Unknown fields count toward equality, so two covers that differ only in an unrecognised tag
    // are unequal. The collections are compared directly because the constructor never leaves them
    // null; the other fields may be null and go through Internal.equals.
    return unknownFields().equals(cover.unknownFields()) && Internal.equals(this.base_info, cover.base_info) && this.operation_map.equals(cover.operation_map) && Internal.equals(this.shelf_status, cover.shelf_status) && Internal.equals(this.verify_status, cover.verify_status) && this.operation_text_list.equals(cover.operation_text_list) && Internal.equals(this.share_item, cover.share_item);
  }
  
  @Override
  public int hashCode()
  {
    // The hash is cached in Message's hashCode field, with 0 meaning not yet computed; a message
    // whose true hash is 0 is simply recomputed on each call. Each field folds in as result * 37 +
    // fieldHash; for example, 5 followed by a field hashing to 2 gives 187.
    int result = this.hashCode;
    if (result == 0)
    {
      result = unknownFields().hashCode();
      result = result * 37 + (this.base_info != null ? this.base_info.hashCode() : 0);
      result = result * 37 + this.operation_map.hashCode();
      result = result * 37 + (this.shelf_status != null ? this.shelf_status.hashCode() : 0);
      result = result * 37 + (this.verify_status != null ? this.verify_status.hashCode() : 0);
      result = result * 37 + this.operation_text_list.hashCode();
      result = result * 37 + (this.share_item != null ? this.share_item.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  @Override
  public Builder newBuilder()
  {
    Builder builder = new Builder();
    builder.base_info = this.base_info;
    // The builder gets fresh mutable copies of both collections, so adding to them never alters
    // this immutable message; nested messages are shared as they are.
    builder.operation_map = Internal.copyOf("operation_map", this.operation_map);
    builder.shelf_status = this.shelf_status;
    builder.verify_status = this.verify_status;
    builder.operation_text_list = Internal.copyOf("operation_text_list", this.operation_text_list);
    builder.share_item = this.share_item;
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    if (this.base_info != null) {
      builder.append(", base_info=").append(this.base_info);
    }
    if (!this.operation_map.isEmpty()) {
      builder.append(", operation_map=").append(this.operation_map);
    }
    if (this.shelf_status != null) {
      builder.append(", shelf_status=").append(this.shelf_status);
    }
    if (this.verify_status != null) {
      builder.append(", verify_status=").append(this.verify_status);
    }
    if (!this.operation_text_list.isEmpty()) {
      builder.append(", operation_text_list=").append(this.operation_text_list);
    }
    if (this.share_item != null) {
      builder.append(", share_item=").append(this.share_item);
    }
    // Each appended part starts with ", ", so the first two characters become the class name and
    // brace. With no fields set the builder is empty and the result is just "CreatorCover{}".
    builder.replace(0, 2, "CreatorCover{");
    return builder.append('}').toString();
  }
  
  public static final class Builder
    extends Message.Builder<CreatorCover, Builder>
  {
    public CreatorCoverBaseInfo base_info;
    /**
     * Both collections start empty and mutable so the decoder can add to them entry by entry.
     */
    public Map<Integer, Operation> operation_map = Internal.newMutableMap();
    public List<OperationText> operation_text_list = Internal.newMutableList();
    public ShareItem share_item;
    public CreatorCoverShelfStatus shelf_status;
    public CreatorCoverVerifyStatus verify_status;
    
    public Builder base_info(CreatorCoverBaseInfo base_info)
    {
      this.base_info = base_info;
      return this;
    }
    
    @Override
    public CreatorCover build()
    {
      // The Builder's own collections are copied again here, so the Builder can be reused after
      // build() without affecting the message.
      return new CreatorCover(this.base_info, this.operation_map, this.shelf_status, this.verify_status, this.operation_text_list, this.share_item, super.buildUnknownFields());
    }
    
    public Builder operation_map(Map<Integer, Operation> operation_map)
    {
      // This rejects null keys or values, then keeps the caller's map itself, not a copy, until
      // build() runs.
      Internal.checkElementsNotNull(operation_map);
      this.operation_map = operation_map;
      return this;
    }
    
    public Builder operation_text_list(List<OperationText> operation_text_list)
    {
      Internal.checkElementsNotNull(operation_text_list);
      this.operation_text_list = operation_text_list;
      return this;
    }
    
    public Builder share_item(ShareItem share_item)
    {
      this.share_item = share_item;
      return this;
    }
    
    public Builder shelf_status(CreatorCoverShelfStatus shelf_status)
    {
      this.shelf_status = shelf_status;
      return this;
    }
    
    public Builder verify_status(CreatorCoverVerifyStatus verify_status)
    {
      this.verify_status = verify_status;
      return this;
    }
  }
  
  public static final class ProtoAdapter_CreatorCover
    extends ProtoAdapter<CreatorCover>
  {
    /**
     * The map is written as repeated tag-2 entries, each holding a key and value, so decoding
     * yields one entry per tag.
     */
    private final ProtoAdapter<Map<Integer, Operation>> operation_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Operation.ADAPTER);
    
    public ProtoAdapter_CreatorCover()
    {
      super(FieldEncoding.LENGTH_DELIMITED, CreatorCover.class);
    }
    
    @Override
    public CreatorCover decode(ProtoReader reader)
      throws IOException
    {
      CreatorCover.Builder builder = new CreatorCover.Builder();
      // The token from beginMessage must go back to endMessage once the loop ends, which closes
      // this nested length-delimited scope.
      long token = reader.beginMessage();
      for (;;)
      {
        int tag = reader.nextTag();
        // nextTag returns -1 once the message's bytes are used up.
        if (tag == -1) {
          break;
        }
        FieldEncoding encoding;
        switch (tag)
        {
        default: 
          encoding = reader.peekFieldEncoding();
          // An unrecognised tag is read raw with its own encoding and kept, so it is written back
          // unchanged by encode.
          builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
          break;
        case 1: 
          builder.base_info(CreatorCoverBaseInfo.ADAPTER.decode(reader));
          break;
        case 2: 
          // Each tag-2 record adds one entry, so a repeated key keeps the value that came last.
          builder.operation_map.putAll(this.operation_map.decode(reader));
          break;
        case 3: 
          try
          {
            builder.shelf_status(CreatorCoverShelfStatus.ADAPTER.decode(reader));
          }
          catch (ProtoAdapter.EnumConstantNotFoundException e)
          {
            // An enum number with no constant, such as one a newer sender adds, is kept as a
            // varint unknown field instead of being lost, and the status field stays null.
            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
          }
          break;
        case 4: 
          try
          {
            builder.verify_status(CreatorCoverVerifyStatus.ADAPTER.decode(reader));
          }
          catch (ProtoAdapter.EnumConstantNotFoundException e)
          {
            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
          }
          break;
        case 5: 
          // Each tag-5 record appends one element, so the list keeps the order of the wire.
          builder.operation_text_list.add(OperationText.ADAPTER.decode(reader));
          break;
        case 6: 
          builder.share_item(ShareItem.ADAPTER.decode(reader));
          break;
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
    
    @Override
    public void encode(ProtoWriter writer, CreatorCover cover)
      throws IOException
    {
      if (cover.base_info != null) {
        CreatorCoverBaseInfo.ADAPTER.encodeWithTag(writer, 1, cover.base_info);
      }
      // An empty map writes nothing, so no null check is needed here.
      this.operation_map.encodeWithTag(writer, 2, cover.operation_map);
      if (cover.shelf_status != null) {
        CreatorCoverShelfStatus.ADAPTER.encodeWithTag(writer, 3, cover.shelf_status);
      }
      if (cover.verify_status != null) {
        CreatorCoverVerifyStatus.ADAPTER.encodeWithTag(writer, 4, cover.verify_status);
      }
      // Writes one tag-5 record per element; an empty list writes nothing.
      OperationText.ADAPTER.asRepeated().encodeWithTag(writer, 5, cover.operation_text_list);
      if (cover.share_item != null) {
        ShareItem.ADAPTER.encodeWithTag(writer, 6, cover.share_item);
      }
      // Unknown fields are appended after all known fields, whatever tags they carry.
      writer.writeBytes(cover.unknownFields());
    }
    
    @Override
    public int encodedSize(CreatorCover cover)
    {
      // Must add up exactly the bytes encode writes, field by field, or length prefixes of
      // enclosing messages will be wrong.
      int size = cover.base_info != null ? CreatorCoverBaseInfo.ADAPTER.encodedSizeWithTag(1, cover.base_info) : 0;
      size += this.operation_map.encodedSizeWithTag(2, cover.operation_map);
      size += cover.shelf_status != null ? CreatorCoverShelfStatus.ADAPTER.encodedSizeWithTag(3, cover.shelf_status) : 0;
      size += cover.verify_status != null ? CreatorCoverVerifyStatus.ADAPTER.encodedSizeWithTag(4, cover.verify_status) : 0;
      size += OperationText.ADAPTER.asRepeated().encodedSizeWithTag(5, cover.operation_text_list);
      size += cover.share_item != null ? ShareItem.ADAPTER.encodedSizeWithTag(6, cover.share_item) : 0;
      return size + cover.unknownFields().size();
    }
    
    @Override
    public CreatorCover redact(CreatorCover cover)
    {
      // Nested messages are redacted by their own adapters, the enum statuses are kept as they
      // are, and all unknown fields are dropped.
      CreatorCover.Builder builder = cover.newBuilder();
      if (builder.base_info != null) {
        builder.base_info = CreatorCoverBaseInfo.ADAPTER.redact(builder.base_info);
      }
      Internal.redactElements(builder.operation_map, Operation.ADAPTER);
      Internal.redactElements(builder.operation_text_list, OperationText.ADAPTER);
      if (builder.share_item != null) {
        builder.share_item = ShareItem.ADAPTER.redact(builder.share_item);
      }
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
