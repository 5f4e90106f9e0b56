/*
 * Models a request carrying one optional string, task_id, as protobuf tag 1, with a Wire adapter
 * that sizes, encodes, decodes and redacts it. Instances are immutable: Builder collects values
 * and build creates the message, while newBuilder copies one back for edits. Decode keeps any
 * unrecognised tag as an unknown field, and encode writes those bytes back after task_id, so a
 * round trip preserves them.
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

public final class GetTaskRequest extends Message<GetTaskRequest, GetTaskRequest.Builder> {
  public static final ProtoAdapter<GetTaskRequest> ADAPTER = new ProtoAdapter_GetTaskRequest();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decode never apply this default, so an absent task_id stays null and
   * callers must fall back to it themselves.
   */
  public static final String DEFAULT_TASK_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String task_id;

  public GetTaskRequest(String task_id) {
    this(task_id, ByteString.EMPTY);
  }

  public GetTaskRequest(String task_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.task_id = task_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.task_id = task_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetTaskRequest)) return false;
    GetTaskRequest o = (GetTaskRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(task_id, o.task_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class field, where 0 means not yet computed, so a hash that
    // happens to equal 0 is recomputed on every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.task_id != null ? this.task_id.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (task_id != null) builder.append(", task_id=").append(task_id);
    // Each present field is appended with a leading ", " and replace swaps those two characters
    // for the class prefix. For example, task_id "a" gives GetTaskRequest{task_id=a}, and with
    // task_id null the empty buffer yields GetTaskRequest{}.
    return builder.replace(0, 2, "GetTaskRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetTaskRequest, Builder> {
    public String task_id;

    public Builder() {
    }

    public Builder task_id(String task_id) {
      this.task_id = task_id;
      return this;
    }

    @Override
    public GetTaskRequest build() {
      return new GetTaskRequest(task_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetTaskRequest extends ProtoAdapter<GetTaskRequest> {
    ProtoAdapter_GetTaskRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetTaskRequest.class);
    }

    @Override
    public int encodedSize(GetTaskRequest value) {
      // This must match encode exactly. For task_id "abc" it counts one key byte, one length byte
      // and three data bytes, so 5, plus the length of the unknown fields.
      return (value.task_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.task_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetTaskRequest value) throws IOException {
      if (value.task_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.task_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetTaskRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. If tag 1 appears twice, the
      // later value overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.task_id(ProtoAdapter.STRING.decode(reader)); break;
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
    public GetTaskRequest redact(GetTaskRequest value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
