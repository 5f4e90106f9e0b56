/*
 * Holds an immutable protobuf reply with six optional fields (an error code and message, a title,
 * a duration string, a picture URL and a payment-status enum) and converts it to and from the wire
 * format. The nested Builder is filled by decode or seeded by newBuilder, and build() fixes its
 * values into a new instance. The nested adapter writes the non-null fields by tags 1–6, followed
 * by any unrecognized bytes. decode keeps unknown tags and unknown enum numbers as unknown fields
 * so they survive re-encoding.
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

public final class VidResponse extends Message<VidResponse, VidResponse.Builder> {
  /**
   * Shared adapter that each constructor passes to the superclass; callers use it to encode,
   * decode and size responses.
   */
  public static final ProtoAdapter<VidResponse> ADAPTER = new ProtoAdapter_VidResponse();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants give the protobuf defaults, VID_PAY_STATUS_DEFAULT for the enum, but
   * nothing here applies them, so absent fields stay null.
   */
  public static final Integer DEFAULT_ERR_CODE = 0;

  public static final String DEFAULT_ERR_MSG = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_DURATION = "";

  public static final String DEFAULT_PIC_URL = "";

  public static final VidPayStatus DEFAULT_PAY_STATUS = VidPayStatus.VID_PAY_STATUS_DEFAULT;

  /**
   * Tag 1; a decoded message without tag 1 leaves this null rather than 0, so comparing it with 0
   * needs a null check first.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1
  )
  public final Integer err_code;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String err_msg;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String title;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String duration;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String pic_url;

  /**
   * Enum field written as a varint by VidPayStatus.ADAPTER; a number with no matching constant
   * never reaches this field, see decode.
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.VidPayStatus#ADAPTER",
      tag = 6
  )
  public final VidPayStatus pay_status;

  public VidResponse(Integer err_code, String err_msg, String title, String duration, String pic_url, VidPayStatus pay_status) {
    this(err_code, err_msg, title, duration, pic_url, pay_status, ByteString.EMPTY);
  }

  /**
   * Stores the references as given, with no null checks; unknownFields carries the encoded bytes
   * of unrecognized tags and enum numbers.
   */
  public VidResponse(Integer err_code, String err_msg, String title, String duration, String pic_url, VidPayStatus pay_status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_code = err_code;
    this.err_msg = err_msg;
    this.title = title;
    this.duration = duration;
    this.pic_url = pic_url;
    this.pay_status = pay_status;
  }

  @Override
  public Builder newBuilder() {
    // Copies all six fields and the unknown bytes, so an unchanged builder rebuilds an equal
    // response.
    Builder builder = new Builder();
    builder.err_code = err_code;
    builder.err_msg = err_msg;
    builder.title = title;
    builder.duration = duration;
    builder.pic_url = pic_url;
    builder.pay_status = pay_status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VidResponse)) return false;
    VidResponse o = (VidResponse) other;
    // Unknown bytes are compared first, so a stored unknown pay_status number makes two otherwise
    // equal responses unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_code, o.err_code)
        && Internal.equals(err_msg, o.err_msg)
        && Internal.equals(title, o.title)
        && Internal.equals(duration, o.duration)
        && Internal.equals(pic_url, o.pic_url)
        && Internal.equals(pay_status, o.pay_status);
  }

  @Override
  public int hashCode() {
    // The result is cached in the base class's hashCode field, with 0 meaning not yet computed;
    // null fields add 0 before each multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (duration != null ? duration.hashCode() : 0);
      result = result * 37 + (pic_url != null ? pic_url.hashCode() : 0);
      result = result * 37 + (pay_status != null ? pay_status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (err_code != null) builder.append(", err_code=").append(err_code);
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    if (title != null) builder.append(", title=").append(title);
    if (duration != null) builder.append(", duration=").append(duration);
    if (pic_url != null) builder.append(", pic_url=").append(pic_url);
    if (pay_status != null) builder.append(", pay_status=").append(pay_status);
    // For example, with only err_code 0 and err_msg "ok" set, the text is ", err_code=0,
    // err_msg=ok" and becomes "VidResponse{err_code=0, err_msg=ok}"; with nothing set, the result
    // is "VidResponse{}".
    return builder.replace(0, 2, "VidResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VidResponse, Builder> {
    public Integer err_code;

    public String err_msg;

    public String title;

    public String duration;

    public String pic_url;

    public VidPayStatus pay_status;

    public Builder() {
    }

    public Builder err_code(Integer err_code) {
      this.err_code = err_code;
      return this;
    }

    public Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder duration(String duration) {
      this.duration = duration;
      return this;
    }

    public Builder pic_url(String pic_url) {
      this.pic_url = pic_url;
      return this;
    }

    public Builder pay_status(VidPayStatus pay_status) {
      this.pay_status = pay_status;
      return this;
    }

    @Override
    public VidResponse build() {
      // Combines the set fields with the unknown bytes collected by addUnknownField into a new
      // immutable response.
      return new VidResponse(err_code, err_msg, title, duration, pic_url, pay_status, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VidResponse extends ProtoAdapter<VidResponse> {
    public ProtoAdapter_VidResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, VidResponse.class);
    }

    @Override
    public int encodedSize(VidResponse value) {
      // Must count exactly what encode writes, field by field with the same null checks, since the
      // total is used as the length prefix when the response is nested.
      return (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.err_code) : 0)
          + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
          + (value.duration != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.duration) : 0)
          + (value.pic_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.pic_url) : 0)
          + (value.pay_status != null ? VidPayStatus.ADAPTER.encodedSizeWithTag(6, value.pay_status) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VidResponse value) throws IOException {
      // Known fields go out in tag order, then the unknown bytes verbatim, including any
      // unrecognized pay_status numbers that decode stored as tag 6.
      if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.err_code);
      if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
      if (value.duration != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.duration);
      if (value.pic_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.pic_url);
      if (value.pay_status != null) VidPayStatus.ADAPTER.encodeWithTag(writer, 6, value.pay_status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VidResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.err_code(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.duration(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.pic_url(ProtoAdapter.STRING.decode(reader)); break;
          // If the number is not a known VidPayStatus constant, the adapter throws
          // EnumConstantNotFoundException. The raw number is then stored as a tag-6 varint unknown
          // field, so pay_status keeps whatever it held before (null if there was no earlier tag
          // 6), and re-encoding writes the number back out.
          case 6: {
            try {
              builder.pay_status(VidPayStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any tag above 6 is read raw by its wire type and kept as an unknown field instead of
            // being dropped.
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
    public VidResponse redact(VidResponse value) {
      // Known values, including pay_status, are copied unchanged; only the unknown bytes, such as
      // unrecognized enum numbers, are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
