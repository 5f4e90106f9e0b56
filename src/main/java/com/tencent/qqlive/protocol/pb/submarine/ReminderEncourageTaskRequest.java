/*
 * Protobuf request message carrying a nested EncourageTask at tag 1 and an enum at tag 2 whose two
 * constants are numbered 0 and 1. The Builder collects both fields into an immutable instance, and
 * the adapter sizes, encodes and decodes them through EncourageTask.ADAPTER and the enum's own
 * adapter. Decoding keeps every unrecognized tag as an unknown field, and does the same for an
 * enum number with no matching constant, so re-encoding reproduces the values that were read.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ReminderEncourageTaskRequest extends Message<ReminderEncourageTaskRequest, ReminderEncourageTaskRequest.Builder> {
  public static final ProtoAdapter<ReminderEncourageTaskRequest> ADAPTER = new ProtoAdapter_ReminderEncourageTaskRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Neither build nor decode applies DEFAULT_TYPE: a missing tag 2 leaves type null, not
   * CHECK_TASK_STATE.
   */
  public static final com.tencent.qqlive.protocol.pb.submarine.ReminderEncourageTaskRequest.ReminderEncourageTaskRequestType DEFAULT_TYPE = com.tencent.qqlive.protocol.pb.submarine.ReminderEncourageTaskRequest.ReminderEncourageTaskRequestType.CHECK_TASK_STATE;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.EncourageTask#ADAPTER"
  )
  public final EncourageTask task;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.ReminderEncourageTaskRequest.ReminderEncourageTaskRequestType#ADAPTER"
  )
  public final com.tencent.qqlive.protocol.pb.submarine.ReminderEncourageTaskRequest.ReminderEncourageTaskRequestType type;

  public ReminderEncourageTaskRequest(EncourageTask task, com.tencent.qqlive.protocol.pb.submarine.ReminderEncourageTaskRequest.ReminderEncourageTaskRequestType type) {
    this(task, type, ByteString.EMPTY);
  }

  public ReminderEncourageTaskRequest(EncourageTask task, com.tencent.qqlive.protocol.pb.submarine.ReminderEncourageTaskRequest.ReminderEncourageTaskRequestType type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.task = task;
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.task = task;
    // newBuilder copies both fields and the unknown bytes, including any enum number decode stored
    // there, so a rebuilt message still re-encodes that number.
    builder.type = type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReminderEncourageTaskRequest)) return false;
    ReminderEncourageTaskRequest o = (ReminderEncourageTaskRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(task, o.task)
        && Internal.equals(type, o.type);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.task != null ? this.task.hashCode() : 0);
      // An enum's hashCode is Java's identity hash, so this hash can differ between JVM runs for
      // messages with identical bytes.
      result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (task != null) builder.append(", task=").append(task);
    if (type != null) builder.append(", type=").append(type);
    // Enums print by constant name, for example
    // "ReminderEncourageTaskRequest{type=NOTIFY_TASK_FINISHED}".
    return builder.replace(0, 2, "ReminderEncourageTaskRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ReminderEncourageTaskRequest, Builder> {
    public EncourageTask task;

    public com.tencent.qqlive.protocol.pb.submarine.ReminderEncourageTaskRequest.ReminderEncourageTaskRequestType type;

    public Builder() {
    }

    public Builder task(EncourageTask task) {
      this.task = task;
      return this;
    }

    public Builder type(com.tencent.qqlive.protocol.pb.submarine.ReminderEncourageTaskRequest.ReminderEncourageTaskRequestType type) {
      this.type = type;
      return this;
    }

    @Override
    public ReminderEncourageTaskRequest build() {
      return new ReminderEncourageTaskRequest(task, type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ReminderEncourageTaskRequest extends ProtoAdapter<ReminderEncourageTaskRequest> {
    ProtoAdapter_ReminderEncourageTaskRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ReminderEncourageTaskRequest.class);
    }

    @Override
    public int encodedSize(ReminderEncourageTaskRequest value) {
      return (value.task != null ? EncourageTask.ADAPTER.encodedSizeWithTag(1, value.task) : 0)
          + (value.type != null ? com.tencent.qqlive.protocol.pb.submarine.ReminderEncourageTaskRequest.ReminderEncourageTaskRequestType.ADAPTER.encodedSizeWithTag(2, value.type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReminderEncourageTaskRequest value) throws IOException {
      if (value.task != null) EncourageTask.ADAPTER.encodeWithTag(writer, 1, value.task);
      // CHECK_TASK_STATE is written even though its number is 0; only a null type is left out.
      if (value.type != null) com.tencent.qqlive.protocol.pb.submarine.ReminderEncourageTaskRequest.ReminderEncourageTaskRequestType.ADAPTER.encodeWithTag(writer, 2, value.type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReminderEncourageTaskRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage bounds the reader to this message's bytes, so nextTag returns -1 at their end
      // even when more data follows in an enclosing message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.task(EncourageTask.ADAPTER.decode(reader)); break;
          // Example: the number 5 on the wire has no constant, so the enum adapter throws
          // EnumConstantNotFoundException; the catch stores 5 as an unknown varint under tag 2 and
          // leaves type unset, and encode later writes it back after the known fields.
          case 2: {
            try {
              builder.type(com.tencent.qqlive.protocol.pb.submarine.ReminderEncourageTaskRequest.ReminderEncourageTaskRequestType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Casting to long gives the stored value the same Long type as unknown varints read
              // by the default branch through the raw varint adapter.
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
    public ReminderEncourageTaskRequest redact(ReminderEncourageTaskRequest value) {
      Builder builder = value.newBuilder();
      // Only the nested task is redacted; type is carried over as it is.
      if (builder.task != null) builder.task = EncourageTask.ADAPTER.redact(builder.task);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Wire enum whose getValue numbers are what travels on the wire; the adapter from newEnumAdapter
   * converts between those numbers and the constants.
   */
  public enum ReminderEncourageTaskRequestType implements WireEnum {
    CHECK_TASK_STATE(0),
  
    NOTIFY_TASK_FINISHED(1);
  
    public static final ProtoAdapter<ReminderEncourageTaskRequestType> ADAPTER = ProtoAdapter.newEnumAdapter(ReminderEncourageTaskRequestType.class);
  
    private final int value;
  
    ReminderEncourageTaskRequestType(int value) {
      this.value = value;
    }
  
    /**
     * Return the constant for {@code value} or null.
     */
    public static ReminderEncourageTaskRequestType fromValue(int value) {
      // During decode, a null result here makes the enum adapter throw
      // EnumConstantNotFoundException, which the request adapter catches for tag 2.
      switch (value) {
        case 0: return CHECK_TASK_STATE;
        case 1: return NOTIFY_TASK_FINISHED;
        default: return null;
      }
    }
  
    @Override
    public int getValue() {
      return value;
    }}
}
