/*
 * Holds one floating-activity item as an immutable protobuf message on the Wire runtime, together
 * with its builder, its binary adapter and a nested enum of extra-UI kinds. Incoming bytes go
 * through ProtoAdapter_FloatActivityItem.decode, which fills a Builder tag by tag, and build()
 * hands those values to the full constructor; encode and encodedSize walk the same fields in tag
 * order going out. Tags this class does not know, and enum numbers that tags 2 and 3 cannot map,
 * are kept as unknown fields, so a decode followed by an encode carries them along. The message
 * caches its hash in the inherited hashCode field, and newBuilder followed by build is how a
 * changed copy is derived.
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
import java.util.Map;

import okio.ByteString;

/**
 * Scalar, string, enum and nested-message fields may be null, meaning the tag was absent; the two
 * map fields are dereferenced without null checks in equals, hashCode and toString, so they must
 * always hold a map.
 */
public final class FloatActivityItem extends Message<FloatActivityItem, FloatActivityItem.Builder> {
  /**
   * Shared adapter passed to the superclass in every constructor call; it does the sizing,
   * encoding, decoding and redaction below.
   */
  public static final ProtoAdapter<FloatActivityItem> ADAPTER = new ProtoAdapter_FloatActivityItem();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants hold a default value for each field, but nothing in this class applies
   * them: the constructor, the builder and decode all leave an absent field null, so a reader
   * wanting the default must substitute it, for example treating a null float_priority as
   * DEFAULT_FLOAT_PRIORITY.
   */
  public static final FloatActivityResourceType DEFAULT_RESOURCE_TYPE = FloatActivityResourceType.FLOAT_ACTIVITY_RESOURCE_TYPE_UNKNOWN;

  public static final FloatActivityPosition DEFAULT_POSITION = FloatActivityPosition.FLOAT_ACTIVITY_POSITION_UNKNOWN;

  public static final String DEFAULT_URL = "";

  public static final String DEFAULT_CLOSE_BTN_URL = "";

  public static final String DEFAULT_TRANSITION_URL = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SUB_TITLE = "";

  public static final Integer DEFAULT_FLOAT_PRIORITY = 0;

  public static final String DEFAULT_BG_COLOR = "";

  public static final Integer DEFAULT_AUTOMATIC_FOLD_TIME = 0;

  public static final Integer DEFAULT_ANIMATION_EFFECTS = 0;

  /**
   * ByteString.EMPTY is the zero-length byte string, the bytes counterpart of the empty-string
   * defaults above.
   */
  public static final ByteString DEFAULT_COMMON_EXT_INFO = ByteString.EMPTY;

  /**
   * 素材链接
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  /**
   * 资源类型
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.FloatActivityResourceType#ADAPTER"
  )
  public final FloatActivityResourceType resource_type;

  /**
   * 悬浮窗位置
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.FloatActivityPosition#ADAPTER"
  )
  public final FloatActivityPosition position;

  /**
   * 关闭按钮链接
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String close_btn_url;

  /**
   * 切换的链接
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String transition_url;

  /**
   * 浮窗上的标题
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * 浮窗上的副标题
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_title;

  /**
   * Single nested extra-UI message at tag 8, separate from the keyed map at tag 11; redact passes
   * it through the nested adapter's own redact.
   */
  @WireField(
      tag = 8,
      adapter = "com.tencent.qqlive.protocol.pb.FloatActivityExtraUIInfo#ADAPTER"
  )
  public final FloatActivityExtraUIInfo extra_ui_Info;

  /**
   * 浮窗优先级
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer float_priority;

  /**
   * 背景颜色
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String bg_color;

  /**
   * Map keyed by plain INT32 at tag 11; on the wire each entry is written as its own
   * length-delimited record under tag 11 holding key and value, so a map of three entries produces
   * three tag-11 records.
   */
  @WireField(
      tag = 11,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.tencent.qqlive.protocol.pb.FloatActivityExtraUIInfo#ADAPTER"
  )
  public final Map<Integer, FloatActivityExtraUIInfo> extra_ui_Info_map;

  /**
   * Operation values keyed by INT32 at tag 12, encoded entry by entry like the map at tag 11.
   */
  @WireField(
      tag = 12,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Map<Integer, Operation> operation_map;

  /**
   * 自动折叠时间
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer automatic_fold_time;

  /**
   * 动画效果
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer animation_effects;

  /**
   * Opaque bytes at tag 15, stored and re-encoded as they are; this class never parses them.
   */
  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString common_ext_info;

  /**
   * Convenience constructor for a message with no unknown fields; it delegates with
   * ByteString.EMPTY as the unknown-field bytes.
   */
  public FloatActivityItem(String url, FloatActivityResourceType resource_type,
      FloatActivityPosition position, String close_btn_url, String transition_url, String title,
      String sub_title, FloatActivityExtraUIInfo extra_ui_Info, Integer float_priority,
      String bg_color, Map<Integer, FloatActivityExtraUIInfo> extra_ui_Info_map,
      Map<Integer, Operation> operation_map, Integer automatic_fold_time,
      Integer animation_effects, ByteString common_ext_info) {
    this(url, resource_type, position, close_btn_url, transition_url, title, sub_title, extra_ui_Info, float_priority, bg_color, extra_ui_Info_map, operation_map, automatic_fold_time, animation_effects, common_ext_info, ByteString.EMPTY);
  }

  /**
   * Full constructor used by Builder.build; unknownFields carries the raw bytes of unrecognised
   * tags so encode can write them back after the known fields.
   */
  public FloatActivityItem(String url, FloatActivityResourceType resource_type,
      FloatActivityPosition position, String close_btn_url, String transition_url, String title,
      String sub_title, FloatActivityExtraUIInfo extra_ui_Info, Integer float_priority,
      String bg_color, Map<Integer, FloatActivityExtraUIInfo> extra_ui_Info_map,
      Map<Integer, Operation> operation_map, Integer automatic_fold_time,
      Integer animation_effects, ByteString common_ext_info, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown bytes; unknownFields() later returns them
    // for equals, hashCode, encodedSize and encode.
    super(ADAPTER, unknownFields);
    this.url = url;
    this.resource_type = resource_type;
    this.position = position;
    this.close_btn_url = close_btn_url;
    this.transition_url = transition_url;
    this.title = title;
    this.sub_title = sub_title;
    this.extra_ui_Info = extra_ui_Info;
    this.float_priority = float_priority;
    this.bg_color = bg_color;
    // Both maps are stored through Internal.immutableCopyOf, while every other field is kept
    // exactly as passed; newBuilder therefore goes through Internal.copyOf to give the builder
    // maps it can modify.
    this.extra_ui_Info_map = Internal.immutableCopyOf("extra_ui_Info_map", extra_ui_Info_map);
    this.operation_map = Internal.immutableCopyOf("operation_map", operation_map);
    this.automatic_fold_time = automatic_fold_time;
    this.animation_effects = animation_effects;
    this.common_ext_info = common_ext_info;
  }

  /**
   * Moves every field into a fresh Builder so a caller can change some of them and build a new
   * message; this message's final fields stay as they are.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.url = url;
    builder.resource_type = resource_type;
    builder.position = position;
    builder.close_btn_url = close_btn_url;
    builder.transition_url = transition_url;
    builder.title = title;
    builder.sub_title = sub_title;
    builder.extra_ui_Info = extra_ui_Info;
    builder.float_priority = float_priority;
    builder.bg_color = bg_color;
    // The maps go through Internal.copyOf because builder maps are changed in place, by decode's
    // putAll and by Internal.redactElements in redact.
    builder.extra_ui_Info_map = Internal.copyOf("extra_ui_Info_map", extra_ui_Info_map);
    builder.operation_map = Internal.copyOf("operation_map", operation_map);
    builder.automatic_fold_time = automatic_fold_time;
    builder.animation_effects = animation_effects;
    builder.common_ext_info = common_ext_info;
    // Unknown bytes carry over too, so a rebuilt message still re-encodes them; redact removes
    // them afterwards with clearUnknownFields.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Value equality: same class, same unknown bytes and equal values for all fifteen fields, with
   * nullable fields compared through Internal.equals and the two maps through Map.equals.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FloatActivityItem)) return false;
    FloatActivityItem o = (FloatActivityItem) other;
    // Unknown bytes are compared first, so two messages with the same known fields but different
    // unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(url, o.url)
        && Internal.equals(resource_type, o.resource_type)
        && Internal.equals(position, o.position)
        && Internal.equals(close_btn_url, o.close_btn_url)
        && Internal.equals(transition_url, o.transition_url)
        && Internal.equals(title, o.title)
        && Internal.equals(sub_title, o.sub_title)
        && Internal.equals(extra_ui_Info, o.extra_ui_Info)
        && Internal.equals(float_priority, o.float_priority)
        && Internal.equals(bg_color, o.bg_color)
        && extra_ui_Info_map.equals(o.extra_ui_Info_map)
        && operation_map.equals(o.operation_map)
        && Internal.equals(automatic_fold_time, o.automatic_fold_time)
        && Internal.equals(animation_effects, o.animation_effects)
        && Internal.equals(common_ext_info, o.common_ext_info);
  }

  /**
   * Lazily computes the hash and caches it in the hashCode field inherited from Message, where 0
   * means not computed yet.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    // A hash that happens to come out as 0 is recomputed on every call, since 0 is also the
    // not-yet-computed marker; the result stays correct, only the caching is lost.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0 and int
      // overflow wrapping; for example, with unknown-byte hash u, all nullable fields null and
      // both maps empty (an empty map hashes to 0), the result is u times 37 to the fifteenth
      // power, modulo 2^32.
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (resource_type != null ? resource_type.hashCode() : 0);
      result = result * 37 + (position != null ? position.hashCode() : 0);
      result = result * 37 + (close_btn_url != null ? close_btn_url.hashCode() : 0);
      result = result * 37 + (transition_url != null ? transition_url.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
      result = result * 37 + (extra_ui_Info != null ? extra_ui_Info.hashCode() : 0);
      result = result * 37 + (float_priority != null ? float_priority.hashCode() : 0);
      result = result * 37 + (bg_color != null ? bg_color.hashCode() : 0);
      // A map's hashCode is the sum of its entry hashes, so it does not depend on entry order,
      // which matches the Map.equals comparison in equals.
      result = result * 37 + extra_ui_Info_map.hashCode();
      result = result * 37 + operation_map.hashCode();
      result = result * 37 + (automatic_fold_time != null ? automatic_fold_time.hashCode() : 0);
      result = result * 37 + (animation_effects != null ? animation_effects.hashCode() : 0);
      result = result * 37 + (common_ext_info != null ? common_ext_info.hashCode() : 0);
      // All fields are final, so a hash cached once holds for the whole life of the message.
      hashCode = result;
    }
    return result;
  }

  /**
   * Lists only present fields: null fields and empty maps are skipped.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (url != null) builder.append(", url=").append(url);
    if (resource_type != null) builder.append(", resource_type=").append(resource_type);
    if (position != null) builder.append(", position=").append(position);
    if (close_btn_url != null) builder.append(", close_btn_url=").append(close_btn_url);
    if (transition_url != null) builder.append(", transition_url=").append(transition_url);
    if (title != null) builder.append(", title=").append(title);
    if (sub_title != null) builder.append(", sub_title=").append(sub_title);
    if (extra_ui_Info != null) builder.append(", extra_ui_Info=").append(extra_ui_Info);
    if (float_priority != null) builder.append(", float_priority=").append(float_priority);
    if (bg_color != null) builder.append(", bg_color=").append(bg_color);
    if (!extra_ui_Info_map.isEmpty()) builder.append(", extra_ui_Info_map=").append(extra_ui_Info_map);
    if (!operation_map.isEmpty()) builder.append(", operation_map=").append(operation_map);
    if (automatic_fold_time != null) builder.append(", automatic_fold_time=").append(automatic_fold_time);
    if (animation_effects != null) builder.append(", animation_effects=").append(animation_effects);
    if (common_ext_info != null) builder.append(", common_ext_info=").append(common_ext_info);
    // Every appended part starts with ", ", so replacing the first two characters with the
    // class-name prefix drops the leading separator; with only title set to "a" the text ",
    // title=a" becomes "FloatActivityItem{title=a}". When nothing is set the builder is empty,
    // replace clamps its end to the length, and the result is "FloatActivityItem{}".
    return builder.replace(0, 2, "FloatActivityItem{").append('}').toString();
  }

  /**
   * Mutable holder for the same fifteen fields; they can be set directly as public fields or
   * through the chained setters, and build() turns the current state into an immutable message.
   */
  public static final class Builder extends Message.Builder<FloatActivityItem, Builder> {
    public String url;

    public FloatActivityResourceType resource_type;

    public FloatActivityPosition position;

    public String close_btn_url;

    public String transition_url;

    public String title;

    public String sub_title;

    public FloatActivityExtraUIInfo extra_ui_Info;

    public Integer float_priority;

    public String bg_color;

    public Map<Integer, FloatActivityExtraUIInfo> extra_ui_Info_map;

    public Map<Integer, Operation> operation_map;

    public Integer automatic_fold_time;

    public Integer animation_effects;

    public ByteString common_ext_info;

    /**
     * Both maps start as empty mutable maps because decode adds entries to them with putAll
     * instead of a setter, and build passes them on as they are.
     */
    public Builder() {
      extra_ui_Info_map = Internal.newMutableMap();
      operation_map = Internal.newMutableMap();
    }

    /**
     * 素材链接
     */
    public Builder url(String url) {
      this.url = url;
      return this;
    }

    /**
     * 资源类型
     */
    public Builder resource_type(FloatActivityResourceType resource_type) {
      this.resource_type = resource_type;
      return this;
    }

    /**
     * 悬浮窗位置
     */
    public Builder position(FloatActivityPosition position) {
      this.position = position;
      return this;
    }

    /**
     * 关闭按钮链接
     */
    public Builder close_btn_url(String close_btn_url) {
      this.close_btn_url = close_btn_url;
      return this;
    }

    /**
     * 切换的链接
     */
    public Builder transition_url(String transition_url) {
      this.transition_url = transition_url;
      return this;
    }

    /**
     * 浮窗上的标题
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * 浮窗上的副标题
     */
    public Builder sub_title(String sub_title) {
      this.sub_title = sub_title;
      return this;
    }

    /**
     * Sets the single nested extra-UI message for tag 8; keyed variants go through
     * extra_ui_Info_map instead.
     */
    public Builder extra_ui_Info(FloatActivityExtraUIInfo extra_ui_Info) {
      this.extra_ui_Info = extra_ui_Info;
      return this;
    }

    /**
     * 浮窗优先级
     */
    public Builder float_priority(Integer float_priority) {
      this.float_priority = float_priority;
      return this;
    }

    /**
     * 背景颜色
     */
    public Builder bg_color(String bg_color) {
      this.bg_color = bg_color;
      return this;
    }

    /**
     * Replaces the whole map instead of merging, after running Internal.checkElementsNotNull over
     * it; the caller's map object becomes the builder's map, so changes the caller makes to it
     * before build() are seen by build().
     */
    public Builder extra_ui_Info_map(Map<Integer, FloatActivityExtraUIInfo> extra_ui_Info_map) {
      Internal.checkElementsNotNull(extra_ui_Info_map);
      this.extra_ui_Info_map = extra_ui_Info_map;
      return this;
    }

    /**
     * Same replace-not-merge behaviour as extra_ui_Info_map, for the Operation map at tag 12.
     */
    public Builder operation_map(Map<Integer, Operation> operation_map) {
      Internal.checkElementsNotNull(operation_map);
      this.operation_map = operation_map;
      return this;
    }

    /**
     * 自动折叠时间
     */
    public Builder automatic_fold_time(Integer automatic_fold_time) {
      this.automatic_fold_time = automatic_fold_time;
      return this;
    }

    /**
     * 动画效果
     */
    public Builder animation_effects(Integer animation_effects) {
      this.animation_effects = animation_effects;
      return this;
    }

    public Builder common_ext_info(ByteString common_ext_info) {
      this.common_ext_info = common_ext_info;
      return this;
    }

    /**
     * Hands the builder's values and the unknown bytes collected through addUnknownField to the
     * full constructor.
     */
    @Override
    public FloatActivityItem build() {
      return new FloatActivityItem(url, resource_type, position, close_btn_url, transition_url, title, sub_title, extra_ui_Info, float_priority, bg_color, extra_ui_Info_map, operation_map, automatic_fold_time, animation_effects, common_ext_info, super.buildUnknownFields());
    }
  }

  /**
   * Holds only the two map adapters created in its constructor; each method works from its
   * arguments, so one instance serves all messages.
   */
  public static final class ProtoAdapter_FloatActivityItem extends ProtoAdapter<FloatActivityItem> {
    private final ProtoAdapter<Map<Integer, FloatActivityExtraUIInfo>> extra_ui_Info_map;

    private final ProtoAdapter<Map<Integer, Operation>> operation_map;

    public ProtoAdapter_FloatActivityItem() {
      // LENGTH_DELIMITED marks that this message is written as a length-prefixed record when it
      // appears inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, FloatActivityItem.class);
      // Each map adapter pairs the INT32 key adapter with the value message's ADAPTER; they are
      // built once here rather than on each call.
      extra_ui_Info_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, FloatActivityExtraUIInfo.ADAPTER);
      operation_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Operation.ADAPTER);
    }

    /**
     * Must count exactly the bytes encode writes, field for field, because the count serves as the
     * length prefix when this message is nested; a field counted here but skipped in encode, or
     * the reverse, corrupts the output.
     */
    @Override
    public int encodedSize(FloatActivityItem value) {
      // Each present field costs its tag key plus its payload: url "ab" costs 1 key byte ((1 << 3)
      // | 2 = 10), 1 length byte and 2 data bytes, 4 in all, and float_priority 5 costs 2 bytes,
      // but a negative float_priority costs 11 because INT32 writes negatives as ten-byte varints.
      // Null fields add 0, and the unknown bytes add their own length.
      return (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0)
          + (value.resource_type != null ? FloatActivityResourceType.ADAPTER.encodedSizeWithTag(2, value.resource_type) : 0)
          + (value.position != null ? FloatActivityPosition.ADAPTER.encodedSizeWithTag(3, value.position) : 0)
          + (value.close_btn_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.close_btn_url) : 0)
          + (value.transition_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.transition_url) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.title) : 0)
          + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.sub_title) : 0)
          + (value.extra_ui_Info != null ? FloatActivityExtraUIInfo.ADAPTER.encodedSizeWithTag(8, value.extra_ui_Info) : 0)
          + (value.float_priority != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.float_priority) : 0)
          + (value.bg_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.bg_color) : 0)
          + extra_ui_Info_map.encodedSizeWithTag(11, value.extra_ui_Info_map)
          + operation_map.encodedSizeWithTag(12, value.operation_map)
          + (value.automatic_fold_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(13, value.automatic_fold_time) : 0)
          + (value.animation_effects != null ? ProtoAdapter.INT32.encodedSizeWithTag(14, value.animation_effects) : 0)
          + (value.common_ext_info != null ? ProtoAdapter.BYTES.encodedSizeWithTag(15, value.common_ext_info) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes present fields in ascending tag order, then the unknown bytes; the order and presence
     * checks mirror encodedSize.
     */
    @Override
    public void encode(ProtoWriter writer, FloatActivityItem value) throws IOException {
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
      if (value.resource_type != null) FloatActivityResourceType.ADAPTER.encodeWithTag(writer, 2, value.resource_type);
      if (value.position != null) FloatActivityPosition.ADAPTER.encodeWithTag(writer, 3, value.position);
      if (value.close_btn_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.close_btn_url);
      if (value.transition_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.transition_url);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.title);
      if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.sub_title);
      if (value.extra_ui_Info != null) FloatActivityExtraUIInfo.ADAPTER.encodeWithTag(writer, 8, value.extra_ui_Info);
      if (value.float_priority != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.float_priority);
      if (value.bg_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.bg_color);
      // The map adapters write one tag-11 or tag-12 entry record per key and nothing for an empty
      // map, which is why no emptiness check appears here.
      extra_ui_Info_map.encodeWithTag(writer, 11, value.extra_ui_Info_map);
      operation_map.encodeWithTag(writer, 12, value.operation_map);
      if (value.automatic_fold_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.automatic_fold_time);
      if (value.animation_effects != null) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.animation_effects);
      if (value.common_ext_info != null) ProtoAdapter.BYTES.encodeWithTag(writer, 15, value.common_ext_info);
      // Unknown bytes were kept complete with their tags, so they are appended raw after the known
      // fields.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Builds the message tag by tag; fields may arrive in any order and any number of times.
     */
    @Override
    public FloatActivityItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage must be paired with the same token so the reader knows where
      // this message's bytes end when it is nested inside another.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; an empty input therefore yields a message
      // with every nullable field null and both maps empty.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A scalar tag seen twice keeps the later value because the setter overwrites, matching
          // protobuf's last-one-wins rule for singular fields.
          case 1: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          // A number FloatActivityResourceType does not define raises
          // EnumConstantNotFoundException; the field then keeps its earlier value and the raw
          // number is stored as an unknown varint under tag 2, so re-encoding still writes it.
          case 2: {
            try {
              builder.resource_type(FloatActivityResourceType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Same handling for FloatActivityPosition at tag 3.
          case 3: {
            try {
              builder.position(FloatActivityPosition.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.close_btn_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.transition_url(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
          // A second tag-8 record replaces the first one through the setter.
          case 8: builder.extra_ui_Info(FloatActivityExtraUIInfo.ADAPTER.decode(reader)); break;
          case 9: builder.float_priority(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.bg_color(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-11 record decodes to a map holding one entry, and putAll adds it to the
          // builder's map, so entries accumulate across records and a key seen twice keeps its
          // later value.
          case 11: builder.extra_ui_Info_map.putAll(extra_ui_Info_map.decode(reader)); break;
          case 12: builder.operation_map.putAll(operation_map.decode(reader)); break;
          case 13: builder.automatic_fold_time(ProtoAdapter.INT32.decode(reader)); break;
          case 14: builder.animation_effects(ProtoAdapter.INT32.decode(reader)); break;
          case 15: builder.common_ext_info(ProtoAdapter.BYTES.decode(reader)); break;
          // Unrecognised tags are read with the raw adapter for their wire encoding and kept as
          // unknown fields, so data under tags this class does not know survives decode followed
          // by encode.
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

    @Override
    public FloatActivityItem redact(FloatActivityItem value) {
      // Working on a builder from newBuilder leaves the original message's fields as they were
      // while redactElements replaces values in the builder's maps.
      Builder builder = value.newBuilder();
      if (builder.extra_ui_Info != null) builder.extra_ui_Info = FloatActivityExtraUIInfo.ADAPTER.redact(builder.extra_ui_Info);
      Internal.redactElements(builder.extra_ui_Info_map, FloatActivityExtraUIInfo.ADAPTER);
      Internal.redactElements(builder.operation_map, Operation.ADAPTER);
      // Unknown bytes are cleared since this code cannot tell what they contain.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Numbered kinds of extra UI; getValue gives the wire number and fromValue maps a number back to
   * its constant.
   */
  public enum ExtraUIInfoType implements WireEnum {
    /**
     * 未指定
     */
    EXTRA_UI_INFO_TYPE_UNSPECIFIED(0),

    /**
     * 频道开通条—未登录
     */
    EXTRA_UI_INFO_TYPE_CHANNEL_OPEN_BANNER_LOG_OUT(1),

    /**
     * 频道开通条—未领取
     */
    EXTRA_UI_INFO_TYPE_CHANNEL_OPEN_BANNER_NO_OBTAIN(2),

    /**
     * 频道浮标—未登陆
     */
    EXTRA_UI_INFO_TYPE_CHANNEL_PENDANT_LOG_OUT(3),

    /**
     * 频道浮标—已登陆未领取
     */
    EXTRA_UI_INFO_TYPE_CHANNEL_PENDANT_NO_OBTAIN(4),

    /**
     * 频道浮标—已登陆已领取
     */
    EXTRA_UI_INFO_TYPE_CHANNEL_PENDANT_HAS_OBTAINED(5),

    /**
     * 频道浮标—免费中心返回
     */
    EXTRA_UI_INFO_TYPE_CHANNEL_PENDANT_BACK_FROM_FREE_CENTER(6),

    /**
     * 内页视频开通条——未登录
     */
    EXTRA_UI_INFO_TYPE_VIDEO_DETAIL_OPEN_BANNER_LOG_OUT(7),

    /**
     * 内页视频开通条—未领取
     */
    EXTRA_UI_INFO_TYPE_VIDEO_DETAIL_OPEN_BANNER_NO_OBTAIN(8),

    /**
     * 内页视频浮标—未登陆
     */
    EXTRA_UI_INFO_TYPE_VIDEO_DETAIL_DETAIL_PENDANT_LOG_OUT(9),

    /**
     * 内页视频浮标—已登陆未领取
     */
    EXTRA_UI_INFO_TYPE_VIDEO_DETAIL_PENDANT_NO_OBTAIN(10),

    /**
     * 内页视频浮标—已登陆已领取
     */
    EXTRA_UI_INFO_TYPE_VIDEO_DETAIL_PENDANT_HAS_OBTAINED(11),

    /**
     * 内页视频浮标—已登陆已使用
     */
    EXTRA_UI_INFO_TYPE_VIDEO_DETAIL_PENDANT_HAS_USED(12),

    /**
     * 会员开通弹toast
     */
    EXTRA_UI_INFO_TYPE_TOAST_VIP(13),

    /**
     * 领取成功toast
     */
    EXTRA_UI_INFO_TYPE_TOAST_OBTAIN_SUCCESS(14),

    /**
     * 已领取，无剩余toast
     */
    EXTRA_UI_INFO_TYPE_TOAST_HAS_OBTAINED_NO_LEFT(15),

    /**
     * 已领取，有剩余toast
     */
    EXTRA_UI_INFO_TYPE_TOAST_HAS_OBTAINED_HAS_LEFT(16),

    /**
     * 领取失败toast
     */
    EXTRA_UI_INFO_TYPE_TOAST_OBTAIN_FAILED(17),

    /**
     * 不在领取时间段toast
     */
    EXTRA_UI_INFO_TYPE_TOAST_NOT_OBTAIN_PERIOD(18),

    /**
     * 使用失败toast
     */
    EXTRA_UI_INFO_TYPE_TOAST_USE_FAILED(19),

    /**
     * 使用成功toast
     */
    EXTRA_UI_INFO_TYPE_TOAST_USE_SUCCESS(20),

    /**
     * 使用失败toast——冲突
     */
    EXTRA_UI_INFO_TYPE_TOAST_USE_CONFLICT(21),

    /**
     * 使用失败toast——无免费券
     */
    EXTRA_UI_INFO_TYPE_TOAST_USE_FAILED_NO_COUPON(22),

    /**
     * 使用成功toast——其他
     */
    EXTRA_UI_INFO_TYPE_TOAST_USE_SUCCESS_OTHER(23),

    /**
     * 频道开通条—已领取
     */
    EXTRA_UI_INFO_TYPE_CHANNEL_OPEN_BANNER_HAS_OBTAIN(24),

    /**
     * 内页视频开通条—已领取
     */
    EXTRA_UI_INFO_TYPE_VIDEO_DETAIL_OPEN_BANNER_HAS_OBTAIN(25),

    /**
     * 无剩余优惠券
     */
    EXTRA_UI_INFO_TYPE_HAS_NO_COUPONS(26);

    /**
     * Enum adapter built from the class; decoding a number for which fromValue returns null raises
     * ProtoAdapter.EnumConstantNotFoundException, the exception message decoders catch as in the
     * tag-2 branch above.
     */
    public static final ProtoAdapter<ExtraUIInfoType> ADAPTER = ProtoAdapter.newEnumAdapter(ExtraUIInfoType.class);

    /**
     * Wire number of the constant; here each number equals its declaration position, but only this
     * explicit value is written and read, so reordering the constants does not change the wire
     * form.
     */
    private final int value;

    ExtraUIInfoType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Reverse of getValue, used when decoding; the switch must list each constant, and a constant
     * added without a case here cannot be decoded.
     */
    public static ExtraUIInfoType fromValue(int value) {
      switch (value) {
        case 0: return EXTRA_UI_INFO_TYPE_UNSPECIFIED;
        case 1: return EXTRA_UI_INFO_TYPE_CHANNEL_OPEN_BANNER_LOG_OUT;
        case 2: return EXTRA_UI_INFO_TYPE_CHANNEL_OPEN_BANNER_NO_OBTAIN;
        case 3: return EXTRA_UI_INFO_TYPE_CHANNEL_PENDANT_LOG_OUT;
        case 4: return EXTRA_UI_INFO_TYPE_CHANNEL_PENDANT_NO_OBTAIN;
        case 5: return EXTRA_UI_INFO_TYPE_CHANNEL_PENDANT_HAS_OBTAINED;
        case 6: return EXTRA_UI_INFO_TYPE_CHANNEL_PENDANT_BACK_FROM_FREE_CENTER;
        case 7: return EXTRA_UI_INFO_TYPE_VIDEO_DETAIL_OPEN_BANNER_LOG_OUT;
        case 8: return EXTRA_UI_INFO_TYPE_VIDEO_DETAIL_OPEN_BANNER_NO_OBTAIN;
        case 9: return EXTRA_UI_INFO_TYPE_VIDEO_DETAIL_DETAIL_PENDANT_LOG_OUT;
        case 10: return EXTRA_UI_INFO_TYPE_VIDEO_DETAIL_PENDANT_NO_OBTAIN;
        case 11: return EXTRA_UI_INFO_TYPE_VIDEO_DETAIL_PENDANT_HAS_OBTAINED;
        case 12: return EXTRA_UI_INFO_TYPE_VIDEO_DETAIL_PENDANT_HAS_USED;
        case 13: return EXTRA_UI_INFO_TYPE_TOAST_VIP;
        case 14: return EXTRA_UI_INFO_TYPE_TOAST_OBTAIN_SUCCESS;
        case 15: return EXTRA_UI_INFO_TYPE_TOAST_HAS_OBTAINED_NO_LEFT;
        case 16: return EXTRA_UI_INFO_TYPE_TOAST_HAS_OBTAINED_HAS_LEFT;
        case 17: return EXTRA_UI_INFO_TYPE_TOAST_OBTAIN_FAILED;
        case 18: return EXTRA_UI_INFO_TYPE_TOAST_NOT_OBTAIN_PERIOD;
        case 19: return EXTRA_UI_INFO_TYPE_TOAST_USE_FAILED;
        case 20: return EXTRA_UI_INFO_TYPE_TOAST_USE_SUCCESS;
        case 21: return EXTRA_UI_INFO_TYPE_TOAST_USE_CONFLICT;
        case 22: return EXTRA_UI_INFO_TYPE_TOAST_USE_FAILED_NO_COUPON;
        case 23: return EXTRA_UI_INFO_TYPE_TOAST_USE_SUCCESS_OTHER;
        case 24: return EXTRA_UI_INFO_TYPE_CHANNEL_OPEN_BANNER_HAS_OBTAIN;
        case 25: return EXTRA_UI_INFO_TYPE_VIDEO_DETAIL_OPEN_BANNER_HAS_OBTAIN;
        case 26: return EXTRA_UI_INFO_TYPE_HAS_NO_COUPONS;
        // Any other number, including negatives, yields null rather than an exception, so callers
        // must check the result.
        default: return null;
      }
    }
  }
}
