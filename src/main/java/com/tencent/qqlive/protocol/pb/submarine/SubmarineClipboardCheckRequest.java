/*
 * Holds a protobuf request with two string fields under tags 1 and 2, plus any unrecognised bytes,
 * and ADAPTER converts it to and from bytes. A Builder or a constructor creates instances.
 * Decoding reads tags into a fresh Builder and calls build. Encoding writes each non-null string
 * with its tag, then the unknown bytes. Equality, hashing and toString all treat null as "field
 * absent".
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

public final class SubmarineClipboardCheckRequest extends Message<SubmarineClipboardCheckRequest, SubmarineClipboardCheckRequest.Builder> {
  public static final ProtoAdapter<SubmarineClipboardCheckRequest> ADAPTER = new ProtoAdapter_SubmarineClipboardCheckRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Neither DEFAULT_ constant is read in this class; a string missing from the input decodes as
   * null, not "".
   */
  public static final String DEFAULT_CONTENT = "";

  public static final String DEFAULT_FROM_PAGE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String from_page;

  /**
   * Same as the full constructor with no unknown bytes.
   */
  public SubmarineClipboardCheckRequest(String content, String from_page) {
    this(content, from_page, ByteString.EMPTY);
  }

  public SubmarineClipboardCheckRequest(String content, String from_page, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.content = content;
    this.from_page = from_page;
  }

  @Override
  public Builder newBuilder() {
    // Copying the unknown bytes into the Builder lets a message be modified and rebuilt without
    // losing unrecognised tags.
    Builder builder = new Builder();
    builder.content = content;
    builder.from_page = from_page;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineClipboardCheckRequest)) return false;
    SubmarineClipboardCheckRequest o = (SubmarineClipboardCheckRequest) other;
    // Unknown bytes are part of equality, and Internal.equals lets two null fields compare as
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(content, o.content)
        && Internal.equals(from_page, o.from_page);
  }

  @Override
  public int hashCode() {
    // Cached in the base class with 0 meaning "not computed". Fields are mixed in a fixed order,
    // content before from_page, so swapping the two values generally changes the hash.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.content != null ? this.content.hashCode() : 0);
      result = result * 37 + (this.from_page != null ? this.from_page.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (content != null) builder.append(", content=").append(content);
    if (from_page != null) builder.append(", from_page=").append(from_page);
    // With content null and from_page "home", the builder holds ", from_page=home", and replace
    // turns it into "SubmarineClipboardCheckRequest{from_page=home}".
    return builder.replace(0, 2, "SubmarineClipboardCheckRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineClipboardCheckRequest, Builder> {
    public String content;

    public String from_page;

    public Builder() {
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder from_page(String from_page) {
      this.from_page = from_page;
      return this;
    }

    @Override
    public SubmarineClipboardCheckRequest build() {
      // Unknown bytes collected on the Builder go into the built message.
      return new SubmarineClipboardCheckRequest(content, from_page, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineClipboardCheckRequest extends ProtoAdapter<SubmarineClipboardCheckRequest> {
    ProtoAdapter_SubmarineClipboardCheckRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineClipboardCheckRequest.class);
    }

    @Override
    public int encodedSize(SubmarineClipboardCheckRequest value) {
      // Has to equal what encode writes: a null string adds 0 bytes, and the unknown bytes add
      // exactly their length.
      return (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.content) : 0)
          + (value.from_page != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.from_page) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineClipboardCheckRequest value) throws IOException {
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
      if (value.from_page != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.from_page);
      // Unknown bytes follow the declared fields unchanged, so a decode then encode round trip
      // keeps them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineClipboardCheckRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token is handed back to endMessage after the loop so the reader stops at the end of
      // this message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats, the later string overwrites the earlier one in the Builder.
          case 1: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.from_page(ProtoAdapter.STRING.decode(reader)); break;
          // Tags other than 1 and 2 are read raw by their wire encoding and stored as unknown
          // fields.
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
    public SubmarineClipboardCheckRequest redact(SubmarineClipboardCheckRequest value) {
      // Both strings are kept and only the unknown bytes are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
