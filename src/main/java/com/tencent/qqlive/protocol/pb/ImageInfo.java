/*
 * Carries an image description as an immutable protobuf message under tags 1 to 7: two URL
 * strings, a type enum, a float aspect ratio and three nested messages. Data is staged in the
 * Builder, frozen by build, and moved on and off the wire by ProtoAdapter_ImageInfo, which hands
 * each nested message to that type's own ADAPTER. Every field is optional, and null fields are
 * skipped when sizing and encoding. Any tag the decoder does not know, and any type number outside
 * ImageType, is kept as raw unknown bytes and written back after the known fields.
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

/**
 * 图片信息
 */
public final class ImageInfo extends Message<ImageInfo, ImageInfo.Builder> {
  public static final ProtoAdapter<ImageInfo> ADAPTER = new ProtoAdapter_ImageInfo();

  private static final long serialVersionUID = 0L;

  /**
   * None of these DEFAULT_ constants is applied by the constructors or by build. An unset field
   * stays null and encode leaves it out, so a reader sees a default only if it looks the constant
   * up itself.
   */
  public static final String DEFAULT_IMAGE_URL = "";

  public static final String DEFAULT_THUMB_URL = "";

  public static final ImageType DEFAULT_IMAGE_TYPE = ImageType.IMAGE_TYPE_UNSPECIFIED;

  /**
   * aspect_ratio is boxed so it can be null, meaning not sent. An explicit 0F is still encoded,
   * because encode only checks for null: it takes five bytes, a one-byte key for tag 4 plus a
   * four-byte float.
   */
  public static final Float DEFAULT_ASPECT_RATIO = 0F;

  /**
   * 图片 url 信息
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image_url;

  /**
   * 图片缩略图 url 信息
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String thumb_url;

  /**
   * 图片类型
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.ImageType#ADAPTER"
  )
  public final ImageType image_type;

  /**
   * 图片宽高比
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float aspect_ratio;

  /**
   * 脸型信息
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.ImageFacePoint#ADAPTER"
  )
  public final ImageFacePoint image_face_point;

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
  )
  public final ExtraData extra_data;

  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.UnColor#ADAPTER"
  )
  public final UnColor placeholder_color;

  public ImageInfo(String image_url, String thumb_url, ImageType image_type, Float aspect_ratio, ImageFacePoint image_face_point, ExtraData extra_data, UnColor placeholder_color) {
    this(image_url, thumb_url, image_type, aspect_ratio, image_face_point, extra_data, placeholder_color, ByteString.EMPTY);
  }

  /**
   * This is the full constructor. The seven-argument form passes ByteString.EMPTY, and decode
   * passes whatever unknown bytes it collected.
   */
  public ImageInfo(String image_url, String thumb_url, ImageType image_type, Float aspect_ratio, ImageFacePoint image_face_point, ExtraData extra_data, UnColor placeholder_color, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.image_url = image_url;
    this.thumb_url = thumb_url;
    this.image_type = image_type;
    this.aspect_ratio = aspect_ratio;
    this.image_face_point = image_face_point;
    this.extra_data = extra_data;
    this.placeholder_color = placeholder_color;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.image_url = image_url;
    builder.thumb_url = thumb_url;
    builder.image_type = image_type;
    builder.aspect_ratio = aspect_ratio;
    builder.image_face_point = image_face_point;
    builder.extra_data = extra_data;
    builder.placeholder_color = placeholder_color;
    // Copying unknownFields keeps unrecognized data when a caller edits a copy and rebuilds it.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ImageInfo)) return false;
    ImageInfo o = (ImageInfo) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different unrecognized bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(image_url, o.image_url)
        && Internal.equals(thumb_url, o.thumb_url)
        && Internal.equals(image_type, o.image_type)
        && Internal.equals(aspect_ratio, o.aspect_ratio)
        && Internal.equals(image_face_point, o.image_face_point)
        && Internal.equals(extra_data, o.extra_data)
        && Internal.equals(placeholder_color, o.placeholder_color);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is computed once and cached in the inherited hashCode field. Each step multiplies
    // by 37 and adds the next field's hash, or 0 for null, in tag order, so changing the field
    // order changes every hash.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
      result = result * 37 + (thumb_url != null ? thumb_url.hashCode() : 0);
      result = result * 37 + (image_type != null ? image_type.hashCode() : 0);
      result = result * 37 + (aspect_ratio != null ? aspect_ratio.hashCode() : 0);
      result = result * 37 + (image_face_point != null ? image_face_point.hashCode() : 0);
      result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
      result = result * 37 + (placeholder_color != null ? placeholder_color.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (image_url != null) builder.append(", image_url=").append(image_url);
    if (thumb_url != null) builder.append(", thumb_url=").append(thumb_url);
    if (image_type != null) builder.append(", image_type=").append(image_type);
    if (aspect_ratio != null) builder.append(", aspect_ratio=").append(aspect_ratio);
    if (image_face_point != null) builder.append(", image_face_point=").append(image_face_point);
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    if (placeholder_color != null) builder.append(", placeholder_color=").append(placeholder_color);
    // Only non-null fields appear, and replacing the first two characters turns the leading ", "
    // into "ImageInfo{". For example, with only image_type set the result is
    // "ImageInfo{image_type=IMAGE_TYPE_UNSPECIFIED}".
    return builder.replace(0, 2, "ImageInfo{").append('}').toString();
  }

  /**
   * The Builder is a mutable staging area: setters return this for chaining, fields are public,
   * and nothing is validated before build.
   */
  public static final class Builder extends Message.Builder<ImageInfo, Builder> {
    public String image_url;

    public String thumb_url;

    public ImageType image_type;

    public Float aspect_ratio;

    public ImageFacePoint image_face_point;

    public ExtraData extra_data;

    public UnColor placeholder_color;

    public Builder image_url(String image_url) {
      this.image_url = image_url;
      return this;
    }

    public Builder thumb_url(String thumb_url) {
      this.thumb_url = thumb_url;
      return this;
    }

    public Builder image_type(ImageType image_type) {
      this.image_type = image_type;
      return this;
    }

    public Builder aspect_ratio(Float aspect_ratio) {
      this.aspect_ratio = aspect_ratio;
      return this;
    }

    public Builder image_face_point(ImageFacePoint image_face_point) {
      this.image_face_point = image_face_point;
      return this;
    }

    public Builder extra_data(ExtraData extra_data) {
      this.extra_data = extra_data;
      return this;
    }

    public Builder placeholder_color(UnColor placeholder_color) {
      this.placeholder_color = placeholder_color;
      return this;
    }

    @Override
    public ImageInfo build() {
      // buildUnknownFields turns whatever was added through addUnknownField or addUnknownFields
      // into the ByteString stored on the message.
      return new ImageInfo(image_url, thumb_url, image_type, aspect_ratio, image_face_point, extra_data, placeholder_color, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ImageInfo extends ProtoAdapter<ImageInfo> {
    public ProtoAdapter_ImageInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ImageInfo.class);
    }

    @Override
    public int encodedSize(ImageInfo value) {
      // The sum must match what encode writes. Each present field adds its tag key plus its
      // payload, nested messages include their length prefix, and the raw unknown bytes are added
      // last.
      return (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.image_url) : 0)
          + (value.thumb_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.thumb_url) : 0)
          + (value.image_type != null ? ImageType.ADAPTER.encodedSizeWithTag(3, value.image_type) : 0)
          + (value.aspect_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(4, value.aspect_ratio) : 0)
          + (value.image_face_point != null ? ImageFacePoint.ADAPTER.encodedSizeWithTag(5, value.image_face_point) : 0)
          + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(6, value.extra_data) : 0)
          + (value.placeholder_color != null ? UnColor.ADAPTER.encodedSizeWithTag(7, value.placeholder_color) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ImageInfo value) throws IOException {
      // Fields are written in ascending tag order, followed by the stored unknown bytes.
      if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_url);
      if (value.thumb_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.thumb_url);
      if (value.image_type != null) ImageType.ADAPTER.encodeWithTag(writer, 3, value.image_type);
      if (value.aspect_ratio != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.aspect_ratio);
      if (value.image_face_point != null) ImageFacePoint.ADAPTER.encodeWithTag(writer, 5, value.image_face_point);
      if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 6, value.extra_data);
      if (value.placeholder_color != null) UnColor.ADAPTER.encodeWithTag(writer, 7, value.placeholder_color);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ImageInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag overwrites the earlier value, since each case calls the setter again, so
      // the last occurrence read wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.thumb_url(ProtoAdapter.STRING.decode(reader)); break;
          // ImageType.ADAPTER throws for numbers it has no constant for. The raw number is kept as
          // an unknown varint under tag 3, so image_type stays null but the value survives
          // re-encoding.
          case 3: {
            try {
              builder.image_type(ImageType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.aspect_ratio(ProtoAdapter.FLOAT.decode(reader)); break;
          case 5: builder.image_face_point(ImageFacePoint.ADAPTER.decode(reader)); break;
          case 6: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
          case 7: builder.placeholder_color(UnColor.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags are read according to their wire encoding and kept as unknown
            // fields instead of being skipped.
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
    public ImageInfo redact(ImageInfo value) {
      // Redaction recurses into the three nested messages through their own adapters and drops
      // unknown fields. The strings, image_type and aspect_ratio are copied unchanged.
      Builder builder = value.newBuilder();
      if (builder.image_face_point != null) builder.image_face_point = ImageFacePoint.ADAPTER.redact(builder.image_face_point);
      if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
      if (builder.placeholder_color != null) builder.placeholder_color = UnColor.ADAPTER.redact(builder.placeholder_color);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
