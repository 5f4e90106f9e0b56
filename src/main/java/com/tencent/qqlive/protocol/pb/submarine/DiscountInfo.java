/*
 * Holds one discount description as an immutable protobuf message: a discount type, a rate,
 * several display texts and two gold prices. Callers either fill a Builder and call build(), or
 * let the adapter decode bytes into a Builder and build from it. The adapter writes each non-null
 * field under tags 1 to 8 and then appends the preserved unknown-field bytes. Unrecognised tags
 * and unknown enum numbers are kept in those bytes, so decoding and then re-encoding keeps them.
 * equals and hashCode take the unknown bytes into account as well as the eight fields.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 折扣信息
 */
public final class DiscountInfo extends Message<DiscountInfo, DiscountInfo.Builder> {
  /**
   * Every constructor hands this adapter to the superclass, so the message's own serialization
   * goes through the encode and decode methods of ProtoAdapter_DiscountInfo below.
   */
  public static final ProtoAdapter<DiscountInfo> ADAPTER = new ProtoAdapter_DiscountInfo();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are never substituted by the constructors, the Builder or decode; an absent
   * field stays null, so readers needing the proto default must fall back to these constants
   * themselves.
   */
  public static final DiscountType DEFAULT_TYPE = DiscountType.DISCOUNT_TYPE_UNKNOWN;

  public static final Float DEFAULT_DISCOUNT_RATE = 0.0F;

  public static final String DEFAULT_DISCOUNT_TEXT = "";

  public static final String DEFAULT_PLAY_DISCOUNT_TEXT = "";

  public static final String DEFAULT_UNLOCK_PAGE_DISCOUNT_TEXT = "";

  public static final Integer DEFAULT_ORIGINAL_PRICE_GOLD = 0;

  public static final Integer DEFAULT_DISCOUNT_PRICE_GOLD = 0;

  public static final String DEFAULT_UNLOGIN_GOLD_BUTTON_TIPS = "";

  /**
   * 打折类型
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.submarine.DiscountType#ADAPTER",
      tag = 1
  )
  public final DiscountType type;

  /**
   * 折扣数
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      tag = 2
  )
  public final Float discount_rate;

  /**
   * 折扣描述
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String discount_text;

  /**
   * 播放页折扣文案
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String play_discount_text;

  /**
   * 解锁页折扣文案
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String unlock_page_discount_text;

  /**
   * 原价多少金
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#SINT32",
      tag = 6
  )
  public final Integer original_price_gold;

  /**
   * 优惠价多少金
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#SINT32",
      tag = 7
  )
  public final Integer discount_price_gold;

  /**
   * 未登录状态的金币按钮文案
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 8
  )
  public final String unlogin_gold_button_tips;

  /**
   * Convenience form for messages built in code, which carry no unknown fields.
   */
  public DiscountInfo(DiscountType type, Float discount_rate, String discount_text,
      String play_discount_text, String unlock_page_discount_text, Integer original_price_gold,
      Integer discount_price_gold, String unlogin_gold_button_tips) {
    this(type, discount_rate, discount_text, play_discount_text, unlock_page_discount_text, original_price_gold, discount_price_gold, unlogin_gold_button_tips, ByteString.EMPTY);
  }

  /**
   * No field is checked for null; null means the field is absent and is left out of encoding,
   * equality text and toString.
   */
  public DiscountInfo(DiscountType type, Float discount_rate, String discount_text,
      String play_discount_text, String unlock_page_discount_text, Integer original_price_gold,
      Integer discount_price_gold, String unlogin_gold_button_tips, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.discount_rate = discount_rate;
    this.discount_text = discount_text;
    this.play_discount_text = play_discount_text;
    this.unlock_page_discount_text = unlock_page_discount_text;
    this.original_price_gold = original_price_gold;
    this.discount_price_gold = discount_price_gold;
    this.unlogin_gold_button_tips = unlogin_gold_button_tips;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder, so editing the Builder never
   * changes this immutable instance.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.discount_rate = discount_rate;
    builder.discount_text = discount_text;
    builder.play_discount_text = play_discount_text;
    builder.unlock_page_discount_text = unlock_page_discount_text;
    builder.original_price_gold = original_price_gold;
    builder.discount_price_gold = discount_price_gold;
    builder.unlogin_gold_button_tips = unlogin_gold_button_tips;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown bytes are compared first, so two messages with identical known fields but different
   * preserved unknown data are unequal; Internal.equals treats two nulls as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DiscountInfo)) return false;
    DiscountInfo o = (DiscountInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(discount_rate, o.discount_rate)
        && Internal.equals(discount_text, o.discount_text)
        && Internal.equals(play_discount_text, o.play_discount_text)
        && Internal.equals(unlock_page_discount_text, o.unlock_page_discount_text)
        && Internal.equals(original_price_gold, o.original_price_gold)
        && Internal.equals(discount_price_gold, o.discount_price_gold)
        && Internal.equals(unlogin_gold_button_tips, o.unlogin_gold_button_tips);
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed; a
   * message whose hash really is 0 is therefore recomputed on every call. Each step multiplies by
   * 37 before adding the next field, so field order affects the result.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (discount_rate != null ? discount_rate.hashCode() : 0);
      result = result * 37 + (discount_text != null ? discount_text.hashCode() : 0);
      result = result * 37 + (play_discount_text != null ? play_discount_text.hashCode() : 0);
      result = result * 37 + (unlock_page_discount_text != null ? unlock_page_discount_text.hashCode() : 0);
      result = result * 37 + (original_price_gold != null ? original_price_gold.hashCode() : 0);
      result = result * 37 + (discount_price_gold != null ? discount_price_gold.hashCode() : 0);
      result = result * 37 + (unlogin_gold_button_tips != null ? unlogin_gold_button_tips.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each present field is appended with a leading ", "; the final replace swaps the first two
   * characters for the class prefix. For example, only type set gives ", type=DISCOUNT_TYPE_GOLD",
   * which becomes "DiscountInfo{type=DISCOUNT_TYPE_GOLD}". With every field null the buffer is
   * empty, replace clamps its end to the empty length, and the result is "DiscountInfo{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (discount_rate != null) builder.append(", discount_rate=").append(discount_rate);
    if (discount_text != null) builder.append(", discount_text=").append(discount_text);
    if (play_discount_text != null) builder.append(", play_discount_text=").append(play_discount_text);
    if (unlock_page_discount_text != null) builder.append(", unlock_page_discount_text=").append(unlock_page_discount_text);
    if (original_price_gold != null) builder.append(", original_price_gold=").append(original_price_gold);
    if (discount_price_gold != null) builder.append(", discount_price_gold=").append(discount_price_gold);
    if (unlogin_gold_button_tips != null) builder.append(", unlogin_gold_button_tips=").append(unlogin_gold_button_tips);
    return builder.replace(0, 2, "DiscountInfo{").append('}').toString();
  }

  /**
   * Mutable counterpart with public fields and chainable setters; build() can be called repeatedly
   * and each call yields a new immutable message.
   */
  public static final class Builder extends Message.Builder<DiscountInfo, Builder> {
    public DiscountType type;

    public Float discount_rate;

    public String discount_text;

    public String play_discount_text;

    public String unlock_page_discount_text;

    public Integer original_price_gold;

    public Integer discount_price_gold;

    public String unlogin_gold_button_tips;

    /**
     * All fields start null, meaning absent.
     */
    public Builder() {
    }

    /**
     * 打折类型
     */
    public Builder type(DiscountType type) {
      this.type = type;
      return this;
    }

    /**
     * 折扣数
     */
    public Builder discount_rate(Float discount_rate) {
      this.discount_rate = discount_rate;
      return this;
    }

    /**
     * 折扣描述
     */
    public Builder discount_text(String discount_text) {
      this.discount_text = discount_text;
      return this;
    }

    /**
     * 播放页折扣文案
     */
    public Builder play_discount_text(String play_discount_text) {
      this.play_discount_text = play_discount_text;
      return this;
    }

    /**
     * 解锁页折扣文案
     */
    public Builder unlock_page_discount_text(String unlock_page_discount_text) {
      this.unlock_page_discount_text = unlock_page_discount_text;
      return this;
    }

    /**
     * 原价多少金
     */
    public Builder original_price_gold(Integer original_price_gold) {
      this.original_price_gold = original_price_gold;
      return this;
    }

    /**
     * 优惠价多少金
     */
    public Builder discount_price_gold(Integer discount_price_gold) {
      this.discount_price_gold = discount_price_gold;
      return this;
    }

    /**
     * 未登录状态的金币按钮文案
     */
    public Builder unlogin_gold_button_tips(String unlogin_gold_button_tips) {
      this.unlogin_gold_button_tips = unlogin_gold_button_tips;
      return this;
    }

    /**
     * buildUnknownFields() returns whatever addUnknownField collected during decode, so
     * unrecognised data travels into the built message.
     */
    @Override
    public DiscountInfo build() {
      return new DiscountInfo(type, discount_rate, discount_text, play_discount_text, unlock_page_discount_text, original_price_gold, discount_price_gold, unlogin_gold_button_tips, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED because an embedded message is written as a length prefix followed by its
   * bytes.
   */
  public static final class ProtoAdapter_DiscountInfo extends ProtoAdapter<DiscountInfo> {
    public ProtoAdapter_DiscountInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, DiscountInfo.class);
    }

    /**
     * Must count exactly what encode writes, field by field plus the raw unknown bytes; if a field
     * were written in encode but not counted here, the length prefix of an enclosing message would
     * be wrong.
     */
    @Override
    public int encodedSize(DiscountInfo value) {
      return (value.type != null ? DiscountType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + (value.discount_rate != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.discount_rate) : 0)
          + (value.discount_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.discount_text) : 0)
          + (value.play_discount_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.play_discount_text) : 0)
          + (value.unlock_page_discount_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.unlock_page_discount_text) : 0)
          + (value.original_price_gold != null ? ProtoAdapter.SINT32.encodedSizeWithTag(6, value.original_price_gold) : 0)
          + (value.discount_price_gold != null ? ProtoAdapter.SINT32.encodedSizeWithTag(7, value.discount_price_gold) : 0)
          + (value.unlogin_gold_button_tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.unlogin_gold_button_tips) : 0)
          + value.unknownFields().size();
    }

    /**
     * Fields go out in tag order 1 to 8, with nulls skipped, followed by the unknown bytes copied
     * verbatim.
     */
    @Override
    public void encode(ProtoWriter writer, DiscountInfo value) throws IOException {
      if (value.type != null) DiscountType.ADAPTER.encodeWithTag(writer, 1, value.type);
      if (value.discount_rate != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.discount_rate);
      if (value.discount_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.discount_text);
      if (value.play_discount_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.play_discount_text);
      if (value.unlock_page_discount_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.unlock_page_discount_text);
      if (value.original_price_gold != null) ProtoAdapter.SINT32.encodeWithTag(writer, 6, value.original_price_gold);
      if (value.discount_price_gold != null) ProtoAdapter.SINT32.encodeWithTag(writer, 7, value.discount_price_gold);
      if (value.unlogin_gold_button_tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.unlogin_gold_button_tips);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * beginMessage returns a token that endMessage needs to check that the reader stopped exactly
     * at this message's boundary.
     */
    @Override
    public DiscountInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes of this message are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // An enum number with no matching constant, such as 5, leaves type null and is stored as
          // an unknown varint under tag 1, so re-encoding still emits it.
          case 1: {
            try {
              builder.type(DiscountType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // FLOAT is read as a fixed 32-bit value.
          case 2: builder.discount_rate(ProtoAdapter.FLOAT.decode(reader)); break;
          case 3: builder.discount_text(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.play_discount_text(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.unlock_page_discount_text(ProtoAdapter.STRING.decode(reader)); break;
          // SINT32 uses zigzag varints, so -1 arrives as 1 and 1 as 2; reading these with a plain
          // int32 adapter would give wrong prices.
          case 6: builder.original_price_gold(ProtoAdapter.SINT32.decode(reader)); break;
          case 7: builder.discount_price_gold(ProtoAdapter.SINT32.decode(reader)); break;
          case 8: builder.unlogin_gold_button_tips(ProtoAdapter.STRING.decode(reader)); break;
          // Unknown tags are read in their wire encoding and kept raw rather than dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Checks that decoding ended at the message boundary; the token must come from the
      // beginMessage call above.
      reader.endMessage(token);
      // A tag seen twice keeps its last value, because each setter replaces the previous one.
      return builder.build();
    }

    /**
     * Only the unknown bytes are removed; every known field is kept.
     */
    @Override
    public DiscountInfo redact(DiscountInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
