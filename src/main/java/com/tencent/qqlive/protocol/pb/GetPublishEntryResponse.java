/*
 * Wire protobuf message holding two repeated fields: strings under tag 1 and EntryItem messages
 * under tag 2. Messages are built through Builder, whose build() passes both lists and the
 * collected unknown fields to the constructor. ADAPTER measures, writes, reads and redacts the
 * message. Decoding appends one element per occurrence of a tag, so elements keep their wire
 * order, and unrecognised tags are kept as unknown fields that encode writes back after the known
 * fields.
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

public final class GetPublishEntryResponse extends Message<GetPublishEntryResponse, GetPublishEntryResponse.Builder> {
  public static final ProtoAdapter<GetPublishEntryResponse> ADAPTER = new ProtoAdapter_GetPublishEntryResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> entry_list;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.EntryItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<EntryItem> entry_item_list;

  public GetPublishEntryResponse(List<String> entry_list, List<EntryItem> entry_item_list) {
    this(entry_list, entry_item_list, ByteString.EMPTY);
  }

  public GetPublishEntryResponse(List<String> entry_list, List<EntryItem> entry_item_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.entry_list = Internal.immutableCopyOf("entry_list", entry_list);
    this.entry_item_list = Internal.immutableCopyOf("entry_item_list", entry_item_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own list copies, so adding to or clearing the builder's lists does not
    // alter this message.
    builder.entry_list = Internal.copyOf("entry_list", entry_list);
    builder.entry_item_list = Internal.copyOf("entry_item_list", entry_item_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetPublishEntryResponse)) return false;
    GetPublishEntryResponse o = (GetPublishEntryResponse) other;
    return unknownFields().equals(o.unknownFields())
        && entry_list.equals(o.entry_list)
        && entry_item_list.equals(o.entry_item_list);
  }

  @Override
  public int hashCode() {
    // Zero marks the cached hash as not yet computed; a message whose combined hash really is 0 is
    // therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in with a multiplier of 37, for example unknown-field hash 1, list
      // hashes 2 and 3 give (1*37+2)*37+3 = 1446.
      result = result * 37 + entry_list.hashCode();
      result = result * 37 + entry_item_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!entry_list.isEmpty()) builder.append(", entry_list=").append(entry_list);
    if (!entry_item_list.isEmpty()) builder.append(", entry_item_list=").append(entry_item_list);
    // Each appended part starts with ", ", and replacing the first two characters turns that into
    // the class prefix: entry_list [a] gives "GetPublishEntryResponse{entry_list=[a]}", and with
    // both lists empty the result is "GetPublishEntryResponse{}".
    return builder.replace(0, 2, "GetPublishEntryResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetPublishEntryResponse, Builder> {
    public List<String> entry_list;

    public List<EntryItem> entry_item_list;

    public Builder() {
      entry_list = Internal.newMutableList();
      entry_item_list = Internal.newMutableList();
    }

    public Builder entry_list(List<String> entry_list) {
      // Only null elements are checked; the given list itself is stored, so later changes the
      // caller makes to it still show up until build() is called.
      Internal.checkElementsNotNull(entry_list);
      this.entry_list = entry_list;
      return this;
    }

    public Builder entry_item_list(List<EntryItem> entry_item_list) {
      Internal.checkElementsNotNull(entry_item_list);
      this.entry_item_list = entry_item_list;
      return this;
    }

    @Override
    public GetPublishEntryResponse build() {
      return new GetPublishEntryResponse(entry_list, entry_item_list, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetPublishEntryResponse extends ProtoAdapter<GetPublishEntryResponse> {
    public ProtoAdapter_GetPublishEntryResponse() {
      // Length-delimited because the message is nested or framed as a byte run of known size.
      super(FieldEncoding.LENGTH_DELIMITED, GetPublishEntryResponse.class);
    }

    @Override
    public int encodedSize(GetPublishEntryResponse value) {
      // The total byte size is the sum of each tagged repeated field's size plus the raw
      // unknown-field bytes, which encode writes unchanged.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.entry_list)
          + EntryItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.entry_item_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetPublishEntryResponse value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.entry_list);
      EntryItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.entry_item_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetPublishEntryResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message bounded by beginMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.entry_list.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.entry_item_list.add(EntryItem.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are read with the raw adapter for their wire type and kept, so
            // re-encoding does not lose fields this version does not define.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closing the token checks that the reader has left the nested message, before the builder
      // is turned into a message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetPublishEntryResponse redact(GetPublishEntryResponse value) {
      Builder builder = value.newBuilder();
      // EntryItem elements are redacted in place through their own adapter; strings are kept as
      // they are and unknown fields are dropped.
      Internal.redactElements(builder.entry_item_list, EntryItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
