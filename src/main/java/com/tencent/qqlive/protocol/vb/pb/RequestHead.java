/*
 * Defines an immutable protobuf message with ten fields (a string-to-string map, two repeated
 * message lists and seven singular nested messages), its mutable Builder, and the Wire adapter
 * that sizes, writes, reads and redacts it. Decoding creates a Builder, fills it tag by tag and
 * calls build, which ends in the eleven-argument constructor. newBuilder goes the other way,
 * copying a message back into a Builder. Tags outside 1 to 10 are kept as unknown-field bytes and
 * written back by encode, so a decode-encode round trip keeps fields this class does not name.
 */
package com.tencent.qqlive.protocol.vb.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class RequestHead extends Message<RequestHead, RequestHead.Builder> {
  /**
   * One shared adapter instance; every constructor hands it to the superclass, and the WireField
   * adapter strings below name the same kind of static ADAPTER on each field's type.
   */
  public static final ProtoAdapter<RequestHead> ADAPTER = new ProtoAdapter_RequestHead();

  private static final long serialVersionUID = 0L;

  /**
   * Each map entry travels as its own tag-1 record with STRING key and value. equals, hashCode and
   * toString dereference the map without a null check, so it must be non-null, with an empty map
   * meaning no entries.
   */
  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> extra_request_head;

  /**
   * Repeated under tag 2: encode writes one tag-2 record per token in list order, and decode
   * appends them back in the order read.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.vb.pb.LoginToken#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<LoginToken> login_tokens;

  /**
   * For this and every other singular message field, null means absent: encodedSize, encode,
   * toString and redact skip it, hashCode adds 0 for it, and Internal.equals treats two nulls as
   * equal.
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.vb.pb.LocationInfo#ADAPTER"
  )
  public final LocationInfo location_info;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.vb.pb.DeviceInfo#ADAPTER"
  )
  public final DeviceInfo device_info;

  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.vb.pb.VersionInfo#ADAPTER"
  )
  public final VersionInfo version_info;

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.vb.pb.NetworkInfo#ADAPTER"
  )
  public final NetworkInfo network_info;

  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.vb.pb.FlagInfo#ADAPTER"
  )
  public final FlagInfo flag_info;

  /**
   * Repeated under tag 8 like login_tokens, with element order kept through encode and decode.
   */
  @WireField(
      tag = 8,
      adapter = "com.tencent.qqlive.protocol.vb.pb.PortraitInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PortraitInfo> portrait_infos;

  @WireField(
      tag = 9,
      adapter = "com.tencent.qqlive.protocol.vb.pb.BucketInfo#ADAPTER"
  )
  public final BucketInfo bucket_info;

  @WireField(
      tag = 10,
      adapter = "com.tencent.qqlive.protocol.vb.pb.UserStatusInfo#ADAPTER"
  )
  public final UserStatusInfo user_status_info;

  /**
   * For messages with no unknown fields; ByteString.EMPTY means encode writes nothing after the
   * known tags.
   */
  public RequestHead(Map<String, String> extra_request_head, List<LoginToken> login_tokens, LocationInfo location_info, DeviceInfo device_info, VersionInfo version_info, NetworkInfo network_info, FlagInfo flag_info, List<PortraitInfo> portrait_infos, BucketInfo bucket_info, UserStatusInfo user_status_info) {
    this(extra_request_head, login_tokens, location_info, device_info, version_info, network_info, flag_info, portrait_infos, bucket_info, user_status_info, ByteString.EMPTY);
  }

  /**
   * Every construction path, Builder.build included, ends here. The three collections go through
   * Internal.immutableCopyOf, so they cannot be changed through this message's fields; singular
   * messages are stored as given, null included.
   */
  public RequestHead(Map<String, String> extra_request_head, List<LoginToken> login_tokens, LocationInfo location_info, DeviceInfo device_info, VersionInfo version_info, NetworkInfo network_info, FlagInfo flag_info, List<PortraitInfo> portrait_infos, BucketInfo bucket_info, UserStatusInfo user_status_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.extra_request_head = Internal.immutableCopyOf("extra_request_head", extra_request_head);
    this.login_tokens = Internal.immutableCopyOf("login_tokens", login_tokens);
    this.location_info = location_info;
    this.device_info = device_info;
    this.version_info = version_info;
    this.network_info = network_info;
    this.flag_info = flag_info;
    this.portrait_infos = Internal.immutableCopyOf("portrait_infos", portrait_infos);
    this.bucket_info = bucket_info;
    this.user_status_info = user_status_info;
  }

  @Override
  public Builder newBuilder() {
    // Reverses the constructor: Internal.copyOf gives the Builder mutable collections, which
    // redact and callers can change in place without touching this message, and the unknown fields
    // are carried over so a rebuilt message re-encodes them.
    Builder builder = new Builder();
    builder.extra_request_head = Internal.copyOf("extra_request_head", extra_request_head);
    builder.login_tokens = Internal.copyOf("login_tokens", login_tokens);
    builder.location_info = location_info;
    builder.device_info = device_info;
    builder.version_info = version_info;
    builder.network_info = network_info;
    builder.flag_info = flag_info;
    builder.portrait_infos = Internal.copyOf("portrait_infos", portrait_infos);
    builder.bucket_info = bucket_info;
    builder.user_status_info = user_status_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RequestHead)) return false;
    RequestHead o = (RequestHead) other;
    // Unknown fields are compared first, so two messages with the same known fields but different
    // unknown tags are unequal; collections use their own equals with no null check, as in
    // hashCode.
    return unknownFields().equals(o.unknownFields())
        && extra_request_head.equals(o.extra_request_head)
        && login_tokens.equals(o.login_tokens)
        && Internal.equals(location_info, o.location_info)
        && Internal.equals(device_info, o.device_info)
        && Internal.equals(version_info, o.version_info)
        && Internal.equals(network_info, o.network_info)
        && Internal.equals(flag_info, o.flag_info)
        && portrait_infos.equals(o.portrait_infos)
        && Internal.equals(bucket_info, o.bucket_info)
        && Internal.equals(user_status_info, o.user_status_info);
  }

  @Override
  public int hashCode() {
    // super.hashCode caches the result, with 0 meaning not yet computed, so a message whose hash
    // really is 0 recomputes it on each call. The fold starts from the unknown-field hash and
    // multiplies by 37 before adding each field in declaration order; with an unknown-field hash
    // of 1 and an empty map (hash 0), the second step gives 1*37+0 = 37.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + this.extra_request_head.hashCode();
      result = result * 37 + this.login_tokens.hashCode();
      result = result * 37 + (this.location_info != null ? this.location_info.hashCode() : 0);
      result = result * 37 + (this.device_info != null ? this.device_info.hashCode() : 0);
      result = result * 37 + (this.version_info != null ? this.version_info.hashCode() : 0);
      result = result * 37 + (this.network_info != null ? this.network_info.hashCode() : 0);
      result = result * 37 + (this.flag_info != null ? this.flag_info.hashCode() : 0);
      result = result * 37 + this.portrait_infos.hashCode();
      result = result * 37 + (this.bucket_info != null ? this.bucket_info.hashCode() : 0);
      result = result * 37 + (this.user_status_info != null ? this.user_status_info.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!extra_request_head.isEmpty()) builder.append(", extra_request_head=").append(extra_request_head);
    if (!login_tokens.isEmpty()) builder.append(", login_tokens=").append(login_tokens);
    if (location_info != null) builder.append(", location_info=").append(location_info);
    if (device_info != null) builder.append(", device_info=").append(device_info);
    if (version_info != null) builder.append(", version_info=").append(version_info);
    if (network_info != null) builder.append(", network_info=").append(network_info);
    if (flag_info != null) builder.append(", flag_info=").append(flag_info);
    if (!portrait_infos.isEmpty()) builder.append(", portrait_infos=").append(portrait_infos);
    if (bucket_info != null) builder.append(", bucket_info=").append(bucket_info);
    if (user_status_info != null) builder.append(", user_status_info=").append(user_status_info);
    // Every present field was appended with a leading ", "; replacing the first two characters
    // with the class name drops the first separator, e.g. only bucket_info set gives
    // RequestHead{bucket_info=...}. With nothing set the buffer is empty, replace clamps its
    // range, and the result is RequestHead{}.
    return builder.replace(0, 2, "RequestHead{").append('}').toString();
  }

  /**
   * Mutable staging area with public fields; decode writes to them directly, and build passes the
   * current references to the constructor.
   */
  public static final class Builder extends Message.Builder<RequestHead, Builder> {
    public Map<String, String> extra_request_head;

    public List<LoginToken> login_tokens;

    public LocationInfo location_info;

    public DeviceInfo device_info;

    public VersionInfo version_info;

    public NetworkInfo network_info;

    public FlagInfo flag_info;

    public List<PortraitInfo> portrait_infos;

    public BucketInfo bucket_info;

    public UserStatusInfo user_status_info;

    /**
     * The collections start as empty mutable containers because decode adds to
     * builder.login_tokens, builder.portrait_infos and builder.extra_request_head directly rather
     * than through the setters.
     */
    public Builder() {
      extra_request_head = Internal.newMutableMap();
      login_tokens = Internal.newMutableList();
      portrait_infos = Internal.newMutableList();
    }

    /**
     * The collection setters reject null entries through Internal.checkElementsNotNull and then
     * keep the caller's map or list itself, which is only copied when build runs the constructor.
     */
    public Builder setExtraRequestHead(Map<String, String> extra_request_head) {
      Internal.checkElementsNotNull(extra_request_head);
      this.extra_request_head = extra_request_head;
      return this;
    }

    public Builder setLoginTokens(List<LoginToken> login_tokens) {
      Internal.checkElementsNotNull(login_tokens);
      this.login_tokens = login_tokens;
      return this;
    }

    /**
     * The singular setters accept null, which clears the field so it is left out of the encoding.
     */
    public Builder setLocationInfo(LocationInfo location_info) {
      this.location_info = location_info;
      return this;
    }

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

    public Builder setFlagInfo(FlagInfo flag_info) {
      this.flag_info = flag_info;
      return this;
    }

    public Builder setPortraitInfos(List<PortraitInfo> portrait_infos) {
      Internal.checkElementsNotNull(portrait_infos);
      this.portrait_infos = portrait_infos;
      return this;
    }

    public Builder setBucketInfo(BucketInfo bucket_info) {
      this.bucket_info = bucket_info;
      return this;
    }

    public Builder setUserStatusInfo(UserStatusInfo user_status_info) {
      this.user_status_info = user_status_info;
      return this;
    }

    /**
     * buildRequestHead does the work and build delegates to it; super.buildUnknownFields supplies
     * the bytes gathered by addUnknownField or addUnknownFields.
     */
    public RequestHead buildRequestHead() {
      return new RequestHead(extra_request_head, login_tokens, location_info, device_info, version_info, network_info, flag_info, portrait_infos, bucket_info, user_status_info, super.buildUnknownFields());
    }

    @Override
    public RequestHead build() {
      return buildRequestHead();
    }
  }

  /**
   * LENGTH_DELIMITED means a RequestHead nested in another message is written as a length-prefixed
   * record.
   */
  private static final class ProtoAdapter_RequestHead extends ProtoAdapter<RequestHead> {
    /**
     * Built once per adapter and reused by encodedSize, encode and decode for tag 1.
     */
    private final ProtoAdapter<Map<String, String>> extra_request_head = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    ProtoAdapter_RequestHead() {
      super(FieldEncoding.LENGTH_DELIMITED, RequestHead.class);
    }

    @Override
    public int encodedSize(RequestHead value) {
      // Must count exactly the bytes encode writes, tag for tag, because an enclosing message
      // writes this size as the length prefix before the body. Absent singular fields add 0, empty
      // collections add nothing, and the raw unknown-field bytes are added last.
      return extra_request_head.encodedSizeWithTag(1, value.extra_request_head)
          + LoginToken.ADAPTER.asRepeated().encodedSizeWithTag(2, value.login_tokens)
          + (value.location_info != null ? LocationInfo.ADAPTER.encodedSizeWithTag(3, value.location_info) : 0)
          + (value.device_info != null ? DeviceInfo.ADAPTER.encodedSizeWithTag(4, value.device_info) : 0)
          + (value.version_info != null ? VersionInfo.ADAPTER.encodedSizeWithTag(5, value.version_info) : 0)
          + (value.network_info != null ? NetworkInfo.ADAPTER.encodedSizeWithTag(6, value.network_info) : 0)
          + (value.flag_info != null ? FlagInfo.ADAPTER.encodedSizeWithTag(7, value.flag_info) : 0)
          + PortraitInfo.ADAPTER.asRepeated().encodedSizeWithTag(8, value.portrait_infos)
          + (value.bucket_info != null ? BucketInfo.ADAPTER.encodedSizeWithTag(9, value.bucket_info) : 0)
          + (value.user_status_info != null ? UserStatusInfo.ADAPTER.encodedSizeWithTag(10, value.user_status_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RequestHead value) throws IOException {
      // Writes tags 1 to 10 in order, then the preserved unknown-field bytes unchanged; any change
      // to what is written here needs the same change in encodedSize.
      extra_request_head.encodeWithTag(writer, 1, value.extra_request_head);
      LoginToken.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.login_tokens);
      if (value.location_info != null) LocationInfo.ADAPTER.encodeWithTag(writer, 3, value.location_info);
      if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 4, value.device_info);
      if (value.version_info != null) VersionInfo.ADAPTER.encodeWithTag(writer, 5, value.version_info);
      if (value.network_info != null) NetworkInfo.ADAPTER.encodeWithTag(writer, 6, value.network_info);
      if (value.flag_info != null) FlagInfo.ADAPTER.encodeWithTag(writer, 7, value.flag_info);
      PortraitInfo.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.portrait_infos);
      if (value.bucket_info != null) BucketInfo.ADAPTER.encodeWithTag(writer, 9, value.bucket_info);
      if (value.user_status_info != null) UserStatusInfo.ADAPTER.encodeWithTag(writer, 10, value.user_status_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RequestHead decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage once nextTag returns -1, which
      // marks the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Map records are merged with putAll, so a key seen again overwrites its earlier value.
          // Tags 2 and 8 append; singular tags go through the setters, so if one repeats, the last
          // value read replaces the earlier one.
          case 1: builder.extra_request_head.putAll(extra_request_head.decode(reader)); break;
          case 2: builder.login_tokens.add(LoginToken.ADAPTER.decode(reader)); break;
          case 3: builder.setLocationInfo(LocationInfo.ADAPTER.decode(reader)); break;
          case 4: builder.setDeviceInfo(DeviceInfo.ADAPTER.decode(reader)); break;
          case 5: builder.setVersionInfo(VersionInfo.ADAPTER.decode(reader)); break;
          case 6: builder.setNetworkInfo(NetworkInfo.ADAPTER.decode(reader)); break;
          case 7: builder.setFlagInfo(FlagInfo.ADAPTER.decode(reader)); break;
          case 8: builder.portrait_infos.add(PortraitInfo.ADAPTER.decode(reader)); break;
          case 9: builder.setBucketInfo(BucketInfo.ADAPTER.decode(reader)); break;
          case 10: builder.setUserStatusInfo(UserStatusInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are read with the raw adapter for their wire encoding and stored with
            // that encoding, so encode can write them back in the same form.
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
      // Starts from a mutable copy, redacts each list element in place and each present singular
      // message through its own adapter, then clears the unknown fields. The string map goes
      // through no adapter and is carried over as it is.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.login_tokens, LoginToken.ADAPTER);
      if (builder.location_info != null) builder.location_info = LocationInfo.ADAPTER.redact(builder.location_info);
      if (builder.device_info != null) builder.device_info = DeviceInfo.ADAPTER.redact(builder.device_info);
      if (builder.version_info != null) builder.version_info = VersionInfo.ADAPTER.redact(builder.version_info);
      if (builder.network_info != null) builder.network_info = NetworkInfo.ADAPTER.redact(builder.network_info);
      if (builder.flag_info != null) builder.flag_info = FlagInfo.ADAPTER.redact(builder.flag_info);
      Internal.redactElements(builder.portrait_infos, PortraitInfo.ADAPTER);
      if (builder.bucket_info != null) builder.bucket_info = BucketInfo.ADAPTER.redact(builder.bucket_info);
      if (builder.user_status_info != null) builder.user_status_info = UserStatusInfo.ADAPTER.redact(builder.user_status_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
