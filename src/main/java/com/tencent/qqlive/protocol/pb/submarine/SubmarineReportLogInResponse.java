/*
 * Immutable protobuf response message whose only declared field is an optional nested
 * SubmarineAccountBanned message under tag 1. Instances come from Builder or the constructors, and
 * ADAPTER encodes the nested value through SubmarineAccountBanned.ADAPTER before appending
 * retained unknown bytes. decode reads tag 1 into the builder and keeps all other tags as unknown
 * fields. redact also runs the nested message through its own adapter's redact.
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

public final class SubmarineReportLogInResponse extends Message<SubmarineReportLogInResponse, SubmarineReportLogInResponse.Builder> {
  public static final ProtoAdapter<SubmarineReportLogInResponse> ADAPTER = new ProtoAdapter_SubmarineReportLogInResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Nested message field; on the wire it is length-delimited, so its size includes the nested
   * message's own encoded length.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineAccountBanned#ADAPTER"
  )
  public final SubmarineAccountBanned accountBanned;

  public SubmarineReportLogInResponse(SubmarineAccountBanned accountBanned) {
    this(accountBanned, ByteString.EMPTY);
  }

  /**
   * The nested message is stored by reference; build and newBuilder pass the same object along
   * rather than copying it.
   */
  public SubmarineReportLogInResponse(SubmarineAccountBanned accountBanned, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.accountBanned = accountBanned;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.accountBanned = accountBanned;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineReportLogInResponse)) return false;
    SubmarineReportLogInResponse o = (SubmarineReportLogInResponse) other;
    // Delegates to the nested message's equals, so two responses match only if their
    // SubmarineAccountBanned values and unknown bytes both match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(accountBanned, o.accountBanned);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached in the base-class field; the nested message's hashCode
    // feeds into it as result * 37 + hash.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.accountBanned != null ? this.accountBanned.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The nested message is printed via its own toString, giving for example
    // "SubmarineReportLogInResponse{accountBanned=...}" with that message's text inside.
    if (accountBanned != null) builder.append(", accountBanned=").append(accountBanned);
    return builder.replace(0, 2, "SubmarineReportLogInResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineReportLogInResponse, Builder> {
    public SubmarineAccountBanned accountBanned;

    public Builder() {
    }

    public Builder accountBanned(SubmarineAccountBanned accountBanned) {
      this.accountBanned = accountBanned;
      return this;
    }

    @Override
    public SubmarineReportLogInResponse build() {
      return new SubmarineReportLogInResponse(accountBanned, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineReportLogInResponse extends ProtoAdapter<SubmarineReportLogInResponse> {
    ProtoAdapter_SubmarineReportLogInResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineReportLogInResponse.class);
    }

    @Override
    public int encodedSize(SubmarineReportLogInResponse value) {
      // The nested adapter's encodedSizeWithTag counts the key, the length prefix and the nested
      // body, so this stays consistent with encode.
      return (value.accountBanned != null ? SubmarineAccountBanned.ADAPTER.encodedSizeWithTag(1, value.accountBanned) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineReportLogInResponse value) throws IOException {
      if (value.accountBanned != null) SubmarineAccountBanned.ADAPTER.encodeWithTag(writer, 1, value.accountBanned);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineReportLogInResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The nested adapter consumes exactly the length-delimited body for tag 1. A repeated
          // tag 1 replaces the earlier value rather than merging into it.
          case 1: builder.accountBanned(SubmarineAccountBanned.ADAPTER.decode(reader)); break;
          // Unknown tags are preserved by reading them with the raw adapter for their peeked wire
          // type.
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
    public SubmarineReportLogInResponse redact(SubmarineReportLogInResponse value) {
      Builder builder = value.newBuilder();
      // Redaction reaches into the nested message, so whatever SubmarineAccountBanned.ADAPTER
      // strips is stripped here too; a null field is left null.
      if (builder.accountBanned != null) builder.accountBanned = SubmarineAccountBanned.ADAPTER.redact(builder.accountBanned);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
