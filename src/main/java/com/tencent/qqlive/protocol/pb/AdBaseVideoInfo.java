/*
 * Holds an immutable video description made of vid, video_url, file_size, play_duration, width and
 * height, and converts it to and from protobuf bytes through the Wire library. Builder and
 * newBuilder() move between the immutable message and a mutable form; ADAPTER decodes bytes into a
 * Builder tag by tag and encodes the fields back in tag order. Fields absent on the wire stay
 * null, and tags this class does not define are kept as raw unknown-field bytes that equals,
 * hashCode and encode all include.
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

public final class AdBaseVideoInfo extends Message<AdBaseVideoInfo, AdBaseVideoInfo.Builder> {
  /**
   * Shared codec handed to the superclass by each constructor.
   */
  public static final ProtoAdapter<AdBaseVideoInfo> ADAPTER = new ProtoAdapter_AdBaseVideoInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Empty-string and zero defaults; decode leaves absent fields null rather than applying these.
   */
  public static final String DEFAULT_VID = "";

  public static final String DEFAULT_VIDEO_URL = "";

  public static final Long DEFAULT_FILE_SIZE = 0L;

  public static final Long DEFAULT_PLAY_DURATION = 0L;

  public static final Integer DEFAULT_WIDTH = 0;

  public static final Integer DEFAULT_HEIGHT = 0;

  /**
   * Tags 1 to 6 identify the fields on the wire and are repeated by hand in encode, encodedSize
   * and decode, so a change must be made in all of them together.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String vid;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String video_url;

  /**
   * INT64 is a varint: small non-negative values take few bytes, while any negative value takes
   * ten.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 3
  )
  public final Long file_size;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 4
  )
  public final Long play_duration;

  /**
   * Negative INT32 values are sign-extended, so as varints they also take ten bytes.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 5
  )
  public final Integer width;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 6
  )
  public final Integer height;

  public AdBaseVideoInfo(String vid, String video_url, Long file_size, Long play_duration,
      Integer width, Integer height) {
    this(vid, video_url, file_size, play_duration, width, height, ByteString.EMPTY);
  }

  /**
   * Stores the arguments as given with no checks; unknownFields is the raw bytes of unrecognised
   * tags, re-emitted by encode.
   */
  public AdBaseVideoInfo(String vid, String video_url, Long file_size, Long play_duration,
      Integer width, Integer height, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.vid = vid;
    this.video_url = video_url;
    this.file_size = file_size;
    this.play_duration = play_duration;
    this.width = width;
    this.height = height;
  }

  @Override
  public Builder newBuilder() {
    // Carries unknown fields over so a message rebuilt from this builder still encodes them.
    Builder builder = new Builder();
    builder.vid = vid;
    builder.video_url = video_url;
    builder.file_size = file_size;
    builder.play_duration = play_duration;
    builder.width = width;
    builder.height = height;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdBaseVideoInfo)) return false;
    AdBaseVideoInfo o = (AdBaseVideoInfo) other;
    // Unknown fields are compared first; Internal.equals treats two nulls as equal, so an absent
    // field matches only another absent field, never an empty string or 0.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vid, o.vid)
        && Internal.equals(video_url, o.video_url)
        && Internal.equals(file_size, o.file_size)
        && Internal.equals(play_duration, o.play_duration)
        && Internal.equals(width, o.width)
        && Internal.equals(height, o.height);
  }

  @Override
  public int hashCode() {
    // Caches in the inherited hashCode field, with 0 meaning not computed; each step multiplies by
    // 37 and adds the next field's hash, or 0 for null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (vid != null ? vid.hashCode() : 0);
      result = result * 37 + (video_url != null ? video_url.hashCode() : 0);
      result = result * 37 + (file_size != null ? file_size.hashCode() : 0);
      result = result * 37 + (play_duration != null ? play_duration.hashCode() : 0);
      result = result * 37 + (width != null ? width.hashCode() : 0);
      result = result * 37 + (height != null ? height.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (vid != null) builder.append(", vid=").append(vid);
    if (video_url != null) builder.append(", video_url=").append(video_url);
    if (file_size != null) builder.append(", file_size=").append(file_size);
    if (play_duration != null) builder.append(", play_duration=").append(play_duration);
    if (width != null) builder.append(", width=").append(width);
    if (height != null) builder.append(", height=").append(height);
    // Drops the leading ", " of the first appended field; with only width=1920 and height=1080 set
    // the result is "AdBaseVideoInfo{width=1920, height=1080}".
    return builder.replace(0, 2, "AdBaseVideoInfo{").append('}').toString();
  }

  /**
   * Mutable form with public fields and chaining setters; nothing is validated, so build() may
   * produce a message with any mix of null fields.
   */
  public static final class Builder extends Message.Builder<AdBaseVideoInfo, Builder> {
    public String vid;

    public String video_url;

    public Long file_size;

    public Long play_duration;

    public Integer width;

    public Integer height;

    public Builder() {
    }

    public Builder vid(String vid) {
      this.vid = vid;
      return this;
    }

    public Builder video_url(String video_url) {
      this.video_url = video_url;
      return this;
    }

    public Builder file_size(Long file_size) {
      this.file_size = file_size;
      return this;
    }

    public Builder play_duration(Long play_duration) {
      this.play_duration = play_duration;
      return this;
    }

    public Builder width(Integer width) {
      this.width = width;
      return this;
    }

    public Builder height(Integer height) {
      this.height = height;
      return this;
    }

    @Override
    public AdBaseVideoInfo build() {
      // Includes the unknown fields collected by decode through addUnknownField.
      return new AdBaseVideoInfo(vid, video_url, file_size, play_duration, width, height, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_AdBaseVideoInfo extends ProtoAdapter<AdBaseVideoInfo> {
    public ProtoAdapter_AdBaseVideoInfo() {
      // LENGTH_DELIMITED: embedded instances are written as a length prefix followed by the body.
      super(FieldEncoding.LENGTH_DELIMITED, AdBaseVideoInfo.class);
    }

    @Override
    public int encodedSize(AdBaseVideoInfo value) {
      // Must equal the bytes encode writes. For vid="abc": 1 tag byte + 1 length byte + 3 = 5; for
      // width=1920: 1 tag byte + a 2-byte varint = 3, since 1920 needs 11 bits and each varint
      // byte carries 7.
      return (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid) : 0)
          + (value.video_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.video_url) : 0)
          + (value.file_size != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.file_size) : 0)
          + (value.play_duration != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.play_duration) : 0)
          + (value.width != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.width) : 0)
          + (value.height != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.height) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdBaseVideoInfo value) throws IOException {
      // Writes in tag order and skips nulls; the unknown fields follow as raw, already-tagged
      // bytes.
      if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
      if (value.video_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.video_url);
      if (value.file_size != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.file_size);
      if (value.play_duration != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.play_duration);
      if (value.width != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.width);
      if (value.height != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.height);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdBaseVideoInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs with endMessage to bound this message inside an enclosing one; nextTag
      // gives -1 at its end, and a repeated tag keeps the last value read.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.video_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.file_size(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.play_duration(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.width(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.height(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are read by their wire encoding and stored rather than dropped, so
            // re-encoding keeps them.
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
    public AdBaseVideoInfo redact(AdBaseVideoInfo value) {
      // No field here is marked for redaction, so redacting only strips unknown fields; vid and
      // video_url pass through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
