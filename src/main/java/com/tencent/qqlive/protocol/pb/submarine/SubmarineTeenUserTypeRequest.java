/*
 * A protobuf request message with no declared fields of its own, so every tag it receives ends up
 * in its unknown-field bytes. decode copies each tag raw into the builder, build() fixes them in
 * the instance, and encode writes them back, so a decoded request re-encodes with the same tags
 * and values. Equality and hashing look only at those bytes, and redact strips them, leaving a
 * message equal to a freshly constructed one.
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

public final class SubmarineTeenUserTypeRequest extends Message<SubmarineTeenUserTypeRequest, SubmarineTeenUserTypeRequest.Builder> {
  public static final ProtoAdapter<SubmarineTeenUserTypeRequest> ADAPTER = new ProtoAdapter_SubmarineTeenUserTypeRequest();

  private static final long serialVersionUID = 0L;

  /**
   * An instance made with this constructor has no bytes to carry, so encodedSize reports 0 and
   * encode writes nothing.
   */
  public SubmarineTeenUserTypeRequest() {
    this(ByteString.EMPTY);
  }

  public SubmarineTeenUserTypeRequest(ByteString unknownFields) {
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
    if (!(other instanceof SubmarineTeenUserTypeRequest)) return false;
    // Two instances are equal only when their unknown-field bytes match exactly, so any two fresh
    // instances are equal.
    return unknownFields().equals(((SubmarineTeenUserTypeRequest) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Cached like the other messages, with 0 meaning not yet computed. Since only the unknown
    // bytes feed the hash, equal instances always produce the same hash.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // No field is ever appended, so replace always runs on an empty buffer. The result is always
    // "SubmarineTeenUserTypeRequest{}", and unknown fields never appear in it.
    return builder.replace(0, 2, "SubmarineTeenUserTypeRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineTeenUserTypeRequest, Builder> {
    public Builder() {
    }

    @Override
    public SubmarineTeenUserTypeRequest build() {
      return new SubmarineTeenUserTypeRequest(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineTeenUserTypeRequest extends ProtoAdapter<SubmarineTeenUserTypeRequest> {
    ProtoAdapter_SubmarineTeenUserTypeRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineTeenUserTypeRequest.class);
    }

    @Override
    public int encodedSize(SubmarineTeenUserTypeRequest value) {
      // The size is only the stored unknown bytes; there is no tag or length of its own, because
      // framing is added by whichever adapter embeds this message.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineTeenUserTypeRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineTeenUserTypeRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // The switch has only a default branch, so every tag, including 1, is kept as an unknown
        // field.
        switch (tag) {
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
    public SubmarineTeenUserTypeRequest redact(SubmarineTeenUserTypeRequest value) {
      Builder builder = value.newBuilder();
      // Clearing the unknown fields removes everything this message holds, so the result always
      // equals new SubmarineTeenUserTypeRequest().
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
