/*
 * Immutable protobuf message of twelve fields (seven strings, a repeated list of
 * VIPAccountSingleRight, two nested messages and two int32 values), with a Builder for assembly
 * and a ProtoAdapter for the wire format. Decoding reads tags into a fresh Builder and calls
 * build(), which runs the full constructor. newBuilder() goes the other way, copying a message
 * back into a Builder for edits or redaction. Fields left null are not written, and unrecognized
 * tags are kept as unknown fields so they survive a decode and re-encode. Of the twelve fields,
 * only single_right is treated as never null.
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

public final class VIPAccountCardExtraForPad extends Message<VIPAccountCardExtraForPad, VIPAccountCardExtraForPad.Builder> {
  public static final ProtoAdapter<VIPAccountCardExtraForPad> ADAPTER = new ProtoAdapter_VIPAccountCardExtraForPad();

  private static final long serialVersionUID = 0L;

  /**
   * Defaults for the string fields. The encoder tests only for null, not for these values, so a
   * field explicitly set to the default is still written to the wire.
   */
  public static final String DEFAULT_BG_IMG_COLOR = "";

  public static final String DEFAULT_V_HIGH_COLOR = "";

  public static final String DEFAULT_V_NORMAL_COLOR = "";

  public static final String DEFAULT_CURRENT_V_VALUE = "";

  public static final String DEFAULT_LAST_V_LEVEL = "";

  public static final String DEFAULT_NEXT_V_LEVEL = "";

  public static final String DEFAULT_V_HINT_TEXT = "";

  /**
   * Integer defaults. The next line reuses this same boxed zero rather than declaring its own
   * literal.
   */
  public static final Integer DEFAULT_LAST_V_MAX_VALUE = 0;

  public static final Integer DEFAULT_NEXT_V_MIN_VALUE = DEFAULT_LAST_V_MAX_VALUE;

  /**
   * 背景色
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String bg_img_color;

  /**
   * v高颜色
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String v_high_color;

  /**
   * v一般颜色
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String v_normal_color;

  /**
   * 当前等级V值
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String current_v_value;

  /**
   * 上一阶段文案
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String last_v_level;

  /**
   * 下一阶段文案
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String next_v_level;

  /**
   * 提示文案
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String v_hint_text;

  /**
   * Tag 8 is repeated: each occurrence on the wire appends one element in arrival order, and
   * encoding writes one tagged entry per element.
   */
  @WireField(
      tag = 8,
      adapter = "com.tencent.qqlive.protocol.pb.VIPAccountSingleRight#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<VIPAccountSingleRight> single_right;

  /**
   * 充值按钮
   */
  @WireField(
      tag = 9,
      adapter = "com.tencent.qqlive.protocol.pb.VIPCommonButton#ADAPTER"
  )
  public final VIPCommonButton recharge_button;

  /**
   * 按钮点击事件
   */
  @WireField(
      tag = 10,
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Operation btn_action;

  /**
   * 当前阶段最大值
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer last_v_max_value;

  /**
   * 下一阶段最小值
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer next_v_min_value;

  /**
   * Convenience constructor for callers with no unknown fields to carry; it passes
   * ByteString.EMPTY to the full constructor.
   */
  public VIPAccountCardExtraForPad(String bg_img_color, String v_high_color, String v_normal_color, String current_v_value, String last_v_level, String next_v_level, String v_hint_text, List<VIPAccountSingleRight> single_right, VIPCommonButton recharge_button, Operation btn_action, Integer last_v_max_value, Integer next_v_min_value) {
    this(bg_img_color, v_high_color, v_normal_color, current_v_value, last_v_level, next_v_level, v_hint_text, single_right, recharge_button, btn_action, last_v_max_value, next_v_min_value, ByteString.EMPTY);
  }

  public VIPAccountCardExtraForPad(String bg_img_color, String v_high_color, String v_normal_color, String current_v_value, String last_v_level, String next_v_level, String v_hint_text, List<VIPAccountSingleRight> single_right, VIPCommonButton recharge_button, Operation btn_action, Integer last_v_max_value, Integer next_v_min_value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.bg_img_color = bg_img_color;
    this.v_high_color = v_high_color;
    this.v_normal_color = v_normal_color;
    this.current_v_value = current_v_value;
    this.last_v_level = last_v_level;
    this.next_v_level = next_v_level;
    this.v_hint_text = v_hint_text;
    // Only the list goes through Internal. The message keeps an immutable copy, so equals,
    // hashCode and toString call methods on single_right without a null check.
    this.single_right = Internal.immutableCopyOf("single_right", single_right);
    this.recharge_button = recharge_button;
    this.btn_action = btn_action;
    this.last_v_max_value = last_v_max_value;
    this.next_v_min_value = next_v_min_value;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.bg_img_color = bg_img_color;
    builder.v_high_color = v_high_color;
    builder.v_normal_color = v_normal_color;
    builder.current_v_value = current_v_value;
    builder.last_v_level = last_v_level;
    builder.next_v_level = next_v_level;
    builder.v_hint_text = v_hint_text;
    // The builder gets a mutable copy of the list, so later adds or the in-place element
    // replacement done by redact change the builder and not this message.
    builder.single_right = Internal.copyOf("single_right", single_right);
    builder.recharge_button = recharge_button;
    builder.btn_action = btn_action;
    builder.last_v_max_value = last_v_max_value;
    builder.next_v_min_value = next_v_min_value;
    // Unknown fields are carried over, so newBuilder().build() keeps every unrecognized tag that
    // was decoded.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VIPAccountCardExtraForPad)) return false;
    VIPAccountCardExtraForPad o = (VIPAccountCardExtraForPad) other;
    // Unknown fields are compared first, so two messages with equal known fields but different
    // unrecognized tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(bg_img_color, o.bg_img_color)
        && Internal.equals(v_high_color, o.v_high_color)
        && Internal.equals(v_normal_color, o.v_normal_color)
        && Internal.equals(current_v_value, o.current_v_value)
        && Internal.equals(last_v_level, o.last_v_level)
        && Internal.equals(next_v_level, o.next_v_level)
        && Internal.equals(v_hint_text, o.v_hint_text)
        && single_right.equals(o.single_right)
        && Internal.equals(recharge_button, o.recharge_button)
        && Internal.equals(btn_action, o.btn_action)
        && Internal.equals(last_v_max_value, o.last_v_max_value)
        && Internal.equals(next_v_min_value, o.next_v_min_value);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed. A message
    // whose hash really comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0. For
      // example, a running result of 5 followed by a null bg_img_color gives 5 * 37 + 0 = 185.
      result = result * 37 + (bg_img_color != null ? bg_img_color.hashCode() : 0);
      result = result * 37 + (v_high_color != null ? v_high_color.hashCode() : 0);
      result = result * 37 + (v_normal_color != null ? v_normal_color.hashCode() : 0);
      result = result * 37 + (current_v_value != null ? current_v_value.hashCode() : 0);
      result = result * 37 + (last_v_level != null ? last_v_level.hashCode() : 0);
      result = result * 37 + (next_v_level != null ? next_v_level.hashCode() : 0);
      result = result * 37 + (v_hint_text != null ? v_hint_text.hashCode() : 0);
      // No null guard here, because the constructor always stores a list.
      result = result * 37 + single_right.hashCode();
      result = result * 37 + (recharge_button != null ? recharge_button.hashCode() : 0);
      result = result * 37 + (btn_action != null ? btn_action.hashCode() : 0);
      result = result * 37 + (last_v_max_value != null ? last_v_max_value.hashCode() : 0);
      result = result * 37 + (next_v_min_value != null ? next_v_min_value.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every present field is appended with a leading ", ". The final line replaces the first two
    // characters with the class name and brace.
    if (bg_img_color != null) builder.append(", bg_img_color=").append(bg_img_color);
    if (v_high_color != null) builder.append(", v_high_color=").append(v_high_color);
    if (v_normal_color != null) builder.append(", v_normal_color=").append(v_normal_color);
    if (current_v_value != null) builder.append(", current_v_value=").append(current_v_value);
    if (last_v_level != null) builder.append(", last_v_level=").append(last_v_level);
    if (next_v_level != null) builder.append(", next_v_level=").append(next_v_level);
    if (v_hint_text != null) builder.append(", v_hint_text=").append(v_hint_text);
    if (!single_right.isEmpty()) builder.append(", single_right=").append(single_right);
    if (recharge_button != null) builder.append(", recharge_button=").append(recharge_button);
    if (btn_action != null) builder.append(", btn_action=").append(btn_action);
    if (last_v_max_value != null) builder.append(", last_v_max_value=").append(last_v_max_value);
    if (next_v_min_value != null) builder.append(", next_v_min_value=").append(next_v_min_value);
    // For a message with only last_v_max_value = 3, the text ", last_v_max_value=3" becomes
    // "VIPAccountCardExtraForPad{last_v_max_value=3}". When nothing is set, the builder is empty,
    // StringBuilder.replace clamps the end index, and the result is "VIPAccountCardExtraForPad{}".
    return builder.replace(0, 2, "VIPAccountCardExtraForPad{").append('}').toString();
  }

  /**
   * Mutable holder with public fields and chaining setters. Nothing is checked until build()
   * except the null-element check in single_right(List).
   */
  public static final class Builder extends Message.Builder<VIPAccountCardExtraForPad, Builder> {
    public String bg_img_color;

    public String v_high_color;

    public String v_normal_color;

    public String current_v_value;

    public String last_v_level;

    public String next_v_level;

    public String v_hint_text;

    public List<VIPAccountSingleRight> single_right;

    public VIPCommonButton recharge_button;

    public Operation btn_action;

    public Integer last_v_max_value;

    public Integer next_v_min_value;

    public Builder() {
      // Starts with an empty mutable list so decode can add elements directly without calling the
      // setter first.
      single_right = Internal.newMutableList();
    }

    /**
     * 背景色
     */
    public Builder bg_img_color(String bg_img_color) {
      this.bg_img_color = bg_img_color;
      return this;
    }

    /**
     * v高颜色
     */
    public Builder v_high_color(String v_high_color) {
      this.v_high_color = v_high_color;
      return this;
    }

    /**
     * v一般颜色
     */
    public Builder v_normal_color(String v_normal_color) {
      this.v_normal_color = v_normal_color;
      return this;
    }

    /**
     * 当前等级V值
     */
    public Builder current_v_value(String current_v_value) {
      this.current_v_value = current_v_value;
      return this;
    }

    /**
     * 上一阶段文案
     */
    public Builder last_v_level(String last_v_level) {
      this.last_v_level = last_v_level;
      return this;
    }

    /**
     * 下一阶段文案
     */
    public Builder next_v_level(String next_v_level) {
      this.next_v_level = next_v_level;
      return this;
    }

    /**
     * 提示文案
     */
    public Builder v_hint_text(String v_hint_text) {
      this.v_hint_text = v_hint_text;
      return this;
    }

    public Builder single_right(List<VIPAccountSingleRight> single_right) {
      // Null elements are rejected here. The list object itself is stored as given and is only
      // copied when build() runs the constructor, so changes the caller makes before build() are
      // still seen.
      Internal.checkElementsNotNull(single_right);
      this.single_right = single_right;
      return this;
    }

    /**
     * 充值按钮
     */
    public Builder recharge_button(VIPCommonButton recharge_button) {
      this.recharge_button = recharge_button;
      return this;
    }

    /**
     * 按钮点击事件
     */
    public Builder btn_action(Operation btn_action) {
      this.btn_action = btn_action;
      return this;
    }

    /**
     * 当前阶段最大值
     */
    public Builder last_v_max_value(Integer last_v_max_value) {
      this.last_v_max_value = last_v_max_value;
      return this;
    }

    /**
     * 下一阶段最小值
     */
    public Builder next_v_min_value(Integer next_v_min_value) {
      this.next_v_min_value = next_v_min_value;
      return this;
    }

    @Override
    public VIPAccountCardExtraForPad build() {
      // super.buildUnknownFields() supplies the tags gathered through addUnknownField during
      // decode or copied in by newBuilder.
      return new VIPAccountCardExtraForPad(bg_img_color, v_high_color, v_normal_color, current_v_value, last_v_level, next_v_level, v_hint_text, single_right, recharge_button, btn_action, last_v_max_value, next_v_min_value, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VIPAccountCardExtraForPad extends ProtoAdapter<VIPAccountCardExtraForPad> {
    public ProtoAdapter_VIPAccountCardExtraForPad() {
      // Messages are length-delimited, so when this one is nested it is written as a tagged byte
      // block.
      super(FieldEncoding.LENGTH_DELIMITED, VIPAccountCardExtraForPad.class);
    }

    @Override
    public int encodedSize(VIPAccountCardExtraForPad value) {
      // Must mirror encode exactly: same null checks, same tags, and the unknown-field bytes added
      // at the end. Otherwise the length prefix written for a nested message will not match the
      // bytes that follow it.
      return (value.bg_img_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.bg_img_color) : 0)
          + (value.v_high_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.v_high_color) : 0)
          + (value.v_normal_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.v_normal_color) : 0)
          + (value.current_v_value != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.current_v_value) : 0)
          + (value.last_v_level != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.last_v_level) : 0)
          + (value.next_v_level != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.next_v_level) : 0)
          + (value.v_hint_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.v_hint_text) : 0)
          + VIPAccountSingleRight.ADAPTER.asRepeated().encodedSizeWithTag(8, value.single_right)
          + (value.recharge_button != null ? VIPCommonButton.ADAPTER.encodedSizeWithTag(9, value.recharge_button) : 0)
          + (value.btn_action != null ? Operation.ADAPTER.encodedSizeWithTag(10, value.btn_action) : 0)
          + (value.last_v_max_value != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.last_v_max_value) : 0)
          + (value.next_v_min_value != null ? ProtoAdapter.INT32.encodedSizeWithTag(12, value.next_v_min_value) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VIPAccountCardExtraForPad value) throws IOException {
      if (value.bg_img_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.bg_img_color);
      if (value.v_high_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.v_high_color);
      if (value.v_normal_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.v_normal_color);
      if (value.current_v_value != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.current_v_value);
      if (value.last_v_level != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.last_v_level);
      if (value.next_v_level != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.next_v_level);
      if (value.v_hint_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.v_hint_text);
      // The repeated adapter emits one tagged entry per element and nothing for an empty list, so
      // no null check is needed.
      VIPAccountSingleRight.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.single_right);
      if (value.recharge_button != null) VIPCommonButton.ADAPTER.encodeWithTag(writer, 9, value.recharge_button);
      if (value.btn_action != null) Operation.ADAPTER.encodeWithTag(writer, 10, value.btn_action);
      if (value.last_v_max_value != null) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.last_v_max_value);
      if (value.next_v_min_value != null) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.next_v_min_value);
      // Unknown fields are written raw after all known fields, which keeps them intact through a
      // round trip even though their meaning is not known here.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VIPAccountCardExtraForPad decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage below. Between the two calls,
      // nextTag returns -1 at the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // For the single-valued tags the setter simply assigns, so if a tag appears twice in the
          // input, the later value replaces the earlier one.
          case 1: builder.bg_img_color(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.v_high_color(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.v_normal_color(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.current_v_value(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.last_v_level(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.next_v_level(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.v_hint_text(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-8 entry adds one decoded element to the builder's list, preserving order
          // across repeated occurrences.
          case 8: builder.single_right.add(VIPAccountSingleRight.ADAPTER.decode(reader)); break;
          case 9: builder.recharge_button(VIPCommonButton.ADAPTER.decode(reader)); break;
          case 10: builder.btn_action(Operation.ADAPTER.decode(reader)); break;
          case 11: builder.last_v_max_value(ProtoAdapter.INT32.decode(reader)); break;
          case 12: builder.next_v_min_value(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire encoding and stored
            // with that encoding, so it is written back in the same form.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message scope opened above before the builder is turned into an immutable
      // message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VIPAccountCardExtraForPad redact(VIPAccountCardExtraForPad value) {
      // Starts from a copy so the input message is untouched. The string and integer fields are
      // kept as they are; only the nested messages are passed through their own adapters.
      Builder builder = value.newBuilder();
      // Replaces each list element with its redacted form inside the builder's mutable copy of the
      // list.
      Internal.redactElements(builder.single_right, VIPAccountSingleRight.ADAPTER);
      if (builder.recharge_button != null) builder.recharge_button = VIPCommonButton.ADAPTER.redact(builder.recharge_button);
      if (builder.btn_action != null) builder.btn_action = Operation.ADAPTER.redact(builder.btn_action);
      // Unknown fields are dropped, since their contents cannot be inspected for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
