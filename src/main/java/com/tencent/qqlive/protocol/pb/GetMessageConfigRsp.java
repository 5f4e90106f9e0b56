/*
 * Holds the four receive-limit settings of a message-config response as an immutable Wire protobuf
 * message and converts it to and from the wire format. Each limit is an optional ReceiveLimitType
 * enum under tags 1 to 4, and a null limit is simply not written. ProtoAdapter_GetMessageConfigRsp
 * encodes, decodes and redacts, building every decoded instance through the Builder. Tags it does
 * not recognise, and enum numbers it cannot map, are kept as unknown bytes so that a later encode
 * writes them back. encodedSize and encode skip the same null fields and add the same unknown
 * bytes, so the size reported matches what encode writes.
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

import okio.ByteString;

public final class GetMessageConfigRsp extends Message<GetMessageConfigRsp, GetMessageConfigRsp.Builder> {
  /**
   * Single shared codec, handed to the superclass by the full constructor so every instance can
   * encode itself with it.
   */
  public static final ProtoAdapter<GetMessageConfigRsp> ADAPTER = new ProtoAdapter_GetMessageConfigRsp();

  private static final long serialVersionUID = 0L;

  public static final ReceiveLimitType DEFAULT_LIMITS_PEOPLE_RECEIVED_FROM_UNFOLLOWER = ReceiveLimitType.RECEIVE_LIMIT_TYPE_NONE;

  public static final ReceiveLimitType DEFAULT_LIMITS_PEOPLE_RECEIVED_FROM_FOLLOWER = ReceiveLimitType.RECEIVE_LIMIT_TYPE_NONE;

  public static final ReceiveLimitType DEFAULT_LIMITS_MESSAGE_RECEIVED_FROM_UNFOLLOWER = ReceiveLimitType.RECEIVE_LIMIT_TYPE_NONE;

  public static final ReceiveLimitType DEFAULT_LIMITS_MESSAGE_RECEIVED_FROM_FOLLOWER = ReceiveLimitType.RECEIVE_LIMIT_TYPE_NONE;

  /**
   * 接收未关注用户的消息限制
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.ReceiveLimitType#ADAPTER"
  )
  public final ReceiveLimitType limits_people_received_from_unfollower;

  /**
   * 接收关注用户的消息限制
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.ReceiveLimitType#ADAPTER"
  )
  public final ReceiveLimitType limits_people_received_from_follower;

  /**
   * 未关注用户的消息限制
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.ReceiveLimitType#ADAPTER"
  )
  public final ReceiveLimitType limits_message_received_from_unfollower;

  /**
   * 关注用户的消息限制
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.ReceiveLimitType#ADAPTER"
  )
  public final ReceiveLimitType limits_message_received_from_follower;

  public GetMessageConfigRsp(ReceiveLimitType limits_people_received_from_unfollower, ReceiveLimitType limits_people_received_from_follower, ReceiveLimitType limits_message_received_from_unfollower, ReceiveLimitType limits_message_received_from_follower) {
    // Form for messages built in code: it starts with empty unknown bytes, so equals and hashCode
    // then depend only on the four limits.
    this(limits_people_received_from_unfollower, limits_people_received_from_follower, limits_message_received_from_unfollower, limits_message_received_from_follower, ByteString.EMPTY);
  }

  public GetMessageConfigRsp(ReceiveLimitType limits_people_received_from_unfollower, ReceiveLimitType limits_people_received_from_follower, ReceiveLimitType limits_message_received_from_unfollower, ReceiveLimitType limits_message_received_from_follower, ByteString unknownFields) {
    // The superclass keeps the unknown bytes, and unknownFields() returns them later to equals,
    // hashCode, newBuilder and encode.
    super(ADAPTER, unknownFields);
    this.limits_people_received_from_unfollower = limits_people_received_from_unfollower;
    this.limits_people_received_from_follower = limits_people_received_from_follower;
    this.limits_message_received_from_unfollower = limits_message_received_from_unfollower;
    this.limits_message_received_from_follower = limits_message_received_from_follower;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Builder newBuilder() {
    // Copies every limit and the unknown bytes into a fresh Builder, so a changed copy can be
    // built while this instance stays as it is.
    Builder builder = new Builder();
    builder.limits_people_received_from_unfollower = limits_people_received_from_unfollower;
    builder.limits_people_received_from_follower = limits_people_received_from_follower;
    builder.limits_message_received_from_unfollower = limits_message_received_from_unfollower;
    builder.limits_message_received_from_follower = limits_message_received_from_follower;
    // Without this step, fields kept from the wire would be lost when the copy is built.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetMessageConfigRsp)) return false;
    GetMessageConfigRsp o = (GetMessageConfigRsp) other;
    // Unknown bytes take part in equality, so two responses with the same limits but different
    // kept bytes are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(limits_people_received_from_unfollower, o.limits_people_received_from_unfollower)
        && Internal.equals(limits_people_received_from_follower, o.limits_people_received_from_follower)
        && Internal.equals(limits_message_received_from_unfollower, o.limits_message_received_from_unfollower)
        && Internal.equals(limits_message_received_from_follower, o.limits_message_received_from_follower);
  }

  @Override
  public int hashCode() {
    // The value is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that truly comes out as 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      // Each field is folded in with factor 37 and a null adds 0: with only the first limit set,
      // the result is h0*37^4 + a*37^3 (int overflow wraps), where h0 is the unknown-bytes hash
      // and a is the limit's hash.
      result = unknownFields().hashCode();
      result = result * 37 + (limits_people_received_from_unfollower != null ? limits_people_received_from_unfollower.hashCode() : 0);
      result = result * 37 + (limits_people_received_from_follower != null ? limits_people_received_from_follower.hashCode() : 0);
      result = result * 37 + (limits_message_received_from_unfollower != null ? limits_message_received_from_unfollower.hashCode() : 0);
      result = result * 37 + (limits_message_received_from_follower != null ? limits_message_received_from_follower.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (limits_people_received_from_unfollower != null) builder.append(", limits_people_received_from_unfollower=").append(limits_people_received_from_unfollower);
    if (limits_people_received_from_follower != null) builder.append(", limits_people_received_from_follower=").append(limits_people_received_from_follower);
    if (limits_message_received_from_unfollower != null) builder.append(", limits_message_received_from_unfollower=").append(limits_message_received_from_unfollower);
    if (limits_message_received_from_follower != null) builder.append(", limits_message_received_from_follower=").append(limits_message_received_from_follower);
    // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps the first
    // one for the class name, giving for example
    // GetMessageConfigRsp{limits_people_received_from_follower=X}; with no field set the buffer is
    // empty, the range is clamped, and the result is GetMessageConfigRsp{}.
    return builder.replace(0, 2, "GetMessageConfigRsp{").append('}').toString();
  }

  /**
   * Mutable holder filled by decode and newBuilder; its public fields can be set directly or
   * through the chained setters, and any field never set reaches the message as null.
   */
  public static final class Builder extends Message.Builder<GetMessageConfigRsp, Builder> {
    public ReceiveLimitType limits_people_received_from_unfollower;

    public ReceiveLimitType limits_people_received_from_follower;

    public ReceiveLimitType limits_message_received_from_unfollower;

    public ReceiveLimitType limits_message_received_from_follower;

    public Builder() {
    }

    /**
     * 接收未关注用户的消息限制
     */
    public Builder limits_people_received_from_unfollower(ReceiveLimitType limits_people_received_from_unfollower) {
      this.limits_people_received_from_unfollower = limits_people_received_from_unfollower;
      return this;
    }

    /**
     * 接收关注用户的消息限制
     */
    public Builder limits_people_received_from_follower(ReceiveLimitType limits_people_received_from_follower) {
      this.limits_people_received_from_follower = limits_people_received_from_follower;
      return this;
    }

    /**
     * 未关注用户的消息限制
     */
    public Builder limits_message_received_from_unfollower(ReceiveLimitType limits_message_received_from_unfollower) {
      this.limits_message_received_from_unfollower = limits_message_received_from_unfollower;
      return this;
    }

    /**
     * 关注用户的消息限制
     */
    public Builder limits_message_received_from_follower(ReceiveLimitType limits_message_received_from_follower) {
      this.limits_message_received_from_follower = limits_message_received_from_follower;
      return this;
    }

    @Override
    public GetMessageConfigRsp build() {
      // buildUnknownFields() gathers the bytes added through addUnknownField or addUnknownFields,
      // so values the decoder could not map travel with the built message.
      return new GetMessageConfigRsp(limits_people_received_from_unfollower, limits_people_received_from_follower, limits_message_received_from_unfollower, limits_message_received_from_follower, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetMessageConfigRsp extends ProtoAdapter<GetMessageConfigRsp> {
    public ProtoAdapter_GetMessageConfigRsp() {
      // Registers the message as a length-delimited record, so when it is nested it is framed by a
      // length prefix.
      super(FieldEncoding.LENGTH_DELIMITED, GetMessageConfigRsp.class);
    }

    @Override
    public int encodedSize(GetMessageConfigRsp value) {
      // Adds the tag plus varint size of each present limit to the raw length of the unknown
      // bytes; this must stay in step with encode, field for field.
      return (value.limits_people_received_from_unfollower != null ? ReceiveLimitType.ADAPTER.encodedSizeWithTag(1, value.limits_people_received_from_unfollower) : 0)
          + (value.limits_people_received_from_follower != null ? ReceiveLimitType.ADAPTER.encodedSizeWithTag(2, value.limits_people_received_from_follower) : 0)
          + (value.limits_message_received_from_unfollower != null ? ReceiveLimitType.ADAPTER.encodedSizeWithTag(3, value.limits_message_received_from_unfollower) : 0)
          + (value.limits_message_received_from_follower != null ? ReceiveLimitType.ADAPTER.encodedSizeWithTag(4, value.limits_message_received_from_follower) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetMessageConfigRsp value) throws IOException {
      // Fields go out in tag order 1 to 4, followed by the kept unknown bytes exactly as they were
      // stored.
      if (value.limits_people_received_from_unfollower != null) ReceiveLimitType.ADAPTER.encodeWithTag(writer, 1, value.limits_people_received_from_unfollower);
      if (value.limits_people_received_from_follower != null) ReceiveLimitType.ADAPTER.encodeWithTag(writer, 2, value.limits_people_received_from_follower);
      if (value.limits_message_received_from_unfollower != null) ReceiveLimitType.ADAPTER.encodeWithTag(writer, 3, value.limits_message_received_from_unfollower);
      if (value.limits_message_received_from_follower != null) ReceiveLimitType.ADAPTER.encodeWithTag(writer, 4, value.limits_message_received_from_follower);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetMessageConfigRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is needed by endMessage to close this record, and nextTag
      // returns -1 once the record's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // If a tag occurs twice, the later value wins because each setter replaces the field.
        switch (tag) {
          case 1: {
            // An enum number that ReceiveLimitType does not define raises
            // EnumConstantNotFoundException; instead of failing the whole decode, the number is
            // stored as an unknown VARINT field under the same tag.
            try {
              builder.limits_people_received_from_unfollower(ReceiveLimitType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // For example, if 7 under tag 1 has no matching constant,
              // limits_people_received_from_unfollower stays null, but encode still writes 7 back
              // under tag 1 from the unknown bytes.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.limits_people_received_from_follower(ReceiveLimitType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: {
            try {
              builder.limits_message_received_from_unfollower(ReceiveLimitType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: {
            try {
              builder.limits_message_received_from_follower(ReceiveLimitType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept as is, so
            // fields this class does not know survive a decode and re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must run after the loop to leave this record before the builder is finished.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetMessageConfigRsp redact(GetMessageConfigRsp value) {
      // Redaction copies the message and drops only the unknown bytes; the four limits stay as
      // they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
