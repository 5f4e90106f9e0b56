/*
 * Defines a protobuf message with no declared fields, encoded and decoded through the Wire
 * library. The nested adapter's decode stores every tag it meets as an unknown field in a Builder,
 * build turns those into the immutable message, and encode writes the same bytes back, so a round
 * trip keeps the payload. equals, hashCode and toString therefore depend only on the retained
 * unknown bytes.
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

public final class Reward extends Message<Reward, Reward.Builder> {
  public static final ProtoAdapter<Reward> ADAPTER = new ProtoAdapter_Reward();

  private static final long serialVersionUID = 0L;

  public Reward() {
    this(ByteString.EMPTY);
  }

  public Reward(ByteString unknownFields) {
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
    if (!(other instanceof Reward)) return false;
    return unknownFields().equals(((Reward) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class field; 0 marks not-yet-computed, so a message whose
    // unknown-field hash is 0 recomputes it on each call.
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
    // replace(0, 2, ...) on the empty builder just inserts the prefix, giving "Reward{}".
    return builder.replace(0, 2, "Reward{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Reward, Builder> {
    public Builder() {
    }

    @Override
    public Reward build() {
      return new Reward(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Reward extends ProtoAdapter<Reward> {
    ProtoAdapter_Reward() {
      super(FieldEncoding.LENGTH_DELIMITED, Reward.class);
    }

    @Override
    public int encodedSize(Reward value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Reward value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Reward decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; since there is no case, every field
      // falls to default.
      for (int tag; (tag = reader.nextTag()) != -1;) {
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
    public Reward redact(Reward value) {
      Builder builder = value.newBuilder();
      // With no declared fields, clearing unknown fields leaves an empty message.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
