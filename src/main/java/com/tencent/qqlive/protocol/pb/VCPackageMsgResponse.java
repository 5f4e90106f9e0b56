/*
 * An immutable protobuf message with two optional nested messages, a hint message at tag 1 and a
 * pay-button area at tag 2, plus any unrecognized fields kept as raw bytes. ADAPTER turns wire
 * bytes into a Builder and then into an instance through build(), and writes an instance back out.
 * newBuilder() copies an instance's values into a Builder for edits. Either field may be null, and
 * a null field is left out of the encoded bytes, the size, the hash and the toString text.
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

public final class VCPackageMsgResponse extends Message<VCPackageMsgResponse, VCPackageMsgResponse.Builder> {
  /**
   * Every instance passes this adapter to the superclass constructor, so encoding, size and
   * redaction of any VCPackageMsgResponse all go through it.
   */
  public static final ProtoAdapter<VCPackageMsgResponse> ADAPTER = new ProtoAdapter_VCPackageMsgResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.VCPackageHintMsg#ADAPTER"
  )
  public final VCPackageHintMsg hint_msg;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.VCPayBtnAreaData#ADAPTER"
  )
  public final VCPayBtnAreaData pay_area;

  public VCPackageMsgResponse(VCPackageHintMsg hint_msg, VCPayBtnAreaData pay_area) {
    // Starts with no unknown fields, so the message holds only the two given values.
    this(hint_msg, pay_area, ByteString.EMPTY);
  }

  public VCPackageMsgResponse(VCPackageHintMsg hint_msg, VCPayBtnAreaData pay_area,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.hint_msg = hint_msg;
    this.pay_area = pay_area;
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.hint_msg = hint_msg;
    builder.pay_area = pay_area;
    // Carries the unknown fields over, so a message rebuilt from this builder still re-encodes the
    // tags this class does not read.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VCPackageMsgResponse)) return false;
    VCPackageMsgResponse o = (VCPackageMsgResponse) other;
    // Unknown fields count toward equality: two messages with the same hint_msg and pay_area but
    // different unread tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(hint_msg, o.hint_msg)
        && Internal.equals(pay_area, o.pay_area);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // message whose hash really works out to 0 is recomputed on each call. Caching holds because
    // every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (hint_msg != null ? hint_msg.hashCode() : 0);
      result = result * 37 + (pay_area != null ? pay_area.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (hint_msg != null) builder.append(", hint_msg=").append(hint_msg);
    if (pay_area != null) builder.append(", pay_area=").append(pay_area);
    // Each present field adds a leading ", ", and replace(0, 2, ...) swaps the first one for the
    // class prefix. With only pay_area set this gives VCPackageMsgResponse{pay_area=...}. With
    // both fields null the buffer is empty, so the prefix is simply inserted, giving
    // VCPackageMsgResponse{}.
    return builder.replace(0, 2, "VCPackageMsgResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VCPackageMsgResponse, Builder> {
    public VCPackageHintMsg hint_msg;

    public VCPayBtnAreaData pay_area;

    public Builder() {
    }

    public Builder hint_msg(VCPackageHintMsg hint_msg) {
      this.hint_msg = hint_msg;
      return this;
    }

    public Builder pay_area(VCPayBtnAreaData pay_area) {
      this.pay_area = pay_area;
      return this;
    }

    @Override
    public VCPackageMsgResponse build() {
      // buildUnknownFields gathers the raw fields added by decode or by newBuilder into the
      // ByteString the new message keeps.
      return new VCPackageMsgResponse(hint_msg, pay_area, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VCPackageMsgResponse extends ProtoAdapter<VCPackageMsgResponse> {
    public ProtoAdapter_VCPackageMsgResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, VCPackageMsgResponse.class);
    }

    @Override
    public int encodedSize(VCPackageMsgResponse value) {
      // This sum must match what encode writes. Each present field counts its tag, its length
      // prefix and its body, and unknown fields count their raw byte size.
      return (value.hint_msg != null ? VCPackageHintMsg.ADAPTER.encodedSizeWithTag(1, value.hint_msg) : 0)
          + (value.pay_area != null ? VCPayBtnAreaData.ADAPTER.encodedSizeWithTag(2, value.pay_area) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VCPackageMsgResponse value) throws IOException {
      if (value.hint_msg != null) VCPackageHintMsg.ADAPTER.encodeWithTag(writer, 1, value.hint_msg);
      if (value.pay_area != null) VCPayBtnAreaData.ADAPTER.encodeWithTag(writer, 2, value.pay_area);
      // Unknown fields go out after the known ones, in the raw form they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VCPackageMsgResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes bounded by beginMessage are used up. If tag 1 or 2
      // appears twice, the later value replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.hint_msg(VCPackageHintMsg.ADAPTER.decode(reader)); break;
          case 2: builder.pay_area(VCPayBtnAreaData.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept, so fields
            // this class does not know survive a decode and re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage closes the scope that beginMessage opened and needs the token returned there.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VCPackageMsgResponse redact(VCPackageMsgResponse value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into each present nested message through its own adapter. Unknown
      // fields are then dropped from the result.
      if (builder.hint_msg != null) builder.hint_msg = VCPackageHintMsg.ADAPTER.redact(builder.hint_msg);
      if (builder.pay_area != null) builder.pay_area = VCPayBtnAreaData.ADAPTER.redact(builder.pay_area);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
