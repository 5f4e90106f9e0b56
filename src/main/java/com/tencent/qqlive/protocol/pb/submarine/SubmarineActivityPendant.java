/*
 * Immutable protobuf message with two optional strings (tags 1 and 2) and an optional int32 (tag
 * 3), built on the Wire library. Values gathered in the nested Builder reach the full constructor
 * through build(), and newBuilder() copies them back out so a changed copy can be made. The
 * private adapter exposed as ADAPTER sizes, writes and reads the wire form: decode fills a Builder
 * tag by tag, and encode writes set fields in tag order and then the retained unknown bytes, so
 * tags this class does not know survive a decode and re-encode.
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

public final class SubmarineActivityPendant extends Message<SubmarineActivityPendant, SubmarineActivityPendant.Builder> {
  /**
   * Single codec instance for every encode, decode and size call on this type; the constructor
   * also hands it to the base class.
   */
  public static final ProtoAdapter<SubmarineActivityPendant> ADAPTER = new ProtoAdapter_SubmarineActivityPendant();

  private static final long serialVersionUID = 0L;

  /**
   * Protobuf default for tag 1, but decode does not apply it: a pendant_id absent from the wire
   * stays null rather than becoming this value.
   */
  public static final String DEFAULT_PENDANT_ID = "";

  public static final String DEFAULT_PENDANT_TITLE = "";

  /**
   * An absent start_interval decodes as null, not as this 0, so check for null before unboxing it
   * or a NullPointerException follows.
   */
  public static final Integer DEFAULT_START_INTERVAL = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pendant_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pendant_title;

  /**
   * Boxed so that an unset value (null) differs from 0; written as a plain int32 varint, so a
   * negative value takes ten bytes plus the key byte.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer start_interval;

  public SubmarineActivityPendant(String pendant_id, String pendant_title, Integer start_interval) {
    this(pendant_id, pendant_title, start_interval, ByteString.EMPTY);
  }

  /**
   * Fields are stored as given, nulls included; unknownFields holds the raw bytes of tags this
   * class does not recognise so encode can write them back.
   */
  public SubmarineActivityPendant(String pendant_id, String pendant_title, Integer start_interval, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.pendant_id = pendant_id;
    this.pendant_title = pendant_title;
    this.start_interval = start_interval;
  }

  @Override
  public Builder newBuilder() {
    // Copies all three fields and the unknown bytes, so editing the builder and calling build()
    // yields a new message while this one is left as it was.
    Builder builder = new Builder();
    builder.pendant_id = pendant_id;
    builder.pendant_title = pendant_title;
    builder.start_interval = start_interval;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineActivityPendant)) return false;
    SubmarineActivityPendant o = (SubmarineActivityPendant) other;
    // Unknown bytes take part in equality, so equal known fields with different unrecognised bytes
    // compare unequal; Internal.equals counts two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(pendant_id, o.pendant_id)
        && Internal.equals(pendant_title, o.pendant_title)
        && Internal.equals(start_interval, o.start_interval);
  }

  @Override
  public int hashCode() {
    // super.hashCode caches the result with 0 meaning not yet computed; a message whose hash
    // really is 0 is recomputed on every call, with the same result because all fields are final.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.pendant_id != null ? this.pendant_id.hashCode() : 0);
      result = result * 37 + (this.pendant_title != null ? this.pendant_title.hashCode() : 0);
      result = result * 37 + (this.start_interval != null ? this.start_interval.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (pendant_id != null) builder.append(", pendant_id=").append(pendant_id);
    if (pendant_title != null) builder.append(", pendant_title=").append(pendant_title);
    if (start_interval != null) builder.append(", start_interval=").append(start_interval);
    // Every present field starts with ", ", so replace(0, 2, ...) swaps the first separator for
    // the prefix: with only pendant_title = "A" set, ", pendant_title=A" becomes
    // "SubmarineActivityPendant{pendant_title=A}". With nothing set the buffer is empty, the
    // prefix is simply inserted, and the result is "SubmarineActivityPendant{}".
    return builder.replace(0, 2, "SubmarineActivityPendant{").append('}').toString();
  }

  /**
   * Mutable, unsynchronised holder whose public fields can be set directly or through the chained
   * setters; nothing is validated until build().
   */
  public static final class Builder extends Message.Builder<SubmarineActivityPendant, Builder> {
    public String pendant_id;

    public String pendant_title;

    public Integer start_interval;

    public Builder() {
    }

    public Builder pendant_id(String pendant_id) {
      this.pendant_id = pendant_id;
      return this;
    }

    public Builder pendant_title(String pendant_title) {
      this.pendant_title = pendant_title;
      return this;
    }

    public Builder start_interval(Integer start_interval) {
      this.start_interval = start_interval;
      return this;
    }

    @Override
    public SubmarineActivityPendant build() {
      return new SubmarineActivityPendant(pendant_id, pendant_title, start_interval, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineActivityPendant extends ProtoAdapter<SubmarineActivityPendant> {
    ProtoAdapter_SubmarineActivityPendant() {
      // LENGTH_DELIMITED because a nested message of this type is written as a key, a byte length
      // and then its body.
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineActivityPendant.class);
    }

    @Override
    public int encodedSize(SubmarineActivityPendant value) {
      // Must count exactly what encode writes, since it supplies the length prefix when nested: a
      // null field adds 0, pendant_id = "ab" adds 4 (key byte, length byte, two bytes),
      // start_interval = 5 adds 2 (key byte and one-byte varint), and unknown bytes are counted
      // raw.
      return (value.pendant_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.pendant_id) : 0)
          + (value.pendant_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.pendant_title) : 0)
          + (value.start_interval != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.start_interval) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineActivityPendant value) throws IOException {
      // Null fields are skipped outright; a field added here must also be counted in encodedSize
      // or the length prefix will not match.
      if (value.pendant_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pendant_id);
      if (value.pendant_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pendant_title);
      if (value.start_interval != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.start_interval);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineActivityPendant decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks where this message's bytes end; nextTag returns -1 there, and endMessage
      // needs the same token to close the nested scope.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the setter lets the later value replace the earlier one.
          case 1: builder.pendant_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.pendant_title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.start_interval(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are read by their wire type and kept rather than dropped.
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
    public SubmarineActivityPendant redact(SubmarineActivityPendant value) {
      // No field is marked for redaction, so all three values stay and only the unknown bytes are
      // dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
