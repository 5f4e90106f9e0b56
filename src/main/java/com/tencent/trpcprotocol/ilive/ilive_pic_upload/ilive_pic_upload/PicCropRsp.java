/*
 * Holds three optional string fields, tags 1 to 3, as an immutable Wire protobuf message and
 * converts it to and from its wire form. PicCropRspBuilder gathers the values and unknown fields
 * for build(), newBuilder() copies a message back into a builder, and the nested adapter, shared
 * through ADAPTER, sizes, encodes, decodes and redacts it. Every method treats the three fields
 * the same way, skipping a null one and keying each by its own tag.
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

public final class PicCropRsp extends Message<PicCropRsp, PicCropRsp.PicCropRspBuilder> {
  public static final ProtoAdapter<PicCropRsp> ADAPTER = new PicCropRspAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors store fields exactly as given, so an unset field stays null rather than
   * taking one of these empty-string defaults.
   */
  public static final String DEFAULT_CROP_PIC_URL_1_1 = "";

  public static final String DEFAULT_CROP_PIC_URL_16_9 = "";

  public static final String DEFAULT_CROP_PIC_URL_3_4 = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String crop_pic_url_1_1;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String crop_pic_url_16_9;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String crop_pic_url_3_4;

  /**
   * Starts with no unknown fields; build() uses the longer constructor instead so decoded extra
   * tags are carried over.
   */
  public PicCropRsp(String crop_pic_url_1_1, String crop_pic_url_16_9, String crop_pic_url_3_4) {
    this(crop_pic_url_1_1, crop_pic_url_16_9, crop_pic_url_3_4, ByteString.EMPTY);
  }

  public PicCropRsp(String crop_pic_url_1_1, String crop_pic_url_16_9, String crop_pic_url_3_4,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.crop_pic_url_1_1 = crop_pic_url_1_1;
    this.crop_pic_url_16_9 = crop_pic_url_16_9;
    this.crop_pic_url_3_4 = crop_pic_url_3_4;
  }

  @Override
  public PicCropRspBuilder newBuilder() {
    PicCropRspBuilder builder = new PicCropRspBuilder();
    // Builder fields drop the underscores, so crop_pic_url_16_9 maps to cropPicUrl169.
    builder.cropPicUrl11 = crop_pic_url_1_1;
    builder.cropPicUrl169 = crop_pic_url_16_9;
    builder.cropPicUrl34 = crop_pic_url_3_4;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PicCropRsp)) return false;
    PicCropRsp o = (PicCropRsp) other;
    // Unknown fields are compared too, so messages with identical URLs but different extra tags
    // are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(crop_pic_url_1_1, o.crop_pic_url_1_1)
        && Internal.equals(crop_pic_url_16_9, o.crop_pic_url_16_9)
        && Internal.equals(crop_pic_url_3_4, o.crop_pic_url_3_4);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Folds each field in with multiplier 37 in declaration order, a null field counting as 0;
      // with unknown-field hash u and only crop_pic_url_3_4 set to s, the result is u*37*37*37 +
      // s.hashCode(), int overflow wrapping silently. The result is cached in the inherited
      // hashCode field, and a result of 0 is recomputed on each call.
      result = unknownFields().hashCode();
      result = result * 37 + (crop_pic_url_1_1 != null ? crop_pic_url_1_1.hashCode() : 0);
      result = result * 37 + (crop_pic_url_16_9 != null ? crop_pic_url_16_9.hashCode() : 0);
      result = result * 37 + (crop_pic_url_3_4 != null ? crop_pic_url_3_4.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (crop_pic_url_1_1 != null) builder.append(", crop_pic_url_1_1=").append(crop_pic_url_1_1);
    if (crop_pic_url_16_9 != null) builder.append(", crop_pic_url_16_9=").append(crop_pic_url_16_9);
    if (crop_pic_url_3_4 != null) builder.append(", crop_pic_url_3_4=").append(crop_pic_url_3_4);
    // Present fields each add a leading ", ", which the replace turns into "PicCropRsp{"; with
    // nothing set the output is "PicCropRsp{}".
    return builder.replace(0, 2, "PicCropRsp{").append('}').toString();
  }

  public static final class PicCropRspBuilder extends Message.Builder<PicCropRsp, PicCropRspBuilder> {
    public String cropPicUrl11;

    public String cropPicUrl169;

    public String cropPicUrl34;

    public PicCropRspBuilder setCropPicUrl11(String cropPicUrl11) {
      this.cropPicUrl11 = cropPicUrl11;
      return this;
    }

    public PicCropRspBuilder setCropPicUrl169(String cropPicUrl169) {
      this.cropPicUrl169 = cropPicUrl169;
      return this;
    }

    public PicCropRspBuilder setCropPicUrl34(String cropPicUrl34) {
      this.cropPicUrl34 = cropPicUrl34;
      return this;
    }

    @Override
    public PicCropRsp build() {
      return new PicCropRsp(cropPicUrl11, cropPicUrl169, cropPicUrl34, super.buildUnknownFields());
    }
  }

  public static final class PicCropRspAdapter extends ProtoAdapter<PicCropRsp> {
    public PicCropRspAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PicCropRsp.class);
    }

    @Override
    public int encodedSize(PicCropRsp value) {
      // Must match encode byte for byte: each non-null string adds its tag key, length prefix and
      // UTF-8 bytes, and the stored unknown-field bytes are added as is.
      return (value.crop_pic_url_1_1 != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.crop_pic_url_1_1) : 0)
          + (value.crop_pic_url_16_9 != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.crop_pic_url_16_9) : 0)
          + (value.crop_pic_url_3_4 != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.crop_pic_url_3_4) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PicCropRsp value) throws IOException {
      // Fields go out in tag order 1, 2, 3, followed by the stored unknown-field bytes unchanged.
      if (value.crop_pic_url_1_1 != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.crop_pic_url_1_1);
      if (value.crop_pic_url_16_9 != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.crop_pic_url_16_9);
      if (value.crop_pic_url_3_4 != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.crop_pic_url_3_4);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PicCropRsp decode(ProtoReader reader) throws IOException {
      PicCropRspBuilder builder = new PicCropRspBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message ends; tags may arrive in any order, and a repeated
      // tag overwrites its earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setCropPicUrl11(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setCropPicUrl169(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setCropPicUrl34(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded by wire type and kept on the builder, so they are
            // written back out by encode.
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
    public PicCropRsp redact(PicCropRsp value) {
      // Only unknown fields are removed; all three URL fields are kept unchanged.
      PicCropRspBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
