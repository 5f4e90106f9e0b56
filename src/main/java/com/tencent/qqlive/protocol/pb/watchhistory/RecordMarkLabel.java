/*
 * Defines a protobuf message with no fields of its own, so every field it receives is stored as an
 * unknown field and written back as-is. decode gathers each tag through the raw adapter for its
 * wire encoding into a Builder, and build wraps the gathered bytes in a new instance. equals,
 * hashCode, encode and encodedSize all rely only on those unknown bytes. redact strips them and
 * returns an empty label.
 */
package com.tencent.qqlive.protocol.pb.watchhistory;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class RecordMarkLabel extends Message<RecordMarkLabel, RecordMarkLabel.Builder> {
  public static final ProtoAdapter<RecordMarkLabel> ADAPTER = new ProtoAdapter_RecordMarkLabel();

  private static final long serialVersionUID = 0L;

  public RecordMarkLabel() {
    this(ByteString.EMPTY);
  }

  public RecordMarkLabel(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RecordMarkLabel)) return false;
    // Equality depends only on the unknown bytes, and instances of another class never match
    // because of the instanceof check.
    return unknownFields().equals(((RecordMarkLabel) other).unknownFields());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // A hash of 0 cannot be told apart from an empty cache, so that case is recomputed on every
    // call.
    if (result == 0) {
      result = unknownFields().hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // On empty text, replace(0, 2, ...) inserts the name without removing anything, so the result
    // is always "RecordMarkLabel{}".
    return builder.replace(0, 2, "RecordMarkLabel{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RecordMarkLabel, Builder> {
    public Builder() {
    }

    @Override
    public RecordMarkLabel build() {
      return new RecordMarkLabel(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RecordMarkLabel extends ProtoAdapter<RecordMarkLabel> {
    ProtoAdapter_RecordMarkLabel() {
      super(FieldEncoding.LENGTH_DELIMITED, RecordMarkLabel.class);
    }

    @Override
    public int encodedSize(RecordMarkLabel value) {
      // The encoded size equals the length of the preserved bytes, so an empty label adds nothing
      // to an enclosing message beyond its key and length.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RecordMarkLabel value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RecordMarkLabel decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The switch has only this branch, so every incoming field is kept as unknown data.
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
    public RecordMarkLabel redact(RecordMarkLabel value) {
      Builder builder = value.newBuilder();
      // Clearing the unknown fields leaves an empty label, equal to new RecordMarkLabel().
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
