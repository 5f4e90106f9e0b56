/*
 * Describes one sticker by two optional strings, an original URL and a thumbnail URL, and is
 * embedded as field 1 of AddStickerToLibraryRequest. StickerURLBuilder collects the values, and
 * build produces the immutable message. StickerURLAdapter encodes the strings under tags 1 and 2
 * and decodes them back through the builder, keeping unrecognised fields as raw bytes.
 */
package com.tencent.trpcprotocol.sticker.dokiSticker.dokiSticker;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StickerURL extends Message<StickerURL, StickerURL.StickerURLBuilder> {
  /**
   * AddStickerToLibraryRequest uses this adapter to size, write, read and redact its nested
   * sticker_url.
   */
  public static final ProtoAdapter<StickerURL> ADAPTER = new StickerURLAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ORIGINAL_URL = "";

  public static final String DEFAULT_THUMBNAIL_URL = "";

  /**
   * Field 1. Neither URL is checked for format or emptiness, and an empty string is encoded like
   * any other non-null value.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String original_url;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String thumbnail_url;

  public StickerURL(String original_url, String thumbnail_url) {
    this(original_url, thumbnail_url, ByteString.EMPTY);
  }

  /**
   * The superclass stores the unknown bytes passed here, and the adapter later writes them back
   * after the two URL fields.
   */
  public StickerURL(String original_url, String thumbnail_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.original_url = original_url;
    this.thumbnail_url = thumbnail_url;
  }

  @Override
  public StickerURLBuilder newBuilder() {
    StickerURLBuilder builder = new StickerURLBuilder();
    builder.original_url = original_url;
    builder.thumbnail_url = thumbnail_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StickerURL)) return false;
    StickerURL o = (StickerURL) other;
    // Comparison is by value and includes unknown bytes. A decoded copy therefore equals a built
    // one only if neither carried unrecognised fields or both carried the same bytes.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(original_url, o.original_url)
        && Internal.equals(thumbnail_url, o.thumbnail_url);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (original_url != null ? original_url.hashCode() : 0);
      result = result * 37 + (thumbnail_url != null ? thumbnail_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (original_url != null) builder.append(", original_url=").append(original_url);
    if (thumbnail_url != null) builder.append(", thumbnail_url=").append(thumbnail_url);
    // Values appear without quotes. With both URLs set, the result reads
    // StickerURL{original_url=..., thumbnail_url=...}.
    return builder.replace(0, 2, "StickerURL{").append('}').toString();
  }

  public static final class StickerURLBuilder extends Message.Builder<StickerURL, StickerURLBuilder> {
    public String original_url;

    public String thumbnail_url;

    public StickerURLBuilder() {
    }

    public StickerURLBuilder setOriginalUrl(String original_url) {
      this.original_url = original_url;
      return this;
    }

    public StickerURLBuilder setThumbnailUrl(String thumbnail_url) {
      this.thumbnail_url = thumbnail_url;
      return this;
    }

    @Override
    public StickerURL build() {
      // Either URL may still be null here, because build does not require any field.
      return new StickerURL(original_url, thumbnail_url, super.buildUnknownFields());
    }
  }

  public static final class StickerURLAdapter extends ProtoAdapter<StickerURL> {
    public StickerURLAdapter() {
      // LENGTH_DELIMITED makes an enclosing message write this one as a single tagged,
      // length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, StickerURL.class);
    }

    @Override
    public int encodedSize(StickerURL value) {
      // Example: original_url "ab" with a null thumbnail_url gives 4 bytes (key, length, two
      // characters), and the null thumbnail adds nothing.
      return (value.original_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.original_url) : 0)
          + (value.thumbnail_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.thumbnail_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StickerURL value) throws IOException {
      if (value.original_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.original_url);
      if (value.thumbnail_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.thumbnail_url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StickerURL decode(ProtoReader reader) throws IOException {
      StickerURLBuilder builder = new StickerURLBuilder();
      long token = reader.beginMessage();
      // Fields may arrive in any order, so tag 2 before tag 1 still fills both. A second tag 1
      // overwrites the first.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setOriginalUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setThumbnailUrl(ProtoAdapter.STRING.decode(reader)); break;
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
    public StickerURL redact(StickerURL value) {
      // Both URLs pass through unchanged and only the unknown bytes are removed, which is all the
      // request's redaction of sticker_url does to this message.
      StickerURLBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
