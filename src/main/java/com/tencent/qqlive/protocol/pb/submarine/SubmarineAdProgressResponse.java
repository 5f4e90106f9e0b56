/*
 * Immutable protobuf message holding one repeated list of SubmarineAdProgressItem at tag 1, the
 * same shape as the progress request but under its own type, on the Wire library. The Builder's
 * list feeds the constructor through build(), and newBuilder() copies the list back for edits. The
 * private ADAPTER codes each item through SubmarineAdProgressItem.ADAPTER as a separate tag-1
 * record, appends items in arrival order when decoding, and keeps unknown tags so a re-encode
 * writes them back.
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

public final class SubmarineAdProgressResponse extends Message<SubmarineAdProgressResponse, SubmarineAdProgressResponse.Builder> {
  public static final ProtoAdapter<SubmarineAdProgressResponse> ADAPTER = new ProtoAdapter_SubmarineAdProgressResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineAdProgressItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SubmarineAdProgressItem> ad_response_progresses;

  public SubmarineAdProgressResponse(List<SubmarineAdProgressItem> ad_response_progresses) {
    this(ad_response_progresses, ByteString.EMPTY);
  }

  public SubmarineAdProgressResponse(List<SubmarineAdProgressItem> ad_response_progresses, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ad_response_progresses = Internal.immutableCopyOf("ad_response_progresses", ad_response_progresses);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder's list comes from Internal.copyOf so it can be added to or redacted in place.
    builder.ad_response_progresses = Internal.copyOf("ad_response_progresses", ad_response_progresses);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineAdProgressResponse)) return false;
    SubmarineAdProgressResponse o = (SubmarineAdProgressResponse) other;
    // Unknown bytes and the item list must both match; the list comparison is ordered and uses
    // each item's own equals.
    return unknownFields().equals(o.unknownFields())
        && ad_response_progresses.equals(o.ad_response_progresses);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Cached in super.hashCode with 0 meaning not yet computed; the list's hash depends on item
      // order.
      result = result * 37 + this.ad_response_progresses.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!ad_response_progresses.isEmpty()) builder.append(", ad_response_progresses=").append(ad_response_progresses);
    return builder.replace(0, 2, "SubmarineAdProgressResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineAdProgressResponse, Builder> {
    public List<SubmarineAdProgressItem> ad_response_progresses;

    public Builder() {
      // An empty mutable list lets decode append items without going through the setter.
      ad_response_progresses = Internal.newMutableList();
    }

    public Builder ad_response_progresses(List<SubmarineAdProgressItem> ad_response_progresses) {
      // A null element throws at once; the list itself is kept by reference, not copied, until
      // build().
      Internal.checkElementsNotNull(ad_response_progresses);
      this.ad_response_progresses = ad_response_progresses;
      return this;
    }

    @Override
    public SubmarineAdProgressResponse build() {
      return new SubmarineAdProgressResponse(ad_response_progresses, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineAdProgressResponse extends ProtoAdapter<SubmarineAdProgressResponse> {
    ProtoAdapter_SubmarineAdProgressResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineAdProgressResponse.class);
    }

    @Override
    public int encodedSize(SubmarineAdProgressResponse value) {
      // A list of three items whose bodies are 4 bytes each costs 3 × (1 key byte + 1 length byte
      // + 4) = 18 bytes; an empty list costs 0.
      return SubmarineAdProgressItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.ad_response_progresses)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineAdProgressResponse value) throws IOException {
      SubmarineAdProgressItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.ad_response_progresses);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineAdProgressResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag-1 record is decoded as one whole item and appended, so a response with n
          // records yields n items.
          case 1: builder.ad_response_progresses.add(SubmarineAdProgressItem.ADAPTER.decode(reader)); break;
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
    public SubmarineAdProgressResponse redact(SubmarineAdProgressResponse value) {
      Builder builder = value.newBuilder();
      // Applies the item adapter's redact to each element, which here clears the items' unknown
      // bytes, then clears this response's own.
      Internal.redactElements(builder.ad_response_progresses, SubmarineAdProgressItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
