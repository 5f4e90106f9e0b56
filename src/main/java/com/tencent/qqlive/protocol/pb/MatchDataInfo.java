/*
 * Holds eleven optional message fields: nine strings and two nested MatchTeamInfo values, kept in
 * final fields of an immutable object. Values come in through the Builder's setters and build(),
 * or through ProtoAdapter_MatchDataInfo.decode, which fills a Builder tag by tag. Bytes go out
 * through encodedSize and encode, which write only non-null fields in tag order and then append
 * any unrecognized bytes kept from decoding. equals and hashCode include those unknown bytes,
 * toString leaves them out, and redact drops them.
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

public final class MatchDataInfo extends Message<MatchDataInfo, MatchDataInfo.Builder> {
  /**
   * Every constructor passes this adapter to super, so all instances share it;
   * MatchDataInfo.ADAPTER.decode and encode are the entry points for converting to and from bytes.
   */
  public static final ProtoAdapter<MatchDataInfo> ADAPTER = new ProtoAdapter_MatchDataInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CONTENT_TITLE = "";

  public static final String DEFAULT_BACKGROUND_URL = "";

  public static final String DEFAULT_BACKGROUND_COLOR = "";

  public static final String DEFAULT_TEAM_ONE_SCORE = "";

  public static final String DEFAULT_TEAM_TWO_SCORE = "";

  public static final String DEFAULT_SHARE_TEXT = "";

  public static final String DEFAULT_SHARE_BTN_COLOR = "";

  public static final String DEFAULT_SHARE_BTN_BACKGROUND = "";

  public static final String DEFAULT_BACKGROUND_URL_DARK = "";

  /**
   * Tag 1 must match the case in decode and the tag number used in encode and encodedSize;
   * otherwise the field would be written under one number and read back as an unknown field. A
   * null value means absent and is not encoded.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content_title;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String background_url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String background_color;

  /**
   * Encoded as a nested message through MatchTeamInfo.ADAPTER, and replaced by its redacted copy
   * in redact.
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.MatchTeamInfo#ADAPTER"
  )
  public final MatchTeamInfo team_one;

  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.MatchTeamInfo#ADAPTER"
  )
  public final MatchTeamInfo team_two;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String team_one_score;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String team_two_score;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String share_text;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String share_btn_color;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String share_btn_background;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String background_url_dark;

  /**
   * Builds an instance with no unknown fields by passing ByteString.EMPTY.
   */
  public MatchDataInfo(String content_title, String background_url, String background_color,
      MatchTeamInfo team_one, MatchTeamInfo team_two, String team_one_score,
      String team_two_score, String share_text, String share_btn_color, String share_btn_background,
      String background_url_dark) {
    this(content_title, background_url, background_color, team_one, team_two, team_one_score, team_two_score, share_text, share_btn_color, share_btn_background, background_url_dark, ByteString.EMPTY);
  }

  /**
   * Builder.build calls this with arguments in the same positional order. Most parameters are
   * Strings, so swapping two of them would still compile but would store values under the wrong
   * fields.
   */
  public MatchDataInfo(String content_title, String background_url, String background_color, MatchTeamInfo team_one, MatchTeamInfo team_two, String team_one_score, String team_two_score, String share_text, String share_btn_color, String share_btn_background, String background_url_dark, ByteString unknownFields) {
    // super keeps the unknown bytes, which unknownFields() returns later for equals, hashCode,
    // encoding and newBuilder.
    super(ADAPTER, unknownFields);
    this.content_title = content_title;
    this.background_url = background_url;
    this.background_color = background_color;
    this.team_one = team_one;
    this.team_two = team_two;
    this.team_one_score = team_one_score;
    this.team_two_score = team_two_score;
    this.share_text = share_text;
    this.share_btn_color = share_btn_color;
    this.share_btn_background = share_btn_background;
    this.background_url_dark = background_url_dark;
  }

  /**
   * Copies each field reference and the unknown bytes into a fresh Builder, so edits to the
   * builder never change this instance. The nested MatchTeamInfo objects are shared by reference,
   * not copied.
   */
  @Override
  @SuppressWarnings("unchecked")
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.content_title = content_title;
    builder.background_url = background_url;
    builder.background_color = background_color;
    builder.team_one = team_one;
    builder.team_two = team_two;
    builder.team_one_score = team_one_score;
    builder.team_two_score = team_two_score;
    builder.share_text = share_text;
    builder.share_btn_color = share_btn_color;
    builder.share_btn_background = share_btn_background;
    builder.background_url_dark = background_url_dark;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MatchDataInfo)) return false;
    MatchDataInfo o = (MatchDataInfo) other;
    // Unknown bytes are compared first, so two messages with the same known fields but different
    // unknown bytes are not equal. Internal.equals counts two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(content_title, o.content_title)
        && Internal.equals(background_url, o.background_url)
        && Internal.equals(background_color, o.background_color)
        && Internal.equals(team_one, o.team_one)
        && Internal.equals(team_two, o.team_two)
        && Internal.equals(team_one_score, o.team_one_score)
        && Internal.equals(team_two_score, o.team_two_score)
        && Internal.equals(share_text, o.share_text)
        && Internal.equals(share_btn_color, o.share_btn_color)
        && Internal.equals(share_btn_background, o.share_btn_background)
        && Internal.equals(background_url_dark, o.background_url_dark);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed. A hash that
    // really comes out as 0 is recomputed on each call but stays correct. With only content_title
    // set, the result is (u*37 + h) multiplied by 37 ten more times, where u is the unknown-bytes
    // hash and h is the title's hash, and int overflow wraps silently.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (content_title != null ? content_title.hashCode() : 0);
      result = result * 37 + (background_url != null ? background_url.hashCode() : 0);
      result = result * 37 + (background_color != null ? background_color.hashCode() : 0);
      result = result * 37 + (team_one != null ? team_one.hashCode() : 0);
      result = result * 37 + (team_two != null ? team_two.hashCode() : 0);
      result = result * 37 + (team_one_score != null ? team_one_score.hashCode() : 0);
      result = result * 37 + (team_two_score != null ? team_two_score.hashCode() : 0);
      result = result * 37 + (share_text != null ? share_text.hashCode() : 0);
      result = result * 37 + (share_btn_color != null ? share_btn_color.hashCode() : 0);
      result = result * 37 + (share_btn_background != null ? share_btn_background.hashCode() : 0);
      result = result * 37 + (background_url_dark != null ? background_url_dark.hashCode() : 0);
      // Caching is valid because every field is final, so the inputs never change.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (content_title != null) builder.append(", content_title=").append(content_title);
    if (background_url != null) builder.append(", background_url=").append(background_url);
    if (background_color != null) builder.append(", background_color=").append(background_color);
    if (team_one != null) builder.append(", team_one=").append(team_one);
    if (team_two != null) builder.append(", team_two=").append(team_two);
    if (team_one_score != null) builder.append(", team_one_score=").append(team_one_score);
    if (team_two_score != null) builder.append(", team_two_score=").append(team_two_score);
    if (share_text != null) builder.append(", share_text=").append(share_text);
    if (share_btn_color != null) builder.append(", share_btn_color=").append(share_btn_color);
    if (share_btn_background != null) builder.append(", share_btn_background=").append(share_btn_background);
    if (background_url_dark != null) builder.append(", background_url_dark=").append(background_url_dark);
    // Each present field adds a leading ", ", and replace(0, 2, ...) swaps the first one for the
    // class prefix. If only share_text="x" is set, ", share_text=x" becomes
    // "MatchDataInfo{share_text=x}". If no field is set, replace on the empty builder yields
    // "MatchDataInfo{}".
    return builder.replace(0, 2, "MatchDataInfo{").append('}').toString();
  }

  public static final class ProtoAdapter_MatchDataInfo extends ProtoAdapter<MatchDataInfo> {
    public ProtoAdapter_MatchDataInfo() {
      // LENGTH_DELIMITED is used because, when this message is embedded in another, it is written
      // as a length-prefixed block of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, MatchDataInfo.class);
    }

    @Override
    public int encodedSize(MatchDataInfo value) {
      // Adds the size of each present field (its tag, length prefix and payload) and the raw
      // unknown bytes. This total must match exactly what encode writes, because it becomes the
      // length prefix when the message is nested.
      return (value.content_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.content_title) : 0)
          + (value.background_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.background_url) : 0)
          + (value.background_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.background_color) : 0)
          + (value.team_one != null ? MatchTeamInfo.ADAPTER.encodedSizeWithTag(4, value.team_one) : 0)
          + (value.team_two != null ? MatchTeamInfo.ADAPTER.encodedSizeWithTag(5, value.team_two) : 0)
          + (value.team_one_score != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.team_one_score) : 0)
          + (value.team_two_score != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.team_two_score) : 0)
          + (value.share_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.share_text) : 0)
          + (value.share_btn_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.share_btn_color) : 0)
          + (value.share_btn_background != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.share_btn_background) : 0)
          + (value.background_url_dark != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.background_url_dark) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MatchDataInfo value) throws IOException {
      if (value.content_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content_title);
      if (value.background_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.background_url);
      if (value.background_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.background_color);
      if (value.team_one != null) MatchTeamInfo.ADAPTER.encodeWithTag(writer, 4, value.team_one);
      if (value.team_two != null) MatchTeamInfo.ADAPTER.encodeWithTag(writer, 5, value.team_two);
      if (value.team_one_score != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.team_one_score);
      if (value.team_two_score != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.team_two_score);
      if (value.share_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.share_text);
      if (value.share_btn_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.share_btn_color);
      if (value.share_btn_background != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.share_btn_background);
      if (value.background_url_dark != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.background_url_dark);
      // Unknown bytes are written verbatim after the known fields, so tags the decoder did not
      // recognize survive a decode/encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MatchDataInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage marks where this message ends; nextTag returns -1 there, and
      // endMessage restores the enclosing reader's state.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the later value overwrites the earlier one. This also
          // holds for the two MatchTeamInfo fields, which are replaced rather than merged.
          case 1: builder.content_title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.background_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.background_color(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.team_one(MatchTeamInfo.ADAPTER.decode(reader)); break;
          case 5: builder.team_two(MatchTeamInfo.ADAPTER.decode(reader)); break;
          case 6: builder.team_one_score(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.team_two_score(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.share_text(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.share_btn_color(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.share_btn_background(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.background_url_dark(ProtoAdapter.STRING.decode(reader)); break;
          // For an unrecognized tag, the value is read according to the wire encoding it carries
          // and stored raw under that tag, so encode can write it again.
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
    public MatchDataInfo redact(MatchDataInfo value) {
      // The string fields are kept as they are. Only the two nested team messages are passed to
      // their own redact, and all unknown bytes are cleared.
      Builder builder = value.newBuilder();
      if (builder.team_one != null) builder.team_one = MatchTeamInfo.ADAPTER.redact(builder.team_one);
      if (builder.team_two != null) builder.team_two = MatchTeamInfo.ADAPTER.redact(builder.team_two);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * The fields are public and mutable, and redact assigns them directly. No field is required, so
   * build never rejects missing values.
   */
  public static final class Builder extends Message.Builder<MatchDataInfo, Builder> {
    public String content_title;

    public String background_url;

    public String background_color;

    public MatchTeamInfo team_one;

    public MatchTeamInfo team_two;

    public String team_one_score;

    public String team_two_score;

    public String share_text;

    public String share_btn_color;

    public String share_btn_background;

    public String background_url_dark;

    public Builder() {
    }

    public Builder content_title(String content_title) {
      this.content_title = content_title;
      return this;
    }

    public Builder background_url(String background_url) {
      this.background_url = background_url;
      return this;
    }

    public Builder background_color(String background_color) {
      this.background_color = background_color;
      return this;
    }

    public Builder team_one(MatchTeamInfo team_one) {
      this.team_one = team_one;
      return this;
    }

    public Builder team_two(MatchTeamInfo team_two) {
      this.team_two = team_two;
      return this;
    }

    public Builder team_one_score(String team_one_score) {
      this.team_one_score = team_one_score;
      return this;
    }

    public Builder team_two_score(String team_two_score) {
      this.team_two_score = team_two_score;
      return this;
    }

    public Builder share_text(String share_text) {
      this.share_text = share_text;
      return this;
    }

    public Builder share_btn_color(String share_btn_color) {
      this.share_btn_color = share_btn_color;
      return this;
    }

    public Builder share_btn_background(String share_btn_background) {
      this.share_btn_background = share_btn_background;
      return this;
    }

    public Builder background_url_dark(String background_url_dark) {
      this.background_url_dark = background_url_dark;
      return this;
    }

    @Override
    public MatchDataInfo build() {
      // buildUnknownFields() returns the bytes gathered through addUnknownField during decode or
      // through addUnknownFields in newBuilder.
      return new MatchDataInfo(content_title, background_url, background_color, team_one, team_two, team_one_score, team_two_score, share_text, share_btn_color, share_btn_background, background_url_dark, super.buildUnknownFields());
    }
  }
}
