/*
 * Holds one immutable animation step (duration, point, scale, rotate, alpha, needBezier and two
 * Bezier control points) and converts it to and from protobuf bytes through the Wire library.
 * Instances come from the constructors, from Builder.build(), or from ADAPTER.decode, which fills
 * a Builder tag by tag; newBuilder() goes the other way so a copy can be edited and rebuilt.
 * ADAPTER's encode and encodedSize walk the same eight tags in order and must stay in step. Both
 * also append the raw unknown-field bytes, so fields this class does not define survive a decode
 * and re-encode. Every field may be null, meaning absent from the wire.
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
 * 动画描述
 * duration 动画时长
 * point 动画到什么地方
 * scale 当前缩放比例
 * rotate 动画旋转角度
 * alpha 动画透明度
 */
public final class AdAnimationInfo extends Message<AdAnimationInfo, AdAnimationInfo.Builder> {
  public static final ProtoAdapter<AdAnimationInfo> ADAPTER = new ProtoAdapter_AdAnimationInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Zero value for duration; decode never fills it in, so an absent duration reads back as null
   * rather than 0.
   */
  public static final Integer DEFAULT_DURATION = 0;

  public static final Float DEFAULT_SCALE = 0F;

  public static final Float DEFAULT_ROTATE = 0F;

  public static final Float DEFAULT_ALPHA = 0F;

  public static final Boolean DEFAULT_NEEDBEZIER = false;

  /**
   * Tag numbers are each field's identity on the wire: changing one breaks reading bytes written
   * under the old number, and encode, encodedSize and decode each repeat the same numbers by hand.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1
  )
  public final Integer duration;

  /**
   * Nested message, written length-delimited under tag 2 through AdPoint.ADAPTER.
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.AdPoint#ADAPTER",
      tag = 2
  )
  public final AdPoint point;

  /**
   * FLOAT fields cost a fixed four bytes plus a one-byte tag whenever present, whatever their
   * value.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      tag = 3
  )
  public final Float scale;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      tag = 4
  )
  public final Float rotate;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      tag = 5
  )
  public final Float alpha;

  /**
   * 是否需要绘制贝塞尔曲线
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 6
  )
  public final Boolean needBezier;

  /**
   * 贝塞尔曲线控制点c1
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.AdPoint#ADAPTER",
      tag = 7
  )
  public final AdPoint bezierC1;

  /**
   * 贝塞尔曲线控制点c2
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.AdPoint#ADAPTER",
      tag = 8
  )
  public final AdPoint bezierC2;

  /**
   * Builds a message that carries no unknown fields.
   */
  public AdAnimationInfo(Integer duration, AdPoint point, Float scale, Float rotate, Float alpha,
      Boolean needBezier, AdPoint bezierC1, AdPoint bezierC2) {
    this(duration, point, scale, rotate, alpha, needBezier, bezierC1, bezierC2, ByteString.EMPTY);
  }

  /**
   * Stores the references as given, with no null checks; unknownFields holds already-tagged bytes
   * of unrecognised fields, which encode writes back out.
   */
  public AdAnimationInfo(Integer duration, AdPoint point, Float scale, Float rotate, Float alpha,
      Boolean needBezier, AdPoint bezierC1, AdPoint bezierC2, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.duration = duration;
    this.point = point;
    this.scale = scale;
    this.rotate = rotate;
    this.alpha = alpha;
    this.needBezier = needBezier;
    this.bezierC1 = bezierC1;
    this.bezierC2 = bezierC2;
  }

  @Override
  public Builder newBuilder() {
    // Assigns each field reference directly, so the builder shares the same AdPoint instances, and
    // carries the unknown fields over so a rebuilt message re-encodes them.
    Builder builder = new Builder();
    builder.duration = duration;
    builder.point = point;
    builder.scale = scale;
    builder.rotate = rotate;
    builder.alpha = alpha;
    builder.needBezier = needBezier;
    builder.bezierC1 = bezierC1;
    builder.bezierC2 = bezierC2;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdAnimationInfo)) return false;
    AdAnimationInfo o = (AdAnimationInfo) other;
    // Unknown fields take part in equality, so messages with identical known fields but different
    // unrecognised bytes are unequal; the Float fields use Float.equals, under which NaN equals
    // NaN but 0.0f and -0.0f differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(duration, o.duration)
        && Internal.equals(point, o.point)
        && Internal.equals(scale, o.scale)
        && Internal.equals(rotate, o.rotate)
        && Internal.equals(alpha, o.alpha)
        && Internal.equals(needBezier, o.needBezier)
        && Internal.equals(bezierC1, o.bezierC1)
        && Internal.equals(bezierC2, o.bezierC2);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message where 0 means not yet computed; a result
    // that happens to be 0 is just recomputed on each call, still matching equals since the same
    // nine values feed both.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (duration != null ? duration.hashCode() : 0);
      result = result * 37 + (point != null ? point.hashCode() : 0);
      result = result * 37 + (scale != null ? scale.hashCode() : 0);
      result = result * 37 + (rotate != null ? rotate.hashCode() : 0);
      result = result * 37 + (alpha != null ? alpha.hashCode() : 0);
      result = result * 37 + (needBezier != null ? needBezier.hashCode() : 0);
      result = result * 37 + (bezierC1 != null ? bezierC1.hashCode() : 0);
      result = result * 37 + (bezierC2 != null ? bezierC2.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (duration != null) builder.append(", duration=").append(duration);
    if (point != null) builder.append(", point=").append(point);
    if (scale != null) builder.append(", scale=").append(scale);
    if (rotate != null) builder.append(", rotate=").append(rotate);
    if (alpha != null) builder.append(", alpha=").append(alpha);
    if (needBezier != null) builder.append(", needBezier=").append(needBezier);
    if (bezierC1 != null) builder.append(", bezierC1=").append(bezierC1);
    if (bezierC2 != null) builder.append(", bezierC2=").append(bezierC2);
    // Each present field was appended with a leading ", "; replacing the first two characters
    // swaps that separator for the class name, so ", duration=300, alpha=0.5" becomes
    // "AdAnimationInfo{duration=300, alpha=0.5}". With every field null the buffer is empty, the
    // end index is clamped to 0, and the result is "AdAnimationInfo{}".
    return builder.replace(0, 2, "AdAnimationInfo{").append('}').toString();
  }

  /**
   * Mutable counterpart with public fields and chaining setters that accept null and validate
   * nothing; unknown fields gathered during decode are held by the Message.Builder superclass.
   */
  public static final class Builder extends Message.Builder<AdAnimationInfo, Builder> {
    public Integer duration;

    public AdPoint point;

    public Float scale;

    public Float rotate;

    public Float alpha;

    public Boolean needBezier;

    public AdPoint bezierC1;

    public AdPoint bezierC2;

    public Builder() {
    }

    public Builder duration(Integer duration) {
      this.duration = duration;
      return this;
    }

    public Builder point(AdPoint point) {
      this.point = point;
      return this;
    }

    public Builder scale(Float scale) {
      this.scale = scale;
      return this;
    }

    public Builder rotate(Float rotate) {
      this.rotate = rotate;
      return this;
    }

    public Builder alpha(Float alpha) {
      this.alpha = alpha;
      return this;
    }

    public Builder needBezier(Boolean needBezier) {
      this.needBezier = needBezier;
      return this;
    }

    public Builder bezierC1(AdPoint bezierC1) {
      this.bezierC1 = bezierC1;
      return this;
    }

    public Builder bezierC2(AdPoint bezierC2) {
      this.bezierC2 = bezierC2;
      return this;
    }

    @Override
    public AdAnimationInfo build() {
      // Passes the accumulated unknown fields so bytes kept by decode reach the finished message.
      return new AdAnimationInfo(duration, point, scale, rotate, alpha, needBezier, bezierC1, bezierC2, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_AdAnimationInfo extends ProtoAdapter<AdAnimationInfo> {
    public ProtoAdapter_AdAnimationInfo() {
      // LENGTH_DELIMITED because, when embedded in another message, this one is written as a
      // length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, AdAnimationInfo.class);
    }

    @Override
    public int encodedSize(AdAnimationInfo value) {
      // Must add up exactly what encode writes, tag for tag, since an enclosing message's length
      // prefix is taken from it. For example duration=300 costs 1 tag byte plus a 2-byte varint =
      // 3, and scale=1.0 costs 1 + 4 = 5, so those two alone give 8 plus the unknown-field bytes.
      return (value.duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.duration) : 0)
          + (value.point != null ? AdPoint.ADAPTER.encodedSizeWithTag(2, value.point) : 0)
          + (value.scale != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.scale) : 0)
          + (value.rotate != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(4, value.rotate) : 0)
          + (value.alpha != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(5, value.alpha) : 0)
          + (value.needBezier != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.needBezier) : 0)
          + (value.bezierC1 != null ? AdPoint.ADAPTER.encodedSizeWithTag(7, value.bezierC1) : 0)
          + (value.bezierC2 != null ? AdPoint.ADAPTER.encodedSizeWithTag(8, value.bezierC2) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdAnimationInfo value) throws IOException {
      // Fields go out in tag order and null ones are skipped entirely, so absence is kept rather
      // than written as zero.
      if (value.duration != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.duration);
      if (value.point != null) AdPoint.ADAPTER.encodeWithTag(writer, 2, value.point);
      if (value.scale != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.scale);
      if (value.rotate != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.rotate);
      if (value.alpha != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 5, value.alpha);
      if (value.needBezier != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.needBezier);
      if (value.bezierC1 != null) AdPoint.ADAPTER.encodeWithTag(writer, 7, value.bezierC1);
      if (value.bezierC2 != null) AdPoint.ADAPTER.encodeWithTag(writer, 8, value.bezierC2);
      // Unknown fields go last as their stored, already-tagged bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdAnimationInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage must pair on the same token so the reader knows where this
      // message's bytes stop inside an enclosing one.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. A tag seen twice overwrites the
      // earlier value, and for the AdPoint fields that means replacing rather than merging.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.duration(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.point(AdPoint.ADAPTER.decode(reader)); break;
          case 3: builder.scale(ProtoAdapter.FLOAT.decode(reader)); break;
          case 4: builder.rotate(ProtoAdapter.FLOAT.decode(reader)); break;
          case 5: builder.alpha(ProtoAdapter.FLOAT.decode(reader)); break;
          case 6: builder.needBezier(ProtoAdapter.BOOL.decode(reader)); break;
          case 7: builder.bezierC1(AdPoint.ADAPTER.decode(reader)); break;
          case 8: builder.bezierC2(AdPoint.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read according to their wire encoding and kept on the builder
            // instead of dropped, so they are written again on encode.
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
    public AdAnimationInfo redact(AdAnimationInfo value) {
      // Returns a copy whose nested AdPoint values went through their own redact and whose unknown
      // fields are removed; the scalar fields are kept unchanged.
      Builder builder = value.newBuilder();
      if (builder.point != null) builder.point = AdPoint.ADAPTER.redact(builder.point);
      if (builder.bezierC1 != null) builder.bezierC1 = AdPoint.ADAPTER.redact(builder.bezierC1);
      if (builder.bezierC2 != null) builder.bezierC2 = AdPoint.ADAPTER.redact(builder.bezierC2);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
