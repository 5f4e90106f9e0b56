/*
 * Defines an immutable protobuf message that describes a room, plus a Wire adapter that serializes
 * it field by field and a builder used both by callers and by decoding. Decoding reads tags into a
 * Builder, then build() passes the collected values and any unrecognized bytes to the constructor.
 * newBuilder() copies them back out so a message can be changed and rebuilt. Any field may be
 * null, meaning absent: size and encode skip null fields, and nothing here substitutes the
 * DEFAULT_ constants. Unknown tags and unrecognized enum numbers are kept as unknown fields and
 * written back on encode, so data from newer senders survives a round trip.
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

/**
 * 房间信息
 */
public final class WTRoomBaseInfo extends Message<WTRoomBaseInfo, WTRoomBaseInfo.Builder> {
  /**
   * One adapter instance shared by all messages; both constructors hand it to Message, and it
   * performs all sizing, encoding, decoding and redaction.
   */
  public static final ProtoAdapter<WTRoomBaseInfo> ADAPTER = new ProtoAdapter_WTRoomBaseInfo();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults mirror protobuf zero values, but no code in this class applies them, so a
   * reader of an absent (null) field must fall back to the matching constant itself.
   */
  public static final Long DEFAULT_ROOM_ID = 0L;

  public static final String DEFAULT_ROOM_NAME = "";

  public static final WTRoomType DEFAULT_ROOM_TYPE = WTRoomType.WT_ROOM_TYPE_NULL;

  public static final WTRoomTopicalType DEFAULT_TOPICAL_TYPE = WTRoomTopicalType.WT_ROOM_TOPICAL_TYPE_NULL;

  public static final WTRoomStatus DEFAULT_ROOM_STATUS = WTRoomStatus.WT_ROOM_STATUS_NULL;

  public static final Long DEFAULT_PERSON_COUNT = 0L;

  public static final String DEFAULT_TARGET_ID = "";

  public static final String DEFAULT_ROOM_BOARD = "";

  public static final WTRoomCreateScence DEFAULT_CREATE_SCENE = WTRoomCreateScence.WT_ROOM_CREATE_SCENCE_NULL;

  public static final TargetIDType DEFAULT_TARGET_ID_TYPE = TargetIDType.TARGET_ID_TYPE_NULL;

  public static final Long DEFAULT_CREATE_TIME = 0L;

  public static final Long DEFAULT_LAST_UPDATE_TIME = 0L;

  /**
   * 房间Id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long room_id;

  /**
   * 房间名称
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_name;

  /**
   * 房间类型
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.WTRoomType#ADAPTER"
  )
  public final WTRoomType room_type;

  /**
   * 主题分类
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.WTRoomTopicalType#ADAPTER"
  )
  public final WTRoomTopicalType topical_type;

  /**
   * 房间状态
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.WTRoomStatus#ADAPTER"
  )
  public final WTRoomStatus room_status;

  /**
   * 房间人数
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long person_count;

  /**
   * 目标Id
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String target_id;

  /**
   * 房间公告
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_board;

  /**
   * 创建房间场景
   */
  @WireField(
      tag = 9,
      adapter = "com.tencent.qqlive.protocol.pb.WTRoomCreateScence#ADAPTER"
  )
  public final WTRoomCreateScence create_scene;

  /**
   * target_id的类型
   */
  @WireField(
      tag = 10,
      adapter = "com.tencent.qqlive.protocol.pb.WTRoomBaseInfo$TargetIDType#ADAPTER"
  )
  public final TargetIDType target_id_type;

  /**
   * 房间创建时间
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long create_time;

  /**
   * 房间最后修改时间
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long last_update_time;

  /**
   * Use this for messages built by hand with no unrecognized data; it delegates with
   * ByteString.EMPTY as the unknown-field bytes.
   */
  public WTRoomBaseInfo(Long room_id, String room_name, WTRoomType room_type,
      WTRoomTopicalType topical_type, WTRoomStatus room_status, Long person_count,
      String target_id, String room_board, WTRoomCreateScence create_scene,
      TargetIDType target_id_type, Long create_time, Long last_update_time) {
    this(room_id, room_name, room_type, topical_type, room_status, person_count, target_id, room_board, create_scene, target_id_type, create_time, last_update_time, ByteString.EMPTY);
  }

  /**
   * Stores every argument as given, without null checks; unknownFields holds the raw bytes of
   * unrecognized tags, which encode() appends after the known fields.
   */
  public WTRoomBaseInfo(Long room_id, String room_name, WTRoomType room_type,
      WTRoomTopicalType topical_type, WTRoomStatus room_status, Long person_count,
      String target_id, String room_board, WTRoomCreateScence create_scene,
      TargetIDType target_id_type, Long create_time, Long last_update_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.room_id = room_id;
    this.room_name = room_name;
    this.room_type = room_type;
    this.topical_type = topical_type;
    this.room_status = room_status;
    this.person_count = person_count;
    this.target_id = target_id;
    this.room_board = room_board;
    this.create_scene = create_scene;
    this.target_id_type = target_id_type;
    this.create_time = create_time;
    this.last_update_time = last_update_time;
  }

  /**
   * Copies every field and the unknown-field bytes into a fresh Builder, so later edits to the
   * builder never touch this immutable message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.room_id = room_id;
    builder.room_name = room_name;
    builder.room_type = room_type;
    builder.topical_type = topical_type;
    builder.room_status = room_status;
    builder.person_count = person_count;
    builder.target_id = target_id;
    builder.room_board = room_board;
    builder.create_scene = create_scene;
    builder.target_id_type = target_id_type;
    builder.create_time = create_time;
    builder.last_update_time = last_update_time;
    // Without this step a message rebuilt after editing would drop any fields this class does not
    // understand.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WTRoomBaseInfo)) return false;
    WTRoomBaseInfo o = (WTRoomBaseInfo) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different unrecognized bytes compare unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(room_id, o.room_id)
        && Internal.equals(room_name, o.room_name)
        && Internal.equals(room_type, o.room_type)
        && Internal.equals(topical_type, o.topical_type)
        && Internal.equals(room_status, o.room_status)
        && Internal.equals(person_count, o.person_count)
        && Internal.equals(target_id, o.target_id)
        && Internal.equals(room_board, o.room_board)
        && Internal.equals(create_scene, o.create_scene)
        && Internal.equals(target_id_type, o.target_id_type)
        && Internal.equals(create_time, o.create_time)
        && Internal.equals(last_update_time, o.last_update_time);
  }

  @Override
  public int hashCode() {
    // The hashCode field inherited from Message caches the result, and 0 means not yet computed. A
    // message whose hash is truly 0 is recomputed on each call but still gets the same answer.
    // Caching is valid because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running result by 37 and adds the field's hash, or 0 for null.
      // For example, a running value r and a room_id of 5 give r*37+5, because Long.hashCode(5) is
      // 5. Field order matters, so a reordering changes every hash.
      result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
      result = result * 37 + (room_name != null ? room_name.hashCode() : 0);
      result = result * 37 + (room_type != null ? room_type.hashCode() : 0);
      result = result * 37 + (topical_type != null ? topical_type.hashCode() : 0);
      result = result * 37 + (room_status != null ? room_status.hashCode() : 0);
      result = result * 37 + (person_count != null ? person_count.hashCode() : 0);
      result = result * 37 + (target_id != null ? target_id.hashCode() : 0);
      result = result * 37 + (room_board != null ? room_board.hashCode() : 0);
      result = result * 37 + (create_scene != null ? create_scene.hashCode() : 0);
      result = result * 37 + (target_id_type != null ? target_id_type.hashCode() : 0);
      result = result * 37 + (create_time != null ? create_time.hashCode() : 0);
      result = result * 37 + (last_update_time != null ? last_update_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is written with a leading ", "; the final step replaces the first such
    // separator with the class name and the opening brace.
    if (room_id != null) builder.append(", room_id=").append(room_id);
    if (room_name != null) builder.append(", room_name=").append(room_name);
    if (room_type != null) builder.append(", room_type=").append(room_type);
    if (topical_type != null) builder.append(", topical_type=").append(topical_type);
    if (room_status != null) builder.append(", room_status=").append(room_status);
    if (person_count != null) builder.append(", person_count=").append(person_count);
    if (target_id != null) builder.append(", target_id=").append(target_id);
    if (room_board != null) builder.append(", room_board=").append(room_board);
    if (create_scene != null) builder.append(", create_scene=").append(create_scene);
    if (target_id_type != null) builder.append(", target_id_type=").append(target_id_type);
    if (create_time != null) builder.append(", create_time=").append(create_time);
    if (last_update_time != null) builder.append(", last_update_time=").append(last_update_time);
    // If every field is null the buffer is empty; replace(0, 2, ...) clamps its end to the length,
    // so the result is "WTRoomBaseInfo{}". Unknown fields are never printed.
    return builder.replace(0, 2, "WTRoomBaseInfo{").append('}').toString();
  }

  /**
   * Tells how to read target_id. Wire numbers are sparse (0, 1, 10, 11), so ordinal() differs from
   * getValue() for the last two constants and must never be used as the serialized value.
   */
  public enum TargetIDType implements WireEnum {
    TARGET_ID_TYPE_NULL(0),

    TARGET_ID_TYPE_CORAL(1),

    TARGET_ID_TYPE_IM_CHATROOM(10),

    TARGET_ID_TYPE_IM_AVCHATROOM(11);

    /**
     * Maps wire numbers to constants for the target_id_type field; a number with no constant makes
     * decoding throw EnumConstantNotFoundException, which the message adapter catches.
     */
    public static final ProtoAdapter<TargetIDType> ADAPTER = ProtoAdapter.newEnumAdapter(TargetIDType.class);

    private final int value;

    private TargetIDType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static TargetIDType fromValue(int value) {
      // Returns null rather than throwing for unlisted numbers; for example, 2 through 9 map to
      // nothing even though they lie between declared values.
      switch (value) {
        case 0: return TARGET_ID_TYPE_NULL;
        case 1: return TARGET_ID_TYPE_CORAL;
        case 10: return TARGET_ID_TYPE_IM_CHATROOM;
        case 11: return TARGET_ID_TYPE_IM_AVCHATROOM;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Mutable accumulator whose public fields can be set directly or through the chained setters
   * below; no field is required, and any left null is simply absent in the built message.
   */
  public static final class Builder extends Message.Builder<WTRoomBaseInfo, Builder> {
    public Long room_id;

    public String room_name;

    public WTRoomType room_type;

    public WTRoomTopicalType topical_type;

    public WTRoomStatus room_status;

    public Long person_count;

    public String target_id;

    public String room_board;

    public WTRoomCreateScence create_scene;

    public TargetIDType target_id_type;

    public Long create_time;

    public Long last_update_time;

    public Builder() {
    }

    /**
     * 房间Id
     */
    public Builder room_id(Long room_id) {
      // Each setter stores its argument unchanged, so passing null clears a value set earlier and
      // the field is then omitted on encode.
      this.room_id = room_id;
      return this;
    }

    /**
     * 房间名称
     */
    public Builder room_name(String room_name) {
      this.room_name = room_name;
      return this;
    }

    /**
     * 房间类型
     */
    public Builder room_type(WTRoomType room_type) {
      this.room_type = room_type;
      return this;
    }

    /**
     * 主题分类
     */
    public Builder topical_type(WTRoomTopicalType topical_type) {
      this.topical_type = topical_type;
      return this;
    }

    /**
     * 房间状态
     */
    public Builder room_status(WTRoomStatus room_status) {
      this.room_status = room_status;
      return this;
    }

    /**
     * 房间人数
     */
    public Builder person_count(Long person_count) {
      this.person_count = person_count;
      return this;
    }

    /**
     * 目标Id
     */
    public Builder target_id(String target_id) {
      this.target_id = target_id;
      return this;
    }

    /**
     * 房间公告
     */
    public Builder room_board(String room_board) {
      this.room_board = room_board;
      return this;
    }

    /**
     * 创建房间场景
     */
    public Builder create_scene(WTRoomCreateScence create_scene) {
      this.create_scene = create_scene;
      return this;
    }

    /**
     * target_id的类型
     */
    public Builder target_id_type(TargetIDType target_id_type) {
      this.target_id_type = target_id_type;
      return this;
    }

    /**
     * 房间创建时间
     */
    public Builder create_time(Long create_time) {
      this.create_time = create_time;
      return this;
    }

    /**
     * 房间最后修改时间
     */
    public Builder last_update_time(Long last_update_time) {
      this.last_update_time = last_update_time;
      return this;
    }

    @Override
    public WTRoomBaseInfo build() {
      // Attaches the unknown fields collected by addUnknownField during decode, or copied in by
      // newBuilder(), to the new message.
      return new WTRoomBaseInfo(room_id, room_name, room_type, topical_type, room_status, person_count, target_id, room_board, create_scene, target_id_type, create_time, last_update_time, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_WTRoomBaseInfo extends ProtoAdapter<WTRoomBaseInfo> {
    public ProtoAdapter_WTRoomBaseInfo() {
      // Length-delimited encoding lets this message be nested inside other messages as a sized
      // field.
      super(FieldEncoding.LENGTH_DELIMITED, WTRoomBaseInfo.class);
    }

    @Override
    public int encodedSize(WTRoomBaseInfo value) {
      // Must match exactly what encode writes, with the same null checks, tags and adapters, plus
      // the raw unknown-field byte count; any mismatch would corrupt the length prefix of an
      // enclosing message.
      return (value.room_id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.room_id) : 0)
          + (value.room_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.room_name) : 0)
          + (value.room_type != null ? WTRoomType.ADAPTER.encodedSizeWithTag(3, value.room_type) : 0)
          + (value.topical_type != null ? WTRoomTopicalType.ADAPTER.encodedSizeWithTag(4, value.topical_type) : 0)
          + (value.room_status != null ? WTRoomStatus.ADAPTER.encodedSizeWithTag(5, value.room_status) : 0)
          + (value.person_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.person_count) : 0)
          + (value.target_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.target_id) : 0)
          + (value.room_board != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.room_board) : 0)
          + (value.create_scene != null ? WTRoomCreateScence.ADAPTER.encodedSizeWithTag(9, value.create_scene) : 0)
          + (value.target_id_type != null ? TargetIDType.ADAPTER.encodedSizeWithTag(10, value.target_id_type) : 0)
          + (value.create_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(11, value.create_time) : 0)
          + (value.last_update_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(12, value.last_update_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WTRoomBaseInfo value) throws IOException {
      // Known fields are written in ascending tag order, and the unknown bytes are then appended
      // verbatim. As a result, unknown enum values recorded during decode are re-emitted after the
      // known fields, not in their original position.
      if (value.room_id != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.room_id);
      if (value.room_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_name);
      if (value.room_type != null) WTRoomType.ADAPTER.encodeWithTag(writer, 3, value.room_type);
      if (value.topical_type != null) WTRoomTopicalType.ADAPTER.encodeWithTag(writer, 4, value.topical_type);
      if (value.room_status != null) WTRoomStatus.ADAPTER.encodeWithTag(writer, 5, value.room_status);
      if (value.person_count != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.person_count);
      if (value.target_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.target_id);
      if (value.room_board != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.room_board);
      if (value.create_scene != null) WTRoomCreateScence.ADAPTER.encodeWithTag(writer, 9, value.create_scene);
      if (value.target_id_type != null) TargetIDType.ADAPTER.encodeWithTag(writer, 10, value.target_id_type);
      if (value.create_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.create_time);
      if (value.last_update_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 12, value.last_update_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WTRoomBaseInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's region of the input; nextTag returns -1
      // once that region is exhausted.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // When a tag appears more than once, each decode calls the setter again, so the last
          // occurrence wins, which matches protobuf's rule for scalar fields.
          case 1: builder.room_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.room_name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              builder.room_type(WTRoomType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this class does not recognize leaves the field null but is kept as
              // a varint unknown field under the same tag instead of failing the decode, so it is
              // re-emitted on encode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: {
            try {
              builder.topical_type(WTRoomTopicalType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: {
            try {
              builder.room_status(WTRoomStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.person_count(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.target_id(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.room_board(ProtoAdapter.STRING.decode(reader)); break;
          case 9: {
            try {
              builder.create_scene(WTRoomCreateScence.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 10: {
            try {
              builder.target_id_type(TargetIDType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 11: builder.create_time(ProtoAdapter.INT64.decode(reader)); break;
          case 12: builder.last_update_time(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire type and stored with
            // that encoding, so it can be written back unchanged.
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
    public WTRoomBaseInfo redact(WTRoomBaseInfo value) {
      Builder builder = value.newBuilder();
      // No field here is marked redacted, so redaction keeps every known field and removes only
      // the unknown-field bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
