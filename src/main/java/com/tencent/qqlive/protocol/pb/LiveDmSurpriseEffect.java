/*
 * Defines an immutable protobuf message for a surprise effect: a keyword, four 64-bit numbers for
 * time segments, sequence numbers and an animation threshold, an animation URL, and an effect-type
 * enum, each optional and nullable. Instances come from the nested Builder, whose build() hands
 * all seven fields and the collected unknown fields to the full constructor. They also come from
 * the nested adapter's decode, which fills a Builder tag by tag. The same adapter computes the
 * size, writes fields in tag order 1 to 7 followed by the preserved unknown bytes, and redacts by
 * dropping unknown fields. EffectType maps wire numbers 0 to 2 to constants.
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

import okio.ByteString;

public final class LiveDmSurpriseEffect extends Message<LiveDmSurpriseEffect, LiveDmSurpriseEffect.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<LiveDmSurpriseEffect> ADAPTER = new ProtoAdapter_LiveDmSurpriseEffect();

  /**
   * None of the DEFAULT_ constants is applied in this class. An unset field stays null, is skipped
   * when encoding and is left out of toString, rather than being replaced by these values.
   */
  public static final String DEFAULT_KEY_WORD = "";

  public static final Long DEFAULT_TIME_SEG = 0L;

  public static final Long DEFAULT_PREV_TIME_SEG_SEQ = 0L;

  public static final Long DEFAULT_TIME_SEG_SEQ = 0L;

  public static final Long DEFAULT_ANIMATION_THRESHOLD = 0L;

  public static final String DEFAULT_ANIMATION_URL = "";

  public static final EffectType DEFAULT_EFFECT_TYPE = EffectType.EFFECT_TYPE_UNKNOWN;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String key_word;

  /**
   * INT64 fields are written as plain varints, so a negative value such as -1 takes ten bytes on
   * the wire while 0 takes one.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long time_seg;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long prev_time_seg_seq;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long time_seg_seq;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long animation_threshold;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String animation_url;

  /**
   * Holds only a known constant. A wire number outside 0 to 2 never lands here but is kept among
   * the unknown fields by decode.
   */
  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.LiveDmSurpriseEffect$EffectType#ADAPTER"
  )
  public final EffectType effect_type;

  /**
   * Convenience form with no unknown fields.
   */
  public LiveDmSurpriseEffect(String key_word, Long time_seg, Long prev_time_seg_seq,
      Long time_seg_seq, Long animation_threshold, String animation_url,
      EffectType effect_type) {
    this(key_word, time_seg, prev_time_seg_seq, time_seg_seq, animation_threshold, animation_url, effect_type, ByteString.EMPTY);
  }

  public LiveDmSurpriseEffect(String key_word, Long time_seg, Long prev_time_seg_seq,
      Long time_seg_seq, Long animation_threshold, String animation_url,
      EffectType effect_type, ByteString unknownFields) {
    // Fields are stored as given, with no null checks or defaults, so any of them may be null.
    super(ADAPTER, unknownFields);
    this.key_word = key_word;
    this.time_seg = time_seg;
    this.prev_time_seg_seq = prev_time_seg_seq;
    this.time_seg_seq = time_seg_seq;
    this.animation_threshold = animation_threshold;
    this.animation_url = animation_url;
    this.effect_type = effect_type;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so calling build() on the unchanged builder yields
    // an equal message.
    Builder builder = new Builder();
    builder.key_word = key_word;
    builder.time_seg = time_seg;
    builder.prev_time_seg_seq = prev_time_seg_seq;
    builder.time_seg_seq = time_seg_seq;
    builder.animation_threshold = animation_threshold;
    builder.animation_url = animation_url;
    builder.effect_type = effect_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveDmSurpriseEffect)) return false;
    LiveDmSurpriseEffect o = (LiveDmSurpriseEffect) other;
    // Each field is compared in a null-tolerant way. Two messages that differ only in their
    // unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(key_word, o.key_word)
        && Internal.equals(time_seg, o.time_seg)
        && Internal.equals(prev_time_seg_seq, o.prev_time_seg_seq)
        && Internal.equals(time_seg_seq, o.time_seg_seq)
        && Internal.equals(animation_threshold, o.animation_threshold)
        && Internal.equals(animation_url, o.animation_url)
        && Internal.equals(effect_type, o.effect_type);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. Each
    // step computes result*37 plus the field's hash, with null counting as 0. Starting from the
    // unknown-fields hash h with only key_word set to hash k, the result is (h*37 + k)*37^6 in int
    // arithmetic, wrapping on overflow.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (key_word != null ? key_word.hashCode() : 0);
      result = result * 37 + (time_seg != null ? time_seg.hashCode() : 0);
      result = result * 37 + (prev_time_seg_seq != null ? prev_time_seg_seq.hashCode() : 0);
      result = result * 37 + (time_seg_seq != null ? time_seg_seq.hashCode() : 0);
      result = result * 37 + (animation_threshold != null ? animation_threshold.hashCode() : 0);
      result = result * 37 + (animation_url != null ? animation_url.hashCode() : 0);
      result = result * 37 + (effect_type != null ? effect_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (key_word != null) builder.append(", key_word=").append(key_word);
    if (time_seg != null) builder.append(", time_seg=").append(time_seg);
    if (prev_time_seg_seq != null) builder.append(", prev_time_seg_seq=").append(prev_time_seg_seq);
    if (time_seg_seq != null) builder.append(", time_seg_seq=").append(time_seg_seq);
    if (animation_threshold != null) builder.append(", animation_threshold=").append(animation_threshold);
    if (animation_url != null) builder.append(", animation_url=").append(animation_url);
    if (effect_type != null) builder.append(", effect_type=").append(effect_type);
    // Each non-null field adds ", name=value", and replace(0, 2, ...) turns the leading ", " into
    // the class prefix. With only time_seg = 5 set, the text is
    // "LiveDmSurpriseEffect{time_seg=5}".
    return builder.replace(0, 2, "LiveDmSurpriseEffect{").append('}').toString();
  }

  /**
   * Effect kinds as carried on the wire. getValue gives the number that is written, and fromValue
   * maps a number back to its constant.
   */
  public enum EffectType implements WireEnum {
    EFFECT_TYPE_UNKNOWN(0),

    EFFECT_TYPE_LOTTIE(1),

    EFFECT_TYPE_PAG(2);

    /**
     * Enum adapter built by Wire. On decode, a number it cannot map raises
     * EnumConstantNotFoundException, which the message decoder catches.
     */
    public static final ProtoAdapter<EffectType> ADAPTER = ProtoAdapter.newEnumAdapter(EffectType.class);

    private final int value;

    private EffectType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Returns null rather than throwing for any number other than 0, 1 or 2, so fromValue(3) is
     * null.
     */
    public static EffectType fromValue(int value) {
      switch (value) {
        case 0: return EFFECT_TYPE_UNKNOWN;
        case 1: return EFFECT_TYPE_LOTTIE;
        case 2: return EFFECT_TYPE_PAG;
        default: return null;
      }
    }
  }

  /**
   * Mutable, unvalidated holder whose fields start null. Each setter returns this for chaining,
   * and build() may be called with any subset set.
   */
  public static final class Builder extends Message.Builder<LiveDmSurpriseEffect, Builder> {
    public String key_word;

    public Long time_seg;

    public Long prev_time_seg_seq;

    public Long time_seg_seq;

    public Long animation_threshold;

    public String animation_url;

    public EffectType effect_type;

    public Builder key_word(String key_word) {
      this.key_word = key_word;
      return this;
    }

    public Builder time_seg(Long time_seg) {
      this.time_seg = time_seg;
      return this;
    }

    public Builder prev_time_seg_seq(Long prev_time_seg_seq) {
      this.prev_time_seg_seq = prev_time_seg_seq;
      return this;
    }

    public Builder time_seg_seq(Long time_seg_seq) {
      this.time_seg_seq = time_seg_seq;
      return this;
    }

    public Builder animation_threshold(Long animation_threshold) {
      this.animation_threshold = animation_threshold;
      return this;
    }

    public Builder animation_url(String animation_url) {
      this.animation_url = animation_url;
      return this;
    }

    public Builder effect_type(EffectType effect_type) {
      this.effect_type = effect_type;
      return this;
    }

    @Override
    public LiveDmSurpriseEffect build() {
      return new LiveDmSurpriseEffect(key_word, time_seg, prev_time_seg_seq, time_seg_seq, animation_threshold, animation_url, effect_type, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_LiveDmSurpriseEffect extends ProtoAdapter<LiveDmSurpriseEffect> {
    public ProtoAdapter_LiveDmSurpriseEffect() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveDmSurpriseEffect.class);
    }

    @Override
    public int encodedSize(LiveDmSurpriseEffect value) {
      // Must match encode byte for byte. Each null field contributes 0, each present field
      // contributes its tag plus value size, and the stored unknown bytes are added at the end.
      return (value.key_word != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.key_word) : 0)
          + (value.time_seg != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.time_seg) : 0)
          + (value.prev_time_seg_seq != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.prev_time_seg_seq) : 0)
          + (value.time_seg_seq != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.time_seg_seq) : 0)
          + (value.animation_threshold != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.animation_threshold) : 0)
          + (value.animation_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.animation_url) : 0)
          + (value.effect_type != null ? EffectType.ADAPTER.encodedSizeWithTag(7, value.effect_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveDmSurpriseEffect value) throws IOException {
      // Fields are written in tag order, each only when non-null. An explicit 0 or "" is still
      // written, because presence is judged by null and not by value.
      if (value.key_word != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key_word);
      if (value.time_seg != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.time_seg);
      if (value.prev_time_seg_seq != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.prev_time_seg_seq);
      if (value.time_seg_seq != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.time_seg_seq);
      if (value.animation_threshold != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.animation_threshold);
      if (value.animation_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.animation_url);
      if (value.effect_type != null) EffectType.ADAPTER.encodeWithTag(writer, 7, value.effect_type);
      // Unknown bytes from an earlier decode are appended so they survive a round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveDmSurpriseEffect decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag reports -1 at the end of this message. A tag seen twice keeps the
      // later value, since each setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.key_word(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.time_seg(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.prev_time_seg_seq(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.time_seg_seq(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.animation_threshold(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.animation_url(ProtoAdapter.STRING.decode(reader)); break;
          // For example, tag 7 carrying 5 has no EffectType constant, so effect_type stays null
          // and (tag 7, VARINT, 5) is saved as an unknown field, to be re-encoded later.
          case 7: try {
            builder.effect_type(EffectType.ADAPTER.decode(reader));
          } catch (ProtoAdapter.EnumConstantNotFoundException e) {
            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
          }
          break;
          // Unrecognised tags are decoded raw according to their wire encoding and kept as unknown
          // fields.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage with the token from beginMessage closes this message so the reader can resume
      // after it.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LiveDmSurpriseEffect redact(LiveDmSurpriseEffect value) {
      // No field is marked for redaction, so redact only drops unknown fields and keeps all seven
      // values.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
