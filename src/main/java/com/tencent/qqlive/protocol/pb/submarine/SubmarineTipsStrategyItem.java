/*
 * A Wire protobuf message with two optional int32 fields, strategy_type (tag 1) and
 * strategy_operation (tag 3), around a nested com.tencent.qqlive.protocol.pb.Any at tag 2. The
 * nested value is sized, written, read and redacted through Any.ADAPTER, while the two numbers use
 * ProtoAdapter.INT32. decode collects values into a Builder. Unknown tags are stored and written
 * back after the known fields, and newBuilder copies every field plus those bytes so a rebuilt
 * message keeps them.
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

public final class SubmarineTipsStrategyItem extends Message<SubmarineTipsStrategyItem, SubmarineTipsStrategyItem.Builder> {
  public static final ProtoAdapter<SubmarineTipsStrategyItem> ADAPTER = new ProtoAdapter_SubmarineTipsStrategyItem();

  private static final long serialVersionUID = 0L;

  /**
   * Declared default only. Neither constructor nor builder applies it, so an unset strategy_type
   * stays null and is not encoded.
   */
  public static final Integer DEFAULT_STRATEGY_TYPE = 0;

  /**
   * Likewise not applied: strategy_operation stays null until it is set or decoded.
   */
  public static final Integer DEFAULT_STRATEGY_OPERATION = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer strategy_type;

  /**
   * Referred to by its full name throughout this class. The adapter string names the same
   * Any.ADAPTER that the sizing, encode, decode and redact paths call directly.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
  )
  public final com.tencent.qqlive.protocol.pb.Any strategy_value;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer strategy_operation;

  public SubmarineTipsStrategyItem(Integer strategy_type, com.tencent.qqlive.protocol.pb.Any strategy_value, Integer strategy_operation) {
    this(strategy_type, strategy_value, strategy_operation, ByteString.EMPTY);
  }

  public SubmarineTipsStrategyItem(Integer strategy_type, com.tencent.qqlive.protocol.pb.Any strategy_value, Integer strategy_operation, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.strategy_type = strategy_type;
    this.strategy_value = strategy_value;
    this.strategy_operation = strategy_operation;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // All three fields are copied by reference. The nested strategy_value is shared between the
    // builder and this instance rather than copied.
    builder.strategy_type = strategy_type;
    builder.strategy_value = strategy_value;
    builder.strategy_operation = strategy_operation;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineTipsStrategyItem)) return false;
    SubmarineTipsStrategyItem o = (SubmarineTipsStrategyItem) other;
    // Unknown bytes are compared first, then each field null-safely. A null strategy_type and an
    // explicit 0 are therefore not equal, even though 0 is the declared default.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(strategy_type, o.strategy_type)
        && Internal.equals(strategy_value, o.strategy_value)
        && Internal.equals(strategy_operation, o.strategy_operation);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields are mixed in tag order, with null counting as 0. Example: type 1, no value,
      // operation 2 gives ((h*37+1)*37+0)*37+2. A null and an explicit 0 hash the same here even
      // though equals tells them apart.
      result = result * 37 + (this.strategy_type != null ? this.strategy_type.hashCode() : 0);
      result = result * 37 + (this.strategy_value != null ? this.strategy_value.hashCode() : 0);
      result = result * 37 + (this.strategy_operation != null ? this.strategy_operation.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are listed, in tag order, and the nested value uses its own toString.
    if (strategy_type != null) builder.append(", strategy_type=").append(strategy_type);
    if (strategy_value != null) builder.append(", strategy_value=").append(strategy_value);
    if (strategy_operation != null) builder.append(", strategy_operation=").append(strategy_operation);
    return builder.replace(0, 2, "SubmarineTipsStrategyItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineTipsStrategyItem, Builder> {
    public Integer strategy_type;

    public com.tencent.qqlive.protocol.pb.Any strategy_value;

    public Integer strategy_operation;

    public Builder() {
    }

    public Builder strategy_type(Integer strategy_type) {
      this.strategy_type = strategy_type;
      return this;
    }

    public Builder strategy_value(com.tencent.qqlive.protocol.pb.Any strategy_value) {
      this.strategy_value = strategy_value;
      return this;
    }

    public Builder strategy_operation(Integer strategy_operation) {
      this.strategy_operation = strategy_operation;
      return this;
    }

    @Override
    public SubmarineTipsStrategyItem build() {
      return new SubmarineTipsStrategyItem(strategy_type, strategy_value, strategy_operation, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineTipsStrategyItem extends ProtoAdapter<SubmarineTipsStrategyItem> {
    ProtoAdapter_SubmarineTipsStrategyItem() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineTipsStrategyItem.class);
    }

    @Override
    public int encodedSize(SubmarineTipsStrategyItem value) {
      // Each int field with a small non-negative value costs 2 bytes (tag plus one varint byte).
      // For example, type 1 and operation 3 add 4 in total. The Any term already includes its tag
      // and length prefix from Any.ADAPTER.
      return (value.strategy_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.strategy_type) : 0)
          + (value.strategy_value != null ? com.tencent.qqlive.protocol.pb.Any.ADAPTER.encodedSizeWithTag(2, value.strategy_value) : 0)
          + (value.strategy_operation != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.strategy_operation) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineTipsStrategyItem value) throws IOException {
      // Fields are written in tag order 1, 2, 3, and then the unknown bytes, matching the sum in
      // encodedSize.
      if (value.strategy_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.strategy_type);
      if (value.strategy_value != null) com.tencent.qqlive.protocol.pb.Any.ADAPTER.encodeWithTag(writer, 2, value.strategy_value);
      if (value.strategy_operation != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.strategy_operation);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineTipsStrategyItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier reading. For tag 2 the whole Any is replaced
          // rather than merged.
          case 1: builder.strategy_type(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.strategy_value(com.tencent.qqlive.protocol.pb.Any.ADAPTER.decode(reader)); break;
          case 3: builder.strategy_operation(ProtoAdapter.INT32.decode(reader)); break;
          default: {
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
    public SubmarineTipsStrategyItem redact(SubmarineTipsStrategyItem value) {
      Builder builder = value.newBuilder();
      // The nested value is passed through Any.ADAPTER.redact before this message's own unknown
      // fields are cleared; the two int fields are kept unchanged.
      if (builder.strategy_value != null) builder.strategy_value = com.tencent.qqlive.protocol.pb.Any.ADAPTER.redact(builder.strategy_value);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
