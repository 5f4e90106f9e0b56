/*
 * Holds one optional StickyType value under tag 1 as an immutable Wire protobuf message, together
 * with the bytes of any fields it does not recognise. Callers build instances with the Builder or
 * decode them through ADAPTER, and newBuilder copies a message back into a Builder for edits. The
 * adapter's encodedSize, encode and decode must agree on tag 1 and on writing unknown fields last,
 * so a decoded message encodes back to the same fields.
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

public final class StickyAttribute extends Message<StickyAttribute, StickyAttribute.Builder> {
  public static final ProtoAdapter<StickyAttribute> ADAPTER = new ProtoAdapter_StickyAttribute();

  private static final long serialVersionUID = 0L;

  /**
   * Neither build nor decode applies this default: when tag 1 is absent, sticky_type stays null,
   * and callers must treat null as this value themselves.
   */
  public static final StickyType DEFAULT_STICKY_TYPE = StickyType.STICKY_TYPE_UNSPECIFIED;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.StickyType#ADAPTER"
  )
  public final StickyType sticky_type;

  public StickyAttribute(StickyType sticky_type) {
    this(sticky_type, ByteString.EMPTY);
  }

  public StickyAttribute(StickyType sticky_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.sticky_type = sticky_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.sticky_type = sticky_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StickyAttribute)) return false;
    StickyAttribute o = (StickyAttribute) other;
    // Unknown fields are compared too, so two messages with the same sticky_type but different
    // leftover bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(sticky_type, o.sticky_type);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed; a message
    // whose real hash is 0 simply recomputes it on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (sticky_type != null ? sticky_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (sticky_type != null) builder.append(", sticky_type=").append(sticky_type);
    // replace(0, 2, ...) swaps the leading ", " of the first appended field for the prefix; with
    // no field set the builder is empty, the end index is clamped to length 0, and the result is
    // StickyAttribute{}.
    return builder.replace(0, 2, "StickyAttribute{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StickyAttribute, Builder> {
    public StickyType sticky_type;

    public Builder() {
    }

    public Builder sticky_type(StickyType sticky_type) {
      this.sticky_type = sticky_type;
      return this;
    }

    @Override
    public StickyAttribute build() {
      return new StickyAttribute(sticky_type, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_StickyAttribute extends ProtoAdapter<StickyAttribute> {
    public ProtoAdapter_StickyAttribute() {
      super(FieldEncoding.LENGTH_DELIMITED, StickyAttribute.class);
    }

    @Override
    public int encodedSize(StickyAttribute value) {
      return (value.sticky_type != null ? StickyType.ADAPTER.encodedSizeWithTag(1, value.sticky_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StickyAttribute value) throws IOException {
      if (value.sticky_type != null) StickyType.ADAPTER.encodeWithTag(writer, 1, value.sticky_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StickyAttribute decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes between beginMessage and endMessage are used up; a
      // repeated tag 1 overwrites the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.sticky_type(StickyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no StickyType constant is kept as an unknown varint under tag 1
              // instead of failing, so encode writes it out again while sticky_type keeps its
              // earlier value.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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
    public StickyAttribute redact(StickyAttribute value) {
      // No field here is marked for redaction, so redacting only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
