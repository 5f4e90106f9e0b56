/*
 * Defines an immutable protobuf message, built on the Wire runtime, for a player pay button. It
 * holds four text fields, a gradient background, two enum choices, a nested operation and a
 * string-to-string map. Callers fill a Builder and call build(), or copy an existing message with
 * newBuilder(). ADAPTER turns messages into tagged bytes (tags 1 to 9) and back. When decoding, it
 * feeds each field into a fresh Builder. Tags and enum numbers it does not know are kept as
 * unknown fields and written out again on encode, so a decode-then-encode round trip loses
 * nothing.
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
import java.util.Map;

import okio.ByteString;

/**
 * 购买按钮
 */
public final class PlayerPayButtonData extends Message<PlayerPayButtonData, PlayerPayButtonData.Builder> {
  /**
   * Single shared adapter; every constructor hands it to the superclass, so serialization of any
   * instance goes through this object.
   */
  public static final ProtoAdapter<PlayerPayButtonData> ADAPTER = new ProtoAdapter_PlayerPayButtonData();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor decode substitute these defaults: a field that was never set or
   * never received stays null, so readers of a field must handle null themselves.
   */
  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SUB_TITLE = "";

  public static final String DEFAULT_TEXT_COLOR = "";

  public static final String DEFAULT_MARK_LABEL = "";

  public static final PayButtonLayoutType DEFAULT_LAYOUT_TYPE = PayButtonLayoutType.PAY_BUTTON_LAYOUT_TYPE_DEFAULT;

  public static final PayButtonOperationType DEFAULT_OPERATION_TYPE = PayButtonOperationType.PAY_BUTTON_OPERATION_TYPE_GET_COUPON;

  /**
   * 按钮文案
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * 按钮副标题
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_title;

  /**
   * 标题字体色
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text_color;

  /**
   * 标记文本内容
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mark_label;

  /**
   * 按钮渐变色
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.GradientColor#ADAPTER"
  )
  public final GradientColor background_color;

  /**
   * 按钮布局方式
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.PayButtonLayoutType#ADAPTER"
  )
  public final PayButtonLayoutType layout_type;

  /**
   * 按钮操作类型
   */
  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.PayButtonOperationType#ADAPTER"
  )
  public final PayButtonOperationType operation_type;

  /**
   * 操作
   */
  @WireField(
      tag = 8,
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Operation operation;

  /**
   * 上报字段
   */
  @WireField(
      tag = 9,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  /**
   * Convenience form for messages built in code, starting with no unknown fields.
   */
  public PlayerPayButtonData(String title, String sub_title, String text_color,
      String mark_label, GradientColor background_color, PayButtonLayoutType layout_type,
      PayButtonOperationType operation_type, Operation operation, Map<String, String> report_dict) {
    this(title, sub_title, text_color, mark_label, background_color, layout_type, operation_type, operation, report_dict, ByteString.EMPTY);
  }

  public PlayerPayButtonData(String title, String sub_title, String text_color,
      String mark_label, GradientColor background_color, PayButtonLayoutType layout_type,
      PayButtonOperationType operation_type, Operation operation, Map<String, String> report_dict,
      ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes that unknownFields() later
    // returns to equals, hashCode, encode and newBuilder.
    super(ADAPTER, unknownFields);
    this.title = title;
    this.sub_title = sub_title;
    this.text_color = text_color;
    this.mark_label = mark_label;
    this.background_color = background_color;
    this.layout_type = layout_type;
    this.operation_type = operation_type;
    this.operation = operation;
    // Stored as an immutable copy, so later changes to the caller's or builder's map never reach
    // the message. equals, hashCode and toString call methods on it without a null check, so they
    // rely on this field being non-null.
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
  }

  /**
   * Copies every field into a new Builder; the map is copied into a mutable map so edits on the
   * builder cannot touch this message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.sub_title = sub_title;
    builder.text_color = text_color;
    builder.mark_label = mark_label;
    builder.background_color = background_color;
    builder.layout_type = layout_type;
    builder.operation_type = operation_type;
    builder.operation = operation;
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    // Unknown fields are carried over so a message rebuilt from this builder still re-encodes
    // bytes it did not understand.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PlayerPayButtonData)) return false;
    PlayerPayButtonData o = (PlayerPayButtonData) other;
    // Internal.equals treats two nulls as equal, so an unset field only matches another unset
    // field; unknown fields take part in equality too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(sub_title, o.sub_title)
        && Internal.equals(text_color, o.text_color)
        && Internal.equals(mark_label, o.mark_label)
        && Internal.equals(background_color, o.background_color)
        && Internal.equals(layout_type, o.layout_type)
        && Internal.equals(operation_type, o.operation_type)
        && Internal.equals(operation, o.operation)
        && report_dict.equals(o.report_dict);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field with 0 meaning not yet computed; a
    // message whose hash really is 0 is recomputed on every call. Each step multiplies by 37 and
    // adds the next field's hash, with null counting as 0. For example, a running value of 2
    // followed by a field hash of 5 gives 2 * 37 + 5 = 79.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
      result = result * 37 + (text_color != null ? text_color.hashCode() : 0);
      result = result * 37 + (mark_label != null ? mark_label.hashCode() : 0);
      result = result * 37 + (background_color != null ? background_color.hashCode() : 0);
      result = result * 37 + (layout_type != null ? layout_type.hashCode() : 0);
      result = result * 37 + (operation_type != null ? operation_type.hashCode() : 0);
      result = result * 37 + (operation != null ? operation.hashCode() : 0);
      result = result * 37 + report_dict.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ", then the first two characters are
    // replaced by the class name. Only title "Buy" gives ", title=Buy", then
    // "PlayerPayButtonData{title=Buy}". With nothing set, the builder is empty, replace clamps to
    // its length, and the output is "PlayerPayButtonData{}".
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    if (sub_title != null) builder.append(", sub_title=").append(sub_title);
    if (text_color != null) builder.append(", text_color=").append(text_color);
    if (mark_label != null) builder.append(", mark_label=").append(mark_label);
    if (background_color != null) builder.append(", background_color=").append(background_color);
    if (layout_type != null) builder.append(", layout_type=").append(layout_type);
    if (operation_type != null) builder.append(", operation_type=").append(operation_type);
    if (operation != null) builder.append(", operation=").append(operation);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    return builder.replace(0, 2, "PlayerPayButtonData{").append('}').toString();
  }

  /**
   * Mutable, reusable accumulator; the public fields can be assigned directly or through the
   * chaining setters, and nothing is checked until build().
   */
  public static final class Builder extends Message.Builder<PlayerPayButtonData, Builder> {
    public String title;

    public String sub_title;

    public String text_color;

    public String mark_label;

    public GradientColor background_color;

    public PayButtonLayoutType layout_type;

    public PayButtonOperationType operation_type;

    public Operation operation;

    public Map<String, String> report_dict;

    public Builder() {
      // Starts with an empty mutable map so decode can merge map entries into it with putAll.
      report_dict = Internal.newMutableMap();
    }

    /**
     * 按钮文案
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * 按钮副标题
     */
    public Builder sub_title(String sub_title) {
      this.sub_title = sub_title;
      return this;
    }

    /**
     * 标题字体色
     */
    public Builder text_color(String text_color) {
      this.text_color = text_color;
      return this;
    }

    /**
     * 标记文本内容
     */
    public Builder mark_label(String mark_label) {
      this.mark_label = mark_label;
      return this;
    }

    /**
     * 按钮渐变色
     */
    public Builder background_color(GradientColor background_color) {
      this.background_color = background_color;
      return this;
    }

    /**
     * 按钮布局方式
     */
    public Builder layout_type(PayButtonLayoutType layout_type) {
      this.layout_type = layout_type;
      return this;
    }

    /**
     * 按钮操作类型
     */
    public Builder operation_type(PayButtonOperationType operation_type) {
      this.operation_type = operation_type;
      return this;
    }

    /**
     * 操作
     */
    public Builder operation(Operation operation) {
      this.operation = operation;
      return this;
    }

    /**
     * 上报字段
     */
    public Builder report_dict(Map<String, String> report_dict) {
      // The entries are checked for nulls, but the map itself is stored by reference, not copied.
      // Caller changes made before build() therefore still end up in the message.
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    @Override
    public PlayerPayButtonData build() {
      // buildUnknownFields() gathers whatever addUnknownField collected during decode or copied in
      // by newBuilder.
      return new PlayerPayButtonData(title, sub_title, text_color, mark_label, background_color, layout_type, operation_type, operation, report_dict, super.buildUnknownFields());
    }
  }

  /**
   * Encoding and decoding must agree on tags and types: tag 5 holds a GradientColor message, tags
   * 6 and 7 hold enum numbers, tag 8 holds an Operation message and tag 9 holds map entries.
   */
  public static final class ProtoAdapter_PlayerPayButtonData extends ProtoAdapter<PlayerPayButtonData> {
    private final ProtoAdapter<Map<String, String>> report_dict;

    public ProtoAdapter_PlayerPayButtonData() {
      super(FieldEncoding.LENGTH_DELIMITED, PlayerPayButtonData.class);
      // Map fields go on the wire as a repeated entry message with key and value as strings, one
      // entry per pair.
      report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(PlayerPayButtonData value) {
      // Must add up exactly what encode writes. A null field contributes 0 bytes because encode
      // skips it, and the raw unknown-field bytes are counted at their stored size.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_title) : 0)
          + (value.text_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.text_color) : 0)
          + (value.mark_label != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.mark_label) : 0)
          + (value.background_color != null ? GradientColor.ADAPTER.encodedSizeWithTag(5, value.background_color) : 0)
          + (value.layout_type != null ? PayButtonLayoutType.ADAPTER.encodedSizeWithTag(6, value.layout_type) : 0)
          + (value.operation_type != null ? PayButtonOperationType.ADAPTER.encodedSizeWithTag(7, value.operation_type) : 0)
          + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(8, value.operation) : 0)
          + report_dict.encodedSizeWithTag(9, value.report_dict)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PlayerPayButtonData value) throws IOException {
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_title);
      if (value.text_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text_color);
      if (value.mark_label != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.mark_label);
      if (value.background_color != null) GradientColor.ADAPTER.encodeWithTag(writer, 5, value.background_color);
      if (value.layout_type != null) PayButtonLayoutType.ADAPTER.encodeWithTag(writer, 6, value.layout_type);
      if (value.operation_type != null) PayButtonOperationType.ADAPTER.encodeWithTag(writer, 7, value.operation_type);
      if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 8, value.operation);
      // The map is always handed over; each pair becomes its own tag-9 entry, so an empty map
      // writes nothing.
      report_dict.encodeWithTag(writer, 9, value.report_dict);
      // Unknown fields are appended as raw bytes after the known ones, reproducing what an earlier
      // decode could not interpret.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PlayerPayButtonData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage, which closes this message's
      // length-delimited range before building.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. If a scalar tag repeats, the
      // setter overwrites it, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.text_color(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.mark_label(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.background_color(GradientColor.ADAPTER.decode(reader)); break;
          // An enum number missing from PayButtonLayoutType leaves layout_type null. The raw
          // number is kept as a tag-6 varint unknown field instead, so a value such as 99 is
          // written back unchanged on encode.
          case 6: {
            try {
              builder.layout_type(PayButtonLayoutType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Same handling as tag 6, for numbers missing from PayButtonOperationType under tag 7.
          case 7: {
            try {
              builder.operation_type(PayButtonOperationType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 8: builder.operation(Operation.ADAPTER.decode(reader)); break;
          // Every map entry arrives as a separate tag-9 field, so entries are merged one by one; a
          // key seen again replaces the earlier value.
          case 9: builder.report_dict.putAll(report_dict.decode(reader)); break;
          default: {
            // An unrecognised tag is read using its wire encoding and stored with that encoding
            // and tag, so it can be re-emitted byte-for-byte.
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
    public PlayerPayButtonData redact(PlayerPayButtonData value) {
      // Redaction keeps the scalar, enum and map values as they are and recurses only into the two
      // nested messages. Unknown fields are cleared, so the redacted copy never re-emits
      // uninterpreted bytes.
      Builder builder = value.newBuilder();
      if (builder.background_color != null) builder.background_color = GradientColor.ADAPTER.redact(builder.background_color);
      if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
