/*
 * Holds a protobuf message with four optional strings, a repeated list of CouponInfo entries and a
 * repeated list of unsigned 64-bit ids, and moves it to and from bytes through the Wire library.
 * Messages are made through the nested Builder, whose build hands every field plus any collected
 * unknown fields to the full constructor; newBuilder goes the other way, so an existing message
 * can be edited into a new one. The nested adapter writes tags 1 to 6 in order and decodes by tag
 * into a fresh Builder. It keeps unrecognized tags as unknown fields, so they survive a decode
 * followed by a re-encode.
 */
package com.tencent.trpcprotocol.videoAppLive.liveCommodityComponPush.liveCommodityComponPush;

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

public final class PushCouponReq extends Message<PushCouponReq, PushCouponReq.Builder> {
  public static final ProtoAdapter<PushCouponReq> ADAPTER = new ProtoAdapter_PushCouponReq();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is applied anywhere in this class: an unset string field stays
   * null, so a reader that wants the empty default must substitute it itself.
   */
  public static final String DEFAULT_ROOM_ID = "";

  public static final String DEFAULT_VUID = "";

  public static final String DEFAULT_UID = "";

  public static final String DEFAULT_PID = "";

  /**
   * 直播房间号
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vuid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String uid;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pid;

  @WireField(
      tag = 5,
      adapter = "com.tencent.trpcprotocol.videoAppLive.liveCommodityComponPush.liveCommodityComponPush.CouponInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CouponInfo> coupon_infos;

  /**
   * Each element is an unsigned 64-bit value held in a Java Long, so an id above Long.MAX_VALUE
   * reads back as a negative number.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> uids;

  /**
   * Shortcut for a message with no unknown fields; it delegates with ByteString.EMPTY.
   */
  public PushCouponReq(String room_id, String vuid, String uid, String pid,
      List<CouponInfo> coupon_infos, List<Long> uids) {
    this(room_id, vuid, uid, pid, coupon_infos, uids, ByteString.EMPTY);
  }

  public PushCouponReq(String room_id, String vuid, String uid, String pid,
      List<CouponInfo> coupon_infos, List<Long> uids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.room_id = room_id;
    this.vuid = vuid;
    this.uid = uid;
    this.pid = pid;
    // Both lists pass through Internal.immutableCopyOf under their field names, so the message's
    // lists cannot be changed later through the reference the caller passed in.
    this.coupon_infos = Internal.immutableCopyOf("coupon_infos", coupon_infos);
    this.uids = Internal.immutableCopyOf("uids", uids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.room_id = room_id;
    builder.vuid = vuid;
    builder.uid = uid;
    builder.pid = pid;
    // Internal.copyOf gives the Builder mutable lists, so adding to builder.coupon_infos or
    // builder.uids leaves this message untouched.
    builder.coupon_infos = Internal.copyOf("coupon_infos", coupon_infos);
    builder.uids = Internal.copyOf("uids", uids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PushCouponReq)) return false;
    PushCouponReq o = (PushCouponReq) other;
    // Unknown fields are compared too, so two messages with the same known fields but different
    // preserved extra bytes are not equal; the strings use the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(room_id, o.room_id)
        && Internal.equals(vuid, o.vuid)
        && Internal.equals(uid, o.uid)
        && Internal.equals(pid, o.pid)
        && coupon_infos.equals(o.coupon_infos)
        && uids.equals(o.uids);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really comes out as 0 is recomputed on every call; each field is folded
    // in with a multiplier of 37, and a null string counts as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
      result = result * 37 + (vuid != null ? vuid.hashCode() : 0);
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      result = result * 37 + (pid != null ? pid.hashCode() : 0);
      result = result * 37 + coupon_infos.hashCode();
      result = result * 37 + uids.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended after a leading ", " and the final replace swaps those first
    // two characters for the class name. With only room_id "r1" set this prints
    // PushCouponReq{room_id=r1}, and with nothing set it prints PushCouponReq{}; empty lists are
    // left out just like null strings.
    StringBuilder builder = new StringBuilder();
    if (room_id != null) builder.append(", room_id=").append(room_id);
    if (vuid != null) builder.append(", vuid=").append(vuid);
    if (uid != null) builder.append(", uid=").append(uid);
    if (pid != null) builder.append(", pid=").append(pid);
    if (!coupon_infos.isEmpty()) builder.append(", coupon_infos=").append(coupon_infos);
    if (!uids.isEmpty()) builder.append(", uids=").append(uids);
    return builder.replace(0, 2, "PushCouponReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PushCouponReq, Builder> {
    public String room_id;

    public String vuid;

    public String uid;

    public String pid;

    public List<CouponInfo> coupon_infos;

    public List<Long> uids;

    /**
     * Both lists start as empty mutable lists, so decode can append to them directly without null
     * checks.
     */
    public Builder() {
      coupon_infos = Internal.newMutableList();
      uids = Internal.newMutableList();
    }

    /**
     * 直播房间号
     */
    public Builder room_id(String room_id) {
      this.room_id = room_id;
      return this;
    }

    public Builder vuid(String vuid) {
      this.vuid = vuid;
      return this;
    }

    public Builder uid(String uid) {
      this.uid = uid;
      return this;
    }

    public Builder pid(String pid) {
      this.pid = pid;
      return this;
    }

    /**
     * Null elements are rejected, but the list itself is kept by reference until build, so edits
     * to the caller's list made before build still reach the built message.
     */
    public Builder coupon_infos(List<CouponInfo> coupon_infos) {
      Internal.checkElementsNotNull(coupon_infos);
      this.coupon_infos = coupon_infos;
      return this;
    }

    public Builder uids(List<Long> uids) {
      Internal.checkElementsNotNull(uids);
      this.uids = uids;
      return this;
    }

    @Override
    public PushCouponReq build() {
      // Unknown fields added to this Builder, such as those collected during decode, are packed
      // into one ByteString here.
      return new PushCouponReq(room_id, vuid, uid, pid, coupon_infos, uids, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PushCouponReq extends ProtoAdapter<PushCouponReq> {
    public ProtoAdapter_PushCouponReq() {
      super(FieldEncoding.LENGTH_DELIMITED, PushCouponReq.class);
    }

    @Override
    public int encodedSize(PushCouponReq value) {
      // Null strings and empty lists add nothing. For example, room_id "abc" costs 5 bytes: one
      // key byte for tag 1, one length byte and three data bytes. Unknown fields count at their
      // raw length because encode copies them unchanged.
      return (value.room_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id) : 0)
          + (value.vuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.vuid) : 0)
          + (value.uid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.uid) : 0)
          + (value.pid != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.pid) : 0)
          + CouponInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.coupon_infos)
          + ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(6, value.uids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushCouponReq value) throws IOException {
      // The null checks here mirror encodedSize one for one, so the size computed there matches
      // the bytes actually written.
      if (value.room_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
      if (value.vuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vuid);
      if (value.uid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.uid);
      if (value.pid != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.pid);
      CouponInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.coupon_infos);
      ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 6, value.uids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushCouponReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds opened by beginMessage, and endMessage with
      // the same token then closes them.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a single-valued tag appears more than once, each setter call overwrites the last,
          // so the final occurrence wins.
          case 1: builder.room_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.vuid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uid(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.pid(ProtoAdapter.STRING.decode(reader)); break;
          // Repeated fields add one element per decoded occurrence, keeping the order they had on
          // the wire.
          case 5: builder.coupon_infos.add(CouponInfo.ADAPTER.decode(reader)); break;
          case 6: builder.uids.add(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire type and stored on the
            // Builder, so it is written back out on re-encode.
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
    public PushCouponReq redact(PushCouponReq value) {
      // Redaction runs each CouponInfo through that adapter's own redact and drops unknown fields,
      // while the four strings and the uids list are kept as they are.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.coupon_infos, CouponInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
