/*
 * Defines an immutable protobuf message for a VIP level and title card: card style, background
 * image and colour, several coloured text pieces, two tap operations, an icon with its
 * description, and a string map of report values. Instances come from the nested Builder, which
 * collects fields and whose build() calls the full constructor. The constructor freezes the
 * vip_desc list and report_dict map through Internal.immutableCopyOf. ProtoAdapter_VCLevelCardData
 * converts between the message and wire bytes: decode fills a fresh Builder tag by tag, while
 * encode and encodedSize walk the fields in tag order and must agree byte for byte. Tags the
 * adapter does not recognise are kept as unknown fields and written back out on encode.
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
import java.util.Map;

import okio.ByteString;

/**
 * VIP等级、称号卡片
 */
public final class VCLevelCardData extends Message<VCLevelCardData, VCLevelCardData.Builder> {
  /**
   * Single shared adapter. The constructor hands it to the Message superclass, and the encode,
   * decode and redact logic for this type runs through it.
   */
  public static final ProtoAdapter<VCLevelCardData> ADAPTER = new ProtoAdapter_VCLevelCardData();

  /**
   * Fixed serial form version for Java serialization of the inherited Message state.
   */
  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ constants are only published values. Neither the constructors nor decode apply
   * them, so a field missing from the input stays null rather than taking its default.
   */
  public static final VCCardType DEFAULT_CARD_TYPE = VCCardType.CARD_TYPE_UN_KNOW;

  public static final String DEFAULT_PAGE_TYPE = "";

  public static final String DEFAULT_BG_IMG_URL = "";

  public static final String DEFAULT_BG_COLOR = "";

  public static final String DEFAULT_VIP_LEVEL_ICON = "";

  public static final String DEFAULT_VIP_LEVEL_ICON_DESC = "";

  /**
   * 卡片样式
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.VCCardType#ADAPTER"
  )
  public final VCCardType card_type;

  /**
   * pagechange上报的参数
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String page_type;

  /**
   * 背景图
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String bg_img_url;

  /**
   * 渐变渐变   "0XFFFFF5D0-0XFFFFE2A0"
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String bg_color;

  /**
   * 标题   “VIP进度”
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.VCColorText#ADAPTER"
  )
  public final VCColorText title;

  /**
   * vip文案  “VIP6”
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.VCColorText#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<VCColorText> vip_desc;

  /**
   * 查看入口  “查看权益”
   */
  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.VCColorText#ADAPTER"
  )
  public final VCColorText vip_record;

  /**
   * 奥斯卡前置文案
   */
  @WireField(
      tag = 8,
      adapter = "com.tencent.qqlive.protocol.pb.VCColorText#ADAPTER"
  )
  public final VCColorText ticket_desc_pre;

  /**
   * 奥斯卡票数
   */
  @WireField(
      tag = 9,
      adapter = "com.tencent.qqlive.protocol.pb.VCColorText#ADAPTER"
  )
  public final VCColorText ticket_num_text;

  /**
   * 奥斯卡跳转地址
   */
  @WireField(
      tag = 10,
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Operation ticket_operation;

  /**
   * 奥斯卡后置文案
   */
  @WireField(
      tag = 11,
      adapter = "com.tencent.qqlive.protocol.pb.VCColorText#ADAPTER"
  )
  public final VCColorText ticket_desc_latter;

  /**
   * vip等级、称号图标
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vip_level_icon;

  /**
   * vip等级图标描述
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vip_level_icon_desc;

  /**
   * vip等级图标跳转地址
   */
  @WireField(
      tag = 14,
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Operation vip_level_icon_operation;

  /**
   * 上报字段
   */
  @WireField(
      tag = 15,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  public VCLevelCardData(VCCardType card_type, String page_type, String bg_img_url,
      String bg_color, VCColorText title, List<VCColorText> vip_desc, VCColorText vip_record,
      VCColorText ticket_desc_pre, VCColorText ticket_num_text, Operation ticket_operation,
      VCColorText ticket_desc_latter, String vip_level_icon, String vip_level_icon_desc,
      Operation vip_level_icon_operation, Map<String, String> report_dict) {
    // Delegates with ByteString.EMPTY, so a message built this way carries no unknown fields and
    // its encoding holds only the fifteen declared tags.
    this(card_type, page_type, bg_img_url, bg_color, title, vip_desc, vip_record, ticket_desc_pre, ticket_num_text, ticket_operation, ticket_desc_latter, vip_level_icon, vip_level_icon_desc, vip_level_icon_operation, report_dict, ByteString.EMPTY);
  }

  public VCLevelCardData(VCCardType card_type, String page_type, String bg_img_url,
      String bg_color, VCColorText title, List<VCColorText> vip_desc, VCColorText vip_record,
      VCColorText ticket_desc_pre, VCColorText ticket_num_text, Operation ticket_operation,
      VCColorText ticket_desc_latter, String vip_level_icon, String vip_level_icon_desc,
      Operation vip_level_icon_operation, Map<String, String> report_dict, ByteString unknownFields) {
    // The superclass keeps the adapter and the raw unknown-field bytes. unknownFields() and the
    // cached hashCode used below both come from there.
    super(ADAPTER, unknownFields);
    this.card_type = card_type;
    this.page_type = page_type;
    this.bg_img_url = bg_img_url;
    this.bg_color = bg_color;
    this.title = title;
    // Only the two collections are wrapped. equals, hashCode, toString and the adapter all call
    // methods on vip_desc and report_dict without null checks, so both must always be present,
    // even if empty.
    this.vip_desc = Internal.immutableCopyOf("vip_desc", vip_desc);
    this.vip_record = vip_record;
    this.ticket_desc_pre = ticket_desc_pre;
    this.ticket_num_text = ticket_num_text;
    this.ticket_operation = ticket_operation;
    this.ticket_desc_latter = ticket_desc_latter;
    this.vip_level_icon = vip_level_icon;
    this.vip_level_icon_desc = vip_level_icon_desc;
    this.vip_level_icon_operation = vip_level_icon_operation;
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
  }

  @Override
  public Builder newBuilder() {
    // Copies the current values back into a mutable builder for editing. The message itself never
    // changes.
    Builder builder = new Builder();
    builder.card_type = card_type;
    builder.page_type = page_type;
    builder.bg_img_url = bg_img_url;
    builder.bg_color = bg_color;
    builder.title = title;
    // The list and map go through Internal.copyOf instead of being shared. redact later edits the
    // builder's list in place, and decode appends to it, which this message's frozen collections
    // would not allow.
    builder.vip_desc = Internal.copyOf("vip_desc", vip_desc);
    builder.vip_record = vip_record;
    builder.ticket_desc_pre = ticket_desc_pre;
    builder.ticket_num_text = ticket_num_text;
    builder.ticket_operation = ticket_operation;
    builder.ticket_desc_latter = ticket_desc_latter;
    builder.vip_level_icon = vip_level_icon;
    builder.vip_level_icon_desc = vip_level_icon_desc;
    builder.vip_level_icon_operation = vip_level_icon_operation;
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    // Carries unrecognised tags over, so message → builder → message keeps bytes this version
    // cannot interpret.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    // Only a VCLevelCardData can match. Any other type, including null, returns false here before
    // the cast.
    if (!(other instanceof VCLevelCardData)) return false;
    VCLevelCardData o = (VCLevelCardData) other;
    // Unknown-field bytes take part in equality. Two messages with the same declared fields differ
    // if one was decoded with extra tags. Internal.equals treats two nulls as equal, and the
    // collections are compared directly because they are never null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(card_type, o.card_type)
        && Internal.equals(page_type, o.page_type)
        && Internal.equals(bg_img_url, o.bg_img_url)
        && Internal.equals(bg_color, o.bg_color)
        && Internal.equals(title, o.title)
        && vip_desc.equals(o.vip_desc)
        && Internal.equals(vip_record, o.vip_record)
        && Internal.equals(ticket_desc_pre, o.ticket_desc_pre)
        && Internal.equals(ticket_num_text, o.ticket_num_text)
        && Internal.equals(ticket_operation, o.ticket_operation)
        && Internal.equals(ticket_desc_latter, o.ticket_desc_latter)
        && Internal.equals(vip_level_icon, o.vip_level_icon)
        && Internal.equals(vip_level_icon_desc, o.vip_level_icon_desc)
        && Internal.equals(vip_level_icon_operation, o.vip_level_icon_operation)
        && report_dict.equals(o.report_dict);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means "not yet computed". A
    // message whose hash really is 0 is recomputed on every call; the result is the same, only
    // slower.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step is result * 37 + field hash, with null counting as 0. Example: if unknownFields
      // hashes to h and card_type has hash c, the value after this line is h*37 + c. The next
      // fourteen lines each multiply by 37 again before adding their own field.
      result = result * 37 + (card_type != null ? card_type.hashCode() : 0);
      result = result * 37 + (page_type != null ? page_type.hashCode() : 0);
      result = result * 37 + (bg_img_url != null ? bg_img_url.hashCode() : 0);
      result = result * 37 + (bg_color != null ? bg_color.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + vip_desc.hashCode();
      result = result * 37 + (vip_record != null ? vip_record.hashCode() : 0);
      result = result * 37 + (ticket_desc_pre != null ? ticket_desc_pre.hashCode() : 0);
      result = result * 37 + (ticket_num_text != null ? ticket_num_text.hashCode() : 0);
      result = result * 37 + (ticket_operation != null ? ticket_operation.hashCode() : 0);
      result = result * 37 + (ticket_desc_latter != null ? ticket_desc_latter.hashCode() : 0);
      result = result * 37 + (vip_level_icon != null ? vip_level_icon.hashCode() : 0);
      result = result * 37 + (vip_level_icon_desc != null ? vip_level_icon_desc.hashCode() : 0);
      result = result * 37 + (vip_level_icon_operation != null ? vip_level_icon_operation.hashCode() : 0);
      result = result * 37 + report_dict.hashCode();
      // Storing the value without synchronisation is harmless: concurrent callers compute the same
      // number from immutable fields.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is appended with a leading ", ". Null scalars and empty collections are
    // left out, so the output lists only what is set.
    if (card_type != null) builder.append(", card_type=").append(card_type);
    if (page_type != null) builder.append(", page_type=").append(page_type);
    if (bg_img_url != null) builder.append(", bg_img_url=").append(bg_img_url);
    if (bg_color != null) builder.append(", bg_color=").append(bg_color);
    if (title != null) builder.append(", title=").append(title);
    if (!vip_desc.isEmpty()) builder.append(", vip_desc=").append(vip_desc);
    if (vip_record != null) builder.append(", vip_record=").append(vip_record);
    if (ticket_desc_pre != null) builder.append(", ticket_desc_pre=").append(ticket_desc_pre);
    if (ticket_num_text != null) builder.append(", ticket_num_text=").append(ticket_num_text);
    if (ticket_operation != null) builder.append(", ticket_operation=").append(ticket_operation);
    if (ticket_desc_latter != null) builder.append(", ticket_desc_latter=").append(ticket_desc_latter);
    if (vip_level_icon != null) builder.append(", vip_level_icon=").append(vip_level_icon);
    if (vip_level_icon_desc != null) builder.append(", vip_level_icon_desc=").append(vip_level_icon_desc);
    if (vip_level_icon_operation != null) builder.append(", vip_level_icon_operation=").append(vip_level_icon_operation);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    // Replaces the first two characters, the leading ", ", with the type name. Example: only
    // page_type = "a" gives ", page_type=a", which becomes "VCLevelCardData{page_type=a}". With
    // nothing set the buffer is empty; replace clamps the end index, giving "VCLevelCardData{}".
    return builder.replace(0, 2, "VCLevelCardData{").append('}').toString();
  }

  /**
   * Adapter for this message. It is public so that fields of other messages can reach it by name
   * through their annotations.
   */
  public static final class ProtoAdapter_VCLevelCardData extends ProtoAdapter<VCLevelCardData> {
    /**
     * Built once per adapter instance and reused for every encode, size and decode call. It writes
     * each map entry as its own tag-15 entry message with a string key and a string value.
     */
    private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_VCLevelCardData() {
      // Length-delimited because this type is embedded in other messages as a nested message.
      super(FieldEncoding.LENGTH_DELIMITED, VCLevelCardData.class);
    }

    @Override
    public int encodedSize(VCLevelCardData value) {
      // Must return exactly the number of bytes encode writes, since the writer uses it for length
      // prefixes. Nulls add 0 here just as encode skips them. The repeated and map parts add one
      // tagged entry per element, so empty collections add nothing. The raw unknown bytes are
      // counted at the end.
      return (value.card_type != null ? VCCardType.ADAPTER.encodedSizeWithTag(1, value.card_type) : 0)
          + (value.page_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.page_type) : 0)
          + (value.bg_img_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.bg_img_url) : 0)
          + (value.bg_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.bg_color) : 0)
          + (value.title != null ? VCColorText.ADAPTER.encodedSizeWithTag(5, value.title) : 0)
          + VCColorText.ADAPTER.asRepeated().encodedSizeWithTag(6, value.vip_desc)
          + (value.vip_record != null ? VCColorText.ADAPTER.encodedSizeWithTag(7, value.vip_record) : 0)
          + (value.ticket_desc_pre != null ? VCColorText.ADAPTER.encodedSizeWithTag(8, value.ticket_desc_pre) : 0)
          + (value.ticket_num_text != null ? VCColorText.ADAPTER.encodedSizeWithTag(9, value.ticket_num_text) : 0)
          + (value.ticket_operation != null ? Operation.ADAPTER.encodedSizeWithTag(10, value.ticket_operation) : 0)
          + (value.ticket_desc_latter != null ? VCColorText.ADAPTER.encodedSizeWithTag(11, value.ticket_desc_latter) : 0)
          + (value.vip_level_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.vip_level_icon) : 0)
          + (value.vip_level_icon_desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.vip_level_icon_desc) : 0)
          + (value.vip_level_icon_operation != null ? Operation.ADAPTER.encodedSizeWithTag(14, value.vip_level_icon_operation) : 0)
          + report_dict.encodedSizeWithTag(15, value.report_dict)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VCLevelCardData value) throws IOException {
      // Fields are written in ascending tag order, skipping nulls.
      if (value.card_type != null) VCCardType.ADAPTER.encodeWithTag(writer, 1, value.card_type);
      if (value.page_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.page_type);
      if (value.bg_img_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.bg_img_url);
      if (value.bg_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bg_color);
      if (value.title != null) VCColorText.ADAPTER.encodeWithTag(writer, 5, value.title);
      // Every vip_desc element is written as a separate tag-6 field, not as one packed block.
      // Decode accordingly appends one element per tag-6 occurrence.
      VCColorText.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.vip_desc);
      if (value.vip_record != null) VCColorText.ADAPTER.encodeWithTag(writer, 7, value.vip_record);
      if (value.ticket_desc_pre != null) VCColorText.ADAPTER.encodeWithTag(writer, 8, value.ticket_desc_pre);
      if (value.ticket_num_text != null) VCColorText.ADAPTER.encodeWithTag(writer, 9, value.ticket_num_text);
      if (value.ticket_operation != null) Operation.ADAPTER.encodeWithTag(writer, 10, value.ticket_operation);
      if (value.ticket_desc_latter != null) VCColorText.ADAPTER.encodeWithTag(writer, 11, value.ticket_desc_latter);
      if (value.vip_level_icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.vip_level_icon);
      if (value.vip_level_icon_desc != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.vip_level_icon_desc);
      if (value.vip_level_icon_operation != null) Operation.ADAPTER.encodeWithTag(writer, 14, value.vip_level_icon_operation);
      report_dict.encodeWithTag(writer, 15, value.report_dict);
      // Unknown fields are appended after all declared tags. Their original position relative to
      // known fields is not kept, though their content is.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VCLevelCardData decode(ProtoReader reader) throws IOException {
      // Decoding always starts from a new Builder, so a value left unset by the input stays null
      // or empty.
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage after the loop, so the
      // reader returns to the enclosing message's limits.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // A number that VCCardType does not define throws EnumConstantNotFoundException
              // instead of aborting the whole decode. Example: if tag 1 carries 99 and 99 is not a
              // constant, card_type keeps its previous value. The 99 is stored as an unknown
              // varint under tag 1 and written out again by encode.
              builder.card_type(VCCardType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // For single-valued tags, each later occurrence of the same tag calls the setter again,
          // so the last value wins.
          case 2: builder.page_type(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.bg_img_url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.bg_color(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.title(VCColorText.ADAPTER.decode(reader)); break;
          // Repeated tag: each occurrence adds one element, in the order read.
          case 6: builder.vip_desc.add(VCColorText.ADAPTER.decode(reader)); break;
          case 7: builder.vip_record(VCColorText.ADAPTER.decode(reader)); break;
          case 8: builder.ticket_desc_pre(VCColorText.ADAPTER.decode(reader)); break;
          case 9: builder.ticket_num_text(VCColorText.ADAPTER.decode(reader)); break;
          case 10: builder.ticket_operation(Operation.ADAPTER.decode(reader)); break;
          case 11: builder.ticket_desc_latter(VCColorText.ADAPTER.decode(reader)); break;
          case 12: builder.vip_level_icon(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.vip_level_icon_desc(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.vip_level_icon_operation(Operation.ADAPTER.decode(reader)); break;
          // Each tag-15 occurrence decodes to one entry and is merged with putAll. A key seen
          // twice keeps the value that came later.
          case 15: builder.report_dict.putAll(report_dict.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and kept, so the
            // bytes survive a decode/encode round trip.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() passes the collected containers and unknown fields to the full constructor.
      return builder.build();
    }

    @Override
    public VCLevelCardData redact(VCLevelCardData value) {
      // Works on a builder copy, so the original message is untouched. Only message-typed fields
      // are redacted, by delegating to their own adapters. The string fields, card_type and
      // report_dict are carried over unchanged.
      Builder builder = value.newBuilder();
      if (builder.title != null) builder.title = VCColorText.ADAPTER.redact(builder.title);
      // Redacts each vip_desc element in place inside the builder's list. This is why newBuilder
      // gives the builder its own list rather than the message's frozen one.
      Internal.redactElements(builder.vip_desc, VCColorText.ADAPTER);
      if (builder.vip_record != null) builder.vip_record = VCColorText.ADAPTER.redact(builder.vip_record);
      if (builder.ticket_desc_pre != null) builder.ticket_desc_pre = VCColorText.ADAPTER.redact(builder.ticket_desc_pre);
      if (builder.ticket_num_text != null) builder.ticket_num_text = VCColorText.ADAPTER.redact(builder.ticket_num_text);
      if (builder.ticket_operation != null) builder.ticket_operation = Operation.ADAPTER.redact(builder.ticket_operation);
      if (builder.ticket_desc_latter != null) builder.ticket_desc_latter = VCColorText.ADAPTER.redact(builder.ticket_desc_latter);
      if (builder.vip_level_icon_operation != null) builder.vip_level_icon_operation = Operation.ADAPTER.redact(builder.vip_level_icon_operation);
      // Unknown fields are dropped entirely, since their content cannot be checked for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable collector for a VCLevelCardData. Its fields are public, so callers and the adapter may
   * set them directly, bypassing the setters' element checks.
   */
  public static final class Builder extends Message.Builder<VCLevelCardData, Builder> {
    public VCCardType card_type;

    public String page_type;

    public String bg_img_url;

    public String bg_color;

    public VCColorText title;

    public List<VCColorText> vip_desc;

    public VCColorText vip_record;

    public VCColorText ticket_desc_pre;

    public VCColorText ticket_num_text;

    public Operation ticket_operation;

    public VCColorText ticket_desc_latter;

    public String vip_level_icon;

    public String vip_level_icon_desc;

    public Operation vip_level_icon_operation;

    public Map<String, String> report_dict;

    public Builder() {
      // Both containers start empty and mutable, so decode can append to them at once and build()
      // receives non-null collections unless a caller assigns null itself.
      vip_desc = Internal.newMutableList();
      report_dict = Internal.newMutableMap();
    }

    /**
     * 卡片样式
     */
    public Builder card_type(VCCardType card_type) {
      // Each setter stores its value and returns this, so calls can be chained before build().
      this.card_type = card_type;
      return this;
    }

    /**
     * pagechange上报的参数
     */
    public Builder page_type(String page_type) {
      this.page_type = page_type;
      return this;
    }

    /**
     * 背景图
     */
    public Builder bg_img_url(String bg_img_url) {
      this.bg_img_url = bg_img_url;
      return this;
    }

    /**
     * 渐变渐变   "0XFFFFF5D0-0XFFFFE2A0"
     */
    public Builder bg_color(String bg_color) {
      this.bg_color = bg_color;
      return this;
    }

    /**
     * 标题   “VIP进度”
     */
    public Builder title(VCColorText title) {
      this.title = title;
      return this;
    }

    /**
     * vip文案  “VIP6”
     */
    public Builder vip_desc(List<VCColorText> vip_desc) {
      // After Internal.checkElementsNotNull, the caller's list is kept by reference, not copied.
      // Changes the caller makes to it before build() therefore appear in the built message.
      Internal.checkElementsNotNull(vip_desc);
      this.vip_desc = vip_desc;
      return this;
    }

    /**
     * 查看入口  “查看权益”
     */
    public Builder vip_record(VCColorText vip_record) {
      this.vip_record = vip_record;
      return this;
    }

    /**
     * 奥斯卡前置文案
     */
    public Builder ticket_desc_pre(VCColorText ticket_desc_pre) {
      this.ticket_desc_pre = ticket_desc_pre;
      return this;
    }

    /**
     * 奥斯卡票数
     */
    public Builder ticket_num_text(VCColorText ticket_num_text) {
      this.ticket_num_text = ticket_num_text;
      return this;
    }

    /**
     * 奥斯卡跳转地址
     */
    public Builder ticket_operation(Operation ticket_operation) {
      this.ticket_operation = ticket_operation;
      return this;
    }

    /**
     * 奥斯卡后置文案
     */
    public Builder ticket_desc_latter(VCColorText ticket_desc_latter) {
      this.ticket_desc_latter = ticket_desc_latter;
      return this;
    }

    /**
     * vip等级、称号图标
     */
    public Builder vip_level_icon(String vip_level_icon) {
      this.vip_level_icon = vip_level_icon;
      return this;
    }

    /**
     * vip等级图标描述
     */
    public Builder vip_level_icon_desc(String vip_level_icon_desc) {
      this.vip_level_icon_desc = vip_level_icon_desc;
      return this;
    }

    /**
     * vip等级图标跳转地址
     */
    public Builder vip_level_icon_operation(Operation vip_level_icon_operation) {
      this.vip_level_icon_operation = vip_level_icon_operation;
      return this;
    }

    /**
     * 上报字段
     */
    public Builder report_dict(Map<String, String> report_dict) {
      // The map is checked with Internal.checkElementsNotNull and then kept by reference, in the
      // same way as vip_desc.
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    @Override
    public VCLevelCardData build() {
      // The constructor wraps vip_desc and report_dict through Internal.immutableCopyOf.
      // super.buildUnknownFields() gathers whatever addUnknownField calls have collected into one
      // ByteString.
      return new VCLevelCardData(card_type, page_type, bg_img_url, bg_color, title, vip_desc, vip_record, ticket_desc_pre, ticket_num_text, ticket_operation, ticket_desc_latter, vip_level_icon, vip_level_icon_desc, vip_level_icon_operation, report_dict, super.buildUnknownFields());
    }
  }
}
