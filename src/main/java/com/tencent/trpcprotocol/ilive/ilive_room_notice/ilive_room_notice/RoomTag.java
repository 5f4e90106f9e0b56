/*
 * Defines an immutable Wire protobuf message with three optional fields: a uint32 type at tag 1,
 * and two strings, string_text at tag 2 and string_url at tag 3. It comes with a Builder whose
 * setters chain, and an adapter that writes the set fields in tag order followed by any unknown
 * fields. Decoding accepts the fields in any order, fills the Builder field by field and builds
 * once the message ends. newBuilder() and redact() copy the three fields into a new Builder;
 * redact() also clears the unknown fields.
 */
package com.tencent.trpcprotocol.ilive.ilive_room_notice.ilive_room_notice;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class RoomTag extends Message<RoomTag, RoomTag.Builder> {
  public static final ProtoAdapter<RoomTag> ADAPTER = new ProtoAdapter_RoomTag();

  private static final long serialVersionUID = 0L;

  /**
   * These three defaults are not applied by this class; an unset field stays null through
   * construction, decoding and encoding.
   */
  public static final Integer DEFAULT_TYPE = 0;

  public static final String DEFAULT_STRING_TEXT = "";

  public static final String DEFAULT_STRING_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String string_text;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String string_url;

  public RoomTag(Integer type, String string_text, String string_url) {
    this(type, string_text, string_url, ByteString.EMPTY);
  }

  /**
   * All three fields are optional and may each be null; unknownFields carries tags this class does
   * not know.
   */
  public RoomTag(Integer type, String string_text, String string_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.string_text = string_text;
    this.string_url = string_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.string_text = string_text;
    builder.string_url = string_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RoomTag)) return false;
    RoomTag o = (RoomTag) other;
    // All three fields and the unknown fields must match. Internal.equals counts null against null
    // as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(string_text, o.string_text)
        && Internal.equals(string_url, o.string_url);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in with result * 37 in tag order, so swapping the text and URL values
      // generally changes the hash. A null field adds 0.
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (string_text != null ? string_text.hashCode() : 0);
      result = result * 37 + (string_url != null ? string_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (string_text != null) builder.append(", string_text=").append(string_text);
    if (string_url != null) builder.append(", string_url=").append(string_url);
    // Only non-null fields print. With only type 5 set, the buffer holds ", type=5", the first two
    // characters become "RoomTag{", and the result is RoomTag{type=5}.
    return builder.replace(0, 2, "RoomTag{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomTag, Builder> {
    public Integer type;

    public String string_text;

    public String string_url;

    public Builder() {
    }

    /**
     * Each setter returns the same Builder, so calls can be chained before build().
     */
    public Builder setType(Integer type) {
      this.type = type;
      return this;
    }

    public Builder setStringText(String string_text) {
      this.string_text = string_text;
      return this;
    }

    public Builder setStringUrl(String string_url) {
      this.string_url = string_url;
      return this;
    }

    @Override
    public RoomTag build() {
      return new RoomTag(type, string_text, string_url, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_RoomTag extends ProtoAdapter<RoomTag> {
    public ProtoAdapter_RoomTag() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomTag.class);
    }

    @Override
    public int encodedSize(RoomTag value) {
      // Must agree with encode. For type 5 and string_text "hi", the size is 2 bytes for the tag-1
      // key and varint plus 4 bytes for the tag-2 key, length and two characters, 6 in all before
      // unknown fields.
      return (value.type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.type) : 0)
          + (value.string_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.string_text) : 0)
          + (value.string_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.string_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomTag value) throws IOException {
      // Known fields are written in tag order 1, 2, 3. Null fields are skipped entirely, so
      // nothing distinguishes null from a value that was never set.
      if (value.type != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.type);
      }
      if (value.string_text != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.string_text);
      }
      if (value.string_url != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.string_url);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomTag decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Fields may arrive in any order. A repeated tag overwrites the earlier value in the
      // Builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setType(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.setStringText(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setStringUrl(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags other than 1 to 3 are read by their wire type and kept as unknown fields, which
            // encode writes back out.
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
    public RoomTag redact(RoomTag value) {
      Builder builder = value.newBuilder();
      // type, string_text and string_url are kept; only the unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
