/*
 * Holds seven optional physics settings for an ad animation as an immutable Wire protobuf message:
 * gravity, gravity angle, friction, a rotation switch, a restitution switch, the restitution
 * coefficient and a drop interval. Every field is nullable, so "not set" is distinct from zero.
 * Instances come from the constructors, from Builder.build(), or from the nested adapter's decode,
 * which reads tags 1 to 7 into a Builder and keeps any other tag as unknown-field bytes. Encoding
 * writes each non-null field with its tag and then the retained unknown bytes, so data this schema
 * cannot read survives a decode–encode round trip. newBuilder copies a message into a Builder for
 * edits, and redact returns a copy without the unknown bytes.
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
 * *广告物理动图Info
 */
public final class AdPhysicalAnimationInfo extends Message<AdPhysicalAnimationInfo, AdPhysicalAnimationInfo.Builder> {
  /**
   * Single adapter instance passed to every constructor's super call; size calculation, encoding
   * and decoding of this message all run through it.
   */
  public static final ProtoAdapter<AdPhysicalAnimationInfo> ADAPTER = new ProtoAdapter_AdPhysicalAnimationInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and the Builder never apply these default constants: an unset field stays
   * null, adds nothing in encodedSize and is skipped by encode and toString, so code that needs a
   * number has to substitute these values itself.
   */
  public static final Float DEFAULT_GRAVITY = 0F;

  public static final Float DEFAULT_GRAVITY_ANGLE = 0F;

  public static final Float DEFAULT_FRICTION = 0F;

  public static final Boolean DEFAULT_ENABLE_ROTATION = false;

  public static final Boolean DEFAULT_ENABLE_RESTITUTION = false;

  public static final Float DEFAULT_RESTITUTION = 0F;

  public static final Integer DEFAULT_DROPINTERVAL_TIME = 0;

  /**
   * 重力加速度
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      tag = 1
  )
  public final Float gravity;

  /**
   * 重力角度
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      tag = 2
  )
  public final Float gravity_angle;

  /**
   * 表面摩擦力
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      tag = 3
  )
  public final Float friction;

  /**
   * 是否启用旋转
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 4
  )
  public final Boolean enable_rotation;

  /**
   * 是否启用反弹特效
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 5
  )
  public final Boolean enable_restitution;

  /**
   * 反弹系数
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      tag = 6
  )
  public final Float restitution;

  /**
   * 下坠间隔时间
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 7
  )
  public final Integer dropInterval_time;

  public AdPhysicalAnimationInfo(Float gravity, Float gravity_angle, Float friction,
      Boolean enable_rotation, Boolean enable_restitution, Float restitution,
      Integer dropInterval_time) {
    // Convenience constructor for messages built in code; passing ByteString.EMPTY means the
    // message carries no unknown fields.
    this(gravity, gravity_angle, friction, enable_rotation, enable_restitution, restitution, dropInterval_time, ByteString.EMPTY);
  }

  public AdPhysicalAnimationInfo(Float gravity, Float gravity_angle, Float friction,
      Boolean enable_rotation, Boolean enable_restitution, Float restitution,
      Integer dropInterval_time, ByteString unknownFields) {
    // Hands ADAPTER and the unknown-field bytes to the Wire base class; unknownFields() later
    // returns these bytes, and they take part in equals, hashCode and encoding.
    super(ADAPTER, unknownFields);
    this.gravity = gravity;
    this.gravity_angle = gravity_angle;
    this.friction = friction;
    this.enable_rotation = enable_rotation;
    this.enable_restitution = enable_restitution;
    this.restitution = restitution;
    this.dropInterval_time = dropInterval_time;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field plus the unknown bytes, so calling build() on the result without changes
    // yields a message equal to this one.
    Builder builder = new Builder();
    builder.gravity = gravity;
    builder.gravity_angle = gravity_angle;
    builder.friction = friction;
    builder.enable_rotation = enable_rotation;
    builder.enable_restitution = enable_restitution;
    builder.restitution = restitution;
    builder.dropInterval_time = dropInterval_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdPhysicalAnimationInfo)) return false;
    AdPhysicalAnimationInfo o = (AdPhysicalAnimationInfo) other;
    // Unknown bytes are compared first, so two messages with identical known fields but different
    // unrecognised tags are not equal; Internal.equals treats two nulls as equal and null versus a
    // value as different.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(gravity, o.gravity)
        && Internal.equals(gravity_angle, o.gravity_angle)
        && Internal.equals(friction, o.friction)
        && Internal.equals(enable_rotation, o.enable_rotation)
        && Internal.equals(enable_restitution, o.enable_restitution)
        && Internal.equals(restitution, o.restitution)
        && Internal.equals(dropInterval_time, o.dropInterval_time);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class's hashCode field, with 0 meaning not yet computed; a
    // message whose hash really works out to 0 is recomputed on each call, which gives the same
    // answer because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0, so
      // position matters: gravity=1.0 with friction unset hashes differently from friction=1.0
      // with gravity unset.
      result = result * 37 + (gravity != null ? gravity.hashCode() : 0);
      result = result * 37 + (gravity_angle != null ? gravity_angle.hashCode() : 0);
      result = result * 37 + (friction != null ? friction.hashCode() : 0);
      result = result * 37 + (enable_rotation != null ? enable_rotation.hashCode() : 0);
      result = result * 37 + (enable_restitution != null ? enable_restitution.hashCode() : 0);
      result = result * 37 + (restitution != null ? restitution.hashCode() : 0);
      result = result * 37 + (dropInterval_time != null ? dropInterval_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (gravity != null) builder.append(", gravity=").append(gravity);
    if (gravity_angle != null) builder.append(", gravity_angle=").append(gravity_angle);
    if (friction != null) builder.append(", friction=").append(friction);
    if (enable_rotation != null) builder.append(", enable_rotation=").append(enable_rotation);
    if (enable_restitution != null) builder.append(", enable_restitution=").append(enable_restitution);
    if (restitution != null) builder.append(", restitution=").append(restitution);
    if (dropInterval_time != null) builder.append(", dropInterval_time=").append(dropInterval_time);
    // Each present field was appended with a leading ", ", and replace(0, 2, ...) swaps the first
    // separator for the class name. With gravity=9.8 alone this gives
    // AdPhysicalAnimationInfo{gravity=9.8}; with nothing set, the empty buffer becomes
    // AdPhysicalAnimationInfo{}.
    return builder.replace(0, 2, "AdPhysicalAnimationInfo{").append('}').toString();
  }

  /**
   * Mutable counterpart of the message: fields may be set directly or through the chained setters,
   * and build() snapshots them into a new immutable instance together with any unknown fields
   * gathered by the Wire base builder.
   */
  public static final class Builder extends Message.Builder<AdPhysicalAnimationInfo, Builder> {
    public Float gravity;

    public Float gravity_angle;

    public Float friction;

    public Boolean enable_rotation;

    public Boolean enable_restitution;

    public Float restitution;

    public Integer dropInterval_time;

    public Builder() {
    }

    /**
     * 重力加速度
     */
    public Builder gravity(Float gravity) {
      // Setters accept null, which clears the field so it is omitted when the built message is
      // encoded.
      this.gravity = gravity;
      return this;
    }

    /**
     * 重力角度
     */
    public Builder gravity_angle(Float gravity_angle) {
      this.gravity_angle = gravity_angle;
      return this;
    }

    /**
     * 表面摩擦力
     */
    public Builder friction(Float friction) {
      this.friction = friction;
      return this;
    }

    /**
     * 是否启用旋转
     */
    public Builder enable_rotation(Boolean enable_rotation) {
      this.enable_rotation = enable_rotation;
      return this;
    }

    /**
     * 是否启用反弹特效
     */
    public Builder enable_restitution(Boolean enable_restitution) {
      this.enable_restitution = enable_restitution;
      return this;
    }

    /**
     * 反弹系数
     */
    public Builder restitution(Float restitution) {
      this.restitution = restitution;
      return this;
    }

    /**
     * 下坠间隔时间
     */
    public Builder dropInterval_time(Integer dropInterval_time) {
      this.dropInterval_time = dropInterval_time;
      return this;
    }

    @Override
    public AdPhysicalAnimationInfo build() {
      // buildUnknownFields() turns the unknown fields added through addUnknownField or
      // addUnknownFields into the byte string stored on the message; no field is checked, so any
      // of them may be null.
      return new AdPhysicalAnimationInfo(gravity, gravity_angle, friction, enable_rotation, enable_restitution, restitution, dropInterval_time, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_AdPhysicalAnimationInfo extends ProtoAdapter<AdPhysicalAnimationInfo> {
    public ProtoAdapter_AdPhysicalAnimationInfo() {
      // Length-delimited because, when this message is nested inside another, it is written as a
      // length-prefixed block of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, AdPhysicalAnimationInfo.class);
    }

    @Override
    public int encodedSize(AdPhysicalAnimationInfo value) {
      // Sums the tag-plus-value size of each present field and the raw unknown bytes, and unset
      // fields cost nothing. For example, gravity alone is 5 bytes (a one-byte key and a four-byte
      // fixed float), each boolean adds 2, and dropInterval_time=-1 adds 11 because a negative
      // int32 is written as a ten-byte varint.
      return (value.gravity != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.gravity) : 0)
          + (value.gravity_angle != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.gravity_angle) : 0)
          + (value.friction != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.friction) : 0)
          + (value.enable_rotation != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.enable_rotation) : 0)
          + (value.enable_restitution != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.enable_restitution) : 0)
          + (value.restitution != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(6, value.restitution) : 0)
          + (value.dropInterval_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.dropInterval_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdPhysicalAnimationInfo value) throws IOException {
      // Writes the same non-null fields that encodedSize counts, in tag order; the two must stay
      // in step because that size becomes the length prefix when this message is nested.
      if (value.gravity != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.gravity);
      if (value.gravity_angle != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.gravity_angle);
      if (value.friction != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.friction);
      if (value.enable_rotation != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.enable_rotation);
      if (value.enable_restitution != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.enable_restitution);
      if (value.restitution != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 6, value.restitution);
      if (value.dropInterval_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.dropInterval_time);
      // Unknown bytes are appended unchanged after the known fields, which re-emits tags this
      // schema does not recognise.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdPhysicalAnimationInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage must receive to confirm this message's bytes
      // were consumed, and nextTag returns -1 at the end of the message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the setter simply runs again, so the last value on the wire
          // wins.
          case 1: builder.gravity(ProtoAdapter.FLOAT.decode(reader)); break;
          case 2: builder.gravity_angle(ProtoAdapter.FLOAT.decode(reader)); break;
          case 3: builder.friction(ProtoAdapter.FLOAT.decode(reader)); break;
          case 4: builder.enable_rotation(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.enable_restitution(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.restitution(ProtoAdapter.FLOAT.decode(reader)); break;
          case 7: builder.dropInterval_time(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept as an unknown
            // field, so encode can write it back unchanged.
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
    public AdPhysicalAnimationInfo redact(AdPhysicalAnimationInfo value) {
      // Redaction only drops unknown fields; all seven known fields are copied because none of
      // them is marked as redacted.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
