/*
 * Wire protobuf message holding one repeated field, a list of EncourageTask entries under tag 1.
 * Decoding appends each tag-1 record to the Builder's list in arrival order and keeps other tags
 * as unknown bytes. Encoding writes the list first, then those bytes. The constructor stores the
 * list it gets from Internal.immutableCopyOf, and newBuilder gives the Builder a list from
 * Internal.copyOf, so edits go through the Builder and build().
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

public final class EncourageTaskGroup extends Message<EncourageTaskGroup, EncourageTaskGroup.Builder> {
  public static final ProtoAdapter<EncourageTaskGroup> ADAPTER = new ProtoAdapter_EncourageTaskGroup();

  private static final long serialVersionUID = 0L;

  /**
   * Repeated field: each element is written as its own tag-1 record, and an empty list writes
   * nothing.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.EncourageTask#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<EncourageTask> tasks;

  public EncourageTaskGroup(List<EncourageTask> tasks) {
    this(tasks, ByteString.EMPTY);
  }

  public EncourageTaskGroup(List<EncourageTask> tasks, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The field holds the list returned by Internal.immutableCopyOf rather than the argument
    // itself.
    this.tasks = Internal.immutableCopyOf("tasks", tasks);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.tasks = Internal.copyOf("tasks", tasks);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EncourageTaskGroup)) return false;
    EncourageTaskGroup o = (EncourageTaskGroup) other;
    // Lists compare element by element in order, so the same tasks in a different order make two
    // messages unequal.
    return unknownFields().equals(o.unknownFields())
        && tasks.equals(o.tasks);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Worked example: unknown-byte hash U and list hash T give U*37 + T, wrapping on int
      // overflow.
      result = result * 37 + this.tasks.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The leading ", " is overwritten by the prefix below. An empty list prints as
    // "EncourageTaskGroup{}".
    if (!tasks.isEmpty()) builder.append(", tasks=").append(tasks);
    return builder.replace(0, 2, "EncourageTaskGroup{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<EncourageTaskGroup, Builder> {
    public List<EncourageTask> tasks;

    public Builder() {
      // Starts with a mutable list so decode can add elements to it directly.
      tasks = Internal.newMutableList();
    }

    public Builder tasks(List<EncourageTask> tasks) {
      Internal.checkElementsNotNull(tasks);
      // Stores the caller's list reference after rejecting null elements. Changes made to that
      // list before build() show up in the built message.
      this.tasks = tasks;
      return this;
    }

    @Override
    public EncourageTaskGroup build() {
      return new EncourageTaskGroup(tasks, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_EncourageTaskGroup extends ProtoAdapter<EncourageTaskGroup> {
    ProtoAdapter_EncourageTaskGroup() {
      super(FieldEncoding.LENGTH_DELIMITED, EncourageTaskGroup.class);
    }

    @Override
    public int encodedSize(EncourageTaskGroup value) {
      // Sums each element's key, length prefix and body plus the unknown bytes. The total must
      // match exactly what encode writes.
      return EncourageTask.ADAPTER.asRepeated().encodedSizeWithTag(1, value.tasks)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EncourageTaskGroup value) throws IOException {
      EncourageTask.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.tasks);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EncourageTaskGroup decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // One element per tag-1 record; three such records yield a three-item list in the same
          // order.
          case 1: builder.tasks.add(EncourageTask.ADAPTER.decode(reader)); break;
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
    public EncourageTaskGroup redact(EncourageTaskGroup value) {
      Builder builder = value.newBuilder();
      // Each task is redacted through its own adapter inside the builder's list, so the message
      // built next carries the redacted tasks without unknown bytes.
      Internal.redactElements(builder.tasks, EncourageTask.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
