/*
 * Immutable protobuf message on the Wire runtime with ten optional fields (tags 1 to 10: strings,
 * an int32, a bool and a DMGroupType enum), plus any unrecognized wire data kept as raw bytes.
 * Instances cannot be changed: callers copy one into a Builder with newBuilder, set fields and
 * call build. The nested adapter writes each non-null field in tag order and then the kept bytes.
 * Decoding fills a Builder tag by tag and sends unrecognized tags, and group_type numbers that
 * DMGroupType does not know, into the unknown fields, so re-encoding a decoded message keeps them.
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

public final class DMEmojiInfo extends Message<DMEmojiInfo, DMEmojiInfo.Builder> {
  /**
   * The one adapter instance, handed to the superclass in the full constructor; encoding, decoding
   * and redacting all go through it.
   */
  public static final ProtoAdapter<DMEmojiInfo> ADAPTER = new ProtoAdapter_DMEmojiInfo();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_* constants is applied by the constructors, the Builder or decode. A field
   * that is never set stays null and is left out of the encoded bytes, so readers must fall back
   * to these values themselves.
   */
  public static final String DEFAULT_EMOJI_CODE = "";

  public static final String DEFAULT_EMOJI_URL = "";

  public static final Integer DEFAULT_LOW_VIP_DEGREE = 0;

  public static final String DEFAULT_LOW_VIP_DEGREE_PIC = "";

  public static final Boolean DEFAULT_IS_FREE = false;

  public static final String DEFAULT_EMOJI_ID = "";

  public static final String DEFAULT_EMOJI_TITLE = "";

  public static final String DEFAULT_EMOJI_PRE_GIF_URL = "";

  public static final String DEFAULT_GROUP_NAME = "";

  public static final DMGroupType DEFAULT_GROUP_TYPE = DMGroupType.GroupTypeCustom;

  /**
   * Each field may be null, meaning absent. The tag in each annotation must match the tag used for
   * that field in encodedSize, encode and decode below.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String emoji_code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String emoji_url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer low_vip_degree;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String low_vip_degree_pic;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_free;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String emoji_id;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String emoji_title;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String emoji_pre_gif_url;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String group_name;

  /**
   * Enum field for tag 10. When decode meets a number that DMGroupType does not define, this field
   * stays null and the raw number goes to the unknown fields instead.
   */
  @WireField(
      tag = 10,
      adapter = "com.tencent.trpcprotocol.message.danmu_richdata.richdata.DMGroupType#ADAPTER"
  )
  public final DMGroupType group_type;

  public DMEmojiInfo(String emoji_code, String emoji_url, Integer low_vip_degree,
      String low_vip_degree_pic, Boolean is_free, String emoji_id, String emoji_title,
      String emoji_pre_gif_url, String group_name, DMGroupType group_type) {
    // Convenience form for building in code: ByteString.EMPTY means the message carries no unknown
    // fields.
    this(emoji_code, emoji_url, low_vip_degree, low_vip_degree_pic, is_free, emoji_id, emoji_title, emoji_pre_gif_url, group_name, group_type, ByteString.EMPTY);
  }

  public DMEmojiInfo(String emoji_code, String emoji_url, Integer low_vip_degree,
      String low_vip_degree_pic, Boolean is_free, String emoji_id, String emoji_title,
      String emoji_pre_gif_url, String group_name, DMGroupType group_type, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown bytes. The fields below are stored exactly
    // as passed, with no null checks and no defaults filled in.
    super(ADAPTER, unknownFields);
    this.emoji_code = emoji_code;
    this.emoji_url = emoji_url;
    this.low_vip_degree = low_vip_degree;
    this.low_vip_degree_pic = low_vip_degree_pic;
    this.is_free = is_free;
    this.emoji_id = emoji_id;
    this.emoji_title = emoji_title;
    this.emoji_pre_gif_url = emoji_pre_gif_url;
    this.group_name = group_name;
    this.group_type = group_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.emoji_code = emoji_code;
    builder.emoji_url = emoji_url;
    builder.low_vip_degree = low_vip_degree;
    builder.low_vip_degree_pic = low_vip_degree_pic;
    builder.is_free = is_free;
    builder.emoji_id = emoji_id;
    builder.emoji_title = emoji_title;
    builder.emoji_pre_gif_url = emoji_pre_gif_url;
    builder.group_name = group_name;
    builder.group_type = group_type;
    // Copying the unknown bytes makes newBuilder().build() produce a message equal to this one,
    // unknown fields included.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DMEmojiInfo)) return false;
    DMEmojiInfo o = (DMEmojiInfo) other;
    // Unknown fields take part in equality, so two messages with the same ten fields but different
    // preserved bytes are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(emoji_code, o.emoji_code)
        && Internal.equals(emoji_url, o.emoji_url)
        && Internal.equals(low_vip_degree, o.low_vip_degree)
        && Internal.equals(low_vip_degree_pic, o.low_vip_degree_pic)
        && Internal.equals(is_free, o.is_free)
        && Internal.equals(emoji_id, o.emoji_id)
        && Internal.equals(emoji_title, o.emoji_title)
        && Internal.equals(emoji_pre_gif_url, o.emoji_pre_gif_url)
        && Internal.equals(group_name, o.group_name)
        && Internal.equals(group_type, o.group_type);
  }

  @Override
  public int hashCode() {
    // The hash is cached in an inherited field, and zero means "not yet computed". A message whose
    // hash really is zero is recomputed on every call, with the same result each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the field's hash, or 0 for null.
      // Field order therefore matters: swapping the values of two fields usually changes the
      // result.
      result = result * 37 + (emoji_code != null ? emoji_code.hashCode() : 0);
      result = result * 37 + (emoji_url != null ? emoji_url.hashCode() : 0);
      result = result * 37 + (low_vip_degree != null ? low_vip_degree.hashCode() : 0);
      result = result * 37 + (low_vip_degree_pic != null ? low_vip_degree_pic.hashCode() : 0);
      result = result * 37 + (is_free != null ? is_free.hashCode() : 0);
      result = result * 37 + (emoji_id != null ? emoji_id.hashCode() : 0);
      result = result * 37 + (emoji_title != null ? emoji_title.hashCode() : 0);
      result = result * 37 + (emoji_pre_gif_url != null ? emoji_pre_gif_url.hashCode() : 0);
      result = result * 37 + (group_name != null ? group_name.hashCode() : 0);
      result = result * 37 + (group_type != null ? group_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (emoji_code != null) builder.append(", emoji_code=").append(emoji_code);
    if (emoji_url != null) builder.append(", emoji_url=").append(emoji_url);
    if (low_vip_degree != null) builder.append(", low_vip_degree=").append(low_vip_degree);
    if (low_vip_degree_pic != null) builder.append(", low_vip_degree_pic=").append(low_vip_degree_pic);
    if (is_free != null) builder.append(", is_free=").append(is_free);
    if (emoji_id != null) builder.append(", emoji_id=").append(emoji_id);
    if (emoji_title != null) builder.append(", emoji_title=").append(emoji_title);
    if (emoji_pre_gif_url != null) builder.append(", emoji_pre_gif_url=").append(emoji_pre_gif_url);
    if (group_name != null) builder.append(", group_name=").append(group_name);
    if (group_type != null) builder.append(", group_type=").append(group_type);
    // Every present field was appended with a leading ", ", and replace swaps the first two
    // characters for the class name. For example, with only is_free=true set, ", is_free=true"
    // becomes "DMEmojiInfo{is_free=true}". With no fields set the buffer is empty, replace clamps
    // its end to length zero, and the result is "DMEmojiInfo{}".
    return builder.replace(0, 2, "DMEmojiInfo{").append('}').toString();
  }

  /**
   * Mutable companion: fields are public and every setter returns this so calls can be chained.
   * Unknown fields gathered here through the inherited addUnknownField and addUnknownFields are
   * attached in build.
   */
  public static final class Builder extends Message.Builder<DMEmojiInfo, Builder> {
    public String emoji_code;

    public String emoji_url;

    public Integer low_vip_degree;

    public String low_vip_degree_pic;

    public Boolean is_free;

    public String emoji_id;

    public String emoji_title;

    public String emoji_pre_gif_url;

    public String group_name;

    public DMGroupType group_type;

    public Builder() {
    }

    public Builder emoji_code(String emoji_code) {
      this.emoji_code = emoji_code;
      return this;
    }

    public Builder emoji_url(String emoji_url) {
      this.emoji_url = emoji_url;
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

    public Builder is_free(Boolean is_free) {
      this.is_free = is_free;
      return this;
    }

    public Builder emoji_id(String emoji_id) {
      this.emoji_id = emoji_id;
      return this;
    }

    public Builder emoji_title(String emoji_title) {
      this.emoji_title = emoji_title;
      return this;
    }

    public Builder emoji_pre_gif_url(String emoji_pre_gif_url) {
      this.emoji_pre_gif_url = emoji_pre_gif_url;
      return this;
    }

    public Builder group_name(String group_name) {
      this.group_name = group_name;
      return this;
    }

    public Builder group_type(DMGroupType group_type) {
      this.group_type = group_type;
      return this;
    }

    @Override
    public DMEmojiInfo build() {
      // buildUnknownFields supplies whatever bytes decode or newBuilder added, so unrecognized
      // data survives the round trip.
      return new DMEmojiInfo(emoji_code, emoji_url, low_vip_degree, low_vip_degree_pic, is_free, emoji_id, emoji_title, emoji_pre_gif_url, group_name, group_type, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DMEmojiInfo extends ProtoAdapter<DMEmojiInfo> {
    public ProtoAdapter_DMEmojiInfo() {
      // LENGTH_DELIMITED is the wire type used when this message is nested inside another, where
      // it is written as a length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, DMEmojiInfo.class);
    }

    @Override
    public int encodedSize(DMEmojiInfo value) {
      int size = 0;
      size += value.emoji_code != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.emoji_code) : 0;
      size += value.emoji_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.emoji_url) : 0;
      size += value.low_vip_degree != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.low_vip_degree) : 0;
      size += value.low_vip_degree_pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.low_vip_degree_pic) : 0;
      size += value.is_free != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_free) : 0;
      size += value.emoji_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.emoji_id) : 0;
      size += value.emoji_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.emoji_title) : 0;
      size += value.emoji_pre_gif_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.emoji_pre_gif_url) : 0;
      size += value.group_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.group_name) : 0;
      size += value.group_type != null ? DMGroupType.ADAPTER.encodedSizeWithTag(10, value.group_type) : 0;
      // Unknown fields are already encoded with their own tags, so their byte length is added
      // unchanged.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, DMEmojiInfo value) throws IOException {
      if (value.emoji_code != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.emoji_code);
      if (value.emoji_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.emoji_url);
      if (value.low_vip_degree != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.low_vip_degree);
      if (value.low_vip_degree_pic != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.low_vip_degree_pic);
      if (value.is_free != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_free);
      if (value.emoji_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.emoji_id);
      if (value.emoji_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.emoji_title);
      if (value.emoji_pre_gif_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.emoji_pre_gif_url);
      if (value.group_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.group_name);
      if (value.group_type != null) DMGroupType.ADAPTER.encodeWithTag(writer, 10, value.group_type);
      // Preserved bytes always go after the known fields. Output order is therefore tags 1 to 10
      // and then the extras, whatever order they arrived in.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DMEmojiInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage so the reader returns to the
      // enclosing message's bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up. A tag seen twice simply
      // overwrites the earlier value, because each setter replaces rather than merges.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.emoji_code(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.emoji_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.low_vip_degree(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.low_vip_degree_pic(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.is_free(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.emoji_id(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.emoji_title(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.emoji_pre_gif_url(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.group_name(ProtoAdapter.STRING.decode(reader)); break;
          case 10: {
            try {
              builder.group_type(DMGroupType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // For an undefined enum number, e.value holds it, and it is saved as a VARINT
              // unknown field under tag 10. group_type stays null, but encode writes the number
              // back out.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept, so fields
            // added to the schema later pass through unchanged.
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
    public DMEmojiInfo redact(DMEmojiInfo value) {
      // Redaction here only drops the unknown fields. All ten known fields are copied unchanged,
      // since none of them is marked for redaction.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
