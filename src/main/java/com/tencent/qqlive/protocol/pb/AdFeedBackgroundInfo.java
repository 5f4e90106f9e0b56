/*
 * Holds the popup background message, an image URL and a background colour string, and converts it
 * to and from protobuf bytes using Wire. A Builder gathers the two fields plus any unknown tags,
 * and build() passes them to the full constructor. The nested adapter encodes the non-null fields
 * by tag and decodes each tag into a fresh Builder. newBuilder() seeds a Builder from a message
 * for editing, and the hash is cached in the inherited hashCode field.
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

public final class AdFeedBackgroundInfo extends Message<AdFeedBackgroundInfo, AdFeedBackgroundInfo.Builder> {
  public static final ProtoAdapter<AdFeedBackgroundInfo> ADAPTER = new ProtoAdapter_AdFeedBackgroundInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decode do not apply these defaults, so an absent field stays null.
   */
  public static final String DEFAULT_IMAGE_URL = "";

  public static final String DEFAULT_BACKGROUND_COLOR = "";

  /**
   * 弹窗背景图片
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image_url;

  /**
   * 弹窗背景色
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String background_color;

  /**
   * Used when there are no unknown fields; it delegates with ByteString.EMPTY.
   */
  public AdFeedBackgroundInfo(String image_url, String background_color) {
    this(image_url, background_color, ByteString.EMPTY);
  }

  public AdFeedBackgroundInfo(String image_url, String background_color, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.image_url = image_url;
    this.background_color = background_color;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.image_url = image_url;
    builder.background_color = background_color;
    // Keeps the unknown tags, so an edited message still re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdFeedBackgroundInfo)) return false;
    AdFeedBackgroundInfo o = (AdFeedBackgroundInfo) other;
    // Unknown fields count toward equality along with both strings.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(image_url, o.image_url)
        && Internal.equals(background_color, o.background_color);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means the hash is not yet computed. For example, unknown-field hash h, image_url hash a
    // and a null background_color give (h*37+a)*37+0.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
      result = result * 37 + (background_color != null ? background_color.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each non-null field adds a ", name=value" piece.
    if (image_url != null) builder.append(", image_url=").append(image_url);
    if (background_color != null) builder.append(", background_color=").append(background_color);
    // This swaps the leading ", " for the class name; with both fields null the result is
    // "AdFeedBackgroundInfo{}".
    return builder.replace(0, 2, "AdFeedBackgroundInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AdFeedBackgroundInfo, Builder> {
    public String image_url;

    public String background_color;

    public Builder() {
    }

    /**
     * 弹窗背景图片
     */
    public Builder image_url(String image_url) {
      this.image_url = image_url;
      return this;
    }

    /**
     * 弹窗背景色
     */
    public Builder background_color(String background_color) {
      this.background_color = background_color;
      return this;
    }

    @Override
    public AdFeedBackgroundInfo build() {
      return new AdFeedBackgroundInfo(image_url, background_color, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_AdFeedBackgroundInfo extends ProtoAdapter<AdFeedBackgroundInfo> {
    public ProtoAdapter_AdFeedBackgroundInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, AdFeedBackgroundInfo.class);
    }

    @Override
    public int encodedSize(AdFeedBackgroundInfo value) {
      // This must match encode byte for byte: null fields add 0, and unknown fields add their raw
      // size.
      return (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.image_url) : 0)
          + (value.background_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.background_color) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdFeedBackgroundInfo value) throws IOException {
      if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_url);
      if (value.background_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.background_color);
      // Unknown fields go after the known ones, unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdFeedBackgroundInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token ties endMessage to this beginMessage, and nextTag returns -1 when this message's
      // bytes end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.background_color(ProtoAdapter.STRING.decode(reader)); break;
          // Unrecognised tags are read with the raw adapter for their wire type and kept, so
          // re-encoding reproduces them.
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
    public AdFeedBackgroundInfo redact(AdFeedBackgroundInfo value) {
      Builder builder = value.newBuilder();
      // Both strings are kept; only the unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
