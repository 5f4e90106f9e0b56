/*
 * Holds an immutable protobuf message of eight optional fields with tags 1 to 8: six strings, an
 * int32 count and a GiftPosition enum, using the Wire runtime. Instances come from the
 * constructors or the nested Builder, and newBuilder copies an instance back into a Builder for
 * edits. The nested adapter sizes and writes the non-null fields in tag order, then the retained
 * unknown bytes. It reads fields in any order into a Builder, keeping unrecognized tags and
 * unknown enum numbers as unknown fields so they survive a re-encode. Equality and hashing cover
 * every field plus the unknown fields.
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

public final class GiftInfo extends Message<GiftInfo, GiftInfo.Builder> {
  /**
   * Every instance hands this adapter to Message's constructor, so it is the single codec used by
   * both encoding and decoding of this type.
   */
  public static final ProtoAdapter<GiftInfo> ADAPTER = new ProtoAdapter_GiftInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decoder leave an absent field null rather than filling in these defaults,
   * so a caller that wants a default must apply it itself.
   */
  public static final String DEFAULT_NICK = "";

  public static final String DEFAULT_AVATAR = "";

  public static final String DEFAULT_GIFT_TITLE = "";

  public static final Integer DEFAULT_GIFT_COUNT = 0;

  public static final String DEFAULT_GIFT_GIF = "";

  public static final String DEFAULT_GIFT_URL = "";

  public static final GiftPosition DEFAULT_GIFT_POSITION = GiftPosition.GIFT_POSITION_UNKNOWN;

  public static final String DEFAULT_BG_COLOR = "";

  /**
   * 昵称
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String nick;

  /**
   * 头像
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String avatar;

  /**
   * 礼物标题
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String gift_title;

  /**
   * 礼物数量
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 4
  )
  public final Integer gift_count;

  /**
   * 礼物动画
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String gift_gif;

  /**
   * 礼物URL
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
  )
  public final String gift_url;

  /**
   * 礼物位置
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.GiftPosition#ADAPTER",
      tag = 7
  )
  public final GiftPosition gift_position;

  /**
   * 背景色
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 8
  )
  public final String bg_color;

  public GiftInfo(String nick, String avatar, String gift_title, Integer gift_count, String gift_gif, String gift_url, GiftPosition gift_position, String bg_color) {
    // Starts with no unknown fields; only decoding or a Builder that collected extra tags produces
    // a non-empty unknown-field set.
    this(nick, avatar, gift_title, gift_count, gift_gif, gift_url, gift_position, bg_color, ByteString.EMPTY);
  }

  public GiftInfo(String nick, String avatar, String gift_title, Integer gift_count, String gift_gif, String gift_url, GiftPosition gift_position, String bg_color, ByteString unknownFields) {
    // References are stored as given with no null checks; a null field means absent and is skipped
    // by sizing, encoding, equals and toString.
    super(ADAPTER, unknownFields);
    this.nick = nick;
    this.avatar = avatar;
    this.gift_title = gift_title;
    this.gift_count = gift_count;
    this.gift_gif = gift_gif;
    this.gift_url = gift_url;
    this.gift_position = gift_position;
    this.bg_color = bg_color;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.nick = nick;
    builder.avatar = avatar;
    builder.gift_title = gift_title;
    builder.gift_count = gift_count;
    builder.gift_gif = gift_gif;
    builder.gift_url = gift_url;
    builder.gift_position = gift_position;
    builder.bg_color = bg_color;
    // Carrying the unknown fields over means a message rebuilt from this builder still re-encodes
    // tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GiftInfo)) return false;
    GiftInfo o = (GiftInfo) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different unknown bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(nick, o.nick)
        && Internal.equals(avatar, o.avatar)
        && Internal.equals(gift_title, o.gift_title)
        && Internal.equals(gift_count, o.gift_count)
        && Internal.equals(gift_gif, o.gift_gif)
        && Internal.equals(gift_url, o.gift_url)
        && Internal.equals(gift_position, o.gift_position)
        && Internal.equals(bg_color, o.bg_color);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a hash that
    // really works out to 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, a null field
      // counting as 0, so field order matters.
      result = result * 37 + (nick != null ? nick.hashCode() : 0);
      result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
      result = result * 37 + (gift_title != null ? gift_title.hashCode() : 0);
      result = result * 37 + (gift_count != null ? gift_count.hashCode() : 0);
      result = result * 37 + (gift_gif != null ? gift_gif.hashCode() : 0);
      result = result * 37 + (gift_url != null ? gift_url.hashCode() : 0);
      result = result * 37 + (gift_position != null ? gift_position.hashCode() : 0);
      result = result * 37 + (bg_color != null ? bg_color.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (nick != null) builder.append(", nick=").append(nick);
    if (avatar != null) builder.append(", avatar=").append(avatar);
    if (gift_title != null) builder.append(", gift_title=").append(gift_title);
    if (gift_count != null) builder.append(", gift_count=").append(gift_count);
    if (gift_gif != null) builder.append(", gift_gif=").append(gift_gif);
    if (gift_url != null) builder.append(", gift_url=").append(gift_url);
    if (gift_position != null) builder.append(", gift_position=").append(gift_position);
    if (bg_color != null) builder.append(", bg_color=").append(bg_color);
    // Every part starts with ", ", so replacing the first two characters swaps the leading
    // separator for the prefix. With only gift_count=3 set this gives "GiftInfo{gift_count=3}",
    // and with nothing set replace clamps to the empty buffer and gives "GiftInfo{}".
    return builder.replace(0, 2, "GiftInfo{").append('}').toString();
  }

  /**
   * Mutable and unvalidated: each setter overwrites its field and returns this for chaining, and
   * null clears a field back to absent.
   */
  public static final class Builder extends Message.Builder<GiftInfo, Builder> {
    public String nick;

    public String avatar;

    public String gift_title;

    public Integer gift_count;

    public String gift_gif;

    public String gift_url;

    public GiftPosition gift_position;

    public String bg_color;

    public Builder() {
    }

    /**
     * 昵称
     */
    public Builder nick(String nick) {
      this.nick = nick;
      return this;
    }

    /**
     * 头像
     */
    public Builder avatar(String avatar) {
      this.avatar = avatar;
      return this;
    }

    /**
     * 礼物标题
     */
    public Builder gift_title(String gift_title) {
      this.gift_title = gift_title;
      return this;
    }

    /**
     * 礼物数量
     */
    public Builder gift_count(Integer gift_count) {
      this.gift_count = gift_count;
      return this;
    }

    /**
     * 礼物动画
     */
    public Builder gift_gif(String gift_gif) {
      this.gift_gif = gift_gif;
      return this;
    }

    /**
     * 礼物URL
     */
    public Builder gift_url(String gift_url) {
      this.gift_url = gift_url;
      return this;
    }

    /**
     * 礼物位置
     */
    public Builder gift_position(GiftPosition gift_position) {
      this.gift_position = gift_position;
      return this;
    }

    /**
     * 背景色
     */
    public Builder bg_color(String bg_color) {
      this.bg_color = bg_color;
      return this;
    }

    @Override
    public GiftInfo build() {
      // Unknown fields added through addUnknownField or addUnknownFields during decode or
      // newBuilder are attached here.
      return new GiftInfo(nick, avatar, gift_title, gift_count, gift_gif, gift_url, gift_position, bg_color, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GiftInfo extends ProtoAdapter<GiftInfo> {
    public ProtoAdapter_GiftInfo() {
      // LENGTH_DELIMITED because a message nested in another is written as a length prefix
      // followed by these bytes.
      super(FieldEncoding.LENGTH_DELIMITED, GiftInfo.class);
    }

    @Override
    public int encodedSize(GiftInfo value) {
      // This sum must equal what encode writes, so it uses the same null checks, tags and adapters
      // plus the raw unknown-field length. For example, gift_count=5 alone costs 2 bytes: one key
      // byte for tag 4 as a varint and one value byte.
      return (value.nick != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.nick) : 0)
          + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.avatar) : 0)
          + (value.gift_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.gift_title) : 0)
          + (value.gift_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.gift_count) : 0)
          + (value.gift_gif != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.gift_gif) : 0)
          + (value.gift_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.gift_url) : 0)
          + (value.gift_position != null ? GiftPosition.ADAPTER.encodedSizeWithTag(7, value.gift_position) : 0)
          + (value.bg_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.bg_color) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GiftInfo value) throws IOException {
      // Fields are written in ascending tag order; readers accept any order, but this keeps the
      // output stable for equal messages.
      if (value.nick != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.nick);
      if (value.avatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.avatar);
      if (value.gift_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.gift_title);
      if (value.gift_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.gift_count);
      if (value.gift_gif != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.gift_gif);
      if (value.gift_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.gift_url);
      if (value.gift_position != null) GiftPosition.ADAPTER.encodeWithTag(writer, 7, value.gift_position);
      if (value.bg_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.bg_color);
      // Unknown bytes are stored with their own keys already included, so they are appended as-is
      // after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GiftInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage to close this message's bounds;
      // nextTag returns -1 once they are exhausted.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that appears twice keeps its last value, since each setter simply overwrites the
          // field.
          case 1: builder.nick(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.avatar(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.gift_title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.gift_count(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.gift_gif(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.gift_url(ProtoAdapter.STRING.decode(reader)); break;
          case 7: {
            try {
              builder.gift_position(GiftPosition.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 8: builder.bg_color(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read raw according to its wire encoding and kept, which lets newer
            // senders add fields without breaking this decoder.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GiftInfo redact(GiftInfo value) {
      // Redaction here only drops unknown fields; every known field is kept because none is marked
      // redacted.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
