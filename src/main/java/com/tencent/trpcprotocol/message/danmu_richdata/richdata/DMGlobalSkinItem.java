/*
 * Holds one immutable protobuf message of seven optional string fields, tags 1 to 7, and converts
 * it to and from wire bytes with the Wire library. Instances come from Builder.build() or from the
 * nested adapter's decode, which fills a Builder one tag at a time. Encoding writes each non-null
 * field with its tag, then appends any unknown fields kept from decoding, so tags this class does
 * not know survive a round trip. newBuilder copies everything, unknown fields included, back into
 * a Builder so a changed copy can be made.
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

public final class DMGlobalSkinItem extends Message<DMGlobalSkinItem, DMGlobalSkinItem.Builder> {
  /**
   * Shared adapter instance, passed to the superclass in the constructor and used for all encoding
   * and decoding of this type.
   */
  public static final ProtoAdapter<DMGlobalSkinItem> ADAPTER = new ProtoAdapter_DMGlobalSkinItem();

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ constants are not read by any code shown here; a field absent from the bytes
   * stays null after decoding rather than taking one of them.
   */
  public static final String DEFAULT_IMAGE_URL_IN_KEYBOARD = "";

  public static final String DEFAULT_BACKGROUND_IMAGE_URL = "";

  public static final String DEFAULT_HEAD_LOTTIE_URL = "";

  public static final String DEFAULT_LIKE_IMAGE_URL = "";

  public static final String DEFAULT_BACKGROUND_COLOR = "";

  public static final String DEFAULT_STYLE_IN_SHARE_IMAGE_URL = "";

  public static final String DEFAULT_SKIN_ITEM_ID = "";

  /**
   * 键盘区皮肤图片
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image_url_in_keyboard;

  /**
   * 弹幕气泡皮肤图片
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String background_image_url;

  /**
   * 头像Lottie
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String head_lottie_url;

  /**
   * 点赞图片
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String like_image_url;

  /**
   * 背景色
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String background_color;

  /**
   * 分享样式图片
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String style_in_share_image_url;

  /**
   * 图片id
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String skin_item_id;

  /**
   * Same as the full constructor with no unknown fields.
   */
  public DMGlobalSkinItem(String image_url_in_keyboard, String background_image_url,
      String head_lottie_url, String like_image_url, String background_color,
      String style_in_share_image_url, String skin_item_id) {
    this(image_url_in_keyboard, background_image_url, head_lottie_url, like_image_url, background_color, style_in_share_image_url, skin_item_id, ByteString.EMPTY);
  }

  public DMGlobalSkinItem(String image_url_in_keyboard, String background_image_url,
      String head_lottie_url, String like_image_url, String background_color,
      String style_in_share_image_url, String skin_item_id, ByteString unknownFields) {
    // Any field may be null, meaning the field is absent; nothing here checks or replaces nulls.
    super(ADAPTER, unknownFields);
    this.image_url_in_keyboard = image_url_in_keyboard;
    this.background_image_url = background_image_url;
    this.head_lottie_url = head_lottie_url;
    this.like_image_url = like_image_url;
    this.background_color = background_color;
    this.style_in_share_image_url = style_in_share_image_url;
    this.skin_item_id = skin_item_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.image_url_in_keyboard = image_url_in_keyboard;
    builder.background_image_url = background_image_url;
    builder.head_lottie_url = head_lottie_url;
    builder.like_image_url = like_image_url;
    builder.background_color = background_color;
    builder.style_in_share_image_url = style_in_share_image_url;
    builder.skin_item_id = skin_item_id;
    // Carrying the unknown fields over means build() on this builder gives back an equal message
    // unless a field is changed.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DMGlobalSkinItem)) return false;
    DMGlobalSkinItem o = (DMGlobalSkinItem) other;
    // Unknown fields count toward equality, so two messages with the same seven strings but
    // different unrecognised tags are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(image_url_in_keyboard, o.image_url_in_keyboard)
        && Internal.equals(background_image_url, o.background_image_url)
        && Internal.equals(head_lottie_url, o.head_lottie_url)
        && Internal.equals(like_image_url, o.like_image_url)
        && Internal.equals(background_color, o.background_color)
        && Internal.equals(style_in_share_image_url, o.style_in_share_image_url)
        && Internal.equals(skin_item_id, o.skin_item_id);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a hash that
    // really is 0 is just recomputed on each call. Each step is result * 37 + the field's hash,
    // with null counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (image_url_in_keyboard != null ? image_url_in_keyboard.hashCode() : 0);
      result = result * 37 + (background_image_url != null ? background_image_url.hashCode() : 0);
      result = result * 37 + (head_lottie_url != null ? head_lottie_url.hashCode() : 0);
      result = result * 37 + (like_image_url != null ? like_image_url.hashCode() : 0);
      result = result * 37 + (background_color != null ? background_color.hashCode() : 0);
      result = result * 37 + (style_in_share_image_url != null ? style_in_share_image_url.hashCode() : 0);
      result = result * 37 + (skin_item_id != null ? skin_item_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (image_url_in_keyboard != null) builder.append(", image_url_in_keyboard=").append(image_url_in_keyboard);
    if (background_image_url != null) builder.append(", background_image_url=").append(background_image_url);
    if (head_lottie_url != null) builder.append(", head_lottie_url=").append(head_lottie_url);
    if (like_image_url != null) builder.append(", like_image_url=").append(like_image_url);
    if (background_color != null) builder.append(", background_color=").append(background_color);
    if (style_in_share_image_url != null) builder.append(", style_in_share_image_url=").append(style_in_share_image_url);
    if (skin_item_id != null) builder.append(", skin_item_id=").append(skin_item_id);
    // Every appended part starts with ", ", so replacing the first two characters turns the list
    // into the prefix. For example, only skin_item_id "a" gives
    // "DMGlobalSkinItem{skin_item_id=a}", and with all fields null the builder is empty and the
    // result is "DMGlobalSkinItem{}".
    return builder.replace(0, 2, "DMGlobalSkinItem{").append('}').toString();
  }

  public static final class ProtoAdapter_DMGlobalSkinItem extends ProtoAdapter<DMGlobalSkinItem> {
    public ProtoAdapter_DMGlobalSkinItem() {
      // LENGTH_DELIMITED because a nested message is written as a length-prefixed run of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, DMGlobalSkinItem.class);
    }

    @Override
    public int encodedSize(DMGlobalSkinItem value) {
      // This size must equal what encode writes: null fields add 0 and the unknown field bytes add
      // their raw length.
      return (value.image_url_in_keyboard != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.image_url_in_keyboard) : 0)
          + (value.background_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.background_image_url) : 0)
          + (value.head_lottie_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.head_lottie_url) : 0)
          + (value.like_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.like_image_url) : 0)
          + (value.background_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.background_color) : 0)
          + (value.style_in_share_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.style_in_share_image_url) : 0)
          + (value.skin_item_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.skin_item_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DMGlobalSkinItem value) throws IOException {
      if (value.image_url_in_keyboard != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_url_in_keyboard);
      if (value.background_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.background_image_url);
      if (value.head_lottie_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.head_lottie_url);
      if (value.like_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.like_image_url);
      if (value.background_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.background_color);
      if (value.style_in_share_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.style_in_share_image_url);
      if (value.skin_item_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.skin_item_id);
      // Unknown fields go after the known ones, as the bytes were read, so the output keeps them
      // even though this class cannot interpret them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DMGlobalSkinItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. If a tag appears twice, the
      // later value wins because the builder setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.image_url_in_keyboard(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.background_image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.head_lottie_url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.like_image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.background_color(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.style_in_share_image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.skin_item_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read raw using its own wire encoding and kept in the builder,
            // so it is written back out on re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // Must be given the token from beginMessage so the reader returns to the enclosing message's
      // bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DMGlobalSkinItem redact(DMGlobalSkinItem value) {
      // Only the unknown fields are dropped; none of the seven strings is removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Fields are public and mutable; build() does no checks, so any of them may still be null in the
   * result.
   */
  public static final class Builder extends Message.Builder<DMGlobalSkinItem, Builder> {
    public String image_url_in_keyboard;

    public String background_image_url;

    public String head_lottie_url;

    public String like_image_url;

    public String background_color;

    public String style_in_share_image_url;

    public String skin_item_id;

    /**
     * 键盘区皮肤图片
     */
    public Builder image_url_in_keyboard(String image_url_in_keyboard) {
      this.image_url_in_keyboard = image_url_in_keyboard;
      return this;
    }

    /**
     * 弹幕气泡皮肤图片
     */
    public Builder background_image_url(String background_image_url) {
      this.background_image_url = background_image_url;
      return this;
    }

    /**
     * 头像Lottie
     */
    public Builder head_lottie_url(String head_lottie_url) {
      this.head_lottie_url = head_lottie_url;
      return this;
    }

    /**
     * 点赞图片
     */
    public Builder like_image_url(String like_image_url) {
      this.like_image_url = like_image_url;
      return this;
    }

    /**
     * 背景色
     */
    public Builder background_color(String background_color) {
      this.background_color = background_color;
      return this;
    }

    /**
     * 分享样式图片
     */
    public Builder style_in_share_image_url(String style_in_share_image_url) {
      this.style_in_share_image_url = style_in_share_image_url;
      return this;
    }

    /**
     * 图片id
     */
    public Builder skin_item_id(String skin_item_id) {
      this.skin_item_id = skin_item_id;
      return this;
    }

    @Override
    public DMGlobalSkinItem build() {
      // buildUnknownFields returns what addUnknownField and addUnknownFields collected, or what
      // newBuilder copied in.
      return new DMGlobalSkinItem(image_url_in_keyboard, background_image_url, head_lottie_url, like_image_url, background_color, style_in_share_image_url, skin_item_id, super.buildUnknownFields());
    }
  }
}
