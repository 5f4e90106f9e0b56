/*
 * Wraps a list of ActionRelation entries as a protobuf response message handled by the Wire
 * runtime. GetActionRelationRspBuilder starts with an empty mutable list that callers and decode
 * append to, and build() passes that list to the constructor. ProtoAdapter_GetActionRelationRsp
 * encodes every element as its own tag-1 field and reads the elements back in wire order.
 * Unrecognised tags are kept as unknown fields.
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

/**
 * 返回
 */
public final class GetActionRelationRsp extends Message<GetActionRelationRsp, GetActionRelationRsp.GetActionRelationRspBuilder> {
  /**
   * Shared codec, handed to the Message base; used for encoding, decoding and redaction of every
   * instance.
   */
  public static final ProtoAdapter<GetActionRelationRsp> ADAPTER = new ProtoAdapter_GetActionRelationRsp();

  private static final long serialVersionUID = 0L;

  @WireField(adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.ActionRelation#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
  public final List<ActionRelation> action_relations;

  public GetActionRelationRsp(List<ActionRelation> action_relations) {
    this(action_relations, ByteString.EMPTY);
  }

  public GetActionRelationRsp(List<ActionRelation> action_relations, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // equals, hashCode and toString call methods on this list without a null check, so they rely
    // on the stored value being non-null.
    this.action_relations = Internal.immutableCopyOf("action_relations", action_relations);
  }

  @Override
  public GetActionRelationRspBuilder newBuilder() {
    GetActionRelationRspBuilder builder = new GetActionRelationRspBuilder();
    // The builder's list obtained here is the one redact later modifies in place.
    builder.actionRelations = Internal.copyOf("action_relations", action_relations);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetActionRelationRsp)) return false;
    GetActionRelationRsp o = (GetActionRelationRsp) other;
    // List equality is order-sensitive, and unknown fields must match too.
    return unknownFields().equals(o.unknownFields())
        && action_relations.equals(o.action_relations);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Cached in the Message base field, where 0 means not computed, so a hash that really is 0
      // is recomputed on each call.
      result = result * 37 + action_relations.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list prints as GetActionRelationRsp{}, since the replace then only inserts the
    // prefix.
    if (!action_relations.isEmpty()) builder.append(", action_relations=").append(action_relations);
    return builder.replace(0, 2, "GetActionRelationRsp{").append('}').toString();
  }

  public static final class GetActionRelationRspBuilder extends Message.Builder<GetActionRelationRsp, GetActionRelationRspBuilder> {
    /**
     * Set to an empty list on construction, which decode relies on when it appends. There is no
     * setter, so callers add entries directly.
     */
    public List<ActionRelation> actionRelations;

    public GetActionRelationRspBuilder() {
      actionRelations = Internal.newMutableList();
    }

    @Override
    public GetActionRelationRsp build() {
      return new GetActionRelationRsp(actionRelations, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetActionRelationRsp extends ProtoAdapter<GetActionRelationRsp> {
    public ProtoAdapter_GetActionRelationRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, GetActionRelationRsp.class);
    }

    @Override
    public int encodedSize(GetActionRelationRsp value) {
      // An empty list encodes to zero bytes, so an empty response and an absent field look the
      // same on the wire. This must stay in step with encode.
      return ActionRelation.ADAPTER.asRepeated().encodedSizeWithTag(1, value.action_relations)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetActionRelationRsp value) throws IOException {
      ActionRelation.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.action_relations);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetActionRelationRsp decode(ProtoReader reader) throws IOException {
      GetActionRelationRsp.GetActionRelationRspBuilder builder = new GetActionRelationRsp.GetActionRelationRspBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence appends one relation, so wire order is preserved and duplicates
          // are kept.
          case 1: builder.actionRelations.add(ActionRelation.ADAPTER.decode(reader)); break;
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
    public GetActionRelationRsp redact(GetActionRelationRsp value) {
      GetActionRelationRspBuilder builder = value.newBuilder();
      // Each relation is redacted through ActionRelation.ADAPTER, and this message's own unknown
      // fields are then cleared.
      Internal.redactElements(builder.actionRelations, ActionRelation.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
