/*
 * Models a task-list request with an optional activity_id string at tag 1 and an optional TaskType
 * enum at tag 2. Builder gathers values, build makes the immutable message, and newBuilder copies
 * them back. The adapter encodes only non-null fields. Decode keeps unrecognised tags as unknown
 * fields, including tag 2 numbers that TaskType has no constant for, so a round trip does not lose
 * them.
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

public final class ListTaskRequest extends Message<ListTaskRequest, ListTaskRequest.Builder> {
  public static final ProtoAdapter<ListTaskRequest> ADAPTER = new ProtoAdapter_ListTaskRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Neither default is applied by the constructors or decode, so an absent activity_id or
   * task_type stays null rather than taking these values.
   */
  public static final String DEFAULT_ACTIVITY_ID = "";

  public static final TaskType DEFAULT_TASK_TYPE = TaskType.TASK_TYPE_UNDEFINED;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String activity_id;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.TaskType#ADAPTER"
  )
  public final TaskType task_type;

  public ListTaskRequest(String activity_id, TaskType task_type) {
    this(activity_id, task_type, ByteString.EMPTY);
  }

  public ListTaskRequest(String activity_id, TaskType task_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.activity_id = activity_id;
    this.task_type = task_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.activity_id = activity_id;
    builder.task_type = task_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ListTaskRequest)) return false;
    ListTaskRequest o = (ListTaskRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(activity_id, o.activity_id)
        && Internal.equals(task_type, o.task_type);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.activity_id != null ? this.activity_id.hashCode() : 0);
      result = result * 37 + (this.task_type != null ? this.task_type.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (activity_id != null) builder.append(", activity_id=").append(activity_id);
    if (task_type != null) builder.append(", task_type=").append(task_type);
    return builder.replace(0, 2, "ListTaskRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ListTaskRequest, Builder> {
    public String activity_id;

    public TaskType task_type;

    public Builder() {
    }

    public Builder activity_id(String activity_id) {
      this.activity_id = activity_id;
      return this;
    }

    public Builder task_type(TaskType task_type) {
      this.task_type = task_type;
      return this;
    }

    @Override
    public ListTaskRequest build() {
      return new ListTaskRequest(activity_id, task_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ListTaskRequest extends ProtoAdapter<ListTaskRequest> {
    ProtoAdapter_ListTaskRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ListTaskRequest.class);
    }

    @Override
    public int encodedSize(ListTaskRequest value) {
      // This must match encode. activity_id "a1" costs 1 + 1 + 2 = 4 bytes, and task_type costs a
      // key byte plus the varint of the enum's number, for example 2 bytes when that number is
      // below 128.
      return (value.activity_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.activity_id) : 0)
          + (value.task_type != null ? TaskType.ADAPTER.encodedSizeWithTag(2, value.task_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ListTaskRequest value) throws IOException {
      if (value.activity_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.activity_id);
      if (value.task_type != null) TaskType.ADAPTER.encodeWithTag(writer, 2, value.task_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ListTaskRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.activity_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            // TaskType.ADAPTER throws EnumConstantNotFoundException for a number with no matching
            // constant. The catch stores that number under tag 2 as a varint unknown field, so
            // task_type keeps its previous value and the number is written back on encode.
            try {
              builder.task_type(TaskType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The number is widened to long to match the Long that the raw varint adapter
              // produces for other varint fields. For example, an unknown number 9 is kept as 9L
              // under tag 2.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Other tags are read with the raw adapter for their peeked wire type and kept, so
            // encode can write them back.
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
    public ListTaskRequest redact(ListTaskRequest value) {
      Builder builder = value.newBuilder();
      // Both activity_id and task_type survive redaction. Only unknown fields are dropped,
      // including any unrecognised task_type number.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
