/*
 * Response message with four optional fields: the repeated task_groups at tag 1,
 * polling_interval_ms at tag 2, and server_time and ramdon_time at tags 3 and 4. Builder gathers
 * values, and build() passes them with the unknown fields to the full constructor. ADAPTER writes
 * non-null fields in tag order, followed by the unknown bytes, and encodedSize counts the same
 * pieces. decode fills a fresh Builder, and redact redacts each task group and drops the unknown
 * fields. equals, hashCode and toString treat a null scalar as absent, but they read task_groups
 * without a null check.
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
import java.util.List;

import okio.ByteString;

public final class GetEncourageTasksResponse extends Message<GetEncourageTasksResponse, GetEncourageTasksResponse.Builder> {
  public static final ProtoAdapter<GetEncourageTasksResponse> ADAPTER = new ProtoAdapter_GetEncourageTasksResponse();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and build() never substitute these defaults, so an unset field stays null and
   * encoding leaves it out.
   */
  public static final Integer DEFAULT_POLLING_INTERVAL_MS = 0;

  public static final Long DEFAULT_SERVER_TIME = 0L;

  public static final Long DEFAULT_RAMDON_TIME = 0L;

  /**
   * Read without a null check by equals, hashCode, toString and the adapter, so it must be
   * non-null; an empty list means no groups.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.EncourageTaskGroup#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<EncourageTaskGroup> task_groups;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer polling_interval_ms;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long server_time;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long ramdon_time;

  public GetEncourageTasksResponse(List<EncourageTaskGroup> task_groups, Integer polling_interval_ms, Long server_time, Long ramdon_time) {
    this(task_groups, polling_interval_ms, server_time, ramdon_time, ByteString.EMPTY);
  }

  public GetEncourageTasksResponse(List<EncourageTaskGroup> task_groups, Integer polling_interval_ms, Long server_time, Long ramdon_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message keeps an immutable copy, so changes made to a builder's list after build() do
    // not reach it.
    this.task_groups = Internal.immutableCopyOf("task_groups", task_groups);
    this.polling_interval_ms = polling_interval_ms;
    this.server_time = server_time;
    this.ramdon_time = ramdon_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Hands the builder a mutable copy, so appending groups to it leaves this message unchanged.
    builder.task_groups = Internal.copyOf("task_groups", task_groups);
    builder.polling_interval_ms = polling_interval_ms;
    builder.server_time = server_time;
    builder.ramdon_time = ramdon_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetEncourageTasksResponse)) return false;
    GetEncourageTasksResponse o = (GetEncourageTasksResponse) other;
    // Unknown bytes count too, so two responses with the same known fields but different unknown
    // fields are not equal.
    return unknownFields().equals(o.unknownFields())
        && task_groups.equals(o.task_groups)
        && Internal.equals(polling_interval_ms, o.polling_interval_ms)
        && Internal.equals(server_time, o.server_time)
        && Internal.equals(ramdon_time, o.ramdon_time);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in as result * 37 plus its hash, with 0 standing in for a null
      // scalar. The total is cached in super.hashCode unless it comes out as 0.
      result = result * 37 + this.task_groups.hashCode();
      result = result * 37 + (this.polling_interval_ms != null ? this.polling_interval_ms.hashCode() : 0);
      result = result * 37 + (this.server_time != null ? this.server_time.hashCode() : 0);
      result = result * 37 + (this.ramdon_time != null ? this.ramdon_time.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every present field is appended with a leading ", ", and replace(0, 2, ...) swaps the first
    // one for the class name. With only server_time = 5 set, the result is
    // GetEncourageTasksResponse{server_time=5}.
    if (!task_groups.isEmpty()) builder.append(", task_groups=").append(task_groups);
    if (polling_interval_ms != null) builder.append(", polling_interval_ms=").append(polling_interval_ms);
    if (server_time != null) builder.append(", server_time=").append(server_time);
    if (ramdon_time != null) builder.append(", ramdon_time=").append(ramdon_time);
    return builder.replace(0, 2, "GetEncourageTasksResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetEncourageTasksResponse, Builder> {
    public List<EncourageTaskGroup> task_groups;

    public Integer polling_interval_ms;

    public Long server_time;

    public Long ramdon_time;

    public Builder() {
      // Starts with a mutable list, because decode appends to task_groups directly at tag 1.
      task_groups = Internal.newMutableList();
    }

    public Builder task_groups(List<EncourageTaskGroup> task_groups) {
      // Elements are checked for null, and then the caller's list is stored as it is; build()
      // makes the copy.
      Internal.checkElementsNotNull(task_groups);
      this.task_groups = task_groups;
      return this;
    }

    public Builder polling_interval_ms(Integer polling_interval_ms) {
      this.polling_interval_ms = polling_interval_ms;
      return this;
    }

    public Builder server_time(Long server_time) {
      this.server_time = server_time;
      return this;
    }

    public Builder ramdon_time(Long ramdon_time) {
      this.ramdon_time = ramdon_time;
      return this;
    }

    @Override
    public GetEncourageTasksResponse build() {
      return new GetEncourageTasksResponse(task_groups, polling_interval_ms, server_time, ramdon_time, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetEncourageTasksResponse extends ProtoAdapter<GetEncourageTasksResponse> {
    ProtoAdapter_GetEncourageTasksResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetEncourageTasksResponse.class);
    }

    @Override
    public int encodedSize(GetEncourageTasksResponse value) {
      // A null scalar adds nothing. For example, polling_interval_ms = 1000 costs a 1-byte key
      // plus a 2-byte varint, 3 bytes in all; each task group adds a key, a length prefix and its
      // own size.
      return EncourageTaskGroup.ADAPTER.asRepeated().encodedSizeWithTag(1, value.task_groups)
          + (value.polling_interval_ms != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.polling_interval_ms) : 0)
          + (value.server_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.server_time) : 0)
          + (value.ramdon_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.ramdon_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetEncourageTasksResponse value) throws IOException {
      // Must write exactly what encodedSize counted, because an enclosing message's length prefix
      // comes from that count.
      EncourageTaskGroup.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.task_groups);
      if (value.polling_interval_ms != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.polling_interval_ms);
      if (value.server_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.server_time);
      if (value.ramdon_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.ramdon_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetEncourageTasksResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence appends one group, so groups keep their wire order. A repeated
          // scalar tag overwrites, so the last value wins.
          case 1: builder.task_groups.add(EncourageTaskGroup.ADAPTER.decode(reader)); break;
          case 2: builder.polling_interval_ms(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.server_time(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.ramdon_time(ProtoAdapter.INT64.decode(reader)); break;
          // Unrecognised tags are decoded in their own wire encoding and kept, so encode re-emits
          // them after the known fields.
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
    public GetEncourageTasksResponse redact(GetEncourageTasksResponse value) {
      Builder builder = value.newBuilder();
      // Each group is replaced by its redacted form through the element adapter, and the unknown
      // fields are then discarded.
      Internal.redactElements(builder.task_groups, EncourageTaskGroup.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
