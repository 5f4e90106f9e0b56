/*
 * Defines a Wire protobuf message that describes a button through a type enum, two strings and a
 * nested icon message. It follows the same pattern as the other generated messages: an immutable
 * value, a Builder for construction and editing, and a nested ProtoAdapter that decodes, encodes
 * and measures the fields. Unlike a plain scalar, the enum field gets special handling in decode,
 * where an unrecognised number is kept as an unknown field instead of failing the whole message.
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

public final class WTSpecialButtonInfo extends Message<WTSpecialButtonInfo, WTSpecialButtonInfo.Builder> {
  public static final ProtoAdapter<WTSpecialButtonInfo> ADAPTER = new ProtoAdapter_WTSpecialButtonInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Exposed for callers only; an absent button_type stays null in the message and is not replaced
   * by this constant.
   */
  public static final WTSpecialButtonType DEFAULT_BUTTON_TYPE = WTSpecialButtonType.WT_SPECIAL_BUTTON_TYPE_NULL;

  public static final String DEFAULT_IMAGE_URL = "";

  public static final String DEFAULT_ACTION_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.WTSpecialButtonType#ADAPTER"
  )
  public final WTSpecialButtonType button_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image_url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String action_url;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.WTSpecialButtonIconInfo#ADAPTER"
  )
  public final WTSpecialButtonIconInfo icon_info;

  /**
   * Convenience constructor that supplies no unknown fields.
   */
  public WTSpecialButtonInfo(WTSpecialButtonType button_type, String image_url, String action_url,
      WTSpecialButtonIconInfo icon_info) {
    this(button_type, image_url, action_url, icon_info, ByteString.EMPTY);
  }

  public WTSpecialButtonInfo(WTSpecialButtonType button_type, String image_url, String action_url,
      WTSpecialButtonIconInfo icon_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.button_type = button_type;
    this.image_url = image_url;
    this.action_url = action_url;
    this.icon_info = icon_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.button_type = button_type;
    builder.image_url = image_url;
    builder.action_url = action_url;
    builder.icon_info = icon_info;
    // Copies the unknown bytes too, so a rebuilt message keeps tags outside this schema, including
    // an unrecognised button_type number.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WTSpecialButtonInfo)) return false;
    WTSpecialButtonInfo o = (WTSpecialButtonInfo) other;
    // Unknown fields take part in equality, so a message holding an unrecognised enum number
    // differs from one where tag 1 was absent.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(button_type, o.button_type)
        && Internal.equals(image_url, o.image_url)
        && Internal.equals(action_url, o.action_url)
        && Internal.equals(icon_info, o.icon_info);
  }

  @Override
  public int hashCode() {
    // Cached after the first call; 0 means "not computed yet".
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (button_type != null ? button_type.hashCode() : 0);
      result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
      result = result * 37 + (action_url != null ? action_url.hashCode() : 0);
      result = result * 37 + (icon_info != null ? icon_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (button_type != null) builder.append(", button_type=").append(button_type);
    if (image_url != null) builder.append(", image_url=").append(image_url);
    if (action_url != null) builder.append(", action_url=").append(action_url);
    if (icon_info != null) builder.append(", icon_info=").append(icon_info);
    // Swaps the leading ", " for the class-name prefix, so a message with only image_url set
    // prints as "WTSpecialButtonInfo{image_url=...}".
    return builder.replace(0, 2, "WTSpecialButtonInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WTSpecialButtonInfo, Builder> {
    public WTSpecialButtonType button_type;

    public String image_url;

    public String action_url;

    public WTSpecialButtonIconInfo icon_info;

    /**
     * No repeated fields, so every field starts null.
     */
    public Builder() {
    }

    public Builder button_type(WTSpecialButtonType button_type) {
      this.button_type = button_type;
      return this;
    }

    public Builder image_url(String image_url) {
      this.image_url = image_url;
      return this;
    }

    public Builder action_url(String action_url) {
      this.action_url = action_url;
      return this;
    }

    public Builder icon_info(WTSpecialButtonIconInfo icon_info) {
      this.icon_info = icon_info;
      return this;
    }

    @Override
    public WTSpecialButtonInfo build() {
      // Unknown fields gathered during decode are attached here.
      return new WTSpecialButtonInfo(button_type, image_url, action_url, icon_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_WTSpecialButtonInfo extends ProtoAdapter<WTSpecialButtonInfo> {
    public ProtoAdapter_WTSpecialButtonInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, WTSpecialButtonInfo.class);
    }

    @Override
    public WTSpecialButtonInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1:
            // The enum adapter throws when the number has no constant. For example, tag 1 carrying
            // 7 leaves button_type unset and stores 7 as an unknown varint under tag 1, so
            // re-encoding still emits it.
            try {
              builder.button_type(WTSpecialButtonType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          case 2: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.action_url(ProtoAdapter.STRING.decode(reader)); break;
          // A later tag 4 replaces the earlier icon_info rather than merging with it.
          case 4: builder.icon_info(WTSpecialButtonIconInfo.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is kept raw under its own wire type.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested read that beginMessage opened.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, WTSpecialButtonInfo value) throws IOException {
      // A null field is skipped entirely, so it is not written as its default value.
      if (value.button_type != null) WTSpecialButtonType.ADAPTER.encodeWithTag(writer, 1, value.button_type);
      if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.image_url);
      if (value.action_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.action_url);
      if (value.icon_info != null) WTSpecialButtonIconInfo.ADAPTER.encodeWithTag(writer, 4, value.icon_info);
      // Unknown fields are written after the known tags, which is where a stored unrecognised enum
      // number comes back out.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(WTSpecialButtonInfo value) {
      // Must match encode term for term, because a parent message writes this number as the length
      // prefix.
      return (value.button_type != null ? WTSpecialButtonType.ADAPTER.encodedSizeWithTag(1, value.button_type) : 0)
          + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.image_url) : 0)
          + (value.action_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.action_url) : 0)
          + (value.icon_info != null ? WTSpecialButtonIconInfo.ADAPTER.encodedSizeWithTag(4, value.icon_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public WTSpecialButtonInfo redact(WTSpecialButtonInfo value) {
      // Only the nested icon message is redacted; the enum and strings are kept.
      Builder builder = value.newBuilder();
      if (builder.icon_info != null) builder.icon_info = WTSpecialButtonIconInfo.ADAPTER.redact(builder.icon_info);
      // Unknown bytes are discarded, so a stored unrecognised enum number is lost after redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
