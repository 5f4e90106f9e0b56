/*
 * Wraps a repeated list of InteractionResult messages under tag 1 and converts it to and from
 * protobuf bytes through the Wire runtime. The builder collects results in its interactResults
 * list, and build passes that list and any unknown bytes to the full constructor. newBuilder
 * copies both back out for editing. GetInteractionRspAdapter encodes the list followed by the
 * unknown bytes, decodes by appending each tag 1 entry in order, and redacts by redacting each
 * result and dropping the unknown bytes.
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

public final class GetInteractionRsp extends Message<GetInteractionRsp, GetInteractionRsp.GetInteractionRspBuilder> {
  public static final ProtoAdapter<GetInteractionRsp> ADAPTER = new GetInteractionRspAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * 返回结果
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.InteractionResult#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<InteractionResult> interact_results;

  public GetInteractionRsp(List<InteractionResult> interact_results) {
    this(interact_results, ByteString.EMPTY);
  }

  /**
   * Full constructor used by build and decode; the stored list is Wire's immutable copy, not the
   * caller's list, and unknownFields keeps unrecognized tags for re-encoding.
   */
  public GetInteractionRsp(List<InteractionResult> interact_results, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.interact_results = Internal.immutableCopyOf("interact_results", interact_results);
  }

  @Override
  public GetInteractionRspBuilder newBuilder() {
    GetInteractionRspBuilder builder = new GetInteractionRspBuilder();
    // A mutable copy, so appending to the builder or redacting it leaves this response unchanged.
    builder.interactResults = Internal.copyOf("interact_results", interact_results);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetInteractionRsp)) return false;
    GetInteractionRsp o = (GetInteractionRsp) other;
    // Unknown bytes take part in equality, so responses with the same results but different
    // unrecognized tags differ.
    return unknownFields().equals(o.unknownFields())
        && interact_results.equals(o.interact_results);
  }

  @Override
  public int hashCode() {
    // 0 in super.hashCode means not yet computed; a real hash of 0 is recomputed on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + interact_results.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!interact_results.isEmpty()) builder.append(", interact_results=").append(interact_results);
    // With an empty list the builder stays empty and the result is "GetInteractionRsp{}";
    // otherwise the leading ", " is replaced by the prefix.
    return builder.replace(0, 2, "GetInteractionRsp{").append('}').toString();
  }

  public static final class GetInteractionRspBuilder extends Message.Builder<GetInteractionRsp, GetInteractionRspBuilder> {
    /**
     * Named interactResults although the message field is interact_results; there is no setter, so
     * callers and decode append to this list.
     */
    public List<InteractionResult> interactResults;

    public GetInteractionRspBuilder() {
      interactResults = Internal.newMutableList();
    }

    @Override
    public GetInteractionRsp build() {
      return new GetInteractionRsp(interactResults, super.buildUnknownFields());
    }
  }

  public static final class GetInteractionRspAdapter extends ProtoAdapter<GetInteractionRsp> {
    public GetInteractionRspAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetInteractionRsp.class);
    }

    @Override
    public int encodedSize(GetInteractionRsp value) {
      // The repeated helper sizes one tagged entry per result, so an empty list adds nothing.
      return InteractionResult.ADAPTER.asRepeated().encodedSizeWithTag(1, value.interact_results)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetInteractionRsp value) throws IOException {
      InteractionResult.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.interact_results);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetInteractionRsp decode(ProtoReader reader) throws IOException {
      GetInteractionRspBuilder builder = new GetInteractionRspBuilder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the end of this message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // Each tag 1 occurrence appends one result, keeping wire order.
            builder.interactResults.add(InteractionResult.ADAPTER.decode(reader));
            break;
          }
          default: {
            // An unknown tag is decoded raw by its wire encoding and kept so that encode writes it
            // back after the results.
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
    public GetInteractionRsp redact(GetInteractionRsp value) {
      GetInteractionRspBuilder builder = value.newBuilder();
      // Redacts each result in the builder's copy, then drops the unknown bytes before rebuilding.
      Internal.redactElements(builder.interactResults, InteractionResult.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
