/*
 * Immutable protocol-buffer message with one repeated field, a list of Module messages under tag
 * 1, plus unknown fields. The Builder starts with an empty mutable list, decode appends each
 * Module as its tag appears, and the constructor stores an immutable copy; newBuilder returns a
 * mutable copy for editing. Encoding and sizing both go through the repeated form of Module's
 * adapter, and redact also redacts each Module before stripping the unknown fields.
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

public final class SubmarineVideoCategoryListResponse extends Message<SubmarineVideoCategoryListResponse, SubmarineVideoCategoryListResponse.Builder> {
  public static final ProtoAdapter<SubmarineVideoCategoryListResponse> ADAPTER = new ProtoAdapter_SubmarineVideoCategoryListResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Repeated field: each element goes out as a separate tag-1 record, in list order.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.Module#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<com.tencent.qqlive.protocol.pb.Module> modules;

  public SubmarineVideoCategoryListResponse(List<com.tencent.qqlive.protocol.pb.Module> modules) {
    this(modules, ByteString.EMPTY);
  }

  public SubmarineVideoCategoryListResponse(List<com.tencent.qqlive.protocol.pb.Module> modules, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Immutable copy, so the caller's list can change afterwards without affecting this message.
    this.modules = Internal.immutableCopyOf("modules", modules);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.modules = Internal.copyOf("modules", modules);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineVideoCategoryListResponse)) return false;
    SubmarineVideoCategoryListResponse o = (SubmarineVideoCategoryListResponse) other;
    // List equality is element by element and depends on order, so the same modules in a different
    // order compare unequal.
    return unknownFields().equals(o.unknownFields())
        && modules.equals(o.modules);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + this.modules.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out, so a message with no modules prints as
    // "SubmarineVideoCategoryListResponse{}".
    if (!modules.isEmpty()) builder.append(", modules=").append(modules);
    return builder.replace(0, 2, "SubmarineVideoCategoryListResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineVideoCategoryListResponse, Builder> {
    public List<com.tencent.qqlive.protocol.pb.Module> modules;

    public Builder() {
      modules = Internal.newMutableList();
    }

    public Builder modules(List<com.tencent.qqlive.protocol.pb.Module> modules) {
      // Rejects null elements before storing; the list is kept by reference until build copies it.
      Internal.checkElementsNotNull(modules);
      this.modules = modules;
      return this;
    }

    @Override
    public SubmarineVideoCategoryListResponse build() {
      return new SubmarineVideoCategoryListResponse(modules, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineVideoCategoryListResponse extends ProtoAdapter<SubmarineVideoCategoryListResponse> {
    ProtoAdapter_SubmarineVideoCategoryListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineVideoCategoryListResponse.class);
    }

    @Override
    public int encodedSize(SubmarineVideoCategoryListResponse value) {
      // The repeated adapter sums one tagged, length-prefixed record per Module, and an empty list
      // adds 0.
      return com.tencent.qqlive.protocol.pb.Module.ADAPTER.asRepeated().encodedSizeWithTag(1, value.modules)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineVideoCategoryListResponse value) throws IOException {
      com.tencent.qqlive.protocol.pb.Module.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.modules);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineVideoCategoryListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record decodes one Module and appends it, so modules keep their wire order
          // and repeated records add up instead of overwriting.
          case 1: builder.modules.add(com.tencent.qqlive.protocol.pb.Module.ADAPTER.decode(reader)); break;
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
    public SubmarineVideoCategoryListResponse redact(SubmarineVideoCategoryListResponse value) {
      Builder builder = value.newBuilder();
      // Replaces each Module in the builder's own copy of the list with its redacted form, so the
      // original message is left unchanged.
      Internal.redactElements(builder.modules, com.tencent.qqlive.protocol.pb.Module.ADAPTER);
      // This message's own unknown fields are stripped after the elements are handled.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
