/*
 * Holds one immutable protobuf message of twelve optional fields describing a channel, and
 * converts it to and from the wire format with the Wire runtime. Instances are made through the
 * constructors or the nested Builder. The nested ProtoAdapter encodes non-null fields by tag and
 * decodes them back through a Builder. Field numbers the decoder does not know, and enum numbers
 * it cannot map, are kept as unknown fields, so a decode-then-encode round trip keeps them.
 * equals, hashCode and newBuilder all carry those unknown fields along with the declared ones.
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

public final class ChannelKernalInfoV2 extends Message<ChannelKernalInfoV2, ChannelKernalInfoV2.Builder> {
  /**
   * The constructor passes this adapter to the superclass, so every encode or decode of an
   * instance goes through it.
   */
  public static final ProtoAdapter<ChannelKernalInfoV2> ADAPTER = new ProtoAdapter_ChannelKernalInfoV2();

  /**
   * Keeps the serialized form of the Message superclass stable across builds of this class.
   */
  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is substituted by the constructors, the Builder or the adapter
   * in this class. A field absent on the wire reads as null, not as its default, so callers
   * needing the default must apply it themselves.
   */
  public static final String DEFAULT_CHID = "";

  public static final String DEFAULT_PID = "";

  public static final String DEFAULT_ANCHOR_ID = "";

  public static final String DEFAULT_ROOM_ID = "";

  public static final Integer DEFAULT_PAY_FLAG = 0;

  public static final Boolean DEFAULT_NEED_SKIP_AD = false;

  public static final Integer DEFAULT_CHANNEL_TYPE = 0;

  public static final Boolean DEFAULT_IS_NOT_STARTED = false;

  /**
   * The constant with wire value 0.
   */
  public static final ChannelPlayerAction DEFAULT_CHANNEL_PLAYER_ACTION = ChannelPlayerAction.PLAYER_ACTION_STREAM;

  public static final VideoCastPolicy DEFAULT_VIDEO_CAST_POLICY = VideoCastPolicy.VIDEO_CAST_POLICY_UNSPECIFIED;

  public static final Boolean DEFAULT_IS_END = false;

  /**
   * Tag numbers here must match the ones used in encode, decode and encodedSize, and must not
   * change. Existing encoded data would otherwise decode into the wrong fields.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String chid;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String pid;

  /**
   * 主播id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String anchor_id;

  /**
   * 房间id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String room_id;

  /**
   * 付费类型
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 5
  )
  public final Integer pay_flag;

  /**
   * A nested message field: redact recurses into it, and equals and hashCode use its own
   * implementations.
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER",
      tag = 6
  )
  public final ExtraData channel_extra_data;

  /**
   * 是否需要跳过广告
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 7
  )
  public final Boolean need_skip_ad;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 8
  )
  public final Integer channel_type;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 9
  )
  public final Boolean is_not_started;

  /**
   * 频道行为
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.ChannelKernalInfoV2$ChannelPlayerAction#ADAPTER",
      tag = 10
  )
  public final ChannelPlayerAction channel_player_action;

  /**
   * If the wire holds a number this enum cannot map, decode leaves this field null and keeps the
   * raw number under tag 11 in the unknown fields.
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.VideoCastPolicy#ADAPTER",
      tag = 11
  )
  public final VideoCastPolicy video_cast_policy;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 12
  )
  public final Boolean is_end;

  /**
   * Same as the full constructor with no unknown fields, which is what a message built by hand
   * normally needs.
   */
  public ChannelKernalInfoV2(String chid, String pid, String anchor_id, String room_id, Integer pay_flag, ExtraData channel_extra_data, Boolean need_skip_ad, Integer channel_type, Boolean is_not_started, ChannelPlayerAction channel_player_action, VideoCastPolicy video_cast_policy, Boolean is_end) {
    this(chid, pid, anchor_id, room_id, pay_flag, channel_extra_data, need_skip_ad, channel_type, is_not_started, channel_player_action, video_cast_policy, is_end, ByteString.EMPTY);
  }

  /**
   * No argument is checked or defaulted, so any field may be null, and null means absent on the
   * wire. unknownFields is stored by the superclass and re-emitted by encode.
   */
  public ChannelKernalInfoV2(String chid, String pid, String anchor_id, String room_id, Integer pay_flag, ExtraData channel_extra_data, Boolean need_skip_ad, Integer channel_type, Boolean is_not_started, ChannelPlayerAction channel_player_action, VideoCastPolicy video_cast_policy, Boolean is_end, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chid = chid;
    this.pid = pid;
    this.anchor_id = anchor_id;
    this.room_id = room_id;
    this.pay_flag = pay_flag;
    this.channel_extra_data = channel_extra_data;
    this.need_skip_ad = need_skip_ad;
    this.channel_type = channel_type;
    this.is_not_started = is_not_started;
    this.channel_player_action = channel_player_action;
    this.video_cast_policy = video_cast_policy;
    this.is_end = is_end;
  }

  /**
   * Copies each field reference, including the nested channel_extra_data message, plus the unknown
   * fields. build() on an unchanged copy therefore yields a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chid = chid;
    builder.pid = pid;
    builder.anchor_id = anchor_id;
    builder.room_id = room_id;
    builder.pay_flag = pay_flag;
    builder.channel_extra_data = channel_extra_data;
    builder.need_skip_ad = need_skip_ad;
    builder.channel_type = channel_type;
    builder.is_not_started = is_not_started;
    builder.channel_player_action = channel_player_action;
    builder.video_cast_policy = video_cast_policy;
    builder.is_end = is_end;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChannelKernalInfoV2)) return false;
    ChannelKernalInfoV2 o = (ChannelKernalInfoV2) other;
    // Unknown fields are compared too: two messages with the same twelve fields but different
    // unknown bytes are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(chid, o.chid)
        && Internal.equals(pid, o.pid)
        && Internal.equals(anchor_id, o.anchor_id)
        && Internal.equals(room_id, o.room_id)
        && Internal.equals(pay_flag, o.pay_flag)
        && Internal.equals(channel_extra_data, o.channel_extra_data)
        && Internal.equals(need_skip_ad, o.need_skip_ad)
        && Internal.equals(channel_type, o.channel_type)
        && Internal.equals(is_not_started, o.is_not_started)
        && Internal.equals(channel_player_action, o.channel_player_action)
        && Internal.equals(video_cast_policy, o.video_cast_policy)
        && Internal.equals(is_end, o.is_end);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed; a hash
    // that really is 0 is recomputed on each call. Each step multiplies by 37 and adds the next
    // field's hash, with null counting as 0. With unknown hash u, chid hash a and pid hash b and
    // the rest null, the sequence runs u, u*37+a, then (u*37+a)*37+b, and then times 37 for each
    // later null field.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (chid != null ? chid.hashCode() : 0);
      result = result * 37 + (pid != null ? pid.hashCode() : 0);
      result = result * 37 + (anchor_id != null ? anchor_id.hashCode() : 0);
      result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
      result = result * 37 + (pay_flag != null ? pay_flag.hashCode() : 0);
      result = result * 37 + (channel_extra_data != null ? channel_extra_data.hashCode() : 0);
      result = result * 37 + (need_skip_ad != null ? need_skip_ad.hashCode() : 0);
      result = result * 37 + (channel_type != null ? channel_type.hashCode() : 0);
      result = result * 37 + (is_not_started != null ? is_not_started.hashCode() : 0);
      result = result * 37 + (channel_player_action != null ? channel_player_action.hashCode() : 0);
      result = result * 37 + (video_cast_policy != null ? video_cast_policy.hashCode() : 0);
      result = result * 37 + (is_end != null ? is_end.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every present field is written with a leading ", ", and the replace at the end turns the
    // first ", " into the class name and brace. For example, only pid="p" gives ", pid=p", which
    // becomes "ChannelKernalInfoV2{pid=p}". With no fields set, replace on the empty builder gives
    // "ChannelKernalInfoV2{}". Unknown fields are not printed.
    StringBuilder builder = new StringBuilder();
    if (chid != null) builder.append(", chid=").append(chid);
    if (pid != null) builder.append(", pid=").append(pid);
    if (anchor_id != null) builder.append(", anchor_id=").append(anchor_id);
    if (room_id != null) builder.append(", room_id=").append(room_id);
    if (pay_flag != null) builder.append(", pay_flag=").append(pay_flag);
    if (channel_extra_data != null) builder.append(", channel_extra_data=").append(channel_extra_data);
    if (need_skip_ad != null) builder.append(", need_skip_ad=").append(need_skip_ad);
    if (channel_type != null) builder.append(", channel_type=").append(channel_type);
    if (is_not_started != null) builder.append(", is_not_started=").append(is_not_started);
    if (channel_player_action != null) builder.append(", channel_player_action=").append(channel_player_action);
    if (video_cast_policy != null) builder.append(", video_cast_policy=").append(video_cast_policy);
    if (is_end != null) builder.append(", is_end=").append(is_end);
    return builder.replace(0, 2, "ChannelKernalInfoV2{").append('}').toString();
  }

  /**
   * A mutable holder with public fields that may be set directly or through the chaining setters.
   * It is the only path decode uses to create a message.
   */
  public static final class Builder extends Message.Builder<ChannelKernalInfoV2, Builder> {
    public String chid;

    public String pid;

    public String anchor_id;

    public String room_id;

    public Integer pay_flag;

    public ExtraData channel_extra_data;

    public Boolean need_skip_ad;

    public Integer channel_type;

    public Boolean is_not_started;

    public ChannelPlayerAction channel_player_action;

    public VideoCastPolicy video_cast_policy;

    public Boolean is_end;

    /**
     * All fields start null, that is, absent.
     */
    public Builder() {
    }

    public Builder chid(String chid) {
      this.chid = chid;
      return this;
    }

    public Builder pid(String pid) {
      this.pid = pid;
      return this;
    }

    /**
     * 主播id
     */
    public Builder anchor_id(String anchor_id) {
      this.anchor_id = anchor_id;
      return this;
    }

    /**
     * 房间id
     */
    public Builder room_id(String room_id) {
      this.room_id = room_id;
      return this;
    }

    /**
     * 付费类型
     */
    public Builder pay_flag(Integer pay_flag) {
      this.pay_flag = pay_flag;
      return this;
    }

    public Builder channel_extra_data(ExtraData channel_extra_data) {
      this.channel_extra_data = channel_extra_data;
      return this;
    }

    /**
     * 是否需要跳过广告
     */
    public Builder need_skip_ad(Boolean need_skip_ad) {
      this.need_skip_ad = need_skip_ad;
      return this;
    }

    public Builder channel_type(Integer channel_type) {
      this.channel_type = channel_type;
      return this;
    }

    public Builder is_not_started(Boolean is_not_started) {
      this.is_not_started = is_not_started;
      return this;
    }

    /**
     * 频道行为
     */
    public Builder channel_player_action(ChannelPlayerAction channel_player_action) {
      this.channel_player_action = channel_player_action;
      return this;
    }

    public Builder video_cast_policy(VideoCastPolicy video_cast_policy) {
      this.video_cast_policy = video_cast_policy;
      return this;
    }

    public Builder is_end(Boolean is_end) {
      this.is_end = is_end;
      return this;
    }

    /**
     * No field is required, so build never fails on missing values. Unknown fields collected with
     * addUnknownField are attached here.
     */
    @Override
    public ChannelKernalInfoV2 build() {
      return new ChannelKernalInfoV2(chid, pid, anchor_id, room_id, pay_flag, channel_extra_data, need_skip_ad, channel_type, is_not_started, channel_player_action, video_cast_policy, is_end, super.buildUnknownFields());
    }
  }

  /**
   * Wire value 0 maps to PLAYER_ACTION_STREAM and 1 to PLAYER_ACTION_LIVE_FAKE_VODS. Any other
   * number has no constant.
   */
  public enum ChannelPlayerAction implements WireEnum {
    PLAYER_ACTION_STREAM(0),

    PLAYER_ACTION_LIVE_FAKE_VODS(1);

    /**
     * The enum adapter writes getValue() as a varint and maps numbers back through fromValue. A
     * null result makes it throw EnumConstantNotFoundException, which decode catches.
     */
    public static final ProtoAdapter<ChannelPlayerAction> ADAPTER = ProtoAdapter.newEnumAdapter(ChannelPlayerAction.class);

    private final int value;

    ChannelPlayerAction(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Returns null rather than throwing for numbers outside 0 and 1, for example 7.
     */
    public static ChannelPlayerAction fromValue(int value) {
      switch (value) {
        case 0: return PLAYER_ACTION_STREAM;
        case 1: return PLAYER_ACTION_LIVE_FAKE_VODS;
        default: return null;
      }
    }
  }

  /**
   * Maps wire values 0 to 3 to its constants, in declaration order.
   */
  public enum KernalExtraType implements WireEnum {
    KERNAL_EXTRA_TYPE_DEFAULT(0),

    KERNAL_EXTRA_TYPE_ACCOMPANY(1),

    KERNAL_EXTRA_TYPE_BGCOLOR(2),

    KERNAL_EXTRA_TYPE_LIVE_FAKE_VODS(3);

    public static final ProtoAdapter<KernalExtraType> ADAPTER = ProtoAdapter.newEnumAdapter(KernalExtraType.class);

    private final int value;

    KernalExtraType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Any number outside 0 to 3 yields null.
     */
    public static KernalExtraType fromValue(int value) {
      switch (value) {
        case 0: return KERNAL_EXTRA_TYPE_DEFAULT;
        case 1: return KERNAL_EXTRA_TYPE_ACCOMPANY;
        case 2: return KERNAL_EXTRA_TYPE_BGCOLOR;
        case 3: return KERNAL_EXTRA_TYPE_LIVE_FAKE_VODS;
        default: return null;
      }
    }
  }

  /**
   * Uses LENGTH_DELIMITED because a message is written as a length-prefixed byte run when it is
   * embedded in another message.
   */
  public static final class ProtoAdapter_ChannelKernalInfoV2 extends ProtoAdapter<ChannelKernalInfoV2> {
    public ProtoAdapter_ChannelKernalInfoV2() {
      super(FieldEncoding.LENGTH_DELIMITED, ChannelKernalInfoV2.class);
    }

    @Override
    public int encodedSize(ChannelKernalInfoV2 value) {
      // Must give exactly the byte count encode writes: the tag plus the payload of each non-null
      // field, plus the raw unknown bytes. Length prefixes written for this message depend on that
      // count, so adding a field to encode without adding it here corrupts the output.
      return (value.chid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.chid) : 0)
          + (value.pid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.pid) : 0)
          + (value.anchor_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.anchor_id) : 0)
          + (value.room_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.room_id) : 0)
          + (value.pay_flag != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.pay_flag) : 0)
          + (value.channel_extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(6, value.channel_extra_data) : 0)
          + (value.need_skip_ad != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.need_skip_ad) : 0)
          + (value.channel_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.channel_type) : 0)
          + (value.is_not_started != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.is_not_started) : 0)
          + (value.channel_player_action != null ? ChannelPlayerAction.ADAPTER.encodedSizeWithTag(10, value.channel_player_action) : 0)
          + (value.video_cast_policy != null ? VideoCastPolicy.ADAPTER.encodedSizeWithTag(11, value.video_cast_policy) : 0)
          + (value.is_end != null ? ProtoAdapter.BOOL.encodedSizeWithTag(12, value.is_end) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChannelKernalInfoV2 value) throws IOException {
      // Fields are written in tag order and null fields are skipped. Unknown fields are appended
      // verbatim at the end, so their bytes survive a round trip even if their position relative
      // to known fields changes.
      if (value.chid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.chid);
      if (value.pid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pid);
      if (value.anchor_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.anchor_id);
      if (value.room_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.room_id);
      if (value.pay_flag != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.pay_flag);
      if (value.channel_extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 6, value.channel_extra_data);
      if (value.need_skip_ad != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.need_skip_ad);
      if (value.channel_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.channel_type);
      if (value.is_not_started != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_not_started);
      if (value.channel_player_action != null) ChannelPlayerAction.ADAPTER.encodeWithTag(writer, 10, value.channel_player_action);
      if (value.video_cast_policy != null) VideoCastPolicy.ADAPTER.encodeWithTag(writer, 11, value.video_cast_policy);
      if (value.is_end != null) ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.is_end);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChannelKernalInfoV2 decode(ProtoReader reader) throws IOException {
      // Reads tag by tag until nextTag returns -1 at the end of this message's bytes. When a tag
      // repeats, each setter overwrites the earlier value, so the last occurrence wins, and that
      // includes the nested message at tag 6.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.chid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.pid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.anchor_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.room_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.pay_flag(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: builder.channel_extra_data(ExtraData.ADAPTER.decode(reader)); break;
          case 7: builder.need_skip_ad(ProtoAdapter.BOOL.decode(reader)); break;
          case 8: builder.channel_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 9: builder.is_not_started(ProtoAdapter.BOOL.decode(reader)); break;
          case 10: {
            try {
              // Catching the exception keeps the rest of the message decodable. An unmapped number
              // such as 5 is stored as a varint unknown field under tag 10, while
              // channel_player_action stays null.
              builder.channel_player_action(ChannelPlayerAction.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 11: {
            try {
              builder.video_cast_policy(VideoCastPolicy.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Same treatment for tag 11: the raw number is preserved and video_cast_policy stays
              // null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 12: builder.is_end(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Tags this class does not declare are read with their own wire encoding and kept as
            // unknown fields, so newer senders' fields are re-emitted on encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must be paired with the token from beginMessage. It checks that the reader consumed
      // exactly this message's bytes before the build.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ChannelKernalInfoV2 redact(ChannelKernalInfoV2 value) {
      // Drops all unknown fields and redacts the nested ExtraData through its own adapter. The
      // other fields are copied unchanged.
      Builder builder = value.newBuilder();
      if (builder.channel_extra_data != null) builder.channel_extra_data = ExtraData.ADAPTER.redact(builder.channel_extra_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
