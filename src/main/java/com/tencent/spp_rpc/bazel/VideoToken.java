/*
 * Holds a video session key, a 64-bit user id and an expire time as an immutable protobuf message
 * with tags 1 to 3, for the Wire runtime. Builder collects the fields and build() creates the
 * message, while newBuilder copies a message back for edits. ProtoAdapter_VideoToken decodes tag
 * by tag into a Builder, keeping unrecognised fields as raw bytes. Encoding writes the non-null
 * fields and then those bytes, so fields unknown here survive a round trip. equals and hashCode
 * include the unknown bytes.
 */
package com.tencent.spp_rpc.bazel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class VideoToken extends Message<VideoToken, VideoToken.Builder> {
  public static final ProtoAdapter<VideoToken> ADAPTER = new ProtoAdapter_VideoToken();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_VIDEO_SESSIONKEY = "";

  /**
   * Default for video_userid; the shown code never substitutes it, so an absent user id stays
   * null, not 0.
   */
  public static final Long DEFAULT_VIDEO_USERID = 0L;

  /**
   * Default for expire_time; like the other defaults, it is not applied on decode or build.
   */
  public static final Integer DEFAULT_EXPIRE_TIME = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String video_sessionkey;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long video_userid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer expire_time;

  public VideoToken(String video_sessionkey, Long video_userid, Integer expire_time) {
    this(video_sessionkey, video_userid, expire_time, ByteString.EMPTY);
  }

  /**
   * unknownFields carries bytes of fields decode did not recognise; the three-argument constructor
   * passes ByteString.EMPTY.
   */
  public VideoToken(String video_sessionkey, Long video_userid, Integer expire_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.video_sessionkey = video_sessionkey;
    this.video_userid = video_userid;
    this.expire_time = expire_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.video_sessionkey = video_sessionkey;
    builder.video_userid = video_userid;
    builder.expire_time = expire_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoToken)) return false;
    VideoToken o = (VideoToken) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(video_sessionkey, o.video_sessionkey)
        && Internal.equals(video_userid, o.video_userid)
        && Internal.equals(expire_time, o.expire_time);
  }

  @Override
  public int hashCode() {
    // Cached in the base class's hashCode field, with 0 meaning not yet computed; the fields are
    // final, so every recomputation yields the same value.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.video_sessionkey != null ? this.video_sessionkey.hashCode() : 0);
      result = result * 37 + (this.video_userid != null ? this.video_userid.hashCode() : 0);
      result = result * 37 + (this.expire_time != null ? this.expire_time.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (video_sessionkey != null) builder.append(", video_sessionkey=").append(video_sessionkey);
    if (video_userid != null) builder.append(", video_userid=").append(video_userid);
    if (expire_time != null) builder.append(", expire_time=").append(expire_time);
    // Only non-null fields are printed, and the leading ", " is replaced by "VideoToken{". With
    // video_userid 42 and expire_time 3600 the text is "VideoToken{video_userid=42,
    // expire_time=3600}".
    return builder.replace(0, 2, "VideoToken{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VideoToken, Builder> {
    public String video_sessionkey;

    public Long video_userid;

    public Integer expire_time;

    public Builder() {
    }

    public Builder video_sessionkey(String video_sessionkey) {
      this.video_sessionkey = video_sessionkey;
      return this;
    }

    public Builder video_userid(Long video_userid) {
      this.video_userid = video_userid;
      return this;
    }

    public Builder expire_time(Integer expire_time) {
      this.expire_time = expire_time;
      return this;
    }

    @Override
    public VideoToken build() {
      return new VideoToken(video_sessionkey, video_userid, expire_time, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VideoToken extends ProtoAdapter<VideoToken> {
    ProtoAdapter_VideoToken() {
      // LENGTH_DELIMITED: when nested, this message is written as length-prefixed bytes.
      super(FieldEncoding.LENGTH_DELIMITED, VideoToken.class);
    }

    @Override
    public int encodedSize(VideoToken value) {
      // Each present field costs a tag byte plus its payload. For example, expire_time 3600 needs
      // 12 bits, so 2 varint bytes plus the tag make 3. A negative INT32 is sign-extended to a
      // 10-byte varint. The total must match encode's output.
      return (value.video_sessionkey != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.video_sessionkey) : 0)
          + (value.video_userid != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.video_userid) : 0)
          + (value.expire_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.expire_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoToken value) throws IOException {
      if (value.video_sessionkey != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.video_sessionkey);
      if (value.video_userid != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.video_userid);
      if (value.expire_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.expire_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoToken decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the end of the range opened by beginMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.video_sessionkey(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.video_userid(ProtoAdapter.INT64.decode(reader)); break;
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 3: builder.expire_time(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unknown tag is read by its wire type and stored, so encode writes it back after
            // the known fields.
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
    public VideoToken redact(VideoToken value) {
      // Redaction removes only unknown fields; the session key, user id and expire time are all
      // kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
