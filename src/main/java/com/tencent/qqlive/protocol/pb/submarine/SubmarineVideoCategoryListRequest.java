/*
 * Wraps a single optional SubmarineVideoCategoryType under tag 1 as an immutable Wire message and
 * converts it to and from protobuf bytes. Builder gathers the value, and build() fixes it in a new
 * instance. The nested adapter, exposed as ADAPTER and passed to Message's constructor, sizes,
 * writes, reads and redacts instances. It keeps the bytes of unknown tags in unknownFields.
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

import okio.ByteString;

public final class SubmarineVideoCategoryListRequest extends Message<SubmarineVideoCategoryListRequest, SubmarineVideoCategoryListRequest.Builder> {
  public static final ProtoAdapter<SubmarineVideoCategoryListRequest> ADAPTER = new ProtoAdapter_SubmarineVideoCategoryListRequest();

  private static final long serialVersionUID = 0L;

  /**
   * A request decoded without tag 1 has type null, not this constant. Any fallback must be applied
   * by whatever reads the field.
   */
  public static final SubmarineVideoCategoryType DEFAULT_TYPE = SubmarineVideoCategoryType.SUBMARINE_VIDEO_CATEGORY_TYPE_UNSPECIFIED;

  /**
   * 类目的类型
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoCategoryType#ADAPTER"
  )
  public final SubmarineVideoCategoryType type;

  public SubmarineVideoCategoryListRequest(SubmarineVideoCategoryType type) {
    this(type, ByteString.EMPTY);
  }

  public SubmarineVideoCategoryListRequest(SubmarineVideoCategoryType type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    // Copying unknown fields lets a rebuilt request re-encode the same extra bytes it was decoded
    // with.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineVideoCategoryListRequest)) return false;
    SubmarineVideoCategoryListRequest o = (SubmarineVideoCategoryListRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash starts from the unknown fields' hash and folds in type after multiplying by 37. A
      // zero result is not cached, so it is recomputed on each call.
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    // With type null nothing is appended, and replace on the empty buffer still gives
    // SubmarineVideoCategoryListRequest{}.
    return builder.replace(0, 2, "SubmarineVideoCategoryListRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineVideoCategoryListRequest, Builder> {
    public SubmarineVideoCategoryType type;

    public Builder() {
    }

    /**
     * 类目的类型
     */
    public Builder type(SubmarineVideoCategoryType type) {
      this.type = type;
      return this;
    }

    @Override
    public SubmarineVideoCategoryListRequest build() {
      return new SubmarineVideoCategoryListRequest(type, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SubmarineVideoCategoryListRequest extends ProtoAdapter<SubmarineVideoCategoryListRequest> {
    public ProtoAdapter_SubmarineVideoCategoryListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineVideoCategoryListRequest.class);
    }

    @Override
    public int encodedSize(SubmarineVideoCategoryListRequest value) {
      // Tag 1 is counted only for a non-null type, matching encode. An enum number below 128 takes
      // 2 bytes with its key.
      return (value.type != null ? SubmarineVideoCategoryType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineVideoCategoryListRequest value) throws IOException {
      if (value.type != null) SubmarineVideoCategoryType.ADAPTER.encodeWithTag(writer, 1, value.type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineVideoCategoryListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag reports -1, the end of the region opened by beginMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.type(SubmarineVideoCategoryType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Unmappable category numbers throw from the enum adapter. Recording the number as
              // an unknown VARINT under tag 1 keeps it for re-encoding and leaves type unchanged.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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
    public SubmarineVideoCategoryListRequest redact(SubmarineVideoCategoryListRequest value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped, so type survives redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
