/*
 * Defines the SendGiftEntrance protobuf message: a page URL string, three optional Boolean flags
 * and a GiftEffectShowType enum, plus unknown fields. The message is immutable and can be made
 * directly or through the nested Builder. The nested adapter measures, writes and reads the wire
 * form: decode fills a Builder one tag at a time and then builds. Unrecognised tags, and enum
 * numbers that GiftEffectShowType does not know, are stored as unknown fields so that re-encoding
 * keeps them.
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

/**
 * 送礼入口
 */
public final class SendGiftEntrance extends Message<SendGiftEntrance, SendGiftEntrance.Builder> {
  /**
   * Single codec instance that the base Message uses for its own serialisation.
   */
  public static final ProtoAdapter<SendGiftEntrance> ADAPTER = new ProtoAdapter_SendGiftEntrance();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ values here are not applied anywhere in this class; an unset field stays null,
   * which is different from holding "" or false.
   */
  public static final String DEFAULT_GIFT_PAGE_URL = "";

  public static final Boolean DEFAULT_LOAD_URL = false;

  public static final Boolean DEFAULT_SHOW_EFFECT = false;

  public static final Boolean DEFAULT_SHOW_IN_BANABA = false;

  public static final GiftEffectShowType DEFAULT_DEFAULT_TYPE = GiftEffectShowType.GIFT_EFFECT_SHOW_TYPE_UNDEFINE;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String gift_page_url;

  /**
   * The three flags are boxed Booleans, so they have three states: null is omitted on the wire,
   * while an explicit false is still encoded.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean load_url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean show_effect;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean show_in_banaba;

  /**
   * An enum field; a number unknown to GiftEffectShowType never reaches this field and is kept
   * among the unknown fields instead.
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.GiftEffectShowType#ADAPTER"
  )
  public final GiftEffectShowType default_type;

  /**
   * Convenience constructor that starts with no unknown fields.
   */
  public SendGiftEntrance(String gift_page_url, Boolean load_url, Boolean show_effect,
      Boolean show_in_banaba, GiftEffectShowType default_type) {
    this(gift_page_url, load_url, show_effect, show_in_banaba, default_type, ByteString.EMPTY);
  }

  /**
   * Stores every argument as given, with no null checks; null simply means the field is absent.
   */
  public SendGiftEntrance(String gift_page_url, Boolean load_url, Boolean show_effect,
      Boolean show_in_banaba, GiftEffectShowType default_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.gift_page_url = gift_page_url;
    this.load_url = load_url;
    this.show_effect = show_effect;
    this.show_in_banaba = show_in_banaba;
    this.default_type = default_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.gift_page_url = gift_page_url;
    builder.load_url = load_url;
    builder.show_effect = show_effect;
    builder.show_in_banaba = show_in_banaba;
    builder.default_type = default_type;
    // Unknown fields are carried into the builder, so a plain newBuilder().build() round trip
    // keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SendGiftEntrance)) return false;
    SendGiftEntrance o = (SendGiftEntrance) other;
    // Comparison covers the unknown-field bytes as well as all five fields, using null-tolerant
    // equality for each field.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(gift_page_url, o.gift_page_url)
        && Internal.equals(load_url, o.load_url)
        && Internal.equals(show_effect, o.show_effect)
        && Internal.equals(show_in_banaba, o.show_in_banaba)
        && Internal.equals(default_type, o.default_type);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached in the inherited field; a result of 0 is
    // indistinguishable from "not yet computed" and so is recomputed each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (gift_page_url != null ? gift_page_url.hashCode() : 0);
      result = result * 37 + (load_url != null ? load_url.hashCode() : 0);
      result = result * 37 + (show_effect != null ? show_effect.hashCode() : 0);
      result = result * 37 + (show_in_banaba != null ? show_in_banaba.hashCode() : 0);
      result = result * 37 + (default_type != null ? default_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (gift_page_url != null) builder.append(", gift_page_url=").append(gift_page_url);
    if (load_url != null) builder.append(", load_url=").append(load_url);
    if (show_effect != null) builder.append(", show_effect=").append(show_effect);
    if (show_in_banaba != null) builder.append(", show_in_banaba=").append(show_in_banaba);
    if (default_type != null) builder.append(", default_type=").append(default_type);
    // Replacing the first two characters removes the leading ", " of the first present field; a
    // message with nothing set becomes "SendGiftEntrance{}".
    return builder.replace(0, 2, "SendGiftEntrance{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SendGiftEntrance, Builder> {
    public String gift_page_url;

    public Boolean load_url;

    public Boolean show_effect;

    public Boolean show_in_banaba;

    public GiftEffectShowType default_type;

    /**
     * Every field starts as null, so build on a fresh builder gives a message with no fields
     * present.
     */
    public Builder() {
    }

    public Builder gift_page_url(String gift_page_url) {
      this.gift_page_url = gift_page_url;
      return this;
    }

    public Builder load_url(Boolean load_url) {
      this.load_url = load_url;
      return this;
    }

    public Builder show_effect(Boolean show_effect) {
      this.show_effect = show_effect;
      return this;
    }

    public Builder show_in_banaba(Boolean show_in_banaba) {
      this.show_in_banaba = show_in_banaba;
      return this;
    }

    public Builder default_type(GiftEffectShowType default_type) {
      this.default_type = default_type;
      return this;
    }

    @Override
    public SendGiftEntrance build() {
      // Adds the unknown fields gathered during decode or copied in by newBuilder.
      return new SendGiftEntrance(gift_page_url, load_url, show_effect, show_in_banaba, default_type, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SendGiftEntrance extends ProtoAdapter<SendGiftEntrance> {
    public ProtoAdapter_SendGiftEntrance() {
      super(FieldEncoding.LENGTH_DELIMITED, SendGiftEntrance.class);
    }

    @Override
    public int encodedSize(SendGiftEntrance value) {
      // The size must equal the bytes that encode writes; for example load_url=false and
      // show_effect=true add 2 + 2 = 4 bytes (one key byte and one value byte each), plus the
      // length of the unknown fields.
      return (value.gift_page_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.gift_page_url) : 0)
          + (value.load_url != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.load_url) : 0)
          + (value.show_effect != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.show_effect) : 0)
          + (value.show_in_banaba != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.show_in_banaba) : 0)
          + (value.default_type != null ? GiftEffectShowType.ADAPTER.encodedSizeWithTag(5, value.default_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SendGiftEntrance value) throws IOException {
      if (value.gift_page_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1,  value.gift_page_url);
      if (value.load_url != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2,  value.load_url);
      if (value.show_effect != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3,  value.show_effect);
      if (value.show_in_banaba != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4,  value.show_in_banaba);
      if (value.default_type != null) GiftEffectShowType.ADAPTER.encodeWithTag(writer, 5,  value.default_type);
      // Unknown fields are written last, after the known fields in tag order.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SendGiftEntrance decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop reads until nextTag returns -1, which marks the end of this message's bytes; a
      // field that appears twice keeps its last value, because each setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.gift_page_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.load_url(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.show_effect(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.show_in_banaba(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: {
            try {
              // If the enum number is not a GiftEffectShowType constant, the exception carries the
              // raw number, which is stored as a varint unknown field under tag 5 instead of
              // failing the whole decode.
              builder.default_type(GiftEffectShowType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // The wire encoding is peeked first so that the matching raw adapter consumes exactly
            // this field's bytes.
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
    public SendGiftEntrance redact(SendGiftEntrance value) {
      // With no sensitive fields to clear, redaction only drops the unknown fields and keeps all
      // five known fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
