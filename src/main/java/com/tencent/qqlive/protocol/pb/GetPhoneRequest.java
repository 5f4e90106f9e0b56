/*
 * Carries a request made up of client, message and service ids, callback data and an UplinkContent
 * payload, as an immutable Wire protobuf message with a nested adapter that encodes, decodes and
 * redacts it. The four strings use tags 1, 2, 4 and 5, and the nested message uses tag 3; each
 * field is optional and stays null when absent. Decoding fills a Builder field by field and keeps
 * tags it does not recognise as unknown bytes, which encode writes back after the known fields.
 * Redaction is passed down into the UplinkContent adapter and also clears the unknown bytes.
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
 * request 接口的请求协议
 */
public final class GetPhoneRequest extends Message<GetPhoneRequest, GetPhoneRequest.Builder> {
  /**
   * Shared codec for this message; for tag 3 it uses UplinkContent.ADAPTER internally.
   */
  public static final ProtoAdapter<GetPhoneRequest> ADAPTER = new ProtoAdapter_GetPhoneRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CLIENT_ID = "";

  public static final String DEFAULT_MSG_ID = "";

  public static final String DEFAULT_CALLBACK_DATA = "";

  public static final String DEFAULT_SERVICE_ID = "";

  /**
   * 客户端id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String client_id;

  /**
   * 消息id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg_id;

  /**
   * 上行内容
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.UplinkContent#ADAPTER"
  )
  public final UplinkContent url_data;

  /**
   * 回传数据
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String callback_data;

  /**
   * 服务id
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String service_id;

  public GetPhoneRequest(String client_id, String msg_id, UplinkContent url_data, String callback_data, String service_id) {
    // Starts with empty unknown bytes, so two requests built this way from the same five values
    // are equal.
    this(client_id, msg_id, url_data, callback_data, service_id, ByteString.EMPTY);
  }

  public GetPhoneRequest(String client_id, String msg_id, UplinkContent url_data, String callback_data, String service_id, ByteString unknownFields) {
    // Hands the adapter and the kept unknown bytes to the superclass; unknownFields() returns
    // those bytes later.
    super(ADAPTER, unknownFields);
    this.client_id = client_id;
    this.msg_id = msg_id;
    this.url_data = url_data;
    this.callback_data = callback_data;
    this.service_id = service_id;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Builder newBuilder() {
    // Copies all five fields and the unknown bytes, so a modified copy keeps anything read from
    // the wire that this class does not know.
    Builder builder = new Builder();
    builder.client_id = client_id;
    builder.msg_id = msg_id;
    builder.url_data = url_data;
    builder.callback_data = callback_data;
    builder.service_id = service_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetPhoneRequest)) return false;
    GetPhoneRequest o = (GetPhoneRequest) other;
    // Unknown bytes are compared with the five fields, so a request decoded from bytes with an
    // extra tag is not equal to one built in code from the same values.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(client_id, o.client_id)
        && Internal.equals(msg_id, o.msg_id)
        && Internal.equals(url_data, o.url_data)
        && Internal.equals(callback_data, o.callback_data)
        && Internal.equals(service_id, o.service_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Same caching as the other message: the hash is computed on first use and stored in the
    // inherited field, unless it comes out as 0.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (client_id != null ? client_id.hashCode() : 0);
      result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
      result = result * 37 + (url_data != null ? url_data.hashCode() : 0);
      result = result * 37 + (callback_data != null ? callback_data.hashCode() : 0);
      result = result * 37 + (service_id != null ? service_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (client_id != null) builder.append(", client_id=").append(client_id);
    if (msg_id != null) builder.append(", msg_id=").append(msg_id);
    if (url_data != null) builder.append(", url_data=").append(url_data);
    if (callback_data != null) builder.append(", callback_data=").append(callback_data);
    if (service_id != null) builder.append(", service_id=").append(service_id);
    // Strings are appended unquoted and url_data through its own toString; with client_id a and
    // msg_id b set, the result is GetPhoneRequest{client_id=a, msg_id=b}.
    return builder.replace(0, 2, "GetPhoneRequest{").append('}').toString();
  }

  /**
   * Mutable holder filled by decode and newBuilder; each setter returns the builder for chaining,
   * and build() turns the current values into a new message.
   */
  public static final class Builder extends Message.Builder<GetPhoneRequest, Builder> {
    public String client_id;

    public String msg_id;

    public UplinkContent url_data;

    public String callback_data;

    public String service_id;

    public Builder() {
    }

    /**
     * 客户端id
     */
    public Builder client_id(String client_id) {
      this.client_id = client_id;
      return this;
    }

    /**
     * 消息id
     */
    public Builder msg_id(String msg_id) {
      this.msg_id = msg_id;
      return this;
    }

    /**
     * 上行内容
     */
    public Builder url_data(UplinkContent url_data) {
      this.url_data = url_data;
      return this;
    }

    /**
     * 回传数据
     */
    public Builder callback_data(String callback_data) {
      this.callback_data = callback_data;
      return this;
    }

    /**
     * 服务id
     */
    public Builder service_id(String service_id) {
      this.service_id = service_id;
      return this;
    }

    @Override
    public GetPhoneRequest build() {
      // The unknown bytes gathered through addUnknownField go into the built request with the five
      // fields.
      return new GetPhoneRequest(client_id, msg_id, url_data, callback_data, service_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetPhoneRequest extends ProtoAdapter<GetPhoneRequest> {
    public ProtoAdapter_GetPhoneRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetPhoneRequest.class);
    }

    @Override
    public int encodedSize(GetPhoneRequest value) {
      // Only null is skipped: an empty string is still counted here and written by encode, with
      // its tag and a zero length prefix.
      return (value.client_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.client_id) : 0)
          + (value.msg_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg_id) : 0)
          + (value.url_data != null ? UplinkContent.ADAPTER.encodedSizeWithTag(3, value.url_data) : 0)
          + (value.callback_data != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.callback_data) : 0)
          + (value.service_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.service_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetPhoneRequest value) throws IOException {
      if (value.client_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.client_id);
      if (value.msg_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg_id);
      // url_data is written as a nested length-delimited record by UplinkContent's adapter.
      if (value.url_data != null) UplinkContent.ADAPTER.encodeWithTag(writer, 3, value.url_data);
      if (value.callback_data != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.callback_data);
      if (value.service_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.service_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetPhoneRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag overwrites the earlier value because each setter replaces its field, and
      // case 3 replaces the nested message as a whole rather than merging it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.client_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.msg_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.url_data(UplinkContent.ADAPTER.decode(reader)); break;
          case 4: builder.callback_data(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.service_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read raw according to its wire type and kept as unknown bytes for a
            // later encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the record opened by beginMessage before the request is built.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetPhoneRequest redact(GetPhoneRequest value) {
      Builder builder = value.newBuilder();
      // url_data is replaced by UplinkContent's redacted copy, so whatever that adapter removes is
      // removed here as well; the four strings are kept.
      if (builder.url_data != null) builder.url_data = UplinkContent.ADAPTER.redact(builder.url_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
