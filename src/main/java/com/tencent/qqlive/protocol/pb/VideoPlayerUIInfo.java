/*
 * Holds two optional values as an immutable protobuf message read and written through Wire: a
 * string under tag 1 and a nested Action under tag 2. ProtoAdapter_VideoPlayerUIInfo.decode fills
 * a Builder tag by tag and then calls build(). encode writes the same tags in order and then
 * appends any unrecognised bytes kept from decoding. newBuilder copies a message back into a
 * Builder, so a changed copy can be built while the original stays as it is.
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

/**
 * 视频播放器UI信息
 */
public final class VideoPlayerUIInfo extends Message<VideoPlayerUIInfo, VideoPlayerUIInfo.Builder> {
  public static final ProtoAdapter<VideoPlayerUIInfo> ADAPTER = new ProtoAdapter_VideoPlayerUIInfo();

  private static final long serialVersionUID = 0L;

  /**
   * This class never applies this value; when tag 1 is absent, full_play_title stays null, so
   * callers that want an empty title must substitute it themselves.
   */
  public static final String DEFAULT_FULL_PLAY_TITLE = "";

  /**
   * 全景播放的标题Title
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String full_play_title;

  /**
   * 上报的Action
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.Action#ADAPTER",
      tag = 2
  )
  public final Action report_action;

  public VideoPlayerUIInfo(String full_play_title, Action report_action) {
    this(full_play_title, report_action, ByteString.EMPTY);
  }

  /**
   * The unknownFields bytes stay with the message and encode writes them back, so tags this class
   * does not know survive a decode and re-encode.
   */
  public VideoPlayerUIInfo(String full_play_title, Action report_action, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.full_play_title = full_play_title;
    this.report_action = report_action;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.full_play_title = full_play_title;
    builder.report_action = report_action;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoPlayerUIInfo)) return false;
    VideoPlayerUIInfo o = (VideoPlayerUIInfo) other;
    // Unknown bytes count toward equality, so two messages with the same title and action but
    // different unrecognised fields are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(full_play_title, o.full_play_title)
        && Internal.equals(report_action, o.report_action);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, and 0 means not yet computed, so a
    // message whose real hash is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (full_play_title != null ? full_play_title.hashCode() : 0);
      result = result * 37 + (report_action != null ? report_action.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (full_play_title != null) builder.append(", full_play_title=").append(full_play_title);
    if (report_action != null) builder.append(", report_action=").append(report_action);
    // Each present field adds a leading ", ", and replacing the first two characters turns ",
    // full_play_title=abc" into "VideoPlayerUIInfo{full_play_title=abc}"; with no fields set, the
    // empty buffer becomes "VideoPlayerUIInfo{}".
    return builder.replace(0, 2, "VideoPlayerUIInfo{").append('}').toString();
  }

  public static final class ProtoAdapter_VideoPlayerUIInfo extends ProtoAdapter<VideoPlayerUIInfo> {
    public ProtoAdapter_VideoPlayerUIInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoPlayerUIInfo.class);
    }

    @Override
    public int encodedSize(VideoPlayerUIInfo value) {
      // Null fields add nothing; a title "abc" costs 5 bytes (one tag byte, one length byte and
      // three UTF-8 bytes), and kept unknown bytes are counted as they are.
      return (value.full_play_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.full_play_title) : 0)
          + (value.report_action != null ? Action.ADAPTER.encodedSizeWithTag(2, value.report_action) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoPlayerUIInfo value) throws IOException {
      if (value.full_play_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.full_play_title);
      if (value.report_action != null) Action.ADAPTER.encodeWithTag(writer, 2, value.report_action);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoPlayerUIInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, and a tag seen twice overwrites the builder
      // value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.full_play_title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.report_action(Action.ADAPTER.decode(reader)); break;
          default: {
            // The raw adapter for the wire type reads an unrecognised tag, and the value is stored
            // so that encode can write it back after the known fields.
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
    public VideoPlayerUIInfo redact(VideoPlayerUIInfo value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested Action and drops unknown bytes, but keeps the title
      // unchanged.
      if (builder.report_action != null) builder.report_action = Action.ADAPTER.redact(builder.report_action);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<VideoPlayerUIInfo, Builder> {
    public String full_play_title;

    public Action report_action;

    public Builder() {
    }

    /**
     * 全景播放的标题Title
     */
    public Builder full_play_title(String full_play_title) {
      this.full_play_title = full_play_title;
      return this;
    }

    /**
     * 上报的Action
     */
    public Builder report_action(Action report_action) {
      this.report_action = report_action;
      return this;
    }

    @Override
    public VideoPlayerUIInfo build() {
      return new VideoPlayerUIInfo(full_play_title, report_action, super.buildUnknownFields());
    }
  }
}
