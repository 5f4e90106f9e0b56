/*
 * A protobuf message type with no declared fields: everything it holds is unknown-field bytes
 * captured by decode. encode and encodedSize work only on those bytes, so a decode followed by an
 * encode reproduces them. equals and hashCode compare and hash those bytes alone. newBuilder and
 * Builder.build move the bytes between an instance and a builder, and redact discards them.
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

public final class TaskStyle extends Message<TaskStyle, TaskStyle.Builder> {
  public static final ProtoAdapter<TaskStyle> ADAPTER = new ProtoAdapter_TaskStyle();

  private static final long serialVersionUID = 0L;

  public TaskStyle() {
    this(ByteString.EMPTY);
  }

  public TaskStyle(ByteString unknownFields) {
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
    if (!(other instanceof TaskStyle)) return false;
    // Two TaskStyle instances are equal only when their preserved bytes match exactly. An empty
    // instance equals any other empty one.
    return unknownFields().equals(((TaskStyle) other).unknownFields());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // The cache lives in the superclass field, with 0 meaning not yet computed.
    if (result == 0) {
      result = unknownFields().hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Nothing is appended first, so replace(0, 2, ...) just inserts the name and the output is
    // always "TaskStyle{}", even when unknown fields are present.
    return builder.replace(0, 2, "TaskStyle{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TaskStyle, Builder> {
    public Builder() {
    }

    @Override
    public TaskStyle build() {
      return new TaskStyle(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TaskStyle extends ProtoAdapter<TaskStyle> {
    ProtoAdapter_TaskStyle() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskStyle.class);
    }

    @Override
    public int encodedSize(TaskStyle value) {
      // For an instance from the no-argument constructor this is 0, and nothing is written.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskStyle value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskStyle decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag lands here, because the switch has no other case.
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
    public TaskStyle redact(TaskStyle value) {
      Builder builder = value.newBuilder();
      // The result is an empty TaskStyle, equal to new TaskStyle().
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
