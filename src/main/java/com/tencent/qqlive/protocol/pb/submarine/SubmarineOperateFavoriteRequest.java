/*
 * Carries a batch of favorite items together with an operation kind and converts them to and from
 * protobuf bytes using the Wire runtime. The immutable message is made through its Builder, and
 * newBuilder copies the current values back into a mutable Builder. The nested adapter, exposed as
 * ADAPTER, hands each list element to SubmarineFavoriteItem.ADAPTER and the kind to
 * SubmarineOperateFavoriteType.ADAPTER. Decode keeps unrecognized tags, and enum numbers with no
 * matching constant, as unknown fields, so they survive a decode-and-encode round trip.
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

public final class SubmarineOperateFavoriteRequest extends Message<SubmarineOperateFavoriteRequest, SubmarineOperateFavoriteRequest.Builder> {
  public static final ProtoAdapter<SubmarineOperateFavoriteRequest> ADAPTER = new ProtoAdapter_SubmarineOperateFavoriteRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by decode or build: operation_type stays null when tag 2 is absent or holds an
   * unmatched number.
   */
  public static final SubmarineOperateFavoriteType DEFAULT_OPERATION_TYPE = SubmarineOperateFavoriteType.SUBMARINE_OPERATE_TYPE_UNDEFINE;

  /**
   * Tag 1, repeated. Each element is encoded as its own tag-1 record, in list order.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SubmarineFavoriteItem> favorite_list;

  /**
   * Tag 2. When it is null, encode skips it.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineOperateFavoriteType#ADAPTER"
  )
  public final SubmarineOperateFavoriteType operation_type;

  public SubmarineOperateFavoriteRequest(List<SubmarineFavoriteItem> favorite_list, SubmarineOperateFavoriteType operation_type) {
    this(favorite_list, operation_type, ByteString.EMPTY);
  }

  public SubmarineOperateFavoriteRequest(List<SubmarineFavoriteItem> favorite_list, SubmarineOperateFavoriteType operation_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as an immutable copy, so later edits to the builder's list do not reach the message.
    this.favorite_list = Internal.immutableCopyOf("favorite_list", favorite_list);
    this.operation_type = operation_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copy for the builder, since the message's own list cannot be changed.
    builder.favorite_list = Internal.copyOf("favorite_list", favorite_list);
    builder.operation_type = operation_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineOperateFavoriteRequest)) return false;
    SubmarineOperateFavoriteRequest o = (SubmarineOperateFavoriteRequest) other;
    // Equality also compares unknown fields and list order.
    return unknownFields().equals(o.unknownFields())
        && favorite_list.equals(o.favorite_list)
        && Internal.equals(operation_type, o.operation_type);
  }

  @Override
  public int hashCode() {
    // Zero means the hash has not been cached yet, so a real hash of 0 is recomputed on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + this.favorite_list.hashCode();
      result = result * 37 + (this.operation_type != null ? this.operation_type.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!favorite_list.isEmpty()) builder.append(", favorite_list=").append(favorite_list);
    if (operation_type != null) builder.append(", operation_type=").append(operation_type);
    // An empty list and a null type are left out of the text. With both missing, the result is
    // "SubmarineOperateFavoriteRequest{}".
    return builder.replace(0, 2, "SubmarineOperateFavoriteRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineOperateFavoriteRequest, Builder> {
    public List<SubmarineFavoriteItem> favorite_list;

    public SubmarineOperateFavoriteType operation_type;

    public Builder() {
      // An empty mutable list lets decode append elements straight into it.
      favorite_list = Internal.newMutableList();
    }

    public Builder favorite_list(List<SubmarineFavoriteItem> favorite_list) {
      // Throws if any element is null. The list is held by reference until build copies it.
      Internal.checkElementsNotNull(favorite_list);
      this.favorite_list = favorite_list;
      return this;
    }

    public Builder operation_type(SubmarineOperateFavoriteType operation_type) {
      this.operation_type = operation_type;
      return this;
    }

    @Override
    public SubmarineOperateFavoriteRequest build() {
      return new SubmarineOperateFavoriteRequest(favorite_list, operation_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineOperateFavoriteRequest extends ProtoAdapter<SubmarineOperateFavoriteRequest> {
    ProtoAdapter_SubmarineOperateFavoriteRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineOperateFavoriteRequest.class);
    }

    @Override
    public int encodedSize(SubmarineOperateFavoriteRequest value) {
      // Has to match encode byte for byte, skipping a null type the same way, because this sum
      // becomes the length prefix when the message is nested.
      return SubmarineFavoriteItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.favorite_list)
          + (value.operation_type != null ? SubmarineOperateFavoriteType.ADAPTER.encodedSizeWithTag(2, value.operation_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineOperateFavoriteRequest value) throws IOException {
      SubmarineFavoriteItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.favorite_list);
      if (value.operation_type != null) SubmarineOperateFavoriteType.ADAPTER.encodeWithTag(writer, 2, value.operation_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineOperateFavoriteRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record decodes one full item and appends it, so the order on the wire is
          // kept.
          case 1: builder.favorite_list.add(SubmarineFavoriteItem.ADAPTER.decode(reader)); break;
          case 2: {
            try {
              // A number with no matching constant throws instead of returning. The catch keeps
              // that number as an unknown varint under tag 2, so encode writes it out again even
              // though operation_type stays null.
              builder.operation_type(SubmarineOperateFavoriteType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read raw with its own wire encoding and kept for re-encoding.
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
    public SubmarineOperateFavoriteRequest redact(SubmarineOperateFavoriteRequest value) {
      Builder builder = value.newBuilder();
      // Redacts each nested item through its own adapter before unknown fields are cleared;
      // operation_type is kept unchanged.
      Internal.redactElements(builder.favorite_list, SubmarineFavoriteItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
