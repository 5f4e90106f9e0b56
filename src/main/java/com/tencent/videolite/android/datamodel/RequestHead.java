/*
 * Builds the header sent with a request as an immutable Wire message: an id, a repeated list of
 * LoginToken credentials, six nested info messages, and trace, service and method strings. The
 * nested adapter encodes fields in tag order 1 to 11, then any unknown bytes. Decode fills a
 * Builder in whatever order fields arrive and hands each nested message and token to that type's
 * own ADAPTER. A changed copy is made through newBuilder and build, because every field is final
 * and login_tokens is frozen. Redact walks into the tokens and nested messages so their unknown
 * fields are cleared too.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class RequestHead extends Message<RequestHead, RequestHead.Builder> {
  public static final ProtoAdapter<RequestHead> ADAPTER = new ProtoAdapter_RequestHead();

  private static final long serialVersionUID = 0L;

  /**
   * Decode does not apply any DEFAULT_ constant here; an absent id or string stays null.
   */
  public static final Integer DEFAULT_ID = 0;

  public static final String DEFAULT_TRACE_ID = "";

  public static final String DEFAULT_SERVICE = "";

  public static final String DEFAULT_METHOD = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer id;

  /**
   * Repeated tag 2: each LoginToken is a separate length-delimited entry, and list order is kept
   * on both encode and decode.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.videolite.android.datamodel.LoginToken#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<LoginToken> login_tokens;

  /**
   * Each nested info message is encoded and decoded by its own ADAPTER; an absent one is null and
   * writes nothing.
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.videolite.android.datamodel.DeviceInfo#ADAPTER"
  )
  public final DeviceInfo device_info;

  @WireField(
      tag = 4,
      adapter = "com.tencent.videolite.android.datamodel.VersionInfo#ADAPTER"
  )
  public final VersionInfo version_info;

  @WireField(
      tag = 5,
      adapter = "com.tencent.videolite.android.datamodel.NetworkInfo#ADAPTER"
  )
  public final NetworkInfo network_info;

  @WireField(
      tag = 6,
      adapter = "com.tencent.videolite.android.datamodel.LocationInfo#ADAPTER"
  )
  public final LocationInfo location_info;

  @WireField(
      tag = 7,
      adapter = "com.tencent.videolite.android.datamodel.FlagInfo#ADAPTER"
  )
  public final FlagInfo flag_info;

  @WireField(
      tag = 8,
      adapter = "com.tencent.videolite.android.datamodel.BucketInfo#ADAPTER"
  )
  public final BucketInfo bucket_info;

  /**
   * Tags 9 to 11 are plain strings, which encode writes after the nested messages because it
   * follows tag order.
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String trace_id;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String service;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String method;

  public RequestHead(Integer id, List<LoginToken> login_tokens, DeviceInfo device_info, VersionInfo version_info, NetworkInfo network_info, LocationInfo location_info, FlagInfo flag_info, BucketInfo bucket_info, String trace_id, String service, String method) {
    // Uses ByteString.EMPTY, so a header built this way has no unknown fields to re-emit.
    this(id, login_tokens, device_info, version_info, network_info, location_info, flag_info, bucket_info, trace_id, service, method, ByteString.EMPTY);
  }

  public RequestHead(Integer id, List<LoginToken> login_tokens, DeviceInfo device_info, VersionInfo version_info, NetworkInfo network_info, LocationInfo location_info, FlagInfo flag_info, BucketInfo bucket_info, String trace_id, String service, String method, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    // A frozen copy; Wire rejects a null list, so login_tokens is never null and later methods
    // read it without a null check.
    this.login_tokens = Internal.immutableCopyOf("login_tokens", login_tokens);
    this.device_info = device_info;
    this.version_info = version_info;
    this.network_info = network_info;
    this.location_info = location_info;
    this.flag_info = flag_info;
    this.bucket_info = bucket_info;
    this.trace_id = trace_id;
    this.service = service;
    this.method = method;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    // A mutable copy, so adding tokens to the builder does not change this header.
    builder.login_tokens = Internal.copyOf("login_tokens", login_tokens);
    builder.device_info = device_info;
    builder.version_info = version_info;
    builder.network_info = network_info;
    builder.location_info = location_info;
    builder.flag_info = flag_info;
    builder.bucket_info = bucket_info;
    builder.trace_id = trace_id;
    builder.service = service;
    builder.method = method;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RequestHead)) return false;
    RequestHead o = (RequestHead) other;
    // login_tokens is compared with List.equals, so the same tokens in a different order make two
    // headers unequal; nested messages use their own equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && login_tokens.equals(o.login_tokens)
        && Internal.equals(device_info, o.device_info)
        && Internal.equals(version_info, o.version_info)
        && Internal.equals(network_info, o.network_info)
        && Internal.equals(location_info, o.location_info)
        && Internal.equals(flag_info, o.flag_info)
        && Internal.equals(bucket_info, o.bucket_info)
        && Internal.equals(trace_id, o.trace_id)
        && Internal.equals(service, o.service)
        && Internal.equals(method, o.method);
  }

  @Override
  public int hashCode() {
    // Cached in super.hashCode, with 0 meaning not yet computed. login_tokens adds its list hash
    // directly because it cannot be null, while every other field adds 0 when null.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.id != null ? this.id.hashCode() : 0);
      result = result * 37 + this.login_tokens.hashCode();
      result = result * 37 + (this.device_info != null ? this.device_info.hashCode() : 0);
      result = result * 37 + (this.version_info != null ? this.version_info.hashCode() : 0);
      result = result * 37 + (this.network_info != null ? this.network_info.hashCode() : 0);
      result = result * 37 + (this.location_info != null ? this.location_info.hashCode() : 0);
      result = result * 37 + (this.flag_info != null ? this.flag_info.hashCode() : 0);
      result = result * 37 + (this.bucket_info != null ? this.bucket_info.hashCode() : 0);
      result = result * 37 + (this.trace_id != null ? this.trace_id.hashCode() : 0);
      result = result * 37 + (this.service != null ? this.service.hashCode() : 0);
      result = result * 37 + (this.method != null ? this.method.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    // An empty token list is left out of the text, as are null fields.
    if (!login_tokens.isEmpty()) builder.append(", login_tokens=").append(login_tokens);
    if (device_info != null) builder.append(", device_info=").append(device_info);
    if (version_info != null) builder.append(", version_info=").append(version_info);
    if (network_info != null) builder.append(", network_info=").append(network_info);
    if (location_info != null) builder.append(", location_info=").append(location_info);
    if (flag_info != null) builder.append(", flag_info=").append(flag_info);
    if (bucket_info != null) builder.append(", bucket_info=").append(bucket_info);
    if (trace_id != null) builder.append(", trace_id=").append(trace_id);
    if (service != null) builder.append(", service=").append(service);
    if (method != null) builder.append(", method=").append(method);
    // Dropping the first ", " gives, for id 7 and service "s", "RequestHead{id=7, service=s}";
    // nested messages and tokens print through their own toString.
    return builder.replace(0, 2, "RequestHead{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RequestHead, Builder> {
    public Integer id;

    public List<LoginToken> login_tokens;

    public DeviceInfo device_info;

    public VersionInfo version_info;

    public NetworkInfo network_info;

    public LocationInfo location_info;

    public FlagInfo flag_info;

    public BucketInfo bucket_info;

    public String trace_id;

    public String service;

    public String method;

    public Builder() {
      // Starts with an empty mutable list because decode calls add on login_tokens directly.
      login_tokens = Internal.newMutableList();
    }

    public Builder setId(Integer id) {
      this.id = id;
      return this;
    }

    public Builder setLoginTokens(List<LoginToken> login_tokens) {
      // Null elements are rejected, but the list is kept by reference until build copies it, so
      // later changes to it before build still show up.
      Internal.checkElementsNotNull(login_tokens);
      this.login_tokens = login_tokens;
      return this;
    }

    /**
     * The nested-message setters store the reference as given; null clears the field.
     */
    public Builder setDeviceInfo(DeviceInfo device_info) {
      this.device_info = device_info;
      return this;
    }

    public Builder setVersionInfo(VersionInfo version_info) {
      this.version_info = version_info;
      return this;
    }

    public Builder setNetworkInfo(NetworkInfo network_info) {
      this.network_info = network_info;
      return this;
    }

    public Builder setLocationInfo(LocationInfo location_info) {
      this.location_info = location_info;
      return this;
    }

    public Builder setFlagInfo(FlagInfo flag_info) {
      this.flag_info = flag_info;
      return this;
    }

    public Builder setBucketInfo(BucketInfo bucket_info) {
      this.bucket_info = bucket_info;
      return this;
    }

    public Builder setTraceId(String trace_id) {
      this.trace_id = trace_id;
      return this;
    }

    public Builder setService(String service) {
      this.service = service;
      return this;
    }

    public Builder setMethod(String method) {
      this.method = method;
      return this;
    }

    @Override
    public RequestHead build() {
      // build freezes the token list through the constructor and attaches any unknown fields
      // collected by decode or newBuilder.
      return new RequestHead(id, login_tokens, device_info, version_info, network_info, location_info, flag_info, bucket_info, trace_id, service, method, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RequestHead extends ProtoAdapter<RequestHead> {
    ProtoAdapter_RequestHead() {
      // LENGTH_DELIMITED means a nested header is written as a length prefix followed by its
      // fields.
      super(FieldEncoding.LENGTH_DELIMITED, RequestHead.class);
    }

    @Override
    public int encodedSize(RequestHead value) {
      // This must count exactly what encode writes. Wire writes this size as the length prefix
      // when the header is nested. Each nested message's own size already includes its tag and
      // length prefix.
      return (value.id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.id) : 0)
          + LoginToken.ADAPTER.asRepeated().encodedSizeWithTag(2, value.login_tokens)
          + (value.device_info != null ? DeviceInfo.ADAPTER.encodedSizeWithTag(3, value.device_info) : 0)
          + (value.version_info != null ? VersionInfo.ADAPTER.encodedSizeWithTag(4, value.version_info) : 0)
          + (value.network_info != null ? NetworkInfo.ADAPTER.encodedSizeWithTag(5, value.network_info) : 0)
          + (value.location_info != null ? LocationInfo.ADAPTER.encodedSizeWithTag(6, value.location_info) : 0)
          + (value.flag_info != null ? FlagInfo.ADAPTER.encodedSizeWithTag(7, value.flag_info) : 0)
          + (value.bucket_info != null ? BucketInfo.ADAPTER.encodedSizeWithTag(8, value.bucket_info) : 0)
          + (value.trace_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.trace_id) : 0)
          + (value.service != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.service) : 0)
          + (value.method != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.method) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RequestHead value) throws IOException {
      if (value.id != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
      // Written without a null check because the list is never null; an empty list adds nothing,
      // and each token goes out under tag 2 in list order.
      LoginToken.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.login_tokens);
      if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 3, value.device_info);
      if (value.version_info != null) VersionInfo.ADAPTER.encodeWithTag(writer, 4, value.version_info);
      if (value.network_info != null) NetworkInfo.ADAPTER.encodeWithTag(writer, 5, value.network_info);
      if (value.location_info != null) LocationInfo.ADAPTER.encodeWithTag(writer, 6, value.location_info);
      if (value.flag_info != null) FlagInfo.ADAPTER.encodeWithTag(writer, 7, value.flag_info);
      if (value.bucket_info != null) BucketInfo.ADAPTER.encodeWithTag(writer, 8, value.bucket_info);
      if (value.trace_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.trace_id);
      if (value.service != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.service);
      if (value.method != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.method);
      // Preserved unknown bytes are appended after every known field.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RequestHead decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The value from beginMessage must be passed to endMessage after the loop so the reader
      // leaves this header's bounds correctly.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setId(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-2 occurrence appends one token, so wire order becomes list order.
          case 2: builder.login_tokens.add(LoginToken.ADAPTER.decode(reader)); break;
          // If a nested message's tag appears twice, the setter replaces the earlier message with
          // the later one instead of combining them; scalar tags likewise keep the last value
          // read.
          case 3: builder.setDeviceInfo(DeviceInfo.ADAPTER.decode(reader)); break;
          case 4: builder.setVersionInfo(VersionInfo.ADAPTER.decode(reader)); break;
          case 5: builder.setNetworkInfo(NetworkInfo.ADAPTER.decode(reader)); break;
          case 6: builder.setLocationInfo(LocationInfo.ADAPTER.decode(reader)); break;
          case 7: builder.setFlagInfo(FlagInfo.ADAPTER.decode(reader)); break;
          case 8: builder.setBucketInfo(BucketInfo.ADAPTER.decode(reader)); break;
          case 9: builder.setTraceId(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.setService(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.setMethod(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read raw for its wire type and kept, so encode writes it back
            // unchanged.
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
    public RequestHead redact(RequestHead value) {
      Builder builder = value.newBuilder();
      // Redacts each token in the builder's copy of the list; for LoginToken, this clears only
      // that token's unknown fields.
      Internal.redactElements(builder.login_tokens, LoginToken.ADAPTER);
      // Each nested message is redacted only when present, since a null field has nothing to pass
      // to its adapter.
      if (builder.device_info != null) builder.device_info = DeviceInfo.ADAPTER.redact(builder.device_info);
      if (builder.version_info != null) builder.version_info = VersionInfo.ADAPTER.redact(builder.version_info);
      if (builder.network_info != null) builder.network_info = NetworkInfo.ADAPTER.redact(builder.network_info);
      if (builder.location_info != null) builder.location_info = LocationInfo.ADAPTER.redact(builder.location_info);
      if (builder.flag_info != null) builder.flag_info = FlagInfo.ADAPTER.redact(builder.flag_info);
      if (builder.bucket_info != null) builder.bucket_info = BucketInfo.ADAPTER.redact(builder.bucket_info);
      // Drops this header's own unknown fields after the nested ones have been handled.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
