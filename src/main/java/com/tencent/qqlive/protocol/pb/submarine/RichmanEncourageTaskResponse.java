/*
 * Carries one optional EncourageTask at tag 1 as an immutable Wire protobuf message, with the same
 * shape as the request type. Encoding, sizing, decoding and redaction of the nested task are
 * handed to EncourageTask.ADAPTER. This adapter supplies the tag, skips a null task, and carries
 * any unrecognised tags through as unknown fields. Builder.build and newBuilder move the field
 * reference and unknown bytes between the two forms.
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

public final class RichmanEncourageTaskResponse extends Message<RichmanEncourageTaskResponse, RichmanEncourageTaskResponse.Builder> {
  public static final ProtoAdapter<RichmanEncourageTaskResponse> ADAPTER = new ProtoAdapter_RichmanEncourageTaskResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.EncourageTask#ADAPTER"
  )
  public final EncourageTask task;

  public RichmanEncourageTaskResponse(EncourageTask task) {
    this(task, ByteString.EMPTY);
  }

  public RichmanEncourageTaskResponse(EncourageTask task, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.task = task;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // newBuilder copies the task reference along with unknown fields, so build on an unmodified
    // builder yields a message equal to this one.
    builder.task = task;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RichmanEncourageTaskResponse)) return false;
    RichmanEncourageTaskResponse o = (RichmanEncourageTaskResponse) other;
    // Equality requires matching unknown bytes and a task equal by its own equals, with two null
    // tasks counting as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(task, o.task);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.task != null ? this.task.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (task != null) builder.append(", task=").append(task);
    // replace(0, 2, ...) removes the leading ", " added before task, giving
    // "RichmanEncourageTaskResponse{task=...}", or "RichmanEncourageTaskResponse{}" when task is
    // null.
    return builder.replace(0, 2, "RichmanEncourageTaskResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RichmanEncourageTaskResponse, Builder> {
    public EncourageTask task;

    public Builder() {
    }

    public Builder task(EncourageTask task) {
      this.task = task;
      return this;
    }

    @Override
    public RichmanEncourageTaskResponse build() {
      return new RichmanEncourageTaskResponse(task, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RichmanEncourageTaskResponse extends ProtoAdapter<RichmanEncourageTaskResponse> {
    ProtoAdapter_RichmanEncourageTaskResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, RichmanEncourageTaskResponse.class);
    }

    @Override
    public int encodedSize(RichmanEncourageTaskResponse value) {
      return (value.task != null ? EncourageTask.ADAPTER.encodedSizeWithTag(1, value.task) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RichmanEncourageTaskResponse value) throws IOException {
      // The nested task is written before unknown fields, so a decoded message that had unknown
      // tags ahead of tag 1 re-encodes them after it.
      if (value.task != null) EncourageTask.ADAPTER.encodeWithTag(writer, 1, value.task);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RichmanEncourageTaskResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop so nextTag stops at this message's end rather
      // than reading into the enclosing data.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Only tag 1 is recognised; a later tag 1 overwrites an earlier one.
          case 1: builder.task(EncourageTask.ADAPTER.decode(reader)); break;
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
    public RichmanEncourageTaskResponse redact(RichmanEncourageTaskResponse value) {
      Builder builder = value.newBuilder();
      // The nested task is redacted through its own adapter, then unknown fields here are cleared.
      if (builder.task != null) builder.task = EncourageTask.ADAPTER.redact(builder.task);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
