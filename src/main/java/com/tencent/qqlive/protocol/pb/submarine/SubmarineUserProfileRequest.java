/*
 * Message with no declared fields, whose only content is the unknown fields it carries. Encoding
 * writes just those bytes, and decode keeps every tag it meets. A value decoded from bytes holding
 * fields this type does not know therefore encodes back to the same fields. Equality and the hash
 * depend on unknownFields alone, and redact yields an instance with none.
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

public final class SubmarineUserProfileRequest extends Message<SubmarineUserProfileRequest, SubmarineUserProfileRequest.Builder> {
  /**
   * Like every message here, it encodes through this adapter, even though it has no known fields.
   */
  public static final ProtoAdapter<SubmarineUserProfileRequest> ADAPTER = new ProtoAdapter_SubmarineUserProfileRequest();

  private static final long serialVersionUID = 0L;

  public SubmarineUserProfileRequest() {
    // Builds an instance with no content at all, which encodes to zero bytes.
    this(ByteString.EMPTY);
  }

  public SubmarineUserProfileRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineUserProfileRequest)) return false;
    // With no known fields, two requests are equal exactly when their unknown bytes are equal.
    return unknownFields().equals(((SubmarineUserProfileRequest) other).unknownFields());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      // The hash is the hash of unknownFields itself, so an instance built from ByteString.EMPTY
      // hashes like the empty byte string.
      result = unknownFields().hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The buffer is always empty here, so replace just inserts the name, giving
    // "SubmarineUserProfileRequest{}" whatever unknown fields the instance holds.
    return builder.replace(0, 2, "SubmarineUserProfileRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineUserProfileRequest, Builder> {
    public Builder() {
    }

    @Override
    public SubmarineUserProfileRequest build() {
      return new SubmarineUserProfileRequest(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineUserProfileRequest extends ProtoAdapter<SubmarineUserProfileRequest> {
    ProtoAdapter_SubmarineUserProfileRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineUserProfileRequest.class);
    }

    @Override
    public int encodedSize(SubmarineUserProfileRequest value) {
      // The size is the length of the kept unknown bytes: 0 for an instance made by the
      // no-argument constructor.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineUserProfileRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineUserProfileRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag lands here, since no field is declared.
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
    public SubmarineUserProfileRequest redact(SubmarineUserProfileRequest value) {
      Builder builder = value.newBuilder();
      // Redacting removes everything the message holds, so the result equals new
      // SubmarineUserProfileRequest().
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
