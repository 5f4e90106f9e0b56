/*
 * Defines an immutable protobuf message that holds a request type, a map from integer keys to
 * unsigned delay values and a live status, along with its Wire builder and adapter. The mutable
 * Builder collects the values and build() freezes them through the four-argument constructor,
 * while newBuilder() turns a message back into a builder for edits. The adapter writes tags 1, 2
 * and 3 in order, followed by the preserved unknown bytes. It decodes by filling a Builder tag by
 * tag, keeping enum numbers it does not recognise as unknown fields so they survive a decode and
 * re-encode.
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
import java.util.Map;

import okio.ByteString;

public final class LiveRequestInfo extends Message<LiveRequestInfo, LiveRequestInfo.Builder> {
  /**
   * This is the one shared adapter for the message, and the constructor hands it to the base
   * class, so every instance encodes and decodes through it.
   */
  public static final ProtoAdapter<LiveRequestInfo> ADAPTER = new ProtoAdapter_LiveRequestInfo();

  private static final long serialVersionUID = 0L;

  public static final LiveRequestType DEFAULT_TYPE = LiveRequestType.UNSPECIFIED;

  public static final LiveStatus DEFAULT_STATUS = LiveStatus.LIVE_STATUS_UNSPECIFIED;

  /**
   * 请求类型
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.LiveRequestInfo$LiveRequestType#ADAPTER"
  )
  public final LiveRequestType type;

  /**
   * 每种配置的请求间隔时长
   */
  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Map<Integer, Integer> live_request_delay;

  /**
   * 当前直播房间的直播状态
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.LiveStatus#ADAPTER"
  )
  public final LiveStatus status;

  public LiveRequestInfo(LiveRequestType type, Map<Integer, Integer> live_request_delay,
      LiveStatus status) {
    this(type, live_request_delay, status, ByteString.EMPTY);
  }

  public LiveRequestInfo(LiveRequestType type, Map<Integer, Integer> live_request_delay,
      LiveStatus status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    // The map is stored through Wire's immutableCopyOf rather than as the caller's map, so the
    // message cannot be changed after construction.
    this.live_request_delay = Internal.immutableCopyOf("live_request_delay", live_request_delay);
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    // The builder gets its own mutable copy, so edits made through the builder never reach this
    // message.
    builder.live_request_delay = Internal.copyOf("live_request_delay", live_request_delay);
    builder.status = status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveRequestInfo)) return false;
    LiveRequestInfo o = (LiveRequestInfo) other;
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different preserved bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && live_request_delay.equals(o.live_request_delay)
        && Internal.equals(status, o.status);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the hashCode field inherited from Message, where 0 means not yet
    // computed. For example, with type and status null and an empty map (whose hash is 0), the
    // result is the unknown-field hash h multiplied by 37 three times, that is h*50653.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + live_request_delay.hashCode();
      result = result * 37 + (status != null ? status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (!live_request_delay.isEmpty()) builder.append(", live_request_delay=").append(live_request_delay);
    if (status != null) builder.append(", status=").append(status);
    // Each part begins with ", ", and replacing the first two characters swaps that separator for
    // the class prefix, so ", type=LIVE_CONFIG" becomes LiveRequestInfo{type=LIVE_CONFIG}. With
    // nothing set, the result is LiveRequestInfo{}.
    return builder.replace(0, 2, "LiveRequestInfo{").append('}').toString();
  }

  public enum LiveRequestType implements WireEnum {
    /**
     * 默认请求类型
     */
    UNSPECIFIED(0),

    /**
     * 直播配置
     */
    LIVE_CONFIG(1);

    public static final ProtoAdapter<LiveRequestType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveRequestType.class);

    private final int value;

    LiveRequestType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    public static LiveRequestType fromValue(int value) {
      switch (value) {
        case 0: return UNSPECIFIED;
        case 1: return LIVE_CONFIG;
        default: return null;
      }
    }
  }

  public static final class Builder extends Message.Builder<LiveRequestInfo, Builder> {
    public LiveRequestType type;

    public Map<Integer, Integer> live_request_delay;

    public LiveStatus status;

    public Builder() {
      // The map starts out empty, so decode can putAll into it directly.
      live_request_delay = Internal.newMutableMap();
    }

    /**
     * 请求类型
     */
    public Builder type(LiveRequestType type) {
      this.type = type;
      return this;
    }

    /**
     * 每种配置的请求间隔时长
     */
    public Builder live_request_delay(Map<Integer, Integer> live_request_delay) {
      Internal.checkElementsNotNull(live_request_delay);
      // The caller's map object itself is stored here, not a copy, and it is only frozen when
      // build() constructs the message.
      this.live_request_delay = live_request_delay;
      return this;
    }

    /**
     * 当前直播房间的直播状态
     */
    public Builder status(LiveStatus status) {
      this.status = status;
      return this;
    }

    @Override
    public LiveRequestInfo build() {
      return new LiveRequestInfo(type, live_request_delay, status, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_LiveRequestInfo extends ProtoAdapter<LiveRequestInfo> {
    /**
     * Keys are read and written as signed int32 and values as uint32, with each entry sent as its
     * own tag-2 record.
     */
    private final ProtoAdapter<Map<Integer, Integer>> live_request_delay = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, ProtoAdapter.UINT32);

    public ProtoAdapter_LiveRequestInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveRequestInfo.class);
    }

    @Override
    public int encodedSize(LiveRequestInfo value) {
      // This size must count exactly what encode writes: the same null skips for tags 1 and 3, the
      // map, and the raw unknown bytes.
      return (value.type != null ? LiveRequestType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + live_request_delay.encodedSizeWithTag(2, value.live_request_delay)
          + (value.status != null ? LiveStatus.ADAPTER.encodedSizeWithTag(3, value.status) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveRequestInfo value) throws IOException {
      if (value.type != null) LiveRequestType.ADAPTER.encodeWithTag(writer, 1, value.type);
      live_request_delay.encodeWithTag(writer, 2, value.live_request_delay);
      if (value.status != null) LiveStatus.ADAPTER.encodeWithTag(writer, 3, value.status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveRequestInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.type(LiveRequestType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number not listed in LiveRequestType is stored as a varint unknown field,
              // so it is written back out on re-encode, and type stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag-2 record decodes to one entry, and putAll merges them, so when a key repeats
          // the last entry wins.
          case 2: builder.live_request_delay.putAll(live_request_delay.decode(reader)); break;
          case 3: {
            try {
              builder.status(LiveStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read in whatever wire encoding it carries and is kept verbatim as
            // an unknown field.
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
    public LiveRequestInfo redact(LiveRequestInfo value) {
      Builder builder = value.newBuilder();
      // Redaction removes only the unknown fields, and type, the delay map and status pass through
      // unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
