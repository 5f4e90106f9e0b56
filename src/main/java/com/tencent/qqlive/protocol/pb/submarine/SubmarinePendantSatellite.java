/*
 * Immutable protobuf message, built on the Wire runtime, holding an optional prompt string on tag
 * 1 and an optional int32 duration on tag 2, plus any unrecognized fields. A Builder collects
 * values, either set by callers or filled in by the adapter's decode loop, and build freezes them
 * with the collected unknown fields. The adapter writes only non-null fields, in tag order, and
 * then the unknown bytes; encodedSize must add up the same pieces. equals, hashCode and toString
 * cover both fields and the unknown data.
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

public final class SubmarinePendantSatellite extends Message<SubmarinePendantSatellite, SubmarinePendantSatellite.Builder> {
  public static final ProtoAdapter<SubmarinePendantSatellite> ADAPTER = new ProtoAdapter_SubmarinePendantSatellite();

  private static final long serialVersionUID = 0L;

  /**
   * Default values for absent fields; nothing in this class applies them, so an absent field stays
   * null here.
   */
  public static final String DEFAULT_PENDANT_PROMPT_MESSAGE = "";

  public static final Integer DEFAULT_DISPLAY_DURATION = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pendant_prompt_message;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer display_duration;

  public SubmarinePendantSatellite(String pendant_prompt_message, Integer display_duration) {
    this(pendant_prompt_message, display_duration, ByteString.EMPTY);
  }

  public SubmarinePendantSatellite(String pendant_prompt_message, Integer display_duration, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.pendant_prompt_message = pendant_prompt_message;
    this.display_duration = display_duration;
  }

  @Override
  public Builder newBuilder() {
    // Copies both values and the unknown fields, so build on an untouched builder yields an equal
    // message.
    Builder builder = new Builder();
    builder.pendant_prompt_message = pendant_prompt_message;
    builder.display_duration = display_duration;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarinePendantSatellite)) return false;
    SubmarinePendantSatellite o = (SubmarinePendantSatellite) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(pendant_prompt_message, o.pendant_prompt_message)
        && Internal.equals(display_duration, o.display_duration);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields are folded in declaration order with multiplier 37; a null field contributes 0, the
      // same as a field whose own hash is 0.
      result = result * 37 + (this.pendant_prompt_message != null ? this.pendant_prompt_message.hashCode() : 0);
      result = result * 37 + (this.display_duration != null ? this.display_duration.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (pendant_prompt_message != null) builder.append(", pendant_prompt_message=").append(pendant_prompt_message);
    // Example: with only display_duration = 5 set, the buffer is ", display_duration=5" and the
    // result is SubmarinePendantSatellite{display_duration=5}.
    if (display_duration != null) builder.append(", display_duration=").append(display_duration);
    return builder.replace(0, 2, "SubmarinePendantSatellite{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarinePendantSatellite, Builder> {
    public String pendant_prompt_message;

    public Integer display_duration;

    public Builder() {
    }

    public Builder pendant_prompt_message(String pendant_prompt_message) {
      this.pendant_prompt_message = pendant_prompt_message;
      return this;
    }

    public Builder display_duration(Integer display_duration) {
      this.display_duration = display_duration;
      return this;
    }

    @Override
    public SubmarinePendantSatellite build() {
      return new SubmarinePendantSatellite(pendant_prompt_message, display_duration, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarinePendantSatellite extends ProtoAdapter<SubmarinePendantSatellite> {
    ProtoAdapter_SubmarinePendantSatellite() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarinePendantSatellite.class);
    }

    @Override
    public int encodedSize(SubmarinePendantSatellite value) {
      // Example: message "hi" costs 1 key byte + 1 length byte + 2 bytes = 4, and duration 5 costs
      // 1 key byte + 1 varint byte = 2; a negative int32 is written as a 10-byte varint under the
      // protobuf rules.
      return (value.pendant_prompt_message != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.pendant_prompt_message) : 0)
          + (value.display_duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.display_duration) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarinePendantSatellite value) throws IOException {
      if (value.pendant_prompt_message != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pendant_prompt_message);
      if (value.display_duration != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.display_duration);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarinePendantSatellite decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats, the later value overwrites the earlier, so the last occurrence wins.
          case 1: builder.pendant_prompt_message(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.display_duration(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognized tags are decoded raw by wire type and stored on the builder for
            // re-encoding.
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
    public SubmarinePendantSatellite redact(SubmarinePendantSatellite value) {
      // Neither field is redacted; only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
