/*
 * Holds two integer delays and a show-card flag for an immersive ad as an immutable protobuf
 * message for the Wire library. Instances come from the Builder or from ADAPTER.decode.
 * ADAPTER.encode writes the non-null fields under tags 1 to 3, then any unknown fields kept from
 * decoding. A null field means the tag was absent, and equals and hashCode also cover the kept
 * unknown bytes.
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

import okio.ByteString;

public final class AdImmersiveAnimationInfo extends Message<AdImmersiveAnimationInfo, AdImmersiveAnimationInfo.Builder> {
  public static final ProtoAdapter<AdImmersiveAnimationInfo> ADAPTER = new ProtoAdapter_AdImmersiveAnimationInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructor nor decode applies these defaults, so an unset field stays null and
   * code that reads it has to handle null.
   */
  public static final Integer DEFAULT_DELAY_ACTION_BUTTON_SHOW = 0;

  public static final Integer DEFAULT_DELAY_FLOAT_CARD_SHOW = 0;

  public static final Boolean DEFAULT_SHOULD_SHOW_CARD = false;

  /**
   * 出现动图按钮和蒙层（角标）的延时
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer delay_action_button_show;

  /**
   * 出现卡片的延时
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer delay_float_card_show;

  /**
   * 是否展示卡片
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean should_show_card;

  public AdImmersiveAnimationInfo(Integer delay_action_button_show, Integer delay_float_card_show,
      Boolean should_show_card) {
    this(delay_action_button_show, delay_float_card_show, should_show_card, ByteString.EMPTY);
  }

  public AdImmersiveAnimationInfo(Integer delay_action_button_show, Integer delay_float_card_show,
      Boolean should_show_card, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.delay_action_button_show = delay_action_button_show;
    this.delay_float_card_show = delay_float_card_show;
    this.should_show_card = should_show_card;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.delay_action_button_show = delay_action_button_show;
    builder.delay_float_card_show = delay_float_card_show;
    builder.should_show_card = should_show_card;
    // Copying the unknown fields means a builder that is not changed rebuilds a message equal to
    // this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdImmersiveAnimationInfo)) return false;
    AdImmersiveAnimationInfo o = (AdImmersiveAnimationInfo) other;
    // Internal.equals matches null only to null, so a null delay and an explicit 0 compare
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(delay_action_button_show, o.delay_action_button_show)
        && Internal.equals(delay_float_card_show, o.delay_float_card_show)
        && Internal.equals(should_show_card, o.should_show_card);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks the cache as empty, so a hash that really is 0 is worked out again on every call.
    // Example: with unknown-bytes hash u, delays 5 and null, and flag true, the result is
    // ((u*37+5)*37+0)*37+1231, since Boolean.TRUE hashes to 1231.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (delay_action_button_show != null ? delay_action_button_show.hashCode() : 0);
      result = result * 37 + (delay_float_card_show != null ? delay_float_card_show.hashCode() : 0);
      result = result * 37 + (should_show_card != null ? should_show_card.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (delay_action_button_show != null) builder.append(", delay_action_button_show=").append(delay_action_button_show);
    if (delay_float_card_show != null) builder.append(", delay_float_card_show=").append(delay_float_card_show);
    if (should_show_card != null) builder.append(", should_show_card=").append(should_show_card);
    // Each appended field starts with ", ", and the replace turns that first separator into the
    // class prefix. A message with only delay_float_card_show=300 gives
    // AdImmersiveAnimationInfo{delay_float_card_show=300}, and one with no fields set gives
    // AdImmersiveAnimationInfo{}.
    return builder.replace(0, 2, "AdImmersiveAnimationInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AdImmersiveAnimationInfo, Builder> {
    public Integer delay_action_button_show;

    public Integer delay_float_card_show;

    public Boolean should_show_card;

    public Builder() {
    }

    /**
     * 出现动图按钮和蒙层（角标）的延时
     */
    public Builder setDelayActionButtonShow(Integer delay_action_button_show) {
      this.delay_action_button_show = delay_action_button_show;
      return this;
    }

    /**
     * 出现卡片的延时
     */
    public Builder setDelayFloatCardShow(Integer delay_float_card_show) {
      this.delay_float_card_show = delay_float_card_show;
      return this;
    }

    /**
     * 是否展示卡片
     */
    public Builder setShouldShowCard(Boolean should_show_card) {
      this.should_show_card = should_show_card;
      return this;
    }

    public AdImmersiveAnimationInfo create() {
      // No field is checked, so any mix of nulls is accepted; unknown fields gathered while
      // decoding are attached here.
      return new AdImmersiveAnimationInfo(delay_action_button_show, delay_float_card_show, should_show_card, super.buildUnknownFields());
    }

    @Override
    public AdImmersiveAnimationInfo build() {
      return create();
    }
  }

  private static final class ProtoAdapter_AdImmersiveAnimationInfo extends ProtoAdapter<AdImmersiveAnimationInfo> {
    ProtoAdapter_AdImmersiveAnimationInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, AdImmersiveAnimationInfo.class);
    }

    @Override
    public int encodedSize(AdImmersiveAnimationInfo value) {
      // The sum must match what encode writes, since an enclosing writer uses it as the length
      // prefix. Example: a delay of 300 costs 1 tag byte plus a 2-byte varint, 3 in all; a true
      // flag costs 2; a negative delay costs 11, because it is sign-extended to a 10-byte varint.
      return (value.delay_action_button_show != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.delay_action_button_show) : 0)
          + (value.delay_float_card_show != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.delay_float_card_show) : 0)
          + (value.should_show_card != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.should_show_card) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdImmersiveAnimationInfo value) throws IOException {
      if (value.delay_action_button_show != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.delay_action_button_show);
      if (value.delay_float_card_show != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.delay_float_card_show);
      if (value.should_show_card != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.should_show_card);
      // Unknown fields go after the known ones, so a decode and re-encode keeps their bytes but
      // may move them later in the output.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdImmersiveAnimationInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This token must be passed to endMessage after nextTag returns -1, which ends reading at
      // this message's boundary.
      final long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            // A repeated tag overwrites the value through its setter, so the last value read wins.
            builder.setDelayActionButtonShow(ProtoAdapter.INT32.decode(reader)); break;
          }
          case 2: {
            builder.setDelayFloatCardShow(ProtoAdapter.INT32.decode(reader)); break;
          }
          case 3: {
            builder.setShouldShowCard(ProtoAdapter.BOOL.decode(reader)); break;
          }
          default: {
            // Tags other than 1 to 3 are read raw for their wire type and kept with their tag, so
            // encode can write them out again.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            break;
          }
        }
      }
      reader.endMessage(token);
      return builder.create();
    }

    @Override
    public AdImmersiveAnimationInfo redact(AdImmersiveAnimationInfo value) {
      Builder builder = value.newBuilder();
      // No field is marked redacted, so all three values survive and only the unknown bytes are
      // dropped.
      builder.clearUnknownFields();
      return builder.create();
    }
  }
}
