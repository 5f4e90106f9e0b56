/*
 * Immutable protobuf message describing an album operation: an option enum, a repeated list of
 * album ids, a nested data message and an action type enum, all optional. Instances are assembled
 * through Builder, and the nested adapter reads and writes them, exposed as ADAPTER. Tags and enum
 * numbers the code does not recognise while decoding are kept as unknown fields, so encoding the
 * message again writes them back out.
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

import okio.ByteString;

public final class AlbumOperation extends Message<AlbumOperation, AlbumOperation.Builder> {
  public static final ProtoAdapter<AlbumOperation> ADAPTER = new ProtoAdapter_AlbumOperation();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are only published here; neither decode nor the constructors substitute them,
   * so an absent option or action type stays null.
   */
  public static final AlbumOption DEFAULT_OPTION = AlbumOption.ALBUM_OPTION_ADD_VIDEO;

  public static final AlbumActionType DEFAULT_ACTIONTYPE = AlbumActionType.ALBUM_ACTION_TYPE_DEFAULT;

  /**
   * 操作
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.AlbumOption#ADAPTER",
      tag = 1
  )
  public final AlbumOption option;

  /**
   * 合集id列表
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.AlbumID#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 2
  )
  public final List<AlbumID> albumIds;

  /**
   * 数据
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.AlbumOperationData#ADAPTER",
      tag = 3
  )
  public final AlbumOperationData data;

  /**
   * 操作类型
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.AlbumActionType#ADAPTER",
      tag = 4
  )
  public final AlbumActionType actionType;

  public AlbumOperation(AlbumOption option, List<AlbumID> albumIds, AlbumOperationData data,
      AlbumActionType actionType) {
    // For messages built without preserved unknown data.
    this(option, albumIds, data, actionType, ByteString.EMPTY);
  }

  public AlbumOperation(AlbumOption option, List<AlbumID> albumIds, AlbumOperationData data,
      AlbumActionType actionType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.option = option;
    // The list is copied into an immutable one, so later changes to the caller's list, such as a
    // Builder's, do not reach this message.
    this.albumIds = Internal.immutableCopyOf("albumIds", albumIds);
    this.data = data;
    this.actionType = actionType;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.option = option;
    // Gives the builder its own mutable copy, because the message's list is immutable and builder
    // code appends to or replaces this list.
    builder.albumIds = Internal.copyOf("albumIds", albumIds);
    builder.data = data;
    builder.actionType = actionType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AlbumOperation)) return false;
    AlbumOperation o = (AlbumOperation) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different preserved unknown data are unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(option, o.option)
        && albumIds.equals(o.albumIds)
        && Internal.equals(data, o.data)
        && Internal.equals(actionType, o.actionType);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (option != null ? option.hashCode() : 0);
      result = result * 37 + albumIds.hashCode();
      result = result * 37 + (data != null ? data.hashCode() : 0);
      result = result * 37 + (actionType != null ? actionType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (option != null) builder.append(", option=").append(option);
    if (!albumIds.isEmpty()) builder.append(", albumIds=").append(albumIds);
    if (data != null) builder.append(", data=").append(data);
    if (actionType != null) builder.append(", actionType=").append(actionType);
    // Each present field is appended with a leading ", " and the first two characters are then
    // replaced by the prefix, so option alone gives AlbumOperation{option=...}, while no fields at
    // all turns the empty text into AlbumOperation{}.
    return builder.replace(0, 2, "AlbumOperation{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AlbumOperation, Builder> {
    public AlbumOption option;

    public List<AlbumID> albumIds;

    public AlbumOperationData data;

    public AlbumActionType actionType;

    public Builder() {
      // Starts with an empty mutable list so decode can append ids one tag at a time.
      albumIds = Internal.newMutableList();
    }

    /**
     * 操作
     */
    public Builder option(AlbumOption option) {
      this.option = option;
      return this;
    }

    /**
     * 合集id列表
     */
    public Builder albumIds(List<AlbumID> albumIds) {
      // Rejects null elements up front; the list itself is kept by reference until build copies
      // it.
      Internal.checkElementsNotNull(albumIds);
      this.albumIds = albumIds;
      return this;
    }

    /**
     * 数据
     */
    public Builder data(AlbumOperationData data) {
      this.data = data;
      return this;
    }

    /**
     * 操作类型
     */
    public Builder actionType(AlbumActionType actionType) {
      this.actionType = actionType;
      return this;
    }

    @Override
    public AlbumOperation build() {
      // Attaches the unknown fields gathered by addUnknownField during decode.
      return new AlbumOperation(option, albumIds, data, actionType, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_AlbumOperation extends ProtoAdapter<AlbumOperation> {
    public ProtoAdapter_AlbumOperation() {
      super(FieldEncoding.LENGTH_DELIMITED, AlbumOperation.class);
    }

    @Override
    public int encodedSize(AlbumOperation value) {
      // Must agree byte for byte with encode: absent fields add nothing, an empty id list adds
      // nothing, and unknown fields count at their raw size.
      return (value.option != null ? AlbumOption.ADAPTER.encodedSizeWithTag(1, value.option) : 0)
          + AlbumID.ADAPTER.asRepeated().encodedSizeWithTag(2, value.albumIds)
          + (value.data != null ? AlbumOperationData.ADAPTER.encodedSizeWithTag(3, value.data) : 0)
          + (value.actionType != null ? AlbumActionType.ADAPTER.encodedSizeWithTag(4, value.actionType) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AlbumOperation value) throws IOException {
      if (value.option != null) AlbumOption.ADAPTER.encodeWithTag(writer, 1, value.option);
      AlbumID.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.albumIds);
      if (value.data != null) AlbumOperationData.ADAPTER.encodeWithTag(writer, 3, value.data);
      if (value.actionType != null) AlbumActionType.ADAPTER.encodeWithTag(writer, 4, value.actionType);
      // Unknown fields go last, after the known tags, as their captured raw bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AlbumOperation decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the length-delimited body; the loop reads tags until
      // nextTag returns -1 at its end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.option(AlbumOption.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no matching constant is kept as an unknown varint under tag 1
              // instead of failing the decode, and option stays unset.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag-2 occurrence appends one id, so ids keep their wire order and duplicates are
          // kept.
          case 2: builder.albumIds.add(AlbumID.ADAPTER.decode(reader)); break;
          // If tag 3 appears more than once, the later value replaces the earlier one.
          case 3: builder.data(AlbumOperationData.ADAPTER.decode(reader)); break;
          case 4: {
            try {
              builder.actionType(AlbumActionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Tags this class does not know are read raw according to their wire encoding and
            // stored so they survive re-encoding.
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
    public AlbumOperation redact(AlbumOperation value) {
      Builder builder = value.newBuilder();
      // Nested messages are redacted recursively, the two enum fields are left as they are, and
      // all unknown fields are dropped.
      Internal.redactElements(builder.albumIds, AlbumID.ADAPTER);
      if (builder.data != null) builder.data = AlbumOperationData.ADAPTER.redact(builder.data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
