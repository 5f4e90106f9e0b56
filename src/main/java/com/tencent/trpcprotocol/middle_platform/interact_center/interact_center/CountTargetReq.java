/*
 * A request message: an optional BasicParameter at tag 1 plus a repeated list of
 * CountTargetCondition entries at tag 2. The Builder starts with an empty mutable list, so a
 * request built without conditions holds an empty list rather than null. equals, hashCode and
 * toString call the list directly and rely on that. Decode appends each tag-2 record in wire
 * order, and encode writes the list back in the same order, each element as its own tagged record,
 * followed by unknown fields. Redact recurses into basic and into every condition.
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
import java.util.List;

import okio.ByteString;

public final class CountTargetReq extends Message<CountTargetReq, CountTargetReq.Builder> {
  public static final ProtoAdapter<CountTargetReq> ADAPTER = new ProtoAdapter_CountTargetReq();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.BasicParameter#ADAPTER"
  )
  public final BasicParameter basic;

  /**
   * REPEATED means every element is a separate tag-2, length-delimited record, and element order
   * is kept.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.CountTargetCondition#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CountTargetCondition> conditions;

  public CountTargetReq(BasicParameter basic, List<CountTargetCondition> conditions) {
    this(basic, conditions, ByteString.EMPTY);
  }

  public CountTargetReq(BasicParameter basic, List<CountTargetCondition> conditions,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.basic = basic;
    this.conditions = Internal.immutableCopyOf("conditions", conditions);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.basic = basic;
    // The builder needs a list it can change, because decode appends to it and redact rewrites its
    // elements in place.
    builder.conditions = Internal.copyOf("conditions", conditions);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CountTargetReq)) return false;
    CountTargetReq o = (CountTargetReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(basic, o.basic)
        && conditions.equals(o.conditions);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (basic != null ? basic.hashCode() : 0);
      // The list's own hashCode folds in every condition in order, so two requests holding the
      // same conditions in a different order hash and compare as different.
      result = result * 37 + conditions.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (basic != null) builder.append(", basic=").append(basic);
    // An empty conditions list is left out, so a request with only basic set prints as
    // "CountTargetReq{basic=...}".
    if (!conditions.isEmpty()) builder.append(", conditions=").append(conditions);
    return builder.replace(0, 2, "CountTargetReq{").append('}').toString();
  }

  /**
   * There is no setter for conditions: callers add to the public list or assign a new one before
   * build().
   */
  public static final class Builder extends Message.Builder<CountTargetReq, Builder> {
    public BasicParameter basic;

    public List<CountTargetCondition> conditions;

    public Builder() {
      conditions = Internal.newMutableList();
    }

    public Builder setBasic(BasicParameter basic) {
      this.basic = basic;
      return this;
    }

    @Override
    public CountTargetReq build() {
      return new CountTargetReq(basic, conditions, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CountTargetReq extends ProtoAdapter<CountTargetReq> {
    public ProtoAdapter_CountTargetReq() {
      super(FieldEncoding.LENGTH_DELIMITED, CountTargetReq.class);
    }

    @Override
    public int encodedSize(CountTargetReq value) {
      return (value.basic != null ? BasicParameter.ADAPTER.encodedSizeWithTag(1, value.basic) : 0)
          + CountTargetCondition.ADAPTER.asRepeated().encodedSizeWithTag(2, value.conditions)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CountTargetReq value) throws IOException {
      if (value.basic != null) BasicParameter.ADAPTER.encodeWithTag(writer, 1, value.basic);
      CountTargetCondition.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.conditions);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CountTargetReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setBasic(BasicParameter.ADAPTER.decode(reader)); break;
          // Each tag-2 record holds one condition, so a request with three conditions yields three
          // separate records, appended in the order read.
          case 2: builder.conditions.add(CountTargetCondition.ADAPTER.decode(reader)); break;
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
    public CountTargetReq redact(CountTargetReq value) {
      Builder builder = value.newBuilder();
      if (builder.basic != null) builder.basic = BasicParameter.ADAPTER.redact(builder.basic);
      // Redacts each condition in place through its adapter, which in turn redacts that
      // condition's source.
      Internal.redactElements(builder.conditions, CountTargetCondition.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
