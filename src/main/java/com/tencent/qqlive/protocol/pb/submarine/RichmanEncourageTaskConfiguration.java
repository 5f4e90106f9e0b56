/*
 * Holds a single optional int32, request_interval at tag 1, as an immutable Wire protobuf message.
 * Values are set on a Builder and frozen by build; newBuilder copies the field and unknown fields
 * back into a fresh builder for edits. The adapter writes the field only when non-null and appends
 * unknown bytes. On decode it routes tag 1 to the builder and preserves any other tag.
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

public final class RichmanEncourageTaskConfiguration extends Message<RichmanEncourageTaskConfiguration, RichmanEncourageTaskConfiguration.Builder> {
  public static final ProtoAdapter<RichmanEncourageTaskConfiguration> ADAPTER = new ProtoAdapter_RichmanEncourageTaskConfiguration();

  private static final long serialVersionUID = 0L;

  /**
   * Decode leaves request_interval null when tag 1 is absent; this constant is not filled in by
   * the shown code.
   */
  public static final Integer DEFAULT_REQUEST_INTERVAL = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer request_interval;

  public RichmanEncourageTaskConfiguration(Integer request_interval) {
    this(request_interval, ByteString.EMPTY);
  }

  public RichmanEncourageTaskConfiguration(Integer request_interval, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Null is accepted and means the field is absent; encode skips it and toString omits it.
    this.request_interval = request_interval;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.request_interval = request_interval;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RichmanEncourageTaskConfiguration)) return false;
    RichmanEncourageTaskConfiguration o = (RichmanEncourageTaskConfiguration) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(request_interval, o.request_interval);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Example: with unknown-field hash h and request_interval 7, the result is h * 37 + 7.
      result = result * 37 + (this.request_interval != null ? this.request_interval.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (request_interval != null) builder.append(", request_interval=").append(request_interval);
    // With request_interval null nothing is appended and the output is
    // "RichmanEncourageTaskConfiguration{}".
    return builder.replace(0, 2, "RichmanEncourageTaskConfiguration{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RichmanEncourageTaskConfiguration, Builder> {
    public Integer request_interval;

    public Builder() {
    }

    public Builder request_interval(Integer request_interval) {
      this.request_interval = request_interval;
      return this;
    }

    @Override
    public RichmanEncourageTaskConfiguration build() {
      return new RichmanEncourageTaskConfiguration(request_interval, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RichmanEncourageTaskConfiguration extends ProtoAdapter<RichmanEncourageTaskConfiguration> {
    ProtoAdapter_RichmanEncourageTaskConfiguration() {
      super(FieldEncoding.LENGTH_DELIMITED, RichmanEncourageTaskConfiguration.class);
    }

    @Override
    public int encodedSize(RichmanEncourageTaskConfiguration value) {
      // INT32 is encoded as a varint: 5 costs one tag byte plus one value byte, 2 in total, while
      // a negative value is sign-extended to ten value bytes, 11 in total.
      return (value.request_interval != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.request_interval) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RichmanEncourageTaskConfiguration value) throws IOException {
      if (value.request_interval != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.request_interval);
      // Unknown fields are written after the known field, so a decoded message that had
      // unrecognised tags before tag 1 re-encodes them in a different order.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RichmanEncourageTaskConfiguration decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 replaces the earlier value; the last occurrence wins.
          case 1: builder.request_interval(ProtoAdapter.INT32.decode(reader)); break;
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
    public RichmanEncourageTaskConfiguration redact(RichmanEncourageTaskConfiguration value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; request_interval is carried over unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
