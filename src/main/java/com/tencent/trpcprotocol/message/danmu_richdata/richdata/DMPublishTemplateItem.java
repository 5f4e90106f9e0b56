/*
 * Defines an immutable Wire protobuf message with eight optional fields: two int32 values, three
 * strings and three enums, plus a Builder and a ProtoAdapter. Decoding reads tags into a Builder
 * and then calls build. Encoding writes each non-null field with its tag, followed by any retained
 * unknown bytes. newBuilder copies a message back into a Builder for edits, and equals and
 * hashCode take unknown fields into account along with every declared field. A null field means
 * absent: the DEFAULT_ constants are never assigned to fields by this code.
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

public final class DMPublishTemplateItem extends Message<DMPublishTemplateItem, DMPublishTemplateItem.Builder> {
  /**
   * Every constructor passes this adapter to the Message superclass, so encoding, decoding, sizing
   * and redaction of instances all go through it.
   */
  public static final ProtoAdapter<DMPublishTemplateItem> ADAPTER = new ProtoAdapter_DMPublishTemplateItem();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults match protobuf zero values, but nothing here applies them, so a tag missing
   * from the input leaves the field null rather than 0 or "".
   */
  public static final Integer DEFAULT_START = 0;

  public static final Integer DEFAULT_END = 0;

  public static final DMStartEndType DEFAULT_START_END_TYPE = DMStartEndType.START_END_TYPE_UNSPECIFIED;

  public static final String DEFAULT_START_CONTENT = "";

  public static final String DEFAULT_END_CONTENT = "";

  public static final String DEFAULT_CONTENT = "";

  public static final DMPublishTemplateType DEFAULT_TEMPLATE_TYPE = DMPublishTemplateType.PUBLISH_TEMPLATE_TYPE_UNSPECIFIED;

  public static final DMPriorityType DEFAULT_PRIORITY_TYPE = DMPriorityType.PRIORITY_TYPE_UNSPECIFIED;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer start;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer end;

  @WireField(
      tag = 3,
      adapter = "com.tencent.trpcprotocol.message.danmu_richdata.richdata.DMStartEndType#ADAPTER"
  )
  public final DMStartEndType start_end_type;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String start_content;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String end_content;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  @WireField(
      tag = 7,
      adapter = "com.tencent.trpcprotocol.message.danmu_richdata.richdata.DMPublishTemplateType#ADAPTER"
  )
  public final DMPublishTemplateType template_type;

  @WireField(
      tag = 8,
      adapter = "com.tencent.trpcprotocol.message.danmu_richdata.richdata.DMPriorityType#ADAPTER"
  )
  public final DMPriorityType priority_type;

  public DMPublishTemplateItem(Integer start, Integer end, DMStartEndType start_end_type,
      String start_content, String end_content, String content, DMPublishTemplateType template_type,
      DMPriorityType priority_type) {
    // Delegates with ByteString.EMPTY, so a message built this way has no unknown fields and
    // encode appends nothing after the declared fields.
    this(start, end, start_end_type, start_content, end_content, content, template_type, priority_type, ByteString.EMPTY);
  }

  public DMPublishTemplateItem(Integer start, Integer end, DMStartEndType start_end_type,
      String start_content, String end_content, String content, DMPublishTemplateType template_type,
      DMPriorityType priority_type, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown bytes that encode later writes verbatim
    // after the declared fields.
    super(ADAPTER, unknownFields);
    this.start = start;
    this.end = end;
    this.start_end_type = start_end_type;
    this.start_content = start_content;
    this.end_content = end_content;
    this.content = content;
    this.template_type = template_type;
    this.priority_type = priority_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.start = start;
    builder.end = end;
    builder.start_end_type = start_end_type;
    builder.start_content = start_content;
    builder.end_content = end_content;
    builder.content = content;
    builder.template_type = template_type;
    builder.priority_type = priority_type;
    // Copying unknown fields means a message rebuilt from this builder still re-encodes the tags
    // the decoder did not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DMPublishTemplateItem)) return false;
    DMPublishTemplateItem o = (DMPublishTemplateItem) other;
    // Unknown fields count toward equality, so two messages with identical declared values but
    // different unrecognised bytes are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(start, o.start)
        && Internal.equals(end, o.end)
        && Internal.equals(start_end_type, o.start_end_type)
        && Internal.equals(start_content, o.start_content)
        && Internal.equals(end_content, o.end_content)
        && Internal.equals(content, o.content)
        && Internal.equals(template_type, o.template_type)
        && Internal.equals(priority_type, o.priority_type);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose real hash is 0 simply recomputes it on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running total by 37 and adds the field's hash, and a null field
      // adds 0. Example: a running value of 2 with start = 5 gives 2*37+5 = 79.
      result = result * 37 + (start != null ? start.hashCode() : 0);
      result = result * 37 + (end != null ? end.hashCode() : 0);
      result = result * 37 + (start_end_type != null ? start_end_type.hashCode() : 0);
      result = result * 37 + (start_content != null ? start_content.hashCode() : 0);
      result = result * 37 + (end_content != null ? end_content.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (template_type != null ? template_type.hashCode() : 0);
      result = result * 37 + (priority_type != null ? priority_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is prefixed with ", " and null fields are left out entirely.
    if (start != null) builder.append(", start=").append(start);
    if (end != null) builder.append(", end=").append(end);
    if (start_end_type != null) builder.append(", start_end_type=").append(start_end_type);
    if (start_content != null) builder.append(", start_content=").append(start_content);
    if (end_content != null) builder.append(", end_content=").append(end_content);
    if (content != null) builder.append(", content=").append(content);
    if (template_type != null) builder.append(", template_type=").append(template_type);
    if (priority_type != null) builder.append(", priority_type=").append(priority_type);
    // Replacing the first two characters swaps the leading ", " for the class name. start = 3
    // alone gives "DMPublishTemplateItem{start=3}", and with every field null the empty builder
    // yields "DMPublishTemplateItem{}".
    return builder.replace(0, 2, "DMPublishTemplateItem{").append('}').toString();
  }

  /**
   * Holds public mutable fields; each setter returns this for chaining, and build performs no
   * validation, so any field that was never set stays null.
   */
  public static final class Builder extends Message.Builder<DMPublishTemplateItem, Builder> {
    public Integer start;

    public Integer end;

    public DMStartEndType start_end_type;

    public String start_content;

    public String end_content;

    public String content;

    public DMPublishTemplateType template_type;

    public DMPriorityType priority_type;

    public Builder() {
    }

    public Builder start(Integer start) {
      this.start = start;
      return this;
    }

    public Builder end(Integer end) {
      this.end = end;
      return this;
    }

    public Builder start_end_type(DMStartEndType start_end_type) {
      this.start_end_type = start_end_type;
      return this;
    }

    public Builder start_content(String start_content) {
      this.start_content = start_content;
      return this;
    }

    public Builder end_content(String end_content) {
      this.end_content = end_content;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder template_type(DMPublishTemplateType template_type) {
      this.template_type = template_type;
      return this;
    }

    public Builder priority_type(DMPriorityType priority_type) {
      this.priority_type = priority_type;
      return this;
    }

    @Override
    public DMPublishTemplateItem build() {
      // buildUnknownFields collects whatever was added through addUnknownField(s), including enum
      // numbers that the decoder could not map.
      return new DMPublishTemplateItem(start, end, start_end_type, start_content, end_content, content, template_type, priority_type, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DMPublishTemplateItem extends ProtoAdapter<DMPublishTemplateItem> {
    public ProtoAdapter_DMPublishTemplateItem() {
      // LENGTH_DELIMITED is the wire type used when this message is nested inside another as a
      // length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, DMPublishTemplateItem.class);
    }

    @Override
    public int encodedSize(DMPublishTemplateItem value) {
      // The size must equal exactly what encode writes: the same null checks, the same tags, and
      // the raw unknown-field byte count.
      return (value.start != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.start) : 0)
          + (value.end != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.end) : 0)
          + (value.start_end_type != null ? DMStartEndType.ADAPTER.encodedSizeWithTag(3, value.start_end_type) : 0)
          + (value.start_content != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.start_content) : 0)
          + (value.end_content != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.end_content) : 0)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.content) : 0)
          + (value.template_type != null ? DMPublishTemplateType.ADAPTER.encodedSizeWithTag(7, value.template_type) : 0)
          + (value.priority_type != null ? DMPriorityType.ADAPTER.encodedSizeWithTag(8, value.priority_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DMPublishTemplateItem value) throws IOException {
      // Fields are written in tag order 1 through 8, each only when non-null, and the unknown
      // bytes are appended after them.
      if (value.start != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.start);
      if (value.end != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.end);
      if (value.start_end_type != null) DMStartEndType.ADAPTER.encodeWithTag(writer, 3, value.start_end_type);
      if (value.start_content != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.start_content);
      if (value.end_content != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.end_content);
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.content);
      if (value.template_type != null) DMPublishTemplateType.ADAPTER.encodeWithTag(writer, 7, value.template_type);
      if (value.priority_type != null) DMPriorityType.ADAPTER.encodeWithTag(writer, 8, value.priority_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DMPublishTemplateItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage so the reader restores its
      // bounds after this message, which matters when it is nested.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. A tag that repeats overwrites
      // the earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.start(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.end(ProtoAdapter.INT32.decode(reader)); break;
          case 3: {
            try {
              builder.start_end_type(DMStartEndType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number that DMStartEndType does not know is kept as a VARINT unknown field
              // under tag 3 instead of failing the decode. start_end_type stays null, but
              // re-encoding round-trips the number.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.start_content(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.end_content(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 7: {
            try {
              builder.template_type(DMPublishTemplateType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Same handling as tag 3: an unmapped template type number is kept as an unknown
              // varint and template_type stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 8: {
            try {
              builder.priority_type(DMPriorityType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Same handling for priority_type: an unmapped number is kept as an unknown varint
              // under tag 8.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Tags this class does not declare are read with the raw adapter for their wire type
            // and stored as unknown fields, so they survive a decode-then-encode cycle.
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
    public DMPublishTemplateItem redact(DMPublishTemplateItem value) {
      // Redaction keeps every declared field, since none is marked redacted, and drops only the
      // unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
