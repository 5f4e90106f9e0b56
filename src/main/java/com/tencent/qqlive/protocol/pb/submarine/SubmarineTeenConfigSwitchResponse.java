/*
 * Wraps a single optional teen status as an immutable Wire protobuf message and converts it to and
 * from protobuf bytes. A Builder collects the status and any unknown fields, and build hands them
 * to the constructor; newBuilder copies a message back into a Builder. The nested adapter, held in
 * ADAPTER and given to the superclass, writes tag 1 only when the status is set and then the
 * preserved unknown bytes, and decode rebuilds a message through a fresh Builder.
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

public final class SubmarineTeenConfigSwitchResponse extends Message<SubmarineTeenConfigSwitchResponse, SubmarineTeenConfigSwitchResponse.Builder> {
  public static final ProtoAdapter<SubmarineTeenConfigSwitchResponse> ADAPTER = new ProtoAdapter_SubmarineTeenConfigSwitchResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Proto default; the constructor does not apply it, so an unset status stays null and is left
   * out of the encoding.
   */
  public static final SubmarineTeenStatus DEFAULT_TEEN_STATUS = SubmarineTeenStatus.SUBMARINE_TEEN_STATUS_UNKNOWN;

  /**
   * 青少年保护开关
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenStatus#ADAPTER"
  )
  public final SubmarineTeenStatus teen_status;

  public SubmarineTeenConfigSwitchResponse(SubmarineTeenStatus teen_status) {
    this(teen_status, ByteString.EMPTY);
  }

  public SubmarineTeenConfigSwitchResponse(SubmarineTeenStatus teen_status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.teen_status = teen_status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.teen_status = teen_status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineTeenConfigSwitchResponse)) return false;
    SubmarineTeenConfigSwitchResponse o = (SubmarineTeenConfigSwitchResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(teen_status, o.teen_status);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The hash is cached in the inherited hashCode field, with 0 meaning not computed yet; a
      // message with a null status hashes to the hash of its unknown-field bytes alone.
      result = result * 37 + (teen_status != null ? teen_status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (teen_status != null) builder.append(", teen_status=").append(teen_status);
    // With teen_status null the buffer is empty and replace just inserts the prefix, giving
    // "SubmarineTeenConfigSwitchResponse{}"; otherwise the leading ", " is overwritten by it.
    return builder.replace(0, 2, "SubmarineTeenConfigSwitchResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineTeenConfigSwitchResponse, Builder> {
    public SubmarineTeenStatus teen_status;

    public Builder() {
    }

    /**
     * 青少年保护开关
     */
    public Builder teen_status(SubmarineTeenStatus teen_status) {
      this.teen_status = teen_status;
      return this;
    }

    @Override
    public SubmarineTeenConfigSwitchResponse build() {
      return new SubmarineTeenConfigSwitchResponse(teen_status, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SubmarineTeenConfigSwitchResponse extends ProtoAdapter<SubmarineTeenConfigSwitchResponse> {
    public ProtoAdapter_SubmarineTeenConfigSwitchResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineTeenConfigSwitchResponse.class);
    }

    @Override
    public int encodedSize(SubmarineTeenConfigSwitchResponse value) {
      // Must match encode: a null status costs 0 bytes, so a message with no status and no unknown
      // fields has size 0.
      return (value.teen_status != null ? SubmarineTeenStatus.ADAPTER.encodedSizeWithTag(1, value.teen_status) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineTeenConfigSwitchResponse value) throws IOException {
      if (value.teen_status != null) SubmarineTeenStatus.ADAPTER.encodeWithTag(writer, 1, value.teen_status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineTeenConfigSwitchResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.teen_status(SubmarineTeenStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no SubmarineTeenStatus constant, such as 9, is kept as a varint
              // unknown field under tag 1 and teen_status is not set, so re-encoding writes 9
              // back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read in its raw wire form and kept, so fields this class does not
            // declare survive a decode and encode round trip.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage takes the token from beginMessage, closing this message's bounds after nextTag
      // reports -1.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SubmarineTeenConfigSwitchResponse redact(SubmarineTeenConfigSwitchResponse value) {
      // Redaction only strips unknown fields; teen_status is copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
