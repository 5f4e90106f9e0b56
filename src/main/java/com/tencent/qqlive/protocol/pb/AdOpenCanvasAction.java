/*
 * Pairs two optional landing-page URLs, one per screen orientation, under tags 1 and 2 in an
 * immutable Wire protobuf message. Instances come from the Builder or from ADAPTER.decode. Encode
 * writes whichever URLs are non-null, then the unknown fields kept from decoding. Either URL may
 * be null on its own, and nothing here chooses one over the other.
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
 * 打开落地页
 */
public final class AdOpenCanvasAction extends Message<AdOpenCanvasAction, AdOpenCanvasAction.Builder> {
  public static final ProtoAdapter<AdOpenCanvasAction> ADAPTER = new ProtoAdapter_AdOpenCanvasAction();

  private static final long serialVersionUID = 0L;

  /**
   * Neither default is applied here: an absent URL stays null rather than becoming an empty
   * string.
   */
  public static final String DEFAULT_VERTICAL_URL = "";

  public static final String DEFAULT_HORIZONTAL_URL = "";

  /**
   * 竖版落地页地址
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vertical_url;

  /**
   * 横版落地页地址
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String horizontal_url;

  public AdOpenCanvasAction(String vertical_url, String horizontal_url) {
    this(vertical_url, horizontal_url, ByteString.EMPTY);
  }

  public AdOpenCanvasAction(String vertical_url, String horizontal_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.vertical_url = vertical_url;
    this.horizontal_url = horizontal_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.vertical_url = vertical_url;
    builder.horizontal_url = horizontal_url;
    // Copying the unknown fields lets an edited builder write out again fields this class does not
    // know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdOpenCanvasAction)) return false;
    AdOpenCanvasAction o = (AdOpenCanvasAction) other;
    // A null URL and an empty one compare unequal, since Internal.equals matches null only to
    // null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vertical_url, o.vertical_url)
        && Internal.equals(horizontal_url, o.horizontal_url);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Example: vertical_url "a" and horizontal_url null give (u*37+97)*37+0, with u the
      // unknown-bytes hash.
      result = result * 37 + (vertical_url != null ? vertical_url.hashCode() : 0);
      result = result * 37 + (horizontal_url != null ? horizontal_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (vertical_url != null) builder.append(", vertical_url=").append(vertical_url);
    if (horizontal_url != null) builder.append(", horizontal_url=").append(horizontal_url);
    // With both URLs null the buffer is empty, so the replace just inserts the prefix and gives
    // AdOpenCanvasAction{}.
    return builder.replace(0, 2, "AdOpenCanvasAction{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AdOpenCanvasAction, Builder> {
    public String vertical_url;

    public String horizontal_url;

    public Builder() {
    }

    /**
     * 竖版落地页地址
     */
    public Builder setVerticalUrl(String vertical_url) {
      this.vertical_url = vertical_url;
      return this;
    }

    /**
     * 横版落地页地址
     */
    public Builder setHorizontalUrl(String horizontal_url) {
      this.horizontal_url = horizontal_url;
      return this;
    }

    public AdOpenCanvasAction create() {
      // create performs no check, so both URLs may be null.
      return new AdOpenCanvasAction(vertical_url, horizontal_url, super.buildUnknownFields());
    }

    @Override
    public AdOpenCanvasAction build() {
      return create();
    }
  }

  private static final class ProtoAdapter_AdOpenCanvasAction extends ProtoAdapter<AdOpenCanvasAction> {
    ProtoAdapter_AdOpenCanvasAction() {
      super(FieldEncoding.LENGTH_DELIMITED, AdOpenCanvasAction.class);
    }

    @Override
    public int encodedSize(AdOpenCanvasAction value) {
      // Each present URL costs a tag byte, a varint length and its UTF-8 bytes. A 200-byte URL
      // needs a 2-byte length varint, so it costs 203 in all. This total must match encode, or an
      // enclosing length prefix is wrong.
      return (value.vertical_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vertical_url) : 0)
          + (value.horizontal_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.horizontal_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdOpenCanvasAction value) throws IOException {
      if (value.vertical_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vertical_url);
      if (value.horizontal_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.horizontal_url);
      // Unknown fields are written after both URLs, not at their original position.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdOpenCanvasAction decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop, so a nested message stops reading at its own
      // end.
      final long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            builder.setVerticalUrl(ProtoAdapter.STRING.decode(reader)); break;
          }
          case 2: {
            // A repeated tag overwrites the earlier URL, so the last value read wins.
            builder.setHorizontalUrl(ProtoAdapter.STRING.decode(reader)); break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Tags other than 1 and 2 are stored raw with their wire type and written out again by
            // encode.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            break;
          }
        }
      }
      reader.endMessage(token);
      return builder.create();
    }

    @Override
    public AdOpenCanvasAction redact(AdOpenCanvasAction value) {
      Builder builder = value.newBuilder();
      // Both URLs survive redaction; only the unknown bytes are removed.
      builder.clearUnknownFields();
      return builder.create();
    }
  }
}
