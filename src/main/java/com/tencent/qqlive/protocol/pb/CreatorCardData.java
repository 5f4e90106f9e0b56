/*
 * Defines an immutable protobuf message for a creator card, built on the Wire library, along with
 * its mutable Builder and the adapter that reads and writes it in the protobuf wire format.
 * Decoding flows from ProtoAdapter_CreatorCardData.decode into a fresh Builder, which build()
 * freezes into a CreatorCardData. Encoding walks the message fields in tag order, and encodedSize
 * must give the matching byte count. newBuilder goes the other way, copying a message back into a
 * Builder; redact and any edit-and-rebuild step use it. Tags the decoder does not recognise, and
 * enum numbers it cannot map, are kept as unknown-field bytes so they survive a re-encode.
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

public final class CreatorCardData extends Message<CreatorCardData, CreatorCardData.Builder> {
  /**
   * This single shared adapter is passed to every instance through super(ADAPTER, ...), and it
   * does all the encoding and decoding. It is created before any instance, because static
   * initialisers run in order.
   */
  public static final ProtoAdapter<CreatorCardData> ADAPTER = new ProtoAdapter_CreatorCardData();
  
  /**
   * 标题
   */
  
  public static final String DEFAULT_TITLE = "";
  
  /**
   * 头像url
   */
  
  public static final String DEFAULT_HEAD_IMG_URL = "";
  
  public static final String DEFAULT_INTRODUCTION = "";
  
  public static final String DEFAULT_HEAD_LOTTIE = "";
  
  /**
   * 子标题样式
   */
  
  public static final CreatorCardStatus DEFAULT_STATUS = CreatorCardStatus.CREATOR_SUB_TITLE_STATUS_UNSPECIFIED;
  
  /**
   * Tag 1. A null value means the field is absent: encode and encodedSize skip it, toString leaves
   * it out, and hashCode counts it as 0.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;
  
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String head_img_url;
  
  /**
   * Tag 4. When decode meets a number with no matching CreatorCardStatus constant, it leaves this
   * field null and keeps the raw number as an unknown varint under tag 4.
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.CreatorCardStatus#ADAPTER"
  )
  public final CreatorCardStatus status;
  
  /**
   * Tag 5. This holds an arbitrary nested message of type Any. redact passes it through
   * Any.ADAPTER.redact.
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
  )
  public final Any sub_title_data;
  
  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.IconText#ADAPTER"
  )
  public final IconText identity_mark;
  
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String introduction;
  
  @WireField(
      tag = 8,
      adapter = "com.tencent.qqlive.protocol.pb.CreatorDetailInfo#ADAPTER"
  )
  public final CreatorDetailInfo detail_info;
  
  /**
   * 用于上报的字段
   */
  
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;
  
  @WireField(
      tag = 10,
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Operation operation;
  
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String head_lottie;
  
  /**
   * key - 操作类型
   * value - operation
   */
  
  @WireField(
      tag = 12,
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Map<Integer, Operation> operation_map;
  
  /**
   * Tag 13 is repeated. Each occurrence of tag 13 on the wire adds one element, so the list keeps
   * the order of the input. An empty list encodes to nothing.
   */
  @WireField(
      tag = 13,
      adapter = "com.tencent.qqlive.protocol.pb.IconText#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<IconText> tag_entry_list;
  
  /**
   * 属地信息
   */
  
  @WireField(
      tag = 14,
      adapter = "com.tencent.qqlive.protocol.pb.IconText#ADAPTER"
  )
  public final IconText reg_location;
  
  /**
   * key - 信息位置
   * value - 图标文字信息
   */
  
  @WireField(
      tag = 15,
      adapter = "com.tencent.qqlive.protocol.pb.IconText#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Map<Integer, IconText> extra_icon_text;
  
  /**
   * key - 信息位置
   * value - 计数信息
   */
  
  @WireField(
      tag = 16,
      adapter = "com.tencent.qqlive.protocol.pb.CardCountInfo#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Map<Integer, CardCountInfo> count_info;
  
  /**
   * 头像挂件信息
   */
  
  @WireField(
      tag = 17,
      adapter = "com.tencent.qqlive.protocol.pb.CreatorHeadPendant#ADAPTER"
  )
  public final CreatorHeadPendant head_pendant;
  
  /**
   * The value is fixed so that Java serialization of the message stays compatible across builds.
   */
  private static final long serialVersionUID = 0L;
  
  /**
   * Delegates with ByteString.EMPTY, so a message built this way carries no unknown fields.
   */
  public CreatorCardData(String title, String head_img_url, CreatorCardStatus status, Any sub_title_data, IconText identity_mark, String introduction, CreatorDetailInfo detail_info, Map<String, String> report_dict, Operation operation, String head_lottie, Map<Integer, Operation> operation_map, List<IconText> tag_entry_list, IconText reg_location, Map<Integer, IconText> extra_icon_text, Map<Integer, CardCountInfo> count_info, CreatorHeadPendant head_pendant) {
    this(title, head_img_url, status, sub_title_data, identity_mark, introduction, detail_info, report_dict, operation, head_lottie, operation_map, tag_entry_list, reg_location, extra_icon_text, count_info, head_pendant, ByteString.EMPTY);
  }
  
  /**
   * This is the constructor that build() and decode end up in. The unknownFields bytes are held by
   * the superclass and written back out verbatim by encode.
   */
  public CreatorCardData(String title, String head_img_url, CreatorCardStatus status, Any sub_title_data, IconText identity_mark, String introduction, CreatorDetailInfo detail_info, Map<String, String> report_dict, Operation operation, String head_lottie, Map<Integer, Operation> operation_map, List<IconText> tag_entry_list, IconText reg_location, Map<Integer, IconText> extra_icon_text, Map<Integer, CardCountInfo> count_info, CreatorHeadPendant head_pendant, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.head_img_url = head_img_url;
    this.status = status;
    this.sub_title_data = sub_title_data;
    this.identity_mark = identity_mark;
    this.introduction = introduction;
    this.detail_info = detail_info;
    // Each map or list is stored as an immutable copy. Later changes to the caller's collection
    // therefore do not reach the message. Code such as equals, hashCode and toString also relies
    // on these fields being non-null.
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    this.operation = operation;
    this.head_lottie = head_lottie;
    this.operation_map = Internal.immutableCopyOf("operation_map", operation_map);
    this.tag_entry_list = Internal.immutableCopyOf("tag_entry_list", tag_entry_list);
    this.reg_location = reg_location;
    this.extra_icon_text = Internal.immutableCopyOf("extra_icon_text", extra_icon_text);
    this.count_info = Internal.immutableCopyOf("count_info", count_info);
    this.head_pendant = head_pendant;
  }
  
  @Override
  public Builder newBuilder() {
    // Plain and nested-message fields are shared by reference. The five collections get fresh
    // mutable copies, so changes made through the builder, including redact's in-place edits,
    // leave this message untouched.
    Builder builder = new Builder();
    builder.title = title;
    builder.head_img_url = head_img_url;
    builder.status = status;
    builder.sub_title_data = sub_title_data;
    builder.identity_mark = identity_mark;
    builder.introduction = introduction;
    builder.detail_info = detail_info;
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.operation = operation;
    builder.head_lottie = head_lottie;
    builder.operation_map = Internal.copyOf("operation_map", operation_map);
    builder.tag_entry_list = Internal.copyOf("tag_entry_list", tag_entry_list);
    builder.reg_location = reg_location;
    builder.extra_icon_text = Internal.copyOf("extra_icon_text", extra_icon_text);
    builder.count_info = Internal.copyOf("count_info", count_info);
    builder.head_pendant = head_pendant;
    // Carrying the unknown fields over means a message rebuilt from newBuilder().build()
    // re-encodes the same bytes for tags this class does not model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  @Override
  public boolean equals(Object other) {
    // A message equals itself without any field walk. Any object that is not a CreatorCardData is
    // never equal.
    if (other == this) return true;
    if (!(other instanceof CreatorCardData)) return false;
    CreatorCardData o = (CreatorCardData) other;
    // Unknown fields are compared first. Two messages with identical known fields but different
    // unrecognised bytes are therefore not equal. Internal.equals handles null on either side,
    // while the collections are compared directly because they are never null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(head_img_url, o.head_img_url)
        && Internal.equals(status, o.status)
        && Internal.equals(sub_title_data, o.sub_title_data)
        && Internal.equals(identity_mark, o.identity_mark)
        && Internal.equals(introduction, o.introduction)
        && Internal.equals(detail_info, o.detail_info)
        && report_dict.equals(o.report_dict)
        && Internal.equals(operation, o.operation)
        && Internal.equals(head_lottie, o.head_lottie)
        && operation_map.equals(o.operation_map)
        && tag_entry_list.equals(o.tag_entry_list)
        && Internal.equals(reg_location, o.reg_location)
        && extra_icon_text.equals(o.extra_icon_text)
        && count_info.equals(o.count_info)
        && Internal.equals(head_pendant, o.head_pendant);
  }
  
  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means "not computed yet". A
    // message whose hash really comes out as 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and then adds the next field's hash, with
      // null adding 0. Field order therefore matters: swapping the values of title and
      // introduction usually changes the result.
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (head_img_url != null ? head_img_url.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (sub_title_data != null ? sub_title_data.hashCode() : 0);
      result = result * 37 + (identity_mark != null ? identity_mark.hashCode() : 0);
      result = result * 37 + (introduction != null ? introduction.hashCode() : 0);
      result = result * 37 + (detail_info != null ? detail_info.hashCode() : 0);
      result = result * 37 + report_dict.hashCode();
      result = result * 37 + (operation != null ? operation.hashCode() : 0);
      result = result * 37 + (head_lottie != null ? head_lottie.hashCode() : 0);
      result = result * 37 + operation_map.hashCode();
      result = result * 37 + tag_entry_list.hashCode();
      result = result * 37 + (reg_location != null ? reg_location.hashCode() : 0);
      result = result * 37 + extra_icon_text.hashCode();
      result = result * 37 + count_info.hashCode();
      result = result * 37 + (head_pendant != null ? head_pendant.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }
  
  @Override
  public String toString() {
    // Each present field appends ", name=value". Fields that are null, and collections that are
    // empty, are skipped.
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    if (head_img_url != null) builder.append(", head_img_url=").append(head_img_url);
    if (status != null) builder.append(", status=").append(status);
    if (sub_title_data != null) builder.append(", sub_title_data=").append(sub_title_data);
    if (identity_mark != null) builder.append(", identity_mark=").append(identity_mark);
    if (introduction != null) builder.append(", introduction=").append(introduction);
    if (detail_info != null) builder.append(", detail_info=").append(detail_info);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    if (operation != null) builder.append(", operation=").append(operation);
    if (head_lottie != null) builder.append(", head_lottie=").append(head_lottie);
    if (!operation_map.isEmpty()) builder.append(", operation_map=").append(operation_map);
    if (!tag_entry_list.isEmpty()) builder.append(", tag_entry_list=").append(tag_entry_list);
    if (reg_location != null) builder.append(", reg_location=").append(reg_location);
    if (!extra_icon_text.isEmpty()) builder.append(", extra_icon_text=").append(extra_icon_text);
    if (!count_info.isEmpty()) builder.append(", count_info=").append(count_info);
    if (head_pendant != null) builder.append(", head_pendant=").append(head_pendant);
    // This swaps the leading ", " for "CreatorCardData{". With only title "a" set, ", title=a"
    // becomes "CreatorCardData{title=a}". With nothing set, the buffer is empty;
    // StringBuilder.replace clamps the end index to the length, so the result is
    // "CreatorCardData{}".
    return builder.replace(0, 2, "CreatorCardData{").append('}').toString();
  }
  
  /**
   * Every field is public and mutable. A builder can be reused, but each build() call snapshots
   * the current state into a new immutable message.
   */
  public static final class Builder extends Message.Builder<CreatorCardData, Builder> {
    public String title;
    
    public String head_img_url;
    
    public CreatorCardStatus status;
    
    public Any sub_title_data;
    
    public IconText identity_mark;
    
    public String introduction;
    
    public CreatorDetailInfo detail_info;
    
    public Map<String, String> report_dict;
    
    public Operation operation;
    
    public String head_lottie;
    
    public Map<Integer, Operation> operation_map;
    
    public List<IconText> tag_entry_list;
    
    public IconText reg_location;
    
    public Map<Integer, IconText> extra_icon_text;
    
    public Map<Integer, CardCountInfo> count_info;
    
    public CreatorHeadPendant head_pendant;
    
    /**
     * The collections start out as empty mutable containers. decode can then call putAll and add
     * on them directly, and build() never receives null collections from a fresh builder.
     */
    public Builder() {
      report_dict = Internal.newMutableMap();
      operation_map = Internal.newMutableMap();
      tag_entry_list = Internal.newMutableList();
      extra_icon_text = Internal.newMutableMap();
      count_info = Internal.newMutableMap();
    }
    
    /**
     * 标题
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }
    
    /**
     * 头像url
     */
    public Builder head_img_url(String head_img_url) {
      this.head_img_url = head_img_url;
      return this;
    }
    
    /**
     * 子标题样式
     */
    public Builder status(CreatorCardStatus status) {
      this.status = status;
      return this;
    }
    
    public Builder sub_title_data(Any sub_title_data) {
      this.sub_title_data = sub_title_data;
      return this;
    }
    
    public Builder identity_mark(IconText identity_mark) {
      this.identity_mark = identity_mark;
      return this;
    }
    
    public Builder introduction(String introduction) {
      this.introduction = introduction;
      return this;
    }
    
    public Builder detail_info(CreatorDetailInfo detail_info) {
      this.detail_info = detail_info;
      return this;
    }
    
    /**
     * 用于上报的字段
     */
    public Builder report_dict(Map<String, String> report_dict) {
      // Internal.checkElementsNotNull rejects null keys or values up front. The map itself is
      // stored as given, so later changes the caller makes to it before build() will show up in
      // the built message.
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }
    
    public Builder operation(Operation operation) {
      this.operation = operation;
      return this;
    }
    
    public Builder head_lottie(String head_lottie) {
      this.head_lottie = head_lottie;
      return this;
    }
    
    /**
     * key - 操作类型
     * value - operation
     */
    public Builder operation_map(Map<Integer, Operation> operation_map) {
      // This setter replaces any entries already in operation_map rather than merging with them.
      // decode uses putAll on the field instead, which merges.
      Internal.checkElementsNotNull(operation_map);
      this.operation_map = operation_map;
      return this;
    }
    
    public Builder tag_entry_list(List<IconText> tag_entry_list) {
      // The list replaces any elements added before. Null elements are rejected here rather than
      // at encode time.
      Internal.checkElementsNotNull(tag_entry_list);
      this.tag_entry_list = tag_entry_list;
      return this;
    }
    
    /**
     * 属地信息
     */
    public Builder reg_location(IconText reg_location) {
      this.reg_location = reg_location;
      return this;
    }
    
    /**
     * key - 信息位置
     * value - 图标文字信息
     */
    public Builder extra_icon_text(Map<Integer, IconText> extra_icon_text) {
      Internal.checkElementsNotNull(extra_icon_text);
      this.extra_icon_text = extra_icon_text;
      return this;
    }
    
    /**
     * key - 信息位置
     * value - 计数信息
     */
    public Builder count_info(Map<Integer, CardCountInfo> count_info) {
      Internal.checkElementsNotNull(count_info);
      this.count_info = count_info;
      return this;
    }
    
    /**
     * 头像挂件信息
     */
    public Builder head_pendant(CreatorHeadPendant head_pendant) {
      this.head_pendant = head_pendant;
      return this;
    }
    
    @Override
    public CreatorCardData build() {
      // This passes the builder's current collections to the constructor, which copies them. It
      // also passes the unknown fields gathered by addUnknownField or addUnknownFields, through
      // buildUnknownFields.
      return new CreatorCardData(title, head_img_url, status, sub_title_data, identity_mark, introduction, detail_info, report_dict, operation, head_lottie, operation_map, tag_entry_list, reg_location, extra_icon_text, count_info, head_pendant, super.buildUnknownFields());
    }
  }
  
  /**
   * The adapter is stateless apart from the four map adapters below, so the single shared instance
   * can serve every encode and decode.
   */
  public static final class ProtoAdapter_CreatorCardData extends ProtoAdapter<CreatorCardData> {
    /**
     * Each map adapter is built once per adapter instance and reused by decode, encode and
     * encodedSize. On the wire, each map entry is a nested key/value message under its field's
     * tag.
     */
    private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(STRING, STRING);
    
    private final ProtoAdapter<Map<Integer, Operation>> operation_map = ProtoAdapter.newMapAdapter(INT32, Operation.ADAPTER);
    
    private final ProtoAdapter<Map<Integer, IconText>> extra_icon_text = ProtoAdapter.newMapAdapter(INT32, IconText.ADAPTER);
    
    private final ProtoAdapter<Map<Integer, CardCountInfo>> count_info = ProtoAdapter.newMapAdapter(INT32, CardCountInfo.ADAPTER);
    
    public ProtoAdapter_CreatorCardData() {
      // The message as a whole is length-delimited when it is nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, CreatorCardData.class);
    }
    
    @Override
    public CreatorCardData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage after the loop. That call is what
      // finishes the message's bounds for the reader.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up. Fields may arrive in any order,
      // and a singular field that appears more than once keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(STRING.decode(reader)); break;
          case 2: builder.head_img_url(STRING.decode(reader)); break;
          case 4: {
            try {
              builder.status(CreatorCardStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The unrecognised enum number is kept under tag 4 as a varint. Re-encoding the
              // message then writes it back, even though status stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.sub_title_data(Any.ADAPTER.decode(reader)); break;
          case 6: builder.identity_mark(IconText.ADAPTER.decode(reader)); break;
          case 7: builder.introduction(STRING.decode(reader)); break;
          case 8: builder.detail_info(CreatorDetailInfo.ADAPTER.decode(reader)); break;
          // Each wire entry for a map tag holds one or more key/value pairs, and putAll merges
          // them into the builder's map. If a key repeats, the later entry wins; for example, two
          // tag-12 entries with key 1 leave only the second Operation.
          case 9: builder.report_dict.putAll(report_dict.decode(reader)); break;
          case 10: builder.operation(Operation.ADAPTER.decode(reader)); break;
          case 11: builder.head_lottie(STRING.decode(reader)); break;
          case 12: builder.operation_map.putAll(operation_map.decode(reader)); break;
          case 13: builder.tag_entry_list.add(IconText.ADAPTER.decode(reader)); break;
          case 14: builder.reg_location(IconText.ADAPTER.decode(reader)); break;
          case 15: builder.extra_icon_text.putAll(extra_icon_text.decode(reader)); break;
          case 16: builder.count_info.putAll(count_info.decode(reader)); break;
          case 17: builder.head_pendant(CreatorHeadPendant.ADAPTER.decode(reader)); break;
          // Any tag not listed, such as 3 or a number above 17, is read raw using its wire
          // encoding and stored as an unknown field instead of failing.
          default: {
            // The encoding has to be peeked before reading, so that the raw adapter consumes
            // exactly the right bytes: a varint, a fixed width, or a length-prefixed block.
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
    public void encode(ProtoWriter writer, CreatorCardData value) throws IOException {
      // Fields are written in ascending tag order, and singular fields only when they are
      // non-null. Maps and the repeated list always go through their adapters, which write one
      // entry per element and nothing when a collection is empty.
      if (value.title != null) STRING.encodeWithTag(writer, 1, value.title);
      if (value.head_img_url != null) STRING.encodeWithTag(writer, 2, value.head_img_url);
      if (value.status != null) CreatorCardStatus.ADAPTER.encodeWithTag(writer, 4, value.status);
      if (value.sub_title_data != null) Any.ADAPTER.encodeWithTag(writer, 5, value.sub_title_data);
      if (value.identity_mark != null) IconText.ADAPTER.encodeWithTag(writer, 6, value.identity_mark);
      if (value.introduction != null) STRING.encodeWithTag(writer, 7, value.introduction);
      if (value.detail_info != null) CreatorDetailInfo.ADAPTER.encodeWithTag(writer, 8, value.detail_info);
      report_dict.encodeWithTag(writer, 9, value.report_dict);
      if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 10, value.operation);
      if (value.head_lottie != null) STRING.encodeWithTag(writer, 11, value.head_lottie);
      operation_map.encodeWithTag(writer, 12, value.operation_map);
      IconText.ADAPTER.asRepeated().encodeWithTag(writer, 13, value.tag_entry_list);
      if (value.reg_location != null) IconText.ADAPTER.encodeWithTag(writer, 14, value.reg_location);
      extra_icon_text.encodeWithTag(writer, 15, value.extra_icon_text);
      count_info.encodeWithTag(writer, 16, value.count_info);
      if (value.head_pendant != null) CreatorHeadPendant.ADAPTER.encodeWithTag(writer, 17, value.head_pendant);
      // Unknown fields are written last, as raw bytes that already include their own tags.
      writer.writeBytes(value.unknownFields());
    }
    
    @Override
    public int encodedSize(CreatorCardData value) {
      // Each term must mirror the matching write in encode. A parent message uses this sum as the
      // length prefix, so any mismatch corrupts the bytes that follow it.
      return (value.title != null ? STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.head_img_url != null ? STRING.encodedSizeWithTag(2, value.head_img_url) : 0)
          + (value.status != null ? CreatorCardStatus.ADAPTER.encodedSizeWithTag(4, value.status) : 0)
          + (value.sub_title_data != null ? Any.ADAPTER.encodedSizeWithTag(5, value.sub_title_data) : 0)
          + (value.identity_mark != null ? IconText.ADAPTER.encodedSizeWithTag(6, value.identity_mark) : 0)
          + (value.introduction != null ? STRING.encodedSizeWithTag(7, value.introduction) : 0)
          + (value.detail_info != null ? CreatorDetailInfo.ADAPTER.encodedSizeWithTag(8, value.detail_info) : 0)
          + report_dict.encodedSizeWithTag(9, value.report_dict)
          + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(10, value.operation) : 0)
          + (value.head_lottie != null ? STRING.encodedSizeWithTag(11, value.head_lottie) : 0)
          + operation_map.encodedSizeWithTag(12, value.operation_map)
          + IconText.ADAPTER.asRepeated().encodedSizeWithTag(13, value.tag_entry_list)
          + (value.reg_location != null ? IconText.ADAPTER.encodedSizeWithTag(14, value.reg_location) : 0)
          + extra_icon_text.encodedSizeWithTag(15, value.extra_icon_text)
          + count_info.encodedSizeWithTag(16, value.count_info)
          + (value.head_pendant != null ? CreatorHeadPendant.ADAPTER.encodedSizeWithTag(17, value.head_pendant) : 0)
          + value.unknownFields().size();
    }
    
    @Override
    public CreatorCardData redact(CreatorCardData value) {
      // redact works on a builder copy, so the original message is not modified. The string fields
      // and status are kept as they are, and only nested messages are passed through their own
      // adapters' redact.
      Builder builder = value.newBuilder();
      if (builder.sub_title_data != null) builder.sub_title_data = Any.ADAPTER.redact(builder.sub_title_data);
      if (builder.identity_mark != null) builder.identity_mark = IconText.ADAPTER.redact(builder.identity_mark);
      if (builder.detail_info != null) builder.detail_info = CreatorDetailInfo.ADAPTER.redact(builder.detail_info);
      if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
      // Internal.redactElements replaces the values inside the builder's mutable copy of the map.
      // This works because newBuilder made those copies mutable.
      Internal.redactElements(builder.operation_map, Operation.ADAPTER);
      Internal.redactElements(builder.tag_entry_list, IconText.ADAPTER);
      if (builder.reg_location != null) builder.reg_location = IconText.ADAPTER.redact(builder.reg_location);
      Internal.redactElements(builder.extra_icon_text, IconText.ADAPTER);
      Internal.redactElements(builder.count_info, CardCountInfo.ADAPTER);
      if (builder.head_pendant != null) builder.head_pendant = CreatorHeadPendant.ADAPTER.redact(builder.head_pendant);
      // Unknown fields are dropped, because their contents cannot be inspected, so the redacted
      // message holds only the modelled fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
