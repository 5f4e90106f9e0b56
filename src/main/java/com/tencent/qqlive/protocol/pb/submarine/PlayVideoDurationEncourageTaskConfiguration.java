/*
 * Immutable protobuf message holding one optional int32 at tag 1, with a Builder for construction
 * and a Wire adapter for the binary form. decode reads tags into a Builder until the message ends,
 * and build then joins report_interval with any unknown fields kept from the input. encode writes
 * the field only when it is non-null and then appends those unknown bytes unchanged; equals,
 * hashCode and toString all read the same two pieces of state.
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

public final class PlayVideoDurationEncourageTaskConfiguration extends Message<PlayVideoDurationEncourageTaskConfiguration, PlayVideoDurationEncourageTaskConfiguration.Builder> {
  public static final ProtoAdapter<PlayVideoDurationEncourageTaskConfiguration> ADAPTER = new ProtoAdapter_PlayVideoDurationEncourageTaskConfiguration();

  private static final long serialVersionUID = 0L;

  /**
   * Neither build nor decode applies this default: an absent tag 1 leaves report_interval null,
   * and a caller that wants 0 must substitute it.
   */
  public static final Integer DEFAULT_REPORT_INTERVAL = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer report_interval;

  public PlayVideoDurationEncourageTaskConfiguration(Integer report_interval) {
    this(report_interval, ByteString.EMPTY);
  }

  public PlayVideoDurationEncourageTaskConfiguration(Integer report_interval, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.report_interval = report_interval;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.report_interval = report_interval;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PlayVideoDurationEncourageTaskConfiguration)) return false;
    PlayVideoDurationEncourageTaskConfiguration o = (PlayVideoDurationEncourageTaskConfiguration) other;
    // Unknown fields count toward equality, so two messages with the same report_interval but
    // different unrecognized bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(report_interval, o.report_interval);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Example: with h as the unknown-fields hash and report_interval 5, the result is h * 37 +
      // 5, since an Integer hashes to its own value; a null field adds 0.
      result = result * 37 + (this.report_interval != null ? this.report_interval.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (report_interval != null) builder.append(", report_interval=").append(report_interval);
    // With report_interval 5 the builder holds ", report_interval=5", and replacing its first two
    // characters gives "PlayVideoDurationEncourageTaskConfiguration{report_interval=5}".
    return builder.replace(0, 2, "PlayVideoDurationEncourageTaskConfiguration{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PlayVideoDurationEncourageTaskConfiguration, Builder> {
    public Integer report_interval;

    public Builder() {
    }

    public Builder report_interval(Integer report_interval) {
      this.report_interval = report_interval;
      return this;
    }

    @Override
    public PlayVideoDurationEncourageTaskConfiguration build() {
      return new PlayVideoDurationEncourageTaskConfiguration(report_interval, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PlayVideoDurationEncourageTaskConfiguration extends ProtoAdapter<PlayVideoDurationEncourageTaskConfiguration> {
    ProtoAdapter_PlayVideoDurationEncourageTaskConfiguration() {
      super(FieldEncoding.LENGTH_DELIMITED, PlayVideoDurationEncourageTaskConfiguration.class);
    }

    @Override
    public int encodedSize(PlayVideoDurationEncourageTaskConfiguration value) {
      // Example: report_interval 300 costs one tag byte plus a two-byte varint, 3 bytes in all; a
      // negative int32 is sign-extended to a ten-byte varint, so it costs 11.
      return (value.report_interval != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.report_interval) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PlayVideoDurationEncourageTaskConfiguration value) throws IOException {
      if (value.report_interval != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.report_interval);
      // Unknown fields already carry their own tags, so they are appended raw after the known
      // field.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PlayVideoDurationEncourageTaskConfiguration decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the builder value, so the last occurrence read is kept.
          case 1: builder.report_interval(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage uses the token from beginMessage to close this message's bounds on the reader
      // before build runs; the two calls must stay paired.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PlayVideoDurationEncourageTaskConfiguration redact(PlayVideoDurationEncourageTaskConfiguration value) {
      Builder builder = value.newBuilder();
      // Redaction keeps report_interval as copied by newBuilder and drops only the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
