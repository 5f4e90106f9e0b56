/*
 * Immutable protobuf message, built on the Wire runtime, returning a list of SubmarineFavoriteItem
 * on tag 1 together with any unrecognized fields. A Builder with an empty mutable list collects
 * items, decode appends one per record, and build passes the list to the constructor through
 * Internal.immutableCopyOf. Encoding, sizing and redaction all hand the list to
 * SubmarineFavoriteItem.ADAPTER: in its repeated form for writing and sizing, and element by
 * element for reading and redacting.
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

public final class SubmarineQueryFavoriteStateResponse extends Message<SubmarineQueryFavoriteStateResponse, SubmarineQueryFavoriteStateResponse.Builder> {
  public static final ProtoAdapter<SubmarineQueryFavoriteStateResponse> ADAPTER = new ProtoAdapter_SubmarineQueryFavoriteStateResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1, repeated: an empty list is written as nothing and decodes back to an empty list, not
   * null.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SubmarineFavoriteItem> favorite_list;

  public SubmarineQueryFavoriteStateResponse(List<SubmarineFavoriteItem> favorite_list) {
    this(favorite_list, ByteString.EMPTY);
  }

  public SubmarineQueryFavoriteStateResponse(List<SubmarineFavoriteItem> favorite_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.favorite_list = Internal.immutableCopyOf("favorite_list", favorite_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.favorite_list = Internal.copyOf("favorite_list", favorite_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineQueryFavoriteStateResponse)) return false;
    SubmarineQueryFavoriteStateResponse o = (SubmarineQueryFavoriteStateResponse) other;
    // Lists compare element by element in order, so the same items reordered are not equal.
    return unknownFields().equals(o.unknownFields())
        && favorite_list.equals(o.favorite_list);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // With unknown-fields hash u and list hash l the result is u * 37 + l; a result of 0 is not
      // cached and is computed again on the next call.
      result = result * 37 + this.favorite_list.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The item list is left out of the text when it is empty.
    if (!favorite_list.isEmpty()) builder.append(", favorite_list=").append(favorite_list);
    return builder.replace(0, 2, "SubmarineQueryFavoriteStateResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineQueryFavoriteStateResponse, Builder> {
    public List<SubmarineFavoriteItem> favorite_list;

    public Builder() {
      // Must be a non-null list that supports add, because decode appends to it directly.
      favorite_list = Internal.newMutableList();
    }

    public Builder favorite_list(List<SubmarineFavoriteItem> favorite_list) {
      Internal.checkElementsNotNull(favorite_list);
      this.favorite_list = favorite_list;
      return this;
    }

    @Override
    public SubmarineQueryFavoriteStateResponse build() {
      return new SubmarineQueryFavoriteStateResponse(favorite_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineQueryFavoriteStateResponse extends ProtoAdapter<SubmarineQueryFavoriteStateResponse> {
    ProtoAdapter_SubmarineQueryFavoriteStateResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineQueryFavoriteStateResponse.class);
    }

    @Override
    public int encodedSize(SubmarineQueryFavoriteStateResponse value) {
      // Example: two items of 3 and 4 encoded bytes give (1 + 1 + 3) + (1 + 1 + 4) = 11 bytes
      // before the unknown fields.
      return SubmarineFavoriteItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.favorite_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineQueryFavoriteStateResponse value) throws IOException {
      SubmarineFavoriteItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.favorite_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineQueryFavoriteStateResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Items are appended in arrival order, so repeated records accumulate rather than
          // overwrite.
          case 1: builder.favorite_list.add(SubmarineFavoriteItem.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags are decoded raw by wire type and stored for re-encoding.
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
    public SubmarineQueryFavoriteStateResponse redact(SubmarineQueryFavoriteStateResponse value) {
      Builder builder = value.newBuilder();
      // Each item is passed through the item adapter's redact before the unknown fields are
      // cleared.
      Internal.redactElements(builder.favorite_list, SubmarineFavoriteItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
