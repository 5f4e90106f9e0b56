/*
 * Holds a response as an immutable Wire protobuf message with two optional nested messages: a
 * video list at tag 1 and extra data at tag 2. The private adapter turns wire bytes into a Builder
 * and then into an instance, and turns an instance back into bytes. Tags the schema does not
 * declare are kept as raw unknown fields, so a decode followed by an encode writes them back.
 * newBuilder copies an instance's state into a Builder for changes, and build produces a new
 * immutable instance.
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

public final class SubmarineVideoDetailResponse extends Message<SubmarineVideoDetailResponse, SubmarineVideoDetailResponse.Builder> {
  public static final ProtoAdapter<SubmarineVideoDetailResponse> ADAPTER = new ProtoAdapter_SubmarineVideoDetailResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Either field may be null, meaning the tag was absent on the wire; every method below checks
   * for null before using it.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoList#ADAPTER"
  )
  public final SubmarineVideoList video_list;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
  )
  public final com.tencent.qqlive.protocol.pb.ExtraData extra_data;

  public SubmarineVideoDetailResponse(SubmarineVideoList video_list, com.tencent.qqlive.protocol.pb.ExtraData extra_data) {
    this(video_list, extra_data, ByteString.EMPTY);
  }

  public SubmarineVideoDetailResponse(SubmarineVideoList video_list, com.tencent.qqlive.protocol.pb.ExtraData extra_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.video_list = video_list;
    this.extra_data = extra_data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.video_list = video_list;
    builder.extra_data = extra_data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineVideoDetailResponse)) return false;
    SubmarineVideoDetailResponse o = (SubmarineVideoDetailResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(video_list, o.video_list)
        && Internal.equals(extra_data, o.extra_data);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class field, with 0 meaning not yet computed, so a message
    // whose hash happens to be 0 is recomputed on each call. Each field folds in as result*37 +
    // fieldHash: with unknown-field hash u, no video list and extra_data hash e, the result is
    // (u*37 + 0)*37 + e.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.video_list != null ? this.video_list.hashCode() : 0);
      result = result * 37 + (this.extra_data != null ? this.extra_data.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (video_list != null) builder.append(", video_list=").append(video_list);
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    // Each present field is appended with a leading ", ", and replace swaps those first two
    // characters for the class name and brace. With only extra_data set, ", extra_data=X" becomes
    // "SubmarineVideoDetailResponse{extra_data=X}". With nothing set, the empty buffer becomes
    // "SubmarineVideoDetailResponse{}" because StringBuilder.replace clamps the end index.
    return builder.replace(0, 2, "SubmarineVideoDetailResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineVideoDetailResponse, Builder> {
    public SubmarineVideoList video_list;

    public com.tencent.qqlive.protocol.pb.ExtraData extra_data;

    public Builder() {
    }

    public Builder video_list(SubmarineVideoList video_list) {
      this.video_list = video_list;
      return this;
    }

    public Builder extra_data(com.tencent.qqlive.protocol.pb.ExtraData extra_data) {
      this.extra_data = extra_data;
      return this;
    }

    @Override
    public SubmarineVideoDetailResponse build() {
      return new SubmarineVideoDetailResponse(video_list, extra_data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineVideoDetailResponse extends ProtoAdapter<SubmarineVideoDetailResponse> {
    ProtoAdapter_SubmarineVideoDetailResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineVideoDetailResponse.class);
    }

    @Override
    public int encodedSize(SubmarineVideoDetailResponse value) {
      // Must count exactly the bytes that encode writes, so it mirrors the same null checks and
      // skips an absent field entirely.
      return (value.video_list != null ? SubmarineVideoList.ADAPTER.encodedSizeWithTag(1, value.video_list) : 0)
          + (value.extra_data != null ? com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.encodedSizeWithTag(2, value.extra_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineVideoDetailResponse value) throws IOException {
      if (value.video_list != null) SubmarineVideoList.ADAPTER.encodeWithTag(writer, 1, value.video_list);
      if (value.extra_data != null) com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.encodeWithTag(writer, 2, value.extra_data);
      // Unknown fields are written last, after the known tags in ascending order.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineVideoDetailResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the current message. If a tag appears twice, the setter
      // overwrites, so the later value is kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.video_list(SubmarineVideoList.ADAPTER.decode(reader)); break;
          case 2: builder.extra_data(com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire encoding and stored in the
          // builder, so build attaches it as unknownFields.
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
    public SubmarineVideoDetailResponse redact(SubmarineVideoDetailResponse value) {
      // Nested messages are redacted by their own adapters and unknown fields are cleared, so the
      // result keeps only known fields.
      Builder builder = value.newBuilder();
      if (builder.video_list != null) builder.video_list = SubmarineVideoList.ADAPTER.redact(builder.video_list);
      if (builder.extra_data != null) builder.extra_data = com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.redact(builder.extra_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
