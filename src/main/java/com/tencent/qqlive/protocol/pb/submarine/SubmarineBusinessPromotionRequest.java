/*
 * Holds a protobuf request with one string field under tag 1, plus any unrecognised bytes, and
 * ADAPTER encodes and decodes it. A Builder or a constructor creates instances. Decoding reads
 * tags into a Builder and calls build, and encoding writes the string if it is non-null, followed
 * by the unknown bytes.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SubmarineBusinessPromotionRequest extends Message<SubmarineBusinessPromotionRequest, SubmarineBusinessPromotionRequest.Builder> {
  public static final ProtoAdapter<SubmarineBusinessPromotionRequest> ADAPTER = new ProtoAdapter_SubmarineBusinessPromotionRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Not read in this class; an absent tag 1 leaves promotion_code null rather than "".
   */
  public static final String DEFAULT_PROMOTION_CODE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String promotion_code;

  /**
   * Same as the two-argument constructor with no unknown bytes.
   */
  public SubmarineBusinessPromotionRequest(String promotion_code) {
    this(promotion_code, ByteString.EMPTY);
  }

  public SubmarineBusinessPromotionRequest(String promotion_code, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.promotion_code = promotion_code;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.promotion_code = promotion_code;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineBusinessPromotionRequest)) return false;
    SubmarineBusinessPromotionRequest o = (SubmarineBusinessPromotionRequest) other;
    // Unknown bytes are compared as well, so a message with an unrecognised tag is never equal to
    // one without it.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(promotion_code, o.promotion_code);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in the base class; a stored 0 means "not yet computed".
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.promotion_code != null ? this.promotion_code.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (promotion_code != null) builder.append(", promotion_code=").append(promotion_code);
    // With promotion_code null nothing is appended, and replace on the empty builder just inserts
    // the prefix, giving "SubmarineBusinessPromotionRequest{}".
    return builder.replace(0, 2, "SubmarineBusinessPromotionRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineBusinessPromotionRequest, Builder> {
    public String promotion_code;

    public Builder() {
    }

    public Builder promotion_code(String promotion_code) {
      this.promotion_code = promotion_code;
      return this;
    }

    @Override
    public SubmarineBusinessPromotionRequest build() {
      // Carries over the unknown bytes collected during decode or copied in by newBuilder.
      return new SubmarineBusinessPromotionRequest(promotion_code, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineBusinessPromotionRequest extends ProtoAdapter<SubmarineBusinessPromotionRequest> {
    ProtoAdapter_SubmarineBusinessPromotionRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineBusinessPromotionRequest.class);
    }

    @Override
    public int encodedSize(SubmarineBusinessPromotionRequest value) {
      // Has to equal the bytes encode writes: 0 for a null string, plus the exact length of the
      // unknown bytes.
      return (value.promotion_code != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.promotion_code) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineBusinessPromotionRequest value) throws IOException {
      if (value.promotion_code != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.promotion_code);
      // Unknown bytes are written after the declared field, unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineBusinessPromotionRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token ties this message's end to the matching endMessage call after the loop.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites, so the last string read is kept.
          case 1: builder.promotion_code(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is read raw by its wire encoding and kept, so a re-encode reproduces it.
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
    public SubmarineBusinessPromotionRequest redact(SubmarineBusinessPromotionRequest value) {
      // Keeps promotion_code and drops only the unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
