/*
 * Holds one immutable reminder push configuration message with six optional fields: three int64
 * times, an int32 ramdon_time, and the content and url strings. Any of these fields may be null
 * when unset. Instances come from the constructors, from Builder.build, or from ADAPTER.decode,
 * which fills a Builder tag by tag; ADAPTER.encode and encodedSize write them back out. Tags the
 * decoder does not recognise are carried as unknownFields and kept through newBuilder, equals and
 * encode; only redact removes them.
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

/**
 * 定时任务配置
 */
public final class ReminderEncourageTaskConfiguration extends Message<ReminderEncourageTaskConfiguration, ReminderEncourageTaskConfiguration.Builder> {
  /**
   * Shared adapter that every constructor passes to the superclass; encoding, decoding and size
   * calculation for this type all go through it.
   */
  public static final ProtoAdapter<ReminderEncourageTaskConfiguration> ADAPTER = new ProtoAdapter_ReminderEncourageTaskConfiguration();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are declared but never substituted by the constructors or by decode, so an
   * absent start_time stays null rather than becoming 0.
   */
  public static final Long DEFAULT_START_TIME = 0L;

  public static final Long DEFAULT_END_TIME = 0L;

  public static final Long DEFAULT_SERVER_TIME = 0L;

  public static final Integer DEFAULT_RAMDON_TIME = 0;

  public static final String DEFAULT_CONTENT = "";

  public static final String DEFAULT_URL = "";

  /**
   * 定时推送开始时间
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long start_time;

  /**
   * 定时推送结束时间
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long end_time;

  /**
   * server时间
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long server_time;

  /**
   * 定时推送随机时间
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer ramdon_time;

  /**
   * 推送文案
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  /**
   * 推送跳转地址
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  public ReminderEncourageTaskConfiguration(Long start_time, Long end_time, Long server_time,
      Integer ramdon_time, String content, String url) {
    // Convenience form with no unknown fields, so encode writes nothing after the known fields.
    this(start_time, end_time, server_time, ramdon_time, content, url, ByteString.EMPTY);
  }

  public ReminderEncourageTaskConfiguration(Long start_time, Long end_time, Long server_time,
      Integer ramdon_time, String content, String url, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown bytes; the fields are stored exactly as
    // given, nulls included.
    super(ADAPTER, unknownFields);
    this.start_time = start_time;
    this.end_time = end_time;
    this.server_time = server_time;
    this.ramdon_time = ramdon_time;
    this.content = content;
    this.url = url;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field plus the unknown fields, so calling build() on an untouched builder
    // yields a message equal to this one.
    Builder builder = new Builder();
    builder.start_time = start_time;
    builder.end_time = end_time;
    builder.server_time = server_time;
    builder.ramdon_time = ramdon_time;
    builder.content = content;
    builder.url = url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReminderEncourageTaskConfiguration)) return false;
    ReminderEncourageTaskConfiguration o = (ReminderEncourageTaskConfiguration) other;
    // Unknown bytes are compared first, so two messages with identical known fields still differ
    // if one carried an extra unrecognised tag; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(start_time, o.start_time)
        && Internal.equals(end_time, o.end_time)
        && Internal.equals(server_time, o.server_time)
        && Internal.equals(ramdon_time, o.ramdon_time)
        && Internal.equals(content, o.content)
        && Internal.equals(url, o.url);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose real hash is 0 is recomputed on every call, which gives the same answer
    // because the fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, using 0 for null, so the order of
      // the fields affects the result.
      result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
      result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
      result = result * 37 + (server_time != null ? server_time.hashCode() : 0);
      result = result * 37 + (ramdon_time != null ? ramdon_time.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each set field adds a leading comma and space; null fields are left out entirely.
    if (start_time != null) builder.append(", start_time=").append(start_time);
    if (end_time != null) builder.append(", end_time=").append(end_time);
    if (server_time != null) builder.append(", server_time=").append(server_time);
    if (ramdon_time != null) builder.append(", ramdon_time=").append(ramdon_time);
    if (content != null) builder.append(", content=").append(content);
    if (url != null) builder.append(", url=").append(url);
    // Replacing the first two characters swaps the leading comma for the type name. With only
    // start_time=5 set, ", start_time=5" becomes
    // "ReminderEncourageTaskConfiguration{start_time=5}"; with nothing set, the empty buffer gives
    // "ReminderEncourageTaskConfiguration{}".
    return builder.replace(0, 2, "ReminderEncourageTaskConfiguration{").append('}').toString();
  }

  /**
   * Mutable collector used by newBuilder and by decode; each setter returns the builder for
   * chaining and accepts null to clear its field.
   */
  public static final class Builder extends Message.Builder<ReminderEncourageTaskConfiguration, Builder> {
    public Long start_time;

    public Long end_time;

    public Long server_time;

    public Integer ramdon_time;

    public String content;

    public String url;

    public Builder() {
    }

    /**
     * 定时推送开始时间
     */
    public Builder start_time(Long start_time) {
      this.start_time = start_time;
      return this;
    }

    /**
     * 定时推送结束时间
     */
    public Builder end_time(Long end_time) {
      this.end_time = end_time;
      return this;
    }

    /**
     * server时间
     */
    public Builder server_time(Long server_time) {
      this.server_time = server_time;
      return this;
    }

    /**
     * 定时推送随机时间
     */
    public Builder ramdon_time(Integer ramdon_time) {
      this.ramdon_time = ramdon_time;
      return this;
    }

    /**
     * 推送文案
     */
    public Builder content(String content) {
      this.content = content;
      return this;
    }

    /**
     * 推送跳转地址
     */
    public Builder url(String url) {
      this.url = url;
      return this;
    }

    @Override
    public ReminderEncourageTaskConfiguration build() {
      // buildUnknownFields hands over the unknown tags gathered through addUnknownField or
      // addUnknownFields.
      return new ReminderEncourageTaskConfiguration(start_time, end_time, server_time, ramdon_time, content, url, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ReminderEncourageTaskConfiguration extends ProtoAdapter<ReminderEncourageTaskConfiguration> {
    public ProtoAdapter_ReminderEncourageTaskConfiguration() {
      // LENGTH_DELIMITED because the message is nested in a parent as a length-prefixed block of
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, ReminderEncourageTaskConfiguration.class);
    }

    @Override
    public int encodedSize(ReminderEncourageTaskConfiguration value) {
      // Sums the tag-plus-value size of each non-null field and the raw unknown byte count. The
      // total must equal what encode writes, because a parent that nests this message uses it as
      // the length prefix.
      return (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.start_time) : 0)
          + (value.end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.end_time) : 0)
          + (value.server_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.server_time) : 0)
          + (value.ramdon_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.ramdon_time) : 0)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.content) : 0)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReminderEncourageTaskConfiguration value) throws IOException {
      // Fields are written in tag order and null ones are skipped, so an unset field takes no
      // bytes, unlike a field set to 0.
      if (value.start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.start_time);
      if (value.end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.end_time);
      if (value.server_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.server_time);
      if (value.ramdon_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.ramdon_time);
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.content);
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.url);
      // Unknown fields are appended verbatim after the known ones, so extra tags read from the
      // input pass through unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReminderEncourageTaskConfiguration decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop with a token; nextTag returns -1 once this
      // message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats, the setter is called again, so the last value read wins.
          case 1: builder.start_time(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.end_time(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.server_time(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.ramdon_time(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept, so
            // they survive re-encoding.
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
    public ReminderEncourageTaskConfiguration redact(ReminderEncourageTaskConfiguration value) {
      // Only the unknown fields are dropped; all six known fields are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
