/*
 * A Wire protobuf message that describes an app download action, with fifteen optional fields for
 * the download type, URLs, app metadata, flags and three nested messages. Instances are immutable,
 * the Builder is their mutable counterpart, and ProtoAdapter_AdDownloadAction converts between
 * them and wire bytes. Decoding reads each tag into a Builder and then calls build(). Encoding
 * writes the non-null fields in tag order, followed by the preserved unknown bytes, and
 * newBuilder() copies an instance back into a Builder. Unknown fields survive the whole round
 * trip, and hashCode is cached after its first computation.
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

public final class AdDownloadAction extends Message<AdDownloadAction, AdDownloadAction.Builder> {
  /**
   * The single adapter instance handed to the Message superclass in the constructor, which Wire's
   * encode and toByteArray use. Nested-message fields of other types refer to it by the string
   * "com.tencent.qqlive.protocol.pb.AdDownloadAction#ADAPTER" form.
   */
  public static final ProtoAdapter<AdDownloadAction> ADAPTER = new ProtoAdapter_AdDownloadAction();

  private static final long serialVersionUID = 0L;

  /**
   * Default constants like this one are only offered to callers as fallbacks. Neither the
   * constructor nor decode substitutes them, so a field absent on the wire stays null rather than
   * becoming UNKNOWN, "", 0 or false.
   */
  public static final AdDownloadType DEFAULT_DOWNLOAD_TYPE = AdDownloadType.AD_DOWNLOAD_TYPE_UNKNOWN;

  public static final String DEFAULT_DOWNLOAD_URL = "";

  public static final String DEFAULT_PACKAGE_NAME = "";

  public static final String DEFAULT_APP_ICON_URL = "";

  public static final String DEFAULT_APP_NAME = "";

  public static final Integer DEFAULT_VERSION_CODE = 0;

  public static final String DEFAULT_CHANNEL_ID = "";

  public static final Boolean DEFAULT_AUTO_DOWNLOAD = false;

  public static final Boolean DEFAULT_AUTO_INSTALL = false;

  public static final String DEFAULT_COMPANY_NAME = "";

  public static final String DEFAULT_PERMISSION_LIST_URL = "";

  public static final String DEFAULT_PRIVACY_POLICY_URL = "";

  /**
   * Decoded by AdDownloadType.ADAPTER. A wire number with no matching enum constant never reaches
   * this field; decode stores it as an unknown field under tag 1 instead.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.AdDownloadType#ADAPTER"
  )
  public final AdDownloadType download_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String download_url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String package_name;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_icon_url;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_name;

  /**
   * Encoded as a protobuf int32 varint, so negative values take the full ten-byte varint form on
   * the wire.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer version_code;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String channel_id;

  /**
   * Boxed so three states are possible: null means the tag was absent, which is distinct from an
   * explicit false that is still written on encode.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean auto_download;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean auto_install;

  /**
   * 预约下载相关
   */
  @WireField(
      tag = 10,
      adapter = "com.tencent.qqlive.protocol.pb.AdDownloadReminder#ADAPTER"
  )
  public final AdDownloadReminder reminder;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String company_name;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String permission_list_url;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String privacy_policy_url;

  /**
   * 最终跳转web的兜底跳转
   */
  @WireField(
      tag = 14,
      adapter = "com.tencent.qqlive.protocol.pb.AdWebAction#ADAPTER"
  )
  public final AdWebAction failed_web_action;

  @WireField(
      tag = 15,
      adapter = "com.tencent.qqlive.protocol.pb.AdAndroidMarketInfo#ADAPTER"
  )
  public final AdAndroidMarketInfo android_market_info;

  /**
   * Convenience constructor for messages built in code, with no unknown fields, by passing
   * ByteString.EMPTY.
   */
  public AdDownloadAction(AdDownloadType download_type, String download_url, String package_name, String app_icon_url, String app_name, Integer version_code, String channel_id, Boolean auto_download, Boolean auto_install, AdDownloadReminder reminder, String company_name, String permission_list_url, String privacy_policy_url, AdWebAction failed_web_action, AdAndroidMarketInfo android_market_info) {
    this(download_type, download_url, package_name, app_icon_url, app_name, version_code, channel_id, auto_download, auto_install, reminder, company_name, permission_list_url, privacy_policy_url, failed_web_action, android_market_info, ByteString.EMPTY);
  }

  /**
   * Fields are stored exactly as given, with no null checks or defaulting. Nested messages are
   * held by reference, which is acceptable because they are immutable Wire messages.
   */
  public AdDownloadAction(AdDownloadType download_type, String download_url, String package_name, String app_icon_url, String app_name, Integer version_code, String channel_id, Boolean auto_download, Boolean auto_install, AdDownloadReminder reminder, String company_name, String permission_list_url, String privacy_policy_url, AdWebAction failed_web_action, AdAndroidMarketInfo android_market_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.download_type = download_type;
    this.download_url = download_url;
    this.package_name = package_name;
    this.app_icon_url = app_icon_url;
    this.app_name = app_name;
    this.version_code = version_code;
    this.channel_id = channel_id;
    this.auto_download = auto_download;
    this.auto_install = auto_install;
    this.reminder = reminder;
    this.company_name = company_name;
    this.permission_list_url = permission_list_url;
    this.privacy_policy_url = privacy_policy_url;
    this.failed_web_action = failed_web_action;
    this.android_market_info = android_market_info;
  }

  /**
   * Copies every field plus the unknown bytes, so building from an unchanged Builder gives a
   * message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.download_type = download_type;
    builder.download_url = download_url;
    builder.package_name = package_name;
    builder.app_icon_url = app_icon_url;
    builder.app_name = app_name;
    builder.version_code = version_code;
    builder.channel_id = channel_id;
    builder.auto_download = auto_download;
    builder.auto_install = auto_install;
    builder.reminder = reminder;
    builder.company_name = company_name;
    builder.permission_list_url = permission_list_url;
    builder.privacy_policy_url = privacy_policy_url;
    builder.failed_web_action = failed_web_action;
    builder.android_market_info = android_market_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown bytes are compared first, so two messages with identical known fields but different
   * unrecognised data are not equal. Field comparisons go through Internal.equals, which treats
   * two nulls as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdDownloadAction)) return false;
    AdDownloadAction o = (AdDownloadAction) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(download_type, o.download_type)
        && Internal.equals(download_url, o.download_url)
        && Internal.equals(package_name, o.package_name)
        && Internal.equals(app_icon_url, o.app_icon_url)
        && Internal.equals(app_name, o.app_name)
        && Internal.equals(version_code, o.version_code)
        && Internal.equals(channel_id, o.channel_id)
        && Internal.equals(auto_download, o.auto_download)
        && Internal.equals(auto_install, o.auto_install)
        && Internal.equals(reminder, o.reminder)
        && Internal.equals(company_name, o.company_name)
        && Internal.equals(permission_list_url, o.permission_list_url)
        && Internal.equals(privacy_policy_url, o.privacy_policy_url)
        && Internal.equals(failed_web_action, o.failed_web_action)
        && Internal.equals(android_market_info, o.android_market_info);
  }

  /**
   * The hash is cached in the inherited hashCode field, and 0 means not yet computed. A message
   * whose computed hash is exactly 0 is therefore recomputed on every call, which gives the same
   * result each time.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step is result * 37 plus the field's hash, or 0 when null, in declaration order.
      // Reordering these lines changes every hash value but not equality.
      result = result * 37 + (download_type != null ? download_type.hashCode() : 0);
      result = result * 37 + (download_url != null ? download_url.hashCode() : 0);
      result = result * 37 + (package_name != null ? package_name.hashCode() : 0);
      result = result * 37 + (app_icon_url != null ? app_icon_url.hashCode() : 0);
      result = result * 37 + (app_name != null ? app_name.hashCode() : 0);
      result = result * 37 + (version_code != null ? version_code.hashCode() : 0);
      result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
      result = result * 37 + (auto_download != null ? auto_download.hashCode() : 0);
      result = result * 37 + (auto_install != null ? auto_install.hashCode() : 0);
      result = result * 37 + (reminder != null ? reminder.hashCode() : 0);
      result = result * 37 + (company_name != null ? company_name.hashCode() : 0);
      result = result * 37 + (permission_list_url != null ? permission_list_url.hashCode() : 0);
      result = result * 37 + (privacy_policy_url != null ? privacy_policy_url.hashCode() : 0);
      result = result * 37 + (failed_web_action != null ? failed_web_action.hashCode() : 0);
      result = result * 37 + (android_market_info != null ? android_market_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", " and absent fields are skipped entirely,
    // so null and default values look different.
    StringBuilder builder = new StringBuilder();
    if (download_type != null) builder.append(", download_type=").append(download_type);
    if (download_url != null) builder.append(", download_url=").append(download_url);
    if (package_name != null) builder.append(", package_name=").append(package_name);
    if (app_icon_url != null) builder.append(", app_icon_url=").append(app_icon_url);
    if (app_name != null) builder.append(", app_name=").append(app_name);
    if (version_code != null) builder.append(", version_code=").append(version_code);
    if (channel_id != null) builder.append(", channel_id=").append(channel_id);
    if (auto_download != null) builder.append(", auto_download=").append(auto_download);
    if (auto_install != null) builder.append(", auto_install=").append(auto_install);
    if (reminder != null) builder.append(", reminder=").append(reminder);
    if (company_name != null) builder.append(", company_name=").append(company_name);
    if (permission_list_url != null) builder.append(", permission_list_url=").append(permission_list_url);
    if (privacy_policy_url != null) builder.append(", privacy_policy_url=").append(privacy_policy_url);
    if (failed_web_action != null) builder.append(", failed_web_action=").append(failed_web_action);
    if (android_market_info != null) builder.append(", android_market_info=").append(android_market_info);
    // The first two characters, the leading ", ", are swapped for the class prefix. With only
    // app_name "X" set, ", app_name=X" becomes "AdDownloadAction{app_name=X}". With no fields set,
    // replace clamps the end index to the empty length and the result is "AdDownloadAction{}".
    return builder.replace(0, 2, "AdDownloadAction{").append('}').toString();
  }

  /**
   * A mutable staging area with public fields, used by decode and newBuilder. It performs no
   * validation, and build() succeeds even when every field is null.
   */
  public static final class Builder extends Message.Builder<AdDownloadAction, Builder> {
    public AdDownloadType download_type;

    public String download_url;

    public String package_name;

    public String app_icon_url;

    public String app_name;

    public Integer version_code;

    public String channel_id;

    public Boolean auto_download;

    public Boolean auto_install;

    public AdDownloadReminder reminder;

    public String company_name;

    public String permission_list_url;

    public String privacy_policy_url;

    public AdWebAction failed_web_action;

    public AdAndroidMarketInfo android_market_info;

    public Builder() {
    }

    /**
     * Like every setter below, this assigns and returns this for chaining. Passing null clears the
     * field so encode omits its tag.
     */
    public Builder download_type(AdDownloadType download_type) {
      this.download_type = download_type;
      return this;
    }

    public Builder download_url(String download_url) {
      this.download_url = download_url;
      return this;
    }

    public Builder package_name(String package_name) {
      this.package_name = package_name;
      return this;
    }

    public Builder app_icon_url(String app_icon_url) {
      this.app_icon_url = app_icon_url;
      return this;
    }

    public Builder app_name(String app_name) {
      this.app_name = app_name;
      return this;
    }

    public Builder version_code(Integer version_code) {
      this.version_code = version_code;
      return this;
    }

    public Builder channel_id(String channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    public Builder auto_download(Boolean auto_download) {
      this.auto_download = auto_download;
      return this;
    }

    public Builder auto_install(Boolean auto_install) {
      this.auto_install = auto_install;
      return this;
    }

    /**
     * 预约下载相关
     */
    public Builder reminder(AdDownloadReminder reminder) {
      this.reminder = reminder;
      return this;
    }

    public Builder company_name(String company_name) {
      this.company_name = company_name;
      return this;
    }

    public Builder permission_list_url(String permission_list_url) {
      this.permission_list_url = permission_list_url;
      return this;
    }

    public Builder privacy_policy_url(String privacy_policy_url) {
      this.privacy_policy_url = privacy_policy_url;
      return this;
    }

    /**
     * 最终跳转web的兜底跳转
     */
    public Builder failed_web_action(AdWebAction failed_web_action) {
      this.failed_web_action = failed_web_action;
      return this;
    }

    public Builder android_market_info(AdAndroidMarketInfo android_market_info) {
      this.android_market_info = android_market_info;
      return this;
    }

    /**
     * buildUnknownFields() collects whatever addUnknownField stored during decode or newBuilder,
     * so those bytes carry into the new instance.
     */
    @Override
    public AdDownloadAction build() {
      return new AdDownloadAction(download_type, download_url, package_name, app_icon_url, app_name, version_code, channel_id, auto_download, auto_install, reminder, company_name, permission_list_url, privacy_policy_url, failed_web_action, android_market_info, super.buildUnknownFields());
    }
  }

  /**
   * Declared LENGTH_DELIMITED because a message nested inside another is written as a length
   * prefix followed by its bytes.
   */
  public static final class ProtoAdapter_AdDownloadAction extends ProtoAdapter<AdDownloadAction> {
    public ProtoAdapter_AdDownloadAction() {
      super(FieldEncoding.LENGTH_DELIMITED, AdDownloadAction.class);
    }

    /**
     * The total here must equal the byte count encode produces. A parent message writes this
     * number as the length prefix before calling encode, so any mismatch corrupts the enclosing
     * stream.
     */
    @Override
    public int encodedSize(AdDownloadAction value) {
      int size = 0;
      // encodedSizeWithTag counts the tag key as well as the value, plus a length prefix for
      // strings and nested messages. A null field contributes nothing, mirroring the skip in
      // encode.
      size += value.download_type != null ? AdDownloadType.ADAPTER.encodedSizeWithTag(1, value.download_type) : 0;
      size += value.download_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.download_url) : 0;
      size += value.package_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.package_name) : 0;
      size += value.app_icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.app_icon_url) : 0;
      size += value.app_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.app_name) : 0;
      size += value.version_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.version_code) : 0;
      size += value.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.channel_id) : 0;
      size += value.auto_download != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.auto_download) : 0;
      size += value.auto_install != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.auto_install) : 0;
      size += value.reminder != null ? AdDownloadReminder.ADAPTER.encodedSizeWithTag(10, value.reminder) : 0;
      size += value.company_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.company_name) : 0;
      size += value.permission_list_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.permission_list_url) : 0;
      size += value.privacy_policy_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.privacy_policy_url) : 0;
      size += value.failed_web_action != null ? AdWebAction.ADAPTER.encodedSizeWithTag(14, value.failed_web_action) : 0;
      size += value.android_market_info != null ? AdAndroidMarketInfo.ADAPTER.encodedSizeWithTag(15, value.android_market_info) : 0;
      // Unknown fields are already stored as encoded bytes, so their raw size is added without
      // re-measuring.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, AdDownloadAction value) throws IOException {
      // Fields are written in ascending tag order, with null ones skipped. An enum field is
      // written by its number, so an UNKNOWN value set explicitly is still emitted.
      if (value.download_type != null) AdDownloadType.ADAPTER.encodeWithTag(writer, 1, value.download_type);
      if (value.download_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.download_url);
      if (value.package_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.package_name);
      if (value.app_icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.app_icon_url);
      if (value.app_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.app_name);
      if (value.version_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.version_code);
      if (value.channel_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.channel_id);
      if (value.auto_download != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.auto_download);
      if (value.auto_install != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.auto_install);
      if (value.reminder != null) AdDownloadReminder.ADAPTER.encodeWithTag(writer, 10, value.reminder);
      if (value.company_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.company_name);
      if (value.permission_list_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.permission_list_url);
      if (value.privacy_policy_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.privacy_policy_url);
      if (value.failed_web_action != null) AdWebAction.ADAPTER.encodeWithTag(writer, 14, value.failed_web_action);
      if (value.android_market_info != null) AdAndroidMarketInfo.ADAPTER.encodeWithTag(writer, 15, value.android_market_info);
      // Appending the preserved unknown bytes last re-emits fields this class does not model, such
      // as out-of-range enum numbers captured in decode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdDownloadAction decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage so the reader can restore
      // the enclosing message's limit.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. If a tag repeats, the setter simply
      // overwrites, so the last occurrence wins, including for the nested-message tags.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An enum number outside AdDownloadType makes the adapter throw
              // EnumConstantNotFoundException instead of returning a value.
              builder.download_type(AdDownloadType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The raw number is kept as a varint unknown field under tag 1. For example, a wire
              // value of 99 with no constant leaves download_type unset, or at an earlier value,
              // and encode later writes 99 back unchanged.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.download_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.package_name(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.app_icon_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.app_name(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.version_code(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.channel_id(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.auto_download(ProtoAdapter.BOOL.decode(reader)); break;
          case 9: builder.auto_install(ProtoAdapter.BOOL.decode(reader)); break;
          case 10: builder.reminder(AdDownloadReminder.ADAPTER.decode(reader)); break;
          case 11: builder.company_name(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.permission_list_url(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.privacy_policy_url(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.failed_web_action(AdWebAction.ADAPTER.decode(reader)); break;
          case 15: builder.android_market_info(AdAndroidMarketInfo.ADAPTER.decode(reader)); break;
          // Unrecognised tags are read with the raw adapter for their wire type, so the reader
          // advances past them. They are then kept for re-encoding rather than dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() runs only after endMessage has verified that the message was consumed exactly.
      return builder.build();
    }

    /**
     * Returns a copy in which the three nested messages are redacted recursively by their own
     * adapters and all unknown fields are removed. Strings, flags and the enum keep their values,
     * since none of these fields is declared redacted.
     */
    @Override
    public AdDownloadAction redact(AdDownloadAction value) {
      Builder builder = value.newBuilder();
      if (builder.reminder != null) builder.reminder = AdDownloadReminder.ADAPTER.redact(builder.reminder);
      if (builder.failed_web_action != null) builder.failed_web_action = AdWebAction.ADAPTER.redact(builder.failed_web_action);
      if (builder.android_market_info != null) builder.android_market_info = AdAndroidMarketInfo.ADAPTER.redact(builder.android_market_info);
      // Clearing is required because unknown bytes are opaque: the adapter cannot tell which of
      // them would need redacting, so it drops all of them.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
