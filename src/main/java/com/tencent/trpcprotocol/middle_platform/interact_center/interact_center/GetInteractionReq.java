/*
 * Holds a request made of a basic-parameter message, a source IDInfo, a list of target IDInfo
 * entries and an int32 action, and converts it to and from protobuf bytes through the Wire
 * runtime. Callers fill a GetInteractionReqBuilder and call build, which passes the fields and any
 * collected unknown bytes to the full constructor. newBuilder goes the other way, so an existing
 * message can be edited. GetInteractionReqAdapter writes fields in tag order 1 to 4 and then the
 * unknown bytes, reads them back by tag through the same builder, and produces redacted copies.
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

public final class GetInteractionReq extends Message<GetInteractionReq, GetInteractionReq.GetInteractionReqBuilder> {
  /**
   * Shared codec for this type; the constructor hands it to the superclass, and the adapters of
   * messages that embed this one call it.
   */
  public static final ProtoAdapter<GetInteractionReq> ADAPTER = new GetInteractionReqAdapter();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ACTION = 0;

  /**
   * 基础参数
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.BasicParameter#ADAPTER"
  )
  public final BasicParameter basic;

  /**
   * Tag 2, the origin of the interaction; null means absent, and encode skips it.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.IDInfo#ADAPTER"
  )
  public final IDInfo source;

  /**
   * Repeated tag 3; equals, hashCode and toString call methods on it without a null check, so a
   * built message relies on it being a list.
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.IDInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<IDInfo> targets;

  /**
   * A boxed Integer so that null (not set) stays distinct from zero.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer action;

  public GetInteractionReq(BasicParameter basic, IDInfo source, List<IDInfo> targets,
      Integer action) {
    this(basic, source, targets, action, ByteString.EMPTY);
  }

  /**
   * Full constructor used by build and decode; unknownFields carries bytes for tags this class
   * does not know, so they survive a decode and re-encode.
   */
  public GetInteractionReq(BasicParameter basic, IDInfo source, List<IDInfo> targets,
      Integer action, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.basic = basic;
    this.source = source;
    // Keeps Wire's immutable copy rather than the caller's list, so later edits to that list do
    // not change this message.
    this.targets = Internal.immutableCopyOf("targets", targets);
    this.action = action;
  }

  @Override
  public GetInteractionReqBuilder newBuilder() {
    GetInteractionReqBuilder builder = new GetInteractionReqBuilder();
    builder.basic = basic;
    builder.source = source;
    // The builder gets its own mutable copy, so appending to builder.targets or redacting it in
    // place leaves this message unchanged.
    builder.targets = Internal.copyOf("targets", targets);
    builder.action = action;
    // Carries unknown bytes over so that a rebuilt message still writes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetInteractionReq)) return false;
    GetInteractionReq o = (GetInteractionReq) other;
    // Unknown bytes are compared too, so two requests with equal known fields but different
    // unrecognized tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(basic, o.basic)
        && Internal.equals(source, o.source)
        && targets.equals(o.targets)
        && Internal.equals(action, o.action);
  }

  @Override
  public int hashCode() {
    // super.hashCode caches the result, and 0 means not yet computed, so a hash that really is 0
    // is recomputed on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (basic != null ? basic.hashCode() : 0);
      result = result * 37 + (source != null ? source.hashCode() : 0);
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
    if (!targets.isEmpty()) builder.append(", targets=").append(targets);
    if (action != null) builder.append(", action=").append(action);
    // Each present field was appended after a comma and a space, and replace swaps those first two
    // characters for the prefix. With only action 3 set, ", action=3" becomes
    // "GetInteractionReq{action=3}"; with nothing set, the empty builder gives
    // "GetInteractionReq{}".
    return builder.replace(0, 2, "GetInteractionReq{").append('}').toString();
  }

  /**
   * targets has no setter, so callers append to the public list directly, as decode does.
   */
  public static final class GetInteractionReqBuilder extends Message.Builder<GetInteractionReq, GetInteractionReqBuilder> {
    public BasicParameter basic;

    public IDInfo source;

    public List<IDInfo> targets;

    public Integer action;

    public GetInteractionReqBuilder() {
      targets = Internal.newMutableList();
    }

    /**
     * 基础参数
     */
    public GetInteractionReqBuilder setBasic(BasicParameter basic) {
      this.basic = basic;
      return this;
    }

    public GetInteractionReqBuilder setSource(IDInfo source) {
      this.source = source;
      return this;
    }

    public GetInteractionReqBuilder setAction(Integer action) {
      this.action = action;
      return this;
    }

    @Override
    public GetInteractionReq build() {
      return new GetInteractionReq(basic, source, targets, action, super.buildUnknownFields());
    }
  }

  public static final class GetInteractionReqAdapter extends ProtoAdapter<GetInteractionReq> {
    public GetInteractionReqAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetInteractionReq.class);
    }

    @Override
    public int encodedSize(GetInteractionReq value) {
      // Adds up the tagged size of each present field; the repeated helper counts one tagged entry
      // per target, and unknown bytes count at their raw length.
      return (value.basic != null ? BasicParameter.ADAPTER.encodedSizeWithTag(1, value.basic) : 0)
          + (value.source != null ? IDInfo.ADAPTER.encodedSizeWithTag(2, value.source) : 0)
          + IDInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.targets)
          + (value.action != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.action) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetInteractionReq value) throws IOException {
      if (value.basic != null) {
        BasicParameter.ADAPTER.encodeWithTag(writer, 1, value.basic);
      }
      if (value.source != null) {
        IDInfo.ADAPTER.encodeWithTag(writer, 2, value.source);
      }
      IDInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.targets);
      if (value.action != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.action);
      }
      // Unknown bytes go last, after every known field.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetInteractionReq decode(ProtoReader reader) throws IOException {
      GetInteractionReqBuilder builder = new GetInteractionReqBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a singular tag appears more than once, each setter call overwrites the previous
          // one, so the last value wins.
          case 1: {
            builder.setBasic(BasicParameter.ADAPTER.decode(reader));
            break;
          }
          case 2: {
            builder.setSource(IDInfo.ADAPTER.decode(reader));
            break;
          }
          case 3: {
            // Each occurrence of tag 3 appends one target, keeping wire order.
            builder.targets.add(IDInfo.ADAPTER.decode(reader));
            break;
          }
          case 4: {
            builder.setAction(ProtoAdapter.INT32.decode(reader));
            break;
          }
          default: {
            // An unrecognized tag is read with the raw adapter for its wire encoding and stored on
            // the builder, so encode can write it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested read opened by beginMessage and must be given the same token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetInteractionReq redact(GetInteractionReq value) {
      GetInteractionReqBuilder builder = value.newBuilder();
      // Nested messages are redacted through their own adapters, and unknown bytes are dropped
      // from the copy.
      if (builder.basic != null) builder.basic = BasicParameter.ADAPTER.redact(builder.basic);
      if (builder.source != null) builder.source = IDInfo.ADAPTER.redact(builder.source);
      Internal.redactElements(builder.targets, IDInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
