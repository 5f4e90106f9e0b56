/*
 * Defines a protobuf message with three optional fields, serialized through the Wire runtime: an
 * enum status (tag 1), an enum switch (tag 2) and a nested toast item (tag 3). Instances are
 * immutable, so the Builder collects field values and unknown tag data before build() freezes
 * them. The nested adapter turns wire bytes into a Builder and writes a message back out, so
 * decode, encode, encodedSize and redact must all keep the same tag-to-field mapping. Values this
 * code cannot interpret are kept as raw unknown fields, so the message round-trips without losing
 * data.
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

public final class GetSubmarineTeenFeedsResponse extends Message<GetSubmarineTeenFeedsResponse, GetSubmarineTeenFeedsResponse.Builder> {
  /**
   * A single shared adapter, created at class initialization, that the superclass and every encode
   * or decode call go through.
   */
  public static final ProtoAdapter<GetSubmarineTeenFeedsResponse> ADAPTER = new ProtoAdapter_GetSubmarineTeenFeedsResponse();

  private static final long serialVersionUID = 0L;

  /**
   * The value a reader should assume when teen_status is null; this class never fills it in
   * itself, because null fields are simply left out of the encoding.
   */
  public static final SubmarineTeenStatus DEFAULT_TEEN_STATUS = SubmarineTeenStatus.SUBMARINE_TEEN_STATUS_UNKNOWN;

  public static final SubmarineTeenFeedsSwitch DEFAULT_FEEDS_SWITCH = SubmarineTeenFeedsSwitch.SUBMARINE_TEEN_FEEDS_SWITCH_UNKNOWN;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenStatus#ADAPTER"
  )
  public final SubmarineTeenStatus teen_status;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenFeedsSwitch#ADAPTER"
  )
  public final SubmarineTeenFeedsSwitch feeds_switch;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenToastItem#ADAPTER"
  )
  public final SubmarineTeenToastItem teen_toast_item;

  public GetSubmarineTeenFeedsResponse(SubmarineTeenStatus teen_status, SubmarineTeenFeedsSwitch feeds_switch, SubmarineTeenToastItem teen_toast_item) {
    // For messages built in code, which have no unknown bytes to preserve.
    this(teen_status, feeds_switch, teen_toast_item, ByteString.EMPTY);
  }

  public GetSubmarineTeenFeedsResponse(SubmarineTeenStatus teen_status, SubmarineTeenFeedsSwitch feeds_switch, SubmarineTeenToastItem teen_toast_item, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.teen_status = teen_status;
    this.feeds_switch = feeds_switch;
    this.teen_toast_item = teen_toast_item;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.teen_status = teen_status;
    builder.feeds_switch = feeds_switch;
    builder.teen_toast_item = teen_toast_item;
    // Copying the unknown fields keeps them through a rebuild, so newBuilder().build() gives an
    // equal message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetSubmarineTeenFeedsResponse)) return false;
    GetSubmarineTeenFeedsResponse o = (GetSubmarineTeenFeedsResponse) other;
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different preserved bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(teen_status, o.teen_status)
        && Internal.equals(feeds_switch, o.feeds_switch)
        && Internal.equals(teen_toast_item, o.teen_toast_item);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with zero meaning not yet computed; a message
    // whose real hash is 0 is recomputed on each call, which gives the same result because all
    // fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and then adds the field's hash, with null counting as 0: an
      // unknown-field hash of 5 and a status hash of 2 give 5*37+2=187 before the next field is
      // mixed in.
      result = result * 37 + (teen_status != null ? teen_status.hashCode() : 0);
      result = result * 37 + (feeds_switch != null ? feeds_switch.hashCode() : 0);
      result = result * 37 + (teen_toast_item != null ? teen_toast_item.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (teen_status != null) builder.append(", teen_status=").append(teen_status);
    if (feeds_switch != null) builder.append(", feeds_switch=").append(feeds_switch);
    if (teen_toast_item != null) builder.append(", teen_toast_item=").append(teen_toast_item);
    // Each appended field starts with ", ", so replacing the first two characters yields
    // "GetSubmarineTeenFeedsResponse{teen_status=...}"; with no fields set, the buffer is empty
    // and the replace just inserts the prefix, giving "GetSubmarineTeenFeedsResponse{}".
    return builder.replace(0, 2, "GetSubmarineTeenFeedsResponse{").append('}').toString();
  }

  /**
   * A mutable builder with no synchronization; its public fields can be set directly or through
   * the chained setters.
   */
  public static final class Builder extends Message.Builder<GetSubmarineTeenFeedsResponse, Builder> {
    public SubmarineTeenStatus teen_status;

    public SubmarineTeenFeedsSwitch feeds_switch;

    public SubmarineTeenToastItem teen_toast_item;

    public Builder() {
    }

    public Builder teen_status(SubmarineTeenStatus teen_status) {
      this.teen_status = teen_status;
      return this;
    }

    public Builder feeds_switch(SubmarineTeenFeedsSwitch feeds_switch) {
      this.feeds_switch = feeds_switch;
      return this;
    }

    public Builder teen_toast_item(SubmarineTeenToastItem teen_toast_item) {
      this.teen_toast_item = teen_toast_item;
      return this;
    }

    @Override
    public GetSubmarineTeenFeedsResponse build() {
      return new GetSubmarineTeenFeedsResponse(teen_status, feeds_switch, teen_toast_item, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetSubmarineTeenFeedsResponse extends ProtoAdapter<GetSubmarineTeenFeedsResponse> {
    public ProtoAdapter_GetSubmarineTeenFeedsResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetSubmarineTeenFeedsResponse.class);
    }

    @Override
    public int encodedSize(GetSubmarineTeenFeedsResponse value) {
      // This must equal exactly what encode writes (each non-null field with its tag, plus the raw
      // unknown bytes); otherwise the length prefix written by an enclosing message would be
      // wrong.
      return (value.teen_status != null ? SubmarineTeenStatus.ADAPTER.encodedSizeWithTag(1, value.teen_status) : 0)
          + (value.feeds_switch != null ? SubmarineTeenFeedsSwitch.ADAPTER.encodedSizeWithTag(2, value.feeds_switch) : 0)
          + (value.teen_toast_item != null ? SubmarineTeenToastItem.ADAPTER.encodedSizeWithTag(3, value.teen_toast_item) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetSubmarineTeenFeedsResponse value) throws IOException {
      if (value.teen_status != null) SubmarineTeenStatus.ADAPTER.encodeWithTag(writer, 1, value.teen_status);
      if (value.feeds_switch != null) SubmarineTeenFeedsSwitch.ADAPTER.encodeWithTag(writer, 2, value.feeds_switch);
      if (value.teen_toast_item != null) SubmarineTeenToastItem.ADAPTER.encodeWithTag(writer, 3, value.teen_toast_item);
      // Unknown fields are appended after the known ones, in their stored encoded form.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetSubmarineTeenFeedsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token lets endMessage close this message's span of bytes, and nextTag returns -1 once
      // that span ends, which stops the loop.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.teen_status(SubmarineTeenStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no matching constant is kept as a varint unknown field under
              // the same tag, so re-encoding writes the original number back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.feeds_switch(SubmarineTeenFeedsSwitch.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // The nested message is decoded recursively; if tag 3 appears more than once, the last
          // value wins.
          case 3: builder.teen_toast_item(SubmarineTeenToastItem.ADAPTER.decode(reader)); break;
          default: {
            // For tags this class does not know, the field is read by its wire encoding and stored
            // raw for re-encoding.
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
    public GetSubmarineTeenFeedsResponse redact(GetSubmarineTeenFeedsResponse value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested item and drops all unknown fields, but leaves both enum
      // fields unchanged.
      if (builder.teen_toast_item != null) builder.teen_toast_item = SubmarineTeenToastItem.ADAPTER.redact(builder.teen_toast_item);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
