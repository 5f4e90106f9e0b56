/*
 * Describes an ad picture as an immutable Wire protobuf message with four optional fields: an
 * image URL, a checksum string, an image format from the PosterPicType enum, and a flag whose own
 * comment names false as its default. The nested adapter decodes tags 1 to 4 into a Builder and
 * keeps unrecognised tags and unrecognised format numbers as unknown-field bytes. It encodes each
 * non-null field followed by those bytes, so a round trip preserves data this schema cannot
 * interpret. newBuilder and Builder.build copy values back and forth, and redact returns a copy
 * without the unknown bytes.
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
public final class AdPictureInfo extends Message<AdPictureInfo, AdPictureInfo.Builder> {
  public static final ProtoAdapter<AdPictureInfo> ADAPTER = new ProtoAdapter_AdPictureInfo();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by the constructors or the Builder; an unset url, md5, format
   * or isRequireResource stays null and is skipped when encoding.
   */
  public static final String DEFAULT_URL = "";

  public static final String DEFAULT_MD5 = "";

  public static final PosterPicType DEFAULT_FORMAT = PosterPicType.PIC_TYPE_UNKNOWN;

  public static final Boolean DEFAULT_ISREQUIRERESOURCE = false;

  /**
   * 网络图片地址
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String url;

  /**
   * 文件MD5
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String md5;

  /**
   * 图片格式
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.PosterPicType#ADAPTER",
      tag = 3
  )
  public final PosterPicType format;

  /**
   * 是否必须下载资源，默认false
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 4
  )
  public final Boolean isRequireResource;

  public AdPictureInfo(String url, String md5, PosterPicType format, Boolean isRequireResource) {
    // Messages built directly in code start with no unknown fields.
    this(url, md5, format, isRequireResource, ByteString.EMPTY);
  }

  public AdPictureInfo(String url, String md5, PosterPicType format, Boolean isRequireResource,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.url = url;
    this.md5 = md5;
    this.format = format;
    this.isRequireResource = isRequireResource;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.url = url;
    builder.md5 = md5;
    builder.format = format;
    builder.isRequireResource = isRequireResource;
    // Carrying the unknown bytes over means an edited copy still re-encodes tags or enum numbers
    // this schema could not interpret.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdPictureInfo)) return false;
    AdPictureInfo o = (AdPictureInfo) other;
    // Equality includes the unknown bytes, so a message holding an unrecognised format number
    // differs from one whose format is simply unset.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(url, o.url)
        && Internal.equals(md5, o.md5)
        && Internal.equals(format, o.format)
        && Internal.equals(isRequireResource, o.isRequireResource);
  }

  @Override
  public int hashCode() {
    // Cached in the base class field with 0 meaning not computed yet, so a hash that truly equals
    // 0 is just recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (md5 != null ? md5.hashCode() : 0);
      result = result * 37 + (format != null ? format.hashCode() : 0);
      result = result * 37 + (isRequireResource != null ? isRequireResource.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (url != null) builder.append(", url=").append(url);
    if (md5 != null) builder.append(", md5=").append(md5);
    if (format != null) builder.append(", format=").append(format);
    if (isRequireResource != null) builder.append(", isRequireResource=").append(isRequireResource);
    // Every appended part starts with ", " and replace swaps the first one for the class name:
    // url=a.png alone gives AdPictureInfo{url=a.png}, and with no fields set the result is
    // AdPictureInfo{}.
    return builder.replace(0, 2, "AdPictureInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AdPictureInfo, Builder> {
    public String url;

    public String md5;

    public PosterPicType format;

    public Boolean isRequireResource;

    public Builder() {
    }

    /**
     * 网络图片地址
     */
    public Builder url(String url) {
      this.url = url;
      return this;
    }

    /**
     * 文件MD5
     */
    public Builder md5(String md5) {
      this.md5 = md5;
      return this;
    }

    /**
     * 图片格式
     */
    public Builder format(PosterPicType format) {
      this.format = format;
      return this;
    }

    /**
     * 是否必须下载资源，默认false
     */
    public Builder isRequireResource(Boolean isRequireResource) {
      this.isRequireResource = isRequireResource;
      return this;
    }

    @Override
    public AdPictureInfo build() {
      // No validation happens here, so url, md5, format and isRequireResource may each be null in
      // the result.
      return new AdPictureInfo(url, md5, format, isRequireResource, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_AdPictureInfo extends ProtoAdapter<AdPictureInfo> {
    public ProtoAdapter_AdPictureInfo() {
      // Length-delimited so that this message can be embedded in other messages as a
      // length-prefixed block.
      super(FieldEncoding.LENGTH_DELIMITED, AdPictureInfo.class);
    }

    @Override
    public int encodedSize(AdPictureInfo value) {
      // A string costs a one-byte key, a varint length and its UTF-8 bytes, so url "abc" takes 5
      // bytes; format is sized by PosterPicType.ADAPTER from its enum number.
      return (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0)
          + (value.md5 != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.md5) : 0)
          + (value.format != null ? PosterPicType.ADAPTER.encodedSizeWithTag(3, value.format) : 0)
          + (value.isRequireResource != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.isRequireResource) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdPictureInfo value) throws IOException {
      // Writes exactly the fields counted in encodedSize, in tag order, with the unknown bytes
      // last.
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
      if (value.md5 != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.md5);
      if (value.format != null) PosterPicType.ADAPTER.encodeWithTag(writer, 3, value.format);
      if (value.isRequireResource != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.isRequireResource);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdPictureInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.md5(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            // A number that PosterPicType does not define throws EnumConstantNotFoundException.
            // The raw number is then kept as a varint unknown field under tag 3, so format keeps
            // any earlier value (null if none) and re-encoding still emits the original number.
            try {
              builder.format(PosterPicType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.isRequireResource(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Any other tag is decoded according to its wire type and kept as an unknown field.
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
    public AdPictureInfo redact(AdPictureInfo value) {
      // Only unknown fields are removed; url, md5, format and isRequireResource carry over because
      // none of them is marked as redacted.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
