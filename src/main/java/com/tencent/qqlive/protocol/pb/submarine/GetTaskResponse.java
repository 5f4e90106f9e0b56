/*
 * Wraps a single optional Task message at tag 1, with a Wire adapter that sizes, encodes, decodes
 * and redacts it. The nested Task is handled entirely by Task.ADAPTER, so its wire layout and
 * redaction rules come from that class. Unknown tags read during decode are stored, and encode
 * writes them back, so they survive a round trip.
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

public final class GetTaskResponse extends Message<GetTaskResponse, GetTaskResponse.Builder> {
  public static final ProtoAdapter<GetTaskResponse> ADAPTER = new ProtoAdapter_GetTaskResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.Task#ADAPTER"
  )
  public final Task task;

  public GetTaskResponse(Task task) {
    this(task, ByteString.EMPTY);
  }

  public GetTaskResponse(Task task, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.task = task;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets the same Task reference, so calling build on an unchanged builder gives a
    // message equal to this one.
    builder.task = task;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetTaskResponse)) return false;
    GetTaskResponse o = (GetTaskResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(task, o.task);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The nested Task's hash is mixed in with multiplier 37, and a null task contributes 0.
      result = result * 37 + (this.task != null ? this.task.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (task != null) builder.append(", task=").append(task);
    return builder.replace(0, 2, "GetTaskResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetTaskResponse, Builder> {
    public Task task;

    public Builder() {
    }

    public Builder task(Task task) {
      this.task = task;
      return this;
    }

    @Override
    public GetTaskResponse build() {
      return new GetTaskResponse(task, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetTaskResponse extends ProtoAdapter<GetTaskResponse> {
    ProtoAdapter_GetTaskResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetTaskResponse.class);
    }

    @Override
    public int encodedSize(GetTaskResponse value) {
      // Task.ADAPTER.encodedSizeWithTag counts the key byte, the length prefix and the Task's own
      // bytes. A Task that encodes to 10 bytes therefore adds 1 + 1 + 10 = 12.
      return (value.task != null ? Task.ADAPTER.encodedSizeWithTag(1, value.task) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetTaskResponse value) throws IOException {
      if (value.task != null) Task.ADAPTER.encodeWithTag(writer, 1, value.task);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetTaskResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Task.ADAPTER.decode reads just the nested message's bytes. A second tag 1 replaces the
          // first Task rather than merging into it.
          case 1: builder.task(Task.ADAPTER.decode(reader)); break;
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
    public GetTaskResponse redact(GetTaskResponse value) {
      Builder builder = value.newBuilder();
      // Redaction is passed down to the nested Task, so Task's own redaction rules apply to it.
      // After that, this message's unknown fields are cleared.
      if (builder.task != null) builder.task = Task.ADAPTER.redact(builder.task);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
