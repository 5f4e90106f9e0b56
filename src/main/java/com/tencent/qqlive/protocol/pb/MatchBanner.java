/*
 * Holds the data for a banner as an immutable Wire protobuf message: normal and dark-mode
 * background URLs, text, subtitle, an icon and a list of team icons. A Builder assembles it, and a
 * ProtoAdapter handles the wire format. Decoding reads tags into a Builder and builds the message
 * when the reader reports the end. Encoding writes each non-null field under its tag and then the
 * retained unknown bytes. Unknown tags survive a decode and re-encode unless redact strips them.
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
import java.util.List;

import okio.ByteString;

/**
 * banner区域
 */
public final class MatchBanner extends Message<MatchBanner, MatchBanner.Builder> {
  /**
   * Single shared adapter that every constructor hands to the Message base class, so instances and
   * this adapter are tied together.
   */
  public static final ProtoAdapter<MatchBanner> ADAPTER = new ProtoAdapter_MatchBanner();

  private static final long serialVersionUID = 0L;

  /**
   * Neither decode nor build applies these empty-string defaults: a field missing from the input
   * stays null, and encoding skips null fields.
   */
  public static final String DEFAULT_BACKGROUND_URL = "";

  public static final String DEFAULT_BACKGROUND_DARK_URL = "";

  public static final String DEFAULT_TEXT = "";

  public static final String DEFAULT_SUB_TITLE = "";

  public static final String DEFAULT_BANNER_ICON = "";

  /**
   * 背景图
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String background_url;

  /**
   * 背景图-暗黑模式
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String background_dark_url;

  /**
   * Banner文字
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String text;

  /**
   * Banner副标题
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String sub_title;

  /**
   * Banner 图标
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String banner_icon;

  /**
   * 球队icon
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      tag = 6
  )
  public final List<String> team_icons;

  /**
   * For callers with no unknown fields; it delegates with ByteString.EMPTY.
   */
  public MatchBanner(String background_url, String background_dark_url, String text,
      String sub_title, String banner_icon, List<String> team_icons) {
    this(background_url, background_dark_url, text, sub_title, banner_icon, team_icons, ByteString.EMPTY);
  }

  public MatchBanner(String background_url, String background_dark_url, String text,
      String sub_title, String banner_icon, List<String> team_icons, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.background_url = background_url;
    this.background_dark_url = background_dark_url;
    this.text = text;
    this.sub_title = sub_title;
    this.banner_icon = banner_icon;
    // Scalars are stored as given, while the team list goes through Internal.immutableCopyOf
    // rather than being kept as the caller's reference.
    this.team_icons = Internal.immutableCopyOf("team_icons", team_icons);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.background_url = background_url;
    builder.background_dark_url = background_dark_url;
    builder.text = text;
    builder.sub_title = sub_title;
    builder.banner_icon = banner_icon;
    // Internal.copyOf gives the Builder a list it can add to, leaving the message's stored list as
    // it was.
    builder.team_icons = Internal.copyOf("team_icons", team_icons);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MatchBanner)) return false;
    MatchBanner o = (MatchBanner) other;
    // Unknown fields take part in equality, so two banners with the same known fields but
    // different retained unknown bytes are unequal; team_icons compares element by element in
    // order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(background_url, o.background_url)
        && Internal.equals(background_dark_url, o.background_dark_url)
        && Internal.equals(text, o.text)
        && Internal.equals(sub_title, o.sub_title)
        && Internal.equals(banner_icon, o.banner_icon)
        && team_icons.equals(o.team_icons);
  }

  @Override
  public int hashCode() {
    // The value is cached in the inherited hashCode field, with 0 meaning not yet computed. Each
    // step is result * 37 plus the next field's hash, with 0 for a null string. If a hash really
    // comes out as 0, every call recomputes it to the same value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (background_url != null ? background_url.hashCode() : 0);
      result = result * 37 + (background_dark_url != null ? background_dark_url.hashCode() : 0);
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
      result = result * 37 + (banner_icon != null ? banner_icon.hashCode() : 0);
      result = result * 37 + team_icons.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (background_url != null) builder.append(", background_url=").append(background_url);
    if (background_dark_url != null) builder.append(", background_dark_url=").append(background_dark_url);
    if (text != null) builder.append(", text=").append(text);
    if (sub_title != null) builder.append(", sub_title=").append(sub_title);
    if (banner_icon != null) builder.append(", banner_icon=").append(banner_icon);
    if (!team_icons.isEmpty()) builder.append(", team_icons=").append(team_icons);
    // Every present field is prefixed with ", ", so replacing the first two characters removes the
    // leading separator: only text "Hi" gives "MatchBanner{text=Hi}". With nothing set the buffer
    // is empty, replace clamps its end to the length, and the result is "MatchBanner{}".
    return builder.replace(0, 2, "MatchBanner{").append('}').toString();
  }

  /**
   * Mutable counterpart used by callers and by decode; build() passes the public fields, plus any
   * collected unknown fields, to the full constructor.
   */
  public static final class Builder extends Message.Builder<MatchBanner, Builder> {
    public String background_url;

    public String background_dark_url;

    public String text;

    public String sub_title;

    public String banner_icon;

    public List<String> team_icons;

    /**
     * team_icons starts as an empty mutable list so decode can append to it directly without
     * calling the setter.
     */
    public Builder() {
      team_icons = Internal.newMutableList();
    }

    /**
     * 背景图
     */
    public Builder background_url(String background_url) {
      this.background_url = background_url;
      return this;
    }

    /**
     * 背景图-暗黑模式
     */
    public Builder background_dark_url(String background_dark_url) {
      this.background_dark_url = background_dark_url;
      return this;
    }

    /**
     * Banner文字
     */
    public Builder text(String text) {
      this.text = text;
      return this;
    }

    /**
     * Banner副标题
     */
    public Builder sub_title(String sub_title) {
      this.sub_title = sub_title;
      return this;
    }

    /**
     * Banner 图标
     */
    public Builder banner_icon(String banner_icon) {
      this.banner_icon = banner_icon;
      return this;
    }

    /**
     * 球队icon
     */
    public Builder team_icons(List<String> team_icons) {
      // The elements are checked, then the list is kept by reference, so later changes the caller
      // makes show up in this Builder until build() runs.
      Internal.checkElementsNotNull(team_icons);
      this.team_icons = team_icons;
      return this;
    }

    @Override
    public MatchBanner build() {
      return new MatchBanner(background_url, background_dark_url, text, sub_title, banner_icon, team_icons, super.buildUnknownFields());
    }
  }

  /**
   * Reads and writes the message as length-delimited protobuf. encodedSize and encode must cover
   * the same fields under the same conditions, or a size prefix would not match the bytes written.
   */
  public static final class ProtoAdapter_MatchBanner extends ProtoAdapter<MatchBanner> {
    public ProtoAdapter_MatchBanner() {
      super(FieldEncoding.LENGTH_DELIMITED, MatchBanner.class);
    }

    @Override
    public int encodedSize(MatchBanner value) {
      // Null strings add 0, and the repeated adapter adds one tag-and-length entry per icon, so an
      // empty list costs 0 bytes. Retained unknown bytes count at their raw size.
      return (value.background_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.background_url) : 0)
          + (value.background_dark_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.background_dark_url) : 0)
          + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.text) : 0)
          + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sub_title) : 0)
          + (value.banner_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.banner_icon) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.team_icons)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MatchBanner value) throws IOException {
      if (value.background_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.background_url);
      if (value.background_dark_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.background_dark_url);
      if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text);
      if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sub_title);
      if (value.banner_icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.banner_icon);
      // Each icon is written as its own tag-6 entry, in list order.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.team_icons);
      // Unknown bytes are already encoded with their tags, so they are appended unchanged after
      // the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MatchBanner decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage after the loop, which marks where
      // this message's bytes end.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. A scalar tag seen twice keeps
      // the last value, because each setter overwrites the previous one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.background_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.background_dark_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.banner_icon(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-6 entry is appended to the Builder's list, so icons keep the order they had
          // on the wire.
          case 6: builder.team_icons.add(ProtoAdapter.STRING.decode(reader)); break;
          // Any tag this class does not declare is read with the raw adapter for its wire encoding
          // and kept as an unknown field instead of failing the decode.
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

    /**
     * No field here is marked for redaction, so redact keeps every known field and only drops the
     * unknown ones.
     */
    @Override
    public MatchBanner redact(MatchBanner value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
