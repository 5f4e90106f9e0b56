/*
 * Defines an immutable protocol-buffers message for one comment feed entry, its mutable Builder,
 * an enum of display styles and the Wire ProtoAdapter that sizes, encodes, decodes and redacts it.
 * Decoding reads tagged fields from a ProtoReader into a Builder, and build() hands those values
 * plus any unrecognised fields to the constructor, which freezes the two map fields into read-only
 * copies. Encoding writes each non-null field under its fixed tag from 1 to 12 and then the
 * preserved unknown bytes, and encodedSize must count exactly the same pieces. newBuilder turns a
 * message back into an editable Builder; redact uses it to produce a cleaned copy.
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
 * 评论feed
 */
public final class CommentFeed extends Message<CommentFeed, CommentFeed.Builder> {
  /**
   * Single shared adapter; the constructor passes it to the Message superclass, and nested fields
   * are handled by the ADAPTER fields of their own types named in the WireField annotations.
   */
  public static final ProtoAdapter<CommentFeed> ADAPTER = new ProtoAdapter_CommentFeed();

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ constants are never applied by the constructor, builder or decoder: an unset
   * field stays null. They only record the schema's default values for code that reads the
   * message.
   */
  public static final String DEFAULT_FEED_ID = "";

  public static final String DEFAULT_PRIMARY_FEED_ID = "";

  public static final Boolean DEFAULT_IS_SPECIAL_STYLE = false;

  public static final CommentFeedStyle DEFAULT_COMMENT_STYLE = CommentFeedStyle.COMMENT_FEED_STYLE_DEFAULT;

  /**
   * feed id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String feed_id;

  /**
   * 一级feed id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String primary_feed_id;

  /**
   * 用户信息
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER",
      tag = 3
  )
  public final UserInfo user_info;

  /**
   * 评论内容
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.FeedContent#ADAPTER",
      tag = 4
  )
  public final FeedContent content;

  /**
   * 父级评论用户信息
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER",
      tag = 5
  )
  public final UserInfo parent_user_info;

  /**
   * 是否是特殊样式评论
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 6
  )
  public final Boolean is_special_style;

  /**
   * 通用feed信息
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.FeedBaseInfo#ADAPTER",
      tag = 7
  )
  public final FeedBaseInfo base_info;

  /**
   * 操作
   */
  @WireField(
      tag = 8,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Map<Integer, Operation> operation_map;

  /**
   * 上报需要字段
   */
  @WireField(
      tag = 9,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  /**
   * 父级评论
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.FeedContent#ADAPTER",
      tag = 10
  )
  public final FeedContent parent_content;

  /**
   * 评论样式
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.CommentFeed$CommentFeedStyle#ADAPTER",
      tag = 11
  )
  public final CommentFeedStyle comment_style;

  /**
   * 关联信息
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.CommentRelatedInfo#ADAPTER",
      tag = 12
  )
  public final CommentRelatedInfo related_info;

  /**
   * Convenience constructor for a message with no unrecognised fields; it delegates with
   * ByteString.EMPTY as the unknown-field bytes.
   */
  public CommentFeed(String feed_id, String primary_feed_id, UserInfo user_info, FeedContent content, UserInfo parent_user_info, Boolean is_special_style, FeedBaseInfo base_info, Map<Integer, Operation> operation_map, Map<String, String> report_dict, FeedContent parent_content, CommentFeedStyle comment_style, CommentRelatedInfo related_info) {
    this(feed_id, primary_feed_id, user_info, content, parent_user_info, is_special_style, base_info, operation_map, report_dict, parent_content, comment_style, related_info, ByteString.EMPTY);
  }

  public CommentFeed(String feed_id, String primary_feed_id, UserInfo user_info, FeedContent content, UserInfo parent_user_info, Boolean is_special_style, FeedBaseInfo base_info, Map<Integer, Operation> operation_map, Map<String, String> report_dict, FeedContent parent_content, CommentFeedStyle comment_style, CommentRelatedInfo related_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.feed_id = feed_id;
    this.primary_feed_id = primary_feed_id;
    this.user_info = user_info;
    this.content = content;
    this.parent_user_info = parent_user_info;
    this.is_special_style = is_special_style;
    this.base_info = base_info;
    // The maps are copied into read-only maps here, so later changes to the Builder's maps or to a
    // caller's map do not reach this message. equals, hashCode and toString then call methods on
    // these maps directly, relying on them being non-null.
    this.operation_map = Internal.immutableCopyOf("operation_map", operation_map);
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    this.parent_content = parent_content;
    this.comment_style = comment_style;
    this.related_info = related_info;
  }

  @Override
  public Builder newBuilder() {
    // Scalars and nested messages are shared by reference, while the two maps are copied into new
    // mutable maps, so editing the builder's maps cannot alter this message.
    Builder builder = new Builder();
    builder.feed_id = feed_id;
    builder.primary_feed_id = primary_feed_id;
    builder.user_info = user_info;
    builder.content = content;
    builder.parent_user_info = parent_user_info;
    builder.is_special_style = is_special_style;
    builder.base_info = base_info;
    builder.operation_map = Internal.copyOf("operation_map", operation_map);
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.parent_content = parent_content;
    builder.comment_style = comment_style;
    builder.related_info = related_info;
    // Carries the unrecognised bytes across, so decoding, editing and re-encoding keeps fields
    // this schema does not define.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different unrecognised data are not equal. Internal.equals treats two nulls as equal for the
    // optional fields; the maps need no null check.
    if (other == this) return true;
    if (!(other instanceof CommentFeed)) return false;
    CommentFeed o = (CommentFeed) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(feed_id, o.feed_id)
        && Internal.equals(primary_feed_id, o.primary_feed_id)
        && Internal.equals(user_info, o.user_info)
        && Internal.equals(content, o.content)
        && Internal.equals(parent_user_info, o.parent_user_info)
        && Internal.equals(is_special_style, o.is_special_style)
        && Internal.equals(base_info, o.base_info)
        && operation_map.equals(o.operation_map)
        && report_dict.equals(o.report_dict)
        && Internal.equals(parent_content, o.parent_content)
        && Internal.equals(comment_style, o.comment_style)
        && Internal.equals(related_info, o.related_info);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose true hash is 0 recomputes it on every call. Each step multiplies the running
    // value by 37 and adds one field's hash, with a null field adding 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (feed_id != null ? feed_id.hashCode() : 0);
      result = result * 37 + (primary_feed_id != null ? primary_feed_id.hashCode() : 0);
      result = result * 37 + (user_info != null ? user_info.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (parent_user_info != null ? parent_user_info.hashCode() : 0);
      result = result * 37 + (is_special_style != null ? is_special_style.hashCode() : 0);
      result = result * 37 + (base_info != null ? base_info.hashCode() : 0);
      result = result * 37 + operation_map.hashCode();
      result = result * 37 + report_dict.hashCode();
      result = result * 37 + (parent_content != null ? parent_content.hashCode() : 0);
      result = result * 37 + (comment_style != null ? comment_style.hashCode() : 0);
      result = result * 37 + (related_info != null ? related_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", "; the final replace swaps the first two
    // characters for the class name. With only feed_id "x" set, ", feed_id=x" becomes
    // "CommentFeed{feed_id=x}"; with nothing set the buffer is empty and the result is
    // "CommentFeed{}". Empty maps are left out.
    StringBuilder builder = new StringBuilder();
    if (feed_id != null) builder.append(", feed_id=").append(feed_id);
    if (primary_feed_id != null) builder.append(", primary_feed_id=").append(primary_feed_id);
    if (user_info != null) builder.append(", user_info=").append(user_info);
    if (content != null) builder.append(", content=").append(content);
    if (parent_user_info != null) builder.append(", parent_user_info=").append(parent_user_info);
    if (is_special_style != null) builder.append(", is_special_style=").append(is_special_style);
    if (base_info != null) builder.append(", base_info=").append(base_info);
    if (!operation_map.isEmpty()) builder.append(", operation_map=").append(operation_map);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    if (parent_content != null) builder.append(", parent_content=").append(parent_content);
    if (comment_style != null) builder.append(", comment_style=").append(comment_style);
    if (related_info != null) builder.append(", related_info=").append(related_info);
    return builder.replace(0, 2, "CommentFeed{").append('}').toString();
  }

  /**
   * 评论feed
   */
  public static final class Builder extends Message.Builder<CommentFeed, Builder> {
    /**
     * Builder fields are public and may be assigned directly, as decode and redact do; direct
     * assignment skips the null checks in the map setters.
     */
    public String feed_id;

    public String primary_feed_id;

    public UserInfo user_info;

    public FeedContent content;

    public UserInfo parent_user_info;

    public Boolean is_special_style;

    public FeedBaseInfo base_info;

    public Map<Integer, Operation> operation_map;

    public Map<String, String> report_dict;

    public FeedContent parent_content;

    public CommentFeedStyle comment_style;

    public CommentRelatedInfo related_info;

    /**
     * Both maps start empty and mutable, so decode can merge entries into them with putAll without
     * calling a setter first.
     */
    public Builder() {
      operation_map = Internal.newMutableMap();
      report_dict = Internal.newMutableMap();
    }

    /**
     * feed id
     */
    public Builder feed_id(String feed_id) {
      this.feed_id = feed_id;
      return this;
    }

    /**
     * 一级feed id
     */
    public Builder primary_feed_id(String primary_feed_id) {
      this.primary_feed_id = primary_feed_id;
      return this;
    }

    /**
     * 用户信息
     */
    public Builder user_info(UserInfo user_info) {
      this.user_info = user_info;
      return this;
    }

    /**
     * 评论内容
     */
    public Builder content(FeedContent content) {
      this.content = content;
      return this;
    }

    /**
     * 父级评论用户信息
     */
    public Builder parent_user_info(UserInfo parent_user_info) {
      this.parent_user_info = parent_user_info;
      return this;
    }

    /**
     * 是否是特殊样式评论
     */
    public Builder is_special_style(Boolean is_special_style) {
      this.is_special_style = is_special_style;
      return this;
    }

    /**
     * 通用feed信息
     */
    public Builder base_info(FeedBaseInfo base_info) {
      this.base_info = base_info;
      return this;
    }

    /**
     * 操作
     */
    public Builder operation_map(Map<Integer, Operation> operation_map) {
      // Throws NullPointerException for a null map or for a null key or value. The caller's map
      // itself is stored, not copied, so changes to it before build() still show up in the built
      // message.
      Internal.checkElementsNotNull(operation_map);
      this.operation_map = operation_map;
      return this;
    }

    /**
     * 上报需要字段
     */
    public Builder report_dict(Map<String, String> report_dict) {
      // Same check as operation_map: a null map, key or value is rejected. The map is stored as
      // given until build() copies it.
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    /**
     * 父级评论
     */
    public Builder parent_content(FeedContent parent_content) {
      this.parent_content = parent_content;
      return this;
    }

    /**
     * 评论样式
     */
    public Builder comment_style(CommentFeedStyle comment_style) {
      this.comment_style = comment_style;
      return this;
    }

    /**
     * 关联信息
     */
    public Builder related_info(CommentRelatedInfo related_info) {
      this.related_info = related_info;
      return this;
    }

    @Override
    public CommentFeed build() {
      // buildUnknownFields gathers whatever was added through addUnknownField or addUnknownFields
      // into the bytes the message keeps.
      return new CommentFeed(feed_id, primary_feed_id, user_info, content, parent_user_info, is_special_style, base_info, operation_map, report_dict, parent_content, comment_style, related_info, super.buildUnknownFields());
    }
  }

  /**
   * Wire enum for the comment display style; each constant carries the number written on the wire
   * for field 11.
   */
  public enum CommentFeedStyle implements WireEnum {
    /**
     * 默认样式
     */
    COMMENT_FEED_STYLE_DEFAULT(0),

    /**
     * 正常样式
     */
    COMMENT_FEED_STYLE_NORMAL(1),

    /**
     * 大明星样式
     */
    COMMENT_FEED_STYLE_STAR(2);

    /**
     * The adapter maps wire numbers back to constants through fromValue. decode's catch for tag 11
     * relies on it throwing EnumConstantNotFoundException when fromValue returns null.
     */
    public static final ProtoAdapter<CommentFeedStyle> ADAPTER = ProtoAdapter.newEnumAdapter(CommentFeedStyle.class);

    private final int value;

    CommentFeedStyle(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Any number other than 0, 1 or 2 gives null; for example 7 returns null, which the enum
     * adapter reports as an unknown constant.
     */
    public static CommentFeedStyle fromValue(int value) {
      switch (value) {
        case 0: return COMMENT_FEED_STYLE_DEFAULT;
        case 1: return COMMENT_FEED_STYLE_NORMAL;
        case 2: return COMMENT_FEED_STYLE_STAR;
        default: return null;
      }
    }
  }

  public static final class ProtoAdapter_CommentFeed extends ProtoAdapter<CommentFeed> {
    /**
     * Map adapters are built once per adapter instance. Each map entry is written as a separate
     * key/value entry under the field's tag, and an empty map writes nothing.
     */
    private final ProtoAdapter<Map<Integer, Operation>> operation_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Operation.ADAPTER);

    private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_CommentFeed() {
      super(FieldEncoding.LENGTH_DELIMITED, CommentFeed.class);
    }

    /**
     * Must equal the byte count that encode writes, because Wire uses it for length prefixes when
     * this message is nested in another. Any field added to encode must be added here too. Null
     * fields and empty maps add 0.
     */
    @Override
    public int encodedSize(CommentFeed value) {
      return (value.feed_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.feed_id) : 0)
          + (value.primary_feed_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.primary_feed_id) : 0)
          + (value.user_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(3, value.user_info) : 0)
          + (value.content != null ? FeedContent.ADAPTER.encodedSizeWithTag(4, value.content) : 0)
          + (value.parent_user_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(5, value.parent_user_info) : 0)
          + (value.is_special_style != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_special_style) : 0)
          + (value.base_info != null ? FeedBaseInfo.ADAPTER.encodedSizeWithTag(7, value.base_info) : 0)
          + operation_map.encodedSizeWithTag(8, value.operation_map)
          + report_dict.encodedSizeWithTag(9, value.report_dict)
          + (value.parent_content != null ? FeedContent.ADAPTER.encodedSizeWithTag(10, value.parent_content) : 0)
          + (value.comment_style != null ? CommentFeedStyle.ADAPTER.encodedSizeWithTag(11, value.comment_style) : 0)
          + (value.related_info != null ? CommentRelatedInfo.ADAPTER.encodedSizeWithTag(12, value.related_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CommentFeed value) throws IOException {
      // Fields are written in tag order, and a null field is skipped entirely instead of being
      // written as a default.
      if (value.feed_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.feed_id);
      if (value.primary_feed_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.primary_feed_id);
      if (value.user_info != null) UserInfo.ADAPTER.encodeWithTag(writer, 3, value.user_info);
      if (value.content != null) FeedContent.ADAPTER.encodeWithTag(writer, 4, value.content);
      if (value.parent_user_info != null) UserInfo.ADAPTER.encodeWithTag(writer, 5, value.parent_user_info);
      if (value.is_special_style != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_special_style);
      if (value.base_info != null) FeedBaseInfo.ADAPTER.encodeWithTag(writer, 7, value.base_info);
      operation_map.encodeWithTag(writer, 8, value.operation_map);
      report_dict.encodeWithTag(writer, 9, value.report_dict);
      if (value.parent_content != null) FeedContent.ADAPTER.encodeWithTag(writer, 10, value.parent_content);
      if (value.comment_style != null) CommentFeedStyle.ADAPTER.encodeWithTag(writer, 11, value.comment_style);
      if (value.related_info != null) CommentRelatedInfo.ADAPTER.encodeWithTag(writer, 12, value.related_info);
      // The unknown bytes already include their own tags and lengths, so they are appended raw
      // after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CommentFeed decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's length-delimited body; the token must
      // be passed back to endMessage so the reader returns to the enclosing message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.feed_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.primary_feed_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.user_info(UserInfo.ADAPTER.decode(reader)); break;
          case 4: builder.content(FeedContent.ADAPTER.decode(reader)); break;
          case 5: builder.parent_user_info(UserInfo.ADAPTER.decode(reader)); break;
          case 6: builder.is_special_style(ProtoAdapter.BOOL.decode(reader)); break;
          case 7: builder.base_info(FeedBaseInfo.ADAPTER.decode(reader)); break;
          // Each entry of a map field arrives separately under tag 8 and decodes to a one-entry
          // map that is merged in. A repeated key overwrites the earlier value, so the last entry
          // wins.
          case 8: builder.operation_map.putAll(operation_map.decode(reader)); break;
          case 9: builder.report_dict.putAll(report_dict.decode(reader)); break;
          case 10: builder.parent_content(FeedContent.ADAPTER.decode(reader)); break;
          case 11: {
            try {
              builder.comment_style(CommentFeedStyle.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 12: builder.related_info(CommentRelatedInfo.ADAPTER.decode(reader)); break;
          default: {
            // Tags this schema does not define are read with the raw adapter for their wire type
            // and stored as unknown fields, so they are not lost on re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Checks that reading stopped at the message's end and restores the reader to the enclosing
      // message before the builder is turned into a message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CommentFeed redact(CommentFeed value) {
      // Works on a builder copy, so the message passed in is left unchanged. Nested messages are
      // redacted through their own adapters, while strings, the boolean, the enum and report_dict
      // are kept as they are.
      Builder builder = value.newBuilder();
      if (builder.user_info != null) builder.user_info = UserInfo.ADAPTER.redact(builder.user_info);
      if (builder.content != null) builder.content = FeedContent.ADAPTER.redact(builder.content);
      if (builder.parent_user_info != null) builder.parent_user_info = UserInfo.ADAPTER.redact(builder.parent_user_info);
      if (builder.base_info != null) builder.base_info = FeedBaseInfo.ADAPTER.redact(builder.base_info);
      // Redacts each Operation value in place inside the builder's map. That map is the copy
      // newBuilder made, so the source message's map is left unchanged.
      Internal.redactElements(builder.operation_map, Operation.ADAPTER);
      if (builder.parent_content != null) builder.parent_content = FeedContent.ADAPTER.redact(builder.parent_content);
      if (builder.related_info != null) builder.related_info = CommentRelatedInfo.ADAPTER.redact(builder.related_info);
      // Unknown fields are dropped, since their contents cannot be checked for data that needs
      // redacting.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
