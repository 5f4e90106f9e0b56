/*
 * Defines an immutable protobuf message holding an optional RefreshBehaviourType enum, a repeated
 * list of ModuleCategoryInfo and a string-to-string map. The constructor stores immutable copies
 * of the list and map, and newBuilder hands out mutable copies so edits never reach the built
 * message. The nested adapter encodes the enum only when it is non-null and always passes the list
 * and map to their adapters, then appends the unknown bytes. Decoding appends list elements and
 * merges map entries into the builder's collections, and unknown enum numbers and tags are kept as
 * unknown fields.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class RefreshBehaviourConfig extends Message<RefreshBehaviourConfig, RefreshBehaviourConfig.Builder> {
  public static final ProtoAdapter<RefreshBehaviourConfig> ADAPTER = new ProtoAdapter_RefreshBehaviourConfig();

  private static final long serialVersionUID = 0L;

  /**
   * Neither constructor nor decode applies this value, so a missing refresh_behaviour_type stays
   * null.
   */
  public static final RefreshBehaviourType DEFAULT_REFRESH_BEHAVIOUR_TYPE = RefreshBehaviourType.REFRESH_BEHAVIOUR_TYPE_UNSPECIFIED;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.RefreshBehaviourConfig$RefreshBehaviourType#ADAPTER"
  )
  public final RefreshBehaviourType refresh_behaviour_type;

  /**
   * As a repeated field, each occurrence of tag 2 on the wire is one list element.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.ModuleCategoryInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ModuleCategoryInfo> essential_module_category_list;

  /**
   * Encoded as a protobuf map, meaning a sequence of key and value entries under tag 3 that use
   * the STRING adapter for both.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_request_params;

  public RefreshBehaviourConfig(RefreshBehaviourType refresh_behaviour_type,
      List<ModuleCategoryInfo> essential_module_category_list,
      Map<String, String> page_request_params) {
    this(refresh_behaviour_type, essential_module_category_list, page_request_params, ByteString.EMPTY);
  }

  public RefreshBehaviourConfig(RefreshBehaviourType refresh_behaviour_type,
      List<ModuleCategoryInfo> essential_module_category_list,
      Map<String, String> page_request_params, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.refresh_behaviour_type = refresh_behaviour_type;
    // The stored list and map are immutable copies, so later changes to the caller's collections
    // do not affect this message. equals, hashCode and toString call them directly, relying on
    // these copies being present.
    this.essential_module_category_list = Internal.immutableCopyOf("essential_module_category_list", essential_module_category_list);
    this.page_request_params = Internal.immutableCopyOf("page_request_params", page_request_params);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.refresh_behaviour_type = refresh_behaviour_type;
    // copyOf gives the builder mutable copies, so adding to or editing the builder's collections
    // leaves this message's immutable ones untouched.
    builder.essential_module_category_list = Internal.copyOf("essential_module_category_list", essential_module_category_list);
    builder.page_request_params = Internal.copyOf("page_request_params", page_request_params);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RefreshBehaviourConfig)) return false;
    RefreshBehaviourConfig o = (RefreshBehaviourConfig) other;
    // Lists compare in element order, and maps compare by their entry sets.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(refresh_behaviour_type, o.refresh_behaviour_type)
        && essential_module_category_list.equals(o.essential_module_category_list)
        && page_request_params.equals(o.page_request_params);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (refresh_behaviour_type != null ? refresh_behaviour_type.hashCode() : 0);
      result = result * 37 + essential_module_category_list.hashCode();
      result = result * 37 + page_request_params.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (refresh_behaviour_type != null) builder.append(", refresh_behaviour_type=").append(refresh_behaviour_type);
    // Empty collections are left out of the text in the same way null scalars are. A message with
    // only an empty map prints as "RefreshBehaviourConfig{}".
    if (!essential_module_category_list.isEmpty()) builder.append(", essential_module_category_list=").append(essential_module_category_list);
    if (!page_request_params.isEmpty()) builder.append(", page_request_params=").append(page_request_params);
    return builder.replace(0, 2, "RefreshBehaviourConfig{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RefreshBehaviourConfig, Builder> {
    public RefreshBehaviourType refresh_behaviour_type;

    public List<ModuleCategoryInfo> essential_module_category_list;

    public Map<String, String> page_request_params;

    public Builder() {
      // Starting with empty mutable collections lets decode add to them directly without null
      // checks.
      essential_module_category_list = Internal.newMutableList();
      page_request_params = Internal.newMutableMap();
    }

    public Builder refresh_behaviour_type(RefreshBehaviourType refresh_behaviour_type) {
      this.refresh_behaviour_type = refresh_behaviour_type;
      return this;
    }

    public Builder essential_module_category_list(List<ModuleCategoryInfo> essential_module_category_list) {
      // Null elements are rejected here. The caller's list is then stored without a copy, so later
      // changes to it still show up until build() copies it.
      Internal.checkElementsNotNull(essential_module_category_list);
      this.essential_module_category_list = essential_module_category_list;
      return this;
    }

    public Builder page_request_params(Map<String, String> page_request_params) {
      Internal.checkElementsNotNull(page_request_params);
      this.page_request_params = page_request_params;
      return this;
    }

    @Override
    public RefreshBehaviourConfig build() {
      return new RefreshBehaviourConfig(refresh_behaviour_type, essential_module_category_list, page_request_params, super.buildUnknownFields());
    }
  }

  /**
   * Each constant's number is its protobuf wire value, so numbers already in use must not be
   * reassigned.
   */
  public enum RefreshBehaviourType implements WireEnum {
    REFRESH_BEHAVIOUR_TYPE_UNSPECIFIED(0),

    REFRESH_BEHAVIOUR_TYPE_STICK(1),

    REFRESH_BEHAVIOUR_TYPE_SCROLL(2);

    public static final ProtoAdapter<RefreshBehaviourType> ADAPTER = ProtoAdapter.newEnumAdapter(RefreshBehaviourType.class);

    private final int value;

    RefreshBehaviourType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Returns null for a number with no constant, for example 7. The enum adapter then raises
     * EnumConstantNotFoundException, which decode catches.
     */
    public static RefreshBehaviourType fromValue(int value) {
      switch (value) {
        case 0: return REFRESH_BEHAVIOUR_TYPE_UNSPECIFIED;
        case 1: return REFRESH_BEHAVIOUR_TYPE_STICK;
        case 2: return REFRESH_BEHAVIOUR_TYPE_SCROLL;
        default: return null;
      }
    }
  }

  public static final class ProtoAdapter_RefreshBehaviourConfig extends ProtoAdapter<RefreshBehaviourConfig> {
    /**
     * A single map adapter is built once per codec instance and reused by encodedSize, encode and
     * decode.
     */
    private final ProtoAdapter<Map<String, String>> page_request_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_RefreshBehaviourConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, RefreshBehaviourConfig.class);
    }

    @Override
    public int encodedSize(RefreshBehaviourConfig value) {
      // This size must match encode byte for byte. An empty list or map contributes 0, because its
      // adapter writes no entries.
      return (value.refresh_behaviour_type != null ? RefreshBehaviourType.ADAPTER.encodedSizeWithTag(1, value.refresh_behaviour_type) : 0)
          + ModuleCategoryInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.essential_module_category_list)
          + page_request_params.encodedSizeWithTag(3, value.page_request_params)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RefreshBehaviourConfig value) throws IOException {
      if (value.refresh_behaviour_type != null) RefreshBehaviourType.ADAPTER.encodeWithTag(writer, 1, value.refresh_behaviour_type);
      // The repeated adapter writes one tag-2 record per element, in list order.
      ModuleCategoryInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.essential_module_category_list);
      page_request_params.encodeWithTag(writer, 3, value.page_request_params);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RefreshBehaviourConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.refresh_behaviour_type(RefreshBehaviourType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number not known locally is stored as a varint unknown field under tag 1
              // rather than lost, so re-encoding writes it back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Elements accumulate in arrival order. Tag-2 records separated by other tags still end
          // up in one list.
          case 2: builder.essential_module_category_list.add(ModuleCategoryInfo.ADAPTER.decode(reader)); break;
          // Each wire entry decodes as a one-entry map that is merged in. If a key appears twice,
          // the later entry's value replaces the earlier one.
          case 3: builder.page_request_params.putAll(page_request_params.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire encoding and kept, so
            // it is preserved when the message is written again.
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
    public RefreshBehaviourConfig redact(RefreshBehaviourConfig value) {
      Builder builder = value.newBuilder();
      // Each list element is redacted in place in the builder's mutable copy. The enum and the
      // string map are carried over unchanged.
      Internal.redactElements(builder.essential_module_category_list, ModuleCategoryInfo.ADAPTER);
      // Unknown fields are dropped because their contents cannot be checked for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
