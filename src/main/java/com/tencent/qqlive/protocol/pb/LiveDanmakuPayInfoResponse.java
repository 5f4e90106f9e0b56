/*
 * Holds an immutable protobuf message with a pay-status enum and two strings, built through the
 * nested Builder and read or written by the nested ProtoAdapter. Decoding walks tags into a
 * Builder, then build() passes the collected fields and unknown bytes to the full constructor,
 * while newBuilder() copies an instance back into a fresh Builder for edits. Encoding writes only
 * non-null fields in tag order 1 to 3 and then appends unknown bytes, and encodedSize applies the
 * same null checks so the two always agree.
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

public final class LiveDanmakuPayInfoResponse extends Message<LiveDanmakuPayInfoResponse, LiveDanmakuPayInfoResponse.Builder> {
  public static final ProtoAdapter<LiveDanmakuPayInfoResponse> ADAPTER = new ProtoAdapter_LiveDanmakuPayInfoResponse();

  private static final long serialVersionUID = 0L;

  /**
   * These constants hold the proto3 default values, but the constructors do not substitute them,
   * so a field missing from the wire stays null in the instance.
   */
  public static final LiveDanmakuPayInfoStatus DEFAULT_PAYINFO_STATUS = LiveDanmakuPayInfoStatus.UNSPECIFIED;

  public static final String DEFAULT_TOAST_INFO = "";

  public static final String DEFAULT_SIGN_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.LiveDanmakuPayInfoStatus#ADAPTER"
  )
  public final LiveDanmakuPayInfoStatus payinfo_status;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String toast_info;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sign_url;

  public LiveDanmakuPayInfoResponse(LiveDanmakuPayInfoStatus payinfo_status, String toast_info,
      String sign_url) {
    // Delegates with ByteString.EMPTY, so an instance made this way carries no unknown fields and
    // re-encodes to its known fields alone.
    this(payinfo_status, toast_info, sign_url, ByteString.EMPTY);
  }

  public LiveDanmakuPayInfoResponse(LiveDanmakuPayInfoStatus payinfo_status, String toast_info,
      String sign_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.payinfo_status = payinfo_status;
    this.toast_info = toast_info;
    this.sign_url = sign_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.payinfo_status = payinfo_status;
    builder.toast_info = toast_info;
    builder.sign_url = sign_url;
    // Copying unknown fields keeps tags this class cannot name, so a message rebuilt from this
    // builder re-encodes them unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveDanmakuPayInfoResponse)) return false;
    LiveDanmakuPayInfoResponse o = (LiveDanmakuPayInfoResponse) other;
    // Unknown fields take part in equality, so two messages with the same three fields but
    // different unrecognised bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(payinfo_status, o.payinfo_status)
        && Internal.equals(toast_info, o.toast_info)
        && Internal.equals(sign_url, o.sign_url);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks an uncomputed hash in the cached field, so a result that itself comes out as 0 is
    // recomputed on every call. Multiplying by 37 before adding each field makes the field order
    // matter.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (payinfo_status != null ? payinfo_status.hashCode() : 0);
      result = result * 37 + (toast_info != null ? toast_info.hashCode() : 0);
      result = result * 37 + (sign_url != null ? sign_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (payinfo_status != null) builder.append(", payinfo_status=").append(payinfo_status);
    if (toast_info != null) builder.append(", toast_info=").append(toast_info);
    if (sign_url != null) builder.append(", sign_url=").append(sign_url);
    // Each present field was appended with a leading ", " and replacing the first two characters
    // swaps that separator for the class prefix. With every field null the builder is empty,
    // replace clamps its end, and the result is LiveDanmakuPayInfoResponse{}.
    return builder.replace(0, 2, "LiveDanmakuPayInfoResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LiveDanmakuPayInfoResponse, Builder> {
    public LiveDanmakuPayInfoStatus payinfo_status;

    public String toast_info;

    public String sign_url;

    public Builder() {
    }

    public Builder payinfo_status(LiveDanmakuPayInfoStatus payinfo_status) {
      this.payinfo_status = payinfo_status;
      return this;
    }

    public Builder toast_info(String toast_info) {
      this.toast_info = toast_info;
      return this;
    }

    public Builder sign_url(String sign_url) {
      this.sign_url = sign_url;
      return this;
    }

    @Override
    public LiveDanmakuPayInfoResponse build() {
      // Unset fields reach the constructor as null, not as the DEFAULT constants.
      return new LiveDanmakuPayInfoResponse(payinfo_status, toast_info, sign_url, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_LiveDanmakuPayInfoResponse extends ProtoAdapter<LiveDanmakuPayInfoResponse> {
    public ProtoAdapter_LiveDanmakuPayInfoResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveDanmakuPayInfoResponse.class);
    }

    @Override
    public int encodedSize(LiveDanmakuPayInfoResponse value) {
      // Must apply the same null tests as encode, because an enclosing message uses this size as
      // the length prefix and a mismatch would misalign the bytes after it. For example toast_info
      // "hi" adds one key byte, one length byte and two data bytes, 4 in all.
      return (value.payinfo_status != null ? LiveDanmakuPayInfoStatus.ADAPTER.encodedSizeWithTag(1, value.payinfo_status) : 0)
          + (value.toast_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.toast_info) : 0)
          + (value.sign_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sign_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveDanmakuPayInfoResponse value) throws IOException {
      if (value.payinfo_status != null) LiveDanmakuPayInfoStatus.ADAPTER.encodeWithTag(writer, 1, value.payinfo_status);
      if (value.toast_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.toast_info);
      if (value.sign_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sign_url);
      // Unknown fields go after the known ones, written back as the raw bytes kept at decode time.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveDanmakuPayInfoResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop, and nextTag returns -1 once this message's
      // bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A status number with no matching constant, such as 7, makes the enum adapter throw;
            // the raw number is then kept as an unknown varint under tag 1 so re-encoding still
            // emits it, and payinfo_status is left as it was.
            try {
              builder.payinfo_status(LiveDanmakuPayInfoStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.toast_info(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.sign_url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored, so tags
            // outside 1 to 3 survive a decode and re-encode.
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
    public LiveDanmakuPayInfoResponse redact(LiveDanmakuPayInfoResponse value) {
      Builder builder = value.newBuilder();
      // Redaction only drops unknown fields; the three known fields are copied as they are, since
      // none of them is a nested message to recurse into.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
