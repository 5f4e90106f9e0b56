/*
 * Holds one immutable protobuf message with nine optional fields, using Wire's Message and Builder
 * pattern, and reads or writes it through the nested ProtoAdapter. Values enter through the
 * constructors or through a Builder, whose build() also passes on any unknown fields it has
 * collected. decode fills a fresh Builder tag by tag and then builds. A null field means absent:
 * size, encoding, equality, hashing and toString all skip nulls or treat them alike. Tags the
 * class does not declare are kept as raw bytes and written back after the known fields when the
 * message is encoded again.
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

public final class DMColorConfig extends Message<DMColorConfig, DMColorConfig.Builder> {
  /**
   * The one adapter instance that every constructor hands to the Message base class, so any
   * instance is encoded through ProtoAdapter_DMColorConfig.
   */
  public static final ProtoAdapter<DMColorConfig> ADAPTER = new ProtoAdapter_DMColorConfig();

  private static final long serialVersionUID = 0L;

  /**
   * Default constants for the fields; no code in this class reads them, so a null field stays null
   * and is not replaced by these values.
   */
  public static final String DEFAULT_COLOR_CONFIG_ID = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_COLOR_INFO_JSON = "";

  public static final Integer DEFAULT_LOW_VIP_DEGREE = 0;

  public static final String DEFAULT_LOW_VIP_DEGREE_PIC = "";

  public static final String DEFAULT_LOTTIE_URL = "";

  public static final String DEFAULT_DIALOG_IMAGE_URL = "";

  public static final String DEFAULT_DEFAULT_TIPS = "";

  public static final Boolean DEFAULT_IS_FREE = false;

  /**
   * 颜色配置ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String color_config_id;

  /**
   * 颜色配置名
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * 颜色配置详情 (JSON)
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String color_info_json;

  /**
   * Written as an INT32 varint; a negative value takes ten bytes on the wire because protobuf
   * sign-extends int32 to 64 bits before varint encoding.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer low_vip_degree;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String low_vip_degree_pic;

  /**
   * lottie 动画 url
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String lottie_url;

  /**
   * 弹窗图片 url
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String dialog_image_url;

  /**
   * 默认文案
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String default_tips;

  /**
   * 是否免费
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_free;

  /**
   * Uses ByteString.EMPTY for the unknown fields, so such a message adds no extra bytes when
   * encoded and can equal a decoded message that carried no unknown tags.
   */
  public DMColorConfig(String color_config_id, String title, String color_info_json,
      Integer low_vip_degree, String low_vip_degree_pic, String lottie_url, String dialog_image_url,
      String default_tips, Boolean is_free) {
    this(color_config_id, title, color_info_json, low_vip_degree, low_vip_degree_pic, lottie_url, dialog_image_url, default_tips, is_free, ByteString.EMPTY);
  }

  /**
   * Stores each reference as given, with no null checks, so any field may be null and every later
   * method treats it as absent.
   */
  public DMColorConfig(String color_config_id, String title, String color_info_json,
      Integer low_vip_degree, String low_vip_degree_pic, String lottie_url, String dialog_image_url,
      String default_tips, Boolean is_free, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.color_config_id = color_config_id;
    this.title = title;
    this.color_info_json = color_info_json;
    this.low_vip_degree = low_vip_degree;
    this.low_vip_degree_pic = low_vip_degree_pic;
    this.lottie_url = lottie_url;
    this.dialog_image_url = dialog_image_url;
    this.default_tips = default_tips;
    this.is_free = is_free;
  }

  /**
   * Copies each field into a new mutable Builder, so editing the builder never changes this
   * instance, whose fields are final.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.color_config_id = color_config_id;
    builder.title = title;
    builder.color_info_json = color_info_json;
    builder.low_vip_degree = low_vip_degree;
    builder.low_vip_degree_pic = low_vip_degree_pic;
    builder.lottie_url = lottie_url;
    builder.dialog_image_url = dialog_image_url;
    builder.default_tips = default_tips;
    builder.is_free = is_free;
    // Carries the unknown fields across, so newBuilder().build() keeps bytes for tags this class
    // does not declare.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DMColorConfig)) return false;
    DMColorConfig o = (DMColorConfig) other;
    // Unknown fields are compared too, so two messages with identical known fields but different
    // unknown bytes are unequal; Internal.equals counts two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(color_config_id, o.color_config_id)
        && Internal.equals(title, o.title)
        && Internal.equals(color_info_json, o.color_info_json)
        && Internal.equals(low_vip_degree, o.low_vip_degree)
        && Internal.equals(low_vip_degree_pic, o.low_vip_degree_pic)
        && Internal.equals(lottie_url, o.lottie_url)
        && Internal.equals(dialog_image_url, o.dialog_image_url)
        && Internal.equals(default_tips, o.default_tips)
        && Internal.equals(is_free, o.is_free);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class field, where 0 means not yet computed; a real result of
    // 0 is just recomputed on each call, and it stays correct because all fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash; a null adds 0 but still shifts
      // the sum, so a null title and a null lottie_url change the result in different positions.
      result = result * 37 + (color_config_id != null ? color_config_id.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (color_info_json != null ? color_info_json.hashCode() : 0);
      result = result * 37 + (low_vip_degree != null ? low_vip_degree.hashCode() : 0);
      result = result * 37 + (low_vip_degree_pic != null ? low_vip_degree_pic.hashCode() : 0);
      result = result * 37 + (lottie_url != null ? lottie_url.hashCode() : 0);
      result = result * 37 + (dialog_image_url != null ? dialog_image_url.hashCode() : 0);
      result = result * 37 + (default_tips != null ? default_tips.hashCode() : 0);
      result = result * 37 + (is_free != null ? is_free.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is appended with a leading ", ", and only non-null fields appear.
    if (color_config_id != null) builder.append(", color_config_id=").append(color_config_id);
    if (title != null) builder.append(", title=").append(title);
    if (color_info_json != null) builder.append(", color_info_json=").append(color_info_json);
    if (low_vip_degree != null) builder.append(", low_vip_degree=").append(low_vip_degree);
    if (low_vip_degree_pic != null) builder.append(", low_vip_degree_pic=").append(low_vip_degree_pic);
    if (lottie_url != null) builder.append(", lottie_url=").append(lottie_url);
    if (dialog_image_url != null) builder.append(", dialog_image_url=").append(dialog_image_url);
    if (default_tips != null) builder.append(", default_tips=").append(default_tips);
    if (is_free != null) builder.append(", is_free=").append(is_free);
    // Overwrites the first ", " with the class name; for example, only title="a" gives ", title=a"
    // and then "DMColorConfig{title=a}". With every field null the buffer is empty, replace clamps
    // its end to length 0, and the result is "DMColorConfig{}".
    return builder.replace(0, 2, "DMColorConfig{").append('}').toString();
  }

  /**
   * Mutable staging area with public, unchecked fields; build() validates nothing, so an untouched
   * Builder yields a message whose fields are all null.
   */
  public static final class Builder extends Message.Builder<DMColorConfig, Builder> {
    public String color_config_id;

    public String title;

    public String color_info_json;

    public Integer low_vip_degree;

    public String low_vip_degree_pic;

    public String lottie_url;

    public String dialog_image_url;

    public String default_tips;

    public Boolean is_free;

    public Builder() {
    }

    /**
     * 颜色配置ID
     */
    public Builder color_config_id(String color_config_id) {
      this.color_config_id = color_config_id;
      return this;
    }

    /**
     * 颜色配置名
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * 颜色配置详情 (JSON)
     */
    public Builder color_info_json(String color_info_json) {
      this.color_info_json = color_info_json;
      return this;
    }

    public Builder low_vip_degree(Integer low_vip_degree) {
      this.low_vip_degree = low_vip_degree;
      return this;
    }

    public Builder low_vip_degree_pic(String low_vip_degree_pic) {
      this.low_vip_degree_pic = low_vip_degree_pic;
      return this;
    }

    /**
     * lottie 动画 url
     */
    public Builder lottie_url(String lottie_url) {
      this.lottie_url = lottie_url;
      return this;
    }

    /**
     * 弹窗图片 url
     */
    public Builder dialog_image_url(String dialog_image_url) {
      this.dialog_image_url = dialog_image_url;
      return this;
    }

    /**
     * 默认文案
     */
    public Builder default_tips(String default_tips) {
      this.default_tips = default_tips;
      return this;
    }

    /**
     * 是否免费
     */
    public Builder is_free(Boolean is_free) {
      this.is_free = is_free;
      return this;
    }

    @Override
    public DMColorConfig build() {
      // super.buildUnknownFields() returns the fields added by addUnknownField during decode or by
      // addUnknownFields in newBuilder.
      return new DMColorConfig(color_config_id, title, color_info_json, low_vip_degree, low_vip_degree_pic, lottie_url, dialog_image_url, default_tips, is_free, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DMColorConfig extends ProtoAdapter<DMColorConfig> {
    public ProtoAdapter_DMColorConfig() {
      // LENGTH_DELIMITED because a DMColorConfig nested inside another message is written as a
      // length-prefixed block of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, DMColorConfig.class);
    }

    @Override
    public int encodedSize(DMColorConfig value) {
      // Must match, byte for byte, what encode writes, with the same null checks, tags and
      // adapters; if one changes without the other, the length prefixes of enclosing messages go
      // wrong. Unknown fields are counted at their raw size because they are stored already
      // encoded.
      return (value.color_config_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.color_config_id) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.color_info_json != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.color_info_json) : 0)
          + (value.low_vip_degree != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.low_vip_degree) : 0)
          + (value.low_vip_degree_pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.low_vip_degree_pic) : 0)
          + (value.lottie_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.lottie_url) : 0)
          + (value.dialog_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.dialog_image_url) : 0)
          + (value.default_tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.default_tips) : 0)
          + (value.is_free != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.is_free) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DMColorConfig value) throws IOException {
      // Fields are written in ascending tag order, each only when non-null.
      if (value.color_config_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.color_config_id);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.color_info_json != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.color_info_json);
      if (value.low_vip_degree != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.low_vip_degree);
      if (value.low_vip_degree_pic != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.low_vip_degree_pic);
      if (value.lottie_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.lottie_url);
      if (value.dialog_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.dialog_image_url);
      if (value.default_tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.default_tips);
      if (value.is_free != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_free);
      // Unknown bytes are appended unchanged after the known fields, exactly as they were captured
      // during decode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DMColorConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage limits reading to this message's bytes; nextTag returns -1 at
      // that boundary, and endMessage must receive the same token.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats in the input, the later setter call replaces the earlier value, so
          // the last occurrence wins for these scalar fields.
          case 1: builder.color_config_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.color_info_json(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.low_vip_degree(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.low_vip_degree_pic(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.lottie_url(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.dialog_image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.default_tips(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.is_free(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // For a tag with no case, the reader peeks the wire type, reads the raw value with the
            // matching raw adapter and stores it on the builder. Without this step the value would
            // not be consumed properly, and it would be missing when the message is re-encoded.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes this message's read scope, so a reader positioned in an enclosing message continues
      // right after these bytes.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DMColorConfig redact(DMColorConfig value) {
      // Redaction here only drops unknown fields; none of the nine known fields is cleared, so
      // their values pass through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
