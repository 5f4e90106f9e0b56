/*
 * Immutable protobuf message pairing a CounterRequestCounterType (tag 1) with an ordered list of
 * CountEntity messages (tag 2). It is built through the nested Builder and serialized by ADAPTER.
 * The builder holds a mutable list that decode appends to, one element per tag 2 occurrence. build
 * passes that list to the constructor, which stores it through Internal.immutableCopyOf.
 * Unrecognized tags and enum numbers are kept as unknown fields and written after the known fields
 * on encode.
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
import java.util.List;

import okio.ByteString;

public final class CounterIncRequest extends Message<CounterIncRequest, CounterIncRequest.Builder> {
  public static final ProtoAdapter<CounterIncRequest> ADAPTER = new ProtoAdapter_CounterIncRequest();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor does not substitute this for a null type; such a message writes no tag 1.
   */
  public static final CounterRequestCounterType DEFAULT_TYPE = CounterRequestCounterType.COUNTER_REQUEST_COUNTER_TYPE_UNSPECIFIC;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.CounterRequestCounterType#ADAPTER"
  )
  public final CounterRequestCounterType type;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.CountEntity#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CountEntity> entities;

  public CounterIncRequest(CounterRequestCounterType type, List<CountEntity> entities) {
    this(type, entities, ByteString.EMPTY);
  }

  public CounterIncRequest(CounterRequestCounterType type, List<CountEntity> entities,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    // The message keeps its own unmodifiable list, so later edits through the builder that
    // supplied it do not reach a built message.
    this.entities = Internal.immutableCopyOf("entities", entities);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    // A mutable copy, so appending through the returned builder leaves this message's list as it
    // was.
    builder.entities = Internal.copyOf("entities", entities);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CounterIncRequest)) return false;
    CounterIncRequest o = (CounterIncRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && entities.equals(o.entities);
  }

  @Override
  public int hashCode() {
    // The hash is cached with 0 meaning not yet computed, which spares re-walking every entity's
    // hash on later calls.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + entities.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    // An empty list is left out of the text just as a null type is; with both absent the output is
    // CounterIncRequest{}.
    if (!entities.isEmpty()) builder.append(", entities=").append(entities);
    return builder.replace(0, 2, "CounterIncRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CounterIncRequest, Builder> {
    public CounterRequestCounterType type;

    public List<CountEntity> entities;

    public Builder() {
      // The list starts non-null so that decode can append to it directly.
      entities = Internal.newMutableList();
    }

    public Builder entities(List<CountEntity> entities) {
      // The list is stored as passed, not copied, so changes the caller makes to it before build
      // still reach the message.
      Internal.checkElementsNotNull(entities);
      this.entities = entities;
      return this;
    }

    public Builder type(CounterRequestCounterType type) {
      this.type = type;
      return this;
    }

    @Override
    public CounterIncRequest build() {
      return new CounterIncRequest(type, entities, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CounterIncRequest extends ProtoAdapter<CounterIncRequest> {
    public ProtoAdapter_CounterIncRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, CounterIncRequest.class);
    }

    @Override
    public int encodedSize(CounterIncRequest value) {
      return (value.type != null ? CounterRequestCounterType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + CountEntity.ADAPTER.asRepeated().encodedSizeWithTag(2, value.entities)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CounterIncRequest value) throws IOException {
      if (value.type != null) {
        CounterRequestCounterType.ADAPTER.encodeWithTag(writer, 1, value.type);
      }
      CountEntity.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.entities);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CounterIncRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.type(CounterRequestCounterType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unknown enum number is kept as a varint unknown field under tag 1, so it is
              // written back on encode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag 2 occurrence appends one entity, so the order on the wire becomes the list
          // order.
          case 2: builder.entities.add(CountEntity.ADAPTER.decode(reader)); break;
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
    public CounterIncRequest redact(CounterIncRequest value) {
      Builder builder = value.newBuilder();
      // Each entity is replaced by what CountEntity's adapter returns from redact. This message's
      // own unknown fields are then dropped.
      Internal.redactElements(builder.entities, CountEntity.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
