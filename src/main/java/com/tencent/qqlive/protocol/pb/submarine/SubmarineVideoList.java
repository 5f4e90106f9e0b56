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

public final class SubmarineVideoList extends Message<SubmarineVideoList, SubmarineVideoList.Builder> {
  public static final ProtoAdapter<SubmarineVideoList> ADAPTER = new ProtoAdapter_SubmarineVideoList();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SubmarineVideoInfo> video_info;

  public SubmarineVideoList(List<SubmarineVideoInfo> video_info) {
    this(video_info, ByteString.EMPTY);
  }

  public SubmarineVideoList(List<SubmarineVideoInfo> video_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.video_info = Internal.immutableCopyOf("video_info", video_info);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.video_info = Internal.copyOf("video_info", video_info);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineVideoList)) return false;
    SubmarineVideoList o = (SubmarineVideoList) other;
    return unknownFields().equals(o.unknownFields())
        && video_info.equals(o.video_info);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + this.video_info.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!video_info.isEmpty()) builder.append(", video_info=").append(video_info);
    return builder.replace(0, 2, "SubmarineVideoList{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineVideoList, Builder> {
    public List<SubmarineVideoInfo> video_info;

    public Builder() {
      video_info = Internal.newMutableList();
    }

    public Builder video_info(List<SubmarineVideoInfo> video_info) {
      Internal.checkElementsNotNull(video_info);
      this.video_info = video_info;
      return this;
    }

    @Override
    public SubmarineVideoList build() {
      return new SubmarineVideoList(video_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineVideoList extends ProtoAdapter<SubmarineVideoList> {
    ProtoAdapter_SubmarineVideoList() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineVideoList.class);
    }

    @Override
    public int encodedSize(SubmarineVideoList value) {
      return SubmarineVideoInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.video_info)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineVideoList value) throws IOException {
      SubmarineVideoInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.video_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineVideoList decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.video_info.add(SubmarineVideoInfo.ADAPTER.decode(reader)); break;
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
    public SubmarineVideoList redact(SubmarineVideoList value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.video_info, SubmarineVideoInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
