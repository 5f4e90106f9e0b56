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

public final class SubmarineDownloadVideo extends Message<SubmarineDownloadVideo, SubmarineDownloadVideo.Builder> {
  public static final ProtoAdapter<SubmarineDownloadVideo> ADAPTER = new ProtoAdapter_SubmarineDownloadVideo();

  private static final long serialVersionUID = 0L;

  public SubmarineDownloadVideo() {
    this(ByteString.EMPTY);
  }

  public SubmarineDownloadVideo(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineDownloadVideo)) return false;
    return unknownFields().equals(((SubmarineDownloadVideo) other).unknownFields());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    return builder.replace(0, 2, "SubmarineDownloadVideo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineDownloadVideo, Builder> {
    public Builder() {
    }

    @Override
    public SubmarineDownloadVideo build() {
      return new SubmarineDownloadVideo(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineDownloadVideo extends ProtoAdapter<SubmarineDownloadVideo> {
    ProtoAdapter_SubmarineDownloadVideo() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineDownloadVideo.class);
    }

    @Override
    public int encodedSize(SubmarineDownloadVideo value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineDownloadVideo value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineDownloadVideo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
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
    public SubmarineDownloadVideo redact(SubmarineDownloadVideo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
