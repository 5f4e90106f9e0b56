/*
 * Immutable protobuf message, built on the Wire runtime, carrying a repeated list of
 * SubmarineFavoriteItem on tag 1 plus unrecognized fields. The Builder begins with an empty
 * mutable list; decode appends one item per tag-1 record, and build passes the list to the
 * constructor, which stores it through Internal.immutableCopyOf. Encoding and sizing hand the
 * whole list to the item adapter's repeated form. redact runs the item adapter over each element
 * before dropping unknown fields. equals, hashCode and toString use the list without a null check,
 * so they rely on it being set.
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

public final class SubmarineQueryFavoriteStateRequest extends Message<SubmarineQueryFavoriteStateRequest, SubmarineQueryFavoriteStateRequest.Builder> {
  public static final ProtoAdapter<SubmarineQueryFavoriteStateRequest> ADAPTER = new ProtoAdapter_SubmarineQueryFavoriteStateRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Repeated message field: each element is written as its own tag-1 record, and element order is
   * kept.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SubmarineFavoriteItem> query_favorite_list;

  public SubmarineQueryFavoriteStateRequest(List<SubmarineFavoriteItem> query_favorite_list) {
    this(query_favorite_list, ByteString.EMPTY);
  }

  public SubmarineQueryFavoriteStateRequest(List<SubmarineFavoriteItem> query_favorite_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.query_favorite_list = Internal.immutableCopyOf("query_favorite_list", query_favorite_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.query_favorite_list = Internal.copyOf("query_favorite_list", query_favorite_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineQueryFavoriteStateRequest)) return false;
    SubmarineQueryFavoriteStateRequest o = (SubmarineQueryFavoriteStateRequest) other;
    return unknownFields().equals(o.unknownFields())
        && query_favorite_list.equals(o.query_favorite_list);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The list's hash depends on element order, so the same items in a different order give a
      // different hash, and equals fails as well.
      result = result * 37 + this.query_favorite_list.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is omitted, so a request with no items prints
    // SubmarineQueryFavoriteStateRequest{}.
    if (!query_favorite_list.isEmpty()) builder.append(", query_favorite_list=").append(query_favorite_list);
    return builder.replace(0, 2, "SubmarineQueryFavoriteStateRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineQueryFavoriteStateRequest, Builder> {
    public List<SubmarineFavoriteItem> query_favorite_list;

    public Builder() {
      // Created up front because decode adds to this list directly; it must stay non-null and
      // accept add.
      query_favorite_list = Internal.newMutableList();
    }

    public Builder query_favorite_list(List<SubmarineFavoriteItem> query_favorite_list) {
      Internal.checkElementsNotNull(query_favorite_list);
      this.query_favorite_list = query_favorite_list;
      return this;
    }

    @Override
    public SubmarineQueryFavoriteStateRequest build() {
      return new SubmarineQueryFavoriteStateRequest(query_favorite_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineQueryFavoriteStateRequest extends ProtoAdapter<SubmarineQueryFavoriteStateRequest> {
    ProtoAdapter_SubmarineQueryFavoriteStateRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineQueryFavoriteStateRequest.class);
    }

    @Override
    public int encodedSize(SubmarineQueryFavoriteStateRequest value) {
      // Size is the sum over items of a key byte, a length prefix and the item's bytes, plus the
      // unknown bytes; an empty list adds nothing.
      return SubmarineFavoriteItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.query_favorite_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineQueryFavoriteStateRequest value) throws IOException {
      SubmarineFavoriteItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.query_favorite_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineQueryFavoriteStateRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record is one item, appended in arrival order; items never replace each
          // other, so duplicates are kept.
          case 1: builder.query_favorite_list.add(SubmarineFavoriteItem.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags are decoded raw by wire type and stored on the builder.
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
    public SubmarineQueryFavoriteStateRequest redact(SubmarineQueryFavoriteStateRequest value) {
      Builder builder = value.newBuilder();
      // The redaction pass works on the builder's list, and build then stores the redacted items.
      Internal.redactElements(builder.query_favorite_list, SubmarineFavoriteItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
