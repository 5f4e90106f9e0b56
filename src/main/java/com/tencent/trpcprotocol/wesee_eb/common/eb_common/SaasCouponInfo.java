/*
 * Protobuf message type for Wire with no fields of its own. Whatever arrives is held as raw
 * unknown-field bytes and sent back untouched. Decoding runs through the adapter into a Builder,
 * and equality, hash and redaction work on the byte content alone.
 */
package com.tencent.trpcprotocol.wesee_eb.common.eb_common;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SaasCouponInfo extends Message<SaasCouponInfo, SaasCouponInfo.Builder> {
  /**
   * Single adapter instance used by Message for encoding, and used directly by callers for
   * decoding.
   */
  public static final ProtoAdapter<SaasCouponInfo> ADAPTER = new ProtoAdapter_SaasCouponInfo();

  private static final long serialVersionUID = 0L;

  public SaasCouponInfo() {
    this(ByteString.EMPTY);
  }

  /**
   * The bytes become the whole content. The no-argument form gives an empty message, which encodes
   * to zero bytes.
   */
  public SaasCouponInfo(ByteString unknownFields) {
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
    if (!(other instanceof SaasCouponInfo)) return false;
    // Compares only unknownFields, since the class has no other state. Two messages decoded from
    // identical bytes are therefore equal.
    return unknownFields().equals(((SaasCouponInfo) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // The hash lives in Message's hashCode field, and 0 there means not computed yet. A real hash
    // of 0 is recomputed each call, with the same result.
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
    // Replacing the range 0 to 2 of an empty builder inserts the text at the start, because the
    // end index is clamped. The output is always SaasCouponInfo{}.
    return builder.replace(0, 2, "SaasCouponInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SaasCouponInfo, Builder> {
    public Builder() {
    }

    @Override
    public SaasCouponInfo build() {
      return new SaasCouponInfo(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SaasCouponInfo extends ProtoAdapter<SaasCouponInfo> {
    ProtoAdapter_SaasCouponInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, SaasCouponInfo.class);
    }

    @Override
    public int encodedSize(SaasCouponInfo value) {
      // Size of the body only. The enclosing writer adds any tag and length prefix when this value
      // is nested.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SaasCouponInfo value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SaasCouponInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1. No tag matches a declared field, so each one goes into the
      // builder as unknown.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must be paired with the beginMessage token, or the reader's position and limits for the
      // enclosing message would be off.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SaasCouponInfo redact(SaasCouponInfo value) {
      // Starts from newBuilder so the builder is this value's copy, then drops everything it
      // holds.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
