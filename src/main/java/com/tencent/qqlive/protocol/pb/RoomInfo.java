/*
 * Holds one immutable protobuf message describing a room: string ids and a name, a state enum, an
 * int-keyed string map, a stream id, a double ratio and a nested message, plus unknown field bytes
 * kept from the wire. Values are gathered in Builder and fixed by build; newBuilder turns a
 * message back into an editable Builder. ProtoAdapter_RoomInfo writes each non-null field in tag
 * order with the unknown bytes last, and decodes by filling a Builder tag by tag before calling
 * build.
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

public final class RoomInfo extends Message<RoomInfo, RoomInfo.Builder> {
  /**
   * Shared adapter passed to every instance's super call; it is created when the class loads,
   * before any instance can exist.
   */
  public static final ProtoAdapter<RoomInfo> ADAPTER = new ProtoAdapter_RoomInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are plain values: the constructors, Builder and adapter never put them
   * into a null field, so an unset field stays null and is left off the wire.
   */
  public static final String DEFAULT_ROOM_ID = "";

  public static final String DEFAULT_PID = "";

  public static final String DEFAULT_ROOM_NAME = "";

  public static final RoomState DEFAULT_ROOM_STATE = RoomState.ROOM_STATE_UNSPECIFIED;

  public static final String DEFAULT_STREAM_ID = "";

  public static final Double DEFAULT_PLAYER_RATIO = 0.0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_name;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.RoomInfo$RoomState#ADAPTER"
  )
  public final RoomState room_state;

  @WireField(
      tag = 5,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<Integer, String> room_config;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String stream_id;

  /**
   * Boxed so that null means absent; a set value, even 0.0, is always written and takes nine
   * bytes, one for the tag-7 key and eight for the double.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double player_ratio;

  @WireField(
      tag = 8,
      adapter = "com.tencent.qqlive.protocol.pb.ChannelKernalInfoV2#ADAPTER"
  )
  public final ChannelKernalInfoV2 kernal_info_v2;

  public RoomInfo(String room_id, String pid, String room_name, RoomState room_state,
      Map<Integer, String> room_config, String stream_id, Double player_ratio,
      ChannelKernalInfoV2 kernal_info_v2) {
    this(room_id, pid, room_name, room_state, room_config, stream_id, player_ratio, kernal_info_v2, ByteString.EMPTY);
  }

  public RoomInfo(String room_id, String pid, String room_name, RoomState room_state,
      Map<Integer, String> room_config, String stream_id, Double player_ratio,
      ChannelKernalInfoV2 kernal_info_v2, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.room_id = room_id;
    this.pid = pid;
    this.room_name = room_name;
    this.room_state = room_state;
    // The map is the only field copied; equals, hashCode and toString call methods on room_config
    // with no null check, so a map must always be supplied.
    this.room_config = Internal.immutableCopyOf("room_config", room_config);
    this.stream_id = stream_id;
    this.player_ratio = player_ratio;
    this.kernal_info_v2 = kernal_info_v2;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.room_id = room_id;
    builder.pid = pid;
    builder.room_name = room_name;
    builder.room_state = room_state;
    // Gives the builder a mutable copy so edits made through the builder never reach this
    // message's immutable map.
    builder.room_config = Internal.copyOf("room_config", room_config);
    builder.stream_id = stream_id;
    builder.player_ratio = player_ratio;
    builder.kernal_info_v2 = kernal_info_v2;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RoomInfo)) return false;
    RoomInfo o = (RoomInfo) other;
    // Unknown field bytes count: two messages with equal known fields but different unknown bytes
    // are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(room_id, o.room_id)
        && Internal.equals(pid, o.pid)
        && Internal.equals(room_name, o.room_name)
        && Internal.equals(room_state, o.room_state)
        && room_config.equals(o.room_config)
        && Internal.equals(stream_id, o.stream_id)
        && Internal.equals(player_ratio, o.player_ratio)
        && Internal.equals(kernal_info_v2, o.kernal_info_v2);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field inherited from Message, with 0 meaning not yet computed; a hash
    // that really comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, null adding 0; with unknown-bytes
      // hash h and only room_id "a" (hash 97) set, this gives h*37+97, then one more times 37 for
      // each later field.
      result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
      result = result * 37 + (pid != null ? pid.hashCode() : 0);
      result = result * 37 + (room_name != null ? room_name.hashCode() : 0);
      result = result * 37 + (room_state != null ? room_state.hashCode() : 0);
      result = result * 37 + room_config.hashCode();
      result = result * 37 + (stream_id != null ? stream_id.hashCode() : 0);
      result = result * 37 + (player_ratio != null ? player_ratio.hashCode() : 0);
      result = result * 37 + (kernal_info_v2 != null ? kernal_info_v2.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (room_id != null) builder.append(", room_id=").append(room_id);
    if (pid != null) builder.append(", pid=").append(pid);
    if (room_name != null) builder.append(", room_name=").append(room_name);
    if (room_state != null) builder.append(", room_state=").append(room_state);
    if (!room_config.isEmpty()) builder.append(", room_config=").append(room_config);
    if (stream_id != null) builder.append(", stream_id=").append(stream_id);
    if (player_ratio != null) builder.append(", player_ratio=").append(player_ratio);
    if (kernal_info_v2 != null) builder.append(", kernal_info_v2=").append(kernal_info_v2);
    // Every present field is appended with a leading ", ", which replace swaps for the class name
    // and brace; with nothing set the buffer is empty, replace clamps its end to 0, and the result
    // is RoomInfo{}.
    return builder.replace(0, 2, "RoomInfo{").append('}').toString();
  }

  public enum RoomState implements WireEnum {
    ROOM_STATE_UNSPECIFIED(0),

    ROOM_STATE_ONLINE(1),

    ROOM_STATE_OFFLINE(2);

    /**
     * Enum adapter built on fromValue; a wire number with no constant makes decode throw
     * EnumConstantNotFoundException, which the RoomInfo decoder catches.
     */
    public static final ProtoAdapter<RoomState> ADAPTER = ProtoAdapter.newEnumAdapter(RoomState.class);

    private final int value;

    RoomState(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Maps wire numbers 0, 1 and 2 to constants and returns null for anything else, such as 3.
     */
    public static RoomState fromValue(int value) {
      switch (value) {
        case 0: return ROOM_STATE_UNSPECIFIED;
        case 1: return ROOM_STATE_ONLINE;
        case 2: return ROOM_STATE_OFFLINE;
        default: return null;
      }
    }
  }

  public static final class Builder extends Message.Builder<RoomInfo, Builder> {
    public String room_id;

    public String pid;

    public String room_name;

    public RoomState room_state;

    public Map<Integer, String> room_config;

    public String stream_id;

    public Double player_ratio;

    public ChannelKernalInfoV2 kernal_info_v2;

    public Builder() {
      // Starts with an empty mutable map so decode can putAll into it without a null check.
      room_config = Internal.newMutableMap();
    }

    public Builder room_id(String room_id) {
      this.room_id = room_id;
      return this;
    }

    public Builder pid(String pid) {
      this.pid = pid;
      return this;
    }

    public Builder room_name(String room_name) {
      this.room_name = room_name;
      return this;
    }

    public Builder room_state(RoomState room_state) {
      this.room_state = room_state;
      return this;
    }

    public Builder room_config(Map<Integer, String> room_config) {
      // The caller's map is kept by reference until build; checkElementsNotNull screens its keys
      // and values first.
      Internal.checkElementsNotNull(room_config);
      this.room_config = room_config;
      return this;
    }

    public Builder stream_id(String stream_id) {
      this.stream_id = stream_id;
      return this;
    }

    public Builder player_ratio(Double player_ratio) {
      this.player_ratio = player_ratio;
      return this;
    }

    public Builder kernal_info_v2(ChannelKernalInfoV2 kernal_info_v2) {
      this.kernal_info_v2 = kernal_info_v2;
      return this;
    }

    @Override
    public RoomInfo build() {
      return new RoomInfo(room_id, pid, room_name, room_state, room_config, stream_id, player_ratio, kernal_info_v2, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_RoomInfo extends ProtoAdapter<RoomInfo> {
    private final ProtoAdapter<Map<Integer, String>> room_config = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, ProtoAdapter.STRING);

    public ProtoAdapter_RoomInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomInfo.class);
    }

    @Override
    public int encodedSize(RoomInfo value) {
      // Must count exactly the bytes encode writes, with the same null checks, since Wire uses
      // this size for the length prefix of a nested message; room_id "abc", for example, adds five
      // bytes: tag, length and three of text.
      return (value.room_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id) : 0)
          + (value.pid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.pid) : 0)
          + (value.room_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.room_name) : 0)
          + (value.room_state != null ? RoomState.ADAPTER.encodedSizeWithTag(4, value.room_state) : 0)
          + room_config.encodedSizeWithTag(5, value.room_config)
          + (value.stream_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.stream_id) : 0)
          + (value.player_ratio != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(7, value.player_ratio) : 0)
          + (value.kernal_info_v2 != null ? ChannelKernalInfoV2.ADAPTER.encodedSizeWithTag(8, value.kernal_info_v2) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomInfo value) throws IOException {
      // Fields go out in tag order and only when non-null; unknown bytes are appended last,
      // unchanged.
      if (value.room_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
      if (value.pid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pid);
      if (value.room_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.room_name);
      if (value.room_state != null) RoomState.ADAPTER.encodeWithTag(writer, 4, value.room_state);
      room_config.encodeWithTag(writer, 5, value.room_config);
      if (value.stream_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.stream_id);
      if (value.player_ratio != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 7, value.player_ratio);
      if (value.kernal_info_v2 != null) ChannelKernalInfoV2.ADAPTER.encodeWithTag(writer, 8, value.kernal_info_v2);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the read so the reader knows where this message's
      // bytes stop; nextTag returns -1 at that point, and a tag seen twice keeps its last value.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.room_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.pid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.room_name(ProtoAdapter.STRING.decode(reader)); break;
          case 4: {
            try {
              // An enum number with no RoomState constant, such as 5, is kept as an unknown varint
              // field rather than failing the decode, so re-encoding preserves it.
              builder.room_state(RoomState.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag-5 record decodes to a one-entry map, and putAll merges them; a key that
          // repeats keeps the value from the last record.
          case 5: builder.room_config.putAll(room_config.decode(reader)); break;
          case 6: builder.stream_id(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.player_ratio(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 8: builder.kernal_info_v2(ChannelKernalInfoV2.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw with their own wire encoding and stored as unknown
            // fields for re-encoding.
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
    public RoomInfo redact(RoomInfo value) {
      Builder builder = value.newBuilder();
      // No field here is marked redacted, so only the nested message goes through its own redact;
      // the copy also drops all unknown fields.
      if (builder.kernal_info_v2 != null) builder.kernal_info_v2 = ChannelKernalInfoV2.ADAPTER.redact(builder.kernal_info_v2);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
