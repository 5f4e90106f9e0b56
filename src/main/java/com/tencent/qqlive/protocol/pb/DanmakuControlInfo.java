/*
 * A protobuf message built on the Wire library, with six optional fields: two int64 times, an
 * int64 target id, a string message id, a nested DanmakuColor and a theme color string. Values are
 * set through the nested Builder or read by ProtoAdapter_DanmakuControlInfo.decode, which fills a
 * Builder tag by tag and keeps any tag it does not know as unknown fields. Encoding writes only
 * the non-null fields in tag order and then appends the saved unknown bytes, so extra tags survive
 * a decode and re-encode cycle. encodedSize and encode use the same null checks, which keeps the
 * computed length equal to the bytes actually written.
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

public final class DanmakuControlInfo extends Message<DanmakuControlInfo, DanmakuControlInfo.Builder> {
  /**
   * None of the DEFAULT_ constants is assigned anywhere in this class, so a field missing from the
   * input stays null after decode and any fallback to these values must be done by the caller.
   */
  public static final String DEFAULT_MSG_ID = "";

  public static final String DEFAULT_THEME_COLOR = "";

  public static final Long DEFAULT_TARGET_ID = 0L;

  public static final Long DEFAULT_POST_TIME = 0L;

  public static final Long DEFAULT_VIDEO_TIME = 0L;

  private static final long serialVersionUID = 0L;

  /**
   * The base constructor receives this adapter through super(ADAPTER, ...), and the nested color
   * field is read and written through DanmakuColor.ADAPTER in the same way.
   */
  public static final ProtoAdapter<DanmakuControlInfo> ADAPTER = new ProtoAdapter_DanmakuControlInfo();

  /**
   * Each field is null when absent, and its tag number must match the case in decode and the tag
   * passed in encode and encodedSize, or values land in the wrong field.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long target_id;

  /**
   * 弹幕 ID
   * 
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long post_time;

  /**
   * 弹幕颜色
   * 
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.DanmakuColor#ADAPTER"
  )
  public final DanmakuColor color;

  /**
   * 颜色主题
   * 
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String theme_color;

  /**
   * 视频播放时间
   * 
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long video_time;

  public DanmakuControlInfo(Long target_id, String msg_id, Long post_time, DanmakuColor color,
      String theme_color, Long video_time) {
    // Delegates with ByteString.EMPTY, giving a message that carries no unknown fields.
    this(target_id, msg_id, post_time, color, theme_color, video_time, ByteString.EMPTY);
  }

  public DanmakuControlInfo(Long target_id, String msg_id, Long post_time, DanmakuColor color,
      String theme_color, Long video_time, ByteString unknownFields) {
    // The base class stores the unknown-field bytes, which unknownFields() later returns to
    // encode, equals, hashCode and newBuilder.
    super(ADAPTER, unknownFields);
    this.target_id = target_id;
    this.msg_id = msg_id;
    this.post_time = post_time;
    this.color = color;
    this.theme_color = theme_color;
    this.video_time = video_time;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field plus the unknown bytes into a fresh Builder, so later edits to the
    // builder leave this instance untouched; redact depends on starting from such a full copy.
    Builder builder = new Builder();
    builder.target_id = target_id;
    builder.msg_id = msg_id;
    builder.post_time = post_time;
    builder.color = color;
    builder.theme_color = theme_color;
    builder.video_time = video_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DanmakuControlInfo)) return false;
    DanmakuControlInfo o = (DanmakuControlInfo) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different extra tags are unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(target_id, o.target_id)
        && Internal.equals(msg_id, o.msg_id)
        && Internal.equals(post_time, o.post_time)
        && Internal.equals(color, o.color)
        && Internal.equals(theme_color, o.theme_color)
        && Internal.equals(video_time, o.video_time);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field from the Message base class where 0 means not yet computed, so a
    // message whose hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, counting null as 0; for example, a
      // null target_id just turns result into result * 37.
      result = result * 37 + (target_id != null ? target_id.hashCode() : 0);
      result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
      result = result * 37 + (post_time != null ? post_time.hashCode() : 0);
      result = result * 37 + (color != null ? color.hashCode() : 0);
      result = result * 37 + (theme_color != null ? theme_color.hashCode() : 0);
      result = result * 37 + (video_time != null ? video_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is appended with a leading ", " separator, and absent fields are left out
    // entirely.
    if (target_id != null) builder.append(", target_id=").append(target_id);
    if (msg_id != null) builder.append(", msg_id=").append(msg_id);
    if (post_time != null) builder.append(", post_time=").append(post_time);
    if (color != null) builder.append(", color=").append(color);
    if (theme_color != null) builder.append(", theme_color=").append(theme_color);
    if (video_time != null) builder.append(", video_time=").append(video_time);
    // replace(0, 2, ...) swaps the first ", " for the class prefix; with every field null the
    // builder is empty, the range is clamped, and the result is "DanmakuControlInfo{}".
    return builder.replace(0, 2, "DanmakuControlInfo{").append('}').toString();
  }

  /**
   * A mutable builder with public fields whose setters return this for chaining; build() validates
   * nothing, so any field may stay null.
   */
  public static final class Builder extends Message.Builder<DanmakuControlInfo, Builder> {
    public Long target_id;

    public String msg_id;

    public Long post_time;

    public DanmakuColor color;

    public String theme_color;

    public Long video_time;

    public Builder() {
    }

    public Builder target_id(Long target_id) {
      this.target_id = target_id;
      return this;
    }

    /**
     * 弹幕 ID
     * 
     */
    public Builder msg_id(String msg_id) {
      this.msg_id = msg_id;
      return this;
    }

    public Builder post_time(Long post_time) {
      this.post_time = post_time;
      return this;
    }

    /**
     * 弹幕颜色
     * 
     */
    public Builder color(DanmakuColor color) {
      this.color = color;
      return this;
    }

    /**
     * 颜色主题
     * 
     */
    public Builder theme_color(String theme_color) {
      this.theme_color = theme_color;
      return this;
    }

    /**
     * 视频播放时间
     * 
     */
    public Builder video_time(Long video_time) {
      this.video_time = video_time;
      return this;
    }

    @Override
    public DanmakuControlInfo build() {
      // buildUnknownFields returns the bytes gathered by addUnknownField during decode or by
      // addUnknownFields in newBuilder.
      return new DanmakuControlInfo(target_id, msg_id, post_time, color, theme_color, video_time, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DanmakuControlInfo extends ProtoAdapter<DanmakuControlInfo> {
    public ProtoAdapter_DanmakuControlInfo() {
      // LENGTH_DELIMITED because this message, when nested, is written as a length prefix followed
      // by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, DanmakuControlInfo.class);
    }

    @Override
    public int encodedSize(DanmakuControlInfo value) {
      // Adds the tag-plus-value size of each non-null field and the raw unknown bytes; if a null
      // check here differed from encode, a length prefix computed from this size would not match
      // the written data.
      return (value.target_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.target_id) : 0)
          + (value.msg_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg_id) : 0)
          + (value.post_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.post_time) : 0)
          + (value.color != null ? DanmakuColor.ADAPTER.encodedSizeWithTag(4, value.color) : 0)
          + (value.theme_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.theme_color) : 0)
          + (value.video_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.video_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DanmakuControlInfo value) throws IOException {
      if (value.target_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.target_id);
      if (value.msg_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg_id);
      if (value.post_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.post_time);
      if (value.color != null) DanmakuColor.ADAPTER.encodeWithTag(writer, 4, value.color);
      if (value.theme_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.theme_color);
      if (value.video_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.video_time);
      // Unknown fields go out last as raw bytes that already contain their own tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DanmakuControlInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage to close this message's bounds;
      // nextTag returns -1 once those bounds are reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the later setter call overwrites the earlier value, so the
          // last occurrence wins.
          case 1: builder.target_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.msg_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.post_time(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.color(DanmakuColor.ADAPTER.decode(reader)); break;
          case 5: builder.theme_color(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.video_time(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // For an unknown tag, the wire encoding picks a raw adapter that reads the value
            // without knowing its meaning, so it can be stored and written back unchanged.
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
    public DanmakuControlInfo redact(DanmakuControlInfo value) {
      // Starts from a full copy, redacts the nested color through its own adapter, keeps the
      // scalar fields as they are and drops all unknown fields.
      Builder builder = value.newBuilder();
      if (builder.color != null) builder.color = DanmakuColor.ADAPTER.redact(builder.color);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
