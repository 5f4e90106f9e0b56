/*
 * Holds an immutable picture upload request of six optional fields and converts it to and from
 * protobuf bytes through the Wire runtime. A Builder collects field values and build() turns them
 * into a message, while newBuilder() goes the other way so that a copy can be edited. The nested
 * adapter writes each non-null field under its tag and reads tags back into a Builder. It carries
 * unrecognised tags and enum numbers along as unknown fields, so they survive a decode and
 * re-encode. equals, hashCode and toString all tolerate null fields.
 */
package com.tencent.trpcprotocol.ilive.ilive_pic_upload.ilive_pic_upload;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PicUploadReq extends Message<PicUploadReq, PicUploadReq.Builder> {
  public static final ProtoAdapter<PicUploadReq> ADAPTER = new ProtoAdapter_PicUploadReq();

  private static final long serialVersionUID = 0L;

  /**
   * These default constants are not applied by the constructors or build(), so a field that was
   * never set stays null.
   */
  public static final String DEFAULT_INPUT_BODY = "";

  public static final PicType DEFAULT_PIC_TYPE = PicType.BEGIN;

  public static final String DEFAULT_PIC_NAME = "";

  public static final Boolean DEFAULT_BASE64_ENCODE = false;

  public static final Boolean DEFAULT_URI_CHECK = false;

  public static final SourceType DEFAULT_SOURCE = SourceType.OUTTER_REQ;

  /**
   * Tags 1 to 6 fix each field's identity on the wire, so renumbering one breaks compatibility
   * with bytes written earlier.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String input_body;

  /**
   * 图片类型
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.ilive.ilive_pic_upload.ilive_pic_upload.PicType#ADAPTER"
  )
  public final PicType pic_type;

  /**
   * 图片名字
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pic_name;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean base64_encode;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean uri_check;

  /**
   * 上传来源
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.trpcprotocol.ilive.ilive_pic_upload.ilive_pic_upload.SourceType#ADAPTER"
  )
  public final SourceType source;

  public PicUploadReq(String input_body, PicType pic_type, String pic_name, Boolean base64_encode,
      Boolean uri_check, SourceType source) {
    // Delegates with an empty unknown-field set, for messages built by hand rather than decoded.
    this(input_body, pic_type, pic_name, base64_encode, uri_check, source, ByteString.EMPTY);
  }

  public PicUploadReq(String input_body, PicType pic_type, String pic_name, Boolean base64_encode,
      Boolean uri_check, SourceType source, ByteString unknownFields) {
    // Passing ADAPTER to the base message ties its serialisation to the adapter below; the field
    // values are stored as given, including nulls.
    super(ADAPTER, unknownFields);
    this.input_body = input_body;
    this.pic_type = pic_type;
    this.pic_name = pic_name;
    this.base64_encode = base64_encode;
    this.uri_check = uri_check;
    this.source = source;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.input_body = input_body;
    builder.pic_type = pic_type;
    builder.pic_name = pic_name;
    builder.base64_encode = base64_encode;
    builder.uri_check = uri_check;
    builder.source = source;
    // Copies the unknown fields too, so newBuilder().build() equals this message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PicUploadReq)) return false;
    PicUploadReq o = (PicUploadReq) other;
    // Two messages are equal only if their unknown bytes also match, so a decoded message with an
    // extra tag differs from a hand-built one with the same known fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(input_body, o.input_body)
        && Internal.equals(pic_type, o.pic_type)
        && Internal.equals(pic_name, o.pic_name)
        && Internal.equals(base64_encode, o.base64_encode)
        && Internal.equals(uri_check, o.uri_check)
        && Internal.equals(source, o.source);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field from the base message, and 0 means not yet computed, so a result
    // that happens to be 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding the next field's hash, so field order matters and
      // a null field counts as 0.
      result = result * 37 + (input_body != null ? input_body.hashCode() : 0);
      result = result * 37 + (pic_type != null ? pic_type.hashCode() : 0);
      result = result * 37 + (pic_name != null ? pic_name.hashCode() : 0);
      result = result * 37 + (base64_encode != null ? base64_encode.hashCode() : 0);
      result = result * 37 + (uri_check != null ? uri_check.hashCode() : 0);
      result = result * 37 + (source != null ? source.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (input_body != null) builder.append(", input_body=").append(input_body);
    if (pic_type != null) builder.append(", pic_type=").append(pic_type);
    if (pic_name != null) builder.append(", pic_name=").append(pic_name);
    if (base64_encode != null) builder.append(", base64_encode=").append(base64_encode);
    if (uri_check != null) builder.append(", uri_check=").append(uri_check);
    if (source != null) builder.append(", source=").append(source);
    // Every part starts with ", ", and replacing the first two characters gives
    // "PicUploadReq{pic_name=a}" when only pic_name is "a", or "PicUploadReq{}" when every field
    // is null.
    return builder.replace(0, 2, "PicUploadReq{").append('}').toString();
  }

  /**
   * A mutable holder with public fields, used both by callers and by decode; each setter returns
   * the builder so that calls can be chained.
   */
  public static final class Builder extends Message.Builder<PicUploadReq, Builder> {
    public String input_body;

    public PicType pic_type;

    public String pic_name;

    public Boolean base64_encode;

    public Boolean uri_check;

    public SourceType source;

    public Builder() {
    }

    public Builder input_body(String input_body) {
      this.input_body = input_body;
      return this;
    }

    /**
     * 图片类型
     */
    public Builder pic_type(PicType pic_type) {
      this.pic_type = pic_type;
      return this;
    }

    /**
     * 图片名字
     */
    public Builder pic_name(String pic_name) {
      this.pic_name = pic_name;
      return this;
    }

    public Builder base64_encode(Boolean base64_encode) {
      this.base64_encode = base64_encode;
      return this;
    }

    public Builder uri_check(Boolean uri_check) {
      this.uri_check = uri_check;
      return this;
    }

    /**
     * 上传来源
     */
    public Builder source(SourceType source) {
      this.source = source;
      return this;
    }

    @Override
    public PicUploadReq build() {
      // No field is required, so build never rejects missing values, and unset fields become null
      // in the message.
      return new PicUploadReq(input_body, pic_type, pic_name, base64_encode, uri_check, source, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PicUploadReq extends ProtoAdapter<PicUploadReq> {
    public ProtoAdapter_PicUploadReq() {
      super(FieldEncoding.LENGTH_DELIMITED, PicUploadReq.class);
    }

    @Override
    public int encodedSize(PicUploadReq value) {
      // Must agree with encode field for field: both skip nulls and both add the raw unknown
      // bytes, or the declared length would not match what is actually written.
      return (value.input_body != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.input_body) : 0)
          + (value.pic_type != null ? PicType.ADAPTER.encodedSizeWithTag(2, value.pic_type) : 0)
          + (value.pic_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.pic_name) : 0)
          + (value.base64_encode != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.base64_encode) : 0)
          + (value.uri_check != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.uri_check) : 0)
          + (value.source != null ? SourceType.ADAPTER.encodedSizeWithTag(6, value.source) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PicUploadReq value) throws IOException {
      if (value.input_body != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.input_body);
      if (value.pic_type != null) PicType.ADAPTER.encodeWithTag(writer, 2, value.pic_type);
      if (value.pic_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.pic_name);
      if (value.base64_encode != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.base64_encode);
      if (value.uri_check != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.uri_check);
      if (value.source != null) SourceType.ADAPTER.encodeWithTag(writer, 6, value.source);
      // Unknown fields are written after all the known ones, so their original position in the
      // input is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PicUploadReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the nested read, and nextTag returns -1 once this
      // message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.input_body(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              builder.pic_type(PicType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no PicType constant is kept as a raw varint under tag 2
              // instead of failing the whole decode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.pic_name(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.base64_encode(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.uri_check(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: {
            try {
              builder.source(SourceType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The same rule applies to source: an unrecognised number is preserved as an unknown
              // varint.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Tags not in the schema are read with the encoding found on the wire and stored raw,
            // so re-encoding emits them again.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // If a tag appears more than once, the builder keeps the value decoded last.
      return builder.build();
    }

    @Override
    public PicUploadReq redact(PicUploadReq value) {
      Builder builder = value.newBuilder();
      // No field is marked redacted, so redacting only drops the unknown fields and keeps all six
      // known values.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
