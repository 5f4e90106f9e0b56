/*
 * Holds a request to change an action value for a set of targets, as an immutable Wire protobuf
 * message. Its fields are basic parameters, source ID, repeated target IDs, the current INT32
 * action and new_action, tagged 1 to 5. The nested builder collects values and build() freezes
 * them; newBuilder() copies a message back into a builder. The nested adapter turns messages into
 * protobuf bytes and back, keeping unrecognised tags, and makes redacted copies in which each
 * nested message, including every target, goes through its own adapter.
 */
package com.tencent.trpcprotocol.middle_platform.interact_center.interact_center;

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

public final class UpdateActionTypeReq extends Message<UpdateActionTypeReq, UpdateActionTypeReq.UpdateActionTypeReqBuilder> {
  public static final ProtoAdapter<UpdateActionTypeReq> ADAPTER = new UpdateActionTypeReqAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Neither this nor DEFAULT_NEW_ACTION is applied by the constructor or the adapter, so a null
   * action or new_action stays null and is omitted on encode.
   */
  public static final Integer DEFAULT_ACTION = 0;

  public static final Integer DEFAULT_NEW_ACTION = 0;

  /**
   * 基本参数
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.BasicParameter#ADAPTER"
  )
  public final BasicParameter basic;

  /**
   * 请求行为执行者的id
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.IDInfo#ADAPTER"
  )
  public final IDInfo source;

  /**
   * Zero or more target IDs, each written as its own length-delimited tag 3 entry.
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.IDInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<IDInfo> targets;

  /**
   * action
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer action;

  /**
   * 更新后的新type
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer new_action;

  public UpdateActionTypeReq(BasicParameter basic, IDInfo source, List<IDInfo> targets,
      Integer action, Integer new_action) {
    this(basic, source, targets, action, new_action, ByteString.EMPTY);
  }

  /**
   * build() and decode both end here; targets is stored as an immutable copy, so later edits to
   * the builder's list do not reach the message.
   */
  public UpdateActionTypeReq(BasicParameter basic, IDInfo source, List<IDInfo> targets,
      Integer action, Integer new_action, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.basic = basic;
    this.source = source;
    this.targets = Internal.immutableCopyOf("targets", targets);
    this.action = action;
    this.new_action = new_action;
  }

  @Override
  public UpdateActionTypeReqBuilder newBuilder() {
    UpdateActionTypeReqBuilder builder = new UpdateActionTypeReqBuilder();
    builder.basic = basic;
    builder.source = source;
    // The builder receives a mutable copy, so appending to it leaves this message's list
    // untouched.
    builder.targets = Internal.copyOf("targets", targets);
    builder.action = action;
    builder.newAction = new_action;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateActionTypeReq)) return false;
    UpdateActionTypeReq o = (UpdateActionTypeReq) other;
    // The targets lists must hold equal IDs in the same order, and the unknown fields must match
    // too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(basic, o.basic)
        && Internal.equals(source, o.source)
        && targets.equals(o.targets)
        && Internal.equals(action, o.action)
        && Internal.equals(new_action, o.new_action);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where zero means not yet computed; null fields count
    // as 0 and the list always contributes its own hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (basic != null ? basic.hashCode() : 0);
      result = result * 37 + (source != null ? source.hashCode() : 0);
      result = result * 37 + targets.hashCode();
      result = result * 37 + (action != null ? action.hashCode() : 0);
      result = result * 37 + (new_action != null ? new_action.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (basic != null) builder.append(", basic=").append(basic);
    if (source != null) builder.append(", source=").append(source);
    if (!targets.isEmpty()) builder.append(", targets=").append(targets);
    if (action != null) builder.append(", action=").append(action);
    if (new_action != null) builder.append(", new_action=").append(new_action);
    // With nothing set the buffer is empty, replace clamps its end, and the result is
    // UpdateActionTypeReq{}.
    return builder.replace(0, 2, "UpdateActionTypeReq{").append('}').toString();
  }

  /**
   * targets has no setter, so callers and decode add to the list directly; the builder field
   * newAction carries the message field new_action.
   */
  public static final class UpdateActionTypeReqBuilder extends Message.Builder<UpdateActionTypeReq, UpdateActionTypeReqBuilder> {
    public BasicParameter basic;

    public IDInfo source;

    public List<IDInfo> targets;

    public Integer action;

    public Integer newAction;

    public UpdateActionTypeReqBuilder() {
      // An empty starting list lets decode append tag 3 values directly and keeps build from
      // receiving null.
      targets = Internal.newMutableList();
    }

    public UpdateActionTypeReqBuilder setBasic(BasicParameter basic) {
      this.basic = basic;
      return this;
    }

    public UpdateActionTypeReqBuilder setSource(IDInfo source) {
      this.source = source;
      return this;
    }

    public UpdateActionTypeReqBuilder setAction(Integer action) {
      this.action = action;
      return this;
    }

    public UpdateActionTypeReqBuilder setNewAction(Integer new_action) {
      this.newAction = new_action;
      return this;
    }

    @Override
    public UpdateActionTypeReq build() {
      return new UpdateActionTypeReq(basic, source, targets, action, newAction, super.buildUnknownFields());
    }
  }

  public static final class UpdateActionTypeReqAdapter extends ProtoAdapter<UpdateActionTypeReq> {
    public UpdateActionTypeReqAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateActionTypeReq.class);
    }

    @Override
    public int encodedSize(UpdateActionTypeReq value) {
      // Must equal the bytes encode writes, as it sizes the length prefix when nested. Each target
      // costs a tag byte, a length varint and its own size: two targets of 4 bytes each add
      // (1+1+4) * 2 = 12, and an empty list adds 0.
      return (value.basic != null ? BasicParameter.ADAPTER.encodedSizeWithTag(1, value.basic) : 0)
          + (value.source != null ? IDInfo.ADAPTER.encodedSizeWithTag(2, value.source) : 0)
          + IDInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.targets)
          + (value.action != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.action) : 0)
          + (value.new_action != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.new_action) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateActionTypeReq value) throws IOException {
      if (value.basic != null) BasicParameter.ADAPTER.encodeWithTag(writer, 1, value.basic);
      if (value.source != null) IDInfo.ADAPTER.encodeWithTag(writer, 2, value.source);
      // Each element is encoded as a separate tagged entry, in list order.
      IDInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.targets);
      if (value.action != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.action);
      if (value.new_action != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.new_action);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateActionTypeReq decode(ProtoReader reader) throws IOException {
      UpdateActionTypeReqBuilder builder = new UpdateActionTypeReqBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setBasic(BasicParameter.ADAPTER.decode(reader)); break;
          case 2: builder.setSource(IDInfo.ADAPTER.decode(reader)); break;
          // Each tag 3 occurrence decodes one IDInfo and appends it, so targets keep their wire
          // order.
          case 3: builder.targets.add(IDInfo.ADAPTER.decode(reader)); break;
          case 4: builder.setAction(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.setNewAction(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are read by wire type and kept, so encode writes them back after
            // the known fields.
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
    public UpdateActionTypeReq redact(UpdateActionTypeReq value) {
      UpdateActionTypeReqBuilder builder = value.newBuilder();
      if (builder.basic != null) builder.basic = BasicParameter.ADAPTER.redact(builder.basic);
      if (builder.source != null) builder.source = IDInfo.ADAPTER.redact(builder.source);
      // Redacts each target through the IDInfo adapter inside the builder's copied list, leaving
      // the source message unchanged.
      Internal.redactElements(builder.targets, IDInfo.ADAPTER);
      // Unknown fields are dropped from the redacted copy, while action and new_action are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
