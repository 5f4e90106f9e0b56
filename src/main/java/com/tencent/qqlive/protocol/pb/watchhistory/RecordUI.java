/*
 * Carries no declared fields: a RecordUI holds only the unknown-field bytes that decode collected.
 * Those bytes drive everything else. encode writes them back unchanged, encodedSize is their
 * length, and equals and hashCode compare and hash them. newBuilder copies them into a Builder,
 * and build turns them back into an instance. redact drops them and yields an empty message.
 */
package com.tencent.qqlive.protocol.pb.watchhistory;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class RecordUI extends Message<RecordUI, RecordUI.Builder> {
  public static final ProtoAdapter<RecordUI> ADAPTER = new ProtoAdapter_RecordUI();

  private static final long serialVersionUID = 0L;

  public RecordUI() {
    this(ByteString.EMPTY);
  }

  public RecordUI(ByteString unknownFields) {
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
    if (!(other instanceof RecordUI)) return false;
    // Only the preserved bytes are compared; any other class fails the instanceof check.
    return unknownFields().equals(((RecordUI) other).unknownFields());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // A cached 0 means not yet computed, so an instance whose hash is 0 recomputes it on every
    // call.
    if (result == 0) {
      result = unknownFields().hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The text is always "RecordUI{}", because replace(0, 2, ...) on an empty builder only inserts
    // the name.
    return builder.replace(0, 2, "RecordUI{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RecordUI, Builder> {
    public Builder() {
    }

    @Override
    public RecordUI build() {
      return new RecordUI(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RecordUI extends ProtoAdapter<RecordUI> {
    ProtoAdapter_RecordUI() {
      super(FieldEncoding.LENGTH_DELIMITED, RecordUI.class);
    }

    @Override
    public int encodedSize(RecordUI value) {
      // An instance with no unknown fields encodes to 0 bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RecordUI value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RecordUI decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag goes through this branch and is stored instead of skipped.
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
    public RecordUI redact(RecordUI value) {
      Builder builder = value.newBuilder();
      // Redaction leaves an empty RecordUI, equal to one built with no arguments.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
