/*
 * Carries one optional URL string under tag 1 as an immutable Wire protobuf message. The Builder
 * and ADAPTER.decode create instances, and ADAPTER.encode writes the URL and then any unknown
 * fields kept from decoding.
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
 * 跳转到url
 */
public final class AdJumpAction extends Message<AdJumpAction, AdJumpAction.Builder> {
  public static final ProtoAdapter<AdJumpAction> ADAPTER = new ProtoAdapter_AdJumpAction();

  private static final long serialVersionUID = 0L;

  /**
   * This default is not applied by the constructor or by decode, so an absent url stays null
   * rather than becoming an empty string.
   */
  public static final String DEFAULT_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  public AdJumpAction(String url) {
    this(url, ByteString.EMPTY);
  }

  public AdJumpAction(String url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.url = url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.url = url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdJumpAction)) return false;
    AdJumpAction o = (AdJumpAction) other;
    // Two actions with the same url but different kept unknown bytes compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(url, o.url);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // For url "a" the hash is u*37+97, where u is the unknown-bytes hash and 97 is the String hash
    // of "a". A result of 0 is not cached and is worked out again on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (url != null ? url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (url != null) builder.append(", url=").append(url);
    return builder.replace(0, 2, "AdJumpAction{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AdJumpAction, Builder> {
    public String url;

    public Builder() {
    }

    public Builder setUrl(String url) {
      this.url = url;
      return this;
    }

    public AdJumpAction create() {
      // An empty url is kept as given and is still encoded, since the adapter skips only null.
      return new AdJumpAction(url, super.buildUnknownFields());
    }

    @Override
    public AdJumpAction build() {
      return create();
    }
  }

  private static final class ProtoAdapter_AdJumpAction extends ProtoAdapter<AdJumpAction> {
    ProtoAdapter_AdJumpAction() {
      super(FieldEncoding.LENGTH_DELIMITED, AdJumpAction.class);
    }

    @Override
    public int encodedSize(AdJumpAction value) {
      // For url "abc" this is 1 tag byte, 1 length byte and 3 UTF-8 bytes, 5 in all, plus the
      // unknown bytes.
      return (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdJumpAction value) throws IOException {
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdJumpAction decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      final long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            // A repeated tag 1 overwrites the url, so the last one wins; any other tag falls to
            // the default branch and is kept raw.
            builder.setUrl(ProtoAdapter.STRING.decode(reader)); break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            break;
          }
        }
      }
      reader.endMessage(token);
      return builder.create();
    }

    @Override
    public AdJumpAction redact(AdJumpAction value) {
      Builder builder = value.newBuilder();
      // Redaction keeps the url and discards only the unknown bytes.
      builder.clearUnknownFields();
      return builder.create();
    }
  }
}
