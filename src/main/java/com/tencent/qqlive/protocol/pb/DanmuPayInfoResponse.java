/*
 * A protobuf message built on the Wire library, with three optional fields: a DanmuPayInfoStatus
 * enum, a nested Block and a toast string. The nested Builder collects values, and
 * ProtoAdapter_DanmuPayInfoResponse turns bytes into instances and back, writing non-null fields
 * in tag order followed by preserved unknown bytes. A number in tag 1 that DanmuPayInfoStatus does
 * not define is kept as an unknown varint field rather than dropped, so it survives a decode and
 * re-encode cycle.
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

import okio.ByteString;

public final class DanmuPayInfoResponse extends Message<DanmuPayInfoResponse, DanmuPayInfoResponse.Builder> {
  public static final String DEFAULT_TOAST_INFO = "";

  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<DanmuPayInfoResponse> ADAPTER = new ProtoAdapter_DanmuPayInfoResponse();

  /**
   * Neither Builder nor decode applies these defaults, so an absent status stays null rather than
   * DANMU_PAYINFO_STATUS_UNSPECIFIED.
   */
  public static final DanmuPayInfoStatus DEFAULT_PAYINFO_STATUS = DanmuPayInfoStatus.DANMU_PAYINFO_STATUS_UNSPECIFIED;

  /**
   * 弹幕权限状态
   * 
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.DanmuPayInfoStatus#ADAPTER"
  )
  public final DanmuPayInfoStatus payinfo_status;

  /**
   * The nested Block is the only field that redact rewrites, through Block.ADAPTER.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.Block#ADAPTER"
  )
  public final Block dialog_info;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String toast_info;

  public DanmuPayInfoResponse(DanmuPayInfoStatus payinfo_status, Block dialog_info,
      String toast_info) {
    // Delegates with ByteString.EMPTY, giving a message that carries no unknown fields.
    this(payinfo_status, dialog_info, toast_info, ByteString.EMPTY);
  }

  public DanmuPayInfoResponse(DanmuPayInfoStatus payinfo_status, Block dialog_info,
      String toast_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.payinfo_status = payinfo_status;
    this.dialog_info = dialog_info;
    this.toast_info = toast_info;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes into a new Builder, so redact can change the copy
    // without touching this instance.
    Builder builder = new Builder();
    builder.payinfo_status = payinfo_status;
    builder.dialog_info = dialog_info;
    builder.toast_info = toast_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DanmuPayInfoResponse)) return false;
    DanmuPayInfoResponse o = (DanmuPayInfoResponse) other;
    // Unknown fields are compared as well, so an otherwise identical message holding an unmapped
    // status number in its unknown bytes is unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(payinfo_status, o.payinfo_status)
        && Internal.equals(dialog_info, o.dialog_info)
        && Internal.equals(toast_info, o.toast_info);
  }

  @Override
  public int hashCode() {
    // The cached value 0 means not yet computed; each field adds 37 times the running result plus
    // its own hash, counting null as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (payinfo_status != null ? payinfo_status.hashCode() : 0);
      result = result * 37 + (dialog_info != null ? dialog_info.hashCode() : 0);
      result = result * 37 + (toast_info != null ? toast_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (payinfo_status != null) builder.append(", payinfo_status=").append(payinfo_status);
    if (dialog_info != null) builder.append(", dialog_info=").append(dialog_info);
    if (toast_info != null) builder.append(", toast_info=").append(toast_info);
    // The first ", " is replaced by the class prefix; with no fields set the output is
    // "DanmuPayInfoResponse{}".
    return builder.replace(0, 2, "DanmuPayInfoResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DanmuPayInfoResponse, Builder> {
    public DanmuPayInfoStatus payinfo_status;

    public Block dialog_info;

    public String toast_info;

    public Builder() {
    }

    /**
     * 弹幕权限状态
     * 
     */
    public Builder payinfo_status(DanmuPayInfoStatus payinfo_status) {
      this.payinfo_status = payinfo_status;
      return this;
    }

    public Builder dialog_info(Block dialog_info) {
      this.dialog_info = dialog_info;
      return this;
    }

    public Builder toast_info(String toast_info) {
      this.toast_info = toast_info;
      return this;
    }

    @Override
    public DanmuPayInfoResponse build() {
      // build() validates nothing, so every field may be null in the result.
      return new DanmuPayInfoResponse(payinfo_status, dialog_info, toast_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DanmuPayInfoResponse extends ProtoAdapter<DanmuPayInfoResponse> {
    public ProtoAdapter_DanmuPayInfoResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, DanmuPayInfoResponse.class);
    }

    @Override
    public int encodedSize(DanmuPayInfoResponse value) {
      // Must use the same null checks as encode, since a length prefix computed from this size has
      // to match the written bytes.
      return (value.payinfo_status != null ? DanmuPayInfoStatus.ADAPTER.encodedSizeWithTag(1, value.payinfo_status) : 0)
          + (value.dialog_info != null ? Block.ADAPTER.encodedSizeWithTag(2, value.dialog_info) : 0)
          + (value.toast_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.toast_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DanmuPayInfoResponse value) throws IOException {
      if (value.payinfo_status != null) DanmuPayInfoStatus.ADAPTER.encodeWithTag(writer, 1, value.payinfo_status);
      if (value.dialog_info != null) Block.ADAPTER.encodeWithTag(writer, 2, value.dialog_info);
      if (value.toast_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.toast_info);
      // The preserved unknown bytes, including any unmapped status, are appended after the known
      // fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DanmuPayInfoResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage; nextTag returns -1 once this
      // message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // The enum adapter throws EnumConstantNotFoundException for numbers fromValue does
              // not map, and the catch stores the raw number as an unknown varint under tag 1; a
              // status of 3, for example, leaves payinfo_status null but is still written back out
              // by encode.
              builder.payinfo_status(DanmuPayInfoStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Block.ADAPTER reads the nested message within its own length-delimited bounds.
          case 2: builder.dialog_info(Block.ADAPTER.decode(reader)); break;
          case 3: builder.toast_info(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unknown tag is read with the raw adapter for its wire encoding and kept so that
            // encode can write it back unchanged.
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
    public DanmuPayInfoResponse redact(DanmuPayInfoResponse value) {
      // Redacts the nested Block and drops all unknown fields, including an unmapped status number
      // kept there by decode; the status and toast fields are kept as they are.
      Builder builder = value.newBuilder();
      if (builder.dialog_info != null) builder.dialog_info = Block.ADAPTER.redact(builder.dialog_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
