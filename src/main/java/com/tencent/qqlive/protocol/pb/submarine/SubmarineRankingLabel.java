/*
 * Immutable protobuf message carrying two optional strings under tags 1 and 2, with a Wire builder
 * and adapter. Callers create it through Builder or the constructors, and ADAPTER converts it to
 * bytes and back. encodedSize and encode skip null fields and append any retained unknown-field
 * bytes. decode fills a Builder tag by tag and then calls build. newBuilder, equals, hashCode and
 * redact handle those unknown bytes alongside the two strings.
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

public final class SubmarineRankingLabel extends Message<SubmarineRankingLabel, SubmarineRankingLabel.Builder> {
  /**
   * Shared codec for this type; both constructors hand it to the Message base, which uses it when
   * the message is encoded.
   */
  public static final ProtoAdapter<SubmarineRankingLabel> ADAPTER = new ProtoAdapter_SubmarineRankingLabel();

  private static final long serialVersionUID = 0L;

  /**
   * Proto default for an absent field; no code here substitutes it, so an unset left_text stays
   * null rather than becoming empty.
   */
  public static final String DEFAULT_LEFT_TEXT = "";

  public static final String DEFAULT_RIGHT_TEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String left_text;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String right_text;

  public SubmarineRankingLabel(String left_text, String right_text) {
    this(left_text, right_text, ByteString.EMPTY);
  }

  /**
   * Unknown fields are held as raw bytes, so tags this class does not recognise survive a
   * decode-then-encode round trip.
   */
  public SubmarineRankingLabel(String left_text, String right_text, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.left_text = left_text;
    this.right_text = right_text;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.left_text = left_text;
    builder.right_text = right_text;
    // Copies the retained unknown bytes too, so build on an unmodified builder gives a message
    // equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineRankingLabel)) return false;
    SubmarineRankingLabel o = (SubmarineRankingLabel) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(left_text, o.left_text)
        && Internal.equals(right_text, o.right_text);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base-class field, where 0 means not yet computed; a hash that
    // really works out to 0 is therefore recomputed on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.left_text != null ? this.left_text.hashCode() : 0);
      result = result * 37 + (this.right_text != null ? this.right_text.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field adds a leading ", "; replace(0, 2, ...) then swaps the first separator
    // for the class prefix. For example, left_text "A" alone gives ", left_text=A" and then
    // "SubmarineRankingLabel{left_text=A}". With neither field set, the empty buffer becomes
    // "SubmarineRankingLabel{}" because replace clamps its end to the length.
    if (left_text != null) builder.append(", left_text=").append(left_text);
    if (right_text != null) builder.append(", right_text=").append(right_text);
    return builder.replace(0, 2, "SubmarineRankingLabel{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineRankingLabel, Builder> {
    public String left_text;

    public String right_text;

    public Builder() {
    }

    public Builder left_text(String left_text) {
      this.left_text = left_text;
      return this;
    }

    public Builder right_text(String right_text) {
      this.right_text = right_text;
      return this;
    }

    @Override
    public SubmarineRankingLabel build() {
      return new SubmarineRankingLabel(left_text, right_text, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineRankingLabel extends ProtoAdapter<SubmarineRankingLabel> {
    ProtoAdapter_SubmarineRankingLabel() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineRankingLabel.class);
    }

    @Override
    public int encodedSize(SubmarineRankingLabel value) {
      // Must agree byte for byte with encode. For example, left_text "ab" alone costs 1 key byte,
      // 1 length byte and 2 data bytes, 4 in all, plus the unknown-field bytes.
      return (value.left_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.left_text) : 0)
          + (value.right_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.right_text) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineRankingLabel value) throws IOException {
      if (value.left_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.left_text);
      if (value.right_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.right_text);
      // Unknown fields go out last and verbatim, after the known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineRankingLabel decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bounds. A tag seen twice overwrites the
      // earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.left_text(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.right_text(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept on the
            // builder, so encode writes them again.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closing with the token from beginMessage pairs the two calls and returns the reader to the
      // enclosing message's bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SubmarineRankingLabel redact(SubmarineRankingLabel value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped here; both strings are copied through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
