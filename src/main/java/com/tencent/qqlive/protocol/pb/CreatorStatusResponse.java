/*
 * Models a reply holding a creator group status, a list of 64-bit ids and a list of CreatorInfo
 * messages as Wire protobuf tags 1, 2 and 3. Builder collects the values, starting with empty
 * mutable lists, and build turns them into an immutable message.
 * ProtoAdapter_CreatorStatusResponse sizes, encodes and decodes the fields in tag order. Anything
 * it does not recognise, including unmapped status numbers, goes into the unknown-fields bytes so
 * it survives a round trip. Redaction is handed element by element to CreatorInfo's own adapter.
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

public final class CreatorStatusResponse extends Message<CreatorStatusResponse, CreatorStatusResponse.Builder> {
  public static final ProtoAdapter<CreatorStatusResponse> ADAPTER = new ProtoAdapter_CreatorStatusResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Default for status; the constructors do not apply it, so an absent status stays null.
   */
  public static final CreatorStatus DEFAULT_STATUS = CreatorStatus.CREATOR_STATUS_UNSPECIFIED;

  /**
   * 创作者人群状态
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.CreatorStatus#ADAPTER"
  )
  public final CreatorStatus status;

  /**
   * 创作者vuid列表
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> vcuid_list;

  /**
   * 创作者信息列表
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.CreatorInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CreatorInfo> creator_info_list;

  public CreatorStatusResponse(CreatorStatus status, List<Long> vcuid_list, List<CreatorInfo> creator_info_list) {
    this(status, vcuid_list, creator_info_list, ByteString.EMPTY);
  }

  public CreatorStatusResponse(CreatorStatus status, List<Long> vcuid_list, List<CreatorInfo> creator_info_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.status = status;
    this.vcuid_list = Internal.immutableCopyOf("vcuid_list", vcuid_list);
    this.creator_info_list = Internal.immutableCopyOf("creator_info_list", creator_info_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.status = status;
    builder.vcuid_list = Internal.copyOf("vcuid_list", vcuid_list);
    builder.creator_info_list = Internal.copyOf("creator_info_list", creator_info_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CreatorStatusResponse)) return false;
    CreatorStatusResponse o = (CreatorStatusResponse) other;
    // status is compared null-safely through Internal.equals, while the two lists are compared
    // directly with List.equals, element by element in order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(status, o.status)
        && vcuid_list.equals(o.vcuid_list)
        && creator_info_list.equals(o.creator_info_list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (status != null ? status.hashCode() : 0);
      // Lists contribute their order-sensitive List hash, so ids [1, 2] and [2, 1] give different
      // hashes.
      result = result * 37 + vcuid_list.hashCode();
      result = result * 37 + creator_info_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (status != null) builder.append(", status=").append(status);
    // A null status and empty lists are left out of the text. For example, status PASSED with ids
    // [7] prints as CreatorStatusResponse{status=CREATOR_STATUS_PASSED, vcuid_list=[7]}.
    if (!vcuid_list.isEmpty()) builder.append(", vcuid_list=").append(vcuid_list);
    if (!creator_info_list.isEmpty()) builder.append(", creator_info_list=").append(creator_info_list);
    return builder.replace(0, 2, "CreatorStatusResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CreatorStatusResponse, Builder> {
    public CreatorStatus status;

    public List<Long> vcuid_list;

    public List<CreatorInfo> creator_info_list;

    /**
     * Lists start empty and mutable so that decode can add elements one tag at a time.
     */
    public Builder() {
      vcuid_list = Internal.newMutableList();
      creator_info_list = Internal.newMutableList();
    }

    /**
     * 创作者人群状态
     */
    public Builder status(CreatorStatus status) {
      this.status = status;
      return this;
    }

    /**
     * 创作者vuid列表
     */
    public Builder vcuid_list(List<Long> vcuid_list) {
      // Null elements are rejected here, but the list object itself is stored, so the caller's
      // later edits to it show up until build.
      Internal.checkElementsNotNull(vcuid_list);
      this.vcuid_list = vcuid_list;
      return this;
    }

    /**
     * 创作者信息列表
     */
    public Builder creator_info_list(List<CreatorInfo> creator_info_list) {
      Internal.checkElementsNotNull(creator_info_list);
      this.creator_info_list = creator_info_list;
      return this;
    }

    @Override
    public CreatorStatusResponse build() {
      return new CreatorStatusResponse(status, vcuid_list, creator_info_list, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CreatorStatusResponse extends ProtoAdapter<CreatorStatusResponse> {
    public ProtoAdapter_CreatorStatusResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, CreatorStatusResponse.class);
    }

    @Override
    public int encodedSize(CreatorStatusResponse value) {
      // Sizes must match encode exactly. Each repeated entry is counted with its own tag, as
      // encode writes it, so ids 1 and 2 add one tag byte and one value byte each, four bytes in
      // all.
      return (value.status != null ? CreatorStatus.ADAPTER.encodedSizeWithTag(1, value.status) : 0)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(2, value.vcuid_list)
          + CreatorInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.creator_info_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreatorStatusResponse value) throws IOException {
      // Fields go out in tag order 1, 2, 3, followed by the preserved unknown bytes.
      if (value.status != null) CreatorStatus.ADAPTER.encodeWithTag(writer, 1, value.status);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 2, value.vcuid_list);
      CreatorInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.creator_info_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreatorStatusResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A status number with no constant, such as 9, makes the enum adapter throw. The raw
            // number is then stored as an unknown varint under tag 1, status is not changed, and
            // re-encoding writes 9 back.
            try {
              builder.status(CreatorStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each occurrence of tag 2 or 3 appends one element, so repeated entries build up in
          // arrival order.
          case 2: builder.vcuid_list.add(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.creator_info_list.add(CreatorInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept as
            // unknown fields.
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
    public CreatorStatusResponse redact(CreatorStatusResponse value) {
      Builder builder = value.newBuilder();
      // Each CreatorInfo is replaced by its redacted form from CreatorInfo.ADAPTER; status and ids
      // are kept, and unknown fields are dropped.
      Internal.redactElements(builder.creator_info_list, CreatorInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
