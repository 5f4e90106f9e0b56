/*
 * Carries a praise count and a completion URL as an immutable Wire protobuf message, and converts
 * it to and from bytes. The Builder gathers values and build() freezes them, while newBuilder()
 * copies a message back into a Builder for edits. ProtoAdapter_PraiseUIInfo does the sizing,
 * writing and reading. Tags other than 1 and 2 are kept as unknown fields and written after the
 * known ones, so they survive a round trip.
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

public final class PraiseUIInfo extends Message<PraiseUIInfo, PraiseUIInfo.Builder> {
  public static final ProtoAdapter<PraiseUIInfo> ADAPTER = new ProtoAdapter_PraiseUIInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Neither default is applied, so unset or absent fields stay null.
   */
  public static final Long DEFAULT_PRAISE_COUNT = 0L;

  public static final String DEFAULT_PRAISE_COMPLETE_URL = "";

  /**
   * Encoded as INT64, a plain varint. A count of 150 takes a one-byte key and two value bytes,
   * while any negative count takes ten value bytes because the sign extends to 64 bits.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long praise_count;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String praise_complete_url;

  public PraiseUIInfo(Long praise_count, String praise_complete_url) {
    this(praise_count, praise_complete_url, ByteString.EMPTY);
  }

  public PraiseUIInfo(Long praise_count, String praise_complete_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.praise_count = praise_count;
    this.praise_complete_url = praise_complete_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.praise_count = praise_count;
    builder.praise_complete_url = praise_complete_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PraiseUIInfo)) return false;
    PraiseUIInfo o = (PraiseUIInfo) other;
    // Unknown bytes count toward equality as well as the two fields.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(praise_count, o.praise_count)
        && Internal.equals(praise_complete_url, o.praise_complete_url);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed, so a real result of
    // 0 is recomputed on each call. The unknown fields seed the value, then each field is folded
    // in with multiply-by-37, with null counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (praise_count != null ? praise_count.hashCode() : 0);
      result = result * 37 + (praise_complete_url != null ? praise_complete_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (praise_count != null) builder.append(", praise_count=").append(praise_count);
    if (praise_complete_url != null) builder.append(", praise_complete_url=").append(praise_complete_url);
    // The leading ", " of the first appended field is replaced by the class name. With both fields
    // null the result is "PraiseUIInfo{}".
    return builder.replace(0, 2, "PraiseUIInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PraiseUIInfo, Builder> {
    public Long praise_count;

    public String praise_complete_url;

    public Builder() {
    }

    public Builder praise_count(Long praise_count) {
      this.praise_count = praise_count;
      return this;
    }

    public Builder praise_complete_url(String praise_complete_url) {
      this.praise_complete_url = praise_complete_url;
      return this;
    }

    @Override
    public PraiseUIInfo build() {
      return new PraiseUIInfo(praise_count, praise_complete_url, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PraiseUIInfo extends ProtoAdapter<PraiseUIInfo> {
    public ProtoAdapter_PraiseUIInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, PraiseUIInfo.class);
    }

    @Override
    public int encodedSize(PraiseUIInfo value) {
      // Has to equal what encode writes. For praise_count 150 and praise_complete_url "abc", tag 1
      // costs 1+2 bytes and tag 2 costs 1+1+3, giving 8 bytes plus any unknown bytes.
      int size = value.unknownFields().size();
      if (value.praise_count != null) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.praise_count);
      if (value.praise_complete_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.praise_complete_url);
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, PraiseUIInfo value) throws IOException {
      if (value.praise_count != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.praise_count);
      if (value.praise_complete_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.praise_complete_url);
      // Unknown bytes go last, after the known fields, whatever their original position.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PraiseUIInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 1: builder.praise_count(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.praise_complete_url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read raw by its wire type and stored as an unknown field, so
            // re-encoding writes it back.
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
    public PraiseUIInfo redact(PraiseUIInfo value) {
      // Keeps both fields and drops only the unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
