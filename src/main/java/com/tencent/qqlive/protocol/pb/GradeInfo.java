/*
 * Holds one immutable Wire protobuf message with three optional scalar fields: a string under tag
 * 1, a float under tag 2 and an int32 under tag 3. The nested Builder collects values and any
 * unknown-field bytes, and its build() calls the four-argument constructor. The nested adapter
 * sizes, writes and reads the message in tag order, skipping null fields and carrying unrecognized
 * tags through as raw bytes.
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

public final class GradeInfo extends Message<GradeInfo, GradeInfo.Builder> {
  public static final ProtoAdapter<GradeInfo> ADAPTER = new ProtoAdapter_GradeInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_NAME = "";

  public static final Float DEFAULT_PERCENT = 0.0f;

  public static final Integer DEFAULT_START_NUM = 0;

  /**
   * 评分的名字
   */
  @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
  public final String name;

  /**
   * 占比
   */
  @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 2)
  public final Float percent;

  /**
   * 评分选项数
   */
  @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
  public final Integer start_num;

  public GradeInfo(String name, Float percent, Integer start_num) {
    // Uses empty unknown fields; the decode path reaches the four-argument constructor through
    // Builder.build instead.
    this(name, percent, start_num, ByteString.EMPTY);
  }

  public GradeInfo(String name, Float percent, Integer start_num, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.name = name;
    this.percent = percent;
    this.start_num = start_num;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = name;
    builder.percent = percent;
    builder.start_num = start_num;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GradeInfo)) return false;
    GradeInfo o = (GradeInfo) other;
    // Unknown-field bytes count toward equality, so messages that differ only in unrecognized tags
    // are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(name, o.name)
        && Internal.equals(percent, o.percent)
        && Internal.equals(start_num, o.start_num);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero doubles as the not-yet-computed marker for the cached hashCode, so a combined hash of
    // exactly zero is recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (percent != null ? percent.hashCode() : 0);
      result = result * 37 + (start_num != null ? start_num.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (name != null) builder.append(", name=").append(name);
    if (percent != null) builder.append(", percent=").append(percent);
    if (start_num != null) builder.append(", start_num=").append(start_num);
    // Present fields are joined with a leading ', ' that the replace call swaps for 'GradeInfo{'.
    // name=a and start_num=3 give 'GradeInfo{name=a, start_num=3}', and an all-null message gives
    // 'GradeInfo{}'.
    return builder.replace(0, 2, "GradeInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GradeInfo, Builder> {
    public String name;

    public Float percent;

    public Integer start_num;

    public Builder() {
    }

    /**
     * 评分的名字
     */
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * 占比
     */
    public Builder percent(Float percent) {
      this.percent = percent;
      return this;
    }

    /**
     * 评分选项数
     */
    public Builder start_num(Integer start_num) {
      this.start_num = start_num;
      return this;
    }

    @Override
    public GradeInfo build() {
      // buildUnknownFields hands over the bytes that decode stored for unrecognized tags, so they
      // stay on the built message.
      return new GradeInfo(name, percent, start_num, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GradeInfo extends ProtoAdapter<GradeInfo> {
    public ProtoAdapter_GradeInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, GradeInfo.class);
    }

    @Override
    public int encodedSize(GradeInfo value) {
      // A present name costs a key byte, a length varint and its UTF-8 bytes, while a present
      // percent costs 5 (one key byte plus a fixed 32-bit float). For example, name="ab",
      // percent=0.5 and start_num=3 give 4 + 5 + 2 = 11 bytes plus any unknown bytes.
      return (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) : 0)
          + (value.percent != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.percent) : 0)
          + (value.start_num != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.start_num) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GradeInfo value) throws IOException {
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      if (value.percent != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.percent);
      if (value.start_num != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.start_num);
      // Unknown bytes are written after the known tags so fields this class does not recognize
      // survive a decode-encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GradeInfo redact(GradeInfo value) {
      Builder builder = value.newBuilder();
      // No field here is marked for redaction, so redacting only drops the unknown-field bytes.
      builder.clearUnknownFields();
      return builder.build();
    }

    @Override
    public GradeInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag returns -1 at the end of the message bounded by beginMessage and
      // endMessage; a repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.percent(ProtoAdapter.FLOAT.decode(reader)); break;
          case 3: builder.start_num(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unknown tags are decoded with the raw adapter for their wire type and stored on the
            // builder so build() attaches them to the message.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
