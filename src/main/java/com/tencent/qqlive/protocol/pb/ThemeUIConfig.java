/*
 * Carries a theme's UI settings as an immutable protobuf message: string values keyed by
 * ThemeMatchTypeKey numbers, background and IP image URLs, a gradient mask, an image ratio and a
 * placeholder mask number. Instances come from Builder or from ProtoAdapter_ThemeUIConfig.decode,
 * which reads tagged fields into a Builder and then calls build. newBuilder turns a message back
 * into a Builder for edits. Tags the adapter does not recognise are kept as unknown fields,
 * compared in equals and written back by encode, so a message passes through unchanged.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
 * 主题UI配置
 */
public final class ThemeUIConfig extends Message<ThemeUIConfig, ThemeUIConfig.Builder> {
  /**
   * The one adapter that sizes, encodes, decodes and redacts every instance; each constructor
   * hands it to Message.
   */
  public static final ProtoAdapter<ThemeUIConfig> ADAPTER = new ProtoAdapter_ThemeUIConfig();

  private static final long serialVersionUID = 0L;

  public static final Float DEFAULT_IMAGE_RATIO = 0.0f;

  public static final Integer DEFAULT_IMAGE_PLACEHOLDER_MASK = 0;

  public static final String DEFAULT_IMAGE_URL = "";

  public static final String DEFAULT_IP_IMAGE_URL = "";

  /**
   * Key: ThemeMatchTypeKey
   */
  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<Integer, String> theme_colors;

  /**
   * 背景图地址
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image_url;

  /**
   * 渐变遮罩层颜色
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.GradientColor#ADAPTER"
  )
  public final GradientColor mask_color;

  /**
   * 图片比例
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float image_ratio;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer image_placeholder_mask;

  /**
   * IP背景图地址
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ip_image_url;

  /**
   * For callers with no unknown fields to carry; it passes ByteString.EMPTY.
   */
  public ThemeUIConfig(Map<Integer, String> theme_colors, String image_url, GradientColor mask_color, Float image_ratio, Integer image_placeholder_mask, String ip_image_url) {
    this(theme_colors, image_url, mask_color, image_ratio, image_placeholder_mask, ip_image_url, ByteString.EMPTY);
  }

  public ThemeUIConfig(Map<Integer, String> theme_colors, String image_url, GradientColor mask_color, Float image_ratio, Integer image_placeholder_mask, String ip_image_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an unmodifiable copy, so later changes to the caller's map or to a builder's map
    // cannot alter this message.
    this.theme_colors = Internal.immutableCopyOf("theme_colors", theme_colors);
    this.image_url = image_url;
    this.mask_color = mask_color;
    this.image_ratio = image_ratio;
    this.image_placeholder_mask = image_placeholder_mask;
    this.ip_image_url = ip_image_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so edits made through the builder leave this message's map untouched.
    builder.theme_colors = Internal.copyOf("theme_colors", theme_colors);
    builder.image_url = image_url;
    builder.mask_color = mask_color;
    builder.image_ratio = image_ratio;
    builder.image_placeholder_mask = image_placeholder_mask;
    builder.ip_image_url = ip_image_url;
    // Carries unrecognised tags over so a rebuilt message still encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ThemeUIConfig)) return false;
    ThemeUIConfig o = (ThemeUIConfig) other;
    // theme_colors needs no null check because the constructor always stores a copy. The other
    // fields may be null, and Internal.equals treats two nulls as equal. Map equality ignores
    // entry order.
    return unknownFields().equals(o.unknownFields())
        && theme_colors.equals(o.theme_colors)
        && Internal.equals(image_url, o.image_url)
        && Internal.equals(mask_color, o.mask_color)
        && Internal.equals(image_ratio, o.image_ratio)
        && Internal.equals(image_placeholder_mask, o.image_placeholder_mask)
        && Internal.equals(ip_image_url, o.ip_image_url);
  }

  @Override
  public int hashCode() {
    // The result is cached in Message's hashCode field, where 0 means not yet computed. A message
    // whose hash really is 0 is recomputed on each call, with the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + theme_colors.hashCode();
      result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
      result = result * 37 + (mask_color != null ? mask_color.hashCode() : 0);
      result = result * 37 + (image_ratio != null ? image_ratio.hashCode() : 0);
      result = result * 37 + (image_placeholder_mask != null ? image_placeholder_mask.hashCode() : 0);
      result = result * 37 + (ip_image_url != null ? ip_image_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field adds ", name=value", and replace(0, 2) swaps the leading ", " for the
    // class name. With only image_url "a" set, ", image_url=a" becomes
    // "ThemeUIConfig{image_url=a}". With nothing set, replace on the empty builder gives
    // "ThemeUIConfig{}".
    if (!theme_colors.isEmpty()) builder.append(", theme_colors=").append(theme_colors);
    if (image_url != null) builder.append(", image_url=").append(image_url);
    if (mask_color != null) builder.append(", mask_color=").append(mask_color);
    if (image_ratio != null) builder.append(", image_ratio=").append(image_ratio);
    if (image_placeholder_mask != null) builder.append(", image_placeholder_mask=").append(image_placeholder_mask);
    if (ip_image_url != null) builder.append(", ip_image_url=").append(ip_image_url);
    return builder.replace(0, 2, "ThemeUIConfig{").append('}').toString();
  }

  /**
   * Its numbers are the keys of theme_colors. The map holds plain Integer keys, so keys outside 0
   * to 4 are still stored and encoded.
   */
  public enum ThemeMatchTypeKey implements WireEnum {
    /**
     * 容器背景色
     */
    THEME_MATCH_TYPE_KEY_GLOBAL_BG(0),

    /**
     * 标题颜色
     */
    THEME_MATCH_TYPE_KEY_TITLE(1),

    /**
     * 副标题颜色
     */
    THEME_MATCH_TYPE_KEY_SUBTITLE(2),

    /**
     * 按钮标题颜色
     */
    THEME_MATCH_TYPE_KEY_BUTTON_TITLE(3),

    /**
     * 按钮背景色
     */
    THEME_MATCH_TYPE_KEY_BUTTON_BG(4);

    public static final ProtoAdapter<ThemeMatchTypeKey> ADAPTER = ProtoAdapter.newEnumAdapter(ThemeMatchTypeKey.class);

    private final int value;

    ThemeMatchTypeKey(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Reverses getValue. A number with no constant, such as 5, returns null, so callers must check
     * the result.
     */
    public static ThemeMatchTypeKey fromValue(int value) {
      switch (value) {
        case 0: return THEME_MATCH_TYPE_KEY_GLOBAL_BG;
        case 1: return THEME_MATCH_TYPE_KEY_TITLE;
        case 2: return THEME_MATCH_TYPE_KEY_SUBTITLE;
        case 3: return THEME_MATCH_TYPE_KEY_BUTTON_TITLE;
        case 4: return THEME_MATCH_TYPE_KEY_BUTTON_BG;
        default: return null;
      }
    }
  }

  public static final class Builder extends Message.Builder<ThemeUIConfig, Builder> {
    /**
     * The fields are public, and decode and redact write them directly rather than through the
     * setters.
     */
    public Map<Integer, String> theme_colors;

    public String image_url;

    public GradientColor mask_color;

    public Float image_ratio;

    public Integer image_placeholder_mask;

    public String ip_image_url;

    public Builder() {
      // Starts with an empty mutable map so decode can putAll entries without calling the
      // theme_colors setter.
      theme_colors = Internal.newMutableMap();
    }

    /**
     * Key: ThemeMatchTypeKey
     */
    public Builder theme_colors(Map<Integer, String> theme_colors) {
      // Checks the entries for null, then keeps the caller's map itself; the copy is made only
      // when build runs the constructor.
      Internal.checkElementsNotNull(theme_colors);
      this.theme_colors = theme_colors;
      return this;
    }

    /**
     * 背景图地址
     */
    public Builder image_url(String image_url) {
      this.image_url = image_url;
      return this;
    }

    /**
     * 渐变遮罩层颜色
     */
    public Builder mask_color(GradientColor mask_color) {
      this.mask_color = mask_color;
      return this;
    }

    /**
     * 图片比例
     */
    public Builder image_ratio(Float image_ratio) {
      this.image_ratio = image_ratio;
      return this;
    }

    public Builder image_placeholder_mask(Integer image_placeholder_mask) {
      this.image_placeholder_mask = image_placeholder_mask;
      return this;
    }

    /**
     * IP背景图地址
     */
    public Builder ip_image_url(String ip_image_url) {
      this.ip_image_url = ip_image_url;
      return this;
    }

    @Override
    public ThemeUIConfig build() {
      // Passes along the unknown fields gathered by addUnknownField or addUnknownFields.
      return new ThemeUIConfig(theme_colors, image_url, mask_color, image_ratio, image_placeholder_mask, ip_image_url, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ThemeUIConfig extends ProtoAdapter<ThemeUIConfig> {
    /**
     * Writes each map entry as its own tag-1 record, with an INT32 key and a STRING value.
     */
    private final ProtoAdapter<Map<Integer, String>> theme_colors = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, ProtoAdapter.STRING);

    public ProtoAdapter_ThemeUIConfig() {
      // Marks the message as length-delimited, the encoding it uses when nested inside another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, ThemeUIConfig.class);
    }

    @Override
    public int encodedSize(ThemeUIConfig value) {
      // Must equal the byte count that encode writes, so it applies the same null checks. A null
      // field adds 0 bytes, and an empty map adds 0 as well.
      return theme_colors.encodedSizeWithTag(1, value.theme_colors)
          + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.image_url) : 0)
          + (value.mask_color != null ? GradientColor.ADAPTER.encodedSizeWithTag(3, value.mask_color) : 0)
          + (value.image_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(4, value.image_ratio) : 0)
          + (value.image_placeholder_mask != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.image_placeholder_mask) : 0)
          + (value.ip_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.ip_image_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ThemeUIConfig value) throws IOException {
      // Fields go out in tag order. Null fields are skipped, so decoding the bytes leaves them
      // null again.
      theme_colors.encodeWithTag(writer, 1, value.theme_colors);
      if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.image_url);
      if (value.mask_color != null) GradientColor.ADAPTER.encodeWithTag(writer, 3, value.mask_color);
      if (value.image_ratio != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.image_ratio);
      if (value.image_placeholder_mask != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.image_placeholder_mask);
      if (value.ip_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.ip_image_url);
      // The unknown fields' raw bytes are appended after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ThemeUIConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks the bounds of this message's body and must be handed back to endMessage
      // once every tag has been read.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each map entry arrives as a separate tag, so putAll gathers them all, and a repeated
          // key keeps its last value. For the single-value tags a repeat overwrites the earlier
          // value, so the last one wins.
          case 1: builder.theme_colors.putAll(theme_colors.decode(reader)); break;
          case 2: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.mask_color(GradientColor.ADAPTER.decode(reader)); break;
          case 4: builder.image_ratio(ProtoAdapter.FLOAT.decode(reader)); break;
          case 5: builder.image_placeholder_mask(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.ip_image_url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // For an unrecognised tag, reads the raw value by its wire type and stores it so
            // encode can write it back.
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
    public ThemeUIConfig redact(ThemeUIConfig value) {
      // Works on a copy from newBuilder and redacts only the nested mask_color. Other fields are
      // kept as they are, and unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.mask_color != null) builder.mask_color = GradientColor.ADAPTER.redact(builder.mask_color);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
