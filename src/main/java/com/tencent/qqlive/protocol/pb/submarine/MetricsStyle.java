/*
 * Defines a protobuf message with one optional ProcessBarType field (tag 1), serialized through
 * the Wire runtime. Decode fills a Builder from wire bytes, build() freezes it into an immutable
 * message, and encode and encodedSize write back the field plus any preserved unknown bytes. An
 * enum number this code does not recognize is kept as an unknown field rather than failing the
 * parse.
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

public final class MetricsStyle extends Message<MetricsStyle, MetricsStyle.Builder> {
  public static final ProtoAdapter<MetricsStyle> ADAPTER = new ProtoAdapter_MetricsStyle();

  private static final long serialVersionUID = 0L;

  /**
   * Documents the value to assume when the field is absent; encoding skips a null field rather
   * than writing this default.
   */
  public static final ProcessBarType DEFAULT_PROCESS_BAR_TYPE = ProcessBarType.PROCESS_BAR_TYPE_UNDEFINED;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.ProcessBarType#ADAPTER"
  )
  public final ProcessBarType process_bar_type;

  public MetricsStyle(ProcessBarType process_bar_type) {
    this(process_bar_type, ByteString.EMPTY);
  }

  public MetricsStyle(ProcessBarType process_bar_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.process_bar_type = process_bar_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.process_bar_type = process_bar_type;
    // Carries over the preserved unknown bytes, so a rebuilt message still equals and re-encodes
    // like the original.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MetricsStyle)) return false;
    MetricsStyle o = (MetricsStyle) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(process_bar_type, o.process_bar_type);
  }

  @Override
  public int hashCode() {
    // Zero means the hash is not cached yet; it is computed once and then reused, because the
    // field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // With an unknown-field hash of 0 and an enum hash of h, the result is 0*37+h=h.
      result = result * 37 + (process_bar_type != null ? process_bar_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (process_bar_type != null) builder.append(", process_bar_type=").append(process_bar_type);
    // With the field null the buffer is empty, so the replace only inserts the prefix and the
    // result is "MetricsStyle{}".
    return builder.replace(0, 2, "MetricsStyle{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MetricsStyle, Builder> {
    public ProcessBarType process_bar_type;

    public Builder() {
    }

    public Builder process_bar_type(ProcessBarType process_bar_type) {
      this.process_bar_type = process_bar_type;
      return this;
    }

    @Override
    public MetricsStyle build() {
      return new MetricsStyle(process_bar_type, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MetricsStyle extends ProtoAdapter<MetricsStyle> {
    public ProtoAdapter_MetricsStyle() {
      super(FieldEncoding.LENGTH_DELIMITED, MetricsStyle.class);
    }

    @Override
    public int encodedSize(MetricsStyle value) {
      // This must match encode byte for byte: the tagged field, if present, plus the stored
      // unknown bytes.
      return (value.process_bar_type != null ? ProcessBarType.ADAPTER.encodedSizeWithTag(1, value.process_bar_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MetricsStyle value) throws IOException {
      if (value.process_bar_type != null) ProcessBarType.ADAPTER.encodeWithTag(writer, 1, value.process_bar_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MetricsStyle decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag returns -1 at the end of this message's bytes.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.process_bar_type(ProcessBarType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognized enum number becomes a varint unknown field under tag 1, so it
              // survives re-encoding.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Unknown tags are decoded by their wire encoding and stored raw instead of being
            // discarded.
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
    public MetricsStyle redact(MetricsStyle value) {
      Builder builder = value.newBuilder();
      // Redaction only drops unknown fields; the enum field has nothing to hide and is kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
