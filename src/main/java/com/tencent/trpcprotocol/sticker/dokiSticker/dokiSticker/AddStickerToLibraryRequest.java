/*
 * Holds the sticker URL payload of an add-to-library request and turns it into protobuf wire bytes
 * and back through the Wire library. The message is immutable. Builder collects the field and any
 * unknown fields. ADAPTER drives encoding, decoding and redaction, and decode fills a Builder,
 * then calls build. Unrecognised fields are kept as raw bytes, so they survive a decode and
 * re-encode round trip.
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

public final class AddStickerToLibraryRequest extends Message<AddStickerToLibraryRequest, AddStickerToLibraryRequest.Builder> {
  public static final ProtoAdapter<AddStickerToLibraryRequest> ADAPTER = new ProtoAdapter_AddStickerToLibraryRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Field 1 is a nested message. Null means absent, and encode, encodedSize and toString all skip
   * it.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.sticker.dokiSticker.dokiSticker.StickerURL#ADAPTER"
  )
  public final StickerURL sticker_url;

  public AddStickerToLibraryRequest(StickerURL sticker_url) {
    this(sticker_url, ByteString.EMPTY);
  }

  public AddStickerToLibraryRequest(StickerURL sticker_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.sticker_url = sticker_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.sticker_url = sticker_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AddStickerToLibraryRequest)) return false;
    AddStickerToLibraryRequest o = (AddStickerToLibraryRequest) other;
    // Unknown fields take part in equality, so two requests with equal sticker_url but different
    // unrecognised bytes are unequal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(sticker_url, o.sticker_url);
  }

  @Override
  public int hashCode() {
    // A cached 0 means not yet computed. A hash that truly comes out as 0 is recomputed on each
    // call, which gives the same result because the fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (sticker_url != null ? sticker_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (sticker_url != null) builder.append(", sticker_url=").append(sticker_url);
    // Each present field is prefixed with ", ", and replace(0, 2, ...) swaps the first separator
    // for the class name. One field gives AddStickerToLibraryRequest{sticker_url=...}. No fields
    // gives AddStickerToLibraryRequest{}, because replace clamps its end to the empty length.
    return builder.replace(0, 2, "AddStickerToLibraryRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AddStickerToLibraryRequest, Builder> {
    public StickerURL sticker_url;

    public Builder() {
    }

    public Builder setStickerUrl(StickerURL sticker_url) {
      this.sticker_url = sticker_url;
      return this;
    }

    @Override
    public AddStickerToLibraryRequest build() {
      return new AddStickerToLibraryRequest(sticker_url, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_AddStickerToLibraryRequest extends ProtoAdapter<AddStickerToLibraryRequest> {
    public ProtoAdapter_AddStickerToLibraryRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, AddStickerToLibraryRequest.class);
    }

    @Override
    public int encodedSize(AddStickerToLibraryRequest value) {
      // This must agree byte for byte with encode: the tagged nested message (key, length prefix,
      // body) plus the unknown bytes unchanged.
      return (value.sticker_url != null ? StickerURL.ADAPTER.encodedSizeWithTag(1, value.sticker_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AddStickerToLibraryRequest value) throws IOException {
      if (value.sticker_url != null) StickerURL.ADAPTER.encodeWithTag(writer, 1, value.sticker_url);
      // Unknown fields go after the known ones, so a re-encoded message may order fields
      // differently from the bytes it was decoded from.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AddStickerToLibraryRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. A repeated tag 1 calls the setter
      // again, so the last occurrence replaces earlier ones.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setStickerUrl(StickerURL.ADAPTER.decode(reader)); break;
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
    public AddStickerToLibraryRequest redact(AddStickerToLibraryRequest value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested URL message and drops unknown bytes at both levels.
      if (builder.sticker_url != null) builder.sticker_url = StickerURL.ADAPTER.redact(builder.sticker_url);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
