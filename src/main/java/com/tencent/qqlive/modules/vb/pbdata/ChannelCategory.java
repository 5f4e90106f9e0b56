/*
 * Wire protobuf message for a channel, with an optional string id at tag 1 and name at tag 2, plus
 * unrecognised fields kept as raw bytes. Instances are immutable. ChannelCategoryAdapter handles
 * the wire format, and ChannelCategoryBuilder serves both decode and newBuilder, which copies the
 * fields and unknown bytes into a mutable form.
 */
package com.tencent.qqlive.modules.vb.pbdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class ChannelCategory extends Message<ChannelCategory, ChannelCategory.ChannelCategoryBuilder> {

  public static final ProtoAdapter<ChannelCategory> ADAPTER = new ChannelCategoryAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_NAME = "";

  /**
   * 频道ID
   */
  @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  /**
   * 频道名字
   */
  @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  public ChannelCategory(String id, String name) {
    // Convenience constructor for a message with no unknown fields.
    this(id, name, ByteString.EMPTY);
  }

  public ChannelCategory(String id, String name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
  }

  @Override
  public ChannelCategoryBuilder newBuilder() {
    ChannelCategoryBuilder builder = new ChannelCategoryBuilder();
    builder.id = id;
    builder.name = name;
    // Unknown bytes are carried into the builder so a rebuilt copy keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChannelCategory)) return false;
    ChannelCategory o = (ChannelCategory) other;
    // Two messages are equal only when their unknown bytes match and both id and name match.
    // Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
      && com.squareup.wire.internal.Internal.equals(id, o.id)
      && com.squareup.wire.internal.Internal.equals(name, o.name);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed. Each field folds
    // in with factor 37, a null field adding 0. If the final result is 0 it is recomputed on each
    // call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (name != null) builder.append(", name=").append(name);
    // The first ", " is swapped for the class name. With id "1" and name null, ", id=1" becomes
    // "ChannelCategory{id=1}". With name "n" only, the result is "ChannelCategory{name=n}". With
    // both null it is "ChannelCategory{}".
    return builder.replace(0, 2, "ChannelCategory{").append('}').toString();
  }

  private static final class ChannelCategoryAdapter extends ProtoAdapter<ChannelCategory> {
    ChannelCategoryAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ChannelCategory.class);
    }

    @Override
    public int encodedSize(ChannelCategory value) {
      // Size is the tagged length of each non-null string plus the raw unknown bytes. Null fields
      // add 0 because they are never written.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
        + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
        + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChannelCategory value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      // Known fields are written in tag order, 1 then 2, followed by the unknown bytes exactly as
      // they were kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChannelCategory decode(ProtoReader reader) throws IOException {
      ChannelCategoryBuilder builder = new ChannelCategoryBuilder();
      long token = reader.beginMessage();
      // The loop stops when nextTag returns -1 at the end of the message. If a tag repeats, the
      // later value overwrites the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setName(ProtoAdapter.STRING.decode(reader)); break;
          // Any tag other than 1 or 2 is decoded with its own wire encoding and stored as an
          // unknown field, so newer senders do not break decoding.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildChannelCategory();
    }

    @Override
    public ChannelCategory redact(ChannelCategory value) {
      ChannelCategoryBuilder builder = value.newBuilder();
      // Redaction only strips unknown fields. id and name are kept because neither is marked
      // redacted.
      builder.clearUnknownFields();
      return builder.buildChannelCategory();
    }
  }

  public static final class ChannelCategoryBuilder extends Message.Builder<ChannelCategory, ChannelCategoryBuilder> {
    public String id;

    public String name;

    public ChannelCategoryBuilder() {
    }

    public ChannelCategoryBuilder setId(String id) {
      this.id = id;
      return this;
    }

    public ChannelCategoryBuilder setName(String name) {
      this.name = name;
      return this;
    }

    public ChannelCategory buildChannelCategory() {
      // The builder's unknown fields, gathered during decode or copied by newBuilder, are packed
      // into the new immutable message.
      return new ChannelCategory(id, name, super.buildUnknownFields());
    }

    @Override
    public ChannelCategory build() {
      // build just delegates, so the generic Message.Builder API and buildChannelCategory always
      // produce the same result.
      return buildChannelCategory();
    }
  }
}
