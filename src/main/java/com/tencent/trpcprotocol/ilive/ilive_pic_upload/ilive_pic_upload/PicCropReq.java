/*
 * Holds one optional string field, tag 1, as an immutable Wire protobuf message and converts it to
 * and from its wire form. The builder gathers a value plus any unknown fields for build(),
 * newBuilder() copies a message back into a builder, and the nested adapter, shared through
 * ADAPTER, sizes, encodes, decodes and redacts it.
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

public final class PicCropReq extends Message<PicCropReq, PicCropReq.PicCropReqBuilder> {
  public static final ProtoAdapter<PicCropReq> ADAPTER = new PicCropReqAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_SOURCE_PIC_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String source_pic_url;

  public PicCropReq(String source_pic_url) {
    this(source_pic_url, ByteString.EMPTY);
  }

  public PicCropReq(String source_pic_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.source_pic_url = source_pic_url;
  }

  @Override
  public PicCropReqBuilder newBuilder() {
    PicCropReqBuilder builder = new PicCropReqBuilder();
    builder.sourcePicUrl = source_pic_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PicCropReq)) return false;
    PicCropReq o = (PicCropReq) other;
    // Unknown fields take part in equality, so two requests with the same source_pic_url differ if
    // only one of them carried extra tags.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(source_pic_url, o.source_pic_url);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // hash that really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (source_pic_url != null ? source_pic_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (source_pic_url != null) builder.append(", source_pic_url=").append(source_pic_url);
    // Each present field is appended with a leading ", ", and replacing the first two characters
    // swaps that separator for the class name; with no field set the empty builder simply becomes
    // "PicCropReq{}".
    return builder.replace(0, 2, "PicCropReq{").append('}').toString();
  }

  public static final class PicCropReqBuilder extends Message.Builder<PicCropReq, PicCropReqBuilder> {
    public String sourcePicUrl;

    public PicCropReqBuilder setSourcePicUrl(String sourcePicUrl) {
      this.sourcePicUrl = sourcePicUrl;
      return this;
    }

    @Override
    public PicCropReq build() {
      return new PicCropReq(sourcePicUrl, super.buildUnknownFields());
    }
  }

  public static final class PicCropReqAdapter extends ProtoAdapter<PicCropReq> {
    public PicCropReqAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PicCropReq.class);
    }

    @Override
    public int encodedSize(PicCropReq value) {
      // Must count exactly the bytes encode writes: a null field adds nothing here, just as encode
      // skips it.
      return (value.source_pic_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.source_pic_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PicCropReq value) throws IOException {
      if (value.source_pic_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.source_pic_url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PicCropReq decode(ProtoReader reader) throws IOException {
      PicCropReqBuilder builder = new PicCropReqBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a repeated tag 1 overwrites the earlier
      // value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setSourcePicUrl(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept, so
            // they survive a decode and re-encode round trip.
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
    public PicCropReq redact(PicCropReq value) {
      // Only the unknown fields are dropped; source_pic_url is kept as it is.
      PicCropReqBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
