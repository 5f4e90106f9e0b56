/*
 * Immutable protobuf message that says which display effect to apply and how it is matched. It
 * holds an effect type, a match rule, a font effect identifier, nested emoji info, and any unknown
 * fields read from the wire. Builder collects values and build() creates the message, while
 * newBuilder() copies a message back into a Builder for edits. The nested adapter measures,
 * encodes, decodes and redacts messages, and decode fills a Builder as it reads. encodedSize must
 * count exactly what encode writes: each non-null field in tag order, then the unknown bytes.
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

import okio.ByteString;

/**
 * @Description DM display effect data
 */
public final class DMDisplayEffect extends Message<DMDisplayEffect, DMDisplayEffect.Builder> {
  /**
   * Single shared adapter; it is passed to the superclass constructor, so every instance
   * serializes through it.
   */
  public static final ProtoAdapter<DMDisplayEffect> ADAPTER = new ProtoAdapter_DMDisplayEffect();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants give the proto zero values, but neither the constructors nor build()
   * substitute them, so an unset field stays null and is left out of the encoding.
   */
  public static final DMDisplayEffectType DEFAULT_EFFECT_TYPE = DMDisplayEffectType.EFFECT_TYPE_UNSPECIFIED;

  public static final DMDisplayMatchRule DEFAULT_MATCH_RULE = DMDisplayMatchRule.MATCH_RULE_UNSPECIFIED;

  public static final String DEFAULT_FONT_EFFECT = "";

  /**
   * -- Type of display effect
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.message.danmu_richdata.richdata.DMDisplayEffectType#ADAPTER"
  )
  public final DMDisplayEffectType effect_type;

  /**
   * Match rule
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.message.danmu_richdata.richdata.DMDisplayMatchRule#ADAPTER"
  )
  public final DMDisplayMatchRule match_rule;

  /**
   * -- identifier of font effect
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String font_effect;

  /**
   * Emoji effect info
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.trpcprotocol.message.danmu_richdata.richdata.DMEmojiInfo#ADAPTER"
  )
  public final DMEmojiInfo emoji_effect;

  public DMDisplayEffect(DMDisplayEffectType effect_type, DMDisplayMatchRule match_rule,
      String font_effect, DMEmojiInfo emoji_effect) {
    // For messages built in code, which carry no unknown fields.
    this(effect_type, match_rule, font_effect, emoji_effect, ByteString.EMPTY);
  }

  public DMDisplayEffect(DMDisplayEffectType effect_type, DMDisplayMatchRule match_rule,
      String font_effect, DMEmojiInfo emoji_effect, ByteString unknownFields) {
    // unknownFields keeps tags this class does not model, so re-encoding writes them back
    // unchanged.
    super(ADAPTER, unknownFields);
    this.effect_type = effect_type;
    this.match_rule = match_rule;
    this.font_effect = font_effect;
    this.emoji_effect = emoji_effect;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.effect_type = effect_type;
    builder.match_rule = match_rule;
    builder.font_effect = font_effect;
    builder.emoji_effect = emoji_effect;
    // Unknown fields are copied too, so a message edited through the builder keeps wire data it
    // could not parse.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DMDisplayEffect)) return false;
    DMDisplayEffect o = (DMDisplayEffect) other;
    // Unknown fields take part in equality: equal known fields with different extra wire data are
    // not equal, and Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(effect_type, o.effect_type)
        && Internal.equals(match_rule, o.match_rule)
        && Internal.equals(font_effect, o.font_effect)
        && Internal.equals(emoji_effect, o.emoji_effect);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, and 0 means not yet computed, so a hash
    // that really is 0 is recomputed on every call; caching holds because all fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field adds 0, and multiplying by 37 at each step makes field order affect the
      // result.
      result = result * 37 + (effect_type != null ? effect_type.hashCode() : 0);
      result = result * 37 + (match_rule != null ? match_rule.hashCode() : 0);
      result = result * 37 + (font_effect != null ? font_effect.hashCode() : 0);
      result = result * 37 + (emoji_effect != null ? emoji_effect.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (effect_type != null) builder.append(", effect_type=").append(effect_type);
    if (match_rule != null) builder.append(", match_rule=").append(match_rule);
    if (font_effect != null) builder.append(", font_effect=").append(font_effect);
    if (emoji_effect != null) builder.append(", emoji_effect=").append(emoji_effect);
    // Each part starts with ", " and the first two characters become the prefix, so ",
    // effect_type=EFFECT_TYPE_EMOJI" turns into DMDisplayEffect{effect_type=EFFECT_TYPE_EMOJI};
    // with every field null the buffer is empty, replace clamps its end to 0, and the result is
    // DMDisplayEffect{}.
    return builder.replace(0, 2, "DMDisplayEffect{").append('}').toString();
  }

  /**
   * Fields can be set directly or through the chaining setters, and none is required, so build()
   * accepts any combination including all null.
   */
  public static final class Builder extends Message.Builder<DMDisplayEffect, Builder> {
    public DMDisplayEffectType effect_type;

    public DMDisplayMatchRule match_rule;

    public String font_effect;

    public DMEmojiInfo emoji_effect;

    public Builder() {
    }

    public Builder effect_type(DMDisplayEffectType effect_type) {
      this.effect_type = effect_type;
      return this;
    }

    public Builder match_rule(DMDisplayMatchRule match_rule) {
      this.match_rule = match_rule;
      return this;
    }

    public Builder font_effect(String font_effect) {
      this.font_effect = font_effect;
      return this;
    }

    public Builder emoji_effect(DMEmojiInfo emoji_effect) {
      this.emoji_effect = emoji_effect;
      return this;
    }

    @Override
    public DMDisplayEffect build() {
      // buildUnknownFields returns the bytes gathered by addUnknownField during decode or copied
      // in by newBuilder.
      return new DMDisplayEffect(effect_type, match_rule, font_effect, emoji_effect, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DMDisplayEffect extends ProtoAdapter<DMDisplayEffect> {
    public ProtoAdapter_DMDisplayEffect() {
      // LENGTH_DELIMITED because an embedded message is written as a length prefix followed by its
      // fields.
      super(FieldEncoding.LENGTH_DELIMITED, DMDisplayEffect.class);
    }

    @Override
    public int encodedSize(DMDisplayEffect value) {
      // Must mirror encode field for field: each non-null field adds its tag, length and payload
      // size, and the unknown bytes add their raw size, otherwise an enclosing length prefix would
      // be wrong.
      return (value.effect_type != null ? DMDisplayEffectType.ADAPTER.encodedSizeWithTag(1, value.effect_type) : 0)
          + (value.match_rule != null ? DMDisplayMatchRule.ADAPTER.encodedSizeWithTag(2, value.match_rule) : 0)
          + (value.font_effect != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.font_effect) : 0)
          + (value.emoji_effect != null ? DMEmojiInfo.ADAPTER.encodedSizeWithTag(4, value.emoji_effect) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DMDisplayEffect value) throws IOException {
      if (value.effect_type != null) DMDisplayEffectType.ADAPTER.encodeWithTag(writer, 1, value.effect_type);
      if (value.match_rule != null) DMDisplayMatchRule.ADAPTER.encodeWithTag(writer, 2, value.match_rule);
      if (value.font_effect != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.font_effect);
      if (value.emoji_effect != null) DMEmojiInfo.ADAPTER.encodeWithTag(writer, 4, value.emoji_effect);
      // Unknown fields already contain their own tags, so they are appended raw after the known
      // fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DMDisplayEffect decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is handed back to endMessage, which bounds reading to this
      // message's bytes so nested messages stop at their own length.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message; tags may arrive in any order, and a repeated
      // tag simply replaces the earlier value through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.effect_type(DMDisplayEffectType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this code does not know, such as 7 for effect_type, is kept as an
              // unknown varint under the same tag instead of being dropped, so it survives
              // re-encoding.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.match_rule(DMDisplayMatchRule.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.font_effect(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.emoji_effect(DMEmojiInfo.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored as-is, so it
            // is written back on encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DMDisplayEffect redact(DMDisplayEffect value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested emoji info, while the other fields are copied
      // unchanged.
      if (builder.emoji_effect != null) builder.emoji_effect = DMEmojiInfo.ADAPTER.redact(builder.emoji_effect);
      // The redacted copy drops all unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
