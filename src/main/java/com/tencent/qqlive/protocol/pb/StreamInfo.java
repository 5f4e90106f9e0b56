/*
 * Carries a default StreamQuality under tag 1 and a map from int32 keys to string values under tag
 * 2, as an immutable Wire message. The Builder collects both fields and any unknown ones, build
 * freezes them into a StreamInfo, and newBuilder reverses that for edits. ProtoAdapter_StreamInfo
 * turns messages into protobuf bytes and back. It writes the enum only when set, writes the map
 * entry by entry, and writes unrecognised fields last.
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
import java.util.Map;

import okio.ByteString;

public final class StreamInfo extends Message<StreamInfo, StreamInfo.Builder> {
  public static final ProtoAdapter<StreamInfo> ADAPTER = new ProtoAdapter_StreamInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Neither build nor decode fills this in, so a message without tag 1 has a null defaultQuality.
   */
  public static final StreamQuality DEFAULT_DEFAULTQUALITY = StreamQuality.STREAM_QUALITY_ORIGINAL;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.StreamQuality#ADAPTER"
  )
  public final StreamQuality defaultQuality;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Map<Integer, String> streamUrls;

  public StreamInfo(StreamQuality defaultQuality, Map<Integer, String> streamUrls) {
    this(defaultQuality, streamUrls, ByteString.EMPTY);
  }

  public StreamInfo(StreamQuality defaultQuality, Map<Integer, String> streamUrls, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.defaultQuality = defaultQuality;
    // The map is stored through Internal.immutableCopyOf, so the built message cannot be changed
    // through the map the builder held.
    this.streamUrls = Internal.immutableCopyOf("streamUrls", streamUrls);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.defaultQuality = defaultQuality;
    builder.streamUrls = Internal.copyOf("streamUrls", streamUrls);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StreamInfo)) return false;
    StreamInfo o = (StreamInfo) other;
    // Map equality ignores entry order, so two messages whose entries were decoded in different
    // orders still compare equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(defaultQuality, o.defaultQuality)
        && streamUrls.equals(o.streamUrls);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (defaultQuality != null ? defaultQuality.hashCode() : 0);
      result = result * 37 + streamUrls.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (defaultQuality != null) builder.append(", defaultQuality=").append(defaultQuality);
    // An empty map is left out of the text, in the same way as a null defaultQuality.
    if (!streamUrls.isEmpty()) builder.append(", streamUrls=").append(streamUrls);
    return builder.replace(0, 2, "StreamInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StreamInfo, Builder> {
    public StreamQuality defaultQuality;

    public Map<Integer, String> streamUrls;

    public Builder() {
      streamUrls = Internal.newMutableMap();
    }

    /**
     * 缺省清晰度
     */
    public Builder defaultQuality(StreamQuality defaultQuality) {
      this.defaultQuality = defaultQuality;
      return this;
    }

    /**
     * 可用清晰度，key 为清晰度类型
     */
    public Builder streamUrls(Map<Integer, String> streamUrls) {
      // The caller's map is kept by reference, so changes made to it before build still reach the
      // message. Keys are raw ints, so a key such as 6, which has no StreamQuality constant, is
      // accepted.
      Internal.checkElementsNotNull(streamUrls);
      this.streamUrls = streamUrls;
      return this;
    }

    @Override
    public StreamInfo build() {
      return new StreamInfo(defaultQuality, streamUrls, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_StreamInfo extends ProtoAdapter<StreamInfo> {
    /**
     * One map adapter is shared by every encode and decode; each map entry goes on the wire as its
     * own tag-2 record holding an int32 key and a string value.
     */
    private final ProtoAdapter<Map<Integer, String>> streamUrls = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, ProtoAdapter.STRING);

    public ProtoAdapter_StreamInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, StreamInfo.class);
    }

    @Override
    public int encodedSize(StreamInfo value) {
      return (value.defaultQuality != null ? StreamQuality.ADAPTER.encodedSizeWithTag(1, value.defaultQuality) : 0)
          + streamUrls.encodedSizeWithTag(2, value.streamUrls)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StreamInfo value) throws IOException {
      if (value.defaultQuality != null) StreamQuality.ADAPTER.encodeWithTag(writer, 1, value.defaultQuality);
      streamUrls.encodeWithTag(writer, 2, value.streamUrls);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StreamInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.defaultQuality(StreamQuality.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unknown quality number is kept as a varint unknown field under tag 1, so it
              // survives a re-encode. defaultQuality keeps its earlier value, or stays null if
              // there was none.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            // Each tag-2 record decodes to a one-entry map that is merged into the builder's map;
            // if a key occurs twice, putAll lets the later value replace the earlier one.
            builder.streamUrls.putAll(streamUrls.decode(reader));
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
    public StreamInfo redact(StreamInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
