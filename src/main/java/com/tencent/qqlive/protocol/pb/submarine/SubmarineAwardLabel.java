/*
 * Immutable protobuf message with three optional string fields at tags 1 to 3, built on the Wire
 * library. The Builder collects values and build() passes them with any retained unknown fields to
 * the full constructor; newBuilder() copies a message back into a builder for edits. The private
 * ADAPTER computes sizes, writes set fields in tag order followed by unknown bytes, and decodes
 * tag by tag into a Builder, so tags this class does not know are carried through a round trip.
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

public final class SubmarineAwardLabel extends Message<SubmarineAwardLabel, SubmarineAwardLabel.Builder> {
  public static final ProtoAdapter<SubmarineAwardLabel> ADAPTER = new ProtoAdapter_SubmarineAwardLabel();

  private static final long serialVersionUID = 0L;

  /**
   * Protobuf default for tag 1, not applied by decode: an absent award_text is null, and the same
   * holds for the two URL fields.
   */
  public static final String DEFAULT_AWARD_TEXT = "";

  public static final String DEFAULT_LEFT_ICON_URL = "";

  public static final String DEFAULT_RIGHT_ICON_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String award_text;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String left_icon_url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String right_icon_url;

  /**
   * Shorter form that starts with no unknown fields, for messages built in code.
   */
  public SubmarineAwardLabel(String award_text, String left_icon_url, String right_icon_url) {
    this(award_text, left_icon_url, right_icon_url, ByteString.EMPTY);
  }

  /**
   * Stores the strings as given, nulls included, with the raw unknown bytes kept for re-encoding.
   */
  public SubmarineAwardLabel(String award_text, String left_icon_url, String right_icon_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.award_text = award_text;
    this.left_icon_url = left_icon_url;
    this.right_icon_url = right_icon_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies every field and the unknown bytes so build() on the edited builder produces a new
    // message and leaves this one unchanged.
    builder.award_text = award_text;
    builder.left_icon_url = left_icon_url;
    builder.right_icon_url = right_icon_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineAwardLabel)) return false;
    SubmarineAwardLabel o = (SubmarineAwardLabel) other;
    // Unknown bytes count towards equality; Internal.equals treats two nulls as equal and a null
    // and a string as different.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(award_text, o.award_text)
        && Internal.equals(left_icon_url, o.left_icon_url)
        && Internal.equals(right_icon_url, o.right_icon_url);
  }

  @Override
  public int hashCode() {
    // Hash cached in super.hashCode, 0 meaning not yet computed; null fields add 0 and 37 spreads
    // each field before the next is added.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.award_text != null ? this.award_text.hashCode() : 0);
      result = result * 37 + (this.left_icon_url != null ? this.left_icon_url.hashCode() : 0);
      result = result * 37 + (this.right_icon_url != null ? this.right_icon_url.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (award_text != null) builder.append(", award_text=").append(award_text);
    if (left_icon_url != null) builder.append(", left_icon_url=").append(left_icon_url);
    if (right_icon_url != null) builder.append(", right_icon_url=").append(right_icon_url);
    // Each present field starts with ", " and replace(0, 2, ...) turns the first one into the
    // prefix: award_text = "x" and right_icon_url = "y" give "SubmarineAwardLabel{award_text=x,
    // right_icon_url=y}", and nothing set gives "SubmarineAwardLabel{}".
    return builder.replace(0, 2, "SubmarineAwardLabel{").append('}').toString();
  }

  /**
   * Mutable, unsynchronised holder; its public fields may be set directly or through the chained
   * setters, and build() does no validation.
   */
  public static final class Builder extends Message.Builder<SubmarineAwardLabel, Builder> {
    public String award_text;

    public String left_icon_url;

    public String right_icon_url;

    public Builder() {
    }

    public Builder award_text(String award_text) {
      this.award_text = award_text;
      return this;
    }

    public Builder left_icon_url(String left_icon_url) {
      this.left_icon_url = left_icon_url;
      return this;
    }

    public Builder right_icon_url(String right_icon_url) {
      this.right_icon_url = right_icon_url;
      return this;
    }

    @Override
    public SubmarineAwardLabel build() {
      return new SubmarineAwardLabel(award_text, left_icon_url, right_icon_url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineAwardLabel extends ProtoAdapter<SubmarineAwardLabel> {
    ProtoAdapter_SubmarineAwardLabel() {
      // LENGTH_DELIMITED: a nested label is written as a key, a byte length and its body.
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineAwardLabel.class);
    }

    @Override
    public int encodedSize(SubmarineAwardLabel value) {
      // Sizes are in UTF-8 bytes, not characters: award_text = "é" adds 1 + 1 + 2 = 4, and a
      // 200-byte URL adds 1 + 2 + 200 = 203 because lengths above 127 need a two-byte varint.
      // Unknown bytes count at their raw size.
      return (value.award_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.award_text) : 0)
          + (value.left_icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.left_icon_url) : 0)
          + (value.right_icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.right_icon_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineAwardLabel value) throws IOException {
      // Null fields write nothing; any field added here must also be counted in encodedSize or the
      // nested length will be wrong.
      if (value.award_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.award_text);
      if (value.left_icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.left_icon_url);
      if (value.right_icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.right_icon_url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineAwardLabel decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage bounds this message's bytes; nextTag returns -1 at that bound, and endMessage
      // must receive the same token.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites through the setter, so the last occurrence wins.
          case 1: builder.award_text(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.left_icon_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.right_icon_url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are read by their wire type and kept in the builder.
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
    public SubmarineAwardLabel redact(SubmarineAwardLabel value) {
      // Nothing here is marked for redaction, so the three strings remain and only unknown bytes
      // are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
