/*
 * Carries a list of favorite items plus an integer error code and converts them to and from
 * protobuf bytes with the Wire runtime. The message is immutable. newBuilder copies its values
 * into a mutable Builder, and build produces a fresh message. The nested adapter, exposed as
 * ADAPTER, delegates each list element to SubmarineFavoriteItem.ADAPTER and writes the code as an
 * int32. Unrecognized tags met during decode are kept as unknown fields and written back on
 * encode.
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

public final class SubmarineOperateFavoriteResponse extends Message<SubmarineOperateFavoriteResponse, SubmarineOperateFavoriteResponse.Builder> {
  public static final ProtoAdapter<SubmarineOperateFavoriteResponse> ADAPTER = new ProtoAdapter_SubmarineOperateFavoriteResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by decode or build: error_code stays null when tag 2 is absent, so null and 0 are
   * distinct states here.
   */
  public static final Integer DEFAULT_ERROR_CODE = 0;

  /**
   * Tag 1, repeated. Each element becomes its own tag-1 record, in list order.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SubmarineFavoriteItem> favorite_list;

  /**
   * Tag 2, int32. Encode writes it only when non-null, so an explicit 0 is sent but null is not.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer error_code;

  public SubmarineOperateFavoriteResponse(List<SubmarineFavoriteItem> favorite_list, Integer error_code) {
    this(favorite_list, error_code, ByteString.EMPTY);
  }

  public SubmarineOperateFavoriteResponse(List<SubmarineFavoriteItem> favorite_list, Integer error_code, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as an immutable copy, so later edits to the builder's list do not reach the message.
    this.favorite_list = Internal.immutableCopyOf("favorite_list", favorite_list);
    this.error_code = error_code;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copy for the builder, since the message's list cannot be changed.
    builder.favorite_list = Internal.copyOf("favorite_list", favorite_list);
    builder.error_code = error_code;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineOperateFavoriteResponse)) return false;
    SubmarineOperateFavoriteResponse o = (SubmarineOperateFavoriteResponse) other;
    // Equality includes unknown fields and the order of the list.
    return unknownFields().equals(o.unknownFields())
        && favorite_list.equals(o.favorite_list)
        && Internal.equals(error_code, o.error_code);
  }

  @Override
  public int hashCode() {
    // Zero means "not cached yet", so a real hash of 0 is recomputed on every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + this.favorite_list.hashCode();
      result = result * 37 + (this.error_code != null ? this.error_code.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!favorite_list.isEmpty()) builder.append(", favorite_list=").append(favorite_list);
    if (error_code != null) builder.append(", error_code=").append(error_code);
    // An empty list and a null code are left out. With both missing, replace only inserts the
    // prefix, giving "SubmarineOperateFavoriteResponse{}".
    return builder.replace(0, 2, "SubmarineOperateFavoriteResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineOperateFavoriteResponse, Builder> {
    public List<SubmarineFavoriteItem> favorite_list;

    public Integer error_code;

    public Builder() {
      // An empty mutable list lets decode append without a null check.
      favorite_list = Internal.newMutableList();
    }

    public Builder favorite_list(List<SubmarineFavoriteItem> favorite_list) {
      // Throws if any element is null. The list is kept by reference until build copies it.
      Internal.checkElementsNotNull(favorite_list);
      this.favorite_list = favorite_list;
      return this;
    }

    public Builder error_code(Integer error_code) {
      this.error_code = error_code;
      return this;
    }

    @Override
    public SubmarineOperateFavoriteResponse build() {
      return new SubmarineOperateFavoriteResponse(favorite_list, error_code, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineOperateFavoriteResponse extends ProtoAdapter<SubmarineOperateFavoriteResponse> {
    ProtoAdapter_SubmarineOperateFavoriteResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineOperateFavoriteResponse.class);
    }

    @Override
    public int encodedSize(SubmarineOperateFavoriteResponse value) {
      // Has to equal what encode writes, with the same null check, because this sum is the length
      // prefix when the message is nested.
      return SubmarineFavoriteItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.favorite_list)
          + (value.error_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.error_code) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineOperateFavoriteResponse value) throws IOException {
      SubmarineFavoriteItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.favorite_list);
      if (value.error_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.error_code);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineOperateFavoriteResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record decodes one whole item and appends it, keeping wire order.
          case 1: builder.favorite_list.add(SubmarineFavoriteItem.ADAPTER.decode(reader)); break;
          // If tag 2 appears more than once, the last value read wins.
          case 2: builder.error_code(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Other tags are read raw with their own wire encoding and kept for re-encoding.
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
    public SubmarineOperateFavoriteResponse redact(SubmarineOperateFavoriteResponse value) {
      Builder builder = value.newBuilder();
      // Redacts each nested item through its adapter and drops unknown fields; error_code is kept.
      Internal.redactElements(builder.favorite_list, SubmarineFavoriteItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
