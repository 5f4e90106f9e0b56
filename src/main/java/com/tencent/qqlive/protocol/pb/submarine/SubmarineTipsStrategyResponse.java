/*
 * Immutable protobuf message, built on the Wire runtime, that carries one repeated list of
 * SubmarineOperationTipsItem under tag 1. Instances come from the constructors, from
 * Builder.build, or from the nested adapter's decode, which fills a Builder one element at a time.
 * encodedSize and encode walk the same list, so the size reported matches the bytes written.
 * Unknown tags met during decode are kept in unknownFields and written back after the list, so a
 * round trip preserves them. redact copies the message through newBuilder and drops those unknown
 * bytes.
 */
package com.tencent.qqlive.protocol.pb.submarine;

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

public final class SubmarineTipsStrategyResponse extends Message<SubmarineTipsStrategyResponse, SubmarineTipsStrategyResponse.Builder> {
  /**
   * The one adapter used to encode, decode and redact this type. The constructor passes it to
   * Message so the base class serializes through it, and other messages reach it through the
   * adapter string in their WireField annotations.
   */
  public static final ProtoAdapter<SubmarineTipsStrategyResponse> ADAPTER = new ProtoAdapter_SubmarineTipsStrategyResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineOperationTipsItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SubmarineOperationTipsItem> list;

  public SubmarineTipsStrategyResponse(List<SubmarineOperationTipsItem> list) {
    this(list, ByteString.EMPTY);
  }

  public SubmarineTipsStrategyResponse(List<SubmarineOperationTipsItem> list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list is stored as an immutable copy, so a Builder that keeps adding after build cannot
    // change this message.
    this.list = Internal.immutableCopyOf("list", list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a mutable copy, so edits made through the builder never reach this
    // instance.
    builder.list = Internal.copyOf("list", list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineTipsStrategyResponse)) return false;
    SubmarineTipsStrategyResponse o = (SubmarineTipsStrategyResponse) other;
    return unknownFields().equals(o.unknownFields())
        && list.equals(o.list);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class, where 0 means not computed yet. With an unknownFields
    // hash u and a list hash h, the result is u * 37 + h.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + this.list.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!list.isEmpty()) builder.append(", list=").append(list);
    // Each field is appended with a leading ", ", and replacing the first two characters swaps
    // that prefix for the type name. For example, ", list=[a]" becomes
    // "SubmarineTipsStrategyResponse{list=[a]}", and an empty list gives
    // "SubmarineTipsStrategyResponse{}".
    return builder.replace(0, 2, "SubmarineTipsStrategyResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineTipsStrategyResponse, Builder> {
    public List<SubmarineOperationTipsItem> list;

    public Builder() {
      list = Internal.newMutableList();
    }

    public Builder list(List<SubmarineOperationTipsItem> list) {
      // Rejects a null list or a list that holds null. The caller's list object itself is kept
      // rather than copied, so edits made to it before build still show up in the result.
      Internal.checkElementsNotNull(list);
      this.list = list;
      return this;
    }

    @Override
    public SubmarineTipsStrategyResponse build() {
      return new SubmarineTipsStrategyResponse(list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineTipsStrategyResponse extends ProtoAdapter<SubmarineTipsStrategyResponse> {
    ProtoAdapter_SubmarineTipsStrategyResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineTipsStrategyResponse.class);
    }

    @Override
    public int encodedSize(SubmarineTipsStrategyResponse value) {
      return SubmarineOperationTipsItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineTipsStrategyResponse value) throws IOException {
      SubmarineOperationTipsItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineTipsStrategyResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record decodes one item and appends it, so the list keeps the order of the
          // wire.
          case 1: builder.list.add(SubmarineOperationTipsItem.ADAPTER.decode(reader)); break;
          default: {
            // A tag this type does not know is read raw by its wire type and kept, so encode
            // writes it back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds of this nested message and must receive the token that beginMessage
      // returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SubmarineTipsStrategyResponse redact(SubmarineTipsStrategyResponse value) {
      Builder builder = value.newBuilder();
      // Each item is redacted through its own adapter before the unknown fields are dropped.
      Internal.redactElements(builder.list, SubmarineOperationTipsItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
