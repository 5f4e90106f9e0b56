/*
 * Wire protobuf message without declared fields whose only data is the unknown-field ByteString
 * passed to its constructor. newBuilder seeds a Builder with those bytes, and build hands the
 * builder's collected fields back to the constructor. The private adapter moves the same bytes to
 * and from the wire without parsing them.
 */
package com.tencent.trpcprotocol.message.danmu_richdata.richdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class DMEasterEgg extends Message<DMEasterEgg, DMEasterEgg.Builder> {
  public static final ProtoAdapter<DMEasterEgg> ADAPTER = new ProtoAdapter_DMEasterEgg();

  private static final long serialVersionUID = 0L;

  public DMEasterEgg() {
    // ByteString.EMPTY gives a message with no fields, which encodes to zero bytes.
    this(ByteString.EMPTY);
  }

  public DMEasterEgg(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copying the unknown fields lets a rebuilt message keep the fields of this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DMEasterEgg)) return false;
    return unknownFields().equals(((DMEasterEgg) other).unknownFields());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Stores the hash in the inherited field so later calls skip rehashing, unless the hash is
      // 0.
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    return builder.replace(0, 2, "DMEasterEgg{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DMEasterEgg, Builder> {
    public Builder() {
    }

    @Override
    public DMEasterEgg build() {
      return new DMEasterEgg(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DMEasterEgg extends ProtoAdapter<DMEasterEgg> {
    ProtoAdapter_DMEasterEgg() {
      super(FieldEncoding.LENGTH_DELIMITED, DMEasterEgg.class);
    }

    @Override
    public int encodedSize(DMEasterEgg value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DMEasterEgg value) throws IOException {
      // The stored bytes are already encoded fields, so they are written as they are, with no tag
      // or length prefix added.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DMEasterEgg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // The tag and encoding are kept with the value so build can re-encode it as the same
            // field.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DMEasterEgg redact(DMEasterEgg value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
