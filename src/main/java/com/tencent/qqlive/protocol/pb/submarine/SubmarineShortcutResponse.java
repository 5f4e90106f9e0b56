/*
 * Carries a repeated list of SubmarineShortcutItem messages under tag 1, plus any unknown fields,
 * as a Wire protobuf message. Decoding reads each tag-1 entry through
 * SubmarineShortcutItem.ADAPTER and appends it to a mutable builder list. build() hands that list
 * to the constructor, which freezes it as an immutable copy. newBuilder reverses this with a
 * mutable copy, so edits on a builder never reach the message it came from. Encoding writes the
 * items first and the preserved unknown bytes after them.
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

public final class SubmarineShortcutResponse extends Message<SubmarineShortcutResponse, SubmarineShortcutResponse.Builder> {
  public static final ProtoAdapter<SubmarineShortcutResponse> ADAPTER = new ProtoAdapter_SubmarineShortcutResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineShortcutItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SubmarineShortcutItem> itemList;

  public SubmarineShortcutResponse(List<SubmarineShortcutItem> itemList) {
    this(itemList, ByteString.EMPTY);
  }

  public SubmarineShortcutResponse(List<SubmarineShortcutItem> itemList, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // immutableCopyOf stores a read-only copy, so later changes to the caller's list don't show
    // through, and a null list is rejected.
    this.itemList = Internal.immutableCopyOf("itemList", itemList);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.itemList = Internal.copyOf("itemList", itemList);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineShortcutResponse)) return false;
    SubmarineShortcutResponse o = (SubmarineShortcutResponse) other;
    return unknownFields().equals(o.unknownFields())
        && itemList.equals(o.itemList);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Combines the parts with the multiplier 37: for example, an unknown-field hash of 5 and a
      // list hash of 2 give 5*37+2 = 187, which is then cached in super.hashCode.
      result = result * 37 + this.itemList.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out, giving "SubmarineShortcutResponse{}"; otherwise the prefix
    // overwrites the leading ", ".
    if (!itemList.isEmpty()) builder.append(", itemList=").append(itemList);
    return builder.replace(0, 2, "SubmarineShortcutResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineShortcutResponse, Builder> {
    public List<SubmarineShortcutItem> itemList;

    public Builder() {
      itemList = Internal.newMutableList();
    }

    /**
     * Keeps the caller's list by reference after checking its elements for null, so mutating that
     * list before build() changes what gets built.
     */
    public Builder itemList(List<SubmarineShortcutItem> itemList) {
      Internal.checkElementsNotNull(itemList);
      this.itemList = itemList;
      return this;
    }

    @Override
    public SubmarineShortcutResponse build() {
      return new SubmarineShortcutResponse(itemList, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineShortcutResponse extends ProtoAdapter<SubmarineShortcutResponse> {
    ProtoAdapter_SubmarineShortcutResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineShortcutResponse.class);
    }

    @Override
    public int encodedSize(SubmarineShortcutResponse value) {
      // Must match encode byte for byte: each item contributes its own tag, length and body, and
      // an empty list adds 0.
      return SubmarineShortcutItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.itemList)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineShortcutResponse value) throws IOException {
      SubmarineShortcutItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.itemList);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineShortcutResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 holds one item, so repeated tags append in wire order.
          case 1: builder.itemList.add(SubmarineShortcutItem.ADAPTER.decode(reader)); break;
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
    public SubmarineShortcutResponse redact(SubmarineShortcutResponse value) {
      Builder builder = value.newBuilder();
      // Redacts each item through its own adapter before the unknown fields are cleared.
      Internal.redactElements(builder.itemList, SubmarineShortcutItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
