/*
 * Defines an immutable protobuf message for a live-stream prop, built on the Wire runtime, plus
 * its mutable Builder and the adapter that turns it into and out of wire bytes. Values enter
 * through Builder setters or ProtoAdapter_LiveProp.decode, and Builder.build passes them to the
 * full constructor, which freezes the two repeated lists. Encoding, size calculation and decoding
 * all go through the single static ADAPTER and must use the same tag numbers, 1 to 10. Tags this
 * class does not know are kept as unknown fields, so a decode followed by an encode carries them
 * through unchanged.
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
import java.util.List;

import okio.ByteString;

/**
 *直播道具信息
 */
public final class LiveProp extends Message<LiveProp, LiveProp.Builder> {
  /**
   * Shared adapter instance handed to the superclass by every constructor, and used by callers to
   * encode or decode this message.
   */
  public static final ProtoAdapter<LiveProp> ADAPTER = new ProtoAdapter_LiveProp();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are never applied by the constructor or the adapter; a field that was
   * never set stays null, and readers must fall back to these values themselves.
   */
  public static final Long DEFAULT_ID = 0L;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_DESCRIPTION = "";

  public static final LivePropType DEFAULT_PROP_TYPE = LivePropType.LIVE_PROP_TYPE_UNSPECIFIED;

  public static final Long DEFAULT_CONFIG_INDEX = 0L;

  public static final Long DEFAULT_EFFECT_INDEX = 0L;

  public static final Integer DEFAULT_COMPETITION_ID = 0;

  /**
   * 道具ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long id;

  /**
   * 道具名
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  /**
   * 道具描述
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String description;

  /**
   * 道具类型
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.LivePropType#ADAPTER"
  )
  public final LivePropType prop_type;

  /**
   * 道具配置
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.LivePropConfig#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<LivePropConfig> prop_configs;

  /**
   * 道具配置序号
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long config_index;

  /**
   * 道具特效
   */
  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.LivePropEffect#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<LivePropEffect> prop_effects;

  /**
   * 道具特效序号
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long effect_index;

  /**
   * 扩展信息
   */
  @WireField(
      tag = 9,
      adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
  )
  public final Any extra_info;

  /**
   * 比赛id
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer competition_id;

  /**
   * Convenience constructor for messages with no unknown fields; it delegates with an empty
   * ByteString.
   */
  public LiveProp(Long id, String name, String description, LivePropType prop_type, List<LivePropConfig> prop_configs,
      Long config_index, List<LivePropEffect> prop_effects, Long effect_index, Any extra_info,
      Integer competition_id) {
    this(id, name, description, prop_type, prop_configs, config_index, prop_effects, effect_index, extra_info, competition_id, ByteString.EMPTY);
  }

  /**
   * Both lists must be non-null with no null elements, because Internal.immutableCopyOf rejects
   * them otherwise; Builder always starts them as empty lists to meet this rule.
   */
  public LiveProp(Long id, String name, String description, LivePropType prop_type, List<LivePropConfig> prop_configs,
      Long config_index, List<LivePropEffect> prop_effects, Long effect_index, Any extra_info,
      Integer competition_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.description = description;
    this.prop_type = prop_type;
    // The message keeps an unmodifiable copy, so later changes to the builder's or caller's list
    // cannot alter it.
    this.prop_configs = Internal.immutableCopyOf("prop_configs", prop_configs);
    this.config_index = config_index;
    this.prop_effects = Internal.immutableCopyOf("prop_effects", prop_effects);
    this.effect_index = effect_index;
    this.extra_info = extra_info;
    this.competition_id = competition_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.description = description;
    builder.prop_type = prop_type;
    // Copying back into mutable lists lets the builder add or remove elements without touching
    // this message's unmodifiable lists.
    builder.prop_configs = Internal.copyOf("prop_configs", prop_configs);
    builder.config_index = config_index;
    builder.prop_effects = Internal.copyOf("prop_effects", prop_effects);
    builder.effect_index = effect_index;
    builder.extra_info = extra_info;
    builder.competition_id = competition_id;
    // Unknown fields carry over, so a rebuild from this builder re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveProp)) return false;
    LiveProp o = (LiveProp) other;
    // The lists are compared with plain equals because the constructor guarantees they are never
    // null; the other fields may be null, so they go through Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(name, o.name)
        && Internal.equals(description, o.description)
        && Internal.equals(prop_type, o.prop_type)
        && prop_configs.equals(o.prop_configs)
        && Internal.equals(config_index, o.config_index)
        && prop_effects.equals(o.prop_effects)
        && Internal.equals(effect_index, o.effect_index)
        && Internal.equals(extra_info, o.extra_info)
        && Internal.equals(competition_id, o.competition_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed; a message
    // whose real hash is 0 is therefore recomputed on every call, which is correct but not cached.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (prop_type != null ? prop_type.hashCode() : 0);
      result = result * 37 + prop_configs.hashCode();
      result = result * 37 + (config_index != null ? config_index.hashCode() : 0);
      result = result * 37 + prop_effects.hashCode();
      result = result * 37 + (effect_index != null ? effect_index.hashCode() : 0);
      result = result * 37 + (extra_info != null ? extra_info.hashCode() : 0);
      result = result * 37 + (competition_id != null ? competition_id.hashCode() : 0);
      // Caching is sound only because every field is final and the lists are unmodifiable.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field adds a ", name=value" pair, and empty lists are skipped.
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (name != null) builder.append(", name=").append(name);
    if (description != null) builder.append(", description=").append(description);
    if (prop_type != null) builder.append(", prop_type=").append(prop_type);
    if (!prop_configs.isEmpty()) builder.append(", prop_configs=").append(prop_configs);
    if (config_index != null) builder.append(", config_index=").append(config_index);
    if (!prop_effects.isEmpty()) builder.append(", prop_effects=").append(prop_effects);
    if (effect_index != null) builder.append(", effect_index=").append(effect_index);
    if (extra_info != null) builder.append(", extra_info=").append(extra_info);
    if (competition_id != null) builder.append(", competition_id=").append(competition_id);
    // Replacing the first two characters removes the leading ", " of the first pair: with only
    // id=5 set, ", id=5" becomes "LiveProp{id=5}", and with nothing set the empty buffer becomes
    // "LiveProp{}".
    return builder.replace(0, 2, "LiveProp{").append('}').toString();
  }

  /**
   * Mutable and not thread-safe; its public fields may be set directly, and build takes a snapshot
   * of them.
   */
  public static final class Builder extends Message.Builder<LiveProp, Builder> {
    public Long id;

    public String name;

    public String description;

    public LivePropType prop_type;

    public List<LivePropConfig> prop_configs;

    public Long config_index;

    public List<LivePropEffect> prop_effects;

    public Long effect_index;

    public Any extra_info;

    public Integer competition_id;

    /**
     * Both lists start empty rather than null, so decode can add to them directly and build never
     * passes a null list.
     */
    public Builder() {
      prop_configs = Internal.newMutableList();
      prop_effects = Internal.newMutableList();
    }

    /**
     * 道具ID
     */
    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    /**
     * 道具名
     */
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * 道具描述
     */
    public Builder description(String description) {
      this.description = description;
      return this;
    }

    /**
     * 道具类型
     */
    public Builder prop_type(LivePropType prop_type) {
      this.prop_type = prop_type;
      return this;
    }

    /**
     * 道具配置
     */
    public Builder prop_configs(List<LivePropConfig> prop_configs) {
      // Rejects null elements at once, but the caller's list itself is stored without a copy, so
      // changes the caller makes to it before build still show up in the result.
      Internal.checkElementsNotNull(prop_configs);
      this.prop_configs = prop_configs;
      return this;
    }

    /**
     * 道具配置序号
     */
    public Builder config_index(Long config_index) {
      this.config_index = config_index;
      return this;
    }

    /**
     * 道具特效
     */
    public Builder prop_effects(List<LivePropEffect> prop_effects) {
      Internal.checkElementsNotNull(prop_effects);
      this.prop_effects = prop_effects;
      return this;
    }

    /**
     * 道具特效序号
     */
    public Builder effect_index(Long effect_index) {
      this.effect_index = effect_index;
      return this;
    }

    /**
     * 扩展信息
     */
    public Builder extra_info(Any extra_info) {
      this.extra_info = extra_info;
      return this;
    }

    /**
     * 比赛id
     */
    public Builder competition_id(Integer competition_id) {
      this.competition_id = competition_id;
      return this;
    }

    @Override
    public LiveProp build() {
      // Every build creates a new message with frozen copies of the lists, so the builder can be
      // reused afterwards.
      return new LiveProp(id, name, description, prop_type, prop_configs, config_index, prop_effects, effect_index, extra_info, competition_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_LiveProp extends ProtoAdapter<LiveProp> {
    public ProtoAdapter_LiveProp() {
      // LENGTH_DELIMITED is how the message is framed when it is nested as a field inside another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, LiveProp.class);
    }

    @Override
    public int encodedSize(LiveProp value) {
      // Each present scalar adds its tag key plus its value; for example id = 1 costs one key byte
      // (field 1, varint type) and one value byte, 2 in total. A field set to zero is still
      // counted, because only null means absent. Empty repeated lists add 0. The result must match
      // exactly what encode writes.
      return (value.id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.id) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.description) : 0)
          + (value.prop_type != null ? LivePropType.ADAPTER.encodedSizeWithTag(4, value.prop_type) : 0)
          + LivePropConfig.ADAPTER.asRepeated().encodedSizeWithTag(5, value.prop_configs)
          + (value.config_index != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.config_index) : 0)
          + LivePropEffect.ADAPTER.asRepeated().encodedSizeWithTag(7, value.prop_effects)
          + (value.effect_index != null ? ProtoAdapter.INT64.encodedSizeWithTag(8, value.effect_index) : 0)
          + (value.extra_info != null ? Any.ADAPTER.encodedSizeWithTag(9, value.extra_info) : 0)
          + (value.competition_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.competition_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveProp value) throws IOException {
      if (value.id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.description != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.description);
      if (value.prop_type != null) LivePropType.ADAPTER.encodeWithTag(writer, 4, value.prop_type);
      // A repeated message field is written as one tagged record per element, in list order, and
      // an empty list writes nothing.
      LivePropConfig.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.prop_configs);
      if (value.config_index != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.config_index);
      LivePropEffect.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.prop_effects);
      if (value.effect_index != null) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.effect_index);
      if (value.extra_info != null) Any.ADAPTER.encodeWithTag(writer, 9, value.extra_info);
      if (value.competition_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.competition_id);
      // Unknown fields are written last and as raw bytes, so tags from a newer schema survive a
      // decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveProp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage once all tags are read, so the
      // reader can check that exactly this message's bytes were consumed.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; when a scalar tag occurs more than once,
      // the setter keeps the last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.id(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 2: {
            builder.name(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            builder.description(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 4: {
            try {
              builder.prop_type(LivePropType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this code does not know is kept as an unknown varint field instead
              // of being dropped, so prop_type stays null and re-encoding still writes the
              // original number under tag 4.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: {
            // Each occurrence of tag 5 appends one element, so records spread through the stream
            // collect into a single list in arrival order.
            builder.prop_configs.add(LivePropConfig.ADAPTER.decode(reader));
            break;
          }
          case 6: {
            builder.config_index(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 7: {
            builder.prop_effects.add(LivePropEffect.ADAPTER.decode(reader));
            break;
          }
          case 8: {
            builder.effect_index(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 9: {
            builder.extra_info(Any.ADAPTER.decode(reader));
            break;
          }
          case 10: {
            builder.competition_id(ProtoAdapter.INT32.decode(reader));
            break;
          }
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and stored as an
            // unknown field, rather than failing the decode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The builder is built only after endMessage, so a truncated or malformed message fails
      // before any LiveProp is produced.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LiveProp redact(LiveProp value) {
      // Redaction works on a copy from newBuilder, so the input message is left unchanged.
      Builder builder = value.newBuilder();
      // Each nested message is replaced in place with its own redacted form; no field of this
      // class is marked redacted, so top-level scalars are kept.
      Internal.redactElements(builder.prop_configs, LivePropConfig.ADAPTER);
      Internal.redactElements(builder.prop_effects, LivePropEffect.ADAPTER);
      if (builder.extra_info != null) builder.extra_info = Any.ADAPTER.redact(builder.extra_info);
      // Unknown fields are dropped, since their content cannot be checked for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
