/*
 * Wire protobuf message pairing a nested SubmarineTeenPassword message (tag 1) with a
 * SubmarineTeenConfigOperation enum value (tag 2), plus unknown fields. Null on either field means
 * absent, and encodedSize, encode and toString all skip absent fields the same way. decode fills a
 * builder field by field, sending the password bytes to SubmarineTeenPassword.ADAPTER and the enum
 * number to the enum's adapter. An enum number with no matching constant is kept as an unknown
 * varint field instead of failing the decode. redact passes the nested password to its own
 * adapter's redact.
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

public final class SubmarineTeenConfigSwitchRequest extends Message<SubmarineTeenConfigSwitchRequest, SubmarineTeenConfigSwitchRequest.Builder> {
  public static final ProtoAdapter<SubmarineTeenConfigSwitchRequest> ADAPTER = new ProtoAdapter_SubmarineTeenConfigSwitchRequest();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decode do not apply this value; an absent operation stays null.
   */
  public static final SubmarineTeenConfigOperation DEFAULT_OPERATION = SubmarineTeenConfigOperation.SUBMARINE_TEEN_CONFIG_OPERATION_UNKNOWN;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenPassword#ADAPTER"
  )
  public final SubmarineTeenPassword password;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenConfigOperation#ADAPTER"
  )
  public final SubmarineTeenConfigOperation operation;

  public SubmarineTeenConfigSwitchRequest(SubmarineTeenPassword password, SubmarineTeenConfigOperation operation) {
    this(password, operation, ByteString.EMPTY);
  }

  /**
   * Fields are stored as given with no defaults applied, so either one may be null.
   */
  public SubmarineTeenConfigSwitchRequest(SubmarineTeenPassword password, SubmarineTeenConfigOperation operation, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.password = password;
    this.operation = operation;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.password = password;
    builder.operation = operation;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineTeenConfigSwitchRequest)) return false;
    SubmarineTeenConfigSwitchRequest o = (SubmarineTeenConfigSwitchRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(password, o.password)
        && Internal.equals(operation, o.operation);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.password != null ? this.password.hashCode() : 0);
      // Combines the fields in declaration order with multiplier 37: first h, then h*37 plus the
      // password hash, then that times 37 plus the operation hash, with null counting as 0.
      result = result * 37 + (this.operation != null ? this.operation.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (password != null) builder.append(", password=").append(password);
    if (operation != null) builder.append(", operation=").append(operation);
    // Only non-null fields are appended; with both present the text reads
    // SubmarineTeenConfigSwitchRequest{password=..., operation=...}, because the prefix replaces
    // the first ", ".
    return builder.replace(0, 2, "SubmarineTeenConfigSwitchRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineTeenConfigSwitchRequest, Builder> {
    public SubmarineTeenPassword password;

    public SubmarineTeenConfigOperation operation;

    public Builder() {
    }

    public Builder password(SubmarineTeenPassword password) {
      this.password = password;
      return this;
    }

    public Builder operation(SubmarineTeenConfigOperation operation) {
      this.operation = operation;
      return this;
    }

    @Override
    public SubmarineTeenConfigSwitchRequest build() {
      return new SubmarineTeenConfigSwitchRequest(password, operation, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineTeenConfigSwitchRequest extends ProtoAdapter<SubmarineTeenConfigSwitchRequest> {
    ProtoAdapter_SubmarineTeenConfigSwitchRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineTeenConfigSwitchRequest.class);
    }

    @Override
    public int encodedSize(SubmarineTeenConfigSwitchRequest value) {
      // Must equal the bytes that encode writes: each non-null field adds its tagged size, and the
      // nested message counts its tag, length prefix and body.
      return (value.password != null ? SubmarineTeenPassword.ADAPTER.encodedSizeWithTag(1, value.password) : 0)
          + (value.operation != null ? SubmarineTeenConfigOperation.ADAPTER.encodedSizeWithTag(2, value.operation) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineTeenConfigSwitchRequest value) throws IOException {
      if (value.password != null) SubmarineTeenPassword.ADAPTER.encodeWithTag(writer, 1, value.password);
      if (value.operation != null) SubmarineTeenConfigOperation.ADAPTER.encodeWithTag(writer, 2, value.operation);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineTeenConfigSwitchRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The nested message is decoded by its own adapter; a repeated tag 1 replaces the
          // earlier value rather than merging with it.
          case 1: builder.password(SubmarineTeenPassword.ADAPTER.decode(reader)); break;
          case 2: {
            try {
              builder.operation(SubmarineTeenConfigOperation.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // If the number has no constant, it is kept as a varint unknown field under tag 2
              // and re-emitted by encode. operation keeps whatever value it already had, which is
              // null if none was set.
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
    public SubmarineTeenConfigSwitchRequest redact(SubmarineTeenConfigSwitchRequest value) {
      Builder builder = value.newBuilder();
      // The nested message goes through SubmarineTeenPassword's redact, which returns a copy
      // without its unknown fields; operation is left as is.
      if (builder.password != null) builder.password = SubmarineTeenPassword.ADAPTER.redact(builder.password);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
