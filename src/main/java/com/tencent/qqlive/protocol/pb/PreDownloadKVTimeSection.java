/*
 * Wire protobuf message that holds an optional start_time and end_time as 64-bit integers. decode
 * fills a Builder tag by tag and calls build. encode writes tags 1 and 2 and then any unknown
 * bytes, and encodedSize adds up the same parts so that the sizes agree.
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
 * 时间段
 */
public final class PreDownloadKVTimeSection extends Message<PreDownloadKVTimeSection, PreDownloadKVTimeSection.Builder> {
  public static final ProtoAdapter<PreDownloadKVTimeSection> ADAPTER = new ProtoAdapter_PreDownloadKVTimeSection();

  private static final long serialVersionUID = 0L;

  /**
   * An absent time decodes to null, not to these zero values.
   */
  public static final Long DEFAULT_START_TIME = 0L;

  public static final Long DEFAULT_END_TIME = 0L;

  /**
   * 开始时间
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long start_time;

  /**
   * 结束时间
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long end_time;

  public PreDownloadKVTimeSection(Long start_time, Long end_time) {
    this(start_time, end_time, ByteString.EMPTY);
  }

  /**
   * Nothing here checks that start_time is at most end_time, and either value may be null.
   */
  public PreDownloadKVTimeSection(Long start_time, Long end_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.start_time = start_time;
    this.end_time = end_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.start_time = start_time;
    builder.end_time = end_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PreDownloadKVTimeSection)) return false;
    PreDownloadKVTimeSection o = (PreDownloadKVTimeSection) other;
    // Equality also compares the unknown bytes, and Internal.equals counts two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(start_time, o.start_time)
        && Internal.equals(end_time, o.end_time);
  }

  @Override
  public int hashCode() {
    // A cached 0 means not yet computed. With an unknown-bytes hash u, start_time 1 and end_time
    // null, the result is (u*37 + 1)*37 + 0, because Long 1 hashes to 1 and null adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
      result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (start_time != null) builder.append(", start_time=").append(start_time);
    if (end_time != null) builder.append(", end_time=").append(end_time);
    // Replacing the first two characters removes the leading ", ", so start_time 10 alone gives
    // "PreDownloadKVTimeSection{start_time=10}", and no fields give "PreDownloadKVTimeSection{}".
    return builder.replace(0, 2, "PreDownloadKVTimeSection{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PreDownloadKVTimeSection, Builder> {
    public Long start_time;

    public Long end_time;

    /**
     * There are no collection fields, so nothing needs to be initialised.
     */
    public Builder() {
    }

    /**
     * 开始时间
     */
    public Builder start_time(Long start_time) {
      this.start_time = start_time;
      return this;
    }

    /**
     * 结束时间
     */
    public Builder end_time(Long end_time) {
      this.end_time = end_time;
      return this;
    }

    @Override
    public PreDownloadKVTimeSection build() {
      return new PreDownloadKVTimeSection(start_time, end_time, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PreDownloadKVTimeSection extends ProtoAdapter<PreDownloadKVTimeSection> {
    public ProtoAdapter_PreDownloadKVTimeSection() {
      super(FieldEncoding.LENGTH_DELIMITED, PreDownloadKVTimeSection.class);
    }

    @Override
    public int encodedSize(PreDownloadKVTimeSection value) {
      return (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.start_time) : 0)
          + (value.end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.end_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PreDownloadKVTimeSection value) throws IOException {
      if (value.start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.start_time);
      if (value.end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.end_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PreDownloadKVTimeSection decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag 1 or 2 overwrites the earlier value, and unknown tags are kept as raw
      // fields so that they survive re-encoding.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.start_time(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.end_time(ProtoAdapter.INT64.decode(reader)); break;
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
    public PreDownloadKVTimeSection redact(PreDownloadKVTimeSection value) {
      // Only the unknown fields are removed; both times are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
