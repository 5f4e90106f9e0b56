/*
 * GameBaseInfo is an immutable protobuf message with twelve optional fields about a game. Two of
 * those fields are nested LinkInfo messages, and any unrecognised data is kept as raw
 * unknown-field bytes. Instances come from the constructors or from Builder, and newBuilder copies
 * a message back into a Builder so it can be changed. ProtoAdapter_GameBaseInfo converts between
 * instances and wire bytes: encode writes each non-null field under its tag and then the unknown
 * bytes, while decode fills a Builder tag by tag and calls build. equals, hashCode and toString
 * treat a null field as absent, and no shown method reads the DEFAULT_ constants.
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

public final class GameBaseInfo extends Message<GameBaseInfo, GameBaseInfo.Builder> {
  /**
   * One shared adapter instance is passed to every message through super(ADAPTER, ...); the
   * LinkInfo fields are encoded by LinkInfo.ADAPTER, not by this one.
   */
  public static final ProtoAdapter<GameBaseInfo> ADAPTER = new ProtoAdapter_GameBaseInfo();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are zero or empty, but an unset field stays null rather than taking them,
   * because neither the constructors nor build substitute these values.
   */
  public static final Integer DEFAULT_ID = 0;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_ICON = "";

  public static final String DEFAULT_COMPANY = "";

  public static final String DEFAULT_VERSION_NAME = "";

  public static final String DEFAULT_OPERATING_COMPANY = "";

  public static final String DEFAULT_ANDROID_PACKAGE_NAME = "";

  public static final String DEFAULT_DOWNLOAD_URL = "";

  public static final Integer DEFAULT_ONLINE_STATUS = 0;

  public static final String DEFAULT_SCHEMA = "";

  /**
   * 游戏id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer id;

  /**
   * 游戏名字
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  /**
   * 游戏图标
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String icon;

  /**
   * Tag 4 string; like every field here it may be null, which means it is left out when encoding.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String company;

  /**
   * 当前版本号
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String version_name;

  /**
   * 权限描述信息
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.LinkInfo#ADAPTER"
  )
  public final LinkInfo permissions;

  /**
   * 隐私政策信息
   */
  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.LinkInfo#ADAPTER"
  )
  public final LinkInfo privacy_agreement;

  /**
   * Tag 8 string; it is null whenever the decoded input did not contain tag 8.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String operating_company;

  /**
   * 包名
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String android_package_name;

  /**
   * 下载路径
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String download_url;

  /**
   * 游戏上下线状态
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer online_status;

  /**
   * schema链接
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String schema;

  /**
   * Constructor for messages with no unknown fields; it passes ByteString.EMPTY as the
   * unknown-field bytes.
   */
  public GameBaseInfo(Integer id, String name, String icon, String company, String version_name,
      LinkInfo permissions, LinkInfo privacy_agreement, String operating_company,
      String android_package_name, String download_url, Integer online_status, String schema) {
    this(id, name, icon, company, version_name, permissions, privacy_agreement, operating_company, android_package_name, download_url, online_status, schema, ByteString.EMPTY);
  }

  public GameBaseInfo(Integer id, String name, String icon, String company, String version_name,
      LinkInfo permissions, LinkInfo privacy_agreement, String operating_company,
      String android_package_name, String download_url, Integer online_status, String schema,
      ByteString unknownFields) {
    // Message keeps the adapter and the unknown bytes and returns the bytes through
    // unknownFields(); the fields below are stored exactly as given, with no null checks and no
    // defaults.
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.icon = icon;
    this.company = company;
    this.version_name = version_name;
    this.permissions = permissions;
    this.privacy_agreement = privacy_agreement;
    this.operating_company = operating_company;
    this.android_package_name = android_package_name;
    this.download_url = download_url;
    this.online_status = online_status;
    this.schema = schema;
  }

  /**
   * The new Builder starts with every field and the unknown bytes of this message, so editing it
   * and calling build gives a new message and leaves this one unchanged; the LinkInfo values are
   * shared by reference.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.icon = icon;
    builder.company = company;
    builder.version_name = version_name;
    builder.permissions = permissions;
    builder.privacy_agreement = privacy_agreement;
    builder.operating_company = operating_company;
    builder.android_package_name = android_package_name;
    builder.download_url = download_url;
    builder.online_status = online_status;
    builder.schema = schema;
    // Without this, a message decoded with unrecognised tags would lose them on a
    // newBuilder().build() round trip.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameBaseInfo)) return false;
    GameBaseInfo o = (GameBaseInfo) other;
    // Unknown bytes are compared first, so two messages with equal known fields but different
    // unrecognised data are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(name, o.name)
        && Internal.equals(icon, o.icon)
        && Internal.equals(company, o.company)
        && Internal.equals(version_name, o.version_name)
        && Internal.equals(permissions, o.permissions)
        && Internal.equals(privacy_agreement, o.privacy_agreement)
        && Internal.equals(operating_company, o.operating_company)
        && Internal.equals(android_package_name, o.android_package_name)
        && Internal.equals(download_url, o.download_url)
        && Internal.equals(online_status, o.online_status)
        && Internal.equals(schema, o.schema);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, and 0 means not yet computed, so a
    // message whose real hash is 0 is rehashed on every call; the cache stays valid because all
    // fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0. For
      // example, unknown-bytes hash 0 and id=5 give 0*37+5=5, and then a null name gives
      // 5*37+0=185.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (icon != null ? icon.hashCode() : 0);
      result = result * 37 + (company != null ? company.hashCode() : 0);
      result = result * 37 + (version_name != null ? version_name.hashCode() : 0);
      result = result * 37 + (permissions != null ? permissions.hashCode() : 0);
      result = result * 37 + (privacy_agreement != null ? privacy_agreement.hashCode() : 0);
      result = result * 37 + (operating_company != null ? operating_company.hashCode() : 0);
      result = result * 37 + (android_package_name != null ? android_package_name.hashCode() : 0);
      result = result * 37 + (download_url != null ? download_url.hashCode() : 0);
      result = result * 37 + (online_status != null ? online_status.hashCode() : 0);
      result = result * 37 + (schema != null ? schema.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is written with a leading ", ", and the final replace swaps the first two
    // characters for "GameBaseInfo{". So id=3 alone becomes "GameBaseInfo{id=3}", and with every
    // field null the empty buffer becomes "GameBaseInfo{}".
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (name != null) builder.append(", name=").append(name);
    if (icon != null) builder.append(", icon=").append(icon);
    if (company != null) builder.append(", company=").append(company);
    if (version_name != null) builder.append(", version_name=").append(version_name);
    if (permissions != null) builder.append(", permissions=").append(permissions);
    if (privacy_agreement != null) builder.append(", privacy_agreement=").append(privacy_agreement);
    if (operating_company != null) builder.append(", operating_company=").append(operating_company);
    if (android_package_name != null) builder.append(", android_package_name=").append(android_package_name);
    if (download_url != null) builder.append(", download_url=").append(download_url);
    if (online_status != null) builder.append(", online_status=").append(online_status);
    if (schema != null) builder.append(", schema=").append(schema);
    return builder.replace(0, 2, "GameBaseInfo{").append('}').toString();
  }

  /**
   * Mutable counterpart of the message with public fields; the setters assign without checks and
   * return this so calls can be chained, and any field left untouched reaches build as null.
   */
  public static final class Builder extends Message.Builder<GameBaseInfo, Builder> {
    public Integer id;

    public String name;

    public String icon;

    public String company;

    public String version_name;

    public LinkInfo permissions;

    public LinkInfo privacy_agreement;

    public String operating_company;

    public String android_package_name;

    public String download_url;

    public Integer online_status;

    public String schema;

    public Builder() {
    }

    /**
     * 游戏id
     */
    public Builder id(Integer id) {
      this.id = id;
      return this;
    }

    /**
     * 游戏名字
     */
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * 游戏图标
     */
    public Builder icon(String icon) {
      this.icon = icon;
      return this;
    }

    /**
     * Sets tag 4; passing null clears it so encode skips it.
     */
    public Builder company(String company) {
      this.company = company;
      return this;
    }

    /**
     * 当前版本号
     */
    public Builder version_name(String version_name) {
      this.version_name = version_name;
      return this;
    }

    /**
     * 权限描述信息
     */
    public Builder permissions(LinkInfo permissions) {
      this.permissions = permissions;
      return this;
    }

    /**
     * 隐私政策信息
     */
    public Builder privacy_agreement(LinkInfo privacy_agreement) {
      this.privacy_agreement = privacy_agreement;
      return this;
    }

    /**
     * Sets tag 8; passing null clears it so encode skips it.
     */
    public Builder operating_company(String operating_company) {
      this.operating_company = operating_company;
      return this;
    }

    /**
     * 包名
     */
    public Builder android_package_name(String android_package_name) {
      this.android_package_name = android_package_name;
      return this;
    }

    /**
     * 下载路径
     */
    public Builder download_url(String download_url) {
      this.download_url = download_url;
      return this;
    }

    /**
     * 游戏上下线状态
     */
    public Builder online_status(Integer online_status) {
      this.online_status = online_status;
      return this;
    }

    /**
     * schema链接
     */
    public Builder schema(String schema) {
      this.schema = schema;
      return this;
    }

    @Override
    public GameBaseInfo build() {
      // buildUnknownFields() supplies the bytes collected through addUnknownFields and
      // addUnknownField, so tags kept by decode or newBuilder carry into the built message.
      return new GameBaseInfo(id, name, icon, company, version_name, permissions, privacy_agreement, operating_company, android_package_name, download_url, online_status, schema, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GameBaseInfo extends ProtoAdapter<GameBaseInfo> {
    public ProtoAdapter_GameBaseInfo() {
      // LENGTH_DELIMITED because a GameBaseInfo nested inside another message is written as a
      // length-prefixed block of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, GameBaseInfo.class);
    }

    @Override
    public int encodedSize(GameBaseInfo value) {
      // This must match encode byte for byte: each non-null field adds its tag key plus its
      // payload, and the unknown bytes are added as they are. For example, id=1 alone costs one
      // key byte plus one varint byte, which is 2.
      return (value.id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.id) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.icon) : 0)
          + (value.company != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.company) : 0)
          + (value.version_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.version_name) : 0)
          + (value.permissions != null ? LinkInfo.ADAPTER.encodedSizeWithTag(6, value.permissions) : 0)
          + (value.privacy_agreement != null ? LinkInfo.ADAPTER.encodedSizeWithTag(7, value.privacy_agreement) : 0)
          + (value.operating_company != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.operating_company) : 0)
          + (value.android_package_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.android_package_name) : 0)
          + (value.download_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.download_url) : 0)
          + (value.online_status != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.online_status) : 0)
          + (value.schema != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.schema) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GameBaseInfo value) throws IOException {
      // Fields are written in ascending tag order and null fields are skipped; the stored unknown
      // bytes are then appended unchanged.
      if (value.id != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon);
      if (value.company != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.company);
      if (value.version_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.version_name);
      if (value.permissions != null) LinkInfo.ADAPTER.encodeWithTag(writer, 6, value.permissions);
      if (value.privacy_agreement != null) LinkInfo.ADAPTER.encodeWithTag(writer, 7, value.privacy_agreement);
      if (value.operating_company != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.operating_company);
      if (value.android_package_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.android_package_name);
      if (value.download_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.download_url);
      if (value.online_status != null) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.online_status);
      if (value.schema != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.schema);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GameBaseInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bound the read, so nextTag returns -1 at the end of this
      // message rather than at the end of the whole stream; endMessage must get the same token.
      long token = reader.beginMessage();
      // If a tag appears twice, the later value replaces the earlier one, because each case only
      // calls the setter; this applies to the LinkInfo fields as well.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.icon(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.company(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.version_name(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.permissions(LinkInfo.ADAPTER.decode(reader)); break;
          case 7: builder.privacy_agreement(LinkInfo.ADAPTER.decode(reader)); break;
          case 8: builder.operating_company(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.android_package_name(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.download_url(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.online_status(ProtoAdapter.INT32.decode(reader)); break;
          case 12: builder.schema(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire encoding and kept in
            // the builder, so re-encoding writes it back out.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Any field missing from the input stays null in the result.
      return builder.build();
    }

    @Override
    public GameBaseInfo redact(GameBaseInfo value) {
      // The copy keeps every scalar and string field, since none is marked redacted; only the
      // nested LinkInfo values pass through their own redact.
      Builder builder = value.newBuilder();
      if (builder.permissions != null) builder.permissions = LinkInfo.ADAPTER.redact(builder.permissions);
      if (builder.privacy_agreement != null) builder.privacy_agreement = LinkInfo.ADAPTER.redact(builder.privacy_agreement);
      // Clearing the unknown fields keeps unrecognised data out of the redacted copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
