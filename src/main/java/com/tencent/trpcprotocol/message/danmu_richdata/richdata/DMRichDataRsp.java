/*
 * Defines an immutable protobuf message on the Wire runtime with seventeen tagged fields: a key
 * string, two more strings, eight repeated lists (seven of nested messages and one of strings),
 * six single nested messages and one string-to-string map. Instances come either from
 * Builder.build or from the adapter's decode, which fills a fresh Builder tag by tag. Both routes
 * end in the full constructor, which turns every list and the map into unmodifiable copies.
 * newBuilder goes the other way, copying back into mutable collections for editing. The nested
 * adapter sizes and writes fields in tag order, keeps unrecognized tags as unknown fields, and
 * redact strips those unknown fields and redacts the nested messages.
 */
package com.tencent.trpcprotocol.message.danmu_richdata.richdata;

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

/**
 * Singular fields may be null, meaning absent. The list and map fields are always replaced by the
 * constructor's unmodifiable copies, so the equals, hashCode and toString methods below call them
 * without null checks.
 */
public final class DMRichDataRsp extends Message<DMRichDataRsp, DMRichDataRsp.Builder> {
  /**
   * Single adapter shared by every instance; it is handed to the Message superclass in the
   * constructor and does the actual wire encoding and decoding.
   */
  public static final ProtoAdapter<DMRichDataRsp> ADAPTER = new ProtoAdapter_DMRichDataRsp();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_DANMU_KEY = "";

  public static final String DEFAULT_OPEN_VIP_ACTION_URL = "";

  public static final String DEFAULT_OPEN_VIP_TIPS = "";

  /**
   * Null means the field is absent: encodedSize, encode and toString skip it, and hashCode counts
   * it as 0.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String danmu_key;

  /**
   * Each element is written as its own tag-2 record, and decode appends records in the order they
   * arrive.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.message.danmu_richdata.richdata.DMRichData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<DMRichData> rich_datas;

  @WireField(
      tag = 3,
      adapter = "com.tencent.trpcprotocol.message.danmu_richdata.richdata.DMColorConfig#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<DMColorConfig> color_configs;

  @WireField(
      tag = 4,
      adapter = "com.tencent.trpcprotocol.message.danmu_richdata.richdata.DMEasterEgg#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<DMEasterEgg> easter_eggs;

  @WireField(
      tag = 5,
      adapter = "com.tencent.trpcprotocol.message.danmu_richdata.richdata.DMRichMediaStarSupportInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<DMRichMediaStarSupportInfo> star_supports;

  /**
   * When tag 6 occurs more than once in the input, decode calls the setter each time, so the last
   * occurrence wins.
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.trpcprotocol.message.danmu_richdata.richdata.DMRoleConfig#ADAPTER"
  )
  public final DMRoleConfig role_config;

  @WireField(
      tag = 7,
      adapter = "com.tencent.trpcprotocol.message.danmu_richdata.richdata.DMEmojiConfig#ADAPTER"
  )
  public final DMEmojiConfig emoji_configs;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String open_vip_action_url;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String open_vip_tips;

  @WireField(
      tag = 10,
      adapter = "com.tencent.trpcprotocol.message.danmu_richdata.richdata.DMGlobalDMConfig#ADAPTER"
  )
  public final DMGlobalDMConfig global_dm_config;

  /**
   * Decode merges every tag-11 entry into the map, so a key seen twice keeps the later value.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> exts;

  @WireField(
      tag = 12,
      adapter = "com.tencent.trpcprotocol.message.danmu_richdata.richdata.DMDisplayEgg#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<DMDisplayEgg> display_eggs;

  @WireField(
      tag = 13,
      adapter = "com.tencent.trpcprotocol.message.danmu_richdata.richdata.DMQuestionnaireConfig#ADAPTER"
  )
  public final DMQuestionnaireConfig questionnaire_config;

  /**
   * Plain strings, one tag-14 field per element; element order is kept through encode and decode.
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> protect_match_list;

  @WireField(
      tag = 15,
      adapter = "com.tencent.trpcprotocol.message.danmu_richdata.richdata.DMBarrageColor#ADAPTER"
  )
  public final DMBarrageColor barrage_color;

  @WireField(
      tag = 16,
      adapter = "com.tencent.trpcprotocol.message.danmu_richdata.richdata.DMPubilshGuide#ADAPTER"
  )
  public final DMPubilshGuide publish_guide;

  @WireField(
      tag = 17,
      adapter = "com.tencent.trpcprotocol.message.danmu_richdata.richdata.DMPublishTemplateItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<DMPublishTemplateItem> publish_templates;

  /**
   * Convenience constructor for messages with no unknown fields; it delegates with an empty byte
   * string.
   */
  public DMRichDataRsp(String danmu_key, List<DMRichData> rich_datas,
      List<DMColorConfig> color_configs, List<DMEasterEgg> easter_eggs,
      List<DMRichMediaStarSupportInfo> star_supports, DMRoleConfig role_config,
      DMEmojiConfig emoji_configs, String open_vip_action_url, String open_vip_tips,
      DMGlobalDMConfig global_dm_config, Map<String, String> exts, List<DMDisplayEgg> display_eggs,
      DMQuestionnaireConfig questionnaire_config, List<String> protect_match_list,
      DMBarrageColor barrage_color, DMPubilshGuide publish_guide,
      List<DMPublishTemplateItem> publish_templates) {
    this(danmu_key, rich_datas, color_configs, easter_eggs, star_supports, role_config, emoji_configs, open_vip_action_url, open_vip_tips, global_dm_config, exts, display_eggs, questionnaire_config, protect_match_list, barrage_color, publish_guide, publish_templates, ByteString.EMPTY);
  }

  public DMRichDataRsp(String danmu_key, List<DMRichData> rich_datas,
      List<DMColorConfig> color_configs, List<DMEasterEgg> easter_eggs,
      List<DMRichMediaStarSupportInfo> star_supports, DMRoleConfig role_config,
      DMEmojiConfig emoji_configs, String open_vip_action_url, String open_vip_tips,
      DMGlobalDMConfig global_dm_config, Map<String, String> exts, List<DMDisplayEgg> display_eggs,
      DMQuestionnaireConfig questionnaire_config, List<String> protect_match_list,
      DMBarrageColor barrage_color, DMPubilshGuide publish_guide,
      List<DMPublishTemplateItem> publish_templates, ByteString unknownFields) {
    // The superclass keeps the adapter and the raw bytes of tags this class does not recognize.
    super(ADAPTER, unknownFields);
    this.danmu_key = danmu_key;
    // The copy is unmodifiable, so later changes to the caller's list cannot reach this message,
    // and the field is never left null.
    this.rich_datas = Internal.immutableCopyOf("rich_datas", rich_datas);
    this.color_configs = Internal.immutableCopyOf("color_configs", color_configs);
    this.easter_eggs = Internal.immutableCopyOf("easter_eggs", easter_eggs);
    this.star_supports = Internal.immutableCopyOf("star_supports", star_supports);
    // Nested messages are stored as given, without a copy.
    this.role_config = role_config;
    this.emoji_configs = emoji_configs;
    this.open_vip_action_url = open_vip_action_url;
    this.open_vip_tips = open_vip_tips;
    this.global_dm_config = global_dm_config;
    // The map gets the same unmodifiable copy as the lists.
    this.exts = Internal.immutableCopyOf("exts", exts);
    this.display_eggs = Internal.immutableCopyOf("display_eggs", display_eggs);
    this.questionnaire_config = questionnaire_config;
    this.protect_match_list = Internal.immutableCopyOf("protect_match_list", protect_match_list);
    this.barrage_color = barrage_color;
    this.publish_guide = publish_guide;
    this.publish_templates = Internal.immutableCopyOf("publish_templates", publish_templates);
  }

  /**
   * Returns a Builder that starts from this message's values; the message itself stays unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.danmu_key = danmu_key;
    // Internal.copyOf makes a mutable copy, so a caller can add to the builder's list, and redact
    // can replace elements, without touching this message's unmodifiable list.
    builder.rich_datas = Internal.copyOf("rich_datas", rich_datas);
    builder.color_configs = Internal.copyOf("color_configs", color_configs);
    builder.easter_eggs = Internal.copyOf("easter_eggs", easter_eggs);
    builder.star_supports = Internal.copyOf("star_supports", star_supports);
    builder.role_config = role_config;
    builder.emoji_configs = emoji_configs;
    builder.open_vip_action_url = open_vip_action_url;
    builder.open_vip_tips = open_vip_tips;
    builder.global_dm_config = global_dm_config;
    builder.exts = Internal.copyOf("exts", exts);
    builder.display_eggs = Internal.copyOf("display_eggs", display_eggs);
    builder.questionnaire_config = questionnaire_config;
    builder.protect_match_list = Internal.copyOf("protect_match_list", protect_match_list);
    builder.barrage_color = barrage_color;
    builder.publish_guide = publish_guide;
    builder.publish_templates = Internal.copyOf("publish_templates", publish_templates);
    // Unknown fields are carried over, so rebuilding without edits keeps any tags this class did
    // not parse.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Identity check first, then a type check; subclasses cannot exist because the class is final.
    if (other == this) return true;
    if (!(other instanceof DMRichDataRsp)) return false;
    DMRichDataRsp o = (DMRichDataRsp) other;
    // Unknown bytes take part in equality, so two messages with the same known fields but
    // different unparsed tags are not equal. Lists and the map are compared directly; singular
    // fields go through the null-safe Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(danmu_key, o.danmu_key)
        && rich_datas.equals(o.rich_datas)
        && color_configs.equals(o.color_configs)
        && easter_eggs.equals(o.easter_eggs)
        && star_supports.equals(o.star_supports)
        && Internal.equals(role_config, o.role_config)
        && Internal.equals(emoji_configs, o.emoji_configs)
        && Internal.equals(open_vip_action_url, o.open_vip_action_url)
        && Internal.equals(open_vip_tips, o.open_vip_tips)
        && Internal.equals(global_dm_config, o.global_dm_config)
        && exts.equals(o.exts)
        && display_eggs.equals(o.display_eggs)
        && Internal.equals(questionnaire_config, o.questionnaire_config)
        && protect_match_list.equals(o.protect_match_list)
        && Internal.equals(barrage_color, o.barrage_color)
        && Internal.equals(publish_guide, o.publish_guide)
        && publish_templates.equals(o.publish_templates);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the hashCode field inherited from Message, where 0 means not yet
    // computed. A message whose hash really is 0 is therefore recomputed on each call, which gives
    // the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field, with null counting as 0. For example,
      // if the unknown-field hash were 1 and danmu_key null, the result after this line would be 1
      // * 37 + 0 = 37.
      result = result * 37 + (danmu_key != null ? danmu_key.hashCode() : 0);
      result = result * 37 + rich_datas.hashCode();
      result = result * 37 + color_configs.hashCode();
      result = result * 37 + easter_eggs.hashCode();
      result = result * 37 + star_supports.hashCode();
      result = result * 37 + (role_config != null ? role_config.hashCode() : 0);
      result = result * 37 + (emoji_configs != null ? emoji_configs.hashCode() : 0);
      result = result * 37 + (open_vip_action_url != null ? open_vip_action_url.hashCode() : 0);
      result = result * 37 + (open_vip_tips != null ? open_vip_tips.hashCode() : 0);
      result = result * 37 + (global_dm_config != null ? global_dm_config.hashCode() : 0);
      result = result * 37 + exts.hashCode();
      result = result * 37 + display_eggs.hashCode();
      result = result * 37 + (questionnaire_config != null ? questionnaire_config.hashCode() : 0);
      result = result * 37 + protect_match_list.hashCode();
      result = result * 37 + (barrage_color != null ? barrage_color.hashCode() : 0);
      result = result * 37 + (publish_guide != null ? publish_guide.hashCode() : 0);
      result = result * 37 + publish_templates.hashCode();
      // Storing the result is safe to repeat, since every thread computes the same value from
      // immutable fields.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every set field is appended with a leading ", ", and null fields or empty collections are
    // skipped, so the output lists only what is present.
    StringBuilder builder = new StringBuilder();
    if (danmu_key != null) builder.append(", danmu_key=").append(danmu_key);
    if (!rich_datas.isEmpty()) builder.append(", rich_datas=").append(rich_datas);
    if (!color_configs.isEmpty()) builder.append(", color_configs=").append(color_configs);
    if (!easter_eggs.isEmpty()) builder.append(", easter_eggs=").append(easter_eggs);
    if (!star_supports.isEmpty()) builder.append(", star_supports=").append(star_supports);
    if (role_config != null) builder.append(", role_config=").append(role_config);
    if (emoji_configs != null) builder.append(", emoji_configs=").append(emoji_configs);
    if (open_vip_action_url != null) builder.append(", open_vip_action_url=").append(open_vip_action_url);
    if (open_vip_tips != null) builder.append(", open_vip_tips=").append(open_vip_tips);
    if (global_dm_config != null) builder.append(", global_dm_config=").append(global_dm_config);
    if (!exts.isEmpty()) builder.append(", exts=").append(exts);
    if (!display_eggs.isEmpty()) builder.append(", display_eggs=").append(display_eggs);
    if (questionnaire_config != null) builder.append(", questionnaire_config=").append(questionnaire_config);
    if (!protect_match_list.isEmpty()) builder.append(", protect_match_list=").append(protect_match_list);
    if (barrage_color != null) builder.append(", barrage_color=").append(barrage_color);
    if (publish_guide != null) builder.append(", publish_guide=").append(publish_guide);
    if (!publish_templates.isEmpty()) builder.append(", publish_templates=").append(publish_templates);
    // Replaces the first two characters with the class name. With only danmu_key = "k" set, ",
    // danmu_key=k" becomes "DMRichDataRsp{danmu_key=k}". With nothing set, the builder is empty,
    // replace clamps its end to length 0, and the result is "DMRichDataRsp{}".
    return builder.replace(0, 2, "DMRichDataRsp{").append('}').toString();
  }

  /**
   * Mutable counterpart used both by callers and by decode. Its fields are public and may be
   * assigned directly, bypassing the setters' null-element checks.
   */
  public static final class Builder extends Message.Builder<DMRichDataRsp, Builder> {
    public String danmu_key;

    public List<DMRichData> rich_datas;

    public List<DMColorConfig> color_configs;

    public List<DMEasterEgg> easter_eggs;

    public List<DMRichMediaStarSupportInfo> star_supports;

    public DMRoleConfig role_config;

    public DMEmojiConfig emoji_configs;

    public String open_vip_action_url;

    public String open_vip_tips;

    public DMGlobalDMConfig global_dm_config;

    public Map<String, String> exts;

    public List<DMDisplayEgg> display_eggs;

    public DMQuestionnaireConfig questionnaire_config;

    public List<String> protect_match_list;

    public DMBarrageColor barrage_color;

    public DMPubilshGuide publish_guide;

    public List<DMPublishTemplateItem> publish_templates;

    public Builder() {
      // Every repeated field and the map start as empty mutable collections, so decode can add to
      // them directly and build never receives null for an unset list.
      rich_datas = Internal.newMutableList();
      color_configs = Internal.newMutableList();
      easter_eggs = Internal.newMutableList();
      star_supports = Internal.newMutableList();
      exts = Internal.newMutableMap();
      display_eggs = Internal.newMutableList();
      protect_match_list = Internal.newMutableList();
      publish_templates = Internal.newMutableList();
    }

    public Builder danmu_key(String danmu_key) {
      this.danmu_key = danmu_key;
      return this;
    }

    /**
     * Throws before any change if an element is null. The caller's list is stored by reference, so
     * edits to it before build still show up; build then takes the unmodifiable copy.
     */
    public Builder rich_datas(List<DMRichData> rich_datas) {
      Internal.checkElementsNotNull(rich_datas);
      this.rich_datas = rich_datas;
      return this;
    }

    public Builder color_configs(List<DMColorConfig> color_configs) {
      Internal.checkElementsNotNull(color_configs);
      this.color_configs = color_configs;
      return this;
    }

    public Builder easter_eggs(List<DMEasterEgg> easter_eggs) {
      Internal.checkElementsNotNull(easter_eggs);
      this.easter_eggs = easter_eggs;
      return this;
    }

    public Builder star_supports(List<DMRichMediaStarSupportInfo> star_supports) {
      Internal.checkElementsNotNull(star_supports);
      this.star_supports = star_supports;
      return this;
    }

    public Builder role_config(DMRoleConfig role_config) {
      this.role_config = role_config;
      return this;
    }

    public Builder emoji_configs(DMEmojiConfig emoji_configs) {
      this.emoji_configs = emoji_configs;
      return this;
    }

    public Builder open_vip_action_url(String open_vip_action_url) {
      this.open_vip_action_url = open_vip_action_url;
      return this;
    }

    public Builder open_vip_tips(String open_vip_tips) {
      this.open_vip_tips = open_vip_tips;
      return this;
    }

    public Builder global_dm_config(DMGlobalDMConfig global_dm_config) {
      this.global_dm_config = global_dm_config;
      return this;
    }

    /**
     * Replaces the whole map rather than merging, unlike decode, which adds entries to the
     * existing map.
     */
    public Builder exts(Map<String, String> exts) {
      Internal.checkElementsNotNull(exts);
      this.exts = exts;
      return this;
    }

    public Builder display_eggs(List<DMDisplayEgg> display_eggs) {
      Internal.checkElementsNotNull(display_eggs);
      this.display_eggs = display_eggs;
      return this;
    }

    public Builder questionnaire_config(DMQuestionnaireConfig questionnaire_config) {
      this.questionnaire_config = questionnaire_config;
      return this;
    }

    public Builder protect_match_list(List<String> protect_match_list) {
      Internal.checkElementsNotNull(protect_match_list);
      this.protect_match_list = protect_match_list;
      return this;
    }

    public Builder barrage_color(DMBarrageColor barrage_color) {
      this.barrage_color = barrage_color;
      return this;
    }

    public Builder publish_guide(DMPubilshGuide publish_guide) {
      this.publish_guide = publish_guide;
      return this;
    }

    public Builder publish_templates(List<DMPublishTemplateItem> publish_templates) {
      Internal.checkElementsNotNull(publish_templates);
      this.publish_templates = publish_templates;
      return this;
    }

    /**
     * Every field goes to the full constructor, which makes the unmodifiable copies; unknown
     * fields are those collected through addUnknownField or carried over by newBuilder.
     */
    @Override
    public DMRichDataRsp build() {
      return new DMRichDataRsp(danmu_key, rich_datas, color_configs, easter_eggs, star_supports, role_config, emoji_configs, open_vip_action_url, open_vip_tips, global_dm_config, exts, display_eggs, questionnaire_config, protect_match_list, barrage_color, publish_guide, publish_templates, super.buildUnknownFields());
    }
  }

  /**
   * Encodes, decodes and redacts DMRichDataRsp. encodedSize and encode must cover the same fields
   * in the same way, or the length prefix written for an enclosing message would disagree with the
   * bytes.
   */
  public static final class ProtoAdapter_DMRichDataRsp extends ProtoAdapter<DMRichDataRsp> {
    /**
     * Map adapter for tag 11. Inside this class, the bare name exts means this adapter, while
     * value.exts and builder.exts mean the message's map.
     */
    private final ProtoAdapter<Map<String, String>> exts = ProtoAdapter.newMapAdapter(STRING, STRING);

    public ProtoAdapter_DMRichDataRsp() {
      // Length-delimited, so when this message is nested in another, it is written with a
      // byte-count prefix.
      super(FieldEncoding.LENGTH_DELIMITED, DMRichDataRsp.class);
    }

    @Override
    public int encodedSize(DMRichDataRsp value) {
      // Sum of each field's tagged size, with absent singular fields adding 0 and empty lists or
      // an empty map adding nothing, plus the raw unknown bytes counted as they are.
      return (value.danmu_key != null ? STRING.encodedSizeWithTag(1, value.danmu_key) : 0)
          + DMRichData.ADAPTER.asRepeated().encodedSizeWithTag(2, value.rich_datas)
          + DMColorConfig.ADAPTER.asRepeated().encodedSizeWithTag(3, value.color_configs)
          + DMEasterEgg.ADAPTER.asRepeated().encodedSizeWithTag(4, value.easter_eggs)
          + DMRichMediaStarSupportInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.star_supports)
          + (value.role_config != null ? DMRoleConfig.ADAPTER.encodedSizeWithTag(6, value.role_config) : 0)
          + (value.emoji_configs != null ? DMEmojiConfig.ADAPTER.encodedSizeWithTag(7, value.emoji_configs) : 0)
          + (value.open_vip_action_url != null ? STRING.encodedSizeWithTag(8, value.open_vip_action_url) : 0)
          + (value.open_vip_tips != null ? STRING.encodedSizeWithTag(9, value.open_vip_tips) : 0)
          + (value.global_dm_config != null ? DMGlobalDMConfig.ADAPTER.encodedSizeWithTag(10, value.global_dm_config) : 0)
          + exts.encodedSizeWithTag(11, value.exts)
          + DMDisplayEgg.ADAPTER.asRepeated().encodedSizeWithTag(12, value.display_eggs)
          + (value.questionnaire_config != null ? DMQuestionnaireConfig.ADAPTER.encodedSizeWithTag(13, value.questionnaire_config) : 0)
          + STRING.asRepeated().encodedSizeWithTag(14, value.protect_match_list)
          + (value.barrage_color != null ? DMBarrageColor.ADAPTER.encodedSizeWithTag(15, value.barrage_color) : 0)
          + (value.publish_guide != null ? DMPubilshGuide.ADAPTER.encodedSizeWithTag(16, value.publish_guide) : 0)
          + DMPublishTemplateItem.ADAPTER.asRepeated().encodedSizeWithTag(17, value.publish_templates)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DMRichDataRsp value) throws IOException {
      // Fields are written in tag order 1 to 17; null singular fields write nothing.
      if (value.danmu_key != null) STRING.encodeWithTag(writer, 1, value.danmu_key);
      // Writes one tagged record per element; an empty list writes nothing.
      DMRichData.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.rich_datas);
      DMColorConfig.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.color_configs);
      DMEasterEgg.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.easter_eggs);
      DMRichMediaStarSupportInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.star_supports);
      if (value.role_config != null) DMRoleConfig.ADAPTER.encodeWithTag(writer, 6, value.role_config);
      if (value.emoji_configs != null) DMEmojiConfig.ADAPTER.encodeWithTag(writer, 7, value.emoji_configs);
      if (value.open_vip_action_url != null) STRING.encodeWithTag(writer, 8, value.open_vip_action_url);
      if (value.open_vip_tips != null) STRING.encodeWithTag(writer, 9, value.open_vip_tips);
      if (value.global_dm_config != null) DMGlobalDMConfig.ADAPTER.encodeWithTag(writer, 10, value.global_dm_config);
      // Writes each map entry as a separate tag-11 record.
      exts.encodeWithTag(writer, 11, value.exts);
      DMDisplayEgg.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.display_eggs);
      if (value.questionnaire_config != null) DMQuestionnaireConfig.ADAPTER.encodeWithTag(writer, 13, value.questionnaire_config);
      STRING.asRepeated().encodeWithTag(writer, 14, value.protect_match_list);
      if (value.barrage_color != null) DMBarrageColor.ADAPTER.encodeWithTag(writer, 15, value.barrage_color);
      if (value.publish_guide != null) DMPubilshGuide.ADAPTER.encodeWithTag(writer, 16, value.publish_guide);
      DMPublishTemplateItem.ADAPTER.asRepeated().encodeWithTag(writer, 17, value.publish_templates);
      // Unknown bytes go last and unchanged, so they survive a decode-encode round trip, though
      // they may end up after higher known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DMRichDataRsp decode(ProtoReader reader) throws IOException {
      // A fresh Builder supplies the empty mutable lists and map that the add and putAll calls
      // below rely on.
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage, which closes this message's
      // length-limited section of the input.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.danmu_key(STRING.decode(reader)); break;
          // Repeated fields accumulate: each occurrence of the tag appends one decoded element.
          case 2: builder.rich_datas.add(DMRichData.ADAPTER.decode(reader)); break;
          case 3: builder.color_configs.add(DMColorConfig.ADAPTER.decode(reader)); break;
          case 4: builder.easter_eggs.add(DMEasterEgg.ADAPTER.decode(reader)); break;
          case 5: builder.star_supports.add(DMRichMediaStarSupportInfo.ADAPTER.decode(reader)); break;
          // Singular fields go through setters, so a repeated tag overwrites the previous value.
          case 6: builder.role_config(DMRoleConfig.ADAPTER.decode(reader)); break;
          case 7: builder.emoji_configs(DMEmojiConfig.ADAPTER.decode(reader)); break;
          case 8: builder.open_vip_action_url(STRING.decode(reader)); break;
          case 9: builder.open_vip_tips(STRING.decode(reader)); break;
          case 10: builder.global_dm_config(DMGlobalDMConfig.ADAPTER.decode(reader)); break;
          // Each tag-11 record decodes to a map entry that is merged in, so later duplicates of a
          // key overwrite earlier ones.
          case 11: builder.exts.putAll(exts.decode(reader)); break;
          case 12: builder.display_eggs.add(DMDisplayEgg.ADAPTER.decode(reader)); break;
          case 13: builder.questionnaire_config(DMQuestionnaireConfig.ADAPTER.decode(reader)); break;
          case 14: builder.protect_match_list.add(STRING.decode(reader)); break;
          case 15: builder.barrage_color(DMBarrageColor.ADAPTER.decode(reader)); break;
          case 16: builder.publish_guide(DMPubilshGuide.ADAPTER.decode(reader)); break;
          case 17: builder.publish_templates.add(DMPublishTemplateItem.ADAPTER.decode(reader)); break;
          // Unrecognized tags are read with the encoding found on the wire and kept as unknown
          // fields, so newer fields survive a round trip instead of failing the decode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build turns the accumulated lists and map into unmodifiable copies.
      return builder.build();
    }

    @Override
    public DMRichDataRsp redact(DMRichDataRsp value) {
      // newBuilder supplies mutable list copies, which redactElements needs because it replaces
      // elements in place.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.rich_datas, DMRichData.ADAPTER);
      Internal.redactElements(builder.color_configs, DMColorConfig.ADAPTER);
      Internal.redactElements(builder.easter_eggs, DMEasterEgg.ADAPTER);
      Internal.redactElements(builder.star_supports, DMRichMediaStarSupportInfo.ADAPTER);
      // Singular nested messages are redacted only when present, since null has nothing to redact.
      if (builder.role_config != null) builder.role_config = DMRoleConfig.ADAPTER.redact(builder.role_config);
      if (builder.emoji_configs != null) builder.emoji_configs = DMEmojiConfig.ADAPTER.redact(builder.emoji_configs);
      if (builder.global_dm_config != null) builder.global_dm_config = DMGlobalDMConfig.ADAPTER.redact(builder.global_dm_config);
      Internal.redactElements(builder.display_eggs, DMDisplayEgg.ADAPTER);
      if (builder.questionnaire_config != null) builder.questionnaire_config = DMQuestionnaireConfig.ADAPTER.redact(builder.questionnaire_config);
      if (builder.barrage_color != null) builder.barrage_color = DMBarrageColor.ADAPTER.redact(builder.barrage_color);
      if (builder.publish_guide != null) builder.publish_guide = DMPubilshGuide.ADAPTER.redact(builder.publish_guide);
      Internal.redactElements(builder.publish_templates, DMPublishTemplateItem.ADAPTER);
      // Unknown bytes are dropped because their contents cannot be inspected for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
