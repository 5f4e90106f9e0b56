/*
 * Pairs one CountTargetCondition, at tag 1, with an unsigned 64-bit count, at tag 2, as an
 * immutable protobuf message; CountTargetRsp holds these in its count_results list. Instances come
 * from the constructors or the Builder. ADAPTER encodes only the non-null fields plus any unknown
 * bytes, and decodes through a Builder. Redact recurses into the nested condition and keeps the
 * count.
 */
package com.tencent.trpcprotocol.middle_platform.interact_center.interact_center;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CountTargetResult extends Message<CountTargetResult, CountTargetResult.Builder> {
  public static final ProtoAdapter<CountTargetResult> ADAPTER = new ProtoAdapter_CountTargetResult();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor never substitutes this for a null count; an unset count stays null.
   */
  public static final Long DEFAULT_COUNT = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.CountTargetCondition#ADAPTER"
  )
  public final CountTargetCondition condition;

  /**
   * Read as UINT64 into a signed Java Long, so any wire value above Long.MAX_VALUE shows up
   * negative. The largest uint64 reads as -1, and Long.toUnsignedString recovers the unsigned
   * value.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long count;

  public CountTargetResult(CountTargetCondition condition, Long count) {
    this(condition, count, ByteString.EMPTY);
  }

  public CountTargetResult(CountTargetCondition condition, Long count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.condition = condition;
    this.count = count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.condition = condition;
    builder.count = count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CountTargetResult)) return false;
    CountTargetResult o = (CountTargetResult) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(condition, o.condition)
        && Internal.equals(count, o.count);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (condition != null ? condition.hashCode() : 0);
      // Follows the same cached, 37-multiplier scheme as the other messages: a null count
      // contributes 0 and the nested condition contributes its own cached hash.
      result = result * 37 + (count != null ? count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (condition != null) builder.append(", condition=").append(condition);
    if (count != null) builder.append(", count=").append(count);
    return builder.replace(0, 2, "CountTargetResult{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CountTargetResult, Builder> {
    public CountTargetCondition condition;

    public Long count;

    public Builder setCondition(CountTargetCondition condition) {
      this.condition = condition;
      return this;
    }

    public Builder setCount(Long count) {
      this.count = count;
      return this;
    }

    @Override
    public CountTargetResult build() {
      return new CountTargetResult(condition, count, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CountTargetResult extends ProtoAdapter<CountTargetResult> {
    public ProtoAdapter_CountTargetResult() {
      super(FieldEncoding.LENGTH_DELIMITED, CountTargetResult.class);
    }

    @Override
    public int encodedSize(CountTargetResult value) {
      // For example, count=300 alone costs one tag byte plus a two-byte varint, which is 3. A
      // nested condition adds its tag, its length prefix and the condition's own encoded size.
      return (value.condition != null ? CountTargetCondition.ADAPTER.encodedSizeWithTag(1, value.condition) : 0)
          + (value.count != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CountTargetResult value) throws IOException {
      // The condition is written as an embedded length-delimited message. Its length comes from
      // CountTargetCondition's encodedSize, so the two must stay consistent.
      if (value.condition != null) CountTargetCondition.ADAPTER.encodeWithTag(writer, 1, value.condition);
      if (value.count != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CountTargetResult decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The nested adapter opens and closes its own message bounds, so the outer loop
          // continues at the next tag after it.
          case 1: builder.setCondition(CountTargetCondition.ADAPTER.decode(reader)); break;
          case 2: builder.setCount(ProtoAdapter.UINT64.decode(reader)); break;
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
    public CountTargetResult redact(CountTargetResult value) {
      Builder builder = value.newBuilder();
      // Only the nested condition is redacted, which strips the condition's unknown fields and
      // redacts its source; the numeric count is kept.
      if (builder.condition != null) builder.condition = CountTargetCondition.ADAPTER.redact(builder.condition);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
