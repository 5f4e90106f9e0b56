/*
 * Immutable protobuf request for fetching toggles: a platform enum, client identity and locale
 * strings, two repeated string lists, three string-to-string maps and an int64 toggle version,
 * with a Builder and a private ProtoAdapter that convert it to and from the Wire encoding. decode
 * fills a fresh Builder tag by tag and calls build, which passes everything through the
 * constructor. encode and encodedSize visit tags 1 to 12 in the same order and then append
 * retained unknown fields. Single-valued fields may be null to mean absent, while the lists and
 * maps are never null in a built message, and an empty one is simply not written.
 */
package com.tencent.tab.sdk.pbdata;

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

public final class GetTabToggleRequest extends Message<GetTabToggleRequest, GetTabToggleRequest.Builder> {
  public static final ProtoAdapter<GetTabToggleRequest> ADAPTER = new ProtoAdapter_GetTabToggleRequest();

  private static final long serialVersionUID = 0L;

  /**
   * None of these defaults is applied by the constructor, Builder or decoder; an unset field stays
   * null, is skipped by encode, and whoever reads the message decides whether to treat it as the
   * default.
   */
  public static final DeviceType DEFAULT_PLATFORM = DeviceType.DEVICE_TYPE_ANDROID;

  public static final String DEFAULT_SDK_VERSION = "";

  public static final String DEFAULT_LANGUAGE = "";

  public static final String DEFAULT_APP_ID = "";

  public static final String DEFAULT_APP_KEY = "";

  public static final String DEFAULT_GUID = "";

  public static final Long DEFAULT_TOGGLE_VERSION = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.tab.sdk.pbdata.DeviceType#ADAPTER"
  )
  public final DeviceType platform;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sdk_version;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String language;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_key;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String guid;

  /**
   * Repeated field: each element is written as a separate tag-7 string in list order, and decode
   * appends them back in the order read.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> scene_ids;

  /**
   * Tags 8, 9 and 10 are independent protobuf maps with string keys and values; each pair is sent
   * as its own entry under its field's tag.
   */
  @WireField(
      tag = 8,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> profiles;

  @WireField(
      tag = 9,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> model_server_params;

  @WireField(
      tag = 10,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> extra_params;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long toggle_version;

  /**
   * Encoded like scene_ids but under tag 12, after toggle_version, so the two string lists stay
   * apart on the wire.
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> toggle_keys;

  public GetTabToggleRequest(DeviceType platform, String sdk_version, String language, String app_id, String app_key, String guid, List<String> scene_ids, Map<String, String> profiles, Map<String, String> model_server_params, Map<String, String> extra_params, Long toggle_version, List<String> toggle_keys) {
    // Convenience form that attaches no unknown fields.
    this(platform, sdk_version, language, app_id, app_key, guid, scene_ids, profiles, model_server_params, extra_params, toggle_version, toggle_keys, ByteString.EMPTY);
  }

  public GetTabToggleRequest(DeviceType platform, String sdk_version, String language, String app_id, String app_key, String guid, List<String> scene_ids, Map<String, String> profiles, Map<String, String> model_server_params, Map<String, String> extra_params, Long toggle_version, List<String> toggle_keys, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.platform = platform;
    this.sdk_version = sdk_version;
    this.language = language;
    this.app_id = app_id;
    this.app_key = app_key;
    this.guid = guid;
    // Each collection is rejected if null and stored as an immutable copy, so a Builder reused
    // after build, or a caller who keeps the passed list or map, cannot change this message.
    this.scene_ids = Internal.immutableCopyOf("scene_ids", scene_ids);
    this.profiles = Internal.immutableCopyOf("profiles", profiles);
    this.model_server_params = Internal.immutableCopyOf("model_server_params", model_server_params);
    this.extra_params = Internal.immutableCopyOf("extra_params", extra_params);
    this.toggle_version = toggle_version;
    this.toggle_keys = Internal.immutableCopyOf("toggle_keys", toggle_keys);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.platform = platform;
    builder.sdk_version = sdk_version;
    builder.language = language;
    builder.app_id = app_id;
    builder.app_key = app_key;
    builder.guid = guid;
    // The Builder receives mutable copies of every list and map, so editing them and rebuilding
    // yields a new message and leaves this one intact.
    builder.scene_ids = Internal.copyOf("scene_ids", scene_ids);
    builder.profiles = Internal.copyOf("profiles", profiles);
    builder.model_server_params = Internal.copyOf("model_server_params", model_server_params);
    builder.extra_params = Internal.copyOf("extra_params", extra_params);
    builder.toggle_version = toggle_version;
    builder.toggle_keys = Internal.copyOf("toggle_keys", toggle_keys);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetTabToggleRequest)) return false;
    GetTabToggleRequest o = (GetTabToggleRequest) other;
    // List comparison is order-sensitive while map comparison is not: scene_ids [a, b] and [b, a]
    // make two requests unequal, but profile maps with the same pairs are equal whatever their
    // order; unknown fields are compared too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(platform, o.platform)
        && Internal.equals(sdk_version, o.sdk_version)
        && Internal.equals(language, o.language)
        && Internal.equals(app_id, o.app_id)
        && Internal.equals(app_key, o.app_key)
        && Internal.equals(guid, o.guid)
        && scene_ids.equals(o.scene_ids)
        && profiles.equals(o.profiles)
        && model_server_params.equals(o.model_server_params)
        && extra_params.equals(o.extra_params)
        && Internal.equals(toggle_version, o.toggle_version)
        && toggle_keys.equals(o.toggle_keys);
  }

  @Override
  public int hashCode() {
    // Cached in the superclass field after the first nonzero result; each part is folded as
    // result*37 + part, with a null single value adding 0 and each collection adding its own hash,
    // which is 1 for an empty list and 0 for an empty map.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.platform != null ? this.platform.hashCode() : 0);
      result = result * 37 + (this.sdk_version != null ? this.sdk_version.hashCode() : 0);
      result = result * 37 + (this.language != null ? this.language.hashCode() : 0);
      result = result * 37 + (this.app_id != null ? this.app_id.hashCode() : 0);
      result = result * 37 + (this.app_key != null ? this.app_key.hashCode() : 0);
      result = result * 37 + (this.guid != null ? this.guid.hashCode() : 0);
      result = result * 37 + this.scene_ids.hashCode();
      result = result * 37 + this.profiles.hashCode();
      result = result * 37 + this.model_server_params.hashCode();
      result = result * 37 + this.extra_params.hashCode();
      result = result * 37 + (this.toggle_version != null ? this.toggle_version.hashCode() : 0);
      result = result * 37 + this.toggle_keys.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (platform != null) builder.append(", platform=").append(platform);
    if (sdk_version != null) builder.append(", sdk_version=").append(sdk_version);
    if (language != null) builder.append(", language=").append(language);
    if (app_id != null) builder.append(", app_id=").append(app_id);
    if (app_key != null) builder.append(", app_key=").append(app_key);
    if (guid != null) builder.append(", guid=").append(guid);
    if (!scene_ids.isEmpty()) builder.append(", scene_ids=").append(scene_ids);
    if (!profiles.isEmpty()) builder.append(", profiles=").append(profiles);
    if (!model_server_params.isEmpty()) builder.append(", model_server_params=").append(model_server_params);
    if (!extra_params.isEmpty()) builder.append(", extra_params=").append(extra_params);
    if (toggle_version != null) builder.append(", toggle_version=").append(toggle_version);
    if (!toggle_keys.isEmpty()) builder.append(", toggle_keys=").append(toggle_keys);
    // Only non-null values and non-empty collections are printed; replace(0, 2, ...) turns the
    // leading ", " of the first part into the class prefix, e.g. a request with only guid set
    // prints GetTabToggleRequest{guid=...}.
    return builder.replace(0, 2, "GetTabToggleRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetTabToggleRequest, Builder> {
    public DeviceType platform;

    public String sdk_version;

    public String language;

    public String app_id;

    public String app_key;

    public String guid;

    public List<String> scene_ids;

    public Map<String, String> profiles;

    public Map<String, String> model_server_params;

    public Map<String, String> extra_params;

    public Long toggle_version;

    public List<String> toggle_keys;

    /**
     * All five collections start empty and mutable, so decode can add and putAll without null
     * checks, and a build that never sets them still passes the constructor's null checks.
     */
    public Builder() {
      scene_ids = Internal.newMutableList();
      profiles = Internal.newMutableMap();
      model_server_params = Internal.newMutableMap();
      extra_params = Internal.newMutableMap();
      toggle_keys = Internal.newMutableList();
    }

    public Builder platform(DeviceType platform) {
      this.platform = platform;
      return this;
    }

    public Builder sdk_version(String sdk_version) {
      this.sdk_version = sdk_version;
      return this;
    }

    public Builder language(String language) {
      this.language = language;
      return this;
    }

    public Builder app_id(String app_id) {
      this.app_id = app_id;
      return this;
    }

    public Builder app_key(String app_key) {
      this.app_key = app_key;
      return this;
    }

    public Builder guid(String guid) {
      this.guid = guid;
      return this;
    }

    public Builder scene_ids(List<String> scene_ids) {
      // Throws on a null list or a null element; the list is then kept by reference, so edits the
      // caller makes before build show up in the built message.
      Internal.checkElementsNotNull(scene_ids);
      this.scene_ids = scene_ids;
      return this;
    }

    public Builder profiles(Map<String, String> profiles) {
      // Throws on a null map or any null key or value, then replaces the current map wholesale
      // rather than merging into it.
      Internal.checkElementsNotNull(profiles);
      this.profiles = profiles;
      return this;
    }

    public Builder model_server_params(Map<String, String> model_server_params) {
      Internal.checkElementsNotNull(model_server_params);
      this.model_server_params = model_server_params;
      return this;
    }

    public Builder extra_params(Map<String, String> extra_params) {
      Internal.checkElementsNotNull(extra_params);
      this.extra_params = extra_params;
      return this;
    }

    public Builder toggle_version(Long toggle_version) {
      this.toggle_version = toggle_version;
      return this;
    }

    public Builder toggle_keys(List<String> toggle_keys) {
      Internal.checkElementsNotNull(toggle_keys);
      this.toggle_keys = toggle_keys;
      return this;
    }

    @Override
    public GetTabToggleRequest build() {
      // The constructor copies every collection, so the Builder can keep being changed and built
      // again without affecting this result.
      return new GetTabToggleRequest(platform, sdk_version, language, app_id, app_key, guid, scene_ids, profiles, model_server_params, extra_params, toggle_version, toggle_keys, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetTabToggleRequest extends ProtoAdapter<GetTabToggleRequest> {
    /**
     * One map adapter per map field, each reused for every entry of its own tag; the three are
     * configured alike but kept separate per field.
     */
    private final ProtoAdapter<Map<String, String>> profiles = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    private final ProtoAdapter<Map<String, String>> model_server_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    private final ProtoAdapter<Map<String, String>> extra_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    ProtoAdapter_GetTabToggleRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetTabToggleRequest.class);
    }

    @Override
    public int encodedSize(GetTabToggleRequest value) {
      // Must equal the bytes encode writes, since it supplies the length prefix when this message
      // is embedded; null scalars and empty collections add nothing, while scene_ids ["a"] adds 1
      // tag byte + 1 length byte + 1 content byte = 3.
      return (value.platform != null ? DeviceType.ADAPTER.encodedSizeWithTag(1, value.platform) : 0)
          + (value.sdk_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sdk_version) : 0)
          + (value.language != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.language) : 0)
          + (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.app_id) : 0)
          + (value.app_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.app_key) : 0)
          + (value.guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.guid) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7, value.scene_ids)
          + profiles.encodedSizeWithTag(8, value.profiles)
          + model_server_params.encodedSizeWithTag(9, value.model_server_params)
          + extra_params.encodedSizeWithTag(10, value.extra_params)
          + (value.toggle_version != null ? ProtoAdapter.INT64.encodedSizeWithTag(11, value.toggle_version) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(12, value.toggle_keys)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetTabToggleRequest value) throws IOException {
      if (value.platform != null) DeviceType.ADAPTER.encodeWithTag(writer, 1, value.platform);
      if (value.sdk_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sdk_version);
      if (value.language != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.language);
      if (value.app_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.app_id);
      if (value.app_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.app_key);
      if (value.guid != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.guid);
      // Repeated strings are not packed, so each element carries its own tag-7 header.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.scene_ids);
      profiles.encodeWithTag(writer, 8, value.profiles);
      model_server_params.encodeWithTag(writer, 9, value.model_server_params);
      extra_params.encodeWithTag(writer, 10, value.extra_params);
      if (value.toggle_version != null) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.toggle_version);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 12, value.toggle_keys);
      // Unknown fields retained from decode go last, after every known tag.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetTabToggleRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be returned to endMessage once nextTag reports -1 for the
      // end of this message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.platform(DeviceType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognised platform number is kept as an unknown varint under tag 1 and
              // platform stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.sdk_version(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.language(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.app_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.app_key(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.guid(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-7 occurrence carries one string and is appended, so the list order follows
          // the wire order.
          case 7: builder.scene_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-8 entry decodes to a one-entry map that is merged in, so a repeated key keeps
          // the last value seen; tags 9 and 10 work the same way for their maps.
          case 8: builder.profiles.putAll(profiles.decode(reader)); break;
          case 9: builder.model_server_params.putAll(model_server_params.decode(reader)); break;
          case 10: builder.extra_params.putAll(extra_params.decode(reader)); break;
          case 11: builder.toggle_version(ProtoAdapter.INT64.decode(reader)); break;
          case 12: builder.toggle_keys.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept as an unknown
            // field rather than rejected.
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
    public GetTabToggleRequest redact(GetTabToggleRequest value) {
      // No field of this message is redacted individually; the result differs from the input only
      // in dropping the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
