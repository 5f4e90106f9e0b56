/*
 * Defines an immutable protobuf message for a room-creation request, with ten optional fields, a
 * mutable Builder, and a ProtoAdapter that reads and writes the protobuf wire format. Callers fill
 * a Builder and call build(), which passes every field and any collected unknown-field bytes to
 * the full constructor. Decoding takes the same route: each parsed tag is fed into a fresh
 * Builder. Unrecognized tags and enum numbers are kept as unknown fields, so re-encoding writes
 * them back. equals and hashCode cover those unknown bytes, but toString shows only the declared
 * fields.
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
import java.util.List;

import okio.ByteString;

public final class WTCreateRoomReq extends Message<WTCreateRoomReq, WTCreateRoomReq.Builder> {
  /**
   * Every constructor passes this to the superclass, so encoding and decoding an instance go
   * through ProtoAdapter_WTCreateRoomReq.
   */
  public static final ProtoAdapter<WTCreateRoomReq> ADAPTER = new ProtoAdapter_WTCreateRoomReq();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor does not substitute these DEFAULT_ values, so a field that is not set stays
   * null rather than taking its default.
   */
  public static final String DEFAULT_ROOM_NAME = "";

  public static final WTRoomType DEFAULT_ROOM_TYPE = WTRoomType.WT_ROOM_TYPE_NULL;

  public static final WTRoomTopicalType DEFAULT_TOPICAL_TYPE = WTRoomTopicalType.WT_ROOM_TOPICAL_TYPE_NULL;

  public static final Long DEFAULT_HALL_ROOM_ID = 0L;

  public static final WTRoomCreateScence DEFAULT_SCENCE = WTRoomCreateScence.WT_ROOM_CREATE_SCENCE_NULL;

  public static final Integer DEFAULT_BEGIN_TIME = 0;

  public static final Boolean DEFAULT_ENABLE_LOWER_VERSION = false;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.WTAppAuth#ADAPTER"
  )
  public final WTAppAuth app_auth;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_name;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.WTRoomType#ADAPTER"
  )
  public final WTRoomType room_type;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.WTRoomTopicalType#ADAPTER"
  )
  public final WTRoomTopicalType topical_type;

  /**
   * Carried as an unsigned 64-bit value in a signed Long, so wire values above Long.MAX_VALUE show
   * up as negative numbers in Java.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long hall_room_id;

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.WTRoomCreateScence#ADAPTER"
  )
  public final WTRoomCreateScence scence;

  /**
   * Repeated field that equals, hashCode and toString all use without a null check, so it must
   * never be null on a built message.
   */
  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.WTVideoInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<WTVideoInfo> video_list;

  @WireField(
      tag = 8,
      adapter = "com.tencent.qqlive.protocol.pb.WTExternInfo#ADAPTER"
  )
  public final WTExternInfo extern_info;

  /**
   * Unsigned 32-bit on the wire but held in a signed Integer, so values above Integer.MAX_VALUE
   * read back as negative.
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer begin_time;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean enable_lower_version;

  public WTCreateRoomReq(WTAppAuth app_auth, String room_name, WTRoomType room_type,
      WTRoomTopicalType topical_type, Long hall_room_id, WTRoomCreateScence scence,
      List<WTVideoInfo> video_list, WTExternInfo extern_info, Integer begin_time,
      Boolean enable_lower_version) {
    // Convenience form for a message with no unknown fields; it delegates with ByteString.EMPTY.
    this(app_auth, room_name, room_type, topical_type, hall_room_id, scence, video_list, extern_info, begin_time, enable_lower_version, ByteString.EMPTY);
  }

  public WTCreateRoomReq(WTAppAuth app_auth, String room_name, WTRoomType room_type,
      WTRoomTopicalType topical_type, Long hall_room_id, WTRoomCreateScence scence,
      List<WTVideoInfo> video_list, WTExternInfo extern_info, Integer begin_time,
      Boolean enable_lower_version, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.app_auth = app_auth;
    this.room_name = room_name;
    this.room_type = room_type;
    this.topical_type = topical_type;
    this.hall_room_id = hall_room_id;
    this.scence = scence;
    // Stored through Wire's immutableCopyOf, so later changes to the list passed in do not reach
    // this message.
    this.video_list = Internal.immutableCopyOf("video_list", video_list);
    this.extern_info = extern_info;
    this.begin_time = begin_time;
    this.enable_lower_version = enable_lower_version;
  }

  @Override
  public Builder newBuilder() {
    // Seeds a Builder with this message's values so a caller can change a few fields and build a
    // new message. The list goes through Internal.copyOf so the Builder gets its own mutable list.
    // Unknown fields are carried over so they survive the round trip.
    Builder builder = new Builder();
    builder.app_auth = app_auth;
    builder.room_name = room_name;
    builder.room_type = room_type;
    builder.topical_type = topical_type;
    builder.hall_room_id = hall_room_id;
    builder.scence = scence;
    builder.video_list = Internal.copyOf("video_list", video_list);
    builder.extern_info = extern_info;
    builder.begin_time = begin_time;
    builder.enable_lower_version = enable_lower_version;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WTCreateRoomReq)) return false;
    WTCreateRoomReq o = (WTCreateRoomReq) other;
    // Unknown bytes are compared first, so two messages with identical declared fields but
    // different unrecognized data are unequal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(app_auth, o.app_auth)
        && Internal.equals(room_name, o.room_name)
        && Internal.equals(room_type, o.room_type)
        && Internal.equals(topical_type, o.topical_type)
        && Internal.equals(hall_room_id, o.hall_room_id)
        && Internal.equals(scence, o.scence)
        && video_list.equals(o.video_list)
        && Internal.equals(extern_info, o.extern_info)
        && Internal.equals(begin_time, o.begin_time)
        && Internal.equals(enable_lower_version, o.enable_lower_version);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, and 0 means "not yet computed", so a
    // message whose real hash is 0 is recomputed on each call. Each step multiplies by 37 and adds
    // the next field's hash, with a null field counting as 0. For example, an unknown-field hash
    // of 1 and a null app_auth give 1*37+0 = 37 after the first step.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (app_auth != null ? app_auth.hashCode() : 0);
      result = result * 37 + (room_name != null ? room_name.hashCode() : 0);
      result = result * 37 + (room_type != null ? room_type.hashCode() : 0);
      result = result * 37 + (topical_type != null ? topical_type.hashCode() : 0);
      result = result * 37 + (hall_room_id != null ? hall_room_id.hashCode() : 0);
      result = result * 37 + (scence != null ? scence.hashCode() : 0);
      result = result * 37 + video_list.hashCode();
      result = result * 37 + (extern_info != null ? extern_info.hashCode() : 0);
      result = result * 37 + (begin_time != null ? begin_time.hashCode() : 0);
      result = result * 37 + (enable_lower_version != null ? enable_lower_version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is prefixed with ", ", and replace(0, 2, ...) swaps the first prefix for
    // the class header. For example, ", room_name=x" becomes "WTCreateRoomReq{room_name=x}". With
    // nothing set, the builder is empty, replace clamps its end to length 0, and the result is
    // "WTCreateRoomReq{}".
    StringBuilder builder = new StringBuilder();
    if (app_auth != null) builder.append(", app_auth=").append(app_auth);
    if (room_name != null) builder.append(", room_name=").append(room_name);
    if (room_type != null) builder.append(", room_type=").append(room_type);
    if (topical_type != null) builder.append(", topical_type=").append(topical_type);
    if (hall_room_id != null) builder.append(", hall_room_id=").append(hall_room_id);
    if (scence != null) builder.append(", scence=").append(scence);
    if (!video_list.isEmpty()) builder.append(", video_list=").append(video_list);
    if (extern_info != null) builder.append(", extern_info=").append(extern_info);
    if (begin_time != null) builder.append(", begin_time=").append(begin_time);
    if (enable_lower_version != null) builder.append(", enable_lower_version=").append(enable_lower_version);
    return builder.replace(0, 2, "WTCreateRoomReq{").append('}').toString();
  }

  /**
   * build() hands the public fields to the constructor unchanged, so a null field means absent
   * from the wire.
   */
  public static final class Builder extends Message.Builder<WTCreateRoomReq, Builder> {
    public WTAppAuth app_auth;

    public String room_name;

    public WTRoomType room_type;

    public WTRoomTopicalType topical_type;

    public Long hall_room_id;

    public WTRoomCreateScence scence;

    public List<WTVideoInfo> video_list;

    public WTExternInfo extern_info;

    public Integer begin_time;

    public Boolean enable_lower_version;

    public Builder() {
      // Starts with an empty mutable list so that decode can append with builder.video_list.add
      // without going through the setter.
      video_list = Internal.newMutableList();
    }

    public Builder app_auth(WTAppAuth app_auth) {
      this.app_auth = app_auth;
      return this;
    }

    public Builder room_name(String room_name) {
      this.room_name = room_name;
      return this;
    }

    public Builder room_type(WTRoomType room_type) {
      this.room_type = room_type;
      return this;
    }

    public Builder topical_type(WTRoomTopicalType topical_type) {
      this.topical_type = topical_type;
      return this;
    }

    public Builder hall_room_id(Long hall_room_id) {
      this.hall_room_id = hall_room_id;
      return this;
    }

    public Builder scence(WTRoomCreateScence scence) {
      this.scence = scence;
      return this;
    }

    public Builder video_list(List<WTVideoInfo> video_list) {
      // Rejects a list that holds null elements. The list itself is stored by reference, so later
      // changes to it show up in the next build() until the constructor copies it.
      Internal.checkElementsNotNull(video_list);
      this.video_list = video_list;
      return this;
    }

    public Builder extern_info(WTExternInfo extern_info) {
      this.extern_info = extern_info;
      return this;
    }

    public Builder begin_time(Integer begin_time) {
      this.begin_time = begin_time;
      return this;
    }

    public Builder enable_lower_version(Boolean enable_lower_version) {
      this.enable_lower_version = enable_lower_version;
      return this;
    }

    @Override
    public WTCreateRoomReq build() {
      // buildUnknownFields gathers the bytes added through addUnknownField, such as unrecognized
      // tags and enum numbers met while decoding.
      return new WTCreateRoomReq(app_auth, room_name, room_type, topical_type, hall_room_id, scence, video_list, extern_info, begin_time, enable_lower_version, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_WTCreateRoomReq extends ProtoAdapter<WTCreateRoomReq> {
    public ProtoAdapter_WTCreateRoomReq() {
      // LENGTH_DELIMITED because this message, when nested, is written as a length-prefixed run of
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, WTCreateRoomReq.class);
    }

    @Override
    public int encodedSize(WTCreateRoomReq value) {
      // Must total exactly the bytes encode writes, tag bytes included, so the two methods have to
      // change together. A null field adds 0, and an empty video_list adds nothing.
      return (value.app_auth != null ? WTAppAuth.ADAPTER.encodedSizeWithTag(1, value.app_auth) : 0)
          + (value.room_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.room_name) : 0)
          + (value.room_type != null ? WTRoomType.ADAPTER.encodedSizeWithTag(3, value.room_type) : 0)
          + (value.topical_type != null ? WTRoomTopicalType.ADAPTER.encodedSizeWithTag(4, value.topical_type) : 0)
          + (value.hall_room_id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.hall_room_id) : 0)
          + (value.scence != null ? WTRoomCreateScence.ADAPTER.encodedSizeWithTag(6, value.scence) : 0)
          + WTVideoInfo.ADAPTER.asRepeated().encodedSizeWithTag(7, value.video_list)
          + (value.extern_info != null ? WTExternInfo.ADAPTER.encodedSizeWithTag(8, value.extern_info) : 0)
          + (value.begin_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(9, value.begin_time) : 0)
          + (value.enable_lower_version != null ? ProtoAdapter.BOOL.encodedSizeWithTag(10, value.enable_lower_version) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WTCreateRoomReq value) throws IOException {
      // Writes fields in tag order and skips nulls. video_list writes one tag-7 record per
      // element, and the unknown-field bytes go last so they round-trip unchanged.
      if (value.app_auth != null) WTAppAuth.ADAPTER.encodeWithTag(writer, 1, value.app_auth);
      if (value.room_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_name);
      if (value.room_type != null) WTRoomType.ADAPTER.encodeWithTag(writer, 3, value.room_type);
      if (value.topical_type != null) WTRoomTopicalType.ADAPTER.encodeWithTag(writer, 4, value.topical_type);
      if (value.hall_room_id != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.hall_room_id);
      if (value.scence != null) WTRoomCreateScence.ADAPTER.encodeWithTag(writer, 6, value.scence);
      WTVideoInfo.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.video_list);
      if (value.extern_info != null) WTExternInfo.ADAPTER.encodeWithTag(writer, 8, value.extern_info);
      if (value.begin_time != null) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.begin_time);
      if (value.enable_lower_version != null) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.enable_lower_version);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WTCreateRoomReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes, and nextTag returns -1 once they
      // are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.app_auth(WTAppAuth.ADAPTER.decode(reader)); break;
          case 2: builder.room_name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              // A number with no WTRoomType constant throws EnumConstantNotFoundException instead
              // of returning.
              builder.room_type(WTRoomType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Keeps that number as a VARINT unknown field under tag 3, so re-encoding writes it
              // back rather than dropping it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: {
            try {
              // The same fallback as tag 3: an unmatched WTRoomTopicalType number is saved as an
              // unknown field under tag 4.
              builder.topical_type(WTRoomTopicalType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.hall_room_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: {
            try {
              // The same fallback for WTRoomCreateScence: an unmatched number is kept under tag 6.
              builder.scence(WTRoomCreateScence.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag-7 occurrence appends one element, so the list keeps the order of the elements
          // on the wire.
          case 7: builder.video_list.add(WTVideoInfo.ADAPTER.decode(reader)); break;
          case 8: builder.extern_info(WTExternInfo.ADAPTER.decode(reader)); break;
          case 9: builder.begin_time(ProtoAdapter.UINT32.decode(reader)); break;
          case 10: builder.enable_lower_version(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // An unknown tag is read with the raw adapter for its wire type and kept. For example,
            // a varint under tag 11 becomes an unknown field that encode writes after tag 10.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public WTCreateRoomReq redact(WTCreateRoomReq value) {
      // Nested messages are redacted through their own adapters and unknown fields are dropped.
      // Scalar and enum fields are copied unchanged because none of them is marked redacted.
      Builder builder = value.newBuilder();
      if (builder.app_auth != null) builder.app_auth = WTAppAuth.ADAPTER.redact(builder.app_auth);
      Internal.redactElements(builder.video_list, WTVideoInfo.ADAPTER);
      if (builder.extern_info != null) builder.extern_info = WTExternInfo.ADAPTER.redact(builder.extern_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
