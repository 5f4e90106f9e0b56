/*
 * SetThemeRequest is an immutable protobuf message holding one optional string, themeID, at tag 1,
 * plus the raw bytes of any fields it does not declare. Callers fill a Builder and call build(),
 * or call newBuilder() to copy an existing message for editing. ADAPTER sizes, encodes, decodes
 * and redacts instances. Decoding routes tag 1 to themeID and keeps every other tag as an unknown
 * field, so encoding writes those bytes back out.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SetThemeRequest extends Message<SetThemeRequest, SetThemeRequest.Builder> {
  public static final ProtoAdapter<SetThemeRequest> ADAPTER = new ProtoAdapter_SetThemeRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_THEMEID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String themeID;

  /**
   * Use this constructor for a message that carries no unknown fields.
   */
  public SetThemeRequest(String themeID) {
    this(themeID, ByteString.EMPTY);
  }

  public SetThemeRequest(String themeID, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.themeID = themeID;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.themeID = themeID;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetThemeRequest)) return false;
    SetThemeRequest o = (SetThemeRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(themeID, o.themeID);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed, so a
    // message whose real hash is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null themeID adds 0, so a message with no themeID hashes to its unknown-field hash times
      // 37.
      result = result * 37 + (themeID != null ? themeID.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (themeID != null) builder.append(", themeID=").append(themeID);
    // Each field is appended with a leading ", ", and replacing the first two characters swaps
    // that for the prefix, so themeID "a" gives "SetThemeRequest{themeID=a}". A null themeID
    // leaves the builder empty, which gives "SetThemeRequest{}".
    return builder.replace(0, 2, "SetThemeRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SetThemeRequest, Builder> {
    public String themeID;

    public Builder() {
    }

    public Builder themeID(String themeID) {
      this.themeID = themeID;
      return this;
    }

    @Override
    public SetThemeRequest build() {
      return new SetThemeRequest(themeID, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SetThemeRequest extends ProtoAdapter<SetThemeRequest> {
    public ProtoAdapter_SetThemeRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SetThemeRequest.class);
    }

    @Override
    public int encodedSize(SetThemeRequest value) {
      // This must match what encode writes: a null themeID writes no bytes, so only the unknown
      // fields count.
      return (value.themeID != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.themeID) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetThemeRequest value) throws IOException {
      if (value.themeID != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.themeID);
      // Unknown fields are written after the known field, so fields this class does not declare
      // survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetThemeRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, which stops the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.themeID(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any unrecognised tag is read with its own wire encoding and kept as an unknown field
            // instead of being dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage has to be passed back here so the reader can close this
      // message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SetThemeRequest redact(SetThemeRequest value) {
      Builder builder = value.newBuilder();
      // Redaction keeps themeID and drops only the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
