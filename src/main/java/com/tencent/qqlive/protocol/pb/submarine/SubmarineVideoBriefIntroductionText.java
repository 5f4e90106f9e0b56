/*
 * Immutable protocol-buffer message holding two optional strings, a title under tag 1 and a text
 * under tag 2, plus any fields the reader did not recognise. Instances come from the constructors,
 * from Builder, or from the nested adapter's decode, which fills a Builder tag by tag and then
 * builds. encode and encodedSize walk the same tags in the same order and append the retained
 * unknown bytes, so a decode and encode round trip keeps them. newBuilder copies an instance back
 * into a Builder for edits, and redact uses that path to drop the unknown fields.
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

public final class SubmarineVideoBriefIntroductionText extends Message<SubmarineVideoBriefIntroductionText, SubmarineVideoBriefIntroductionText.Builder> {
  /**
   * One shared adapter is handed to every instance through the Message constructor, and it
   * serialises and parses this type on the wire.
   */
  public static final ProtoAdapter<SubmarineVideoBriefIntroductionText> ADAPTER = new ProtoAdapter_SubmarineVideoBriefIntroductionText();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_TEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  /**
   * Delegates with an empty ByteString, so unknownFields() is never null even when the caller has
   * none.
   */
  public SubmarineVideoBriefIntroductionText(String title, String text) {
    this(title, text, ByteString.EMPTY);
  }

  public SubmarineVideoBriefIntroductionText(String title, String text, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.text = text;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.text = text;
    // Carries the unrecognised bytes over, so building straight from this builder gives an equal
    // message instead of losing them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineVideoBriefIntroductionText)) return false;
    SubmarineVideoBriefIntroductionText o = (SubmarineVideoBriefIntroductionText) other;
    // Unknown fields take part in equality, so two messages with the same title and text but
    // different unrecognised bytes are unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(text, o.text);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with zero meaning not yet computed; a message
    // whose hash really is 0 is recomputed on each call, with the same result because every field
    // is final.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null string adds 0, and each step multiplies the running value by 37 before adding, so
      // the field order changes the result.
      result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
      result = result * 37 + (this.text != null ? this.text.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    if (text != null) builder.append(", text=").append(text);
    // Every present field is prefixed with ", ", and replacing the first two characters swaps that
    // separator for the type name: with only text "hi" this gives
    // "SubmarineVideoBriefIntroductionText{text=hi}", and with both fields null the empty buffer
    // just gets the name and the brackets.
    return builder.replace(0, 2, "SubmarineVideoBriefIntroductionText{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineVideoBriefIntroductionText, Builder> {
    public String title;

    public String text;

    public Builder() {
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    @Override
    public SubmarineVideoBriefIntroductionText build() {
      // Unknown fields gathered by addUnknownField during decode, or copied in by newBuilder, are
      // frozen into the new message here.
      return new SubmarineVideoBriefIntroductionText(title, text, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineVideoBriefIntroductionText extends ProtoAdapter<SubmarineVideoBriefIntroductionText> {
    ProtoAdapter_SubmarineVideoBriefIntroductionText() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineVideoBriefIntroductionText.class);
    }

    @Override
    public int encodedSize(SubmarineVideoBriefIntroductionText value) {
      // Null fields are skipped, as in encode, so the total is exactly the number of bytes encode
      // will write.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.text) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineVideoBriefIntroductionText value) throws IOException {
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
      // Unknown bytes are always written last, after the known tags, wherever they appeared in the
      // input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineVideoBriefIntroductionText decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds set by beginMessage; a tag seen twice
      // overwrites the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unknown tag is read with the raw adapter for its wire type, so its bytes are
            // consumed and kept instead of stopping the parse.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Takes the token from beginMessage so the reader goes back to the enclosing message's
      // limit.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SubmarineVideoBriefIntroductionText redact(SubmarineVideoBriefIntroductionText value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are removed; title and text are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
