/*
 * Holds one rank list header as an immutable protobuf message of six optional strings, with a
 * Builder and a ProtoAdapter. Reading goes through the adapter's decode, which sets each
 * recognised tag on a fresh Builder and then calls build(). Writing goes through encode, which
 * writes each non-null field in tag order and then the kept unknown bytes. encodedSize has to
 * predict exactly what encode writes, and every instance shares the one static ADAPTER.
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

public final class RankListHeadInfo extends Message<RankListHeadInfo, RankListHeadInfo.Builder> {
  /**
   * Every constructor passes this adapter to the Message superclass, and encode, decode, size and
   * redact all run through it, so it is declared before anything that builds an instance.
   */
  public static final ProtoAdapter<RankListHeadInfo> ADAPTER = new ProtoAdapter_RankListHeadInfo();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is applied by the constructor, the builder or decode: a field
   * that was never set stays null and is skipped by encode and toString.
   */
  public static final String DEFAULT_RANK_BG_URL = "";

  public static final String DEFAULT_TITLE_TEXT = "";

  public static final String DEFAULT_RANK_BG_COLOR = "";

  public static final String DEFAULT_SUB_TITLE_TEXT = "";

  public static final String DEFAULT_TITLE_PIC_URL = "";

  public static final String DEFAULT_TITLE_MASK_COLOR = "";

  /**
   * The tag numbers here must match the numbers used in encodedSize, encode and decode below, or a
   * value written under one field would be read back into another.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String rank_bg_url;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title_text;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String rank_bg_color;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_title_text;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title_pic_url;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title_mask_color;

  public RankListHeadInfo(String rank_bg_url, String title_text, String rank_bg_color,
      String sub_title_text, String title_pic_url, String title_mask_color) {
    this(rank_bg_url, title_text, rank_bg_color, sub_title_text, title_pic_url, title_mask_color, ByteString.EMPTY);
  }

  /**
   * unknownFields carries the raw bytes of tags this class does not recognise, so a decoded
   * message can be encoded again without losing them; any of the six strings may be null.
   */
  public RankListHeadInfo(String rank_bg_url, String title_text, String rank_bg_color,
      String sub_title_text, String title_pic_url, String title_mask_color, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.rank_bg_url = rank_bg_url;
    this.title_text = title_text;
    this.rank_bg_color = rank_bg_color;
    this.sub_title_text = sub_title_text;
    this.title_pic_url = title_pic_url;
    this.title_mask_color = title_mask_color;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.rank_bg_url = rank_bg_url;
    builder.title_text = title_text;
    builder.rank_bg_color = rank_bg_color;
    builder.sub_title_text = sub_title_text;
    builder.title_pic_url = title_pic_url;
    builder.title_mask_color = title_mask_color;
    // The unknown bytes are passed on as well, so calling build() on an untouched builder gives a
    // message equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RankListHeadInfo)) return false;
    RankListHeadInfo o = (RankListHeadInfo) other;
    // Unknown bytes count toward equality, so two messages with the same six strings but different
    // unrecognised tags are not equal; Internal.equals treats two nulls as a match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(rank_bg_url, o.rank_bg_url)
        && Internal.equals(title_text, o.title_text)
        && Internal.equals(rank_bg_color, o.rank_bg_color)
        && Internal.equals(sub_title_text, o.sub_title_text)
        && Internal.equals(title_pic_url, o.title_pic_url)
        && Internal.equals(title_mask_color, o.title_mask_color);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose hash really comes out as 0 is recomputed on each call, which gives the same
    // answer because the fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds one field's hash, with null counting as 0. With
      // unknown bytes hashing to h and only rank_bg_url set to s, the result is (h*37 +
      // s.hashCode()) times 37 to the fifth power.
      result = result * 37 + (rank_bg_url != null ? rank_bg_url.hashCode() : 0);
      result = result * 37 + (title_text != null ? title_text.hashCode() : 0);
      result = result * 37 + (rank_bg_color != null ? rank_bg_color.hashCode() : 0);
      result = result * 37 + (sub_title_text != null ? sub_title_text.hashCode() : 0);
      result = result * 37 + (title_pic_url != null ? title_pic_url.hashCode() : 0);
      result = result * 37 + (title_mask_color != null ? title_mask_color.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (rank_bg_url != null) builder.append(", rank_bg_url=").append(rank_bg_url);
    if (title_text != null) builder.append(", title_text=").append(title_text);
    if (rank_bg_color != null) builder.append(", rank_bg_color=").append(rank_bg_color);
    if (sub_title_text != null) builder.append(", sub_title_text=").append(sub_title_text);
    if (title_pic_url != null) builder.append(", title_pic_url=").append(title_pic_url);
    if (title_mask_color != null) builder.append(", title_mask_color=").append(title_mask_color);
    // Each present field adds a leading ", ", and replacing the first two characters turns the
    // first one into the class prefix: title_text "a" alone gives RankListHeadInfo{title_text=a}.
    // With every field null, replace clamps its end to the empty length and the output is
    // RankListHeadInfo{}.
    return builder.replace(0, 2, "RankListHeadInfo{").append('}').toString();
  }

  /**
   * Mutable holder used by decode and by callers; each setter returns this for chaining, and
   * build() checks nothing, so null fields go straight into the message.
   */
  public static final class Builder extends Message.Builder<RankListHeadInfo, Builder> {
    public String rank_bg_url;

    public String title_text;

    public String rank_bg_color;

    public String sub_title_text;

    public String title_pic_url;

    public String title_mask_color;

    public Builder() {
    }

    public Builder rank_bg_url(String rank_bg_url) {
      this.rank_bg_url = rank_bg_url;
      return this;
    }

    public Builder title_text(String title_text) {
      this.title_text = title_text;
      return this;
    }

    public Builder rank_bg_color(String rank_bg_color) {
      this.rank_bg_color = rank_bg_color;
      return this;
    }

    public Builder sub_title_text(String sub_title_text) {
      this.sub_title_text = sub_title_text;
      return this;
    }

    public Builder title_pic_url(String title_pic_url) {
      this.title_pic_url = title_pic_url;
      return this;
    }

    public Builder title_mask_color(String title_mask_color) {
      this.title_mask_color = title_mask_color;
      return this;
    }

    @Override
    public RankListHeadInfo build() {
      // Unknown fields added through addUnknownField, which decode uses, are packed into bytes
      // here and become part of the built message.
      return new RankListHeadInfo(rank_bg_url, title_text, rank_bg_color, sub_title_text, title_pic_url, title_mask_color, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_RankListHeadInfo extends ProtoAdapter<RankListHeadInfo> {
    public ProtoAdapter_RankListHeadInfo() {
      // LENGTH_DELIMITED makes an enclosing message write this one as a length-prefixed nested
      // field.
      super(FieldEncoding.LENGTH_DELIMITED, RankListHeadInfo.class);
    }

    @Override
    public int encodedSize(RankListHeadInfo value) {
      // Each non-null string costs its key byte, a varint length and its UTF-8 bytes, so
      // title_text "ab" costs 1+1+2 = 4; the kept unknown bytes are added whole.
      return (value.rank_bg_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.rank_bg_url) : 0)
          + (value.title_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title_text) : 0)
          + (value.rank_bg_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.rank_bg_color) : 0)
          + (value.sub_title_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sub_title_text) : 0)
          + (value.title_pic_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.title_pic_url) : 0)
          + (value.title_mask_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.title_mask_color) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RankListHeadInfo value) throws IOException {
      if (value.rank_bg_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rank_bg_url);
      if (value.title_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title_text);
      if (value.rank_bg_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.rank_bg_color);
      if (value.sub_title_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sub_title_text);
      if (value.title_pic_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.title_pic_url);
      if (value.title_mask_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.title_mask_color);
      // Unknown bytes always go after the known fields, so their content survives but not their
      // position among the tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RankListHeadInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; if a tag appears twice, the later
      // string overwrites the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.rank_bg_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.title_text(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.rank_bg_color(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.sub_title_text(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.title_pic_url(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.title_mask_color(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and stored on the
            // builder, so encode writes it out again.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be handed back here so the reader leaves this nested
      // message and carries on with the enclosing one.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RankListHeadInfo redact(RankListHeadInfo value) {
      // No field of this class is marked for redaction, so redacting only drops the unknown bytes
      // and keeps all six strings.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
