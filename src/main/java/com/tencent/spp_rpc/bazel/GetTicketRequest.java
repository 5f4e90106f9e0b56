/*
 * Immutable protobuf message holding an app id string (tag 1) and a UserType enum (tag 2). It has
 * a builder for making and editing instances and a nested adapter, exposed as ADAPTER, for bytes.
 * Either field may be null, meaning absent: it is then skipped by encoding, sizing and toString.
 * decode leaves such a field null instead of applying DEFAULT_APPID or DEFAULT_USER_TYPE. Unknown
 * tags survive a decode and re-encode as raw bytes in unknownFields, which also count in equals
 * and hashCode.
 */
package com.tencent.spp_rpc.bazel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GetTicketRequest extends Message<GetTicketRequest, GetTicketRequest.Builder> {
  public static final ProtoAdapter<GetTicketRequest> ADAPTER = new ProtoAdapter_GetTicketRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_APPID = "";

  public static final UserType DEFAULT_USER_TYPE = UserType.USER_TYPE_WECHAT;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String appId;

  /**
   * A user type number unknown to this build decodes to null here, and the number is kept under
   * tag 2 in unknownFields.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.spp_rpc.bazel.UserType#ADAPTER"
  )
  public final UserType user_type;

  public GetTicketRequest(String appId, UserType user_type) {
    this(appId, user_type, ByteString.EMPTY);
  }

  public GetTicketRequest(String appId, UserType user_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.appId = appId;
    this.user_type = user_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.appId = appId;
    builder.user_type = user_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetTicketRequest)) return false;
    GetTicketRequest o = (GetTicketRequest) other;
    // Unknown bytes are compared first, then the two fields with null-safe checks; null equals
    // only null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(appId, o.appId)
        && Internal.equals(user_type, o.user_type);
  }

  /**
   * Cached in the base class field, where 0 means not yet computed. Example with both fields null:
   * result starts as the unknown bytes' hash h, then becomes h*37 and finally h*37*37.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.appId != null ? this.appId.hashCode() : 0);
      result = result * 37 + (this.user_type != null ? this.user_type.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  /**
   * Drops the leading ", " of the first present field. With only appId "x" set, it gives
   * "GetTicketRequest{appId=x}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (appId != null) builder.append(", appId=").append(appId);
    if (user_type != null) builder.append(", user_type=").append(user_type);
    return builder.replace(0, 2, "GetTicketRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetTicketRequest, Builder> {
    public String appId;

    public UserType user_type;

    public Builder() {
    }

    public Builder appId(String appId) {
      this.appId = appId;
      return this;
    }

    public Builder user_type(UserType user_type) {
      this.user_type = user_type;
      return this;
    }

    @Override
    public GetTicketRequest build() {
      return new GetTicketRequest(appId, user_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetTicketRequest extends ProtoAdapter<GetTicketRequest> {
    ProtoAdapter_GetTicketRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetTicketRequest.class);
    }

    /**
     * A null field adds nothing, but an empty appId still costs two bytes (key 0x0A and length 0),
     * because only null is skipped.
     */
    @Override
    public int encodedSize(GetTicketRequest value) {
      return (value.appId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.appId) : 0)
          + (value.user_type != null ? UserType.ADAPTER.encodedSizeWithTag(2, value.user_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetTicketRequest value) throws IOException {
      // Tag order, then the unknown bytes as read, so a request decoded from newer data re-encodes
      // with its extra fields.
      if (value.appId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.appId);
      if (value.user_type != null) UserType.ADAPTER.encodeWithTag(writer, 2, value.user_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetTicketRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag returns -1 at the end of this message. A repeated tag 1 or 2
      // leaves the last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.appId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              builder.user_type(UserType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Keeps an unrecognised enum number as an unknown varint field, so encode writes it
              // back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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

    /**
     * Keeps both declared fields and discards only unknownFields.
     */
    @Override
    public GetTicketRequest redact(GetTicketRequest value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
