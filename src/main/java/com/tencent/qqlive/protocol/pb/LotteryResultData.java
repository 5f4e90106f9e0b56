/*
 * Defines an immutable protobuf message holding the outcome of a lottery draw, built on the Wire
 * runtime, with seven optional fields: three int32 values, one enum and three nested messages.
 * Instances are created through the nested Builder or parsed by the nested adapter. The adapter's
 * decode fills a Builder tag by tag and calls build. Its encode and encodedSize walk the same
 * fields in ascending tag order, skip any field that is null, and then append the preserved
 * unknown-field bytes. newBuilder copies every field back into a Builder, and redact relies on
 * that to produce a changed copy.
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

public final class LotteryResultData extends Message<LotteryResultData, LotteryResultData.Builder> {
  /**
   * One shared adapter instance, handed to Message by the constructor, does all serialization and
   * parsing for this type.
   */
  public static final ProtoAdapter<LotteryResultData> ADAPTER = new ProtoAdapter_LotteryResultData();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_LOTTERY_RESULT = 0;

  public static final RewardType DEFAULT_REWARD_TYPE = RewardType.REWARD_DEFAULT;

  public static final Integer DEFAULT_IF_FISSION = 0;

  public static final Integer DEFAULT_LOTTERY_REWARD_TYPE = 0;

  /**
   * 抽奖结果
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer lottery_result;

  /**
   * 奖励类型
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.RewardType#ADAPTER"
  )
  public final RewardType reward_type;

  /**
   * 弹窗配置
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.PopConfig#ADAPTER"
  )
  public final PopConfig pop_config;

  /**
   * 奖励（抽中奖励）
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.LotteryReward#ADAPTER"
  )
  public final LotteryReward lottery_reward;

  /**
   * Declared as tag 6 although no field uses tag 5, so a tag-5 field arriving on the wire falls
   * into decode's default branch and is kept as an unknown field.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer if_fission;

  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.FissionTicket#ADAPTER"
  )
  public final FissionTicket fission_detail;

  /**
   * 抽奖奖品类型
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer lottery_reward_type;

  /**
   * Convenience form for hand-built messages: it passes ByteString.EMPTY, so the instance carries
   * no unknown fields.
   */
  public LotteryResultData(Integer lottery_result, RewardType reward_type, PopConfig pop_config,
      LotteryReward lottery_reward, Integer if_fission, FissionTicket fission_detail,
      Integer lottery_reward_type) {
    this(lottery_result, reward_type, pop_config, lottery_reward, if_fission, fission_detail, lottery_reward_type, ByteString.EMPTY);
  }

  /**
   * All fields may be null and none are checked; null means absent, and the encoder then writes
   * nothing for that field.
   */
  public LotteryResultData(Integer lottery_result, RewardType reward_type, PopConfig pop_config,
      LotteryReward lottery_reward, Integer if_fission, FissionTicket fission_detail,
      Integer lottery_reward_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lottery_result = lottery_result;
    this.reward_type = reward_type;
    this.pop_config = pop_config;
    this.lottery_reward = lottery_reward;
    this.if_fission = if_fission;
    this.fission_detail = fission_detail;
    this.lottery_reward_type = lottery_reward_type;
  }

  @Override
  public Builder newBuilder() {
    // Nested messages are copied by reference, so the builder and this instance share the same
    // PopConfig, LotteryReward and FissionTicket objects.
    Builder builder = new Builder();
    builder.lottery_result = lottery_result;
    builder.reward_type = reward_type;
    builder.pop_config = pop_config;
    builder.lottery_reward = lottery_reward;
    builder.if_fission = if_fission;
    builder.fission_detail = fission_detail;
    builder.lottery_reward_type = lottery_reward_type;
    // Unknown fields are carried over so that a rebuilt message re-encodes any data this class did
    // not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LotteryResultData)) return false;
    LotteryResultData o = (LotteryResultData) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lottery_result, o.lottery_result)
        && Internal.equals(reward_type, o.reward_type)
        && Internal.equals(pop_config, o.pop_config)
        && Internal.equals(lottery_reward, o.lottery_reward)
        && Internal.equals(if_fission, o.if_fission)
        && Internal.equals(fission_detail, o.fission_detail)
        && Internal.equals(lottery_reward_type, o.lottery_reward_type);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; if the
    // formula itself yields 0, it is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 before adding the next field's hash, and a
      // null field adds 0.
      result = result * 37 + (lottery_result != null ? lottery_result.hashCode() : 0);
      result = result * 37 + (reward_type != null ? reward_type.hashCode() : 0);
      result = result * 37 + (pop_config != null ? pop_config.hashCode() : 0);
      result = result * 37 + (lottery_reward != null ? lottery_reward.hashCode() : 0);
      result = result * 37 + (if_fission != null ? if_fission.hashCode() : 0);
      result = result * 37 + (fission_detail != null ? fission_detail.hashCode() : 0);
      result = result * 37 + (lottery_reward_type != null ? lottery_reward_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (lottery_result != null) builder.append(", lottery_result=").append(lottery_result);
    if (reward_type != null) builder.append(", reward_type=").append(reward_type);
    if (pop_config != null) builder.append(", pop_config=").append(pop_config);
    if (lottery_reward != null) builder.append(", lottery_reward=").append(lottery_reward);
    if (if_fission != null) builder.append(", if_fission=").append(if_fission);
    if (fission_detail != null) builder.append(", fission_detail=").append(fission_detail);
    if (lottery_reward_type != null) builder.append(", lottery_reward_type=").append(lottery_reward_type);
    // Each part begins with ", ", so replacing the first two characters turns ", lottery_result=3"
    // into "LotteryResultData{lottery_result=3}". With no fields set the buffer is empty, replace
    // clamps its end to the length, and the result is "LotteryResultData{}".
    return builder.replace(0, 2, "LotteryResultData{").append('}').toString();
  }

  /**
   * Mutable counterpart with public fields, meant for a single thread; setters return this for
   * chaining and accept null, which clears a field.
   */
  public static final class Builder extends Message.Builder<LotteryResultData, Builder> {
    public Integer lottery_result;

    public RewardType reward_type;

    public PopConfig pop_config;

    public LotteryReward lottery_reward;

    public Integer if_fission;

    public FissionTicket fission_detail;

    public Integer lottery_reward_type;

    public Builder() {
    }

    /**
     * 抽奖结果
     */
    public Builder lottery_result(Integer lottery_result) {
      this.lottery_result = lottery_result;
      return this;
    }

    /**
     * 奖励类型
     */
    public Builder reward_type(RewardType reward_type) {
      this.reward_type = reward_type;
      return this;
    }

    /**
     * 弹窗配置
     */
    public Builder pop_config(PopConfig pop_config) {
      this.pop_config = pop_config;
      return this;
    }

    /**
     * 奖励（抽中奖励）
     */
    public Builder lottery_reward(LotteryReward lottery_reward) {
      this.lottery_reward = lottery_reward;
      return this;
    }

    public Builder if_fission(Integer if_fission) {
      this.if_fission = if_fission;
      return this;
    }

    public Builder fission_detail(FissionTicket fission_detail) {
      this.fission_detail = fission_detail;
      return this;
    }

    /**
     * 抽奖奖品类型
     */
    public Builder lottery_reward_type(Integer lottery_reward_type) {
      this.lottery_reward_type = lottery_reward_type;
      return this;
    }

    @Override
    public LotteryResultData build() {
      // buildUnknownFields gathers whatever was added through addUnknownField or addUnknownFields,
      // including enum values that decode could not map.
      return new LotteryResultData(lottery_result, reward_type, pop_config, lottery_reward, if_fission, fission_detail, lottery_reward_type, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_LotteryResultData extends ProtoAdapter<LotteryResultData> {
    public ProtoAdapter_LotteryResultData() {
      // LENGTH_DELIMITED because, when this message is embedded in another, it is written with a
      // length prefix.
      super(FieldEncoding.LENGTH_DELIMITED, LotteryResultData.class);
    }

    @Override
    public int encodedSize(LotteryResultData value) {
      // This sum must match exactly what encode writes, because the writer uses it for the length
      // prefix. For example, lottery_result = 3 alone costs 2 bytes: one key byte for tag 1 plus
      // one varint byte. A negative int32 takes 10 varint bytes.
      return (value.lottery_result != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.lottery_result) : 0)
          + (value.reward_type != null ? RewardType.ADAPTER.encodedSizeWithTag(2, value.reward_type) : 0)
          + (value.pop_config != null ? PopConfig.ADAPTER.encodedSizeWithTag(3, value.pop_config) : 0)
          + (value.lottery_reward != null ? LotteryReward.ADAPTER.encodedSizeWithTag(4, value.lottery_reward) : 0)
          + (value.if_fission != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.if_fission) : 0)
          + (value.fission_detail != null ? FissionTicket.ADAPTER.encodedSizeWithTag(7, value.fission_detail) : 0)
          + (value.lottery_reward_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.lottery_reward_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LotteryResultData value) throws IOException {
      if (value.lottery_result != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.lottery_result);
      if (value.reward_type != null) RewardType.ADAPTER.encodeWithTag(writer, 2, value.reward_type);
      if (value.pop_config != null) PopConfig.ADAPTER.encodeWithTag(writer, 3, value.pop_config);
      if (value.lottery_reward != null) LotteryReward.ADAPTER.encodeWithTag(writer, 4, value.lottery_reward);
      if (value.if_fission != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.if_fission);
      if (value.fission_detail != null) FissionTicket.ADAPTER.encodeWithTag(writer, 7, value.fission_detail);
      if (value.lottery_reward_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.lottery_reward_type);
      // Unknown fields are written last, after all known tags, so their position can differ from
      // the order in which they were received.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LotteryResultData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs beginMessage with endMessage; nextTag returns -1 once this message's bytes
      // are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.lottery_result(ProtoAdapter.INT32.decode(reader)); break;
          case 2: {
            try {
              builder.reward_type(RewardType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number that RewardType does not recognise is not dropped; it is stored as
              // a raw varint under tag 2, so re-encoding keeps it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.pop_config(PopConfig.ADAPTER.decode(reader)); break;
          case 4: builder.lottery_reward(LotteryReward.ADAPTER.decode(reader)); break;
          case 6: builder.if_fission(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.fission_detail(FissionTicket.ADAPTER.decode(reader)); break;
          case 8: builder.lottery_reward_type(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Any other tag is read according to its wire type and kept as raw data, so newer
            // fields survive a decode and encode round trip.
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
    public LotteryResultData redact(LotteryResultData value) {
      // Redaction works on a copy: nested messages go through their own adapters' redact, scalar
      // and enum fields are left as they are, and unknown fields are cleared because their
      // contents cannot be inspected.
      Builder builder = value.newBuilder();
      if (builder.pop_config != null) builder.pop_config = PopConfig.ADAPTER.redact(builder.pop_config);
      if (builder.lottery_reward != null) builder.lottery_reward = LotteryReward.ADAPTER.redact(builder.lottery_reward);
      if (builder.fission_detail != null) builder.fission_detail = FissionTicket.ADAPTER.redact(builder.fission_detail);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
