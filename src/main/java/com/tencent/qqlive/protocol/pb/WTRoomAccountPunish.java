/*
 * Wire protobuf message pairing a punishment type enum (tag 1) with an int64 punishment end time
 * (tag 2), plus any unrecognized fields. Builder and newBuilder convert between the immutable
 * message and a mutable form. The nested adapter sizes, writes and reads the wire bytes and skips
 * null fields. An enum number that WTPunishType does not recognize is kept as an unknown varint
 * field rather than failing the whole decode.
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

public final class WTRoomAccountPunish extends Message<WTRoomAccountPunish, WTRoomAccountPunish.Builder> {
  /**
   * Passed to Message by the constructor, so encoding of this type goes through
   * ProtoAdapter_WTRoomAccountPunish.
   */
  public static final ProtoAdapter<WTRoomAccountPunish> ADAPTER = new ProtoAdapter_WTRoomAccountPunish();

  private static final long serialVersionUID = 0L;

  public static final WTPunishType DEFAULT_PUNISH_TYPE = WTPunishType.UN_DEFINE;

  public static final Long DEFAULT_PUNISH_END_TIME = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.WTPunishType#ADAPTER"
  )
  public final WTPunishType punish_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long punish_end_time;

  /**
   * Convenience constructor with no unknown fields, for messages built in code.
   */
  public WTRoomAccountPunish(WTPunishType punish_type, Long punish_end_time) {
    this(punish_type, punish_end_time, ByteString.EMPTY);
  }

  public WTRoomAccountPunish(WTPunishType punish_type, Long punish_end_time,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.punish_type = punish_type;
    this.punish_end_time = punish_end_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.punish_type = punish_type;
    builder.punish_end_time = punish_end_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WTRoomAccountPunish)) return false;
    WTRoomAccountPunish o = (WTRoomAccountPunish) other;
    // Unknown fields count toward equality, including unrecognized enum numbers that decode stored
    // there.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(punish_type, o.punish_type)
        && Internal.equals(punish_end_time, o.punish_end_time);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field; 0 means not yet computed, so a true hash of 0 is recomputed
    // on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (punish_type != null ? punish_type.hashCode() : 0);
      result = result * 37 + (punish_end_time != null ? punish_end_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (punish_type != null) builder.append(", punish_type=").append(punish_type);
    if (punish_end_time != null) builder.append(", punish_end_time=").append(punish_end_time);
    // Drops the leading ", "; with both fields null the result is "WTRoomAccountPunish{}".
    return builder.replace(0, 2, "WTRoomAccountPunish{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WTRoomAccountPunish, Builder> {
    public WTPunishType punish_type;

    public Long punish_end_time;

    public Builder() {
    }

    public Builder punish_type(WTPunishType punish_type) {
      this.punish_type = punish_type;
      return this;
    }

    public Builder punish_end_time(Long punish_end_time) {
      this.punish_end_time = punish_end_time;
      return this;
    }

    @Override
    public WTRoomAccountPunish build() {
      return new WTRoomAccountPunish(punish_type, punish_end_time, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_WTRoomAccountPunish extends ProtoAdapter<WTRoomAccountPunish> {
    public ProtoAdapter_WTRoomAccountPunish() {
      super(FieldEncoding.LENGTH_DELIMITED, WTRoomAccountPunish.class);
    }

    @Override
    public int encodedSize(WTRoomAccountPunish value) {
      // Null fields add 0 bytes, matching encode, which skips them; the total must equal what
      // encode writes.
      return (value.punish_type != null ? WTPunishType.ADAPTER.encodedSizeWithTag(1, value.punish_type) : 0)
          + (value.punish_end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.punish_end_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WTRoomAccountPunish value) throws IOException {
      if (value.punish_type != null) WTPunishType.ADAPTER.encodeWithTag(writer, 1, value.punish_type);
      if (value.punish_end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.punish_end_time);
      // Unknown fields are written back after the known tags, so an unrecognized punish_type
      // number reappears after tag 2 in re-encoded output.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WTRoomAccountPunish decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // An enum number that WTPunishType does not define throws
            // EnumConstantNotFoundException. The catch keeps the raw number as a tag-1 varint
            // unknown field, cast to long to match the varint value type, so punish_type stays
            // null and the number survives re-encoding.
            try {
              builder.punish_type(WTPunishType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag 2 overwrites the earlier value, so the last one wins.
          case 2: builder.punish_end_time(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // For any other tag, reads the value by its wire type and keeps it as an unknown field
            // for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage, using the token it returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public WTRoomAccountPunish redact(WTRoomAccountPunish value) {
      Builder builder = value.newBuilder();
      // Redaction only clears unknown fields; punish_type and punish_end_time are kept as they
      // are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
