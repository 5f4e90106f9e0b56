/*
 * Immutable protobuf message with one repeated field, a list of SubmarineAdProgressItem at tag 1,
 * built on the Wire library. Items are collected in the Builder's list and build() passes that
 * with any unknown fields to the constructor. The private ADAPTER delegates each item to
 * SubmarineAdProgressItem.ADAPTER, writing it as its own length-delimited tag-1 record and, when
 * decoding, appending items in wire order while keeping unrecognised tags for re-encoding.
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

public final class SubmarineAdProgressRequest extends Message<SubmarineAdProgressRequest, SubmarineAdProgressRequest.Builder> {
  public static final ProtoAdapter<SubmarineAdProgressRequest> ADAPTER = new ProtoAdapter_SubmarineAdProgressRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineAdProgressItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SubmarineAdProgressItem> ad_request_progresses;

  public SubmarineAdProgressRequest(List<SubmarineAdProgressItem> ad_request_progresses) {
    this(ad_request_progresses, ByteString.EMPTY);
  }

  public SubmarineAdProgressRequest(List<SubmarineAdProgressItem> ad_request_progresses, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ad_request_progresses = Internal.immutableCopyOf("ad_request_progresses", ad_request_progresses);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Internal.copyOf gives the builder a list that decode-style add calls and redactElements can
    // change.
    builder.ad_request_progresses = Internal.copyOf("ad_request_progresses", ad_request_progresses);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineAdProgressRequest)) return false;
    SubmarineAdProgressRequest o = (SubmarineAdProgressRequest) other;
    return unknownFields().equals(o.unknownFields())
        && ad_request_progresses.equals(o.ad_request_progresses);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + this.ad_request_progresses.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!ad_request_progresses.isEmpty()) builder.append(", ad_request_progresses=").append(ad_request_progresses);
    return builder.replace(0, 2, "SubmarineAdProgressRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineAdProgressRequest, Builder> {
    public List<SubmarineAdProgressItem> ad_request_progresses;

    public Builder() {
      // Starts as an empty mutable list so decode can append to it directly.
      ad_request_progresses = Internal.newMutableList();
    }

    public Builder ad_request_progresses(List<SubmarineAdProgressItem> ad_request_progresses) {
      // Throws if any element is null; the caller's list is kept by reference until build().
      Internal.checkElementsNotNull(ad_request_progresses);
      this.ad_request_progresses = ad_request_progresses;
      return this;
    }

    @Override
    public SubmarineAdProgressRequest build() {
      return new SubmarineAdProgressRequest(ad_request_progresses, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineAdProgressRequest extends ProtoAdapter<SubmarineAdProgressRequest> {
    ProtoAdapter_SubmarineAdProgressRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineAdProgressRequest.class);
    }

    @Override
    public int encodedSize(SubmarineAdProgressRequest value) {
      // Each item costs its key byte, its length varint and its body: two items with bodies of 6
      // and 10 bytes take (1+1+6) + (1+1+10) = 20 bytes.
      return SubmarineAdProgressItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.ad_request_progresses)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineAdProgressRequest value) throws IOException {
      SubmarineAdProgressItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.ad_request_progresses);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineAdProgressRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record is one complete item, decoded by the item adapter and appended.
          case 1: builder.ad_request_progresses.add(SubmarineAdProgressItem.ADAPTER.decode(reader)); break;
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
    public SubmarineAdProgressRequest redact(SubmarineAdProgressRequest value) {
      Builder builder = value.newBuilder();
      // Swaps each item for its redacted form, which for this item type only drops its unknown
      // bytes, before clearing the request's own unknown fields.
      Internal.redactElements(builder.ad_request_progresses, SubmarineAdProgressItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
