/*
 * Holds the reply to a request to use a video coupon: a result state, a cid string, the coupon
 * details and a tip message, each optional and null when absent. Instances are immutable. Builder
 * gathers field values, and build() freezes them together with any wire bytes that were not
 * recognised. ProtoAdapter_UseVideoCouponResponse converts between instances and protobuf bytes.
 * It sizes and writes only the non-null fields, in tag order, and keeps unknown tags so they
 * survive a decode-then-encode round trip. The nested UseCouponStateType enum maps result codes 0
 * to 5.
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

public final class UseVideoCouponResponse extends Message<UseVideoCouponResponse, UseVideoCouponResponse.Builder> {
  /**
   * Shared codec for this message. The WireField annotations and Message's serialization route
   * through it.
   */
  public static final ProtoAdapter<UseVideoCouponResponse> ADAPTER = new ProtoAdapter_UseVideoCouponResponse();

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ values are never substituted by build(). A field left unset stays null, is
   * skipped on encode and is left out of toString.
   */
  public static final UseCouponStateType DEFAULT_USE_COUPON_STATE = UseCouponStateType.USE_COUPON_STATE_TYPE_UNSPECIFIED;

  public static final String DEFAULT_CID = "";

  public static final String DEFAULT_TIP_MESSAGE = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.UseVideoCouponResponse$UseCouponStateType#ADAPTER"
  )
  public final UseCouponStateType use_coupon_state;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cid;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.VideoCouponInfo#ADAPTER"
  )
  public final VideoCouponInfo video_coupon;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tip_message;

  public UseVideoCouponResponse(UseCouponStateType use_coupon_state, String cid, VideoCouponInfo video_coupon, String tip_message) {
    // A message built in code carries no unknown fields, so it gets ByteString.EMPTY.
    this(use_coupon_state, cid, video_coupon, tip_message, ByteString.EMPTY);
  }

  public UseVideoCouponResponse(UseCouponStateType use_coupon_state, String cid, VideoCouponInfo video_coupon, String tip_message, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.use_coupon_state = use_coupon_state;
    this.cid = cid;
    this.video_coupon = video_coupon;
    this.tip_message = tip_message;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.use_coupon_state = use_coupon_state;
    builder.cid = cid;
    builder.video_coupon = video_coupon;
    builder.tip_message = tip_message;
    // Copies the unknown bytes as well, so newBuilder().build() reproduces an equal message rather
    // than dropping fields this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UseVideoCouponResponse)) return false;
    UseVideoCouponResponse o = (UseVideoCouponResponse) other;
    // Unknown fields take part in equality. Two responses with the same four fields but different
    // unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(use_coupon_state, o.use_coupon_state)
        && Internal.equals(cid, o.cid)
        && Internal.equals(video_coupon, o.video_coupon)
        && Internal.equals(tip_message, o.tip_message);
  }

  @Override
  public int hashCode() {
    // Uses the hash cached in Message's hashCode field. A result of 0 means not yet computed, so a
    // message whose hash truly comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (use_coupon_state != null ? use_coupon_state.hashCode() : 0);
      result = result * 37 + (cid != null ? cid.hashCode() : 0);
      result = result * 37 + (video_coupon != null ? video_coupon.hashCode() : 0);
      result = result * 37 + (tip_message != null ? tip_message.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (use_coupon_state != null) builder.append(", use_coupon_state=").append(use_coupon_state);
    if (cid != null) builder.append(", cid=").append(cid);
    if (video_coupon != null) builder.append(", video_coupon=").append(video_coupon);
    if (tip_message != null) builder.append(", tip_message=").append(tip_message);
    // Each present field is prefixed with ", ", and replace(0, 2, ...) swaps the first separator
    // for the class name. With every field null the builder is empty, replace clamps the end to
    // length 0, and the output is "UseVideoCouponResponse{}".
    return builder.replace(0, 2, "UseVideoCouponResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UseVideoCouponResponse, Builder> {
    public UseCouponStateType use_coupon_state;

    public String cid;

    public VideoCouponInfo video_coupon;

    public String tip_message;

    public Builder() {
    }

    public Builder use_coupon_state(UseCouponStateType use_coupon_state) {
      this.use_coupon_state = use_coupon_state;
      return this;
    }

    public Builder cid(String cid) {
      this.cid = cid;
      return this;
    }

    public Builder video_coupon(VideoCouponInfo video_coupon) {
      this.video_coupon = video_coupon;
      return this;
    }

    public Builder tip_message(String tip_message) {
      this.tip_message = tip_message;
      return this;
    }

    @Override
    public UseVideoCouponResponse build() {
      // buildUnknownFields() hands over whatever decode stored through addUnknownField, or an
      // empty ByteString if nothing was added.
      return new UseVideoCouponResponse(use_coupon_state, cid, video_coupon, tip_message, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_UseVideoCouponResponse extends ProtoAdapter<UseVideoCouponResponse> {
    public ProtoAdapter_UseVideoCouponResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, UseVideoCouponResponse.class);
    }

    @Override
    public int encodedSize(UseVideoCouponResponse value) {
      // Must agree byte for byte with encode, because a length-delimited parent writes this total
      // as the prefix before calling encode. For example, cid "abc" adds 5 bytes: one key byte for
      // tag 2, one length byte and three characters.
      return (value.use_coupon_state != null ? UseCouponStateType.ADAPTER.encodedSizeWithTag(1, value.use_coupon_state) : 0)
          + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cid) : 0)
          + (value.video_coupon != null ? VideoCouponInfo.ADAPTER.encodedSizeWithTag(3, value.video_coupon) : 0)
          + (value.tip_message != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.tip_message) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UseVideoCouponResponse value) throws IOException {
      if (value.use_coupon_state != null) {
        UseCouponStateType.ADAPTER.encodeWithTag(writer, 1, value.use_coupon_state);
      }
      if (value.cid != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cid);
      }
      if (value.video_coupon != null) {
        VideoCouponInfo.ADAPTER.encodeWithTag(writer, 3, value.video_coupon);
      }
      if (value.tip_message != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.tip_message);
      }
      // Unknown bytes are appended after the known fields, in the order they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UseVideoCouponResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks where this message's bytes end. endMessage must receive the same token so
      // the reader resumes correctly in any enclosing message.
      long token = reader.beginMessage();
      // nextTag() returns -1 once the bytes covered by beginMessage run out, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.use_coupon_state(UseCouponStateType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A state number with no matching constant, such as 9, is kept as a raw varint
              // unknown field. Re-encoding then writes it back instead of losing it, while
              // use_coupon_state stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.video_coupon(VideoCouponInfo.ADAPTER.decode(reader)); break;
          case 4: builder.tip_message(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type, so that fields from a
            // newer schema are skipped correctly and preserved.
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
    public UseVideoCouponResponse redact(UseVideoCouponResponse value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested coupon through its own adapter. The plain string and
      // enum fields are copied unchanged.
      if (builder.video_coupon != null) builder.video_coupon = VideoCouponInfo.ADAPTER.redact(builder.video_coupon);
      // Unknown fields are dropped because their contents cannot be checked for redactable data.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public enum UseCouponStateType implements WireEnum {
    /**
     * !未指定
     */
    USE_COUPON_STATE_TYPE_UNSPECIFIED(0),

    /**
     * !成功申领/使用
     */
    USE_COUPON_STATE_TYPE_SUCCESS(1),

    /**
     * !冲突
     */
    USE_COUPON_STATE_TYPE_CONFLICT(2),

    /**
     * !没有券，领取失败
     */
    USE_COUPON_STATE_TYPE_NO_COUPON_FAILED(3),

    /**
     * !失败
     */
    USE_COUPON_STATE_TYPE_FAILED(4),

    USE_COUPON_STATE_TYPE_SUCCESS_OTHER(5);

    /**
     * The generic enum adapter writes getValue() as a varint. When reading, it resolves numbers
     * through fromValue, and a null result becomes the EnumConstantNotFoundException that decode
     * catches.
     */
    public static final ProtoAdapter<UseCouponStateType> ADAPTER = ProtoAdapter.newEnumAdapter(UseCouponStateType.class);

    private final int value;

    UseCouponStateType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Maps wire numbers to constants, so 2 yields USE_COUPON_STATE_TYPE_CONFLICT.
     */
    public static UseCouponStateType fromValue(int value) {
      switch (value) {
        case 0: return USE_COUPON_STATE_TYPE_UNSPECIFIED;
        case 1: return USE_COUPON_STATE_TYPE_SUCCESS;
        case 2: return USE_COUPON_STATE_TYPE_CONFLICT;
        case 3: return USE_COUPON_STATE_TYPE_NO_COUPON_FAILED;
        case 4: return USE_COUPON_STATE_TYPE_FAILED;
        case 5: return USE_COUPON_STATE_TYPE_SUCCESS_OTHER;
        // Any number outside 0 to 5, including negatives, yields null rather than throwing.
        default: return null;
      }
    }
  }
}
