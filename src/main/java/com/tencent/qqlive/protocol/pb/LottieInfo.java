/*
 * Defines an immutable Wire protobuf message describing a lottie animation: its URL, a play
 * duration (int32) and a play progress (float). It is structured like the other generated
 * messages. A Builder collects the fields and produces an instance. The nested adapter writes the
 * non-null fields in tag order followed by the unknown-field bytes, and reads them back through a
 * Builder. Any tag it does not recognise is preserved as an unknown field.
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
 * lottie 配置
 */
public final class LottieInfo extends Message<LottieInfo, LottieInfo.Builder> {
  /**
   * Single shared adapter, passed to Message by the constructor, that encodes and parses every
   * instance.
   */
  public static final ProtoAdapter<LottieInfo> ADAPTER = new ProtoAdapter_LottieInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_LOTTIE_URL = "";

  public static final Integer DEFAULT_LOTTIE_PLAY_DURATION = 0;

  public static final Float DEFAULT_LOTTIE_PLAY_PROGRESS = 0F;

  /**
   * lottie 地址
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String lottie_url;

  /**
   * lottie 播放时长
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer lottie_play_duration;

  /**
   * lottie 播放进度
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float lottie_play_progress;

  /**
   * Passes ByteString.EMPTY, so a hand-made instance has no unknown fields.
   */
  public LottieInfo(String lottie_url, Integer lottie_play_duration, Float lottie_play_progress) {
    this(lottie_url, lottie_play_duration, lottie_play_progress, ByteString.EMPTY);
  }

  /**
   * Nulls are accepted for all three fields and simply mean the field is not written when
   * encoding.
   */
  public LottieInfo(String lottie_url, Integer lottie_play_duration, Float lottie_play_progress,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lottie_url = lottie_url;
    this.lottie_play_duration = lottie_play_duration;
    this.lottie_play_progress = lottie_play_progress;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.lottie_url = lottie_url;
    builder.lottie_play_duration = lottie_play_duration;
    builder.lottie_play_progress = lottie_play_progress;
    // Unknown fields are copied so that rebuilding keeps data this class does not model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LottieInfo)) return false;
    LottieInfo o = (LottieInfo) other;
    // Float values compare with Float.equals, so NaN equals NaN while 0.0 and -0.0 are different.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lottie_url, o.lottie_url)
        && Internal.equals(lottie_play_duration, o.lottie_play_duration)
        && Internal.equals(lottie_play_progress, o.lottie_play_progress);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field after the first computation, and a stored 0 means
    // it has not been computed yet.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (lottie_url != null ? lottie_url.hashCode() : 0);
      result = result * 37 + (lottie_play_duration != null ? lottie_play_duration.hashCode() : 0);
      result = result * 37 + (lottie_play_progress != null ? lottie_play_progress.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (lottie_url != null) builder.append(", lottie_url=").append(lottie_url);
    if (lottie_play_duration != null) builder.append(", lottie_play_duration=").append(lottie_play_duration);
    if (lottie_play_progress != null) builder.append(", lottie_play_progress=").append(lottie_play_progress);
    // The leading ", " of the first part is replaced by the type name; for example, duration 500
    // alone prints "LottieInfo{lottie_play_duration=500}".
    return builder.replace(0, 2, "LottieInfo{").append('}').toString();
  }

  /**
   * Mutable and not synchronized; build copies the current field values into a new immutable
   * LottieInfo.
   */
  public static final class Builder extends Message.Builder<LottieInfo, Builder> {
    public String lottie_url;

    public Integer lottie_play_duration;

    public Float lottie_play_progress;

    public Builder() {
    }

    /**
     * lottie 地址
     */
    public Builder lottie_url(String lottie_url) {
      this.lottie_url = lottie_url;
      return this;
    }

    /**
     * lottie 播放时长
     */
    public Builder lottie_play_duration(Integer lottie_play_duration) {
      this.lottie_play_duration = lottie_play_duration;
      return this;
    }

    /**
     * lottie 播放进度
     */
    public Builder lottie_play_progress(Float lottie_play_progress) {
      this.lottie_play_progress = lottie_play_progress;
      return this;
    }

    @Override
    public LottieInfo build() {
      return new LottieInfo(lottie_url, lottie_play_duration, lottie_play_progress, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_LottieInfo extends ProtoAdapter<LottieInfo> {
    public ProtoAdapter_LottieInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, LottieInfo.class);
    }

    @Override
    public int encodedSize(LottieInfo value) {
      // Must equal what encode writes. A 10-character ASCII URL costs 12 bytes (key, length byte
      // and 10 bytes of UTF-8), and a FLOAT always costs 5 bytes (key plus fixed 4 bytes).
      return (value.lottie_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.lottie_url) : 0)
          + (value.lottie_play_duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.lottie_play_duration) : 0)
          + (value.lottie_play_progress != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.lottie_play_progress) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LottieInfo value) throws IOException {
      if (value.lottie_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.lottie_url);
      if (value.lottie_play_duration != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.lottie_play_duration);
      if (value.lottie_play_progress != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.lottie_play_progress);
      // Unrecognised fields are appended after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LottieInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1, which marks the end of this message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.lottie_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.lottie_play_duration(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.lottie_play_progress(ProtoAdapter.FLOAT.decode(reader)); break;
          default: {
            // An unrecognised tag is decoded by its wire type and stored, so it is re-emitted on
            // encode.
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
    public LottieInfo redact(LottieInfo value) {
      // None of the fields is marked for redaction, so redact keeps every known value and only
      // removes unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
