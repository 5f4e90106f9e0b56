/*
 * Holds an immutable protobuf message with optional BasicParameter (tag 1), IDInfo (tag 2) and
 * int32 (tag 4) fields plus a repeated list of IDInfo under tag 3. Callers fill a Builder, whose
 * targets list starts empty and is added to directly, and the constructor copies that list into an
 * immutable one. ProtoAdapter_DeleteReq turns the message into bytes and back, writing each list
 * element as its own tag-3 record and keeping unrecognised tags as unknown fields for re-encoding.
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

public final class DeleteReq extends Message<DeleteReq, DeleteReq.Builder> {
  public static final ProtoAdapter<DeleteReq> ADAPTER = new ProtoAdapter_DeleteReq();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ACTION = 0;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.BasicParameter#ADAPTER"
  )
  public final BasicParameter basic;

  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.IDInfo#ADAPTER"
  )
  public final IDInfo source;

  /**
   * Repeated field: empty rather than absent when no targets were given, and ordered as elements
   * were added or decoded.
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.IDInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<IDInfo> targets;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer action;

  public DeleteReq(BasicParameter basic, IDInfo source, List<IDInfo> targets, Integer action) {
    this(basic, source, targets, action, ByteString.EMPTY);
  }

  public DeleteReq(BasicParameter basic, IDInfo source, List<IDInfo> targets, Integer action,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.basic = basic;
    this.source = source;
    // Held as an immutable copy of the given list, so later changes to the builder's list do not
    // reach this message.
    this.targets = Internal.immutableCopyOf("targets", targets);
    this.action = action;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.basic = basic;
    builder.source = source;
    // The builder gets a mutable copy it can append to without touching this message's list.
    builder.targets = Internal.copyOf("targets", targets);
    builder.action = action;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeleteReq)) return false;
    DeleteReq o = (DeleteReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(basic, o.basic)
        && Internal.equals(source, o.source)
        && targets.equals(o.targets)
        && Internal.equals(action, o.action);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (basic != null ? basic.hashCode() : 0);
      result = result * 37 + (source != null ? source.hashCode() : 0);
      // With unknown-field hash h, basic and source null, one target t and action null, the result
      // is (h*50653 + 31 + t.hashCode()) * 37, where 31 + t.hashCode() is the list's hash.
      result = result * 37 + targets.hashCode();
      result = result * 37 + (action != null ? action.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (basic != null) builder.append(", basic=").append(basic);
    if (source != null) builder.append(", source=").append(source);
    // An empty list is left out, so a message with nothing set prints DeleteReq{}.
    if (!targets.isEmpty()) builder.append(", targets=").append(targets);
    if (action != null) builder.append(", action=").append(action);
    return builder.replace(0, 2, "DeleteReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DeleteReq, Builder> {
    public BasicParameter basic;

    public IDInfo source;

    /**
     * Has no setter; callers and decode add to this list in place.
     */
    public List<IDInfo> targets;

    public Integer action;

    /**
     * Starts with an empty mutable list so decode and callers can add targets without a null
     * check.
     */
    public Builder() {
      targets = Internal.newMutableList();
    }

    public Builder setBasic(BasicParameter basic) {
      this.basic = basic;
      return this;
    }

    public Builder setSource(IDInfo source) {
      this.source = source;
      return this;
    }

    public Builder setAction(Integer action) {
      this.action = action;
      return this;
    }

    @Override
    public DeleteReq build() {
      return new DeleteReq(basic, source, targets, action, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DeleteReq extends ProtoAdapter<DeleteReq> {
    public ProtoAdapter_DeleteReq() {
      super(FieldEncoding.LENGTH_DELIMITED, DeleteReq.class);
    }

    @Override
    public int encodedSize(DeleteReq value) {
      return (value.basic != null ? BasicParameter.ADAPTER.encodedSizeWithTag(1, value.basic) : 0)
          + (value.source != null ? IDInfo.ADAPTER.encodedSizeWithTag(2, value.source) : 0)
          + IDInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.targets)
          + (value.action != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.action) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeleteReq value) throws IOException {
      if (value.basic != null) BasicParameter.ADAPTER.encodeWithTag(writer, 1, value.basic);
      if (value.source != null) IDInfo.ADAPTER.encodeWithTag(writer, 2, value.source);
      // Each element is written as a separate tag-3 record, in list order.
      IDInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.targets);
      if (value.action != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.action);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeleteReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setBasic(BasicParameter.ADAPTER.decode(reader)); break;
          case 2: builder.setSource(IDInfo.ADAPTER.decode(reader)); break;
          // Each tag-3 record appends one element, so k records decode to k targets in wire order;
          // unlike tags 1, 2 and 4, repeats add up instead of replacing.
          case 3: builder.targets.add(IDInfo.ADAPTER.decode(reader)); break;
          case 4: builder.setAction(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DeleteReq redact(DeleteReq value) {
      Builder builder = value.newBuilder();
      if (builder.basic != null) builder.basic = BasicParameter.ADAPTER.redact(builder.basic);
      if (builder.source != null) builder.source = IDInfo.ADAPTER.redact(builder.source);
      // Applies IDInfo's redaction to each element of the builder's copied list, leaving the
      // original message's list unchanged.
      Internal.redactElements(builder.targets, IDInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
