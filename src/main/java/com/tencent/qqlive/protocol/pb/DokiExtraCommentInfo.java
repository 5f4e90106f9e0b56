/*
 * Wire protobuf message holding one optional 64-bit comment count, with an immutable message, a
 * Builder and an adapter. decode reads tag 1 as INT64 into a Builder and keeps any other tag as an
 * unknown field. encode writes the count only when it is non-null and then the kept unknown bytes,
 * and encodedSize mirrors those two steps.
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

public final class DokiExtraCommentInfo extends Message<DokiExtraCommentInfo, DokiExtraCommentInfo.Builder> {
  public static final ProtoAdapter<DokiExtraCommentInfo> ADAPTER = new ProtoAdapter_DokiExtraCommentInfo();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_COMMENT_COUNT = 0L;

  /**
   * 留言数
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long comment_count;

  /**
   * Passes ByteString.EMPTY as the unknown fields for values made in code rather than decoded.
   */
  public DokiExtraCommentInfo(Long comment_count) {
    this(comment_count, ByteString.EMPTY);
  }

  public DokiExtraCommentInfo(Long comment_count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.comment_count = comment_count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.comment_count = comment_count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DokiExtraCommentInfo)) return false;
    DokiExtraCommentInfo o = (DokiExtraCommentInfo) other;
    // A null count equals only another null count, so a count of 0 and an unset count differ;
    // unknown bytes also count toward equality.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(comment_count, o.comment_count);
  }

  @Override
  public int hashCode() {
    // Cached hash where 0 means not yet computed; the count's Long hash is folded in after the
    // unknown bytes with a factor of 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (comment_count != null ? comment_count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (comment_count != null) builder.append(", comment_count=").append(comment_count);
    // With the count unset the buffer is empty and the result is "DokiExtraCommentInfo{}"; with a
    // count of 5 it is "DokiExtraCommentInfo{comment_count=5}".
    return builder.replace(0, 2, "DokiExtraCommentInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DokiExtraCommentInfo, Builder> {
    public Long comment_count;

    public Builder() {
    }

    /**
     * 留言数
     */
    public Builder comment_count(Long comment_count) {
      this.comment_count = comment_count;
      return this;
    }

    @Override
    public DokiExtraCommentInfo build() {
      return new DokiExtraCommentInfo(comment_count, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DokiExtraCommentInfo extends ProtoAdapter<DokiExtraCommentInfo> {
    public ProtoAdapter_DokiExtraCommentInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, DokiExtraCommentInfo.class);
    }

    @Override
    public int encodedSize(DokiExtraCommentInfo value) {
      // INT64 is a plain varint, so a count of 3 costs one tag byte plus one value byte, while a
      // negative count takes the full ten value bytes.
      return (value.comment_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.comment_count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DokiExtraCommentInfo value) throws IOException {
      if (value.comment_count != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.comment_count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DokiExtraCommentInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A later tag 1 overwrites an earlier one.
          case 1: builder.comment_count(ProtoAdapter.INT64.decode(reader)); break;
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
    public DokiExtraCommentInfo redact(DokiExtraCommentInfo value) {
      // The count is kept and only the unknown fields are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
